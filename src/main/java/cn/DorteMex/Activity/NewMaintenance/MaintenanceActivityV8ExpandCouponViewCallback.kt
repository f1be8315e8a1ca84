/*
 * Handles a coupon-view selection. A non-null view has its window position and measured size
 * passed to decorateDownShiftCouponView. Then priceChanged is always called with a tip callback
 * built from the same view.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8ExpandCouponViewCallback(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(1), (View?) -> Unit {
    override fun invoke(selectView: View?) {
        if (selectView != null) {
            // getLocationInWindow writes x into index 0 and y into index 1, in window coordinates.
            val intArray = IntArray(2)
            selectView.getLocationInWindow(intArray)
            this.activity.decorateDownShiftCouponView(intArray, selectView.measuredWidth, selectView.measuredHeight)
        }
        // This still runs for a null view, and the tip callback then does nothing.
        this.activity.priceChanged(MaintenanceActivityV8ExpandCouponTipCallback(selectView, this.activity))
    }
}
