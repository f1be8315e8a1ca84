package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a parameter map into a JSON request body; the work is done by
 * {@link JsonRequestBodyBuilder}, which takes the same arguments.
 */
public class JsonBodyHelper {

    public static RequestBody create(Map<String, ?> params, String label,
                                     RequestBody.Companion factory, MediaType mediaType) {
        return JsonRequestBodyBuilder.build(params, label, factory, mediaType);
    }

    public static RequestBody toRequestBody(Map<String, ?> params, String label,
                                            RequestBody.Companion factory, MediaType mediaType) {
        return JsonRequestBodyBuilder.build(params, label, factory, mediaType);
    }
}
