/*
 * Drives a change-phone-number screen. The presenter checks the phone and code the view hands it,
 * starts a countdown for the resend button, and forwards requests to a PhoneCodeModel that it
 * builds with itself as callback. Network results come back through showMessage, onVerifyResult
 * and onChangeResult, which turn them into view calls. Two lazily created timers, one of 60 s for
 * SMS codes and one of 15 s for voice codes, tick into the view once a second until release
 * cancels and drops them. showTip turns a phone number inside a string resource into a tappable
 * dial link.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.RegexUtil;
import cn.DorteMex.util.PhoneUtil;

import cn.dortemex.baseutility.bean.ResponseBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 更换手机 Presenter
 */
public class ModifyPhonePresenter implements PhoneModifyContract.PhonePresenter,
        PhoneModifyContract.PhoneModelCallback {

    private PhoneModifyContract.PhoneView view;
    private PhoneModifyContract.PhoneModel model;
    /**
     * Created on the first request and reused after that; release sets them back to null, so the
     * next request builds fresh ones.
     */
    private CodeCountDownTimer codeTimer, voiceTimer;
    private Context context;

    public ModifyPhonePresenter(Context context, PhoneModifyContract.PhoneView view) {
        this.context = context;
        this.view = view;
        // The presenter passes itself as PhoneModelCallback, so every model result is routed back
        // through the callback methods below.
        model = new PhoneCodeModel(context, this);
    }

    private boolean checkPhone(String phone) {
        // Checks run in order and stop at the first failure with a single toast: empty input
        // first, then the RegexUtil mobile pattern. A null phone is not caught by the empty check
        // and reaches RegexUtil.isMobile.
        if ("".equals(phone)) {
            view.showCommonToast(R.string.login_please_input_phone_num);
            return false;
        }
        if (!RegexUtil.isMobile(phone)) {
            view.showCommonToast(R.string.login_invalid_phone_num);
            return false;
        }
        return true;
    }

    private boolean checkPhoneAndCode(String phone, String code) {
        // If either field is empty, one combined toast is shown before the phone format and then
        // the code format are checked.
        if ("".equals(phone) || "".equals(code)) {
            view.showCommonToast(R.string.login_empty_phone_or_code);
            return false;
        }
        if (!RegexUtil.isMobile(phone)) {
            view.showCommonToast(R.string.login_invalid_phone_num);
            return false;
        }
        if (!RegexUtil.isVerifyCode(code)) {
            view.showCommonToast(R.string.login_please_input_valid_code);
            return false;
        }
        return true;
    }

    /**
     * 语音验证码
     */
    @Override
    public void requestVoiceCode(String phone) {
        if (!checkPhone(phone))
            return;
        if (voiceTimer == null) {
            // 15000 ms at a 1000 ms interval gives about fifteen onTick calls before onFinish;
            // false marks this as the voice timer for the view.
            voiceTimer = new CodeCountDownTimer(15000, 1000, false);
        }
        // The countdown starts before the request is sent and does not depend on the request's
        // result.
        voiceTimer.start();
        // Type 1 asks the model for a voice code; requestCode passes 0 for SMS.
        model.sendCode(phone, 1);
    }

	@Override
	public void submitCode(String phone, String code, boolean isStepOne) {
		if (!checkPhoneAndCode(phone, code))
			return;
		// isStepOne is passed through unchanged and comes back in onVerifyResult, so the view
		// knows which step the result belongs to.
		model.verifyCode(phone, code, isStepOne);
	}

    @Override
    public void showTip() {
        if (context == null)
            return;
        String tipText = context.getResources().getString(R.string.modify_phone_tip);
        SpannableString spannableString = new SpannableString(tipText);
        String phone = "400-123-4567";
        String phone2 = "4001234567";
        // The resource text must contain the dashed number; otherwise indexOf returns -1 and
        // setSpan rejects the range. The span covers the dashed form, but the digits-only form is
        // what gets dialed.
        int start = tipText.indexOf(phone);
        int end = start + phone.length();
        spannableString.setSpan(new PhoneLinkSpan(phone2), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (view != null) {
            view.setTipText(spannableString);
        }
    }

    @Override
    public void showMessage(String message) {
        // Blank messages produce no toast. One example is the empty string the model sends when a
        // response carries neither a message nor success.
        if (!MyCenterUtil.isBlankOrNull(message) && view != null) {
            view.showResToast(message);
        }
    }

	@Override
	public void requestCode(String phone) {
		if (!checkPhone(phone))
			return;
		if (codeTimer == null) {
			// 60000 ms at 1000 ms intervals gives about sixty ticks; true marks this as the SMS
			// timer.
			codeTimer = new CodeCountDownTimer(60000, 1000, true);
		}
		codeTimer.start();
		model.sendCode(phone, 0);
	}

    @Override
    public void release() {
        // Cancels both countdowns so no onTick or onFinish reaches the view after the screen goes
        // away; the timer callbacks call the view without a null check.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (voiceTimer != null) {
            voiceTimer.cancel();
            voiceTimer = null;
        }
    }

    @Override
    public void onVerifyResult(ResponseBean result, boolean isStepOne) {
        if (view == null)
            return;
        // Success needs all three conditions: a successful response, getBoolean("Status") true,
        // and the Status string equal to "1". Anything else, including a successful call with
        // another Status, goes to verifyCodeFailure.
        if (result.isSuccess() && result.getBoolean("Status")
                && "1".equals(result.getString("Status"))) {
            view.verifyCodeSuccess(isStepOne);
        } else {
            view.verifyCodeFailure();
        }
    }

    @Override
    public void onChangeResult(ResponseBean result, String newPhone) {
        if (view == null)
            return;
        // There is no failure branch. A failed change only produces whatever toast showMessage
        // already showed, and a blank newPhone also suppresses the success call.
        if (result.isSuccess() && result.getBoolean("Status")
                && "1".equals(result.getString("Status"))) {
            if (!MyCenterUtil.isBlankOrNull(newPhone)) {
                view.changePhoneSuccess(newPhone);
            }
        }
    }

    @Override
    public void submitPhoneChange(String code, String oldPhone, String newPhone) {
        // No local validation happens here; the model sends the three values as given.
        model.changePhoneNumber(code, oldPhone, newPhone);
    }

    /**
     * An inner class, so onClick can use the presenter's context to dial.
     */
    class PhoneLinkSpan extends ClickableSpan {
        private String phone;

        public PhoneLinkSpan(String phone) {
            this.phone = phone;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            PhoneUtil.dialPhone(context, phone);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Applies a fixed blue with no underline on top of the default link styling from
            // super.
            ds.setColor(Color.parseColor("#4a90e2"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 定时器
     */
    class CodeCountDownTimer extends CountDownTimer {

        private boolean isSmsTimer;// 是否是短信定时器，反之就是电话验证码计时器

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, boolean isSmsTimer) {
            super(millisInFuture, countDownInterval);
            this.isSmsTimer = isSmsTimer;
        }

        @Override
        public void onTick(long millisUntilFinished) {
			// Each tick hands the remaining milliseconds and the timer kind to the view, so it can
			// update the matching button.
			view.onTickTimer(millisUntilFinished, isSmsTimer);
        }

		@Override
		public void onFinish() {
			view.onFinishTimer(isSmsTimer);
		}
	}

}
