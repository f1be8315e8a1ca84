/*
 * Holds mutable display settings inherited by the simple-version beans below; being Serializable,
 * any fields subclasses add also take part in Java serialization.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.SceneType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceDataArea
import java.io.Serializable

/**
 * 简版保养的一些基础数据
 */
open class BaseSimpleVersionBean : Serializable {
    /**
     * 数据所在区域
     */
    var maintenanceDataArea: MaintenanceDataArea = MaintenanceDataArea.ORIGINAL_RECOMMEND

    /**
     * Starts as SceneType.NONE until a caller assigns a scene.
     */
    var maintenanceSceneType: SceneType = SceneType.NONE

    /**
     * 促销场景下容器的背景
     */
    var containerBackgroundForPromoteScene: Int = 0

    /**
     * 容器内容的横向 Margin
     */
    var containerContentMarginHorizontal: Float = 0f
}
