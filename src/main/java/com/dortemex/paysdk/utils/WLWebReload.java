/*
 * Reloads a web view once, ten seconds after reload is called, unless cancelReload runs first. The
 * shared static flag and timer let any caller stop a pending reload.
 */
package com.dortemex.paysdk.utils;

import android.os.CountDownTimer;

import com.dortemex.paysdk.bridge.WLWebView;

public class WLWebReload {
    public static boolean shouldReload = true;
    private static CountDownTimer timer;

    public static void cancelReload() {
        // Nothing in this class sets the flag back to true, so after this call later reload timers
        // finish without reloading.
        shouldReload = false;
        if (timer != null) timer.cancel();
    }

    public static void reload(final WLWebView webView) {
        if (webView == null) return;
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The flag is checked at finish time, not when the timer starts.
                if (shouldReload) webView.reload();
            }
        };
        timer.start();
    }
}
