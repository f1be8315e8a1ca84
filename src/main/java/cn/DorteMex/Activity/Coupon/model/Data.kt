/*
 * One key paired with its count, the element type of CouponCountBean.data.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class Data(
    val count: Int?,
    val key: String?
): Serializable
