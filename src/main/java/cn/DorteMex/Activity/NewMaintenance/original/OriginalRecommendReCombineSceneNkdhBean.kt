/*
 * Holds one real scene with its regular package, a category item, flags for placement, expansion
 * and folding, a top transparent height and a choice string. It has the same shape as
 * OriginalRecommendReCombineSceneBynkBean, with nkdhCategoryItem in place of that bean's default
 * package field.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原始版款，节假大促页，仅承载一个El内卡场景
 */
class OriginalRecommendReCombineSceneNkdhBean : BaseSimpleVersionBean() {

    /**
     * 当前真实场景（El内卡）
     */
    var realScene: MaintenanceScene? = null

    /**
     * 常规全擦类
     */
    var xbyScenePackageItemBean: OriginalRecommendVirtualPackageItemNewPriceBean? = null

    var nkdhCategoryItem: NewCategoryItem? = null

    /**
     * 套餐区块是否在当前真实场景之上
     */
    var showInRealScene: Boolean = false

    /**
     * 套餐是否展开了
     */
    var expandProduct: Boolean = true

    /**
     * 当前父场景是否可以被折叠收起来
     */
    var canShowFold: Boolean = false

    var defaultExpand: Boolean = false

    var containerTopTransparentHeight: Int = 0

    /**
     * The default "xby" matches OriginalRecommendReCombineSceneBynkBean, and nothing here
     * restricts the value.
     */
    var currentChooseXbyOrBynk: String = "xby"
}
