package cn.jiguang.verifysdk.util;

import android.text.TextUtils;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's ScreenshotUtils: no carrier sign-in here: every request answers "not available". Only its empty-text check is used.
 */
public class ScreenshotUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
