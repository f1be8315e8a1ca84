/*
 * Drives the phone-rebinding screen: it validates user input, starts countdown timers for the code
 * buttons, forwards requests to a ModifyPhoneLoadImpl it creates for itself, and translates the
 * results that come back through its callback methods into view updates. Results are judged
 * successful only when the reply reports success and its Status field is "1". The SMS and voice
 * timers are created lazily and reused across requests until release cancels and clears them.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.RegexUtil;
import cn.dortemex.baseutility.bean.Response;

public class ModifyPhonePresenterImpl implements ModifyMVPContract.IModifyPresenter, ModifyMVPContract.IModifyLoadModelCallBack {

    private ModifyMVPContract.IModifyView view;
    private Context context;
    private ModifyMVPContract.IModifyLoadModel loadModel;
    private GetCodeTimer smsTimer;
    private GetCodeTimer voiceTimer;

    public ModifyPhonePresenterImpl(Context context, ModifyMVPContract.IModifyView view) {
        this.context = context;
        this.view = view;
        this.loadModel = new ModifyPhoneLoadImpl(context, this);
    }

    @Override
    public void requestSmsCode(String inputPhone) {
        if (!checkPhone(inputPhone)) return;
        if (smsTimer == null) {
            // 60000 ms countdown ticking every 1000 ms; smsFlag true lets the view tell these
            // ticks from the 15000 ms voice timer's.
            smsTimer = new GetCodeTimer(60 * 1000, 1000, true);
        }
        // The countdown starts before the request is sent and runs regardless of whether the
        // server accepts it.
        smsTimer.start();
        loadModel.requestVerifyCode(inputPhone, 0);
    }

    @Override
    public void requestVoiceCode(String inputPhone) {
        if (!checkPhone(inputPhone)) return;
        if (voiceTimer == null) {
            voiceTimer = new GetCodeTimer(15 * 1000, 1000, false);
        }
        voiceTimer.start();
        loadModel.requestVerifyCode(inputPhone, 1);
    }

    @Override
    public void verifyCode(String inputPhone, String inputCode, boolean newPhoneFlag) {
        if (!checkInput(inputPhone, inputCode)) return;
        loadModel.verifyCode(inputPhone, inputCode, newPhoneFlag);
    }

    @Override
    public void changePhone(String inputCode, String oldPhone, String newPhone) {
        // No local validation here, unlike verifyCode; the inputs go straight to the load model.
        loadModel.changePhone(inputCode, oldPhone, newPhone);
    }

    @Override
    public void showTip() {
        if (context == null) return;
        String tip = context.getResources().getString(R.string.modify_phone_tip);
        SpannableString spannedTip = new SpannableString(tip);
        String serviceTelTip = "400-555-0100";
        // The span covers the service number's position inside the tip text, while the dial target
        // is the same number written without dashes.
        int po = tip.indexOf(serviceTelTip);
        spannedTip.setSpan(new MySpan("4005550100"), po, po + serviceTelTip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (view != null) {
            view.setTipText(spannedTip);
        }
    }

    @Override
    public void release() {
        if (smsTimer != null) {
            smsTimer.cancel();
            // Nulling the timers makes the next code request build fresh ones.
            smsTimer = null;
        }
        if (voiceTimer != null) {
            voiceTimer.cancel();
            voiceTimer = null;
        }
    }

    private boolean checkInput(String inputPhone, String inputCode) {
        // Checks run in order and only the first failure is toasted: with phone "" and code
        // "1234", the empty-input message wins before any format check.
        if ("".equals(inputPhone) || "".equals(inputCode)) {
            view.showCommonToast(R.string.login_empty_phone_or_code);
            return false;
        }
        if (!RegexUtil.isMobile(inputPhone)) {
            view.showCommonToast(R.string.login_invalid_phone_num);
            return false;
        }
        if (!RegexUtil.isVerifyCode(inputCode)) {
            view.showCommonToast(R.string.login_please_input_valid_code);
            return false;
        }
        return true;
    }

    private boolean checkPhone(String inputPhone) {
        if ("".equals(inputPhone)) {
            view.showCommonToast(R.string.login_please_input_phone_num);
            return false;
        }
        if (!RegexUtil.isMobile(inputPhone)) {
            view.showCommonToast(R.string.login_invalid_phone_num);
            return false;
        }
        return true;
    }

    @Override
    public void onMessage(String msg) {
        // Only messages that MyCenterUtil.isEmpty rejects reach the view; the load model sends an
        // empty string when it has no text to show.
        if (!MyCenterUtil.isEmpty(msg)) {
            if (view != null) {
                view.showResToast(msg);
            }
        }
    }

    @Override
    public void onCodeVerified(Response response, boolean newPhoneFlag) {
        if (view == null) return;
        // response is never null here because the load model returns early on null replies.
        if (response.isSuccess()) {
            if (response.containsKey("Status") && "1".equals(response.getString("Status"))) {
                view.verifyCodeSuccess(newPhoneFlag);
            } else {
                view.verifyCodeFailure();
            }
        } else {
            view.verifyCodeFailure();
        }
    }

    @Override
    public void onPhoneChanged(Response response, String newPhone) {
        if (view == null) return;
        // A failed change produces no view call here; the user only sees whatever onMessage
        // showed.
        if (response.isSuccess() && response.containsKey("Status") && "1".equals(response.getString("Status"))) {
            if (!MyCenterUtil.isEmpty(newPhone)) {
                view.changePhoneSuccess(newPhone);
            }
        }
    }

    class MySpan extends ClickableSpan {

        private String phone;

        public MySpan(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClick(View widget) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder().append("tel:").append(phone).toString()));
            // Needed because context may not be an Activity; ACTION_DIAL opens the dialer with the
            // number filled in rather than placing the call.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the number as blue link text without the default underline.
            ds.setColor(Color.parseColor("#4a90e2"));
            ds.setUnderlineText(false);
        }
    }

    class GetCodeTimer extends CountDownTimer {

        private boolean smsFlag;

        public GetCodeTimer(long millisInFuture, long countDownInterval, boolean smsFlag) {
            super(millisInFuture, countDownInterval);
            this.smsFlag = smsFlag;
        }

        @Override
        public void onFinish() {
            // smsFlag tells the view which of the two code buttons this countdown belongs to.
            view.onFinishTimer(smsFlag);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.onTickTimer(millisUntilFinished,smsFlag);
        }
    }

}
