package cn.DorteMex.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Watches the activity's visible frame and tells target when the soft keyboard opens (true)
     * or closes (false).
     */
    public static void attach(Activity activity, final IPanelHeightTarget target) {
        cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher.attach(activity,
                new cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardHidden(int h) {
                        target.onPanelHeightChanged(false);
                    }

                    @Override
                    public void onKeyboardShown(int h) {
                        target.onPanelHeightChanged(true);
                    }
                });
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view, Context context) {
        showKeyboard(view);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHeightUtil.getStatusBarHeight(context);
    }
}
