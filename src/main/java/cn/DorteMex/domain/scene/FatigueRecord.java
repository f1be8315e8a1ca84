/*
 * Combines one global fatigue summary with a list of per-module fatigue entries. Both start null
 * and are set independently, and the list is held by reference, so the list passed to the setter
 * and the list returned by the getter are the same object.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

public class FatigueRecord implements Serializable {
    /**
     * 全局疲劳值
     */
    private GlobalFatigueInfo globalFatigueInfo;

    /**
     * 模块内疲劳值
     */
    private List<ModuleFatigueInfo> moduleFatigueInfo;

    public GlobalFatigueInfo getGlobalFatigueInfo() {
        return globalFatigueInfo;
    }

    public List<ModuleFatigueInfo> getModuleFatigueInfo() {
        return moduleFatigueInfo;
    }

    public void setGlobalFatigueInfo(GlobalFatigueInfo globalFatigueInfo) {
        this.globalFatigueInfo = globalFatigueInfo;
    }

    public void setModuleFatigueInfo(List<ModuleFatigueInfo> moduleFatigueInfo) {
        this.moduleFatigueInfo = moduleFatigueInfo;
    }
}
