/*
 * Follow-up step handed to priceChanged by the matching expand-coupon-view callback: it shows the
 * activity's downshifting coupon tip at mDownShiftCouponAnchorView.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8BynkMergeXbyCouponTipCallback(
    private val selectView: View?,
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // A null selected view skips the tip entirely.
        if (this.selectView != null) {
            val view = this.activity.mDownShiftCouponAnchorView
            // A missing anchor view also skips the tip without error.
            if (view != null) {
                this.activity.showDownshiftingCouponTip(view)
            }
        }
    }
}
