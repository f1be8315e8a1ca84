package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

/**
 * Builds the commands that take the page's ComponentParamConfig; other classes fall back to
 * reflective creation.
 */
class ParamBizFactory(private val config: ComponentParamConfig) : BaseBizFactory() {
    override fun <T : BizCommand> create(clazz: Class<T>): T {
        return when {
            clazz.isAssignableFrom(EditBynkCountCommandBiz::class.java) -> EditBynkCountCommandBiz(config) as T
            clazz.isAssignableFrom(EditNkdkCountCommandBiz::class.java) -> EditNkdkCountCommandBiz(config) as T
            clazz.isAssignableFrom(EditOilLiterCommandBiz::class.java) -> EditOilLiterCommandBiz(config) as T
            clazz.isAssignableFrom(BynkMergeXbyExpandCommandBiz::class.java) -> BynkMergeXbyExpandCommandBiz(config) as T
            clazz.isAssignableFrom(ExpandCommandBiz::class.java) -> ExpandCommandBiz(config) as T
            else -> super.create(clazz)
        }
    }
}
