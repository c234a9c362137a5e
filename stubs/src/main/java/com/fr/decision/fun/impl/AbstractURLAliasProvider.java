/* Stand-in for FineReport, the host: hands the host a plugin's URL aliases. */
package com.fr.decision.fun.impl;

import com.fr.decision.webservice.url.alias.URLAlias;

public abstract class AbstractURLAliasProvider {
    public abstract URLAlias[] registerAlias();
}
