/*
 * Serializable record of a shop employee tied to an order, read and written by Gson under
 * capitalised JSON keys that the SerializedName annotations map onto camel-case fields. Each
 * member is a plain getter or setter, so the class keeps no rules of its own beyond those
 * mappings.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvaluateShopEmployeeBean implements Serializable{

    /**
     * EmployeeId and AccountId are ints, so a missing key leaves them at 0 rather than null,
     * unlike the String fields.
     */
    @SerializedName("EmployeeId")
    private int employeeId;
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("AccountId")
    private int accountId;
    @SerializedName("EmployeeNo")
    private String employeeNo;
    @SerializedName("EmployeeName")
    private String employeeName;
    @SerializedName("PhoneNo")
    private String phoneNo;
    @SerializedName("EmployeeEmail")
    private String employeeEmail;
    @SerializedName("WechatNo")
    private String wechatNo;
    /**
     * QQ keeps the same spelling in the field, the JSON key and both accessors.
     */
    @SerializedName("QQ")
    private String QQ;
    /**
     * The JSON key IDNumber maps to iDNumber, and its accessors keep that spelling as getiDNumber
     * and setiDNumber.
     */
    @SerializedName("IDNumber")
    private String iDNumber;
    @SerializedName("Signature")
    private String signature;
    /**
     * Url is held as a plain string; nothing in this class checks its form.
     */
    @SerializedName("Url")
    private String url;
    /**
     * The JSON key IsValid fills this field; its accessors are isValid and setValid, and a missing
     * key leaves it false.
     */
    @SerializedName("IsValid")
    private boolean isValid;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmployeeEmail() {
        return employeeEmail;
    }

    public void setEmployeeEmail(String employeeEmail) {
        this.employeeEmail = employeeEmail;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getiDNumber() {
        return iDNumber;
    }

    public void setiDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
