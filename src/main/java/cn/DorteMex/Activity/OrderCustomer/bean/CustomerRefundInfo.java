/*
 * Holds one refund record, with its amount, status and remark kept as plain strings that Gson
 * fills from the JSON keys RefoundMoney, Status and Remark, and is Serializable so whole instances
 * can go through Java serialization.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerRefundInfo implements Serializable {

    /**
     * RefoundMoney
     * Status
     * Remark 说明
     */

    @SerializedName("RefoundMoney")
    private String refoundMoney;
    /**
     * Gson matches the annotation string, not the field name, so renaming a field keeps the JSON
     * mapping.
     */
    @SerializedName("Status")
    private String status;
    @SerializedName("Remark")
    private String remark;

    public String getRefoundMoney() {
        return refoundMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public void setRefoundMoney(String refoundMoney) {
        this.refoundMoney = refoundMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Unset fields print as "null".
        return "CustomerRefundInfo{" +
                "refoundMoney=" + refoundMoney +
                ", status=" + status +
                ", remark=" + remark +
                '}';
    }
}
