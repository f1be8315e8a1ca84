/*
 * One reservation day: date, weekday text, a user flag and its list of time slots.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ReserveTimeInfosBean : Serializable {
    var day: String? = null
    var reserveDate: String? = null
    var week: String? = null
    var isUserReserve: Boolean? = null
    var reserveTimeItems: List<RserveTimeItemsBean>? = null
}
