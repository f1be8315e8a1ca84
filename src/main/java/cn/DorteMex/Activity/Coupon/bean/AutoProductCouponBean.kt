package cn.DorteMex.Activity.Coupon.bean

import java.io.Serializable

class AutoProductCouponBean : Serializable {
    var priceModule: PriceModule? = null
        /**
         * Only this class can assign the price module; callers read it, and it is null until
         * assigned.
         */
        private set

    /** The price module's coupons, as the product-coupon chain (CouponApi) reads them. */
    class PriceModule(val couponVoList: List<CouponVo>?) : Serializable
}
