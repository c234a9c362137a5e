/*
 * Animates text coming into focus. A six-argument formula renders the text once, encodes 100
 * frames with a Gaussian blur whose radius falls from 100 to 1, then adds 30 sharp frames. The GIF
 * is stored through CartUtils.setGifData under a cell-based key. run returns an img tag with that
 * key as its id; the width and height arguments only size the tag, not the image.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.cool.cartnoon.utils.AnimatedGifEncoder;
import com.fr.plugin.manage.PluginManager;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;
import com.jhlabs.image.GaussianFilter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRBlurText extends AbstractFunction {

    @Focus(id = CartUtils.PLUGIN_ID, text = "Plugin-Function_FRBlurText", source = Original.PLUGIN)
    @Override
    public Object run(Object[] objects) {
        //授权验证
        if (!PluginLicenseManager.getInstance().getPluginLicenseByID(CartUtils.PLUGIN_ID).isAvailable()) {
            return
                    InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }

        if (!PluginManager.getContext(CartUtils.PLUGIN_ID).isActive()) {
            return "插件已被禁用！";
        }

        // The arguments are text, width, height, font size, frame delay and a six-digit hex
        // colour; any other count returns ERROR_VALUE.
        if (!CartUtils.CheckArgs(objects, 6)) {
            return Primitive.ERROR_VALUE;
        }

        String text = objects[0].toString();
        int width = Integer.parseInt(objects[1].toString());
        int height = Integer.parseInt(objects[2].toString());
        int fontSize = Integer.parseInt(objects[3].toString());
        int delay = Integer.parseInt(objects[4].toString());
        Color color = CartUtils.TextToColor(objects[5].toString());

        String cellId = CartUtils.GetCellId(this);
        String imgUrl = "/webroot/decision/url/img?id=" + cellId;

        try {
            CreateBlurText(cellId, text, fontSize, delay, color);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "<img src=\"" + imgUrl + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    private void CreateBlurText(String id, String text, int fontSize, int delay, Color color) throws IOException {
        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        e.setDelay(delay);
        e.setRepeat(0);

        // A square image whose side is the text's measured width, with the text centred
        // vertically; empty text gives width 0, which BufferedImage rejects.
        BufferedImage src = CartUtils.ImageFromMultiText(text, fontSize, color);

        for (int i = 100; i > 0; i--) {
            BufferedImage img = this.setFilter(src, i);
            e.addFrame(img);
        }

        // The 30 unblurred copies hold the sharp text before the animation restarts, since repeat
        // 0 loops it endlessly.
        for (int i = 0; i < 30; i++) {
            e.addFrame(src);
        }

        e.finish();

        CartUtils.setGifData(id, bos.toByteArray());
    }

    private BufferedImage setFilter(BufferedImage src, float blur) {
        // Writes into a new image on each call, so src stays sharp for every later frame and for
        // the closing copies.
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        GaussianFilter gs = new GaussianFilter();
        gs.setRadius(blur);
        gs.filter(src, dest);
        return dest;
    }
}
