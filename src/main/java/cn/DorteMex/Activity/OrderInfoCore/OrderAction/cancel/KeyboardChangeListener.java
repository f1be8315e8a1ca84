/*
 * Detects the soft keyboard showing or hiding by watching the height of the activity's content
 * view on each global layout pass. The constructor finds android.R.id.content and registers
 * itself. The first non-zero height becomes the baseline, and later height changes are reported to
 * the KeyBoardListener as shown with the shrink amount, or as hidden when the height is back at
 * the baseline. Call removeLayoutListener to stop the callbacks.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听 键盘
 * KeyboardChangeListener.java
 */

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View             contentView;

    private static final String TAG = "ListenerHandler";

    private int    previousHeight;
    /**
     * Set once from the first non-zero height and never updated; every reported keyboard height is
     * measured against it.
     */
    private int initialHeight;

    private KeyBoardListener keyBoardListener;

    /**
     * With a null activity or no content view, nothing is registered and no callbacks ever occur.
     */
    public KeyboardChangeListener(Activity activity) {
        if (activity == null) {
            return;
        }

        contentView = findContentView(activity);
        if (contentView != null) {
            registerLayoutListener();
        }
    }

    /**
     * 注册布局变化监听
     *
     * Register layout change monitor
     */
    private void registerLayoutListener() {

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {

        int currentHeight = contentView.getHeight();
        // A zero height means the view is not laid out yet, so it is skipped rather than taken as
        // the baseline.
        if(currentHeight == 0){
            return;
        }
        boolean hasChange = false;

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
            boolean isShow;
            int heightDifference = 0;
            // Example: with a baseline of 1800, a height of 1100 reports isShow true and 700; a
            // return to 1800 reports isShow false and 0.
            if(initialHeight == currentHeight){
                isShow = false;
            }else {
                isShow = true;
                heightDifference = initialHeight-currentHeight;
            }
            if (null != keyBoardListener) {
                keyBoardListener.onKeyboardChange(isShow, heightDifference);
            }
        }
    }

    /**
     * 获取内容布局view
     *  Get the content layout view
     * @param activity activity
     *
     * @return 内容布局 Content layout
     */
    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * 移除变化监听
     *
     * Remove change listeners
     */
    public void removeLayoutListener() {

        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }


    public interface KeyBoardListener {
        /**
         * 键盘变化回调
         * @param isShow              是否 是展开
         * @param keyboardHeight        键盘高度
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
