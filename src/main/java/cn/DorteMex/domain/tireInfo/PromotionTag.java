/*
 * Describes one marketing tag as a serializable bean: ids of its rule and activity, a key and a
 * value each held as TagNameInfoBean, an image string and an int button type, all exposed through
 * plain getters and setters.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 营销优惠信息，即活动标签
 */
public class PromotionTag implements Serializable {
    /**
     * 规则ID，活动ID
     */
    private String getRuleId, activityId;
    /**
     * 标签key
     */
    private TagNameInfoBean tagNameInfo;
    /**
     * 标签value
     */
    private TagNameInfoBean tagValueInfo;
    /**
     * Image for the tag, stored as a String with no format check.
     */
    private String image;
    /**
     * 按钮类型
     */
    private int buttonType;

    public String getActivityId() {
        return activityId;
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * The field name already starts with get, so its accessors become getGetRuleId and
     * setGetRuleId, and bean introspection sees a property named getRuleId.
     */
    public String getGetRuleId() {
        return getRuleId;
    }

    public String getImage() {
        return image;
    }

    public TagNameInfoBean getTagNameInfo() {
        return tagNameInfo;
    }

    public TagNameInfoBean getTagValueInfo() {
        return tagValueInfo;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setGetRuleId(String getRuleId) {
        this.getRuleId = getRuleId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTagNameInfo(TagNameInfoBean tagNameInfo) {
        this.tagNameInfo = tagNameInfo;
    }

    public void setTagValueInfo(TagNameInfoBean tagValueInfo) {
        this.tagValueInfo = tagValueInfo;
    }
}
