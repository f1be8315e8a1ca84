/*
 * Names one product by activityId and pid, both plain strings that start null and are stored as
 * given.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class SceneProduct implements Serializable {


    /**
     * activityId : CS202002140001
     * pid : 4925
     */

    private String activityId;
    private String pid;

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
