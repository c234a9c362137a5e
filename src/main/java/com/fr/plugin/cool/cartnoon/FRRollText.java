/*
 * Report function that returns HTML instead of an image: each character of the text becomes a
 * nested block of divs inside a container whose CSS custom properties carry the font size and
 * colour. run checks licence, active state and three arguments. CreateDiv then assembles the
 * markup, escaping the colour and every character before they enter it.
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

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRRollText extends AbstractFunction {

    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRRollText", source = Original.PLUGIN)
    public Object run(Object[] args) {
        String id = "com.fr.plugin.cool.cartnoon";
        if (!PluginLicenseManager.getInstance().getPluginLicenseByID(id).isAvailable()) {
            return InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }
        if (!PluginManager.getContext(id).isActive()) {
            return "插件已被禁用！";
        }

        // The arguments are text, font size in vmin units, and a colour given without its leading
        // '#', which the header adds.
        if (!CartUtils.CheckArgs(args, 3))
            return Primitive.ERROR_VALUE;

        String text = args[0].toString();
        int size = Integer.parseInt(args[1].toString());
        String color = args[2].toString();

        return CreateDiv(text, size, color);
    }


    private String CreateDiv(String text, int size, String color) {
        String header = "<div class=\"text\" style=\"--fsize:" + size + "vmin;--fcolor:#" + escapeHtml(color) + "\";>";
        String footer = "</div>";
        int len = text.length();
        String content = "";
        // Each character yields an outer div holding the letter followed by twelve child divs of
        // the same letter. For example, "ab" produces two outer divs with thirteen copies of its
        // letter each.
        for (int i = 0; i < len; i++) {
            // Escaping each character keeps text such as "<" from being read as markup inside the
            // generated divs.
            String letter = escapeHtml(text.charAt(i) + "");
            String line = "";
            for (int j = 0; j < 12; j++) {
                line += "<div>" + letter + "</div>";
            }
            content += "<div>" + letter + line + "</div>";
        }
        return header + content + footer;
    }

    // Escapes characters that are special in HTML markup and attributes.
    private static String escapeHtml(String value) {
        // "&" is replaced first so the ampersands introduced by the later entities are not escaped
        // a second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
