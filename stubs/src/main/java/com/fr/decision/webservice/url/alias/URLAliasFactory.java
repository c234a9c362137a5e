/* Stand-in for FineReport, the host: makes the URL aliases of plugin handlers. */
package com.fr.decision.webservice.url.alias;

public class URLAliasFactory {
    /**
     * @param isPublic whether the alias is reached without logging in; the stand-in has no login
     */
    public static URLAlias createPluginAlias(String alias, String path, boolean isPublic) {
        return new URLAlias(alias, path);
    }
}
