/*
 * Holds the reward details of a check-in task as parsed by Gson, whose @SerializedName keys differ
 * from the field names, for example CheckInRewardBtnUrl fills buttonLink. Point and growth amounts
 * stay as strings, coupons arrive as a list of the nested Coupon type, and taskRewardList is the
 * one field filled only through its setter.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.MemberTaskReward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 签到任务详情奖励信息
 **/
public class SignTaskReward implements Serializable {
    @SerializedName("CheckInRewardBtnText")
    private String buttonText;
    @SerializedName("CheckInRewardBtnUrl")
    private String buttonLink;
    @SerializedName("CouponList")
    private List<Coupon> couponList;
    @SerializedName("RewardIntegral")
    private String rewardIntegral;
    /**
     * checkInType is a plain int, so a missing CheckInType key leaves it at 0, because Gson keeps
     * a field's default when its key is absent.
     */
    @SerializedName("CheckInType")
    private int checkInType;
    @SerializedName("RewardGrowthValue")
    private String rewardGrowthValue;


    /**
     * transient keeps this list out of both Gson parsing and Java serialization, so it is null
     * until setTaskRewardList is called and is dropped again whenever the object is serialized.
     */
    private transient List<MemberTaskReward> taskRewardList;


    public String getButtonLink() {
        return buttonLink;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getCheckInType() {
        return checkInType;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public String getRewardGrowthValue() {
        return rewardGrowthValue;
    }

    public String getRewardIntegral() {
        return rewardIntegral;
    }

    public List<MemberTaskReward> getTaskRewardList() {
        return taskRewardList;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public void setRewardGrowthValue(String rewardGrowthValue) {
        this.rewardGrowthValue = rewardGrowthValue;
    }

    public void setRewardIntegral(String rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    public void setTaskRewardList(List<MemberTaskReward> taskRewardList) {
        this.taskRewardList = taskRewardList;
    }

    /**
     * 优惠券
     */
    public static class Coupon implements Serializable {
        /**
         * Each coupon carries only its price as a string and the value under the GetRuleGUID key,
         * stored as ruleGUID.
         */
        @SerializedName("CouponPrice")
        private String couponPrice;
        @SerializedName("GetRuleGUID")
        private String ruleGUID;

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getRuleGUID() {
            return ruleGUID;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setRuleGUID(String ruleGUID) {
            this.ruleGUID = ruleGUID;
        }
    }
}
