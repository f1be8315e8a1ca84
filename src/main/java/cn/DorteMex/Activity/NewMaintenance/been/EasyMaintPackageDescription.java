/*
 * Holds one structured description entry for a package: a name, a count with its unit, two
 * identifier strings and a list of display tags. Values are stored and returned unchanged, and the
 * tag list stays null until set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * 成分描述数据结构
 */
public class EasyMaintPackageDescription implements Serializable {

    private String algorithmId;
    /**
     * An int that defaults to 0. It is kept as a separate field, not combined with unit.
     */
    private int count;
    /**
     * Returns the stored list itself, which is null until setTags is called.
     */
    private List<EasyMaintTag> tags;
    private String templateId;
    private String unit;
    private String zhName;

    public String getAlgorithmId() {
        return algorithmId;
    }

    public int getCount() {
        return count;
    }

    public List<EasyMaintTag> getTags() {
        return tags;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUnit() {
        return unit;
    }

    public String getZhName() {
        return zhName;
    }

    public void setAlgorithmId(String algorithmId) {
        this.algorithmId = algorithmId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTags(List<EasyMaintTag> tags) {
        this.tags = tags;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }
}
