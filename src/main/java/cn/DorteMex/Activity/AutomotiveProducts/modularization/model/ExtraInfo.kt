/*
 * Carries nullable pricing data as a Serializable value: numeric prices paired with their display
 * descriptions, plus integer level and type codes.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ExtraInfo(
    val memberPrice: Double?/*会员价格 */,
    val priceLevel: Int?/*价格水平 */,
    val takePriceType: Int?/*到手价类型 */,
    val middlePriceDesc: String?,
    val middlePrice: Double?,
    val takeTotalPrice: Double?/*到手总价格  */,
    val takeTotalPriceDesc: String?,
    val unitDesc: String?,/*单位描述   */
) : Serializable
