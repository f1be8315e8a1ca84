/*
 * Holds the selectable years of expected times and the preselected default choice.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

data class BatteryUserExpectTime(
    val years: List<Year>?,
    val defaultChoose: DefaultChoose?
)
