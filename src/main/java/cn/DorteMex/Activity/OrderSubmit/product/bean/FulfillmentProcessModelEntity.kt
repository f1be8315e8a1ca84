/*
 * Serializable holder for an optional fulfillment process URL, null by default.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean

import java.io.Serializable

class FulfillmentProcessModelEntity : Serializable{
    var fulfillmentProcessUrl: String? = null
}
