/*
 * Subclasses PopupWindow without adding any fields or behaviour of its own.
 */
package cn.DorteMex.Activity.NewMaintenance.coupon

import android.widget.PopupWindow

class MaintenanceCouponDescPopupWindow : PopupWindow() {
}
