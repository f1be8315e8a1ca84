/*
 * Infers soft-keyboard visibility and height from changes in the content view's height. The
 * constructor finds android.R.id.content and registers this object as its global-layout listener.
 * Each layout pass then compares the view's height with the first non-zero height seen, which is
 * taken as the keyboard-closed height, and with the previous height. Only a change in height is
 * reported, through the listener given to setListener. unregister detaches the layout listener.
 */
package cn.DorteMex.util.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "ListenerHandler";

    private int previousHeight;
    private int initialHeight;
    private View contentView;
    private KeyboardChangeListener listener;

    public KeyboardHeightObserver(Activity activity) {
        // A null activity, or one without a content view, registers nothing; unregister then does
        // nothing either.
        if (activity == null) {
            return;
        }
        contentView = findContentView(activity);

        if (contentView != null) {
            registerListener();
        }
    }

    private void registerListener() {
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public void unregister() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Heights are tracked from construction even while no listener is set, so a change that
     * happens before this call is absorbed and never reported.
     */
    public void setListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int currentHeight = contentView.getHeight();

        // Zero means layout has not produced a size yet. Skipping it keeps 0 free as the "not
        // measured" marker in previousHeight.
        if (currentHeight == 0) {
            return;
        }
        boolean hasChange = false;

        // The first real measurement only sets the baseline and reports nothing.
        if (previousHeight == 0) {
            hasChange = false;
            previousHeight = currentHeight;
            initialHeight = currentHeight;
        } else {
            if (previousHeight != currentHeight) {
                hasChange = true;
                previousHeight = currentHeight;
            } else {
                hasChange = false;
            }
        }

        if (hasChange) {
            boolean isShow = true;
            int keyboardHeight = 0;


            // Example: initial height 1800 and current 1100 give isShow true and keyboardHeight
            // 700. Returning to 1800 gives isShow false and 0.
            if (initialHeight == currentHeight) {
                isShow = false;
            } else {
                isShow = true;
            }

            if (isShow) {
                keyboardHeight = initialHeight - currentHeight;
            }

            if (listener != null) {
                listener.onKeyboardChange(isShow, keyboardHeight);
            }
        }
    }

    public interface KeyboardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
