/*
 * Holds the state of one scene's prompt row: its scene, an index, total and chosen counts, and a
 * source string.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 标准UI UI提示场景
 */
class OriginalRecommendUIPromoteSceneBean : BaseSimpleVersionBean() {
    var maintenanceScene: MaintenanceScene? = null

    /**
     * 跟随一级UI展示可运行状态
     */
    var sceneCurrentIndex: Int = 0

    var allNum: Int = 0

    var choosedNum: Int = 0

    /**
     * Nullable, yet it starts as an empty string, so readers may find either null or an empty
     * string.
     */
    var sourceElement: String? = ""
}
