/*
 * Supplies Add1LBiz with this factory's config and view model when a caller asks for it by class.
 * Any other class falls back to reflective construction.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModel

class Add1LBizFactory(
    private val config: ComponentParamConfig,
    private val viewModel: Add1LViewModel
) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            // This matches Add1LBiz or any supertype of it, so asking for BizCommand itself also
            // yields an Add1LBiz.
            clazz.isAssignableFrom(Add1LBiz::class.java) -> Add1LBiz(
                config,
                viewModel
            ) as T
            else -> super.create(clazz)
        }
    }
}
