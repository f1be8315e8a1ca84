/*
 * Holds one label as a name string and an int value; the value defaults to 0 when never set, and
 * the class attaches no meaning to it.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class OriginalTopLabel implements Serializable {

    private String labelName;

    private int labelValue;

    public String getLabelName() {
        return labelName;
    }

    public int getLabelValue() {
        return labelValue;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelValue(int labelValue) {
        this.labelValue = labelValue;
    }
}
