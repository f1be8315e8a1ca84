/*
 * Holds one product rule record bound from JSON. It has text fields for the description, rule,
 * label, promotion name and time, an int discount, a rule GUID string and the IsGet flag.
 */
package cn.DorteMex.domain.hubInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ProductRuleBean extends BaseBean {

    @SerializedName("Description")
    private String description;
    /**
     * An int, so a missing key gives 0, and a fractional value such as 8.5 makes Gson reject the
     * parse instead of rounding it.
     */
    @SerializedName("Discount")
    private int discount;
    /**
     * Both the field and its key are named getRuleGUID, so bean naming produces the getter
     * getGetRuleGUID().
     */
    @SerializedName("GetRuleGUID")
    private String getRuleGUID;
    /**
     * The field pairs with isGet() and setGet(boolean), and a missing key means false.
     */
    @SerializedName("IsGet")
    private boolean isGet;
    @SerializedName("LabelName")
    private String labelName;
    @SerializedName("PromtionName")
    private String promtionName;
    @SerializedName("Rule")
    private String rule;
    /**
     * Kept as text; the class does not parse it as a date or time.
     */
    @SerializedName("Time")
    private String time;

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public String getGetRuleGUID() {
        return getRuleGUID;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getPromtionName() {
        return promtionName;
    }

    public String getRule() {
        return rule;
    }

    public String getTime() {
        return time;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public void setGetRuleGUID(String getRuleGUID) {
        this.getRuleGUID = getRuleGUID;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setPromtionName(String promtionName) {
        this.promtionName = promtionName;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
