/* Stand-in for FineReport, the host: the array value of a formula, such as ["a","b"]. */
package com.fr.general;

public class FArray {
    private final Object[] values;

    public FArray(Object... values) {
        this.values = values;
    }

    public int length() {
        return values.length;
    }

    public Object elementAt(int index) {
        return values[index];
    }
}
