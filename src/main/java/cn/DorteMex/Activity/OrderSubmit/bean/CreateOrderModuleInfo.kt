/*
 * One module entry: identifiers, type, ordering value, content and a nullable visibility flag.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CreateOrderModuleInfo : Serializable { //订单创建保存
    var moduleCode: String? = null
    var moduleId: String? = null
    var moduleType: Int? = null
    var moduleOrder: Int? = null
    var content: CreateContentBean? = null
    var isShow: Boolean? = null
}
