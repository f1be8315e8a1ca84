/*
 * Serializable business tag entry whose children may carry nested type, sort and menu lists.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class BizTagEnum(
    val children: Children?,
    val key: String?,
    val value: String?
): Serializable
