package third.integrate;

/**
 * 启动过程中第三方开放平台check完成回调
 */
public interface StartupPlatformCheckCallback {

    /**
     * 验证成功
     */
    void onCheckPassed();

    /**
     * 验证失败
     */
    void onCheckFailed();

}
