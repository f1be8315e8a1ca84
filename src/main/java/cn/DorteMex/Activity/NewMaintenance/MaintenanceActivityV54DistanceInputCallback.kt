/*
 * A callback that takes entered distance text and a sync flag. If the activity is still valid and
 * has its tv_distance view, it shows the text and refreshes the distance status. When syncing is
 * requested, it also sends any changed value to the presenter.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.dortemex.util.Util
import cn.DorteMex.widget.TuhuMediumTextView
import com.dortemex.android.maintenance.R

internal class MaintenanceActivityV54DistanceInputCallback(private val activity: MaintenanceActivityV5_4) :
    (String, Boolean) -> Unit {
    override fun invoke(content: String, shouldSync: Boolean) {
        if (!Util.isActivityInvalid(activity) && activity.findViewById<TuhuMediumTextView>(R.id.tv_distance) != null) {
            activity.findViewById<TuhuMediumTextView>(R.id.tv_distance).text = content
            activity.setCarDistanceStatus()
            // The presenter call is skipped when syncing is off or the text already equals the
            // current car's trip distance.
            if (shouldSync && content != activity.currentCar?.tripDistance) {
                activity.maintenancePresenter.updateCarDistance(activity, content, activity.currentCar?.pkid)
            }
        }
    }
}
