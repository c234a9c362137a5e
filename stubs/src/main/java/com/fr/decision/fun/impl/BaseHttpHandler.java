/* Stand-in for FineReport, the host: the base a plugin's HTTP handler extends. */
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;

public abstract class BaseHttpHandler implements HttpHandler {
}
