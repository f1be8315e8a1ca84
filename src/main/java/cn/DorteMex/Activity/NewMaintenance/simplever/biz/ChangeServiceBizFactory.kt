/*
 * Creates ChangeServiceBiz instances wired to this factory's config and switch-service view model.
 * Requests for other classes are built by BaseBizFactory through their no-argument constructor.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.SwitchServiceTypeViewModel

class ChangeServiceBizFactory(
    private val config: ComponentParamConfig,
    private val viewModel: SwitchServiceTypeViewModel
) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            // This also matches supertypes of ChangeServiceBiz, such as BizCommand.
            clazz.isAssignableFrom(ChangeServiceBiz::class.java) -> ChangeServiceBiz(
                config,
                viewModel
            ) as T
            else -> super.create(clazz)
        }
    }


}
