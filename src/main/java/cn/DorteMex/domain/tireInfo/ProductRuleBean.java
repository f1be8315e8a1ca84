/*
 * Models one promotion rule with its description, name, integer discount, IsGet flag, time, rule
 * text and label. It supports both Gson mapping through @SerializedName and the ListItem path,
 * where newObject makes a blank instance and praseFromJson fills it from a JsonHelper. Both paths
 * use identical key strings, including the spelling PromtionName, so a key must change in both
 * places at once.
 */
package cn.DorteMex.domain.tireInfo;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductRuleBean implements Serializable, ListItem {

    /**
     * The field's own name begins with get, so its getter is getGetRuleGUID and its setter is
     * setGetRuleGUID.
     */
    @SerializedName("GetRuleGUID")
    private String getRuleGUID;
    
    @SerializedName("Description")
    private String description;
    
    @SerializedName("PromtionName")
    private String promtionName;
    
    /**
     * A primitive int, so the discount holds whole numbers only and reads 0 when unset.
     */
    @SerializedName("Discount")
    private int discount;
    
    /**
     * The field isGet pairs with the accessors isGet() and setGet(); under Gson the key comes from
     * the annotation, IsGet, not from the field name.
     */
    @SerializedName("IsGet")
    private boolean isGet;
    
    @SerializedName("Time")
    private String time;
    
    @SerializedName("Rule")
    private String rule;
    
    @SerializedName("LabelName")
    private String labelName;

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

    @Override
    public ProductRuleBean newObject() {
        return new ProductRuleBean();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setGetRuleGUID(jsonHelper.getString("GetRuleGUID"));
        setDescription(jsonHelper.getString("Description"));
        setPromtionName(jsonHelper.getString("PromtionName"));
        setDiscount(jsonHelper.getInt("Discount"));
        setGet(jsonHelper.getBoolean("IsGet"));
        setTime(jsonHelper.getString("Time"));
        setRule(jsonHelper.getString("Rule"));
        setLabelName(jsonHelper.getString("LabelName"));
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

    @Override
    public String toString() {
        return "ProductRuleBean{" +
                "getRuleGUID='" + getRuleGUID + '\'' +
                ", description='" + description + '\'' +
                ", promtionName='" + promtionName + '\'' +
                ", discount=" + discount +
                ", isGet=" + isGet +
                ", time='" + time + '\'' +
                ", rule='" + rule + '\'' +
                ", labelName='" + labelName + '\'' +
                '}';
    }
}
