package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * Cmd message action carrying the bubble buttons above the input bar (buttonList is a JSON array of BubbleButtonBean).
 */
public class CmdBubbleButtonBean implements Serializable {

    private String buttonList;
    private String properties;

    public String getButtonList() {
        return buttonList;
    }

    public void setButtonList(String buttonList) {
        this.buttonList = buttonList;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    private String orgMessageType;

    public String getOrgMessageType() {
        return orgMessageType;
    }

    public void setOrgMessageType(String orgMessageType) {
        this.orgMessageType = orgMessageType;
    }
}
