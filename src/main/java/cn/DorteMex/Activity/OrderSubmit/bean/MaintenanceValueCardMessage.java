/*
 * Serializable model pairing a notice text with button data; OrderInfoSuccessDao carries it as
 * maintenanceValueCardNoticeModule.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.Address.bean.ButtonData;

import java.io.Serializable;

/**
 * 保养年卡消息提醒
 */

public class MaintenanceValueCardMessage implements Serializable {

    /**
     * Both fields stay null until set or filled from data.
     */
    private ButtonData buttonInfo;

    private String text;

    public ButtonData getButtonInfo() {
        return buttonInfo;
    }

    public String getText() {
        return text;
    }

    public void setButtonInfo(ButtonData buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setText(String text) {
        this.text = text;
    }
}
