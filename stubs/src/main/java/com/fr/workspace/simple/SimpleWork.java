/* Stand-in for FineReport, the host: a workspace on a local folder. */
package com.fr.workspace.simple;

import com.fr.workspace.WorkContext;
import com.fr.workspace.Workspace;

public class SimpleWork implements Workspace {
    private final String path;

    private SimpleWork(String path) {
        this.path = path;
    }

    public static void checkIn(String path) {
        WorkContext.switchTo(new SimpleWork(path));
    }

    public static void checkOut() {
        WorkContext.switchTo(null);
    }

    @Override
    public String getPath() {
        return path;
    }
}
