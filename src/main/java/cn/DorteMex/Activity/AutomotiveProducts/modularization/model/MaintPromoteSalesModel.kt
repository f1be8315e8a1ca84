/*
 * Bundles coupon, promotion and reward-activity lists into one serializable value; any list may be
 * null, so check before iterating.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.domain.RewardActivityBean
import java.io.Serializable

data class MaintPromoteSalesModel(
    val couponList: List<CouponBean>?,
    val promotionSalesVoList: List<MaintPromoteSales>?,
    val activityList: List<RewardActivityBean>?
) : Serializable
