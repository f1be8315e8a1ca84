/*
 * Runs when the popup's display timer ends: unless the activity is null or is a finishing
 * StorageBatteryNewActivity, it dismisses the view's popup and clears the stored cold-start flag.
 */
package cn.DorteMex.Activity.battery.ui.view

import androidx.fragment.app.FragmentActivity
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity
import cn.DorteMex.util.SpUtil
import observer.SimpleObserver

class PopupDismissObserver(
    private val activity: FragmentActivity?,
    private val changeCarView: ChangeCarAndLocationV3View
) : SimpleObserver<Long>() {
    override fun onNext(time: Long) {
        if (activity == null) {
            return
        }
        if (activity is StorageBatteryNewActivity) {
            val mActivity = activity
            if (mActivity.isFinishing) {
                return
            }
        }
        changeCarView.mPopWindow?.dismiss()
        // Clearing the flag again stops later PopupShowObserver calls from treating the launch as
        // a cold start.
        SpUtil.putBoolean(changeCarView.context, "isCoolStart", false)
    }



}
