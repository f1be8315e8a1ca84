/*
 * Wraps the order success payload in one field named data, which stays null until set or filled.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * 支付成功返回模型
 */
public class OrderInfoSuccessData implements Serializable {

    private OrderInfoSuccessDao data;

    public OrderInfoSuccessDao getData() {
        return data;
    }

    public void setData(OrderInfoSuccessDao data) {
        this.data = data;
    }
}
