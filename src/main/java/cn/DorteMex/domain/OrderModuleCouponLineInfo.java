package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * The coupon line shown above the order submit bar: title, description, either a countdown (ms)
 * or a content text, and the text of its action button.
 */
public class OrderModuleCouponLineInfo implements Serializable {
    private String title;
    private String description;
    private String content;
    private long countDownTime;
    private String actionButton;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getActionButton() {
        return actionButton;
    }

    public void setActionButton(String actionButton) {
        this.actionButton = actionButton;
    }

    private String request_id;

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
