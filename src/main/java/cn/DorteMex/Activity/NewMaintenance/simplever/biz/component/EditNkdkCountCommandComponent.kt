package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.BizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditNkdkCountCommandBiz
import cn.DorteMex.Activity.NewMaintenance.utils.requestMainByCoroutine

/**
 * Runs the edit-count command on the main coroutine and calls completedCallback only when the
 * command reports it committed.
 */
class EditNkdkCountCommandComponent(
    private val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit,
) : BaseComponent() {

    /**
     * Created on first use, so the factory does not run until the first action.
     */
    private val paramConfigBizLazy = lazy {
        BizFactory(paramConfig).create(EditNkdkCountCommandBiz::class.java)
    }

    private fun getEditCountCommandBiz() = paramConfigBizLazy.value

    override fun performAction(param: CommandParam) {
        paramConfig.getComponentContext().requestMainByCoroutine {
            val isCommitted = getEditCountCommandBiz().doAsyncCommand(param)
            if (isCommitted) {
                completedCallback()
            }
        }
    }
}
