package cn.DorteMex.Activity.invoice.ui.page

import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog

/**
 * The invoicing explanation is read only: its buttons just close it, as in the older
 * InvoiceStateActivity, so none of the callbacks does more.
 */
class InvoiceExplainCallback : ExplainSingleDialog.DialogCallback {

    override fun onCancel() {
    }

    override fun onDialogAction(id: Any?, tag: String?) {
    }

    override fun onDialogConfirm(id: Any?, tag: String?, extra: String?) {
    }
}
