/*
 * Carries the pickup options offered for a refund, read by Gson into public fields. Several
 * getters replace missing values with empty defaults so display code can call them without null
 * checks, while the setters store exactly what they receive, including null. The defaults are
 * built on each call and are never written back to the fields.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundPickupApplyInfo implements Serializable {
    @SerializedName("supportPickup")
    public boolean supportPickup;
    @SerializedName("expectedWeight")
    public String expectedWeight;
    @SerializedName("expectedDeliveryFee")
    public double expectedDeliveryFee;
    /**
     * The field name undertake differs from its JSON key, so isUndertake and setUndertake read and
     * write the value of that key.
     */
    @SerializedName("tuHuPaid")
    public boolean undertake;
    @SerializedName("paymentMethodName")
    public String paymentMethodName;
    @SerializedName("senderAddress")
    public RefundAddress senderAddress;
    @SerializedName("receiverAddress")
    public RefundAddress receiverAddress;
    @SerializedName("bookingTimeInfos")
    public List<RefundBookingTime> refundBookingTimeList;

    /**
     * Returns a new empty ArrayList when the list is null or empty, so items added to that result
     * are lost. A non-empty list is returned by reference, so changes to it change this object.
     */
    public List<RefundBookingTime> getBookingTime() {
        return refundBookingTimeList == null || refundBookingTimeList.isEmpty() ? new ArrayList<>() : refundBookingTimeList;
    }

    public double getExpectedDeliveryFee() {
        return expectedDeliveryFee;
    }

    public String getExpectedWeight() {
        // Unlike getPaymentMethodName, which returns its field as is, this passes the weight
        // through TextUtil.nullToEmpty.
        return TextUtil.nullToEmpty(expectedWeight);
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public RefundAddress getReceiverAddress() {
        // A missing address yields a fresh RefundAddress on each call, so two calls return
        // different objects and values set on the result are not stored here.
        return receiverAddress == null ? new RefundAddress() : receiverAddress;
    }

    public RefundAddress getSenderAddress() {
        return senderAddress == null ? new RefundAddress() : senderAddress;
    }

    public boolean isSupportPickup() {
        return supportPickup;
    }

    public boolean isUndertake() {
        return undertake;
    }

    public void setBookingTime(List<RefundBookingTime> refundBookingTimeList) {
        this.refundBookingTimeList = refundBookingTimeList;
    }

    public void setExpectedDeliveryFee(double expectedDeliveryFee) {
        this.expectedDeliveryFee = expectedDeliveryFee;
    }

    public void setExpectedWeight(String expectedWeight) {
        this.expectedWeight = expectedWeight;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public void setReceiverAddress(RefundAddress receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setSenderAddress(RefundAddress senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSupportPickup(boolean supportPickup) {
        this.supportPickup = supportPickup;
    }

    public void setUndertake(boolean undertake) {
        this.undertake = undertake;
    }

    @Override
    public String toString() {
        return "RefundPickupTaskApplyInfo{" +
                "supportPickup=" + supportPickup +
                ", expectedWeight=" + expectedWeight +
                ", expectedDeliveryFee=" + expectedDeliveryFee +
                ", undertake=" + undertake +
                ", paymentMethodName='" + paymentMethodName + '\'' +
                ", senderAddress=" + senderAddress +
                ", receiverAddress=" + receiverAddress +
                ", bookingTime=" + refundBookingTimeList +
                '}';
    }
}
