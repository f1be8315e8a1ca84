/*
 * Returns a new FoldCommandBiz for that class or any supertype. Other classes fall back to
 * reflective creation.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

class FoldCommandBizFactory : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(FoldCommandBiz::class.java) -> FoldCommandBiz() as T
            else -> super.create(clazz)
        }
    }
}
