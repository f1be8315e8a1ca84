package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * A promotion tip of a cart group: type 1 is shown on the group, type 0 as a snackbar.
 */
public class ThreePromotionTipBean implements Serializable {

    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
