package cn.DorteMex.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import statusbar.StatusBarHelper;

/**
 * Status bar calls under the name the pages use; the work is done by StatusBarUtil and
 * StatusBarHelper. "Dark mode" and "light mode" here both mean dark icons on the light bar a page
 * has just set.
 */
public class StatusBarUtil2 {

    private StatusBarUtil2() {
    }

    public static void setColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    /** For colours other than white: the bar is filled, and a light colour gets dark icons. */
    public static void setStatusBarColor2(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    /** Fills the bar with color; darkIcons true gives dark icons for a light colour. */
    public static void setLightColor(Activity activity, int color, boolean darkIcons) {
        StatusBarHelper.setStatusBarColorAndMode(activity, color, darkIcons);
    }

    public static void initStatusBar(Activity activity) {
        StatusBarUtil.initStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        StatusBarUtil.applyStatusBarStyle(activity);
    }

    public static void setupStatusBar(Activity activity) {
        StatusBarUtil.init(activity);
    }

    public static void setStatusBar(Activity activity) {
        StatusBarUtil.setStatusBarMode(activity);
    }

    public static void setDarkStatusBarMode(Activity activity) {
        StatusBarUtil.setStatusBarDarkText(activity);
    }

    public static void setLightMode(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        StatusBarUtil.setLightStatusBar(activity);
    }

    /** darkIcons true gives dark icons and text, false restores light ones. */
    public static void setDarkStatusIcon(Window window, boolean darkIcons) {
        StatusBarHelper.setLightStatusBar(window, darkIcons);
    }

    /** Sets or clears the translucent status bar flag of the window. */
    public static void setTranslucentStatus(Window window, boolean on) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTransparentBar(Activity activity) {
        StatusBarUtil.setTransparentStatusBar(activity);
    }
}
