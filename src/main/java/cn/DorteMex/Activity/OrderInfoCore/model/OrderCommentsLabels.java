/*
 * Serializable data holder for one comment label: its id, display text, star value, label type,
 * dualType, business line name and a mutable selected flag. It holds no logic, and every field is
 * read and written only through plain getters and setters. Until they are set, ints are 0, strings
 * are null and selected is false.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;

public class OrderCommentsLabels implements Serializable {
    private int dualType;
    private int labelId;
    private String labelValue;
    private int labelStar;
    private int labelType;
    /**
     * Starts false and changes only through setSelected. Nothing in this class resets it, so a
     * reused instance keeps its last value.
     */
    private boolean selected;
    private String businessLineName;

    public String getBusinessLineName() {
        return businessLineName;
    }

    public int getDualType() {
        return dualType;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getLabelStar() {
        return labelStar;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    public void setDualType(int dualType) {
        this.dualType = dualType;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelStar(int labelStar) {
        this.labelStar = labelStar;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
