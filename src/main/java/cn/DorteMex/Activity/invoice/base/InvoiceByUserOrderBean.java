/*
 * Holds one order row from a per-user order list, with amount, time, ID and number kept as plain
 * strings and a selection flag. No value is parsed or checked here. Every string field starts as
 * null, and lean starts as false.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;

/**
 * @Description 根据用户ID获取订单列表-》订单信息对象
 */

public class InvoiceByUserOrderBean implements Serializable{
    /**
     * 订单总价
     */
    private String orderAmount;

    /**
     * 订单时间
     */
    private String orderDateTime;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 是否选中
     */
    private boolean lean;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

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

    /**
     * Returns the selection flag, which stays false until setLean(true) is called on this
     * instance.
     */
    public boolean isLean() {
        return lean;
    }

    public void setLean(boolean lean) {
        this.lean = lean;
    }
}
