/*
 * Serializable block that groups a cssType string, a businessLineCode, a RecommendShowInfo and a
 * ChangeRecommendProducts list; every field may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChangeRecommendModule(
    val cssType: String?,
    val businessLineCode: Int?,
    val recommendShowInfo: RecommendShowInfo?,
    val changeRecommendProducts: List<ChangeRecommendProducts>?
) : Serializable {
}
