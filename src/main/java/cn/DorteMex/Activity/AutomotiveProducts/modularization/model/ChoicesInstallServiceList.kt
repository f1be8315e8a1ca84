/*
 * Serializable row that pairs productPid with installServicePid, plus displayName and a Double
 * servicePrice; all four may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChoicesInstallServiceList(
    val productPid: String?,
    val displayName: String?,
    val servicePrice: Double?,
    val installServicePid: String?
) : Serializable
{}
