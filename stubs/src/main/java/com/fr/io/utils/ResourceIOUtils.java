/* Stand-in for FineReport, the host: reads files of the current workspace. */
package com.fr.io.utils;

import com.fr.workspace.WorkContext;

import java.io.InputStream;

public class ResourceIOUtils {
    /**
     * @return the file at that path under the current workspace's folder, or null when absent
     */
    public static InputStream read(String path) {
        return WorkContext.getWorkResource().openStream(path);
    }
}
