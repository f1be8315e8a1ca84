package com.dortemex.sdk;

import android.app.Activity;

import cn.DorteMex.screenshot.listener.ScreenshotListener;

/**
 * SDKManager
 * <p>
 * APP BUILD 相关
 * <p>
 */
public interface AppEnvManagerIF {

    /**
     * Key identifying the app; TuHuCoreInit returns an empty string when no manager is bound.
     */
    public String getAppKey();

    /**
     * 版本号
     */
    public int getVersionCode();

    /**
     * 版本名称
     */
    public String getVersionName();

    /**
     * 是否在生产构建
     * @return false, if debug
     */
    public boolean isReleaseBuild();

    /**
     * Tag string supplied by the app build.
     */
    public String getTag();

    /**
     * check if activity is valid
     *
     * @return valid: true, invalid: false
     */
    public boolean isActivityValid(Activity activity);

    /**
     * 截屏
     */
    ScreenshotListener getScreenshotCallback(Activity activity);

    /**
     * Looks up a string resource by id on behalf of the SDK.
     */
    String getStringResource(int resId);
}
