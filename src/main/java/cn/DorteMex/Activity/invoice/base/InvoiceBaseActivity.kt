/*
 * Base activity for invoice screens that answers LoadingView calls with a loading dialog and error
 * messages. onCreate records the activity as context and builds the presenter through
 * createPresenter. showLoading and showFailed do nothing until the presenter exists, and nothing
 * once the context is no longer valid. showLoading hands its flags to createDialog, which keeps at
 * most one dialog in productDialog, and cancelLoading and onDestroy dismiss it.
 */
package cn.DorteMex.Activity.invoice.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.dortemex.util.Util

import app.mvp.LoadingView

abstract class InvoiceBaseActivity<P> : BaseRxActivity(), LoadingView {
    /**
     * Non-null means a dialog was already created, so createDialog won't build another.
     */
    private var productDialog: Dialog? = null
    private var context: Activity? = null
    var presenter: P? = null

    override fun cancelLoading() {
        cancelDialog()
    }

    override fun showLoading(loadArgs: BooleanArray?) {
        createDialog(loadArgs!!)
    }

    override fun showFailed(msg: String) {
        // Errors are dropped once the activity is finishing or before a presenter exists.
        if (BaseProductFinishing().not() && presenter != null) {
            NotifyMsgHelper.showMessage(this, msg, false)
        }
    }

    fun unPresenter() {
    }

    abstract fun createPresenter(): P

    open fun isBaseFinishing(): Boolean {
        return BaseProductFinishing()
    }

    // true when the context can no longer host UI
    private fun BaseProductFinishing(): Boolean {
        return Util.isContextInvalid(context)
    }

    private fun cancelDialog() {
        if (productDialog != null) {
            if (productDialog!!.isShowing) {
                productDialog!!.dismiss()
                productDialog = null
            }
        }
    }

    // args[0]: show the dialog, args[1]: cancel on touch outside, args[2]: apply args[1] instead of making it non-cancelable
    private fun createDialog(args: BooleanArray) {
        // For example, {true, true, true} shows a dialog that closes on an outside tap, while
        // {true, true, false} shows one that can't be cancelled.
        if (!BaseProductFinishing() && presenter != null) {
            if (productDialog == null && args[0]) {
                productDialog = LoadingDialogUtil.createLoadingDialog(this)
                if (productDialog != null) {
                    if (!productDialog!!.isShowing) {
                        val canceledOnTouchOutside = args[1]
                        val showCanceledOnTouchOutSide = args[2]
                        productDialog!!.show()
                        if (showCanceledOnTouchOutSide) {
                            productDialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
                        } else {
                            productDialog!!.setCancelable(false)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        presenter = createPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing dialog so it does not outlive the activity.
        cancelDialog()
        unPresenter()
    }
}
