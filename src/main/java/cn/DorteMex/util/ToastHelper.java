package cn.DorteMex.util;

import android.app.Activity;

/**
 * 页面内提示，样式与防重复规则见 ToastUtil
 */
public class ToastHelper {

    public static void show(Activity activity, String msg) {
        ToastUtil.showToast(activity, msg);
    }

    public static void showToast(Activity activity, String msg) {
        ToastUtil.showToast(activity, msg);
    }
}
