/*
 * Configures and sends one HTTP request through OkhttpReqAgent and routes the answer to caller
 * callbacks, with an optional loading dialog and toasts. Callers first fill fields through setters
 * (setParams or setJsonObject/setJsonArray, callbacks, flags) and then call one request method.
 * Each of those checks connectivity, prefixes url with an ApiUrls host unless urlIsFull is set,
 * attaches the user agent and sends with a new ResponseCallback. That inner class shares the
 * handler's fields: it shows the dialog in onStart, dismisses it on completion, and hands the
 * result to resultCallback as raw data or, when that is null, to jsonCallback as a JsonResponse.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrls;
import app.json2.JsonResponse;
import app.albedor.PageTracker;

import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import com.core.android.R;

import app.core.support.AppContextHolder;

import java.util.Objects;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;
import net.tsz.afinal.http.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler {
    /**
     * Codes for requestByMethod and requestWithMethod; any other value is sent as GET.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_PUT = 3;
    public static final int METHOD_DELETE = 4;
    /**
     * context
     */
    public Context context;
    /**
     * 是否显示加载动画
     */
    public boolean showLoading = false;
    /**
     * 加载动画对话框
     */
    public Dialog loadingDialog;
    /**
     * 请求的参数
     */
    public AjaxParams params;
    /**
     * 请求的URL
     */
    public String url;
    /**
     * URL是否为完整的URL
     */
    public boolean urlIsFull = false;
    /**
     * 是否使用Post方法提交
     */
    public boolean usePost = false;// 默认使用get方式提交
    /**
     * 异步提交方法
     */
    public OkhttpReqAgent reqAgent;

    /**
     * 是否Toast报错信息
     */
    public boolean showErrorToast = true;
    /**
     * 是否Toast成功数据信息中的信息
     */
    public boolean showToast = true;

    /**
     * When both callbacks are set, resultCallback wins in onSuccess and onFailure. jsonCallback is
     * then called only for offline requests and null data.
     */
    public JsonCallback jsonCallback;
    public ResultCallback2 resultCallback;

    /**
     * Body for postJsonRd and postJsonDefault; set it with setJsonObject before either call, since
     * both call toString on it.
     */
    public JSONObject jsonBody;

    /**
     * Body for postJsonArray, set with setJsonArray; a null array throws when the request is
     * built.
     */
    public JSONArray jsonArrayBody;

    public interface JsonCallback {
        void onJsonResult(JsonResponse result);
    }

    public interface ResultCallback2 {
        void onResult(Object result);
    }

    /**
     * setShowSuccessMessage(false) holds only until the next response parsed into a JsonResponse.
     * onSuccess sets it back to true whenever the Message branch is not taken.
     */
    public boolean showSuccessMessage = true;

    /**
     * Each handler creates its own OkhttpReqAgent around OkHttpWrapper.getInstance();
     * attachUserAgent and cancelRequest act on that agent.
     */
    public ResponseHandler(Context context) {
        this.context = context;
        reqAgent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
    }

    /**
     * This only changes touch-outside cancelling on a dialog that already exists, so call it after
     * setShowLoading(true). A dialog that onStart creates later keeps the LoadingDialogUtil
     * default (false).
     */
    public void setLoadingCancelable(boolean flag) {
        if (loadingDialog != null) {
            loadingDialog.setCanceledOnTouchOutside(flag);
        }
    }

    public void setParams(AjaxParams params, String url) {
        this.params = params;
        this.url = url;
    }

    public void setUrlIsFull(Boolean urlIsFull) {
        this.urlIsFull = urlIsFull;
    }

    public void setUsePost(Boolean usePost) {
        this.usePost = usePost;
    }

    public void setShowSuccessMessage(boolean showSuccessMessage) {
        this.showSuccessMessage = showSuccessMessage;
    }

    /**
     * With an Activity context the dialog is built now; other contexts get none. Passing false
     * neither dismisses nor clears an existing dialog, and a null Boolean throws on unboxing.
     */
    public void setShowLoading(Boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading) {
            if (context != null && context instanceof Activity) {
                loadingDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
            }
        }
    }

    public void setShowToast(boolean flag) {
        this.showToast = flag;
    }


    public boolean getShowToast() {
        return this.showToast;
    }

    public void setShowErrorToast(boolean flag) {
        this.showErrorToast = flag;
    }

    public boolean isShowErrorToast() {
        return this.showErrorToast;
    }

    /**
     * Sends to the given full url with the current params: POST when usePost is set, GET
     * otherwise. Each call makes a new ResponseCallback bound to this handler's fields.
     */
    public final void doRequest(String url) {
        if (usePost) {
            reqAgent.post(url, params, new ResponseCallback());
        } else {
            reqAgent.get(url, params, new ResponseCallback());
        }
    }

    /**
     * DELETE is sent with null params; an unknown method code falls back to GET with params.
     */
    public final void requestByMethod(String url, int method) {
        switch (method) {
            case METHOD_GET: {
                reqAgent.get(url, params, new ResponseCallback());
                break;
            }

            case METHOD_POST: {
                reqAgent.post(url, params, new ResponseCallback());
                break;
            }

            case METHOD_PUT: {
                reqAgent.put(url, params, new ResponseCallback());
                break;
            }
            case METHOD_DELETE: {
                reqAgent.delete(url, null, new ResponseCallback());
                break;
            }
            default: {
                reqAgent.get(url, params, new ResponseCallback());
            }
        }
    }

    /**
     * Example: url "/list" with urlIsFull false goes to ApiUrls.maintApiHost + "/list"; with
     * urlIsFull true the stored url is sent unchanged. requestLd, requestBg, requestPd and
     * requestOd follow the same pattern with other hosts.
     */
    public void requestQd() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.maintApiHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            doRequest(url);
        } else {
            // Offline, resultCallback is not called; only jsonCallback hears of it, with null, and
            // the dialog is never shown.
            if (jsonCallback != null)
                jsonCallback.onJsonResult(null);
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    public void requestLd() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.apiHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            doRequest(url);
        } else {
            if (jsonCallback != null)
                jsonCallback.onJsonResult(null);
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    public void requestBg() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.clGatewayHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            doRequest(url);
        } else {
            if (jsonCallback != null) {
                jsonCallback.onJsonResult(null);
            }
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    /**
     * Sends this.url unchanged with no host prefix, whatever urlIsFull says.
     */
    public void requestDefault() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            Objects.toString(params);
            doRequest(url);
        } else {
            if (jsonCallback != null) {
                jsonCallback.onJsonResult(null);
            }
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    public void requestPd() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.byHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            doRequest(url);
        } else {
            if (jsonCallback != null)
                jsonCallback.onJsonResult(null);
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    public void requestOd() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.itemHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            doRequest(url);
        } else {
            if (jsonCallback != null)
                jsonCallback.onJsonResult(null);
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }


    /**
     * Same pattern with the ApiUrls.hushuoApiHost prefix; the HTTP verb comes from
     * requestByMethod.
     */
    public void requestWithMethod(int method) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.hushuoApiHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            requestByMethod(url, method);
        } else {
            if (jsonCallback != null) {
                jsonCallback.onJsonResult(null);
            }
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    /**
     * Posts jsonBody as a JSON string to ApiUrls.cashierQueryHost + url (or the full url); params
     * are not sent.
     */
    public void postJsonRd() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.cashierQueryHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            jsonBody.toString();
            reqAgent.postJson(url, jsonBody.toString(), new ResponseCallback());
        } else {
            if (jsonCallback != null) {
                jsonCallback.onJsonResult(null);
            }
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    /**
     * Same as postJsonRd but with ApiUrls.apiHost as the prefix.
     */
    public void postJsonDefault() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.apiHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            jsonBody.toString();
            reqAgent.postJson(url, jsonBody.toString(), new ResponseCallback());
        } else {
            if (jsonCallback != null) {
                jsonCallback.onJsonResult(null);
            }
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    /**
     * Posts jsonArrayBody the same way, also under ApiUrls.apiHost.
     */
    public void postJsonArray() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.apiHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            jsonArrayBody.toString();
            reqAgent.postJson(url, jsonArrayBody.toString(), new ResponseCallback());
        } else {
            if (jsonCallback != null) {
                jsonCallback.onJsonResult(null);
            }
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
    }

    /**
     * Blocking variant that returns what reqAgent.postSync gives for apiHost + url. It bypasses
     * ResponseCallback, so there is no dialog, callback or message toast. Offline it returns null
     * after an optional network toast.
     */
    public String postSyncLd() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            attachUserAgent();
            String url = ApiUrls.apiHost + this.url;
            if (urlIsFull) {
                url = this.url;
            }
            Objects.toString(params);
            return reqAgent.postSync(url, params);
        } else {
            if (showErrorToast) {
                NetworkUtil.showNetworkErrorToast(context);
            }
        }
        return null;
    }

    /**
     * Hands the agent a user agent from RequestHelper.getUA. That value is built on the app-wide
     * context rather than this.context. Without an agent, nothing happens.
     */
    public final void attachUserAgent() {
        if (reqAgent == null) {
            return;
        }
        reqAgent.newRequest(RequestHelper.getUA(AppContextHolder.getContext()));
    }

    public void cancelRequest() {
        if (reqAgent != null) {
            reqAgent.cancelCall();
        }
    }

    public void setJsonCallback(JsonCallback jsonCallback) {
        this.jsonCallback = jsonCallback;
    }

    public void setResultCallback(ResultCallback2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Also replaces url, so the next request call sends this body to this url.
     */
    public void setJsonObject(JSONObject jsonBody, String url) {
        this.jsonBody = jsonBody;
        this.url = url;
    }

    public void setJsonArray(JSONArray jsonArray, String url) {
        this.jsonArrayBody = jsonArray;
        this.url = url;
    }

    /**
     * Callback for one send. It reads and writes the outer handler's fields, so changing them
     * while a request is in flight changes how its result is handled.
     */
    public class ResponseCallback implements OkhttpReqAgent.AjaxCallBack {

        @Override
        public void onStart() {
            // Acts only when showLoading is set and the context is a valid Activity. An existing
            // hidden dialog is shown. Otherwise (no dialog, or one already on screen) a new one is
            // created, stored and shown; a null result from LoadingDialogUtil is skipped.
            if (!showLoading) return;
            if (context instanceof Activity && !Util.isContextInvalid(context)) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                } else {
                    if (context instanceof Activity) {
                        loadingDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("errorNo",errorNo);
            json.put("errorMessage",strMsg);
            // Each failure is reported as a networkError event carrying errorNo and errorMessage
            // before any UI work.
            PageTracker.getInstance().reportJsonEvent("networkError",json);
            if (loadingDialog != null && showLoading
                    && loadingDialog.isShowing()) {
                // The dialog is dismissed and dropped only while the Activity is not finishing;
                // for a non-Activity context it is always dismissed.
                if (!(context instanceof Activity)
                        || !((Activity) context).isFinishing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
            // A failure reaches at most one callback, with null: resultCallback if set, else
            // jsonCallback. An invalid context suppresses both.
            if (context != null && !Util.isContextInvalid(context)) {
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                } else if (jsonCallback != null) {
                    jsonCallback.onJsonResult(null);
                }
            }
        }

        @Override
        public void onSuccess(int errorNo, Object data) {
            // Only errorNo 422 is forwarded to onSuccess(Object); any other code ends here with no
            // callback and no dialog dismissal.
            if (errorNo == 422) {
                onSuccess(data);
            }
        }

        @Override
        public void onSuccess(Object data) {
            // An invalid context returns before anything else, so the dialog stays as it is and no
            // callback runs.
            if (Util.isContextInvalid(context)) return;
            if (loadingDialog != null && showLoading
                    && loadingDialog.isShowing()) {
                if (!(context instanceof Activity)
                        || !((Activity) context).isFinishing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
            if (data != null) {
                // resultCallback gets the raw data with no JsonResponse parsing and no message
                // toast.
                if (resultCallback != null) {
                    resultCallback.onResult(data);
                } else {
                    JsonResponse result = new JsonResponse(data);
                    try {
                        // toJsonObject is called to check that data parses. On JSONException the
                        // bad-network toast appears, jsonCallback gets null, and the method
                        // returns before the message step.
                        result.toJsonObject();
                        if (jsonCallback != null) {
                            jsonCallback.onJsonResult(result);
                        }
                    } catch (JSONException e) {
                        NotifyMsgHelper.showToast(context, context.getResources()
                                .getString(R.string.error_net_status_is_bad), false);
                        if (jsonCallback != null) {
                            jsonCallback.onJsonResult(null);
                        }
                        e.getMessage();
                        return;
                    }
                    // 有结果的消息，需要提示用户
                    if (result.hasKey("Message") && showSuccessMessage) {
                        String message = result.getMessage();
                        if (!TextUtils.isEmpty(message) && !message.equals(context.getResources().getString(R.string.add_success)) && !"null".equals(message)) {
                            if (getShowToast()) {
                                NotifyMsgHelper.showToast(context, message, false);
                            }
                        }
                    } else {
                        showSuccessMessage = true; // 还原原先的状态
                    }
                }
            } else {
                // Null data reaches only jsonCallback, even when resultCallback is set.
                if (jsonCallback != null) {
                    jsonCallback.onJsonResult(null);
                }
            }
        }

    }
}
