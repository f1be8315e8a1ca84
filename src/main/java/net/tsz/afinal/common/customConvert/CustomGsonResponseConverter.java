/*
 * Unwraps one named field from a JSON response envelope. The body is read once as text and checked
 * for success through CustomBaseBean, and the field stored under the configured key is then
 * decoded with the target type's adapter. Failures become CustomApiException, carrying the
 * envelope's code and message, or "-1" when the key is absent.
 */
package net.tsz.afinal.common.customConvert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final String name;

    public CustomGsonResponseConverter(Gson gson, TypeAdapter<T> adapter, String key) {
        this.gson = gson;
        this.adapter = adapter;
        this.name = key;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() consumes the body, so the text is kept and parsed twice: once into the
            // envelope bean, and once as a tree to reach the field.
            String content = value.string();
            CustomBaseBean baseBean = gson.fromJson(content, CustomBaseBean.class);
            // A top-level value that is not a JSON object fails here and ends up wrapped by the
            // generic catch below.
            JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();

            if (!baseBean.isSuccessful()) {
                throw new CustomApiException(baseBean.getCode(), baseBean.getMessage());
            }

            if(!jsonObject.has(name)){
                throw new CustomApiException("-1", "data has not this key " + name);
            }

            JsonElement data = jsonObject.get(name);
            if (data != null) {
                return adapter.fromJson(data.toString());
            } else {
                throw new CustomApiException("-2", "data is null!");
            }

        } catch (CustomApiException e) {
            throw e;
        } catch (Exception e) {
            // Parse errors and other unexpected failures are rethrown unchecked with the original
            // as cause, while CustomApiException passes through unchanged.
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            // The body is closed on every path, success or failure.
            value.close();
        }
    }
}
