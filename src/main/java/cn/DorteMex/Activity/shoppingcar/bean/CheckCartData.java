/*
 * Holds the outcome of a cart check: a success flag, a LimitItem and a prompt text, all set
 * through setters; success stays false and the other two stay null until set.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class CheckCartData implements Serializable {

    private boolean success;
    private LimitItem limitItem;
    private String promptText;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LimitItem getLimitItem() {
        return limitItem;
    }

    public void setLimitItem(LimitItem limitItem) {
        this.limitItem = limitItem;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

}
