/*
 * Sends login-related JSON requests through a Retrofit LoginService and hands each response to an
 * observer the caller supplies. Every login method builds its body with buildRequestBody, which
 * gives the map to DeviceInfoUtil.putDeviceInfo before serializing it with Gson. Each method then
 * subscribes the service call on the IO scheduler, bound to the lifecycle provider so that it ends
 * at the DESTROY event. sendVerifyCode follows the same path but serializes the map without the
 * device-info step. Every method returns at once, and results arrive only through the observer.
 */
package app.login2;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.login.entity.CommonLoginResult;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.DeviceInfoUtil;

import com.google.gson.Gson;

import java.util.Map;

import schedulers.RxSchedulers;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxutil.ObservableSubscriber;

public class LoginRequester {

    /**
     * Supplies the bindUntilEvent transformer that every request composes in, so a call still in
     * flight is cut off when the owner reaches DESTROY.
     */
    @NonNull
    public final CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public LoginRequester(@NonNull CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 构建请求体
     */
    @NonNull
    public final RequestBody buildRequestBody(@NonNull Map<String, Object> params) {
        // 预处理请求参数
        DeviceInfoUtil.putDeviceInfo(params);
        // The map is serialized after putDeviceInfo has been given it, so whatever that call
        // places in the map ends up in the JSON; the media type marks the body as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }


    /**
     * 手机号登录
     */
    public void mobileLogin(@NonNull Map<String, Object> params,
                            @NonNull BaseObserver<Response<CommonLoginResult>> observer) {
        RequestBody body = buildRequestBody(params);
        // subscribeOn only moves the network call onto the IO scheduler; the thread the observer
        // runs on is left to ObservableSubscriber.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .mobileSign(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }

    /**
     * 一键登录
     */
    public void oneKeyLogin(@NonNull Map<String, Object> params,
                            @NonNull BaseObserver<Response<CommonLoginResult>> observer) {
        RequestBody body = buildRequestBody(params);
        // Same pipeline as mobileLogin; only the endpoint, oneKeySign, differs.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .oneKeySign(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }

    /**
     * 授权绑定登录
     */
    public void authBindLogin(@NonNull Map<String, Object> params,
                              @NonNull BaseObserver<Response<CommonLoginResult>> observer) {
        RequestBody body = buildRequestBody(params);
        // Calls authBindSign, the same endpoint bindAuthLogin uses, so these two methods send
        // identical requests for the same map.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .authBindSign(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }

    /**
     * 授权静默登录
     */
    public void authSilentLogin(@NonNull Map<String, Object> params,
                                @NonNull BaseObserver<Response<CommonLoginResult>> observer) {
        RequestBody body = buildRequestBody(params);
        // Calls authSilentSign, which silentAuthLogin also uses with the same body building.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .authSilentSign(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }

    /**
     * 授权绑定登录
     */
    public void bindAuthLogin(@NonNull Map<String, Object> params,
                              @NonNull BaseObserver<Response<CommonLoginResult>> observer) {
        RequestBody body = buildRequestBody(params);
        // Same body building and endpoint as authBindLogin.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .authBindSign(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }

    /**
     * 授权静默登录
     */
    public void silentAuthLogin(@NonNull Map<String, Object> params,
                                @NonNull BaseObserver<Response<CommonLoginResult>> observer) {
        RequestBody body = buildRequestBody(params);
        // Same body building and endpoint as authSilentLogin.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .authSilentSign(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }


    /**
     * 获取验证码
     */
    public void sendVerifyCode(@NonNull Map<String, Object> params,
                               @NonNull BaseObserver<Response<Object>> observer) {
        // This body skips DeviceInfoUtil.putDeviceInfo, so params are sent exactly as passed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        // Uses the same RetrofitManager instance number and lifecycle binding as the login calls,
        // but the sendVerifyCodeVer2 endpoint and an Object payload type.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .sendVerifyCodeVer2(body)
                .subscribeOn(RxSchedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }
}
