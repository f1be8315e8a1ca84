package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleItem
import org.json.JSONException

/**
 * 通用的命令执行者抽象类别。
 * 执行完命令，会有回调告诉调用方执行结果，以此来做一些其他后续处理、页面更新等等。
 */
abstract class BizCommand : ParamProcessor {

    @Throws(JSONException::class)
    override fun process(param: BaseSimpleItem) {
        // onCommandSuccess runs only when doCommand returns true. A JSONException thrown by
        // doCommand skips it and reaches the caller.
        if (doCommand(param)) {
            onCommandSuccess(param)
        }
    }

    /**
     * 子类实现具体的命令操作，返回是否执行成功
     */
    @Throws(JSONException::class)
    abstract fun doCommand(param: BaseSimpleItem): Boolean

    /**
     * 命令操作执行成功的回调，用于刷新页面等与界面有关的操作，可让子类有选择实现
     */
    open fun onCommandSuccess(param: BaseSimpleItem) {

    }
}
