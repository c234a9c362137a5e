/* Stand-in for FineReport, the host: the value a cell shows for a failed formula. */
package com.fr.stable;

public final class Primitive {
    public static final Primitive ERROR_VALUE = new Primitive("#ERROR");

    private final String text;

    private Primitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
