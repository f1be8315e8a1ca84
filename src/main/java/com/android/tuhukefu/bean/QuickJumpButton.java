package com.android.tuhukefu.bean;

/**
 * Shortcut button of the chat page: name, icon and the app link it opens.
 */
public class QuickJumpButton implements java.io.Serializable {

    private String buttonName;
    private String buttonIcon;
    private String appLink;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
