/*
 * Serializes a map to JSON with a fresh Gson instance and wraps the text as an OkHttp request body
 * of the given media type.
 */
package app.browsehistory;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBodyUtil {

    public static RequestBody buildJsonBody(Map params, MediaType type) {
        String content = new Gson().toJson(params);
        return RequestBody.create(type, content);
    }
}
