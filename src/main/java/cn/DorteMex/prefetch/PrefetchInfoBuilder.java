package cn.DorteMex.prefetch;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a prefetch config and its request params into the request description the requester
 * sends: url from the host (or custom host) and url path, GET params as query, POST params as body.
 */
public class PrefetchInfoBuilder {

    private final PrefetchConfig config;
    private final JSONObject params;
    private final Map<String, Object> headerParams;

    public PrefetchInfoBuilder(PrefetchConfig config, JSONObject params, Map<String, Object> headerParams) {
        this.config = config;
        this.params = params == null ? new JSONObject() : params;
        this.headerParams = headerParams;
    }

    public PrefetchInfo build() {
        String method = config.getMethod();
        String url = joinUrl(TextUtils.isEmpty(config.getCustomHost()) ? config.getHost() : config.getCustomHost(),
                config.getUrlPath());
        PrefetchInfo.Builder builder = new PrefetchInfo.Builder()
                .setMethod2(method)
                .setParams2(params)
                .setHeaderParams2(headerParams);
        if (TextUtils.equals(method, "GET")) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                uriBuilder.appendQueryParameter(key, params.optString(key));
            }
            url = uriBuilder.build().toString();
        } else {
            builder.setRequestBody2(buildBody(config.getContentType()));
        }
        return builder.setUrl2(url).build();
    }

    private RequestBody buildBody(String contentType) {
        if (!TextUtils.isEmpty(contentType) && contentType.contains("x-www-form-urlencoded")) {
            FormBody.Builder form = new FormBody.Builder();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                form.add(key, params.optString(key));
            }
            return form.build();
        }
        MediaType mediaType = MediaType.parse(TextUtils.isEmpty(contentType) ? "application/json" : contentType);
        return RequestBody.create(mediaType, params.toString());
    }

    /** Joins host and path with exactly one slash between them. */
    private static String joinUrl(String host, String path) {
        String h = host == null ? "" : host;
        String p = path == null ? "" : path;
        if (h.endsWith("/") && p.startsWith("/")) {
            return h + p.substring(1);
        }
        if (!h.isEmpty() && !p.isEmpty() && !h.endsWith("/") && !p.startsWith("/")) {
            return h + "/" + p;
        }
        return h + p;
    }
}
