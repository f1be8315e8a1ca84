package scenestate

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.original.getRecommendCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.hasInAdapteReason

/**
 * State checks of a maintenance scene.
 */
object SceneStateUtils {

    /**
     * A scene is disabled when it recommends packages but the car can take none of them (every
     * recommended category item has an in-adaptation reason).
     */
    @JvmStatic
    fun isSceneDisabled(scene: MaintenanceScene): Boolean {
        val items = scene.getRecommendCategoryItems()
        return items.isNotEmpty() && items.all { it.hasInAdapteReason() }
    }
}
