/*
 * Root of the order-creation result: a mutable, nullable list of modules.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CreateOrderBean : Serializable { //根模型
    var moduleInfos: MutableList<CreateOrderModuleInfo>? = null
}
