package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * Extra info of the order coupon list request (couponExtraInfo of CouponModulePostData and of the
 * beauty request map): whether the available or the unavailable coupons are asked for.
 */
class CouponExtraInfoData : Serializable {
    private var couponAvailable: Boolean = false

    fun setCouponAvailable(couponAvailable: Boolean) {
        this.couponAvailable = couponAvailable
    }

    fun isCouponAvailable(): Boolean = couponAvailable
}
