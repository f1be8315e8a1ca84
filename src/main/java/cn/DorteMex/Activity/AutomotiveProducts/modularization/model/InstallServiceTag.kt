/*
 * Serializable set of price tag items, a preferential message and a preferential price; all four
 * fields default to null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class InstallServiceTag(
    val installServicesPriceTag: List<InstallServicesPriceTagItem>? = null,
    var showInstallServiceReductionTag: Boolean? = null,
    val installServicePreferentialMsg: String? = null,
    val installServicePreferentialPrice: Double? = null
) : Serializable
