/*
 * Groups coupons by easy package id and converts a single coupon into the app's CouponBean. A list
 * of EasyPackageExternalData entries pairs each package id with its Coupon list. The static
 * converter copies one Coupon field by field into a new CouponBean, changing only the types of the
 * minimum money and the promotion type. No state is shared; the converter reads its argument and
 * returns a fresh object.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.ui.DTReportAPI;

import java.io.Serializable;
import java.util.List;

public class EasyPackageCoupon implements Serializable {

    private List<EasyPackageExternalData> easyPackageCoupons;

    public List<EasyPackageExternalData> getEasyPackageCoupons() {
        return easyPackageCoupons;
    }

    public void setEasyPackageCoupons(List<EasyPackageExternalData> easyPackageCoupons) {
        this.easyPackageCoupons = easyPackageCoupons;
    }

    /**
     * One entry per package: the package id and the coupons stored with it, both exactly as set by
     * the caller.
     */
    public static class EasyPackageExternalData implements Serializable {

        private List<Coupon> couponList;
        private String easyPackageId;

        public List<Coupon> getCouponList() {
            return couponList;
        }

        public String getEasyPackageId() {
            return easyPackageId;
        }

        public void setCouponList(List<Coupon> couponList) {
            this.couponList = couponList;
        }

        public void setEasyPackageId(String easyPackageId) {
            this.easyPackageId = easyPackageId;
        }
    }
    /**
     * Builds a new CouponBean from a non-null Coupon; every field is copied, with the coupon id
     * going to the GUID setter and alreadyHave going to setGet.
     */
    public static CouponBean easyPackageCouponToCouponBean(@NonNull EasyPackageCoupon.Coupon coupon){
        CouponBean couponBean = new CouponBean();
        couponBean.setDescription(coupon.getDescription());
        couponBean.setDiscount(coupon.getDiscount());
        couponBean.setGetRuleGUID(coupon.getId());
        couponBean.setLabelName(coupon.getLabelName());
        // String concatenation turns the int into its decimal text, so a minMoney of 150 becomes
        // "150".
        couponBean.setMinmoney(coupon.getMinMoney() + "");
        couponBean.setPromtionName(coupon.getPromotionName());
        // promotionType arrives as text; parseInt accepts a plain integer such as "2", while null
        // or "2a" throw NumberFormatException.
        try {
            couponBean.setPromotionType(Integer.parseInt(coupon.getPromotionType()));
        } catch (NumberFormatException e) {
            DTReportAPI.r(e, null);
            e.printStackTrace();
        }
        couponBean.setRule(coupon.getRule());
        couponBean.setRuleDescription(coupon.getRuleDescription());
        couponBean.setTime(coupon.getTime());
        couponBean.setValiEndDate(coupon.getValidEndTime());
        couponBean.setValiStartDate(coupon.getValidStartTime());
        // The bean is returned even when the promotion type could not be parsed.
        couponBean.setGet(coupon.isAlreadyHave());
        return couponBean;
    }
    /**
     * Coupon fields as stored per package; dates and promotion type are text and minimum money is
     * an int, the types the converter above adapts.
     */
    public static class Coupon implements Serializable{

        private String description;
        /**
         * discount and minMoney are int fields, so they read 0 when never set and cannot hold
         * fractions.
         */
        private int discount;
        private String id;
        private String labelName;
        private int minMoney;
        private String promotionName;
        private String promotionType;
        private String rule;
        private String ruleDescription;
        private String time;
        private String validEndTime;
        private String validStartTime;
        private boolean alreadyHave;

        public String getDescription() {
            return description;
        }

        public int getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getMinMoney() {
            return minMoney;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getRule() {
            return rule;
        }

        public String getRuleDescription() {
            return ruleDescription;
        }

        public String getTime() {
            return time;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public boolean isAlreadyHave() {
            return alreadyHave;
        }

        public void setAlreadyHave(boolean alreadyHave) {
            this.alreadyHave = alreadyHave;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setMinMoney(int minMoney) {
            this.minMoney = minMoney;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setRuleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }
    }
}
