/*
 * Records activity lifecycle steps and spots when the app goes to the foreground or background.
 * Each callback builds a string such as "com.x.Detail-42 onStart" and posts it to a background
 * HandlerThread, where MyHandler adds a UTC time and passes it to ActionStepRecorder. Started
 * activities are tracked by hash code, so the set's size is the number of visible activities. The
 * first onStart reports an app start once. A return from the background after more than 30 seconds
 * reports again, using a time saved in preferences when the count drops to zero.
 */
package com.dortemex.android.lib.dt.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dortemex.android.lib.dt.core.callback.IDtListener;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.util.PreferenceUtil;
import com.dortemex.android.lib.dt.core.util.TimeUtils;
import com.dortemex.android.lib.prism.crash.Report;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import xcrash.ActionStepRecorder;

/**
 * app生命周期
 */
public class ThDataActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final Set<Integer> hashSet = new HashSet<>();
    private boolean hasReport; //是否上报app启动-用在前台启动
    /**
     * Set when the last activity stops and cleared when one starts again. It starts false, so the
     * first start after a fresh process never sends the 30-second report, even if the saved time
     * is old.
     */
    private boolean isGoBack;
    private Handler mHandler;
    /**
     * Preference key for the time in milliseconds when the app last went to the background.
     */
    private final static String APP_GO_BACK_TIME = "app_go_back_time";

    public ThDataActivityLifecycleCallbacks() {
        initHandler();
    }

    /**
     * 统一接口 记录 activity生命周期
     *
     * @param activity page
     * @param content  onStart , onStop ..
     */
    private void handleMessage(Activity activity, String content) {
        if (activity != null) {
            String pageClass = activity.getClass().getName();
            // Pages that implement IDtListener add their unique id, so two instances of one class
            // can be told apart.
            if (activity instanceof IDtListener) {
                pageClass = pageClass + "-" + ((IDtListener) activity).getPageUnique();
            }
            String message = pageClass + " " + content;
            handleMessage(message);
        }
    }

    /**
     * 创建处理消息的线程
     */
    private void initHandler() {
        HandlerThread handlerThread = new HandlerThread("LIGHT_HOUSE_THREAD");
        handlerThread.start();
        // The handler holds this object only through a weak reference.
        mHandler = new MyHandler(handlerThread.getLooper(), this);
    }

    /**
     * 添加当前的activity
     *
     * @param activity page
     */
    void addActivity(Activity activity) {
        if (activity != null) {
            hashSet.add(activity.hashCode());
        }
    }

    /**
     * 获取当前记录的 activity 数量
     */
    int getActivityNums() {
        return hashSet.size();
    }

    /**
     * 是否已记录该 activity
     *
     * @param activity page
     */
    boolean hasActivity(Activity activity) {
        if (activity != null) {
            return hashSet.contains(activity.hashCode());
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handleMessage(activity, "onCreate");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        handleMessage(activity, "onDestroy");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        handleMessage(activity, "onPause");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        handleMessage(activity, "onResume");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        handleMessage(activity, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //首次 onStart 时上报 app 启动
        if (!hasReport) {
            Report.getInstance().reportAppStart(activity.getApplicationContext(), "onStartInit");
            hasReport = true;
        }
        // A repeated onStart for an activity already tracked is ignored, so one activity cannot be
        // counted twice.
        if (!hasActivity(activity)) {
            addActivity(activity);
            // A count of exactly one means the app has just come from no visible activity to one.
            if (getActivityNums() == 1) {
                ThDtLog.v("app 进入前台");
                long startTime = PreferenceUtil.getInstance(activity).getLong(APP_GO_BACK_TIME, 0);
                // For example, saved 1,000 and now 40,000 gives 39,000, which is over 30,000, so a
                // report is sent if isGoBack is set. A missing key reads as 0 and gives a very
                // large gap, but isGoBack is false in that case.
                long time = System.currentTimeMillis() - startTime;
                if (time > 30000 && isGoBack) {
                    ThDtLog.v("app 进入前台  启动上报");
                    //后台超过 30 秒后回到前台 上报
                    Report.getInstance().reportAppStart(activity.getApplicationContext(), "onStart30S");
                }
                isGoBack = false;
            }
            handleMessage(activity, "onStart");
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops for untracked activities are skipped, so the count cannot go below zero.
        if (hasActivity(activity)) {
            removeActivity(activity);
            if (getActivityNums() == 0) {
                ThDtLog.v("app 进入后台");
                isGoBack = true;
                PreferenceUtil.getInstance(activity).saveLong(APP_GO_BACK_TIME, System.currentTimeMillis());
            }
            handleMessage(activity, "onStop");
        }
    }


    /**
     * 移除当前的
     *
     * @param activity page
     */
    void removeActivity(Activity activity) {
        if (activity != null) {
            hashSet.remove(activity.hashCode());
        }
    }

    /**
     * Posts the string to the background thread. If mHandler is null, the message is silently
     * dropped.
     */
    private void handleMessage(String content) {
        Message message = Message.obtain();
        message.obj = content;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    public static class MyHandler extends Handler {

        WeakReference<ThDataActivityLifecycleCallbacks> weakReference = null;

        public MyHandler(Looper looper, ThDataActivityLifecycleCallbacks callbacks) {
            super(looper);
            weakReference = new WeakReference<>(callbacks);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.obj != null) {
                String message = (String) msg.obj;
                // The time is taken when the handler thread processes the message, not when the
                // callback fired.
                String content = TimeUtils.getCurrentDataByUTC() + " " + message;
                ActionStepRecorder.getInstance().record(content);
            }
        }
    }

}
