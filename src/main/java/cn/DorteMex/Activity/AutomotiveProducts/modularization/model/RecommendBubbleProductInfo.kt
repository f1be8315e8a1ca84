/*
 * Identifies a recommended product by type, number, activity id and pid, all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendBubbleProductInfo(
        val productType: Int?,
        val productNum: Int?,
        val activityId: String?,
        val pid: String?
) : Serializable
