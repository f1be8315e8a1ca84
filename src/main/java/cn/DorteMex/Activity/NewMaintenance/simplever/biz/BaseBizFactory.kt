/*
 * The default factory builds the requested command reflectively, so that class needs an accessible
 * no-argument constructor.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

open class BaseBizFactory : BizFactory {
    override fun <T : BizCommand> create(clazz: Class<T>): T = clazz.newInstance()
}
