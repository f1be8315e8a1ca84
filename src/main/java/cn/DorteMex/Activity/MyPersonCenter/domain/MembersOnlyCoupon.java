/*
 * Carries one coupon record that Gson fills from JSON, with each annotated field taking the value
 * under its capitalized key, such as CouponRate or RuleId. Amounts arrive as doubles and counts
 * and status as ints. Start and end dates stay as the raw strings from the JSON and are not parsed
 * or checked here. The one unannotated field, isExpand, changes only through setExpand. The other
 * getters and setters each read or write a single field.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MembersOnlyCoupon implements Serializable {


    @SerializedName("CouponRate")
    private int couponRate;
    @SerializedName("Description")
    private String description;
    /**
     * Discount and MinMoney are held as binary doubles, so a value such as 0.1 is not exact when
     * it is summed or compared.
     */
    @SerializedName("Discount")
    private double discount;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * The JSON key GetQuantity lands here and is reached through getGetQuantitys and
     * setGetQuantitys. It is a separate value from quantity, which comes from the key Quantity.
     */
    @SerializedName("GetQuantity")
    private int getQuantitys;
    @SerializedName("GradeDescription")
    private String gradeDescription;
    /**
     * This field has no SerializedName, so Gson matches it under its own name, isExpand. It starts
     * false, and because it is not transient, a Gson write of this object includes it.
     */
    private boolean isExpand;
    @SerializedName("MinMoney")
    private double minMoney;
    @SerializedName("PromotionName")
    private String promotionName;
    @SerializedName("PromotionType")
    private String promotionType;
    @SerializedName("Quantity")
    private int quantity;
    @SerializedName("RuleDescription")
    private String ruleDescription;
    @SerializedName("RuleId")
    private String ruleId;
    @SerializedName("ShowText")
    private String showText;
    @SerializedName("ShowTitle")
    private String showTitle;
    @SerializedName("StartDate")
    private String startDate;
    /**
     * Status is kept as the raw int from the JSON. No values are checked or mapped here.
     */
    @SerializedName("Status")
    private int status;

    public int getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(int couponRate) {
        this.couponRate = couponRate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getGetQuantitys() {
        return getQuantitys;
    }

    public void setGetQuantitys(int getQuantitys) {
        this.getQuantitys = getQuantitys;
    }

    public String getGradeDescription() {
        return gradeDescription;
    }

    public void setGradeDescription(String gradeDescription) {
        this.gradeDescription = gradeDescription;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The field is assigned without this because the parameter name expand differs from the field
     * name isExpand.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
