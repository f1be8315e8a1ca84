package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.TrackHelper;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.NewColorCommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import com.dortemex.android.cashier.CashierHelper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

import location.LocationListener;
import coupon.PageTracker;
import contract.MaintenanceConfirmContract;
import action.MaintenanceActionListener;
import tracking.ScenePackageTracker;
import marketing.SceneMarketingCallback;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends
		BaseOrderFragment<MaintenanceConfirmContract.Presenter>
		implements MaintenanceConfirmContract.View2,
		View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener,
		MaintenanceActionListener, MaintenanceSceneListener {

	private static final int REQUEST_CODE = 110;
	private int shopId;
	private boolean dataLoaded;
	private ConfirmMaintenanceOrderData orderData;
	private String orderType;
	private String couponProofId;
	private WeakHandler weakHandler;
	private double basePrice;
	private double activityPreferentialAmount;
	private String activityId;
	private String fixedPriceActivityId;
	private List<String> behaviorList;
	private CashierHelper cashierHelper;
	private String cachedOrderId;
	private ArrayList<String> installServiceIds;
	private List<GoodsInfo> goodsList;
	private Address address;
	private String errorMessage;
	private int processType;
	private PriviRaDetailModel priviRa;
	public List<MaintenanceOptionalData> optionals;
	private LoadingHelper countdownHelper;
	private String lastShopArrivalTimeLabelType;
	private boolean couponExpanded;
	public RNBizView rnView;
	private OrderConfirmUI orderConfirmUi;
	private SceneMarketingManager marketingManager;
	private MaintenancePopupTipData popupTipData;
	@BindView(R.id.order_confirm_coupon_expand_price_group)
	public RelativeLayout order_confirm_coupon_expand_price_group;
	@BindView(R.id.order_confirm_coupon_expand_price)
	THDesignTextView order_confirm_coupon_expand_price;
	@BindView(R.id.order_confirm_coupon_expand_price_desc)
	THDesignTextView order_confirm_coupon_expand_price_desc;

	@BindView(R.id.order_confirm_coupon_expand_price_group_arrow)
	public ImageView order_confirm_coupon_expand_price_group_arrow;

	private List<TrieServiceDataList> serviceDataList;
	private boolean hasAddition;
	private boolean addressRegionHidden;
	private List<ConfirmOrderPackages> confirmPackages;
	private List<MaintenanceOrderScenePackageBean> scenePackages;
	private List<PackageOrderType> packageOrderTypes;
	private Order order;
	private MaintenanceTracker maintenanceTracker;
	private Shop shop;
	private final String pageTag;
	private int installType;
	private boolean isFragmentResumed;
	private int payMethod;
	private int selectedIndex;
	private String couponId;
	private boolean isPayWayAb;
	private boolean isCardPayment;
	private boolean hasPaymentInfo;
	private boolean isLocationRefresh;

	private enum LocationOptionType {
		NONE,
		UPDATE_LOCATION,
		DISTANCE,
		ALL_STATUS
	}

	@Override
	protected void onVisible() {
		showPopupIfNeeded();
	}

	@Override
	protected void onLazyLoad() {
		// Lazy loading runs once; the confirm request is only sent when package data was handed
		// in.
		if (isLoaded) {
			return;
		}
		if (packageOrderTypes != null || confirmPackages != null) {
			// The countdown is stopped in onConfirmDataSuccess once data arrives.
			countdownHelper.start();
			convertAndSubmitV1();
			isPayWayAb = ABTestManager.getInstance().isHit(ABTestCode.maintancePayWay);
		}
	}

	@Override
	public void showPopupIfNeeded() {

		// Popups need an attached fragment with a context; otherwise the case is reported and
		// nothing is shown.
		if (this.mContext == null || !isAdded()) {

			ExceptionBranchReporter.reportPageError(
					TextUtils.isEmpty(orderType) ? "保养" : orderType,
					"弹窗展示与异常:页面不存在", "");

			return;

		}
		showPopupDialogs();
	}

	@Override
	public void onConfirmDataSuccess(ConfirmMaintenanceOrderData data, String couponId) {

		if (data == null || !isAdded()) {

			ExceptionBranchReporter.reportPageError(
					!TextUtils.isEmpty(orderType) ? orderType : "保养",
					"主接口返回成功数据:数据为空或页面不存在", "");

			return;

		}

		// Without behaviorList the loop below cannot tell which modules to refresh, so the
		// response is dropped and reported instead of rendered.
		if (this.mContext == null || behaviorList == null || behaviorList.isEmpty()) {

			ExceptionBranchReporter.reportError(
					!TextUtils.isEmpty(orderType) ? orderType : "保养",
					"主接口返回成功数据:context或行为数据为空",
					"context为空:" + (this.mContext == null) + ",LoadFunctions:" + JsonUtil.toJson(behaviorList));

			return;

		}

		countdownHelper.stop();
		if (isLocationRefresh) {
			updateLocationStatus(LocationOptionType.ALL_STATUS);
		} else {
			checkLocation();
		}
		// A fresh confirm response invalidates any order id cached from an earlier create call.
		cachedOrderId = null;
		this.couponId = couponId;
		if (installServiceIds == null) {
			installServiceIds = new ArrayList<>();
		}
		if (goodsList == null) {
			goodsList = new ArrayList<>();
		}
		dataLoaded = true;
		// orderData is taken from the response only on the first success; later responses either
		// patch it module by module in the loop below or replace it there.
		if (orderData == null) {
			orderData = data;
		}
		// popupTipData, optionals and the tip dialog read from orderData, not data, so on a
		// partial refresh they still reflect the cached payload.
		popupTipData = orderData.getPopupTip();
		hasPaymentInfo = data.getPaymentInfo() != null;
		updatePageState(0);
		data.getInstallTypes();
		installType = data.getInstallTypeCode();
		// Install type code 1 hides the address region; the same flag later decides whether shopId
		// is sent in the submit tracking.
		addressRegionHidden = installType == 1;
		optionals = orderData.getOptionals();

		// Refresh module by module until a full refresh or a shop switch replaces the whole data
		for (String function : behaviorList) {
			// String.contains is called on the literal, so any substring of "ALL_CONDUCT" or
			// "SWITCH_MULTI_SHOP" matches here, including an empty function name; an empty entry
			// in behaviorList therefore ends the loop and replaces orderData.
			if ("ALL_CONDUCT".contains(function) || "SWITCH_MULTI_SHOP".contains(function)) {
				if ("SWITCH_MULTI_SHOP".contains(function)) {
					// A shop switch keeps the recommend-shop block that is already on screen by
					// copying it onto the new data before that data replaces orderData.
					data.setRecommendShop(orderData.getRecommendShop());
				}
				// Once orderData is replaced, the remaining entries in behaviorList are skipped,
				// because the whole payload is taken as is.
				orderData = data;
				break;
			}
			refreshModule(data, function);
		}

		bindOrderData(data);
		refreshViews();
		initModuleViews();
		sendHandlerMessage(3, 10);
		// onDataRendered runs 100 ms later, after the views rebuilt above have been posted.
		weakHandler.postDelayed(this::onDataRendered, 100L);

		if (!TextUtils.isEmpty(orderData.getTip())) {
			new NewColorCommonAlertDialog.Builder(getActivity())
					.setContent(orderData.getTip())
					.setTitleVisible(true)
					.setTitle("温馨提示")
					.setConfirmText("我知道了")
					.setConfirmListener(dialog -> dialog.dismiss())
					.create()
					.show();
		}
		refreshPageViews();

		lastShopArrivalTimeLabelType = null;
		// If several shops report a checked status, the last one in list order sets the label
		// type; with none checked it stays null.
		if (data.getRecommendShop() != null && data.getRecommendShop().getShops() != null
				&& !data.getRecommendShop().getShops().isEmpty()) {
			for (Shop recommendShop : data.getRecommendShop().getShops()) {
				if (recommendShop != null && recommendShop.isCheckStatus()) {
					lastShopArrivalTimeLabelType = recommendShop.getLabelType();
				}
			}
		}

		if (data.getToastTip() != null && !TextUtils.isEmpty(data.getToastTip().getContent())) {
			NotifyMsgHelper.showToast(getActivity(), data.getToastTip().getContent(), false);
		}
	}

	@Override
	public void showCouponExpandBar() {

		if (this.mContext == null || orderData == null || !isAdded()) {

			ExceptionBranchReporter.reportPageError(
					TextUtils.isEmpty(orderType) ? "保养" : orderType,
					"膨胀券或增发券资格条展示模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (
							orderData == null) + ",页面不存在:" + !isAdded());

			return;

		}
		// The bar starts hidden below and is made visible only when one of the two coupon bars
		// applies.
		setViewsVisible(!this.couponExpanded, this.order_confirm_coupon_expand_price_group);

		this.order_confirm_coupon_expand_price_group_arrow.setVisibility(View.GONE);

		this.order_confirm_coupon_expand_price_group.setVisibility(View.GONE);

		boolean couponExpansionShow = false;

		boolean couponAdditionShow = false;

		if (this.orderData.getMlpCouponModel() != null
				&& this.orderData.getMlpCouponModel().getMlpCouponData() != null) {
			couponExpansionShow = this.orderData.getMlpCouponModel().getMlpCouponData()
					.isShowExpansionBar();
			couponAdditionShow = orderData.getMlpCouponModel().getMlpCouponData()
					.isShowAdditionBar();

		}

		// The expansion bar takes priority over the addition bar when both flags are set; neither
		// is shown without a marketing manager, which initCouponMarketing sets.
		if (couponExpansionShow && this.marketingManager != null) {

			this.order_confirm_coupon_expand_price_group_arrow.setVisibility(View.VISIBLE);

			this.order_confirm_coupon_expand_price_group.setVisibility(View.VISIBLE);

			double expansionAmountMax = this.orderData.getMlpCouponModel().getMlpCouponData()
					.getExpansionAmountMax();
			this.order_confirm_coupon_expand_price
					.setText(String.format("最高膨胀至%s元", StringUtils.formatPrice(expansionAmountMax)));
			this.order_confirm_coupon_expand_price_desc.setText("膨胀并使用");

			PageTracker.trackCouponBarShow(couponId, orderData);

		} else if (couponAdditionShow && this.marketingManager != null) {

			this.order_confirm_coupon_expand_price_group_arrow.setVisibility(View.VISIBLE);

			this.order_confirm_coupon_expand_price_group.setVisibility(View.VISIBLE);

			double additionAmount = this.orderData.getMlpCouponModel().getMlpCouponData()
					.getAdditionAmount();
			this.order_confirm_coupon_expand_price
					.setText(String.format("惊喜福利 本单再减%s元", StringUtils.formatPrice(additionAmount)));
			this.order_confirm_coupon_expand_price_desc.setText("领取并使用");

			PageTracker.trackCouponBarShow(couponId, orderData);
		}

		this.order_confirm_coupon_expand_price_group
				.setOnClickListener(this::onCouponViewClick);

	}

	@Override
	public void initCouponMarketing() {

		if (Util.isContextInvalid(this.mContext) || orderData == null || !isAdded()) {

			ExceptionBranchReporter.reportPageError(
					!TextUtils.isEmpty(orderType) ? orderType : "保养",
					"膨胀券或增发券鹰眼弹窗模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (
							orderData == null) + ",页面不存在:" + !isAdded());
			return;

		}

		if (orderData.getMlpCouponModel() != null) {

			// The marketing manager is owned by the hosting BaseActivity; any other host leaves it
			// null, so the coupon bar stays hidden.
			if (this.mContext instanceof BaseActivity) {

				marketingManager = ((BaseActivity) this.mContext).mSceneMarketingManager;

				String className = this.mContext == null ? "null" : this.mContext.getClass().getSimpleName();

				if (marketingManager == null) {

					TrackHelper.getInstance().logEvent("增发券或膨胀券",
							"获取鹰眼对象",
							"未获取到鹰眼对象，mContext:" + className,
							JsonUtil.toJson(orderData.getMlpCouponModel()));
					ExceptionBranchReporter.reportDataError(
							!TextUtils.isEmpty(orderType) ? orderType : "保养",
							"膨胀券或增发券鹰眼弹窗模块:鹰眼未初始化",
							"");
					return;

				}

				marketingManager.setCouponId(couponId);

				marketingManager.setMlpCouponModel(orderData.getMlpCouponModel());

				marketingManager.setSceneCallback(new SceneMarketingCallback() {
					@Override
					public void onFailed(String s) {

					}

					@Override
					public void onModuleAction(String s, ModuleActionList moduleActionList, String couponCode) {

						// Both a click and a close on the coupon popup resubmit the confirm
						// request for all modules with the current pay method and shop.
						if (TextUtils.equals(s, "click") || TextUtils.equals(s, "close")) {
							invokeConfirmAddress(
									MaintenanceSceneOptionalFragment.this,
									"ALL",
									getPayMethod(MaintenanceSceneOptionalFragment.this),
									getSelectedShop(MaintenanceSceneOptionalFragment.this),
									null, true);
						}

					}

					@Override
					public void onShown() {

					}

					@Override
					public void onDismissRequest() {
						getMarketingManager(MaintenanceSceneOptionalFragment.this).dismissPopup();
					}

					@Override
					public void onClosed() {

					}

					@Override
					public void onPaused() {

					}

					@Override
					public void onResumed() {

					}

					@Override
					public boolean isShowing() {

						return getMarketingManager(MaintenanceSceneOptionalFragment.this)
								.isPopupShowing();
					}

					@Override
					public void onShowRequest() {
						getMarketingManager(MaintenanceSceneOptionalFragment.this).showPopup();
					}

					@Override
					public void onDestroyed() {

					}
				});
			}
		}

	}

	@Override
	public void onCreateOrderSuccess(OrderInfo orderInfo) throws JSONException {

		// An order is only usable with both an id and an order number; otherwise the page
		// refreshes and the failure path runs with code 0.
		if (orderInfo == null || StringUtils.isNullOrEmpty(orderInfo.getOrderId())
				|| StringUtils.isNullOrEmpty(orderInfo.getOrderNO())) {

			notifyRefresh();

			ExceptionBranchReporter.reportDataError(
					!TextUtils.isEmpty(orderType) ? orderType : "保养",
					"创单接口返回成功数据:主要数据为空",
					JsonUtil.toJson(orderInfo));

			onCreateOrderFailed(
					0,
					"Error: code responseBody null data",
					null);

			return;

		}

		String payPrice = orderInfo.getPrice();

		String orderId = orderInfo.getOrderId();
		cachedOrderId = orderId;

		// A non-empty error message means the order was created but part of the card write-off
		// failed; the order still proceeds to payment.
		if (!TextUtils.isEmpty(orderInfo.getErrorMessage())) {
			errorMessage = orderInfo.getErrorMessage();
			OrderSubmitTracker.trackOrderError("保养",
					"主链路超值卡核销创单部分失败",
					orderInfo.getErrorMessage());
		} else {
			errorMessage = "";
		}

		//是否开启支付聚合
		if (hasPaymentInfo) {
			submitPayment(orderId);
		} else {

			if (isCardPayment) {
				notifyRefresh();
				if (cashierHelper != null) {
					cashierHelper.pay(orderId);
				}
			} else {
				notifyRefresh();
				// Dialog type 1 is used only for pay method 1 with a positive price, so a
				// zero-price order gets type 0.
				showOrderSuccessDialog(payMethod == 1 && StringUtils.toDouble(payPrice) > 0 ? 1 : 0,
						orderId);
			}
		}
		// The price info is read without a null check, so orderData and its price info must be
		// present by the time an order is created.
		double productMoneyCount = orderData.getConfirmPriceInfo().getProductMoney();
		double deliveryFeeCount = orderData.getConfirmPriceInfo().getDeliveryFee();
		double serviceMoneyCount = orderData.getConfirmPriceInfo().getServiceMoney();
		// 权益卡优惠金额
		double blackCardPreferentialMoney = 0f;
		// 套餐优惠金额
		double maintenancePreferentialMoney = 0f;
		if (orderData.getConfirmPriceInfo().getPreferential() != null) {
			blackCardPreferentialMoney = orderData.getConfirmPriceInfo().getPreferential()
					.getBlackCardPreferentialMoney();
			maintenancePreferentialMoney = orderData.getConfirmPriceInfo().getPreferential()
					.getMaintenancePackagePreferentialMoney();
		}
        String processName = "保养";
        // orderType is dereferenced here, so it must be non-null whenever an order is created.
        if (orderType.equals("BaoYangPackages")) {
            processName = "保养套餐";
        } else if (orderType.equals("fastRepair")) {
            processName = "快修";
        } else if (orderType.equals("BaoYang")) {
            // processType only refines the name for the "BaoYang" order type; other codes keep the
            // default name.
            switch (processType) {
                case 3:
                    processName = "保养套餐";
                    break;
                case 4:
					processName = "保养年卡";
					break;
                case 6:
					processName = "维保商详";
					break;
                case 7:
						processName = "维修";
						break;
                default:
					break;
            }
        }
        //下单成功
        OrderSubmitTracker.trackOrderSuccess((OrderConfirmUI) this.mContext, orderId,
                StringUtils.emptyIfNull(orderInfo.getOrderNO()),
                payMethod, shopId + "", processName, payPrice, basePrice + "",
                address == null ? "" : address.getAddressType(),
                "", orderConfirmUi.getClassName(), "MaintenanceOptionalFragment");
        // With an addition, the goods fee adds the activity discount back onto the base price,
        // e.g. 20 + 180 gives 200.
        double productFeeGoods = hasAddition ?
                activityPreferentialAmount + basePrice : basePrice;
        JSONArray jsonArr = new JSONArray();
        if (orderData != null && orderData.getConfirmPackages() != null
                && orderData.getConfirmPackages().size() > 0) {
            List packageList = new ArrayList();
            for (ConfirmOrderPackages confirmOrderPackages : orderData.getConfirmPackages()) {
                if (confirmOrderPackages != null && confirmOrderPackages.getPackages() != null
                        && confirmOrderPackages.getPackages().size() != 0) {
                    packageList.addAll(confirmOrderPackages.getPackages());
                }
            }
            // Packages from every confirm group are flattened into one list and matched against
            // scenePackages for the tracking array.
            jsonArr = ScenePackageTracker.buildPackageArray(scenePackages, packageList);
        }
        // A missing shop or distance is tracked as 0.
        double distance = shop != null ? (shop.getDistance() != null ?
                StringUtils.toDouble(shop.getDistance()) : 0) : 0;
        String payMethodName = getPayMethodName(payMethod);
        ArrayList<String> shopTags = new ArrayList<>();
        if (shop != null) {
            if (shop.getTags() != null
                    && !shop.getTags().isEmpty())
                shopTags.addAll(shop.getTags());
        }
        String satisfactionLabel = getSatisfactionLabel();
        // The satisfaction label is appended after the shop's own tags.
        if (!StringUtils.isNullOrEmpty(satisfactionLabel)) {
            shopTags.add(satisfactionLabel);
        }
        OrderSubmitTracker.trackSubmitOrder(orderId,
                processName,
                shop != null ? (addressRegionHidden ?  (shopId + "") : "") : "",
                payMethodName,
                "",
                productMoneyCount, serviceMoneyCount, deliveryFeeCount,
                productFeeGoods,
                activityPreferentialAmount,
                basePrice,
                StringUtils.toDouble(payPrice),
                Math.abs(blackCardPreferentialMoney),
                Math.abs(maintenancePreferentialMoney),
                "",
                null,
                couponProofId,
                activityId, priviRa != null ? priviRa.getVehicleID() : "",
                priviRa != null ? priviRa.getTID() : "", orderConfirmUi.mPageInstanceId,
                jsonArr,
                shopTags,
                distance);
		trackFlowPoint("submitPlaceOrderPage","");
	}
}
