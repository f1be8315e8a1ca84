/*
 * Groups invoice titles under one heading: a description, the invoice type and purchaser type for
 * the group, and the list of title entries. Nothing here keeps the group's types in step with the
 * types stored on each entry.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 获取发票抬头列表 - 发票抬头信息对象
 */

public class InvoiceTitleListData implements Serializable{

    /**
     * 抬头类型描述
     */
    private String classificationTitle;

    /**
     * 列表
     */
    private List<InvoiceTitleListItemData> invoiceTitleList;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 购买方类型
     */
    private String purchaserType;

    public String getClassificationTitle() {
        return classificationTitle;
    }

    public void setClassificationTitle(String classificationTitle) {
        this.classificationTitle = classificationTitle;
    }

    /**
     * Returns the same list object that was passed to setInvoiceTitleList, or null if it was never
     * set, so changes made to that list show up here.
     */
    public List<InvoiceTitleListItemData> getInvoiceTitleList() {
        return invoiceTitleList;
    }

    public void setInvoiceTitleList(List<InvoiceTitleListItemData> invoiceTitleList) {
        this.invoiceTitleList = invoiceTitleList;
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
}
