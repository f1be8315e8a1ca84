package cn.DorteMex.Activity.Coupon.cell

import android.view.View

import com.dortemex.ui.component.cell.JsonBaseCell

/**
 * Gives empty-state rows their own cell type; isShowButton tells CouponEmptyView whether to show
 * its button. The "my coupons" list (CouponListModule) marks its empty rows with isPersonCoupon
 * and names the button it asks for in buttonType ("home" or "cancel").
 */
class CouponEmptyCell<V : View> : JsonBaseCell<V>() {
    var isShowButton = false
    var isPersonCoupon = false
    var buttonType: String? = null
}
