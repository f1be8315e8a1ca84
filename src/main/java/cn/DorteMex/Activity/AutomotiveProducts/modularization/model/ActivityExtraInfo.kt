package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 营销活动延伸信息
 * @param totalQuantity 库存总数
 * @param displayType 展示类型
 */
data class ActivityExtraInfo(
    val totalQuantity: Int?,
    val saleOutQuantity: Int?,
    val displayType: Int?
) : Serializable
