/*
 * Mutable holder for a selected tab index and a list of integer tab values, both null until set.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

class CouponEmptyBean : Serializable {

    var selectTabPosition: Int? = null

    var tabCoupon: List<Int>? = null
}
