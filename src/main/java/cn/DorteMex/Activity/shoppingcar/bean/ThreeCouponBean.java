/*
 * A coupon entry that combines coupon data with view state. The coupon data covers rule ids,
 * batch, amounts, date strings, display strings and qualification. The view state is selection,
 * rule-text expansion and title visibility, each held only in a boolean field.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ThreeCouponBean implements Serializable {

    /**
     * Because the field name starts with "get", the accessors come out as getGetRuleId and
     * setGetRuleId.
     */
    private long getRuleId;
    private int couponType;
    /**
     * Accessed through getGetRuleGuid and setGetRuleGuid, following the same naming pattern as
     * getRuleId.
     */
    private String getRuleGuid;
    private String batchId;
    private String ruleName;
    /**
     * Whole-number amount; it reads 0 unless it is set.
     */
    private int reduceAmount;
    /**
     * Whole-number amount, also 0 by default. Nothing in this class compares it with reduceAmount.
     */
    private int thresholdAmount;
    /**
     * Kept as raw text together with endDate; no parsing or checking happens here.
     */
    private String beginDate;
    private String endDate;
    /** 说明中标题 */
    private String name;
    /** 说明中内容 */
    private String description;
    /**
     * Ready-made display text, stored as given next to the numeric amounts and never derived from
     * them here.
     */
    private String thresholdDisplay;
    private String reduceDisplay;
    private String deadLineDisplay;
    /** 规则说明 */
    private String ruleDescription;
    /**优惠券规则说明是否展开*/
    private boolean isRuleDescriptionExpand;
    /**
     * Stored as a bare int and paired with userQualificationDesc for its text.
     */
    private int userQualificationType;
    private String userQualificationDesc;
    /** 是否可以领取 */
    private boolean canReceiveFlg;
    /**
     * Accessed through isGet and setGet.
     */
    private boolean isGet;
    /** 是否显示标题 */
    private boolean hasTitle;
    /**优惠券选择状态*/
    private boolean selected;

    /**
     * Read and written only through this pair; nothing in the class toggles it.
     */
    public boolean isRuleDescriptionExpand() {
        return isRuleDescriptionExpand;
    }

    public void setRuleDescriptionExpand(boolean ruleDescriptionExpand) {
        isRuleDescriptionExpand = ruleDescriptionExpand;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Plain flag; selecting one coupon does not clear the others here.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGetRuleGuid() {
        return getRuleGuid;
    }

    public void setGetRuleGuid(String getRuleGuid) {
        this.getRuleGuid = getRuleGuid;
    }

    public boolean isGet() {
        return isGet;
    }

    public long getGetRuleId() {
        return getRuleId;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getReduceAmount() {
        return reduceAmount;
    }

    public int getThresholdAmount() {
        return thresholdAmount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThresholdDisplay() {
        return thresholdDisplay;
    }

    public String getReduceDisplay() {
        return reduceDisplay;
    }

    public String getDeadLineDisplay() {
        return deadLineDisplay;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public int getUserQualificationType() {
        return userQualificationType;
    }

    public String getUserQualificationDesc() {
        return userQualificationDesc;
    }

    /**
     * Returned as is; it is not checked against isGet or the dates.
     */
    public boolean isCanReceiveFlg() {
        return canReceiveFlg;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public void setGetRuleId(long getRuleId) {
        this.getRuleId = getRuleId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setReduceAmount(int reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public void setThresholdAmount(int thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThresholdDisplay(String thresholdDisplay) {
        this.thresholdDisplay = thresholdDisplay;
    }

    public void setReduceDisplay(String reduceDisplay) {
        this.reduceDisplay = reduceDisplay;
    }

    public void setDeadLineDisplay(String deadLineDisplay) {
        this.deadLineDisplay = deadLineDisplay;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setUserQualificationType(int userQualificationType) {
        this.userQualificationType = userQualificationType;
    }

    public void setUserQualificationDesc(String userQualificationDesc) {
        this.userQualificationDesc = userQualificationDesc;
    }

    public void setCanReceiveFlg(boolean canReceiveFlg) {
        this.canReceiveFlg = canReceiveFlg;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }
}
