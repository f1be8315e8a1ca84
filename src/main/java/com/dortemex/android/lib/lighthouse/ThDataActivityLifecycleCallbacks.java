/*
 * Records activity lifecycle events. Each callback builds a string of the activity class name plus
 * the event and posts it to a private background thread, where LightHouseHandler adds it as a step
 * to ActionStepRecorder. onActivityStarted and onActivityStopped also count started activities to
 * detect foreground and background moves, and they store the time of going to the background in
 * LightHousePreferences. LightHouseReporter gets one start report on the first activity start, and
 * another when the app comes back after more than 30 seconds away.
 */
package com.dortemex.android.lib.lighthouse;

import android.util.Log;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.android.lib.lighthouse.util.FreeInstallDismissListener;
import com.dortemex.android.lib.lighthouse.util.LightHousePreferences;

import java.lang.ref.WeakReference;

import xcrash.ActionStepRecorder;

public class ThDataActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Preference key for the System.currentTimeMillis value saved when the last started activity
     * stopped.
     */
    private static final String APP_GO_BACK_TIME = "app_go_back_time";
    /**
     * 一个handler用于处理回调过来的生命周期信息
     */
    private Handler mHandler;

    /**
     * 启动初始化是否已上报
     */
    private boolean hasReport;
    /**
     * 是否从后台返回从前台
     */
    private boolean isGoBack;
    /**
     * Activity启动的次数
     */
    private int activityStartCount;

    public ThDataActivityLifecycleCallbacks() {
        initHandler();
    }

    private void handleMessage(String result) {
        Message message = Message.obtain();
        message.obj = result;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * 使用消息队列实现的监听
     */
    private void initHandler() {
        // The thread is started before getLooper is called, because getLooper waits for a running
        // thread's looper.
        HandlerThread thread = new HandlerThread("LIGHT_HOUSE_THREAD");
        thread.start();
        mHandler = new LightHouseHandler(thread.getLooper(), this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        /* 监听Activity启动*/
        handleMessage(activity.getClass().getName() + " onCreate");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        handleMessage(activity.getClass().getName() + " onDestroy");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        handleMessage(activity.getClass().getName() + " onPause");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        handleMessage(activity.getClass().getName() + " onResume");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        handleMessage(activity.getClass().getName() + " onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // hasReport limits the onStartInit report to one per instance, on the first activity
        // start.
        if (!hasReport) {
            //初始化上报
            LightHouseReporter.getInstance().reportStart(activity.getApplicationContext(), "onStartInit");
            hasReport = true;
        }
        // The count goes from 0 to 1 only when an activity starts while none were started, which
        // means the app has entered the foreground.
        if (++activityStartCount == 1) {
            Log.i("Lighthouse", "app 进入前台");
            // Example: a back time of 10 000 ms and a current time of 45 000 ms give a gap of 35
            // 000 ms, which is over 30 000, so onStart30S is sent if isGoBack is set; on the first
            // start isGoBack is still false, so only onStartInit is sent.
            long lastGoBackTime = LightHousePreferences.getInstance(activity).getLong(APP_GO_BACK_TIME, 0L);
            //判断进入时间间隔超过30秒的时候单独上传一次事件对数据做区分
            if ((System.currentTimeMillis() - lastGoBackTime) > 30 * 1000 && isGoBack) {
                Log.i("Lighthouse", "app 进入前台  启动上报");
                LightHouseReporter.getInstance().reportStart(activity.getApplicationContext(), "onStart30S");
            }
            //下次初始化进入不用判断是否是后台过来的
            isGoBack = false;
        }
        handleMessage(activity.getClass().getName() + " onStart");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Reaching 0 means no activity is left started, so the app is in the background; the time
        // stored here is what onActivityStarted compares against.
        if (--activityStartCount == 0) {
            Log.i("Lighthouse", "app 进入后台");
            isGoBack = true;
            LightHousePreferences.getInstance(activity).putLong(APP_GO_BACK_TIME, System.currentTimeMillis());
        }
        handleMessage(activity.getClass().getName() + " onStop");
    }

    /**
     * Runs on the looper of the thread made in initHandler and adds each posted string to
     * ActionStepRecorder, prefixed by FreeInstallDismissListener.getLogPrefix() and a space.
     */
    public static class LightHouseHandler extends Handler {

        WeakReference<ThDataActivityLifecycleCallbacks> callbacksRef = null;

        @SuppressLint("HandlerLeak")
        public LightHouseHandler(@NonNull Looper looper, ThDataActivityLifecycleCallbacks callbacks) {
            super(looper);
            callbacksRef = new WeakReference<>(callbacks);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.obj != null) {
                String msgInfo = (String) msg.obj;
                ActionStepRecorder.getInstance().addStep(FreeInstallDismissListener.getLogPrefix() + " " + msgInfo);
            }
        }

    }
}
