/*
 * Serializable pairing of a router string with an optional list of display contexts.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class UpgradeButtonInfo(
     val router: String?,
     val displayContexts: List<DisplayContext>?
): Serializable
