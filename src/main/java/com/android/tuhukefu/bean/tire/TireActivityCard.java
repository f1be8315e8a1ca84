/*
 * Describes one tire activity card: flags for whether an activity or a promotion applies, an id,
 * pid and title, price figures with their caption texts, a points text, and nested activity and
 * coupon details. Each field is read and written only through a plain getter and setter, with no
 * checks or derived values. Any link between the prices and the flags is left to the code that
 * fills and reads the card.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireActivityCard extends BaseBean {

    /**
     * 是否有活动
     */
    private boolean hasActivity;

    /**
     * 是否有促销
     */
    private boolean hasPromotion;

    /**
     * 活动Id
     */
    private String activityId;

    /**
     * Returns null when no activity id has been set, even if hasActivity is true, since nothing
     * here ties the two together.
     */
    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 当前时间
     */
    private String currentTime;

    /**
     * Pid
     */
    private String pid;
    /**
     * 标题
     */
    private String title;

    /**
     * 价格类型
     */
    private int priceLevel;

    /**
     * 单价文案
     */
    private String unitDesc;
    /**
     * 活动价
     */
    private double takePrice;

    /**
     * 活动价下方文案
     */
    private String takePriceDesc;

    /**
     * 优惠后参考价格
     */
    private double referencePrice;

    /**
     * 优惠后参考价格下方文案
     */
    private String referencePriceDesc;

    /**
     * 积分文案
     */
    private String pointTxt;

    /**
     * 活动信息
     */
    private TireActivityInfoBean activityInfo;


    private TireActivityCouponBean couponsInfo;


    /**
     * Primitive flag, so an unset value reads as false rather than null.
     */
    public boolean isHasActivity() {
        return hasActivity;
    }


    public boolean isHasPromotion() {
        return hasPromotion;
    }


    public String getCurrentTime() {
        return currentTime;
    }


    public String getPid() {
        return pid;
    }


    public String getTitle() {
        return title;
    }


    /**
     * Returned as a raw int that defaults to 0; this class defines no meaning for each level.
     */
    public int getPriceLevel() {
        return priceLevel;
    }

    public String getUnitDesc() {
        return unitDesc;
    }


    /**
     * A primitive double, so an absent price reads as 0.0 and cannot be told apart from a real
     * zero price.
     */
    public double getTakePrice() {
        return takePrice;
    }


    public String getTakePriceDesc() {
        return takePriceDesc;
    }


    /**
     * Has the same 0.0 default as takePrice when unset, and nothing here checks how it relates to
     * takePrice.
     */
    public double getReferencePrice() {
        return referencePrice;
    }


    public String getReferencePriceDesc() {
        return referencePriceDesc;
    }


    public String getPointTxt() {
        return pointTxt;
    }


    public TireActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    /**
     * Uses the same coupon type as the marketing card, so both card kinds share one coupon shape.
     */
    public TireActivityCouponBean getCouponsInfo() {
        return couponsInfo;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public void setTakePrice(double takePrice) {
        this.takePrice = takePrice;
    }

    public void setTakePriceDesc(String takePriceDesc) {
        this.takePriceDesc = takePriceDesc;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public void setReferencePriceDesc(String referencePriceDesc) {
        this.referencePriceDesc = referencePriceDesc;
    }

    public void setPointTxt(String pointTxt) {
        this.pointTxt = pointTxt;
    }

    public void setActivityInfo(TireActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setCouponsInfo(TireActivityCouponBean couponsInfo) {
        this.couponsInfo = couponsInfo;
    }
}
