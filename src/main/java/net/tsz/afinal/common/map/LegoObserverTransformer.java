package net.tsz.afinal.common.map;

import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Observable counterpart of {@link LegoMaybeTransformer}: parses the raw Retrofit response into T
 * (named by the concrete subclass), hands the raw JSON with the "requestid" header to
 * {@link #action}, and emits the parsed data; a reply that gives no data ends the stream with an
 * error, as the Maybe variant does.
 */
public abstract class LegoObserverTransformer<T> implements ObservableTransformer<Response<ResponseBody>, T> {

    private static final Gson GSON = new Gson();

    /**
     * 获取父类的第一个泛型参数T
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public @NonNull
    ObservableSource<T> apply(@NonNull Observable<Response<ResponseBody>> upstream) {
        Type type = getSuperclassTypeParameter(getClass());
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    String responseString = null;
                    T data = null;
                    try {
                        if (response.body() != null) {
                            responseString = response.body().string();
                            data = GSON.fromJson(responseString, type);
                        }
                    } catch (IOException | JsonParseException e) {
                        DTReportAPI.report(e, null);
                    }
                    String requestId = response.headers().get("requestid");
                    JSONObject jsonObject;
                    if (responseString != null && data != null) {
                        jsonObject = new JSONObject(responseString);
                    } else {
                        jsonObject = new JSONObject();
                    }
                    if (requestId != null) {
                        jsonObject.put("requestId", requestId);
                    }
                    action(requestId, jsonObject);
                    return data != null ? Observable.just(data) : Observable.<T>error(new IllegalStateException("no data in " + response.raw().request().url()));
                });
    }

    protected abstract void action(String requestId, @androidx.annotation.NonNull JSONObject body);
}
