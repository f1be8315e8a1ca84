/*
 * Ids of the preselected year, month, day and time option.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

data class DefaultChoose(
    val yearId: Int,
    val timeId: Int,
    val monthId: Int,
    val dayId: Int
)
