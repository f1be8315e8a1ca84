/*
 * Holds a flat, immutable set of product fields, all nullable strings, booleans or ints, in a
 * Serializable form.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover all ten constructor fields, so two instances that
 * differ only in productImageUrl are unequal.
 */
data class ProductBaseInfo(val onSale: Boolean?,
                           val productDetailImage: String?,
                           val brand: String?,
                           val rootCategoryName: String?,
                           val realDealTagUrl: String?,
                           val productType: Int?,
                           val productColor: String?,
                           val productSize: String?,
                           val productImageUrl: String?,
                           val productName: String?) : Serializable
