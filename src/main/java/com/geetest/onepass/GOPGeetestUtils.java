/*
 * Public facade over GOPGeetestCore. It is a lazily created singleton whose methods each forward
 * to GOPGeetestCore.getInstance(), so this class keeps no state beyond its own instance.
 * getOnePass hands the listener straight to the core, and the static gopCheckMsg can be called
 * without getInstance.
 */
package com.geetest.onepass;

import android.content.Context;

import java.util.Map;

public class GOPGeetestUtils {

    private static volatile GOPGeetestUtils gopGeetestUtils;


    /**
     * onePass 成功的返回码
     */
    public static final int GOP_RESULT_SUCCESS = 0;

    /**
     * OnePass验证手机号成功，运营商判断为欠费状态
     */
    public static final int GOP_RESULT_ARREARS = 2;

    /**
     * onePass单例模式
     */
    public static GOPGeetestUtils getInstance() {
        // Double-checked locking: the outer check skips locking once the instance exists. The
        // inner check under the class lock stops two threads that both saw null from creating two
        // instances. The volatile field makes the constructed object visible to other threads.
        if (gopGeetestUtils == null) {
            synchronized (GOPGeetestUtils.class) {
                if (gopGeetestUtils == null) {
                    gopGeetestUtils = new GOPGeetestUtils();
                }
            }
        }
        return gopGeetestUtils;
    }

    /**
     * 私有构造方法
     */
    private GOPGeetestUtils() {

    }

    /**
     * 初始化OnePass sdk
     */
    public void init(Context applicationContext) {
        // Passing getApplicationContext() means a short-lived Context such as an Activity is not
        // itself handed on to the core.
        GOPGeetestCore.getInstance().init(applicationContext.getApplicationContext());
    }

    /**
     * 开始 OnePass 验证，结果通过 gopListener 回调
     */
    public void getOnePass(String apiId, String appKey, String ext, final BaseGOPListener gopListener) {
        GOPGeetestCore.getInstance().getOnePass(apiId, appKey, ext, gopListener);
    }

    /**
     * 获取加密后手机号码
     */
    public String getGopEncPhone() {
        return GOPGeetestCore.getInstance().getGopEncPhone();
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        return GOPGeetestCore.getInstance().getVersion();
    }

    public void cancelUtils() {
        GOPGeetestCore.getInstance().cancelUtils();
    }

    public static String gopCheckMsg(String str, Map<String, String> map) {
        return GOPGeetestCore.getInstance().gopCheckMsg(str, map);
    }

    /**
     * 取消OnePass的接口
     */
    @Deprecated
    public void cancelTask() {
        GOPGeetestCore.getInstance().cancelTask();
    }
}
