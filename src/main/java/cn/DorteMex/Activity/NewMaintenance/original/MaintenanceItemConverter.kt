/*
 * Builds a SimpleMaintenanceItemBean for display from a category item, the maintenance item chosen
 * in it, and the optional current scene. Most fields are copied from the maintenance item and the
 * package type from the category, and both source objects are kept on the bean. The product name,
 * the replacement-service bean and the merged-part state are derived from the pair.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean

// 将传入的参数转换为SimpleMaintenanceItemBean实例
fun buildSimpleItemBean(
    newCategoryItem: NewCategoryItem,
    usedMaintenanceItem: NewMaintenanceItem,
    maintenanceScene: MaintenanceScene?
): SimpleMaintenanceItemBean {
    return SimpleMaintenanceItemBean().apply {
        baoYangType = usedMaintenanceItem.baoYangType
        newProduct = usedMaintenanceItem.product
        zhName = usedMaintenanceItem.zhName
        packageType = newCategoryItem.packageType
        dataTip = usedMaintenanceItem.dataTip
        this.newCategoryItem = newCategoryItem
        this.newMaintenanceItem = usedMaintenanceItem
        // 额外添加规格（黏度品牌）
        productName = buildString {
            // The product name joins the brand, the series, the first tag of type
            // OilViscosityLevel and the matching unit count, with spaces between them; a blank
            // viscosity tag adds nothing.
            append(usedMaintenanceItem.product?.brandZh?.plus(' '))
            append(usedMaintenanceItem.product?.brandSeries).append(' ')
            append(usedMaintenanceItem.product?.tags?.firstOrNull { tag -> tag.type == "OilViscosityLevel" }?.tag.let { if (it.isNullOrBlank()) "" else it + "" })
            // The count is appended only when it is positive, so 4 adds "4" and 0 adds nothing;
            // countMatchingUnits is evaluated twice here.
            append(if (usedMaintenanceItem.countMatchingUnits(newCategoryItem) > 0) usedMaintenanceItem.countMatchingUnits(newCategoryItem) else "")
        }
        // 增加换件服务的ItemBean
        changeServiceItemBean = createChangeServiceBean(newCategoryItem, usedMaintenanceItem)
        productMergedType = usedMaintenanceItem.getPartMergedState(newCategoryItem)
        // 当前场景
        this.maintenanceScene = maintenanceScene
        // 背景资源
        bgResId = promoBackgroundSelector
    }

}
