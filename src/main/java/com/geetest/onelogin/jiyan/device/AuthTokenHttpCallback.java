/*
 * Receives the HTTP outcome of an AuthTokenTask request, records the result code and elapsed time
 * on the shared AuthRequest, and forwards the outcome to the task's ResultCallback. Both paths end
 * by calling finish on the NetworkState for the task's context, after the callback has run.
 */
package com.geetest.onelogin.jiyan.device;

import android.os.SystemClock;

import cn.DorteMex.util.StringUtils;

import org.json.JSONObject;

final class AuthTokenHttpCallback implements HttpCallback {
    final AuthTokenTask owner;
    final long startTime;

    AuthTokenHttpCallback(final AuthTokenTask owner, final long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(final String result, String resultCode) {
        // The token field of the parsed response serves as the result code that is recorded and
        // passed on to the callback.
        final String code = new AuthTokenParser().parse(result).token;
        final AuthRequest p = owner.authParams;
        p.resultCodes = StringUtils.concatThreeStrings(p.resultCodes, code, ";");

        // startTime was read from the same elapsedRealtime clock before the body was built. A
        // start of 1000 and a now of 1350 turn a timeRecord of "120;" into "120;350;".
        final long elapsed = SystemClock.elapsedRealtime() - startTime;
        p.timeRecord = p.timeRecord + elapsed + ";";


        if (owner.callback != null)
            owner.callback.onResult(code, owner.authParams, result);

        NetworkState.getInstance(owner.context).finish();
    }

    @Override
    public final void onFailure(final String resultCode, final String resultMsg) {
        // A transport failure becomes a JSON text holding resultCode and desc, and the callback
        // receives it as the message of a new Throwable.
        final JSONObject result = new JSONObject();

        try {
            result.put("resultCode", resultCode);
            result.put("desc", resultMsg);
        } catch (Throwable x) {
            Logger.debug();
            x.getMessage();
        }

        if (owner.callback != null)
            owner.callback.onError(resultCode, owner.authParams, new Throwable(result.toString()));

        NetworkState.getInstance(owner.context).finish();
    }

}
