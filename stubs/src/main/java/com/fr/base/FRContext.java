/* Stand-in for FineReport, the host: the host's locale is the JVM's default. */
package com.fr.base;

import java.util.Locale;

public class FRContext {
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
