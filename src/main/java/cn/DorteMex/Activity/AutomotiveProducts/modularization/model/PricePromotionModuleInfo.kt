/*
 * Serializable wrapper holding one nullable ProductPriceInfo.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PricePromotionModuleInfo(
    val productPriceInfo: ProductPriceInfo?
) : Serializable
