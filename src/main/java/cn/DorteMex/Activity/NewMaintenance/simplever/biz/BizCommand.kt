package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import org.json.JSONException

/**
 * 通用的命令执行者抽象类别。
 * 执行完命令，会有回调告诉调用方执行结果，以此来做一些其他后续处理、页面更新等等。
 */
abstract class BizCommand : ParamProcessor {

    @Throws(JSONException::class)
    override fun process(param: SimpleBase) {
        // onCommandSuccess runs only when doCommand returns true. A JSONException thrown by
        // doCommand skips it and reaches the caller.
        if (doCommand(param)) {
            onCommandSuccess(param)
        }
    }

    /**
     * Hook run before the command, for subclasses that read or adjust the param first.
     */
    open fun prepare(param: SimpleBase) {
    }

    /**
     * Runs prepare and then the synchronous command; returns whether the command applied.
     */
    @Throws(JSONException::class)
    open fun execute(param: SimpleBase): Boolean {
        prepare(param)
        return doCommand(param)
    }

    /**
     * 子类实现具体的命令操作，返回是否执行成功
     * Commands that only run asynchronously (isAsync true) override doAsyncCommand instead; their
     * synchronous path applies nothing and so reports false.
     */
    @Throws(JSONException::class)
    open fun doCommand(param: SimpleBase): Boolean {
        return false
    }

    /**
     * Asynchronous form of the command, run from a coroutine; by default it runs doCommand.
     */
    open suspend fun doAsyncCommand(param: SimpleBase): Boolean {
        prepare(param)
        return doCommand(param)
    }

    /**
     * Whether the command must run through doAsyncCommand.
     */
    open fun isAsync(param: SimpleBase): Boolean {
        return false
    }

    /**
     * 命令操作执行成功的回调，用于刷新页面等与界面有关的操作，可让子类有选择实现
     */
    open fun onCommandSuccess(param: SimpleBase) {

    }
}
