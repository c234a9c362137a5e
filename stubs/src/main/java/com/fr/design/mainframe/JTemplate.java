/* Stand-in for FineReport, the host: a template open in the designer. */
package com.fr.design.mainframe;

import com.fr.base.io.BaseBook;

public class JTemplate {
    private final BaseBook target;

    public JTemplate(BaseBook target) {
        this.target = target;
    }

    public BaseBook getTarget() {
        return target;
    }
}
