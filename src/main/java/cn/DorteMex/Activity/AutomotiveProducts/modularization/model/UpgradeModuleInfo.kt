/*
 * Serializable wrapper around a single, possibly null UpgradeLayerInfo.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class UpgradeModuleInfo(
    val upgradeLayerInfo: UpgradeLayerInfo?,
): Serializable
