/*
 * Report function that produces a typewriter-style animated GIF in which each frame shows one more
 * character of the text. run performs the licence, active-state and six-argument checks, then
 * CreatePrintAnimate renders the frames. The finished GIF goes into the gifData map inherited from
 * IGifData, keyed by the cell id that also appears in the returned img URL.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.cool.cartnoon.utils.AnimatedGifEncoder;
import com.fr.plugin.cool.cartnoon.utils.IGifData;
import com.fr.plugin.manage.PluginManager;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;

import java.awt.Color;
import java.io.ByteArrayOutputStream;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRPrintText extends AbstractFunction implements IGifData {
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRPrintText", source = Original.PLUGIN)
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
        // Width is used both for rendering each frame and for the img tag, while height only sizes
        // the tag.
        Color color = CartUtils.TextToColor(args[5].toString());

        String cellId = CartUtils.GetCellId(this);
        String imgurl = "/webroot/decision/url/img?id=" + cellId;

        CreatePrintAnimate(cellId, text, size, time, color, width);

        return "<img src=\"" + imgurl + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    /**
     * Builds len + 1 frames from prefixes of the text; for "abc" they are "", "a", "ab" and "abc",
     * so the animation opens on an empty frame. Each prefix is rendered with the same size, colour
     * and width arguments, and an empty text yields a single empty frame.
     */
    final void CreatePrintAnimate(String cellId, String text, int size, int time, Color color, int width) {
        int len = text.length();

        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        e.setDelay(time);
        e.setRepeat(0);

        for (int i = 0; i <= len; i++) {
            e.addFrame(CartUtils.ImageFromText(text.substring(0, i), size, color, width));
        }

        e.finish();

        // The bytes go straight into gifData rather than through CartUtils.setGifData as the
        // sibling functions do. The key matches the id in the URL that run returns.
        gifData.put(cellId, bos.toByteArray());

    }
}
