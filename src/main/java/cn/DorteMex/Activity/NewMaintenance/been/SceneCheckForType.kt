package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Kinds of MaintenanceScene.checkFor (一步到位、智能养护 标记). The wire values appear nowhere in the
 * tree: each constant's value is its own name.
 */
enum class SceneCheckForType(val value: String) {
    SCENE("SCENE"),
    PACKAGE("PACKAGE")
}
