/*
 * Serializable recommendation result with a default on every field, so absent values stay 0, an
 * empty reason or null lists.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class OriginalManufacturerPackageBean(
    var CurrentHitType: Int = 0,
    var RecommendReason: String? = "",
    var NavigationTexts: List<NavigationTextBean>? = null,
    var OriginalManualRecommendDistance: Int = 0,
    var Packages: List<PackageBean>? = null
) : Serializable
