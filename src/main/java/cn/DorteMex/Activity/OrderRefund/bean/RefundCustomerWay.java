package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * One way a refund is paid back (e.g. to the original account or as a coupon) and the amount
 * refunded that way.
 * JSON keys follow the neighbours' style (field names; not given in the tree).
 */
public class RefundCustomerWay implements Serializable {

    private String refundWayText;
    private double actualRefundPrice;

    public String getRefundWayText() {
        return refundWayText;
    }

    public void setRefundWayText(String refundWayText) {
        this.refundWayText = refundWayText;
    }

    public double getActualRefundPrice() {
        return actualRefundPrice;
    }

    public void setActualRefundPrice(double actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }
}
