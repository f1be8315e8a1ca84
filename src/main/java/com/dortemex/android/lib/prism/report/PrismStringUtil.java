package com.dortemex.android.lib.prism.report;

/**
 * Prism 上报用的字符串工具。
 */
public final class PrismStringUtil {

    private PrismStringUtil() {
    }

    /**
     * @return null 时返回空字符串，否则原样返回
     */
    public static String getStrNotNull(String text) {
        return text == null ? "" : text;
    }
}
