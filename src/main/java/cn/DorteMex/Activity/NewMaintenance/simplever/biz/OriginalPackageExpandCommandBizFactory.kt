/*
 * Creates an OriginalPackageExpandCommandBiz holding the shared config when that class or one of
 * its supertypes is requested. All other classes are delegated to BaseBizFactory's no-argument
 * reflective construction.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

class OriginalPackageExpandCommandBizFactory(private val config: ComponentParamConfig) :
    BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(OriginalPackageExpandCommandBiz::class.java) -> OriginalPackageExpandCommandBiz(
                config
            ) as T
            else -> super.create(clazz)
        }
    }
}
