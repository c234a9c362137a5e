/*
 * Tells the reporting platform where this plugin's localized text lives by returning a classpath
 * resource base path from find.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.fun.impl.AbstractLocaleFinder;

@EnableMetrics
@FunctionRecorder
public class FunLocaleFinder extends AbstractLocaleFinder {
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Test_Function_coolCartNoon", source = Original.PLUGIN)
    public String find() {
        return "com/fr/plugin/cool/cartnoon/local/coolCartNoon";
    }
}
