/* Stand-in for FineReport, the host: the folder the host works in. */
package com.fr.workspace;

public interface Workspace {
    String getPath();
}
