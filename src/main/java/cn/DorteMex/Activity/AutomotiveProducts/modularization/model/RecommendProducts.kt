/*
 * Holds a recommended product's link, slogan texts, tags and product info; every field is
 * nullable, so readers must handle any of them being absent.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendProducts(
    val jumpUrl: String?,
    val slogans: List<String>?,
    val recommendTags: List<TypeOne>?,
    val productInfo: TireProductInfo?
) : Serializable
