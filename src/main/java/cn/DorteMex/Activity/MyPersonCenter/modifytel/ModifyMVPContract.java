/*
 * Declares the four roles of the phone-rebinding screen: the view receives toasts, tip text,
 * countdown ticks and verification results; the presenter takes user actions; the load model runs
 * the network requests; and the callback carries their results back to the presenter, which
 * implements both presenter and callback.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.text.SpannableString;

import cn.dortemex.baseutility.bean.Response;

public interface ModifyMVPContract {

    interface IModifyView {
        void showResToast(String tip);

        void showCommonToast(int s);

        void setTipText(SpannableString spannedTip);

        void onFinishTimer(boolean smsFlag);

        void onTickTimer(long millisUntilFinished, boolean smsFlag);

        void verifyCodeSuccess(boolean newPhoneFlag);

        void verifyCodeFailure();

        void changePhoneSuccess(String newPhone);
    }

    interface IModifyPresenter {
        void requestSmsCode(String inputPhone);

        void requestVoiceCode(String inputPhone);

        void verifyCode(String inputPhone, String inputCode, boolean newPhoneFlag);

        void changePhone(String inputCode, String oldPhone, String newPhone);

        void showTip();

        void release();
    }

    interface IModifyLoadModel {
        /**
         * type selects the delivery channel: the presenter passes 0 for an SMS code and 1 for a
         * voice call.
         */
        void requestVerifyCode(String inputPhone, int type);

        void verifyCode(String inputPhone, String inputCode, boolean newPhoneFlag);

        void changePhone(String inputCode, String oldPhone, String newPhone);
    }

    interface IModifyLoadModelCallBack {
        void onMessage(String msg);

        void onCodeVerified(Response response, boolean newPhoneFlag);

        void onPhoneChanged(Response response, String newPhone);
    }
}
