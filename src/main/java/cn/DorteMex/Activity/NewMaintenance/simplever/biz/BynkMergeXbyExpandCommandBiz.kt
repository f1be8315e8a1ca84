/*
 * Applies a check or uncheck of a whole virtual package Tab in the simple version. doCommand takes
 * a VirtualPackageState and splits the Tab's category items into two groups. The first group is
 * items whose related or main package types all sit in the Tab. These are toggled with
 * expandOrCollapseCategoryItem, and every other item goes through toggleSimpleVersionItem. Both
 * paths write to the shared componentConfig.computeCategoryList. After that it records a tracking
 * click for the main recommended package. On uncheck it also cancels the sub-items of partner
 * packages in the Tab, and it posts CANCEL_PACKAGE_PARTNERS_COMMAND when only those sub-items
 * changed.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.buildSceneTrackerExts
import cn.DorteMex.Activity.NewMaintenance.original.clickListingItem
import cn.DorteMex.Activity.NewMaintenance.original.isMainPackage
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.VirtualPackageState
import cn.DorteMex.Activity.NewMaintenance.simplever.expandOrCollapseCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.expandOrCollapseCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.toggleSimpleVersionItem
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.greenrobot.eventbus.EventBus

/**
 * 简版勾选/取消勾选保养项的命令业务类
 */
