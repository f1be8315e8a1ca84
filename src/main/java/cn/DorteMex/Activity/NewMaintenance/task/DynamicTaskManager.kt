/*
 * Holds a bounded queue of ExecutableTask objects that a background thread started by
 * startExecuting drains in order, until stop clears the running flag and interrupts that thread.
 */
package cn.DorteMex.Activity.NewMaintenance.task

import java.util.concurrent.ArrayBlockingQueue
import kotlin.concurrent.thread

object DynamicTaskManager {

    /**
     * With capacity 10, put blocks enqueuing callers while ten tasks wait.
     */
    val taskQueue = ArrayBlockingQueue<ExecutableTask>(10)

    @Volatile
    var isRunning = true

    @Volatile
    private var worker: Thread? = null

    fun <T : ExecutableTask> enqueue(task: T): Int {
        taskQueue.put(task)
        // Size is read after put, so other threads' takes may already have changed it.
        return taskQueue.size
    }

    // Runs queued tasks one after another on a background thread, waiting for each to finish
    fun startExecuting() {
        worker = thread {
            while (isRunning) {
                try {
                    taskQueue.take().execute().get()
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }

    fun stop() {
        isRunning = false
        // Interrupting wakes a worker blocked in take, which flag checks alone cannot.
        worker?.interrupt()
    }

}
