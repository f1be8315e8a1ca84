/*
 * Holds one benefit granted to a user as a plain mutable bean: its identity, coupon value,
 * validity window, display text, display position and three jump targets for different clients.
 * Every field is a String with a public getter and setter and no checks, so amounts, counts and
 * times come in and go out as text, and any parsing or range check is left to the caller.
 * Instances are collected in the benefitsItems list of ExternalServiceTriggerData and, being
 * Serializable, travel with it.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class BenefitsItem implements Serializable {
    /**
     * 福利id
     */
    private String benefitsId;

    /**
     * 福利面额
     */
    private String couponDiscount;

    /**
     * 福利失效时间
     */
    private String couponEndTime;

    /**
     * 福利开始时间
     */
    private String couponStartTime;

    /**
     * 跳转地址
     */
    private String customSkipPage;

    /**
     * 福利描述
     */
    private String description;

    /**
     * H5跳转地址
     */
    private String h5SkipPage;

    /**
     * 记录数，显示x次，x元券
     */
    private String num;

    /**
     * 展示位置
     */
    private String position;

    /**
     * 福利名称
     */
    private String promotionName;

    /**
     * Has no field note. Like the other fields it is stored and returned exactly as given, may
     * stay null, and nothing here limits it to a fixed set of values.
     */
    private String type;

    /**
     * 微信跳转地址
     */
    private String wxSkipPage;

    /**
     * Each getter returns the stored reference directly, so a field that was never set reads as
     * null.
     */
    public String getBenefitsId() {
        return benefitsId;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCustomSkipPage() {
        return customSkipPage;
    }

    public String getDescription() {
        return description;
    }

    public String getH5SkipPage() {
        return h5SkipPage;
    }

    public String getNum() {
        return num;
    }

    public String getPosition() {
        return position;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getType() {
        return type;
    }

    public String getWxSkipPage() {
        return wxSkipPage;
    }

    /**
     * Each setter assigns without validation, so passing null clears the field.
     */
    public void setBenefitsId(String benefitsId) {
        this.benefitsId = benefitsId;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public void setCustomSkipPage(String customSkipPage) {
        this.customSkipPage = customSkipPage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setH5SkipPage(String h5SkipPage) {
        this.h5SkipPage = h5SkipPage;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWxSkipPage(String wxSkipPage) {
        this.wxSkipPage = wxSkipPage;
    }
}
