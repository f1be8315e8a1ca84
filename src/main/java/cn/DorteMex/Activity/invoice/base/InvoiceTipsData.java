/*
 * Carries the text and link for an invoice-type prompt, both stored as given without validation;
 * either stays null until its setter runs.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;

/**
 * @Description 获取开发票类型 - 开票说明对象（弹框提示）
 */

public class InvoiceTipsData implements Serializable{

    /**
     * 提示信息title
     */
    private String invoiceTips;

    /**
     * 提示链接url
     */
    private String invoiceTipsUrl;

    public String getInvoiceTips() {
        return invoiceTips;
    }

    public void setInvoiceTips(String invoiceTips) {
        this.invoiceTips = invoiceTips;
    }

    /**
     * Returns the link exactly as it was set, without checking its form.
     */
    public String getInvoiceTipsUrl() {
        return invoiceTipsUrl;
    }

    public void setInvoiceTipsUrl(String invoiceTipsUrl) {
        this.invoiceTipsUrl = invoiceTipsUrl;
    }
}
