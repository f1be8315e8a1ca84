/*
 * Immutable, serializable holder of the content for an upgrade layer, with every field optional.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Callers must null-check every property.
 */
data class UpgradeLayerInfo(
    val productDetailRouter: String?,
    val fatigue: Fatigue?,
    val upgradeButtonInfo: UpgradeButtonInfo?,
    val serviceAdvantages: List<ServiceAdvantage>?,
    val title: String?,
    val titleImageUrl: String?,
    val backgroundImageUrl: String?,
): Serializable
