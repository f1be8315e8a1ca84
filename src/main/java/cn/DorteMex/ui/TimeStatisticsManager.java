package cn.DorteMex.ui;

import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动耗时统计：从统计开始（进程启动或 refresh）计时，report 时记录耗时。
 * 启动状态（冷/热启动）确定后通知等待它的页面：启动页在冷启动时等这个通知再决定是否展示开屏广告。
 */
public class TimeStatisticsManager {

    private static final String TAG = "TimeStatistics";

    private static volatile TimeStatisticsManager instance;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private boolean enabled;
    private boolean statusReady;
    private boolean idleCheckQueued;
    private long startTime = SystemClock.uptimeMillis();

    public interface StatusCallback {
        void onStatusReady(boolean isCold);
    }

    private TimeStatisticsManager() {
    }

    public static TimeStatisticsManager getInstance() {
        if (instance == null) {
            synchronized (TimeStatisticsManager.class) {
                if (instance == null) {
                    instance = new TimeStatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 状态已确定时立即回调，否则等 setEnabled 或主线程首次空闲确定状态后回调
     */
    public synchronized void registerCallback(StatusCallback callback) {
        if (callback == null) {
            return;
        }
        if (statusReady) {
            callback.onStatusReady(TuHuStateManager.isColdStart);
        } else {
            callbacks.add(callback);
            queueIdleCheck();
        }
    }

    /**
     * 启动阶段在主线程上同步执行，需要打开统计的启动会在主线程首次空闲前调用 setEnabled(true)；
     * 到主线程空闲时仍未调用（未同意协议、后台拉活、测试模式等不统计的启动），状态即确定为不统计，
     * 等待的回调照常收到通知。
     */
    private void queueIdleCheck() {
        if (idleCheckQueued) {
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            return;
        }
        idleCheckQueued = true;
        mainLooper.getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                markReady();
                return false;
            }
        });
    }

    private void markReady() {
        List<StatusCallback> pending;
        synchronized (this) {
            idleCheckQueued = false;
            if (statusReady) {
                return;
            }
            statusReady = true;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (StatusCallback callback : pending) {
            callback.onStatusReady(TuHuStateManager.isColdStart);
        }
    }

    /**
     * 打开或关闭本次启动的耗时统计；调用即表示本次启动的状态已确定，通知所有等待的回调
     */
    public void setEnabled(boolean enabled) {
        List<StatusCallback> pending;
        synchronized (this) {
            this.enabled = enabled;
            statusReady = true;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (StatusCallback callback : pending) {
            callback.onStatusReady(TuHuStateManager.isColdStart);
        }
    }

    /**
     * 重新开始计时（如升级后首启、授权定位后）
     */
    public void refresh() {
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * 统计打开时记录从开始计时到现在的耗时
     */
    public void report() {
        if (!enabled) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        Log.i(TAG, "startup duration " + duration + "ms, cold=" + TuHuStateManager.isColdStart);
    }
}
