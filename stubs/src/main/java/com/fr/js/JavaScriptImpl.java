/* Stand-in for FineReport, the host: a script given as its text. */
package com.fr.js;

public class JavaScriptImpl implements JavaScript {
    private final String content;

    public JavaScriptImpl(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
