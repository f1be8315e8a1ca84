/*
 * Serializable entry that pairs a TireProductInfo with its recommendTags and RecommendTextInfo;
 * all three fields may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChangeRecommendProducts(
    val recommendTags: List<TypeOne?>?,
    val recommendTextInfo: RecommendTextInfo?,
    val productInfo: TireProductInfo?
) : Serializable {
}
