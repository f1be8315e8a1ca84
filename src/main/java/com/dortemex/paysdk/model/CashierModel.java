/*
 * Holds the cashier home page reply: the request number and session id, the order, the page style,
 * the list of pay ways, a long amount named dikouAmount, a display string and the extras.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 内容描述：收银台首页返回
 */
public class CashierModel implements Serializable {

    /**
     * Request number of this cashier session; PayRequestModel has a field with the same name.
     */
    private String cashierReqNo;
    private String SESSIONID;
    private OrderInfoModel orderInfo;
    private CashierStyle style;
    /**
     * Returned by reference, so calling setChecked on an entry changes the entry that this model
     * holds.
     */
    private List<PayWayModel> payWayList;
    /**
     * A long, unlike the string amounts elsewhere in this package; it stays 0 when never set.
     */
    private long dikouAmount;
    private String display;
    /**
     * Cashier-level extras: the page to open after success (jumpUrl) and the AB result (abCodes).
     */
    private Exts exts;

    public String getCashierReqNo() {
        return cashierReqNo;
    }

    public long getDikouAmount() {
        return dikouAmount;
    }

    public String getDisplay() {
        return display;
    }

    public Exts getExts() {
        return exts;
    }

    public OrderInfoModel getOrderInfo() {
        return orderInfo;
    }

    public List<PayWayModel> getPayWayList() {
        return payWayList;
    }

    public String getSESSIONID() {
        return SESSIONID;
    }

    public CashierStyle getStyle() {
        return style;
    }

    public void setCashierReqNo(String cashierReqNo) {
        this.cashierReqNo = cashierReqNo;
    }

    public void setDikouAmount(long dikouAmount) {
        this.dikouAmount = dikouAmount;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setOrderInfo(OrderInfoModel orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayWayList(List<PayWayModel> payWayList) {
        this.payWayList = payWayList;
    }

    public void setSESSIONID(String SESSIONID) {
        this.SESSIONID = SESSIONID;
    }

    public void setStyle(CashierStyle style) {
        this.style = style;
    }
}
