package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.JaldaTia.carstatus.CarStatusHelper
import cn.DorteMex.Activity.NewMaintenance.CategoryItemCollector
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ExpandParam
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
) : AbstractCommandBiz() {

    private val config = paramConfig

    override fun doCommand(param: CommandParam): Boolean {
        var result = false
        // A param that is not an ExpandParam returns false before any toggle, navigation or event
        // happens.
        val expandParam = param as? ExpandParam ?: return result
        val itemBean = expandParam.simpleCategoryItemBean as SimpleCategoryItemBean
        val isChecked = expandParam.isChecked
        // A bean without newCategoryItem throws here, so the null-safe reads further down never
        // see null.
        val item = itemBean.newCategoryItem!!

        val simpleCategoryItems = config.computeCategoryList
        val packageTypeRelations = MaintenanceStore.packageRelations
        val baseSimpleVersionList = MaintenanceStore.simpleVersionList
        val fm = config.getComponentContext().supportFragmentManager

        val toggled = toggleSimpleVersionItem(
            isChecked,
            item,
            simpleCategoryItems,
            packageTypeRelations,
            baseSimpleVersionList,
            fm,
            config.greetValueCard
        ) { carBelongIndex: String ->
            CarStatusHelper.onCheckResult(config.getComponentContext(), carBelongIndex)
        }
        result = toggled

        // Only an uncheck that actually toggled clears the default-expand flag. The first
        // collected item with the same packageType is reset, then every item of that package is
        // refreshed.
        if (!isChecked && toggled) {
            // The list is read again after the toggle rather than reusing simpleCategoryItems, so
            // the flag is reset on the data as it stands after the toggle.
            val finalData = config.computeCategoryList
            val finalAllItems = mutableListOf<NewCategoryItem>()
            for (category in finalData) {
                CategoryItemCollector.collectItems(category, "it.items", finalAllItems)
            }
            val targetItem = finalAllItems.firstOrNull { it.packageType == itemBean.packageType }
            targetItem?.setIsDefaultExpand(false)
            val refreshItems = MaintenanceUtils.getCategoryItemsByPackage(
                itemBean.packageType,
                config.computeCategoryList
            )
            MaintenanceUtils.notifyChanged(refreshItems)
        }

        // The navigation below runs on every ExpandParam, whether or not the toggle applied. It
        // carries the checked state as this label.
        val showText = if (isChecked) "勾选" else "取消勾选"
        val format = FilterRouterAtivityEnums.maintenance.format
        val packageType = itemBean.newCategoryItem?.packageType ?: ""
        val zhName = itemBean.newCategoryItem?.zhName ?: ""
        val itemsToSend = (param as ExpandParam).simpleCategoryItemBean?.newCategoryItem?.let { listOf(it) } ?: emptyList()
        val scene = itemBean.newCategoryItem?.let {
            MaintenanceSceneUtils.findMaintenanceScene(it, PageStyleManager.sceneList)
        }
        // With no matching scene, an empty scene list is passed instead of null.
        val sceneBeans = scene?.let { listOf(it) } ?: emptyList()
        val packageListJson = MaintenanceRouter.buildPackageList(itemsToSend, sceneBeans, "package")
        MaintenanceRouter.navigate(format, "", packageType, zhName, showText, false, packageListJson, config.isMoreCategoryViewShowing())

        val item2 = config.getNewMaintenanceData()?.maintSceneData?.packagePartners?.firstOrNull {
            it?.packageType == itemBean.packageType && !it?.subPackages.isNullOrEmpty()
        }
        // Partner sub-packages are collapsed only on uncheck. The CANCEL_PACKAGE_PARTNERS_COMMAND
        // event is posted only when the main toggle did not apply but collapsing the partners did,
        // so one uncheck never produces both outcomes.
        if (!isChecked && item2 != null) {
            val packageTypes = item2.subPackages?.mapNotNullTo(ArrayList()) { it.packageType }
            val allSubItems = CategoryListUtils.getAllItems(config.computeCategoryList)
            val filterResult = allSubItems.filter { packageTypes?.contains(it.packageType) == true }
            val collapseResult = expandOrCollapseCategoryItems(false, filterResult, config)
            if (!result && collapseResult) {
                EventBus.getDefault().post(CommandEvent(Command.CANCEL_PACKAGE_PARTNERS_COMMAND, CommandParam()))
            }
        }
        // The result reflects only the main toggle; collapsing the partners does not change it.
        return result
    }
}
