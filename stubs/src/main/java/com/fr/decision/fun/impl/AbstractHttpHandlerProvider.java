/* Stand-in for FineReport, the host: hands the host a plugin's HTTP handlers. */
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;

public abstract class AbstractHttpHandlerProvider {
    public abstract HttpHandler[] registerHandlers();
}
