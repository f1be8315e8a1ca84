/*
 * Applies a check or uncheck of an original virtual package to its child category items, records
 * the click for tracking, and on uncheck cascades to partner sub-packages. doCommand unwraps the
 * VirtualPackageState2 and passes it to executeOriginalExpand. That method splits the children
 * into items whose relations are satisfied inside the package and the rest. The first group goes
 * through expandOrCollapseCategoryItem and the second through toggleSimpleVersionItem, both
 * working on componentParamConfig.computeCategoryList and the shared MaintenanceStore data. The
 * returned flag reflects only changes to child items; the partner cascade posts an event instead.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.buildSceneTrackerExts
import cn.DorteMex.Activity.NewMaintenance.original.clickListingItem
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.isMainPackage
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.VirtualPackageState2
import cn.DorteMex.Activity.NewMaintenance.simplever.expandOrCollapseCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.expandOrCollapseCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.toggleSimpleVersionItem
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.greenrobot.eventbus.EventBus

/**
 * All list state, the host context for messages and fragments, and the parsed maintenance data
 * come from componentParamConfig rather than from the command parameter.
 */
class OriginalPackageExpandCommandBiz(
    private val componentParamConfig: ComponentParamConfig
) : BizCommand() {

    override fun prepare(paramConfig: SimpleBase) {
        super.prepare(paramConfig)
    }

    /**
     * Returns false without changing any state when the parameter is not a VirtualPackageState2 or
     * carries no virtualPackageItem.
     */
    override fun doCommand(paramConfig: SimpleBase): Boolean {
        val originalExpandParam = paramConfig as? VirtualPackageState2 ?: return false
        val bean = originalExpandParam.virtualPackageItem ?: return false
        return executeOriginalExpand(originalExpandParam, bean)
    }

    private fun executeOriginalExpand(
        originalExpandParam: VirtualPackageState2,
        bean: OriginalRecommendVirtualPackageItemBean
    ): Boolean {
        // Selected means the package is being checked; false sends every step below into its
        // uncheck branch.
        val isExpand = originalExpandParam.selected
        var handleCommand = false
        // Taken once and used both for the relation test and later to pick package partners.
        val currentChildPackageTypes = bean.newCategoryItems.map { it.packageType }
        // 关联套餐类型全部在当前子项中（或没有关联）的子项
        val isSubPackage = bean.newCategoryItems.filter { item ->
            val packageTypeRelationBean = MaintenanceStore.packageRelations.firstOrNull {
                // The firstOrNull predicate matches the first stored relation that filterRelations
                // returns for this item.
                val isXbyOrDby = "xby" == item.packageType || "dby" == item.packageType
                // A null result means no stored relation can match, so the item is treated as
                // having no relation and qualifies.
                val relations = MaintenanceUtils.filterRelations(
                    isExpand,
                    item.packageType,
                    MaintenanceStore.packageRelations
                )
                relations?.contains(it) == true
            }
            // On expand the item's related types must all be present among the current children;
            // on collapse only the main type must be, with a missing main type giving a null list.
            val relatedPackageTypes = if (isExpand) packageTypeRelationBean?.relatedPackageTypes else {
                packageTypeRelationBean?.mainPackageType?.let { type -> listOf(type) }
            }
            // Example: children A and B, and A's relation lists [B] on expand, so A qualifies; if
            // it listed [B, X], X is absent and A falls to the toggle path below.
            if (relatedPackageTypes.isNullOrEmpty()) {
                true
            } else {
                relatedPackageTypes.all { type ->
                    currentChildPackageTypes.contains(type)
                }
            }
        }
        // Each qualifying item is expanded or collapsed directly in computeCategoryList, and
        // failure messages are shown through the callback.
        isSubPackage.forEach {
            if (expandOrCollapseCategoryItem(
                    isExpand,
                    it,
                    componentParamConfig.computeCategoryList
                ) {
                    msg -> NotifyMsgHelper.showMessage(componentParamConfig.getComponentContext(), msg)
                }) {
                // 如果是取消勾选，就进行标记
                if (!isExpand) MaintenanceUtils.buildUsedItems(it)
                // One successful item is enough to report the command as handled.
                handleCommand = true
            }
        }
        // 处理二级列表勾选状态
        bean.newCategoryItems.minus(isSubPackage).forEach {
            // Items left out of isSubPackage go through the fuller toggle, which is also given the
            // store's relations, the simple-version list, the fragment manager and greetValueCard.
            if (toggleSimpleVersionItem(
                    isExpand,
                    it,
                    componentParamConfig.computeCategoryList,
                    MaintenanceStore.packageRelations,
                    MaintenanceStore.simpleVersionList,
                    componentParamConfig.getComponentContext().supportFragmentManager,
                    componentParamConfig.greetValueCard
                ) {
                    msg -> NotifyMsgHelper.showMessage(componentParamConfig.getComponentContext(), msg)
                }) {
                // 如果是取消勾选，就进行标记
                if (!isExpand) MaintenanceUtils.buildUsedItems(it)
                handleCommand = true
            }
        }
        // 处理场景模式展开模式
        if (isExpand) {
            // Checking the package unfolds its deep scene; unchecking leaves the fold flag
            // unchanged.
            bean.maintenanceScene.defaultDeepSceneFold = false
        }
        // 非重组套餐
        if (!bean.maintenanceScene.isReCombine) {
            // Non-recombined packages are tracked at scene level, using the scene id and name plus
            // every child item in the extras.
            val maintenanceSceneExpandText = if (isExpand) "勾选套餐" else "取消勾选套餐"
            clickListingItem(
                FilterRouterAtivityEnums.maintenance.format,
                "",
                bean.maintenanceScene?.sceneId ?: "",
                bean.maintenanceScene.scenePackageName ?: "",
                maintenanceSceneExpandText,
                true,
                buildSceneTrackerExts(
                    originalExpandParam.virtualPackageItem?.newCategoryItems ?: emptyList(),
                    originalExpandParam.virtualPackageItem?.maintenanceScene?.let { listOf(it) } ?: emptyList(),
                    "scene"
                ),
                componentParamConfig.isMoreCategoryViewShowing()
            )
        } else {
            // Recombined packages are tracked as the main recommended package instead. Its type
            // and zhName come from the child matching the first recommendPackages entry flagged
            // isMainPackage, and the extras cover only children whose type appears in
            // recommendPackages.
            val recommendPackageType =
                bean.maintenanceScene.recommendPackages?.find { it.isMainPackage }?.packageType
            val filterPackageTypes =
                bean.maintenanceScene.recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
            val maintenanceSceneExpandText = if (isExpand) "勾选" else "取消勾选"
            val recommendNewCategoryItem =
                bean.newCategoryItems.find { it.packageType == recommendPackageType }
            val filterNewCategoryItems =
                bean.newCategoryItems.filter { filterPackageTypes.contains(it.packageType) }

            clickListingItem(
                FilterRouterAtivityEnums.maintenance.format,
                "",
                recommendNewCategoryItem?.packageType ?: "",
                recommendNewCategoryItem?.zhName ?: "",
                maintenanceSceneExpandText,
                false,
                buildSceneTrackerExts(
                    filterNewCategoryItems,
                    bean.maintenanceScene
                        ?.let { listOf(it) } ?: emptyList(),
                    "package"
                ),
                componentParamConfig.isMoreCategoryViewShowing()
            )
        }

        // Partners qualify only when their packageType is one of this package's children and they
        // have at least one sub-package; null partners fail this test.
        val parseNewMaintenanceData = componentParamConfig.getNewMaintenanceData()
        val packagePartners = parseNewMaintenanceData
            ?.maintSceneData
            ?.packagePartners
            ?.filter {
                if (currentChildPackageTypes.contains(it?.packageType)) {
                    return@filter it?.subPackages.isNullOrEmpty().not()
                }
                return@filter false
            }
        // 取消勾选主项，触发相关套餐取消勾选
        if (isExpand.not() && !packagePartners.isNullOrEmpty()) {
            // The sub-packages of every qualifying partner give the types to uncheck. Matching
            // items are then looked up in the whole flattened category list, not only among this
            // package's children.
            val allSubPackages = packagePartners.filterNotNull().flatMap {
                it.subPackages.orEmpty()
            }
            val targetPackageTypes = allSubPackages.mapNotNull {
                it.packageType
            }
            val collapseCategoryItems = flattenValidCategoryItems(
                componentParamConfig.computeCategoryList
            ).filter { targetPackageTypes.contains(it.packageType) }
            val processCancel =
                expandOrCollapseCategoryItems(false, collapseCategoryItems, componentParamConfig)
            // The cancel event is posted only when the cascade changed something and no child item
            // of this package did, so the event signals a change that the false return value does
            // not.
            if (!handleCommand && processCancel) {
                // 取消相关套餐勾选
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CANCEL_PACKAGE_PARTNERS_COMMAND,
                        SimpleBase()
                    )
                )
            }
        }
        // True when at least one child item was expanded, collapsed or toggled; tracking and the
        // partner cascade do not affect it.
        return handleCommand
    }
}
