/*
 * Feature switches for the maintenance page, plus two builders that flatten categories and scenes
 * into display rows. The switches read A/B groups, stored values from SpUtil and one remote config
 * value. Several of them also read MaintenanceStore.maintenanceData and pageStyle, so they give
 * current answers only after the store has been filled. hasPrimaryData joins the style checks and
 * gates most price and recall switches. buildPrimaryRecommendList hands the DaBaoYangJieOu style
 * to buildPackageRecommendList and otherwise walks the primary data in order; both builders unfold
 * (setFold(false)) the shared category objects they place.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.been.SceneCheckForType
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import com.dortemex.ab.ABTuhuManager
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

/**
 * Group 3 also satisfies isNewCustomerGuideStageTwo, so both stages can be on together; stage one
 * also needs the stored "isByNewUser" flag.
 */
fun isNewCustomerGuideStageOne(): Boolean {
    return (ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceNewCustomerProcessGuide) == 1 ||
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceNewCustomerProcessGuide) == 3
            ) && SpUtil.getBoolean("isByNewUser")
}

/**
 * Unlike stage one, this has no stored-user check: groups 2 and 3 are enough.
 */
fun isNewCustomerGuideStageTwo(): Boolean {
    return ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceNewCustomerProcessGuide) == 2 ||
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceNewCustomerProcessGuide) == 3
}

fun isActivityCenterAdjustmentEnabled(): Boolean {
    return ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceActivityCenterAdjustment3) == 1
}

/**
 * pageStyle is reset to NONE by MaintenanceStore.clearAll, so this is false after a clear until a
 * page style is set again.
 */
fun isPackageFoldV2Enabled(): Boolean {
    return MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE &&
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenancePackageFoldV2) == 1
}

fun isDeepSceneFoldEnabled(): Boolean {
    return ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceDeepSceneFold) == 1
}

fun isPackageCheckErrorEnabled(): Boolean {
    return ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenancePackageCheckError) == 1
}

fun isJiYouEntranceUiEnabled(): Boolean {
    return ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenanceJiYouChangeEntranceUI) == 1
}

/**
 * Shares its key with isItemStyleVersionTwo; values 1 and 2 exclude each other, and any other
 * value turns both off.
 */
fun isItemStyleVersionOne(): Boolean {
    val viewStatus: Int = SpUtil.getInt("BY_ItemStyleNewVersion")
    return viewStatus == 1
}

/**
 * Stored values 1 and 2 both count as on.
 */
fun isJiYouStarControlEnabled(): Boolean {
    val viewStatus: Int = SpUtil.getInt("jiyouStarControl")
    return viewStatus == 1 || viewStatus == 2
}

/**
 * Group 2 counts only with primary data; group 1 is handled by isPriceDisplayOne.
 */
fun isPriceDisplayTwo(): Boolean {
    return hasPrimaryData() &&
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenancePriceDisplayAdjustments) == 2
}

/**
 * True for stored value 1, the same value isAuiRecallOne tests, but without the hasPrimaryData
 * condition.
 */
fun isAuiRecallTwo(): Boolean {
    val viewStatus: Int = SpUtil.getInt("By_AUI_recall")
    return viewStatus == 1
}

fun isPriceWithoutCouponStyleOne(): Boolean {
    val viewStatus: Int = SpUtil.getInt("PriceWithoutCouponStyle1")
    return viewStatus == 1 && hasPrimaryData()
}

/**
 * Covers isAuiRecallOne (value 1) and also value 2, both only with primary data.
 */
fun isAuiRecallActive(): Boolean {
    val viewStatus: Int = SpUtil.getInt("By_AUI_recall")
    return hasPrimaryData() && (viewStatus == 1 || viewStatus == 2)
}

/**
 * Needs "listMerge", the ProjectOptimization style and non-empty primaryScenes, plus the stored
 * value 1.
 */
fun isScenePromoteOn(): Boolean {
    val viewStatus: Int = SpUtil.getInt("SceneUI_Promote")
    return isListMergeForStyle() && viewStatus == 1
}

fun isAuiRecallOne(): Boolean {
    val viewStatus: Int = SpUtil.getInt("By_AUI_recall")
    return hasPrimaryData() && viewStatus == 1
}

/**
 * Same values as isAuiRecallActive, but gated on the stored style name alone rather than on store
 * data.
 */
fun isAuiRecallActiveForStyle(): Boolean {
    val viewStatus: Int = SpUtil.getInt("By_AUI_recall")
    return isAnyUiStyleEnabled() && (viewStatus == 1 || viewStatus == 2)
}

fun isPriceDisplayAdjusted(): Boolean {
    return isPriceDisplayOne() || isPriceDisplayTwo()
}

