package scene

import app.maintenance.pricing.hasDefaultExpandPackage
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.original.isDeepSceneFoldEnabled

/**
 * Fold state of a maintenance scene at page set-up.
 */
object SceneFoldUtils {

    /**
     * A scene starts folded when deep-scene folding is on and none of its packages is
     * default-expanded (the same condition MaintenanceScene.shouldDefaultExpandDeepScene checks).
     */
    @JvmStatic
    fun isFolded(scene: MaintenanceScene): Boolean =
        isDeepSceneFoldEnabled() && !scene.hasDefaultExpandPackage()
}
