/*
 * Serializable description of one module chain, identified by page id, business scene, business
 * channel and chain code, carrying the ModuleConfigGroup list that belongs to it.
 */
package com.dortemex.ui.component.core.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleChainInfo implements Serializable {
    private String pageId;
    private String businessScene;
    private String businessChannel;
    private String chainCode;
    private List<ModuleConfigGroup> moduleConfigs;

    public String getBusinessChannel() {
        return businessChannel;
    }

    /**
     * Delegates to generateBusinessKey so a key taken from an instance matches one built from raw
     * scene and channel values.
     */
    public String getBusinessKey(){
        return generateBusinessKey(businessScene, businessChannel);
    }
    /**
     * Joins scene and channel with a slash, e.g. "home" and "app" give "home/app"; since this is
     * string concatenation, a null part becomes the text "null" instead of throwing.
     */
    public static String generateBusinessKey(String businessScene, String businessChannel) {
        return businessScene + "/" + businessChannel;
    }

    public String getBusinessScene() {
        return businessScene;
    }

    public String getChainCode() {
        return chainCode;
    }

    public List<ModuleConfigGroup> getModuleConfigs() {
        return moduleConfigs;
    }

    public String getPageId() {
        return pageId;
    }

    public void setBusinessChannel(String businessChannel) {
        this.businessChannel = businessChannel;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public void setModuleConfigs(List<ModuleConfigGroup> moduleConfigs) {
        this.moduleConfigs = moduleConfigs;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

}
