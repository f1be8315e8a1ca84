/*
 * Shows a fixed float view, inflated from screenshot_easy_float_view, over the activity.
 * getViewSize gives its size as 110 by 32 dp, and it is pinned to the right screen edge at 40
 * percent of the screen height. The constructor turns off dragging and edge snapping, and
 * createLayoutParams sets the window's size and position from the base class's view and screen
 * getters.
 */
package app.screenshot2;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;
import floatwindow.FloatWindowBase;

public class ScreenshotFloatWindow extends FloatWindowBase<String> {

    public ScreenshotFloatWindow(Activity activity) {
        super(activity);
        setDraggable(false);
        setAttachToEdge(false);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.screenshot_easy_float_view, null);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = getViewWidth();
        layoutParams.height = getViewHeight();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Touches outside the view pass to the activity underneath, and the window never takes
        // focus or key input.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Right-aligned by subtracting the view width from the screen width. For example, a 1080
        // px screen and a 330 px view give x = 750, and a 2000 px screen height gives y = 800.
        layoutParams.x = getScreenWidth() - getViewWidth();
        layoutParams.y = (int) (getScreenHeight() * 0.4);
        return layoutParams;
    }

    @Override
    public void setData(String data) {
    }


    @Override
    public int[] getViewSize() {
        return new int[]{DisplayUtil.dpToPx(getContext(), 110.0F),
                DisplayUtil.dpToPx(getContext(), 32.0F)};
    }
}
