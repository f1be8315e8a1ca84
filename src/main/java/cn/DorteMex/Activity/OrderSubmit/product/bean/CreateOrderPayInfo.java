/*
 * Holds the result of creating an order: the order number, the order id and a nested OrderInfo
 * with payment details, each read from one exact capitalised key.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderPayInfo extends BaseBean {
    @SerializedName(value = "OrderNO")
    private String OrderNO;
    @SerializedName(value = "OrderId")
    private String OrderId;
    /**
     * Gson builds the nested OrderInfo from "PayInfo"; it is null when the key is missing, and
     * getPayInfo does not guard against that.
     */
    @SerializedName(value = "PayInfo")
    private OrderInfo payInfo;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public OrderInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(OrderInfo payInfo) {
        this.payInfo = payInfo;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    @Override
    public String toString() {
        return "CreateOrderPayInfo{" +
                "OrderNO='" + OrderNO + '\'' +
                ", OrderId='" + OrderId + '\'' +
                ", payInfo=" + payInfo +
                '}';
    }
}
