/*
 * Returns a new AlwaysAcceptBiz when that class or a supertype is requested. Other classes fall
 * back to the base factory.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

class AlwaysAcceptBizFactory : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(AlwaysAcceptBiz::class.java) -> AlwaysAcceptBiz() as T
            else -> super.create(clazz)
        }
    }
}
