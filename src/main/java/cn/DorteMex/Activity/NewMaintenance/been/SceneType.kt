package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Kinds of MaintenanceScene.sceneType. The wire values appear nowhere in the tree: each constant's
 * value is its own name.
 */
enum class SceneType(val value: String) {
    ORIGINAL_SCENE_TYPE("ORIGINAL_SCENE_TYPE"),
    DEEP_SCENE_TYPE("DEEP_SCENE_TYPE"),
    ACTIVITY_PROJECT_TYPE("ACTIVITY_PROJECT_TYPE"),
    NONE("NONE")
}
