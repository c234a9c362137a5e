/* Stand-in for FineReport, the host: the designer's open templates, of which one is being edited. */
package com.fr.file;

import com.fr.design.mainframe.JTemplate;

public class HistoryTemplateListCache {
    private static final HistoryTemplateListCache INSTANCE = new HistoryTemplateListCache();

    private JTemplate currentEditingTemplate;

    public static HistoryTemplateListCache getInstance() {
        return INSTANCE;
    }

    public JTemplate getCurrentEditingTemplate() {
        return currentEditingTemplate;
    }

    public void setCurrentEditingTemplate(JTemplate template) {
        this.currentEditingTemplate = template;
    }
}
