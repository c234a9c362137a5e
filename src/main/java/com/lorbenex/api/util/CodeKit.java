package com.lorbenex.api.util;

import com.fr.stable.CodeUtils;
import com.fr.stable.CommonCodeUtils;

/**
 * Static facade over CodeUtils and CommonCodeUtils. Encoding and decoding rules live there.
 */
public class CodeKit {
    /**
     * 获取解码后的密码
     *
     * @param passwordText 密码
     * @return 解码后的密码
     */
    public static String passwordDecode(String passwordText) {
        return CodeUtils.passwordDecode(passwordText);
    }

    /**
     * 编码能够在javascript中使用的字符串
     *
     * @param string4javascript 原字符串
     * @return 编码后的字符串
     */
    public static String javascriptEncode(String string4javascript) {
        return CommonCodeUtils.javascriptEncode(string4javascript);
    }

    /**
     * 解码中文
     *
     * @param text 需要解码的字符串
     * @return 解码后的字符串
     * @throws Exception
     */
    public static String cjkDecode(String text) throws Exception {
        // Only this method declares a checked Exception, so callers must catch or rethrow it.
        return CodeUtils.cjkDecode(text);
    }

    /**
     * 将字符串变成浏览器兼容的js字符串
     *
     * @param component 原字符串
     * @return 浏览器兼容的js字符串
     */
    public static String encodeURIComponent(String component) {
        return CommonCodeUtils.encodeURIComponent(component);
    }
}
