/*
 * Creates an ExpandCommandBiz bound to the shared config when that class or a supertype is
 * requested. Other classes are built reflectively by the base factory.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

class ExpandCommandBizFactory(private val config: ComponentParamConfig) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(ExpandCommandBiz::class.java) -> ExpandCommandBiz(config) as T
            else -> super.create(clazz)
        }
    }
}
