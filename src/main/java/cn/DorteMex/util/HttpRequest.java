package cn.DorteMex.util;

import android.content.Context;

/**
 * A request to the app's main API host (ResponseHandler.requestLd): set the params and path, an
 * optional loading dialog and the JSON callback, then start.
 */
public class HttpRequest extends ResponseHandler {

    private boolean cancelable = true;

    public HttpRequest(Context context) {
        super(context);
    }

    /**
     * Whether the loading dialog can be cancelled, applied to the dialog now and whenever
     * setShowLoading creates one.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        applyCancelable();
    }

    @Override
    public void setShowLoading(Boolean showLoading) {
        super.setShowLoading(showLoading);
        applyCancelable();
    }

    public void setCallback(JsonCallback callback) {
        setJsonCallback(callback);
    }

    public void start() {
        requestLd();
    }

    private void applyCancelable() {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
        }
    }
}
