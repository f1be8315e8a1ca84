/*
 * Maps one coupon rule from JSON into a Serializable bean: identifiers, display texts, amounts, a
 * validity window and whether it has already been claimed. Each field is bound to its JSON key by
 * @SerializedName, so Java names can change freely but the annotation values must match the
 * payload exactly. Keys missing from the payload leave their defaults: null for strings, 0 for
 * term, 0.0 for the amounts and false for isGet.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠劵 实体类
 */
public class GetRuleEntity implements Serializable {
    /**
     * GetRuleID and GetRuleGUID are separate keys filled independently; neither is computed from
     * the other.
     */
    @SerializedName("GetRuleID")
    private String getRuleID;
    @SerializedName("Description")
    private String description;
    @SerializedName("Term")
    private int term;
    /**
     * Discount and minimum amount are doubles, so the exact decimal values of prices are not
     * guaranteed.
     */
    @SerializedName("Discount")
    private double discount;
    @SerializedName("Minmoney")
    private double minMoney;
    /**
     * The key is "PromtionName", spelled differently from the field; it must stay as it is to
     * match the payload.
     */
    @SerializedName("PromtionName")
    private String promotionName;
    /**
     * Both validity dates stay raw strings; no parsing or range check happens here.
     */
    @SerializedName("ValiStartDate")
    private String valiStartDate;
    @SerializedName("ValiEndDate")
    private String valiEndDate;
    @SerializedName("LabelName")
    private String labelName;
    @SerializedName("GetRuleGUID")
    private String getRuleGUID;
    @SerializedName("RuleDescription")
    private String ruleDescription;
    /**
     * Read through isGet() and written through setGet(), so Java bean naming does not expose
     * "isIsGet".
     */
    @SerializedName("IsGet")
    private boolean isGet;

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public String getGetRuleGUID() {
        return getRuleGUID;
    }

    public String getGetRuleID() {
        return getRuleID;
    }

    public String getLabelName() {
        return labelName;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public int getTerm() {
        return term;
    }

    public String getValiEndDate() {
        return valiEndDate;
    }

    public String getValiStartDate() {
        return valiStartDate;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public void setGetRuleGUID(String getRuleGUID) {
        this.getRuleGUID = getRuleGUID;
    }

    public void setGetRuleID(String getRuleID) {
        this.getRuleID = getRuleID;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setValiEndDate(String valiEndDate) {
        this.valiEndDate = valiEndDate;
    }

    public void setValiStartDate(String valiStartDate) {
        this.valiStartDate = valiStartDate;
    }
}
