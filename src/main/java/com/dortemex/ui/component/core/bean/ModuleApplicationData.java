/*
 * Serializable holder for a list of ModuleApplicationInfo entries, each tying an application to
 * its module chains; the list is stored and returned as given, with no copy or null check.
 */
package com.dortemex.ui.component.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置数据结构
 */
public class ModuleApplicationData implements Serializable {

    public List<ModuleApplicationInfo> getModuleApplicationInfos() {
        return moduleApplicationInfos;
    }

    public void setModuleApplicationInfos(List<ModuleApplicationInfo> moduleApplicationInfos) {
        this.moduleApplicationInfos = moduleApplicationInfos;
    }

    private List<ModuleApplicationInfo> moduleApplicationInfos;

}
