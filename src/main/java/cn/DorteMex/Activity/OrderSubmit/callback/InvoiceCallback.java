package cn.DorteMex.Activity.OrderSubmit.callback;

/**
 * Lets the order page show or hide the invoice block and set its text.
 */
public interface InvoiceCallback {

    /**
     * 设置发票显示
     *
     * @param isShow true 显示发票模块 false 隐藏发票模块
     */
    void setInvoiceLayout(boolean isShow);

    /**
     * 设置发票文本
     */
    void setInvoiceTest(String text, String defaultText);

}
