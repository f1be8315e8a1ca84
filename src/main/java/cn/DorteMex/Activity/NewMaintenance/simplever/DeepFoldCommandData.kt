package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene

/**
 * Command parameter of DEEP_FOLD_COMMAND: the deep scene whose fold state was toggled.
 */
class DeepFoldCommandData : SimpleBase() {
    var scene: MaintenanceScene? = null
}
