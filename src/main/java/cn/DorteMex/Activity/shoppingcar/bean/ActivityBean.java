/*
 * Gson model of an activity response: a status code plus nested discount details. The
 * SerializedName annotations map the capitalised JSON keys onto the camel-case fields.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityBean extends BaseBean {

    /**
     * Stays null when the JSON has no "DiscountInfo" object.
     */
    @SerializedName("DiscountInfo")
    private DiscountInfoBean discountInfo;
    /**
     * Reads 0 when the key is absent, because that is the int default.
     */
    @SerializedName("Status")
    private int              status;

    public DiscountInfoBean getDiscountInfo() {
        return discountInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setDiscountInfo(DiscountInfoBean discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Discount details nested inside an activity response. Implementing Serializable lets an
     * instance be put into an Intent or Bundle on its own.
     */
    public static class DiscountInfoBean implements Serializable {

        @SerializedName("ActivityId")
        private String activityId;
        @SerializedName("ActivityName")
        private String activityName;
        @SerializedName("Banner")
        private String banner;
        @SerializedName("DiscountType")
        private String discountType;
        /**
         * Reads 0 when "MinCount" is missing from the JSON.
         */
        @SerializedName("MinCount")
        private int    minCount;
        /**
         * Reads 0.0 when "MinMoney" is missing from the JSON.
         */
        @SerializedName("MinMoney")
        private double minMoney;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getBanner() {
            return banner;
        }

        public String getDiscountType() {
            return discountType;
        }

        public int getMinCount() {
            return minCount;
        }

        public double getMinMoney() {
            return minMoney;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public void setMinMoney(double minMoney) {
            this.minMoney = minMoney;
        }
    }
}
