/*
 * Report function that draws text into an image and encodes a looping animated GIF of it spinning
 * through a full turn. run does the licence, active-state and six-argument checks, then CreateText
 * renders the rotated frames with Thumbnailator. The GIF is stored under the current cell id,
 * which the returned img URL references.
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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.coobird.thumbnailator.Thumbnails;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRRotateText extends AbstractFunction {
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRRotateText", source = Original.PLUGIN)
    public Object run(Object[] args) {
        String id = "com.fr.plugin.cool.cartnoon";
        if (!PluginLicenseManager.getInstance().getPluginLicenseByID(id).isAvailable()) {
            return InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }
        if (!PluginManager.getContext(id).isActive()) {
            return "插件已被禁用！";
        }

        if (!CartUtils.CheckArgs(args, 6))
            return Primitive.ERROR_VALUE;

        String text = args[0].toString();
        int width = Integer.parseInt(args[1].toString());
        int height = Integer.parseInt(args[2].toString());
        int size = Integer.parseInt(args[3].toString());
        int time = Integer.parseInt(args[4].toString());
        Color color = CartUtils.TextToColor(args[5].toString());

        String cellId = CartUtils.GetCellId(this);
        String imgurl = "/webroot/decision/url/img?id=" + cellId;

        // A failure inside Thumbnailator surfaces as IOException and is only printed; the img tag
        // is still returned.
        try {
            CreateText(cellId, text, size, time, color);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "<img src=\"" + imgurl + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    private void CreateText(String id, String text, int size, int time, Color color) throws IOException {

        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        e.setDelay(time);
        e.setRepeat(0);
        BufferedImage source = CartUtils.ImageFromMultiText(text, size, color);

        // i runs from 1 to 10, so the ten frames are rotated by 36, 72, ... 360 degrees. The last
        // frame sits at a full turn, matching the unrotated source, so the loop continues into the
        // first frame without a jump.
        for (float i = 1; i <= 10; i++) {
            e.addFrame(setFilter(source, 1.0f, 36 * i));
        }

        e.finish();

        CartUtils.setGifData(id, bos.toByteArray());
    }


    /**
     * A scale of 1.0 keeps the original size, so only the rotation angle changes from frame to
     * frame.
     */
    private BufferedImage setFilter(BufferedImage img, float scale, float angle) throws IOException {
        return Thumbnails.of(img).scale(scale).rotate(angle).asBufferedImage();
    }
}
