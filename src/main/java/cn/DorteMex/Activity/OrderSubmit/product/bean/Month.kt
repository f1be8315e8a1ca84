/*
 * One month number, with its id and the days it offers.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

data class Month(
    val id: Int,
    val month: Int,
    val days: List<Day>?
)
