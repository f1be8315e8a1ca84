package cn.dortemex.gohttp.request;

import cn.dortemex.gohttp.b.GoHttp;
import cn.dortemex.gohttp.e.GoHttpCallback;
import cn.dortemex.gohttp.e.RequestConfig;
import cn.dortemex.gohttp.exception.GoHttpException;
import cn.dortemex.gohttp.g.ResponseCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request of GoHttp: the adapter gives the URL of the request type, params the body and
 * headers, and callback gets the result. execute() sends it and registers the call with
 * RequestManager under the adapter.
 */
public class GoRequest {

    public static final int METHOD_POST = 0;
    public static final int METHOD_GET = 1;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int FAILURE_CODE = -1;

    private final Class<? extends BaseRequestAdapter> adapterClass;
    private int method = METHOD_POST;
    private int type;
    private Object[] args;
    private GoRequestParams params;
    private GoHttpCallback callback;

    private GoRequest(Class<? extends BaseRequestAdapter> adapterClass) {
        this.adapterClass = adapterClass;
    }

    public static GoRequest create(Class<? extends BaseRequestAdapter> adapterClass) {
        return new GoRequest(adapterClass);
    }

    public GoRequest method(int method) {
        this.method = method;
        return this;
    }

    public GoRequest api(int type) {
        this.type = type;
        this.args = null;
        return this;
    }

    public GoRequest apiWithArgs(int type, Object... args) {
        this.type = type;
        this.args = args;
        return this;
    }

    public GoRequest params(GoRequestParams params) {
        this.params = params;
        return this;
    }

    public GoRequest callback(GoHttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public Call execute() {
        Request request;
        Class<?> model;
        try {
            BaseRequestAdapter adapter = adapterClass.newInstance();
            String url = adapter.buildUrl(type, args);
            model = adapter.buildModel(type);
            request = buildRequest(url);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(new GoHttpException(FAILURE_CODE, e));
            }
            return null;
        }
        RequestConfig config = new RequestConfig(callback);
        config.responseClass = model;
        Call call = GoHttp.enqueue(request, new ResponseCallback(config));
        RequestManager.add(adapterClass, call);
        return call;
    }

    private Request buildRequest(String url) {
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("no url for request type " + type + " of " + adapterClass.getSimpleName());
        }
        Request.Builder builder = new Request.Builder().tag(adapterClass);
        if (params != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        if (method == METHOD_GET) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                throw new IllegalArgumentException("bad url: " + url);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).post(buildBody());
        }
        return builder.build();
    }

    private RequestBody buildBody() {
        if (params != null && params.getJson() != null) {
            return RequestBody.create(JSON, params.getJson());
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return form.build();
    }
}
