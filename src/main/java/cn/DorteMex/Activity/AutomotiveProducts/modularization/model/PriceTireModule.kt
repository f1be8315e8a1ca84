/*
 * Groups a tire's parameter link, tags, base info, activity, price selectors, tips and
 * performances in one immutable serializable data class; every field, list and element is
 * nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PriceTireModule(
        val showTireParameter: Boolean?,
        val tireParameterJumpUrl: String?,
        val commonTags: List<TagInfos?>?,
        val productBaseInfo: ProductBaseInfo?,
        val activityInfo: TireActivityInfo?,
        val priceSelectors: List<PriceSelectors?>?,
        val tipInfos: List<TipsInfo?>?,
        val rankingListId: Long?,
        val performances: List<Performance?>?
): Serializable
