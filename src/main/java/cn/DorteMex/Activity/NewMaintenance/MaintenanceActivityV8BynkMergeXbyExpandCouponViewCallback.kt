/*
 * Handles a coupon-view selection. For a non-null view it passes the view's window position and
 * measured size to decorateDownShiftCouponView. Then, in every case, it calls priceChanged with a
 * tip callback built from the same view.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8BynkMergeXbyExpandCouponViewCallback(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(1), (View?) -> Unit {
    override fun invoke(selectView: View?) {
        if (selectView != null) {
            // getLocationInWindow fills index 0 with x and index 1 with y, in window coordinates.
            val intArray = IntArray(2)
            selectView.getLocationInWindow(intArray)
            this.activity.decorateDownShiftCouponView(intArray, selectView.measuredWidth, selectView.measuredHeight)
        }
        // A null view still triggers priceChanged, and the tip callback it carries then does
        // nothing.
        this.activity.priceChanged(MaintenanceActivityV8BynkMergeXbyCouponTipCallback(selectView, this.activity))
    }
}
