/*
 * Holds one order module's settings, all nullable and null by default, with its payload kept in
 * content.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OrderModuleConfigBean : Serializable {
    var moduleId: String? = null
    var moduleType: Int? = null
    var moduleOrder: Int? = null
    var isShow: Boolean? = null
    var moduleCode: String? = null
    var content: OrderModuleContentBean? = null
}
