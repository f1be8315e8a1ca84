/*
 * Holds one activity entry as string properties with plain getters and setters and no logic, so
 * nothing is validated, trimmed or defaulted, and every field stays null until a setter or a
 * deserializer fills it. ActivityCenterBean keeps a list of these entries.
 */
package cn.DorteMex.domain.activity;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs nothing beyond this class.
 */
public class ActivityBean implements Serializable{
    /**
     * Field names start with a capital letter, so a mapper that binds by field name, such as Gson
     * by default, expects keys spelled exactly this way.
     */
    private String ActivityId;
    private String ActivityName;//活动名称
    private String ActivityPackageTypes;
    private String ActivityType;//活动类型编码
    private String GetRuleGuid;//获取规则
    private String ImageUrl;//图片
    private String Url;//详情地址

    public String getActivityId() {
        return ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public String getActivityPackageTypes() {
        return ActivityPackageTypes;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public String getGetRuleGuid() {
        return GetRuleGuid;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public void setActivityPackageTypes(String activityPackageTypes) {
        ActivityPackageTypes = activityPackageTypes;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public void setGetRuleGuid(String getRuleGuid) {
        GetRuleGuid = getRuleGuid;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
