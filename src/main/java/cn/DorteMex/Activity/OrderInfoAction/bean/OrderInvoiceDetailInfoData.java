/*
 * Serializable holder for one invoice's details: recipient email, content, title, type and tax id.
 * All are strings with plain getters and setters and no validation, so any of them may be null or
 * empty.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderInvoiceDetailInfoData implements Serializable {

    private String email;
    private String invoiceContent;
    private String invoiceTitle;
    /**
     * The type is a free string, not an enum; this class does not define which values are
     * accepted.
     */
    private String invoiceType;
    private String taxId;

    public String getEmail() {
        return email;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

}
