package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditCountBizProvider
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditCountCommandBiz

/**
 * 处理变更数量的组件
 */
class EditCountCommandComponent(paramConfig: ComponentParamConfig,
                                private val completedCallback: () -> Unit) : BaseComponent() {

    private val editCountCommandBiz by lazy {
        EditCountBizProvider(paramConfig).get(EditCountCommandBiz::class.java)
    }

    override fun execute(param: CommandParam) { // 处理窗口传递找的命令
        // applyCommand runs synchronously; the refresh happens only when it reports the count was
        // changed.
        if (editCountCommandBiz.applyCommand(param)) { // 处理窗口传递找的命令
            completedCallback.invoke()
        }
    }
}
