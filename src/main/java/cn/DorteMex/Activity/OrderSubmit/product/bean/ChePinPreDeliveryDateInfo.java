/*
 * Serializable pair of delivery date strings read from "DeliveryDate" and "DeliveryDateStr". Both
 * are kept exactly as received, with no parsing or formatting here.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChePinPreDeliveryDateInfo implements Serializable {

    @SerializedName("DeliveryDate")
    private String deliveryDate;
    @SerializedName("DeliveryDateStr")
    private String deliveryDateStr;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryDateStr() {
        return deliveryDateStr;
    }

    public void setDeliveryDateStr(String deliveryDateStr) {
        this.deliveryDateStr = deliveryDateStr;
    }

    @Override
    public String toString() {
        return "ChePinPreDeliveryDateInfo{" +
                "deliveryDate='" + deliveryDate + '\'' +
                ", deliveryDateStr='" + deliveryDateStr + '\'' +
                '}';
    }
}
