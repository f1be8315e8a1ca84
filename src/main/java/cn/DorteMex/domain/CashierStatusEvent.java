/*
 * Carries the outcome of a payment as a Serializable value. Every instance gets an order type and
 * an integer payment status, and the longer constructor also sets the payment way, an open status
 * and a message.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class CashierStatusEvent implements Serializable {
    private String orderType,openStatus,message,payWay;
    private int payStatus;

    /**
     * Leaves payWay, openStatus and message null, so code reading an event built here must handle
     * those getters returning null.
     */
    public CashierStatusEvent(String orderType, int payStatus) {
        this.orderType = orderType;
        this.payStatus = payStatus;
    }

    public CashierStatusEvent(String orderType, String payWay, int payStatus, String openStatus, String message) {
        this.orderType = orderType;
        this.payWay = payWay;
        this.payStatus = payStatus;
        this.openStatus = openStatus;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
