package cn.DorteMex.Activity.NewMaintenance.task

import java.util.concurrent.FutureTask

/**
 * 定义任务接口
 */
interface ExecutableTask : Runnable {
    /**
     * 执行任务
     * @return 任务结果
     */
    fun execute(): FutureTask<Boolean>
}
