/* Stand-in for FineReport, the host: comparison helpers with their plain JDK meaning. */
package com.fr.stable;

import java.util.Arrays;
import java.util.Objects;

public class AssistUtils {
    public static boolean equals(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    public static boolean equals(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int compare(int x, int y) {
        return Integer.compare(x, y);
    }

    public static int compare(long x, long y) {
        return Long.compare(x, y);
    }

    public static int hashCode(Object... objs) {
        return Arrays.hashCode(objs);
    }

    public static String toString(Object object) {
        return String.valueOf(object);
    }
}
