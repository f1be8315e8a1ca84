/*
 * Wraps one scene-list response: the maintenance scenes, the recombined scenes, navigation texts,
 * primary recommendation data, package partners and a recommended distance.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so there is no no-argument constructor. Any missing list key
 * is therefore left null.
 */
data class MaintenanceSceneDataBean(
    @SerializedName("MaintScenes")
    var maintScenes: MutableList<MaintenanceScene>?,
    @SerializedName("NavigationTexts")
    var navigationTexts: List<NavigationTextBean>?,
    @SerializedName("PrimaryDataList")
    var primaryDataList: List<PrimaryRecommendData>?,
    @SerializedName("RecombinationScenes")
    var recombinationScenes: List<MaintenanceScene>?,
    @SerializedName("RecommendDistance")
    var recommendDistance: Int = 0,
    @SerializedName("PackagePartners")
    var packagePartners: List<PackagePartnerBean>?
):Serializable
