/*
 * Holds one coupon record as read from or written to JSON through Gson, plus a local checked flag
 * for selection. Each annotated field binds one fixed PascalCase key, except proofId, which
 * accepts proofId or ProofId and is also reachable as code through getCode and setCode. The class
 * only stores and returns values; times, discount and status stay raw strings.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreCoupon implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize; Gson ignores
     * it as a static field.
     */
    private static final long serialVersionUID = 8455875869882358407L;
    /**
     * Unannotated, so bound only to the exact key checked; records without that key start
     * unchecked.
     */
    private boolean checked;
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("Description")
    private String description;
    @SerializedName("Discount")
    private String discount;
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("LimitDistance")
    private double limitDistance;
    /**
     * Whole numbers only: a fractional MinMoney in the JSON cannot be stored in this int and Gson
     * fails the parse, while reduceCost and limitDistance accept fractions.
     */
    @SerializedName("MinMoney")
    private int minMoney;
    @SerializedName("OrderId")
    private String orderId;
    /**
     * The field binds to the key exactly as spelled in the annotation, which differs from the
     * field name, so the annotation must match the incoming JSON key for the value to arrive.
     */
    @SerializedName("PromtionName")
    private String promotionName;
    @SerializedName("PromotionType")
    private int promotionType;
    /**
     * The only field with an alternate key; output uses proofId, and input takes proofId or
     * ProofId.
     */
    @SerializedName(value = "proofId", alternate = "ProofId")
    private String proofId;
    @SerializedName("ReduceCost")
    private double reduceCost;
    @SerializedName("RuleID")
    private String ruleId;
    @SerializedName("ShowText")
    private String showText;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("Status")
    private String status;
    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private String type;
    @SerializedName("UsedTime")
    private String usedTime;
    @SerializedName("UserId")
    private String userId;

    /**
     * Alias for proofId: getCode and getProofId return the same field, and setCode overwrites
     * whatever setProofId or deserialization stored there.
     */
    public String getCode() {
        return this.proofId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public double getLimitDistance() {
        return this.limitDistance;
    }

    public int getMinMoney() {
        return this.minMoney;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPromotionName() {
        return this.promotionName;
    }

    public int getPromotionType() {
        return this.promotionType;
    }

    public String getProofId() {
        return this.proofId;
    }

    public double getReduceCost() {
        return this.reduceCost;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public String getShowText() {
        return this.showText;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUsedTime() {
        return this.usedTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.proofId = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimitDistance(double limitDistance) {
        this.limitDistance = limitDistance;
    }

    public void setMinMoney(int minMoney) {
        this.minMoney = minMoney;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public void setReduceCost(double reduceCost) {
        this.reduceCost = reduceCost;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints all 20 instance fields in an order of its own, quoting strings and leaving
        // numbers and the flag bare; a null string shows as 'null' in quotes, so an empty title
        // prints title='' while a missing one prints title='null'.
        final StringBuilder sb = new StringBuilder("StoreCoupon{");
        sb.append("checked=").append(checked);
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", discount='").append(discount).append('\'');
        sb.append(", reduceCost=").append(reduceCost);
        sb.append(", showText='").append(showText).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", minMoney=").append(minMoney);
        sb.append(", orderId='").append(orderId).append('\'');
        sb.append(", proofId='").append(proofId).append('\'');
        sb.append(", ruleId='").append(ruleId).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", usedTime='").append(usedTime).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", promotionType=").append(promotionType);
        sb.append(", promotionName='").append(promotionName).append('\'');
        sb.append(", limitDistance=").append(limitDistance);
        sb.append('}');
        return sb.toString();
    }
}
