package cn.DorteMex.Activity.Coupon.bean

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModuleX
import java.io.Serializable

class AutoProductCouponBean : Serializable {
    var priceModule: PriceModuleX? = null
        /**
         * Only this class can assign the price module; callers read it, and it is null until
         * assigned.
         */
        private set
}
