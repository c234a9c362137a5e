/* Stand-in for FineReport, the host: names a plugin's resource bundle. */
package com.fr.stable.fun.impl;

public abstract class AbstractLocaleFinder {
    public abstract String find();
}
