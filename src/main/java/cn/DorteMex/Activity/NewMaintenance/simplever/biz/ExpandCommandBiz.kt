/*
 * Handles a check or uncheck on a simplified category item and returns whether the shared toggle
 * helper applied it. The item, the config's category list and the shared store's package relations
 * and simple-version list go into that toggle. A successful uncheck then clears the item's
 * default-expand flag and rebuilds the used items. A click is always reported with tracking
 * extras. When unchecking a package whose partner entry lists sub-packages, those sub-items are
 * collapsed, and a cancel event may be posted on the event bus.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.buildSceneTrackerExts
import cn.DorteMex.Activity.NewMaintenance.original.clickListingItem
import cn.DorteMex.Activity.NewMaintenance.original.findSceneForPackage
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.expandOrCollapseCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.toggleSimpleVersionItem
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.greenrobot.eventbus.EventBus

/**
 * 展开/收起商品主 command biz。
 */
class ExpandCommandBiz(
    paramConfig: ComponentParamConfig
) : BizCommand() {

    /**
     * Supplies the category list, the component context, the card value and the visibility flag
     * for every step below.
     */
    private val config = paramConfig

    override fun doCommand(param: SimpleBase): Boolean {
        var result = false
        // A param that is not an SimpleCategoryItemHolder returns false before any toggle, navigation or event
        // happens.
        val expandParam = param as? SimpleCategoryItemHolder ?: return result
        // Unchecked cast: a holder whose item is not a SimpleCategoryItemBean throws here, and the
        // !! below throws if that bean has no newCategoryItem.
        val itemBean = expandParam.getCategoryItem() as SimpleCategoryItemBean
        val isChecked = expandParam.isSelected()
        val item = itemBean.newCategoryItem!!

        val simpleCategoryItems = config.computeCategoryList
        val packageTypeRelations = MaintenanceStore.packageRelations
        val baseSimpleVersionList = MaintenanceStore.simpleVersionList
        val fm = config.getComponentContext().supportFragmentManager

        // The lambda shows any message string the helper passes back to the user through the
        // component context.
        val toggled = toggleSimpleVersionItem(
            isChecked,
            item,
            simpleCategoryItems,
            packageTypeRelations,
            baseSimpleVersionList,
            fm,
            config.greetValueCard
        ) { carBelongIndex: String ->
            NotifyMsgHelper.showMessage(config.getComponentContext(), carBelongIndex)
        }
        // The method's return value comes only from this toggle; the partner collapse below never
        // changes it.
        result = toggled

        // Only a successful uncheck resets the expand flag; a check, or a toggle that returned
        // false, leaves items as they are.
        if (!isChecked && toggled) {
            val finalData = config.computeCategoryList
            val finalAllItems = mutableListOf<NewCategoryItem>()
            for (category in finalData) {
                // Each category is wrapped in a one-element list so the list extension can flatten
                // it into its valid items.
                finalAllItems.addAll(listOf(category).flattenValidCategoryItems())
            }
            // Only the first item with a matching packageType is reset; if none matches, the safe
            // call skips the reset.
            val targetItem = finalAllItems.firstOrNull { it.packageType == itemBean.packageType }
            targetItem?.setIsDefaultExpand(false)
            val refreshItems = MaintenanceUtils.findCategoryItemByPackageType(
                itemBean.packageType,
                config.computeCategoryList
            )
            MaintenanceUtils.buildUsedItems(refreshItems)
        }

        // The navigation below runs on every SimpleCategoryItemHolder, whether or not the toggle applied. It
        // carries the checked state as this label.
        val showText = if (isChecked) "勾选" else "取消勾选"
        val format = FilterRouterAtivityEnums.maintenance.format
        val packageType = itemBean.newCategoryItem?.packageType ?: ""
        val zhName = itemBean.newCategoryItem?.zhName ?: ""
        // Sends a one-element list holding this item, or an empty list when it has none.
        val itemsToSend = (param as SimpleCategoryItemHolder).getCategoryItem()?.newCategoryItem?.let { listOf(it) } ?: emptyList()
        val scene = itemBean.newCategoryItem?.let {
            it.findSceneForPackage(MaintenanceStore.maintenanceData)
        }
        val sceneBeans = scene?.let { listOf(it) } ?: emptyList()
        val packageListJson = buildSceneTrackerExts(itemsToSend, sceneBeans, "package")
        clickListingItem(format, "", packageType, zhName, showText, false, packageListJson, config.isMoreCategoryViewShowing())

        // Picks the first partner entry for this packageType that has a non-empty sub-package
        // list.
        val item2 = config.getNewMaintenanceData()?.maintSceneData?.packagePartners?.firstOrNull {
            it?.packageType == itemBean.packageType && !it?.subPackages.isNullOrEmpty()
        }
        if (!isChecked && item2 != null) {
            // Sub-packages without a packageType are dropped. A null list later makes every
            // contains check fail, so nothing is collapsed.
            val packageTypes = item2.subPackages?.mapNotNullTo(ArrayList()) { it.packageType }
            val allSubItems = flattenValidCategoryItems(config.computeCategoryList)
            val filterResult = allSubItems.filter { packageTypes?.contains(it.packageType) == true }
            val collapseResult = expandOrCollapseCategoryItems(false, filterResult, config)
            // Posts the cancel event only when the toggle returned false but the collapse returned
            // true.
            if (!result && collapseResult) {
                EventBus.getDefault().post(SimpleVersionCommandEvent(Command.CANCEL_PACKAGE_PARTNERS_COMMAND, SimpleBase()))
            }
        }
        return result
    }
}
