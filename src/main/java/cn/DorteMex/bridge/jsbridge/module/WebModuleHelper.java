/*
 * Shared singleton that turns native results into JSON replies for JS callbacks and reports
 * failures to the tracker. Network calls built by apiNetworkRequest or apiNetworkRequestFormJson
 * run on Retrofit observables, and both success and error end in setNetworkRequestCallback. That
 * method fills the caller's JSApiResEntity and hands it to setCallback. The setCallback overloads
 * serialize the entity and call the JS callback; when a JSBridgeErrorEntity is given, they first
 * pass it to jsBridgeErrorTrack. Image downloads and parameter checks reply through the same
 * setCallback path.
 */
package cn.DorteMex.bridge.jsbridge.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.JSActionCallback;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.jsbridge.entity.JSApiCommonResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSApiNetReqEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.util.ImageLoaderUtil;
import cn.DorteMex.ew.EwConfig;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.http.RetrofitManager;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.util.JsonUtils;
import net.tsz.afinal.common.service.WebNetWorkRequestService;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WebModuleHelper {

    /**
     * Marked volatile so the double-checked lazy initialization in getInstance publishes a fully
     * built instance to other threads.
     */
    private volatile static WebModuleHelper instance;

    private WebModuleHelper() {
    }

    public static WebModuleHelper getInstance() {
        if (instance == null) {
            synchronized (WebModuleHelper.class) {
                if (instance == null) {
                    instance = new WebModuleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * jsBridge错误的事件埋点
     *
     * @param error jsBridge 错误
     */
    private void jsBridgeErrorTrack(JSBridgeErrorEntity error) {
        if (error == null) {
            return;
        }
        // Builds a JSON event with five fields and sends it as "jsBridgeError". If building the
        // object throws, the stack trace is printed and no event is sent.
        try {
            // 初始化传入的数据
            JSONObject object = new JSONObject();
            // 错误原因
            object.put("reason", error.reason);
            // js调用原生接口名
            object.put("funcName", error.funcName);
            // js调用原生参数
            object.put("funcParam", error.funcParam);
            // 错误信息
            object.put("errorMessage", error.errorMessage);
            // html url
            object.put("webUrl", error.webUrl);
            EwTracker.getInstance().sendJson("jsBridgeError", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步 API 默认返回
     *
     * @param callbackId   js callbackId
     * @param resEntity    返回结果实体
     * @param bridgeErrorEntity  异常信息；不为空时埋点，且返回参数中也会包含异常信息
     */
    public void setCallback(JBCallback callbackId, JSApiResEntity resEntity, JSBridgeErrorEntity bridgeErrorEntity) {
        // Without a callback or an entity there is no reply and no tracking, even when an error
        // entity is given.
        if (callbackId == null || resEntity == null) {
            return;
        }

        // The tracker receives the raw message, which is copied before it is rewritten below; only
        // JS sees the readable form. For example, funcName "networkRequest" with message "timeout"
        // reaches JS as "方法：networkRequest 调用出现异常；异常信息：timeout".
        if (bridgeErrorEntity != null) {
            // 异常回调时，补充 errorMessage
            bridgeErrorEntity.errorMessage = resEntity.errorMessage;
            // 错误埋点
            jsBridgeErrorTrack(bridgeErrorEntity);
            // 错误信息可读化
            if (!TextUtils.isEmpty(resEntity.errorMessage)
                    && !TextUtils.isEmpty(bridgeErrorEntity.funcName)) {
                resEntity.errorMessage = new StringBuilder().append("方法：").append(bridgeErrorEntity.funcName)
                        .append(" 调用出现异常；异常信息：").append(resEntity.errorMessage).toString();
            }
        }
        // The reply is the whole entity serialized to JSON by JsonUtils and passed as one string
        // to the JS callback.
        callbackId.apply(JsonUtils.toJson(resEntity));
    }

    /**
     * 异步 API 默认返回
     *
     * @param callbackId   js callbackId
     * @param resEntity    返回结果实体
     */
    public void setCallback(JBCallback callbackId, JSApiResEntity resEntity) {
        // 不埋点
        setCallback(callbackId, resEntity, null);
    }

    /**
     * 异步 API 默认返回
     *
     * @param callbackId       js 回调接口
     * @param resEntity        返回结果实体
     */
    public void setCallback(CallBackFunction callbackId, JSApiResEntity resEntity) {
        // The CallBackFunction callback gets the serialized entity with no error tracking and no
        // message rewriting.
        if (callbackId == null || resEntity == null) {
            return;
        }
        callbackId.onCallBack(JsonUtils.toJson(resEntity));
    }

    /**
     * 异步 API 默认返回，回调为新旧两种桥之一
     *
     * @param callbackId   js 回调（JBCallback 或 CallBackFunction）
     * @param resEntity    返回结果实体
     */
    public void setCallback(TuHuJsCallback callbackId, JSApiResEntity resEntity) {
        setCallback(callbackId, resEntity, null);
    }

    /**
     * 异步 API 默认返回，回调为新旧两种桥之一
     *
     * @param callbackId         js 回调（JBCallback 或 CallBackFunction）
     * @param resEntity          返回结果实体
     * @param bridgeErrorEntity  异常信息；仅 JBCallback 时埋点
     */
    public void setCallback(TuHuJsCallback callbackId, JSApiResEntity resEntity, JSBridgeErrorEntity bridgeErrorEntity) {
        // Dispatches on the runtime type. JBCallback is tried first and is the only path that
        // tracks errors. A CallBackFunction drops bridgeErrorEntity, and null or any other type
        // gets no reply.
        if (callbackId instanceof JBCallback) {
            setCallback((JBCallback) callbackId, resEntity, bridgeErrorEntity);
        } else if (callbackId instanceof CallBackFunction) {
            setCallback((CallBackFunction) callbackId, resEntity);
        }
    }

    /**
     * 异步 API 通用返回（code / message / result）
     *
     * @param callbackId   js callbackId
     * @param resEntity    返回结果实体
     */
    public void setCallback(JBCallback callbackId, JSApiCommonResEntity resEntity) {
        if (callbackId == null || resEntity == null) {
            return;
        }
        callbackId.apply(JsonUtils.toJson(resEntity));
    }

    /**
     * 异步 API 通用返回（code / message / result），异常时埋点
     *
     * @param callbackId         js callbackId
     * @param resEntity          返回结果实体
     * @param bridgeErrorEntity  异常信息；不为空时埋点
     */
    public void setCallback(JBCallback callbackId, JSApiCommonResEntity resEntity, JSBridgeErrorEntity bridgeErrorEntity) {
        if (callbackId == null || resEntity == null) {
            return;
        }
        // Unlike the JSApiResEntity version, the message is copied into the tracked error but sent
        // to JS unchanged.
        if (bridgeErrorEntity != null) {
            bridgeErrorEntity.errorMessage = resEntity.message;
            jsBridgeErrorTrack(bridgeErrorEntity);
        }
        setCallback(callbackId, resEntity);
    }

    /**
     * Forwards a UI action to uiCallback. A null uiCallback drops the action, and callback is not
     * passed anywhere.
     */
    public void setUICallback(JSMakeUICallback uiCallback, JSMakeUICallback.Action action, String shareJson, JSActionCallback callback) {
        if (uiCallback != null) {
            uiCallback.updateUI(action, shareJson, callback);
        }
    }

    /**
     * 返回网络请求结果
     */
    public void setNetworkRequestCallback(String funcParam, String webUrl, retrofit2.Response<ResponseBody> response, JSApiResEntity resEntity,
                                          JBCallback respCallback) {
        // A null entity is replaced by a fresh one, so callers need not prepare a result.
        if (resEntity == null) {
            resEntity = new JSApiResEntity();
        }
        String result = "";
        try {
            // There are three outcomes. A successful response with a body replies with its
            // content. An HTTP failure replies with the status message and is not tracked. A null
            // response, which is how the callers here report transport and parameter errors,
            // replies and is tracked.
            if (response != null) {
                // 设置错误码
                resEntity.status = response.code();
                // status already holds the HTTP code. A 2xx response with a null body falls into
                // the failure branch, just like an error code.
                if (response.isSuccessful() && response.body() != null) {
                    // 解析data
                    resEntity.success = true;
                    // The body stream is read once here. result keeps the text so the catch block
                    // can still return it if parsing fails afterwards.
                    String body = response.body().string();
                    result = body;
                    // Valid JSON becomes a Gson JsonObject, so {"a":1} reaches JS as an object.
                    // Other text, such as ok, is passed as a plain string.
                    if (!TextUtils.isEmpty(body) && JsonUtils.isValidJson(body)) {
                        resEntity.result = JsonUtils.fromJson(body, JsonObject.class);
                    } else {
                        resEntity.result = body;
                    }
                    setCallback(respCallback, resEntity);
                } else {
                    // 处理错误回调
                    resEntity.success = false;
                    // A non-2xx response uses the HTTP reason phrase as the message and sends no
                    // tracking event.
                    resEntity.errorMessage = response.message();
                    setCallback(respCallback, resEntity);
                }
            } else {
                // 处理错误回调
                resEntity.success = false;
                // A message already set by the caller, such as the onError exception text or
                // "参数异常", is kept. The fallback only fills an empty message.
                resEntity.errorMessage = TextUtils.isEmpty(resEntity.errorMessage) ? "接口返回的response 为空" : resEntity.errorMessage;
                // 请求异常
                setCallback(respCallback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 处理错误回调
            resEntity.success = false;
            // result is the body text read before the failure, or empty if the exception came
            // earlier. The exception message replaces any earlier errorMessage.
            resEntity.result = result;
            resEntity.errorMessage = e.getMessage();
            setCallback(respCallback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
        }
    }

    /**
     * 请求接口
     */
    public void apiNetworkRequest(final String funcParam, final String webUrl, JSApiNetReqEntity requestEntity, JSApiResEntity resEntity,
                                  JBCallback respCallback) {
        // Each call builds the service from the Retrofit instance for EwConfig.BASE_URL, and
        // requestEntity.url is passed per call. requestEntity must be non-null because its fields
        // are read without checks.
        WebNetWorkRequestService service = RetrofitManager.getRetrofit(EwConfig.BASE_URL).create(WebNetWorkRequestService.class);
        Observable<Response<ResponseBody>> call;
        // The match is exact and case-sensitive. Only "POST" posts; any other value, including
        // "post" or null, is sent as GET.
        if (TextUtils.equals(requestEntity.method, "POST")) {
            // A POST with no parameters calls the url-only overload, so any headers are not passed
            // on.
            if (requestEntity.requestParams != null && !requestEntity.requestParams.isEmpty()) {
                // post
                if (requestEntity.headers != null && !requestEntity.headers.isEmpty()) {
                    call = service.post(requestEntity.headers, requestEntity.url, requestEntity.requestParams);
                } else {
                    call = service.post(requestEntity.url, requestEntity.requestParams);
                }
            } else {
                // post请求, 请求参数为空
                call = service.post(requestEntity.url);
            }
        } else {
            // A GET picks one of four overloads, depending on whether headers and parameters are
            // each present and non-empty.
            if (requestEntity.headers != null && !requestEntity.headers.isEmpty()) {
                if (requestEntity.requestParams != null && !requestEntity.requestParams.isEmpty()) {
                    call = service.get(requestEntity.headers, requestEntity.url, requestEntity.requestParams);
                } else {
                    call = service.get(requestEntity.headers, requestEntity.url);
                }
            } else {
                if (requestEntity.requestParams != null && !requestEntity.requestParams.isEmpty()) {
                    call = service.get(requestEntity.url, requestEntity.requestParams);
                } else {
                    call = service.get(requestEntity.url);
                }
            }
        }
        // The request runs on the io scheduler and results are delivered on the main thread. The
        // Disposable is not kept, so the request cannot be cancelled from here.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // 接口返回数据
                        setNetworkRequestCallback(funcParam, webUrl, response, resEntity, respCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 接口返回数据
                        resEntity.errorMessage = e.getMessage();
                        // Transport failures go through the null-response branch. The exception
                        // text set just above is kept by the fallback there. This requires
                        // resEntity to be non-null.
                        setNetworkRequestCallback(funcParam, webUrl, null, resEntity, respCallback);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * json 入参调用接口
     */
    public void apiNetworkRequestFormJson(final String funcParam, final String webUrl, JSApiNetReqEntity requestEntity, JSApiResEntity resEntity,
                                          JBCallback respCallback) {
        WebNetWorkRequestService service = RetrofitManager.getRetrofit(EwConfig.BASE_URL).create(WebNetWorkRequestService.class);
        // Only a POST with a non-empty body is sent. Anything else replies at once through the
        // null-response path with "参数异常", which is tracked as a networkRequest error.
        if (TextUtils.equals(requestEntity.method, "POST") && !TextUtils.isEmpty(requestEntity.requestBody)) {
            if (requestEntity.headers == null) {
                requestEntity.headers = new HashMap<>();
            }
            // These two headers overwrite any caller values for the same keys, and the caller's
            // header map is changed in place.
            requestEntity.headers.put("Content-Type", "application/json");
            requestEntity.headers.put("Accept", "application/json");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestEntity.requestBody);
            // Both subscription and delivery use the io scheduler, so here the JS callback is
            // invoked off the main thread.
            service.postJson(requestEntity.headers, requestEntity.url, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            // 接口返回数据
                            setNetworkRequestCallback(funcParam, webUrl, response, resEntity, respCallback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 接口返回数据
                            resEntity.errorMessage = e.getMessage();
                            setNetworkRequestCallback(funcParam, webUrl, null, resEntity, respCallback);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // 非 POST 请求或请求体为空
            resEntity.errorMessage = "参数异常";
            // 接口返回数据
            setNetworkRequestCallback(funcParam, webUrl, null, resEntity, respCallback);
        }
    }

    /**
     * 请求图片接口并且返回图片地址
     */
    public void resNetworkRequest(final String funcParam, final String webUrl, JSApiNetReqEntity requestEntity, JSApiResEntity resEntity,
                                  JBCallback respCallback) {
        // Downloads requestEntity.url through Glide to a local file at full size and replies with
        // its absolute path. Failures reply with a tracked networkRequest error.
        ImageLoaderUtil.create(AppHolder.getInstance().getContext())
                .setFullSize(true)
                .downloadWithTarget(requestEntity.url, new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        resEntity.success = false;
                        resEntity.errorMessage = "图片加载失败";
                        setCallback(respCallback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
                        // Returning false lets Glide go on to notify the target as usual; the same
                        // holds in onResourceReady.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // A file that is reported ready but is null or missing counts as a failure
                        // with "文件不存在".
                        if (resource != null && resource.exists()) {
                            /*接收临时文件*/
                            try {
                                resEntity.success = true;
                                resEntity.result = resource.getAbsolutePath();
                                setCallback(respCallback, resEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // 接口返回数据
                                resEntity.success = false;
                                resEntity.errorMessage = e.getMessage();
                                setCallback(respCallback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
                            }
                        } else {
                            resEntity.success = false;
                            resEntity.errorMessage = "文件不存在";
                            setCallback(respCallback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
                        }
                        return false;
                    }
                });
    }

    /**
     * 检测参数是否为空
     *
     * @param respCallback 回调接口
     * @param data         参数
     * @param keys         需要校验的字段
     * @return 有字段为空时返回 true
     */
    public boolean checkParamsIsEmpty(String funcName, String funcParam, String webUrl, TuHuJsCallback respCallback, JSONObject data, String... keys) {
        // A null data object or a null keys array skips every check and reports no empty field.
        if (keys != null && data != null) {
            for (String key : keys) {
                // optString gives "" for a missing key, so absent and empty fields both fail. For
                // example, keys "url" and "method" with only url set reply with "参数：method 不能为空".
                String jsonString = data.optString(key);
                if (TextUtils.isEmpty(jsonString)) {
                    getInstance().setCallback(respCallback, new JSApiResEntity(false, "参数：" + key + " 不能为空"),
                            new JSBridgeErrorEntity(funcName, funcParam, webUrl));
                    // Stops at the first empty key, so at most one error reply is sent; on true
                    // the caller is expected to return without sending its own reply.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取 context 对应的 FragmentActivity
     */
    public FragmentActivity getWebContext(Context context) {
        // Only a context that is itself a FragmentActivity qualifies. A ContextWrapper around one,
        // or the application context, gives null.
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        return null;
    }

    /**
     * 解析数据结构
     */
    public JSApiNetReqEntity parseData(String paramsJson) {
        // The anonymous TypeToken subclass captures the full type so JsonUtils can deserialize
        // paramsJson into a JSApiNetReqEntity.
        JSApiNetReqEntity entity = JsonUtils.fromJsonType(paramsJson, new TypeToken<JSApiNetReqEntity>() {
        }.getType());
        return entity;
    }
}
