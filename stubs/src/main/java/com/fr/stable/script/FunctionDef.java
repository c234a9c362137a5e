/* Stand-in for FineReport, the host: binds a formula name and its help text to the class that runs it. */
package com.fr.stable.script;

public class FunctionDef {
    private final String name;
    private final String description;
    private final String className;

    public FunctionDef(String name, String description, String className) {
        this.name = name;
        this.description = description;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getClassName() {
        return className;
    }
}
