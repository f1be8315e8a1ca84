/*
 * Serves as a single shared helper that JS bridge modules use to answer calls from a web page.
 * Every answer is a JSApiResEntity, serialized to JSON and passed to a JBCallback by setCallback;
 * when an error entity is given, the failure is also sent to EventTracker. Parameter checks and
 * the login gate answer the page themselves and return true, so the caller stops. Network requests
 * go through a Retrofit service: form GET/POST in apiNetworkRequest, JSON POST in
 * apiNetworkRequestFormJson, and file download through the image loader. Their results all funnel
 * into setNetworkRequestCallback or setCallback, which fill in the resEntity the caller passed in.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import app.shared.util.helper.ApiHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSActionCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.entity.JSApiNetReqEntity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.router.api.activityresult.ActivityResult;
import cn.dortemex.router.api.activityresult.RxActivityResult;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.android.CoreApplication;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import net.tsz.afinal.common.service.WebNetWorkRequestService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * describe [功能] WebView处理帮助类
 */
public class WebModuleHelper {

    /**
     * volatile makes sure a thread that skips the lock in getInstance sees a fully constructed
     * object, not a half-published reference.
     */
    private static volatile WebModuleHelper instance;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private WebModuleHelper() {
    }

    /**
     * Lazy double-checked creation: the outer null test avoids locking once the instance exists,
     * and the inner test stops two threads that both saw null from each creating an instance.
     */
    public static WebModuleHelper getInstance() {
        if (instance == null) {
            synchronized (MaintenanceTrackHelper.class) {
                if (instance == null)
                    instance = new WebModuleHelper();
            }
        }
        return instance;
    }

    /**
     * Returns the context cast to FragmentActivity, or null for any other kind of context and for
     * a null context, so callers must null-check the result.
     */
    public FragmentActivity getWebContext(Context context) {
        FragmentActivity mWeakContext = null;
        if (context instanceof FragmentActivity) {
            mWeakContext = (FragmentActivity) context;
        }
        return mWeakContext;
    }

    /**
     * 当webview方法被调用的时候回调JSActionCallback回调到webview的方法；JBCallback是调用方回调给webBridge让其继续回调JS方法
     * <p>
     * param 带回调的时候 Void回调的Json数据；不带回调的时候Void参数字符串数据
     */
    void setUICallback(JSMakeUICallback mNativeMakeUICaller, JSMakeUICallback.Action action, String jsparam, JSActionCallback callback) {
        // With a null UI caller the action is dropped silently and the JS callback is never
        // invoked.
        if (mNativeMakeUICaller != null) {
            mNativeMakeUICaller.updateUI(action, jsparam, callback);
        }
    }

    /**
     * 1/ 调用JBCallback方法但是不捕获错误的信息；
     */
    void setCallback(JBCallback callback, JSApiResEntity resEntity) {
        // Without an error entity nothing is tracked and errorMessage is sent unchanged.
        setCallback(callback, resEntity, null);
    }

    /**
     * 用途：调用JBCallback方法并且尝试捕获错误信息
     * 1/ 当参数不合格存在情况下和[resEntity.success]标识是失败的情况；
     * errorEntity 标识错误信息
     */
    void setCallback(JBCallback callback, JSApiResEntity resEntity, JSBridgeErrorEntity errorEntity) {
        // 1/ 保证调用方和回调参数不为空
        if (callback == null || resEntity == null) return;
        // The raw message is copied into the error entity and tracked before it is rewritten, so
        // the tracked event carries the unprefixed text while JS receives the prefixed one.
        if (errorEntity != null) {
            errorEntity.errorMessage = resEntity.errorMessage;
            jsBridgeErrorTrack(errorEntity);
            // Example: funcName "getUser" and errorMessage "timeout" give JS the message
            // "getUser", then the fixed Chinese text, then "timeout". When either value is empty
            // the message is left as it was.
            if (!TextUtils.isEmpty(resEntity.errorMessage)
                    && !TextUtils.isEmpty(errorEntity.funcName)) {
                resEntity.errorMessage = ApiHelper.newBuilder("")
                        .append(errorEntity.funcName)
                        .append(" 调用出现异常；异常信息：")
                        .append(resEntity.errorMessage)
                        .toString();
            }
        }
        // The entity is serialized twice, once for the log and once for JS; nothing changes it in
        // between, so both strings match.
        LogUtil.log(ApiHelper.newBuilder("JsBridgeDebug WebModule callback ").append(GsonUtil.toJson(resEntity)).toString());
        // JS receives the entity as a JSON string, not an object.
        callback.apply(GsonUtil.toJson(resEntity));
    }

