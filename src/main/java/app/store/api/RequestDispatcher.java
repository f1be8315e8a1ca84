/*
 * Configures a ResponseHandler supplied by the caller and fires one request through it. All four
 * methods run the same steps in the same order: set params and URL, set the post flag from the
 * second argument, set the loading flag, install a callback adapter, and only then start the
 * request. They differ only in which request method of the handler they call last. The adapter
 * turns a non-null JsonResponse into onSuccess and a null one into onError, so each result reaches
 * exactly one of the two.
 */
package app.store.api;

import cn.DorteMex.util.ResponseHandler;

import net.tsz.afinal.http.AjaxParams;

import app.json2.JsonResponse;
import app.net2.ResponseCallback;

public class RequestDispatcher {

    public static void postData(String url, boolean showError, boolean showLoading,
        final ResponseCallback callback, ResponseHandler requestAgent, AjaxParams ajaxParams) {
        requestAgent.setParams(ajaxParams, url);
        requestAgent.setUsePost(showError);
        requestAgent.setShowLoading(showLoading);
        requestAgent.setJsonCallback(new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                // A null response is the only failure signal, and onError receives no details
                // about it.
                if (jsonResponse != null) {
                    callback.onSuccess(jsonResponse);
                } else {
                    callback.onError();
                }
            }
        });
        requestAgent.requestLd();
    }

    public static void getData(String url, boolean showError, boolean showLoading,
        final ResponseCallback callback, ResponseHandler requestAgent, AjaxParams ajaxParams) {
        requestAgent.setParams(ajaxParams, url);
        requestAgent.setUsePost(showError);
        requestAgent.setShowLoading(showLoading);
        requestAgent.setJsonCallback(new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    callback.onSuccess(jsonResponse);
                } else {
                    callback.onError();
                }
            }
        });
        // Same setup as postData; only this final call, requestBg, differs.
        requestAgent.requestBg();
    }

    public static void loadData(String url, boolean showError, boolean showLoading,
        final ResponseCallback callback, ResponseHandler requestAgent, AjaxParams ajaxParams) {
        requestAgent.setParams(ajaxParams, url);
        requestAgent.setUsePost(showError);
        requestAgent.setShowLoading(showLoading);
        requestAgent.setJsonCallback(new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    callback.onSuccess(jsonResponse);
                } else {
                    callback.onError();
                }
            }
        });
        // Same setup as postData; only this final call, requestQd, differs.
        requestAgent.requestQd();
    }

    public static void refreshData(String url, boolean showError, boolean showLoading,
        final ResponseCallback callback, ResponseHandler requestAgent, AjaxParams ajaxParams) {
        requestAgent.setParams(ajaxParams, url);
        requestAgent.setUsePost(showError);
        requestAgent.setShowLoading(showLoading);
        requestAgent.setJsonCallback(new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    callback.onSuccess(jsonResponse);
                } else {
                    callback.onError();
                }
            }
        });
        // Same setup as postData; only this final call, requestOd, differs.
        requestAgent.requestOd();
    }

}
