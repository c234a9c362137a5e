package com.lorbenex.api.report.script;

import com.fr.js.JavaScript;
import com.fr.js.JavaScriptImpl;

public class JavaScriptKit {

    /**
     * 根据内容简单构造 JS
     *
     * @param jsContent JS 内容
     * @return {@link com.fr.js.JavaScriptImpl}
     */
    public static JavaScript newSimpleJavaScript(String jsContent) {
        // Each call returns a new JavaScriptImpl holding the given text.
        return new JavaScriptImpl(jsContent);
    }
}
