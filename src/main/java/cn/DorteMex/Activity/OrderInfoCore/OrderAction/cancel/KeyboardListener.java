/*
 * Detects the soft keyboard opening and closing by watching the activity's content view height on
 * every global layout pass. The first nonzero height becomes the baseline. Each later height that
 * differs from the last one is reported to the registered callback: keyboard hidden if it matches
 * the baseline, otherwise shown with the height difference. The constructor registers itself on
 * the view tree observer, so callers pair it with removeListener.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "ListenerHandler";

    private View contentView;
    private int previousHeight;
    /**
     * Set once, from the first nonzero height, and treated as the height with the keyboard closed.
     */
    private int initialHeight ;
    private OnKeyboardChangeListener listener;

    public KeyboardListener(Activity activity) {

        if (activity == null){
            return;
        }

        // With a null activity or no content view, contentView stays null and nothing is
        // registered.
        contentView = findContentView(activity);

        if (contentView != null) {
            addListener();
        }
    }

    private void addListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public void removeListener() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Opens the soft keyboard for the view that has the focus in view's window (view itself when
     * nothing there has it).
     */
    public void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        View focused = view.getRootView().findFocus();
        View target = focused != null ? focused : view;
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setKeyboardListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {

        int tempHeight = contentView.getHeight();

        // A zero height means the view is not laid out yet; skipping it keeps zero from being
        // taken as the baseline.
        if (tempHeight == 0){
            return;
        }
        boolean hasChange = false;

        // A zero previousHeight marks the first measured pass, which only records the baseline and
        // fires no callback.
        if (previousHeight == 0){
            hasChange = false;
            previousHeight = tempHeight;
            initialHeight = tempHeight;
        }else{
            if (previousHeight != tempHeight){
                hasChange = true;
                previousHeight = tempHeight;
            }else{
                hasChange = false;
            }

        }

        if (hasChange){

            boolean isShow;
            int height;
            if (initialHeight == tempHeight){
                isShow = false;
                height = 0;
            }else{
                isShow = true;
                // With a baseline of 1800 and a current height of 1000, this reports shown with
                // height 800; returning to 1800 reports hidden with height 0.
                height = initialHeight-tempHeight;
            }

            if (listener != null){
                listener.onKeyboardChange(isShow, height);
            }
        }
    }

    public interface OnKeyboardChangeListener {

        /**
         * 监听软键盘是否显示和高度
         * @param isShow 是否显示
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);

    }
}
