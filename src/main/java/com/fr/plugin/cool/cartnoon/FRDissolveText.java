/*
 * Report function that renders text into an image, encodes it as a looping animated GIF in which
 * the text progressively dissolves, and returns an HTML img tag pointing at that GIF. run checks
 * the plugin licence and active state, validates and parses six arguments, then builds the GIF
 * through CreateDissolveText. The returned URL carries the same cell id the GIF bytes are stored
 * under, which ties the markup to the image.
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
import com.jhlabs.image.DissolveFilter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRDissolveText extends AbstractFunction {
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRDissolveText", source = Original.PLUGIN)
    public Object run(Object[] args) {
        String id = "com.fr.plugin.cool.cartnoon";
        // An unavailable licence returns a localized error message instead of markup, so no GIF is
        // built; an inactive plugin likewise returns a fixed message.
        if (!PluginLicenseManager.getInstance().getPluginLicenseByID(id).isAvailable()) {
            return InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }
        if (!PluginManager.getContext(id).isActive()) {
            return "插件已被禁用！";
        }

        // The arguments are text, width, height, font size, frame delay and colour, in that order.
        // A non-numeric value in positions 1 to 4 makes Integer.parseInt throw
        // NumberFormatException out of run.
        if (!CartUtils.CheckArgs(args, 6))
            return Primitive.ERROR_VALUE;

        String text = args[0].toString();
        int width = Integer.parseInt(args[1].toString());
        int height = Integer.parseInt(args[2].toString());
        int size = Integer.parseInt(args[3].toString());
        int time = Integer.parseInt(args[4].toString());
        Color color = CartUtils.TextToColor(args[5].toString());

        // The cell id links the stored GIF to the URL below, so the image request after rendering
        // finds the bytes written by this call.
        String cellId = CartUtils.GetCellId(this);
        String imgurl = "/webroot/decision/url/img?id=" + cellId;

        CreateDissolveText(cellId, text, size, time, color, width);

        return "<img src=\"" + imgurl + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    private void CreateDissolveText(String id, String text, int size, int time, Color color, int width) {

        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        e.setDelay(time);
        e.setRepeat(0);
        BufferedImage source = CartUtils.ImageFromText(text, size, color, width);
        // f runs from 0 through 9, giving ten frames with ratio 0.0, 0.1, ... 0.9, so even the
        // last frame is not fully dissolved. Density and softness get the same ratio.
        for (float f = 0; f <= 9.0f; f++) {
            float ratio = f / 10;
            e.addFrame(setFilter(source, ratio, ratio));
        }
        e.finish();

        CartUtils.setGifData(id, bos.toByteArray());
    }

    /**
     * Filters into a fresh ABGR image of the same size, so the shared source stays unchanged and
     * can feed every frame.
     */
    private BufferedImage setFilter(BufferedImage img, float density, float softness) {
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        DissolveFilter filter = new DissolveFilter();
        filter.setDensity(density);
        filter.setSoftness(softness);
        filter.filter(img, dest);
        return dest;
    }
}
