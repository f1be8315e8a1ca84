/*
 * Holds the invoice request of a product order: recipient email, invoice title and type, tax id, a
 * list name, a kind and an applied flag, all strings stored and returned unchanged.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChePinOrderInvoiceData implements Serializable {
    private String email;
    private String invoiceTitle;
    private String invoiceType;
    /**
     * The applied flag is a string, not a boolean; the capitalised field names still map through
     * getIsInvoiceApplied/setIsInvoiceApplied and getListName/setListName, so bean-based mapping
     * sees the properties isInvoiceApplied and listName.
     */
    private String IsInvoiceApplied;
    private String ListName;
    private String taxId;
    private String type;

    public String getEmail() {
        return email;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getIsInvoiceApplied() {
        return IsInvoiceApplied;
    }

    public String getListName() {
        return ListName;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getType() {
        return type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setIsInvoiceApplied(String isInvoiceApplied) {
        IsInvoiceApplied = isInvoiceApplied;
    }

    public void setListName(String listName) {
        ListName = listName;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
