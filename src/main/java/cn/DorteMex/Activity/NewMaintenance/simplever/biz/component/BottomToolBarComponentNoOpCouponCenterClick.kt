/*
 * No-op coupon-center click handler: takes the clicked View, does nothing.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View

internal object BottomToolBarComponentNoOpCouponCenterClick : (View) -> Unit {
    override fun invoke(it: View) {
    }
}
