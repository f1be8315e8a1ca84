/*
 * Configures a caller-supplied ResponseHandler and then dispatches it. The only instance state is
 * enabled, which each send method copies into setShowSuccessMessage, so setEnabled affects only
 * sends made after it.
 */
package app.request;

import android.content.Context;

import cn.DorteMex.util.ResponseHandler;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/** 网络请求发送器，封装 {@link ResponseHandler} 的参数配置与发送逻辑。 */
public class RequestSender {

    /** 提示信息开关，默认开启，可通过 {@link #setEnabled(boolean)} 修改。 */
    public boolean enabled = true;

    /** 设置提示信息是否显示。 */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 发送 JSON 请求。 */
    public void sendJson(Context context, String url, JSONObject json,
                         ResponseHandler handler, ResponseHandler.JsonCallback callback) {
        // All settings must be applied before postJsonDefault starts the request: usePost false,
        // no loading indicator, not cancelable.
        handler.setJsonObject(json, url);
        handler.setUsePost(false);
        handler.setJsonCallback(callback);
        handler.setShowSuccessMessage(enabled);
        handler.setShowLoading(false);
        handler.setLoadingCancelable(false);
        handler.postJsonDefault();
    }

    /** 发送表单参数请求。 */
    public void sendParams(Context context, String url, AjaxParams params,
                           boolean usePost, boolean showLoading,
                           ResponseHandler handler, ResponseHandler.JsonCallback callback) {
        handler.setParams(params, url);
        handler.setUsePost(usePost);
        handler.setJsonCallback(callback);
        handler.setShowSuccessMessage(enabled);
        // Loading shows only with a non-null context: a null context with showLoading true gives
        // false. Form params dispatch through requestLd.
        handler.setShowLoading(context != null && showLoading);
        handler.setLoadingCancelable(false);
        handler.requestLd();
    }

    /** 发送 JSON 请求，可自定义 POST/GET 及 loading 显示。 */
    public void sendJsonWithMode(Context context, String url, JSONObject json,
                                 boolean usePost, boolean showLoading,
                                 ResponseHandler handler, ResponseHandler.JsonCallback callback) {
        // Same as sendJson, but usePost and loading come from the caller under the same
        // null-context rule.
        handler.setJsonObject(json, url);
        handler.setUsePost(usePost);
        handler.setJsonCallback(callback);
        handler.setShowSuccessMessage(enabled);
        handler.setShowLoading(context != null && showLoading);
        handler.setLoadingCancelable(false);
        handler.postJsonDefault();
    }
}
