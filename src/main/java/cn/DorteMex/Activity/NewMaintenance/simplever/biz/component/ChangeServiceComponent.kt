/*
 * Switches a maintenance service to another type. Commands go through a lazily built biz that
 * shares the switch-service view model. The view model's package live data, observed from
 * construction on, delivers the chosen item. That item is merged into the matching service and
 * stored as its switched item before the completion callback fires.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ChangeServiceBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ChangeServiceBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.SwitchServiceTypeViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.SwitchServiceTypeViewModelFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * 处理保养服务项目变更
 */
class ChangeServiceComponent(private val paramConfig: ComponentParamConfig,
                             private val completedCallback: () -> Unit) : ComponentBase() {

    /**
     * 切换服务 ViewModel
     */
    private val changeServiceViewModel by lazy {
        // The view model is scoped to the component context, so components built on the same
        // context share one instance.
        ViewModelProviders.of(paramConfig.getComponentContext(), SwitchServiceTypeViewModelFactory(paramConfig.getComponentContext(), paramConfig.componentCurrentCar))
                .get(SwitchServiceTypeViewModel::class.java)
    }

    /**
     * 切换服务命令处理类
     */
    private val changeServiceCommandBiz by lazy {
        ChangeServiceBizFactory(paramConfig, changeServiceViewModel).create(ChangeServiceBiz::class.java)
    }

    /**
     * 处理切换服务信息返回后的逻辑
     */
    private fun applySwitchServiceItem(item: NewCategoryItem) {
        // Both first calls throw if no category holds an item with this package type. The match is
        // found in two passes, first the category and then the item.
        val findService = paramConfig.computeCategoryList.first {
            it.items.map { it.packageType }.contains(item.packageType)
        }.items.first {
            it.packageType == item.packageType
        }
        val categoryItem = MaintenanceUtils.mergeLevelUpItems(findService, item, paramConfig.pageExternalData)
        categoryItem.isDefaultExpand = true
        findService.switchServiceCategoryItem = categoryItem
        completedCallback.invoke()
    }

    init {
        // Reading the view model here forces it to be created at construction, so results are
        // observed before any command runs.
        changeServiceViewModel.packageLiveData.observe(paramConfig.getComponentContext(),
                Observer {
                    applySwitchServiceItem(it)
                })
    }

    override fun handle(param: SimpleBase) { // 处理窗口传递找的命令
        changeServiceCommandBiz.execute(param)
    }
}
