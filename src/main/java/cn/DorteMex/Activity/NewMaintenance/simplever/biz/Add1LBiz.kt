/*
 * Command for the 1L recommended service, built from a component config and view model and run
 * through BizCommand's process or execute.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModel

/**
 * 【1升】推荐服务的业务逻辑处理类。
 */
class Add1LBiz(
    private val componentConfig: ComponentParamConfig,
    private val viewModel: Add1LViewModel
) : BizCommand() {

    /**
     * Returning true for every param makes process always go on to call onCommandSuccess, which
     * this class leaves as the base no-op.
     */
    override fun doCommand(param: SimpleBase): Boolean {
        return true
    }
}
