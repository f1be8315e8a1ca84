/*
 * Holds one after-sale record as parsed by Gson. Each field is public and bound to a JSON key by
 * @SerializedName, and the getters and setters only read and write those same fields, so direct
 * field access and accessor calls are interchangeable. Nested lists carry the products, the
 * customer files and the express companies, and two RefundReturnInfoData fields are filled from
 * separate JSON keys. Keys missing from a response leave object fields null and numeric fields at
 * 0, so callers must check before using them.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole record can be written with Java serialization; any non-null
 * nested object must then be serializable too, or writing fails with NotSerializableException.
 */
public class RefundDetailData implements Serializable {
    @SerializedName("type")
    public String type;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("afterSaleId")
    public int afterSaleId;
    @SerializedName("status")
    public String status;
    @SerializedName("statusText")
    public String statusText;
    @SerializedName("reason")
    public String reason;
    @SerializedName("remark")
    public String remark;
    @SerializedName("rejectReason")
    public String rejectReason;
    @SerializedName("logisticsTips")
    public String logisticsTips;
    @SerializedName("files")
    public List<RefundCustomerFiles> filesList;
    @SerializedName("refundNum")
    public int refundNum;
    @SerializedName("refundAmount")
    public double refundAmount;
    @SerializedName("refundProductAmount")
    public double refundProductAmount;
    @SerializedName("refundShippingAmount")
    public double refundShippingAmount;
    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("installShopId")
    public int installShopId;
    @SerializedName("afterSaleTips")
    public String afterSaleTips;
    @SerializedName("buttonValue")
    public int buttonValue;
    @SerializedName("items")
    public List<RefundProductItem> itemList;
    @SerializedName("logistics")
    public List<RefundExpressCompany> logistics;

    /**
     * The field named refunInfo is bound to the key returnInfo, and the next field takes the key
     * refundInfo. Both have the same type, so a response may fill either, both or neither, and
     * each getter returns only its own field.
     */
    @SerializedName("returnInfo")
    public RefundReturnInfoData refunInfo;
    @SerializedName("refundInfo")
    public RefundReturnInfoData refundInfo;

    /**
     * Has no fallback, so it returns null when the response has no items key; callers that iterate
     * the result must guard against that.
     */
    public int getAfterSaleId() {
        return afterSaleId;
    }

    public String getAfterSaleTips() {
        return afterSaleTips;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getButtonValue() {
        return buttonValue;
    }

    public List<RefundCustomerFiles> getFilesList() {
        return filesList;
    }

    public int getInstallShopId() {
        return installShopId;
    }

    public List<RefundProductItem> getItemList() {
        return itemList;
    }

    public List<RefundExpressCompany> getLogistics() {
        return logistics;
    }

    public String getLogisticsTips() {
        return logisticsTips;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReason() {
        return reason;
    }

    public RefundReturnInfoData getRefunInfo() {
        return refunInfo;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public RefundReturnInfoData getRefundInfo() {
        return refundInfo;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public double getRefundProductAmount() {
        return refundProductAmount;
    }

    public double getRefundShippingAmount() {
        return refundShippingAmount;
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

    public String getStatusText() {
        return statusText;
    }

    public String getType() {
        return type;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public void setAfterSaleTips(String afterSaleTips) {
        this.afterSaleTips = afterSaleTips;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setButtonValue(int buttonValue) {
        this.buttonValue = buttonValue;
    }

    public void setFilesList(List<RefundCustomerFiles> filesList) {
        this.filesList = filesList;
    }

    public void setInstallShopId(int installShopId) {
        this.installShopId = installShopId;
    }

    public void setItemList(List<RefundProductItem> itemList) {
        this.itemList = itemList;
    }

    public void setLogistics(List<RefundExpressCompany> logistics) {
        this.logistics = logistics;
    }

    public void setLogisticsTips(String logisticsTips) {
        this.logisticsTips = logisticsTips;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefunInfo(RefundReturnInfoData refunInfo) {
        this.refunInfo = refunInfo;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundInfo(RefundReturnInfoData refundInfo) {
        this.refundInfo = refundInfo;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundProductAmount(double refundProductAmount) {
        this.refundProductAmount = refundProductAmount;
    }

    public void setRefundShippingAmount(double refundShippingAmount) {
        this.refundShippingAmount = refundShippingAmount;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a debug string from every field in a fixed order, quoting the strings. Null
        // fields print as null, and nested lists and info objects print through their own
        // toString, so the output grows with the item and file counts.
        return "RefundDetailData{" +
                "type='" + type + '\'' +
                ", orderId='" + orderId + '\'' +
                ", afterSaleId=" + afterSaleId +
                ", status='" + status + '\'' +
                ", statusText='" + statusText + '\'' +
                ", reason='" + reason + '\'' +
                ", remark='" + remark + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", refundNum=" + refundNum +
                ", refundAmount=" + refundAmount +
                ", refundProductAmount=" + refundProductAmount +
                ", refundShippingAmount=" + refundShippingAmount +
                ", applyTime='" + applyTime + '\'' +
                ", installShopId=" + installShopId +
                ", afterSaleTips='" + afterSaleTips + '\'' +
                ", logisticsTips='" + logisticsTips + '\'' +
                ", buttonValue=" + buttonValue +
                ", refundInfo=" + refundInfo +
                ", refunInfo=" + refunInfo +
                ", itemList=" + itemList +
                ", filesList=" + filesList +
                ", logistics=" + logistics +
                '}';
    }
}
