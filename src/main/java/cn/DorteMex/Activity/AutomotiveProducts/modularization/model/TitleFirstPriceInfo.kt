/*
 * A price with prefix and suffix text; all three fields are nullable, and the whole class is
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TitleFirstPriceInfo(
        //价格后缀文案
        val priceSuffixContext: String?,
        //价格前缀文案
        val pricePrefixContext: String?,
        //价格
        val price: Double?
) : Serializable
