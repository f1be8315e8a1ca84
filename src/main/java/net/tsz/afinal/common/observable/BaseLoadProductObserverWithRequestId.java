/*
 * Consumes raw Retrofit responses, parsing each body into the subclass's type argument T, which is
 * found by reflection, and passing it to onResponse with the requestid header. Subscribing shows
 * loading and keeps the subscription in a CompositeDisposable. onComplete, or any error, routes
 * through onCancel, which hides loading when a context was given and disposes that composite. All
 * failures, including unsuccessful statuses, reach the subclass only as a display message through
 * onError(String).
 */
package net.tsz.afinal.common.observable;

import android.content.Context;

import cn.DorteMex.ui.DTReportAPI;

import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.internal.$Gson$Types;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.tsz.afinal.common.customConvert.CustomException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 将响应解析为T，并连同requestId一起回调
 */
public abstract class BaseLoadProductObserverWithRequestId<T> implements Observer<Response<ResponseBody>> {
    /**
     * Three flags handed to showLoading; all are true unless the constructor's varargs override
     * them.
     */
    private boolean[] definition = {true, true, true};

    private CompositeDisposable compositeDisposable;
    private Context observerActivity;


    public BaseLoadProductObserverWithRequestId(Context context, boolean... definition) {
        this.observerActivity = context;
        onDefinitionDialog(definition);
    }


    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }


    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        // Loading is shown before any response arrives and is hidden again only through onCancel,
        // reached from onComplete or the error path.
        showLoading(definition);
        setObserverCompositeDisposable(disposable);
    }

    @Override
    public void onNext(@NonNull Response<ResponseBody> response) {
        Type type = getSuperclassTypeParameter(getClass());
        Object data = null;
        try {
            if (response.body() != null) {
                String json = response.body().string();
                data = JsonUtil.fromJson(json, type);
            }
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
            // A parse failure on a successful status is an error. On a failed status the exception
            // is only reported, and control falls through with null data to the HttpException
            // branch.
            if (response.isSuccessful()) {
                onError(e);
                return;
            }
        }
        String requestId = response.headers().get("requestid");

        if (data != null) {
            onResponse((T) data, requestId);
        } else if (!response.isSuccessful()) {
            // An unsuccessful status with no parsable body is wrapped as an HttpException and
            // mapped by CustomException before reaching onError.
            onError(CustomException.handleException(new HttpException(response)));
        } else {
            // A successful status with no body, or a body that parses to null, still reaches
            // onResponse, with null data.
            onResponse(null, requestId);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Every Throwable is reduced to its display message; the subclass receives it through
        // onError(String), and then loading is cancelled and the subscription disposed.
        String msg = CustomException.handleException(e).getDisplayMessage();
        onErrorObserve(msg);
    }

    @Override
    public void onComplete() {
        onCancel();
    }

    private void onCancel() {
        // cancelLoading runs only when a context was given; disposing the composite also disposes
        // the subscription stored in onSubscribe.
        if (observerActivity != null) {
            cancelLoading();
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    private void onErrorObserve(String msg) {
        // Overload resolution sends this String to the abstract onError(String), not back to
        // onError(Throwable).
        onError(msg);
        onCancel();
    }

    private void setObserverCompositeDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    private void addDisposable(Disposable disposable) {
        // A disposed composite is replaced, because adding to a disposed CompositeDisposable
        // disposes the added item at once.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected abstract void onResponse(T data, String requestId);

    protected abstract void onError(String msg);

    protected abstract void showLoading(boolean[] definition);

    protected abstract void cancelLoading();

    public void onDefinitionDialog(boolean... definition) {
        if (definition != null) {
            // Copies the given flags over the defaults by position, so fewer than three leave the
            // rest true; for example (false) gives {false, true, true}, and a fourth value indexes
            // past the array and throws.
            for (int i = 0, dl = definition.length; i < dl; i++) {
                this.definition[i] = definition[i];
            }
        }
    }

}
