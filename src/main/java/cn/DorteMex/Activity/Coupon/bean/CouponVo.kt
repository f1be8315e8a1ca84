/*
 * Holds one coupon's data as an immutable, Serializable record, the element type of
 * PriceModule.couponVoList; every field except ruleID is nullable, so readers must handle missing
 * values.
 */
package cn.DorteMex.Activity.Coupon.bean

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy use every constructor field.
 */
data class CouponVo(
    val mainPageShowFlg: Boolean?,
    /**
     * 降价券-是否可领取
     */
    val canReceiveFlg: Boolean?,
    /**
     * 降价券-满减满折
     */
    val pricePromotionFlg: Boolean?,
    /**
     * 商品详情-是否已领取
     */
    val alreadyGet: Boolean?,
    /**
     * 降价券-ui类型
     */
    val couponCssType: String?,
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
    val promotionCeilingDesc: String?
) : Serializable
