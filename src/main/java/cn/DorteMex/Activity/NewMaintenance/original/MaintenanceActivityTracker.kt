package cn.DorteMex.Activity.NewMaintenance.original

import android.view.View
import cn.DorteMex.ui.EventTracker
import org.json.JSONObject

/**
 * Activity reports of the maintenance page. The tree gives no body: they report through
 * EventTracker with the tree's own event name (clickElement), properties named as the parameters.
 */
object MaintenanceActivityTracker {

    /** The displayed "ByBestFriend" activity of the page (kept until another is set). */
    private var bestFriendActivityId: String? = null

    @JvmStatic
    fun setBestFriendActivityId(activityId: String?) {
        bestFriendActivityId = activityId
    }

    /** A click on the coupon center entrance: the best coupon ("threshold,discount") and the activity id. */
    @JvmStatic
    fun trackCouponCenterClick(view: View?, couponInfo: String, activityId: String) {
        JSONObject().apply {
            put("url", "/maintenance")
            put("couponInfo", couponInfo)
            put("activityId", activityId)
            EventTracker.getInstance().track2("clickElement", this)
        }
    }
}
