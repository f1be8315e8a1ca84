/*
 * One complaint filed on an order, read by Gson from an element of OrderDetail's "TousuInfo"
 * array. It holds the complaint id, order id, status, remark, reject reason, two type strings,
 * subject, a return flag, a task type and a nested CustomerRefundProducts for the product
 * involved. Status and types are plain strings with no check here on which values are allowed.
 * toString prints every field and nests the product's own toString.
 */
package cn.DorteMex.domain.saleService;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerRefundProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TousuInfoListModel implements Serializable{
    /**
     * Primitive int: a missing "TousuId" leaves 0, which cannot be told apart from a sent id of 0.
     */
    @SerializedName("TousuId")
    private int tousuId;
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("Status")
    private String status;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("RejectReason")
    private String rejectReason;
    @SerializedName("TousuType1")
    private String tousuType1;
    @SerializedName("TousuType2")
    private String tousuType2;
    @SerializedName("Subject")
    private String subject;
    /**
     * The accessors isReturnTousu() and setReturnTousu() form a bean property named returnTousu.
     * Gson reads the field directly by its annotated key "IsReturnTousu", so the accessor names
     * play no part in JSON mapping.
     */
    @SerializedName("IsReturnTousu")
    private boolean isReturnTousu;
    /**
     * This is the only key here in lowercase camel case; Gson matches keys case-sensitively, so a
     * JSON "TaskType" would leave this null.
     */
    @SerializedName("taskType")
    private String taskType;
    /**
     * Null when "ProductInfo" is absent or is JSON null.
     */
    @SerializedName("ProductInfo")
    private CustomerRefundProducts productInfo;

    public String getOrderId() {
        return orderId;
    }

    public CustomerRefundProducts getProductInfo() {
        return productInfo;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTaskType() {
        return taskType;
    }

    public int getTousuId() {
        return tousuId;
    }

    public String getTousuType1() {
        return tousuType1;
    }

    public String getTousuType2() {
        return tousuType2;
    }

    public boolean isReturnTousu() {
        return isReturnTousu;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductInfo(CustomerRefundProducts productInfo) {
        this.productInfo = productInfo;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTousu(boolean returnTousu) {
        isReturnTousu = returnTousu;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTousuId(int tousuId) {
        this.tousuId = tousuId;
    }

    public void setTousuType1(String tousuType1) {
        this.tousuType1 = tousuType1;
    }

    public void setTousuType2(String tousuType2) {
        this.tousuType2 = tousuType2;
    }

    @Override
    public String toString() {
        return "TousuInfoListModel{" +
                "tousuId=" + tousuId +
                ", orderId=" + orderId +
                ", status='" + status + '\'' +
                ", remark='" + remark + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", tousuType1='" + tousuType1 + '\'' +
                ", tousuType2='" + tousuType2 + '\'' +
                ", subject='" + subject + '\'' +
                ", isReturnTousu=" + isReturnTousu +
                ", taskType='" + taskType + '\'' +
                ", productInfo=" + productInfo +
                '}';
    }
}
