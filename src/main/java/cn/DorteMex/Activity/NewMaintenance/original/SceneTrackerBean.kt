package cn.DorteMex.Activity.NewMaintenance.original

/**
 * Tracking entries of the maintenance page's scene reports ("exts"), serialised with JsonUtil: the
 * field names are the JSON keys (not given in the tree; camelCase as the report's other keys).
 */

/** One scene with its chosen package types and their product pids. */
data class SceneTrackerBean(
    val itemType: String?,
    val sceneId: String?,
    val packageTypes: List<PackageTypeTrackerBean>?
)

/** One package type with the pids of its product items. */
data class PackageTypeTrackerBean(
    val packageType: String?,
    val pids: List<String?>?
)

/**
 * One (scene, package type) entry as reported: item type, scene id, package type, pids, the
 * optional extra id and the standard-maintenance (bynk) pid.
 */
data class PackageTypeTrackerFlatBean(
    val itemType: String?,
    val sceneID: String?,
    val packageType: String?,
    val pids: List<String?>?,
    val extra: String? = null,
    val bynkPid: String? = null
)
