package cn.DorteMex.Activity.OrderSubmit.view;

import app.invoice.view.InvoiceViewCallback;

/**
 * The invoice host page as the bill fragments see it: it shows the invoice test notice and
 * switches the invoice layout (see InvoiceViewCallback).
 */
public interface InvoiceView extends InvoiceViewCallback {
}
