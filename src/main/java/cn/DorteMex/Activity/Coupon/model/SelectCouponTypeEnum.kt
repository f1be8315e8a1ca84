/*
 * Serializable key and value pair for a coupon type choice.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class SelectCouponTypeEnum(
    val children:Any?,
        val key:String?,
        val value:String?
    ):Serializable
