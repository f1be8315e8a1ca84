/*
 * Serializable record for one promotion; every field, including the Boolean flag, may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PromoteSales(
    val detailPageShowFlg: Boolean?,
    val promoteSalesUrl: String?,
    val promoteSalesDescription: String?,
    val promoteSalesTag: String?
) : Serializable
