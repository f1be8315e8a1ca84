/*
 * Runs a payment cashier screen that shows either a web cashier in a WebView or a native cashier
 * fragment, and hands the chosen pay way to a native pay handler. A static goPay starts the
 * screen. initView then reads the extras, starts a 5-second monitoring upload poll and asks
 * UnionPay which device pays are supported. That callback builds loadUrl and, when the "downgrade"
 * preference is on, fetches the pay-way list that can lead to the native cashier; otherwise it
 * loads the web cashier. Pages call back through named bridge actions that doRequest dispatches to
 * WxPay, Alipay, UnionPay and other handlers. Results arrive through onSuccess/onFailure or
 * onActivityResult and end in the abstract onResp.
 */
package com.dortemex.paysdk.pay.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.dortemex.gohttp.request.RequestManager;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.bridge.CallBackFunction;
import com.dortemex.paysdk.bridge.H5CallHelper;
import com.dortemex.paysdk.bridge.WLWebView;
import com.dortemex.paysdk.bridge.WLWebViewClient;
import com.dortemex.paysdk.bus.MessageEvent;
import com.dortemex.paysdk.constants.WLConstants;
import com.dortemex.paysdk.model.ApiResponseModel;
import com.dortemex.paysdk.model.ApiResponseModelV2;
import com.dortemex.paysdk.model.CashierModel;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PayJSApiResModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.model.PayWayModel;
import com.dortemex.paysdk.model.PaymentResponseModel;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.monitor.CashierActions.ActionType;
import com.dortemex.paysdk.monitor.MonitorParams;
import com.dortemex.paysdk.monitor.WLRequestParams;
import com.dortemex.paysdk.net.PayClient;
import com.dortemex.paysdk.net.adapter.H5ResponseRequestAdapter;
import com.dortemex.paysdk.net.http2.ResultCallback;
import com.dortemex.paysdk.pay.Pay;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.alipay.Alipay;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.pay.cmbone.CmbOnePayManagerActivity;
import com.dortemex.paysdk.pay.huabei.HuaBeiPay;
import com.dortemex.paysdk.pay.unionpay.UnionAliMiniPayActivity;
import com.dortemex.paysdk.pay.unionpay.UnionPay;
import com.dortemex.paysdk.pay.wx.WxPay;
import com.dortemex.paysdk.service.pollingservice.DataPollingServiceFactory;
import com.dortemex.paysdk.service.pollingservice.PollingService;
import com.dortemex.paysdk.service.pollingservice.WLPollingService;
import com.dortemex.paysdk.ui.adhesionprogress.DotLoadingView;
import com.dortemex.paysdk.ui.fragment.BanksListDialogFragment;
import com.dortemex.paysdk.ui.fragment.NativeCashierFragment;
import com.dortemex.paysdk.utils.GetConfigs;
import com.dortemex.paysdk.utils.GlobalUtils;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.SharedPreferencesMgr;
import com.dortemex.paysdk.utils.TerminalInfo;
import com.dortemex.paysdk.utils.WLAppData;
import com.dortemex.paysdk.utils.WLDensityUtils;
import com.dortemex.paysdk.utils.WLDeviceInfo;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLStrUtil;
import com.dortemex.paysdk.utils.WLStringSplicing;
import com.dortemex.paysdk.utils.WLTerminalInfoUtil;
import com.dortemex.paysdk.utils.WLToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses implement onResp to receive the final PayType and the start bundle. The class also
 * serves as the PayResponse listener for every pay handler it creates, the click listener for the
 * title bar, the WebView client and the UnionPay support-info callback, so one instance holds all
 * payment state for one cashier visit.
 */
public abstract class H5ResponseActivity extends PayList implements PayResponse, View.OnClickListener, WLWebViewClient, UnionPay.PayInfoCallback {

	/**
	 * Address templates used only when the screen was started without a caller base address
	 * (hasToken false). getLoadUrl fills their terminalInfo, token and lastpay placeholders.
	 * initView picks the pre or test template by PayInit.offlineType, and PayInit.isOnline picks
	 * the online one.
	 */
	private static final String BASEURL_OFFLINE_PRE = "https://wx.paycenter.example/react/cashier/product_test.html#!/page=home&channel=general&terminalInfo=&token=";
	private static final String BASEURL_OFFLINE_TEST = "https://wx.paycenter-test.example/vue/vueTest/pages/home/index?_project=newcashier&token=&terminalInfo=&outBizNo=TestOrder18080901&lastpay=";
	private static final String BASEURL_ONLINE = "https://wx.paycenter.example/react/cashier/#!/page=home&channel=general&terminalInfo=&token=";
	/**
	 * Result pages loaded into the WebView after a payment ends while the web cashier is active.
	 * PayInit.isOnline chooses the online or offline address.
	 */
	private static final String FAILURE_DEFAULT = "https://wx.paycenter.example/react/cashier/#!/page=failed&channel=general";
	private static final String FAILURE_DEFAULT_OFFLINE = "https://wxdev.paycenter-test.example/react/cashier/#!/page=failed&channel=general";
	private static final String SUCCESS_DEFAULT = "https://wx.paycenter.example/react/cashier/#!/page=success&channel=general";
	private static final String SUCCESS_DEFAULT_OFFLINE = "https://wxdev.paycenter-test.example/react/cashier/#!/page=success&channel=general";

	public ImageView back;
	public ImageView close;
	public TextView titleView;
	public TextView seeTheOrderDetails;
	/**
	 * Cashier token, taken from the start extras or else from the base address's token query
	 * parameter. Any later URL the WebView navigates to that carries a non-empty token replaces
	 * it.
	 */
	private String token;
	/**
	 * Address template that getLoadUrl fills. With hasToken false, getLoadUrl sets it from the
	 * built-in constants on each call; otherwise initView reads it from the BURL extra.
	 */
	private String baseUrl;
	/**
	 * Set only by setTitle when a non-blank title is given; onPageFinished and onResume then keep
	 * that title instead of the page's.
	 */
	private boolean hasTitle;


	private String title;
	/**
	 * Refreshed on every onPageFinished from the WebView's history; onResume resets the title only
	 * while it is false.
	 */
	private boolean canGoBack;
	private boolean isH5;
	private Bundle data;

	/**
	 * Built once, lazily, by showAlert and reused for every later message. alertCode holds the
	 * code of the latest message so the single click handler reacts to the current one.
	 */
	private AlertDialog payAlertDialog;
	private TextView tvMessage;
	private String alertCode;

	/**
	 * 测试时用
	 */
	private String BASEURL_OFFLINE = BASEURL_OFFLINE_TEST;

	private PollingService pollingService;
	/**
	 * Static, so it is shared by every instance. The goPay overload that ran last decides for the
	 * next screen whether the caller's base address (true) or a built-in template (false) is used.
	 */
	private static boolean hasToken = false;
	/**
	 * Main-looper handler, created lazily by loadUrl or waitAndJumpToNextPage; onDestroy removes
	 * every callback still queued on it.
	 */
	private Handler handler;

	/**
	 * 分期支付(UMS_INSTALMENT)查询支付状态时使用
	 */
	private String payInstructionId;
	/**
	 * Address the web cashier loads in showH5Cashier. The UnionPay support callbacks set it from
	 * getLoadUrl, and points or instalment payments set it to the server's redirect_url. While it
	 * is blank nothing is loaded.
	 */
	private String loadUrl;


	/**
	 * Extra keys shared by both goPay overloads and initView. TOKEN and SUPPORT are also the
	 * placeholder names that getLoadUrl replaces in the address template.
	 */
	private static final String IS_H5 = "isH5";
	private static final String DATA = "data";
	private static final String BURL = "baseurl";
	private static final String TOKEN = "token";
	private static final String SUPPORT = "terminalInfo";
	private static final String TID = "trackId";
	/**
	 * 地标埋点  开始
	 */

	public static final String OUTBIZNUM = "outbiznum";
	/**
	 * Order number of the current payment. Server responses and bridge messages overwrite it, with
	 * a blank value stored as "", and it is sent with tracking records and pay result info.
	 */
	private String outBizNum;
	/**
	 * Order string of the latest UNION_APP payment, kept so callBackQPL can send it with the
	 * result tracking.
	 */
	private String orderStr;

	/**
	 * Step names the web page sends in thp_h5Monitor. getTimesByStep matches them exactly to pick
	 * which per-step counter to bump.
	 */
	private static final String cashierStartRender = "渲染收银台开始";
	private static final String cashierEndRender = "渲染收银台结束";
	private static final String paymentStart = "点击支付";
	private static final String paymentCompleted = "完成支付";

	/**
	 * 地标埋点  结束
	 */
	private ArrayList<Object> rubbish;

	private DotLoadingView dotLoadingView;
	/**
	 * Read from the "stages" extra (default 0) and passed unchanged to NativeCashierFragment.
	 */
	private int stages = 0;

	private static final long LOADING_FIRST_TIME_OUT = 1000 * 10;


	/**
	 * Reused by getSupportStr, which empties it on each call; it is created with capacity 61 on
	 * first use and dropped in onDestroy.
	 */
	public StringBuilder builder;

	/**
	 * Current pay handler. Before a new handler is created the previous one is cleared, so at most
	 * one handler is live.
	 */
	private Pay pay;

	/**
	 * Reset to 0 before the pay-way list is fetched, then set from the order's promotion money
	 * when the native cashier shows (0 when absent).
	 */
	public long promotionMoney;

	/**
	 * Reset on each native confirmPay; becomes true only for UNION_APP when the payTag JSON list
	 * contains "govSubsidy".
	 */
	private boolean isGovSubsidy;

	private boolean isRequestBanksList;


	/**
	 * Run by the polling service every 5 seconds from initView. While the "open_monitor"
	 * preference (default true) is on, it posts queued monitoring data, and only when
	 * WLRequestParams.data holds entries. Once the switch is off, it ends its own polling.
	 */
	private Runnable uploadService = new Runnable() {
		@Override
		public void run() {
			if (SharedPreferencesMgr.getBoolean("open_monitor", true)) {
				if (WLRequestParams.data != null && WLRequestParams.data.size() > 0) {
					AccountSender.postAccounts();
				}

			} else {
				pollingService.endPolling(uploadService);
			}
		}
	};

	/**
	 * Message for the subsidy download dialog, taken from the UNION_APP exts and reset on each
	 * confirmPay; a null value shows an empty message.
	 */
	private String unInstalledDesc;


