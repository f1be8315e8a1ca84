package cn.DorteMex.Activity.OrderInfoCore.request;

import android.content.Context;

import cn.DorteMex.util.HttpRequestHelper;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * Configures a caller-supplied HttpRequestHelper and fires it. Every send path applies the current
 * enabled flag and turns off dialog dismissal on outside touch.
 */
public class RequestSender {

    // Passed to setCheckMessage on every request
    private boolean enabled = true;

    /**
     * Affects only requests sent after this call, because each send reads the flag when it
     * configures the helper.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Always sets usePost and showDialog to false, so context is never read here. The request
     * still goes out via postJsonWithDefaultPrefix.
     */
    public void sendJsonRequest(Context context, String url, JSONObject object,
                                HttpRequestHelper requestHelper, HttpRequestHelper.TaskCallback callback) {
        requestHelper.setJsonObjectAndUrl(object, url);
        Boolean disabled = Boolean.FALSE;
        requestHelper.setUsePost(disabled);
        requestHelper.setTaskCallback(callback);
        requestHelper.setCheckMessage(enabled);
        requestHelper.setShowDialog(disabled);
        requestHelper.setDialogCanceledOnTouchOutside(false);
        requestHelper.postJsonWithDefaultPrefix();
    }

    /**
     * A null context forces the dialog off even when showDialog is true. The request always goes
     * out through getWithDefaultPrefix, whatever isUsePost is.
     */
    public void sendParamsRequest(Context context, String url, AjaxParams params,
                                  boolean isUsePost, boolean showDialog,
                                  HttpRequestHelper requestHelper, HttpRequestHelper.TaskCallback callback) {
        requestHelper.setParamsAndUrl(params, url);
        requestHelper.setUsePost(isUsePost);
        requestHelper.setTaskCallback(callback);
        requestHelper.setCheckMessage(enabled);
        requestHelper.setShowDialog(context != null && showDialog);
        requestHelper.setDialogCanceledOnTouchOutside(false);
        requestHelper.getWithDefaultPrefix();
    }

    /**
     * Same as sendJsonRequest, except the caller chooses usePost, and a dialog is shown only when
     * context is non-null and showDialog is true.
     */
    public void sendJsonRequestWithFlags(Context context, String url, JSONObject object,
                                boolean isUserPost, boolean showDialog,
                                HttpRequestHelper requestHelper, HttpRequestHelper.TaskCallback callback) {
        requestHelper.setJsonObjectAndUrl(object, url);
        requestHelper.setUsePost(isUserPost);
        requestHelper.setTaskCallback(callback);
        requestHelper.setCheckMessage(enabled);
        requestHelper.setShowDialog(context != null && showDialog);
        requestHelper.setDialogCanceledOnTouchOutside(false);
        requestHelper.postJsonWithDefaultPrefix();
    }
}
