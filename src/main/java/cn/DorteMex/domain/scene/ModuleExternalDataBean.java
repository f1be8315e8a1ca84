package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Business data a page hands to the scene popups, e.g. the coupon and activity reduction shown
 * by a template type.
 */
public class ModuleExternalDataBean implements Serializable {
    private Integer templateType;
    private String activityThreshold;
    private String activityBenefitsDesc;
    private String couponId;
    private String couponPromotionThreshold;
    private String couponPromotionQuota;

    public Integer getTemplateType() {
        return templateType;
    }

    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    public String getActivityThreshold() {
        return activityThreshold;
    }

    public void setActivityThreshold(String activityThreshold) {
        this.activityThreshold = activityThreshold;
    }

    public String getActivityBenefitsDesc() {
        return activityBenefitsDesc;
    }

    public void setActivityBenefitsDesc(String activityBenefitsDesc) {
        this.activityBenefitsDesc = activityBenefitsDesc;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponPromotionThreshold() {
        return couponPromotionThreshold;
    }

    public void setCouponPromotionThreshold(String couponPromotionThreshold) {
        this.couponPromotionThreshold = couponPromotionThreshold;
    }

    public String getCouponPromotionQuota() {
        return couponPromotionQuota;
    }

    public void setCouponPromotionQuota(String couponPromotionQuota) {
        this.couponPromotionQuota = couponPromotionQuota;
    }
}
