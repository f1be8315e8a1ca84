/*
 * Immutable serializable record; every field is nullable, so an absent isHaveMatched or degree
 * stays distinct from false or zero.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MatchDegree(
    val matchDegreeTitle: String?,
    val unMatchedTag: String?,
    val isHaveMatched: Boolean?,
    val indexes: List<Indexes>?,
    val degreeTag: String?,
    val degree: Int?,
    val jumpUrl: String?
) : Serializable
