package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * The service code of an order (shown as QR code) with its text, description and validity.
 */
public class CodeInfoData implements Serializable {
    private String serviceCode;
    private String serviceCodeText;
    private String serviceCodeDescribe;
    // 有效期开始时间
    private String serviceCodeStartTime;
    // 有效期结束时间
    private String serviceCodeEndTime;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceCodeText() {
        return serviceCodeText;
    }

    public void setServiceCodeText(String serviceCodeText) {
        this.serviceCodeText = serviceCodeText;
    }

    public String getServiceCodeDescribe() {
        return serviceCodeDescribe;
    }

    public void setServiceCodeDescribe(String serviceCodeDescribe) {
        this.serviceCodeDescribe = serviceCodeDescribe;
    }

    public String getServiceCodeStartTime() {
        return serviceCodeStartTime;
    }

    public void setServiceCodeStartTime(String serviceCodeStartTime) {
        this.serviceCodeStartTime = serviceCodeStartTime;
    }

    public String getServiceCodeEndTime() {
        return serviceCodeEndTime;
    }

    public void setServiceCodeEndTime(String serviceCodeEndTime) {
        this.serviceCodeEndTime = serviceCodeEndTime;
    }
}
