package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import java.io.Serializable

/**
 * A maintenance scene with the package types of the order that belong to it; passed to the order
 * page as "scenePackageTypes" and sent as sceneId / scenePackageName / packageTypes.
 */
class MaintenanceOrderScenePackageBean(
    mainScene: MaintenanceScene? = null,
    var packages: List<String?>? = null
) : Serializable {
    var maintenanceScene: MaintenanceScene? = mainScene
}
