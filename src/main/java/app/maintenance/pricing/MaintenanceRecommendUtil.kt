/*
 * Derives recommended maintenance items from the scene data held in MaintenanceStore.
 * primaryDataList lists scenes and packages by type; a scene's recommendPackages link it to
 * package types, which are matched against category items by packageType. Where categories are
 * read, items for which hasInAdapteReason() is true are left out.
 */
package app.maintenance.pricing

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.collectDefaultExpandedItems
import cn.DorteMex.Activity.NewMaintenance.original.hasInAdapteReason

/**
 * A null receiver gives an empty list. Package types reached through scenes come first, then
 * directly listed package ids, with no de-duplication; e.g. [SCENE s1, PACKAGE p9] with s1
 * recommending p1 and p2 gives [p1, p2, p9].
 */
fun MaintenanceSceneDataBean?.collectRecommendIds(): List<String> {
    val maintSceneIds = this?.primaryDataList
        ?.filter { it.type == PrimaryDataType.SCENE.value }
        ?.mapNotNull { baseCarLabAndPopupDto -> baseCarLabAndPopupDto.primaryId }
        ?: emptyList()

    val scenePackageIds = this?.maintScenes
        ?.filter { baseCarLabAndPopupDto -> maintSceneIds.contains(baseCarLabAndPopupDto.sceneId) }
        ?.mapNotNull { baseCarLabAndPopupDto -> baseCarLabAndPopupDto.recommendPackages }
        ?.flatten()
        ?.mapNotNull { baseCarLabAndPopupDto -> baseCarLabAndPopupDto.packageType }
        ?: emptyList()

    val packageIds = this?.primaryDataList
        ?.filter { it.type == PrimaryDataType.PACKAGE.value }
        ?.mapNotNull { baseCarLabAndPopupDto -> baseCarLabAndPopupDto.primaryId }
        ?: emptyList()
    return scenePackageIds + packageIds
}

// Follows primaryDataList order: packages are added directly, scenes only when one of their packages is among the categories.
fun getRecommendedCategories(): List<Any> {
    // Only default-expanded items are candidates here.
    val categories = collectDefaultExpandedItems(MaintenanceStore.categories)
        .filter { !it.hasInAdapteReason() }
    val result = mutableListOf<Any>()

    MaintenanceStore.maintenanceData?.maintSceneData?.primaryDataList?.forEach {
        if (it.type == PrimaryDataType.PACKAGE.value) {
            // A package entry with no matching candidate category is skipped.
            categories.firstOrNull { category -> category.packageType == it.primaryId }
                ?.let { item -> result.add(item) }
        }
        if (it.type == PrimaryDataType.SCENE.value) {

            val packages = MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes ?: emptyList()
            val packageTypes = packages.filter { pkg -> pkg.sceneId == it.primaryId }
                .mapNotNull { pkg -> pkg.recommendPackages }
                .flatten()
                .mapNotNull { pkg -> pkg.packageType }

            val hasMatchPackage = categories.isNotEmpty() &&
                    categories.any { it.packageType in packageTypes }

            val scenceBean = packages.firstOrNull { pkg -> pkg.sceneId == it.primaryId }
            // The scene entry from maintScenes is added itself rather than a category, which is
            // why the result is List<Any>, and only when one of its package types matches a
            // candidate.
            scenceBean?.takeIf { hasMatchPackage }?.let(result::add)
        }
    }
    return result
}

/**
 * Searches all valid category items, not only default-expanded ones, then checks whether any match
 * has isDefaultExpand; null recommendPackages gives false.
 */
fun MaintenanceScene.hasDefaultExpandPackage(): Boolean {
    val packageTypes = recommendPackages?.mapNotNull { pkg -> pkg.packageType } ?: emptyList()
    val matched = flattenValidCategoryItems(MaintenanceStore.categories)
        .filter { it.packageType in packageTypes }
        .filter { !it.hasInAdapteReason() }
    return matched.any { it.isDefaultExpand }
}
