/*
 * Holds a product's brand, name and image URLs; every field is read-only and nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireProductBaseInfo(
    val productDetailImage: String?,
    val brand: String?,
    val productImageUrl: String?,
    val productName: String?
) : Serializable
