/*
 * Base class for network requests. Callers fill params or jsonParams, then call one of the send
 * methods. Each send method first configures the single shared ResponseHandler with the body, URL,
 * POST flag and loading indicator, installs a callback adapter, and then triggers a specific
 * sender on the handler. Because one handler is reused, each configuration step overwrites what
 * the previous request left behind. release cancels whatever request is in flight.
 */
package app.net2;

import android.content.Context;

import app.json2.JsonResponse;
import cn.DorteMex.util.ResponseHandler;

import java.util.HashMap;
import java.util.Random;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 数据请求基类
 */
public class BaseHttpRequest {

    /**
     * One handler is reused by every request method. Each setup step overwrites its params, URL,
     * flags and callbacks, so an instance describes one request at a time.
     */
    public ResponseHandler requester;
    /**
     * Form-style parameters sent by the signed and plain paths. requestSigned also adds timestamp
     * and nonce to this same object.
     */
    public AjaxParams params;
    /**
     * Body sent by the JSON paths (requestJson and requestJsonData) in place of params.
     */
    public JSONObject jsonParams;
    public HashMap<String, Object> extraParams;
    public Context context;

    /**
     * Creates empty params, JSON body and extra map, so callers can fill them right after
     * construction without null checks.
     */
    public BaseHttpRequest(Context context) {
        this.context = context;
        requester = new ResponseHandler(context);
        params = new AjaxParams();
        jsonParams = new JSONObject();
        extraParams = new HashMap<>();
    }

    public final void requestSigned(String url, boolean isPost, boolean isProgress) {
        long timestamp = System.currentTimeMillis();
        String time = String.valueOf(timestamp);
        // Keeping the first 10 digits of a 13-digit millisecond clock gives whole seconds; this
        // relies on the value having at least 10 digits.
        long timestampNew = Long.parseLong(time.substring(0, 10));
        Random random = new Random();
        // The nonce is in 0..999 inclusive and is sent as a decimal string.
        int nonceNew = random.nextInt(1000);
        String Security = "";
        if (params.getParamsList() != null && !params.getParamsList().isEmpty()) {
            for (int i = 0; i < params.getParamsList().size(); i++) {
                Security += params.getParamsList().get(i).getValue();
            }
        }

        // The timestamp and nonce go into the same params object that setParams sends below.
        params.put("timestamp", timestampNew + "");
        params.put("nonce", nonceNew + "");

        // Both callbacks are cleared so a handler left from an earlier request does not fire. The
        // *Callback variants install their own afterwards.
        requester.setJsonCallback(null);
        requester.setResultCallback(null);
        requester.setParams(params, url);
        requester.setUsePost(isPost);
        requester.setShowLoading(isProgress);
    }

    /**
     * Same setup as requestSigned, but sends jsonParams as the body and adds no timestamp or
     * nonce.
     */
    public final void requestJson(String url, boolean isPost, boolean isProgress) {
        requester.setJsonCallback(null);
        requester.setResultCallback(null);
        requester.setJsonObject(jsonParams, url);
        requester.setUsePost(isPost);
        requester.setShowLoading(isProgress);
    }

    /**
     * Same configuration as requestJson. postJsonDefaultCallback uses this path, while
     * postJsonRdCallback uses requestJson.
     */
    public final void requestJsonData(String url, boolean isPost, boolean isProgress) {
        requester.setJsonCallback(null);
        requester.setResultCallback(null);
        requester.setJsonObject(jsonParams, url);
        requester.setUsePost(isPost);
        requester.setShowLoading(isProgress);

    }

