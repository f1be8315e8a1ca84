package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Answer of a tire order placed from a store page: the created order id.
 */
public class StoreTireOrderData implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
