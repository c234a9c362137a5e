/* Stand-in for FineReport, the host: parses the usual date and date-time texts. */
package com.fr.general;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd"};

    public static Date string2Date(String text, boolean returnNull) {
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        if (returnNull) {
            return null;
        }
        throw new IllegalArgumentException("Unparseable date: " + text);
    }
}
