package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

/**
 * Scene helpers of MaintenanceActivityV8's list set-up.
 */
object SceneExtensions {

    /**
     * Package types the scene recommends but leaves unchecked: the page deselects them when the
     * scene is the first primary one.
     */
    @JvmStatic
    fun excludedTypes(scene: MaintenanceScene): List<String> =
        scene.recommendPackages?.filter { !it.isCheck }?.mapNotNull { it.packageType } ?: emptyList()
}

/**
 * Takes the item's final selection (after strategies and relations ran) as its initial state, as
 * parsing does (initExpand = isDefaultExpand).
 */
fun resetItemState(item: NewCategoryItem) {
    item.isInitExpand = item.isDefaultExpand
}

/** Deselects the item (it is no longer default-expanded). */
fun NewCategoryItem.clearItemSelection() {
    setIsDefaultExpand(false)
}
