/*
 * Runs a two-step phone change against a presenter behind PhoneModifyContract: step one verifies
 * the stored phone by code, step two takes a new number, verifies it and submits the change. The
 * activity keeps the current step in isStepOne and intoType, turns taps into presenter calls, and
 * receives the presenter's callbacks for countdown timers, toasts, tip text and verification
 * results. A successful step-one verification switches the same screen to step two through
 * refreshPage; a successful step-two verification calls submitPhoneChange, whose success saves the
 * number and returns it to the caller. An action extra of 1 starts directly at step two.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 修改手机号
 */
@Router(value = "/bindMobile", stringParams = ModifyPhoneActivity.KEY_INTO)
public class ModifyPhoneActivity extends BaseActivity
        implements View.OnClickListener, PhoneModifyContract.PhoneView {

    public static final String KEY_INTO = "action";
    private static final String FIRST_PAGE_INTO = "0";
    /**
     * Only this value, compared ignoring case, selects step two; any other value, or no extra,
     * starts at step one.
     */
    public static final String SECOND_PAGE_INTO = "1";
    @BindView(cn.dortemex.kf.R.id.btn_top_left)
    ImageView btnTopLeft;
    @BindView(cn.dortemex.kf.R.id.text_top_center)
    TextView textTopCenter;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_code_tips)
    TextView tvCodeTips;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_code_call)
    TextView tvCodeCall;
    @BindView(R.id.tv_time_call)
    TextView tvTimeCall;

    private LayoutInflater mLayoutInflate;

    /**
     * The number passed to the presenter: the stored phone in step one, the typed digits with
     * spaces removed in step two.
     */
    private String phone;  // 手机号
    private String code;
    private String oldPhone;//原手机号
    private String className;

    private String intoType;//进入的页面:第一步与第二步（修个手机号或绑定手机号）
    private boolean isStepOne = true;//true 为第一步，false 为第二步
    /**
     * True from the first countdown tick until a timer finishes or step two starts; while true the
     * phone watcher leaves the get-code button alone.
     */
    private boolean isGettingCode = false;//true 获取验证码中，false 非获取验证码中

    private PhoneModifyContract.PhonePresenter presenter;

    private void init() {
        // The presenter must exist before refreshPage, which calls presenter.showTip in step one.
        presenter = new ModifyPhonePresenter(ModifyPhoneActivity.this,
                ModifyPhoneActivity.this);
        oldPhone = UserUtil.getInstance().getUserPhone(this);
        intoType = getIntent().getStringExtra(KEY_INTO);

        refreshPage();
    }

    private void initEvent() {
        btnTopLeft.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvCodeCall.setOnClickListener(this);

        editPhone.addTextChangedListener(new PhoneInputWatcher(editPhone));
        editCode.addTextChangedListener(new PhoneInputWatcher(editCode));
    }

    private void refreshPage() {
        if (!SECOND_PAGE_INTO.equalsIgnoreCase(intoType)) {
            isStepOne = true;
            textTopCenter.setText("修改手机号");
            btnNext.setText("下一步");
            presenter.showTip();
            phone = oldPhone;
            // With no stored phone the field stays editable and the get-code button is not enabled
            // here.
            if (!MyCenterUtil.isEmpty(phone)) {
                // Masks the middle four digits for display, e.g. 12345678901 becomes 123****8901;
                // phone keeps the full number, and onClick does not read the field back in step
                // one.
                String phonePrint = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // On the first call this runs before initEvent adds the watchers, so the masked
                // text is not reformatted and the button state set next stands.
                editPhone.setText(phonePrint);
                editPhone.setEnabled(false);
                btnGetCode.setEnabled(true);
            }
        } else {
            isStepOne = false;
            textTopCenter.setText("绑定手机号");
            btnNext.setText("确认绑定");
            // setTipText makes the tip line visible; step two hides it.
            tvCodeTips.setVisibility(View.INVISIBLE);
            editPhone.setEnabled(true);
        }
    }

    @Override
    public void changePhoneSuccess(String bindPhone) {
        // The new number is stored locally first, then returned to the caller as newPhone with
        // RESULT_OK.
        UserUtil.getInstance().setUserPhone(this, bindPhone);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newPhone", bindPhone);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void finish() {
        presenter.release();
        super.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:// 获取验证码
                if (!isStepOne) {
                    // In step two the watcher inserts spaces, e.g. 123 4567 8901, so they are
                    // stripped before the number reaches the presenter.
                    phone = editPhone.getText().toString().replaceAll(" ", "").trim();
                }
                presenter.requestCode(phone);
                break;
            case R.id.btn_next:// 下一步
                code = editCode.getText().toString();
                if (!isStepOne) {
                    phone = editPhone.getText().toString().replaceAll(" ", "").trim();
                }
                // isStepOne is handed on so that verifyCodeSuccess is called back with the step it
                // belongs to.
                presenter.submitCode(phone, code, isStepOne);
                break;
            case cn.dortemex.kf.R.id.btn_top_left:// 返回
                onBackPressed();
                break;
            case R.id.tv_code_call:// 语音验证码
                if (!isStepOne) {
                    phone = editPhone.getText().toString().replaceAll(" ", "").trim();
                }
                presenter.requestVoiceCode(phone);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        KeFuHelper.getInstance().setRequesting(false);
        presenter.release();
        super.onDestroy();
    }

    /**
     * TextWatcher
     */
    class PhoneInputWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to; one class serves both inputs by switching on its
         * id.
         */
        private View a;

        public PhoneInputWatcher(View v) {
            this.a = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneText = "";
            switch (a.getId()) {
                case R.id.edit_phone:
                    phoneText = s.toString();
                    int len = phoneText.length();
                    // At length 4 a space is inserted after the third digit (typing 1234 gives 123
                    // 4), or, when the fourth character is already that space (deleting back to
                    // 123 followed by a space), the space is removed.
                    if (len == 4) {
                        if (phoneText.substring(3).equals(" ")) {
                            phoneText = phoneText.substring(0, 3);
                        } else {
                            phoneText = phoneText.substring(0, 3) + " " + phoneText.substring(3);
                        }
                        // setText calls this watcher again with length 3, 5, 8 or 10, none of
                        // which is reformatted, so the nesting ends after one level.
                        editPhone.setText(phoneText);
                        editPhone.setSelection(phoneText.length());
                    } else if (len == 9) {
                        if (phoneText.substring(8).equals(" ")) {
                            phoneText = phoneText.substring(0, 8);
                        } else {
                            phoneText = phoneText.substring(0, 8) + " " + phoneText.substring(8);
                        }
                        editPhone.setText(phoneText);
                        editPhone.setSelection(phoneText.length());
                    }
                    editPhone.setSelection(editPhone.getText().toString().length());
                    // During a countdown the get-code button keeps the state the timer gave it.
                    if (isGettingCode) {
                        break;
                    }
                    // 13 characters means 11 digits plus the two spaces; text that passes lengths
                    // 4 and 9 in a single change, such as a paste, gets no spaces and does not
                    // reach 13.
                    if (editPhone.getText().toString().length() == 13) {
                        btnGetCode.setEnabled(true);
                    } else {
                        btnGetCode.setEnabled(false);
                    }
                    break;
                case R.id.edit_code:
                    editCode.setSelection(editCode.getText().toString().length());
                    // The next button is enabled only for a code of exactly 4 characters.
                    if (editCode.getText().toString().length() == 4) {
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setEnabled(false);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    }

    @Override
    public void onFinishTimer(boolean isMsgCode) {
        isGettingCode = false;
        if (isMsgCode) {
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
        } else {
            tvCodeCall.setTextColor(-11890462);
            tvCodeCall.setClickable(true);
            tvTimeCall.setText("");
            // After the voice countdown, get-code is enabled again only when its label shows no
            // SMS countdown.
            if (btnGetCode.getText().toString().equals("获取验证码")) {
                btnGetCode.setEnabled(true);
            }
        }
    }

    @Override
    public void onTickTimer(long millisUntilFinished, boolean isMsgCode) {
        // Each tick of either timer sets the flag again.
        isGettingCode = true;
        if (isMsgCode) {
            btnGetCode.setEnabled(false);
            // Seconds left by integer division, e.g. 59500 ms shows 已发送(59).
            btnGetCode.setText(new StringBuilder("已发送(")
                    .append(millisUntilFinished / 1000)
                    .append(")")
                    .toString());
        } else {
            tvCodeCall.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.shop_text_color));
            tvCodeCall.setClickable(false);
            tvTimeCall.setText(new StringBuilder(" ")
                    .append(millisUntilFinished / 1000)
                    .append("秒")
                    .toString());
            // A running voice countdown also keeps the SMS button disabled.
            btnGetCode.setEnabled(false);
        }
    }

    @Override
    public void setTipText(SpannableString tip) {
        tvCodeTips.setVisibility(View.VISIBLE);
        tvCodeTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvCodeTips.setText(tip);
    }

    @Override
    public void showCommonToast(int resId) {
        NotifyMsgHelper.showCommonToast(ModifyPhoneActivity.this,
                getResources().getString(resId),
                true);
    }

    @Override
    public void showResToast(String msg) {
        NotifyMsgHelper.showToast(ModifyPhoneActivity.this, msg);
    }

    @Override
    public void verifyCodeSuccess(boolean isStepOne) {
        if (isStepOne) {
            // Step-one state is replaced in order: presenter released, step switched through
            // refreshPage, then countdown flag, buttons and both fields reset.
            presenter.release();
            intoType = SECOND_PAGE_INTO;
            refreshPage();
            isGettingCode = false;
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(false);
            tvCodeCall.setTextColor(-11890462);
            tvCodeCall.setClickable(true);
            tvTimeCall.setText("");
            // Clearing the fields runs the watchers with isGettingCode already false, so both
            // buttons stay disabled until a 13-character number and a 4-character code are typed.
            editCode.setText("");
            editPhone.setText("");
            editPhone.setFocusable(true);
            editPhone.setFocusableInTouchMode(true);
            editPhone.requestFocus();
            editPhone.findFocus();
        } else {
            // phone still holds the new number stripped in onClick; it is submitted together with
            // oldPhone and the code read again here.
            code = editCode.getText().toString();
            //修改手机号-新手机号
            presenter.submitPhoneChange(code, oldPhone, phone);
        }
    }

    @Override
    public void verifyCodeFailure() {}
}
