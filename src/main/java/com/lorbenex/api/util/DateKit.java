/*
 * Passes date-text parsing straight to DateUtils.string2Date, keeping its returnNull flag.
 */
package com.lorbenex.api.util;

import com.fr.general.DateUtils;

import java.util.Date;

public class DateKit {
    public static Date string2Date(String date, boolean returnNull) {
        return DateUtils.string2Date(date, returnNull);
    }
}
