/*
 * Describes one recommended element by type, id and details, each nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendBean(
        val ElementType: String?,
        val ElementId: String?,
        val ElementInfo: ElementInfoBean?
) : Serializable
