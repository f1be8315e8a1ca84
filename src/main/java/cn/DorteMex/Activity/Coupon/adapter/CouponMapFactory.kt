/*
 * Gives every Context an extension returning a new, empty LinkedHashMap; type is not used.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context

fun Context.newLinkedParams(type: String): LinkedHashMap<Any?, Any?> {
    return LinkedHashMap()
}