    /**
     * Configures first and then sets the callback; the reverse order would let the null reset in
     * requestSigned wipe it. A null JsonResponse maps to onError, and with a null callback the
     * result is ignored.
     */
    public final void requestSignedCallback(String url, boolean isPost, boolean isProgress, final ResponseCallback callback) {
        requestSigned(url, isPost, isProgress);
        requester.setJsonCallback(new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse json) {
                if (callback != null) {
                    if (json != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    /**
     * Same adapter as requestSignedCallback, over the unsigned JSON setup.
     */
    public final void requestJsonCallback(String url, boolean isPost, boolean isProgress, final ResponseCallback callback) {
        requestJson(url, isPost, isProgress);
        requester.setJsonCallback(new ResponseHandler.JsonCallback() {

            @Override
            public void onJsonResult(JsonResponse json) {
                if (callback != null) {
                    if (json != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    /**
     * Same adapter again, over the requestJsonData setup.
     */
    public final void requestJsonDataCallback(String url, boolean isPost, boolean isProgress, final ResponseCallback callback) {
        requestJsonData(url, isPost, isProgress);
        requester.setJsonCallback(new ResponseHandler.JsonCallback() {

            @Override
            public void onJsonResult(JsonResponse json) {
                if (callback != null) {
                    if (json != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    /**
     * Sends params as they are, with no timestamp or nonce.
     */
    public final void requestPlain(String url, boolean isPost, boolean isProgress) {
        requester.setJsonCallback(null);
        requester.setResultCallback(null);
        requester.setParams(params, url);
        requester.setUsePost(isPost);
        requester.setShowLoading(isProgress);

    }

    /**
     * Uses the result callback instead of the JSON one. A result whose toString is blank after
     * trim, such as "  ", counts as failure and calls onError.
     */
    public final void requestPlainWithResult(String url, boolean isPost, boolean isProgress, final ObjectCallback callback) {
        requestPlain(url, isPost, isProgress);
        requester.setResultCallback(new ResponseHandler.ResultCallback2() {
            @Override
            public void onResult(Object path) {
                // The else binds to the inner if, so with a null callback neither branch runs.
                if (callback != null)
                    if (path != null && !path.toString().trim().equals("")) {
                        callback.onSuccess(path);
                    } else {
                        callback.onError();
                    }
            }
        });
    }

    /**
     * Plain form params with the JSON-response adapter; this is the setup the Ld, Qd, Od and Pd
     * senders below rely on.
     */
    public final void requestPlainCallback(String url, boolean isPost, boolean isProgress, final ResponseCallback callback) {
        requestPlain(url, isPost, isProgress);
        requester.setJsonCallback(new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse json) {
                if (callback != null) {
                    if (json != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    /**
     * Cancels any in-flight request on the shared handler; does nothing when requester is null.
     */
    public void release() {
        if (requester != null) {
            requester.cancelRequest();
        }
    }

    /**
     * Turns off both success and error toasts on the shared handler for the requests that follow.
     */
    public void resetState() {
        requester.setShowToast(false);
        requester.setShowErrorToast(false);
    }

    /**
     * Configures like requestLdCallback, then returns the string produced by postSyncLd instead of
     * sending asynchronously.
     */
    public String requestSync(String url, boolean isPost, boolean isProgress, ResponseCallback callback, boolean jobflag) {
        requestPlainCallback(url, isPost, isProgress, callback);
        return requester.postSyncLd();
    }

    /**
     * Each sender below runs a setup helper first and then triggers requester. The helper has to
     * come first so the URL, body and callback are in place when sending starts.
     */
    public void requestWithResult(String url, boolean isPost, boolean isProgress, ObjectCallback callback) {
        requestPlainWithResult(url, isPost, isProgress, callback);
        requester.requestLd();
    }

    public void requestLdCallback(String url, boolean isPost, boolean isProgress, ResponseCallback callback) {
        requestPlainCallback(url, isPost, isProgress, callback);
        requester.requestLd();
    }

    public void requestQdCallback(String url, boolean isPost, boolean isProgress, ResponseCallback callback) {
        requestPlainCallback(url, isPost, isProgress, callback);
        requester.requestQd();
    }

    /**
     * Uses the signed setup, so timestamp and nonce are added, then sends with the given method
     * code.
     */
    public void requestWithMethod(String url, int method, boolean isPost, ResponseCallback callback) {
        requestSignedCallback(url, false, isPost, callback);
        requester.requestWithMethod(method);
    }

    /**
     * JSON body prepared by requestJson, sent by postJsonRd.
     */
    public void postJsonRdCallback(String url, boolean isPost, boolean isProgress, ResponseCallback callback) {
        requestJsonCallback(url, isPost, isProgress, callback);
        requester.postJsonRd();

    }

    public void requestOdCallback(String url, boolean isPost, boolean isProgress, ResponseCallback callback) {
        requestPlainCallback(url, isPost, isProgress, callback);
        requester.requestOd();
    }

    public void requestPdCallback(String url, boolean isPost, boolean isProgress, ResponseCallback callback) {
        requestPlainCallback(url, isPost, isProgress, callback);
        requester.requestPd();
    }

    /**
     * JSON body prepared by requestJsonData, sent by postJsonDefault.
     */
    public void postJsonDefaultCallback(String url, boolean isPost, boolean isProgress, ResponseCallback callback) {
        requestJsonDataCallback(url, isPost, isProgress, callback);
        requester.postJsonDefault();

    }
}
