/*
 * Holds one ExtendInfo entry: the orderListId string of an order line and the
 * OrderListExtendServices read from its Services key. Gson fills both fields; the getters return
 * them as stored, so a missing key gives null and the list is shared, not copied.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListExtendInfo extends BaseBean {

    @SerializedName("OrderListId")
    private String orderListId;

    @SerializedName("Services")
    private List<OrderListExtendServices> services;

    public String getOrderListId() {
        return orderListId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public List<OrderListExtendServices> getServices() {
        return services;
    }

    public void setServices(List<OrderListExtendServices> services) {
        this.services = services;
    }

    @Override
    public String toString() {
        return "OrderListExtendInfo{" +
                "orderListId=" + orderListId +
                ", services=" + services +
                '}';
    }
}
