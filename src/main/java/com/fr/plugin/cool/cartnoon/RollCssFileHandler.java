/*
 * Names one classpath stylesheet, roll.css in the plugin's web resources, for the host to include
 * in pages.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.stable.fun.impl.AbstractCssFileHandler;

/**
 * 报表页面引入FRRollText所需的滚动样式
 */
public class RollCssFileHandler extends AbstractCssFileHandler {
    @Override
    public String[] pathsForFiles() {
        return new String[]{"com/fr/plugin/cool/cartnoon/web/resource/roll.css"};
    }
}
