/*
 * Serializable value holding an optional install-service price, install services, visual items,
 * and an edit-number flag defaulting to false.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class VisualPackage(
    val installServicePrice: Double?,
    val installServices: List<InstallService>,
    val visualItems: List<VisualItem>,
    val canEditNumber: Boolean = false,
) : Serializable
