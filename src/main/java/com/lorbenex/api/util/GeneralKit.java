package com.lorbenex.api.util;

import com.fr.base.FRContext;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.stable.StableUtils;

import java.io.IOException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneralKit {
    /**
     * 获取本机的Mac地址，以字符串的形式返回
     *
     * @return mac地址
     */
    @NotNull
    public static String getMacAddress() throws IOException {
        // The result is marked non-null, but the lookup can still fail with IOException.
        return GeneralUtils.getMacAddress();
    }

    /**
     * 将Object转化为String
     *
     * @param obj object
     * @return 转化后的字符串
     */
    @NotNull
    public static String objectToString(Object obj) {
        return GeneralUtils.objectToString(obj);
    }

    /**
     * 将Object转换成Number
     *
     * @param obj object
     * @return 转换后的 Number
     */
    @NotNull
    public static Number objectToNumber(Object obj) {
        return GeneralUtils.objectToNumber(obj);
    }

    /**
     * 将Object转换成Number
     *
     * @param obj        Object
     * @param needReturn 无法转换时是否返回null
     * @return 返回被转换的 Number
     */
    @Nullable
    public static Number objectToNumber(Object obj, boolean needReturn) {
        // Marked @Nullable, unlike the one-argument overload, because needReturn can ask for null
        // on failure.
        return GeneralUtils.objectToNumber(obj, needReturn);
    }

    /**
     * 读取build号
     *
     * @return build号
     */
    @Nullable
    public static String readBuildNO() {
        return GeneralUtils.readBuildNO();
    }

    public static int compare(Object obj1, Object obj2) {
        return ComparatorUtils.compare(obj1, obj2);
    }

    /**
     * 根据指定的separator将数组元素连接到一起
     *
     * @param strs      数组
     * @param separator 分隔符
     * @return 连接后的字符串
     */
    public static String join(Object[] strs, String separator) {
        return StableUtils.join(strs, separator);
    }

    /**
     * Deprecated. It remains a pass-through to FRContext.getLocale().
     */
    @Deprecated
    public static Locale getLocale() {
        return FRContext.getLocale();
    }

    /**
     * This is a varargs method. With no segments an empty array reaches StableUtils.pathJoin.
     */
    public static String pathJoin(String... strs) {
        return StableUtils.pathJoin(strs);
    }
}
