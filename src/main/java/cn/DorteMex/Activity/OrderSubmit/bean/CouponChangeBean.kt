package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.Coupon.model.CouponResults
import java.io.Serializable

/**
 * Posted by the price modules when the user picks a coupon (or none); the page copies it into
 * discountInfoParam before resubmitting.
 */
class CouponChangeBean : Serializable {
    var coupon: CouponResults? = null
    var isUseCoupon: Boolean = false
}
