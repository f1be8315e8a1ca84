/*
 * Carries the activity part of an event without any benefits: the id, the name shown to users, the
 * rules link and whether it is needed, task progress entries, the user's end time and the rule
 * duration. Its fields are a subset of ExternalServiceTriggerData's, with matching names and
 * types, so values can be copied field by field between the two.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 写实体的时候不能小于接口中的参数,全部参考api中的参数实体
 **/
public class MaintainActivityData implements Serializable {
    /**
     *  活动id
     */
    private String activityId;

    /**
     *  用户可见活动名称
     */
    private String  activityNameForC;

    /**
     *  活动规则地址
     */
    private String  explainUrl;

    /** 是否需要活动说明 */
    private boolean needExplain;
    /**
     *  任务进度数据
     */
    private List<TaskProgressData> taskProgressDataList;


    /**
     *  用户活动结束时间
     */
    private String userActivityEndTime;

    /**
     *  规则持续时间
     */
    private String versionInterval;
    public String getActivityId() {
        return activityId;
    }

    public String getActivityNameForC() {
        return activityNameForC;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    /**
     * Returns the held list itself, which is null until set and is the same list that was passed
     * to the setter, so changes show through both.
     */
    public List<TaskProgressData> getTaskProgressDataList() {
        return taskProgressDataList;
    }

    public String getUserActivityEndTime() {
        return userActivityEndTime;
    }

    public String getVersionInterval() {
        return versionInterval;
    }

    public boolean isNeedExplain() {
        return needExplain;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityNameForC(String activityNameForC) {
        this.activityNameForC = activityNameForC;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setNeedExplain(boolean needExplain) {
        this.needExplain = needExplain;
    }

    public void setTaskProgressDataList(List<TaskProgressData> taskProgressDataList) {
        this.taskProgressDataList = taskProgressDataList;
    }

    /**
     * The end time and the interval stay as Strings; nothing here parses them or checks that they
     * agree with each other.
     */
    public void setUserActivityEndTime(String userActivityEndTime) {
        this.userActivityEndTime = userActivityEndTime;
    }

    public void setVersionInterval(String versionInterval) {
        this.versionInterval = versionInterval;
    }

}
