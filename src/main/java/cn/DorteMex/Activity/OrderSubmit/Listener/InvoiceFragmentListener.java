/*
 * Callbacks that switch an invoice layout on or off and set invoice text by index.
 */
package cn.DorteMex.Activity.OrderSubmit.Listener;

public interface InvoiceFragmentListener {
    /**
     * 开关
     */
    void setInvoiceLayout(boolean type);

    void setInvoiceTest(String index, String text);
}
