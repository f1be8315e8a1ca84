package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏颜色与图标深浅：浅色状态栏配深色图标（light status bar），深色状态栏配浅色图标。
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    /**
     * 设置状态栏颜色，darkIcons 为 true 时状态栏图标和文字用深色（适合白色等浅色状态栏）
     */
    public static void setStatusBarColorAndMode(Activity activity, int color, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        StatusBarUtil.setStatusBarColor(activity, color);
        setLightStatusBar(activity.getWindow(), darkIcons);
    }

    /**
     * darkIcons 为 true 时状态栏图标和文字用深色，false 时恢复浅色；Android 6.0 以下系统不支持，保持不变
     */
    public static void setLightStatusBar(Window window, boolean darkIcons) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color, int mode) {
        cn.DorteMex.util.StatusBarUtil.setStatusBarColor(activity, color, mode);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        setStatusBarColorAndMode(activity, color, darkIcons);
    }

    public static void setLightMode(Window window, boolean darkIcons) {
        setLightStatusBar(window, darkIcons);
    }

    /** 深色图标：页面刚设置了浅色（白色）状态栏。 */
    public static void setLightStatusBar(Activity activity) {
        cn.DorteMex.util.StatusBarUtil.setLightMode(activity);
    }

    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void applyLightStatusBar(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void apply(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void setBlackStatusBarFont(Activity activity) {
        setLightStatusBar(activity);
    }

    /** 浅色图标：撤销深色图标，用于深色状态栏。 */
    public static void setDarkStatusBar(Activity activity) {
        cn.DorteMex.util.StatusBarUtil.setDarkMode(activity);
    }

    public static void setWhiteStatusBarFont(Activity activity) {
        setDarkStatusBar(activity);
    }

    /** 当前窗口的系统 UI 标志，即状态栏当前的样式。 */
    public static int getStatusBarStyle(Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    public static int getStatusBarMode(Activity activity) {
        return getStatusBarStyle(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        cn.DorteMex.util.StatusBarUtil.setTransparentStatusBar(activity);
    }

    public static void setTransparent(Activity activity) {
        cn.DorteMex.util.StatusBarUtil.setTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        cn.DorteMex.util.StatusBarUtil.setTranslucentStatusBar(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTranslucent(activity);
    }
}
