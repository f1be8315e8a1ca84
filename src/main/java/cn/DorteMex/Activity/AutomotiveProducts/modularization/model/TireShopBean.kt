/*
 * Mutable record of car, buy count, shop, arrival tags, adaptation info, stages text, pid and
 * route URL; every property is a nullable var.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopInfo
import cn.DorteMex.domain.PriviRaDetailModel
import java.io.Serializable

data class TireShopBean(
    var car: PriviRaDetailModel?,
    var buyNum: Int?,
    var shop: ShopInfo?,
    var arrivedTag: List<TypeOne>?,
    var adaptationInfo: AdaptationInfo?,
    var stagesInfo: String?,
    var pid: String?,
    var routeUrl:String?
) : Serializable
