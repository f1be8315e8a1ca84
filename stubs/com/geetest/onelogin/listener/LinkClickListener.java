package com.geetest.onelogin.listener;

/**
 * Stand-in for Geetest OneLogin/OnePass SDK's LinkClickListener: no carrier verification here: every request answers "not available". The project calls it by its minified member name.
 */
public interface LinkClickListener {
    /** Called when a policy link is clicked. */
    void a(String text, String url, boolean flag);
}
