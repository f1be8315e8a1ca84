/*
 * Holds a coupon's nullable type code, description and id; Java-serializable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class ProductCoupon(
    var type: Int?,
    var couponDesc: String?,
    var couponId: String?
): Serializable
