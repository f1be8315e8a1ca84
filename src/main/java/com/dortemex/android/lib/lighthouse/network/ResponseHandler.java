/*
 * Defines the callbacks for a request result: subclasses parse the raw body and receive either
 * onSuccess or onFailure, and onFinish runs last in both paths. handleSuccess and handleFailure
 * are the package-internal entry points that enforce this order.
 */
package com.dortemex.android.lib.lighthouse.network;

import android.util.Log;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseHandler<T> {

    public abstract T parse(String result);

    public abstract void onSuccess(T result);

    public abstract void onFinish();

    public abstract void onFailure(int code, String msg);

    /**
     * Chooses the message from result, then errorBody, then the exception's toString, and
     * otherwise "unknown error". A code of 0 means the request failed before any status was read.
     */
    void handleFailure(HttpResponse response) {
        String msg = "";
        if (!TextUtils.isEmpty(response.result)) {
            msg = response.result;
        } else if (!TextUtils.isEmpty(response.errorBody)) {
            msg = response.errorBody;
        } else if (response.exception != null) {
            msg = response.exception.toString();
        } else{
            msg = "unknown error";
        }
        onFailure(response.code, msg);
        onFinish();
    }

    /**
     * parse runs before onSuccess; if either one throws, onFinish is skipped.
     */
    void handleSuccess(HttpResponse response) {
        onSuccess(parse(response.result));
        onFinish();
    }

    public static abstract class JsonResponseHandler extends ResponseHandler<JSONObject> {

        @Override
        public JSONObject parse(String result) {
            // An empty or invalid body yields an empty JSONObject, so onSuccess never receives
            // null.
            JSONObject json = null;
            try {
                if (!TextUtils.isEmpty(result)) {
                    json = new JSONObject(result);
                }
            } catch (JSONException e) {
                Log.e("Lighthouse", "", e);
            }
            if (json == null) {
                json = new JSONObject();
            }
            return json;
        }

        @Override
        public void onFinish() {

        }
    }

    public static abstract class StringResponseHandler extends ResponseHandler<String> {

        @Override
        public String parse(String result) {
            return result;
        }
    }
}
