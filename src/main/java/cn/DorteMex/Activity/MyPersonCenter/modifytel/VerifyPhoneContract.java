package cn.DorteMex.Activity.MyPersonCenter.modifytel;

/**
 * 换绑手机号（先验证原手机号，再绑定新手机号）页面的 MVP 约定
 */
public interface VerifyPhoneContract {

    interface VerifyPhoneView {

        /**
         * 验证码倒计时，time 为剩余毫秒数
         */
        void onTickTimer(long time, boolean needRefreshText);

        void onFinishTimer(boolean needReset);

        /**
         * 原手机号验证通过
         */
        void verifyCodeSuccess(boolean value);

        void changePhoneSuccess(String updateMobile);

        void verifyCodeFailure();

        /**
         * 打开换绑手机号的提示页
         */
        void toUpdatePhonePrompt(String phone, String code, String verificationCode);

        /**
         * 新手机号绑定成功
         */
        void modifiedPhoneSuccess(String phone, String code);

        /**
         * 显示原手机号及其国家/地区码
         */
        void setOldPhone(String code, String phone);

        /**
         * 验证码发送过于频繁的提示
         */
        void setShowCodeFrequency(boolean isShowTips, String tips);

        void showCommonToast(int resId);

        void showResToast(String msg);

        void showKindAlert(String tips);
    }

    interface VerifyPhonePresenter {

        /**
         * 读取当前用户的手机号交给页面显示
         */
        void start();

        /**
         * 给原手机号发验证码
         */
        void requestVerifyCode(String phone, String nationCode);

        /**
         * 给新手机号发验证码
         */
        void requestChangeCode(String phone, String nationCode);

        /**
         * 校验原手机号收到的验证码
         */
        void verifyOldPhone(String phone, String code, String nationCode, String scene);

        /**
         * 用新手机号收到的验证码完成换绑
         */
        void bindNewPhone(String oldPhone, String oldAreaCode, String newPhone, String nationCode, String code);

        /**
         * 停止倒计时
         */
        void release();
    }
}
