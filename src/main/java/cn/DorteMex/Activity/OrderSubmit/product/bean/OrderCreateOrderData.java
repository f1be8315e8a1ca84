/*
 * Holds the result of creating an order: a single OrderInfo parsed from payInfo, payinfo, Payinfo
 * or PayInfo and written back as payInfo; any other casing of the key leaves it null.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderCreateOrderData extends BaseBean {

    @SerializedName(value = "payInfo", alternate = {"payinfo", "Payinfo", "PayInfo"})
    private OrderInfo PayInfo;

    public OrderInfo getPayInfo() {
        return PayInfo;
    }

    public void setPayInfo(OrderInfo payInfo) {
        PayInfo = payInfo;
    }

    @Override
    public String toString() {
        return "OrderCreateOrderData{" +
                "PayInfo=" + PayInfo +
                '}';
    }
}
