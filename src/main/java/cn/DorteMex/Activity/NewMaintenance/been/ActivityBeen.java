/*
 * Holds one activity entry read from JSON as six strings, each copied from the key of the same
 * name. praseFromJson fills an existing instance in place, and newObject returns a fresh empty
 * instance of the same type, as the ListItem contract asks.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ActivityBeen implements ListItem {

    /**
     * Every field stays null until praseFromJson runs, and the setters store values as given, with
     * no checks or conversions.
     */
    private String LayerImage;
    private String ActivityNum;
    private String ButtonChar;
    private String CouponId;
    private String ActivityImage;
    private String GetRuleGuid;

    public String getLayerImage() {
        return LayerImage;
    }

    public void setLayerImage(String layerImage) {
        LayerImage = layerImage;
    }

    public String getActivityNum() {
        return ActivityNum;
    }

    public void setActivityNum(String activityNum) {
        ActivityNum = activityNum;
    }

    public String getButtonChar() {
        return ButtonChar;
    }

    public void setButtonChar(String buttonChar) {
        ButtonChar = buttonChar;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public String getActivityImage() {
        return ActivityImage;
    }

    public void setActivityImage(String activityImage) {
        ActivityImage = activityImage;
    }

    public String getGetRuleGuid() {
        return GetRuleGuid;
    }

    public void setGetRuleGuid(String getRuleGuid) {
        GetRuleGuid = getRuleGuid;
    }

    /**
     * Each key is read by name; what an absent key yields depends on JsonHelper.getString.
     */
    @Override
    public void praseFromJson(JsonHelper d) {
        // Each key is read on its own and no setter depends on another, so the order of these
        // calls can change freely.
        setLayerImage(d.getString("LayerImage"));
        setActivityNum(d.getString("ActivityNum"));
        setButtonChar(d.getString("ButtonChar"));
        setCouponId(d.getString("CouponId"));
        setActivityImage(d.getString("ActivityImage"));
        setGetRuleGuid(d.getString("GetRuleGuid"));
    }

    @Override
    public ActivityBeen newObject() {
        return new ActivityBeen();
    }

    @Override
    public String toString() {
        return "ActivityBeen{" +
                "LayerImage='" + LayerImage + '\'' +
                ", ActivityNum='" + ActivityNum + '\'' +
                ", ButtonChar='" + ButtonChar + '\'' +
                ", CouponId='" + CouponId + '\'' +
                ", ActivityImage='" + ActivityImage + '\'' +
                '}';
    }
}
