/*
 * Joins a recommendation's product data with its display data, and either may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendBubbleModule(
        val recommendProductInfo: RecommendProductInfo?,
        val recommendShowInfo: RecommendShowInfo?
) : Serializable
