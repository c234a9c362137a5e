/* Stand-in for FineReport, the host: hands the host the classpath paths of CSS files for its report pages. */
package com.fr.stable.fun.impl;

public abstract class AbstractCssFileHandler {
    public abstract String[] pathsForFiles();
}
