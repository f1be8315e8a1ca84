/*
 * Runs the order confirmation screen for car product orders, mainly the glass flow, inside a host
 * that must be an OrderConfirmUI. In onCreate the fragment reads its arguments. onCreateView
 * inflates the layout only once and reuses it afterwards. On first load it asks the presenter for
 * product data, and parseGoodsList rebuilds goodsList and the tracking arrays from the reply. A
 * delayed handler message then redraws the image strip, and loadOrderPrice chains a coupon request
 * whose reply picks a coupon and recomputes the payable total. Submitting checks the input,
 * disables the button and creates the order; success shows a dialog, then a 200 ms delayed message
 * opens the payment page and finishes the host. Results from the address, coupon and invoice pages
 * come back through onActivityResult and update the shared price and address fields.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import advancetime.AdvanceTimeListener;

import app.shared.util.helper.ApiHelper;

import config.AppConfigHolder;

import contract.OrderContract;

import cn.DorteMex.Activity.Adapter.RegionTextHelper;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsHelper;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderRefund.activity.MoneyFormatter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmChePinDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderProductServices;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.ChePinOrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ToastHelper;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.LocationCache;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import cn.DorteMex.util.TuHuLog;

/**
 * 汽车玻璃下单页面
 */
public class GlassOrderFragment extends BaseOrderFragment<OrderContract.Presenter> implements OrderContract.IView,
		AdvanceTimeListener,
	SlideSwitch.SlideListener, View.OnClickListener {
	/**
	 * The handler accepts this code but does nothing for it.
	 */
	private static final int MSG_ORDER_ITEMS = 0x2;

	private static final int MSG_UPDATE_GIFTS = 0x3; // 更新商品、服务和赠品的图片及数量


	private static final int MSG_PAY_RESULT = 0x74;   // 跳转支付页面

	private static final int REQUEST_ADDRESS = 0x6f;  // 地址页面
	private static final int REQUEST_COUPON = 0x70;   // 卡券页面
	private static final int REQUEST_INVOICE = 0x71;  // 发票页面

	private static final int DELAY_MILLIS = 200;   // 延时


	/**
	 * Dialog shown after an order is created. A new success dismisses the previous dialog before
	 * replacing it, and onPayMessage dismisses it again before opening the payment page.
	 */
	private Dialog orderDialog;
	/**
	 * Created in onAttach, set to null in onDestroyView and rebuilt on demand by
	 * getActivityHandler whenever a context is still present.
	 */
	private ActivityHandler activityHandler;
	/**
	 * Read only by refreshPriceView, which shows the gift price row when this holds a non-empty
	 * gift list.
	 */
	private ServiceGiftDeliveryData serviceGiftDeliveryData;

	/**
	 * isGlass comes from the arguments and selects the glass branches throughout. isInstall is
	 * reset to false by resetPayMethod. useDiscount follows the chosen coupon. isCouponDefault is
	 * set by the coupon reply. isAddressCity is true once setAddress has run and false when the
	 * stored address does not match the region.
	 */
	private boolean isGlass, isInstall, useDiscount, isCouponDefault, isAddressCity;

	/**
	 * payMethod starts at 4. openCouponPage sends 1 for that value and 2 for any other, while
	 * submitOrder always sends 4 whatever this field holds.
	 */
	private int payMethod = 4, totalItemCount, availableCouponCount;

	/**
	 * The fee and discount inputs are set from server replies and coupons. The *Total fields are
	 * snapshots that refreshPriceView copies from them, and onCreateOrderSuccess reports those
	 * snapshots. payableTotal is never below zero.
	 */
	private double goodsTotalPrice, originalGiftPrice, serviceCharge, deliveryFee, couponDiscount, serviceChargeTotal, deliveryFeeTotal, couponTotal, payableTotal;

	/**
	 * Holds the last request made by buildOrderRequest; each call to that method replaces it with
	 * a new object.
	 */
	private CreateOrderRequest orderRequest;
	private PriviRaDetailModel priviRaModel;
	private OrderInfoConfirmListener loadTimeListener;
	/**
	 * Cleared by resetIntegral whenever the deduction request fails.
	 */
	private DeductionAmountData deductionAmountData;

	/**
	 * city is also accessed without this in several places, but it is the same field. productPrice
	 * is the server's price string, which subtractPrice parses with BigDecimal.
	 */
	private String orderType, activityId, couponProofId, city, province, district, cityId, districtId, provinceId, productPrice;
	/**
	 * Starts as an empty string, so the arrival tracking event sends a non-null showContent even
	 * when arrival data never succeeded.
	 */
	private String arriveDateTime = "";
	/**
	 * Semicolon-joined product ids built by parseGoodsList and passed to the address page as pid.
	 */
	private String	productIdsText = "";
	/**
	 * Service product id of the first goods item, captured by updateGiftsView and passed to the
	 * address page.
	 */
	private String	serviceProductId = "";

	private List<GoodsInfo> goodsList;
	private List<CouponBean> couponBeanList;
	private OrderConfirmUI orderConfirmUI;
	/**
	 * All four arrays are recreated on every parseGoodsList call and handed to the tracking calls.
	 * They stay null until the first product reply has been parsed.
	 */
	private JSONArray serviceIdArray, productIdArray, productPriceArray, servicePriceArray;
	private Address address;
	/**
	 * Timer started before the product and coupon loads and ended by applyCoupon,
	 * onChePinForCarProduct or onLoadFailed. Its listener reports the elapsed time through
	 * onLoadTime.
	 */
	private cn.DorteMex.util.LoadTimeObserver orderLoader;
	/**
	 * Replaced only when a reply carries a non-empty gift list, so an empty reply keeps the
	 * previous gifts.
	 */
	private List<NewChePinProductGifts> giftList;
	private CouponBean selectedCoupon;
	private OrderInfoInvoiceData invoiceData;

	private View rootView;
	private SlideSwitch integralSwitch;
	private LinearLayout payMethodLayout,couponLayout,invoiceLayout,integralLayout,integralWrapLayout,installFeeLayout,giftsLayout;
	private LinearLayout userInfoLayout,addressIntentLayout,bootemImageLayout,addressWrapLayout;
	private RelativeLayout explanationLayout,batteryConfirmLayout,newOrderLayout,goodsInfoLayout;
	private NoticeLayoutTextView noticeTextView;
	private LinearLayout batteryDescribeLayout,batteryTimeLayout, matchLayout;
	private ImageView couponImage;
	private TextView payMethodText,couponNameText,invoiceText,integralText,integralAmountText,userNameText,userPhoneText,userAddressText,addressRegionText,orderDescribeText,batteryTimeText,deliveryFeeText,batteryTimeContentText,orderCountText,totalPriceText,goodsPriceText,installFeeText,installServiceText,deliveryFeeValueText,couponPriceText,giftPriceText;
	private TuhuBoldTextView submitButton;
	/**
	 * When non-null and getIsEnable() returns 1, checkInput refuses to submit until
	 * expectServiceTime is set. submitOrder also sends the time only while this is non-null.
	 */
	private BatteryServiceInfoConfig batteryServiceConfig;
	/**
	 * Set by onAdvanceConfirm to the chosen date with zero-padded month and day, followed by the
	 * time slot value.
	 */
	private String expectServiceTime;
	private AdvanceTimeDialog advanceTimeDialog;

	/**
	 * Logs through TuHuLog with the caller class name taken from the arguments and a fixed page
	 * name. It therefore needs getArguments() to be non-null and jSONObject to be non-null.
	 */
	private void trackEvent(JSONObject jSONObject, String str) {
		TuHuLog.getInstance().logEvent(context, getArguments().getString("previousClassName"), "BatteryOrderFragment", str, jSONObject.toString());
	}

	/**
	 * The handler holds the activity only through a weak reference, but the anonymous subclass
	 * still reaches this fragment through GlassOrderFragment.this to run the gift and payment
	 * updates.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler(Context context) {
		this.activityHandler = new ActivityHandler((Activity) context) {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				// If the activity has been collected, every message is dropped without any work.
				Activity activity = this.activityRef.get();
				if (activity != null) {
					switch (message.what) {
						case MSG_ORDER_ITEMS:
							break;
						case MSG_UPDATE_GIFTS: //更新商品、服务和赠品的图片及数量
							GlassOrderFragment.runUpdateGifts(GlassOrderFragment.this);
							break;
						case MSG_PAY_RESULT: //跳转支付页面
							GlassOrderFragment.runPayMessage(GlassOrderFragment.this, message);
							break;
						default:
							super.handleMessage(message);
							break;
					}
				}
			}
		};
	}

	/**
	 * i is 1 when the order still has an amount to pay and 0 otherwise. It decides the tip text
	 * and travels as arg1, while the order id travels as obj. The 200 ms delay keeps the dialog on
	 * screen briefly before onPayMessage replaces the page.
	 */
	private void showOrderSuccessDialog(int i, String str) {
		if (this.orderDialog != null) {
			this.orderDialog.dismiss();
		}
		this.orderDialog = new Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
		this.orderDialog.setCanceledOnTouchOutside(false);
		this.orderDialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
		((TextView) this.orderDialog.findViewById(cn.dortemex.kf.R.id.tv_tips)).setText(i == 0 ? "" : "下单成功,请去支付!");
		if (this.orderDialog != null) {
			this.orderDialog.show();
		}
		// The message is taken from the field directly and sent through getActivityHandler.
		// onPayMessage later casts obj back to a String order id.
		Message obtainMessage = this.activityHandler.obtainMessage();
		obtainMessage.what = MSG_PAY_RESULT;
		obtainMessage.arg1 = i;
		obtainMessage.obj = str;
		getActivityHandler().sendMessageDelayed(obtainMessage, 200);
	}

	/**
	 * Does nothing until goodsList has been set. The current coupon id is passed only when the
	 * server marked a coupon as default-selected; otherwise an empty id is sent. The chosen coupon
	 * comes back under REQUEST_COUPON and is handled by onCouponResult.
	 */
	private void openCouponPage() {
		if(goodsList != null){
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			intent.setClass(context, OrderInfoCouponActivity.class);
			trackClick("", "orderconfirm_click");
			if (!this.isCouponDefault) {
				bundle.putString("couponId", "");
			} else {
				bundle.putString("couponId", this.couponProofId);
			}
			bundle.putString("TypeClass", "Batter");
			bundle.putBoolean("isInstall", this.isInstall);
			bundle.putString("orderType", this.orderType);
			bundle.putInt("TotalItem", this.totalItemCount);
			bundle.putInt("payMethod", this.payMethod == 4 ? 1 : 2);
			bundle.putInt("AvailableCount", this.availableCouponCount);
			bundle.putSerializable("OrderGoods", (Serializable) this.goodsList);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_COUPON);
		}
	}

	/**
	 * Opens the goods list page only for a non-empty list. The list is passed as a Serializable,
	 * and no result is expected back.
	 */
	private void openGoodsList() {
		if (this.goodsList != null && !this.goodsList.isEmpty()) {
			trackClick("", "orderconfirm_click");
			Intent intent = new Intent(context, OrderGridviewlist.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("batter", true);
			bundle.putSerializable("Order_Goods", (Serializable) this.goodsList);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Shows the integral explanation only when orderConfirmUI exists and its isContextFinishing
	 * check on the host returns true. addGoodsImage uses the same gate.
	 */
	private void openIntegralExplanation() {
		if (this.orderConfirmUI != null && this.orderConfirmUI.isContextFinishing((Activity) context)) {
			this.orderConfirmUI.getOrderIntegral(context, "");
		}
	}

	/**
	 * Passes any invoice chosen earlier so the invoice page can start from it. The new choice
	 * returns under REQUEST_INVOICE and is handled by onInvoiceResult.
	 */
	private void openInvoicePage() {
		Intent intent = new Intent(context, InvoiceActivity.class);
		intent.putExtra("order", "order");
		if (this.invoiceData != null) {
			intent.putExtra("invoiceOrderData", this.invoiceData);
		}
		startActivityForResult(intent, REQUEST_INVOICE);
	}

	/**
	 * The isAdded check keeps a late message from starting an activity after the fragment has been
	 * detached. For glass orders, and for the "Battery" type, an empty orderInfoType is sent. The
	 * host is then finished, so it must be a BaseRxActivity.
	 */
	private void onPayMessage(Message message) {
		if (isAdded()) {
			if (orderDialog != null) {
				orderDialog.dismiss();
			}
			Intent intent2 = new Intent();
			intent2.setClass(context, PayOrderConfirm.class);
			intent2.putExtra("OrderID", (String) message.obj);
			if (this.isGlass) {
				this.orderType = "";
			}
			if(TextUtils.equals(orderType,"Battery")){
				orderType = "";
			}
			intent2.putExtra("orderInfoType", this.orderType);
			startActivity(intent2);
			((BaseRxActivity) this.context).finish();
		}
	}

	/**
	 * Builds a fresh request from the name and phone currently shown plus the stored goods,
	 * coupon, invoice, car and address. BookType is 2 for glass and 3 otherwise, and BookDatetime
	 * is the current time in yyyy-MM-dd HH:mm:ss. The reply arrives in onCreateOrderSuccess or
	 * onCreateOrderFailed.
	 */
	private void submitOrder() {
		CreateOrderRequest request = new CreateOrderRequest();
		request.user_name = userNameText.getText().toString();
		request.user_phone = userPhoneText.getText().toString();
		request.goodsInfo = goodsList;
		request.couponBean = selectedCoupon;
		request.invoice = invoiceData;
		request.car = priviRaModel;
		request.address = address;
		request.orderType = orderType;
		request.BookType = isGlass ? 2 : 3;
		request.payMethod = 4;
		request.UseDiscount = useDiscount;
		request.proofId = StringUtils.nullToEmpty(couponProofId);
		if(batteryServiceConfig != null && !StringUtils.isEmpty(expectServiceTime)){
			request.extExpectTimeValue = expectServiceTime;
		}
		request.BookDatetime = StringUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
		presenter.createOrder((BaseRxActivity) context, request);
	}

	/**
	 * Runs only when both province and city are known. If the phone field is empty, the stored
	 * user phone is sent instead. The current region names and ids are passed along, and the
	 * selected address returns under REQUEST_ADDRESS.
	 */
	private void openAddressPage() {
		if (!StringUtils.isEmpty(this.province) && !StringUtils.isEmpty(city)) {
			trackClick("", "orderconfirm_click");
			if (TextUtils.equals("Battery", this.orderType)) {
				OrderSubmitTracker.trackClickView(this.userInfoLayout, "");
			}
			String charSequence = this.userPhoneText.getText().toString();
			Intent intent = new Intent(context, AddTheAddressActivity.class);
			Bundle bundle = ApiHelper.bundleOf("addressType", "more");
			bundle.putString("et_phone", StringUtils.isEmpty(charSequence) ? UserUtil.getInstance().getUserPhone(this.context) : charSequence);
			bundle.putString("OrderConfirmUI", "OrderConfirmUI");
			bundle.putBoolean("isFromOrder", true);
			// The empty key matches the key readArguments uses to read the car model.
			bundle.putSerializable("", this.priviRaModel);
			bundle.putString("pid", StringUtils.nullToEmpty(productIdsText));
			bundle.putString("serviceId", serviceProductId);
			bundle.putString("orderType", this.orderType);
			bundle.putString("Provice", this.province);
			bundle.putString("City", city);
			bundle.putString("District", this.district);
			bundle.putString("ProviceID", this.provinceId);
			bundle.putString("CityID", this.cityId);
			bundle.putString("DistrictID", this.districtId);
			bundle.putBoolean("NewAddres", true);
			bundle.putBoolean("isAddreasCity", isAddressCity);
			intent.putExtras(bundle);
			ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
			startActivityForResult(intent, REQUEST_ADDRESS);
		}
	}

	/**
	 * Clears isInstall and overwrites orderType: glass gets an empty type and every other order
	 * gets "Battery". Because readArguments calls this last, the orderType argument is always
	 * replaced.
	 */
	private void resetPayMethod() {
		this.isInstall = false;
		if (this.isGlass) {
			this.orderType = "";
		} else {
			this.orderType = "Battery";
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast. The order
	 * is: name present, phone present, phone accepted by RegexUtil.isMobile, address present, and
	 * then the service time when the config is enabled. For example, a name with phone "123" stops
	 * at the mobile check.
	 */
	private boolean checkInput() {
		if (StringUtils.isEmpty(this.userNameText.getText().toString())) {
			ToastHelper.show((Activity) this.context, "提示：收货人名称不能为空！");
			return false;
		}
		String charSequence = this.userPhoneText.getText().toString();
		if (StringUtils.isEmpty(charSequence)) {
			ToastHelper.show((Activity) this.context, "提示：电话号码不能为空！");
			return false;
		} else if (!cn.DorteMex.util.RegexUtil.isMobile(charSequence)) {
			ToastHelper.show((Activity) this.context, "提示：请输入正确的11位手机号码！");
			return false;
		} else if (StringUtils.isEmpty(this.userAddressText.getText().toString())) {
			ToastHelper.show((Activity) this.context, "提示：您的地址信息不完善！");
			return false;
		} else {
			if(batteryServiceConfig != null && batteryServiceConfig.getIsEnable() == 1 && StringUtils.isEmpty(expectServiceTime)){
				ToastHelper.show((Activity) this.context, "");
				return false;
			}
			return true;
		}
	}

	/**
	 * Skipped entirely while orderConfirmUI is null. Glass orders report an empty type, other
	 * orders report orderType, and the coordinates are sent as 0.
	 */
	private void trackPlaceOrder(String eventId, JSONArray carousel,
								 JSONArray serviceProducts, JSONArray services,
								 JSONArray products, JSONArray productPrices,
								 JSONArray servicePrices) {
		if (orderConfirmUI == null) return;
		String type;
		if (isGlass) {
			type = "";
		} else {
			type = orderType;
		}
		OrderSubmitTracker.trackPlaceOrderPage((BaseRxActivity) context,
				"",
				eventId, type,
				"",
				"",
				"",
				0.0d,
				0.0d,
				province,
				city, carousel,
				serviceProducts,
				services,
				products,
				productPrices,
				servicePrices);
	}

	private void trackClick(String key, String action) {
		// The key/action pair is built as JSON by AutomotiveProductsHelper and re-parsed with
		// fastjson, because trackEvent takes a fastjson JSONObject.
		trackEvent(JSON.parseObject(AutomotiveProductsHelper.createJson("key", key).toString()), action);
	}

	private Bundle getArgs() {
		return getArguments();
	}

	/**
	 * Must run before onCreateView, because initView ends in refreshAddressView, which reads
	 * province, city and orderType. onCreate keeps that order. The trailing resetPayMethod
	 * overrides the orderType just read.
	 */
	private void readArguments() {
		this.goodsList = (List) getArguments().getSerializable("Goods");
		this.priviRaModel = (PriviRaDetailModel) getArguments().getSerializable("");
		this.isGlass = getArguments().getBoolean("isGlass", false);
		this.orderType = getArguments().getString("orderType");
		this.province = getArguments().getString("province");
		this.provinceId = getArguments().getString("provinceId");
		city = getArguments().getString("city");
		this.cityId = getArguments().getString("cityId");
		this.district = getArguments().getString("district");
		this.districtId = getArguments().getString("districtId");
		this.activityId = getArguments().getString("activityId");
		resetPayMethod();
	}

	/**
	 * Builds the shared request, adds the install flag, page 1 and the current region, and asks
	 * for coupon data. The reply goes to onConfirmCouponData, which stops the timer started here
	 * through applyCoupon.
	 */
	private void loadOrderPrice() {
		this.orderLoader.start();
		CreateOrderRequest buildOrderRequest = buildOrderRequest();
		buildOrderRequest.isInstall = this.isInstall;
		buildOrderRequest.pageIndex = 1;
		buildOrderRequest.province = this.province;
		buildOrderRequest.city = city;
		buildOrderRequest.cityId = StringUtils.parseInt(this.cityId);
		presenter.getConfirmCoupon((BaseRxActivity) this.context, buildOrderRequest);
	}

	/**
	 * Requests a deduction amount only for a positive order price, always with the "carProduct"
	 * type. The reply arrives in onDeductionAmount or onDeductionAmountFailed.
	 */
	private void loadPaymentDetail(double d) {
		if (d > 0.0d && this.orderType.contains("")) {
			CreateOrderRequest request = new CreateOrderRequest();
			request.orderPrice = d;
			request.orderType = "carProduct";
			presenter.getDeductionAmount((BaseRxActivity) this.context, request);
		}
	}

	/**
	 * Starts the load timer and fetches products only for glass orders. The reply goes to
	 * onChePinForCarProduct.
	 */
	private void loadGlassOrder() {
		this.orderLoader.start();
		if(isGlass){
			presenter.getChePinForCarProduct((BaseRxActivity) this.context, buildOrderRequest());
		}
	}

	/**
	 * Always returns a new GoodsInfo; a null product yields one with no fields set. The pid is
	 * split on '|': "123|4" gives product id "123" and variant "4", while "123" gives product id
	 * "123" and an empty variant.
	 */
	private GoodsInfo buildGoodsInfo(NewChePinProducts newChePinProducts) {
		GoodsInfo goodsInfo = new GoodsInfo();
		if (newChePinProducts != null) {
			int num = newChePinProducts.getNum();
			goodsInfo.setOrderNum(num + "");
			goodsInfo.setOrderTitle(StringUtils.nullToEmpty(newChePinProducts.getName()));
			String[] split = newChePinProducts.getPid().split("\\|");
			try {
				if (split.length > 1) {
					goodsInfo.setProductID(split[0] != null ? split[0] + "" : "");
					goodsInfo.setVariantID(split[1] != null ? split[1] : "");
				} else {
					goodsInfo.setProductID(split[0] != null ? split[0] + "" : "");
					goodsInfo.setVariantID("");
				}
			} catch (Exception e) {
				DTReportAPI.reportError(e,null);
				e.printStackTrace();
			}
			goodsInfo.setOrderPrice(StringUtils.nullToEmpty(newChePinProducts.getPrice()));
			goodsInfo.setProduteImg(StringUtils.nullToEmpty(newChePinProducts.getImageUrl()));
			goodsInfo.setOrderRemark(StringUtils.nullToEmpty(newChePinProducts.getRemark()));
			goodsInfo.setActivityId(StringUtils.nullToEmpty(newChePinProducts.getActivityId()));
			goodsInfo.setMarketingprice(StringUtils.nullToEmpty(newChePinProducts.getMarketingPrice()));
		}
		return goodsInfo;
	}

	/**
	 * Rebuilds the handler after onDestroyView has cleared it, provided a context is still
	 * attached; without a context it returns null.
	 */
	private ActivityHandler getActivityHandler() {
		if (this.activityHandler == null && this.context != null) {
			initHandler(this.context);
		}
		return this.activityHandler;
	}

	/**
	 * Adds the two price strings, rounds to 2 decimals with BigDecimal rounding mode 4 (half up),
	 * then subtracts the discount and rounds again. For example, "100" and "15.5" give 115.50, and
	 * subtracting 20.0 gives 95.50. Both strings must be numeric, or BigDecimal throws
	 * NumberFormatException.
	 */
	private String subtractPrice(String productPrice, String extraCharges, Double discount) {
		String subtotal = "" + new BigDecimal(productPrice).add(new BigDecimal(extraCharges)).setScale(2, 4);
		return "" + new BigDecimal(subtotal).subtract(new BigDecimal(discount.doubleValue())).setScale(2, 4);
	}

	private String formatPrice(double d) {
		// The currency label comes from the RMB string resource followed by a space, and
		// MoneyFormatter appends the formatted value to it.
		StringBuilder append = new StringBuilder().append(getResources().getString(cn.dortemex.kf.R.string.RMB)).append(" ");
		return MoneyFormatter.format("", new Object[]{Double.valueOf(d)}, append);
	}

	/**
	 * Replaces the stored orderRequest with a new one filled from the current state and returns
	 * it. Glass orders get an empty orderType and type "1". The region ids are converted with
	 * StringUtils.parseInt.
	 */
	private CreateOrderRequest buildOrderRequest() {
		this.orderRequest = new CreateOrderRequest();
		if (this.isGlass) {
			this.orderType = "";
		}
		this.orderRequest.orderType = this.orderType;
		this.orderRequest.isInstall = this.isInstall;
		this.orderRequest.goodsInfo = this.goodsList;
		this.orderRequest.province = this.province;
		this.orderRequest.provinceId = StringUtils.parseInt(this.provinceId);
		this.orderRequest.city = city;
		this.orderRequest.cityId = StringUtils.parseInt(this.cityId);
		this.orderRequest.district = this.district;
		this.orderRequest.districtId = StringUtils.parseInt(this.districtId);
		this.orderRequest.payMethod = this.payMethod;
		if (this.isGlass) {
			this.orderRequest.type = "1";
		}
		return this.orderRequest;
	}

	/**
	 * Drops any deduction data, turns the integral switch off and hides both integral rows.
	 */
	private void resetIntegral() {
		this.deductionAmountData = null;
		this.integralSwitch.setState(false);
		this.integralLayout.setVisibility(View.GONE);
		this.integralWrapLayout.setVisibility(View.GONE);
	}

	/**
	 * Does nothing until productPrice has arrived. It copies each fee and discount into its *Total
	 * snapshot, shows the install row only for a positive service charge and shows the gift row
	 * only when gifts exist. The payable total is the product price plus the charge string built
	 * by PriceStringBuilder.concat from the service and delivery fees, minus the coupon discount.
	 * A negative result, such as -60.00 when the coupon exceeds the price, is shown as 0.
	 */
	private void refreshPriceView() {
		if(!StringUtils.isEmpty(productPrice)){
			double price = StringUtils.parseDouble(productPrice);
			goodsTotalPrice = price;
			this.goodsPriceText.setText(formatPrice(price));
			double d = this.serviceCharge;
			this.serviceChargeTotal = d;
			this.installFeeText.setText(formatPrice(d));
			this.installFeeLayout.setVisibility(this.serviceCharge > 0.0d ? View.VISIBLE : View.GONE);
			this.deliveryFeeTotal = this.deliveryFee;
			RegionTextHelper.appendAndSetText(new StringBuilder("+ "), formatPrice(this.deliveryFee), this.deliveryFeeValueText);
			this.couponTotal = this.couponDiscount;
			this.couponPriceText.setText("" + String.format("", Double.valueOf(this.couponDiscount)));
			this.couponPriceText.setVisibility(View.VISIBLE);
			boolean hasGifts = this.serviceGiftDeliveryData != null && this.serviceGiftDeliveryData.getGifts() != null && !this.serviceGiftDeliveryData.getGifts().isEmpty();
			if (hasGifts) {
				this.giftPriceText.setText(formatPrice(this.originalGiftPrice));
			}
			this.giftsLayout.setVisibility(hasGifts?View.VISIBLE: View.GONE);
			double total = StringUtils.parseDouble(subtractPrice(productPrice, PriceStringBuilder.concat(this.serviceCharge, this.deliveryFee, new StringBuilder(), ""),
					this.couponDiscount));
			this.payableTotal = total;
			if (total < 0.0d) {
				this.payableTotal = 0.0d;
			}
			this.totalPriceText.setText(formatPrice(this.payableTotal));
		}
	}

	/**
	 * Binds the views of the inflated layout and registers this fragment for the clickable rows
	 * and the integral switch. The SensorsDataAPI view ids label two rows for click tracking. The
	 * final refreshAddressView call depends on readArguments having already run.
	 */
	private void initView() {
		this.noticeTextView = (NoticeLayoutTextView) getView(this.rootView, 2131366509);
		this.noticeTextView.initView(context);
		this.batteryDescribeLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.battery_describe_message);
		this.matchLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.Layout_match);
		this.addressWrapLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.Linear_address_wrap);
		this.addressIntentLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.Layout_addres_intent);
		this.userInfoLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.userinfo_layout);
		this.userInfoLayout.setOnClickListener(this);
		SensorsDataAPI.sharedInstance().setViewID(this.userInfoLayout, "placeOrder_shipping_address");
		this.userNameText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.user_name_tv);
		this.userPhoneText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.user_phone_tv);
		this.userAddressText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.user_adrees_tv);
		this.addressRegionText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.addresqu_text);
		this.batteryConfirmLayout = (RelativeLayout) getView(this.rootView, cn.DorteMex.android.R.id.battery_confirm_parent);
		this.batteryConfirmLayout.setOnClickListener(this);
		SensorsDataAPI.sharedInstance().setViewID(this.batteryConfirmLayout, "placeOrder_expected_service_time");
		this.batteryTimeText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.battery_time);
		this.batteryTimeLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.battery_time_parent);
		this.batteryTimeContentText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.battery_time_content);
		this.newOrderLayout = (RelativeLayout) getView(this.rootView, cn.DorteMex.android.R.id.new_order_view);
		this.goodsInfoLayout = (RelativeLayout) getView(this.rootView, cn.DorteMex.android.R.id.new_order_gooinfolist);
		this.goodsInfoLayout.setOnClickListener(this);
		this.newOrderLayout.setOnClickListener(this);

		this.bootemImageLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.bootem_img); // 商品图片列表
		this.orderCountText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.new_order_count2); // 商品数量
		this.orderDescribeText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.order_battery_describe); // 订单描述
		this.payMethodLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.ll_pos_type);
		this.payMethodLayout.setOnClickListener(this);
		this.payMethodText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.tv_zffs);
		this.couponLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.buy_youhuiquan);
		this.couponLayout.setOnClickListener(this);
		this.couponImage = (ImageView) getView(this.rootView, cn.DorteMex.android.R.id.yhq_img); 
		this.couponNameText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.yxq_tx);
		this.invoiceLayout = (LinearLayout) getView(this.rootView, cn.DorteMex.android.R.id.buy_fap);
		this.invoiceLayout.setOnClickListener(this);
		this.invoiceText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.yxq_fap_tx);
		this.integralLayout = (LinearLayout) getView(this.rootView,cn.DorteMex.android.R.id.integral_wrap);
		this.explanationLayout = (RelativeLayout) getView(this.rootView, cn.DorteMex.android.R.id.explanation_wrap);
		this.integralText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.order_integral_text);
		this.integralSwitch = (SlideSwitch) getView(this.rootView, cn.DorteMex.android.R.id.checkbox_select);
		this.explanationLayout.setOnClickListener(this);
		this.integralSwitch.setShapeType(2);
		this.integralSwitch.setSlideable(true);
		this.integralSwitch.refreshDrawing();
		this.integralSwitch.setSlideListener(this);
		this.integralWrapLayout = (LinearLayout) getView(this.rootView,cn.DorteMex.android.R.id.order_integral_wrap);
		this.installFeeLayout = (LinearLayout) getView(this.rootView,cn.DorteMex.android.R.id.anzhuanfei_wrap);
		this.giftsLayout = (LinearLayout) getView(this.rootView,cn.DorteMex.android.R.id.tv_Gifts_layout);
		this.totalPriceText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.tx_total);
		this.goodsPriceText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.tv_jg);
		this.installFeeText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.tv_azf);
		this.deliveryFeeValueText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.tv_yf);
		this.giftPriceText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.tv_Gifts_f);
		this.couponPriceText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.tv_yhqjg);
		this.integralAmountText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.order_integral_amount);
		// Shows a zero goods price until the first product reply arrives.
		this.goodsPriceText.setText(formatPrice(Double.valueOf("0.00").doubleValue()));
		this.installServiceText = (TextView) getView(this.rootView, cn.DorteMex.android.R.id.InstallServiceDescribe);
		this.installServiceText.setOnClickListener(this);
		this.deliveryFeeText = (TextView) getView(this.rootView,cn.DorteMex.android.R.id.descriptionctext);
		this.submitButton = (TuhuBoldTextView) getView(this.rootView,cn.DorteMex.android.R.id.submit_order);
		this.submitButton.setOnClickListener(this);
		refreshAddressView();
	}

	/**
	 * The loader reports each measured duration to onLoadTime.
	 */
	private void initLoader() {
		this.orderLoader = new cn.DorteMex.util.LoadTimeObserver();
		this.orderLoader.setListener(l -> onLoadTime(l));
	}

	/**
	 * Non-glass orders always open the description through orderConfirmUI. Glass orders open it
	 * the same way when inline is true, which is the refreshAddressView path, and in a separate
	 * web view activity when inline is false, which is the click path.
	 */
	private void openServiceNote(boolean inline) {
		if (!isGlass) {
			orderConfirmUI.getWebViewDescribe(context, "https://res.autoservice.example/StaticPage/instruction/indexGwxz.html");
		} else if (inline) {
			orderConfirmUI.getWebViewDescribe(context, "https://wx.autoservice.example/vue/NaStatic/pages/ServiceNote/index");
		} else {
			Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
			intent.putExtra("Url", "https://wx.autoservice.example/vue/NaStatic/pages/ServiceNote/index");
			startActivity(intent);
		}
	}

	/**
	 * Forwards the timing only when a listener was set through setLoadTimeListener.
	 */
	private void onLoadTime(long j) {
		if (this.loadTimeListener != null) {
			this.loadTimeListener.onLoadTimeObserver(j);
		}
	}

	/**
	 * Collects image URLs in display order: each goods image followed by its service image, then
	 * every gift image. Goods, service and gift quantities are summed separately, and only the
	 * first item's service id is kept in serviceProductId.
	 */
	private void updateGiftsView() {
		if (this.goodsList != null) {
			ArrayList arrayList = new ArrayList(0);
			int i = 0;
			int goodsCount = 0;
			if (this.goodsList != null && !this.goodsList.isEmpty()) {
				int size = this.goodsList.size();
				int serviceCount = 0;
				for (int addressRequest = 0; addressRequest < size; addressRequest++) {
					GoodsInfo goodsInfo = this.goodsList.get(addressRequest);
					arrayList.add(goodsInfo.getProduteImg());
					goodsCount += StringUtils.parseInt(goodsInfo.getOrderNum());
					TrieServices trieServices = goodsInfo.getmTrieServices();
					if (trieServices != null) {
						if (addressRequest == 0) {
							this.serviceProductId = StringUtils.nullToEmpty(trieServices.getProductID());
						}
						arrayList.add(trieServices.getProductImage());
						serviceCount += Integer.parseInt(trieServices.getSeriverQuantity());
					}
				}
				i = serviceCount;
			}
			int giftCount = 0;
			if (this.giftList != null && this.giftList.size() > 0) {
				for (int addressRequest2 = 0; addressRequest2 < this.giftList.size(); addressRequest2++) {
					arrayList.add(this.giftList.get(addressRequest2).getImageUrl());
					giftCount += this.giftList.get(addressRequest2).getNum();
				}
			}
			// 一行可放下的图片数，最后一位显示省略图
			int maxCount = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30.0f)) / DensityUtil.dp2px(context, 60.0f);
			int size2 = arrayList.size();
			if (size2 > 0) {
				this.bootemImageLayout.removeAllViews();
				for (int i5 = 0; i5 < size2; i5++) {
					// At index maxCount - 1 the placeholder image is added and the loop stops, so
					// with maxCount 5 at most four real images appear before it. Earlier entries
					// with empty URLs are skipped rather than counted.
					if (i5 >= maxCount - 1) {
						addGoodsImage((String) arrayList.get(i5),true);
						break;
					} else if (!StringUtils.isEmpty((String) arrayList.get(i5))) {
						addGoodsImage((String) arrayList.get(i5),false);
					}
				}
				// The count text holds the goods count, the service count only when it is positive
				// and the gift count only when it is positive.
				RegionTextHelper.appendAndSetText(new StringBuilder("").append(goodsCount).append("").append(i > 0 ? ("" + i + "") : ""), giftCount > 0 ? ("" + giftCount + "") : "", this.orderCountText);
			}
		}
	}

	/**
	 * Invoice row visibility follows the remote configure value, and a value of 1 shows it. The
	 * stored global address is applied only when its province and city match the order region, and
	 * its district too when a district is set; otherwise isAddressCity becomes false and the
	 * address fields stay empty.
	 */
	private void refreshAddressView() {
		this.payMethodText.setText("");
		if (AppConfigHolder.configure != null && !StringUtils.isEmpty(AppConfigHolder.configure.getInvoice_OrderConfirm())) {
			int invoice_OrderConfirm = StringUtils.parseInt(AppConfigHolder.configure.getInvoice_OrderConfirm());
			this.invoiceLayout.setVisibility(invoice_OrderConfirm == 1 ? View.VISIBLE : View.GONE);
		}
		updateAddressText();
		this.address = TuHuStateManager.address;
		if (this.address != null) {
			if (!StringUtils.isEmpty(this.district)) {
				if (this.province.equals(this.address.getProvince()) && city.equals(this.address.getCity()) && this.district.equals(this.address.getDistrict())) {
					setAddress(this.address);
				} else {
					isAddressCity = false;
				}
			} else if (this.province.equals(this.address.getProvince()) && city.equals(this.address.getCity())) {
				setAddress(this.address);
			} else {
				isAddressCity = false;
			}
		}
		this.orderDescribeText.setText(isGlass ? "下单付款后，客服将电话与您确认具体的玻璃版本库存以及安装时间，请保持电话通畅" : "");
		if (this.orderConfirmUI != null) {
			openServiceNote(true);
		}
		// The describe block is shown only when orderType is an empty string, which is the value
		// used for glass orders.
		if (this.orderType.equals("")) {
			this.batteryDescribeLayout.setVisibility(View.VISIBLE);
		} else {
			this.batteryDescribeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * When a province is known, the region text shows province, city and district separated by
	 * three spaces. Otherwise city is set to the province value and only the province and district
	 * are shown.
	 */
	private void updateAddressText() {
		if (!"".equals(StringUtils.nullToEmpty(this.province)) && !"".equals(StringUtils.nullToEmpty(this.province)) && !"".equals(StringUtils.nullToEmpty(this.province)) && !"".equals(StringUtils.nullToEmpty(this.province))) {
			RegionTextHelper.appendAndSetText(new StringBuilder().append(this.province).append("   ").append(this.city).append("   "), this.district, this.addressRegionText);
			return;
		}
		this.city = this.province;
		RegionTextHelper.appendAndSetText(new StringBuilder().append(this.province).append("   "), this.district, this.addressRegionText);
	}

	/**
	 * A non-null coupon becomes the selection. For promotion type 2 with a zero discount, coupon
	 * types 3, 15 and 99 each get their own fallback discount, and promotion type 3 uses the
	 * discount amount instead. A null coupon clears the selection and shows str. Either way the
	 * price is recomputed and the load timer ends, which makes this the last step of the coupon
	 * load.
	 */
	private void applyCoupon(@Nullable CouponBean couponBean, String str) {
		if (couponBean != null) {
			this.selectedCoupon = couponBean;
			this.couponProofId = couponBean.getProofId();
			this.couponNameText.setText(couponBean.getPromtionName());
			this.couponDiscount = couponBean.getDiscount();
			this.useDiscount = couponBean.ismCouponCheckbox();
			int promotionType = StringUtils.parseInt(couponBean.getPromotionType());
			if (promotionType == 2 && this.couponDiscount == 0.0d) {
				switch (couponBean.getType()) {
					case 3:
						this.couponDiscount = 0.05d;
						break;
					case 15:
						this.couponDiscount = 0.01d;
						break;
					case 99:
						this.couponDiscount = couponBean.getDiscount();
						break;
				}
			} else if (promotionType == 3) {
				this.couponDiscount = couponBean.getDiscountAmount();
			}
		} else {
			this.couponDiscount = 0.0d;
			this.selectedCoupon = null;
			this.couponProofId = "";
			this.couponNameText.setText(str);
		}
		this.couponNameText.setVisibility(View.VISIBLE);
		this.couponImage.setVisibility(View.VISIBLE);
		this.couponImage.setBackgroundResource(cn.dortemex.kf.R.drawable.go);
		refreshPriceView();
		this.orderLoader.end();
	}

	/**
	 * Sets the enabled state and picks the matching background of the two passed in; callers
	 * choose which drawable goes in which slot.
	 */
	private void setSubmitEnabled(boolean enabled, Drawable enabledBackground, Drawable disabledBackground){
		submitButton.setEnabled(enabled);
		Drawable background = !enabled ? disabledBackground : enabledBackground;
		submitButton.setBackground(background);
	}

	/**
	 * Adds nothing unless orderConfirmUI passes its isContextFinishing check. With placeholder
	 * set, the fixed placeholder drawable is used instead of the URL.
	 */
	private void addGoodsImage(String imageUrl,boolean placeholder) {
		if (this.orderConfirmUI != null && this.orderConfirmUI.isContextFinishing((Activity) this.context)) {
			GoodsLayoutView goodsLayoutView = new GoodsLayoutView(this.context);
			if (placeholder) {
				goodsLayoutView.setImageView(cn.DorteMex.android.R.drawable.shenglue);
			} else {
				goodsLayoutView.setLinearImageUrl(imageUrl);
			}
			this.bootemImageLayout.addView(goodsLayoutView);
		}
	}

	/**
	 * A null or empty product list is ignored, so the previous goods stay. The car model of the
	 * first old item is kept and copied onto every rebuilt item. Product ids are joined with ";",
	 * so pids "a|1" and "b" give "a|1;b".
	 */
	private void parseGoodsList(List<NewChePinProducts> list, List<OrderProductServices> list2) {
		if (list != null && !list.isEmpty()) {
			PriviRaDetailModel priviRaDetailModel = null;
			if (this.goodsList != null) {
				if (!this.goodsList.isEmpty() && this.goodsList.get(0).getmPriviRaDetailModel() != null) {
					priviRaDetailModel = this.goodsList.get(0).getmPriviRaDetailModel();
				}
				this.goodsList.clear();
			}
			this.productIdArray = new JSONArray();
			this.serviceIdArray = new JSONArray();
			this.productPriceArray = new JSONArray();
			this.servicePriceArray = new JSONArray();
			int size = list.size();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < size; i++) {
				NewChePinProducts newChePinProducts = list.get(i);
				GoodsInfo buildGoodsInfo = buildGoodsInfo(newChePinProducts);
				if (buildGoodsInfo != null) {
					this.goodsList.add(buildGoodsInfo);
					if(!StringUtils.isEmpty(newChePinProducts.getPid())){
						sb.append(i == size - 1 ? newChePinProducts.getPid() : newChePinProducts.getPid() + ";");
					}
					this.productIdsText = sb.toString();
					String productId = StringUtils.nullToEmpty(buildGoodsInfo.getProductID());
					String variantId = StringUtils.nullToEmpty(buildGoodsInfo.getVariantID());
					double price = StringUtils.parseDouble(buildGoodsInfo.getOrderPrice());
					if (!StringUtils.isEmpty(productId)) {
						// Each id entry is the product id followed by the variant id, and the
						// price entry adds ":" and the price. For example, product "123", variant
						// "4" and price 99.0 give "1234" and "1234:99.0".
						this.productIdArray.put(new StringBuilder().append(productId).append(StringUtils.isEmpty(variantId) ? "" : ("" + variantId)).toString());
						this.productPriceArray.put(new StringBuilder().append(productId).append(StringUtils.isEmpty(variantId) ? "" : ("" + variantId)).append(":").append(price).toString());
					}
				}
			}
			// Only non-glass orders attach the first service entry to the first goods item, and it
			// is also added to the tracking arrays.
			if (!isGlass && this.goodsList != null && !this.goodsList.isEmpty() && list2 != null && !list2.isEmpty()) {
				OrderProductServices orderProductServices = list2.get(0);
				TrieServices trieServices = new TrieServices();
				trieServices.setSeriverQuantity(orderProductServices.getNum() + "");
				trieServices.setProductID(StringUtils.nullToEmpty(orderProductServices.getPid()));
				trieServices.setProductName(StringUtils.nullToEmpty(orderProductServices.getName()));
				trieServices.setPrice(StringUtils.nullToEmpty(orderProductServices.getPrice()));
				trieServices.setProductImage(StringUtils.nullToEmpty(orderProductServices.getImageUrl()));
				trieServices.setMarketingPrice(StringUtils.nullToEmpty(orderProductServices.getMarketingPrice()));
				this.goodsList.get(0).setmTrieServices(trieServices);
				this.serviceIdArray.put(StringUtils.nullToEmpty(orderProductServices.getPid()));
				this.servicePriceArray.put(StringUtils.nullToEmpty(orderProductServices.getPid()) + ":" + StringUtils.parseDouble(orderProductServices.getPrice()));
			}
			if (this.productIdArray != null && this.productIdArray.length() > 0) {
				trackPlaceOrder("showPlaceOrderPage", null, null, this.serviceIdArray, this.productIdArray, this.productPriceArray, this.servicePriceArray);
			}
			if (this.goodsList != null && !this.goodsList.isEmpty() && priviRaDetailModel != null) {
				int size2 = this.goodsList.size();
				for (int i2 = 0; i2 < size2; i2++) {
					this.goodsList.get(i2).setmPriviRaDetailModel(priviRaDetailModel);
				}
			}
			// Message code 3 is MSG_UPDATE_GIFTS. The 200 ms delay lets the new goods list settle
			// before updateGiftsView redraws the image strip.
			sendHandlerMessage(3, 200);
		}
	}

	/**
	 * Only the message code is reused. An empty message with that code is sent after the delay,
	 * and the message obtained here is not sent itself.
	 */
	public void sendHandlerMessage(int what, int delayMillis) {
		Message obtainMessage = getActivityHandler().obtainMessage(what);
		this.activityHandler.sendEmptyMessageDelayed(obtainMessage.what, delayMillis);
	}

	@Override 
	protected void onLoadVisible() {
		// Loads only while the inherited isVisible flag is false. onCreateView calls this once, on
		// first inflation.
		if (!isVisible) {
			loadGlassOrder();
		}
	}

	/**
	 * Ignored when the data is null or the fragment is not visible, and in that case the load
	 * timer keeps running. A default-selected reply can build a discount coupon from the discount
	 * items.
	 */
	@Override 
	public void onConfirmCouponData(ConfirmCouponData confirmCouponData) {
		String tip ="";
		if (confirmCouponData != null && isVisible()) {
			this.isCouponDefault = confirmCouponData.isDefaultSelected();
			if (this.isCouponDefault) {
				this.totalItemCount = confirmCouponData.getTotalItem();
				this.availableCouponCount = confirmCouponData.getAvailableCount();
				CouponBean couponBean = null;
				if (confirmCouponData.getDiscount() != null) {
					OrderInfoCouponDiscount discount = confirmCouponData.getDiscount();
					List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> items = discount.getItems();
					if (items != null && !items.isEmpty()) {
						couponBean = new CouponBean();
						couponBean.setAvailable(true);
						couponBean.setmCouponCheckbox(true);
						couponBean.setPromotionType("0");
						couponBean.setName("" + discount.getTitle());
						couponBean.setPromtionName("" + discount.getTitle());
						couponBean.setSumDiscount(discount.getSumDiscount());
						ArrayList arrayList = new ArrayList(0);
						int size = items.size();
						for (int i = 0; i < size; i++) {
							CouponDiscount couponDiscount = new CouponDiscount();
							couponDiscount.setPid("" + items.get(i).getPid());
							couponDiscount.setName(items.get(i).getProductName());
							couponDiscount.setCount(items.get(i).getQuantity());
							couponDiscount.setPrice(items.get(i).getPrice());
							couponDiscount.setRebate(items.get(i).getDescribe());
							couponDiscount.setPriceRebate("" + items.get(i).getDiscountPrice());
							couponDiscount.setDiscountActivityId(items.get(i).getDiscountActivityId());
							arrayList.add(couponDiscount);
						}
						couponBean.setYouHuiQuanDiscountList(arrayList);
					}
				}
				List<CouponBean> couponBeans = confirmCouponData.getCouponBeans();
				this.couponBeanList = couponBeans;
				// With no coupon list, the discount coupon is applied when one was built. With a
				// list, the first coupon competes with it: the discount wins when that coupon is
				// unavailable or the sum discount is larger. For example, a sum of 30 beats a
				// coupon of 20. Otherwise the first coupon is used when it is available and the
				// available count is positive.
				if (this.couponBeanList == null || this.couponBeanList.isEmpty()) {
					if (couponBean != null) {
						applyCoupon(couponBean, "");
						return;
					}
				} else {
					CouponBean couponBean2 = this.couponBeanList.get(0);
					if (couponBean != null) {
						if (!couponBean2.isAvailable()) {
							applyCoupon(couponBean, "");
							return;
						} else if (couponBean.getSumDiscount() > StringUtils.parseDouble(String.valueOf(couponBean2.getDiscount()))) {
							applyCoupon(couponBean, "");
							return;
						}
					}
					if (this.availableCouponCount > 0 && couponBean2.isAvailable()) {
						applyCoupon(couponBean2, "");
						return;
					}
				}
			}
			// Reached whenever no coupon was applied above, including replies that are not
			// default-selected. It clears the selection with the empty tip.
			if (tip.equals("") || tip.equals("") || tip.equals("")) {
				applyCoupon(null, tip);
			}
		}
	}

	/**
	 * A failed deduction request hides the integral rows and switches them off.
	 */
	@Override 
	public void onDeductionAmountFailed() {
		resetIntegral();
	}

	@Override 
	public OrderContract.Presenter createPresenter() {
		return new ChePinOrderPresenter(this);
	}

	/**
	 * Reads Data.DeliveryFeeInfo and shows Content, then Price in red, then ContainInstall. An
	 * empty string, a missing Data or a null info object hides the text. A missing inner key makes
	 * getString throw, so the text is hidden too.
	 */
	@Override 
	public void onDeliveryFeeInfo(String json) {
		boolean visible = false;
		boolean hasDeliveryInfo;
		if (StringUtils.isEmpty(json)) {
			hasDeliveryInfo = false;
		} else {
			try {
				hasDeliveryInfo = false;
				org.json.JSONObject jSONObject = new org.json.JSONObject(json);
				if (jSONObject.has("Data")) {
					jSONObject = jSONObject.getJSONObject("Data");
					if (jSONObject.has("DeliveryFeeInfo") && !jSONObject.isNull("DeliveryFeeInfo")) {
						jSONObject = jSONObject.getJSONObject("DeliveryFeeInfo");
						String string = jSONObject.getString("Content");
						String string2 = jSONObject.getString("ContainInstall");
						String string3 = jSONObject.getString("Price");
						this.deliveryFeeText.setText(Html.fromHtml(string + "<font color='#df3348'>" + string3 + "</font>" + string2));
						hasDeliveryInfo = true;
					}
				}
			} catch (Exception e) {
				DTReportAPI.reportError(e,null);
				e.printStackTrace();
				hasDeliveryInfo = false;
			}
		}
		TextView textView = this.deliveryFeeText;
		if(hasDeliveryInfo){
			visible = true;
		}
		textView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Restores the submit button so the user can retry, shows the server message and reports the
	 * failure along with the tracked ids.
	 */
	@Override 
	public void onCreateOrderFailed(String message) {
		setSubmitEnabled(true,getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
		showMessage(message);
		OrderSubmitTracker.trackSubmitFailed("","",message,"",province,city,"",serviceIdArray,productIdArray);
	}

	/**
	 * Ends the timer so the load time is still reported; the views keep their current content.
	 */
	@Override 
	public void onLoadFailed(String message) {
		this.orderLoader.end();
	}

	@Override 
	public void showMessage(String message) {
		if (this.context != null && isAdded()) {
			NotifyMsgHelper.show(this.context, message, false);
		}
	}

	/**
	 * Handled only for glass orders while the fragment is attached. Products replace goodsList,
	 * and gifts replace giftList only when non-empty. The fees are stored and shown, and then
	 * loadOrderPrice starts the coupon request, which depends on those values.
	 */
	@Override 
	public void onChePinForCarProduct(ChePinForCarProduct chePinForCarProduct) {
		if (this.isGlass&&this.context != null && isAdded()) {
			if (chePinForCarProduct != null) {
				FirmChePinDataItem firmChePinDataItem = chePinForCarProduct.getFirmChePinDataItem();
				if (firmChePinDataItem != null) {
					parseGoodsList(firmChePinDataItem.getProducts(), null);
				}
				if(firmChePinDataItem != null && firmChePinDataItem.getGifts() != null){
					if(firmChePinDataItem.getGifts().size() > 0){
						this.giftList = firmChePinDataItem.getGifts();
					}
				}
				this.deliveryFee = chePinForCarProduct.getDeliveryFee();
				this.serviceCharge = chePinForCarProduct.getServiceCharge();
				this.originalGiftPrice = chePinForCarProduct.getOriginalGiftPrice();
				this.productPrice = chePinForCarProduct.getProductPrice();
				refreshPriceView();
				this.orderRequest.productType = 4;
				loadOrderPrice();
				this.orderLoader.end();
			}
		}
	}

	/**
	 * The host context must be an OrderConfirmUI, or the cast throws ClassCastException.
	 */
	public void initOrderConfirmUI() {
		this.orderConfirmUI = (OrderConfirmUI) this.context;
		if (this.orderConfirmUI != null) {
			this.orderConfirmUI.onCreatedTuHuLog(orderType, "", "BatteryOrderFragment");
		}
	}

	/**
	 * A failed or missing reply hides the notice and keeps the last arrival time. The notice is
	 * shown only when both a title and content are present. The tracking event is sent in every
	 * case.
	 */
	@Override
	public void onOrderArriveTime(OrderArriveTimeData orderArriveTimeData) {
		if (orderArriveTimeData == null || !orderArriveTimeData.isSuccessful()) {
			this.noticeTextView.setVisibility(View.GONE);
		}else {
			arriveDateTime = StringUtils.nullToEmpty(orderArriveTimeData.getDateTime());
			String noticeTitle = orderArriveTimeData.getNoticeTitle();
			String noticeContent = orderArriveTimeData.getNoticeContent();
			if (StringUtils.isEmpty(noticeTitle) ||
					StringUtils.isEmpty(noticeContent)) {
				this.noticeTextView.setVisibility(View.GONE);
			} else {
				this.noticeTextView.setData((Activity) context, noticeTitle, noticeContent);
				this.noticeTextView.setVisibility(View.VISIBLE);
			}
		}
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("OrderType", isGlass?"":"");
		jsonObject.put("shopID","");
		jsonObject.put("showContent", arriveDateTime);
		trackEvent(jsonObject,"orderconfirm_shopinstock");

	}

	/**
	 * A null result intent is ignored for every request code, and the result code itself is not
	 * checked.
	 */
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
				case REQUEST_ADDRESS:
					onAddressResult(data);
					break;
				case REQUEST_COUPON:
					onCouponResult(data);
					break;
				case REQUEST_INVOICE:
					onInvoiceResult(data);
					break;
			}
		}
	}

	/**
	 * Cancelling leaves any earlier chosen service time in place.
	 */
	@Override
	public void onAdvanceCancel() {

	}

	/**
	 * Both the day and the time slot are required. Month 3 and day 7 are padded to "03" and "07",
	 * while values of 10 and above are used as given. The visible text uses the day display plus
	 * the slot content, and the selection is tracked only while the time row is visible and the
	 * config's enable value is non-zero.
	 */
	@Override
	public void onAdvanceConfirm(AdvanceTimeData data, AdvanceTimeData data1) {
		if(data == null){
			return;
		}
		if(data1 == null){
			return;
		}
		int month = StringUtils.parseInt(data.getMonth());
		int days = StringUtils.parseInt(data.getDays());
		expectServiceTime = data.getYear() + "-" +
				(month < 10 ? "0"+month : data.getMonth()) +
				"-" + (days < 10 ? "0"+days : data.getDays()) +
				" " + data1.getValue();
		batteryTimeText.setText(data.getDayDisplay() + " " + data1.getContent());
		if(batteryServiceConfig != null){
			int isEnable = batteryServiceConfig.getIsEnable();
			if(batteryConfirmLayout.getVisibility() == View.VISIBLE &&
					isEnable != 0){
				OrderSubmitTracker.trackElementInput("placeOrder_battery_expect_service_time",
						isEnable == 1, "input");
			}
		}
	}

	/**
	 * Creating the handler here makes it available before onCreate and before any load can post
	 * messages.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initHandler(context);
	}

	/**
	 * Any rejected submit still reports the click and returns early. Otherwise the button is
	 * disabled before the request, so further taps are blocked until onCreateOrderFailed enables
	 * it again. Both goods rows open the same list, and every click is reported at the end.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
			case cn.DorteMex.android.R.id.submit_order: //点击提交订单的操作
				if(!checkInput()){
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				setSubmitEnabled(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
				submitOrder();
				break;
			case cn.DorteMex.android.R.id.userinfo_layout: // 用户的地址信息
				openAddressPage();
				break;
			case cn.DorteMex.android.R.id.buy_youhuiquan: // 优惠券
				openCouponPage();
				break;
			case cn.DorteMex.android.R.id.buy_fap: // 发票
				openInvoicePage();
				break;
			case cn.DorteMex.android.R.id.explanation_wrap:  // 打开积分抵扣的说明
				openIntegralExplanation();
				break;
			case cn.DorteMex.android.R.id.new_order_view:  // 跳到车品列表页
				openGoodsList();
				break;
			case cn.DorteMex.android.R.id.new_order_gooinfolist:  // 跳到车品列表页
				openGoodsList();
				break;
			case cn.DorteMex.android.R.id.InstallServiceDescribe:  // 打开服务说明页面
				openServiceNote(false);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * The instance is retained across host recreation. The loader and the host link are set up
	 * before readArguments, and all three must be done before onCreateView uses them.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		initLoader();
		initOrderConfirmUI();
		readArguments();
	}

	/**
	 * The layout is inflated and loaded only the first time. On later calls the kept view is
	 * detached from its old parent first, because Android throws IllegalStateException when a view
	 * with a parent is added again.
	 */
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (this.rootView == null) {
			this.rootView = inflater.inflate(cn.DorteMex.android.R.layout.activity_barrery_order_confirm, container, false);
			initView();
			// 加载数据的操作
			onLoadVisible();
		} else {
			ViewGroup viewGroup = (ViewGroup) this.rootView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(this.rootView);
			}
		}
		return this.rootView;
	}

	@Override 
	public void close() {
	}

	/**
	 * Only the field is cleared; getActivityHandler builds a new handler when one is needed again.
	 */
	@Override 
	public void onDestroyView() {
		super.onDestroyView();
		if (this.activityHandler != null) {
			this.activityHandler = null;
		}
	}

	@Override 
	public void open() {
	}

	/**
	 * ResultType 1 passes the address page's intent back as this host's OK result and finishes the
	 * host. Any other value applies the returned address.
	 */
	private void onAddressResult(Intent intent) {
		if (intent.getIntExtra("ResultType", 0) == 1) {
			if (getActivity() != null) {
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
				return;
			}
			return;
		}
		setAddress((Address) intent.getSerializableExtra("address"));
	}

	/**
	 * isAddressCity becomes true even for a null address. A non-null address replaces the region
	 * names and ids and fills the name, phone and full address text. The wrap row stays visible
	 * whenever an address was stored earlier.
	 */
	public void setAddress(Address address) {
		this.isAddressCity = true;
		if (address != null) {
			this.address = address;
			this.province = this.address.getProvince();
			this.provinceId = this.address.getProvinceID();
			city = this.address.getCity();
			this.cityId = this.address.getCityID();
			this.district = StringUtils.nullToEmpty(this.address.getDistrict());
			this.districtId = this.address.getDistrictID();
			this.userNameText.setText(StringUtils.nullToEmpty(address.getConsignees()));
			this.userPhoneText.setText(StringUtils.nullToEmpty(address.getCellphone()));
			this.userAddressText.setText(StringUtils.nullToEmpty(address.getProvince()) + StringUtils.nullToEmpty(address.getCity()) + StringUtils.nullToEmpty(address.getDistrict()) + StringUtils.nullToEmpty(address.getAddressDetail()));
			updateAddressText();
		}
		this.addressWrapLayout.setVisibility(this.address != null ? View.VISIBLE : View.GONE);
	}

	/**
	 * With "Quan" true the returned coupon is applied, or cleared when absent. With "Quan" false
	 * the coupon is passed on as it is, and applyCoupon clears on null. The returned couponId then
	 * overwrites the proof id that applyCoupon set, and the counts keep their old values when the
	 * extras are missing.
	 */
	private void onCouponResult(Intent intent) {
		boolean booleanExtra = intent.getBooleanExtra("Quan", false);
		this.useDiscount = intent.getBooleanExtra("mDiscountCheckbox", false);
		CouponBean couponBean = (CouponBean) intent.getSerializableExtra("couponBean");
		if (booleanExtra) {
			if (couponBean != null) {
				applyCoupon(couponBean, "");
			} else {
				applyCoupon(null, "");
			}
		} else {
			applyCoupon(couponBean, "");
		}
		this.couponProofId = intent.getStringExtra("couponId");
		this.totalItemCount = intent.getIntExtra("TotalItem", this.totalItemCount);
		this.availableCouponCount = intent.getIntExtra("AvailableCount", this.availableCouponCount);
	}

	/**
	 * The chosen invoice is stored for the next submit and for reopening the invoice page.
	 */
	private void onInvoiceResult(Intent intent) {
		this.invoiceData = (OrderInfoInvoiceData) intent.getExtras().getSerializable("invoice");
		this.invoiceText.setText("");
	}

	/**
	 * Mode 2 adds 30dp of left padding. Modes 0 and 1 put the drawable on the left with 10dp
	 * padding when one is given. The first view is shown with the text and the second is hidden.
	 */
	public void setTextWithDrawable(TextView textView, TextView textView2, String str, Drawable drawable, int i) {
		if (i == 2) {
			textView.setPadding(DensityUtil.dp2px(this.context, 30.0f),0,0,0);
		}
		if (i <= 1 && drawable != null) {
			textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			textView.setCompoundDrawablePadding(DensityUtil.dp2px(this.context, 10.0f));
		}
		textView.setText(str);
		textView.setVisibility(View.VISIBLE);
		textView2.setVisibility(View.GONE);
	}

	/**
	 * A positive pay price shows the "go and pay" dialog (mode 1), and zero or an unparsable price
	 * shows the empty tip (mode 0); both paths lead to the payment page. Submission is then
	 * tracked with the price snapshots taken by refreshPriceView.
	 */
	@Override
	public void onCreateOrderSuccess(OrderCreateOrderData orderCreateOrderData) {
		if (orderCreateOrderData != null && orderCreateOrderData.getPayInfo() != null) {
			String price = orderCreateOrderData.getPayInfo().getPrice();
			String orderId = orderCreateOrderData.getPayInfo().getOrderId();
			String orderNO = orderCreateOrderData.getPayInfo().getOrderNO();
			if (StringUtils.parseDouble(price) > 0.0d) {
				showOrderSuccessDialog(1, orderId);
			} else {
				showOrderSuccessDialog(0, orderId);
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderId", orderId);
			jsonObject.put("orderNO", orderNO);
			String type = this.isGlass ? "" : "";
			jsonObject.put("orderType", type);
			jsonObject.put("Latitude", LocationCache.getLatitude());
			jsonObject.put("Longitude", LocationCache.getLongitude());
			trackEvent(jsonObject, "OrderSubmit");
			if (this.orderConfirmUI != null) {
				OrderSubmitTracker.trackSubmitOrder(orderId,type,"",goodsTotalPrice, serviceChargeTotal,deliveryFeeTotal, couponTotal,
						payableTotal,"",couponProofId,activityId,priviRaModel != null ? priviRaModel.getVehicleID() : "",
						priviRaModel != null ? priviRaModel.getTID() : "", orderConfirmUI.mPageInstanceId);
			}
			trackPlaceOrder("submitPlaceOrderPage", null, null, this.serviceIdArray, this.productIdArray, this.productPriceArray, this.servicePriceArray);
		}
	}

	/**
	 * Becoming hidden triggers no work.
	 */
	@Override
	protected void onLoadGone() {

	}

	/**
	 * The weak reference lets the activity be collected while messages are still queued. The
	 * no-argument Handler constructor binds to the Looper of the thread that builds it, which is
	 * the main thread when created in onAttach.
	 */
	protected static class ActivityHandler extends Handler {
		protected final WeakReference<Activity> activityRef;

		public ActivityHandler(Activity activity) {
			this.activityRef = new WeakReference(activity);
		}
	}

	/**
	 * The listener receives each load duration measured by orderLoader; it is optional.
	 */
	protected void setLoadTimeListener(OrderInfoConfirmListener loadTimeListener) {
		this.loadTimeListener = loadTimeListener;
	}

	/**
	 * Static bridge the handler calls to redraw the image strip on this fragment.
	 */
	static void runUpdateGifts(GlassOrderFragment glassOrderFragment) {
		glassOrderFragment.updateGiftsView();
	}

	/**
	 * Static bridge the handler calls to open the payment page for the delayed message.
	 */
	static void runPayMessage(GlassOrderFragment glassOrderFragment, Message message) {
		glassOrderFragment.onPayMessage(message);
	}

	/**
	 * Deduction results are ignored, so the integral rows stay as they were.
	 */
	@Override
	public void onDeductionAmount(DeductionAmount deductionAmount) {

	}
}
