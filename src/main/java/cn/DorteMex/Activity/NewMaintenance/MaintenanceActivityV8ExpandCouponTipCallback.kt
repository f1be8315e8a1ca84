/*
 * Follow-up step given to priceChanged by the expand-coupon-view callback. It shows the
 * downshifting coupon tip at the activity's anchor view.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8ExpandCouponTipCallback(
    private val selectView: View?,
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // A null selected view does nothing.
        if (this.selectView != null) {
            val view = this.activity.mDownShiftCouponAnchorView
            // A missing anchor view also skips the tip.
            if (view != null) {
                this.activity.showDownshiftingCouponTip(view)
            }
        }
    }
}
