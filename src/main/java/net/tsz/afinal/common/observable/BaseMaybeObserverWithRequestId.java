package net.tsz.afinal.common.observable;

import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.MaybeObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Maybe counterpart of {@link BaseObserverWithRequestId}: reads the raw Retrofit response, parses
 * the body into T (bound by the concrete subclass) and passes it on with the "requestid" header.
 * An error or an empty result is reported as a failure with no object.
 */
public abstract class BaseMaybeObserverWithRequestId<T> implements MaybeObserver<Response<ResponseBody>> {

    private static final Gson GSON = new Gson();

    private Disposable mDisposable;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onSuccess(@NonNull Response<ResponseBody> response) {
        Type objectType = BaseObserverWithRequestId.getSuperclassTypeParameter(getClass());
        T object = null;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                object = GSON.fromJson(body.string(), objectType);
            } catch (IOException | JsonParseException e) {
                DTReportAPI.reportException(e, null);
            }
        }
        String requestId = response.headers().get("requestid");
        onResponse(object != null, object, requestId);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onResponse(false, null, "");
    }

    @Override
    public void onComplete() {
        onResponse(false, null, "");
    }

    public void onCancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    protected abstract void onResponse(boolean success, T response, String requestId);
}
