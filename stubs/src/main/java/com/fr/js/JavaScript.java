/* Stand-in for FineReport, the host: a script that a report runs in the browser. */
package com.fr.js;

public interface JavaScript {
}
