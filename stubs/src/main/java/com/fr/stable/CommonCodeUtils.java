/* Stand-in for FineReport, the host: JavaScript string and URI component encoding. */
package com.fr.stable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonCodeUtils {
    public static String javascriptEncode(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * URLEncoder differs from JavaScript's encodeURIComponent in the space and in ! ' ( ) ~.
     */
    public static String encodeURIComponent(String component) {
        try {
            return URLEncoder.encode(component, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
