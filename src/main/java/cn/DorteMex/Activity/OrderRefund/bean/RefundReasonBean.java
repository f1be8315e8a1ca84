/*
 * Holds one selectable refund reason: its id and text, a checked flag toggled through setChecked,
 * and an optional RefundRetentionFunctionBean attached to the reason. No field has
 * @SerializedName, so any Gson mapping with default naming uses the Java field names, and
 * retention stays null when its key is absent.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

public class RefundReasonBean implements Serializable {
    private String refundReasonDesc;
    private int refundReasonId;
    private boolean isChecked;
    private RefundRetentionFunctionBean retention;

    public String getRefundReasonDesc() {
        return refundReasonDesc;
    }

    public int getRefundReasonId() {
        return refundReasonId;
    }

    public RefundRetentionFunctionBean getRetention() {
        return retention;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setRefundReasonDesc(String refundReasonDesc) {
        this.refundReasonDesc = refundReasonDesc;
    }

    public void setRefundReasonId(int refundReasonId) {
        this.refundReasonId = refundReasonId;
    }

    public void setRetention(RefundRetentionFunctionBean retention) {
        this.retention = retention;
    }
}
