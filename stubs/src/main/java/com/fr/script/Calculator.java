/* Stand-in for FineReport, the host: evaluates formulas; knows the cell being calculated. */
package com.fr.script;

import com.fr.stable.ColumnRow;

public class Calculator {
    private final ColumnRow currentColumnRow;

    public Calculator(ColumnRow currentColumnRow) {
        this.currentColumnRow = currentColumnRow;
    }

    public ColumnRow getCurrentColumnRow() {
        return currentColumnRow;
    }
}
