/*
 * Renders and submits an order confirmation page for a maintenance package or a quick-repair
 * order, driven by module data fetched through a presenter. requestModuleData builds a
 * CreateModuleRequest from the fragment arguments and asks for every module, and
 * onLoadMaintenanceOrder merges each reply into confirmData according to pendingConducts. It then
 * posts MSG_LOAD_MODULES to the weak handler, and loadPendingModules calls the matching refresh
 * methods to draw each section. User choices of pay type, points, coupon, store or address call
 * refreshModules, which asks for only the affected modules and repeats the same round trip, so
 * pendingConducts always names the modules of the latest request. submitOrder checks the contact
 * and the store or address, then sends the order; onLoadOrderInfo shows a success dialog and,
 * after a short handler delay, opens the payment page and finishes the host activity.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Services;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.presenter.ModuleContract;
import cn.DorteMex.Activity.OrderSubmit.simplify.module.ModuleRefreshListener;
import cn.DorteMex.Activity.OrderSubmit.presenter2.ConfirmMaintenancePresenter;
import cn.DorteMex.Activity.OrderSubmit.simplify.track.OrderTrackHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptController;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptStrategy;
import cn.DorteMex.Activity.OrderSubmit.maintenance.price.PriceDetailConverter;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceSimplifyGoodsAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmDeliveryFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallType;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInsurances;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmIntegral;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPayMots;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmServiceFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConformDeliveryFeeRule;
import cn.DorteMex.Activity.OrderSubmit.widget.MaintenanceOrderPricePopupWindow;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.util.BeanUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TransitionUtil;
import cn.DorteMex.util.config.AppConfig;
import cn.DorteMex.util.handler.WeakReferenceHandler;
import cn.DorteMex.util.permission.PermissionUtil;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ServiceFeeDescDialog;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment acts as the presenter's model callback and also as its own ModuleRefreshListener,
 * because initFragmentRefs stores this in callback. Every section redraw therefore runs on this
 * instance.
 */
@SuppressLint("NonConstantResourceId")
public class MaintenanceSimplifyFragment extends BaseOrderFragment<ModuleContract.Presenter> implements ModuleContract.Model, View.OnClickListener, MaintenanceSimplifyGoodsAdapter.OnProductActionListener, OrderActionListener, ModuleRefreshListener {

	private static final String TAG = "MaintenanceSimplifyFragment";
	/**
	 * Request code for the consignee address page, used only in store-pickup mode; its result goes
	 * to onAddressResult.
	 */
	private static final int REQUEST_CODE_ADDRESS = 1;

	/**
	 * Handler message that draws the sections named in pendingConducts. It is posted after each
	 * module reply and after a later error.
	 */
	private static final int MSG_LOAD_MODULES = 3;
	/**
	 * Request code for choosing a store in pickup mode; its result goes to onStoreResult, which
	 * switches the page to pickup and reloads every module.
	 */
	private static final int REQUEST_CODE_STORE = 110;
	/**
	 * Request code for the store list opened in home-delivery mode, or when picking the consignee.
	 * Its result is handled as an address result, not as a store result.
	 */
	private static final int REQUEST_CODE_STORE_LIST = 111;
	private static final int REQUEST_CODE_COUPON = 112;
	private static final int REQUEST_CODE_INVOICE = 113;
	/**
	 * Message sent after a successful order. arg1 holds the dialog type and obj holds the order id
	 * that jumpToPayOrder passes to the payment page.
	 */
	private static final int MSG_PLACE_ORDER_SUCCESS = 116;
	/**
	 * Delay in milliseconds between showing the success dialog and opening the payment page.
	 */
	private static final int PLACE_ORDER_DELAY_MILLIS = 200;

	/**
	 * Root content layout. loadPendingModules makes it visible after the first batch of sections
	 * has been drawn.
	 */
	@BindView(R.id.order_confirm_match_parent)
	public LinearLayout parent;
	@BindView(R.id.order_power_insurance_optional)
	public FrameLayout order_power_insurance;
	@BindView(R.id.order_power_title)
	public TextView tv_order_power_title;
	@BindView(R.id.order_power_description)
	public TextView tv_order_power_description;
	@BindView(R.id.order_confirm_merge_address_region_switch_parent)
	public LinearLayout ll_order_confirm_merge_address_region_switch_parent;
	@BindView(R.id.order_confirm_merge_address_region_address_switch)
	public TextView order_confirm_merge_address_region_address_switch;
	@BindView(R.id.order_confirm_merge_address_region_switch_confirm)
	public Button order_confirm_merge_address_region_switch_confirm;
	@BindView(R.id.order_confirm_merge_address_region_remove)
	public TextView order_confirm_merge_address_region_remove;
	@BindView(R.id.tv_order_confirm_merge_address_name_phone)
	public TextView tv_order_confirm_merge_address_name_phone;
	@BindView(R.id.tv_order_confirm_merge_delivery_address)
	public TextView tv_order_confirm_merge_delivery_address;
	@BindView(R.id.order_confirm_merge_address_name_password_edit)
	public IconFontTextView order_confirm_merge_address_name_password_edit;
	@BindView(R.id.tv_order_confirm_merge_delivery_add_address)
	public TextView tv_order_confirm_merge_delivery_add_address;
	@BindView(R.id.tv_order_confirm_merge_shop_detailed)
	public TextView tv_order_confirm_merge_shop_detailed;
	@BindView(R.id.tv_order_confirm_merge_shop_distance)
	public TextView tv_order_confirm_merge_shop_distance;
	@BindView(R.id.ll_order_confirm_merge_estimated_time_parent)
	public LinearLayout ll_order_confirm_merge_estimated_time_parent;
	@BindView(R.id.order_confirm_merge_estimated_icon)
	public ImageView order_confirm_merge_estimated_icon;
	@BindView(R.id.tv_order_confirm_merge_estimated_time)
	public TextView tv_order_confirm_merge_estimated_time;
	@BindView(R.id.notice_layout_text)
	public NoticeLayoutTextView noticeLayoutTextView;
	@BindView(R.id.order_confirm_merge_product_spread_wrap)
	public RelativeLayout order_confirm_merge_product_spread_wrap;
	@BindView(R.id.tv_productTotalPrice)
	public PriceTextView tv_productTotalPrice;
	@BindView(R.id.order_confirm_bottom_icon_parent)
	public IconFontTextView order_confirm_bottom_icon_parent;
	@BindView(R.id.order_confirm_merge_product_recyclerView)
	public RecyclerView product_recyclerView;
	@BindView(R.id.order_confirm_merge_user_area_coupon_parent)
	public RelativeLayout order_confirm_merge_user_area_coupon_parent;
	@BindView(R.id.tv_order_confirm_merge_user_area_coupon_name)
	public TextView tv_order_confirm_merge_user_area_coupon_name;
	@BindView(R.id.tv_order_confirm_merge_user_area_coupon_prices)
	public TextView tv_order_confirm_merge_user_area_coupon_prices;
	@BindView(R.id.order_confirm_merge_user_area_coupon_icon)
	public IconFontTextView order_confirm_merge_user_area_coupon_icon;
	@BindView(R.id.ll_order_confirm_merge_user_area_integral_parent)
	public LinearLayout ll_order_confirm_merge_user_area_integral_parent;
	@BindView(R.id.tv_order_confirm_merge_user_area_integral_name)
	public TextView tv_order_confirm_merge_user_area_integral_name;
	@BindView(R.id.tv_order_confirm_merge_user_area_integral_content)
	public TextView tv_order_confirm_merge_user_area_integral_content;
	@BindView(R.id.order_confirm_integral_checkbox)
	public SwitchCompat order_confirm_integral_checkbox;
	@BindView(R.id.order_confirm_merge_user_area_integral_content_icon)
	public IconFontTextView order_confirm_merge_user_area_integral_content_icon;
	@BindView(R.id.ll_order_confirm_merge_user_area_invoice_parent)
	public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;
	@BindView(R.id.tv_order_confirm_merge_user_area_invoice_name)
	public TextView tv_order_confirm_merge_user_area_invoice_name;
	@BindView(R.id.tv_order_confirm_merge_user_area_pay_name)
	public TextView tv_order_confirm_merge_user_area_pay_name;
	@BindView(R.id.tv_order_confirm_merge_user_area_pay_installment)
	public TextView tv_order_confirm_merge_user_area_pay_installment;
	@BindView(R.id.order_confirm_merge_user_area_pay_icon)
	public IconFontTextView order_confirm_merge_user_area_pay_icon;
	@BindView(R.id.order_confirm_merge_user_service_fee_parent)
	public RelativeLayout order_confirm_merge_user_service_fee_parent;
	@BindView(R.id.order_confirm_merge_user_service_fee_icon)
	public TextView order_confirm_merge_user_service_fee_icon;
	@BindView(R.id.order_confirm_merge_user_service_fee_prices)
	public TextView order_confirm_merge_user_service_fee_prices;
	@BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
	public RelativeLayout order_confirm_merge_user_deliveryFee_parent;
	@BindView(R.id.order_confirm_merge_user_deliveryFee_icon)
	public TextView order_confirm_merge_user_deliveryFee_icon;
	@BindView(R.id.order_confirm_merge_user_deliveryFee_prices)
	public TextView order_confirm_merge_user_deliveryFee_prices;
	/**
	 * Anchor view that the price detail popup is shown against.
	 */
	@BindView(R.id.order_confirm_popup)
	public View order_confirm_popup;
	/**
	 * Submit button. setSubmitEnabled switches it and its background together, so use that method
	 * rather than setting the view directly.
	 */
	@BindView(R.id.order_confirm_bottom_order_buy)
	public TextView bt_ok;
	@BindView(R.id.order_confirm_bottom_total_title)
	public TextView order_confirm_bottom_total_title;

	/**
	 * Ids of the install services in the current packages. loadGoodsInfo rebuilds it, and it is
	 * passed to the store list and to the no-shop tracking call.
	 */
	private ArrayList<String> installServiceIds;
	private PriviRaDetailModel carModel;
	/**
	 * Products of the current packages as GoodsInfo entries, rebuilt by loadGoodsInfo after each
	 * module reply.
	 */
	private List<GoodsInfo> goodsInfoList;

	/**
	 * Names of the modules that the latest request asked for. buildModuleList fills this same list
	 * object and also hands it to the request, onLoadMaintenanceOrder ignores replies while it is
	 * empty, and loadPendingModules clears it once the sections are drawn.
	 */
	private List<String> pendingConducts;
	private LinearLayoutManager layoutManager;
	private MaintenanceSimplifyGoodsAdapter goodsAdapter;
	private LoadTimeObserver placeOrderTimer;

	private String orderType;// 订单类型

	/**
	 * Server data for the whole page. The first reply is stored whole, and later replies either
	 * replace it (ALL) or copy single sections into it through updateDataByConduct.
	 */
	private ConfirmMaintenanceOrderData confirmData;
	private Shop shop;
	private Order order;
	private OrderInfoInvoiceData invoiceData;

	/**
	 * Shop id kept for tracking. Once set, later shop changes do not overwrite it.
	 */
	private String storeIdText;
	/**
	 * Chooses between store pickup and home delivery. Every module reply resets it from the first
	 * install type code, and a store-page result forces it to true.
	 */
	private boolean isStorePickup;// 是否是到店安装
	/**
	 * Set from the store page result. While true, submitOrder refuses to place a pickup order.
	 */
	private boolean isShopSuspended;
	/**
	 * Preset shop from the arguments; 0 means none. A city switch resets it to 0, so the next full
	 * request carries no shop.
	 */
	private int shopId;
	/**
	 * Distance to the current shop, parsed from the shop data by refreshShopInfo.
	 */
	private double shopDistance;
	/**
	 * Holds the shop distance whenever that distance is zero or negative. It is sent with page
	 * tracking next to shopDistance.
	 */
	private double distanceFallback;
	private boolean dataLoaded;
	/**
	 * refreshCouponInfo also overwrites it with the proof id of the coupon the server returns. The
	 * price popup shows a coupon row only while it is non-empty.
	 */
	private String couponId;// 当前已选的优惠券的ID
	/**
	 * Coupon chosen on the coupon page. It is held until an UPDATE_COUPON_DATA reply copies it
	 * into confirmData, and then cleared.
	 */
	private CouponBean selectedCoupon;
	/**
	 * Process type from the arguments, passed with every request. Only the value 3 makes
	 * refreshGoodsList fill the product list.
	 */
	private int processType;
	private String activityId;
	private String maintenancePackagesPid;
	private String maintenancePackagesPrice;
	private List<ChildrenProducts> maintenancePackages;
	/**
	 * Rows of the price detail popup. refreshPriceInfo rebuilds them, and showPricePopup does
	 * nothing while they are empty.
	 */
	private List<ConfirmContainer> priceContainers;
	private String refSource;// 来源，快修为 fastRepair
	private String repairOrderParams;// 快修下单参数

	/**
	 * Handler bound weakly to the host activity; it is created in onAttach and removed in
	 * onDestroy.
	 */
	private WeakReferenceHandler handler;
	private Dialog dialog;
	/**
	 * Host activity, cast from mContext. Dialog flags, logging and the address prompt go through
	 * it.
	 */
	private OrderConfirmUI orderConfirmUI;
	private MaintenanceOrderPricePopupWindow pricePopupWindow;
	private ModuleRefreshListener callback;

