package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditBynkCountBizProvider
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditBynkCountCommandBiz
import cn.DorteMex.Activity.NewMaintenance.utils.launchCoroutine

/**
 * 处理变更 Bynk 产品数量的组件
 */
class EditBynkCountCommandComponent(private val paramConfig: ComponentParamConfig, private val completedCallback: () -> Unit) : BaseComponent() {

    private val editBynkCountCommandBiz by lazy {
        EditBynkCountBizProvider(paramConfig).get(EditBynkCountCommandBiz::class.java)
    }

    override fun execute(param: CommandParam) { // 处理窗口传递找的命令
        // The command suspends, so it runs in a coroutine tied to componentContext; execute
        // returns before the count is applied.
        paramConfig.getComponentContext().launchCoroutine {
            // Only a true result triggers the refresh; a failed or rejected change leaves the page
            // as it was.
            if (editBynkCountCommandBiz.doAsyncCommand(param)) { // 处理窗口传递找的命令
                completedCallback.invoke()
            }
        }
    }
}
