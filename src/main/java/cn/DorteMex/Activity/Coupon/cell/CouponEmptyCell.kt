package cn.DorteMex.Activity.Coupon.cell

import android.view.View

import com.dortemex.ui.component.cell.JsonBaseCell

/**
 * Adds no behaviour; it only gives empty-state rows their own cell type.
 */
class CouponEmptyCell<V : View> : JsonBaseCell<V>()
