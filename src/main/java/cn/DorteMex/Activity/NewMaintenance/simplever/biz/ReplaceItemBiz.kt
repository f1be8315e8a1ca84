/*
 * For a SimpleMaintenanceHolder, finds the category matching the item's package type, picks the
 * used item with the same type and product id, and opens the item-selection screen for it. It then
 * reports a listing click through trackClickListing. Parameters of any other type return false
 * immediately, and the full path also ends with false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceDataArea
import cn.DorteMex.Activity.NewMaintenance.original.trackClickListing
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils
import cn.DorteMex.Activity.NewMaintenance.utils.startSelectItemActivity
import cn.dortemex.router.api.FilterRouterAtivityEnums

class ReplaceItemBiz(private val config: ComponentParamConfig) : BizCommand() {
    override fun doCommand(param: SimpleBase): Boolean {
        param.let {
            it as? SimpleMaintenanceHolder
                ?: return false
        }.let { holder ->
            val simpleItem = holder.simpleItem as SimpleMaintenanceItemBean
            val maintenanceCategoryItem = MaintenancePlanUtils.findItemByPackageType(
                simpleItem.packageType,
                config.computeCategoryList
            )
            val item = maintenanceCategoryItem.usedItems
                .first {
                    it.baoYangType == simpleItem.baoYangType &&
                            it.product.pid == simpleItem.newProduct?.pid
                }

            // The car, activity id and context come from the shared config, while the category and
            // item are the two lookups above.
            startSelectItemActivity(
                car = config.componentCurrentCar,
                activityID = config.componentActivityId,
                newCategoryItem = maintenanceCategoryItem,
                maintenanceItem = item,
                context = config.getComponentContext(),
                itemCount = MaintenancePlanUtils
                    .getDefaultExpandedItems(config.computeCategoryList)
                    .size
                    .toString()
            )

            //埋点-查看商品列表
            trackClickListing(
                FilterRouterAtivityEnums.maintenance.format,
                FilterRouterAtivityEnums.maintenanceSelectItem.format,
                item.product.pid,
                maintenanceCategoryItem.zhName,
                "更换",
                simpleItem.maintenanceDataArea == MaintenanceDataArea.ORIGINAL_RECOMMEND
            )
        }

        return false
    }
}
