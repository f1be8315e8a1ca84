/*
 * Holds the identifiers and price of a placed product order and a prompt text to show, as plain
 * strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * 描述：车品订单信息
 */
public class ChePinOrderInfo implements Serializable {
    private String orderId;
    private String orderNO;
    private String price;
    /**
     * Public as well as having accessors, so code can change it directly without going through
     * setPromptText.
     */
    public String promptText;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getPrice() {
        return price;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }
}
