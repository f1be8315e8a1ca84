package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import app.browsehistory.RequestBodyUtil;
import app.scheduler.MainScheduler;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModifyPhoneResult;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import schedulers.RxSchedulers;

/**
 * 换绑手机号：先给原手机号发验证码并校验，通过后给新手机号发验证码，再用它完成换绑。
 * 请求走 LoginService 的短信与账户接口；发码后 60 秒内倒计时，期间不能再次获取。
 */
public class VerifyPhonePresenterImpl implements VerifyPhoneContract.VerifyPhonePresenter {

    /**
     * 服务端“发送过于频繁”的返回码，与登录页相同
     */
    private static final int CODE_FREQUENCY_LIMIT = 60013;

    private final Activity activity;
    private final VerifyPhoneContract.VerifyPhoneView view;
    private CountDownTimer codeTimer;

    public VerifyPhonePresenterImpl(Activity activity, VerifyPhoneContract.VerifyPhoneView view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean isViewGone() {
        return activity == null || activity.isFinishing() || view == null;
    }

    private LoginService service() {
        return RetrofitManager.getInstance(9).createService(LoginService.class);
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread());
    }

    @Override
    public void start() {
        String phone = UserUtil.getInstance().getUserPhone(activity);
        String code = UserUtil.getInstance().getUserValue(activity, "countryCode");
        view.setOldPhone(code == null ? "" : code, phone == null ? "" : phone);
    }

    @Override
    public void requestVerifyCode(String phone, String nationCode) {
        sendCode(phone, nationCode);
    }

    @Override
    public void requestChangeCode(String phone, String nationCode) {
        sendCode(phone, nationCode);
    }

    /**
     * 发送验证码：先开始倒计时；发送失败时停止倒计时并恢复按钮
     */
    private void sendCode(String phone, String nationCode) {
        if (TextUtils.isEmpty(phone)) {
            view.showCommonToast(R.string.login_please_input_phone_num);
            return;
        }
        startTimer();
        // Body keys not in the tree: those of the login page's send-code request.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("receiveMethod", "0");
        params.put("nationCode", nationCode == null ? "" : nationCode);
        onMain(service().sendVerifyCode(RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"))))
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<Boolean> response) {
                        if (isViewGone()) {
                            return;
                        }
                        view.setShowCodeFrequency(false, "");
                        if (isSuccess && response != null && response.isSuccessful()) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                view.showResToast(response.getMessage());
                            }
                            return;
                        }
                        release();
                        view.onFinishTimer(true);
                        if (response != null && response.getCode() == CODE_FREQUENCY_LIMIT) {
                            view.setShowCodeFrequency(true, response.getMessage());
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            view.showResToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void verifyOldPhone(String phone, String code, String nationCode, String scene) {
        if (TextUtils.isEmpty(code)) {
            view.showCommonToast(R.string.login_please_input_valid_code);
            return;
        }
        // Body keys not in the tree: the send-code keys plus the code and the scene.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("nationCode", nationCode == null ? "" : nationCode);
        params.put("verificationCode", code);
        params.put("scene", scene);
        onMain(service().checkVerifyCode(RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"))))
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<Boolean> response) {
                        if (isViewGone()) {
                            return;
                        }
                        if (isSuccess && response != null && response.isSuccessful()
                                && Boolean.TRUE.equals(response.getData())) {
                            view.verifyCodeSuccess(true);
                            return;
                        }
                        view.verifyCodeFailure();
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            view.showResToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void bindNewPhone(String oldPhone, String oldAreaCode, String newPhone, String nationCode, String code) {
        if (TextUtils.isEmpty(newPhone)) {
            view.showCommonToast(R.string.login_please_input_phone_num);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showCommonToast(R.string.login_please_input_valid_code);
            return;
        }
        // Body keys: the new number, its area code and the code are named as in the update-phone
        // page's query (updateMobileNo, updateCountryCode, verificationCode); the old ones follow
        // them (not in the tree).
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", oldPhone);
        params.put("countryCode", oldAreaCode == null ? "" : oldAreaCode);
        params.put("updateMobileNo", newPhone);
        params.put("updateCountryCode", nationCode == null ? "" : nationCode);
        params.put("verificationCode", code);
        onMain(service().updateUserAccountMobile(RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"))))
                .subscribe(new BaseObserver<Response<ModifyPhoneResult>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ModifyPhoneResult> response) {
                        if (isViewGone()) {
                            return;
                        }
                        if (isSuccess && response != null && response.isSuccessful()) {
                            release();
                            view.modifiedPhoneSuccess(newPhone, nationCode);
                            view.changePhoneSuccess(newPhone);
                            return;
                        }
                        view.verifyCodeFailure();
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            view.showResToast(response.getMessage());
                        }
                    }
                });
    }

    private void startTimer() {
        release();
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isViewGone()) {
                    view.onTickTimer(millisUntilFinished, true);
                }
            }

            @Override
            public void onFinish() {
                if (!isViewGone()) {
                    view.onFinishTimer(true);
                }
            }
        };
        codeTimer.start();
    }

    @Override
    public void release() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
}
