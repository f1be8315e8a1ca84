/*
 * Request parameters for fetching invoice titles: an invoice type and a purchaser type, both plain
 * strings that stay null until set and are not checked here.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;

/**
 * @Description 获取发票抬头列表参数
 */

public class InvoiceTitlePostData implements Serializable {
    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 购买方类型
     */
    private String purchaserType;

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
}
