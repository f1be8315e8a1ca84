package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 一链打尽当前真实场景
 */
class OriginalRecommendUnifySceneBean(val maintenanceScene: MaintenanceScene) : BaseSimpleVersionBean()
