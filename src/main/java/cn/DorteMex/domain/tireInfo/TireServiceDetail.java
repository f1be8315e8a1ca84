package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * One option of a tire shop service (e.g. a deposit service): its description, quantity, and whether the
 * user picked it.
 */
public class TireServiceDetail implements Serializable {

    private String description;
    private int num;
    private boolean selected;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
