/*
 * Serializable holder for one selectable label: an int id, its display text and whether it is
 * checked, each with a plain getter and setter and no validation.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;

public class LabelItemBean implements Serializable {
    private int labelId;
    private boolean isCheck;
    private String labelValue;

    public int getLabelId() {
        return labelId;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }
}
