/*
 * Wraps one OkHttpClient with a single reusable Request.Builder to send form, JSON and raw-body
 * requests and to download files, handing results to callbacks through the shared TaskExecutor's
 * execute2. Each request method sets the URL and method on that same builder. Headers added
 * through addHeader or newRequest therefore carry over to every later request until newRequest
 * replaces the builder. Every Call created is kept in mCalls so that cancelCall can cancel them
 * together. For asynchronous requests, the response is read on OkHttp's thread and only the
 * extracted text or finished file is passed on to the callback.
 */
package net.tsz.afinal.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.dortemex.util.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("all")
public class OkhttpReqAgent {

    public final static String WEBP_SUFFIX = "";
    public static final String JPG = "JPG";
    public static final String PNG = "PNG";
    /**
     * get returns early when this is null; the other request methods use it directly.
     */
    public OkHttpClient mClient;
    /**
     * Shared by all request methods and rebuilt only by newRequest. Headers set on it stay for
     * every later request.
     */
    private Request.Builder mRequest;
    /**
     * Static, so every agent posts its callbacks through the same executor instance.
     */
    private static final TaskExecutor mPlatform = TaskExecutor.getInstance();
    private static String UA;

    /**
     * Grows by one Call per request and is emptied only by cancelCall.
     */
    private List<Call> mCalls;

    public OkhttpReqAgent(OkHttpClient client) {
        mClient = client;
        mRequest = new Request.Builder();
        mCalls = new ArrayList<>();
    }

