/*
 * Defines the presenter and view sides of login. The presenter takes login requests: one-tap
 * token, SMS code, WeChat and QQ, the last two each with a phone-binding variant. It also sends
 * verification codes and runs the post-login work on user data and the current car. The view side
 * is what the presenter calls back to show toasts and dialogs, open the bind-phone screen or a
 * similar-car prompt, and finish or reset the login UI.
 */
package cn.DorteMex.Activity.login.base.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.login.entity.CommonLoginResult;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.view.Floatinglayer.HaveSimilarModels;

import com.dortemex.arch.mvp.BaseContract;

import app.flag.callback.BooleanCallback;
import app.auth.AuthResult;

public interface LoginContract {
  interface LoginPresenter extends BaseContract.BasePresenter<LoginView> {

    void requestOneLogin(String token);

    void requestCodeLogin(String mobile, String nationCode, String verifyCode);

    void requestWXLogin();

    void requestWXAuthBindLogin(String mobile, String nationCode, String verifyCode);

    void requestQQLogin();

    /**
     * authResult carries the QQ credentials; its access token is sent along with the phone binding
     * request.
     */
    void requestQQAuthBindLogin(String mobile, String nationCode, String verifyCode,
        AuthResult authResult);
    /**
     * 初始化 IM 签名
     */
    void requestIMSign();

    /**
     * 发送验证码
     */
    void sendVerifyCode(String mobile, String nationCode, BooleanCallback callback);

    void addOrUpdateCar();

    /**
     * 启动车型列表数据更新
     */
    void startUpdateCarService();

    /**
     * Receives the user data from a successful login and starts the chain that ends in the
     * car-list refresh.
     */
    void afterLoginUserDataInit(@NonNull UserData userData);

    void requestMergeUserCar();
  }

  interface LoginView extends BaseContract.BaseView {

    void setShowFrequencyLimitation(boolean isShow, String message);

    void setQQUserInfo(AuthResult result);

    void showToast(String message);

    void showBindPhoneFragment();

    void resetLoginBtn();

    void loginFinish();

    void closeOneLoginActivity();

    void updateLoginSuccessState();

    /**
     * The response may be null when the request failed without one, so implementations must handle
     * a missing response.
     */
    void oneLoginAndThreePartyLoginDowngrade(Response<CommonLoginResult> response);

    void showHavSimilarModelFloating(PriviRaDetailModel mergeCar,
        HaveSimilarModels.SimilarModelListener listener);
  }

}
