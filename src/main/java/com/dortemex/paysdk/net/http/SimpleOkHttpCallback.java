/*
 * Forwards HTTP outcomes to a UICallback on an Activity's UI thread, like OKBaseLogicHttpCallback
 * but with a looser success path. Failures are posted only while the Activity is alive and are
 * rechecked inside the posted task. Success caches when asked and parses the body on the calling
 * thread. It then posts to the Activity without checking whether it is finishing, giving the UI
 * callback the parsed entity and then the bare type. Every other hook is empty, and the parser
 * hook returns null.
 */
package com.dortemex.paysdk.net.http;

import android.app.Activity;

import com.dortemex.paysdk.net.http.cache.OkCacheManager;
import com.dortemex.paysdk.net.http.callback.HPOkHttpCallback;
import com.dortemex.paysdk.net.http.dataparser.BaseEntity;
import com.dortemex.paysdk.net.http.dataparser.JsonPaserFactory;
import com.dortemex.paysdk.utils.HuPuRes;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.apache.http.Header;

public class SimpleOkHttpCallback implements HPOkHttpCallback {

    private UICallback serverInterface;
    /**
     * Must be non-null on the success path, since runOnUiThread is called on it there without a
     * check.
     */
    private Activity context;

    public SimpleOkHttpCallback(Activity context, UICallback callback) {
        this.context = context;
        this.serverInterface = callback;
    }

    @Override
    public void onStart(int requestType) {

    }

    @Override
    public void onFailure(final Throwable error, String responseString, final int requestType, final int statusCode, Header[] headers, byte[] responseBytes) {

    }

    @Override
    public void onProgress(float totalProgress, long totalSize, int requestType) {

    }

    @Override
    public void onRetry(int retryNo, int requestType) {

    }

    @Override
    public void onCancel(int requestType) {

    }

    @Override
    public void onFinish(int requestType) {

    }

    @Override
    public Object onParserCompleted(String responseStr, Object httpResponse, int requestType, boolean hasCache) {
        return null;
    }

    @Override
    public void onFailure(final Throwable error, String message, final int requestType, String urlPath, int status) {
        // Checked before posting and again in the task, because the Activity can finish while the
        // task is queued.
        if (serverInterface != null && context != null && !context.isFinishing()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (serverInterface != null && context != null && !context.isFinishing()) {
                        serverInterface.onFailure(requestType, error);
                    }
                }
            });

        }
    }

    @Override
    public void onSuccess(int requestType, String message, Object response, final int reqType, String urlPath, boolean hasCache) {
        // Cache key is built from the request type and path, the same way OKBaseLogicHttpCallback
        // builds it.
        String url = HuPuRes.getUrl(reqType, urlPath);
        if (hasCache) {
            OkCacheManager.getInstance(context).storeToCache(url, reqType, null, message);
        }
        // Parsing and posting happen even when the Activity is finishing; only a null UI callback
        // is filtered, inside the task.
        final BaseEntity baseEntity = JsonPaserFactory.paserObj(message, reqType);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (serverInterface != null) {
                    serverInterface.onSuccess(reqType, baseEntity);
                    // The type-only notification always follows the entity one, so UI code can
                    // rely on that order.
                    serverInterface.onSuccess(reqType);
                }
            }
        });

    }


    /**
     * Does nothing; OkHttpUtil calls it right after the overload above.
     */
    @Override
    public void onSuccess(int requestType, String message, Object response, int reqType,
                          int status, Headers headers, ResponseBody body) {

    }

    @Override
    public void onProgressChanged(long total, long current) {

    }
}
