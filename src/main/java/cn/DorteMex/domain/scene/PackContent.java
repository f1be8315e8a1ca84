/*
 * Describes one coupon inside a gift pack: identifiers, amounts and thresholds as text, validity
 * and countdown data, descriptive strings, and the colours and images used to draw it. Apart from
 * two predicates, every method reads or writes a single field. The fields from couponEndTime
 * through discountDesc have a getter but no setter here. The two promotion type codes have neither
 * a getter nor a setter; nothing in this class writes any of them. SceneCouponPack holds a list of
 * these.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class PackContent implements Serializable {

    /**
     * couponId
     * discount
     * hrefUrl 微信跳转链接
     * promotionName
     * promotionQuota
     * promotionThreshold
     * time //有效时间
     */
    private String couponId;
    /**
     * discount, promotionQuota and promotionThreshold are stored as strings; nothing here parses
     * them or compares the quota with the threshold.
     */
    private String discount;
    private String hrefUrl;
    private String promotionName;
    private String promotionQuota;
    private String promotionThreshold;
    /**
     * time is free text kept apart from couponEndTime and couponValidCountDown; no field is
     * derived from another.
     */
    private String time;

    public String getCouponId() {
        return couponId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionQuota() {
        return promotionQuota;
    }

    public String getPromotionThreshold() {
        return promotionThreshold;
    }

    public String getTime() {
        return time;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionQuota(String promotionQuota) {
        this.promotionQuota = promotionQuota;
    }

    public void setPromotionThreshold(String promotionThreshold) {
        this.promotionThreshold = promotionThreshold;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String machineTime;
    private String couponEndTime;
    /**
     * couponValidCountDown is a long with no unit conversion here; it reads 0 when never filled.
     */
    private long couponValidCountDown;
    private String couponCountdownTitle;
    /**
     * term (an int) and showTerm (a String) are separate fields; showTerm is not computed from
     * term.
     */
    private int term;
    private String showTerm;
    private String businessType;
    private String promotionDesc;
    private String promotionThresholdDesc;
    private String maxReducedDesc;
    private String expandRewardDesc;
    private String expandSuspensionDesc;
    private DiscountDesc discountDesc;
    /**
     * 4 marks a discount coupon.
     */
    private int promotionType;
    /**
     * activityPromotionType has no getter and is read only by isPromotionDiscountForActivity.
     */
    private int activityPromotionType;
    private String couponBackgroundImg;
    private String couponBackgroundImgLeft;
    private String couponBackgroundImgRight;
    private String couponTextColor;

    public String getMachineTime() {
        return machineTime;
    }

    public void setMachineTime(String machineTime) {
        this.machineTime = machineTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public long getCouponValidCountDown() {
        return couponValidCountDown;
    }

    public String getCouponCountdownTitle() {
        return couponCountdownTitle;
    }

    public int getTerm() {
        return term;
    }

    public String getShowTerm() {
        return showTerm;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionThresholdDesc() {
        return promotionThresholdDesc;
    }

    public String getMaxReducedDesc() {
        return maxReducedDesc;
    }

    public String getExpandRewardDesc() {
        return expandRewardDesc;
    }

    public String getExpandSuspensionDesc() {
        return expandSuspensionDesc;
    }

    public DiscountDesc getDiscountDesc() {
        return discountDesc;
    }

    /**
     * True only when promotionType equals 4. An instance where it was never filled holds 0 and
     * returns false, and values such as 3 or 5 also return false.
     */
    public boolean isPromotionDiscount() {
        return promotionType == 4;
    }

    /**
     * Runs the same test on activityPromotionType, independent of promotionType. For example, with
     * activityPromotionType 4 and promotionType 0, this returns true while isPromotionDiscount
     * returns false.
     */
    public boolean isPromotionDiscountForActivity() {
        return activityPromotionType == 4;
    }

    public String getCouponBackgroundImg() {
        return couponBackgroundImg;
    }

    public void setCouponBackgroundImg(String couponBackgroundImg) {
        this.couponBackgroundImg = couponBackgroundImg;
    }

    public String getCouponBackgroundImgLeft() {
        return couponBackgroundImgLeft;
    }

    public void setCouponBackgroundImgLeft(String couponBackgroundImgLeft) {
        this.couponBackgroundImgLeft = couponBackgroundImgLeft;
    }

    public String getCouponBackgroundImgRight() {
        return couponBackgroundImgRight;
    }

    public void setCouponBackgroundImgRight(String couponBackgroundImgRight) {
        this.couponBackgroundImgRight = couponBackgroundImgRight;
    }

    public String getCouponTextColor() {
        return couponTextColor;
    }

    public void setCouponTextColor(String couponTextColor) {
        this.couponTextColor = couponTextColor;
    }

    /**
     * These display fields (an image URL, button text, left and right images and a colour string)
     * are stored as given, with no format check on the colour value.
     */
    private String brandTagImage;
    private String actionButtonText;
    private String couponLeftImage;
    private String couponRightImage;
    private String couponAmountColor;

    public String getBrandTagImage() {
        return brandTagImage;
    }

    public void setBrandTagImage(String brandTagImage) {
        this.brandTagImage = brandTagImage;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public String getCouponLeftImage() {
        return couponLeftImage;
    }

    public void setCouponLeftImage(String couponLeftImage) {
        this.couponLeftImage = couponLeftImage;
    }

    public String getCouponRightImage() {
        return couponRightImage;
    }

    public void setCouponRightImage(String couponRightImage) {
        this.couponRightImage = couponRightImage;
    }

    public String getCouponAmountColor() {
        return couponAmountColor;
    }

    public void setCouponAmountColor(String couponAmountColor) {
        this.couponAmountColor = couponAmountColor;
    }
}
