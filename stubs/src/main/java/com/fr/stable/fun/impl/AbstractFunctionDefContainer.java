/* Stand-in for FineReport, the host: a plugin's group of formula functions, listed in the formula dialog. */
package com.fr.stable.fun.impl;

import com.fr.stable.script.FunctionDef;

public abstract class AbstractFunctionDefContainer {
    public abstract FunctionDef[] getFunctionDefs();

    public abstract String getGroupName();
}
