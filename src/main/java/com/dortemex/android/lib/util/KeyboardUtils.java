/*
 * Thin wrappers over the system InputMethodManager that show or hide the soft keyboard for a view
 * and ask whether the input method is active.
 */
package com.dortemex.android.lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 获取输入方法管理器
     */
    public static InputMethodManager getInputMethodManager(Context context) {
        return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View view) {
        // A null view does nothing; hiding uses the view's window token.
        if (view != null) {
            getInputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * 输入法是否处于激活状态
     */
    public static boolean isKeyboardActive(Context context) {
        return getInputMethodManager(context).isActive();
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, View view) {
        // SHOW_FORCED asks the input method to show the keyboard even when the user has not
        // explicitly requested it.
        getInputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

}