    /**
     * Silently skips an empty name or value. header() replaces any earlier value under the same
     * name instead of adding a second one.
     */
    public void addHeader(String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value))
            mRequest.header(name, value);
    }

    /**
     * Unlike the other request methods, this returns without doing anything when the client is
     * null.
     */
    public void get(String url, AjaxParams ajaxParams, final AjaxCallBack back) {
        if (null == mClient) {
            return;
        }
        // Throws NullPointerException on a null or empty URL, before any request state changes.
        checkUrlIsNull(url);
        String urlStr = getUrlWithQueryString(url, ajaxParams);
        mRequest.url(urlStr);
        // onStart is only posted to the executor. The call below may be enqueued before the
        // callback's onStart actually runs.
        onStart(back);
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        call.enqueue(getResponseCallback(back));
    }


    public void put(String url, AjaxParams params, final AjaxCallBack back) {
        checkUrlIsNull(url);
        // Sends the params as a form-encoded body; see getRequestBody.
        RequestBody requestBody = getRequestBody(params);
        mRequest.url(url).put(requestBody);
        onStart(back);
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        call.enqueue(getResponseCallback(back));
    }

    /**
     * Sends the caller's body as is, without the form encoding used by post.
     */
    public void runRequestBody(String url, RequestBody body, final AjaxCallBack back) {
        checkUrlIsNull(url);
        mRequest.url(url).post(body);
        onStart(back);
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        call.enqueue(getResponseCallback(back));
    }


    public void delete(String url, AjaxParams params, final AjaxCallBack back) {
        checkUrlIsNull(url);
        // The form body is attached to the DELETE request in the same way as for put and post.
        RequestBody requestBody = getRequestBody(params);
        mRequest.url(url).delete(requestBody);
        onStart(back);
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        call.enqueue(getResponseCallback(back));
    }

    public void post(String url, AjaxParams params, final AjaxCallBack back) {
        checkUrlIsNull(url);
        RequestBody requestBody = getRequestBody(params);
        mRequest.url(url).post(requestBody);
        onStart(back);
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        call.enqueue(getResponseCallback(back));
    }

    /**
     * Blocks the calling thread. It returns the body text, or null after printing an IOException.
     */
    public String postSync(String url, AjaxParams params) {
        checkUrlIsNull(url);
        RequestBody requestBody = getRequestBody(params);
        mRequest.url(url).post(requestBody);
        try {
            Call call = mClient.newCall(mRequest.build());
            mCalls.add(call);
            Response response = call.execute();
            String result = response.body().string();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the builder's current state against url on the calling thread. It returns the unread
     * Response, which the caller must close, or null if an IOException occurs.
     */
    public Response postSync(String url) {
        checkUrlIsNull(url);
        mRequest.url(url);
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        try {
            Response response = call.execute();
            return response;
        } catch (IOException e) {

        }
        return null;
    }


    /**
     * Blocking variant. Unlike postSync, an IOException propagates to the caller.
     */
    public Response postJson(String url, String paramsJson)
            throws IOException {
        return initPostJson(url, paramsJson).execute();
    }

    public void postJson(String url, String paramsJson, AjaxCallBack back) {
        // The call is already recorded in mCalls here, so cancelCall can stop it even before it is
        // enqueued.
        Call call = initPostJson(url, paramsJson);
        onStart(back);
        call.enqueue(getResponseCallback(back));
    }

    private Call initPostJson(String url, String paramsJson) {

        checkUrlIsNull(url);
        // The body is the JSON string sent as is, with a UTF-8 JSON media type.
        mRequest.url(url).post(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        paramsJson));
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        return call;
    }

    /** A new request with the app's User-Agent. */
    public void newRequest() {
        // The User-Agent comes from RequestHelper's cache, so it matches the header that
        // ResInterceptor sets.
        newRequest(RequestHelper.getUA(OkHttpWrapper.appVersionName));
    }

    public void newRequest(String ua) {
        // Starts a fresh builder, which drops the headers, URL and method of earlier requests;
        // only User-Agent is set.
        mRequest = new Request.Builder()
                .header("User-Agent", ua);
    }

    public void download(String url, String savePath, AjaxFileSuccessCallBack callback) {
        // Exactly one callback type is passed to onDownLoad; the other is null.
        onDownLoad(changeUrl(url), null, callback, savePath);
    }

    public void download(String url, String savePath, final AjaxFileCallBack callback) {
        onDownLoad(changeUrl(url), callback, null, savePath);
    }

    /**
     * Throws NullPointerException for an empty save path, before the URL check. No onStart is
     * posted for downloads.
     */
    private void onDownLoad(String url, AjaxFileCallBack ajaxFileCallBack, AjaxFileSuccessCallBack ajaxFileSuccessCallBack, String savePath) {
        if (TextUtils.isEmpty(savePath)) {
            throw new NullPointerException("下载文件存储路径不能为null");
        }
        checkUrlIsNull(url);
        mRequest.url(changeUrl(url));
        Call call = mClient.newCall(mRequest.build());
        mCalls.add(call);
        call.enqueue(getResponseCallback(ajaxFileCallBack, ajaxFileSuccessCallBack, savePath));
    }

    @NonNull
    private Callback getResponseCallback(final AjaxCallBack ajaxCallBack) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                e.printStackTrace();
                if (ajaxCallBack != null) {
                    getPlatform().execute2(() -> {
                        if (ajaxCallBack != null) {
                            // Reports the request URL when it can be read, and otherwise the
                            // exception message.
                            String url1 = call != null && call.request() != null && call.request().url() != null ? call.request().url().toString() : e.getMessage();
                            ajaxCallBack.onFailure(0, url1);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final boolean successful = response.isSuccessful();
                // The body is read fully and the response closed on OkHttp's thread. The callback
                // receives only the string, code and header.
                final String body = response.body().string();
                // 461 返回信息
                String message = response.header("Location");
                response.close();
                if (ajaxCallBack != null) {
                    getPlatform().execute2(() -> {
                        // Any 2xx code calls onSuccess(body), 461 calls onFailure(461, Location),
                        // and 422 calls the two-argument onSuccess(422, body). Any other code, for
                        // example 404, calls onFailure(404, body).
                        if (successful) {
                            ajaxCallBack.onSuccess(body);
                        } else if (code == 461) {
                            ajaxCallBack.onFailure(code, message);
                        } else if (code == 422){
                            ajaxCallBack.onSuccess(code, body);
                        } else {
                            ajaxCallBack.onFailure(code, body);
                        }
                    });
                }
            }
        };
    }


    @NonNull
    private Callback getResponseCallback(final AjaxFileCallBack ajaxFileCallBack, final AjaxFileSuccessCallBack ajaxFileSuccessCallBack, final String savePath) {
        return new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                if (ajaxFileCallBack != null) {
                    getPlatform().execute2(() -> {
                        if (ajaxFileCallBack != null) {
                            String url = call != null && call.request() != null && call.request().url() != null ? call.request().url().toString() : e.getMessage();
                            ajaxFileCallBack.onFailure(0, url);
                        }
                    });
                } else if (ajaxFileSuccessCallBack != null) {
                    getPlatform().execute2(() -> {
                        if (ajaxFileSuccessCallBack != null) {
                            String url = call != null && call.request() != null && call.request().url() != null ? call.request().url().toString() : e.getMessage();
                            ajaxFileSuccessCallBack.onFailure(0, url);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                // The file is written only when the status is 2xx.
                if (response.isSuccessful()) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    long sum = 0;
                    FileOutputStream fos = null;
                    File file = null;
                    try {
                        is = response.body().byteStream();
                        long total;
                        // contentLength is the declared size from the response headers and is used
                        // below as the progress denominator.
                        total = response.body().contentLength();
                        file = new File(savePath);
                        // An existing file at the path is deleted first, so the download replaces
                        // it rather than adding to it.
                        if (file.exists()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
                        // Reads in chunks of at most 2048 bytes and posts one progress update per
                        // chunk.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percentage of bytes received so far. For example, 1024 of 4096 bytes
                            // gives (int)(0.25 * 100) = 25.
                            final int progress = (int) (sum * 1.0f / total * 100);
                            if (ajaxFileCallBack != null) {
                                getPlatform().execute2(() -> {
                                    if (ajaxFileCallBack != null) {
                                        ajaxFileCallBack.onProgress(progress);
                                    }
                                });
                            }
                        }
                        fos.flush();
                        //下载完成
                        final File finalFile = file;
                        if (ajaxFileCallBack != null) {
                            getPlatform().execute2(() -> {
                                if (ajaxFileCallBack != null) {
                                    ajaxFileCallBack.onSuccess(finalFile);
                                }
                            });
                        } else if (ajaxFileSuccessCallBack != null) {
                            getPlatform().execute2(() -> {
                                if (ajaxFileSuccessCallBack != null) {
                                    ajaxFileSuccessCallBack.onSuccess(finalFile);
                                }
                            });
                        }
                    } catch (final Exception e) {
                        if (ajaxFileCallBack != null) {
                            getPlatform().execute2(() -> {
                                if (ajaxFileCallBack != null) {
                                    String url = call != null && call.request() != null && call.request().url() != null ? call.request().url().toString() : e.getMessage();
                                    ajaxFileCallBack.onFailure(code, url);
                                }
                            });
                        } else if (ajaxFileSuccessCallBack != null) {
                            getPlatform().execute2(() -> {
                                if (ajaxFileSuccessCallBack != null) {
                                    String url = call != null && call.request() != null && call.request().url() != null ? call.request().url().toString() : e.getMessage();
                                    ajaxFileSuccessCallBack.onFailure(code, url);
                                }
                            });
                        }
                    } finally {
                        // Each stream is closed in its own try, so a failure closing one does not
                        // stop the other. The response is closed last.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                        }
                        response.close();

                    }
                }
            }
        };
    }

    /**
     * Posted through execute2 rather than run on the caller's thread.
     */
    private void onStart(final AjaxCallBack ajaxCallBack) {
        if (ajaxCallBack != null) {
            getPlatform().execute2(() -> {
                if (ajaxCallBack != null) {
                    ajaxCallBack.onStart();
                }
            });
        }
    }

    /**
     * Cancels every tracked call that is not already cancelled, then forgets them all. Finished
     * calls are cancelled too, which has no effect on them.
     */
    public void cancelCall() {
        for (int i = 0; i < mCalls.size(); i++) {
            Call call = mCalls.get(i);

            if (!call.isCanceled()) {
                call.cancel();
            }

        }
        mCalls.clear();
    }

    /**
     * 构造请求参数
     */
    @NonNull
    private RequestBody getRequestBody(AjaxParams ajaxParams) {
        // Gives an empty form body when the params or their map are null. Entries are added in the
        // map's sorted key order.
        FormBody.Builder builder = new FormBody.Builder();
        if (ajaxParams != null) {
            ConcurrentSkipListMap<String, String> map = ajaxParams.getUrlParams();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    //校验url是否为空
    private void checkUrlIsNull(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("");
        }
    }

    //静态图webp处理
    private String changeUrl(String url) {
        // A URL without any dot is returned unchanged.
        if (url == null || url.indexOf(".") == -1) {
            return url;
        }
        // Takes the text after the last dot, trimmed and uppercased, so "a/b.png " gives "PNG".
        String suffix = url.substring(url.lastIndexOf(".") + 1).trim().toUpperCase();
        // Only a JPG or PNG suffix gets WEBP_SUFFIX appended.
        if (TextUtils.equals(suffix, JPG) || TextUtils.equals(suffix, PNG)) {
            return url + WEBP_SUFFIX;
        } else {
            return url;
        }
    }

    public static String getUrlWithQueryString(String url, AjaxParams params) {
        if (params != null) {
            url = url + "?" + params.getParamString();
        }

        return url;
    }

    public static TaskExecutor getPlatform() {
        return mPlatform;
    }

    /**
     * All four methods are called through the shared executor's execute2, not on OkHttp's thread.
     */
    public interface AjaxCallBack {
        //请求成功回调（data为返回的值）
        void onSuccess(Object data);

        //请求成功回调(statusCode 状态码  data为返回的值)
        void onSuccess(int statusCode, Object data);

        //请求失败回调
        void onFailure(int code, String data);

        void onStart();
    }
}
