/*
 * Turns a four-argument report formula into an animated GIF of a horizontal line growing across
 * the canvas, plus an img tag to show it. run checks the licence, the active state and the
 * argument count, then parses the values. CreateAnimateArrow then encodes frames drawn by
 * drawArrow and stores the bytes through CartUtils.setGifData under a cell-based key. The same key
 * goes into the tag's id parameter.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.cool.cartnoon.utils.AnimatedGifEncoder;
import com.fr.plugin.cool.cartnoon.utils.DrawValueLine;
import com.fr.plugin.manage.PluginManager;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRAnimateArraow extends AbstractFunction {

    @Override
    @Focus(id = CartUtils.PLUGIN_ID, text = "Plugin-Function_FRAnimateArraow", source = Original.PLUGIN)
    public Object run(Object[] objects) {
        //授权验证
        if (!PluginLicenseManager.getInstance().getPluginLicenseByID(CartUtils.PLUGIN_ID).isAvailable()) {
            return
                    InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }

        if (!PluginManager.getContext(CartUtils.PLUGIN_ID).isActive()) {
            return "插件已被禁用！";
        }

        if (!CartUtils.CheckArgs(objects, 4)) {
            return Primitive.ERROR_VALUE;
        }

        int width = Integer.parseInt(objects[0].toString());
        int height = Integer.parseInt(objects[1].toString());
        Color color = CartUtils.TextToColor(objects[2].toString());
        int lineWidth = Integer.parseInt(objects[3].toString());

        String cellId = CartUtils.GetCellId(this);
        String srcImgUrl = "/webroot/decision/url/img?id=" + cellId;

        try {
            this.CreateAnimateArrow(cellId, width, height, color, lineWidth);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "<img src=\"" + srcImgUrl + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    private void CreateAnimateArrow(String id, int width, int height, Color color, int lineW) throws IOException {
        // The line grows in 10-pixel steps up to 80% of the width. Width 200 gives maxLength 160,
        // count 16 and frames of length 10, 20, … 160. A width under 13 gives count 0, so no
        // frames are added.
        int maxLength = width * 8 / 10;
        int step = 10;
        int count = (maxLength / step);

        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        // White pixels become the GIF's transparent colour, each frame shows for 100 ms, and
        // repeat 0 loops the animation endlessly.
        e.setTransparent(Color.WHITE);
        e.setDelay(100);
        e.setRepeat(0);

        for (int i = 1; i <= count; i++) {
            // A fresh canvas for every frame, so each frame holds only its own line and not all
            // the earlier ones.
            BufferedImage src = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            BufferedImage img = this.drawArrow(src, i * step, lineW, lineW * 2, color);

            e.addFrame(img);
        }
        e.finish();

        CartUtils.setGifData(id, bos.toByteArray());
    }

    private BufferedImage drawArrow(BufferedImage src, int length, float size, double corner, Color color) {
        // The line starts a tenth of the way across and a tenth of the way down, so the longest
        // frame ends at nine tenths of the width.
        int start = src.getWidth() / 10;
        int end = start + length;
        int y = src.getHeight() / 10;
        DrawValueLine line = new DrawValueLine(src, start, y, end, y, corner);
        line.DrawLine(size, color);
        return src;
    }
}
