/*
 * Holds one coupon or card-coupon as it is read from JSON, together with the display state kept
 * for it. Each field that carries Gson @SerializedName is read from its primary name or from any
 * alternate, and is written back under the primary name only. For example, GetRuleGUID, couponId,
 * getRuleGUID and couponGUID all fill the same field. The other fields bind to their exact Java
 * field names. Besides the server data, the class holds view flags such as selection, expanded and
 * opened, which change only through their setters.
 */
package cn.DorteMex.Activity.Coupon.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券实体类
 */
public class CouponBean implements Serializable {

    /**
     * 描述
     */
    @SerializedName(value = "Description", alternate = "description")
    private String Description;

    /**
     * 折扣
     */
    @SerializedName(value = "Discount", alternate = "discount")
    private double Discount;

    /**
     * 优惠券Id
     */
    @SerializedName(value = "GetRuleGUID", alternate = {"couponId", "getRuleGUID", "couponGUID"})
    private String GetRuleGUID;

    /**
     * 优惠券GUID
     */
    @SerializedName(value = "GetRuleID", alternate = "getRuleID")
    private String GetRuleID;

    /**
     * 卡券类型 1 优惠券 2 卡券
     */
    @SerializedName(value = "CouponType", alternate = "couponType")
    private int couponType;

    private boolean choose;

    /**
     * E卡券是否“可领取”传1，“已领取”传2
     */
    @SerializedName(value = "PromotionType", alternate = "promotionType")
    private int PromotionType;

    /**
     * 优惠券名称（和下面的PromtionBaoYangName合二为一）
     */
    @SerializedName(value = "PromtionName", alternate = {"promtionName", "couponTitle"})
    private String PromtionName;

    /**
     * 是否已领取
     */
    @SerializedName(value = "IsGet", alternate = "isGet")
    private boolean IsGet;

    /**
     * 门槛信息
     */
    @SerializedName(value = "Minmoney", alternate = "minmoney")
    private String Minmoney;

    /**
     * 条款
     */
    @SerializedName(value = "Term", alternate = "term")
    private String Term;

    /**
     * 卡券有效期开始时间
     */
    @SerializedName(value = "ValiStartDate", alternate = "valiStartDate")
    private String ValiStartDate;

    /**
     * 卡券有效期结束时间
     */
    @SerializedName(value = "ValiEndDate", alternate = "valiEndDate")
    private String ValiEndDate;


    /**
     * 库存适用
     */
    @SerializedName(value = "LabelName", alternate = "labelName")
    private String LabelName;

    /**
     * Like the other annotated fields, Time is filled from either Time or time; if a payload
     * carries both keys, Gson keeps whichever one it reads last.
     */
    @SerializedName(value = "Time", alternate = "time")
    private String Time;
    /**
     * 规则
     */
    @SerializedName(value = "Rule", alternate = "rule")
    private String Rule;

    /**
     * 规则描述
     */
    @SerializedName(value = "RuleDescription", alternate = "ruleDescription")
    private String RuleDescription;

    /**
     * 标题
     */
    private String showTitle;

    /**
     * 状态
     * 1: 抢光了
     * 2: 去领取
     * 3: 去使用
     * 4: 已领取
     * 5：自动领取
     * 6：查看购物车
     * 7: 已领取（不可使用）
     * 8：不可领取按钮置灰
     */
    private int statusType;

    /**
     * notAvailableReason is unannotated, so it binds only to the exact key notAvailableReason;
     * isShowReason is a separate flag and is not derived from whether this string is set.
     */
    private String notAvailableReason;

    private String canUseCouponProductMoney;

    private String copywriting;

    private String totalMoney;

    private int style;

    private String amountAreaHeadDisplay;

    /**
     * Under Gson's default naming the JSON key for this flag is isAutoTake, while the bean
     * accessors are isAutoTake() and setAutoTake(). The same split between field name and accessor
     * names holds for isExpand, isShowReason, isDescOpened and isRuleDescriptionOpened.
     */
    private boolean isAutoTake;

    /**
     * 按钮文案
     */
    private String buttonText;

    private boolean isExpand;

    private boolean isShowReason;

    private int productSize;

    private String promotionCeilingDesc;

    /**
     * 据说是对应 PromtionName
     */
    @SerializedName("promtionBaoYangName")
    private String promtionBaoYangName;

    /**
     * validEndDate is separate from ValiEndDate. The annotated ValiEndDate reads ValiEndDate or
     * valiEndDate, while this field binds only to validEndDate, so which of the two a payload
     * fills depends on its spelling.
     */
    private String validEndDate;

    private String promtionThreshold;

    private boolean isDescOpened;
    /**
     * 规则说明展开状态
     */
    private boolean isRuleDescriptionOpened = false;

