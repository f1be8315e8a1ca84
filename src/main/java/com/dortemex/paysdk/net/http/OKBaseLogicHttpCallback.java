/*
 * Delivers HTTP results to a UICallback on the UI thread of the Activity passed in. Only the
 * five-argument failure hook and the six-argument success hook act; the others are empty, and the
 * parser hook returns null. On success the raw body is first cached when asked, under a URL built
 * from the request type and path. It is then parsed into a BaseEntity and posted, reaching the UI
 * callback twice: with the entity, then with the type alone.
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

public class OKBaseLogicHttpCallback implements HPOkHttpCallback {

    /**
     * May be null; then nothing reaches the UI, though caching on success still runs.
     */
    private UICallback serverInterface;
    private Activity mAct;

    public OKBaseLogicHttpCallback(Activity context, UICallback callback) {
        this.mAct = context;
        this.serverInterface = callback;
    }

    @Override
    public void onStart(int reqType) {

    }

    /**
     * Left empty; OkHttpUtil reports failures only through the five-argument overload below.
     */
    @Override
    public void onFailure(final Throwable error, String responseString, final int reqType, final int statusCode, Header[] headers, byte[] responseBytes) {
    }

    @Override
    public void onProgress(float totalProgress, long totalSize, int reqType) {
    }

    @Override
    public void onRetry(int retryNo, int reqType) {
    }

    @Override
    public void onCancel(int reqType) {
    }

    @Override
    public void onFinish(int reqType) {
    }

    @Override
    public Object onParserCompleted(String responseStr, Object httpResponse, int reqType, boolean hasCache) {
        return null;
    }

    @Override
    public void onFailure(final Throwable error, String message, final int reqType, String urlPath, int status) {
        // Checked before posting and again inside the task, since the Activity can finish while
        // the task waits in the UI queue.
        if (serverInterface!=null&&mAct!=null&&!mAct.isFinishing()){
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (serverInterface!=null&&mAct!=null&&!mAct.isFinishing()){
                        serverInterface.onFailure(reqType,error);
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(int requestType, String message, Object response, int reqType, String urlPath, boolean hasCache) {

        String url = HuPuRes.getUrl(reqType, urlPath);
        if (hasCache) {
            OkCacheManager.getInstance(mAct).storeToCache(url, reqType, null, message);
        }

        // Cache storage above happens even if the Activity is finishing; parsing and delivery do
        // not.
        if(serverInterface!=null&&mAct!=null&&!mAct.isFinishing()){


        // Parsed on the calling thread, which under requestAsync is an OkHttp worker, so JSON work
        // stays off the UI thread.
        final  BaseEntity baseEntity = JsonPaserFactory.paserObj(message, reqType);
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    if (serverInterface!=null&&mAct!=null&&!mAct.isFinishing()){
                        serverInterface.onSuccess(reqType,baseEntity);
                        serverInterface.onSuccess(reqType);
                    }
                }
        });
        }

    }


    /**
     * Does nothing; OkHttpUtil calls it right after the other onSuccess, so each success is
     * handled once.
     */
    @Override
    public void onSuccess(int requestType, String message, Object response, int reqType,
                          int status, Headers headers, ResponseBody body) {

    }

    @Override
    public void onProgressChanged(long total, long current) {

    }
}
