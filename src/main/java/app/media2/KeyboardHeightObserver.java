/*
 * Detects the soft keyboard by listening to global layout passes of a content view and comparing
 * its size with the window's visible frame. Each pass recomputes the covered amount, and listener
 * callbacks fire only when the shown or hidden state flips, which keyboardShown tracks. The attach
 * methods create an observer and register it with the view's tree observer, and setListener may be
 * called afterwards.
 */
package app.media2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.dortemex.util.DisplayUtil;

/**
 * <pre>
 *     查看键盘是否打开，并返回其高度。
 * </pre>
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final int MODE_HEIGHT = 1;
    public static final int MODE_WIDTH = 2;
    /**
     * Last known state; it starts false, so a hide is never reported before a show.
     */
    public boolean keyboardShown = false;
    /**
     * Reused on each layout pass and cleared before it is refilled.
     */
    public Rect visibleFrame;
    public View contentView;
    // 1: height  2: width
    public int mode;
    public KeyboardHeightObserver.KeyboardStateListener listener;

    public interface KeyboardStateListener {
        void onKeyboardShown(int mode, int keyboardHeight);

        void onKeyboardHidden(int mode);
    }


    public KeyboardHeightObserver(View contentView, int mode) {
        this.contentView = contentView;
        this.mode = mode;
        visibleFrame = new Rect();
    }


    public static KeyboardHeightObserver attachToActivity(Activity hostActivity) {
        return attach(hostActivity.findViewById(android.R.id.content), MODE_HEIGHT);
    }

    public static KeyboardHeightObserver attachToActivity(Activity hostActivity, int mode) {
        return attach(hostActivity.findViewById(android.R.id.content), mode);
    }

    public static KeyboardHeightObserver attach(View contentView) {
        return attach(contentView, MODE_HEIGHT);
    }

    public static KeyboardHeightObserver attach(View contentView, int mode) {
        KeyboardHeightObserver keyboardHeight = new KeyboardHeightObserver(contentView, mode);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardHeight);
        return keyboardHeight;
    }

    public void setListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        visibleFrame.setEmpty();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);

        int heightDiff = 0;
        // Any mode other than the two constants leaves the difference at 0, so no callback ever
        // fires.
        switch (mode) {
            case MODE_HEIGHT:
                // Example: a 1920 px tall content view with a visible frame from 0 to 1100 gives
                // 820; with a 126 px navigation bar that is above the threshold, and 820 is
                // reported as the keyboard height.
                heightDiff = contentView.getHeight() - (visibleFrame.bottom - visibleFrame.top);
                break;
            case MODE_WIDTH:
                heightDiff = contentView.getWidth() - (visibleFrame.right - visibleFrame.left);
                break;
            default:
                break;
        }

        int statusBarHeight = 0;
        // No navigation bar: statusBarHeight stays 0
        if (DisplayUtil.hasNavigationBar(contentView.getContext())) {
            statusBarHeight = DisplayUtil.getNavigationBarHeight(contentView.getContext());
        }

        // A difference counts as "shown" only if it is larger than the navigation bar. When there
        // is no navigation bar, the bar is 0, so any covered area counts as shown.
        if (heightDiff > statusBarHeight) { // keyboard is shown
            // Repeated layout passes while already shown don't call the listener again, even if
            // the height changes.
            if (!keyboardShown && listener != null) {
                listener.onKeyboardShown(mode, heightDiff);
            }
            keyboardShown = true;

        } else if (keyboardShown) { // keyboard is hidden
            if (listener != null) {
                listener.onKeyboardHidden(mode);
            }
            keyboardShown = false;
        }
    }

}
