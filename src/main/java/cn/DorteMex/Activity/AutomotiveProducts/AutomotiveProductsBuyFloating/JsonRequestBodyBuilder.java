package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a parameter map into a JSON request body. Callers pass the map, a label naming the
 * serialization they ask for (such as "GsonString(params)"), the RequestBody factory and the
 * media type; the map is written with Gson and wrapped by the factory.
 */
public class JsonRequestBodyBuilder {

    private static final Gson GSON = new Gson();

    public static RequestBody build(Map<String, ?> params, String label,
                                    RequestBody.Companion factory, MediaType mediaType) {
        String json;
        try {
            json = GSON.toJson(params);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("cannot serialize " + label, e);
        }
        return factory.create(json, mediaType);
    }

    public static RequestBody buildJsonBody(Map<String, ?> params, String label,
                                            RequestBody.Companion factory, MediaType mediaType) {
        return build(params, label, factory, mediaType);
    }

    public static RequestBody createJsonBody(Map<String, ?> params, String label,
                                             RequestBody.Companion factory, MediaType mediaType) {
        return build(params, label, factory, mediaType);
    }
}
