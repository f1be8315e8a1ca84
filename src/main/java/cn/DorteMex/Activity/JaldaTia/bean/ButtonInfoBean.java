package cn.DorteMex.Activity.JaldaTia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One button of the switch-car sheet's title bar: buttonType 1 is cancel, 3 is my garage and 4 is
 * close; isEnabled 1 means enabled; router is the link a tap opens.
 * The JSON keys are not in the tree: PascalCase like this app's other beans.
 */
public class ButtonInfoBean implements Serializable {

    @SerializedName("ButtonType")
    private int buttonType;
    @SerializedName("Description")
    private String description;
    @SerializedName("IsEnabled")
    private int isEnabled;
    @SerializedName("Router")
    private String router;

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
