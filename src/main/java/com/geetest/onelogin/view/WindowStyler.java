/*
 * Static helpers that style an activity's window from a OneLoginThemeConfig: system bar colors,
 * status bar icon tone, fullscreen, and dialog size. Each method wraps its work in a try/catch
 * that passes the exception text to ErrorLog.c, so an Exception thrown while styling does not
 * reach the caller. Both size methods pass the same five dialog values to DialogLayout.a. The
 * WebView variant also requires the WebView dialog flag, and it skips a null config.
 */
package com.geetest.onelogin.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.k.DialogLayout;
import com.geetest.onelogin.k.ErrorLog;

/**
 * Description: 窗口样式化工具类
 * 负责处理窗口大小、状态栏/导航栏颜色等样式设置
 **/
public class WindowStyler {

    /**
     * 应用通用窗口样式（状态栏、导航栏）
     *
     * @param activity     目标Activity
     * @param themeConfig  主题配置
     */
    public static void applyWindowStyle(Activity activity, OneLoginThemeConfig themeConfig) {
        try {
            // setStatusBarColor and setNavigationBarColor exist from API 21. Older versions skip
            // all bar styling, including fullscreen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 状态栏颜色
                if (themeConfig.getStatusBarColor() != Color.TRANSPARENT) {
                    // 由窗口绘制系统栏背景
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    //取消状态透明
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // A bar color only shows when the window draws system bar backgrounds and the
                    // translucent flag is cleared, which is why both flag changes come first. A
                    // configured Color.TRANSPARENT (0) selects the translucent branch instead.
                    activity.getWindow().setStatusBarColor(themeConfig.getStatusBarColor());
                } else {
                    // 5.0以上全透明设置
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // The translucent status flag lets content draw under the status bar, and the
                    // color is then transparent.
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }

                // 导航栏颜色
                if (themeConfig.getNavigationBarColor() != Color.TRANSPARENT) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    // The same rule as the status bar, applied to the navigation bar.
                    activity.getWindow().setNavigationBarColor(themeConfig.getNavigationBarColor());
                } else {
                    // 全透明
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
                }
                // 弹窗模式且隐藏标题栏时全屏
                if (themeConfig.isDialogTheme() && themeConfig.isAuthNavGone()) {
                    // Fullscreen is added only for a dialog theme whose auth nav is gone. Nothing
                    // here clears the flag in other cases.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            // Light status bar icons need API 23. setSystemUiVisibility replaces all system UI
            // flags on the decor view, so either branch overwrites earlier flags.
            // SYSTEM_UI_FLAG_VISIBLE is 0, so the else branch clears them all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                if (themeConfig.isLightColor()) {
                    // 状态栏字体黑色
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // 状态栏字体白色
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }

        } catch (Exception e) {
            ErrorLog.c(e.toString());
        }
    }

    /**
     * 应用Dialog主题的尺寸设置
     * 设置弹窗的宽度、高度、偏移位置
     *
     * @param activity     目标Activity
     * @param themeConfig  主题配置
     */
    public static void applyDialogSize(Activity activity, OneLoginThemeConfig themeConfig) {
        try {
            if (themeConfig.isDialogTheme()) {
                // Only a dialog theme is resized. The config's width, height, x, y and bottom flag
                // are passed on unchanged.
                DialogLayout.a(activity,
                        themeConfig.getDialogWidth(),
                        themeConfig.getDialogHeight(),
                        themeConfig.getDialogX(),
                        themeConfig.getDialogY(),
                        themeConfig.isDialogBottom());
            }
        } catch (Exception e) {
            ErrorLog.c(e.toString());
        }
    }

    /**
     * 应用WebView弹窗的尺寸设置
     *
     * @param outActivity 目标Activity
     * @param themeConfig 主题配置
     */
    public static void applyWebViewDialogSize(Activity outActivity, OneLoginThemeConfig themeConfig) {
        try {
            // Needs both the dialog and WebView dialog flags to be true. A null config is skipped
            // here, while applyDialogSize would hit a NullPointerException and log it.
            if (themeConfig != null && themeConfig.isDialogTheme() && themeConfig.isWebViewDialogTheme()) {
                DialogLayout.a(outActivity, themeConfig.getDialogWidth(), themeConfig.getDialogHeight(), themeConfig.getDialogX(), themeConfig.getDialogY(), themeConfig.isDialogBottom());
            }
        } catch (Exception e) {
            ErrorLog.c(e.toString());
        }
    }
}
