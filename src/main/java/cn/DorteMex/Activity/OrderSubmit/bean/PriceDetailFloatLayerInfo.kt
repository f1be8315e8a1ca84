/*
 * Holds a price breakdown made of a title, a total kept as text and a nullable list of item
 * groups.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * @Description: 弹层价格明细
 *
 */

class PriceDetailFloatLayerInfo : Serializable{

    var title: String? = null //明细标题
    var totalPrice: String? = null //总价
    var items: List<PriceDetailFloatLayerItemsBean>? = null
}
