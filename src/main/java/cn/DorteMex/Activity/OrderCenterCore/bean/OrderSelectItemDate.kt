/*
 * One selectable order category: its code, display name and selection flag.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean

import java.io.Serializable

class OrderSelectItemDate : Serializable {
    var code: String? = null
    var name: String? = null
    var select: Boolean? = null
}
