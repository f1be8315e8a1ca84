package app.core.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * Activity代理接口
 */
public interface ActivityDelegate {

    /**
     * 拦截登录
     *
     * @param activity    当前Activity
     * @param requestCode 请求码
     * @return true 拦截成功，false未被拦截
     */
    boolean interceptLogin(Activity activity, int requestCode);

    /**
     * Activity回调处理
     *
     * @param activity    当前Activity
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回调数据
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 跳转到某一个Activity
     *
     * @param context     上下文
     * @param jumpParam   跳转参数
     * @param carInfo     车辆信息
     */
    void jumpToActivity(Activity context, ActivityJumpParam jumpParam, PriviRaDetailModel carInfo);

    /**
     * 打开网页链接
     *
     * @param context 上下文
     * @param url     网页地址
     */
    void openUrl(Context context, String url);

    /**
     * Activity生命周期onResume回调
     *
     * @param activity 当前Activity
     */
    void onResume(Activity activity);

    /**
     * 打开页面
     *
     * @param context 上下文
     * @param action  页面标识
     * @param bundle  参数包
     */
    void openPage(Context context, String action, Bundle bundle);

    /**
     * 埋点事件交给宿主上报，默认走 EventTracker
     *
     * @param eventName  事件名
     * @param properties 事件属性
     */
    default void onTrackEvent(String eventName, JSONObject properties) {
        EventTracker.getInstance().trackEvent(eventName, properties);
    }
}