fun isPriceDisplayOne(): Boolean {
    return hasPrimaryData() &&
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.MaintenancePriceDisplayAdjustments) == 1
}

/**
 * A missing config falls back to "1", so the switch stays on unless the config parses to 0.
 */
fun isUniversalCouponParamsOn(): Boolean {
    return TextUtil
        .parseInt(
            ApiConfigCache.getInstance().getValueOrDefault(
                APIConfigEnum.MAINTENANCE_PERSONALIZATION_UNIVERSAL_COUPON_PARAMS_SWITCH,
                "1"
            )
        ) != 0
}

fun isListMergeForVersion(): Boolean {
    return SpUtil.getBoolean("listMerge") && isAnyUiStyleEnabled()
}

fun isListMergeForStyle(): Boolean {
    return SpUtil.getBoolean("listMerge") && isProjectOptimizationStyle()
}

fun isAlwaysTrue(): Boolean {
    return true
}

fun isRecallOrListMerge(): Boolean {
    return isAuiRecallActive() || isListMergeForStyle()
}

/**
 * The default "ShenDuYangHu" matches none of the three names, so an unset style gives false.
 */
fun isAnyUiStyleEnabled(): Boolean {
    val viewStatus: String = SpUtil.getString("maintenance_uiStyle", "ShenDuYangHu")
    return "ShengJiYangHu" == viewStatus ||
            "DaBaoYangJieOu" == viewStatus ||
            "ProjectOptimization" == viewStatus
}

/**
 * A null store, scene data or scene list, or no package scene found, gives false.
 */
fun isDaBaoSceneStyle(): Boolean {
    return "DaBaoYangJieOu" == SpUtil.getString("maintenance_uiStyle", "ShenDuYangHu") &&
            MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.let {
                it.findPackageScene()
            } != null
}

/**
 * The safe-call chain yields null when data is missing, and == true turns that into false.
 */
fun isProjectOptimizationStyle(): Boolean {
    return "ProjectOptimization" == SpUtil.getString("maintenance_uiStyle", "ShenDuYangHu") &&
            MaintenanceStore.maintenanceData?.maintSceneData?.let { it.primaryScenes }?.isNotEmpty() == true
}

fun isAuiOrListMerge(): Boolean {
    return isAuiRecallActiveForStyle() || isListMergeForVersion()
}

fun isItemStyleVersionTwo(): Boolean {
    val viewStatus: Int = SpUtil.getInt("BY_ItemStyleNewVersion")
    return viewStatus == 2
}

/**
 * Whether the price request also carries the packages the page shows unchosen (not folded, not
 * expanded). A/B value named like the switch itself (1 = on), as the other switches of this file.
 */
fun shouldShowNormalCategories(): Boolean = SpUtil.getInt("shouldShowNormalCategories") == 1

/**
 * ShengJiYangHu passes only through the third branch, which needs a non-empty primaryDataList; the
 * other two styles can also pass through their own scene checks.
 */
fun hasPrimaryData(): Boolean {
    return isProjectOptimizationStyle() ||
            isDaBaoSceneStyle() ||
            (isAnyUiStyleEnabled() &&
                    !MaintenanceStore.maintenanceData?.maintSceneData?.primaryDataList.isNullOrEmpty())
}

