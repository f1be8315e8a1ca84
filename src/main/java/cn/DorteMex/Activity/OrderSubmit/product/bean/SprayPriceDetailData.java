/*
 * Carries the three price totals of a spray-paint order as strings, kept as the text received.
 * Callers must parse them before doing any arithmetic, and a missing key makes the getter return
 * null.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import java.io.Serializable;

/**
 * 汽车漆订单价格详情
 */
public class SprayPriceDetailData implements Serializable {

    //折扣金额
    private String discountTotalAmount;
    //实际支付金额
    private String payableAmount;
    //产品金额
    private String productTotalAmount;


    /**
     * Since none of the fields is annotated, each field name is also its JSON key.
     */
    public String getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getProductTotalAmount() {
        return productTotalAmount;
    }

    public void setDiscountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setProductTotalAmount(String productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

}
