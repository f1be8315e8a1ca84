package com.android.tuhukefu.bean;

/**
 * Self-service menu entry: name, image, type, action and the URL or message it triggers.
 */
public class SelfHelpMenuBean implements java.io.Serializable {

    private String name;
    private String imageUrl;
    private String type;
    private String actionType;
    private String jumpUrl;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Type of the message the menu came with; copied onto the message the menu sends. */
    private String orgMessageType;

    public String getOrgMessageType() {
        return orgMessageType;
    }

    public void setOrgMessageType(String orgMessageType) {
        this.orgMessageType = orgMessageType;
    }
}
