/*
 * Coupon text for the retention popup, with the price kept as a String rather than a number.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class KeepCouponData : Serializable {
    //优惠券价格
    var couponPrice: String? = null

    //优惠券名称
    var couponName: String? = null

    //优惠券价格文案
    var couponPriceDesc: String? = null
}
