package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 大保养套餐场景的曝光埋点item：列表中标记该场景开始的位置
 */
class OriginalRecommendDbyPackageForTrackItemBean(
    val maintenanceScene: MaintenanceScene
) : BaseSimpleVersionBean()
