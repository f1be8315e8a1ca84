/*
 * Applies a product-swap command and its later result to the service items in the shared config.
 * Commands passed to handle go to a lazily built replacement biz. The result arrives through
 * setChangeProductResult, which rewrites the matching service item's used items in place and then
 * fires the completion callback.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionResult
import cn.DorteMex.Activity.NewMaintenance.ext.ProductModelConverter
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ReplaceItemBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ReplaceItemBiz
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * 处理换品逻辑组件，二修产品
 */
class ChangeProductRevisionComponentV2(private val paramConfig: ComponentParamConfig,
                                       private val completedCallback: () -> Unit) : ComponentBase() {

    /**
     * 换品命令处理类
     */
    private val changeProductCommandBiz by lazy {
        ReplaceItemBizFactory(paramConfig).create(ReplaceItemBiz::class.java)
    }

    override fun handle(param: SimpleBase) { // 处理窗口传递找的命令
        changeProductCommandBiz.execute(param)
    }

    fun setChangeProductResult(changeProductRevisionProductResult: ChangeProductRevisionResult) {
        val packageType = changeProductRevisionProductResult.packageType
        val partType = changeProductRevisionProductResult.partType
        // 从当前信息中查找要更新的服务项目
        val item = MaintenanceUtils.findCategoryItemByPackageType(packageType, paramConfig.computeCategoryList) ?: return

        // This is reached only when a service item matched the package type. Otherwise the method
        // has already returned, and the callback is not invoked.
        val revisionPartModels = changeProductRevisionProductResult.parts
        if (revisionPartModels != null) {
            for (model in revisionPartModels) {
                val products = model.products?.map { ProductModelConverter.convert(it) }
                // Only the first used item of the part type is taken, and its position fixes where
                // the replacements go.
                val findItem = item.usedItems.firstOrNull {
                    it.baoYangType == model.partType
                }
                if (findItem != null) {
                    val removeIndex = item.usedItems.indexOf(findItem)
                    val maintenances = products?.map {
                        MaintenanceUtils.buildItemFromProduct(it, findItem).apply {
                            resultType = MaintenanceItemResultType.PRODUCT.value
                        }
                    }
                    // A null or empty product list leaves the old items untouched. Example: used
                    // items [A, B(filter), C(filter), D] with part type filter give index 1.
                    // Removing B and C leaves [A, D], and two new items inserted at 1 give [A, N1,
                    // N2, D].
                    if (maintenances?.isNotEmpty() == true) {
                        item.usedItems.removeAll { it.baoYangType == findItem.baoYangType }
                        item.usedItems.addAll(removeIndex, maintenances)
                    }
                }
            }
        }
        completedCallback.invoke()
    }

}
