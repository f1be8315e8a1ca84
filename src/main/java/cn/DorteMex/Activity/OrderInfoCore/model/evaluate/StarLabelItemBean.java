/*
 * Holds one selectable label for an evaluation: an int id, a text value, a checked flag toggled
 * through setCheck, and a boxed star value that may be null.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;

public class StarLabelItemBean implements Serializable {
    private int labelId;
    private Integer labelStar;
    private String labelValue;
    /**
     * False until setCheck(true) is called.
     */
    private boolean isCheck;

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
