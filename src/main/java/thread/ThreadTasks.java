package thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 线程任务快速入口类，提供简洁的 API 来执行常见操作
 * 作为 ThreadTaskManager 的静态包装器
 */
public class ThreadTasks {
    public static final ThreadTaskManager manager = ThreadTaskManager.getInstance();

    // IO 线程快速入口
    
    /**
     * 快速获取当前空闲任务数量
     *
     * @return 当前空闲任务数量
     */
    public static int idleTaskCount() {
        return manager.getIdleTaskCount();
    }
    /**
     * 在 IO 线程执行任务
     *
     * @param task 要执行的任务
     */
    public static void executeIoTask(@NonNull Runnable task) {
        manager.executeIO(task, null);
    }

    /**
     * 在 IO 线程执行命名任务
     *
     * @param task      要执行的任务
     * @param taskName  任务名称，可以为Null
     */
    public static void executeNamedIoTask(@NonNull Runnable task, @Nullable String taskName) {
        manager.executeIO(task, taskName);
    }

    /**
     * 在 IO 线程执行带回调的任务
     *
     * @param task     要执行的任务
     * @param callback 主线程回调
     * @param <T>      结果类型
     */
    public static <T> void executeIoWithCallback(Callable<T> task, ThreadTaskManager.ResultCallback2<T> callback) {
        manager.executeWithCallback(ThreadTaskManager.TaskType.IO, task, callback);
    }

    /**
     * 在 IO 线程执行带错误处理的任务
     *
     * @param task     要执行的任务
     * @param callback 成功回调
     * @param onError  错误回调
     * @param <T>      结果类型
     */
    public static <T> void executeIoWithErrorCallback(
            Callable<T> task,
            ThreadTaskManager.ResultCallback2<T> callback,
            ThreadTaskManager.ErrorCallback onError) {
        manager.executeWithCallback(ThreadTaskManager.TaskType.IO, task, callback, onError);
    }

    /**
     * 将 IO 任务绑定到 LifecycleOwner，自动管理生命周期
     *
     * @param lifecycleOwner Activity、Fragment 或其他生命周期持有者
     * @param task           要执行的任务
     * @param callback       主线程回调
     * @param <T>            结果类型
     */
    public static <T> void executeIoWithLifecycle(
            LifecycleOwner lifecycleOwner,
            Callable<T> task,
            ThreadTaskManager.ResultCallback2<T> callback) {
        manager.executeWithLifecycle(lifecycleOwner, ThreadTaskManager.TaskType.IO, task, callback);
    }

    /**
     * 移除空闲任务，根据名称
     *
     * @param name 任务名称
     * @return 如果移除成功返回true
     */
    public static boolean removeIdleTask(String name) {
        return manager.removeIdleTask(name);
    }

    // CPU 线程快速入口
    
    /**
     * 在 CPU 线程执行任务并返回 Future
     *
     * @param task 要执行的任务
     * @param <T>  结果类型
     * @return Future 用于跟踪和获取结果
     */
    public static <T> Future<T> submitCpuTask(Callable<T> task) {
        return manager.executeCPU(task);
    }

    // 顺序线程快速入口

    /**
     * 在顺序执行线程上提交任务并返回 Future
     *
     * @param task 要执行的任务
     * @param <T>  结果类型
     * @return Future 用于跟踪和获取结果
     */
    public static <T> Future<T> executeSequentialTask(Callable<T> task) {
        return manager.executeSequential(task);
    }

    // UI 线程快速入口
    
    /**
     * 在主线程运行任务
     *
     * @param task 要执行的任务
     */
    public static void runOnUiThread(Runnable task) {
        manager.runOnUiThread(task);
    }

    /**
     * 延迟在主线程执行任务
     *
     * @param task        要执行的任务
     * @param delayMillis 延迟时间（毫秒）
     */
    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        manager.runOnUiThreadDelayed(task, delayMillis);
    }

    // 空闲任务快速入口

    /**
     * 添加空闲任务
     *
     * @param task 要执行的任务
     * @return 任务 ID
     */
    public static String addIdleTask(Runnable task) {
        return manager.addIdleTask(task, null);
    }

    /**
     * 添加命名空闲任务
     *
     * @param task     要执行的任务
     * @param taskName  任务名称，可以为Null
     * @return 任务 ID
     */
    public static String addNamedIdleTask(Runnable task, @Nullable String taskName) {
        return manager.addIdleTask(task, taskName);
    }

    /**
     * 添加带优先级的空闲任务
     *
     * @param task     要执行的任务
     * @param taskName 任务名称，可以为Null
     * @param priority 优先级
     * @return 任务 ID
     */
    public static String addPrioritizedIdleTask(Runnable task, @Nullable String taskName, int priority) {
        return manager.addIdleTask(task, taskName, priority);
    }

    // 定时任务快速入口

    /**
     * 调度延迟执行任务（RxJava实现）
     *
     * @param task 要执行的任务
     * @param delay 延迟时间
     * @param unit 时间单位
     * @return ScheduledFuture，用于取消任务
     */
    public static ScheduledFuture<?> scheduleDelayed(Runnable task, long delay, TimeUnit unit) {
        return manager.schedule(task, delay, unit);
    }

    /**
     * 调度定时任务（RxJava实现）
     *
     * @param task 要执行的任务
     * @param initialDelay 初始延迟时间
     * @param period 执行周期
     * @param unit 时间单位
     * @return ScheduledFuture，用于取消任务
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay,
                                                         long period, TimeUnit unit) {
        return manager.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    public static void clearIdleTasks() {
        manager.clearIdleTasks();
    }
}
