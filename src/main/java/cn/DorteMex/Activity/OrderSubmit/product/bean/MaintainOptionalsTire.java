/*
 * Maps one tire option result as a status string, a single FirmOrderDataItem read from the key
 * Data, and a delivery fee, each exposed through plain getters and setters.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MaintainOptionalsTire extends BaseBean {

    @SerializedName("Status")
    public String status;
    @SerializedName("Data")
    public FirmOrderDataItem orderDataItem;

    /**
     * A primitive double, so a response without TireDeliveryFee leaves 0.0, which cannot be told
     * apart from a fee sent as zero.
     */
    @SerializedName("TireDeliveryFee")
    public double tireDeliveryFee;

    public FirmOrderDataItem getOrderDataItem() {
        return orderDataItem;
    }

    public String getStatus() {
        return status;
    }

    public double getTireDeliveryFee() {
        return tireDeliveryFee;
    }

    public void setOrderDataItem(FirmOrderDataItem orderDataItem) {
        this.orderDataItem = orderDataItem;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTireDeliveryFee(double tireDeliveryFee) {
        this.tireDeliveryFee = tireDeliveryFee;
    }

    @Override
    public String toString() {
        // The fee is printed inside single quotes like the strings, so 12.5 shows as
        // tireDeliveryFee='12.5'.
        return "MaintainOptionalsTire{" +
                "status='" + status + '\'' +
                ", orderDataItem=" + orderDataItem +
                ", tireDeliveryFee='" + tireDeliveryFee + '\'' +
                '}';
    }
}
