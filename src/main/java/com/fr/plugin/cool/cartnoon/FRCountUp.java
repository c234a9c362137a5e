/*
 * Produces a counting-number GIF for the calling cell and returns an img tag pointing at it. After
 * the plugin license and activation checks, six arguments are parsed, and
 * CartUtils.CreateCountUpAnimate draws and stores the animation under the cell's id, which the
 * tag's src carries too.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.manage.PluginManager;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;

import java.awt.Color;

/**
 * 数字变动
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRCountUp extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRCountUp", source = Original.PLUGIN)
    public Object run(Object[] args) {

        if (!PluginLicenseManager.getInstance().getPluginLicenseByID("com.fr.plugin.cool.cartnoon").isAvailable()) {
            return InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }
        if (!PluginManager.getContext("com.fr.plugin.cool.cartnoon").isActive()) {
            return "插件已被禁用！";
        }

        if (!CartUtils.CheckArgs(args, 6)) {
            return Primitive.ERROR_VALUE;
        }

        // Every argument is read through toString and parsed, so a non-numeric value makes
        // Integer.parseInt throw rather than return the error value.
        Integer data = Integer.parseInt(args[0].toString());
        int width = Integer.parseInt(args[1].toString());
        int height = Integer.parseInt(args[2].toString());
        int fontSize = Integer.parseInt(args[3].toString());
        int delay = Integer.parseInt(args[4].toString());
        Color color = CartUtils.TextToColor(args[5].toString());

        String cellName = CartUtils.GetCellId(this);
        String cellURL = "/webroot/decision/url/img?id=" + cellName;

        // Height is not passed to the drawing; it only sets the tag's displayed size.
        CartUtils.CreateCountUpAnimate(cellName, data, fontSize, delay, color, width);

        return "<img src=\"" + cellURL + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }
}
