/*
 * Registers the plugin's ten animation formulas with FineReport under one function group. Each
 * entry pairs a formula name with its help text and the class that runs it. getFunctionDefs builds
 * the list, and getGroupName supplies the group heading shown for them.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.fun.Authorize;
import com.fr.stable.fun.impl.AbstractFunctionDefContainer;
import com.fr.stable.script.FunctionDef;

/**
 * FineReport函数导航菜单
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRCartnoonFunctions extends AbstractFunctionDefContainer {

    /**
     * The Focus id is the same plugin id that the function classes here check their license and
     * activation against, and its text matches the group name below.
     */
    @Focus(id = "com.fr.plugin.cool.cartnoon" , text = "字符动画函数")
    @Override public FunctionDef[] getFunctionDefs() {

        // Each FunctionDef pairs the name typed in a formula with its help text and the fully
        // qualified name of its implementing class. Moving or renaming a class therefore needs no
        // change here beyond the class reference, while renaming a formula changes what reports
        // must call. A new array is built on every call.
        return new FunctionDef[] {
                new FunctionDef("FRPrintText", "生成打字机动画效果。\n参数说明：\n参数1：字符型，打字的文本。\n参数2：整型，显示宽度。\n参数3：整型，显示高度。\n参数4：整型，文本字号。\n参数5：整型，动画刷新频率（毫秒）。\n示例：FRPrintText(\"123456790\",500,100,20,100,\"ffff00\")", FRPrintText.class.getName()),
                new FunctionDef("FRRollText", "生成浮动文本动画效果。\n参数说明：\n参数1：字符型，要浮动的文本。\n参数2：整型，文本字号。\n参数3：字符型，文本颜色。\n示例：FRRollText(\"2021\",25,\"ff0000\")", FRRollText.class.getName()),
                new FunctionDef("FRDissolveText", "生成溶解文本动画效果。\n参数说明：\n参数1：字符型，要溶解的文本。\n参数2：整型，文本宽度。\n参数3：整型，文本高度。\n参数4：整型，文本字号。\n参数5：整型，动画刷新频率（毫秒）。\n示例：FRDissolveText(\"88888888888\",180,50,25,300,\"ff0000\")", FRDissolveText.class.getName()),
                new FunctionDef("FRRotateText", "生成旋转文本动画效果。\n参数说明：\n参数1：字符型，要旋转的文本。\n参数2：整型，文本宽度。\n参数3：整型，文本高度。\n参数4：整型，文本字号。\n参数5：整型，动画刷新频率（毫秒）。\n示例：FRRotateText(\"你好，世界\",180,180,25,300,\"ff0000\")", FRRotateText.class.getName()),
                new FunctionDef("FRAnimateArraow", "生成箭头动画效果。\n参数说明：\n参数1：整型，页面占用宽度。\n参数2：整型，页面占用高度。\n参数3：文本，箭头颜色，如FF0000。\n参数4：整型，箭头粗细。\n示例：FRAnimateArraow(300,200,\"ff0000\",10)", FRAnimateArraow.class.getName()),
                new FunctionDef("FRCountUp", "生成数字计数动画效果。\n参数说明：\n参数1：整型，要计数的数字。\n参数2：整型，显示宽度。\n参数3：整型，显示高度。\n参数4：整型，文本字号。\n参数5：整型，动画刷新频率（毫秒）。\n示例：FRCountUp(123456,500,100,20,100,\"ffff00\")", FRCountUp.class.getName()),
                new FunctionDef("FRClockTime", "生成时钟动画效果。\n参数说明：\n参数1：文本，时间，用HH:MM表示。\n参数2：整型，显示宽度。\n参数3：整型，显示高度。\n参数4：整型，动画刷新频率（毫秒）。\n示例：FRClockTime(\"6:30\",100,100,20)", FRClockTime.class.getName()),
                new FunctionDef("FRMasaicText", "生成马塞克动画效果。\n参数说明：\n参数1：显示的文本。\n参数2：整型，显示宽度。\n参数3：整型，显示高度。\n参数4：整型，动画刷新频率（毫秒）。\n示例：FRMasaicText(\"你好，世界\", 180, 180, 25, 100, \"ff0000\")", FRMasaicText.class.getName()),
                new FunctionDef("FRBlurText", "生成高斯模糊动画效果。\n参数说明：\n参数1：显示的文本。\n参数2：整型，显示宽度。\n参数3：整型，显示高度。\n参数4：整型，动画刷新频率（毫秒）。\n示例：FRBlurText(\"你好，世界\", 180, 180, 25, 60, \"ff0000\")", FRBlurText.class.getName()),
                new FunctionDef("FRCustomAnimation", "生成自定义动画效果。\n参数说明：\n参数1：文本数组，动画图片文件名或网址。\n参数2：整型，动画刷新频率（毫秒）。\n参数3：整型，显示宽度。\n参数4：整型，显示高度。\n示例：FRCustomAnimation([\"http://www.jhlabs.com/ip/filters/ChannelMixFilter.jpg\",\"http://www.jhlabs.com/ip/filters/DiffuseFilter.jpg\"], 100, 300, 300)", FRCustomAnimation.class.getName())
        };
    }

    /**
     * Returned as the heading under which these functions are grouped; it is the same text as the
     * Focus annotation above.
     */
    @Override public String getGroupName() {
        return "字符动画函数";
    }
}
