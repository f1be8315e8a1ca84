package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * A message returned with the cart data; its text is shown as a toast.
 */
public class ThreeCartDataMessage implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
