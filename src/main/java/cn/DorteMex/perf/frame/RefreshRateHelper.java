package cn.DorteMex.perf.frame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

/**
 * 屏幕刷新率：API 31 以下按刷新率计算帧间隔时使用；0 表示未知。
 */
public final class RefreshRateHelper {

    private static volatile float refreshRate;

    private RefreshRateHelper() {
    }

    public static float getRefreshRate() {
        return refreshRate;
    }

    /**
     * Reads the rate of the display the activity is shown on.
     */
    public static void detectActivityRefreshRate(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Display display = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? activity.getDisplay()
                    : activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                refreshRate = display.getRefreshRate();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Keeps the rate of the default display current when the display changes (e.g. a 60/120 Hz
     * switch).
     */
    public static void registerDisplayListener(Application app) {
        final DisplayManager dm = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return;
        }
        Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
        if (display != null) {
            refreshRate = display.getRefreshRate();
        }
        dm.registerDisplayListener(new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }

            @Override
            public void onDisplayChanged(int displayId) {
                if (displayId != Display.DEFAULT_DISPLAY) {
                    return;
                }
                Display changed = dm.getDisplay(displayId);
                if (changed != null) {
                    refreshRate = changed.getRefreshRate();
                }
            }
        }, FrameDropMonitor.getInstance().getMonitorHandler());
    }
}
