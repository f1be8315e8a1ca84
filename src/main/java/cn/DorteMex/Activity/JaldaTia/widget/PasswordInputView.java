/*
 * Operations of a password-entry widget: read, set, append, delete and clear characters, switch
 * between plain and masked display, and watch for changes through LicensePlateView's listener
 * type.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

/**
 * Package-private, so only code in this package can implement or use it.
 */
interface PasswordInputView {

    /**
     * 获取输入框的内容
     */
    String getPassWord();

    /**
     * 设置密码
     *
     * @param password 密码
     */
     void setPassword(String password);

    /**
     * 增加一个密码
     */
    void appendPassword(String password);

    /**
     * 清除密码
     */
    void clearPassword();

    /**
     * 删除一个密码
     */
    void deletePassword();

    /**
     * 切换明文密码
     */
    void togglePasswordVisibility();

    /**
     * 设置密码明文/暗码
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 监听密码变化
     */
    void setOnPasswordChangedListener(LicensePlateView.OnPasswordChangedListener onPasswordChangedListener);
}
