/* Stand-in for FineReport, the host: a cell position, 0-based. */
package com.fr.stable;

public class ColumnRow {
    private final int column;
    private final int row;

    private ColumnRow(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public static ColumnRow valueOf(int column, int row) {
        return new ColumnRow(column, row);
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }
}
