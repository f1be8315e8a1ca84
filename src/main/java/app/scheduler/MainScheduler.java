package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

/**
 * 主线程调度器工厂
 * <p>
 * 提供名为“MainScheduler”的静态工厂，用于在主线程调度任务。
 */

public final class MainScheduler {

    /**
     * The holder is first loaded when MAIN_SCHEDULER is read. Only then is the main-looper Handler
     * created.
     */
    public static final class MainHolder {
        public static final Scheduler MAIN_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    // 通过插件钩子创建主线程调度器。
    public static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            // The plugin hook may supply its own scheduler, in which case this default is never
            // built.
            return MainHolder.MAIN_SCHEDULER;
        }
    });

    public static Scheduler from(Looper looper) {
        // Messages are sent as ordinary, not asynchronous, messages.
        return fromLooper(looper, false);
    }

    /**
     * Creates a Scheduler that posts its tasks to the provided {@link Looper}.
     *
     * @param looper       the {@link Looper} the tasks run on.
     * @param fromUIThread if true, messages are sent as asynchronous; below SDK 22 this falls back
     *                     to regular messages when {@link Message#setAsynchronous} is unavailable.
     * @return the Scheduler instance
     * @throws NullPointerException if looper is null
     */
    @SuppressLint("NewApi")
    public static Scheduler fromLooper(Looper looper, boolean fromUIThread) {
        if (looper == null) {
            throw new NullPointerException("looper == null");
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below SDK 22 the call is probed once on a throwaway message. If the method is missing,
        // the scheduler falls back to ordinary messages rather than failing on every later send.
        if (fromUIThread && sdkInt < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                fromUIThread = false;
            }
            // The probe message was never sent, so it goes back to the pool.
            message.recycle();
        }
        return new HandlerScheduler(new Handler(looper), fromUIThread);
    }

    /**
     * Returns the main-thread scheduler, passed through the plugin hook.
     */
    public static Scheduler mainThread() {
        // The hook is applied on every call, so a scheduler swapped in at runtime takes effect.
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    /** Prevent instantiation. */
    public MainScheduler() {
        throw new AssertionError("No instances.");
    }
}
