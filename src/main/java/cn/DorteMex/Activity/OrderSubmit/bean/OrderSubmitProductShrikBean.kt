/*
 * Pairs a parent position with a shrink flag; both default to null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OrderSubmitProductShrikBean : Serializable {
    var parentPosition: Int? = null
    var shirkInfo: Boolean? = null
}
