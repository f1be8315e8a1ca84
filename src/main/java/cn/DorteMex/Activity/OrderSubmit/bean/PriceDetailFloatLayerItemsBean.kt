/*
 * Describes one group in the price breakdown, with an integer cost type, a title, a group total as
 * text and its detail lines.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PriceDetailFloatLayerItemsBean : Serializable {
    /**
     * 费用类型
     */
    var costType: Int? = null

    /**
     * 价格信息 -- 【弹层】
     */
    var title: String? = null
    var itemTotalPrice: String? = null
    var itemDetails: List<PriceDetailFloatLayerItemsDetailsBean>? = null
}
