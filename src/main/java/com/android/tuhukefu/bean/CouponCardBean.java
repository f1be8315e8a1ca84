/*
 * Holds the fields of one coupon card (texts, discount amount, button status, link and two
 * countdown deadlines), each read and written through a plain getter and setter with no checks.
 * getTestInstance builds a filled sample whose deadlines are computed from the clock at call time,
 * so two calls a moment apart give different values.
 */
package com.android.tuhukefu.bean;

public class CouponCardBean extends BaseBean {

    // 	提问消息标识
    private String askingMsgid;

    // 	按钮状态
    private String buttonStatus;

    // 	使用门槛；F
    private String condition;

    // 	优惠金额；F
    private Double couponDiscount;

    // 	有效期倒计时，仅当前可用需要展示丨number
    private long expiredDDL;

    // 	生效倒计时；
    //仅未生效才需要展示丨number
    private long invalidDDL;

    // 	跳转url
    private String jumpingUrl;

    // 	优惠类型
    private String promotionType;

    // 	副标题；F
    private String subtitle;

    // 	标题（用来区分不同种类的优惠券）；F
    private String title;

    /**
     * Deadlines are stored as whole seconds since the epoch, found by dividing currentTimeMillis
     * by 1000. If that gives T, invalidDDL becomes T+10 and expiredDDL becomes T+300, so the
     * sample starts ten seconds ahead and ends five minutes ahead. promotionType and askingMsgid
     * are left null.
     */
    public static CouponCardBean getTestInstance() {
        CouponCardBean instance = new CouponCardBean();
        instance.setTitle("满减标题");
        instance.setSubtitle("副标题");
        instance.setCouponDiscount(8.5);
        instance.setCondition("满999可用");
        instance.setInvalidDDL(System.currentTimeMillis() / 1000 + 10);
        instance.setButtonStatus("available");
        instance.setJumpingUrl("");
        instance.setExpiredDDL(System.currentTimeMillis() / 1000 + 300);
        return instance;
    }

    public String getAskingMsgid() {
        return askingMsgid;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * This is a boxed Double, so an unset or absent discount reads as null rather than 0.0, and
     * callers that unbox it must check for null first.
     */
    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public long getExpiredDDL() {
        return expiredDDL;
    }

    public long getInvalidDDL() {
        return invalidDDL;
    }

    public String getJumpingUrl() {
        return jumpingUrl;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAskingMsgid(String askingMsgid) {
        this.askingMsgid = askingMsgid;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setExpiredDDL(long expiredDDL) {
        this.expiredDDL = expiredDDL;
    }

    public void setInvalidDDL(long invalidDDL) {
        this.invalidDDL = invalidDDL;
    }

    public void setJumpingUrl(String jumpingUrl) {
        this.jumpingUrl = jumpingUrl;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
