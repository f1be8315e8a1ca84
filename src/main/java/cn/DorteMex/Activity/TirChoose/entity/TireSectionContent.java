/*
 * One value inside a TireSectionEntity, tagged with a pid and activity id, the same pair that
 * PkProduct holds.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

public class TireSectionContent implements Serializable {
    private String activityId;
    private String pid;
    private String value;

    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public String getValue() {
        return value;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
