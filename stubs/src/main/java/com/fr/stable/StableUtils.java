/* Stand-in for FineReport, the host: joining texts and paths. */
package com.fr.stable;

public class StableUtils {
    public static String join(Object[] strs, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < strs.length; i++) {
            joined.append(i == 0 ? "" : separator).append(strs[i]);
        }
        return joined.toString();
    }

    public static String pathJoin(String... strs) {
        return join(strs, "/").replaceAll("/{2,}", "/");
    }
}
