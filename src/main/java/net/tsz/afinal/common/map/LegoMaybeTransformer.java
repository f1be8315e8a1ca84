/*
 * Turns a stream of raw Retrofit responses into a Maybe of the parsed type T, where T is recovered
 * by reflection from the subclass's type argument. The body text is parsed with JsonUtil. The same
 * text, plus any requestid header, is then handed as a JSONObject to the subclass's action hook.
 * Finally the parsed value is emitted, or the Maybe completes empty.
 */
package net.tsz.afinal.common.map;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.internal.$Gson$Types;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public abstract class LegoMaybeTransformer<T> implements MaybeTransformer<Response<ResponseBody>, T> {


    /**
     * 获取父类的第一个泛型参数T
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        // Reads the direct superclass of the runtime class, so the type argument must be written
        // where this class is extended; for example new LegoMaybeTransformer<Foo>(){} yields Foo,
        // and a subclass without one throws.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public @NonNull
    MaybeSource<T> apply(@NonNull Maybe<Response<ResponseBody>> upstream) {
        Type type = getSuperclassTypeParameter(getClass());
        // flatMap comes after observeOn, so reading the body, parsing it and calling action all
        // run on the main thread.
        return upstream
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    String responseString = null;
                    Object data = null;
                    try {
                        if (response.body() != null) {
                            // string() consumes the body, so it is read once and the same text
                            // feeds both the parse and the JSONObject below.
                            responseString = response.body().string();
                            data = JsonUtil.fromJson(responseString, type);
                        }
                    } catch (IOException e) {
                        DTReportAPI.report(e, null);
                        e.printStackTrace();

                    }
                    String requestId = response.headers().get("requestid");
                    JSONObject jsonObject = null;
                    // The raw text becomes the JSONObject only when parsing produced data. On a
                    // missing body or an IOException, action still runs with an empty object that
                    // holds at most the requestId, and a JSONException thrown here becomes an
                    // error on the returned Maybe.
                    if (responseString != null && data != null) {
                        jsonObject = new JSONObject(responseString);
                    } else {
                        jsonObject = new JSONObject();
                    }
                    if (requestId != null) {
                        jsonObject.put("requestId", requestId);
                    }
                    action(requestId, jsonObject);
                    // Null data completes the Maybe empty, so downstream receives neither a value
                    // nor an error.
                    if (data != null) {
                        return Maybe.just((T) data);
                    } else return Maybe.<T>empty();
                });
    }

    protected abstract void action(String requestId,@androidx.annotation.NonNull JSONObject body);
}
