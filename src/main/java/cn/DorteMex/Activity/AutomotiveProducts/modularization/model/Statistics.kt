/*
 * Mutable, nullable install count, its text description and comment rate; ShopVo nests it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Statistics(var installQuantityDesc: String?,
                 var installQuantity: Int?,
                 var commentRate: Double?) : Serializable
