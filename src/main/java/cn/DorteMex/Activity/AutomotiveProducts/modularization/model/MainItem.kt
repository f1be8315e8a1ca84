/*
 * Serializable record of category, display name and activity price; all nullable, mutable and
 * without defaults.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MainItem(
    var category: String?,
    var displayName: String?,
    var activityPrice: Double?,
) : Serializable
