package cn.DorteMex.Activity.Coupon.cell

import android.view.View

import com.dortemex.ui.component.cell.JsonBaseCell

/**
 * Gives empty-state rows their own cell type; isShowButton tells CouponEmptyView whether to show
 * its button.
 */
class CouponEmptyCell<V : View> : JsonBaseCell<V>() {
    var isShowButton = false
}
