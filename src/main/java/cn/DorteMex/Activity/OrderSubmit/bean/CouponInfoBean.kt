/*
 * Serializable holder for one coupon's name, discount price and proof id.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CouponInfoBean : Serializable {
    //优惠卷
    var couponName: String? = null
    var discountPrice: String? = null
    var proofId: String? = null
}
