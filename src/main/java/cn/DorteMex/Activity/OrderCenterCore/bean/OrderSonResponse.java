package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the order list request (/cl-order-site/orderList/getOrderList): Code and Message of
 * BaseBean and the page of orders under "data" (the key the cl-order-site answers use, as in
 * OrderConfirmCancelData).
 */
public class OrderSonResponse extends BaseBean {

    @SerializedName("data")
    private OrderSonData data;

    public OrderSonData getData() {
        return data;
    }

    public void setData(OrderSonData data) {
        this.data = data;
    }
}
