/*
 * Serializable holder for the list of order category options returned by the server.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean

import java.io.Serializable

class OrderSelectEntity : Serializable {

    var categoryValues: List<OrderSelectItemDate>? = null

}
