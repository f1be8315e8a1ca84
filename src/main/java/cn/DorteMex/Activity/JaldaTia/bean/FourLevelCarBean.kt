/*
 * Pairs a vehicle entry with a view type and a mutable checked flag that starts false.
 */
package cn.DorteMex.Activity.JaldaTia.bean

data class FourLevelCarBean(
    val vehiclesBean: ConfirmCarModelBean.VehiclesBean,
    val viewType: Int,
    var checked: Boolean = false
)
