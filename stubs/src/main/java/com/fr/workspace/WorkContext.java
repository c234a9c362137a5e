/* Stand-in for FineReport, the host: the current workspace and its file access. */
package com.fr.workspace;

import com.fr.workspace.resource.WorkResource;

public class WorkContext {
    private static Workspace current;
    private static WorkResource workResource;

    public static Workspace getCurrent() {
        return current;
    }

    public static WorkResource getWorkResource() {
        return workResource;
    }

    /**
     * Makes a workspace current; null leaves none.
     */
    public static void switchTo(Workspace workspace) {
        current = workspace;
        workResource = workspace == null ? null : new WorkResource(workspace.getPath());
    }
}
