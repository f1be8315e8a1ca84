/*
 * Menu entry given as key and value, optionally carrying nested Children lists.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class MenuEnum(
    val children: Children?,
    val key: String?,
    val value: String?
): Serializable
