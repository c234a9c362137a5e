/* Stand-in for FineReport, the host: its password scheme is not rebuilt; cjkDecode undoes the host's [hex] URL escapes. */
package com.fr.stable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeUtils {
    private static final Pattern CJK_ESCAPE = Pattern.compile("\\[([0-9a-fA-F]{1,6})\\]");

    public static String passwordDecode(String passwordText) {
        return passwordText;
    }

    public static String cjkDecode(String text) throws Exception {
        Matcher matcher = CJK_ESCAPE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String character = new String(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
            matcher.appendReplacement(result, Matcher.quoteReplacement(character));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
