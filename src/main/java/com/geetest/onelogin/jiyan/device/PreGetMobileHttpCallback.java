/*
 * Receives the HTTP outcome of a PreGetMobileTask and works like AuthTokenHttpCallback. It appends
 * the result code and elapsed milliseconds to the shared AuthRequest, calls the task's
 * ResultCallback, then calls finish on NetworkState on both paths.
 */
package com.geetest.onelogin.jiyan.device;

import android.os.SystemClock;

import cn.DorteMex.util.StringUtils;

import org.json.JSONObject;

final class PreGetMobileHttpCallback implements HttpCallback {
    final PreGetMobileTask owner;
    final long startTime;

    PreGetMobileHttpCallback(PreGetMobileTask owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(String result, String head) {
        // Unlike the token path, the code comes from the top-level resultCode field through
        // OperatorAuthClient.parseResultCode, and it is empty when the body cannot be parsed.
        String code = OperatorAuthClient.parseResultCode(result);
        AuthRequest p = owner.authParams;
        p.resultCodes = StringUtils.concatThreeStrings(p.resultCodes, code, ";");

        final long elapsed = SystemClock.elapsedRealtime() - startTime;
        p.timeRecord = p.timeRecord + elapsed + ";";


        if (owner.callback != null)
            owner.callback.onResult(code, owner.authParams, result);

        NetworkState.getInstance(owner.context).finish();
    }

    @Override
    public final void onFailure(String resultCode, String resultMsg) {
        // The failure code and message reach onError as the message of a new Throwable, in JSON
        // form.
        final JSONObject result = new JSONObject();

        try {
            result.put("resultCode", resultCode);
            result.put("desc", resultMsg);
        } catch (Throwable e) {
            Logger.debug();
            e.getMessage();
        }

        if (owner.callback != null) {
            owner.callback.onError(resultCode, owner.authParams, new Throwable(result.toString()));
        }

        NetworkState.getInstance(owner.context).finish();
    }
}
