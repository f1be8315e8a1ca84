/*
 * Retrofit converter factory that serializes any request body type it is asked about as JSON with
 * Gson, and picks a response converter from the service method's annotations. A CustomConverter
 * annotation names a converter class that is built by reflection with this factory's Gson. A
 * CustomData annotation supplies the key of the JSON field to unwrap through
 * CustomGsonResponseConverter. When neither yields a converter, null is returned, so Retrofit
 * moves on to its next registered factory.
 */
package net.tsz.afinal.common.customConvert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import net.tsz.afinal.common.annotaion.CustomConverter;
import net.tsz.afinal.common.annotaion.CustomData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    @SuppressWarnings("ConstantConditions")
    public static CustomGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomGsonConverterFactory(gson);
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonRequestBodyConverter<>(gson, adapter);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        String key = null;
        // Annotations are scanned in order, and the first CustomData or successfully built
        // CustomConverter wins. A CustomConverter class without a public Gson constructor, or one
        // that fails to build, is only logged, and the scan continues.
        for (Annotation annotation : annotations) {
            if (annotation instanceof CustomData) {
                key = ((CustomData) annotation).value();
                break;
            } else if (annotation instanceof CustomConverter) {
                try {
                    return ((CustomConverter) annotation).converter()
                            .getConstructor(Gson.class)
                            .newInstance(gson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A CustomData with an empty value counts the same as no annotation, so the response is
        // left to other factories.
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return new CustomGsonResponseConverter<>(this.gson, adapter, key);
        }
    }

}
