/*
 * One car model's group of value items: the selectable list, a single fallback item for when the
 * exclusion rule is not met, and the selected and available counts.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.domain.PriviRaDetailModel

import java.io.Serializable

class SuperValueItemInfosBean : Serializable {
    /**
     * 车型信息
     */
    var carModel: PriviRaDetailModel? = null

    /**
     * 加电超值商品信息列表
     */
    var superValueItemList: MutableList<SuperValueItemProductBean>? = null

    /**
     * 若不满足加电互斥规则，需要展示的商品信息
     */
    var superValueItemInfo: SuperValueItemProductBean? = null

    /**
     * 选中超值商品数量
     */
    var selectNum: Int? = null

    /**
     * 可选超值商品数量
     */
    var size: Int? = null
}
