/*
 * Holds promotion tags and selectors plus two optional flags; only promotionTags is reassignable
 * after construction.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PromotionModule(
    var promotionTags: List<TypeOne>?,
    val promotionSelectors: List<PromotionSelector>?,
    val isPreSale: Boolean?,
    val isSecKill: Boolean?
) : Serializable
