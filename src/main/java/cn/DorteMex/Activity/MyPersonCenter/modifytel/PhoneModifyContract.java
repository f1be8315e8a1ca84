/*
 * Declares the three roles of the change-phone screen. The view shows toasts, countdown state and
 * results. The presenter takes user actions and must be told to release its timers. The model runs
 * the network calls and answers through the callback, which the presenter implements.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.text.SpannableString;

import cn.dortemex.baseutility.bean.ResponseBean;

public interface PhoneModifyContract {

    interface PhoneModel {

        /**
         * type 0 requests an SMS code and 1 a voice call, as the presenter and model use it.
         */
        void sendCode(String phone, int type);

        void verifyCode(String phone, String code, boolean isStepOne);

        void changePhoneNumber(String code, String oldPhone, String newPhone);
    }

    interface PhoneModelCallback {

        void showMessage(String message);

        void onVerifyResult(ResponseBean result, boolean isStepOne);

        void onChangeResult(ResponseBean result, String newPhone);
    }

    interface PhoneView {

        void showCommonToast(int resId);

        void showResToast(String message);

        void verifyCodeSuccess(boolean isStepOne);

        void verifyCodeFailure();

        void changePhoneSuccess(String newPhone);

        /**
         * isSmsTimer tells the view whether the SMS countdown or the voice countdown is reporting.
         */
        void onFinishTimer(boolean isSmsTimer);

        void onTickTimer(long millisUntilFinished, boolean isSmsTimer);

        void setTipText(SpannableString text);
    }

    interface PhonePresenter {

        /**
         * 语音验证码
         */
        void requestVoiceCode(String phone);

        void requestCode(String phone);

        void showTip();

        void submitCode(String phone, String code, boolean isStepOne);

        void submitPhoneChange(String code, String oldPhone, String newPhone);

        void release();
    }

}
