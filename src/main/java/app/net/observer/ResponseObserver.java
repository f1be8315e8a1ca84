/*
 * Abstract RxJava observer for Retrofit calls that return a raw OkHttp body: it reads the body as
 * a string, runs the data-miss check configured for the request URL, and reports the result
 * through the one abstract onResponse. withRequestUrl fills the check lists that onNext passes on,
 * so it belongs before subscribing; otherwise they stay null. onSubscribe keeps the Disposable so
 * that dispose can cancel the request.
 */
package app.net.observer;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.MainApiDataCheckEnum;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import io.reactivex.Observer;

import net.tsz.afinal.common.filter.DataMissCheckUtil;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class ResponseObserver implements Observer<Response<ResponseBody>> {
    public Disposable disposable;
    public String requestUrl;
    public String requestKey;
    public DTReportAPI.DataMissType[] dataMissTypes;

    public String[] otherMeaningfulCodes;

    public ResponseObserver withRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        // When no check entry matches the URL, both check lists become null.
        MainApiDataCheckEnum mainApiDataCheckByRequestUrl = MainApiDataCheckEnum.getMainApiDataCheckByRequestUrl(requestUrl);
        dataMissTypes = mainApiDataCheckByRequestUrl != null ? mainApiDataCheckByRequestUrl.getCommonDataMissCheckList() : null;
        otherMeaningfulCodes =  mainApiDataCheckByRequestUrl != null ? mainApiDataCheckByRequestUrl.getOtherMeaningfulCodes() : null;
        return this;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(@NonNull Response<ResponseBody> response) {
        String invoke = null;
        try {
            // string() consumes the body, so it is read once; an IOException is reported and
            // leaves invoke null, which is reported as a failure.
            if (response.body() != null) {
                invoke = response.body().string();
            }
        } catch (IOException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        // The request id is null when the response has no requestid header; the error message is
        // always empty.
        String requestId = response.headers().get("requestid");
        DataMissCheckUtil.check(requestUrl,  dataMissTypes,otherMeaningfulCodes, invoke);
        if (invoke != null)
            onResponse(true, invoke, requestId, "");
        else onResponse(false, null, requestId, "");
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors carry an empty request id and no data, and the throwable itself is not passed on.
        onResponse(false, null, "", "");
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResponse(boolean isSuccessful, String data, String requestID, String errorMsg);
}
