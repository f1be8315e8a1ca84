package cn.DorteMex.Activity.invoice.ui.page

import android.os.CountDownTimer

/**
 * Fires once, 1.2 s after the invoice state has loaded, and then shows the page's invoicing
 * explanation (the same delay as the older InvoiceStateActivity's timer).
 */
class InvoiceCountDownTimer(private val page: InvoiceStatePage) : CountDownTimer(1200, 1200) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        page.showExplainDialog()
    }
}
