/*
 * Pairs a product id with an activity id. Both values are passed to the constructor, and TirePkReq
 * carries a list of these pairs.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

public class PkProduct implements Serializable {
    private String pid;
    private String activityId;

    public PkProduct(String pid, String activityId) {
        this.pid = pid;
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
