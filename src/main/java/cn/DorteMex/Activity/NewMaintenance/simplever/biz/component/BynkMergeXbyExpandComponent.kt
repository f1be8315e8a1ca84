package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ExpandCollapseParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.BizServiceLocator
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.BynkMergeXbyExpandCommandBiz
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * # Bynk 和 XBY 项目-展开逻辑
 */
class BynkMergeXbyExpandComponent(
    private val config: ComponentParamConfig, private val completedCallback: (View?) -> Unit
) : BaseComponent() {

    /**
     * Resolved lazily on first handle, so the locator is built from config only when a command
     * actually arrives.
     */
    private val expandCommandBiz by lazy {
        BizServiceLocator(config).get(BynkMergeXbyExpandCommandBiz::class.java)
    }

    override fun handle(param: CommandParam) {
        // Every follow-up step runs only when the expand command reports success; a false result
        // leaves card state and callbacks untouched.
        if (expandCommandBiz.doCommand(param)) {
            // 展开后关闭超值卡包的默认展开
            config.greetValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand = false
            MaintenanceUtils.onCategoryItemExpanded(config.nkDhCategoryItem)
            // The view is passed only for ExpandCollapseParam; any other param type yields null.
            completedCallback(
                (param as? ExpandCollapseParam)?.view
            )
        }
    }
}
