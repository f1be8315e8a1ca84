/*
 * Unlike the reset, it takes the package list per call and mirrors each package's checked flag
 * onto its category's expand state. It then updates the price and opens the next page.
 */
package cn.DorteMex.Activity.NewMaintenance.viewmodel

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.BaoyangTypeUtil
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

// Stores the checked state of each package and expands its category when it is checked
internal class RetrievedDefaultExpandSetter(
    private val priceChanged: () -> Unit,
    private val openNextPage: () -> Unit,
    private val componentParamConfig: ComponentParamConfig,
) {

    suspend operator fun invoke(list: List<MaintenanceOriginalDefaultRetrievedPackagesBean>) {
        list.forEach { bean ->
            BaoyangTypeUtil.savePackageChecked(bean.packageType, bean.checked)
            val copy = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
            val find: NewCategoryItem? =
                copy.find { it.packageType == bean.packageType }
            // Example: a package with checked true expands its first matching item, and one with
            // checked false collapses it.
            find?.isDefaultExpand = bean.checked
        }
        // The price callback runs before the next page opens, and both run even when the list is
        // empty.
        priceChanged.invoke()
        openNextPage.invoke()
    }

}
