package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentConfig

/**
 * ExpandCommandBiz takes the config, so it is built here instead of reflectively.
 */
class ExpandCommandBizFactory(private val config: ComponentConfig) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(ExpandCommandBiz::class.java) -> ExpandCommandBiz(config) as T
            else -> super.create(clazz)
        }
    }
}
