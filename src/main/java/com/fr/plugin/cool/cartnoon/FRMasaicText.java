/*
 * Report function that draws text into an image and turns it into a looping animated GIF that
 * starts as a coarse mosaic and sharpens into clear text. run performs the licence, active-state
 * and six-argument checks, then CreateMasaicText encodes the frames. The GIF bytes are stored
 * under the current cell id, which the returned img tag's URL references.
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
import com.jhlabs.image.BlockFilter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRMasaicText extends AbstractFunction {
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRMasaicText", source = Original.PLUGIN)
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
        // Positions 1 to 4 must parse as integers, otherwise NumberFormatException leaves run;
        // width and height only size the returned tag and are not passed to the renderer.
        Color color = CartUtils.TextToColor(args[5].toString());

        String cellId = CartUtils.GetCellId(this);
        String imgurl = "/webroot/decision/url/img?id=" + cellId;

        // An IOException while building the GIF is only printed. The img tag is still returned,
        // pointing at whatever is stored for this cell id.
        try {
            CreateMasaicText(cellId, text, size, time, color);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return "<img src=\"" + imgurl + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }


    private void CreateMasaicText(String id, String text, int size, int time, Color color) throws IOException {

        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        e.setDelay(time);
        e.setRepeat(0);
        BufferedImage source = CartUtils.ImageFromMultiText(text, size, color);

        // Block sizes 36 down to 1 give 36 frames that go from the coarsest blocks to single-pixel
        // blocks, so the reveal spans 36 frame delays.
        for (int i = 36; i > 0; i--) {
            e.addFrame(setFilter(source, i));
        }

        // Thirty unfiltered frames hold the clear text before the loop restarts, making the pause
        // about as long as most of the reveal.
        for (int i = 0; i < 30; i++) {
            e.addFrame(source);
        }
        e.finish();

        CartUtils.setGifData(id, bos.toByteArray());
    }


    /**
     * Writes into a new ABGR image of the source size, so the shared source is never altered
     * between frames.
     */
    private BufferedImage setFilter(BufferedImage img, int blockSize) {
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        BlockFilter filter = new BlockFilter();
        filter.setBlockSize(blockSize);
        filter.filter(img, dest);
        return dest;
    }
}
