/*
 * Describes one detail line with its text, quantity and amount as strings, plus optional tags and
 * a link.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PriceDetailFloatLayerItemsDetailsBean : Serializable {

    var content: String? = null //信息
    /**
     * The quantity is a String, so it must be parsed before any counting.
     */
    var num: String? = null //数量
    var price: String? = null //金额
    var tags: List<TagInfosBean>? = null
    var jumpUrl: String? = null //跳转链接
}
