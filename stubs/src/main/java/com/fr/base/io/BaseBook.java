/* Stand-in for FineReport, the host: a template's content, with the id it gets when it is made. */
package com.fr.base.io;

import java.util.UUID;

public class BaseBook {
    private final String templateID = UUID.randomUUID().toString();

    public String getTemplateID() {
        return templateID;
    }
}
