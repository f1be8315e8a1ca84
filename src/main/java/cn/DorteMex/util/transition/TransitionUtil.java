package cn.DorteMex.util.transition;

import android.os.Build;

/**
 * 共享元素转场是否可用（Android 5.0 起系统支持）
 */
public class TransitionUtil {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isEnabled() {
        return isSupported();
    }
}
