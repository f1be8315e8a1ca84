/*
 * Holds one product record as an immutable value in which every field is nullable, so a missing
 * field reads as null instead of failing construction. Being Serializable, it can be written with
 * Java object serialization.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Serializing a Product also serializes its nested productStatistics, so any non-null value there
 * must itself be Serializable or writing throws NotSerializableException; data-class equality
 * compares all 21 constructor fields.
 */
data class Product(val brand: String?,
                   val canUseCoupon: Boolean?,
                   val category: String?,
                   val cpRemark: String?,
                   val displayName: String?,
                   val isGift: Boolean?,
                   val limitCount: Int?,
                   val onSale: Boolean?,
                   val pid: String?,
                   val productCode: String?,
                   val productColor: String?,
                   val productId: String?,
                   val productSize: String?,
                   val productStatistics: ProductStatistics?,
                   val productType: Int?,
                   val rootCategoryName: String?,
                   val saleType: Int?,
                   val secondCategoryName: String?,
                   val shuXing3: String?,
                   val stockOut: Boolean?,
                   val variantId: String?) : Serializable
