/*
 * Serializable pairing of an optional Install list with a show flag that has no default.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class InstallServiceModule(
    val installServiceList: List<Install>? = null,
    val showInstall: Boolean?
) : Serializable