	// 定位切换城市的提示
	private LocationPromptController locationPromptHelper;
	/**
	 * Pay method, 1 for online and 2 for pay at the store. refreshPayType resets it from the
	 * server options, and points deduction is only offered while it is 1.
	 */
	private int payType = 1;
	private Unbinder unbinder;
	/**
	 * Pay options drawn by refreshPayType. The selection dialog needs at least two of them.
	 */
	private List<SmallOrderPayData> payDataList;
	/**
	 * Inflated once and reused, because the fragment retains its instance across configuration
	 * changes.
	 */
	private View rootView;
    /**
     * Link of the first type-1 insurance entry, set by refreshInsurance and opened when the
     * insurance row is tapped.
     */
    String insuranceJumpUrl=null;

    /**
     * Hidden views use GONE, not INVISIBLE, so they free their layout space. Null entries and an
     * empty array are skipped.
     */
    private void setViewsVisible(boolean visible, View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		}
	}

	/**
	 * 展示支付方式选择弹框
	 */
	private void showPayTypeDialog() {
		// Needs confirmData because the chosen option is sent with its shop and points state.
		if (confirmData == null) {
			return;
		}
		if (payDataList == null || payDataList.isEmpty()) {
			payDataList = new ArrayList<>();
		}
		int size = payDataList.size();
		// With fewer than two options there is nothing to switch to, so no dialog is shown.
		if(size < 2){
			return;
		}
		// Only one dialog is tracked in the dialog field, so any earlier one is closed first.
		onDialogDismiss();
		dialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_p)
				.setSmallOrderPayList(payDataList, payType)
				.setOptionCallback(new ExplainSingleDialog.OptionCallback() {
					@Override
					public void onOptionSelected(Object extras, int which) {
						// Choosing the option that is already active returns early and leaves the
						// dialog open. For example, with payType 1, option 4 is ignored, while
						// option 5 switches payType to 2.
						if ((payType == 1 && which == 4) || (payType == 2 & which == 5)) {
							return;
						}
						// Options 1 and 4 map to online payment (1); any other option maps to pay
						// at the store (2).
						payType = which == 1 || which == 4 ? 1 : 2;
						// Asks again for pay, points, coupon, delivery fee and price with the new
						// method, keeping the current points toggle.
						refreshModules("PAY_TYPE", payType, confirmData.getShop(), confirmData.getIntegral() != null && confirmData.getIntegral().isUseIntegral());

						onDialogDismiss();
					}

					@Override
					public void onCancel() {
						onDialogDismiss();
					}
				}).build();
		// The dialog is shown only while the fragment is attached, because a dialog cannot be
		// shown on a detached context.
		if (dialog != null && isAdded()) {
			dialog.show();
		}
	}

	/**
	 * 展示提示弹框
	 *
	 * @param content 内容
	 */
	private void showTipDialog(String content) {
		// Empty text shows no dialog at all.
		if (StringUtil.isNullOrEmpty(content)) {
			return;
		}
		onDialogDismiss();
		dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g)
				.setTitle("温馨提示")
				.setContent(content).build();
		if (dialog != null && isAdded()) {
			dialog.show();
		}
	}

	/**
	 * 下单成功弹框，延时后跳转支付
	 */
	private void showOrderSuccessDialog(int type, String orderID) {
		// Replaces any open dialog. Outside touches do not close it, so it stays up until the
		// handler opens the payment page.
		onDialogDismiss();
		dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.order_over_dialog);
		TextView tv_tips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
		// Type 0 shows a plain success text; type 1 also tells the user to go and pay.
		tv_tips.setText(type == 0 ? "下单成功!" : "下单成功,请去支付!");
		if (dialog != null) {
			dialog.show();
		}
		// The payment page opens after the delay for both dialog types; jumpToPayOrder reads the
		// order id from obj.
		Message message = getHandler().createMessage(MSG_PLACE_ORDER_SUCCESS);
		message.arg1 = type;
		message.obj = orderID;
		getHandler().sendDelayed(message, PLACE_ORDER_DELAY_MILLIS);
	}

	/**
	 * 展开价格弹框
	 */
	private void showPricePopup() {
		// Both guards are needed: the rows come from refreshPriceInfo, and the popup itself takes
		// the price info.
		if (priceContainers == null || priceContainers.isEmpty()) {
			return;
		}
		if (confirmData == null || confirmData.getConfirmPriceInfo()==null) {
			return;
		}
		// An open popup is animated away before a new one is built. onDetailExpand calls this
		// method again to rebuild it.
		if (pricePopupWindow != null) {
			pricePopupWindow.startDismissConfirmAnimator(false);
		}
		pricePopupWindow = new MaintenanceOrderPricePopupWindow(mContext, orderType, priceContainers, confirmData.getConfirmPriceInfo());
		pricePopupWindow.setPricePopupWindowListener(new MaintenanceOrderPricePopupWindow.PricePopupWindowListener() {

			@Override
			public void onDetailExpand() {
				showPricePopup();
			}

			@Override
			public void onBuyClick() {
				submitOrder();
			}

			@Override
			public void onDismissing() {
				// The bottom arrow points up while the popup is closed and down while it is open.
				order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_up_arrow);

			}

			@Override
			public void onShowing() {
				order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_down_arrow);

			}

			@Override
			public void onCancelClick() {
				// Clears the host flag, so a back press no longer goes to onShowFragmentDialog.
				if (orderConfirmUI != null) {
					orderConfirmUI.setShowFragmentDialog(false);
				}
			}
		});
		if (pricePopupWindow != null && isAdded()) {
			if (orderConfirmUI != null) {
				// Tells the host that a popup is open, so its back press closes the popup instead
				// of leaving the page.
				orderConfirmUI.setShowFragmentDialog(true);
			}
			pricePopupWindow.showLocation(order_confirm_popup);
		}
	}

	@Override
	@OnClick({R.id.order_confirm_merge_address_parent, R.id.order_power_insurance_optional, R.id.order_confirm_merge_delivery_parent,
			R.id.ll_order_confirm_merge_user_area_invoice_parent, R.id.order_confirm_merge_user_area_pay_parent,
			R.id.ll_order_confirm_merge_user_area_integral_user_parent, R.id.order_confirm_bottom_detail_parent, R.id.order_confirm_bottom_order_buy,
			R.id.order_confirm_merge_user_deliveryFee_distance, R.id.order_confirm_merge_address_region_switch_confirm,
			R.id.order_confirm_merge_address_region_remove, R.id.order_confirm_merge_user_service_fee_icon})
	@SensorsDataInstrumented
	public void onClick(View view) {
		// A click too soon after the previous one is still reported to click tracking, but it
		// triggers no action.
		if (StringUtil.isFastClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		switch (view.getId()) {
			// Passes false: in pickup mode this picks the consignee, and in delivery mode it opens
			// the store list for the address.
			case R.id.order_confirm_merge_address_parent:
				selectDeliveryTarget(false);
				break;
			case R.id.order_confirm_merge_delivery_parent:
				// Uses the current mode, so in pickup mode the store list opens with the store
				// request code.
				goToSelectAddress();
				break;
			case R.id.order_power_insurance_optional:
				openWebUrl(insuranceJumpUrl);//打开网页地址
				break;
			case R.id.order_confirm_merge_user_service_fee_icon:
				showServiceFeeDesc();
				break;
			case R.id.order_confirm_merge_user_deliveryFee_distance:
				showDeliveryFeeRule();
				break;
			case R.id.ll_order_confirm_merge_user_area_invoice_parent:
				openInvoiceActivity();
				break;
			case R.id.ll_order_confirm_merge_user_area_integral_user_parent:
				showIntegralDescription();
				break;
			case R.id.order_confirm_merge_user_area_pay_parent:
				showPayTypeDialog();
				break;

			case R.id.order_confirm_bottom_detail_parent:
				showPricePopup();
				break;
			case R.id.order_confirm_bottom_order_buy:
				submitOrder();
				break;
			case R.id.order_confirm_merge_address_region_switch_confirm:
				// The label is the quick-repair name when refSource is fastRepair, and the package
				// name otherwise.
				locationPromptHelper.confirm(ll_order_confirm_merge_address_region_switch_parent, TextUtils.equals(refSource, "fastRepair") ? "快修" : "保养套餐");
				LocationPromptStrategy.SwitchCityType type = locationPromptHelper.getSwitchCityType();
				if (type == LocationPromptStrategy.SwitchCityType.SWITCH_CITY) {
					// Resetting shopId makes requestModuleData send no shop, so the whole page
					// reloads without a preset store.
					shopId = 0;
					requestModuleData();
				}
				break;
			case R.id.order_confirm_merge_address_region_remove:
				locationPromptHelper.dismiss(ll_order_confirm_merge_address_region_switch_parent, TextUtils.equals(refSource, "fastRepair") ? "快修" : "保养套餐");
				break;
			default:
				break;
		}
		// Every click that passes the fast-click check is tracked once after its action has run.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * 打开网页
	 * @param insuranceJumpUrl 地址
	 */
	private void openWebUrl(String insuranceJumpUrl) {
		// Opens the in-app web page with whatever link refreshInsurance last stored.
		Intent intentd = new Intent(mContext,AutomotiveProductsWebViewUI.class);
		intentd.putExtra("Url",insuranceJumpUrl);
		startActivity(intentd);
	}

	/**
	 * 选择自提门店或者收货人
	 *
	 * @param isFollow 到店安装时，true 选择门店，false 选择收货人
	 */
	public void selectDeliveryTarget(boolean isFollow) {
		// Works out the tab index and the show type from the first install type. With no install
		// types, the index is 0 and the show type 2, which is then turned into 0. A first code of
		// 1 gives index 0 and show type 1. For example, in pickup mode with isFollow true and code
		// 1, the store page opens with index 0, show type 1 and REQUEST_CODE_STORE.
		int intoTypeIndex;
		int showType;
		if (confirmData == null || confirmData.getInstallTypes() == null || confirmData.getInstallTypes().isEmpty()) {
			intoTypeIndex = 0;
			showType = 2;
		} else {
			int installType = confirmData.getInstallTypes().get(0).getCode();
			intoTypeIndex = installType == 1 ? 0 : 1;
			showType = installType;
		}
		// In delivery mode the tab index is forced to 1 whatever the install types say.
		intoTypeIndex = isStorePickup ? intoTypeIndex : 1;
		// Show type 2 is passed on as 0; only with 0 does the store page receive intoTypeIndex.
		showType = showType == 2 ? 0 : showType;

		if (!isStorePickup) {
			// 选择收货人地址
			startStoreOrAddressActivity(intoTypeIndex, showType, REQUEST_CODE_STORE_LIST, "收货人");

		} else {
			// 到店安装
			startStoreOrAddressActivity(intoTypeIndex, (isFollow ? showType : 0),
					(isFollow ? REQUEST_CODE_STORE : REQUEST_CODE_ADDRESS), (isFollow ? "门店" : "收货人"));
		}
	}

	/**
	 * 打开门店列表或者地址选择页面
	 *
	 * @param intoTypeIndex 0 到店 1 到家
	 * @param showType      展示类型
	 * @param requestCode   请求码
	 * @param startName     页面名称
	 */
	private void startStoreOrAddressActivity(int intoTypeIndex, int showType, int requestCode, String startName) {
		// Dereferences confirmData right away, so callers must only use it after the first module
		// reply.
		Intent intent = new Intent();
		Bundle b = new Bundle();
		ConfirmContactAddress address = confirmData.getAddress();
		String name = "";
		String phone = "";
		if (address != null) {
			name = StringUtil.nullToEmpty(address.getConsignees());
			phone = StringUtil.nullToEmpty(address.getCellphone());
		}
		// For the address request code: with no saved consignee or phone the add-address page
		// opens, otherwise the pick-address page opens with the current address id. addressType is
		// less in pickup mode and more in delivery mode.
		if (requestCode == REQUEST_CODE_ADDRESS) {
			String addressType;
			if (address == null || StringUtil.isNullOrEmpty(name) || StringUtil.isNullOrEmpty(phone)) {
				intent.setClass(mContext, AddTheAddressActivity.class);
				b.putBoolean("isFromOrder", true);
			} else {
				intent.setClass(mContext, CheckAddressActivity.class);
				b.putString("AddressID", address.getAddressId());
				b.putBoolean("isChange", false);
			}
			addressType = isStorePickup ? "less" : "more";
			b.putString("addressType", addressType);
		} else if (requestCode == REQUEST_CODE_STORE_LIST || requestCode == REQUEST_CODE_STORE) {
			// The store branch walks every package to pass the products to the store list:
			// productsJson maps each product id to its count, so a repeated id keeps the last
			// count. pids joins the install service ids and the common service ids with a trailing
			// separator, for example a;b;.
			intent.setClass(mContext, OrderStoreListLuBanActivity.class);
			b.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());

			JSONObject productsJson = new JSONObject();
			StringBuilder pids = new StringBuilder();
			ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
			try {
				List<ConfirmOrderPackages> dataList = confirmData != null ? confirmData.getConfirmPackages() : null;
				if (dataList != null && !dataList.isEmpty()) {
					int dataListSize = dataList.size();
					ConfirmOrderPackages confirmOrderPackages;
					for (int orderSize = 0; orderSize < dataListSize; orderSize++) {
						confirmOrderPackages = dataList.get(orderSize);
						if (confirmOrderPackages == null) {
							continue;
						}
						List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
						if (packages == null || packages.isEmpty()) {
							continue;
						}
						ConfirmPackages confirmPackages;
						for (int packagesSize = 0, packageSize = packages.size(); packagesSize < packageSize; packagesSize++) {
							confirmPackages = packages.get(packagesSize);
							if (confirmPackages == null) {
								continue;
							}
							List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
							if (packageItems != null && !packageItems.isEmpty()) {
								ConfirmPackageItems confirmPackageItems;
								for (int packageItemsSize = 0, itemsSize = packageItems.size(); packageItemsSize < itemsSize; packageItemsSize++) {
									confirmPackageItems = packageItems.get(packageItemsSize);
									if (confirmPackageItems == null) {
										continue;
									}
									List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
									if (products == null || products.isEmpty()) {
										continue;
									}
									ConfirmInstallProduct confirmInstallProduct;
									for (int productSize = 0, size = products.size(); productSize < size; productSize++) {
										confirmInstallProduct = products.get(productSize);
										if (confirmInstallProduct == null) {
											continue;
										}
										// A product id that is null makes split throw. The catch
										// below then skips the rest of this block, and the bundle
										// keeps only the entries put before the failure.
										productsJson.put(confirmInstallProduct.getProductId(), confirmInstallProduct.getCount());
										// Splits the id at the pipe. For example, P1|V2 gives the
										// product id P1| and the variant V2, while P1 gives P1|
										// and an empty variant.
										String[] split = confirmInstallProduct.getProductId().split("\\|");
										GoodsInfo goodsInfo = new GoodsInfo();
										String productID = split.length > 0 && split[0] != null ? split[0] + "|" : "";
										goodsInfo.setProductID(productID);
										String variantID = split.length > 1 && split[1] != null ? split[1] : "";
										goodsInfo.setVariantID(variantID);
										goodsInfo.setActivityId(confirmInstallProduct.getActivityId());
										goodsInfo.setOrderNum(confirmInstallProduct.getCount() + "");
										goodsInfo.setOrderPrice(confirmInstallProduct.getOriginalPrice() + "");
										goodsInfos.add(goodsInfo);
									}

								}
							}
							List<ConfirmInstallProduct> installServices = confirmPackages.getInstallServices();
							if (installServices == null || installServices.isEmpty()) {
								continue;
							}
							ConfirmInstallProduct confirmInstallProduct;
							for (int installSize = 0, confirmInstallServiceSize = installServices.size(); installSize < confirmInstallServiceSize; installSize++) {
								confirmInstallProduct = installServices.get(installSize);
								if (confirmInstallProduct == null || StringUtil.isNullOrEmpty(confirmInstallProduct.getProductId())) {
									continue;
								}
								pids.append(confirmInstallProduct.getProductId()).append(";");
							}
						}
					}
					List<ConfirmInstallProduct> commonInstallServicesList = confirmData.getCommonInstallServicesList();
					if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
						ConfirmInstallProduct confirmInstallProduct;
						for (int commonInstallPlusSize = 0, commonInstallSize = commonInstallServicesList.size(); commonInstallPlusSize < commonInstallSize; commonInstallPlusSize++) {
							confirmInstallProduct = commonInstallServicesList.get(commonInstallPlusSize);
							if (confirmInstallProduct == null || StringUtil.isNullOrEmpty(confirmInstallProduct.getProductId())) {
								continue;
							}
							pids.append(confirmInstallProduct.getProductId()).append(";");
						}
					}
				}
				b.putString("Products", productsJson.toString());
				b.putString("pids", pids.toString());
				b.putSerializable("shop", shop);
				// Products and service ids are passed only when at least one product was found.
				if (!goodsInfos.isEmpty()) {
					b.putSerializable("goodsInfo", goodsInfos);
					b.putStringArrayList("stringServicesList", installServiceIds);
				}
				// Also replaces the order field with the new snapshot built for the store page.
				order = buildOrder(goodsInfos);
				b.putSerializable("order", order);
				b.putInt("serviceType", 2);
				if (shop != null) {
					b.putString("shopId", shop.getShopId() + "");
				}
				// The tab index is sent only with show type 0, which is what selectDeliveryTarget
				// makes of type 2 or a missing type.
				if (showType == 0) {
					b.putInt("intoTypeIndex", intoTypeIndex);
				}
				b.putString("OrderConfirmUI", "OrderConfirmUI");
				b.putString("orderType", "BaoYang");

				b.putInt("processType", processType);
				b.putString("type", (intoTypeIndex == 0 ? "到店" : "到家"));
				b.putInt("ShowType", showType);
				b.putBoolean("isNewMaintenance", true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// In the store branch the address type is always more, and the address id falls back
			// to empty text when there is no address.
			String addressID = "";
			String addressType = "more";
			b.putString("addressType", addressType);
			b.putString("AddressID", (address != null ? StringUtil.nullToEmpty(address.getAddressId()) : addressID));
		}

		intent.putExtras(b);
		// Sets the slide-in transition before starting; the result comes back through
		// onActivityResult with this request code.
		TransitionUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 按当前安装方式选择门店或收货人
	 */
	private void goToSelectAddress() {
		// In pickup mode this opens the store chooser. In delivery mode it opens the same store
		// list as the address row, because isFollow only matters in pickup mode.
		selectDeliveryTarget(isStorePickup);
	}

	/**
	 * 运费说明
	 */
	private void showDeliveryFeeRule() {
		if (confirmData == null || confirmData.getDeliveryFeeRule() == null) {
			return;
		}
		ConformDeliveryFeeRule deliveryFeeRule = confirmData.getDeliveryFeeRule();
		String content = "";
		// Null parts are treated as empty text. The price is a number and always adds its digits,
		// so the dialog is shown whenever a rule exists.
		content = StringUtil.nullToEmpty(deliveryFeeRule.getContent()) + Objects.toString(deliveryFeeRule.getPrice(), "") + StringUtil.nullToEmpty(deliveryFeeRule.getContainInstall());
		if (StringUtil.isNullOrEmpty(content)) {
			return;
		}
		// Closes any earlier dialog so the dialog field holds only the fee rule dialog.
		onDialogDismiss();
		dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g)
				.setTitle("运费说明")
				.setContent(content).build();
		if (dialog != null && isAdded()) {
			dialog.show();
		}
	}

	/**
	 * 查看积分详情
	 */
	private void showIntegralDescription() {
		// Needs the host, the data and its points info; without any of them the tap does nothing.
		if (orderConfirmUI == null || confirmData == null || confirmData.getIntegral() == null) {
			return;
		}
		// The description opens only when the host's isContextFinishing check returns true for
		// this context.
		if (orderConfirmUI.isContextFinishing((Activity) mContext)) {
			String description = StringUtil.nullToEmpty(confirmData.getIntegral().getDescription());
			orderConfirmUI.getOrderIntegral(mContext, description);
		}
	}

	/**
	 * 发票设置页面
	 */
	private void openInvoiceActivity() {
		// Passes the last invoice back to the page so it can be edited; the result goes to
		// onInvoiceResult.
		Intent intent = new Intent(mContext, InvoiceActivity.class);
		intent.putExtra("order", "order");
		if (invoiceData != null) {
			intent.putExtra("invoiceOrderData", invoiceData);
		}
		startActivityForResult(intent, REQUEST_CODE_INVOICE);
	}

	/**
	 * 去支付
	 */
	private void jumpToPayOrder(Message message) {
		// Runs from the delayed handler message. If the fragment has been detached by then,
		// neither the payment page opens nor the host closes.
		if (isAdded()) {
			onDialogDismiss();
			Intent intent = new Intent();
			intent.setClass(mContext, PayOrderConfirm.class);
			intent.putExtra("OrderID", (String) message.obj);
			intent.putExtra("orderInfoType", "保养套餐");
			// The host activity is finished after the payment page starts, so back from payment
			// does not return to this page.
			startActivity(intent);
			((BaseRxActivity)mContext).finish();
		}
	}

	/**
	 * 服务费说明
	 */
	private void showServiceFeeDesc() {
		// Does nothing when the data has no service fee info.
		if (confirmData == null || confirmData.getServiceFeeInfo() == null) {
			return;
		}
		ConfirmServiceFeeInfo serviceFeeInfo = confirmData.getServiceFeeInfo();
		new ServiceFeeDescDialog.ServiceFeeDescBuilder(getContext(), serviceFeeInfo)
				.create()
				.show();
	}

	/**
	 * 下单
	 */
	private void submitOrder() {
		// Checks run in order: the consignee and phone must be set, the phone must be a valid
		// mobile number, and then the store or address text must not be empty. For pickup, the
		// store also must not be full (status 3) or suspended. The button is disabled only after
		// every check passes, and is enabled again by onLoadErrorCode.
		if (confirmData == null|| presenter == null) {
			return;
		}
		ConfirmContactAddress address = confirmData.getAddress();
		if (address == null || StringUtil.isNullOrEmpty(address.getConsignees()) || StringUtil.isNullOrEmpty(address.getCellphone())) {
			showTipDialog("请填写收货人信息");
			return;
		}
		if (!PhoneUtil2.isMobileNumber(address.getCellphone())) {
			showTipDialog("请输入正确的11位手机号码");
			return;
		}
		// For pickup, the store check reads the text on screen, which refreshShopInfo sets to the
		// shop name. A shop without a name is therefore treated as no store.
		String deliveryAddressName = tv_order_confirm_merge_delivery_address.getText().toString();
		if (isStorePickup) {
			if (StringUtil.isNullOrEmpty(deliveryAddressName)) {
				showTipDialog("请选择安装门店");
				return;
			}
			// Store status 3 blocks the order; isShopSuspended comes only from the store page
			// result.
			if (shop != null && shop.getStatus() == 3) {
				showTipDialog("此门店订单已满，请选择其它门店");
				return;
			}
			if (isShopSuspended) {
				showTipDialog("该门店暂停营业，请选择其他门店");
				return;
			}
		} else {
			if (StringUtil.isNullOrEmpty(deliveryAddressName)) {
				showTipDialog("您的地址信息不完善");
				return;
			}
		}
		// Disabled before the request, so a second tap cannot send the order twice while the first
		// is in flight.
		setSubmitEnabled(false);
		CreateModuleRequest c = new CreateModuleRequest();
		c.processType = processType;
		c.orderPackages = confirmData.getConfirmPackages();
		c.commonInstallServicesList = confirmData.getCommonInstallServicesList();
		c.vehicle = ModelsManager.getInstance().getCurrentCar();
		c.invoice = invoiceData;
		c.address = confirmData.getAddress();
		c.timeInfo = confirmData.getTimeInfo();
		c.integral = confirmData.getIntegral();
		c.proofId = couponId;
		c.shop = (confirmData.getShop());
		// Install type is 1 for pickup and 2 for home delivery in this request; refreshModules
		// sends 0 for home delivery instead.
		c.installType = isStorePickup ? 1 : 2;
		c.payMothed = payType;
		// Reads the pay amount without a null check, so the price info must have loaded before the
		// user can submit.
		c.payAmount = confirmData.getConfirmPriceInfo().getPayAmount();
		presenter.loadModule((BaseRxActivity)mContext, c);
	}

	/**
	 * 更新数据
	 *
	 * @param confirmData 数据
	 * @param conduct     动作
	 */
	private void updateDataByConduct(ConfirmMaintenanceOrderData confirmData, String conduct) {
		// Copies only the named sections of a partial reply into the stored data. Each check is a
		// contains test on the literal, so a conduct equal to a name matches it. No branch matches
		// DELIVERY_FEE_INFO; the delivery fee is copied under PRICE_INFO together with the price
		// info.
		if (confirmData == null || this.confirmData == null || StringUtil.isNullOrEmpty(conduct)) {
			return;
		}
		if ("INTEGRAL_INFO".contains(conduct)) {
			this.confirmData.setIntegral(confirmData.getIntegral());
		}
		if ("PAY_TYPE".contains(conduct)) {
			this.confirmData.setPayMots(confirmData.getPayMots());
		}
		if ("COUPON_INFO".contains(conduct)) {
			this.confirmData.setCoupon(confirmData.getCoupon());
		}
		if ("UPDATE_COUPON_DATA".contains(conduct)) {
			// The coupon shown after a coupon change is the one picked on the coupon page, not a
			// coupon from the reply. It is cleared so that a later reply does not reuse it.
			this.confirmData.setCoupon(selectedCoupon);
			selectedCoupon = null;
		}
		if ("PRICE_INFO".contains(conduct)) {
			this.confirmData.setDeliveryFeeInfo(confirmData.getDeliveryFeeInfo());
			this.confirmData.setConfirmPriceInfo(confirmData.getConfirmPriceInfo());
		}
	}

	/**
	 * 渐渐显示出来
	 *
	 * @param view 要显示的控件
	 */
	private void fadeInView(View view) {
		// A view that is already fully opaque is left alone, so repeated refreshes do not make it
		// flash.
		if (view == null || view.getAlpha() == 1 || !isAdded()) {
			return;
		}
		try {
			view.setAlpha(0);
			view.animate()
					.alpha(1)
					.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
					.setListener(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求确认页全部模块数据
	 */
	private void requestModuleData() {
		// Builds the package list from one of two sources. For quick repair it parses the
		// orderPackages array out of the JSON argument, and a parse error leaves the list empty.
		// For a maintenance package it builds a single package from the arguments.
		List<ConfirmOrderPackages> repairList = new ArrayList<>();
		if (TextUtils.equals(refSource, "fastRepair")) {
			if (!TextUtils.isEmpty(repairOrderParams)) {
				try {
					JSONObject jsonObject = new JSONObject(repairOrderParams);
					String orderPackagesJsonObject = jsonObject.getString("orderPackages");
					repairList = JsonUtil.parseList(orderPackagesJsonObject, ConfirmOrderPackages.class);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		} else {
			if (maintenancePackages == null || maintenancePackages.isEmpty()) {
				// Without packages and outside quick repair there is nothing to ask for, so the
				// page stays empty.
				return;
			}
			ConfirmOrderPackages packages = new ConfirmOrderPackages();
			packages.setActivityId(activityId);
			packages.setPid(maintenancePackagesPid);
			// The package price arrives as a string in the arguments and is parsed here.
			packages.setPrice(StringUtil.parseDouble(maintenancePackagesPrice));
			ArrayList<ConfirmPackages> confirmPackages = new ArrayList<>();
			for (int i = 0, size = maintenancePackages.size(); i < size; i++) {
				ChildrenProducts childrenProducts = maintenancePackages.get(i);
				if (childrenProducts == null) {
					continue;
				}
				ConfirmPackages confirmPackages1 = new ConfirmPackages();
				confirmPackages1.setPackageType(StringUtil.nullToEmpty(childrenProducts.getPackageType()));
				//安装服务
				ArrayList<ConfirmInstallProduct> productList = new ArrayList<>();
				List<Services> services = childrenProducts.getServices();
				if (services != null && !services.isEmpty()) {
					for (int j = 0, serviceSize = services.size(); j < serviceSize; j++) {
						Services installProduct = services.get(j);
						if (installProduct == null) {
							continue;
						}
						ConfirmInstallProduct product = new ConfirmInstallProduct();
						product.setProductId(StringUtil.nullToEmpty(installProduct.getPid()));
						product.setPackageName(StringUtil.nullToEmpty(installProduct.getDisplayName()));
						product.setCount(installProduct.getCount());
						productList.add(product);
					}
				}
				confirmPackages1.setInstallServices(productList);
				//商品信息
				ArrayList<ConfirmPackageItems> packageItemList = new ArrayList<>();
				List<Products> products = childrenProducts.getProducts();
				if (products != null && !products.isEmpty()) {
					for (int j = 0, productSize = products.size(); j < productSize; j++) {
						Products productItem = products.get(j);
						if (productItem == null) {
							continue;
						}
						// Groups products by maintenance type. A product joins the first earlier
						// group whose type contains its own type; otherwise it starts a new group.
						// For example, types oil, filter, oil give two groups: oil with the first
						// and third products, and filter with the second. A null type becomes
						// empty text, which every type contains, so it joins the first group if
						// there is one.
						boolean isEmpty = true;
						// 按保养类型分组
						ConfirmPackageItems packageItem;
						ArrayList<ConfirmInstallProduct> productList1 = new ArrayList<>();
						ConfirmInstallProduct product = new ConfirmInstallProduct();
						product.setProductId(StringUtil.nullToEmpty(productItem.getPid()));
						product.setCount(productItem.getCount());
						product.setPrice(StringUtil.parseDouble(productItem.getPrice()));
						product.setCurrentInstallType(StringUtil.nullToEmpty(productItem.getCurrentInstallType()));
						if (!packageItemList.isEmpty()) {
							for (int p = 0, packageItemSize = packageItemList.size(); p < packageItemSize; p++) {
								if (packageItemList.get(p) != null && packageItemList.get(p).getMaintenanceType().contains(StringUtil.nullToEmpty(productItem.getMaintenanceType()))) {
									packageItemList.get(p).getProducts().add(product);
									isEmpty = false;
									break;
								}
							}
						}
						if (isEmpty) {
							packageItem = new ConfirmPackageItems();
							packageItem.setMaintenanceType(StringUtil.nullToEmpty(productItem.getMaintenanceType()));
							productList1.add(product);
							packageItem.setProducts(productList1);
							packageItemList.add(packageItem);
						}

					}
				}
				confirmPackages1.setPackageItems(packageItemList);
				confirmPackages.add(confirmPackages1);//包
			}
			packages.setPackages(confirmPackages);
			repairList.add(packages);
		}
		// An empty list, for example after a parse error, sends no request.
		if (repairList.isEmpty()) {
			return;
		}
		CreateModuleRequest c = new CreateModuleRequest();
		//包
		c.processType = processType;
		c.orderPackages = repairList;
		c.vehicle = ModelsManager.getInstance().getCurrentCar();
		//门店
		if (shopId > 0) {
			Shop shop = new Shop();
			shop.setShopId(shopId + "");
			c.shop = shop;
			c.installType = 1;
		}
		// The province and city come from the saved location first, then from the location cache,
		// and are empty text when neither has one.
		String province = StringUtil.isNullOrEmpty(LocationUtil.getProvince(mContext, "")) ?
				(StringUtil.isNullOrEmpty(LocationCache.getProvince()) ? "" : LocationCache.getProvince()) :
				LocationUtil.getProvince(mContext, "");
		String city = StringUtil.isNullOrEmpty(LocationUtil.getCity(mContext, "")) ?
				(StringUtil.isNullOrEmpty(LocationCache.getCity()) ? "" : LocationCache.getCity()) :
				LocationUtil.getCity(mContext, "");
		c.province = province;
		c.city = city;

		// Sets pendingConducts to ALL; onLoadMaintenanceOrder needs that list to be non-empty to
		// accept the reply.
		c.moduleLoadFunctions = buildModuleList("ALL");
		presenter.submitModule((BaseRxActivity)mContext, c);
	}

	/**
	 * 下单页埋点
	 *
	 * @param action    动作
	 */
	private void trackPlaceOrderPage(String action) {
		// Only store-pickup orders are tracked, and the host must be present.
		if (orderConfirmUI == null) {
			return;
		}
		if (!isStorePickup) {
			return;
		}
		String shopProvince = "";
		String shopCity = "";
		if (shop != null) {
			shopProvince = StringUtil.nullToEmpty(shop.getProvince());
			shopCity = StringUtil.nullToEmpty(shop.getCity());
		}
		// Collects product ids, id:price pairs for the products, and service ids with id:price
		// pairs that include the common services; an exception stops the collection but keeps what
		// was already added.
		JSONArray yuanjiuPids = new JSONArray();//服务集合
		JSONArray products = new JSONArray();//商品集合
		JSONArray productPrices = new JSONArray();//商品价格
		JSONArray commonPrices = new JSONArray();//服务及价格

		try {
			List<ConfirmOrderPackages> dataList = confirmData != null ? confirmData.getConfirmPackages() : null;
			if (dataList != null && !dataList.isEmpty()) {
				ConfirmOrderPackages confirmOrderPackages;
				for (int orderSize = 0, dataListSize = dataList.size(); orderSize < dataListSize; orderSize++) {
					confirmOrderPackages = dataList.get(orderSize);
					if (confirmOrderPackages == null) {
						continue;
					}
					List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
					if (packages == null || packages.isEmpty()) {
						continue;
					}
					ConfirmPackages confirmPackages;
					for (int packagesSize = 0, packageSize = packages.size(); packagesSize < packageSize; packagesSize++) {
						confirmPackages = packages.get(packagesSize);
						if (confirmPackages == null) {
							continue;
						}
						List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
						if (packageItems != null && !packageItems.isEmpty()) {
							ConfirmPackageItems confirmPackageItems;
							for (int packageItemsSize = 0, itemsSize = packageItems.size(); packageItemsSize < itemsSize; packageItemsSize++) {
								confirmPackageItems = packageItems.get(packageItemsSize);
								if (confirmPackageItems == null) {
									continue;
								}
								List<ConfirmInstallProduct> packageItemProducts = confirmPackageItems.getProducts();
								if (packageItemProducts == null || packageItemProducts.isEmpty()) {
									continue;
								}
								ConfirmInstallProduct confirmInstallProduct;
								for (int packageProductsSize = 0, productSize = packageItemProducts.size(); packageProductsSize < productSize; packageProductsSize++) {
									confirmInstallProduct = packageItemProducts.get(packageProductsSize);
									if (confirmInstallProduct == null) {
										continue;
									}
									String productId = confirmInstallProduct.getProductId();
									products.put(productId);
									productPrices.put(productId + ":" + confirmInstallProduct.getPrice());
								}
							}
						}
						List<ConfirmInstallProduct> installProducts = confirmPackages.getInstallServices();
						if (installProducts == null || installProducts.isEmpty()) {
							continue;
						}
						ConfirmInstallProduct confirmInstallProduct;
						for (int installServicesSize = 0, installProductsSize = installProducts.size(); installServicesSize < installProductsSize; installServicesSize++) {
							confirmInstallProduct = installProducts.get(installServicesSize);
							if (confirmInstallProduct == null || StringUtil.isNullOrEmpty(confirmInstallProduct.getProductId())) {
								continue;
							}
							String pid = confirmInstallProduct.getProductId();
							yuanjiuPids.put(pid);
							commonPrices.put(pid + ":" + confirmInstallProduct.getPrice());
						}
					}
				}
				List<ConfirmInstallProduct> commonProducts = confirmData.getCommonInstallServicesList();
				if (commonProducts != null && !commonProducts.isEmpty()) {
					ConfirmInstallProduct confirmInstallProduct;
					for (int commonSize = 0, commonProductsSize = commonProducts.size(); commonSize < commonProductsSize; commonSize++) {
						confirmInstallProduct = commonProducts.get(commonSize);
						if (confirmInstallProduct == null || StringUtil.isNullOrEmpty(confirmInstallProduct.getProductId())) {
							continue;
						}
						String productId = confirmInstallProduct.getProductId();
						yuanjiuPids.put(productId);
						commonPrices.put(productId + ":" + confirmInstallProduct.getPrice());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String pickupDateTime = "";
		ArrayList<String> deliveryTypeTimesList = new ArrayList<>();
		// Reads confirmData without a null check, so this runs only after data has loaded.
		if (confirmData.getTimeInfo() != null) {
			String labelType = confirmData.getTimeInfo().getLabelType();
			int arriveTimeIntValue = -1;
			if (!TextUtils.isEmpty(labelType)) {
				arriveTimeIntValue = StringUtil.parseInt(labelType);
			}
			pickupDateTime = StringUtil.nullToEmpty(confirmData.getTimeInfo().getArrivalTime());
			// Label type 0, 1 or 3 adds one delivery label; any other value, including an
			// unparsable one, adds none.
			switch (arriveTimeIntValue) {
				case 0:
					deliveryTypeTimesList.add("马上装");
					break;
				case 1:
					deliveryTypeTimesList.add("次日达");
					break;
				case 3:
					deliveryTypeTimesList.add("当日达");
					break;
			}
		}

		// Quick-repair orders are tracked under fastRepair, and other orders under the orderType
		// argument.
		String orderFrom = TextUtils.equals(refSource, "fastRepair") ? "fastRepair" : orderType;
		String shopId = shop != null && isStorePickup ? (shop.getShopId() + "") : "";
		OrderTrackHelper.trackPlaceOrderPage((BaseRxActivity)mContext, "", action, orderFrom, "", storeIdText, shopId,
				shopDistance, distanceFallback, shopProvince, shopCity, null, null, yuanjiuPids, products, productPrices,
				commonPrices, pickupDateTime, deliveryTypeTimesList);

	}




	/**
	 * 解析参数
	 */
	private void parseArguments() {
		// The host is asked to finish when there are no arguments. The reads below still run in
		// that case.
		if (getArguments() == null) {
			((BaseRxActivity)mContext).finish();
		}
		orderType = getArguments().getString("orderType");
		// shopId arrives as a string and is parsed; 0 means no preset store.
		shopId = StringUtil.parseInt(getArguments().getString("shopId"));
		processType = getArguments().getInt("processType");
		activityId = getArguments().getString("activityId");
		maintenancePackagesPid = getArguments().getString("maintenancePackagesPid");
		maintenancePackagesPrice = getArguments().getString("maintenancePackagesPrice");
		carModel = (PriviRaDetailModel) getArguments().getSerializable("car");
		refSource = getArguments().getString("refSource");
		repairOrderParams = getArguments().getString("repairOrderParams");
		Serializable maintenanceOrderPackages = getArguments().getSerializable("maintenanceOrderPackages");
		// The packages are kept only when the serializable is a List; its elements are cast
		// without checks.
		if (maintenanceOrderPackages instanceof List) {
			//noinspection unchecked
			maintenancePackages = (List<ChildrenProducts>) maintenanceOrderPackages;
		}
	}

	/**
	 * 刷新核心模块
	 *
	 * @param conduct           动作
	 * @param payMethods        支付方式
	 * @param shops             门店
	 * @param isCheckUseIntegral 是否使用积分
	 */
	private void refreshModules(String conduct, int payMethods, Shop shops, boolean isCheckUseIntegral) {
		// Requests only the modules named by conduct. "ALL" asks for install type 1 and the given
		// shop. PAY_TYPE, and REGION_BY_ADDRESSES after a new delivery address, ask for pay,
		// integral, coupon, delivery fee and price. INTEGRAL_INFO and
		// UPDATE_COUPON_DATA ask for integral, delivery fee and price, and UPDATE_COUPON_DATA also
		// asks for the coupon. A conduct that matches none of these still sends a request, but
		// with no module list.
		if (presenter == null||confirmData == null || StringUtil.isNullOrEmpty(conduct)) {
			return;
		}
		CreateModuleRequest c = new CreateModuleRequest();
		c.processType = processType;
		c.orderPackages = confirmData.getConfirmPackages();
		c.vehicle = ModelsManager.getInstance().getCurrentCar();
		// Province and city come from the current shop, and are empty text when no shop has been
		// set yet.
		c.province = shop != null ? shop.getProvince() : "";
		c.city = shop != null ? shop.getCity() : "";
		if ("ALL".contains(conduct)) {
			if (confirmData == null) {
				if (shopId > 0) {
					Shop shop = new Shop();
					shop.setShopId(shopId + "");
					c.shop = shop;
					if (StringUtil.isNullOrEmpty(storeIdText)) {
						storeIdText = shopId + "";
					}
				}
			} else {
				// ALL takes the shop passed in, which onStoreResult sets to the store just chosen.
				c.shop = (shops);
			}
			c.installType = 1;
			c.moduleLoadFunctions = buildModuleList("ALL");
		} else {
			if ("PAY_TYPE".contains(conduct) || "REGION_BY_ADDRESSES".contains(conduct)) {
				// Home delivery is sent as 0 here, while submitOrder and openCouponList send 2.
				c.installType = isStorePickup ? 1 : 0;
				c.shop = (isStorePickup ? shops : null);
				c.payMothed = (payMethods);
				c.deliveryFeeInfo = (confirmData.getDeliveryFeeInfo());
				ConfirmIntegral integral = confirmData.getIntegral();
				// Changes the stored points object in place, so confirmData shows the new toggle
				// before the server has replied.
				integral.setUseIntegral(isCheckUseIntegral);
				c.integral = (integral);
				c.moduleLoadFunctions = buildModuleList("PAY_TYPE", "INTEGRAL_INFO", "COUPON_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO");
			}
			if ("INTEGRAL_INFO".contains(conduct) || "UPDATE_COUPON_DATA".contains(conduct)) {
				c.installType = isStorePickup ? 1 : 0;
				c.shop = (isStorePickup ? shops : null);
				c.payMothed = (payMethods);
				c.deliveryFeeInfo = (confirmData.getDeliveryFeeInfo());
				c.proofId = couponId;
				ConfirmIntegral copyIntegral = null;
				try {
					// The points info is copied here, so the stored toggle only changes when the
					// reply arrives. If copying fails, the request carries no points info.
					copyIntegral = (ConfirmIntegral) BeanUtil.cloneBean(confirmData.getIntegral());
				} catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
					e.printStackTrace();
				}
				if (copyIntegral != null) {
					copyIntegral.setUseIntegral(isCheckUseIntegral);
					c.integral = (copyIntegral);
				}

				if ("UPDATE_COUPON_DATA".contains(conduct)) {
					c.moduleLoadFunctions = buildModuleList("INTEGRAL_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO", "UPDATE_COUPON_DATA");
				} else {
					c.moduleLoadFunctions = buildModuleList("INTEGRAL_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO");
				}
			}
		}
		// Sends the request even when no branch above matched.
		presenter.submitModule((BaseRxActivity)mContext, c);
	}

	/**
	 * 构建要批量刷新的模块
	 *
	 * @param conducts 批量刷新的模块
	 * @return 成功则返回刷新的模块，失败则返回 null
	 */
	private List<String> buildModuleList(String... conducts) {
		// Returns pendingConducts itself rather than a new list. Every call replaces its contents,
		// so only the names from the latest request remain, and requests built earlier see the
		// change too.
		if (conducts == null || conducts.length <= 0) {
			return null;
		}
		if (pendingConducts == null) {
			pendingConducts = new ArrayList<>();
		} else {
			pendingConducts.clear();
		}
		pendingConducts.addAll(Arrays.asList(conducts));

		return pendingConducts;
	}

	/**
	 * Runs on resume, and only while the city prompt is showing. In switch-city mode it reloads
	 * with no preset shop once the cached city equals the saved city. In open-location mode it
	 * locates again once fine location permission has been granted.
	 */
	private void checkLocation() {
		if (!locationPromptHelper.isPromptShowing()) {
			return;
		}
		LocationPromptStrategy.SwitchCityType switchCityType = locationPromptHelper.getSwitchCityType();
		if (switchCityType == LocationPromptStrategy.SwitchCityType.SWITCH_CITY) {
			if (TextUtils.equals(LocationCache.getCity(), LocationUtil.getCity(getContext(), ""))) {
				shopId = 0;
				requestModuleData();
			}
		} else if (switchCityType == LocationPromptStrategy.SwitchCityType.OPEN_LOCATION) {
			if (PermissionUtil.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
				Context context = getContext();
				// Throws if the fragment is no longer attached to a context.
				Objects.requireNonNull(context);
				LocationModel.createSimple(context, new cn.dortemex.baseutility.util.LocationUtil.LocationCallback2() {
							@Override
							public void onLocationOK(String cityCode, String province, String district) {
								// On a location fix the page reloads with no shop, the cached
								// location is saved with street and street id cleared, and a store
								// location change event is posted on the default event bus.
								shopId = 0;
								requestModuleData();
								LocationUtil.saveCity(getContext(), LocationCache.getCity());
								LocationUtil.saveProvince(getContext(), LocationCache.getProvince());
								LocationUtil.saveDistrict(getContext(), LocationCache.getDistrict());
								LocationUtil.saveStreet(getContext(), "");
								LocationUtil.saveStreetId(getContext(), "");
								LocationUtil.saveSelectedDistrict(getContext(), LocationCache.getDistrict());
								EventBus.getDefault().post(new ChangeStoreLocation(LocationCache.getCity(),
										LocationCache.getDistrict(), true, true));
							}

							@Override
							public void onLocationError() {

							}
						}
				).locate();
			}
		}
	}

	/**
	 * Must run before onLoadVisible, which starts this timer; the consumed time is passed to the
	 * host.
	 */
	private void initPlaceOrderTimer() {
		placeOrderTimer = new LoadTimeObserver();
		placeOrderTimer.setListener(consume -> {
			startPlaceOrderTimer(consume);
		});
	}

	@SensorsDataInstrumented
	private void openCouponList(View view) {
		// Without packages the tap is only tracked. The coupon page receives a request built like
		// the submit request, with the shop sent only for pickup, so it can price coupons against
		// the current order.
		if (confirmData == null || confirmData.getConfirmPackages() == null || confirmData.getConfirmPackages().isEmpty()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		Intent intent = new Intent(mContext, OrderInfoCouponActivity.class);
		CreateModuleRequest c = new CreateModuleRequest();
		c.payMothed = payType;
		c.orderPackages = this.confirmData.getConfirmPackages();
		c.vehicle = ModelsManager.getInstance().getCurrentCar();
		c.processType = processType;
		c.installType = isStorePickup ? 1 : 2;
		c.city = shop != null ? shop.getCity() : "";
		c.province = shop != null ? shop.getProvince() : "";
		c.shop = isStorePickup ? confirmData.getShop() : null;
		c.address = (confirmData.getAddress());
		Bundle bundle = new Bundle();
		bundle.putString("orderType", "BaoYang");
		bundle.putString("couponId", couponId);
		bundle.putInt("processType", processType);
		bundle.putSerializable("createModuleRequest", c);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_CODE_COUPON);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	//------------------------------------HandlerStart---------------------------------
	private WeakReferenceHandler getHandler() {
		// Rebuilds the handler lazily when there is a context. It returns null when there is none.
		if (handler == null) {
			if (mContext != null) {
				setWeakReferenceHandler(mContext);
			}
		}
		return handler;
	}

	/**
	 * Integral use needs online payment. When the balance is zero or below the minimum, the
	 * toggle is forced off and a tip is shown. Otherwise the opposite state is requested from the
	 * server, and the checkbox follows the reply.
	 */
	@SensorsDataInstrumented
	private void onIntegralClick(View v) {
		if (payType == 1 && confirmData.getIntegral() != null) {
			double integralNum = confirmData.getIntegral().getIntegralNum();
			double minAvailIntegral = confirmData.getIntegral().getMinAvailIntegral();
			// For example, 500 points with a minimum of 500 may be used, because the check uses <.
			// 499 points would be refused.
			if (integralNum <= 0 || integralNum < minAvailIntegral) {
				confirmData.getIntegral().setUseIntegral(false);
				order_confirm_integral_checkbox.setChecked(false);
				NotifyMsgHelper.showTip(mContext, new StringBuilder("积分满").append(StringUtil.formatNumber(minAvailIntegral + "")).append("分才可下单抵扣").toString());
			} else {
				// Asks for the opposite of the stored toggle; refreshIntegral then sets the
				// checkbox from the reply.
				boolean isCheck = !confirmData.getIntegral().isUseIntegral();
				refreshModules("INTEGRAL_INFO", payType, confirmData.getShop(), isCheck);
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void startPlaceOrderTimer(long consume) {
		// PlaceOrderTimeHelper/PageLoadTracker are not in the tree: OrderConfirmUI keeps the page's start
		// time and reports /placeOrder with it (its LoadTimeObserver flow).
		if (orderConfirmUI == null) return;
		orderConfirmUI.onLoadTimeObserver(consume);
	}

	/**
	 * Returns false once the host activity is gone. For any other host type the message is
	 * consumed but ignored.
	 */
	private boolean handleWeakMessage(Message message) {
		Activity activity = handler.getActivityRef().get();
		if (activity == null) {
			return false;
		} else {
			if (activity instanceof BaseRxActivity) {
				switch (message.what) {
					case MSG_LOAD_MODULES:
						loadPendingModules();
						break;
					case MSG_PLACE_ORDER_SUCCESS:
						jumpToPayOrder(message);
						break;
					default:
						break;
				}
			}
			return true;
		}
	}
	/**
	 * Rebuilds goodsInfoList and installServiceIds from scratch. Both lists must already exist,
	 * and onLoadMaintenanceOrder creates them before this runs.
	 */
	private void loadGoodsInfo() {
		goodsInfoList.clear();
		installServiceIds.clear();
		try {
			List<ConfirmOrderPackages> dataList = confirmData != null ? confirmData.getConfirmPackages() : null;
			if (dataList != null && !dataList.isEmpty()) {
				ConfirmOrderPackages confirmOrderPackages;
				for (int orderSize = 0, dataListSize = dataList.size(); orderSize < dataListSize; orderSize++) {
					confirmOrderPackages = dataList.get(orderSize);
					if (confirmOrderPackages == null) {
						continue;
					}
					List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
					if (packages == null || packages.isEmpty()) {
						continue;
					}
					ConfirmPackages confirmPackages;
					for (int packagesSize = 0, packageSize = packages.size(); packagesSize < packageSize; packagesSize++) {
						confirmPackages = packages.get(packagesSize);
						if (confirmPackages == null) {
							continue;
						}
						List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
						if (packageItems != null && !packageItems.isEmpty()) {
							ConfirmPackageItems confirmPackageItems;
							for (int packageItemsSize = 0, itemsSize = packageItems.size(); packageItemsSize < itemsSize; packageItemsSize++) {
								confirmPackageItems = packageItems.get(packageItemsSize);
								if (confirmPackageItems == null) {
									continue;
								}
								List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
								if (products == null || products.isEmpty()) {
									continue;
								}
								ConfirmInstallProduct confirmInstallProduct;
								for (int productSize = 0, size = products.size(); productSize < size; productSize++) {
									confirmInstallProduct = products.get(productSize);
									if (confirmInstallProduct == null) {
										continue;
									}
									// Uses the same pipe split as the store page: P1|V2 gives P1|
									// and V2. The original price, not the sale price, is recorded.
									String[] split = confirmInstallProduct.getProductId().split("\\|");
									String productID = split.length > 0 && split[0] != null ? split[0] + "|" : "";
									String variantID = split.length > 1 && split[1] != null ? split[1] : "";
									goodsInfoList.add(buildGoodsInfo(productID, variantID, confirmInstallProduct.getActivityId(),
											confirmInstallProduct.getCount() + "", confirmInstallProduct.getOriginalPrice() + ""));
								}

							}
						}
						List<ConfirmInstallProduct> installServices = confirmPackages.getInstallServices();
						if (installServices == null || installServices.isEmpty()) {
							continue;
						}
						ConfirmInstallProduct confirmInstallProduct;
						for (int installSize = 0, confirmInstallServiceSize = installServices.size(); installSize < confirmInstallServiceSize; installSize++) {
							confirmInstallProduct = installServices.get(installSize);
							if (confirmInstallProduct == null || StringUtil.isNullOrEmpty(confirmInstallProduct.getProductId())) {
								continue;
							}
							installServiceIds.add(confirmInstallProduct.getProductId());
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Helper: 隐藏上次的Dialog
	 */
	private void onDialogDismiss() {
		// Clearing the field after dismissing means each show method starts from a single, known
		// dialog.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Helper: 门店选择页面返回
	 *
	 * @param data data
	 */
	private void onStoreResult(Intent data) {
		// A store result always switches the page to pickup. The pay method argument is -1 because
		// the ALL request does not send one.
		isStorePickup = true;
		isShopSuspended = data.getBooleanExtra("IsSuspend", false);
		order = (Order) data.getSerializableExtra("order");
		shop = (Shop) data.getSerializableExtra("shop");
		// Reads the points toggle from confirmData without a null check, so a store result expects
		// data to have loaded.
		refreshModules("ALL", -1, shop, confirmData.getIntegral().isUseIntegral());
	}

	/**
	 * Helper: 发送延时Message
	 *
	 * @param msgWhat     Message.what
	 * @param delayMillis 延时时间(毫秒)
	 */
	public void sendDelayedMessage(int msgWhat, int delayMillis) {
		// Only the what code is used; the message is sent empty after the delay.
		Message message = getHandler().createMessage(msgWhat);
		handler.sendEmptyDelayed(message.what, delayMillis);
	}

	/**
	 * Helper: 加载所有在数据加载完成之前设置的字段模块
	 */
	private void loadPendingModules() {
		// Runs only while there is a context and the fragment is attached. After drawing every
		// pending section it clears the list, so later replies are ignored until a new request
		// refills it. It then shows the content, ends the load timer and tracks the page view.
		if (!(mContext == null) && !(!isAdded())) {
			if (!(pendingConducts == null) && !pendingConducts.isEmpty()) {
				for (String conduct : pendingConducts) {
					refreshByConduct(conduct);
				}
				pendingConducts.clear();
				setViewsVisible(true, parent);
				placeOrderTimer.end();
				trackPlaceOrderPage("showPlaceOrderPage");
			}
		}
	}

	/**
	 * Helper: 按动作刷新对应模块
	 */
	private void refreshByConduct(String conduct) {
		// ALL draws every section in an order that matters: refreshCouponInfo sets couponId before
		// refreshPriceInfo decides whether to add a coupon row, and refreshPayType sets payType
		// before refreshIntegral, which hides points unless the payment is online. For the other
		// names only the first matching branch runs; DELIVERY_FEE_INFO matches none, and the fee
		// is drawn by refreshPriceInfo.
		if (StringUtil.isNullOrEmpty(conduct)) {
			return;
		}
		if ("ALL".contains(conduct)) {
			callback.refreshEstimatedTime();
			callback.refreshAddressInfo();
			callback.refreshShopInfo();
			callback.refreshGoodsList();
			callback.refreshCouponInfo();
			callback.refreshPayType();
			callback.refreshIntegral();
			callback.refreshInsurance();
			callback.refreshPriceInfo();
		}
		if ("PAY_TYPE".contains(conduct)) {
			callback.refreshPayType();
		} else if ("INTEGRAL_INFO".contains(conduct)) {
			callback.refreshIntegral();
		} else if ("COUPON_INFO".contains(conduct)) {
			callback.refreshCouponInfo();
		} else if ("UPDATE_COUPON_DATA".contains(conduct)) {
			callback.refreshCouponInfo();
		} else if ("PRICE_INFO".contains(conduct)) {
			callback.refreshPriceInfo();
		}
	}

	/**
	 * 设置提交按钮是否可用
	 */
	@SuppressLint("UseCompatLoadingForDrawables")
	private void setSubmitEnabled(boolean b) {
		// Switches both the enabled state and the background, so the button looks disabled while
		// an order is being sent.
		bt_ok.setEnabled(b);
		bt_ok.setBackground(getResources().getDrawable(b ? cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle : cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
	}

	/**
	 * Helper: 初始化商品信息
	 */
	private GoodsInfo buildGoodsInfo(String productID, String variantID, String activityId, String orederNum, String orderPrice) {
		// Null values become empty text, so the entries carry no nulls to the pages that receive
		// them.
		GoodsInfo shopGoodsInfo = new GoodsInfo();
		shopGoodsInfo.setProductID(StringUtil.nullToEmpty(productID));
		shopGoodsInfo.setVariantID(StringUtil.nullToEmpty(variantID));
		shopGoodsInfo.setActivityId(StringUtil.nullToEmpty(activityId));
		shopGoodsInfo.setOrderNum(StringUtil.nullToEmpty(orederNum));
		shopGoodsInfo.setOrderPrice(StringUtil.nullToEmpty(orderPrice));
		return shopGoodsInfo;
	}

	/**
	 * 更新收货地址
	 *
	 * @param addressData 地址
	 */
	private void updateAddress(Address addressData) {
		// Overwrites the stored address in place and parses the region ids from strings. In pickup
		// mode only the address row is redrawn. In delivery mode a REGION_BY_ADDRESSES request
		// also fetches pay, points, coupon, delivery fee and price for the new region.
		if (confirmData == null || addressData == null) {
			return;
		}
		confirmData.getAddress().setConsignees(addressData.getConsignees());
		confirmData.getAddress().setCellphone(addressData.getCellphone());
		confirmData.getAddress().setProvince(addressData.getProvince());
		confirmData.getAddress().setProvinceId(StringUtil.parseInt(addressData.getProvinceID()));
		confirmData.getAddress().setCity(addressData.getCity());
		confirmData.getAddress().setCityId(StringUtil.parseInt(addressData.getCityID()));
		confirmData.getAddress().setDistrict(addressData.getDistrict());
		confirmData.getAddress().setDistrictId(StringUtil.parseInt(addressData.getDistrictID()));
		confirmData.getAddress().setTownName(addressData.getStreet());
		confirmData.getAddress().setTownId(StringUtil.parseInt(addressData.getStreetId()));
		confirmData.getAddress().setAddressDetail(addressData.getAddressDetail());
		if (isStorePickup) {
			callback.refreshAddressInfo(); // 刷新地址模块
		} else {
			callback.refreshAddressInfo();
			refreshModules("REGION_BY_ADDRESSES", payType, confirmData.getShop(), confirmData.getIntegral().isUseIntegral());
		}
	}

	/**
	 * Helper: 地址选择页面返回
	 *
	 * @param data 返回数据
	 */
	private void onAddressResult(Intent data) {
		// Handles both the address page result and the store list result; it needs stored address
		// data to update.
		if (data == null || confirmData == null || confirmData.getAddress() == null) {
			return;
		}
		updateAddress((Address) data.getSerializableExtra("address"));
	}

	/**
	 * Helper: 优惠券列表页面返回
	 *
	 * @param data 返回数据
	 */
	private void onCouponResult(Intent data) {
		if (data == null || confirmData == null) {
			return;
		}
		// The coupon bean is taken only when the extra has the right type; otherwise an earlier
		// selection stays.
		if (data.getSerializableExtra("couponBean") instanceof CouponBean) {
			selectedCoupon = (CouponBean) data.getSerializableExtra("couponBean");
		}
		couponId = data.getStringExtra("couponId");
		String title = data.getStringExtra("title");
		// With no coupon id, no coupon bean, or a title containing the no-coupon text, the
		// returned title is shown at once and the amount is hidden before the refresh request is
		// sent.
		if (StringUtil.isNullOrEmpty(couponId) || selectedCoupon == null || StringUtil.nullToEmpty(title).contains("不使用优惠")) {
			tv_order_confirm_merge_user_area_coupon_name.setText(title);
			tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
		}
		boolean isCheck = confirmData.getIntegral().isUseIntegral();
		refreshModules("UPDATE_COUPON_DATA", payType, confirmData.getShop(), isCheck);
	}

	/**
	 * Helper: 发票页面返回
	 *
	 * @param data 返回数据
	 */
	private void onInvoiceResult(Intent data) {
		if (data == null || data.getExtras() == null) {
			return;
		}
		// Stores the invoice for the next submit and reopen; the label becomes the e-invoice text
		// whatever kind was chosen.
		invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
		tv_order_confirm_merge_user_area_invoice_name.setText("电子发票");
	}

	//------------------------------------HandlerEnd-----------------------------------
	@Override
	public void dismissPopupAndDialogs() {
		// Closes the price popup with its animation and any open dialog, but only while the
		// fragment is attached.
		if (mContext == null || !isAdded()) {
			return;
		}
		if (pricePopupWindow != null) {
			pricePopupWindow.startDismissConfirmAnimator(false);
		}
		onDialogDismiss();
	}

	@Override
	public void refreshInsurance() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		// The row is hidden first, so a reply without a type-1 insurance hides it; the first
		// type-1 entry found is shown.
		order_power_insurance.setVisibility(View.GONE);
		List<ConfirmInsurances> insurances = confirmData.getInsurances();
		if (insurances != null && !insurances.isEmpty()) {
			ConfirmInsurances confirmInsurances;
			for (int i = 0, size = insurances.size(); i < size; i++) {
				confirmInsurances = insurances.get(i);
				if (confirmInsurances != null && confirmInsurances.getType() == 1) {
					insuranceJumpUrl=confirmInsurances.getJumpUrl();
					tv_order_power_title.setText(StringUtil.nullToEmpty(confirmInsurances.getInsuranceName()));
					tv_order_power_description.setText(StringUtil.nullToEmpty(confirmInsurances.getInsuranceDescription()));
					order_power_insurance.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
		// 发票入口：未配置时默认显示
		Configure configure = AppConfig.configure;
		// The invoice row shows for the setting value 1 and hides for any other value; with no
		// setting it is shown.
		if (configure != null && !StringUtil.isNullOrEmpty(configure.getInvoice_OrderConfirm())) {
			int invoiceSetting = StringUtil.parseInt(AppConfig.configure.getInvoice_OrderConfirm());
			ll_order_confirm_merge_user_area_invoice_parent.setVisibility(invoiceSetting == 1 ? View.VISIBLE : View.GONE);
		} else {
			ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError(String message) {
		// Before the first data has arrived, an error closes the page. After that, pending
		// sections are drawn from the data already held, after 200 ms.
		if (presenter == null||!isAdded()) {
			return;
		}
		if (!StringUtil.isNullOrEmpty(message)) {
			NotifyMsgHelper.showMsg(mContext, message);
		}
		if (orderConfirmUI != null && !dataLoaded) {
			orderConfirmUI.finish();
		} else {
			if (pendingConducts != null && !pendingConducts.isEmpty() && confirmData != null) {
				sendDelayedMessage(MSG_LOAD_MODULES, 200);
			}
		}
	}

	@Override
	public void onLoadOrderInfo(OrderInfo orderInfo) {
		// A reply without an order id or order number is handled like an error, so the submit
		// button is enabled again.
		if (orderInfo == null || StringUtil.isNullOrEmpty(orderInfo.getOrderId()) || StringUtil.isNullOrEmpty(orderInfo.getOrderNO())) {
			onLoadErrorCode(0, "Error: code responseBody null data", null);
			return;
		}
		String payAmount = orderInfo.getPrice();
		String orderID = orderInfo.getOrderId();
		// Dialog type 1 needs online payment and a positive amount. For example, payType 1 with
		// price 0 gives type 0 and the plain success text.
		showOrderSuccessDialog(payType == 1 && StringUtil.parseDouble(payAmount) > 0 ? 1 : 0, orderID);

		// The cost figures for tracking come from the last price info, not from the order reply.
		double productCost = confirmData.getConfirmPriceInfo().getProductMoney();
		double deliveryCost = confirmData.getConfirmPriceInfo().getDeliveryFee();
		double serviceCost = confirmData.getConfirmPriceInfo().getServiceMoney();

		// 添加套餐Pid
		JSONArray pids = new JSONArray();
		if (confirmData.getConfirmPackages() != null && confirmData.getConfirmPackages().size() > 0) {
			for (ConfirmOrderPackages packages : confirmData.getConfirmPackages()) {
				if (packages == null) {
					continue;
				}
				pids.put(packages.pid);
			}
		}
		// The shop id is tracked only for pickup orders.
		String shopId = shop != null&&isStorePickup ? (shop.getShopId() + "") : "";
		String mbPid = "";
		String cartProducts = "";
		double shopDicount = 0.0;
		double ecards = 0.0;
		double couponMoney = 0.0;
		double paymentMoney = StringUtil.parseDouble(payAmount);
		String from = "";
		String source = TextUtils.equals(refSource, "fastRepair") ? "快修" : "保养套餐";
		String vehicleid = carModel != null ? carModel.getVehicleID() : "";
		String tid =  carModel!= null ? carModel.getTID() : "";
		OrderTrackHelper.trackSubmitOrder(orderID, source, shopId, from,
				productCost, serviceCost, deliveryCost, shopDicount, ecards,
				couponMoney, paymentMoney, mbPid, false, pids, cartProducts, activityId, vehicleid,
				tid, orderConfirmUI.mPageInstanceId);

		trackPlaceOrderPage("submitPlaceOrderPage");
	}


	@Override
	public void onLoadMaintenanceOrder(ConfirmMaintenanceOrderData data) {
		// Replies that arrive while no modules are pending are dropped, for example after
		// loadPendingModules has already drawn them.
		if (mContext == null || data == null || !isAdded()) {
			return;
		}
		if (pendingConducts == null || pendingConducts.isEmpty()) {
			return;
		}
		if (installServiceIds == null) {
			installServiceIds = new ArrayList<>();
		}
		if (goodsInfoList == null) {
			goodsInfoList = new ArrayList<>();
		}
		dataLoaded = true;
		// The first reply is stored whole, whatever was asked for.
		if (confirmData == null) {
			confirmData = data;
		}
		List<ConfirmInstallType> installTypes = data.getInstallTypes();
		if (installTypes != null && !installTypes.isEmpty()) {
			int installType = installTypes.get(0).getCode();
			// Every reply sets the mode from the first install type: code 1 means pickup, any
			// other code means delivery, and no install types at all mean pickup.
			isStorePickup = installType == 1;
		} else {
			isStorePickup = true;
		}
		// An ALL request replaces the stored data with the reply; otherwise each requested section
		// is copied in turn.
		for (String conduct : pendingConducts) {
			if ("ALL".contains(conduct)) {
				this.confirmData = (data);
				break;
			} else {
				updateDataByConduct(data, conduct);
			}
		}
		loadGoodsInfo();
		// Drawing is posted to the handler with a 10 ms delay instead of running inline.
		sendDelayedMessage(MSG_LOAD_MODULES, 10);
	}

	@Override
	public void onLoadErrorCode(int code, String message, String orderParams) {
		// Shows and tracks the error only when there is a message, but always enables the submit
		// button again.
		if (!StringUtil.isNullOrEmpty(message)) {
			NotifyMsgHelper.showMsg(mContext, message);
			OrderTrackHelper.trackSubmitError(code, "保养套餐", "下单失败", orderParams, message);
		}
		setSubmitEnabled(true);
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void refreshPriceInfo() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		// Rebuilds the popup rows each time, so rows from an earlier price state do not remain.
		if (priceContainers == null) {
			priceContainers = new ArrayList<>();
		} else {
			priceContainers.clear();
		}
		// 服务费优惠
		if (confirmData.getServiceFeeInfo() != null) {
			ConfirmServiceFeeInfo serviceFeeInfo = confirmData.getServiceFeeInfo();
			order_confirm_merge_user_service_fee_parent.setVisibility(View.VISIBLE);
			// 服务费减免
			order_confirm_merge_user_service_fee_prices.setText(new StringBuilder("-").append(getResources().getString(cn.dortemex.kf.R.string.RMB)).append("").append(StringUtil.formatPrice(serviceFeeInfo.getTotalDerateMoney())).toString());
		} else {
			order_confirm_merge_user_service_fee_parent.setVisibility(View.GONE);
		}
		// 服务费说明图标
		if (confirmData.getServiceFeeInfo() != null) {
			ConfirmServiceFeeInfo feeInfo = confirmData.getServiceFeeInfo();
			// The service fee info icon shows only when there is at least one reduction detail.
			order_confirm_merge_user_service_fee_icon.setVisibility((feeInfo.getFeeDerateDetailList() != null && feeInfo.getFeeDerateDetailList().size() > 0) ? View.VISIBLE : View.GONE);
		}
		// 运费
		if (confirmData.getDeliveryFeeInfo() != null) {
			ConfirmDeliveryFeeInfo deliveryFeeInfo = confirmData.getDeliveryFeeInfo();
			order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);
			order_confirm_merge_user_deliveryFee_prices.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtil.formatNumber(deliveryFeeInfo.getTotalFee()));
		} else {
			order_confirm_merge_user_deliveryFee_parent.setVisibility(View.GONE);
		}
		// 运费说明图标
		if (confirmData.getDeliveryFeeRule() != null) {
			ConformDeliveryFeeRule feeRule = confirmData.getDeliveryFeeRule();
			// The delivery fee info icon needs both the rule content and the install note.
			order_confirm_merge_user_deliveryFee_icon.setVisibility(!StringUtil.isNullOrEmpty(feeRule.getContent()) && !StringUtil.isNullOrEmpty(feeRule.getContainInstall()) ? View.VISIBLE : View.GONE);
		}
		ConfirmPriceInfo priceInfo = confirmData.getConfirmPriceInfo();
		// The bottom total title is hidden on every refresh.
		order_confirm_bottom_total_title.setVisibility(View.GONE);
		if (priceInfo != null) {
			//总费用
			double payAmount = priceInfo.getPayAmount();
			String payString = getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtil.formatPrice(payAmount);
			double productMoney = priceInfo.getProductMoney();
			double activityPreferentialMoney = priceInfo.getPreferential() != null ? priceInfo.getPreferential().getActivityPreferentialMoney() : 0;
			tv_productTotalPrice.setText(payString);
			// 商品总额
			priceContainers.add(new ConfirmContainer("商品总额", true, new ConfirmData("商品总额", productMoney + activityPreferentialMoney, 0.0, 1)));
			// 运费
			priceContainers.add(new ConfirmContainer("运费", true, new ConfirmData("运费", priceInfo.getDeliveryFee(), 0.0, 1)));
			// 优惠券折扣
			if (!StringUtil.isNullOrEmpty(couponId) && confirmData.getCoupon() != null) {
				priceContainers.add(new ConfirmContainer("优惠券", false, new ConfirmData("优惠券", confirmData.getCoupon().getDiscount(), 0.0, 1)));
			}
			// 积分抵扣
			if (confirmData.getIntegral() != null && confirmData.getIntegral().isUseIntegral()) {
				double amount = confirmData.getIntegral() != null ? confirmData.getIntegral().getAmount() : 0.0;
				priceContainers.add(new ConfirmContainer("积分抵扣", false, new ConfirmData("积分抵扣", amount, 0.0, 1)));
			}
			// 有价格明细时以明细为准
			if (confirmData.getConfirmPriceInfo().getPriceDetailList() != null && confirmData.getConfirmPriceInfo().getPriceDetailList().size() > 0) {
				// When the server sends a price detail list, it replaces every row built above.
				priceContainers.clear();
				List<ConfirmContainer> confirmContainersNew = PriceDetailConverter.convert(confirmData.getConfirmPriceInfo().getPriceDetailList());
				priceContainers.addAll(confirmContainersNew);
			}
		}
	}

	@Override
	public void refreshCouponInfo() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		CouponBean coupon = confirmData.getCoupon();
		if (coupon == null) {
			// With no coupon, the no-coupon label stays only when no coupon id is set and the
			// label already shows it; otherwise the label says that no coupon is available.
			if (StringUtil.isNullOrEmpty(couponId) && TextUtils.equals("不使用优惠",tv_order_confirm_merge_user_area_coupon_name.getText().toString())) {
				tv_order_confirm_merge_user_area_coupon_name.setText("不使用优惠");
			} else {
				tv_order_confirm_merge_user_area_coupon_name.setText("无可用优惠");
			}
			tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
		} else {
			// The coupon id is taken from the server coupon, so the next request keeps the same
			// coupon.
			couponId = coupon.getProofId();
			String promtionName = coupon.getPromtionName();
			double couponMoney = coupon.getDiscount();
			int promotionType = StringUtil.parseInt(coupon.getPromotionType());
			// A type-2 promotion with zero discount shows a fixed amount for coupon types 3 and
			// 15; a type-3 promotion shows its discount amount instead.
			if (promotionType == 2 && couponMoney == 0.0) {
				int type = coupon.getType();
				switch (type) {
					case 3:
						couponMoney = 0.05;
						break;
					case 15:
						couponMoney = 0.01;
						break;
				}

			} else if (promotionType == 3) {
				couponMoney = coupon.getDiscountAmount();
			}
			tv_order_confirm_merge_user_area_coupon_name.setText(promtionName);
			String couponDetail = "- ¥" + StringUtil.formatPrice(couponMoney);
			tv_order_confirm_merge_user_area_coupon_prices.setText(couponDetail);
			order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);
			tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.VISIBLE);
		}
		// The tap listener is set again on every refresh and opens the coupon page with the
		// current order.
		order_confirm_merge_user_area_coupon_parent.setOnClickListener(v -> {
			openCouponList(v);
		});

	}

	//------------------------------------callback Start-------------------------------
	@Override
	public ModuleContract.Presenter createPresenter() {
		// Creates the presenter whose replies come back through the ModuleContract.Model methods
		// of this fragment.
		return new ConfirmMaintenancePresenter(this);
	}

	/**
	 * Runs in onCreate before parseArguments, and needs mContext to be the host activity.
	 */
	public void initFragmentRefs() {
		orderConfirmUI = (OrderConfirmUI) mContext;
		if (orderConfirmUI != null) {
			orderConfirmUI.onCreatedTuHuLog(orderType, shopId + "", TAG);
			orderConfirmUI.setTrieFragmentDialogListener(this);
		}
		callback = this;
		locationPromptHelper = new LocationPromptController();
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void refreshShopInfo() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		Shop configShop = confirmData.getShop();
		// With no shop, the prompt text depends on the mode, and a no-shop event is tracked. It
		// carries the activity id only when processType is 3.
		if (configShop == null||StringUtil.isNullOrEmpty(confirmData.getShop().getShopId())) {
			tv_order_confirm_merge_delivery_add_address.setText(!isStorePickup ? "请添加您的收货信息" : "暂未选择门店信息");
			setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
			String pid="";
			if (processType==3) {
				pid = activityId;
			}
			OrderTrackHelper.trackNoShop(mContext, goodsInfoList, "", orderType,pid,installServiceIds);
		} else {
			// The shop field follows the server shop, so store lists and tracking use the shop the
			// server returned.
			shop = confirmData.getShop();
			// shop is not null here, so this hides the no-shop prompt.
			setViewsVisible(shop == null, tv_order_confirm_merge_delivery_add_address);
			String shopName1 = shop.getShopName();
			shopDistance = StringUtil.parseDouble(shop.getDistance());
			// A zero or negative distance is also kept as the fallback value for tracking.
			if (shopDistance <= 0) {
				distanceFallback = shopDistance;
			}
			if (StringUtil.isNullOrEmpty(storeIdText)) {
				storeIdText = shop.getShopId();
			}
			tv_order_confirm_merge_delivery_address.setText(StringUtil.nullToEmpty(shopName1));
			tv_order_confirm_merge_delivery_address.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.gray33));
			String address = shop.getAddress();
			tv_order_confirm_merge_shop_detailed.setText(StringUtil.nullToEmpty(address));
			tv_order_confirm_merge_shop_detailed.setVisibility(StringUtil.isNullOrEmpty(address) ? View.GONE : View.VISIBLE);

			tv_order_confirm_merge_shop_distance.setText(shopDistance + "Km");
			setViewsVisible(true, tv_order_confirm_merge_shop_distance);
			// Overrides the line above: the distance shows only with known coordinates and a
			// positive value.
			tv_order_confirm_merge_shop_distance.setVisibility(LocationCache.hasCoordinates() && shopDistance > 0 ? View.VISIBLE : View.GONE);

			if (StringUtil.isNullOrEmpty(shopName1)) {
				tv_order_confirm_merge_delivery_add_address.setHint(!isStorePickup ? "请添加您的收货信息" : "暂未选择门店信息");
				setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
			} else {
				setViewsVisible(true, tv_order_confirm_merge_delivery_address);
			}
		}



		// Without fine location permission the prompt offers to turn location on; otherwise it
		// offers to switch city. checkLocation acts on the chosen type when the fragment resumes.
		locationPromptHelper.setSwitchCityType(
				!PermissionUtil.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ?
						LocationPromptStrategy.SwitchCityType.OPEN_LOCATION
						:
						LocationPromptStrategy.SwitchCityType.SWITCH_CITY
		);
		locationPromptHelper.showPrompt(ll_order_confirm_merge_address_region_switch_parent, order_confirm_merge_address_region_address_switch,
				order_confirm_merge_address_region_switch_confirm, TextUtils.equals(refSource, "fastRepair") ? "快修" : "保养套餐");
	}

	@Override
	public void refreshAddressInfo() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		ConfirmContactAddress address = confirmData.getAddress();
		// With no consignee or phone, the add prompt shows in place of the address, and the host
		// shows its address dialog with an empty address.
		if (address == null || StringUtil.isNullOrEmpty(confirmData.getAddress().getConsignees()) || StringUtil.isNullOrEmpty(confirmData.getAddress().getCellphone())) {
			setViewsVisible(false, tv_order_confirm_merge_delivery_address);
			setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
			tv_order_confirm_merge_delivery_add_address.setText(isStorePickup ? "暂未选择门店信息" : "请添加您的收货信息");
			if (orderConfirmUI != null) {
				ConfirmProductData data = new ConfirmProductData();
				data.setAddress(new Address());
				orderConfirmUI.setUpdateAddressShowDialog(data, orderType, isStorePickup);
			}
		} else {
			String consignees = StringUtil.nullToEmpty(address.getConsignees());
			String cellphone = StringUtil.nullToEmpty(address.getCellphone());
			String addressNameAndPhone = consignees + "  " + cellphone;
			tv_order_confirm_merge_address_name_phone.setText(addressNameAndPhone);
			tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_order_confirm_merge_address_name_phone.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.gray33));
			// The edit icon next to the consignee shows only in pickup mode.
			order_confirm_merge_address_name_password_edit.setVisibility(isStorePickup ? View.VISIBLE : View.GONE);
			if (StringUtil.isNullOrEmpty(address.getConsignees()) || StringUtil.isNullOrEmpty(address.getCellphone())) {
				tv_order_confirm_merge_address_name_phone.setText(isStorePickup ? "添加收货人信息" : "新增收货信息");
				tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, isStorePickup ? 14 : 16);
				tv_order_confirm_merge_address_name_phone.setTextColor(mContext.getResources().getColor(isStorePickup ? cn.dortemex.kf.R.color.red : cn.dortemex.kf.R.color.gray33));
			}
		}
	}

	@Override
	public void refreshGoodsList() {
		if (mContext == null || confirmData == null || confirmData.getConfirmPackages() == null) {
			return;
		}
		if (!isAdded()) {
			return;
		}
		// The layout manager and the adapter are created once. Later calls clear the adapter and
		// fill it again.
		if (layoutManager == null) {
			layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(RecyclerView.VERTICAL);
			product_recyclerView.setLayoutManager(layoutManager);
			if (product_recyclerView != null && product_recyclerView.getItemAnimator() != null) {
				((SimpleItemAnimator) product_recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
			}
		}
		if (goodsAdapter == null) {
			goodsAdapter = new MaintenanceSimplifyGoodsAdapter(mContext);
			goodsAdapter.setListener(this);
			product_recyclerView.setAdapter(goodsAdapter);
		} else {
			goodsAdapter.clear();
		}

		List<ConfirmOrderPackages> orderPackages = confirmData.getConfirmPackages();
		ArrayList<ConfirmOrderPackages> pagerList = new ArrayList<>();

		// Only processType 3 fills the list; with any other value the adapter receives an empty
		// list.
		if (processType == 3 && orderPackages != null && !orderPackages.isEmpty()) {
			// The first package is renamed with the fixed package title text.
			orderPackages.get(0).setPackageName("套餐商品");
			for (int i = 0, size = orderPackages.size(); i < size; i++) {

				ConfirmOrderPackages confirmOrderPackages = orderPackages.get(i);
				if (confirmOrderPackages == null) {
					continue;
				}
				List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
				// Flattens every product and install service of the package into one product list
				// and one service list for the adapter, and keeps the gift list.
				ArrayList<ConfirmInstallProduct> integrationItemsList = new ArrayList<>();// 合并后的商品列表
				List<ConfirmInstallProduct> productList = confirmOrderPackages.getPackageGifts();// 套餐赠品
				ArrayList<ConfirmInstallProduct> integrationInstallServices = new ArrayList<>();
				if (packages != null && !packages.isEmpty()) {
					ConfirmPackages confirmPackages;
					for (int packageSize = 0, packagesSize = packages.size(); packageSize < packagesSize; packageSize++) {
						confirmPackages = packages.get(packageSize);
						if (confirmPackages == null) {
							continue;
						}
						List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
						if (packageItems != null && !packageItems.isEmpty()) {
							ConfirmPackageItems items;
							for (int index = 0, packageItemSize = packageItems.size(); index < packageItemSize; index++) {
								items = packageItems.get(index);
								if (items == null) {
									continue;
								}
								List<ConfirmInstallProduct> confirmInstallProducts = items.getProducts();
								if (confirmInstallProducts == null || confirmInstallProducts.isEmpty()) {
									continue;
								}
								ConfirmInstallProduct confirmInstallProduct;
								for (int productsSize = 0, installProductsSize = confirmInstallProducts.size(); productsSize < installProductsSize; productsSize++) {
									confirmInstallProduct = confirmInstallProducts.get(productsSize);
									if (confirmInstallProduct == null) {
										continue;
									}
									integrationItemsList.add(confirmInstallProduct);
								}
							}
						}
						List<ConfirmInstallProduct> confirmInstallServices = confirmPackages.getInstallServices();
						if (confirmInstallServices == null || confirmInstallServices.isEmpty()) {
							continue;
						}
						ConfirmInstallProduct confirmInstallProduct;
						for (int serviceSize = 0, serviceProductsSize = confirmInstallServices.size(); serviceSize < serviceProductsSize; serviceSize++) {
							confirmInstallProduct = confirmInstallServices.get(serviceSize);
							if (confirmInstallProduct == null) {
								continue;
							}
							integrationInstallServices.add(confirmInstallProduct);
						}
					}
				}
				List<ConfirmInstallProduct> commonInstallServicesList = confirmData.getCommonInstallServicesList();

				// 首个套餐加上一个公共服务
				List<ConfirmInstallProduct> commonServices = commonInstallServicesList;
				ConfirmInstallProduct confirmInstallProduct;
				for (int serviceSize = 0, serviceProductsSize = commonServices != null ? commonServices.size() : 0; serviceSize < serviceProductsSize; serviceSize++) {
					confirmInstallProduct = commonServices.get(serviceSize);
					if (confirmInstallProduct == null) {
						continue;
					}
					// Only the first package gets the first common service of type 1. Other
					// packages get none. A missing common service list adds none.
					boolean flag = confirmInstallProduct.getType() == 1 && i == 0;
					if (flag) {
						integrationInstallServices.add(confirmInstallProduct);
						break;
					}
				}
				confirmOrderPackages.setPackageGifts(productList);
				confirmOrderPackages.setIntegrationItemsList(integrationItemsList);
				confirmOrderPackages.setIntegrationInstallServices(integrationInstallServices);

				pagerList.add(confirmOrderPackages);
			}
		}
		if (!pagerList.isEmpty()) {
			pagerList.size();
		}
		// The display mode follows processType, and the list is always shown expanded.
		goodsAdapter.addPackages(pagerList);
		goodsAdapter.setDisplayMode(processType);
		goodsAdapter.setExpanded(true);
		goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void refreshIntegral() {
		if (mContext == null || !isAdded()) {
			return;
		}
		// Points are hidden and unchecked unless the payment is online and points data exists.
		if (confirmData == null || confirmData.getIntegral() == null || payType != 1) {
			if (order_confirm_integral_checkbox != null) {
				order_confirm_integral_checkbox.setChecked(false);
			}
			ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
			return;
		}
		ConfirmIntegral integral = confirmData.getIntegral();
		boolean integralValidity = integral.isIntegralValidity();
		// 积分
		String title = StringUtil.nullToEmpty(integral.getTitle());
		// Without a title, the row shows the points label followed by the points balance.
		tv_order_confirm_merge_user_area_integral_name.setText(StringUtil.isNullOrEmpty(title) ? new StringBuilder("积分：").append(integral.getIntegralNum()).toString() : title);
		double minAvailIntegral = integral.getMinAvailIntegral();
		String content = new StringBuilder("(满").append(StringUtil.formatNumber(minAvailIntegral + "")).append("可用于抵扣)").toString();
		tv_order_confirm_merge_user_area_integral_content.setText(content);
		// The minimum hint shows only for a positive minimum.
		tv_order_confirm_merge_user_area_integral_content.setVisibility(minAvailIntegral > 0 ? View.VISIBLE : View.GONE);
		order_confirm_merge_user_area_integral_content_icon.setTextColor(getResources().getColor(integralValidity ? cn.dortemex.kf.R.color.head_colors : cn.dortemex.kf.R.color.gray_99));
		if (order_confirm_integral_checkbox != null) {
			order_confirm_integral_checkbox.setChecked(integral.isUseIntegral());
			// The listener is set on every refresh; onIntegralClick checks the balance before
			// asking the server.
			order_confirm_integral_checkbox.setOnClickListener(v -> onIntegralClick(v));
		}
		ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a snapshot for the store page: service money, consignee, phone, pay text, shop name
	 * and total. A missing price info gives empty service money and a total of 0.
	 */
	public Order buildOrder(List<GoodsInfo> goodsInfos) {

		Order order = new Order();
		order.setAzf(confirmData.getConfirmPriceInfo() != null ? (confirmData.getConfirmPriceInfo().getServiceMoney() + "") : "");
		order.setConsignee(confirmData.getAddress() != null ? confirmData.getAddress().getConsignees() : "");
		order.setTel(confirmData.getAddress() != null ? confirmData.getAddress().getCellphone() : "");
		order.setPayType(payType == 1 ? "在线支付" : "到店支付");
		order.setShopName(shop != null ? shop.getShopName() : "");
		order.setPriceTotal(confirmData.getConfirmPriceInfo() != null ? (confirmData.getConfirmPriceInfo().getPayAmount() + "") : "0");
		order.setGoodsInfo(goodsInfos);
		return order;
	}

	@Override
	public void refreshEstimatedTime() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		if (confirmData.getTimeInfo() == null) {
			return;
		}
		// Label 0, 1 or 3 picks one of three tag images; any other value, including a missing
		// label, hides the tag.
		String labelType = confirmData.getTimeInfo().getLabelType();
		int arriveTimeIntValue = -1;
		if (!TextUtils.isEmpty(labelType)) {
			arriveTimeIntValue = StringUtil.parseInt(labelType);
		}
		String time = StringUtil.nullToEmpty(confirmData.getTimeInfo().getArrivalTime());
		// 无数据
		if (StringUtil.isNullOrEmpty(time)) {
			setViewsVisible(false, noticeLayoutTextView, order_confirm_merge_estimated_icon, ll_order_confirm_merge_estimated_time_parent);
		} else {
			switch (arriveTimeIntValue) {
				case 0:
					setViewsVisible(true, order_confirm_merge_estimated_icon);
					order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
					break;
				case 1:
					setViewsVisible(true, order_confirm_merge_estimated_icon);
					order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
					break;
				case 3:
					setViewsVisible(true, order_confirm_merge_estimated_icon);
					order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
					break;
				default:
					setViewsVisible(false, order_confirm_merge_estimated_icon);
					break;

			}
			tv_order_confirm_merge_estimated_time.setText(time);
			// The time text gets a 10 dp left padding.
			tv_order_confirm_merge_estimated_time.setPadding(DisplayUtil.dp2px(mContext, 10F), 0, 0, 0);
			ll_order_confirm_merge_estimated_time_parent.setVisibility(View.VISIBLE);
		}
		String title = confirmData.getTimeInfo().getTitle();
		String content = confirmData.getTimeInfo().getContent();
		// The notice needs both a title and content; it fades in when shown.
		if (StringUtil.isNullOrEmpty(title) || StringUtil.isNullOrEmpty(content)) {
			noticeLayoutTextView.setVisibility(View.GONE);
			return;
		}
		noticeLayoutTextView.setNoticeLayout(true);
		noticeLayoutTextView.setData((Activity) mContext, title, content);
		noticeLayoutTextView.setVisibility(View.VISIBLE);
		fadeInView(noticeLayoutTextView);
	}


	@Override
	public void refreshPayType() {
		if (mContext == null || confirmData == null || !isAdded()) {
			return;
		}
		// Rebuilds the options from the reply. Null entries are skipped, and payType is set to the
		// method of the first option.
		if (payDataList==null) {
			payDataList=new ArrayList<>();
		}else{
			payDataList.clear();
		}
		SmallOrderPayData payData;
		ConfirmPayMots payMots;

		int size = 0;
		List<ConfirmPayMots> confirmPayMots = confirmData.getPayMots();
		if (confirmPayMots == null || confirmData.getPayMots().isEmpty()) {
			// No options means online payment.
			payType = 1;
		} else {
			List<ConfirmPayMots> payMotsList = confirmData.getPayMots();
			if (payMotsList == null) {
				size = 0;
			} else {
				size = payMotsList.size();
			}
			if (payMotsList == null || payMotsList.isEmpty()) {
				payType = 1;
			} else {
				for (int i = 0; i < size; i++) {
					payMots = payMotsList.get(i);
					if (payMots == null) {
						continue;
					}
					payData = new SmallOrderPayData(payMots.getPayMothed(), payMots.getCode(), true);
					payDataList.add(payData);
				}
				if (payDataList != null && !payDataList.isEmpty()) {
					payData = payDataList.get(0);
					payType = payData.getMethod();
				}
			}
		}

		String payTypeText = payType == 1 ? "在线支付" : "到店支付";
		tv_order_confirm_merge_user_area_pay_name.setText(payTypeText);
		tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
		// The selector icon shows only when the reply lists exactly two entries, counting null
		// entries too.
		order_confirm_merge_user_area_pay_icon.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onProductAction(String left, String right) {
		// Both texts are needed; the product info dialog replaces any open dialog.
		if (StringUtil.isNullOrEmpty(left) || StringUtil.isNullOrEmpty(right)) {
			return;
		}
		onDialogDismiss();
		dialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_s)
				.setProductInfo(left, right).build();
		if (dialog != null && isAdded()) {
			dialog.show();
		}
	}


	@Override
	public void onRefreshCompleted() {

	}

	@Override
	public void onPageHidden() {

	}

	@Override
	public void dismissDialog() {
		// Closes only the tracked dialog, not the price popup.
		onDialogDismiss();
	}

	/**
	 * OrderConfirmUI calls this on back press while the fragment has flagged an open price popup
	 * (setShowFragmentDialog(true)): the back press closes it.
	 */
	@Override
	public void onShowFragmentDialog() {
		dismissPopupAndDialogs();
	}

	/**
	 * Sent for tire orders only; this page has no flow-label dialog, so a back press closes what is open.
	 */
	@Override
	public void onShowFlowLabelDialog() {
		dismissPopupAndDialogs();
	}

	@Override
	protected void onLoadGone() {
		dismissPopupAndDialogs();
	}
	//------------------------------------callback End-------------------------------
	//------------------------------------override Start-------------------------------
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and bound only once, and the first load starts from here. Later
		// calls detach the kept view from its old parent before returning it, because a view can
		// have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.order_confirm_maintenance_group, container, false);
			unbinder = ButterKnife.bind(this, rootView);
			onLoadVisible();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored; the result code is not checked, so any returned data
		// is handled.
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (requestCode) {
			// Dispatches by request code. The store list code is handled as an address result, and
			// only REQUEST_CODE_STORE goes to onStoreResult.
			case REQUEST_CODE_ADDRESS:
				onAddressResult(data);
				break;
			case REQUEST_CODE_STORE:
				onStoreResult(data);
				break;
			case REQUEST_CODE_STORE_LIST:
				onAddressResult(data);
				break;
			case REQUEST_CODE_COUPON:
				onCouponResult(data);
				break;
			case REQUEST_CODE_INVOICE:
				onInvoiceResult(data);
				break;

			default:
				break;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The handler is bound to the new host, cast to BaseRxActivity.
		setWeakReferenceHandler(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: the timer must exist before onLoadVisible starts it, and the
		// arguments must be read before onCreateView triggers the first request.
		setRetainInstance(true);
		initPlaceOrderTimer();
		initFragmentRefs();
		parseArguments();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes pending messages, so neither a section redraw nor the payment page runs after
		// destroy.
		if (handler != null) {
			handler.removeAll(null);
			handler.setMessageCallback(null);
			handler = null;
		}
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the location prompt again each time the fragment resumes.
		checkLocation();
	}

	@Override
	protected void onLoadVisible() {
		// Does nothing while already visible, and does nothing without packages outside quick
		// repair; otherwise it starts the load timer and asks for every module.
		if (isVisible) {
			return;
		}
		if (maintenancePackages == null && !TextUtils.equals(refSource, "fastRepair")) {
			return;
		}
		placeOrderTimer.start();
		requestModuleData();
	}
	//------------------------------------override End-------------------------------

	//------------------------------------instance public Start-------------------------------
	@SuppressLint("HandlerLeak")
	public void setWeakReferenceHandler(Context context) {
		// The handler holds the host weakly and passes each message to handleWeakMessage.
		handler = new WeakReferenceHandler(message -> handleWeakMessage(message), (BaseRxActivity)context);
	}

	/**
	 * Public entry for an address chosen outside this fragment; it follows the same update path as
	 * an address page result.
	 */
	public void updateAddressFromPicker(Address addressData) {
		updateAddress(addressData);
	}

	public void onStoreChosen(Intent data) {
		// Store results passed from outside are ignored in delivery mode and while detached.
		if (mContext == null || !isAdded() || data == null||!isStorePickup) {
			return;
		}
		onStoreResult(data);
	}
	//------------------------------------instance public End-------------------------------

}
