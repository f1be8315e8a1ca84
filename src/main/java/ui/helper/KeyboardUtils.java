/*
 * Static helpers that hide or show the soft keyboard for an EditText through the
 * InputMethodManager taken from the given context.
 */
package ui.helper;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	/**
	 * 隐藏键盘
	 * 
	 * @param editText
	 * @param context
	 */
	public static void hideSoftInput(EditText editText, Context context) {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 显示键盘
	 * 
	 * @param editText
	 * @param context
	 */
	public static void showSoftInput(EditText editText, Context context) {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		// The toggle uses SHOW_FORCED for showing and HIDE_IMPLICIT_ONLY for hiding, so if it
		// hides at all it only hides a keyboard shown implicitly.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
