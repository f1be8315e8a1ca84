package cn.DorteMex.util;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Page set-up calls of the activities and fragments: event-bus registration and the status bar
 * style a page applies after setting its bar colour. The status bar work is done by
 * StatusBarUtil.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Registers the page for its @Subscribe methods; a page already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /** Dark icons for the light status bar colour a page has just set with setStatusBar. */
    public static void initStatusBar(Activity activity) {
        StatusBarUtil.initStatusBar(activity);
    }

    public static void init(Activity activity) {
        StatusBarUtil.init(activity);
    }

    public static void initActivity(Activity activity) {
        StatusBarUtil.init(activity);
    }

    public static void setupActivity(Activity activity) {
        StatusBarUtil.init(activity);
    }

    public static void configureDecor(Activity activity) {
        StatusBarUtil.init(activity);
    }

    /** Fills the status bar with color; mode is the icon mode StatusBarUtil takes. */
    public static void configureWindow(Activity activity, int color, int mode) {
        StatusBarUtil.setStatusBarColor(activity, color, mode);
    }

    public static void setStatusBarColor(Activity activity, int color, int mode) {
        StatusBarUtil.setStatusBarColor(activity, color, mode);
    }

    public static void setTransparentStatusBar(Activity activity) {
        StatusBarUtil.setTransparentStatusBar(activity);
    }

    /** Full screen page under a transparent bar, with dark icons (a light status bar). */
    public static void setFullScreenStatusBarLight(Activity activity) {
        StatusBarUtil.setTransparentDarkStatusBar(activity);
    }

    /** Full screen page under a transparent bar, with light icons (a dark status bar). */
    public static void setFullScreenStatusBarDark(Activity activity) {
        StatusBarUtil.setTransparentStatusBar(activity);
    }

    /** The window's current system UI flags, to be applied again with applyWindowState. */
    public static int getWindowState(Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    public static void applyWindowState(Activity activity, int state) {
        activity.getWindow().getDecorView().setSystemUiVisibility(state);
    }

    public static int getConfig(Activity activity) {
        return getWindowState(activity);
    }

    public static void apply(Activity activity, int config) {
        applyWindowState(activity, config);
    }
}
