package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * MaintScenes and RecombinationScenes share the MaintenanceScene type. All lists are nullable with
 * no default and must be passed explicitly.
 */
data class MaintenanceSceneDataBean(
    var MaintScenes: List<MaintenanceScene>?,
    var NavigationTexts: List<NavigationTextBean>?,
    var PrimaryDataList: List<PrimaryRecommendData>?,
    var RecombinationScenes: List<MaintenanceScene>?,
    var RecommendDistance: Int = 0,
    var PackagePartners: List<PackagePartnerBean>?
):Serializable
