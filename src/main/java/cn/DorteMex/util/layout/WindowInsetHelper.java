/*
 * Resizes the activity's first content child to fit the part of the window the soft keyboard
 * leaves visible. attach builds an instance that stays reachable only through the global-layout
 * listener it registers. On each layout pass the window's visible display frame is measured. When
 * its height changes, the child's LayoutParams height is set to the remaining space or back to -1.
 * Multi-window mode and normal mode use different thresholds and offsets.
 */
package cn.DorteMex.util.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据窗体可见高度（软键盘弹出、收回）调整内容视图的高度<br>
 *
 */
public class WindowInsetHelper {

    // 状态栏高度
    private int statusBarHeight = 0;
    // 窗体可见高度
    private int visibleHeight = 0;
    // 窗体可见宽度
    private int visibleWidth = 0;

    // 状态栏ResName
    private static final String statusBarResName = "status_bar_height";
    // 导航栏ResName
    private static final String navBarResName = "navigation_bar_height";
    // 导航栏宽度ResName
    private static final String navBarWidthResName = "navigation_bar_width";

    private FrameLayout.LayoutParams contentParams;
    private View contentChild;

    /**
     * Requires the content view to be set already. android.R.id.content must hold a first child
     * whose layout params are FrameLayout.LayoutParams, or the cast and getChildAt fail here.
     */
    private WindowInsetHelper(final Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        // 获取Activity最底层FrameLayout对象
        FrameLayout content = (FrameLayout) activity
                .findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        contentParams = (FrameLayout.LayoutParams) contentChild
                .getLayoutParams();
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 内容高度
                        int height = content.getHeight();
                        int visiblesH = getVisibleHeight();
                        // Work runs only when the visible height changes; the first pass always
                        // qualifies because visibleHeight starts at 0.
                        if (visiblesH != visibleHeight) {
                            visibleHeight = visiblesH;
                            // 键盘高度
                            int keyboardHeight = height - visibleHeight;
                            // android 分屏适配
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                                // In multi-window mode any positive gap shrinks the child, and no
                                // status bar term is added.
                                if (keyboardHeight > 0) {
                                    setContentHeight(height - keyboardHeight);
                                } else {
                                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, which restores
                                    // the full height.
                                    setContentHeight(-1);
                                }
                            } else {
                                // Gaps of a quarter of the content height or less are treated as
                                // no keyboard. Example: content 2200 and visible 1300 give a gap
                                // of 900 > 550, so with a status bar of 80 the height is 2200 -
                                // 900 + 80 = 1380. Visible 2120 gives a gap of 80 and a height of
                                // -1.
                                if (keyboardHeight > height / 4) {
                                    setContentHeight(height - keyboardHeight
                                            + statusBarHeight);
                                } else {
                                    setContentHeight(-1);
                                }
                            }
                        }
                    }
                });
    }

    // 调用这个方法
    public static void attach(Activity activity) {
        // The instance is not kept or returned, so callers have no handle to detach it later.
        new WindowInsetHelper(activity);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private int getVisibleWidth() {
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        return r.right - r.left;
    }

    // 获取Dimen
    private static int getDimensionPixelSize(Context context, String key) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize(0) then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(key, "dimen",
                "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    // 获取导航栏高度
    private static int getNavBarHeight(Activity context) {
        return hasNavigationBar(context) ? getDimensionPixelSize(context,
                navBarResName) : 0;
    }

    // 获取导航栏宽度
    private static int getNavBarWidth(Activity context) {
        return hasNavigationBar(context) ? getDimensionPixelSize(context,
                navBarWidthResName) : 0;
    }

    // 获取状态栏高度
    private static int getStatusBarHeight(Activity context) {
        return getDimensionPixelSize(context, statusBarResName);
    }

    // 导航栏是否存在
    private static boolean hasNavigationBar(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Any shortfall of the app-usable size against the real display size counts as a
        // navigation bar. Example: real 1080x2400 against usable 1080x2270 gives true.
        return (realWidth - displayWidth) > 0
                || (realHeight - displayHeight) > 0;
    }

    private void setContentHeight(int contentHeight) {
        // Requests a new layout only on an actual change. Calling requestLayout from inside
        // onGlobalLayout starts another pass.
        if (contentParams.height != contentHeight) {
            contentParams.height = contentHeight;
            contentChild.requestLayout();
        }
    }
}
