package cn.DorteMex.Activity.OrderCenterCore.fragment.module.bean;

import java.io.Serializable;

/**
 * Order state the order success page receives from its RN module: the state code (e.g.
 * "PaySuccess"), its text and icon.
 * JSON keys follow the neighbours' style (field names; not given in the tree).
 */
public class OrderStatusBean implements Serializable {

    private String orderStatus;
    private String orderStatusDesc;
    private String orderStatusIconUrl;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderStatusIconUrl() {
        return orderStatusIconUrl;
    }

    public void setOrderStatusIconUrl(String orderStatusIconUrl) {
        this.orderStatusIconUrl = orderStatusIconUrl;
    }
}
