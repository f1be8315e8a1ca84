/*
 * Holds up to three activity labels in fixed numbered slots, each slot having a code string and a
 * name string. Gson binds the fields from JSON through the @SerializedName keys, and the getters
 * and setters only read and write them. A fourth label would need new fields and accessors, since
 * there is no list.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describe:活动标签实体类
 */
public class ActivityLabelInfoModel implements Serializable {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    @SerializedName("ActivityLabelCode1")
    String activityLabelCode1;
    @SerializedName("ActivityLabelCode2")
    String activityLabelCode2;
    @SerializedName("ActivityLabelCode3")
    String activityLabelCode3;
    @SerializedName("ActivityLabelName1")
    String activityLabelName1;
    @SerializedName("ActivityLabelName2")
    String activityLabelName2;
    @SerializedName("ActivityLabelName3")
    String activityLabelName3;

    public String getActivityLabelCode1() {
        return activityLabelCode1;
    }

    public String getActivityLabelCode2() {
        return activityLabelCode2;
    }

    public String getActivityLabelCode3() {
        return activityLabelCode3;
    }

    public String getActivityLabelName1() {
        return activityLabelName1;
    }

    public String getActivityLabelName2() {
        return activityLabelName2;
    }

    public String getActivityLabelName3() {
        return activityLabelName3;
    }

    public void setActivityLabelCode1(String activityLabelCode1) {
        this.activityLabelCode1 = activityLabelCode1;
    }

    public void setActivityLabelCode2(String activityLabelCode2) {
        this.activityLabelCode2 = activityLabelCode2;
    }

    public void setActivityLabelCode3(String activityLabelCode3) {
        this.activityLabelCode3 = activityLabelCode3;
    }

    public void setActivityLabelName1(String activityLabelName1) {
        this.activityLabelName1 = activityLabelName1;
    }

    public void setActivityLabelName2(String activityLabelName2) {
        this.activityLabelName2 = activityLabelName2;
    }

    public void setActivityLabelName3(String activityLabelName3) {
        this.activityLabelName3 = activityLabelName3;
    }
}
