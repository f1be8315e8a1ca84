/*
 * For a RecommendServiceHolder parameter, asks the view model to switch service type, using the
 * holder's name, its recommended install type and the configured activity id.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendServiceHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.SwitchServiceTypeViewModel

class ChangeServiceBiz(
    private val config: ComponentParamConfig,
    private val viewModel: SwitchServiceTypeViewModel
) : BizCommand() {
    override fun prepare(param: SimpleBase) {
        super.prepare(param)
    }

    override fun doCommand(param: SimpleBase): Boolean {
        param.let {
            // Any other parameter type ends the command at once with false, before the view model
            // is touched.
            it as? RecommendServiceHolder ?: return false
        }.let {
            viewModel.requestSwitchServiceType(
                it.name,
                it.recommendItem?.installTypesBeen?.type ?: "",
                config.componentActivityId
            )
        }

        // The result is false on this path as well, once the request has been issued.
        return false
    }
}
