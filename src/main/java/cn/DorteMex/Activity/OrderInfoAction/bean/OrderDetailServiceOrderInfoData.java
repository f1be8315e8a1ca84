package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * A service order attached to an order product: its order id (opened on click), the service name
 * and the shop that performs it.
 */
public class OrderDetailServiceOrderInfoData implements Serializable {
    private String orderId;
    private String serviceName;
    private String shopName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
