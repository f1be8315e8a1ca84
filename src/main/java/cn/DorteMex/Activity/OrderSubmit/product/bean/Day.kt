/*
 * One selectable day, with its weekday text and nested time options.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

data class Day(
    val id: Int,
    val timeOptions: List<TimeOption>?,
    val week: String? = "",
    val day: Int
)