fun buildPackageRecommendList(
    originalList: List<NewMaintenanceCategory>,
    maintenanceScenes: List<MaintenanceScene>,
    componentParamConfig: ComponentParamConfig,
    greatValueCardBean: GreatValueCardBean? = null
): List<BaseSimpleVersionBean> {
    val simpleVersionList: MutableList<BaseSimpleVersionBean> = ArrayList()

    // Without a package scene, or when that scene recommends nothing, no rows are built, not even
    // the footer.
    var sceneBean: MaintenanceScene =
        maintenanceScenes.findPackageScene() ?: return emptyList()

    if (sceneBean.recommendPackages.isNullOrEmpty()) {
        return emptyList()
    }

    // Entries with a null packageType are dropped, so only named types set the order.
    val recommendSequence = ArrayList<String>()
    sceneBean.recommendPackages?.forEach { packageRelations ->
        packageRelations.packageType?.let {
            recommendSequence.add(it)
        }
    }

    // Example: recommendSequence [a, b] with categories b, a sorts to a, b; a type listed twice
    // sorts by its first index.
    val validCategories =
        flattenValidCategoryItems(originalList).filter { category ->
            recommendSequence.contains(category.packageType)
        }.sortedWith(Comparator { itemFirst, itemSecond ->
            compareValues(
                recommendSequence.indexOf(itemFirst.packageType),
                recommendSequence.indexOf(itemSecond.packageType)
            )
        })

    if (validCategories.isNullOrEmpty()) {
        return emptyList()
    }

    // The tracking header is added only once the list is known to be non-empty, so an empty result
    // has no header.
    simpleVersionList.add(OriginalRecommendDbyPackageForTrackItemBean(sceneBean))

    // setFold mutates the shared category objects, so the unfolded state persists beyond this
    // list.
    validCategories.forEach { item ->
        if (isAuiRecallOne() && item.packageType == "xby") { // AUI召回为1时xby不展开
            // 不做处理
        } else {
            item.setFold(false)
        }
    }

    // Only the first "nkdk" category is taken; it is never given its own rows and only feeds
    // buildSortedSceneBeans.
    val baoYangItemBean =
        validCategories.firstOrNull { categoryItem -> categoryItem.packageType == "nkdk" }
    val promoteItems =
        validCategories.filter { categoryItem -> categoryItem.packageType != "nkdk" }

    // A category inside a recombination scene adds rows only when its own entry is marked as main
    // package; the other members add nothing, so the scene is emitted once per main member.
    promoteItems.forEach { item ->
        val recombinationScene = item.findRecombinationScene()
        if (recombinationScene != null) {
            // A missing entry or null mainPackage counts as 0, so such a category adds no rows.
            val isMainPackage = recombinationScene.recommendPackages?.firstOrNull { it.packageType == item.packageType }?.mainPackage ?: 0
            if (isMainPackage == 1) { // 主包
                simpleVersionList.addAll(
                    buildSortedSceneBeans(
                        recombinationScene, baoYangItemBean, componentParamConfig, false
                    )
                )
                simpleVersionList.add(OriginalRecommendBottomCornerItemBean())
            }
        } else {
            // A category with no recombination scene gets its own rows, closed by a bottom corner.
            addCategoryItemBeans(listOf(item), simpleVersionList, sceneBean, false)
            simpleVersionList.add(OriginalRecommendBottomCornerItemBean())
        }
    }

    simpleVersionList.add(OriginalRecommendFooterItemBean())
    return simpleVersionList
}

fun buildPrimaryRecommendList(
    originalList: List<NewMaintenanceCategory>,
    maintenanceScenes: List<MaintenanceScene>,
    primaryRecommendData: List<PrimaryRecommendData>,
    componentParamConfig: ComponentParamConfig,
    greatValueCardBean: GreatValueCardBean? = null
): List<BaseSimpleVersionBean> {
    val simpleVersionList: MutableList<BaseSimpleVersionBean> = ArrayList()

    // The delegate adds its own footer when it builds rows, so this branch adds none.
    if (isDaBaoSceneStyle()) {
        simpleVersionList.addAll(buildPackageRecommendList(originalList, maintenanceScenes, componentParamConfig, greatValueCardBean))
    } else {
        // Rows follow the order of primaryRecommendData; entries whose type matches neither case
        // add nothing.
        for (item in primaryRecommendData) {
            when (item.type) {
                PrimaryDataType.PACKAGE.value -> {
                    // continue skips entries whose primaryId matches no valid category, without
                    // adding any row.
                    val packageData = flattenValidCategoryItems(originalList)
                        .firstOrNull { category -> category.packageType == item.primaryId } ?: continue

                    packageData.setFold(false)

                    val categorySubBeans = listOf(packageData)

                    addCategoryItemBeans(categorySubBeans, simpleVersionList, null, false)
                }

                PrimaryDataType.SCENE.value -> {
                    // An unknown sceneId is skipped silently.
                    maintenanceScenes.firstOrNull { scene ->
                        scene.sceneId == item.primaryId
                    }?.apply {
                        // "nkdk" and null types are removed here, so scene rows never include that
                        // package.
                        val recommendSequence = recommendPackages?.filter { it.packageType != "nkdk" }?.mapNotNull { it.packageType }
                        if (recommendSequence != null) {
                            val validCategories = flattenValidCategoryItems(originalList).filter { category ->
                                recommendSequence.contains(category.packageType)
                            }.sortedWith { first, second ->
                                compareValues(
                                    recommendSequence.indexOf(first.packageType),
                                    recommendSequence.indexOf(second.packageType)
                                )
                            }

                            validCategories.forEach {
                                it.setFold(false)
                            }

                            // checkFor decides whether the scene shows package-scene rows or plain
                            // category rows.
                            if (checkFor == SceneCheckForType.PACKAGE.value) {
                                addPackageSceneBeans(validCategories, simpleVersionList, this, componentParamConfig)
                            } else {
                                addCategoryItemBeans(validCategories, simpleVersionList, this, false)
                            }
                        }
                    }
                }
            }
        }
        // The footer is appended even when no entry produced rows.
        simpleVersionList.add(OriginalRecommendFooterItemBean())
    }

    return simpleVersionList
}
