/*
 * Bundles price, price list, activity, coupon and two changeable fields into one serializable data
 * class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.Coupon.bean.CouponBean
import java.io.Serializable

/**
 * All six parameters are nullable but have no defaults, so each must be passed; only isHasMaintTab
 * and content can be reassigned later.
 */
data class PriceModule(val priceInfo: PriceInfo?,
                       val priceListInfo: List<PriceListInfo?>?,
                       val activityInfo: ActivityInfo?,
                       val couponList: List<CouponBean>?,
                       var isHasMaintTab: Boolean?,
                       var content: String?) : Serializable
