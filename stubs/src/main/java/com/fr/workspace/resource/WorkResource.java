/* Stand-in for FineReport, the host: file access under a workspace's folder. */
package com.fr.workspace.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class WorkResource {
    private final File root;

    public WorkResource(String path) {
        this.root = new File(path);
    }

    /**
     * @return the file at that path under the workspace's folder, or null when absent
     */
    public InputStream openStream(String path) {
        try {
            return new FileInputStream(new File(root, path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
