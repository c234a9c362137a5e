/* Stand-in for FineReport, the host: a formula function, run with the calculator of the cell it is in. */
package com.fr.script;

public abstract class AbstractFunction {
    private Calculator calculator;

    public abstract Object run(Object[] args);

    public Calculator getCalculator() {
        return calculator;
    }

    public void setCalculator(Calculator calculator) {
        this.calculator = calculator;
    }
}
