package cn.DorteMex.Activity.login.verify;

/**
 * Every callback is an empty default, so subclasses override only the events they need.
 */
public abstract class OneLoginStateListener {

    /**
     * 登录成功
     */
    public void onLoginSuccess() {

    }

    /**
     * 用户取消登录
     */
    public void onLoginCancel() {

    }

    /**
     * 登录失败
     *
     * @param failMsg 登录失败的原因
     */
    public void onLoginError(String failMsg) {

    }

    /**
     * 用户同意了隐私协议
     */
    public void onPrivacyAccepted() {

    }

    /**
     * 用户拒绝了隐私协议
     */
    public void onPrivacyDeclined() {

    }

    /**
     * 登录状态发生变化时回调
     *
     * @param isLoggedIn 是否已登录
     */
    public void onLoginStateChanged(boolean isLoggedIn) {

    }

    /**
     * 登录结果回调
     *
     * @param isSucceeded 是否成功
     * @param code        错误码
     * @param message     错误原因
     */
    public void onLoginResult(boolean isSucceeded, String code, String message) {

    }
}
