/*
 * Holds one coupon's display and eligibility data as an immutable, serializable value with no
 * behaviour of its own.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Every property except ruleID may be null, so readers must handle absent values; equality and
 * copy cover all twenty-one properties.
 */
data class CouponVo(
    val mainPageShowFlg: Boolean?,
    val couponCssType: String?,
    val canReceiveFlg: Boolean?,
    val pricePromotionFlg: Boolean?,
    val alreadyGet: Boolean?,
    val description: String?,
    val discount: Double?,
    val labelName: String?,
    val minmoney: Double?,
    val promotionType: Int?,
    val promtionName: String?,
    val rule: String?,
    val ruleDescription: String?,
    val ruleGUID: String?,
    val ruleID: Int,
    val term: Int?,
    val time: String?,
    val valiEndDate: String?,
    val valiStartDate: String?,
    val showCountDownTimeStamp: Long?,
    val couponPrefixLabel: String?
) : Serializable
