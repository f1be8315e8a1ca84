/*
 * Wraps one nullable list of ButtonInfosBean, so a null list and an empty list are different
 * cases.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OrderConfirmZeroData : Serializable {
    //全单0元的按钮信息
    var buttonInfos: List<ButtonInfosBean>? = null

}
