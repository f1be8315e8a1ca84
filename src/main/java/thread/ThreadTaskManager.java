/*
 * Runs work off the main thread through RxJava schedulers and hands each job back as a Future. It
 * also delivers results to the main thread, ties Futures to Android lifecycles and drains a queue
 * of tasks during main-thread idle time. Callable jobs are wrapped in a Single and subscribed at
 * once inside RxFuture, which turns Rx success or error into blocking get() results. Idle tasks go
 * into a shared concurrent queue, and a single MessageQueue.IdleHandler is registered on the main
 * looper only while that queue has work. Delayed and periodic jobs are Rx timers wrapped in
 * ScheduledTaskHandle so callers can cancel them. The manager is a lazily built singleton whose
 * Handler is bound to the main looper.
 */
package thread;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.Observable;

/**
 * 线程任务管理器 - 统一管理所有异步任务执行
 * <p>
 * 提供统一线程调度服务：
 * 1. 统一的任务提交接口
 * 2. IdleHandler 空闲时执行任务
 * 3. 生命周期感知的线程管理
 * <p>
 */
public class ThreadTaskManager implements LifecycleObserver {
    private static final String TAG = "ThreadTaskManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed manager.
     */
    private static volatile ThreadTaskManager instance;
    /**
     * 生命周期感知的 Future 包装器
     * 通用实现，可包装任何 Future 并与 LifecycleOwner 绑定
     */
    public static class LifecycleAwareFuture implements LifecycleObserver {
        private final Future<?> future;

        public LifecycleAwareFuture(Future<?> future) {
            this.future = future;
        }

        /**
         * Called by the lifecycle when its owner reaches ON_DESTROY. A Future that has already
         * finished or been cancelled is left untouched.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (future != null && !future.isDone()) {
                // For an RxFuture the interrupt flag has no effect; cancel disposes the Rx
                // subscription instead.
                future.cancel(true);
            }
        }
    }

    // Idle task queue
    private final ConcurrentLinkedQueue<IdleTask> idleTaskQueue = new ConcurrentLinkedQueue<>();

    /**
     * Written on the main thread by the registration runnable and the idle handler, and read by
     * any thread calling addIdleTask; volatile keeps the unlocked first check current.
     */
    private volatile boolean isIdleHandlerRegistered = false;

    // Idle handler - Only register when there are tasks
    private MessageQueue.IdleHandler idleHandler;

    // Task counter for generating unique IDs
    private final AtomicInteger taskCounter = new AtomicInteger(0);

    // Main thread executor for UI callbacks
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 空闲任务包装类，支持优先级
     */
    public static class IdleTask implements Comparable<IdleTask> {
        /**
         * Holds the full generated id from addIdleTask, not the caller's short name; equality,
         * hashing and removeIdleTask all match against this value.
         */
        public final String name;
        public final Runnable task;
        public final int priority;

        public IdleTask(String name, Runnable task, int priority) {
            this.name = name;
            this.task = task;
            this.priority = priority;
        }

