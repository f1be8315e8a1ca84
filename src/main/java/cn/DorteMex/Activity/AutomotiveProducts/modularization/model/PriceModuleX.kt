/*
 * Serializable aggregate of price-module data: predicted activity, coupon list, current activity,
 * price model, product and extended info. All eight fields are nullable, and nowTime stays an
 * unparsed string.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PriceModuleX(
    val predictActivityVo: PredictActivityVo?,
    val couponVoList: List<CouponVo>?,
    val activityVo: ActivityVo?,
    val nowTime: String?,
    val priceModel: PriceModel?,
    val product: Product?,
    val psoriasisImgUrl: String?,// 药丸
    val extendedInfo: ExtendedInfo?
) : Serializable
