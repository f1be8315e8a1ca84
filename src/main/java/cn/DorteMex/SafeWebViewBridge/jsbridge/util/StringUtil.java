package cn.DorteMex.SafeWebViewBridge.jsbridge.util;

import android.text.TextUtils;

public class StringUtil {
	public static String getStrNotNull(String value) {
		// Null, empty, whitespace-only and the literal text "null" in any case all collapse to "",
		// so callers never get null back.
		return strIsNull(value) ? "" : value;
	}
	/**
	 * 判断字符串是否空
	 */
	public static boolean strIsNull(String value) {
		// isEmpty is checked first so trim() is never called on null; "null" counts as empty
		// because it is compared ignoring case.
		return TextUtils.isEmpty(value) || value.trim().equals("")
				|| ("null").equalsIgnoreCase(value);
	}
}
