/*
 * Gives the host one GifHttpHandler, a new instance on each call to registerHandlers.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;

/**
 * 注册GIF请求处理
 */
public class GifHttpHandlerProvider extends AbstractHttpHandlerProvider {
    @Override
    public HttpHandler[] registerHandlers() {
        return new HttpHandler[]{new GifHttpHandler()};
    }
}
