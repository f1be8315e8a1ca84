/*
 * Detects the soft keyboard showing and hiding by measuring the window's visible display frame on
 * every global layout of the Activity's decor view. The first measurement only records a baseline
 * height. After that, a shrink of more than 200 px is reported as shown and a growth of more than
 * 200 px as hidden, with the difference passed as the keyboard height, and the baseline moves to
 * the new height. Smaller changes report nothing and leave the baseline where it is. listen()
 * creates the observer and sets its listener in one call.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显隐观察者
 */
public class KeyboardHeightObserver {
    public View decorView;
    /**
     * Zero means no baseline has been recorded yet. Otherwise it holds the first measured height,
     * or the height at the most recent show or hide report.
     */
    public int previousHeight;
    public KeyboardListener keyboardListener;

    public KeyboardHeightObserver(Activity activity) {
        // 获取Activity的根视图
        decorView = activity.getWindow().getDecorView();
        // 监听视图树中全局布局发生改变或者视图树中某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            /**
             * Callback method invoked when the position of views has changed in a ViewTreeObserver.
             */
            @Override
            public void onGlobalLayout() {
                // 视窗的高度：根视图显示高度（可见高度）
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                // Example: with a baseline of 1920 and a new height of 1100, the offset is 820,
                // which is over 200, so onKeyboardShown(820) fires and the baseline becomes 1100.
                // Two changes of 150 each report nothing at first, then report 300 on the second,
                // because the baseline does not move for small changes.
                if (previousHeight != 0) {
                    if (previousHeight == displayHeight) {
                        return;
                    }
                    if (previousHeight > displayHeight) {
                        int offsetHeight = previousHeight - displayHeight;
                        if (offsetHeight > 200) {
                            // 视窗减小：键盘显示
                            if (keyboardListener != null) {
                                keyboardListener.onKeyboardShown(offsetHeight);
                            }
                            // The baseline moves only when the threshold is passed, even if no
                            // listener is set yet.
                            previousHeight = displayHeight;
                        }
                    } else {
                        int offsetHeight = displayHeight - previousHeight;
                        if (offsetHeight > 200) {
                            // 视窗扩大：键盘隐藏
                            if (keyboardListener != null) {
                                keyboardListener.onKeyboardHidden(offsetHeight);
                            }
                            previousHeight = displayHeight;
                        }
                    }
                } else {
                    previousHeight = displayHeight;
                }
            }
        });
    }

    /**
     * Layouts that happen before a listener is set still update the baseline, but their callbacks
     * are skipped by the null checks.
     */
    public final void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * 用来监听键盘高度的变化
     */
    public interface KeyboardListener {
        /**
         * 键盘显示
         *
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 键盘隐藏
         *
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * 快速监听目标Activity的软键盘显隐
     */
    public static void listen(Activity activity, KeyboardListener keyboardListener) {
        // The observer is not stored, but the layout listener (an inner class) keeps a reference
        // to it from the view tree, so it keeps working.
        KeyboardHeightObserver heightObserver = new KeyboardHeightObserver(activity);
        heightObserver.setKeyboardListener(keyboardListener);
    }
}
