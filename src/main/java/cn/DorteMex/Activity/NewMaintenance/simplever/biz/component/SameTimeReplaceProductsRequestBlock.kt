/*
 * Wraps the request for products to replace together with a changed product as a suspend function
 * of CoroutineScope. It keeps the category, the maintenance item and the product being changed
 * from construction.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 异步请求更换商品的同系列商品
 */
internal class SameTimeReplaceProductsRequestBlock(
    private val component: ChangeProductComponent,
    private val newCategoryItem: NewCategoryItem,
    private val newMaintenanceItem: NewMaintenanceItem,
    private val changeProduct: NewProduct,
) : suspend (CoroutineScope) -> SameSeriesProductResponse? {

    /**
     * The scope is not used. The category's packageType, the activity id and the current car are
     * read only when this runs, and the nullable response is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): SameSeriesProductResponse? {
        return component.changeProductViewModel.getSameTimeReplaceProducts(
            component.paramConfig.componentActivityId,
            newCategoryItem.packageType,
            newMaintenanceItem,
            changeProduct,
            component.paramConfig.componentCurrentCar
        )
    }
}
