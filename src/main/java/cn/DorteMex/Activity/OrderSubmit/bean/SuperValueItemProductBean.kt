/*
 * One selectable value item, tying a rule id to its product, link, selection flag and display
 * tips.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class SuperValueItemProductBean : Serializable {
    /**
     * 超值商品id
     */
    var superValueItemRuleId: String? = null

    /**
     * 超值商品信息
     */
    var productInfo: ProductItemInfosBean? = null

    /**
     * 跳转链接
     */
    var jumpUrl: String? = null

    /**
     * 是否选中
     */
    var isSelect: Boolean? = null

    /**
     * 展示文案
     */
    var tipsInfo: TipsInfosBean? = null

    /**
     * 前端新增字段，标识头图 相应类型
     */
    var superValueItemType: Int? = null

    /**
     * Kept as a plain nullable string, unlike tipsInfo, which carries a structured TipsInfosBean.
     */
    var advertisement: String? = null
}
