package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import org.json.JSONArray

/**
 * Scene parts of the order-confirm tracking: the packages going to the order (the page passes its
 * chosen packages) reported per scene.
 */
object MaintenanceSceneOrderHelper {

    /** The "scenes" of the confirm event: per recommending scene, whether an ordered package is in it (buildConfirmOrderScenes). */
    @JvmStatic
    fun filterRecommendSceneOrderedPackage(orderedItems: List<NewCategoryItem>, maintenanceScenes: List<MaintenanceScene>): JSONArray =
        buildConfirmOrderScenes(orderedItems, maintenanceScenes)

    /** The "exts" of the confirm event: one entry per scene and ordered package type with its pids (buildSceneExts). */
    @JvmStatic
    fun filterRecommendSceneFilter(orderedItems: List<NewCategoryItem>, maintenanceScenes: List<MaintenanceScene>): JSONArray =
        buildSceneExts(orderedItems, maintenanceScenes)
}
