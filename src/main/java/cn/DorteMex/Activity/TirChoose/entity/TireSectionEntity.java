/*
 * A named section with a remark and a list of TireSectionContent values, as held in TirePkData.
 * All fields start null and are set only through setters.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;
import java.util.List;

public class TireSectionEntity implements Serializable {
    private String remark;
    private String sectionName;
    /**
     * Each element carries its own pid and activity id, so values can be matched to products by
     * those ids rather than by list position.
     */
    private List<TireSectionContent> sectionValues;

    public String getRemark() {
        return remark;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<TireSectionContent> getSectionValues() {
        return sectionValues;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionValues(List<TireSectionContent> sectionValues) {
        this.sectionValues = sectionValues;
    }
}
