/*
 * Carries a name and three id strings, all nullable, with data-class value equality.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ProductInfo(
        val name: String?,
        val orderListId: String?,
        val pid: String?,
        val pidSpu: String?
): Serializable
