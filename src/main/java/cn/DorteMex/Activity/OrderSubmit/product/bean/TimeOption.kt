/*
 * One selectable time slot, with its value, display and expected-time texts.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

data class TimeOption(
    val id: Int,
    val value: String? = "",
    val displayName: String? = "",
    val startValue: String? = "",
    val expectTimeText: String? = ""
)
