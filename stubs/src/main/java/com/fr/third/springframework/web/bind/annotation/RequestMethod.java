/* Stand-in for FineReport, the host: the HTTP method an HttpHandler answers. */
package com.fr.third.springframework.web.bind.annotation;

public enum RequestMethod {
    GET
}
