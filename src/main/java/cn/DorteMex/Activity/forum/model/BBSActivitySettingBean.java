/*
 * Serializable holder for a single activity copywriting string; the setter stores any value, null
 * included, without checks.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSActivitySettingBean implements Serializable {

    private String activityCopywriting;

    public String getActivityCopywriting() {
        return activityCopywriting;
    }

    public void setActivityCopywriting(String activityCopywriting){
        this.activityCopywriting=activityCopywriting;
    }
}
