/*
 * Two-outcome callback used by the HTTP callbacks. onResult follows a response and carries its
 * parsed code, which may still be a failure code; onError follows a transport failure.
 */
package com.geetest.onelogin.jiyan.device;

public abstract class ResultCallback {
    protected abstract void onResult(String resultCode, AuthRequest request, String result);

    protected abstract void onError(String resultCode, AuthRequest request, Throwable throwable);
}
