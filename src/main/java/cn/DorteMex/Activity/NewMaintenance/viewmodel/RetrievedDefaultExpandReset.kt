/*
 * Works as a no-argument function object over the packages of the retrieved bean given at
 * construction, then fires the price callback once at the end.
 */
package cn.DorteMex.Activity.NewMaintenance.viewmodel

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.BaoyangTypeUtil
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

// Stores the checked state of each retrieved package and collapses its category
internal class RetrievedDefaultExpandReset(
    private val retrievedInfo: MaintenanceOriginalDefaultRetrievedBean,
    private val priceChanged: () -> Unit,
    private val componentParamConfig: ComponentParamConfig,
) : () -> Unit {

    override fun invoke() {
        retrievedInfo.retrievedPackages.forEach { bean ->
            BaoyangTypeUtil.savePackageChecked(bean.packageType, bean.checked)
            val copy = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
            val find: NewCategoryItem? =
                copy.find { it.packageType == bean.packageType }
            // Only the first item whose packageType matches is collapsed; if none matches, the
            // checked state is still saved.
            find?.isDefaultExpand = false
        }
        // Runs once after the loop, even when retrievedPackages is empty, so listeners always get
        // a price update.
        priceChanged.invoke()
    }

}
