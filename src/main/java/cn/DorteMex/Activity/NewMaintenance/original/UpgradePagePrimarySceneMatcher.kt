package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene

/**
 * Keeps a scene iff its `sceneId` is in [primaryScenes].
 */
internal class UpgradePagePrimarySceneMatcher(
    private val primaryScenes: List<String>,
) : (MaintenanceScene) -> Boolean {

    /**
     * This is a linear scan of the list for every scene, and a null sceneId is kept only if the
     * list holds null.
     */
    override fun invoke(it: MaintenanceScene): Boolean =
        primaryScenes.contains(it.sceneId)
}
