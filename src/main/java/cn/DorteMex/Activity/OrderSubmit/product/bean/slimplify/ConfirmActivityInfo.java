/*
 * Carries an activity's type and id as parsed from JSON, each read only under its camel-case key.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmActivityInfo implements Serializable {

    /**
     * 活动类型
     */
    @SerializedName("activityType")
    private String activityType;

    /**
     * 活动id
     */
    @SerializedName("activityId")
    private String activityId;

    /**
     * Both getters pass the stored field through TextUtil.nullToEmpty before returning it, whereas
     * toString prints the raw stored values.
     */
    public String getActivityId() {
        return TextUtil.nullToEmpty(activityId);
    }

    public String getActivityType() {
        return TextUtil.nullToEmpty(activityType);
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public String toString() {
        return "ConfirmActivityInfo{" +
                "activityType='" + activityType + '\'' +
                ", activityId='" + activityId + '\'' +
                '}';
    }
}
