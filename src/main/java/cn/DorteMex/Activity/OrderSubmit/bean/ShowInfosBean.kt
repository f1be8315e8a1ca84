/*
 * Holds one product line for display: its name, count, detail link and price presentation, all
 * nullable and serializable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShowInfosBean : Serializable {
    /**
     * 商品名称
     */
    var content: String? = null

    /**
     * 商品数量
     */
    var num: Int? = null

    /**
     * 商品详情跳转链接
     */
    var jumpUrl: String? = null

    /**
     * 商品的价格展示信息
     */
    var priceInfo: PriceInfoItemBean? = null
}
