/*
 * Bundles tags, a display count, adaptation, shop and service data and a route string into one
 * Serializable value whose every property may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfo
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopInfo
import java.io.Serializable

data class ChosenModule (
    val tireDetailArrivedTags: List<TypeOne>? ,
    val displayCount: Int?,
    val canBounceFloatingLayer: Boolean?,
    val adaptationInfo: AdaptationInfo?,
    val shopBaseInfo: ShopInfo?,
    val services: List<ServiceInfo>?,
    val routeUrl: String?
): Serializable
