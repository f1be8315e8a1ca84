package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ChangeServiceBizProvider
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ChangeServiceCommandBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.ChangeServiceViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.ChangeServiceViewModelFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * 处理保养服务项目变更
 */
class ChangeServiceComponent(private val paramConfig: ComponentParamConfig,
                             private val completedCallback: () -> Unit) : BaseComponent() {

    /**
     * 切换服务 ViewModel
     */
    private val changeServiceViewModel by lazy {
        ViewModelProviders.of(paramConfig.getComponentContext(), ChangeServiceViewModelFactory(paramConfig.getComponentContext(), paramConfig.componentCurrentCar))
                .get(ChangeServiceViewModel::class.java)
    }

    /**
     * 切换服务命令处理类
     */
    private val changeServiceCommandBiz by lazy {
        ChangeServiceBizProvider(paramConfig, changeServiceViewModel).get(ChangeServiceCommandBiz::class.java)
    }

    /**
     * 处理切换服务信息返回后的逻辑
     */
    private fun applySwitchServiceItem(item: NewCategoryItem) {
        // first throws if no category holds the packageType; the switched item is expected to come
        // from the current category list.
        val findService = paramConfig.computeCategoryList.first {
            it.items.map { it.packageType }.contains(item.packageType)
        }.items.first {
            it.packageType == item.packageType
        }
        val categoryItem = MaintenanceUtils.buildSwitchServiceItem(findService, item, paramConfig.pageExternalData)
        // The new switch item opens expanded so the changed service is visible after the list
        // refreshes.
        categoryItem.isDefaultExpand = true
        findService.switchServiceCategoryItem = categoryItem
        completedCallback.invoke()
    }

    /**
     * The observer is bound to componentContext's lifecycle, so results arrive only while it is
     * active and are applied on the thread LiveData delivers on.
     */
    init {
        // Touching the view model here creates it eagerly; the lazy only avoids building it twice.
        changeServiceViewModel.serviceItemEvent.observe(paramConfig.getComponentContext(),
                Observer {
                    applySwitchServiceItem(it)
                })
    }

    /**
     * Completion is not signalled here; it comes later through serviceItemEvent once the new
     * service data arrives.
     */
    override fun execute(param: CommandParam) { // 处理窗口传递找的命令
        changeServiceCommandBiz.execute(param)
    }
}
