/*
 * Pairs a product pid with an activity id. Both start as null and change only through their
 * setters, which do no checking.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class ShowNotificationReq  implements Serializable {
    private String pid;
    private String activityId;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

}
