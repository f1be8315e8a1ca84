package com.dortemex.ui.component.dynamic.page;

import com.dortemex.ui.component.core.ModuleConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic page as its JSON describes it: the list of module configs the page loads.
 */
public class DynamicPageBean implements Serializable {

    private List<ModuleConfig> moduleList = new ArrayList<>();

    public List<ModuleConfig> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleConfig> moduleList) {
        this.moduleList = moduleList;
    }
}
