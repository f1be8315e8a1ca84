package com.geetest.onelogin.config;

/**
 * Stand-in for Geetest OneLogin/OnePass SDK's OneLoginThemeConfig: no carrier verification here: every request answers "not available". A plain value with the default (non-dialog, transparent bars) theme.
 */
public class OneLoginThemeConfig {
    public boolean isDialogTheme() {
        return false;
    }

    public boolean isWebViewDialogTheme() {
        return false;
    }

    public boolean isAuthNavGone() {
        return false;
    }

    public boolean isLightColor() {
        return false;
    }

    public boolean isDialogBottom() {
        return false;
    }

    public int getStatusBarColor() {
        return 0;
    }

    public int getNavigationBarColor() {
        return 0;
    }

    public int getDialogWidth() {
        return 0;
    }

    public int getDialogHeight() {
        return 0;
    }

    public int getDialogX() {
        return 0;
    }

    public int getDialogY() {
        return 0;
    }
}
