package com.geetest.onelogin.listener;

/**
 * Stand-in for Geetest OneLogin/OnePass SDK's ClickTracker: no carrier verification here: every request answers "not available". The project calls it by its minified member name.
 */
public class ClickTracker {
    /** Records a click on a policy link; nothing is recorded here. */
    public static void a(String text, String url) {
    }
}