class BynkMergeXbyExpandCommandBiz(paramConfig: ComponentParamConfig) :
    BizCommand() {

    /**
     * Every read of page data, the category list, the context and the fragment manager in
     * doCommand goes through this config.
     */
    private val componentConfig: ComponentParamConfig = paramConfig

    /**
     * Adds nothing to the base behaviour and only forwards to super.
     */
    override fun execute(param: SimpleBase): Boolean {
        return super.execute(param)
    }

    /**
     * Returns false without side effects unless the param is an VirtualPackageState carrying a
     * non-null virtualPackage; otherwise returns whether any category item in the Tab changed
     * state.
     */
    override fun doCommand(param: SimpleBase): Boolean {
        val expandCollapseParam = param as? VirtualPackageState ?: return false

        val virtualPackage = expandCollapseParam.virtualPackageItem ?: return false
        val expand = expandCollapseParam.selected
        // Tab 中全部 categoryItem 的 packageType
        val virtualPackageCategoryItemPackageTypeList = virtualPackage.newCategoryItems.map {
            it.packageType
        }
        val relatedCategoryItem: MutableList<NewCategoryItem> = mutableListOf()
        virtualPackage.newCategoryItems.forEach {
            // relations is the first bean in the list that filterRelations returns for this
            // item's packageType, and null when there is none.
            val relations = componentConfig.pageExternalData
                ?.packageTypeRelationsBeanList?.find { bean ->
                    val packageTypeRelationsBeanList = MaintenanceUtils.filterRelations(
                        expand,
                        it.packageType,
                        componentConfig.pageExternalData?.packageTypeRelationsBeanList
                    )
                    packageTypeRelationsBeanList?.contains(bean) == true
                }
            // 当前 Tab 中，需要处理的 RelatedCategoryItem
            val list = when (expand) {
                // On check, relations supplies the package types that should be checked together
                // with this item.
                true -> relations?.relatedPackageTypes
                // On collapse a missing mainPackageType gives a null list, so the item is kept,
                // as on the check path.
                false -> relations?.mainPackageType?.let { type -> listOf(type) }
            }
            // 关联的 packageType 全部在当前 Tab 中时才加入
            val allRelatedInTab = if (!list.isNullOrEmpty()) {
                list.all { it in virtualPackageCategoryItemPackageTypeList }
            } else
                true
            if (allRelatedInTab) {
                relatedCategoryItem.add(it)
            }
        }
        var itemChanged = false

        // 1. 处理关联项目
        relatedCategoryItem.forEach { related ->
            val changed = expandOrCollapseCategoryItem(
                expand,
                related,
                componentConfig.computeCategoryList
            ) { newCarPaintInfo ->
                NotifyMsgHelper.showMessage(componentConfig.getComponentContext(), newCarPaintInfo)
            }
            // 如果是取消关联项目，需要重置被取消项目的状态
            if (changed && expand.not()) {
                // A reset runs only for items that actually changed on uncheck, so items that were
                // already unchecked keep their state.
                MaintenanceUtils.buildUsedItems(related)
            }
            // itemChanged becomes true if any single item in either loop changed.
            if (changed) {
                itemChanged = true
            }
        }
        // 2. 处理 Tab 中其余的项目
        virtualPackage.newCategoryItems.minus(relatedCategoryItem).forEach { other ->
            val changed = toggleSimpleVersionItem(
                expand,
                other,
                componentConfig.computeCategoryList,
                componentConfig.pageExternalData?.packageTypeRelationsBeanList,
                MaintenanceStore.simpleVersionList,
                componentConfig.getComponentContext().supportFragmentManager,
                componentConfig.greetValueCard
            ) { newCarPaintInfo ->
                NotifyMsgHelper.showMessage(componentConfig.getComponentContext(), newCarPaintInfo)
            }
            // 如果是取消关联项目，需要重置被取消项目的状态
            if (changed && expand.not()) {
                MaintenanceUtils.buildUsedItems(other)
            }
            if (changed) {
                itemChanged = true
            }
        }

        // 勾选时不再默认折叠深度场景
        if (expand) {
            // This runs only on check, and an uncheck leaves the existing fold flag as it is.
            virtualPackage.maintenanceScene.defaultDeepSceneFold = false
        }
        val isSelect: String = if (expand) "勾选" else "取消勾选"
        // The main packageType is taken from the first recommended package flagged isMainPackage,
        // and it is null when none is flagged.
        val packageType = virtualPackage.maintenanceScene.recommendPackages?.find {
            it.isMainPackage
        }?.packageType

        val recommendIds = virtualPackage.maintenanceScene.recommendPackages?.mapNotNull {
            it.packageType
        } ?: emptyList()
        // mainCategoryItem is the Tab item whose packageType equals that main type.
        val mainCategoryItem =
            virtualPackage.newCategoryItems.find { it.packageType == packageType }

        // 推荐套餐对应的保养项
        val recommendCategoryItems = virtualPackage.newCategoryItems.filter {
            recommendIds.contains(it.packageType)
        }

        val scene = virtualPackage.maintenanceScene
        // When no main item is found, the type and name are sent as empty strings.
        clickListingItem(
            FilterRouterAtivityEnums.maintenance.format,
            "",
            mainCategoryItem?.packageType ?: "",
            mainCategoryItem?.zhName ?: "",
            isSelect,
            false,
            buildSceneTrackerExts(
                recommendCategoryItems,
                scene?.let { listOf(it) } ?: emptyList(),
                "package"
            ),
            componentConfig.isMoreCategoryViewShowing()
        )
        // 当前 Tab 中带有子套餐的搭配套餐
        val subPackages =
            componentConfig.getNewMaintenanceData()?.maintSceneData?.packagePartners?.filter {
                // A partner package is kept only if its type is in the Tab and it has at least one
                // sub-package.
                it?.packageType in virtualPackageCategoryItemPackageTypeList && it?.subPackages.isNullOrEmpty()
                    .not()
            }
        // 取消勾选时，同时取消搭配套餐的子项
        if (!expand && !subPackages.isNullOrEmpty()) {
            val packageTypes = subPackages.filterNotNull().flatMap {
                it.subPackages.orEmpty()
            }.mapNotNull {
                it.packageType
            }
            // Matching sub-items are searched across the whole flattened computeCategoryList, not
            // just the Tab.
            val cancelRelatedCategories = flattenValidCategoryItems(
                componentConfig.computeCategoryList
            ).filter { packageTypes.contains(it.packageType) }
            val categoryItemExpandOrCollapse =
                expandOrCollapseCategoryItems(false, cancelRelatedCategories, componentConfig)
            // 保养项未变更但子项被取消时，通知取消搭配套餐
            if (!itemChanged && categoryItemExpandOrCollapse) {
                EventBus.getDefault()
                    .post(SimpleVersionCommandEvent(Command.CANCEL_PACKAGE_PARTNERS_COMMAND, SimpleBase()))
            }
        }

        // The result reflects only changes to the Tab's own items and ignores sub-package
        // cancellation.
        return itemChanged
    }
}
