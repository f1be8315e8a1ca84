package cn.DorteMex.Activity.login.base.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.login.entity.LoginResult;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.domain.Response;

import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rxutil.ObservableSubscriber;
import schedulers.RxSchedulers;

/**
 * Requests of the older login presenter (TuhuLoginPresenterA): the JSON sign-in and verify-code
 * calls, and the form-encoded QQ/WeChat logins. Every stream ends when the screen is destroyed.
 */
public class LoginApi {

    private final LifecycleBinder<CommonViewEvent> binder;

    public LoginApi(LifecycleBinder<CommonViewEvent> binder) {
        this.binder = binder;
    }

    private static RequestBody jsonBody(Map<String, ?> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }

    private <T> void subscribe(Observable<T> observable, BaseObserver<T> observer) {
        ObservableSubscriber.subscribe(observable.subscribeOn(RxSchedulers.io())
                .compose(binder.<T>bindUntilEvent(CommonViewEvent.DESTROY)), observer);
    }

    private static LoginService jsonService() {
        return RetrofitManager.getInstance(9).createService(LoginService.class);
    }

    private static LoginService formService() {
        return RetrofitManager.getInstance(1).createService(LoginService.class);
    }

    /**
     * 手机号验证码 / 一键登录
     */
    public void requestLogin(@NonNull Map<String, Object> params, @NonNull BaseObserver<Response<LoginResult>> observer) {
        subscribe(jsonService().loginJava(jsonBody(params)), observer);
    }

    public void sendVerifyCode(@NonNull Map<String, String> params, @NonNull BaseObserver<Response<Object>> observer) {
        subscribe(jsonService().getVerifyCode(jsonBody(params)), observer);
    }

    // Path not in the tree: derived from the method name.
    public void qqLogin(@NonNull Map<String, Object> params, @NonNull BaseObserver<UserData> observer) {
        subscribe(formService().login("/User/QQLogin", params), observer);
    }

    // Path not in the tree: derived from the method name.
    public void bindQQLogin(@NonNull Map<String, Object> params, @NonNull BaseObserver<UserData> observer) {
        subscribe(formService().login("/User/BindQQLogin", params), observer);
    }

    // Path not in the tree: derived from the method name.
    public void weChatLogin(@NonNull Map<String, Object> params, @NonNull BaseObserver<UserData> observer) {
        subscribe(formService().login("/User/WeChatLogin", params), observer);
    }

    // Path not in the tree: derived from the method name.
    public void bindWeChatLogin(@NonNull Map<String, Object> params, @NonNull BaseObserver<UserData> observer) {
        subscribe(formService().login("/User/BindWeChatLogin", params), observer);
    }
}
