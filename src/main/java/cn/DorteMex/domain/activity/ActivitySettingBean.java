/*
 * Holds an activity's settings as six strings (two images, a count, button text, a coupon id and a
 * rule id) with plain getters and setters and no checks; ActivityCenterResBean refers to it.
 */
package cn.DorteMex.domain.activity;

import java.io.Serializable;

public class ActivitySettingBean implements Serializable{
    private String ActivityImage;//	活动头部背景图片
    /**
     * Kept as a String rather than a number, so any numeric use needs parsing by the caller, which
     * has to handle null and non-numeric text.
     */
    private String ActivityNum;//	活动券的数量
    private String ButtonChar;//按钮文字
    private String CouponId;
    /**
     * ActivityBean has a field with the same name, but the two classes store it separately and
     * nothing here links them.
     */
    private String GetRuleGuid;//领取的规则
    private String LayerImage;//图层图片

    public String getActivityImage() {
        return ActivityImage;
    }

    public String getActivityNum() {
        return ActivityNum;
    }

    public String getButtonChar() {
        return ButtonChar;
    }

    public String getCouponId() {
        return CouponId;
    }

    public String getGetRuleGuid() {
        return GetRuleGuid;
    }

    public String getLayerImage() {
        return LayerImage;
    }

    public void setActivityImage(String activityImage) {
        ActivityImage = activityImage;
    }

    public void setActivityNum(String activityNum) {
        ActivityNum = activityNum;
    }

    public void setButtonChar(String buttonChar) {
        ButtonChar = buttonChar;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public void setGetRuleGuid(String getRuleGuid) {
        GetRuleGuid = getRuleGuid;
    }

    public void setLayerImage(String layerImage) {
        LayerImage = layerImage;
    }
}
