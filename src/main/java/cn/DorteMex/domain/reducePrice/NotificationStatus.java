/*
 * Plain serializable holder for one notification's outcome: an id string, an integer result code
 * and a result message, each read and written only through its getter and setter with no checks.
 */
package cn.DorteMex.domain.reducePrice;

import java.io.Serializable;

/**
 * 消息实体类
 */
public class NotificationStatus implements Serializable{

    private String notificationId;
    /**
     * Primitive int, so it reads 0 until set, and an unset code cannot be told apart from a real
     * 0.
     */
    private int resultCode;
    private String resultMessage;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
