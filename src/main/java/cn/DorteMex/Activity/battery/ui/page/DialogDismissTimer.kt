package cn.DorteMex.Activity.battery.ui.page

import android.os.CountDownTimer
import cn.DorteMex.view.dialog.DialogBase

/**
 * Closes the dialog after two seconds and then hands control back to the page.
 */
internal class DialogDismissTimer(val dialog: DialogBase?, val page: StorageBatteryV3Page) :
    CountDownTimer(2000L, 2000L) {


    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * The dialog is closed before the page re-requests the battery data, and that request runs
     * even when the dialog is null or already closed.
     */
    override fun onFinish() {
        if (dialog != null && dialog.isShowing) {
            dialog?.dismiss()
        }
        page.requestBatteryByCar()

    }

}
