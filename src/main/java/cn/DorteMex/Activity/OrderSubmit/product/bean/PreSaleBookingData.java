/*
 * Bundles the scheduling data of a pre-sale order: a list of PreSaleBookingInfo date entries, one
 * PreSaleProtectInfo window, one PreSaleSendDateInfo, one ChePinPreDeliveryDateInfo and a
 * rule-page URL. Each part is parsed from either a lower-camel or a capitalised key and written
 * back under the lower-camel one. All fields are public as well as exposed through accessors.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreSaleBookingData extends BaseBean {
    /**
     * No field is initialised, so a missing bookingDateInfo leaves the list null rather than
     * empty; check for null before iterating.
     */
    @SerializedName(value = "bookingDateInfo", alternate = "BookingDateInfo")
    public List<PreSaleBookingInfo> preSaleBookingInfo;
    /**
     * The field is named preSaleProtectInfo, but its keys are protectDate and ProtectDate.
     */
    @SerializedName(value = "protectDate", alternate = "ProtectDate")
    public PreSaleProtectInfo preSaleProtectInfo;
    @SerializedName(value = "sendDateInfo", alternate = "SendDateInfo")
    public PreSaleSendDateInfo sendDateInfo;
    @SerializedName(value = "deliveryDateInfo", alternate = "DeliveryDateInfo")
    public ChePinPreDeliveryDateInfo deliveryDateInfo;
    @SerializedName(value = "activityRuleUrl", alternate = "ActivityRuleUrl")
    public String activityRuleUrl;

    public String getActivityRuleUrl() {
        return activityRuleUrl;
    }

    public ChePinPreDeliveryDateInfo getDeliveryDateInfo() {
        return deliveryDateInfo;
    }

    public List<PreSaleBookingInfo> getPreSaleBookingInfo() {
        return preSaleBookingInfo;
    }

    public PreSaleProtectInfo getPreSaleProtectInfo() {
        return preSaleProtectInfo;
    }

    public PreSaleSendDateInfo getSendDateInfo() {
        return sendDateInfo;
    }

    public void setActivityRuleUrl(String activityRuleUrl) {
        this.activityRuleUrl = activityRuleUrl;
    }

    public void setDeliveryDateInfo(ChePinPreDeliveryDateInfo deliveryDateInfo) {
        this.deliveryDateInfo = deliveryDateInfo;
    }

    public void setPreSaleBookingInfo(List<PreSaleBookingInfo> preSaleBookingInfo) {
        this.preSaleBookingInfo = preSaleBookingInfo;
    }

    public void setPreSaleProtectInfo(PreSaleProtectInfo preSaleProtectInfo) {
        this.preSaleProtectInfo = preSaleProtectInfo;
    }

    public void setSendDateInfo(PreSaleSendDateInfo sendDateInfo) {
        this.sendDateInfo = sendDateInfo;
    }

    /**
     * The list part prints each PreSaleBookingInfo through that class's own toString, so each
     * entry shows its Date and DataStr.
     */
    @Override
    public String toString() {
        return "PreSaleBookingData{" +
                "preSaleBookingInfo=" + preSaleBookingInfo +
                ", preSaleProtectInfo=" + preSaleProtectInfo +
                ", sendDateInfo=" + sendDateInfo +
                ", deliveryDateInfo=" + deliveryDateInfo +
                ", activityRuleUrl='" + activityRuleUrl + '\'' +
                '}';
    }
}
