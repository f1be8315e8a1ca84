/*
 * Serializable record linking an application id to its list of ModuleChainInfo entries, forming
 * the middle level between ModuleApplicationData and ModuleChainInfo; setters store values
 * unchanged.
 */
package com.dortemex.ui.component.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置数据结构
 */
public class ModuleApplicationInfo implements Serializable {
    public String getAppId() {
        return appId;
    }

    public List<ModuleChainInfo> getModuleChainInfos() {
        return moduleChainInfos;
    }

    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setModuleChainInfos(List<ModuleChainInfo> moduleChainInfos) {
        this.moduleChainInfos = moduleChainInfos;
    }

    private List<ModuleChainInfo> moduleChainInfos;



}
