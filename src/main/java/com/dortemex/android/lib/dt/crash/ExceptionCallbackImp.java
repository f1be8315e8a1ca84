package com.dortemex.android.lib.dt.crash;

import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.prism.crash.Report;

import xcrash.ICrashCallback;

/**
 * The xCrash callback for Java crashes, native crashes and ANR: hands the crash file to
 * {@link Report}, which parses and uploads it (the user id is read there from ThCrash).
 */
public class ExceptionCallbackImp implements ICrashCallback {

    private final ThDtHandleCallBack dTHandleCallBack;

    public ExceptionCallbackImp(ThDtHandleCallBack dTHandleCallBack) {
        // Kept for the host's user lookups; Report reads the user through ThCrash.getUserId().
        this.dTHandleCallBack = dTHandleCallBack;
    }

    @Override
    public void onCrash(String logPath, String emergency) throws Exception {
        ThDtLog.i("ThCrash", "onCrash logPath = " + logPath);
        if (TextUtils.isEmpty(logPath)) {
            return;
        }
        Report.getInstance().reportException(logPath, emergency, true);
    }
}
