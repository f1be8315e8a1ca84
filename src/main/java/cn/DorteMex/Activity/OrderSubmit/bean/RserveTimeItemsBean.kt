/*
 * One time slot: busy type plus nullable remaining, reserved and total counts.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class RserveTimeItemsBean : Serializable {
    var busyType: Int? = null
    var reserveTime: String? = null
    var remainNum: Int? = null
    var reserveNum: Int? = null
    var totalNum: Int? = null

}
