package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean

/**
 * 使用一链打尽显示的小类
 */
class OriginalRecommendUnifyCategoryItemBean : SimpleCategoryItemBean() {

    /**
     * 当前场景
     */
    var maintenanceScene: MaintenanceScene? = null

    /**
     * 场景最终价格-包含叠加品价格-可为空
     */
    var packageTakePrice: Double = 0.0

    /**
     * 产品列表顶部的产品区渐变透明位高度
     */
    var containerTopTransparentHeight: Int = 0
}
