/*
 * Describes one saved invoice title: the buyer's title, tax number, registered address and phone,
 * bank name and account, its invoice and purchaser types, and a numeric ID. All text fields are
 * plain strings with no format checks, and the class only stores and returns them.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;

/**
 * @Description 列表项
 */

public class InvoiceTitleListItemData implements Serializable {

    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * 开户银行
     */
    private String bankName;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 购买方类型
     */
    private String purchaserType;

    /**
     * 注册地址
     */
    private String registerAddress;

    /**
     * 注册电话
     */
    private String registerTel;

    /**
     * 纳税人识别码
     */
    private String taxNo;

    /**
     * 发票抬头
     */
    private String title;

    /**
     * TitleID
     */
    private long titleId;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    /**
     * Returns the tax number as stored; no length or character check is made.
     */
    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * titleId is a primitive long, so an entry that never had setTitleId called reports 0 rather
     * than null. ExistListItemData keeps its title ID as a String instead, so moving an ID between
     * the two needs a conversion.
     */
    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    public long getTitleId() {
        return titleId;
    }
}
