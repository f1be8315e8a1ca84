/*
 * Holds a product's nullable comment rate, sales quantity and order quantity as one serializable
 * value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ProductStatistics(
    val commentRate: Double?,
    val salesQuantity: Int?,
    val orderQuantity: Int?
) : Serializable
