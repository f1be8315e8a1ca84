/*
 * Describes one activity attached to a coupon result: its banner, name, rule link, type, start and
 * end times, a list of MaintBestFriendUnitBean units, and a flow status flag. CouponBeanEntity
 * holds it both singly, as activity, and in a list, as activities. It is a plain setter and getter
 * bean with no checks.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养大礼包实体类
 */
public class MaintBestFriendBean implements Serializable {


    private String activityBannerImageUrl;
    /**
     * Start and end times are plain strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String activityEndTime;
    private String activityId;
    private String activityName;
    private String activityRuleUrl;
    private String activityStartTime;
    private String activityType;
    /**
     * activityUnits is null unless set, and an empty list is also possible; this class does not
     * tell the two apart.
     */
    private List<MaintBestFriendUnitBean> activityUnits;
    /**
     * flowStatus is a primitive boolean, so an unset bean reports false from isFlowStatus().
     */
    private boolean flowStatus;

    public String getActivityBannerImageUrl() {
        return activityBannerImageUrl;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRuleUrl() {
        return activityRuleUrl;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityType() {
        return activityType;
    }

    public List<MaintBestFriendUnitBean> getActivityUnits() {
        return activityUnits;
    }

    public boolean isFlowStatus() {
        return flowStatus;
    }

    public void setActivityBannerImageUrl(String activityBannerImageUrl) {
        this.activityBannerImageUrl = activityBannerImageUrl;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityRuleUrl(String activityRuleUrl) {
        this.activityRuleUrl = activityRuleUrl;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityUnits(List<MaintBestFriendUnitBean> activityUnits) {
        this.activityUnits = activityUnits;
    }

    public void setFlowStatus(boolean flowStatus) {
        this.flowStatus = flowStatus;
    }
}
