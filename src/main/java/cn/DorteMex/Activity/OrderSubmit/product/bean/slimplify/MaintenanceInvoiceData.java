/*
 * Holds one flag that says whether the invoice module shows. It is false when absent, and
 * ConfirmMaintenanceOrderData returns this object without a null fallback.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class MaintenanceInvoiceData implements Serializable {
    private boolean showInvoiceModule;

    public boolean isShowInvoiceModule() {
        return showInvoiceModule;
    }

    public void setShowInvoiceModule(boolean showInvoiceModule) {
        this.showInvoiceModule = showInvoiceModule;
    }
}
