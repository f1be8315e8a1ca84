/*
 * Wraps the same-series request with default count as a suspend function of CoroutineScope. It
 * keeps the target pid, category, count and item from construction; targetPid and pidCount may be
 * null and are passed on as they are.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductsWithDefaultCountResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 异步请求同系列商品（带默认数量）
 */
internal class SameSeriesWithDefaultCountRequestBlock(
    private val component: ChangeProductComponent,
    private val targetPid: String?,
    private val newCategoryItem: NewCategoryItem,
    private val pidCount: String?,
    private val newMaintenanceItem: NewMaintenanceItem,
) : suspend (CoroutineScope) -> SameSeriesProductsWithDefaultCountResponse? {

    /**
     * The scope is not used. The activity id and current car are read from the component's config
     * when this runs, and the nullable response is returned directly.
     */
    override suspend fun invoke(scope: CoroutineScope): SameSeriesProductsWithDefaultCountResponse? {
        return component.changeProductViewModel.getSameSeriesProductsWithDefaultCount(
            component.paramConfig.componentActivityId,
            targetPid,
            newCategoryItem.packageType,
            pidCount,
            newMaintenanceItem,
            component.paramConfig.componentCurrentCar
        )
    }
}
