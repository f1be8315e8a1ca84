/*
 * Applies a count change synchronously through a lazily created biz. The completion callback is
 * invoked only when execute reports true, and a false result ends the command with no callback.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditCountCommandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditCountCommandBiz

/**
 * 处理变更数量的组件
 */
class EditCountCommandComponent(paramConfig: ComponentParamConfig,
                                private val completedCallback: () -> Unit) : ComponentBase() {

    private val editCountCommandBiz by lazy {
        // paramConfig is a plain constructor parameter, captured by this initializer on the first
        // command.
        EditCountCommandBizFactory(paramConfig).create(EditCountCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) { // 处理窗口传递找的命令
        if (editCountCommandBiz.execute(param)) { // 处理窗口传递找的命令
            completedCallback.invoke()
        }
    }
}
