package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

/**
 * 喷漆下单的价格明细中的一行：金额、副标题、名称（如“商品总额”“优惠”，应付金额行为空）以及该行的类型标识
 */
data class PriceDetail(
    var value: Double = 0.0,
    var subtitle: String? = null,
    var name: String? = null,
    var type: String? = null
) : Serializable
