/*
 * Serializable key and value pair for a coupon page ordering option.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class PageOrderByEnum(
    val children: Any?,
    val key: String?,
    val value: String?,

    ): Serializable
