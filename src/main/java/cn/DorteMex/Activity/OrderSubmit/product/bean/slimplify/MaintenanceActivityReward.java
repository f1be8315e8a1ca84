/*
 * Describes one activity reward with four string fields: the reward, a unit id, a task reward name
 * and an activity id. It appears alone as activityReward in ConfirmMaintenanceOrderData and inside
 * the list of MaintenanceActivityRewardInfo. None of its fields declares an alternate JSON
 * spelling.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class MaintenanceActivityReward implements Serializable {
    private String reward;
    private String unitId;
    private String taskRewardName;
    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public String getReward() {
        return reward;
    }

    public String getTaskRewardName() {
        return taskRewardName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTaskRewardName(String taskRewardName) {
        this.taskRewardName = taskRewardName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
