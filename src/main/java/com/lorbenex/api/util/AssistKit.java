package com.lorbenex.api.util;

import com.fr.stable.AssistUtils;

/**
 * Static facade over AssistUtils. Every method passes its arguments unchanged, so null and NaN
 * handling is whatever AssistUtils does.
 */
public class AssistKit {
    /**
     * double 相等比较
     *
     * @param v1 double型
     * @param v2 double型
     * @return 两个 double 值是否相等
     */
    public static boolean equals(double v1, double v2) {
        return AssistUtils.equals(v1, v2);
    }

    /**
     * float 相等比较
     *
     * @param v1 浮点数
     * @param v2 浮点数
     * @return 两个 float 值是否相等
     */
    public static boolean equals(float v1, float v2) {
        return AssistUtils.equals(v1, v2);
    }

    /**
     * Object 相等比较
     *
     * @param obj1 Object型
     * @param obj2 Object型
     * @return 若相等返回true，否则返回false
     */
    public static boolean equals(Object obj1, Object obj2) {
        return AssistUtils.equals(obj1, obj2);
    }

    /**
     * 比较两个值的大小
     *
     * @param x int型
     * @param y int型
     * @return 两个值的比较结果
     */
    public static int compare(int x, int y) {
        return AssistUtils.compare(x, y);
    }

    /**
     * 比较两个值的大小
     *
     * @param x long型
     * @param y long型
     * @return 两个值的比较结果
     */
    public static int compare(long x, long y) {
        return AssistUtils.compare(x, y);
    }

    /**
     * 计算多个对象的hash code
     *
     * @param objs Object对象数组
     * @return hash code
     */
    public static int hashCode(Object... objs) {
        // This is a varargs method. With no arguments an empty array is passed, and a single
        // Object[] argument is spread as the elements.
        return AssistUtils.hashCode(objs);
    }

    /**
     * 对象转换为字符串
     *
     * @param object Object对象
     * @return 转换后的字符串
     */
    public static String toString(Object object) {
        return AssistUtils.toString(object);
    }
}
