package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏键盘
     *
     * @param v 当前有焦点的View
     */
    public static void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager(v.getContext());
        if (manager != null) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View v) {
        hideKeyboard(v);
    }

    public static void hide(View v) {
        hideKeyboard(v);
    }

    /**
     * 显示键盘：输入框先取得焦点，再弹出键盘
     *
     * @param v       输入框
     * @param context 用于获取输入法服务的Context
     */
    public static void showKeyboard(View v, Context context) {
        if (v == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager(context != null ? context : v.getContext());
        if (manager != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            manager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View v) {
        showKeyboard(v, null);
    }

    public static void showSoftInput(View v) {
        showKeyboard(v, null);
    }

    public static void showSoftInput(View v, Context context) {
        showKeyboard(v, context);
    }
}
