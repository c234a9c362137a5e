/* Stand-in for FineReport, the host: a plugin's HTTP handler in the decision server. */
package com.fr.decision.fun;

import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface HttpHandler {
    RequestMethod getMethod();

    String getPath();

    boolean isPublic();

    void handle(HttpServletRequest req, HttpServletResponse res) throws Exception;
}
