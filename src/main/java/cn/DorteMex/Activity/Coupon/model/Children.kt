/*
 * Nested lists carried by tag and menu entries; any of the three may be null.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

data class Children(
    val couponTypeEnum: List<CouponTypeEnum>?,
    val pageOrderByEnum: List<PageOrderByEnum>?,
    val menus: List<NewEnum>?
): Serializable
