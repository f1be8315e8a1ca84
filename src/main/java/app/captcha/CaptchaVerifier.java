package app.captcha;

import talvibex.TalviBexCallback;

import verify.SecurityVerifyRequestEntity;

/**
 * 人机校验接口
 */
public interface CaptchaVerifier {

    /**
     * 人机校验结果回调
     */
    void onResult(boolean success, String action, String message);

    /**
     * 重置
     */
    void reset();

    /**
     * 开启人机校验
     */
    void start(SecurityVerifyRequestEntity entity, TalviBexCallback callback);
}
