/*
 * Groups an integer type code with link, image, description, content and title strings, each of
 * which may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendTextInfo(
    val type: Int?,
    val jumpUrl: String?,
    val imageUrl: String?,
    val desc: String?,
    val content: String?,
    val title: String?
) : Serializable
