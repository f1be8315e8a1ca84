/*
 * Groups an optional RecommendShowInfo and an optional ChangeRecommendProducts into one
 * serializable value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class DirectionalRecommendModule(
    val recommendShowInfo: RecommendShowInfo?,
    val changeRecommendProducts: ChangeRecommendProducts?
) : Serializable
