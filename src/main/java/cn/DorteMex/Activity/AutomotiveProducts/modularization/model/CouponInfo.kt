/*
 * Serializable pair of a nullable integer coupon type and coupon id.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class CouponInfo(
    val couponType: Int?,//券类型
    val couponId: String?
) : Serializable
