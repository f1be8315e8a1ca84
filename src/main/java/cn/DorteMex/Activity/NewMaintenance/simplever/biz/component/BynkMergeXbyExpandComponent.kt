/*
 * Handles the expand step for the merged Bynk and XBY package. handle passes the param to the
 * command biz. Only when doCommand returns true does it turn off default expand on the value card
 * package, rebuild the used items from nkDhCategoryItem and call completedCallback. When doCommand
 * returns false, nothing changes and the callback is not called.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.VirtualPackageState
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ParamBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.BynkMergeXbyExpandCommandBiz
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * # Bynk 和 XBY 项目-展开逻辑
 */
class BynkMergeXbyExpandComponent(
    private val config: ComponentParamConfig, private val completedCallback: (View?) -> Unit
) : ComponentBase() {

    /**
     * Built from config the first time handle runs, and then reused for every later call on this
     * instance.
     */
    private val expandCommandBiz by lazy {
        ParamBizFactory(config).create(BynkMergeXbyExpandCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) {
        if (expandCommandBiz.doCommand(param)) {
            // 展开后关闭超值卡包的默认展开
            config.greetValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand = false
            MaintenanceUtils.buildUsedItems(config.nkDhCategoryItem)
            // The view is passed only for VirtualPackageState; any other param type yields null.
            completedCallback(
                (param as? VirtualPackageState)?.view
            )
        }
    }
}
