/*
 * Forwards handle calls to a lazily built ReplaceItemBiz, and separately applies a product
 * revision result to the category list in paramConfig. applyRevisionResult finds the matching
 * part's products and the category for the package type, then swaps those products into one used
 * item through MaintenanceUtils.updateUsedItem while keeping the category's expand flag unchanged.
 * completedCallback runs only when every lookup succeeds; a missing part, category or used item
 * returns silently.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionResult
import cn.DorteMex.Activity.NewMaintenance.ext.toNewProduct
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.PricingActivityHelper
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ReplaceItemBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ReplaceItemBiz
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import org.json.JSONException

class ChangeProductRevisionComponent(private val paramConfig: ComponentParamConfig, private val completedCallback: () -> Unit): ComponentBase() {

    /**
     * Built on first use, so the ReplaceItemBizFactory lookup is skipped until execute is called.
     */
    private val commandBiz = lazy { ReplaceItemBizFactory(paramConfig).create(ReplaceItemBiz::class.java) }

    @Throws(JSONException::class)
    override fun handle(param: SimpleBase) {
        // Reading value here creates the biz on the first call only; a JSONException from execute
        // reaches the caller as declared.
        commandBiz.value.execute(param)
    }

    fun applyRevisionResult(changeProductRevisionProductResult: ChangeProductRevisionResult) {
        // 1.找到商品所在category
        val packageType = changeProductRevisionProductResult.packageType
        val partType =  changeProductRevisionProductResult.partType
        // Null parts, no part with a matching partType, or null products all end the method here.
        val products = changeProductRevisionProductResult.parts?.firstOrNull { it.partType == partType }?.products?.map{it.toNewProduct()} ?: return
        val category  = MaintenanceUtils.findCategoryItemByPackageType(packageType, paramConfig.computeCategoryList) ?: return
        // 2.取出商品中 原始Pid 匹配的usedItems
        val usedItem = category.usedItems.firstOrNull { it.product.pid == changeProductRevisionProductResult.originPid } ?: category.usedItems.firstOrNull() ?: return
        // Saved before updateUsedItem and written back after it, so the expand state is the same
        // after the call as before it.
        var defaultExpand = category.isDefaultExpand
        MaintenanceUtils.updateUsedItem(
           usedItem,category,products
        )
        category.setIsDefaultExpand(defaultExpand)
        // Pricing products are pushed only for pricing-activity categories whose replaced item has
        // baoYangType "jiyou".
        if(category.isPricingActivityItem && (usedItem.baoYangType == "jiyou")) {
            PricingActivityHelper.update("add",   MaintenanceUtils.collectPricingProducts(category))
        }
        //5.完成套餐改动后的流程
        completedCallback()
    }
}
