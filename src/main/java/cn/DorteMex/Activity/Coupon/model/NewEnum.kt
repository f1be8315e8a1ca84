/*
 * Immutable filter menu item for coupon screens, except for its mutable selection flag.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class NewEnum(
    val children: Any?,
    val key: String?,
    val value: String?,
    val icon: String?,
    val type: String?,
    var isSelect: Boolean

): Serializable
