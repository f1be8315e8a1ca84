package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原始版款保养套餐页，仅承载一个真实场景的组合
 */
class OriginalRecommendReCombineSceneBean : BaseSimpleVersionBean() {

    /**
     * 套餐
     */
    var scenePackageItemBean: OriginalRecommendVirtualPackageItemNewPriceBean? = null

    /**
     * 当前真实场景
     */
    var realScene: MaintenanceScene? = null

    /**
     * 套餐区块是否在当前真实场景之上
     */
    var showInRealScene: Boolean = false

    /**
     * 套餐是否展开了
     */
    var expandProduct: Boolean = true

    /**
     * 当前真实场景是否可以被折叠收起来
     */
    var canShowFold: Boolean = false
}
