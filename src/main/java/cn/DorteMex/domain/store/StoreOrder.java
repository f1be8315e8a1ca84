/*
 * Carries a store order's number, id and payment details, which Gson fills from the capitalized
 * JSON keys OrderNo, OrderId and PayInfo.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreOrder implements Serializable{

    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("OrderId")
    private String orderId;

    /**
     * The JSON key is PayInfo but the field is orderInfo, so renaming either one breaks the
     * mapping. Gson builds the nested OrderInfo from that key's value.
     */
    @SerializedName("PayInfo")
    private OrderInfo orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        // orderInfo is printed through OrderInfo's own toString, or as null when it is absent.
        return "StoreOrder{" +
                "orderNo='" + orderNo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderInfo=" + orderInfo +
                '}';
    }
}
