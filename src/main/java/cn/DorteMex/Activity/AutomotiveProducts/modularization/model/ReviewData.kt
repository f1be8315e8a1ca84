/*
 * Pairs a nullable list of review indicators with one nullable review article.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ReviewData(
    val tireReviewIndicators: List<TypeTwo>?,
    val reviewArticle: TypeTwo?
) : Serializable
