package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * Result of creating an order from an order detail (such as a stored-tire order): the new order's
 * id and number, and its payment result with the amount to pay.
 */
public class CreateOrderSuccessBean implements Serializable {

    private String orderId;
    private String orderNo;
    private PaymentResultInfo paymentResultInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PaymentResultInfo getPaymentResultInfo() {
        return paymentResultInfo;
    }

    public void setPaymentResultInfo(PaymentResultInfo paymentResultInfo) {
        this.paymentResultInfo = paymentResultInfo;
    }

    /** The amount the new order still has to be paid; greater than 0 means payment is needed. */
    public static class PaymentResultInfo implements Serializable {

        private String orderPrice;

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }
    }
}