    public String getAmountAreaHeadDisplay() {
        return amountAreaHeadDisplay;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCanUseCouponProductMoney() {
        return canUseCouponProductMoney;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Discount is a double, unlike the string money fields such as Minmoney and totalMoney; an
     * absent key leaves it at 0.0.
     */
    public double getDiscount() {
        return Discount;
    }

    /**
     * Returns the id filled from whichever of its four accepted keys appeared. GetRuleID is a
     * separate field, read only from GetRuleID or getRuleID.
     */
    public String getGetRuleGUID() {
        return GetRuleGUID;
    }

    public String getGetRuleID() {
        return GetRuleID;
    }

    public String getLabelName() {
        return LabelName;
    }

    public String getMinmoney() {
        return Minmoney;
    }

    public String getNotAvailableReason() {
        return notAvailableReason;
    }

    public int getProductSize() {
        return productSize;
    }

    public String getPromotionCeilingDesc() {
        return promotionCeilingDesc;
    }

    /**
     * When the key is absent from the JSON, PromotionType stays 0, which is neither of the two
     * values listed on the field.
     */
    public int getPromotionType() {
        return PromotionType;
    }

    public String getPromtionBaoYangName() {
        return promtionBaoYangName;
    }

    /**
     * PromtionName is filled from PromtionName, promtionName or couponTitle. promtionBaoYangName
     * is read separately and nothing here merges the two, so code that wants a single title must
     * pick between them.
     */
    public String getPromtionName() {
        return PromtionName;
    }

    public String getPromtionThreshold() {
        return promtionThreshold;
    }

    public String getRule() {
        return Rule;
    }

    public String getRuleDescription() {
        return RuleDescription;
    }

    public String getShowTitle() {
        return showTitle;
    }

    /**
     * statusType is unannotated, so it is read from the key statusType if that key is present;
     * otherwise it stays 0, which is outside the listed states 1 to 8.
     */
    public int getStatusType() {
        return statusType;
    }

    public int getStyle() {
        return style;
    }

    public String getTerm() {
        return Term;
    }

    public String getTime() {
        return Time;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getValiEndDate() {
        return ValiEndDate;
    }

    public String getValiStartDate() {
        return ValiStartDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public boolean isAutoTake() {
        return isAutoTake;
    }

    public boolean isChoose() {
        return choose;
    }

    public boolean isDescOpened() {
        return isDescOpened;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Backed by IsGet, which is read from IsGet or isGet; its accessor pair is isGet() and
     * setGet(boolean).
     */
    public boolean isGet() {
        return IsGet;
    }

    /**
     * The field is explicitly set to false, which matches the primitive default, so a freshly
     * built bean starts with the rule description closed.
     */
    public boolean isRuleDescriptionOpened() {
        return isRuleDescriptionOpened;
    }

    public boolean isShowReason() {
        return isShowReason;
    }

    public void setAmountAreaHeadDisplay(String amountAreaHeadDisplay) {
        this.amountAreaHeadDisplay = amountAreaHeadDisplay;
    }

    public void setAutoTake(boolean autoTake) {
        isAutoTake = autoTake;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCanUseCouponProductMoney(String canUseCouponProductMoney) {
        this.canUseCouponProductMoney = canUseCouponProductMoney;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDescOpened(boolean descOpened) {
        isDescOpened = descOpened;
    }

    /**
     * The setters for the capitalised fields assign without this., which works because each field
     * name differs in case from its parameter.
     */
    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGet(boolean get) {
        IsGet = get;
    }

    public void setGetRuleGUID(String getRuleGUID) {
        GetRuleGUID = getRuleGUID;
    }

    public void setGetRuleID(String getRuleID) {
        GetRuleID = getRuleID;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public void setMinmoney(String minmoney) {
        Minmoney = minmoney;
    }

    public void setNotAvailableReason(String notAvailableReason) {
        this.notAvailableReason = notAvailableReason;
    }

    public void setProductSize(int productSize) {
        this.productSize = productSize;
    }

    public void setPromotionCeilingDesc(String promotionCeilingDesc) {
        this.promotionCeilingDesc = promotionCeilingDesc;
    }

    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    public void setPromtionBaoYangName(String promtionBaoYangName) {
        this.promtionBaoYangName = promtionBaoYangName;
    }

    public void setPromtionName(String promtionName) {
        PromtionName = promtionName;
    }

    public void setPromtionThreshold(String promtionThreshold) {
        this.promtionThreshold = promtionThreshold;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public void setRuleDescription(String ruleDescription) {
        RuleDescription = ruleDescription;
    }

    public void setRuleDescriptionOpened(boolean ruleDescriptionOpened) {
        isRuleDescriptionOpened = ruleDescriptionOpened;
    }

    public void setShowReason(boolean showReason) {
        isShowReason = showReason;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setValiEndDate(String valiEndDate) {
        ValiEndDate = valiEndDate;
    }

    public void setValiStartDate(String valiStartDate) {
        ValiStartDate = valiStartDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }
}
