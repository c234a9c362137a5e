/* Stand-in for FineReport, the host: a template open in the designer. */
package com.fr.design.mainframe;

import com.fr.base.io.BaseBook;

public class JTemplate {
    private final BaseBook target;
    private final String templateName;

    public JTemplate(BaseBook target, String templateName) {
        this.target = target;
        this.templateName = templateName;
    }

    public BaseBook getTarget() {
        return target;
    }

    public String getTemplateName() {
        return templateName;
    }
}
