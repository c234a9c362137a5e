/* Stand-in for FineReport, the host: makes /webroot/decision/url/<alias> reach a plugin handler's path. */
package com.fr.decision.webservice.url.alias;

public class URLAlias {
    private final String alias;
    private final String path;

    URLAlias(String alias, String path) {
        this.alias = alias;
        this.path = path;
    }

    public String getAlias() {
        return alias;
    }

    public String getPath() {
        return path;
    }
}
