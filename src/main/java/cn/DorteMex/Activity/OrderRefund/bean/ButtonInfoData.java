package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * A button offered on the refund and logistics pages: its text, the icon type, and what a tap
 * does (eventType 1 opens router).
 */
public class ButtonInfoData implements Serializable {

    private String description;
    private int buttonType;
    private int eventType;
    private String router;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
