/*
 * Holds the state of one real scene block: its regular package, an optional default category item,
 * and flags for placement, expansion and folding. It also keeps a top transparent height and the
 * current choice string, and nothing here enforces how these fields relate.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原始版款保养套餐页，仅承载一个真实场景的组合（内卡）
 */
class OriginalRecommendReCombineSceneBynkBean : BaseSimpleVersionBean() {

    /**
     * 仅用于默认选择不要全擦类时，默认选择高级内卡时使用。
     */
    var appPageDefaultGreatCardPackage: NewCategoryItem? = null

    /**
     * 常规全擦类
     */
    var xbyScenePackageItemBean: OriginalRecommendVirtualPackageItemNewPriceBean? = null

    /**
     * 当前真实场景
     */
    var realScene: MaintenanceScene? = null

    /**
     * 套餐区块是否在当前真实场景之上
     */
    var showInRealScene: Boolean  = false

    /**
     * 套餐是否展开了
     */
    var expandProduct: Boolean = true

    /**
     * 当前父场景是否可以被折叠收起来
     */
    var canShowFold: Boolean = false

    /**
     * 产品列表顶部的产品区渐变透明位高度
     */
    var containerTopTransparentHeight: Int = 0

    /**
     * Starts false while expandProduct starts true, so the two are kept as separate states.
     */
    var defaultExpand: Boolean = false

    /**
     * A free-form String with the default "xby"; no other value is defined or checked here.
     */
    var currentChooseXbyOrBynk: String = "xby"
}
