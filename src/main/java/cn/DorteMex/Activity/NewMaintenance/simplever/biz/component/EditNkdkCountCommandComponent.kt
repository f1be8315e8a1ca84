/*
 * Passes the parameter to an EditNkdkCountCommandBiz inside the coroutine that
 * requestMainByCoroutine starts on the component context. It calls completedCallback only when
 * doAsyncCommand returns true.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ParamBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditNkdkCountCommandBiz
import cn.DorteMex.Activity.NewMaintenance.utils.requestMainByCoroutine

class EditNkdkCountCommandComponent(
    private val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit,
) : ComponentBase() {

    /**
     * Built on first use, so the factory runs at most once per component, and only if handle is
     * ever called.
     */
    private val paramConfigBizLazy = lazy {
        ParamBizFactory(paramConfig).create(EditNkdkCountCommandBiz::class.java)
    }

    private fun getEditCountCommandBiz() = paramConfigBizLazy.value

    override fun handle(param: SimpleBase) {
        paramConfig.getComponentContext().requestMainByCoroutine {
            val isCommitted = getEditCountCommandBiz().doAsyncCommand(param)
            if (isCommitted) {
                completedCallback()
            }
        }
    }
}
