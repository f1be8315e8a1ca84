/*
 * Wraps the created order's details in one nullable createOrderInfo field.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CreateContentBean : Serializable {
    var createOrderInfo: CreateOrderParentInfo? = null
}
