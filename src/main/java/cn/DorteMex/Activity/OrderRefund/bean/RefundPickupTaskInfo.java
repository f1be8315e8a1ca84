/*
 * Records a booked pickup task for a refund: its id, status, courier, booking slot, both
 * addresses, a fee and a boolean flag. Gson fills the public fields from JSON. The getters and
 * setters are plain pass-throughs with no defaults, so absent keys leave strings and addresses
 * null and numbers at 0 or false.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefundPickupTaskInfo implements Serializable {
    @SerializedName("taskId")
    public String taskId;
    /**
     * Integer status code stored as sent, with the separate pickupStatusText key beside it;
     * setting one does not update the other.
     */
    @SerializedName("pickupStatus")
    public int pickupStatus;
    @SerializedName("pickupStatusText")
    public String pickupStatusText;
    @SerializedName("express")
    public String express;
    @SerializedName("expressTel")
    public String expressTel;
    @SerializedName("bookDate")
    public String bookDate;
    @SerializedName("bookTimeRange")
    public String bookTimeRange;

    /**
     * The Java field names carry a booking prefix, but the JSON keys are senderAddress and
     * receiverAddress, the same keys RefundPickupApplyInfo uses. Unlike that class, these getters
     * return null when the address is absent.
     */
    @SerializedName("senderAddress")
    public RefundAddress bookingSenderAddress;
    @SerializedName("receiverAddress")
    public RefundAddress bookingReceiverAddress;
    /**
     * Fee held as a double and read as sent; no rounding is applied here.
     */
    @SerializedName("deliveryFee")
    public double deliveryFee;
    @SerializedName("tuHuPaid")
    public boolean tuHuPaid;

    public String getBookDate() {
        return bookDate;
    }

    public String getBookTimeRange() {
        return bookTimeRange;
    }

    public RefundAddress getBookingReceiverAddress() {
        return bookingReceiverAddress;
    }

    public RefundAddress getBookingSenderAddress() {
        return bookingSenderAddress;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public String getExpress() {
        return express;
    }

    public String getExpressTel() {
        return expressTel;
    }

    public int getPickupStatus() {
        return pickupStatus;
    }

    public String getPickupStatusText() {
        return pickupStatusText;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isTuHuPaid() {
        return tuHuPaid;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public void setBookTimeRange(String bookTimeRange) {
        this.bookTimeRange = bookTimeRange;
    }

    public void setBookingReceiverAddress(RefundAddress bookingReceiverAddress) {
        this.bookingReceiverAddress = bookingReceiverAddress;
    }

    public void setBookingSenderAddress(RefundAddress bookingSenderAddress) {
        this.bookingSenderAddress = bookingSenderAddress;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpressTel(String expressTel) {
        this.expressTel = expressTel;
    }

    public void setPickupStatus(int pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public void setPickupStatusText(String pickupStatusText) {
        this.pickupStatusText = pickupStatusText;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTuHuPaid(boolean tuHuPaid) {
        this.tuHuPaid = tuHuPaid;
    }
}
