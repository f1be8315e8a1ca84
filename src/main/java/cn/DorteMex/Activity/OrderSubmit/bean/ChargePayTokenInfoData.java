/*
 * Carries the result of creating a payment charge: the settlement and charge order numbers, the
 * order id, the amount due, a token for the charge and a cashier page address. It is a plain bean
 * whose values are stored and returned exactly as set, with no checks.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChargePayTokenInfoData implements Serializable {
    private String bizNo;////结算订单号
    private String cashierUrl;////收银台链接地址
    private String chargeOrderNo;////后台计费单号
    private String orderId;////订单id
    /**
     * The amount is a string, so any arithmetic needs parsing by the caller, and a null or
     * non-numeric value is not rejected here.
     */
    private String payAmount;////支付金额
    private String token;////计费订单token

    public String getBizNo() {
        return bizNo;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public String getChargeOrderNo() {
        return chargeOrderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getToken() {
        return token;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setCashierUrl(String cashierUrl) {
        this.cashierUrl = cashierUrl;
    }

    public void setChargeOrderNo(String chargeOrderNo) {
        this.chargeOrderNo = chargeOrderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
