package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原始产品推荐版款，场景折叠项
 */
data class OriginalRecommendSceneFoldItemBean(
    var maintenanceScene: MaintenanceScene,
) : BaseSimpleVersionBean()
