/*
 * Pairs a recommendation message with its product details, and both are nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendProductInfo(
        val recommendMessage: TypeOne?,
        val productInfo: RecommendBubbleProductInfo?
) : Serializable
