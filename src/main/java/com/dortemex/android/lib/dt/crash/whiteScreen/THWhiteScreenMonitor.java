/*
 * Keeps process-wide white-screen monitoring state in static fields that init fills, and init also
 * registers an activity lifecycle callback built from the config. Other code reads those values
 * back through the static getters. Before init they return null, except getStd, which falls back
 * to 6.0. getUserId asks the host callback on every call. shouldEnableWhiteScreenSampling works on
 * the config passed to it and makes a fresh random sampling decision each time.
 */
package com.dortemex.android.lib.dt.crash.whiteScreen;

import android.app.Application;

import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.prism.crash.whiteScreen.THWhiteScreenLifecycleCallback;
import com.dortemex.android.lib.util.ObjectChecks;

public class THWhiteScreenMonitor {

    public static String mAppId;
    private static ThWhiteScreenMonitorConfig thWhiteScreenMonitorConfig;
    private static InitParameter mInitParameter;
    public static String channel;
    public static String buildCode;
    private static Application mApplication;
    private static ThDtHandleCallBack dTHandleCallBack;



    /**
     * app and parameter must not be null, since both are used directly. The app id, channel, build
     * code and callback are read once here, while getInitParameter hands back the parameter object
     * itself.
     */
    public static void init(Application app, InitParameter parameter, ThWhiteScreenMonitorConfig config) {
        mApplication = app;
        mInitParameter = parameter;
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        thWhiteScreenMonitorConfig = config;
        //注册activity的生命周期回调，用于白屏监控
        mApplication.registerActivityLifecycleCallbacks(new THWhiteScreenLifecycleCallback(config));
    }

    public static String getAppId() {
        return mAppId;
    }


    public static InitParameter getInitParameter() {
        return mInitParameter;
    }
    /**
     * The user id is not cached, so it follows whatever the host callback currently reports. It is
     * null before init or when no callback was supplied.
     */
    public static String getUserId() {
        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    public static String getChannel() {
        return channel;
    }
    public static String getBuildCode() {
        return buildCode;
    }

    /**
     * Returns the white-screen config given to init, or null before init.
     */
    public static ThWhiteScreenMonitorConfig getNetworkConfig() {
        return thWhiteScreenMonitorConfig;
    }

    /**
     * A missing config or a std of zero or below falls back to 6.0. For example, a std of 4.5
     * returns 4.5 and a std of 0 returns 6.0. The config field also defaults to 6, so an untouched
     * config and no config give the same threshold.
     */
    public static double getStd() {
        if (ObjectChecks.isNotNull(thWhiteScreenMonitorConfig)) {
            if (thWhiteScreenMonitorConfig.std > 0) {
                // 配置的std必须大于0才生效
                return  thWhiteScreenMonitorConfig.std;
            }
        }
        return 6.0;
    }

    /**
     * 检查当前配置是否应该启用白屏监控
     * 根据采样率决定是否进行监控
     * 
     * @param config 白屏监控配置
     * @return true表示应该启用监控，false表示不启用
     */
    public static boolean shouldEnableWhiteScreenSampling(ThWhiteScreenMonitorConfig config) {
        // Any exception thrown during the check lands in the catch below and yields false, so
        // monitoring stays off.
        try {
            if (config == null) {
                ThDtLog.d("Dt", "白屏监控配置为空，默认禁用");
                return false;
            }
            
            // 获取采样率，默认为0.1（10%）
            double samplingRate = config.samplingRate;
            
            // 如果采样率为0或负数，禁用监控
            if (samplingRate <= 0) {
                ThDtLog.d("Dt", "白屏监控采样率: " + samplingRate + ", 禁用监控");
                return false;
            }
            
            // 如果采样率>=1，直接启用监控
            if (samplingRate >= 1) {
                ThDtLog.d("Dt", "白屏监控采样率: " + samplingRate + ", 启用全部监控");
                return true;
            }
            
            // 生成随机数，判断是否在采样范围内
            float randomValue = (float) Math.random();
            // Math.random lies in [0,1), so with a rate of 0.1 about one call in ten passes. A
            // random value of 0.083 enables monitoring and 0.420 does not. Every call draws anew,
            // so repeated calls for the same page can give different answers.
            boolean shouldEnable = randomValue <= samplingRate;
            
            ThDtLog.d("Dt", "白屏监控采样率检查 - 配置采样率: " + samplingRate 
                     + ", 随机值: " + String.format("%.3f", randomValue) 
                     + ", 是否启用监控: " + shouldEnable);
            
            return shouldEnable;
            
        } catch (Exception e) {
            ThDtLog.e("Dt", "白屏监控采样率检查异常: " + e.getMessage());
            e.printStackTrace();
            // 异常时默认禁用监控
            return false;
        }
    }

}
