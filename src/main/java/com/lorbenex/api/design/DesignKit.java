/*
 * Lets plugin code reach the designer's current template through the HistoryTemplateListCache
 * singleton.
 */
package com.lorbenex.api.design;

import com.fr.design.mainframe.JTemplate;
import com.fr.file.HistoryTemplateListCache;

/**
 * 设计器相关
 */
public class DesignKit {
    /**
     * 获取设计器当前正在编辑的模板
     *
     * @return 当前编辑的模板，没有打开的模板时为null
     */
    public static JTemplate getCurrentEditingTemplate() {
        return HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
    }
}
