package cn.DorteMex.view.dialog

import android.app.Activity
import android.view.View

/**
 * Shows a part of a page that the page has just filled (MaintenanceActivityV8's coupon row after it
 * added the activity chips), while the page is still alive.
 */
object DialogHelper {

    @JvmStatic
    fun show(activity: Activity, view: View) {
        if (activity.isFinishing) return
        view.visibility = View.VISIBLE
    }
}
