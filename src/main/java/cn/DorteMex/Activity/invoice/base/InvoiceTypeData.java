/*
 * Pairs the list of available invoice types with one prompt object holding a tip text and link.
 * Both fields are simply stored, and either may be null until its setter is called.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 获取开发票类型 - 发票类型信息对象(包含发票类型列表和开发票提示信息)
 */

public class InvoiceTypeData implements Serializable{

    /**
     * 发票信息列表
     */
    private List<InvoiceTypesData> invoiceTypes;

    /**
     * 跳转链接和提示语
     */
    private InvoiceTipsData tipsInfo;

    public List<InvoiceTypesData> getInvoiceTypes() {
        return invoiceTypes;
    }

    public void setInvoiceTypes(List<InvoiceTypesData> invoiceTypes) {
        this.invoiceTypes = invoiceTypes;
    }

    public InvoiceTipsData getTipsInfo() {
        return tipsInfo;
    }

    public void setTipsInfo(InvoiceTipsData tipsInfo) {
        this.tipsInfo = tipsInfo;
    }
}
