/*
 * Holds the points balance and deduction state for order confirmation: the maximum deductible
 * amount, the minimum usable points, the user's total, whether the points are valid and whether
 * they are applied, plus a display title and description. Gson fills the public fields from lower-
 * or upper-case keys.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 积分信息
 */
public class ConfirmIntegral implements Serializable {

    /**
     * 积分金额(积分上限抵扣金额)
     */
    @SerializedName(value = "amount", alternate = "Amount")
    public double amount;
    /**
     * 最小可使用积分数
     */
    @SerializedName(value = "minAvailIntegral", alternate = "MinAvailIntegral")
    public double minAvailIntegral;
    /**
     * 积分标题:	积分抵扣
     */
    @SerializedName(value = "title", alternate = "Title")
    public String title;
    /**
     * 描述(积分说明)
     * 10%的积分可抵扣商品金额
     * 已减100元
     */
    @SerializedName(value = "description", alternate = "Description")
    public String description;
    /**
     * 积分是否有效
     */
    @SerializedName(value = "integralValidity", alternate = "IntegralValidity")
    public boolean integralValidity;
    /**
     * 用户积分总数
     */
    @SerializedName(value = "integralNum", alternate = "IntegralNum")
    public double integralNum;
    /**
     * 是否使用积分
     */
    @SerializedName(value = "useIntegral", alternate = "UseIntegral")
    public boolean useIntegral;

    /**
     * amount is the upper limit of money that the points can deduct, not the points count, which
     * is integralNum.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * description is a display string, like the field comment's example of an amount already
     * deducted; it is returned raw and may be null.
     */
    public String getDescription() {
        return description;
    }

    public double getIntegralNum() {
        return integralNum;
    }

    public double getMinAvailIntegral() {
        return minAvailIntegral;
    }

    public String getTitle() {
        return title;
    }

    /**
     * integralValidity and useIntegral are separate flags, and both default to false when their
     * keys are missing.
     */
    public boolean isIntegralValidity() {
        return integralValidity;
    }

    public boolean isUseIntegral() {
        return useIntegral;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIntegralNum(double integralNum) {
        this.integralNum = integralNum;
    }

    public void setIntegralValidity(boolean integralValidity) {
        this.integralValidity = integralValidity;
    }

    public void setMinAvailIntegral(double minAvailIntegral) {
        this.minAvailIntegral = minAvailIntegral;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    @Override
    public String toString() {
        return "ConfirmIntegral{" +
                "amount=" + amount +
                ", minAvailIntegral=" + minAvailIntegral +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", integralValidity=" + integralValidity +
                ", integralNum=" + integralNum +
                ", useIntegral=" + useIntegral +
                '}';
    }

    /**
     * The overloads taking int widen the value into the double field; an int argument such as 500
     * picks this overload and stores 500.0, while a double argument picks setIntegralNum(double).
     */
    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * The same widening applies to the minimum usable points; Gson writes fields directly, so
     * neither overload takes part in parsing.
     */
    public void setMinAvailIntegral(int minAvailIntegral) {
        this.minAvailIntegral = minAvailIntegral;
    }
}
