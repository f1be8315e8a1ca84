/*
 * Changes a Bynk product count asynchronously. Each command starts work through
 * requestMainByCoroutine on the component context, and the completion callback runs only when
 * doAsyncCommand returns true.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ParamBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditBynkCountCommandBiz
import cn.DorteMex.Activity.NewMaintenance.utils.requestMainByCoroutine

/**
 * 处理变更 Bynk 产品数量的组件
 */
class EditBynkCountCommandComponent(private val paramConfig: ComponentParamConfig, private val completedCallback: () -> Unit) : ComponentBase() {

    private val editBynkCountCommandBiz by lazy {
        ParamBizFactory(paramConfig).create(EditBynkCountCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) { // 处理窗口传递找的命令
        paramConfig.getComponentContext().requestMainByCoroutine {
            // A false result leaves the callback uncalled, so a rejected change ends silently.
            if (editBynkCountCommandBiz.doAsyncCommand(param)) { // 处理窗口传递找的命令
                completedCallback.invoke()
            }
        }
    }
}
