/* Stand-in for FineReport, the host: marks a class whose calls the host's licence signs. */
package com.fr.stable.fun;

public @interface Authorize {
    String callSignKey();
}
