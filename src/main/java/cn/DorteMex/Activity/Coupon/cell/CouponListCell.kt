/*
 * Declares a cell type that pairs CouponResults data with CouponListView and adds no members of
 * its own.
 */
package cn.DorteMex.Activity.Coupon.cell

import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.Coupon.view.CouponListView

import com.dortemex.ui.component.cell.BaseCell

class CouponListCell : BaseCell<CouponResults, CouponListView>()
