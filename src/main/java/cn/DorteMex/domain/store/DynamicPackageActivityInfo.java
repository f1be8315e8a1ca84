package cn.DorteMex.domain.store;

import java.io.Serializable;

/**
 * Activity attached to a dynamic store package: its type and id and the server times that bound the countdown.
 */
public class DynamicPackageActivityInfo implements Serializable {

    private String activityId;
    private String activityType;
    private java.util.Date startDateTime;
    private java.util.Date endDateTime;
    private java.util.Date currentTime;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public java.util.Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(java.util.Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    public java.util.Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(java.util.Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    public java.util.Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(java.util.Date currentTime) {
        this.currentTime = currentTime;
    }
}
