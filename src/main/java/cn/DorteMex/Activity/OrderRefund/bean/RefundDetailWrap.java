/*
 * Wraps one RefundDetailData under a response base type; Gson fills data from either the key data
 * or the key RefundDetailData.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;

import com.google.gson.annotations.SerializedName;

public class RefundDetailWrap extends ConfirmOrderBase {
    /**
     * If a response carries both keys, Gson keeps the value it reads last.
     */
    @SerializedName(value = "data", alternate = "RefundDetailData")
    public RefundDetailData data;

    public RefundDetailData getData() {
        return data;
    }

    public void setData(RefundDetailData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RefundDetailWrap{" +
                "data=" + data +
                '}';
    }
}
