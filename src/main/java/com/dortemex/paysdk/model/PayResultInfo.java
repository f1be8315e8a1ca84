package com.dortemex.paysdk.model;

/**
 * 内容描述：支付返回信息
 */
public class PayResultInfo {
    /**
     * All values are raw strings with no check on what they contain.
     */
    String resultStatus;
    String resultDesc;
    String payWay;
    /**
     * Package-private fields, so classes in the same package can read them directly.
     */
    String orderId;
    String resultMessage;
    /**
     * Open status of a pay method that needs authorising first (credit pay, pay score):
     * "default" or "success".
     */
    String openStatus;

    /**
     * The argument order is status, desc, way, orderId, all of the same type, so swapped arguments
     * compile without error.
     */
    public PayResultInfo(String resultStatus, String resultDesc, String payWay, String orderId) {
        this.resultStatus = resultStatus;
        this.resultDesc = resultDesc;
        this.payWay = payWay;
        this.orderId = orderId;
    }

    /**
     * For pay methods that report an open status as well (ZhiMaPay, OtherPayHelper).
     */
    public PayResultInfo(String resultStatus, String resultDesc, String payWay, String orderId, String openStatus) {
        this(resultStatus, resultDesc, payWay, orderId);
        this.openStatus = openStatus;
    }

    /**
     * Status and desc are set later, when the channel's result is known.
     */
    public PayResultInfo(String payWay, String orderId) {
        this.payWay = payWay;
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getOpenStatus() {
        return openStatus;
    }
}
