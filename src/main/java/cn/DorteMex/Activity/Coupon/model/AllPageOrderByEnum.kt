/*
 * Serializable key and value pair for a sort option, with untyped children.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class AllPageOrderByEnum(
    val children: Any?,
    val key: String?,
    val value: String?
): Serializable
