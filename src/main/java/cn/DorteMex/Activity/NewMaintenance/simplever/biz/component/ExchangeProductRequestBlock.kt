/*
 * Wraps the exchange-product request as a suspend function of CoroutineScope, so a caller can run
 * it inside a coroutine. It keeps the original item, its category and the target pid from
 * construction.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import kotlinx.coroutines.CoroutineScope

/**
 * 异步请求更换商品
 */
internal class ExchangeProductRequestBlock(
    private val component: ChangeProductComponent,
    private val originNewMaintenanceItem: NewMaintenanceItem,
    private val originCategoryItem: NewCategoryItem,
    private val targetPid: String,
) : suspend (CoroutineScope) -> ChangeProductBean? {

    /**
     * The scope is not used. The activity id and current car are read from the component's config
     * at call time, and the bean or null is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): ChangeProductBean? {
        return component.changeProductViewModel.changeProductRequest(
            component.paramConfig.componentActivityId,
            originNewMaintenanceItem,
            originCategoryItem.packageType,
            targetPid,
            component.paramConfig.componentCurrentCar
        )
    }
}
