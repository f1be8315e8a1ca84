/*
 * Carries one ranking entry as a serializable value object, and every field may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RankInfo(
        val rankId: String?,
        val rankInfo: String?,
        val rankDescSuffix: String?,
        val rankNumber: Int?,
        val rankDescPrefix: String?
) : Serializable
