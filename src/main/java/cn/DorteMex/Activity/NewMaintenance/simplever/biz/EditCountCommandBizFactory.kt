/*
 * Creates an EditCountCommandBiz carrying the shared config when that class or a supertype is
 * requested. Anything else is instantiated reflectively by the base factory.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

class EditCountCommandBizFactory(private val config: ComponentParamConfig) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(EditCountCommandBiz::class.java) -> EditCountCommandBiz(
                config
            ) as T
            else -> super.create(clazz)
        }
    }
}
