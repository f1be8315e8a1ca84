/*
 * Shows a live room's player view in a floating system overlay window and keeps at most one such
 * window through static state. show() first dismisses any existing window, then builds the view
 * and starts playback, and places it using the bounds held in the SuperVodConfig singleton.
 * updatePosition() moves the window that show() added, and dismiss() stops playback and removes
 * it.
 */
package cn.DorteMex.Activity.live.helper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.Activity.live.view.LiveSmallView;
import cn.DorteMex.util.NotifyMsgHelper;

/**
 * 超级点播悬浮窗口
 */
public class LiveWindowHelper {

    /**
     * These three fields hold the single current window. They are set by show() and cleared
     * together by dismiss().
     */
    private static WindowManager windowManager;
    private static LiveSmallView smallView;
    private static WindowManager.LayoutParams layoutParams;

    /**
     * Stops playback before removing the view. windowManager, smallView and layoutParams are
     * cleared, so a second call does nothing.
     */
    public static void dismiss() {
        try {
            if (windowManager != null && smallView != null) {
                smallView.stop();
                windowManager.removeView(smallView);
                windowManager = null;
                smallView = null;
                layoutParams = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, LiveRoomInfo liveRoomInfo) {
        // Removing any earlier window first keeps only one overlay on screen.
        dismiss();
        SuperVodConfig config = SuperVodConfig.getInstance();
        smallView = new LiveSmallView(context);
        smallView.startPlay(liveRoomInfo);
        // The application context's WindowManager is used, so the window is not tied to the
        // calling activity.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays, and older
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // The window never takes focus, so keys go to the app beneath. Touches outside its bounds
        // pass through to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = config.bounds.x;
        layoutParams.y = config.bounds.y;
        layoutParams.width = config.bounds.width;
        layoutParams.height = config.bounds.height;
        try {
            windowManager.addView(smallView, layoutParams);
        } catch (Exception e) {
            smallView.stop();
            smallView = null;
            NotifyMsgHelper.showToast(context, "悬浮播放失败");
        }
    }


    /**
     * Meant to be called after a successful show(). Without it the null fields throw, and the
     * exception is only printed.
     */
    public static void updatePosition(int x, int y) {
        try {
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.updateViewLayout(smallView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
