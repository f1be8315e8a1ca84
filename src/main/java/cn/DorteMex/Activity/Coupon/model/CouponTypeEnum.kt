/*
 * Serializable key and value pair for a coupon type, with untyped children.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class CouponTypeEnum(
    val children: Any?,
    val key: String?,
    val value: String?
): Serializable
