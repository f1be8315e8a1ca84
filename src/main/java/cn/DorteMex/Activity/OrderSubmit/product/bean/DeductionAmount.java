/*
 * Unwraps the "Data" object of a deduction response into DeductionAmountData, leaving it null when
 * absent; other response fields come from BaseBean.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class DeductionAmount extends BaseBean {

    @SerializedName(value = "Data")
    private DeductionAmountData deductionAmountData;


    public DeductionAmountData getDeductionAmountData() {
        return deductionAmountData;
    }

    public void setDeductionAmountData(DeductionAmountData deductionAmountData) {
        this.deductionAmountData = deductionAmountData;
    }

    @Override
    public String toString() {
        return "DeductionAmount{" +
                "deductionAmountData=" + deductionAmountData +
                '}';
    }
}
