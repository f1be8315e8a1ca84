/*
 * Handles a package-expand event: it places the downshift coupon view at the anchor's window
 * position and refreshes prices, showing the coupon tip afterwards.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.view.View

private class OriginalPackageExpandCallback(
    private val activity: MaintenanceActivityV8,
) : (View?) -> Unit {
    override fun invoke(anchorView: View?) {
        if (null != anchorView) {
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            activity.decorateDownShiftCouponView(location, anchorView.measuredWidth, anchorView.measuredHeight)
        }

        // The tip uses the activity's stored anchor view, not anchorView, and is skipped when
        // either one is null.
        activity.priceChanged({
            if (null != anchorView) {
                activity.mDownShiftCouponAnchorView?.let { anchor ->
                    activity.showDownshiftingCouponTip(anchor)
                }
            }
        })
    }
}
