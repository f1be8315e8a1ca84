/*
 * Runs jobs in priority batches, with one independent scheduler per key. enqueue files a Task
 * under its clamped priority in pendingByPriority. dispatch moves every pending task whose
 * priority number is at or below the current batch level into running and starts each one. Each
 * job reports back through the OnFinishedCallback it receives, or through a per-task timeout on
 * the shared handler thread. onTaskFinished then dispatches the next lowest-numbered group once
 * running is empty. The pending map, running set, scheduled flag and currentPriority are changed
 * only under the instance lock, while job code runs outside it.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 按 key 区分实例的跨优先级任务调度：
 * <p>
 * - 每个 key 对应一个独立实例，互不影响。
 * - 按 priority 升序调度，先完成高优先级，再继续下一个优先级。
 * <p>
 * 说明：
 * - priority=0 最高，数值越大优先级越低，负数按 0 处理；
 * - 同一批内的任务并发执行（不互相阻塞）；
 * - 每个任务自带超时（默认 30s），超时后会自动放行。
 */
public class ClickUtil {

    /**
     * Starting value of delay for every instance; setDelay replaces it per instance.
     */
    public static final long DEFAULT_TIMEOUT = 30_000L;  // 默认超时：30 秒
    /**
     * Milliseconds enqueue waits, when nothing is running and no priority-0 task is pending, so
     * that tasks enqueued in that window are sorted before the first batch starts.
     */
    public static final long DISPATCH_DELAY = 100;
    /**
     * One scheduler per key; getInstance reads and fills it while holding the class lock.
     */
    public static final Map<String, ClickUtil> instances = new HashMap<>();
    /**
     * Shared by every instance; volatile so the unlocked first check in getHandler sees a fully
     * built Handler.
     */
    public static volatile Handler handler;
    public final String name;
    /**
     * Keys stay ascending, so firstKey() is always the most urgent waiting group; dispatch removes
     * a key together with its list when it drains it.
     */
    public final TreeMap<Integer, List<Task>> pendingByPriority = new TreeMap<>();
    /**
     * Tasks of the batch now running; Task does not override equals, so two tasks with the same
     * tag are still tracked separately.
     */
    public final Set<Task> running = new LinkedHashSet<>();
    public final Runnable dispatchTask = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };
    /**
     * Highest priority number admitted into the current batch; it is reset only when dispatch
     * finds running empty, so it stays fixed until that batch drains.
     */
    public int currentPriority;
    /**
     * True while a delayed dispatch is posted and has not yet run, so a burst of enqueues posts
     * only one.
     */
    public boolean scheduled;
    public long delay = DEFAULT_TIMEOUT;


    // 包装外部回调，保证 onFinishedCallback 只触发一次
    public static DownloadCallback wrapCallback(DownloadCallback callback, final OnFinishedCallback onFinishedCallback) {
        // The finish signal fires before the wrapped callback runs, so the scheduler advances even
        // if that callback throws; a second outcome still reaches the callback but is not
        // signalled again.
        return new DownloadCallback() {
            private final AtomicBoolean onceFinished = new AtomicBoolean(false);

            @Override
            public void onSuccess(File file) {
                finishOnce();
                if (callback != null) {
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                finishOnce();
                if (callback != null) {
                    callback.onFailure(i, s);
                }
            }

            private void finishOnce() {
                if (onFinishedCallback == null) {
                    return;
                }
                // compareAndSet lets the signal fire once even if onSuccess and onFailure run on
                // different threads.
                if (onceFinished.compareAndSet(false, true)) {
                    onFinishedCallback.onFinished();
                }
            }
        };

    }

    public ClickUtil(String name) {
        this.name = name;
    }

    /**
     * Null or empty tags share the "default" instance; synchronized so two callers racing on a new
     * tag get the same object.
     */
    public static synchronized ClickUtil getInstance(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = "default";
        }
        ClickUtil instance = instances.get(tag);
        if (instance == null) {
            instance = new ClickUtil(tag);
            instances.put(tag, instance);
        }
        return instance;
    }

    public static Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        // The lock is taken only until the first Handler exists, and the inner check stops a
        // second HandlerThread from being started.
        synchronized (ClickUtil.class) {
            if (handler == null) {
                HandlerThread ht = new HandlerThread("ew-download-priority");
                ht.start();
                handler = new Handler(ht.getLooper());
            }
        }
        return handler;
    }

    /**
     * 按优先级入队（priority 越小越先执行）。
     */
    public void enqueue(int priority, String tag, Job job) {
        if (job == null) {
            return;
        }
        // 负数统一收敛到 0（最高优先级），确保比较稳定
        int p = Math.max(0, priority);
        boolean shouldKickDispatch;

        // 入队仅做状态插入，不在临界区执行 dispatch
        synchronized (ClickUtil.this) {
            List<Task> tasks = pendingByPriority.get(p);
            if (tasks == null) {
                tasks = new java.util.ArrayList<>();
                pendingByPriority.put(p, tasks);
            }

            // 将任务登记到“待调度队列”中，等待后续 dispatch 统一调度
            tasks.add(new Task(p, tag, job));

            // 调度触发判定：
            // 1) 如果当前已经有任务在运行，立即 dispatch：优先级不低于当前批次的任务直接加入本批，
            //    其余任务留在队列里，等本批全部完成后再调度。
            // 2) 如果当前 running 为空，延迟 DISPATCH_DELAY 再 dispatch，
            //    以便收集这段时间内入队的任务，保证最高优先级的先执行。
            // 3) 当最高优先级为 0 时始终立即 dispatch。
            shouldKickDispatch = !running.isEmpty() || pendingByPriority.firstKey() == 0;

            // 调度合并：同一时间窗口内的多次入队只触发一次延迟 dispatch。
            // 这里 scheduled=true 表示“已经安排了一次 postDelayed(dispatchTask, DISPATCH_DELAY)”。
            if (!shouldKickDispatch) {
                // Example: with nothing running, enqueue at priority 3 posts one delayed dispatch;
                // a priority 1 enqueue 50 ms later returns here, and when the dispatch runs
                // firstKey is 1, so that task starts first and 3 waits.
                if (scheduled) {
                    return;
                }
                scheduled = true;
            }
        }

        // dispatch() 负责状态迁移（pending -> running）、启动任务与超时保护，
        // 其中涉及锁操作与异步调度，放在临界区外执行。
        if (shouldKickDispatch) {
            // With tasks running, this only adds pending tasks at or below currentPriority; a less
            // urgent task finds nothing to join and waits for the batch to end.
            dispatch();
        } else {
            getHandler().postDelayed(dispatchTask, DISPATCH_DELAY);
        }
    }

    /**
     * 单个任务完成，防重复。
     */
    public final void onTaskFinished(Task task, boolean isClick) {
        // Completion, timeout and the exception path can all reach here for one task; only the
        // first call counts.
        if (!task.finished.compareAndSet(false, true)) return;   // 防重
        getHandler().removeCallbacks(task.timeout);                      // 清超时
        boolean batchFinished;
        synchronized (ClickUtil.this) {
            // 从运行集合移除，判断本批是否跑完
            running.remove(task);
            // Removal and the empty check share one lock, so two tasks finishing at once cannot
            // both miss the empty set.
            batchFinished = running.isEmpty();
        }
        if (batchFinished) {
            // 本批完成，继续调度下一批（最高优先级组）
            dispatch();
        }
    }

    public interface Job {
        /**
         * The job should call done when its work ends; extra calls are ignored, and a missing call
         * holds the batch until the timeout.
         */
        void execute(OnFinishedCallback done);
    }

    /**
     * Inner class, so each Task's timeout finishes it on the ClickUtil that created it.
     */
    public final class Task {
        public final int priority;
        public final String tag;
        public final Job job;
        public final AtomicBoolean finished = new AtomicBoolean(false);
        /**
         * If this fires first, a later done call from the job is ignored through finished.
         */
        public final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // 超时自动放行
                onTaskFinished(Task.this, true);
            }
        };

        public Task(int priority, String tag, Job job) {
            this.priority = priority;
            this.tag = tag;
            this.job = job;
        }
    }

    /**
     * Example: running empty and pending {0:[a], 2:[b,c]} gives currentPriority 0 and batch [a];
     * after a finishes, currentPriority becomes 2 and b and c run together.
     */
    public final void dispatch() {
        // scheduled 是“单次调度标记”：
        // - 进入调度逻辑时先清除标记，允许后续新入队进入下一次延迟调度窗口；
        // - 若本轮没有可调度任务，标记同样已被清除，避免后续入队不再触发调度。
        // 标记清除与取出任务在同一把锁下完成。
        final ArrayList<Task> batch = new ArrayList<>();

        synchronized (ClickUtil.this) {
            scheduled = false;
            // scheduled is already cleared here, so the next enqueue can still post a delayed
            // dispatch.
            if (pendingByPriority.isEmpty()) {
                return;
            }
            if (running.isEmpty()) {
                // 上一批跑完了，进入下一个“最紧急”的优先级组
                currentPriority = pendingByPriority.firstKey();
            }

            // 一次性取出所有 <= currentPriority 的组作为“同一批”并行执行
            Iterator<Map.Entry<Integer, List<Task>>> it = pendingByPriority.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, List<Task>> e = it.next();
                // Keys are ascending, so the first larger key ends the scan.
                if (e.getKey() > currentPriority) {
                    break;
                }
                batch.addAll(e.getValue());
                it.remove();
            }
            // Reached when tasks are running and every pending key is above currentPriority.
            if (batch.isEmpty()) {
                return;
            }
            // 把这批加入 running
            running.addAll(batch);
        }

        // 真正开始执行放在临界区外
        for (Task t : batch) {
            // Started outside the lock so slow job code does not block enqueue or onTaskFinished
            // on other threads; a job that finishes synchronously may start the next dispatch
            // before this loop ends.
            startTask(t);
        }
    }

    /**
     * 设置任务超时时间，默认 30 秒（毫秒）。仅对之后启动的任务生效。
     */
    public void setDelay(long timeoutMs) {
        // Zero and negative values are ignored, keeping the previous timeout.
        if (timeoutMs > 0) {
            this.delay = timeoutMs;
        }
    }

    public final void startTask(final Task task) {
        final String tag = task.tag;
        // 超时也要触发“完成通知”，否则当前批次会永远停在 running 里，后续优先级批次无法推进
        getHandler().postDelayed(task.timeout, delay);
        try {
            task.job.execute(new OnFinishedCallback() {
                @Override
                public void onFinished() {
                    onTaskFinished(task, false);
                }
            });
        } catch (Throwable e) {
            // 任务执行抛出异常时兜底放行，避免调度卡在 running 里不再推进
            Log.e("ClickUtil", "job execute failed, instance=" + name + ", tag=" + tag, e);
            // If the job already called done before throwing, finished turns this call into a
            // no-op.
            onTaskFinished(task, false);
        }
    }

    public interface OnFinishedCallback {
        void onFinished();
    }


}
