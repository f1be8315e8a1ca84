/*
 * Carries a notification id and a product pid as a serializable request.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class NotificationReq implements Serializable {
    /**
     * 消息id
     */
    private long notificationId;

    /**
     * 产品Pid
     */
    private String pid;

    /**
     * Returns 0 when the id was never set, since the field is a primitive long.
     */
    public long getNotificationId() {
        return notificationId;
    }

    public String getPid() {
        return pid;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
