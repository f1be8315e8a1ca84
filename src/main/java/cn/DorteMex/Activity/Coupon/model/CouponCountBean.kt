/*
 * Holds a count for each coupon key; data has a private setter, so other code only reads it.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

class CouponCountBean : Serializable {

    var data: List<Data>? = null
        private set
}
