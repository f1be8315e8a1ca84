/*
 * Maps a refund or return record from JSON through Gson's @SerializedName annotations: amounts,
 * counts, status code and text, product items, refund detail entries, pickup task, return way and
 * address, and logs. There is no logic beyond getters, setters and toString, so every value is
 * exactly what the payload carried. Keys absent from the payload leave numbers at 0 and objects,
 * strings and lists at null, so callers must check before use. Java serialization of it succeeds
 * only if every non-null nested object is Serializable too.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RefundReturnInfoData implements Serializable {

    /**
     * Without an annotation, Gson binds this field to the JSON key of the same name, carInfo; the
     * same holds for returnCodeInfo, logs, itemList and nationalSuppleOrderTip, so renaming any of
     * these fields changes which key is read.
     */
    private CarInfo carInfo;

    /**
     * The JSON key and the field name differ here, as they do for items and returnAddress below,
     * so the annotation string, not the field name, must match the payload.
     */
    @SerializedName("refundDetails")
    public List<RefundCustomerWay> refundDetailsList;

    @SerializedName("pickupTaskInfo")
    public RefundPickupTaskInfo pickupTaskInfo;

    private ReturnCodeInfo returnCodeInfo;

    /**
     * Defaults to 0 when the payload omits buttonValue, so a real 0 cannot be told apart from a
     * missing key.
     */
    @SerializedName("buttonValue")
    public int buttonValue;

    @SerializedName("refundNum")
    public int refundNum;

    @SerializedName("refundAmount")
    public double refundAmount;

    @SerializedName("items")
    public List<RefundProductItem> ProductItemList;

    @SerializedName("refundId")
    public int refundId;

    @SerializedName("refundStatus")
    public String refundStatus;

    /**
     * Filled from either refundStatusText or returnStatusText; if both keys appear, Gson keeps
     * whichever it reads last.
     */
    @SerializedName(value = "refundStatusText", alternate = "returnStatusText")
    public String refundStatusText;

    @SerializedName("actualRefundAmount")
    public double actualRefundAmount;

    private List<RefundLogItemInfo> logs;

    @SerializedName("returnWay")
    public String returnWay;

    @SerializedName("returnAddress")
    public RefundAddress address;

    private List<RefundCustomerItemListData> itemList;

    private String nationalSuppleOrderTip;

    public double getActualRefundAmount() {
        return actualRefundAmount;
    }

    public RefundAddress getAddress() {
        return address;
    }

    public int getButtonValue() {
        return buttonValue;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public List<RefundCustomerItemListData> getItemList() {
        return itemList;
    }

    public List<RefundLogItemInfo> getLogs() {
        return logs;
    }

    public String getNationalSuppleOrderTip() {
        return nationalSuppleOrderTip;
    }

    public RefundPickupTaskInfo getPickupTaskInfo() {
        return pickupTaskInfo;
    }

    public List<RefundProductItem> getProductItemList() {
        return ProductItemList;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public List<RefundCustomerWay> getRefundDetailsList() {
        return refundDetailsList;
    }

    public int getRefundId() {
        return refundId;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusText() {
        return refundStatusText;
    }

    public ReturnCodeInfo getReturnCodeInfo() {
        return returnCodeInfo;
    }

    public String getReturnWay() {
        return returnWay;
    }

    public void setActualRefundAmount(double actualRefundAmount) {
        this.actualRefundAmount = actualRefundAmount;
    }

    public void setAddress(RefundAddress address) {
        this.address = address;
    }

    public void setButtonValue(int buttonValue) {
        this.buttonValue = buttonValue;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setItemList(List<RefundCustomerItemListData> itemList) {
        this.itemList = itemList;
    }

    public void setLogs(List<RefundLogItemInfo> logs) {
        this.logs = logs;
    }

    public void setNationalSuppleOrderTip(String nationalSuppleOrderTip) {
        this.nationalSuppleOrderTip = nationalSuppleOrderTip;
    }

    public void setPickupTaskInfo(RefundPickupTaskInfo pickupTaskInfo) {
        this.pickupTaskInfo = pickupTaskInfo;
    }

    public void setProductItemList(List<RefundProductItem> productItemList) {
        ProductItemList = productItemList;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundDetailsList(List<RefundCustomerWay> refundDetailsList) {
        this.refundDetailsList = refundDetailsList;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusText(String refundStatusText) {
        this.refundStatusText = refundStatusText;
    }

    public void setReturnCodeInfo(ReturnCodeInfo returnCodeInfo) {
        this.returnCodeInfo = returnCodeInfo;
    }

    public void setReturnWay(String returnWay) {
        this.returnWay = returnWay;
    }

    /**
     * Lists only the annotated fields; carInfo, returnCodeInfo, logs, itemList and
     * nationalSuppleOrderTip are left out, and nested lists and objects print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "RefundReturnInfoData{" +
                "buttonValue=" + buttonValue +
                ", refundNum=" + refundNum +
                ", refundAmount=" + refundAmount +
                ", ProductItemList=" + ProductItemList +
                ", refundId=" + refundId +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundStatusText='" + refundStatusText + '\'' +
                ", actualRefundAmount=" + actualRefundAmount +
                ", refundDetailsList=" + refundDetailsList +
                ", pickupTaskInfo=" + pickupTaskInfo +
                ", returnWay='" + returnWay + '\'' +
                ", address=" + address +
                '}';
    }
}
