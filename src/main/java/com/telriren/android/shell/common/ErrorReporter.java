package com.telriren.android.shell.common;

import com.telriren.android.il11ii1i11lili1l11l1ii.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error metrics of the SDK shell: turns a throwable into JSON and records it in the SDK log.
 */
public class ErrorReporter {

    public enum ErrorType {
        NATIVE_INVOKE
    }

    public static JSONObject toJson(Throwable throwable) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", throwable.getClass().getName());
            json.put("message", String.valueOf(throwable.getMessage()));
            StackTraceElement[] stack = throwable.getStackTrace();
            if (stack.length > 0) {
                json.put("at", stack[0].toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static void report(ErrorType type, JSONObject metrics) {
        Logger.logError(type + ": " + metrics);
    }
}
