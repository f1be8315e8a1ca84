package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType

/**
 * Scene questions of the maintenance page's packages, on the tree's own scene helpers
 * (isPackageRecommended, collectPackageKeys).
 */
object MaintenanceSceneUtils {

    /**
     * Whether the package belongs to the page's scene recommendation: the primary data names it,
     * one of the primary scenes recommends it, or it is bynk/nkdk (see isPackageRecommended).
     */
    @JvmStatic
    fun isSceneCategory(category: NewCategoryItem, newMaintenanceData: NewMaintenanceData?): Boolean =
        category.isPackageRecommended(newMaintenanceData)

    /**
     * The page's valid packages outside the scene recommendation of the current page data
     * (MaintenanceStore), in list order.
     */
    @JvmStatic
    fun getExtraCategories(categories: List<NewMaintenanceCategory>?): List<NewCategoryItem> =
        flattenValidCategoryItems(categories).filterNot {
            it.isPackageRecommended(MaintenanceStore.maintenanceData)
        }

    /** The package types the scene data recommends (primary PACKAGE ids and the scenes' packages). */
    @JvmStatic
    fun getPackageTypes(sceneData: MaintenanceSceneDataBean): List<String> =
        sceneData.collectPackageKeys().toList()

    /**
     * A package not chosen on the page (not default expanded) does not go to the order: the order
     * takes the chosen packages, as the older pages' MaintenancePlanUtils.getDefaultExpandedItems.
     */
    @JvmStatic
    fun isExcludedFromOrder(item: NewCategoryItem): Boolean = !item.isDefaultExpand

    /** The cart badge counts the chosen packages only (same rule as isExcludedFromOrder). */
    @JvmStatic
    fun isSkippedItem(item: NewCategoryItem): Boolean = isExcludedFromOrder(item)

    /** The price detail (RN) lists the chosen packages only (same rule as isExcludedFromOrder). */
    @JvmStatic
    fun isExcludedCategory(item: NewCategoryItem): Boolean = isExcludedFromOrder(item)

    /**
     * The order's packages arranged along the page's scenes: the packages a scene recommends come
     * first, scene by scene in the scenes' order, then the other packages in their own order. No
     * package is added or dropped.
     */
    @JvmStatic
    fun attachMaintScenes(packageOrderTypes: List<PackageOrderType>, maintScenes: List<MaintenanceScene>): List<PackageOrderType> {
        val sceneTypes = maintScenes.flatMap { scene -> scene.recommendPackages?.mapNotNull { it.packageType }.orEmpty() }.distinct()
        val inScenes = sceneTypes.flatMap { type -> packageOrderTypes.filter { it.packageType == type } }
        return inScenes + packageOrderTypes.filterNot { it in inScenes }
    }
}
