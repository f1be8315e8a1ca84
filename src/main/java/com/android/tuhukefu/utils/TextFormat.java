package com.android.tuhukefu.utils;

/**
 * Text for labels filled from the server: a missing value shows as empty text, and surrounding
 * blanks are dropped.
 */
public final class TextFormat {

    private TextFormat() {
    }

    public static String format(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }
}
