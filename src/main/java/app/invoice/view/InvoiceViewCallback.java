package app.invoice.view;

/**
 * Lets the view fill in the last invoice entry and show or hide the invoice layout.
 */
public interface InvoiceViewCallback {

    /**
     * 设置最后一笔开累头
     *
     * @param lastAddedOrderID
     * @param lastCompanyName
     */
    void setInvoiceTest(String lastAddedOrderID,
                        String lastCompanyName);

    /**
     * 设置开累头相关内容
     *
     * @param isBoolean true 显示，false 隐藏
     */
    void setInvoiceLayout(boolean isBoolean);
}
