package com.dortemex.android.lib.dt.core.network;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One report request of the monitoring SDK, built with {@link Builder}: a GET with the params in
 * the query, or a POST of a JSON body, of files with the params as multipart parts, or of the
 * params as a form. The answer goes to the {@link HttpCallback}.
 */
public class RequestHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private static volatile OkHttpClient client;

    private final Builder builder;

    private RequestHelper(Builder builder) {
        this.builder = builder;
    }

    static OkHttpClient getClient() {
        if (client == null) {
            synchronized (RequestHelper.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /** Sends the request; the callback, if any, gets the answer. */
    public void execute() {
        final HttpCallback callback = builder.callback;
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onFailure(-1, e.getMessage());
            }
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : "";
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(-1, e.getMessage());
                    }
                    return;
                }
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onResponse(body);
                } else {
                    callback.onFailure(response.code(), body);
                }
            }
        });
    }

    private Request buildRequest() {
        Request.Builder request = new Request.Builder();
        if (builder.method == HttpMethod.GET) {
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            if (builder.params != null) {
                for (Map.Entry<String, ?> entry : builder.params.entrySet()) {
                    url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return request.url(url.build()).get().build();
        }
        RequestBody body;
        if (builder.files != null && !builder.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (builder.params != null) {
                for (Map.Entry<String, ?> entry : builder.params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            for (Map.Entry<String, File> entry : builder.files.entrySet()) {
                File file = entry.getValue();
                if (file != null) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
                }
            }
            body = multipart.build();
        } else if (builder.jsonData != null) {
            body = RequestBody.create(JSON, builder.jsonData);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (builder.params != null) {
                for (Map.Entry<String, ?> entry : builder.params.entrySet()) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        }
        return request.url(builder.url).post(body).build();
    }

    public static class Builder {
        private final HttpMethod method;
        private final String url;
        private Map<String, ?> params;
        private Map<String, File> files;
        private String jsonData;
        private HttpCallback callback;

        public Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        /** Files sent as multipart parts, by part name. */
        public Builder uploadfile(Map<String, File> files) {
            this.files = files;
            return this;
        }

        public Builder jsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestHelper build() {
            return new RequestHelper(this);
        }

        public void execute() {
            build().execute();
        }
    }
}
