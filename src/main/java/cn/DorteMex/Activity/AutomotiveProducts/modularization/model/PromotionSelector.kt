/*
 * Pairs an optional list of promotion tags with the nullable Int num.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PromotionSelector(
    val promotionTags: List<TypeOne>?,
    val num: Int?
) : Serializable
