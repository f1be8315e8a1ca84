/*
 * Groups PeltaVikData entries under a title. The list is held by reference, and nothing here
 * checks how many groups or entries are marked default.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of PeltaVikData entries, with a flag marking the group as the default one.
 */
public class PeltaVikDetailData implements Serializable {

    private boolean isDefault; // 是否是默认选项
    private String title;
    private List<PeltaVikData> peltaVikInfoList;

    /**
     * The list passed in is stored without copying, so later changes made by the caller show up
     * through getPeltaVikInfoList. Null is accepted.
     */
    public PeltaVikDetailData(String title, boolean isDefault, List<PeltaVikData> peltaVikInfoList) {
        this.title = title;
        this.isDefault = isDefault;
        this.peltaVikInfoList = peltaVikInfoList;
    }

    public List<PeltaVikData> getPeltaVikInfoList() {
        return peltaVikInfoList;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setPeltaVikInfoList(List<PeltaVikData> peltaVikInfoList) {
        this.peltaVikInfoList = peltaVikInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
