/*
 * Answers GET requests on the plugin path /img, marked public, by looking up the GIF bytes stored
 * under the id query parameter and writing them as image/gif with their exact length. A missing id
 * or no stored bytes gives a 404 with the plain text "not found".
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 按id返回函数生成的GIF，即img标签中 /webroot/decision/url/img?id=… 所请求的图片
 */
public class GifHttpHandler extends BaseHttpHandler {
    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/img";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String id = req.getParameter("id");
        // A null id never reaches the lookup, so it takes the same 404 branch as an id with
        // nothing stored.
        byte[] data = id == null ? null : CartUtils.getGifData(id);
        if (data == null) {
            res.setStatus(HttpServletResponse.SC_NOT_FOUND);
            res.setContentType("text/plain;charset=UTF-8");
            res.getWriter().write("not found");
            return;
        }
        res.setContentType("image/gif");
        res.setContentLength(data.length);
        res.getOutputStream().write(data);
    }
}
