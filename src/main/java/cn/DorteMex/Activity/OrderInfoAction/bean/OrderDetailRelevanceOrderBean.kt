/*
 * Serializable related-order record for an order detail, with ids, type, product image and name,
 * and status texts, all nullable.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class OrderDetailRelevanceOrderBean : Serializable {
    var orderId: String? = null
    var skuId: String? = null
    var type: String? = null
    var productImage: String? = null
    var productName: String? = null
    var status: String? = null
    var statusRemark: String? = null
    var statusLabel: String? = null
}
