package cn.DorteMex.Activity.invoice.bean;

import java.io.Serializable;

/**
 * Body of the pre-invoice request for one order: the invoice type, the purchaser (PERSON or
 * COMPANY) and its title data, remark, email address and the title id to replace, if any.
 */
public class OrderPreInvoicePostData implements Serializable {

    private String orderId;
    private String invoiceType;
    private String purchaserType;
    private String title;
    private String taxNo;
    private String registerAddress;
    private String registerTel;
    private String bankName;
    private String bankAccount;
    private String remark;
    private String emailAddress;
    private String replaceTitleId;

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

    public String getPurchaserType() {
        return purchaserType;
    }

    public void setPurchaserType(String purchaserType) {
        this.purchaserType = purchaserType;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getReplaceTitleId() {
        return replaceTitleId;
    }

    public void setReplaceTitleId(String replaceTitleId) {
        this.replaceTitleId = replaceTitleId;
    }
}
