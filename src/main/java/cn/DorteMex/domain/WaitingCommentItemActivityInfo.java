/*
 * Holds the reward-activity details for an item awaiting a comment: the time left to comment, the
 * activity name and the reward value, all kept as strings. It is Serializable and has no logic
 * beyond its getters and setters.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class WaitingCommentItemActivityInfo implements Serializable{

    private String remainingCommentTime;    //剩余评论时间
    private String activityRewardName;      //活动名称
    private String activityRewardValue;     //评论产品后可获得的奖励值

    public String getActivityRewardName() {
        return activityRewardName;
    }

    public String getActivityRewardValue() {
        return activityRewardValue;
    }

    public String getRemainingCommentTime() {
        return remainingCommentTime;
    }

    public void setActivityRewardName(String activityRewardName) {
        this.activityRewardName = activityRewardName;
    }

    public void setActivityRewardValue(String activityRewardValue) {
        this.activityRewardValue = activityRewardValue;
    }

    public void setRemainingCommentTime(String remainingCommentTime) {
        this.remainingCommentTime = remainingCommentTime;
    }
}
