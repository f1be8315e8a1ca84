package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.util.SpUtil

/**
 * Style switches of the maintenance page (MaintenanceActivityV8): coupon center, header, list and
 * bottom bar variants. Switches that have a flag in MaintenanceFlagsKt read that flag; the others
 * read the stored A/B value named like the switch itself (1 = on, as "SceneUI_Promote" and
 * "BY_ItemStyleNewVersion" are stored), so an unset value keeps the plain page.
 */
object CouponCenterHelper {

    private fun isOn(key: String): Boolean = SpUtil.getInt(key) == 1

    /** The coupon center replaces the coupon row (coupon center entrance, detail dialog). */
    val isEnabled: Boolean
        get() = isCouponCenterStyle()

    /** Deselecting the types a primary scene excludes belongs to the coupon center page. */
    val isCouponEnabled: Boolean
        get() = isCouponCenterStyle()

    val isRightAligned: Boolean
        get() = isOn("isRightAligned")

    val isTransparentBackground: Boolean
        get() = isProjectOptimizationStyle()

    fun isImmersiveStyle(): Boolean = isOn("isImmersiveStyle")

    fun isAllCategoryEnabled(): Boolean = isOn("isAllCategoryEnabled")

    fun isPromoteSceneEnabled(): Boolean = isScenePromoteOn()

    /** The same switch that picks getBasicMaintainData in MaintenanceOriginalRecommendViewModel. */
    fun isBasicMaintainApi(): Boolean = isListMergeForVersion()

    fun isCouponCenterEnabled(): Boolean = isCouponCenterStyle()

    fun isCouponCenterStyle(): Boolean = isOn("isCouponCenterStyle")

    fun isCouponCenterHidden(): Boolean = isOn("isCouponCenterHidden")

    fun isLargeEntranceStyle(): Boolean = isOn("isLargeEntranceStyle")

    fun isNextCouponStyle(): Boolean = isOn("isNextCouponStyle")

    /** Bottom bar: the optimized price area (detail entrance, next-step button). */
    fun isPriceAreaOptimized(): Boolean = isOn("isPriceAreaOptimized")

    /** Bottom bar: the preferential banner (countdown or text) instead of the next-coupon row. */
    fun isPreferentialBannerEnabled(): Boolean = isOn("isPreferentialBannerEnabled")

    /** Bottom bar: show the total preferential money instead of coupon plus activity money. */
    fun useTotalPreferentialMoney(): Boolean = isOn("useTotalPreferentialMoney")

    fun isMarginStyleA(): Boolean = isItemStyleVersionOne()

    fun isMarginStyleB(): Boolean = isItemStyleVersionTwo()

    fun isNewStyleEnabled(): Boolean = isAnyUiStyleEnabled()

    fun isNewStyle(): Boolean = isAnyUiStyleEnabled()

    fun isCategoryOptimize(): Boolean = isProjectOptimizationStyle()

    fun isOptimizeEnabled(): Boolean = isProjectOptimizationStyle()

    fun isShowPrimarySceneName(): Boolean = hasPrimaryData()

    fun isPromotionScene(): Boolean = isScenePromoteOn()

    /** The new-customer process guide (A/B MaintenanceNewCustomerProcessGuide). */
    fun isShowProcessGuide(): Boolean = isNewCustomerGuideStageOne()

    fun shouldOpenMoreCategory(): Boolean = isOn("shouldOpenMoreCategory")

    fun isDirectPayEnabled(): Boolean = isOn("isDirectPayEnabled")

    // Read by MileageSingleStepDialogManager (named MaintenanceConfigUtil there): claim the mileage
    // coupons together with the mileage update.
    fun isCouponClaimEnabled(): Boolean = isOn("isCouponClaimEnabled")

    fun isBottomOptimizeEnabled(): Boolean = isOn("isBottomOptimizeEnabled")

    /** Recommendation list: a scene's package block ends with the great-value card row. */
    fun isBottomCardEnabled(): Boolean = isOn("isBottomCardEnabled")

    /** Recommendation list: the package blocks' bottom corner is plain white. */
    fun isWhiteBottomStyle(): Boolean = isOn("isWhiteBottomStyle")

    /** Recommendation list: promoted scenes (V2-V4) are closed and the all-category entrance ends the list. */
    fun isPromoteStyleEnabled(): Boolean = isScenePromoteOn()

    fun isUpgradeEnabled(): Boolean = isOn("isUpgradeEnabled")

    fun isBonusPage(): Boolean = isOn("isBonusPage")

    fun isOriginalRecommendMode(): Boolean = isRecallOrListMerge()

    fun isPackageCountEnabled(): Boolean = isOn("isPackageCountEnabled")

    fun showNextStep(): Boolean = isOn("showNextStep")

    fun isFullWidthList(): Boolean = isProjectOptimizationStyle()

    /** The replacement style V2 goes with the new UI styles, as MaintenanceParamProvider adds the feature. */
    fun isReplacementStyleV2(): Boolean = isAnyUiStyleEnabled()

    /** The primary recommend list of the non-optimised page: [buildPrimaryRecommendList]. */
    fun buildPrimaryRecommendItems(
        originalList: List<NewMaintenanceCategory>,
        maintenanceScenes: List<MaintenanceScene>,
        primaryRecommendData: List<PrimaryRecommendData>,
        componentParamConfig: ComponentParamConfig,
        greatValueCardBean: GreatValueCardBean? = null
    ): List<BaseSimpleVersionBean> = buildPrimaryRecommendList(
        originalList, maintenanceScenes, primaryRecommendData, componentParamConfig, greatValueCardBean
    )
}
