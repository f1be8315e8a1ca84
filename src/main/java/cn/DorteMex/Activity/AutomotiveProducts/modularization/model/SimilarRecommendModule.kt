/*
 * Wraps a nullable list of nullable recommendation items; each item must be Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SimilarRecommendModule(
    val recommendProducts: List<RecommendProducts?>?
) : Serializable
