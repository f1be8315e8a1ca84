/*
 * Holds one year entry: its id, year number and optional months.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

data class Year(
    val id : Int,
    val year : Int,
    val months : List<Month>?
)
