/*
 * Redeems a promotion code. The code is first checked for letters and digits only, then posted
 * with the user id, device id and phone number. A Status of -1 in the reply opens a
 * voice-verification dialog and starts a 60-second countdown. The code typed there is sent
 * MD5-hashed together with the same exchange code, and after the countdown a link lets the user
 * send the request again. A reply without Status closes the dialog and counts as redeemed. The
 * route is registered with a login interceptor, and the top-right text opens the VIP exchange
 * page.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.json2.JsonResponse;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.tsz.afinal.http.AjaxParams;

@Router(value = "/promoteCode" ,interceptors = "login")
public class MyExchangeUI extends BaseActivity implements View.OnClickListener {
	private EditText ey_exchange,etVerifyCode;
	private DialogBase dialogBase;
	/**
	 * Set only by checkPhoneCode; every later request, including both dialog buttons, reuses the
	 * last checked value.
	 */
	private String exchangeCode;
	private Button btnVerify;
	private TextView tvTimeGray, tvClickBlue;
	private VerifyCountDownTimer mCountTimer;
	/**
	 * Blocks a second voice-code submission until the current request's JSON result arrives; the
	 * other two buttons do not check it.
	 */
	private boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myexchange);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initHead();
		initView();
	}

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		top_center_text.setText("兑换专区");
		TextView auto_top_right_text = (TextView) findViewById(cn.dortemex.kf.R.id.auto_top_right_text);
		auto_top_right_text.setText("VIP兑换");
		auto_top_right_text.setVisibility(View.VISIBLE);
		auto_top_right_text.setOnClickListener(this);
		
		((LinearLayout)findViewById(cn.dortemex.kf.R.id.back_color)).setBackgroundColor(Color.parseColor("#df3348"));
	}

	private void initView() {
		// Counts down 60 seconds, ticking once per second, and runs only after the server asks for
		// voice verification. Its callbacks use the dialog views that initDialog creates next.
		mCountTimer = new VerifyCountDownTimer(60000, 1000);
		initDialog();
		ey_exchange = (EditText) findViewById(R.id.et_exchange_code);
		ey_exchange.clearFocus();
        ey_exchange.setCursorVisible(false);
        ey_exchange.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ey_exchange.setCursorVisible(true);
                // Returning false lets the EditText still handle the touch; the only change is
                // that the cursor becomes visible.
                return false;
            }
        });
		ey_exchange.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Emptying the field hides the cursor again and drops focus.
				if(s != null && s.length() == 0){
					ey_exchange.clearFocus();
					ey_exchange.setCursorVisible(false);
				}else{
					ey_exchange.setCursorVisible(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		findViewById(R.id.btn_exchange).setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exchange://立即兑换
			// checkPhoneCode also stores the trimmed code in exchangeCode, which doExchange sends,
			// so it must run first.
			if (!checkPhoneCode()) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			AjaxParams params = new AjaxParams();
			doExchange(params);
			break;
		case R.id.btnVerify: 
			String codeVerify = etVerifyCode.getText().toString().trim();
			if (null == codeVerify || codeVerify.isEmpty()) {
				NotifyMsgHelper.showMessage(this, "请填写语音验证码！", false);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			if(isLoading){
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			isLoading = true;
			// Only an MD5 hash of the voice code is sent, under the voiceCode key.
			AjaxParams ajaxParams = new AjaxParams("voiceCode", EncryptUtil.md5(codeVerify));
			doExchange(ajaxParams);
			break; 
		case R.id.tvClickBlue:
			// The retry link sends the last checked exchange code again, with no voice code and no
			// format check.
			AjaxParams ajaxParams3 = new AjaxParams();
			doExchange(ajaxParams3);
			break;
		case cn.dortemex.kf.R.id.auto_top_right_text:
			Intent intent = new Intent(MyExchangeUI.this, MyVipExchangeActivity.class);
			ActivityAnimUtil.setAnim(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
			startActivity(intent);
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 兑换优惠码
	 */
	private void doExchange(final AjaxParams params) {
		ResponseHandler handler = new ResponseHandler(this);
		// The same four keys are added to whatever params the caller built, so the voice-code
		// request carries them as well.
		params.put("userId", MyCenterUtil.getUserId(MyExchangeUI.this));
		params.put("code", exchangeCode);
		params.put("deviceId",
				DeviceIdentifier.getInstance().getDeviceId());
		params.put("phone", UserUtil.getInstance().getPhone(this));
		handler.params = params;
		handler.url = "/Active/ConvertFreePromotionCode";
		handler.setUsePost(true);
		handler.setShowLoading(true);
		handler.jsonCallback = new ResponseHandler.JsonCallback() {
			@Override
			public void onJsonResult(JsonResponse ret) {
				// Cleared on every result, successful or not, so the verify button works again.
				isLoading = false;
				if (ret != null && ret.isSuccess()) {
					if (ret.hasKey("Status")) {
						int status = ret.getInt("Status");
						// -1 restarts the countdown and shows the dialog if it is hidden. -2 shows
						// a fallback text only when the reply has no Message. Other Status values
						// do nothing here.
						if (status == -1) {// 弹出语音验证码界面
							mCountTimer.start();
							if (!dialogBase.isShowing()) {
								dialogBase.show();
							}
						} else if (status == -2) {
							//验证码错误弹窗提示
							if (!ret.hasKey("Message")) {
								NotifyMsgHelper.showMessage(MyExchangeUI.this, "验证失败", false);
							}
						}
					} else {
						// 验证成功则关闭对话框
						if (dialogBase.isShowing()) {
							dialogDismiss();
						}

						if (!ret.hasKey("Message")) {
							NotifyMsgHelper.showMessage(MyExchangeUI.this, "兑换成功", false);
						}
					}
				}
			}
		};
		handler.requestLd();
	}

	/**
	 * 检查兑换码
	 */
	private boolean checkPhoneCode() {
		exchangeCode = ey_exchange.getText().toString().trim();
		if (TextUtils.isEmpty(exchangeCode)) {
			NotifyMsgHelper.showMessage(this, "请输入兑换码", false);
			return false;
		} else if (!exchangeCode.matches("^[A-Za-z0-9]+$")) {
			NotifyMsgHelper.showMessage(this, "兑换码格式有误", false);
			return false;
		}else {
			return true;
		}
	}

	/**
	 * 语音验证码
	 */
	private void initDialog() {
		dialogBase = new DialogBase(this, R.layout.dialog_voice_verify);
		Window window = dialogBase.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is 280/360 of the screen width, so a 1080-pixel screen gives 840.
		lp.width = AppState.displayWidth * 280 / 360;
		window.setAttributes(lp);
		dialogBase.getView().findViewById(cn.dortemex.kf.R.id.imgClose).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dialogDismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Outside taps cannot close the dialog and bypass dialogDismiss's cleanup.
		dialogBase.setCanceledOnTouchOutside(false);
		View view = dialogBase.getView();
		etVerifyCode = (EditText) view.findViewById(R.id.etVerifyCode);
		btnVerify = (Button) view.findViewById(R.id.btnVerify);
		tvTimeGray = (TextView) view.findViewById(R.id.tvTimeGray);
		tvClickBlue = (TextView) view.findViewById(R.id.tvClickBlue);
        etVerifyCode.setCursorVisible(false);
        etVerifyCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etVerifyCode.setCursorVisible(true);
                return false;
            }
        });
		btnVerify.setOnClickListener(this);
		tvClickBlue.setOnClickListener(this);
	}
	private void dialogDismiss(){

		etVerifyCode.setText("");
        etVerifyCode.clearFocus();
        etVerifyCode.setCursorVisible(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etVerifyCode.getWindowToken(), 0);
		// Cancelling stops further ticks, so the countdown text and retry link are no longer
		// updated once the dialog is closed.
		mCountTimer.cancel();
		dialogBase.dismiss();
	}
	@Override
	public void onDestroy() {
		// Stops the timer so no tick reaches this activity's views after it is destroyed.
		mCountTimer.cancel();
		super.onDestroy();
	}
	public class VerifyCountDownTimer extends CountDownTimer {
		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			tvClickBlue.setVisibility(View.VISIBLE);
			tvTimeGray.setText("没接到来电?");
		}
		@Override
		public void onTick(long millisUntilFinished) {
			tvClickBlue.setVisibility(View.GONE);
			// Shows the whole seconds left, truncated: 59500 ms shows 59.
			tvTimeGray.setText(millisUntilFinished / 1000 + "秒后可重新验证");
		}
	}	

}
