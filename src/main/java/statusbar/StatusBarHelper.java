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
}
