package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * One reward activity of a maintenance product / page ("activityList"). JSON keys are not given by the
 * tree; they follow the camelCase of the payloads that carry the list (activityList, couponList,
 * promotionSalesVoList).
 */
public class RewardActivityBean implements Serializable {

    private String activityId;
    private String activityType;
    private boolean isDisplay;
    // The reward text and task description of a task activity (task coupon float); camelCase as above.
    private String reward;
    private String taskDesc;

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

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }
}
