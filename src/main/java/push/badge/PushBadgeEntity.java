/*
 * Serializable holder for one field, the device's unread push count, exposed through plain
 * accessors.
 */
package push.badge;

import java.io.Serializable;

public class PushBadgeEntity implements Serializable {

    /**
     * 设备未读消息条数
     */
    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
