/*
 * Runs the UnionPay quick-pay step for an order. It shows the selected saved card with a masked
 * phone number, requests an SMS code for that card, and submits the payment with the code. The
 * card list and order details come in the Intent. The first card is preselected, and
 * actSelectPopup lets the user switch cards, pay with a new card or open ManageUnCard. The SMS
 * button starts CardCountDownTimer, which keeps the button disabled and shows the seconds left
 * until it re-enables after 60 seconds. A successful payment opens OrderInfoSuccess after a delay
 * on a background thread; a failed one shows a dialog.
 */
package cn.DorteMex.Activity.OrderSubmit.Unionpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.CardManageUiAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoSuccess;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ChinaPayInfo;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.popup.SelectPopupBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 银联快捷支付
 * 
 */
public class PayCardMoneyUi extends BaseActivity {
	private Context context;
	private CardCountDownTimer timerDown;
	/**
	 * Null until actSelectPopup first runs; each call replaces it with a new popup.
	 */
	private SelectPopupBase menuWindow;
	private LinearLayout ll_change_card, ll_cvn2, ll_indate;
	private TextView tv_card_kind, tv_card_code, tv_card_phone,
			tv_change_phone, tv_do_identifying;
	private EditText et_input_identifying;
	private Button bt_getidentifying, btn_pay_money;
	private ImageView im_card_pic;
	private String OrderNO;
	/**
	 * The card used by the SMS and payment requests. While it is null, both requests return
	 * without sending anything.
	 */
	private ChinaPayInfo chinaPayInfo;
	private List<ChinaPayInfo> list;
	private String OrdertypeIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.myidentifyingcard);
		super.onCreate(savedInstanceState);
		list = (List<ChinaPayInfo>) getIntent().getSerializableExtra("list");
		OrderNO = getIntent().getExtras().getString("OrderNO");
		OrdertypeIndex = getIntent().getExtras().getString("OrderTypeIndex");
		context = this;
		// initview must run before initonclick and changeUI, because they use the views it looks
		// up.
		initview();
		initHead();
		initonclick();
		// 60000 ms in total with 1000 ms ticks gives a 60-second countdown. The click that starts
		// it can only arrive after onCreate returns, so creating it last works.
		timerDown = new CardCountDownTimer(60000, 1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick and onFinish calls from touching the views of a
		// destroyed activity.
		timerDown.cancel();
		super.onDestroy();
	}

	/**
	 * Switches the active card and redraws its details, then dismisses menuWindow, so it expects a
	 * popup already built by actSelectPopup.
	 */
	public void setcard(ChinaPayInfo chinaPayInfo) {
		this.chinaPayInfo = chinaPayInfo;
		tv_card_code.setText(chinaPayInfo.getIssInsCode());
		tv_card_kind.setText("**** **** **** " + chinaPayInfo.getAccNo());
		// Keeps the first 3 and last 4 characters of the phone number, so "12345678901" shows as
		// "123*****8901". The number needs at least 4 characters.
		tv_card_phone
				.setText(chinaPayInfo
						.getPhoneNo().substring(0, 3)
						+ "*****"
						+ chinaPayInfo
								.getPhoneNo()
								.substring(
										((chinaPayInfo
												.getPhoneNo().length()) - 4),
										chinaPayInfo
												.getPhoneNo().length()));
		menuWindow.dismiss();
	}
	private void initview() {
		ll_change_card = (LinearLayout) findViewById(R.id.ll_change_card);
		ll_cvn2 = (LinearLayout) findViewById(R.id.ll_cvn2);
		ll_indate = (LinearLayout) findViewById(R.id.ll_indate);
		im_card_pic = (ImageView) findViewById(R.id.im_card_pic);
		tv_card_kind = (TextView) findViewById(R.id.tv_card_kind);
		tv_card_code = (TextView) findViewById(R.id.tv_card_code);
		tv_card_phone = (TextView) findViewById(R.id.tv_card_phone);

		// When a card list is present, its first entry is preselected, so the list needs at least
		// one entry. Without a list, chinaPayInfo stays null and the code and pay buttons send
		// nothing.
		if(list!=null){
			chinaPayInfo = list.get(0);
			tv_card_code.setText(chinaPayInfo.getIssInsCode());
			tv_card_kind.setText("**** **** **** " + chinaPayInfo.getAccNo());
			tv_card_phone
					.setText(chinaPayInfo
							.getPhoneNo().substring(0, 3)
							+ "*****"
							+ chinaPayInfo
									.getPhoneNo()
									.substring(
											((chinaPayInfo
													.getPhoneNo().length()) - 4),
											chinaPayInfo
													.getPhoneNo().length()));
		}

		tv_change_phone = (TextView) findViewById(R.id.tv_change_phone);
		tv_do_identifying = (TextView) findViewById(R.id.tv_do_identifying);
		et_input_identifying = (EditText) findViewById(R.id.et_input_identifying);
		bt_getidentifying = (Button) findViewById(R.id.bt_getidentifying);
		btn_pay_money = (Button) findViewById(R.id.btn_pay_money);
	}

	private void initonclick() {
		bt_getidentifying.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The countdown starts and the button is disabled as soon as the request is
				// queued, without waiting for its response. The button therefore stays locked for
				// 60 s whether or not a code was sent.
				getCardsms();
				timerDown.start();

				bt_getidentifying.setClickable(false);
				bt_getidentifying
						.setBackgroundResource(R.drawable.bg_identifying_gray);
			}
		});

		btn_pay_money.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getCardPay();
			}
		});

		ll_change_card.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actSelectPopup();
			}
		});

		// The savings-card mode hides the CVN2 and validity rows and labels the pay button as a
		// payment confirmation.
		changeUI("储蓄卡");

	}

	/**
	 * 改变UI
	 */
	private void changeUI(String cardMode) {
		// Modes are matched by exact text; a value that matches none of the three branches leaves
		// the UI unchanged.
		if (cardMode.equals("开通")) {
			btn_pay_money.setText("开通并付款");
			ll_cvn2.setVisibility(View.GONE);
			ll_indate.setVisibility(View.GONE);
		} else if (cardMode.equals("信用卡")) {
			top_center_text.setText("银联快捷支付");
			btn_pay_money.setText("确认支付");
		} else if (cardMode.equals("储蓄卡")) {
			top_center_text.setText("银联快捷支付");
			ll_cvn2.setVisibility(View.GONE);
			ll_indate.setVisibility(View.GONE);
			btn_pay_money.setText("确认支付");
		}
	}

	/**
	 * 获取验证码
	 * */
	private void getCardsms() {
		if (chinaPayInfo == null) {
			return;
		}
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		String user_id = PreferenceUtil.getString(this, "userid", null,
				"tuhu_table");
		// Drops the first and last characters of the stored user id, the same way the other
		// requests do.
		user_id = user_id
				.substring(1, ((user_id.length()) - 1) );
		params.put("UserID", user_id);
		params.put("orderId", OrderNO);
		params.put("CardID", chinaPayInfo.getPKID());
		task.setRequest(params, "/payinfo/ChinaPaySmsConsume");
		task.setShowProgress(true);
		task.setShowNetworkError(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				// Only a successful status shows the toast; a failed status shows nothing from
				// this listener.
				if (result != null) {
					boolean status = result.isSuccess();
					if (status) {
						Toast.makeText(PayCardMoneyUi.this, "发送验证码至手机号，请查收", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});
		task.execute();
	}

	/**
	 * 银联支付
	 */
	private void getCardPay() {
		if (chinaPayInfo == null) {
			return;
		}
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		String user_id = PreferenceUtil.getString(this, "userid", null,
				"tuhu_table");
		user_id = user_id
				.substring(1, ((user_id.length()) - 1) );
		params.put("UserID", user_id);
		params.put("orderId", OrderNO);
		params.put("CardID", chinaPayInfo.getPKID());
		// The SMS code is sent exactly as typed, with no check that it is non-empty.
		params.put("smsCode", et_input_identifying.getText().toString());
		task.setRequest(params, "/payinfo/ChinaPayConsume");
		task.setShowProgress(true);
		task.setShowNetworkError(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				if (result != null) {
					boolean status = result.isSuccess();
					if (status) {
						// The navigation is scheduled first and the toast shown at once; the
						// success page opens about 1.5 s later.
						setStarAcivity("0");
						Toast.makeText(context, "银联支付成功", Toast.LENGTH_LONG).show();
					} else {
						// A failed status opens a failure dialog closed by its positive button; a
						// null result shows nothing.
						final DialogBase dialog = new DialogBase(context, R.layout.unionpay_dialog_fail);
						LinearLayout ll_positiveButton = (LinearLayout) dialog.getView().findViewById(
								R.id.ll_positiveButton);
						ll_positiveButton.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.closewindow();
							}
						});
						dialog.show();
					}
				}
			}
		});
		task.execute();
	}

	/**
	 * This is a non-static inner class so it can reach the outer activity's bt_getidentifying.
	 */
	class CardCountDownTimer extends CountDownTimer {

		public CardCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button gets its original label and red background back
			// and becomes clickable again.
			bt_getidentifying.setText("免费获取");
			bt_getidentifying.setTextColor(PayCardMoneyUi.this.getResources()
					.getColor(R.color.white));
			bt_getidentifying
					.setBackgroundResource(R.drawable.bg_identifying_red);
			bt_getidentifying.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			bt_getidentifying.setTextColor(PayCardMoneyUi.this.getResources()
					.getColor(R.color.white));
			bt_getidentifying.setClickable(false);
			// Integer division truncates, so 42500 ms remaining shows 42 seconds.
			bt_getidentifying
					.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

	/***
	 * 选择银行卡弹窗
	 */
	private void actSelectPopup() {

		// Each call builds a fresh popup and shows it at the bottom centre of R.id.main.
		menuWindow = new SelectPopupBase(this, R.layout.unionpay_change_card, R.id.top);
		menuWindow.showAtLocation((View) findViewById(R.id.main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		final TextView tv_guanli = (TextView) menuWindow.getmMenuView().findViewById(R.id.tv_guanli);
		tv_guanli.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
				// Passes the current list to ManageUnCard and finishes; ManageUnCard later reopens
				// this screen with a refetched list.
				Intent intent = new Intent(PayCardMoneyUi.this, ManageUnCard.class);
				intent.putExtra("list", (Serializable) list);
				intent.putExtra("OrderNO", OrderNO);
				intent.putExtra("OrderTypeIndex", OrdertypeIndex!=null?OrdertypeIndex:7);
				startActivity(intent);
				finish();
			}
		});

		CardManageUiAdapter cardManageUiAdapter = new CardManageUiAdapter(PayCardMoneyUi.this);
		// Copying into listall means adding the new-card row leaves list itself unchanged.
		List<ChinaPayInfo> listall = new ArrayList<ChinaPayInfo>();
		if (list != null) {
			listall.addAll(list);
		}
		// An extra last row labelled for paying with a new card, with an empty account number.
		ChinaPayInfo chinapt = new ChinaPayInfo();
		chinapt.setIssInsCode("使用新卡支付");
		chinapt.setAccNo("");
		listall.add(chinapt);
		cardManageUiAdapter.setListcard(listall);
		cardManageUiAdapter.setOrderNO(OrderNO);

        ListView lv_card_item = (ListView) menuWindow.getmMenuView().findViewById(R.id.lv_card_item);
        lv_card_item.setAdapter(cardManageUiAdapter);
        // With more than five rows, for example five saved cards plus the new-card row, the list
        // height is capped at half the screen height.
        if(listall.size()>5){
            ViewGroup.LayoutParams linearParams=lv_card_item.getLayoutParams();
            linearParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.height=ScreenUtil.screenHeight/2;
            lv_card_item.setLayoutParams(linearParams);
        }
	}

	/**
	 * 头部
	 */
	private void initHead() {
		// The header back button simply finishes this screen, unlike ManageUnCard, which refetches
		// the cards first.
		top_left_button
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		top_center_text.setText("银联快捷支付");
	}
	
	/**
	 * 延迟跳转到支付成功页
	 */
	public void setStarAcivity(String Anim_type) {
		// The delay runs on a separate thread so the UI thread stays free to show the toast during
		// the 1.5 s wait.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1500);
					// Skips the navigation if the activity is already finishing, for example when
					// the user left during the wait.
					if (PayCardMoneyUi.this != null && !PayCardMoneyUi.this.isFinishing()) {
						Intent intent = new Intent(PayCardMoneyUi.this, OrderInfoSuccess.class);
						intent.putExtra("OrderNO", OrderNO);
						intent.putExtra("OrderTypeIndex", OrdertypeIndex!=null?OrdertypeIndex:7);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

}
