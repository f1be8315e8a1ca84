package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * The delivery type of an order.
 */
public class DeliveryInfoData implements Serializable {
    private String deliveryTypeName;

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }
}
