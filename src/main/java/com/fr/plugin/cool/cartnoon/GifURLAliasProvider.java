/*
 * Registers one public plugin alias that maps the alias /img onto the handler path /img, which
 * GifHttpHandler answers on.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.url.alias.URLAliasFactory;

/**
 * 让 /webroot/decision/url/img 指向GIF请求处理
 */
public class GifURLAliasProvider extends AbstractURLAliasProvider {
    @Override
    public URLAlias[] registerAlias() {
        return new URLAlias[]{URLAliasFactory.createPluginAlias("/img", "/img", true)};
    }
}
