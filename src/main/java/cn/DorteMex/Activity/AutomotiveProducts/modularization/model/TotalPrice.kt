/*
 * Groups a price title with price, market price and tuhuPrice as nullable Doubles; immutable and
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TotalPrice(
        //价格标题
        val priceDesc: String?,
        //价格
        val price: Double?,
        //市场价
        val marketPrice: Double?,
        val tuhuPrice: Double?
) : Serializable
