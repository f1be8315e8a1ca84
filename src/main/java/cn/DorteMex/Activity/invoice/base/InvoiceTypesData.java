/*
 * Describes one selectable invoice type: its code, name, title, description and an example picture
 * value, all kept as strings. The class only stores and returns these values and does no parsing,
 * and each field is null until set.
 */
package cn.DorteMex.Activity.invoice.base;

import java.io.Serializable;

/**
 * @Description 获取开发票类型 - 发票信息对象（发票类型列表）
 */

public class InvoiceTypesData implements Serializable{

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 发票类型描述
     */
    private String invoiceTypeDesc;

    /**
     * 发票类型名称
     */
    private String invoiceTypeName;

    /**
     * 发票类型title
     */
    private String invoiceTypeTitle;

    /**
     * 发票样式图片
     */
    private String pictureExample;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeDesc() {
        return invoiceTypeDesc;
    }

    public void setInvoiceTypeDesc(String invoiceTypeDesc) {
        this.invoiceTypeDesc = invoiceTypeDesc;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getInvoiceTypeTitle() {
        return invoiceTypeTitle;
    }

    public void setInvoiceTypeTitle(String invoiceTypeTitle) {
        this.invoiceTypeTitle = invoiceTypeTitle;
    }

    /**
     * Returns the example picture value as it was set; whether it is a link or another kind of
     * reference is not decided here.
     */
    public String getPictureExample() {
        return pictureExample;
    }

    public void setPictureExample(String pictureExample) {
        this.pictureExample = pictureExample;
    }
}
