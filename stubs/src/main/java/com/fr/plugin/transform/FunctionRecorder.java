/* Stand-in for FineReport, the host: marks a class whose functions the host records. */
package com.fr.plugin.transform;

public @interface FunctionRecorder {
}
