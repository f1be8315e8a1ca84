/*
 * Creates a ReplaceItemBiz bound to the shared config for that class or any supertype. Other
 * classes are built reflectively by the base factory.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

class ReplaceItemBizFactory(private val config: ComponentParamConfig) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(ReplaceItemBiz::class.java) -> ReplaceItemBiz(config) as T
            else -> super.create(clazz)
        }
    }
}
