package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 内容描述：支付下单（获取支付渠道参数）及支付状态查询的返回
 */
public class PaymentResponseModel implements Serializable {
    private String payWay;
    private String outBizNo;
    private String returnCode;
    private String returnMessage;
    private String payInstructionId;
    private String paymentStatus;
    /**
     * 渠道拉起参数，如 orderString、appid、payMode、redirect_url
     */
    private Map<String, String> extField;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOutBizNo() {
        return outBizNo;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getPayInstructionId() {
        return payInstructionId;
    }

    public void setPayInstructionId(String payInstructionId) {
        this.payInstructionId = payInstructionId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Map<String, String> getExtField() {
        return extField;
    }

    public void setExtField(Map<String, String> extField) {
        this.extField = extField;
    }
}
