/*
 * Holds the points-deduction option shown while confirming an order. The first seven fields are
 * read by Gson, each under a primary key plus one alternate that often differs in more than case.
 * The last four fields have no annotation, so they map by field name, and toString leaves them
 * out.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeductionAmountData implements Serializable {

    /**
     * Amount and integral are strings, so they are kept exactly as sent and any arithmetic on them
     * needs parsing first.
     */
    @SerializedName(value = "amount", alternate = "Amount")
    private String amount;// '抵扣金额',
    @SerializedName(value = "integral", alternate = "Integral")
    private String integral;// '抵扣积分',
    /**
     * Filled from "isIntegralAvailable" or "IntegralValidity" and exposed through
     * isIntegralValidity.
     */
    @SerializedName(value = "isIntegralAvailable", alternate = "IntegralValidity")
    private boolean integralValidity;// '是否可用',
    /**
     * The JSON keys put "min" before "Avail", while the field and its accessors use
     * availMinIntegral.
     */
    @SerializedName(value = "minAvailIntegral", alternate = "MinAvailIntegral")
    private String availMinIntegral;// '可用Tip提示信息',
    /**
     * Read from "copywriting" or "Title" and written back as "copywriting".
     */
    @SerializedName(value = "copywriting", alternate = "Title")
    private String title;// '标题',
    /**
     * Read from "isDefaultUse" or "DefaultUse"; false when neither key is present.
     */
    @SerializedName(value = "isDefaultUse", alternate = "DefaultUse")
    private boolean defaultUse;// '是否默认选中',
    @SerializedName(value = "description", alternate = "Description")
    private String description;// 描述信息
    /**
     * Without annotations these four fields serialise under their field names, such as
     * "isShowIntegral", and toString does not print them.
     */
    private boolean isShowIntegral;
    private String integralCount;// 抵扣积分数量
    private String deductionAmount;// 抵扣金额
    private boolean useIntegral;// 是否使用积分

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAvailMinIntegral() {
        return availMinIntegral;
    }

    public void setAvailMinIntegral(String availMinIntegral) {
        this.availMinIntegral = availMinIntegral;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDefaultUse() {
        return defaultUse;
    }

    public void setDefaultUse(boolean defaultUse) {
        this.defaultUse = defaultUse;
    }

    public boolean isShowIntegral() {
        return isShowIntegral;
    }

    public void setShowIntegral(boolean showIntegral) {
        isShowIntegral = showIntegral;
    }

    public boolean isIntegralValidity() {
        return integralValidity;
    }

    public void setIntegralValidity(boolean integralValidity) {
        this.integralValidity = integralValidity;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public boolean isUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "DeductionAmountData{" +
                "amount='" + amount + '\'' +
                ", integral='" + integral + '\'' +
                ", integralValidity=" + integralValidity +
                ", availMinIntegral='" + availMinIntegral + '\'' +
                ", title='" + title + '\'' +
                ", defaultUse=" + defaultUse +
                ", description='" + description + '\'' +
                '}';
    }
}