	/**
	 * Records, off the main thread on PayInit.executorService, whether the "downgrade" preference
	 * (default false) is on. It reports index 0 of the switchState array when on and index 1 when
	 * off, bumping the shared counter each time.
	 */
	private void checkSwitch() {

		PayInit.executorService.submit(new Runnable() {
			@Override
			public void run() {
				if (SharedPreferencesMgr.getBoolean("downgrade", false)) {
					AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.checkSwithTimes, this,
							PayInit.context.getResources().getString(R.string.checkDowngradeSwitch),
							PayInit.context.getResources().getStringArray(R.array.switchState)[0], null);
				} else {
					AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.checkSwithTimes, this,
							PayInit.context.getResources().getString(R.string.checkDowngradeSwitch),
							PayInit.context.getResources().getStringArray(R.array.switchState)[1], null);

				}


			}
		});

	}

	/**
	 * Calls clear() on every Pay in rubbish, skipping null and non-Pay entries; onDestroy empties
	 * the list afterwards.
	 */
	private void collectRubbish() {
		for (Object rubbi : rubbish) {
			if (rubbi != null) {
				if (rubbi instanceof Pay) {
					((Pay) rubbi).clear();
				}
			}
		}
	}

	private void dimissProgressDialog() {
		hideProgress();
	}


	/**
	 * Records an exit with the finishPay reason. The web cashier uses H5_CORE_TRACKING and the
	 * native cashier uses CORE_TRACKING; both bump the same exitCashier counter.
	 */
	private void finishPay() {
		if (!isNativeCashier) {
			String value = PayInit.context.getResources().getString(R.string.exitCashier);
			AccountSender.recordCoreTracking(ActionType.H5_CORE_TRACKING, ++AccountSender.exitCashier, this,
					value, "", outBizNum,
					getResources().getString(R.string.finishPay));
		} else {
			String value = PayInit.context.getResources().getString(R.string.exitCashier);
			AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.exitCashier, this,
					value, "", outBizNum,
					getResources().getString(R.string.finishPay));
		}
	}

	/**
	 * 获取支付类型之后查询创建支付单的数据
	 */
	private PayModel getCurrentPayWayData(String payWay, List<PayModel> payWayList) {
		// Returns the first model whose pay way equals payWay, compared with TextUtils.equals so
		// two nulls match. A null or empty list, or no match, gives null.
		PayModel payModel = null;
		if (payWayList != null) {
			if (!payWayList.isEmpty()) {
				for (PayModel model : payWayList) {
					if (TextUtils.equals(model.getPayWay(), payWay)) {
						payModel = model;
						break;
					}
				}
			}
		}

		return payModel;
	}


	/**
	 * Without a token start, the template is re-chosen each time from PayInit.isOnline. The device
	 * description passed in lists the platform, supported pay apps from getSupportStr, app and
	 * system versions, the data bundle and whether Alipay is installed.
	 */
	private String getLoadUrl() {
		if (!hasToken) {
			baseUrl = PayInit.isOnline ? BASEURL_ONLINE : BASEURL_OFFLINE;
		}
		String lastPayWay = "lastpay :" + this.lastPayWay;
		WLLog.e("paysdk", lastPayWay);
		// baseUrl 保持模板不变，每次基于模板生成新地址
		String url = WLStrUtil.replaceStringWithReg(baseUrl, SUPPORT, WLTerminalInfoUtil.createTerminalInfo("Android",
				getSupportStr(), PayInit.AppVersion, "7.47.16", WLDeviceInfo.getSystemVersion(), "cApp",
				data, installAlipayApp()));

		// Token and the stored "lastpay" pay way fill the remaining placeholders; with no stored
		// value, lastpay is filled with "".
		url = WLStrUtil.replaceStringWithReg(url, TOKEN, token);
		url = WLStrUtil.replaceStringWithReg(url, "lastpay", SharedPreferencesMgr.getString("lastpay", ""));

		return url;
	}

	/**
	 * 获取收银台支付列表
	 *
	 * @param terminalInfo
	 */
	private void getPayWayList(TerminalInfo terminalInfo) {
		// Cleared first, so a list that ends on the web cashier path leaves no promotion amount
		// from an earlier render.
		promotionMoney = 0;

		PayClient.getInstance().getPayWayList(data, token, SharedPreferencesMgr.getString("lastpay", ""), terminalInfo, new ResultCallback<ApiResponseModel<CashierModel>>() {
			@Override
			public void onSuccess(final ApiResponseModel<CashierModel> response) {
				// The screen can be gone when the list arrives. In that case the outcome is only
				// recorded and nothing is shown.
				if (GlobalUtils.isActivityDestroyed(H5ResponseActivity.this)) {
					String cachier = PayInit.context.getResources().getString(R.string.reqRender);
					AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, H5ResponseActivity.this,
							cachier, getResources().getString(R.string.result_fail) + ":interface is success,but page is destroyed!", null);
					return;
				}
				// Only a successful response with order info and an order amount can lead to the
				// native cashier. Anything else, including an empty pay-way list, loads the web
				// cashier from loadUrl.
				if (response.isSuccess() && response.getRes() != null && response.getRes().getOrderInfo() != null &&
						response.getRes().getOrderInfo().getOrderAmount() != null) {
					List<PayWayModel> payWayModels = response.getRes().getPayWayList();
					if (payWayModels != null && payWayModels.size() > 0) {
						// Stays true only when every non-null pay way code is in
						// WLConstants.SUPPORT_PAY_WAYS. A single code outside that list records
						// the reason and sends the whole cashier to the web page.
						boolean needRenderH5 = true;
						for (PayWayModel payWayModel : payWayModels) {
							if (payWayModel != null && !Arrays.asList(WLConstants.SUPPORT_PAY_WAYS).contains(payWayModel.getCode())) {
								needRenderH5 = false;
								AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, H5ResponseActivity.this,
										PayInit.context.getResources().getString(R.string.reqRender), getResources().getString(R.string.result_scucess) + ":interface is success,but payway list contains at least one h5,only can use h5 cashier",
										response.getRes().getOrderInfo().getOrderNo() != null ? response.getRes().getOrderInfo().getOrderNo() : null);
								break;
							}
						}

						if (needRenderH5) {
							// Marks the native path, so exit and result tracking from here on use
							// CORE_TRACKING.
							isNativeCashier = true;
							// A display of "false" with exactly one pay way skips the cashier UI
							// and pays at once with the full order amount. For example, one WX_APP
							// way with amount 100 yields a single PayModel with payWay WX_APP and
							// payMoney "100", passed straight to getPayment.
							if (TextUtils.equals(response.getRes().getDisplay(), "false") && payWayModels.size() == 1) {
								AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, H5ResponseActivity.this,
										PayInit.context.getResources().getString(R.string.reqRender), getResources().getString(R.string.result_scucess) + ":interface is success,but no need to render cashier!",
										response.getRes().getOrderInfo().getOrderNo() != null ? response.getRes().getOrderInfo().getOrderNo() : null);
								outBizNum = (response == null || response.getRes() == null || response.getRes().getOrderInfo() == null ||
										!WLStrUtil.isNotBlank(response.getRes().getOrderInfo().getOrderNo())) ? "" : response.getRes().getOrderInfo().getOrderNo();
								nativeCashierStartRender();
								// Only the first pay way is copied because the loop breaks; here
								// it is also the only one.
								List<PayModel> models = new ArrayList<PayModel>();
								for (PayWayModel payWayModel : payWayModels) {
									PayModel payModel = new PayModel();
									payModel.setPayWay(payWayModel.getCode());
									payModel.setPayMoney("" + response.getRes().getOrderInfo().getOrderAmount().getAmount());
									models.add(payModel);
									break;
								}
								nativeCashierEndRender(getResources().getString(R.string.result_scucess));
								getPayment(token, response.getRes(), models);
							} else {
								AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, H5ResponseActivity.this,
										PayInit.context.getResources().getString(R.string.reqRender), getResources().getString(R.string.result_scucess) + ":interface is succes,start to render cashier!",
										response.getRes().getOrderInfo().getOrderNo() != null ? response.getRes().getOrderInfo().getOrderNo() : null);
								// Any other display value, or more than one pay way, shows the
								// native fragment so the user picks the pay way.
								showNativeCashier(response.getRes());
							}
						} else {
							showH5Cashier(response.getRes());
						}
					} else {
						showH5Cashier(response.getRes());
					}
				} else {
					showH5Cashier(response.getRes());
				}
			}

			@Override
			public void onFailure(Exception e) {
				// Same destroyed-screen guard as on success. A live screen records the error
				// message and falls back to the web cashier.
				if (GlobalUtils.isActivityDestroyed(H5ResponseActivity.this)) {
					String cachier = PayInit.context.getResources().getString(R.string.reqRender);
					AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, H5ResponseActivity.this,
							cachier, getResources().getString(R.string.result_fail) + ":interface is fail,but page is destroyed!", null);
					return;
				}
				String cachier = PayInit.context.getResources().getString(R.string.reqRender);
				AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, H5ResponseActivity.this,
						cachier, getResources().getString(R.string.result_fail) + ":interface is fail,but interface request fail " + e.getMessage(), null);
				showH5Cashier(null);
			}
		});
	}

	/**
	 * 提交支付
	 *
	 * @param token
	 * @param re
	 * @param payWayModels
	 */
	private void getPayment(String token, CashierModel re, List<PayModel> payWayModels) {

		// The jump address and AB result are captured now but written into data only after the
		// payment is created without a server message.
		final String successUrl = re.getExts() != null ? re.getExts().getJumpUrl() : null;
		final String transform = re.getExts() != null ? re.getExts().getAbCodes() : null;
		MonitorParams params = new MonitorParams();
		params.event_action = "cashier_click";
		params.msg = "点击立即支付";
		params.outBizNo = re.getOrderInfo().getOrderNo();
		params.cashierRequestNo = re.getCashierReqNo();
		// payChannel is the chosen pay ways joined by commas; for example [WX_APP, ALIPAY_APP]
		// gives "WX_APP,ALIPAY_APP".
		StringBuilder builder = new StringBuilder();
		// Read once here; the same value later decides whether an ALIPAY_APP payment may take the
		// mini-pay route.
		boolean aliPayInstall = installAlipayApp();
		if (payWayModels != null && !payWayModels.isEmpty()) {
			for (int i = 0; i < payWayModels.size(); i++) {
				PayModel payModel = payWayModels.get(i);
				if (TextUtils.equals("ALIPAY_APP", payModel.getPayWay())) {
					Map<String, String> exts = payModel.getExts();
					if (payModel.getExts() == null) {
						exts = new HashMap<String, String>();
					}
					exts.put("isInstall", String.valueOf(aliPayInstall));

				}

				builder.append(payWayModels.get(i).getPayWay());
				if (i != payWayModels.size() - 1) {
					builder.append(",");
				}

			}
		}

		params.payChannel = builder.toString();
		AccountSender.track("cashier_event", params);

		// showToast is empty in this class, so a subclass decides what a contract pay shows; it is
		// hidden again when the response arrives.
		if (needShowFreeToast(payWayModels)) {
			showToast(true, 1);
		}


		PayClient.getInstance().getPayment(data, token, re.getSESSIONID(), re.getCashierReqNo(), payWayModels,
				new ResultCallback<ApiResponseModel<PaymentResponseModel>>() {
					@Override
					public void onSuccess(ApiResponseModel<PaymentResponseModel> model) {

						// A response for a destroyed screen is dropped without any alert or
						// callback.
						if (GlobalUtils.isActivityDestroyed(H5ResponseActivity.this)) {
							return;
						}
						showToast(false, -1);
						if (model.isSuccess() && model.getRes() != null) {

							try {
								PaymentResponseModel res = model.getRes();
								if (res != null) {
									// Three return codes get fixed user messages in place of the
									// server's. Any response that ends with a non-blank message
									// shows the alert, resets the native cashier's status and
									// stops, so no pay handler is started.
									if (TextUtils.equals("ORDER_CANCELLED", res.getReturnCode())) {
										res.setReturnMessage("订单已取消，请勿支付。");
									} else if (TextUtils.equals("REPEATED_PAY", res.getReturnCode())) {
										res.setReturnMessage("订单已付款，请勿重复支付。");
									} else if (TextUtils.equals("ORDER_CHANGED", res.getReturnCode())) {
										res.setReturnMessage("订单金额变更，请重新进入收银台。");
									}
								}
								if (res != null && WLStrUtil.isNotBlank(res.getReturnMessage())) {
									showAlert(res.getReturnMessage(), res.getReturnCode());
									resetNativeCashierStatus();
									return;
								}

								//保存支付成功后的跳转地址和AB结果
								if (!TextUtils.isEmpty(successUrl) && data != null) {
									data.putString("paySdk_successJumpUrl", successUrl);
								}

								if (!TextUtils.isEmpty(transform) && data != null) {
									data.putString("paySdk_successJumpUrlABResult", transform);
								}
								// temp is the JSON payload later handed to doRequest. The pay way
								// is also stored as "lastpay", so the next getLoadUrl and
								// getPayWayList send it.
								JSONObject temp = new JSONObject();
								temp.put("payWay", res.getPayWay());
								SharedPreferencesMgr.setString("lastpay", res.getPayWay());
								Map<String, String> extField;

								if (res.getExtField() != null) {
									extField = res.getExtField();
									// A WX_APP contract pay needs no client pay call. After 1.5 s,
									// thp_orderStatus reports success with just the pay way.
									if (TextUtils.equals(res.getPayWay(), "WX_APP") && extField.containsKey("payMode")
											&& TextUtils.equals("contractPay", extField.get("payMode"))) {
										waitAndJumpToNextPage("thp_orderStatus", temp.toString(), null);
										return;
									}
									// params carries the orderString when present, otherwise the
									// whole extField as JSON; thp_pay reads it back as the
									// handler's order data.
									String orderString = extField.get("orderString");
									if (!TextUtils.isEmpty(orderString)) {
										temp.put("params", orderString);
									} else {
										temp.put("params", GsonUtils.toJson(extField));
									}
									String appid = extField.get("appid");
									if (!TextUtils.isEmpty(appid)) {
										temp.put("appid", appid);
									}
								}


								PayModel payModel = getCurrentPayWayData(res.getPayWay(), payWayModels);
								Map<String, String> exts = null;
								if (payModel != null) {
									exts = payModel.getExts();
								}
								// The Alipay mode comes from the client-side PayModel the user
								// chose, not from the server response; it defaults to "".
								String aliPayMode = "";
								if (exts != null && exts.containsKey("aliPayMode") && exts.get("aliPayMode") != null) {
									aliPayMode = exts.get("aliPayMode");
								}
								temp.put("code", model.getCode());
								temp.put("msg", model.getMsg());
								if (model.getRes() != null) {
									temp.put("outbiznum", !WLStrUtil.isNotBlank(model.getRes().getOutBizNo()) ? "" : model.getRes().getOutBizNo());
								}
								// Routing by the created payment's pay way. NOMONEY_PAY,
								// ACCOUNT_CARD and DC_TOKEN go to thp_inform. ALIPAY_APP in JSAPI
								// mode with the app installed goes to thp_miniPay. Points and
								// instalment payments load the returned redirect_url in the
								// WebView. Every other pay way goes to thp_pay.
								if ("NOMONEY_PAY".equals(model.getRes().getPayWay())) {
									doRequest("thp_inform", temp.toString(), null);
								} else if ("ALIPAY_APP".equals(model.getRes().getPayWay())
										&& TextUtils.equals(aliPayMode, "JSAPI") && aliPayInstall) {
									doRequest("thp_miniPay", String.valueOf(temp), null);
								} else if ("RONGSHU_POINTS".equals(model.getRes().getPayWay())
										|| "UMS_INSTALMENT".equals(model.getRes().getPayWay())) {
									isHuaJFen = true;
									String redirect_url = model.getRes().getExtField().get("redirect_url");
									loadUrl = redirect_url;
									// The instruction id is kept only for UMS_INSTALMENT, so
									// queryUnionPayStatus can ask the server after the instalment
									// page reports back.
									if ("UMS_INSTALMENT".equals(model.getRes().getPayWay())) {
										payInstructionId = model.getRes().getPayInstructionId();
									}
									showH5Cashier(null);
								} else if ("ACCOUNT_CARD".equals(model.getRes().getPayWay())) {
									doRequest("thp_inform", temp.toString(), null);
								} else if ("DC_TOKEN".equals(model.getRes().getPayWay())) {
									doRequest("thp_inform", temp.toString(), null);
								} else {
									doRequest("thp_pay", temp.toString(), null);
								}
							} catch (Exception e) {
								e.printStackTrace();
								showToast(false, -1);
								resetNativeCashierStatus();
								showAlert("支付异常，请返回重试或联系客服人员", null);
							}
						} else {
							// An unsuccessful response or a missing result gets the same generic
							// alert and reset.
							showToast(false, -1);
							resetNativeCashierStatus();
							showAlert("支付异常，请返回重试或联系客服人员", null);
						}
					}


					@Override
					public void onFailure(Exception e) {

						if (GlobalUtils.isActivityDestroyed(H5ResponseActivity.this)) {
							return;
						}
						e.printStackTrace();
						showToast(false, -1);
						resetNativeCashierStatus();
						showAlert("支付异常，请返回重试或联系客服人员", null);
					}
				});
	}

	/**
	 * Lists the pay apps this device can use, joined by commas. Installed-app checks gate wechat
	 * and alipay, while bestpay, unionpay and alipayH5 depend only on the PayInit switches. For
	 * example, with only supportYiPay and supportUnPay on, the builder holds "bestpay,unionpay,"
	 * and the trailing comma is cut to give "bestpay,unionpay".
	 */
	private String getSupportStr() {
		if (builder != null) {
			builder.delete(0, builder.length());
		} else {
			builder = new StringBuilder(61);
		}

		// Channel type 1 never lists wechat; the remaining entries and their order are the same as
		// in the other branch.
		if (PayInit.channelType == 1) {
			if (PayInit.supportAliPay && Alipay.checkAliPayInstalled()) {
				builder.append("alipay");
				builder.append(",");//逗号
			}

			if (PayInit.supportYiPay) {
				builder.append("bestpay");
				builder.append(",");//逗号
			}

			if (PayInit.supportUnPay) {
				builder.append("unionpay");
				builder.append(",");//逗号
			}

			if (PayInit.supportAliPay) {
				builder.append("alipayH5");
				builder.append(",");//逗号
			}

			// lastIndexOf is greater than 0 whenever any entry was added, so the trailing comma is
			// trimmed; with no entries the empty string is returned.
			if (builder.lastIndexOf(",") > 0) {
				return builder.substring(0, builder.lastIndexOf(","));
			}
			return builder.toString();
		} else {

			if (PayInit.supportWxPay && WxPay.isWXAppInstalledAndSupported()) {
				builder.append("wechat");
				builder.append(",");//逗号
			}

			if (PayInit.supportAliPay && Alipay.checkAliPayInstalled()) {
				builder.append("alipay");
				builder.append(",");//逗号
			}

			if (PayInit.supportYiPay) {
				builder.append("bestpay");
				builder.append(",");//逗号
			}

			if (PayInit.supportUnPay) {
				builder.append("unionpay");
				builder.append(",");//逗号
			}

			if (PayInit.supportAliPay) {
				builder.append("alipayH5");
				builder.append(",");//逗号
			}

			if (builder.lastIndexOf(",") > 0) {
				return builder.substring(0, builder.lastIndexOf(","));
			}
			return builder.toString();
		}
	}

	/**
	 * Bumps and returns the shared counter for one monitor step name, which becomes that step's
	 * sequence number in the tracking record. A name outside the four steps bumps nothing and
	 * returns 0.
	 */
	private int getTimesByStep(String name, String outBizNo) {
		switch (name) {
			case cashierStartRender:
				AccountSender.renderTimesH5Start++;
				return AccountSender.renderTimesH5Start;
			case cashierEndRender:
				AccountSender.renderTimesH5End++;
				return AccountSender.renderTimesH5End;
			case paymentStart:
				AccountSender.payTimesH5Start++;
				return AccountSender.payTimesH5Start;
			case paymentCompleted:
				AccountSender.payTimesH5End++;
				return AccountSender.payTimesH5End;
			default:
				return 0;
		}


	}

	/**
	 * Maps a device pay name to the type code passed to UnionPay.pay; onSuccess(String, String,
	 * int, Bundle) maps the same codes back to names. Any other name gives "".
	 */
	private String getTypeCodeByName(String name) {
		String code = "";
		switch (name) {
			case "SAMSUNGPAY":
				code = "02";
				break;
			case "HUAWEIPAY":
				code = "04";
				break;
			case "MEIZUPAI":
				code = "27";
				break;
			case "LEPAY":
				code = "30";
				break;
			case "ZTEPAY":
				code = "21";
				break;
			case "MIPAY":
				code = "25";
				break;
			case "VIVOPAY":
				code = "33";
				break;
			case "SMARTISANPAY":
				code = "32";
				break;

		}
		return code;
	}

	/**
	 * 启动收银台
	 *
	 * @param context activity
	 */
	public static void goPay(Activity context, String token, boolean isH5, Bundle data) {
		// A null activity starts nothing. Setting hasToken to false makes initView ignore any BURL
		// and makes getLoadUrl use a built-in template. The token is added only when non-blank,
		// and the intent is resolved by the PayInit.sdkId action rather than by class.
		if (context != null) {
			// The cashier's settings (server downgrade to the native cashier, time-out, monitoring),
			// cached for the page; nothing else asks for them. Asked here, after the environment is
			// chosen, as PAYSDKURLConstants fixes its hosts when first touched.
			GetConfigs.getConfigs();
			hasToken = false;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (data != null) {
				bundle.putBundle(DATA, data);
			}
			if (WLStrUtil.isNotBlank(token)) {
				bundle.putString(TOKEN, token);
			}
			bundle.putBoolean(IS_H5, isH5);
			intent.putExtras(bundle);
			intent.setAction(PayInit.sdkId);
			context.startActivity(intent);
		}
	}

	/**
	 * View.post queues the change onto the UI thread, so network and pay callbacks may call this
	 * from any thread.
	 */
	private void hideProgress() {
		dotLoadingView.post(new Runnable() {
			@Override
			public void run() {
				dotLoadingView.setVisibility(View.GONE);
			}
		});
	}


	private boolean installAlipayApp() {
		return GlobalUtils.checkAliPayInstalled();
	}

	/**
	 * Posting with zero delay to the main looper runs the load on the UI thread whatever the
	 * calling thread is. A visible fragment in R.id.content, the native cashier, is hidden first
	 * so the page shows. The address goes through the analytics hook and then to the WebView.
	 */
	private void loadUrl(final WLWebView webView, final String url) {
		WLLog.e("paysdk", url);
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				FragmentManager fragmentManager = getSupportFragmentManager();
				Fragment fragment = fragmentManager.findFragmentById(R.id.content);
				if (fragment != null && fragment.isVisible()) {
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.hide(fragment);
					fragmentTransaction.commitAllowingStateLoss();
				}
				if (webView != null) {
					JSHookAop.loadUrl(webView, url);
					webView.loadUrl(url);

				}
			}
		}, 0);
	}

	/**
	 * Records completion, including whether the final pay way equals lastPayWay. equals is called
	 * on lastPayWay, so it must be non-null here.
	 */
	private void nativeCashierCompletePay(PayResultInfo payResultInfo) {
		if (payResultInfo != null) {
			AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.finishPay, this,
					PayInit.context.getResources().getString(R.string.finishPay),
					"", "" + payResultInfo.getOrderId(), lastPayWay, lastPayWay.equals(payResultInfo.getPayWay()),
					payResultInfo.getPayWay());
		}
	}
	/**
	 * Records the pay-button press along with whether the chosen way matches lastPayWay; skipped
	 * for a null response or a blank pay way.
	 */
	private void nativeCashierImmediatePay(String payWay, CashierModel response) {
		if (response != null && WLStrUtil.isNotBlank(payWay)) {
			AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.immediatePay, this,
					PayInit.context.getResources().getString(R.string.immediatePay),
					"", "" + response.getOrderInfo().getOrderNo(), lastPayWay, lastPayWay.equals(payWay), payWay);
		}
	}

	/**
	 * 本地没有上次支付方式时，以当前支付方式作为上次支付方式记录
	 */
	private void nativeCashierImmediatePay(String payWay, CashierModel response, boolean noLastPay) {
		// With noLastPay true, the current pay way is reported as the last one and as matching it,
		// since there is nothing stored to compare with.
		if (response != null && WLStrUtil.isNotBlank(payWay)) {
			AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.immediatePay, this,
					PayInit.context.getResources().getString(R.string.immediatePay),
					"", "" + response.getOrderInfo().getOrderNo(), !noLastPay ? lastPayWay : payWay,
					!noLastPay ? lastPayWay.equals(payWay) : true, payWay);
		}
	}

	/**
	 * True when any chosen model's exts has payMode "contractPay"; a null or empty list gives
	 * false.
	 */
	private boolean needShowFreeToast(List<PayModel> payWayModels) {
		boolean result = false;
		if (payWayModels != null) {
			if (!payWayModels.isEmpty()) {
				for (PayModel model : payWayModels) {
					if (model.getExts() != null && model.getExts().containsKey("payMode")
							&& TextUtils.equals("contractPay", model.getExts().get("payMode"))) {
						result = true;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Render milestones for the native cashier. outBizNum should be set first because both record
	 * it as text, where a null appears as "null".
	 */
	public void nativeCashierStartRender() {
		AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.renderCashierStart, this,
				PayInit.context.getResources().getString(R.string.startRender),
				"", "" + outBizNum);

	}

	public void nativeCashierEndRender(String result) {
		AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.renderCashierEnd, this,
				PayInit.context.getResources().getString(R.string.endRender), result,
				"" + outBizNum);

	}

	/**
	 * 解析json
	 */

	private SparseArray<String>[] parseData(JSONObject jsonObject) throws JSONException {
		// A missing "step" array throws JSONException up to doRequest. Each step becomes a
		// SparseArray holding name at key 0, time at 1 and result at 2, with missing fields read
		// as "".
		JSONArray array = jsonObject.getJSONArray("step");
		if (array != null) {
			SparseArray<String>[] array1 = new SparseArray[array.length()];
			for (int i = 0; i < array.length(); i++) {
				SparseArray<String> data = new SparseArray<>();
				String name = array.optJSONObject(i).optString("name");
				String time = array.optJSONObject(i).optString("time");
				String result = array.optJSONObject(i).optString("result");
				data.append(0, name);
				data.append(1, time);
				data.append(2, result);
				array1[i] = data;

			}
			return array1;
		} else {
			return null;

		}
	}

	private void queryUnionPayStatus(String payWay, String token) {
		// Only instalment payments are queried; any other pay way returns without reporting.
		if (!TextUtils.equals(payWay, "UMS_INSTALMENT")) {
			return;
		}
		// currentPayType is renamed first, so the onResp that follows reports UMS_INSTALMENT
		// whatever was paid before; it must be non-null.
		currentPayType.name = payWay;
		PayClient.getInstance().queryPayStatus(token, payInstructionId, new ResultCallback<ApiResponseModelV2<PaymentResponseModel>>() {
			@Override
			public void onSuccess(ApiResponseModelV2<PaymentResponseModel> model) {

				if (GlobalUtils.isActivityDestroyed(H5ResponseActivity.this)) {
					return;
				}
				// The instruction id is cleared before reporting, so each id is queried only once.
				clearData();
				if (model.isSuccess() && model.getData() != null) {
					// Only SUCCESS counts as paid. PROCESSING, FAIL and any other status give -1,
					// as do an unsuccessful response and a request failure.
					switch (model.getData().getPaymentStatus()) {
						case "SUCCESS"://支付成功
							currentPayType.code = 1;
							break;
						case "PROCESSING"://处理中
						case "FAIL"://支付失败
						default:
							currentPayType.code = -1;
							break;
					}
				} else {
					currentPayType.code = -1;
				}
				onResp(currentPayType, data);
			}

			@Override
			public void onFailure(Exception e) {
				if (GlobalUtils.isActivityDestroyed(H5ResponseActivity.this)) {
					return;
				}
				e.printStackTrace();
				clearData();
				currentPayType.code = -1;
				onResp(currentPayType, data);
			}
		});
	}

	private void clearData() {
		payInstructionId = null;
	}

	/**
	 * Resets the fragment only while it is added and visible; before the native cashier exists, or
	 * while the web cashier covers it, nothing happens.
	 */
	private void resetNativeCashierStatus() {
		if (nativeCashierFragment != null && nativeCashierFragment.isAdded()
				&& nativeCashierFragment.isVisible()) {
			nativeCashierFragment.resetStatus();
		}
	}

	private void showAlert(String message, final String code) {
		// The dialog and its click handler are built once; later calls only swap the text and
		// alertCode.
		if (payAlertDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_alert_dialog, null);
			payAlertDialog = new AlertDialog.Builder(this, R.style.PayAlertDialog)
					.setView(view).create();
			payAlertDialog.setCanceledOnTouchOutside(false);
			tvMessage = view.findViewById(R.id.tv_message);
			TextView tvGotit = view.findViewById(R.id.tv_got_it);
			tvGotit.getPaint().setFakeBoldText(true);
			tvGotit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For a cancelled, already-paid or changed order the button also opens the
					// order details. Every press posts an "updateUI" event before dismissing.
					if (TextUtils.equals("ORDER_CANCELLED", alertCode) || TextUtils.equals("REPEATED_PAY", alertCode)
							|| TextUtils.equals("ORDER_CHANGED", alertCode)) {
						seeTheOrderDetails(v, data);
					}
					EventBus.getDefault().post(new MessageEvent(0, "updateUI"));
					payAlertDialog.dismiss();

				}
			});
		}
		alertCode = code;
		tvMessage.setText(message);
		// A message arriving while the dialog is already up only changes its text. Window size
		// (270 dp wide) and dimming are set after show, once the window exists.
		if (!payAlertDialog.isShowing()) {
			payAlertDialog.show();
			Window window = payAlertDialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setLayout(WLDensityUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
				window.setDimAmount(0.65f);
			}
		}
	}

	/**
	 * Shows the bank list for a DC_TOKEN payment. Confirming records the press, stores DC_TOKEN as
	 * "lastpay" and creates the payment only when at least one model is returned.
	 */
	private void showDCBanksListDialogFragment(final CashierModel response, PayModel payModel) {
		BanksListDialogFragment dcBanksListDialogFragment = BanksListDialogFragment.newInstance(response, payModel);
		dcBanksListDialogFragment.setBanksListListener(new BanksListDialogFragment.BanksListDialogListener() {
			@Override
			public void confirmPay(List<PayModel> payWayModels) {
				if (WLStrUtil.isNotBlank(SharedPreferencesMgr.getString("lastpay", ""))) {
					nativeCashierImmediatePay("DC_TOKEN", response);
				} else {
					nativeCashierImmediatePay("DC_TOKEN", response, true);
				}
				SharedPreferencesMgr.setString("lastpay", "DC_TOKEN");
				if (payWayModels != null && payWayModels.size() > 0)
					getPayment(token, response, payWayModels);
			}
		});
		dcBanksListDialogFragment.show(getSupportFragmentManager());
	}

	private void showH5Cashier(CashierModel cashier) {
		// The WebView is shown and loaded only when loadUrl is non-blank; otherwise nothing
		// changes and the loading dots stay visible.
		if (WLStrUtil.isNotBlank(loadUrl)) {
			webView.setVisibility(View.VISIBLE);
			loadUrl(webView, loadUrl);
		}
	}

	private NativeCashierFragment nativeCashierFragment;

	/**
	 * 显示原生支付收银台
	 *
	 * @param response
	 */
	private void showNativeCashier(final CashierModel response) {
		// outBizNum is set before the render-start record so that record carries the order number,
		// or "" when there is none.
		outBizNum = (response == null || response.getOrderInfo() == null ||
				!WLStrUtil.isNotBlank(response.getOrderInfo().getOrderNo())) ? "" : response.getOrderInfo().getOrderNo();
		nativeCashierStartRender();
		// The native cashier needs a session id, a cashier request number, order info and a
		// non-empty pay-way list; anything less falls back to the web cashier and records a render
		// failure.
		if (response != null && !TextUtils.isEmpty(response.getSESSIONID()) && !TextUtils.isEmpty(response.getCashierReqNo()) && response.getOrderInfo() != null &&
				(response.getOrderInfo().getOrderAmount() != null || response.getPayWayList() != null) && response.getPayWayList().size() != 0) {
			promotionMoney = response.getOrderInfo().getPromotionMoney() != null ? response.getOrderInfo().getPromotionMoney().getAmount() : 0;
			MonitorParams params = new MonitorParams();
			params.event_action = "cashier_render";
			params.msg = "收银台渲染成功";
			params.outBizNo = response.getOrderInfo().getOrderNo();
			outBizNum = params.outBizNo;
			params.cashierRequestNo = response.getCashierReqNo();
			AccountSender.track("cashier_event", params);
			// The fragment gets the whole response, the stages value and the token; its listener
			// below decides what each press does.
			nativeCashierFragment = NativeCashierFragment.newInstance(response, stages, token);
			nativeCashierFragment.setNativeCashierListener(new NativeCashierFragment.NativeCashierListener() {
				@Override
				public void confirmPay(final List<PayModel> payWayModels, String payWay) {
					// A blank stored "lastpay" means a first payment, so the tracking call treats
					// the chosen way as the last one.
					if (WLStrUtil.isNotBlank(SharedPreferencesMgr.getString("lastpay", ""))) {
						nativeCashierImmediatePay(payWay, response);
					} else {
						nativeCashierImmediatePay(payWay, response, true);
					}
					isGovSubsidy = false;
					unInstalledDesc = null;
					// The chosen way is stored as "lastpay" before the payment is created, so it
					// stays stored even when the request fails.
					SharedPreferencesMgr.setString("lastpay", payWay);
					if (payWayModels != null && !payWayModels.isEmpty()) {
						final PayModel chinaPayWapPayModel = getCurrentPayWayData(payWay, payWayModels);
						Map<String, String> exts = null;
						if (chinaPayWapPayModel != null) {
							exts = chinaPayWapPayModel.getExts();
						}

						String payMode = "", jsApi = "";
						if (exts != null) {
							payMode = exts.containsKey("wxPayMode") ? exts.get("wxPayMode") : "";
							jsApi = exts.containsKey("wxJSAPIRoute") ? exts.get("wxJSAPIRoute") : "";
						}
						//微信 && JSAPI
						if (TextUtils.equals(payWay, "WX_APP") && TextUtils.equals(payMode, "JSAPI") && !TextUtils.isEmpty(jsApi)) {
							JSONObject temp = new JSONObject();
							try {
								temp.put("payWay", payWay);
								temp.put("outbiznum", outBizNum);
								temp.put("wxPayMode", payMode);
								temp.put("wxJSAPIRoute", jsApi);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							doRequest("thp_miniPay", String.valueOf(temp), null);
						} else if (TextUtils.equals(payWay, "UNION_APP")) {
							if (exts != null) {
								if (exts.containsKey("payTag") && exts.get("payTag") != null) {
									List<String> tagList = GsonUtils.jsonToList(exts.get("payTag"), String.class);
									isGovSubsidy = tagList != null && tagList.contains("govSubsidy");
								}

								if (exts.containsKey("unInstalledDesc") && exts.get("unInstalledDesc") != null) {
									unInstalledDesc = exts.get("unInstalledDesc");
								}
							}
							if (isGovSubsidy && !GlobalUtils.isPkgInstalled(getPackageManager(), "com.unionpay")) {
								THDesignAlertDialog.Builder dialogBuilder = new THDesignAlertDialog.Builder(H5ResponseActivity.this);
								dialogBuilder.message = !TextUtils.isEmpty(unInstalledDesc) ? unInstalledDesc : "";
								dialogBuilder.messageGravity = Gravity.CENTER;
								dialogBuilder.negativeButtonText = "立即支付";
								dialogBuilder.negativeButtonListener = new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										getPayment(token, response, payWayModels);
									}
								};
								THDesignAlertDialog dialog = dialogBuilder
										.setPositiveButton("去下载", new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(DialogInterface dialog) {
												GlobalUtils.openThirdApp(H5ResponseActivity.this, "https://youhui.95516.com/hybrid_v4/html/help/download.html");
											}
										}, true)
										.create();
								// Touches outside and the back key are both swallowed, so the
								// dialog closes only through its two buttons.
								dialog.setCanceledOnTouchOutside(false);
								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
										if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
											return true;
										}
										return false;
									}
								});
								dialog.show();
							} else {
								getPayment(token, response, payWayModels);
							}
						} else {
							getPayment(token, response, payWayModels);
						}
					}
				}

				@Override
				public void showMessageAlert(String message, String code) {
					if (!TextUtils.isEmpty(message)) {
						showAlert(message, code);
					}
				}

				@Override
				public void getBanksListInfo(List<PayModel> payModels) {
					// Shows the bank list only when the first model has at least one DC channel;
					// any other input is ignored.
					if (response == null || payModels == null || payModels.get(0) == null || payModels.get(0).getDcChannels() == null || !(payModels.get(0).getDcChannels().size() > 0)) {
						return;
					}
					showDCBanksListDialogFragment(response, payModels.get(0));
				}

				@Override
				public void getHuaBeiInfo(List<PayModel> response) {

				}
			});
			// commitAllowingStateLoss lets the add go through even if the activity state is
			// already saved; the loading dots are hidden once the fragment is added.
			getSupportFragmentManager().beginTransaction().add(R.id.content, nativeCashierFragment)
					.show(nativeCashierFragment).commitAllowingStateLoss();
			hideProgress();
		} else {
			showH5Cashier(null);
			nativeCashierEndRender(getResources().getString(R.string.result_fail) + ":data is null:");
		}
	}

	private void showProgress(String message) {
		// The message is not shown; this only makes the loading dots visible on the UI thread.
		dotLoadingView.post(new Runnable() {
			@Override
			public void run() {
				dotLoadingView.setVisibility(View.VISIBLE);
			}
		});
	}

	private void showProgressDialog(String message) {
		// A blank message shows the loading dots; any text is shown instead as a centred toast and
		// the dots stay as they are.
		if (!WLStrUtil.isNotBlank(message)) {
			showProgress(message);
		} else {
			WLToastUtil.showInCenter(this, message);
		}
	}

	private void waitAndJumpToNextPage(final String action, final String param, final CallBackFunction callBackFunction) {
		// Hides the WebView and the dots, then runs the action through doRequest on the main
		// looper after 1500 ms; onDestroy drops it if the screen closes first.
		webView.setVisibility(View.GONE);
		hideProgress();
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				doRequest(action, param, null);
			}
		}, 1500);
	}

	private void waitAndQueryUnionPay(final String token) {
		// Sleeps 1 s on a new plain thread and then starts the status query from that thread; the
		// result arrives through the query's callback.
		webView.setVisibility(View.GONE);
		showProgress("");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					queryUnionPayStatus("UMS_INSTALMENT", token);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 回调
	 **/
	public void callBackQPL(int requestCode, int resultCode, Intent data) {
		// Handles a pay result carried in the "pay_result" extra. success, fail and cancel, in any
		// letter case, give codes 1, -1 and -2. Any other value does nothing, and any exception,
		// such as missing extras, is swallowed.
		if (data == null) {
			return;
		}

		try {
			String payType = data.getExtras().getString("pay_result");
			if (payType.equalsIgnoreCase("success")) {
				AccountSender.postInvokePay(orderStr, "成功交易", currentPayType.name, payType);
				currentPayType.code = 1;
				PayResultInfo payResultInfo = new PayResultInfo("success", getResources().getString(R.string.result_scucess), "unionpay", outBizNum);
				onSuccess(currentPayType, isH5, payResultInfo);
			} else if (payType.equalsIgnoreCase("fail")) {
				AccountSender.postInvokePay(orderStr, "失败交易", currentPayType.name, payType);
				currentPayType.code = -1;
				PayResultInfo payResultInfo = new PayResultInfo("fail", getResources().getString(R.string.result_fail), "fail", outBizNum);
				onFailure(currentPayType, isH5, payResultInfo);
			} else if (payType.equalsIgnoreCase("cancel")) {
				AccountSender.postInvokePay(orderStr, "取消交易", currentPayType.name, payType);
				currentPayType.code = -2;
				PayResultInfo payResultInfo = new PayResultInfo("cancel", "cancel", "cancel", outBizNum);
				onFailure(currentPayType, isH5, payResultInfo);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Dispatches every bridge action the page sends, then always passes it on to the parent class.
	 * With PayInit.canRun off or null data it only delegates. Bad JSON is printed and the action
	 * is still passed on.
	 */
	@Override
	public H5CallHelper.Result doRequest(String action, String data, CallBackFunction callBackFunction) {
		if (!PayInit.canRun) {
			return super.doRequest(action, data, callBackFunction);
		}
		if (data == null) {
			return super.doRequest(action, data, callBackFunction);
		}
		try {
			JSONObject jsonObject = new JSONObject(data);
			if ("thp_h5Monitor".equals(action)) {
				addMonitorData(jsonObject, action);
			} else if ("thp_orderDetail".equals(action)) {
				// seeTheOrderDetails is empty here, so what this action shows depends on the
				// subclass.
				seeTheOrderDetails(null, this.data);
			} else if ("thp_orderStatus".equals(action)) {
				// Reports success for the given pay way without checking anything;
				// waitAndJumpToNextPage uses it for contract pays.
				String payWay = jsonObject.optString("payWay");
				String outBizNoStr = jsonObject.optString("outbiznum");
				outBizNum = !WLStrUtil.isNotBlank(outBizNoStr) ? "" : outBizNoStr;
				PayType type = new PayType(payWay);
				type.code = 1;
				type.payMode = 1;
				PayResultInfo payResultInfo = new PayResultInfo(type.code + "", getResources().getString(R.string.result_scucess), payWay, outBizNum);
				onSuccess(type, isH5, payResultInfo);
			} else if ("thp_loading".equals(action)) {
				// Code 0 shows the loading state for msg; code 1 shows it and then hides the dots,
				// so a non-blank msg still appears as a toast.
				int code = jsonObject.optInt("code");
				String msg = jsonObject.optString("msg");
				if (code == 0) {//显示h5的loading
					showProgressDialog(msg);
				} else if (code == 1) {
					showProgressDialog(msg);
					dimissProgressDialog();
				}
			} else if ("thp_pay".equals(action)) {
				// Starts the native handler for payWay with params as its order data; the call is
				// recorded first. An empty payWay matches no case.
				dimissProgressDialog();
				String payWay = jsonObject.optString("payWay");
				String param = jsonObject.optString("params");
				String outBizNoStr = jsonObject.optString("outbiznum");
				outBizNum = !WLStrUtil.isNotBlank(outBizNoStr) ? "" : outBizNoStr;
				AccountSender.postJsInvokeNative(data, "thp_pay", payWay);//调用
				if (payWay != null && param != null) {
					WLLog.e("paysdk", payWay + " orderStr received");
					switch (payWay) {
						case "WX_APP":
							isUnionPayBack = false;
							// params holds the WeChat pay request fields, each copied into the
							// PayReq field of the same role.
							currentPayType = new PayType("WX_APP");
							JSONObject obj = new JSONObject(param);
							PayReq payReq = new PayReq();
							payReq.packageValue = obj.optString("package");
							payReq.appId = obj.optString("appid");
							payReq.sign = obj.optString("sign");
							payReq.partnerId = obj.optString("partnerid");
							payReq.prepayId = obj.optString("prepayid");
							payReq.nonceStr = obj.optString("noncestr");
							payReq.timeStamp = obj.optString("timestamp");
							PayInfo weixInfo = new PayInfo(payReq);
							weixInfo.outBizNum = outBizNum;
							if (pay != null) {
								pay.clear();
							}
							pay = new WxPay(this);
							pay.pay(this, weixInfo, isH5);
							break;
						case "ALIPAY_HUABEI":
							isUnionPayBack = false;
							currentPayType = new PayType("ALIPAY_HUABEI");
							PayInfo boposData = new PayInfo(param);
							boposData.outBizNum = outBizNum;
							if (pay != null) {
								pay.clear();
							}
							pay = new HuaBeiPay(this);
							pay.pay(this, boposData, isH5);
							break;
						case "ALIPAY_APP":
						case "ALIPAY_APP_SHEBEI":
							isUnionPayBack = false;
							currentPayType = new PayType(payWay);
							PayInfo alipayData = new PayInfo(param);
							alipayData.outBizNum = outBizNum;
							if (pay != null) {
								pay.clear();
							}
							pay = new Alipay(currentPayType,this);
							pay.pay(this, alipayData, isH5);
							break;
						case "UNION_APP":
							// orderStr is kept for callBackQPL. Unlike the other cases, the
							// outBizNum is not put on this info.
							orderStr = param;
							isUnionPayBack = false;
							currentPayType = new PayType("UNION_APP");
							PayInfo unionData = new PayInfo(param);
							if (pay != null) {
								pay.clear();
							}
							pay = new UnionPay(currentPayType);
							pay.pay(this, unionData, isH5);
							break;
						// No native handler is used: the redirect page loads in the WebView, and
						// the instruction id is kept for the later status query.
						case "UMS_INSTALMENT":
							isUnionPayBack = false;
							currentPayType = new PayType("UMS_INSTALMENT");
							String redirect_url = jsonObject.optString("redirect_url");
							payInstructionId = jsonObject.optString("payInstructionId");
							loadUrl(webView, redirect_url);
							break;
						case "CMB_ONE_NET":
							currentPayType = new PayType(payWay);

							if (pay != null) {
								pay.clear();
							}
							// This activity registers on EventBus before launching, then expects a
							// JSON result in onActivityResult under code 1031.
							final EventBus eventBus = EventBus.getDefault();
							if (!eventBus.isRegistered(this)) {
								eventBus.register(this);
							}
							String appId = jsonObject.optString("appid");
							Intent intent = new Intent(this, CmbOnePayManagerActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("enterType", "orderConfirm");
							bundle.putString("appId", appId);
							bundle.putString("orderStr", param);
							bundle.putString("outBizNum", outBizNum);
							bundle.putBoolean(IS_H5, isH5);
							intent.putExtras(bundle);
							startActivityForResult(intent, 1031);
							break;
						// Device pays all go through UnionPay, told which one by the code from
						// getTypeCodeByName.
						case "MIPAY":
						case "VIVOPAY":
						case "ZTEPAY":
						case "LEPAY":
						case "HUAWEIPAY":
						case "MEIZUPAI":
						case "SAMSUNGPAY":
						case "SMARTISANPAY":
							isUnionPayBack = false;
							currentPayType = new PayType(payWay);
							PayInfo info = new PayInfo(param);
							info.outBizNum = outBizNum;
							if (pay != null) {
								pay.clear();
							}
							pay = new UnionPay(currentPayType);
							pay.pay(this, info, getTypeCodeByName(payWay), isH5);
							break;
					}
					// Whatever pay holds after the switch is queued for clearing in onDestroy.
					if (rubbish != null) {
						rubbish.add(pay);
					}
				}

			} else if ("thp_inform".equals(action)) {
				// Accepts two result shapes, both of which may appear in one message. payWay with
				// code gives success only for "SUCCESS" and -1 otherwise. payway with result gives
				// success for "0", code 2 for "2" and -1 for anything else.
				isUnionPayBack = false;
				dimissProgressDialog();
				String payway = jsonObject.optString("payway");
				String result = jsonObject.optString("result");
				String payType = jsonObject.optString("payWay");
				String code = jsonObject.optString("code");
				String outBizNoStr = jsonObject.optString("outbiznum");
				if (!WLStrUtil.isNotBlank(outBizNoStr)) {
					outBizNoStr = "";
				}
				if (WLStrUtil.isNotBlank(payType) && WLStrUtil.isNotBlank(code)) {
					AccountSender.postJsInvokeNative(data, "thp_inform", payType);//调用
					if (code.equals("SUCCESS")) {
						PayType type = new PayType(payType);
						type.code = 1;
						PayResultInfo payResultInfo = new PayResultInfo(type.code + "", getResources().getString(R.string.result_scucess), payType, outBizNoStr);
						onSuccess(type, isH5, payResultInfo);
					} else {
						PayType type = new PayType(payType);
						type.code = -1;
						PayResultInfo payResultInfo = new PayResultInfo(type.code + "", getResources().getString(R.string.result_fail), payType, outBizNoStr);
						onFailure(type, isH5, payResultInfo);
					}
				}
				if (WLStrUtil.isNotBlank(payway) && WLStrUtil.isNotBlank(result)) {
					AccountSender.postJsInvokeNative(data, "thp_inform", payway);//调用
					if (result.equals("0")) {
						PayType type = new PayType(payway);
						type.code = 1;
						PayResultInfo payResultInfo = new PayResultInfo(type.code + "", getResources().getString(R.string.result_scucess), payway, outBizNoStr);
						onSuccess(type, isH5, payResultInfo);
					} else if (result.equals("2")) {
						PayType type = new PayType(payway);
						type.code = 2;
						PayResultInfo payResultInfo = new PayResultInfo(type.code + "", getResources().getString(R.string.result_fail), payway, outBizNoStr);
						onFailure(type, isH5, payResultInfo);
					} else {
						PayType type = new PayType(payway);
						type.code = -1;
						PayResultInfo payResultInfo = new PayResultInfo(type.code + "", getResources().getString(R.string.result_fail), payway, outBizNoStr);
						onFailure(type, isH5, payResultInfo);
					}
				}
			} else if ("thp_miniPay".equals(action)) {
				// params carries the order string for the mini-pay screen, with appPayRequest as
				// the fallback; the screen reports back under code 1041.
				String payWay = jsonObject.optString("payWay");
				String outBizNo = jsonObject.optString("params");
				if (WLStrUtil.isNotBlank(payWay)) {
					switch (payWay) {
						case "ALIPAY_APP":
							isUnionPayBack = false;
							currentPayType = new PayType("ALIPAY_APP");
							if (pay != null) {
								pay.clear();
							}
							final EventBus eventBus = EventBus.getDefault();
							if (!eventBus.isRegistered(this)) {
								eventBus.register(this);
							}
							Intent intent = new Intent(this, UnionAliMiniPayActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("enterType", "orderConfirm");
							if (WLStrUtil.isNotBlank(outBizNo)) {
								bundle.putString("orderStr", outBizNo);
							} else {
								bundle.putString("orderStr", jsonObject.optString("appPayRequest"));
							}
							bundle.putString("outBizNum", outBizNum);
							bundle.putBoolean(IS_H5, isH5);
							intent.putExtras(bundle);
							startActivityForResult(intent, 1041);
							break;
						case "WX_APP":
							isUnionPayBack = false;
							currentPayType = new PayType("WX_APP");
							// The WeChat request is left empty; only the mode and route from the
							// message are set on the pay info.
							PayReq payReq = new PayReq();
							PayInfo weixInfo = new PayInfo(payReq);
							weixInfo.outBizNum = outBizNum;
							if (jsonObject.has("wxPayMode")) {
								weixInfo.setWxPayMode(jsonObject.optString("wxPayMode"));
							}
							if (jsonObject.has("wxJSAPIRoute")) {
								weixInfo.setWxJSAPIRoute(jsonObject.optString("wxJSAPIRoute"));
							}
							if (pay != null) {
								pay.clear();
							}
							pay = new WxPay(this);
							pay.pay(this, weixInfo, isH5);
							break;
					}
				}
			} else if ("thp_onlyPassRenderData".equals(action)) {
				// Saves the jump address and AB result under the same keys getPayment uses,
				// skipping empty values or a null data bundle.
				String transform = "", successUrl = "";
				if (jsonObject.has("abCodes")) {
					transform = jsonObject.optString("abCodes", "");
				}
				if (jsonObject.has("jumpUrl")) {
					successUrl = jsonObject.optString("jumpUrl", "");
				}
				if (!TextUtils.isEmpty(successUrl) && this.data != null) {
					this.data.putString("paySdk_successJumpUrl", successUrl);
				}

				if (!TextUtils.isEmpty(transform) && this.data != null) {
					this.data.putString("paySdk_successJumpUrlABResult", transform);
				}

			} else if ("thpPackageInstalled".equals(action)) {
				String packageName = jsonObject.optString("packageName", "");
				// Answers the page through the callback with code 1 and {"install": true or false}
				// for the given package name.
				boolean install = GlobalUtils.isPkgInstalled(H5ResponseActivity.this.getPackageManager(), packageName);
				Map map = new HashMap<>();
				map.put("install", install);
				PayJSApiResModel apiResModel = new PayJSApiResModel(1, "", map);
				H5CallHelper.getInstance().setCallback(callBackFunction, apiResModel);
			} else if ("thpOpenThirdApp".equals(action)) {
				String url = jsonObject.optString("url", "");
				// openThirdApp's return value is passed back as the code, and success is true only
				// when it is 1.
				int open = GlobalUtils.openThirdApp(H5ResponseActivity.this, url);
				Map map1 = new HashMap<>();
				map1.put("success", open == 1 ? true : false);
				PayJSApiResModel apiResModel = new PayJSApiResModel(open, "", map1);
				H5CallHelper.getInstance().setCallback(callBackFunction, apiResModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return super.doRequest(action, data, callBackFunction);
	}

	@Override
	public void initView() {
		// With PayInit.canRun off, only the parent's setup runs and the screen gets no layout.
		super.initView();
		if (!PayInit.canRun) {
			return;
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.paydsk_webview_layout);

		// Monitoring uploads start every 5 seconds here and run until onDestroy or until the
		// "open_monitor" switch turns off.
		pollingService =
				DataPollingServiceFactory.getINSTANCE().creatService(WLPollingService.class, "upLoadPosts");
		pollingService.startPolling(uploadService, 1000 * 5);
		WLLog.e("paysdk", "hashcode" + pollingService.hashCode() + "");

		// Offline type 1 picks the test template and 0 the pre template; any other value keeps the
		// test default.
		if (!hasToken && !PayInit.isOnline) {
			if (PayInit.offlineType == 1) {
				BASEURL_OFFLINE = BASEURL_OFFLINE_TEST;
			} else if (PayInit.offlineType == 0) {
				BASEURL_OFFLINE = BASEURL_OFFLINE_PRE;
			}
		}

		if (rubbish == null) {
			rubbish = new ArrayList<>();
		}

		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				token = bundle.getString(TOKEN);
				data = bundle.getBundle(DATA);
				isH5 = bundle.getBoolean(IS_H5);
				stages = bundle.getInt("stages", 0);
				// The base address is read only for a goPay started with an address; otherwise
				// baseUrl stays as getLoadUrl sets it.
				if (hasToken) {
					baseUrl = bundle.getString(BURL);
				}
				// With no token extra, the token is taken from the base address's query string.
				if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(baseUrl)) {
					Uri parse = Uri.parse(baseUrl);
					if (parse != null) {
						token = parse.getQueryParameter(TOKEN);
					}
				}
			}
		} catch (Exception e) {
		}

		dotLoadingView = findViewById(R.id.proressdot);
		// The dots show until a page finishes, a load error occurs or the native cashier is added.
		showProgress("");
		seeTheOrderDetails = (TextView) findViewById(R.id.seeTheOrderDetails);
		seeTheOrderDetails.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_center_textpay);

		close = (ImageView) findViewById(R.id.btn_close_browser);
		close.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.btn_back);
		back.setOnClickListener(this);

		webView = (WLWebView) findViewById(R.id.paysdk_webview);
		// The name "LASTPAY" must match the script that onPageFinished injects.
		webView.addJavascriptInterface(new JsLastPay(), "LASTPAY");
		webView.setmWebViewClient(this);
		// Registration binds the bridge actions to webView, so it must come after webView is
		// assigned.
		registerEvent();
		// This starts the chain: the support callbacks build loadUrl and choose between the
		// pay-way list and the web cashier.
		UnionPay.getSupportPayInfo(this, this);

		AccountSender.resetExcuteCounts();
		// T0 is the base from which addMonitorData measures each page step.
		AccountSender.setT0(System.currentTimeMillis());
		AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.pageCreateTimes,
				this, PayInit.context.getResources().getString(R.string.cashierCreate),
				"", null);
		checkSwitch();


	}

	@Override
	public void mBack() {

		// Records an exit by the back button, with the tracking type chosen by which cashier is
		// showing, before the parent handles it.
		if (!isNativeCashier) {
			String value = PayInit.context.getResources().getString(R.string.exitCashier);
			AccountSender.recordCoreTracking(ActionType.H5_CORE_TRACKING, ++AccountSender.exitCashier,
					this, value, "",
					outBizNum, getResources().getString(R.string.clickBack));
		} else {
			String value = PayInit.context.getResources().getString(R.string.exitCashier);
			AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.exitCashier,
					this, value, "",
					outBizNum, getResources().getString(R.string.clickBack));

		}
		super.mBack();
	}

	@Override
	public void mFinish() {
		// Records an exit with the catOrder reason before the parent finishes the screen.
		if (!isNativeCashier) {
			String value = PayInit.context.getResources().getString(R.string.exitCashier);
			AccountSender.recordCoreTracking(ActionType.H5_CORE_TRACKING, ++AccountSender.exitCashier,
					this, value, "",
					outBizNum, getResources().getString(R.string.catOrder));
		} else {
			String value = PayInit.context.getResources().getString(R.string.exitCashier);
			AccountSender.recordCoreTracking(ActionType.CORE_TRACKING, ++AccountSender.exitCashier,
					this, value, "",
					outBizNum, getResources().getString(R.string.catOrder));
		}
		super.mFinish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matched on resultCode, so the launched pay screens must return 1031 or 1041 for their
		// JSON results to be read; any other result goes to callBackQPL. A result that is not code
		// 1, or a null one, is reported as a failure.
		if (resultCode == 1031 ||
				resultCode == 1041) {
			if (data != null && data.getExtras() != null) {
				Bundle extras = data.getExtras();
				String jsonPayTypeInfo = extras.getString("PayTypeInfoJsonStr", "");
				String jsonPayResultInfo = extras.getString("PayResultInfoJsonStr", "");
				PayType payType = GsonUtils.fromJson(jsonPayTypeInfo, PayType.class);
				PayResultInfo payResultInfo = GsonUtils.fromJson(jsonPayResultInfo, PayResultInfo.class);
				if (currentPayType != null && payType != null) {
					currentPayType.name = payType.name;
					currentPayType.code = payType.code;
				}
				if (payType != null && payType.code == 1) {
					onSuccess(payType, isH5, payResultInfo);
				} else {
					onFailure(payType, isH5, payResultInfo);
				}
			}
		} else {
			callBackQPL(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Back goes through goBack, close goes through back, and the details link goes to the
		// subclass hook.
		if (v.getId() == R.id.btn_back) {
			goBack();
		} else if (v.getId() == R.id.btn_close_browser) {
			back();
		} else if (v.getId() == R.id.seeTheOrderDetails) {
			seeTheOrderDetails(v, data);
		}
	}

	/**
	 * Final outcome for the host. On this class's own paths, code is 1 for success and -1, -2 or 2
	 * for the failures; extData is the start bundle, which may carry the saved jump address and AB
	 * result.
	 */
	public abstract void onResp(PayType payType, @Nullable Bundle extData);

	@Override
	public void onDestroy() {
		// The alert is dismissed before the parent's teardown. Everything this screen registered,
		// queued or started is then released, and the polling ends last.
		WLToastUtil.clearCache();

		if (payAlertDialog != null && payAlertDialog.isShowing()) {
			payAlertDialog.dismiss();
		}

		super.onDestroy();
		EventBus.getDefault().unregister(this);
		WLStringSplicing.clear();
		RequestManager.clear(H5ResponseRequestAdapter.class);
		// Shared disposables are disposed only when any exist.
		if (PayInit.getDisposables().size() > 0) {
			PayInit.getDisposables().dispose();
		}
		if (rubbish != null && rubbish.size() > 0) {
			collectRubbish();
			rubbish.clear();
			rubbish = null;
		}

		if (builder != null) {
			builder.delete(0, builder.length());
			builder = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (pollingService != null) {
			pollingService.endPolling(uploadService);
		}
	}

	@Override
	public void onFailure(PayType payType, boolean isH5Cashier) {
		WLLog.e("paysdk", "支付失败！");
		resetNativeCashierStatus();
		if (isH5Cashier) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.reload();
					webView.loadUrl(PayInit.isOnline ? FAILURE_DEFAULT : FAILURE_DEFAULT_OFFLINE,
							new CallBackFunction() {
								@Override
								public void onCallBack(String s) {
									WLLog.e("paysdk", s + "****************************");
								}
							});
					webView.reload();
				}
			});
		}
		// A null payType falls back to currentPayType forced to -1; when both are null, onResp is
		// not called.
		if (payType != null) {
			WLLog.e("paysdk", "成功回调了onResp");
			onResp(payType, data);
		} else if (currentPayType != null) {
			WLLog.e("paysdk", "回调onResp失败！");
			currentPayType.code = -1;
			onResp(currentPayType, data);
		}
	}

	@Override
	public void onFailure(PayType payType, boolean isH5Cashier, PayResultInfo payResultInfo) {
		WLLog.e("paysdk", "支付失败！");
		// Tracks completion unless the result description is "cancel". getPayWay must be non-null
		// whenever the description is non-blank, because it is concatenated.
		if (payResultInfo != null && WLStrUtil.isNotBlank(payResultInfo.getResultDesc())) {
			if (isNativeCashier) {
				String message = "Native Cashier: ".concat(payResultInfo.getPayWay().concat(payResultInfo.getResultDesc()));
				ActionType actionType = ActionType.CORE_TRACKING;
			} else {
				String message = "H5 Cashier: ".concat(payResultInfo.getPayWay().concat(payResultInfo.getResultDesc()));
				ActionType actionType = ActionType.H5_CORE_TRACKING;
			}
			if (!"cancel".equals(payResultInfo.getResultDesc())) {
				nativeCashierCompletePay(payResultInfo);
				finishPay();
			}
		}
		resetNativeCashierStatus();
		if (isH5Cashier) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.reload();
					webView.loadUrl(PayInit.isOnline ? FAILURE_DEFAULT : FAILURE_DEFAULT_OFFLINE,
							new CallBackFunction() {
								@Override
								public void onCallBack(String s) {
									WLLog.e("paysdk", s + "****************************");
								}
							});
					webView.reload();
				}
			});
		}
		if (payType != null) {
			WLLog.e("paysdk", "成功回调了onResp");
			onResp(payType, data);
		} else if (currentPayType != null) {
			WLLog.e("paysdk", "回调onResp失败！");
			currentPayType.code = -1;
			onResp(currentPayType, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first runs goBack and then lets onMkeyDown decide whether the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return onMkeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new extras.
		setIntent(intent);
	}

	@Override
	public void onPageFinished(WebView webView, String url, boolean hasConfirm, boolean needConfirm) {
		// With history, the page title is used unless it contains "http". On the first page,
		// useH5DefaultTitle lets the page title win only when no title was set; otherwise the set
		// title or the default cashier title is shown.
		if (this.webView.canGoBack()) {
			canGoBack = true;
			if (!webView.getTitle().contains("http")) {
				titleView.setText(webView.getTitle());
			}
		} else {
			canGoBack = false;
			if (useH5DefaultTitle) {
				if (!hasTitle && !webView.getTitle().contains("http")) {
					titleView.setText(webView.getTitle());
				} else {
					if (WLStrUtil.isNotBlank(title)) {
						titleView.setText(title);
					} else {
						titleView.setText(getResources().getString(R.string.cashier_title));
					}
				}
			} else {
				if (WLStrUtil.isNotBlank(title)) {
					titleView.setText(title);
				} else {
					titleView.setText(getResources().getString(R.string.cashier_title));
				}
			}
		}

		// Defines thp_lastpay on every finished page so the page can pass its pay info to
		// JsLastPay; the definition goes through the analytics hook and then the WebView.
		JSHookAop.loadUrl(webView, "javascript:function thp_lastpay(infos){LASTPAY.getLastPayInfo(JSON.stringify(infos));}");
		webView.loadUrl("javascript:function thp_lastpay(infos){LASTPAY.getLastPayInfo(JSON.stringify(infos));}");
		// Pages on paycenter without a token in the address are kept as payListUrl for the parent
		// class.
		if (!url.contains("token") && url.contains("paycenter")) {
			payListUrl = url;
		}

		hideProgress();

	}


	@Override
	public void onPagerStart(WebView webView, String url, Bitmap facIcon) {
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		// A failed load also hides the dots, so the screen is not left loading.
		hideProgress();
	}

	@Override
	public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse error) {
		hideProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The default title returns only when no title was set and the WebView has no history.
		if (!hasTitle && !canGoBack) {
			titleView.setText(getResources().getString(R.string.cashier_title));
		}
		resetNativeCashierStatus();
	}

	/**
	 * 支付成功回调
	 */
	@Override
	public void onSuccess(final PayType payType, final boolean isH5Cashier) {
		// Reports success. Resets the native cashier, loads the success page when the web cashier
		// is active, and then calls onResp with payType or with currentPayType forced to 1.
		WLLog.e("paysdk", "支付成功！");
		resetNativeCashierStatus();
		if (isH5Cashier) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(PayInit.isOnline ? SUCCESS_DEFAULT : SUCCESS_DEFAULT_OFFLINE,
							new CallBackFunction() {
								@Override
								public void onCallBack(String s) {
									WLLog.e("paysdk", s + "****************************");
								}
							});
					webView.reload();
				}
			});
		}
		WLLog.e("paysdk", "成功回调了onResp");
		if (payType != null) {
			WLLog.e("paysdk", "成功回调了onResp");
			onResp(payType, data);
		} else if (currentPayType != null) {
			WLLog.e("paysdk", "回调onResp失败！");
			currentPayType.code = 1;
			onResp(currentPayType, data);
		}
	}

	@Override
	public void onSuccess(PayType payType, boolean isH5Cashier, PayResultInfo payResultInfo) {
		// Tracks completion unless the description is "cancel", then takes the same steps as the
		// two-argument onSuccess.
		if (payResultInfo != null && WLStrUtil.isNotBlank(payResultInfo.getResultDesc())) {
			if (isNativeCashier) {
				String message = "Native Cashier: ".concat(payResultInfo.getPayWay().concat(payResultInfo.getResultDesc()));
				ActionType actionType = ActionType.CORE_TRACKING;
			} else {
				String message = "H5 Cashier: ".concat(payResultInfo.getPayWay().concat(payResultInfo.getResultDesc()));
				ActionType actionType = ActionType.H5_CORE_TRACKING;
			}
			if (!"cancel".equals(payResultInfo.getResultDesc())) {
				nativeCashierCompletePay(payResultInfo);
				finishPay();
			}
		}
		WLLog.e("paysdk", "支付成功！");
		resetNativeCashierStatus();
		if (isH5Cashier) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(PayInit.isOnline ? SUCCESS_DEFAULT : SUCCESS_DEFAULT_OFFLINE,
							new CallBackFunction() {
								@Override
								public void onCallBack(String s) {
									WLLog.e("paysdk", s + "****************************");
								}
							});
					webView.reload();
				}
			});
		}
		WLLog.e("paysdk", "成功回调了onResp");
		if (payType != null) {
			WLLog.e("paysdk", "成功回调了onResp");
			onResp(payType, data);
		} else if (currentPayType != null) {
			WLLog.e("paysdk", "回调onResp失败！");
			currentPayType.code = 1;
			onResp(currentPayType, data);
		}
	}

	public static void goPay(Activity activity, boolean isH5, Bundle data, String cashier_base_url) {
		// A null activity starts nothing. A non-blank address is stored in PayInit and completed
		// with the missing parameters, and hasToken is set to true so initView uses it.
		if (activity != null) {
			// The cashier's settings, as in the other goPay.
			GetConfigs.getConfigs();
			hasToken = true;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();//Bundle携带对象
			if (data != null) {
				bundle.putBundle(DATA, data);
			}
			if (WLStrUtil.isNotBlank(cashier_base_url)) {
				PayInit.cashier_base_url = cashier_base_url;

				// For example, an address without "?" or terminalInfo gains "?terminalInfo=", then
				// "&trackId=" with a new device id, then "&lastpay=". An address with a "?" only
				// gains "&terminalInfo=".
				if (cashier_base_url.contains("?") || cashier_base_url.contains("terminalInfo")) {
					if (!cashier_base_url.contains("terminalInfo")) {
						cashier_base_url += "&terminalInfo=";
					}
				} else {
					cashier_base_url += ("?terminalInfo=");
				}

				if (!cashier_base_url.contains(TID)) {
					// The new id is also stored as PayInit.TRACK_ID; an address that already has
					// trackId keeps it, and TRACK_ID is left unchanged.
					String uuid = WLDeviceInfo.getUUID();
					cashier_base_url += ("&" + TID + "=" + uuid);
					PayInit.TRACK_ID = uuid;
				}

				if (!cashier_base_url.contains("lastpay")) {
					cashier_base_url += "&lastpay=";
				}
				bundle.putString(BURL, cashier_base_url);
			}
			bundle.putBoolean(IS_H5, isH5);
			intent.putExtras(bundle);
			intent.setAction(PayInit.sdkId);
			activity.startActivity(intent);
		}
	}

	public void setTitle(String title) {
		// A blank title changes nothing; a non-blank one is kept, so page titles no longer replace
		// it.
		if (WLStrUtil.isNotBlank(title)) {
			hasTitle = true;
			this.title = title;
			titleView.setText(title);
		}
	}

	public void setTitle(String title, int textAppearance) {
		if (WLStrUtil.isNotBlank(title)) {
			hasTitle = true;
			this.title = title;
			titleView.setText(title);
			titleView.setTextAppearance(this, textAppearance);
		}
	}

	/**
	 * Set by the three-argument setTitle even when its title is blank; onPageFinished reads it
	 * only for a page without history.
	 */
	private boolean useH5DefaultTitle;

	public void setTitle(String title, boolean useH5DefaultTitle) {
		this.useH5DefaultTitle = useH5DefaultTitle;
		if (WLStrUtil.isNotBlank(title)) {
			hasTitle = true;
			this.title = title;
			titleView.setText(title);
		}
	}


	/**
	 * Empty hook; subclasses override it. isCreate true with code 1 asks for the contract-pay
	 * notice, and false with -1 asks to hide it.
	 */
	public void showToast(boolean isCreate, int code) {

	}


	/**
	 * Empty hook; subclasses override it to show order details for the start bundle.
	 */
	public void seeTheOrderDetails(View v, Bundle data) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Any non-empty token in a navigated URL replaces the stored one, so a later status query
		// uses it.
		Uri parse = Uri.parse(url);
		String token = parse.getQueryParameter(TOKEN);
		if (!TextUtils.isEmpty(token)) {
			this.token = token;
		}

		// The checkout success address stops navigation and starts the delayed instalment status
		// query with the current token.
		if (!TextUtils.isEmpty(url) && url.contains("paycenter:///checkout?payWay=ALIPAY_ZHIMACREDIT&payStatus=success")) {
			waitAndQueryUnionPay(this.token);
			return true;
		}
		return false;
	}

	/**
	 * Static, so it holds no reference to the activity. WebView calls JavascriptInterface methods
	 * on a background thread, and it only writes a preference.
	 */
	public static class JsLastPay {

		@JavascriptInterface
		public void getLastPayInfo(String info) {
			try {
				// Stores the page's payWay as "lastpay"; a missing key stores "" and bad JSON is
				// only printed.
				JSONObject jsonObject = new JSONObject(info);
				SharedPreferencesMgr.setString("lastpay", jsonObject.optString("payWay", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSuccess(String cardId, String type, int seid, Bundle data) {
		// Handles UnionPay's report of a supported device pay. The type code is mapped back to a
		// name and appended to the terminalInfo support list. For example, support "wechat,alipay"
		// with type "25" becomes "wechat,alipay,MIPAY". loadUrl is then rebuilt, and the downgrade
		// switch chooses the next step.
		String payType = null;
		String token2 = Uri.parse(getLoadUrl()).getQueryParameter("terminalInfo");
		if ("02".equals(type)) {
			payType = "SAMSUNGPAY";
		} else if ("04".equals(type)) {
			payType = "HUAWEIPAY";
		} else if ("27".equals(type)) {
			payType = "MEIZUPAI";
		} else if ("30".equals(type)) {
			payType = "LEPAY";
		} else if ("21".equals(type)) {
			payType = "ZTEPAY";
		} else if ("25".equals(type)) {
			payType = "MIPAY";
		} else if ("33".equals(type)) {
			payType = "VIVOPAY";
		} else if ("32".equals(type)) {
			payType = "SMARTISANPAY";
		}

		Gson gson = new Gson();
		try {
			if (WLStrUtil.isNotBlank(token2)) {
				// The terminalInfo parameter is URL-encoded JSON, so it is decoded before parsing.
				// A blank value skips everything, and no cashier is shown.
				TerminalInfo terminalInfo = gson.fromJson(URLDecoder.decode(token2, "utf-8"), TerminalInfo.class);
				if (WLStrUtil.isNotBlank(terminalInfo.getSupport())) {
					terminalInfo.setSupport(terminalInfo.getSupport() + "," + payType);
				} else {
					terminalInfo.setSupport(payType);
				}
				String terminalInfoStr = terminalInfo.toJson(gson, terminalInfo);
				loadUrl = WLStrUtil.replaceStringWithReg(getLoadUrl(), "terminalInfo", terminalInfoStr);
				if (SharedPreferencesMgr.getBoolean("downgrade", false)) {
					getPayWayList(terminalInfo);
				} else {
					showH5Cashier(null);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String code, String msg, String from, String outBizNum) {
		// Without a device pay, loadUrl is the plain getLoadUrl address; the downgrade switch
		// still chooses between the pay-way list and the web cashier.
		WLLog.e("paysdk", getLoadUrl());
		String token2 = Uri.parse(getLoadUrl()).getQueryParameter("terminalInfo");
		if (WLStrUtil.isNotBlank(token2)) {
			try {
				TerminalInfo terminalInfo = GsonUtils.fromJson(URLDecoder.decode(token2, "utf-8"), TerminalInfo.class);
				loadUrl = this.getLoadUrl();
				if (SharedPreferencesMgr.getBoolean("downgrade", false)) {
					getPayWayList(terminalInfo);
				} else {
					showH5Cashier(null);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void registerEvent() {
		// Binds nine bridge actions on webView, each routed to doRequest. thp_orderStatus is not
		// among them and is reached only through waitAndJumpToNextPage.
		super.registerEvent();
		H5CallHelper.getInstance().initEventsBox()
				.addEvent(new H5CallHelper.Event("thp_h5Monitor", this))
				.addEvent(new H5CallHelper.Event("thp_pay", this))
				.addEvent(new H5CallHelper.Event("thp_inform", this))
				.addEvent(new H5CallHelper.Event("thp_loading", this))
				.addEvent(new H5CallHelper.Event("thp_orderDetail", this))
				.addEvent(new H5CallHelper.Event("thp_miniPay", this))
				.addEvent(new H5CallHelper.Event("thp_onlyPassRenderData", this))
				.addEvent(new H5CallHelper.Event("thpOpenThirdApp", this))
				.addEvent(new H5CallHelper.Event("thpPackageInstalled", this))
				.startBatchRegister(webView);
	}


	/**
	 * 支付日志
	 */
	private String addMonitorData(JSONObject jsonObject, String action) throws JSONException {
		// Records each page step only when the message carries an order number, and returns that
		// number or "".
		String outBizNoStr = jsonObject.optString(OUTBIZNUM);
		String result = jsonObject.optString("result");
		if (WLStrUtil.isNotBlank(outBizNoStr)) {
			SparseArray<String> data[] = parseData(jsonObject);
			if (data != null) {
				for (int i = 0; i < data.length; i++) {
					// Elapsed time is the step's time minus T0. For example, T0 1000 and time
					// "1500" record 500. time must parse as a long, because Long.parseLong throws
					// NumberFormatException, which doRequest does not catch.
					AccountSender.recordCoreTrackingH5(ActionType.H5_CORE_TRACKING, getTimesByStep(data[i].get(0), outBizNoStr),
							this, data[i].get(0), data[i].get(2) + "", outBizNoStr,
							Long.parseLong(data[i].get(1)) - AccountSender.getT0());
					WLLog.e("SC", Long.parseLong(data[i].get(1)) - AccountSender.getT0() + data[i].get(0));

					// Debug builds also show each step name as a bottom toast.
					if (WLAppData.DEBUG) {
						final int finalI = i;
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								WLToastUtil.showInBottom(H5ResponseActivity.this, data[finalI].get(0));
							}
						});
					}
				}

			}
			return outBizNoStr;
		}

		return "";
	}


}