    /**
     * jsApiReq
     * params 入参
     * return 解析后的实体类
     */
    JSApiNetReqEntity parseData(String jsApiReq) {
        // The anonymous TypeToken subclass supplies the target Type to the Gson helper.
        return GsonUtil.fromJsonWithType(jsApiReq, new TypeToken<JSApiNetReqEntity>() {
        }.getType());
    }

    /**
     * 【检测参数是否为空】
     */
    public boolean checkParamsIsEmpty(String funcName, String funcParam, String webUrl, JBCallback callback,
                                      JSONObject jsObject, String... keys) {
        // With null keys or a null JSON object nothing is checked and the method returns false.
        // optString yields an empty string for a missing key, so a missing key and an empty value
        // both count as empty. Only the first empty key is reported: with keys "id","name" and
        // "id" absent, JS gets one failure that names "id", and "name" is never checked.
        if (keys != null && jsObject != null) {
            for (String key : keys) {
                if (TextUtils.isEmpty(jsObject.optString(key))) {
                    WebModuleHelper
                            .getInstance()
                            .setCallback(callback, new JSApiResEntity(false, ApiHelper.concat("", key, "")),
                                    new JSBridgeErrorEntity(funcName, funcParam, webUrl));
                    // true tells the caller that JS has already been answered and the function
                    // must not run.
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * @param funcName    JS调用的方法名字
     * @param funcParam   JS调用的方法参数
     * @param webView     调用的WebView实例
     * @param jbCallback 调用方回调判断是否登录状态
     * 这里使用订阅的格式是用于实现监听未登录时候；
     */
    @SuppressLint("CheckResult")
    boolean checkIsNotLogin(Context mContext, String funcName, String funcParam, WebView webView,
                            JBCallback jbCallback) {
        // The page URL is read up front only for error tracking; it is empty when there is no
        // WebView.
        String webUrl = webView != null ? webView.getUrl() : "";
        // 1/ 判断是否未登录的状态
        if (UserUtil.getInstance().isNotLogin()) {
            // 2/ 判断 Context 是否属于[FragmentActivity] 用于登录用途；
            if (mContext instanceof FragmentActivity) {
                // JS is answered with success=true at once, before the login screen opens, so the
                // page learns that login started, not how it ended.
                WebModuleHelper
                        .getInstance()
                        .setCallback(jbCallback, new JSApiResEntity(true, "未登录已前往登录"));
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                // RxActivityResult starts LoginActivity and emits its result when that activity
                // finishes.
                RxActivityResult
                        .with(mContext)
                        .startForResult(mIntent)
                        .subscribe(new Consumer<ActivityResult>() {
                            @Override
                            public void accept(ActivityResult activityResult) {
                                // Only an explicit isLoginSuccess=true extra counts; a cancelled
                                // login or a result without data does nothing.
                                if (activityResult.getData() != null && activityResult.getData().getBooleanExtra("isLoginSuccess", false)) {
                                    // The page is told that user info changed and is then
                                    // reloaded, so it renders with the logged-in state.
                                    JBUtils.sendMessage("thappuserinfochange", webView, "");
                                    webView.reload();
                                }
                            }
                        });
            } else {
                // Without a FragmentActivity the activity-result flow cannot start, so a failure
                // is reported and tracked; the message is empty, so setCallback adds no
                // function-name prefix.
                WebModuleHelper
                        .getInstance()
                        .setCallback(jbCallback, new JSApiResEntity(false, ""),
                                new JSBridgeErrorEntity(funcName, funcParam, webUrl));
            }
            // Returns true whenever the user is not logged in, whichever branch ran, so the caller
            // must stop.
            return true;
        }
        return false;
    }

    /**
     * 埋点参数：funcName：方法名称，funcParam：方法入参，webUrl：页面路径,errorMessage:异常信息
     * * param jsBridgeErrorEntity 原生调用Js的方法异常
     */
    private void jsBridgeErrorTrack(JSBridgeErrorEntity jsBridgeErrorEntity) {
        if (jsBridgeErrorEntity == null) return;
        // If building the JSON fails, the stack trace is printed and no event is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reason", jsBridgeErrorEntity.reason);
            jsonObject.put("funcName", jsBridgeErrorEntity.funcName);
            jsonObject.put("funcParam", jsBridgeErrorEntity.funcParam);
            jsonObject.put("errorMessage", jsBridgeErrorEntity.errorMessage);
            jsonObject.put("webUrl", jsBridgeErrorEntity.webUrl);
            EventTracker.getInstance().trackEvent("jsBridgeError", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The service overload depends on method, params and headers. Only an exact, case-sensitive
     * "POST" takes the POST path; any other value, including "post", is sent as GET. A POST with
     * no params uses the URL-only overload, so its headers are not passed.
     */
    void apiNetworkRequest(String params, String webUrl, JSApiNetReqEntity jsApiReqEntity, JSApiResEntity resEntity, JBCallback callback) {
        WebNetWorkRequestService mRequestService = RetrofitManager
                .getInstance(3)
                .createService(WebNetWorkRequestService.class);
        // 1/ 请求的方法需要筛选
        // 2/ GET / POST
        Observable<Response<ResponseBody>> observable;
        if (TextUtils.equals(jsApiReqEntity.method, "POST")) {
            if (jsApiReqEntity.requestParams == null || jsApiReqEntity.requestParams.isEmpty()) {
                observable = mRequestService.post(jsApiReqEntity.url);
            } else {
                if (jsApiReqEntity.headers == null || jsApiReqEntity.headers.isEmpty()) {
                    observable = mRequestService.post(jsApiReqEntity.url, jsApiReqEntity.requestParams);
                } else {
                    observable = mRequestService.post(jsApiReqEntity.headers, jsApiReqEntity.url, jsApiReqEntity.requestParams);
                }
            }
        } else {
            if (jsApiReqEntity.headers == null || jsApiReqEntity.headers.isEmpty()) {
                if (jsApiReqEntity.requestParams == null || jsApiReqEntity.requestParams.isEmpty()) {
                    observable = mRequestService.get(jsApiReqEntity.url);
                } else {
                    observable = mRequestService.get(jsApiReqEntity.url, jsApiReqEntity.requestParams);
                }
            } else {
                // headers
                if (jsApiReqEntity.requestParams == null || jsApiReqEntity.requestParams.isEmpty()) {
                    observable = mRequestService.get(jsApiReqEntity.headers, jsApiReqEntity.url, jsApiReqEntity.requestParams);
                } else {
                    observable = mRequestService.get(jsApiReqEntity.headers, jsApiReqEntity.url, jsApiReqEntity.requestParams);
                }
            }
        }
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the JS callback runs there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        setNetworkRequestCallback(params, webUrl, response, resEntity, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is stored and a null response is passed, which
                        // sends setNetworkRequestCallback down its tracked null-response branch.
                        resEntity.errorMessage = e.getMessage();
                        setNetworkRequestCallback(params, webUrl, null, resEntity, callback);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only a POST with a non-empty requestBody is sent. JSON Content-Type and Accept headers
     * overwrite any values the page gave, and a headers map is created on the request entity when
     * it has none.
     */
    void apiNetworkRequestFormJson(String params, String webUrl, JSApiNetReqEntity jsApiReqEntity, JSApiResEntity resEntity, JBCallback callback) {
        WebNetWorkRequestService mRequestService = RetrofitManager
                .getInstance(3)
                .createService(WebNetWorkRequestService.class);
        // 1/ 请求的方法需要筛选
        // 2/ GET / POST
        if (TextUtils.equals(jsApiReqEntity.method, "POST") && !TextUtils.isEmpty(jsApiReqEntity.requestBody)) {
            if (jsApiReqEntity.headers == null) {
                jsApiReqEntity.headers = new HashMap<>();
            }
            jsApiReqEntity.headers.put("Content-Type", "application/json");
            jsApiReqEntity.headers.put("Accept", "application/json");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsApiReqEntity.requestBody);
            // Here both subscribeOn and observeOn use IO, so the callback runs on a background
            // thread, unlike in apiNetworkRequest.
            mRequestService.postJson(jsApiReqEntity.headers, jsApiReqEntity.url, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            setNetworkRequestCallback(params, webUrl, response, resEntity, callback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            resEntity.errorMessage = e.getMessage();
                            setNetworkRequestCallback(params, webUrl, null, resEntity, callback);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Any other request is answered without a network call. The empty message is replaced
            // in setNetworkRequestCallback by the default text for a null response, and the
            // failure is tracked.
            resEntity.errorMessage = "";
            // 参数不完整
            setNetworkRequestCallback(params, webUrl, null, resEntity, callback);
        }
    }

    /**
     * param funcParam 方法本身的入参
     * param webUrl 页面路径
     * param response 接口返回信息
     * param resEntity 返回对象参数
     * param callback JS方法的回调参数
     */
    void setNetworkRequestCallback(String funcParam, String webUrl, Response<ResponseBody> response, JSApiResEntity resEntity, JBCallback callback) {
        // A fresh entity is created when none is given, so the callback always has something to
        // send.
        if (resEntity == null) {
            resEntity = new JSApiResEntity();
        }
        // data is declared outside the try so the catch block can still return whatever body text
        // was read.
        String data = "";
        try {
            if (response != null) {
                // The HTTP status is recorded for every response, successful or not.
                resEntity.status = response.code();
                String status = "" + resEntity.status;
                // The body is read only for a successful response with a body, and it can be read
                // only once.
                if (response.isSuccessful() && response.body() != null) {
                    resEntity.success = true;
                    data = response.body().string();
                    // Empty or non-JSON text is returned as a plain string; valid JSON is parsed
                    // into a JsonObject so it is serialized as nested JSON rather than as a quoted
                    // string.
                    if (TextUtils.isEmpty(data) || !GsonUtil.isValidJson(data)) {
                        resEntity.result = data;
                    } else {
                        resEntity.result = GsonUtil.fromJson(data, JsonObject.class);
                    }
                    setCallback(callback, resEntity);
                } else {
                    // A non-2xx response sends the HTTP reason phrase as the error and is not
                    // tracked.
                    resEntity.success = false;
                    resEntity.errorMessage = response.message();
                    setCallback(callback, resEntity);
                }
            } else {
                // With a null response, an earlier error message (such as one set in onError) is
                // kept; otherwise the default text is used, and the failure is tracked under
                // "networkRequest".
                resEntity.success = false;
                resEntity.errorMessage = TextUtils.isEmpty(resEntity.errorMessage) ? "接口返回的response 为空" : resEntity.errorMessage;
                setCallback(callback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
            }
        } catch (Exception e) {
            // This catch covers reading the body and parsing it: JS gets success=false, the raw
            // text read so far, and the exception message, and the failure is tracked.
            e.printStackTrace();
            // 解析异常的情况下的逻辑
            resEntity.success = false;
            resEntity.result = data;
            resEntity.errorMessage = e.getMessage();
            setCallback(callback, resEntity, new JSBridgeErrorEntity("networkRequest", funcParam, webUrl));
        }
    }


    /**
     * The file at the request URL is fetched through the image loader, and on success JS receives
     * the absolute path of the local file.
     */
    void resNetworkRequest(String params, String webUrl, JSApiNetReqEntity jsApiReqEntity, JSApiResEntity resEntity, JBCallback callback) {
        ImageLoaderUtil.getInstance(CoreApplication.application).loadFile(jsApiReqEntity.url, new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // The failure is tracked with an empty message. Returning false lets Glide go on
                // with its default failure handling for the target.
                resEntity.success = false;
                resEntity.errorMessage = "";
                setCallback(callback, resEntity, new JSBridgeErrorEntity("networkRequest", params, webUrl));
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // A null file or one that no longer exists is treated as a failure, tracked like a
                // load error.
                if (resource != null && resource.exists()) {
                    try {
                        resEntity.success = true;
                        resEntity.result = resource.getAbsolutePath();
                        setCallback(callback, resEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 解析异常的情况下的逻辑
                        resEntity.success = false;
                        resEntity.errorMessage = e.getMessage();
                        setCallback(callback, resEntity, new JSBridgeErrorEntity("networkRequest", params, webUrl));
                    }
                } else {
                    resEntity.success = false;
                    resEntity.errorMessage = "";
                    setCallback(callback, resEntity, new JSBridgeErrorEntity("networkRequest", params, webUrl));
                }

                return false;
            }
        });
    }



}