        @Override
        public int compareTo(IdleTask other) {
            // A lower priority value sorts first, and ties fall back to name order; for example
            // priority 5 sorts before the default Integer.MAX_VALUE.
            int priorityComparison = Integer.compare(this.priority, other.priority);
            return priorityComparison != 0 ? priorityComparison : this.name.compareTo(other.name);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            IdleTask idleTask = (IdleTask) obj;
            return name.equals(idleTask.name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    private ThreadTaskManager() {
    }

    /**
     * 确保空闲处理器已注册，仅当需要时
     */
    private void ensureIdleHandlerRegistered() {
        // Unlocked fast path: once registered, later additions skip locking entirely.
        if (!isIdleHandlerRegistered) {
            synchronized (this) {
                if (!isIdleHandlerRegistered) {
                    // Registration must happen on the main thread because Looper.myQueue() returns
                    // the calling thread's queue. From the main thread this runs inline; from
                    // other threads it is posted and runs later.
                    runOnUiThread(() -> {
                        if (idleHandler == null) {
                            // The handler is built once and reused. Each idle pass runs at most
                            // one task, so a long queue is spread over many idle moments instead
                            // of blocking one.
                            idleHandler = () -> {
                                IdleTask idleTask = idleTaskQueue.poll();
                                if (idleTask != null) {
                                    try {
                                        // An exception from one task is dropped so the remaining
                                        // queued tasks still run.
                                        idleTask.task.run();
                                    } catch (Exception ignored) {
                                    }
                                    boolean hasMoreTasks = !idleTaskQueue.isEmpty();
                                    if (!hasMoreTasks) {
                                        isIdleHandlerRegistered = false;
                                    }
                                    // Returning true keeps the handler attached for the next idle
                                    // pass; returning false makes the looper detach it.
                                    return hasMoreTasks;
                                } else {
                                    // Clearing the flag together with detaching lets the next
                                    // addIdleTask register the handler again.
                                    isIdleHandlerRegistered = false;
                                    return false;
                                }
                            };
                        }
                        Looper.myQueue().addIdleHandler(idleHandler);
                        isIdleHandlerRegistered = true;
                    });
                }
            }
        }
    }

    /**
     * 获取单例实例
     */
    public static ThreadTaskManager getInstance() {
        // Double-checked locking: only the first callers race into the synchronized block, and the
        // second check stops a second instance from being built.
        if (instance == null) {
            synchronized (ThreadTaskManager.class) {
                if (instance == null) {
                    instance = new ThreadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加空闲任务到队列
     *
     * @param task 要执行的任务
     * @param name 任务名称
     * @return 任务 ID，用于取消或跟踪，永远返回非空字符串
     */
    public String addIdleTask(@NonNull Runnable task, String name) {
        // A null priority becomes Integer.MAX_VALUE in the three-argument overload.
        return addIdleTask(task, name, null); // 使用默认优先级
    }

    /**
     * 将 Future 绑定到 LifecycleOwner
     * 当 LifecycleOwner 销毁时，自动取消 Future
     *
     * @param lifecycleOwner Activity、Fragment 或其他生命周期持有者
     * @param future         要绑定的 Future
     */
    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull Future<?> future) {
        LifecycleAwareFuture observer = new LifecycleAwareFuture(future);
        // The observer stays attached to the owner's lifecycle and cancels the Future when the
        // owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver(observer);
    }

    /**
     * 清理所有待处理的空闲任务
     */
    public void clearIdleTasks() {
        int clearedCount = idleTaskQueue.size();
        // A handler that is still registered will find the queue empty on its next pass, return
        // false and reset the registration flag.
        idleTaskQueue.clear();

    }

    /**
     * 在后台线程执行任务
     *
     * @param taskType 任务类型（IO/CPU/SEQUENTIAL）
     * @param task     要执行的任务
     * @param <T>      任务执行结果类型
     * @return Future 用于跟踪任务状态和获取结果
     */
    public <T> Future<T> execute(@NonNull TaskType taskType, @NonNull Callable<T> task) {
        // Routes each TaskType to its scheduler: IO to the io pool, CPU to computation, SEQUENTIAL
        // to the single shared thread.
        switch (taskType) {
            case IO:
                return executeIO(task);
            case CPU:
                return executeCPU(task);
            case SEQUENTIAL:
                return executeSequential(task);
            default:
                return executeIO(task); // 默认使用IO调度器
        }
    }

    /**
     * 在CPU密集型调度器上执行任务
     * 适用于计算密集型、图像处理、数据处理等任务
     *
     * @param task 要执行的任务
     * @param <T>  任务执行结果类型
     * @return Future 用于跟踪任务状态和获取结果
     */
    public <T> Future<T> executeCPU(@NonNull Callable<T> task) {
        // Single.create does nothing until subscribed. The RxFuture constructor subscribes at
        // once, so the callable starts on a computation thread as soon as this method returns.
        Single<T> observable = Single.<T>create(emitter -> {
                    try {
                        T result = task.call();
                        if (result != null) {
                            emitter.onSuccess(result);
                        } else {
                            // RxJava不允许发射null值，使用onError代替
                            emitter.onError(new NullPointerException("Callable returned null value"));
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation());

        // If the task returns null, get() on this Future throws ExecutionException whose cause is
        // the NullPointerException raised above.
        return new RxFuture<>(observable);
    }

    /**
     * 在IO调度器上执行任务
     * 适用于IO操作，如文件读写、网络请求等
     *
     * @param task 要执行的任务
     * @param <T>  任务执行结果类型
     * @return Future 用于跟踪任务状态和获取结果
     */
    public <T> Future<T> executeIO(@NonNull Callable<T> task) {
        Single<T> observable = Single.<T>create(emitter -> {
                    try {
                        T result = task.call();
                        if (result != null) {
                            emitter.onSuccess(result);
                        } else {
                            // RxJava不允许发射null值，使用onError代替
                            emitter.onError(new NullPointerException("Callable returned null value"));
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        return new RxFuture<>(observable);
    }

    /**
     * 在顺序调度器上执行任务
     * 适用于需要保证单线程顺序执行的场景
     *
     * @param task 要执行的任务
     * @param <T>  任务执行结果类型
     * @return Future 用于跟踪任务状态和获取结果
     */
    public <T> Future<T> executeSequential(@NonNull Callable<T> task) {
        // Schedulers.single() is one shared thread, so tasks submitted here run one at a time in
        // submission order and a slow task delays every later one.
        Single<T> observable = Single.<T>create(emitter -> {
                    try {
                        T result = task.call();
                        if (result != null) {
                            emitter.onSuccess(result);
                        } else {
                            // RxJava不允许发射null值，使用onError代替
                            emitter.onError(new NullPointerException("Callable returned null value"));
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.single());

        return new RxFuture<>(observable);
    }

    /**
     * 带回调的任务执行方法
     * 执行任务并在主线程回调结果，简化异步操作流程
     * <p>
     * 使用示例:
     * <pre>
     * ThreadTaskManager.getInstance().executeWithCallback(
     *     TaskType.IO,
     *     () -> downloadData(url),
     *     result -> updateUI(result)
     * );
     * </pre>
     *
     * @param taskType 任务类型(IO/CPU/SEQUENTIAL)
     * @param task     要执行的任务
     * @param callback 主线程回调函数
     * @param <T>      任务执行结果类型
     * @return Future 用于跟踪任务状态
     */
    public <T> Future<T> executeWithCallback(@NonNull TaskType taskType,
                                             @NonNull Callable<T> task,
                                             @Nullable ResultCallback2<T> callback) {
        // Same as the four-argument form with no error callback.
        return executeWithCallback(taskType, task, callback, null);
    }

    /**
     * 带回调和错误处理的任务执行方法
     * 在后台执行任务，结果和错误都在主线程回调
     *
     * @param taskType      任务类型(IO/CPU/SEQUENTIAL)
     * @param task          要执行的任务
     * @param callback      成功时的主线程回调
     * @param errorCallback 错误时的主线程回调
     * @param <T>           任务执行结果类型
     * @return Future 用于跟踪任务状态
     */
    public <T> Future<T> executeWithCallback(@NonNull TaskType taskType,
                                             @NonNull Callable<T> task,
                                             @Nullable ResultCallback2<T> callback,
                                             @Nullable ErrorCallback errorCallback) {
        // The wrapper runs on the chosen scheduler. If the task returns null, onResult(null) is
        // still posted, then the outer Single turns the null into a NullPointerException in the
        // Future, and errorCallback is not called for it.
        return execute(taskType, () -> {
            try {
                T result = task.call();
                // 在主线程回调
                if (callback != null) {
                    // The callback is posted before the value reaches the Future, so it may run
                    // before or after a waiting get() returns.
                    runOnUiThread(() -> callback.onResult(result));
                }
                return result;
            } catch (Exception e) {
                // 错误回调
                if (errorCallback != null) {
                    runOnUiThread(() -> errorCallback.onError(e));
                }
                // Rethrowing makes the Future fail too, so callers of get() see the same exception
                // wrapped in ExecutionException.
                throw e;
            }
        });
    }

    /**
     * 执行带回调的任务，并将其绑定到 LifecycleOwner
     *
     * @param lifecycleOwner Activity、Fragment 或其他生命周期持有者
     * @param taskType       任务类型(IO/CPU/SEQUENTIAL)
     * @param task           要执行的任务
     * @param callback       主线程回调函数
     * @param <T>            任务执行结果类型
     */
    public <T> void executeWithLifecycle(@NonNull LifecycleOwner lifecycleOwner,
                                         @NonNull TaskType taskType,
                                         @NonNull Callable<T> task,
                                         @Nullable ResultCallback2<T> callback) {
        // Destroying the owner cancels the returned Future; a callback already posted to the main
        // thread is not withdrawn.
        bindToLifecycle(lifecycleOwner, executeWithCallback(taskType, task, callback));
    }

    /**
     * 在CPU密集型调度器上执行Runnable任务
     * 适用于计算密集型、图像处理、数据处理等任务
     *
     * @param task 要执行的Runnable任务
     * @return Future 用于跟踪任务状态和是否完成
     */
    public Future<?> executeCPU(@NonNull Runnable task) {
        Single<Object> observable = Single.create(emitter -> {
                    try {
                        task.run();
                        emitter.onSuccess(new Object()); // 返回非null值表示成功
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation());

        // On success get() returns the placeholder Object emitted above, not a value produced by
        // the task.
        return new RxFuture<>(observable);
    }

    /**
     * 在IO调度器上执行Runnable任务（带名称）
     * 适用于IO操作，如文件读写、网络请求等
     *
     * @param task         要执行的Runnable任务
     * @param taskName     任务名称，可为空
     */
    public void executeIO(@NonNull Runnable task, @Nullable String taskName) {
        // A null or empty name is replaced by the runnable's hash code as a decimal string.
        if (TextUtils.isEmpty(taskName)) {
            taskName = task.hashCode() + "";
        }
        final String finalTaskName = taskName;
        Single<Object> observable = Single.create(emitter -> {
                    try {
                        task.run();
                        emitter.onSuccess(new Object()); // 返回非null值表示成功
                    } catch (Exception e) {
                        String errorMsg = e.getMessage();
                        emitter.onError(e);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // Subscribing starts the work. No handle is returned, so the caller cannot wait for or
        // cancel this task.
        observable.subscribe();

    }

    /**
     * 在顺序调度器上执行Runnable任务
     * 适用于需要保证单线程顺序执行的场景
     *
     * @param task 要执行的Runnable任务
     * @return Future 用于跟踪任务状态和是否完成
     */
    public Future<?> executeSequential(@NonNull Runnable task) {
        Single<Object> observable = Single.create(emitter -> {
                    try {
                        task.run();
                        emitter.onSuccess(new Object()); // 返回非null值表示成功
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.single());

        // As with the Callable form, this runs on the single shared thread in submission order.
        return new RxFuture<>(observable);
    }

    /**
     * 任务类型枚举 - 替代线程池类型
     */
    public enum TaskType {
        IO,          // IO密集型任务
        CPU,         // CPU密集型任务
        SEQUENTIAL   // 顺序执行任务
    }

    /**
     * 将 RxJava Single 转换为 Future 的包装类
     * 便于与现有代码兼容
     */
    public static class RxFuture<T> implements Future<T> {
        /**
         * Assigned from subscribe() in the constructor; cancel disposes it to stop the Rx chain.
         */
        public volatile Disposable subscription;
        public volatile T result;
        public volatile Throwable error;
        public volatile boolean cancelled = false;
        public volatile boolean done = false;

        /**
         * Guards every change to result, error, done and cancelled, and is the monitor that get()
         * waits on.
         */
        public final Object lock = new Object();

        public RxFuture(Single<T> observable) {
            // Subscribing here starts the job; its outcome arrives later on the scheduler thread
            // through setResult or setError.
            this.subscription = observable.subscribe(
                    this::setResult,
                    this::setError
            );
        }

        private void setResult(T result) {
            synchronized (lock) {
                this.result = result;
                this.done = true;
                // notifyAll wakes every thread blocked in either get() variant.
                lock.notifyAll();
            }
        }

        private void setError(Throwable throwable) {
            synchronized (lock) {
                this.error = throwable;
                this.done = true;
                if (throwable instanceof Exception) {
                } else {
                    throwable.getMessage();
                }
                lock.notifyAll();
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Unlocked quick exit; the state is checked again under the lock because completion
            // can race with cancellation.
            if (done || cancelled) {
                return false;
            }

            synchronized (lock) {
                if (done || cancelled) {
                    return false;
                }
                // The flag is set before disposal, so waiters woken below see the cancellation and
                // throw CancellationException.
                cancelled = true;
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
                lock.notifyAll();
                return true;
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isDone() {
            // A cancelled Future also reports done, as the Future contract requires.
            return done || cancelled;
        }

        @Override
        public T get() throws ExecutionException, InterruptedException {
            synchronized (lock) {
                // The loop also absorbs spurious wakeups; it exits only once a result, an error or
                // a cancellation has been recorded.
                while (!done && !cancelled) {
                    lock.wait();
                }
                // Cancellation is checked first, so a cancelled Future never returns a value or
                // error that arrived earlier.
                if (cancelled) {
                    throw new CancellationException();
                }
                if (error != null) {
                    throw new ExecutionException(error);
                }
                return result;
            }
        }

        @Override
        public T get(long timeout, TimeUnit unit)
                throws ExecutionException, InterruptedException, TimeoutException {
            // The deadline is fixed once. After each wakeup the remaining time is recomputed; for
            // example, a 100 ms timeout woken after 30 ms waits about 70 ms more. A zero or
            // negative timeout skips waiting entirely.
            long timeoutNanos = unit.toNanos(timeout);
            long deadline = System.nanoTime() + timeoutNanos;

            synchronized (lock) {
                while (!done && !cancelled && timeoutNanos > 0) {
                    TimeUnit.NANOSECONDS.timedWait(lock, timeoutNanos);
                    timeoutNanos = deadline - System.nanoTime();
                }

                if (cancelled) {
                    throw new CancellationException();
                }
                // Still not finished once the remaining time is used up, so the wait timed out.
                if (!done) {
                    throw new TimeoutException();
                }
                if (error != null) {
                    throw new ExecutionException(error);
                }
                return result;
            }
        }

    }

    /**
     * 回调接口，用于在主线程接收任务执行结果
     *
     * @param <T> 结果类型
     */
    public interface ResultCallback2<T> {
        /**
         * Invoked on the main thread with the task's return value, which may be null.
         */
        void onResult(T result);
    }

    /**
     * 错误回调接口，用于在主线程接收任务执行错误
     */
    public interface ErrorCallback {
        /**
         * Invoked on the main thread with the exception the task threw.
         */
        void onError(Exception error);
    }

    /**
     * 定时任务句柄实现，支持取消操作
     */
    public static class ScheduledTaskHandle implements ScheduledFuture<Object> {
        /**
         * The Rx timer or interval subscription; disposing it stops any pending or future runs.
         */
        public final Disposable disposable;
        public volatile boolean cancelled = false;

        public ScheduledTaskHandle(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return 0; // Not used for RxJava timer
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.NANOSECONDS), other.getDelay(TimeUnit.NANOSECONDS));
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Returns false if already cancelled or already disposed, so only the first successful
            // cancel returns true.
            if (cancelled || disposable.isDisposed()) {
                return false;
            }
            cancelled = true;
            disposable.dispose();
            return true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled || disposable.isDisposed();
        }

        @Override
        public boolean isDone() {
            return cancelled || disposable.isDisposed();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return null;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return null;
        }
    }

    /**
     * 获取当前等待的空闲任务数量
     */
    public int getIdleTaskCount() {
        // ConcurrentLinkedQueue.size() walks the whole queue and can be outdated by the time it
        // returns when other threads are adding or removing.
        return idleTaskQueue.size();
    }

    /**
     * 移除特定的空闲任务，根据名称
     *
     * @param taskName 任务名称
     * @return 移除成功返回true，否则false
     */
    public boolean removeIdleTask(@NonNull String taskName) {
        // A null or empty name matches nothing and returns false.
        if (TextUtils.isEmpty(taskName)) {
            return false;
        }

        Iterator<IdleTask> iterator = idleTaskQueue.iterator();
        while (iterator.hasNext()) {
            IdleTask task = iterator.next();
            // Compares against the full id returned by addIdleTask, so passing only the short name
            // given at submission will not match. Only the first matching entry is removed.
            if (taskName.equals(task.name)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 移除主线程上的所有回调
     * 用于取消已提交但未执行的主线程任务
     *
     * @param runnable 要移除的Runnable任务
     */
    public void removeUiThreadCallbacks(@NonNull Runnable runnable) {
        // Removes only pending posts of this exact Runnable object on mainHandler; a task that
        // runOnUiThread ran inline on the main thread was never posted.
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * 在UI线程上运行任务
     *
     * @param task 要执行的任务
     */
    public void runOnUiThread(@NonNull Runnable task) {
        // On the main thread the task runs synchronously before this method returns; on any other
        // thread it is queued behind existing main-thread messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 延迟在UI线程上执行任务
     *
     * @param task        要执行的任务
     * @param delayMillis 延迟时间（毫秒）
     */
    public void runOnUiThreadDelayed(@NonNull Runnable task, long delayMillis) {
        // Always posts, even when called from the main thread, so the task never runs inline.
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * 调度延迟执行任务（RxJava版本）
     *
     * @param task 要执行的任务
     * @param delay 延迟时间
     * @param unit 时间单位
     * @return ScheduledFuture，用于取消任务
     */
    public ScheduledFuture<?> schedule(@NonNull Runnable task, long delay, @NonNull TimeUnit unit) {
        // Emits once after the delay and then runs the task on the thread the timer emits on, not
        // the main thread. An exception thrown by the task goes to the error consumer below and is
        // dropped.
        Disposable disposable = Observable.timer(delay, unit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        aLong -> task.run(),
                        throwable -> {} // errors are ignored
                );
        
        return new ScheduledTaskHandle(disposable);
    }

    /**
     * 调度定时任务（RxJava版本）
     *
     * @param task 要执行的任务
     * @param initialDelay 初始延迟时间
     * @param period 执行周期
     * @param unit 时间单位
     * @return ScheduledFuture，用于取消任务
     */
    public ScheduledFuture<?> scheduleAtFixedRate(@NonNull Runnable task, long initialDelay, 
                                                  long period, @NonNull TimeUnit unit) {
        // The first run comes after initialDelay and later runs follow every period. If the task
        // throws, Rx ends the stream and the error consumer drops the error, so no further runs
        // happen.
        Disposable disposable = Observable.interval(initialDelay, period, unit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        aLong -> task.run(),
                        throwable -> {} // errors are ignored
                );
        
        return new ScheduledTaskHandle(disposable);
    }


    /**
     * 关闭管理器并清理资源
     */
    public void shutdown() {
        // Drops every pending main-handler message, including posted UI tasks, delayed tasks,
        // result callbacks and a not-yet-run idle-handler registration. Running Rx tasks and
        // timers are not stopped.
        mainHandler.removeCallbacksAndMessages(null);
        clearIdleTasks();
    }

    /**
     * 添加空闲任务到队列，可指定优先级
     *
     * @param task     要执行的任务
     * @param taskName 任务名称
     * @param priority 任务优先级，为空时使用 Integer.MAX_VALUE
     * @return 任务 ID，用于取消或跟踪
     */
    public String addIdleTask(@NonNull Runnable task, @Nullable String taskName, @Nullable Integer priority) {
        // A null or empty name adds no suffix; otherwise the name is appended directly with no
        // separator.
        String suffix = TextUtils.isEmpty(taskName) ? "" : "" + taskName;
        // For example, at currentTimeMillis 5000 on the third call with name "warm", the id is
        // "idle_task_5000_3warm". The counter keeps ids distinct even when two calls fall in the
        // same millisecond.
        String id = "idle_task_" + System.currentTimeMillis() + "_" + taskCounter.incrementAndGet() + suffix;
        int finalPriority = priority != null ? priority : Integer.MAX_VALUE;
        IdleTask idleTask = new IdleTask(id, task, finalPriority);
        idleTaskQueue.offer(idleTask);
        // The task is enqueued before registration is checked, so a handler that is already
        // attached picks it up on its next idle pass.
        ensureIdleHandlerRegistered();
        int newSize = idleTaskQueue.size();
        return id;
    }
}
