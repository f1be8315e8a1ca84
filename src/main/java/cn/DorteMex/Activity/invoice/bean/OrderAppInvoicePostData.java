/*
 * Collects everything one invoice submission carries: single and multiple order IDs, the invoice
 * and purchaser types, the buyer's title, tax number and registered details, and bank details. It
 * also holds the recipient's name, phone and postal address, a title ID to replace, a submit URL,
 * a remark and an email address. Every field is a plain string or string list that stays null
 * until its setter runs, and the class does no cross-field validation.
 */
package cn.DorteMex.Activity.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 发票APP提交Data
 */

public class OrderAppInvoicePostData implements Serializable{

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 订单ID集合
     */
    private List<String> orderIds;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 发票抬头
     */
    private String title;

    /**
     * 纳税人识别号
     */
    private String taxNo;

    /**
     * 注册地址
     */
    private String registerAddress;

    /**
     * 注册电话
     */
    private String registerTel;

    /**
     * 开户银行
     */
    private String bankName;

    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * 收票人名称
     */
    private String receiver;

    /**
     * 联系电话
     */
    private String contactTel;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 区域
     */
    private String district;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 发票抬头ID
     */
    private String replaceTitleId;

    /**
     * 提交地址
     */
    private String proxyUrl;

    /**
     * 购买方类型
     */
    private String purchaserType;

    /**
     * 备注
     */
    private String remark;


    /**
     * emailAddress has no doc comment of its own but is handled like the other fields, with
     * getEmailAddress and setEmailAddress at the end of the class.
     */
    private String emailAddress;

    /**
     * orderId and orderIds are separate fields, and setting one does not touch the other, so a
     * caller that fills both must keep them consistent itself.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterTel() {
        return registerTel;
    }

    public void setRegisterTel(String registerTel) {
        this.registerTel = registerTel;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * Province, city and district are free strings, not IDs; nothing links them or checks that the
     * district lies in the city.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * replaceTitleId is a String here, while InvoiceTitleListItemData holds its title ID as a
     * long, so carrying an ID from that list into this field needs a conversion.
     */
    public String getReplaceTitleId() {
        return replaceTitleId;
    }

    public void setReplaceTitleId(String replaceTitleId) {
        this.replaceTitleId = replaceTitleId;
    }

    /**
     * proxyUrl is stored with the rest of the payload; this class never reads it to decide where
     * anything is sent.
     */
    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public String getPurchaserType() {
        return purchaserType;
    }

    public void setPurchaserType(String purchaserType) {
        this.purchaserType = purchaserType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the list that was handed to setOrderIds, not a copy, so later changes to that list
     * appear here.
     */
    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

}
