/*
 * Static helpers around InputMethodManager for showing, hiding and toggling the soft keyboard,
 * plus addKeyboardListener. That method attaches a GlobalLayoutWatcher to the activity's content
 * view. On every layout pass the watcher measures the window's visible display frame and decides
 * through checkKeyboardState whether the keyboard is shown. Fullscreen and normal windows use
 * different tests. SoftKeyboardListener is called only when the decision flips. The watcher is not
 * returned to the caller.
 */
package cn.DorteMex.util.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘帮助类
 *
 */
public class KeyboardUtil {

    /**
     * 监听软键盘的弹出、收回
     *
     * @param activity 获取是否全屏显示
     * @param listener 监听
     */
    public static void addKeyboardListener(Activity activity, SoftKeyboardListener listener) {
        ViewGroup contentGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        // FLAG_FULLSCREEN is read once here; later changes to the window flags do not change which
        // test the watcher uses.
        boolean isFullScreen = (activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        ViewTreeObserver observer = contentGroup.getViewTreeObserver();
        GlobalLayoutWatcher watcher =
                new GlobalLayoutWatcher(isFullScreen, contentGroup, listener);
        observer.addOnGlobalLayoutListener(watcher);
    }

    /**
     * 隐藏键盘
     *
     * @param v 当前有焦点的View
     */
    public static void hideKeyboard(View v) {
        InputMethodManager service = (InputMethodManager) v.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        service.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     *
     * @param v           EditText
     * @param floatWindow 用于获取输入法服务的Context
     */
    public static void showKeyboard(EditText v, Context floatWindow) {
        InputMethodManager service = (InputMethodManager) floatWindow.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        service.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        service.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 控制键盘开关
     *
     * @param v 当前有焦点的View
     */
    public static void toggleKeyboard(View v) {
        InputMethodManager service = (InputMethodManager) v.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is active in the input method; when
        // none is, nothing is toggled.
        if (service.isActive()) {
            service.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * focus View and toggle keyboard
     *
     * @param v focus View
     */
    public static void focusAndToggleKeyboard(View v) {
        InputMethodManager service = (InputMethodManager) v.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested only when the input method is active, while focusAndShowKeyboard
        // always requests focus first.
        if (service.isActive()) {
            v.requestFocus();
            service.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void focusAndShowKeyboard(View v) {
        // showSoftInput acts on a view the input method is serving, so v takes focus before the
        // request.
        v.requestFocus();
        InputMethodManager service = (InputMethodManager) v.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        service.showSoftInput(v, 0);
    }

    private static class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

        private int lastVisibleHeight = 0;
        private boolean keyboardShown;

        private final ViewGroup contentGroup;
        private final SoftKeyboardListener listener;
        private final boolean fullscreen;
        private final int statusBarHeight;
        /**
         * Largest parent offset seen in non-fullscreen mode. While it is 0, the previous shown
         * state is kept.
         */
        private int maxHeight;

        GlobalLayoutWatcher(boolean isFullScreen, ViewGroup group,
                            SoftKeyboardListener softKeyboardListener) {
            contentGroup = group;
            listener = softKeyboardListener;
            fullscreen = isFullScreen;
            // Taken from OffsetUtil's process-wide cache, once per watcher.
            statusBarHeight = OffsetUtil.getStatusBarHeight(group.getContext());
        }

        private void rememberInitialHeight(int visibleHeight) {
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = visibleHeight;
            }
        }

        private void checkKeyboardState(int visibleHeight) {
            View p = (View) contentGroup.getParent();
            // Space the content group's parent offers below its top padding. It is compared
            // against the visible frame height.
            int offset = p.getHeight() - p.getPaddingTop();
            boolean shown;
            if (fullscreen) {
                // If the gap is exactly the status bar height, the state is left as it was; any
                // other shortfall counts as shown. Example: with offset 2000 and status bar 80, a
                // visible height of 1920 keeps the state, and a visible height of 1200 means
                // shown.
                if (offset - visibleHeight == statusBarHeight) {
                    shown = keyboardShown;
                } else {
                    shown = offset > visibleHeight;
                }
            } else {
                DisplayMetrics metrics = contentGroup.getResources().getDisplayMetrics();
                // When the parent spans the full display height, the pass is skipped entirely, so
                // neither maxHeight nor keyboardShown changes.
                if (metrics.heightPixels == offset) {
                    return;
                }

                if (maxHeight == 0) {
                    shown = keyboardShown;
                } else {
                    shown = visibleHeight < maxHeight;
                }
                // maxHeight is raised after the test, so the first counted pass only seeds it.
                // Example: the first pass sets offset 1900 as the maximum. A later visible height
                // of 1100 < 1900 means shown, and 1900 means hidden.
                maxHeight = Math.max(maxHeight, offset);
            }
            // The listener hears only transitions, not every layout pass.
            if (keyboardShown != shown) {
                listener.onVisibilityChanged(shown);
            }
            keyboardShown = shown;
        }

        @Override
        public void onGlobalLayout() {
            View child = contentGroup.getChildAt(0);
            Rect visibleDisplayFrame = new Rect();
            child.getWindowVisibleDisplayFrame(visibleDisplayFrame);
            // Height of the window area not covered by system UI or the keyboard, measured through
            // the first child.
            int height = visibleDisplayFrame.bottom - visibleDisplayFrame.top;

            rememberInitialHeight(height);

            checkKeyboardState(height);
            lastVisibleHeight = height;
        }
    }

}
