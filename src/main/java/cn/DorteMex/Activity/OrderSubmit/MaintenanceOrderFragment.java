/*
 * Drives a maintenance order confirmation screen. It loads the order contents and prices, shows
 * the shop or delivery address, the optional add-on services, payment method, coupon, points and
 * totals, and then submits the order. readArguments caches the launch data, and onLoadVisible
 * calls requestCreateOrder, which asks the presenter for products (requestMaintainProduct, or
 * requestEasyProduct for the easy variant). The load callbacks store price fields and call
 * requestAllPrices, which fans out coupon, discount, arrival-time, insurance and points requests.
 * Each of those callbacks ends in refreshPriceDisplay, which recomputes every price line from the
 * shared fields. Results from the address, store, coupon, invoice, tire and vehicle pages reset
 * parts of that state and request the data again. View refreshes are posted through MessageHandler
 * with a short delay.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.MaintenanceHeadViewAdapter;
import cn.DorteMex.Activity.Adapter.RegionTextHelper;
import cn.DorteMex.Activity.Adapter.ReminderTextHelper;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.HTMLActivity;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderRefund.activity.MoneyFormatter;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyCare;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyData;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyPackage;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyPackageItems;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsuranceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.MaintenanceOrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadTirePressureService;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ToastHelper;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import callback.ConfirmCallback;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import config.AppConfigHolder;

import contract.OrderConfirmContract;

import dao.AddressUpdateApi;

import strings.AddressFormatter;

import cn.DorteMex.util.TuHuLog;

// 保养下单页
@Deprecated
public class MaintenanceOrderFragment extends BaseOrderFragment<OrderConfirmContract.Presenter>
        implements OrderConfirmContract.OrderView, View.OnClickListener, SlideSwitch.SlideListener,
        MaintenanceHeadViewAdapter.RclViewOnItemClickListener, SmallOrderPayAdapter.OnPayItemSelectedListener, ConfirmCallback {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     * MSG_ORDER_PAY shares this numbering but is a handler message code, not a request code.
     */
    private static final int REQUEST_STORE_LIST = 110;
    private static final int REQUEST_ADDRESS = 111;
    private static final int REQUEST_COUPON = 112;
    private static final int REQUEST_INVOICE = 113;
    private static final int MSG_ORDER_PAY = 116;
    private static final int REQUEST_CHANGE_PRODUCT = 117;
    private static final int REQUEST_DELIVERY_VEHICLE = 118;
    /**
     * Delay in milliseconds used with sendDelayedMessage for deferred shop and goods refreshes.
     */
    private static final int REFRESH_DELAY_MS = 200;

    /**
     * Message codes dispatched by the handler built in initUiHandler. They are posted through
     * sendDelayedMessage so a refresh runs after the current call chain returns.
     */
    private static final int MSG_SHOW_SHOP = 1;
    private static final int MSG_SHOW_ADDRESS = 2;
    private static final int MSG_SHOW_GOODS = 3;
    private static final int MSG_REQUEST_ORDER = 4;

    private View rootView;
    private NoticeLayoutTextView noticeTextView;
    private RelativeLayout noticeLayout;
    private TextView noticeMessageText;
    private RelativeLayout azmdLayout;
    private LinearLayout userInfoLayout;
    private LinearLayout addressOrderLayout;
    private LinearLayout shopInfoLayout;
    private LinearLayout discountLayout;
    private TextView userNameText;
    private TextView userPhoneText;
    private TextView userAddressText;
    private TextView shopNameText;
    private TextView shopDistanceText;
    private TextView estimatedTimeText;
    private TextView estimatedAddressText;
    private TextView discountPriceText;
    private TextView discountNameText;
    private LinearLayout regionAddressLayout;
    private TextView regionAddressText;
    private Button regionConfirmButton;
    private Button regionUpdateButton;
    private LinearLayout goodsImageContainer;
    private LinearLayout goodsPreviewLayout;
    private RelativeLayout goodsInfoLayout;
    private TextView goodsCountText;
    private LinearLayout superParentLayout;
    private RecyclerView goodsRecyclerView;
    private MaintenanceHeadViewAdapter serviceAdapter;
    /**
     * Rows backing serviceAdapter (door pickup, care and tire add-ons). refreshTrieServices
     * rebuilds the list, and onTireLoaded may append a tire row.
     */
    private List<TrieServiceDataList> trieServiceList;
    private FrameLayout insuranceLayout;
    private TextView insuranceTitleText;
    private TextView insuranceDescText;
    /**
     * Tire add-on returned by onTireLoaded. handleShopResult and handleAddressChange reset it to
     * null, so each shop or address change drops the tire selection.
     */
    private MaintainOptionalsTire maintainTire;
    /**
     * Selected payment code. The code uses 4 and 5. Only 4 allows points deduction and a pay-now
     * dialog type, and openCouponPage sends 1 for 4 and 2 for anything else.
     */
    private int payMethod = 0;
    /**
     * True while the payment list is shown. Read from the recycler's visibility before it is
     * toggled.
     */
    private boolean isPayListExpanded;
    private boolean isPayListEnabled;
    private RecyclerView payListRecycler;
    private TextView payTypeText;
    private ImageView payArrowImage;
    private SmallOrderPayAdapter payListAdapter;
    private List<SmallOrderPayData> payDataList;
    /**
     * Set by onGroupChecked when the door-pickup group is checked. It makes refreshPayOptions
     * offer a single payment entry for store orders.
     */
    private boolean isPickupSelected;
    private LinearLayout couponLayout;
    private TextView couponNameText;
    private ImageView couponImage;
    /**
     * Coupon counts from the coupon API, forwarded to and updated from the coupon page.
     */
    private int totalCouponItems;
    private int availableCouponCount;
    /**
     * Proof id of the applied coupon. It is sent with the order and tracking, and it is cleared to
     * an empty string when no coupon applies.
     */
    private String couponProofId;
    private double couponDiscount = 0.0;
    private boolean isCouponDefault;
    /**
     * True when the applied selection is the maintenance discount pseudo-coupon rather than a real
     * coupon. buildCreateOrderRequest and submitNormalOrder send maintenanceDiscountAcid only
     * while this is true.
     */
    private boolean useDiscount;
    private List<CouponBean> couponBeans;
    private LinearLayout invoiceLayout;
    private TextView invoiceValidText;
    private TextView deliveryFeeDescText;
    private LinearLayout integralLayout;
    private RelativeLayout integralExplainLayout;
    private TuhuRegularTextView integralText;
    private TuhuRegularTextView integralAvailText;
    private IconFontTextView integralIconText;
    private SlideSwitch integralSwitch;
    private RelativeLayout tireBookLayout;
    private LinearLayout giftsLayout;
    private LinearLayout installFeeLayout;
    private LinearLayout integralDiscountLayout;
    private TextView priceText;
    private TextView totalPriceText;
    private TextView originalServicePriceText;
    private TextView deliveryFeeText;
    private TextView couponPriceText;
    private TextView giftsPriceText;
    private TextView originalTotalText;
    private TextView integralAmountText;
    private TextView tireBookHintText;
    private LinearLayout tireBookHintLayout;
    private RelativeLayout tireBookHintRelative;
    private BottomNoticeBeen bottomNotice;
    private MaintenanceBottomNoticeView bottomNoticeView;
    private RelativeLayout mainNoticeLayout;
    private TuhuBoldTextView submitButton;
    /**
     * Id of the shop currently selected. argShopId keeps the id the page was opened with, and
     * refreshBottomNotice shows the shop-changed notice when the two differ.
     */
    private int shopId;
    private String argShopId;
    private String userId;
    private String orderType;
    private String previousClassName;
    private Shop shop;
    private Address address;
    private String shopTip;
    /**
     * Status of the selected shop. validateInput blocks submission when it is 3.
     */
    private int shopStatus;
    private String orderSource = "";
    private List<GoodsInfo> goodsInfoList;
    private String vehicleMr;
    private String activityId;
    private String maintenanceId;
    private String maintenanceDiscountAcid;
    private String bottomNoticeUrl;
    /**
     * Suspension flag returned by the store list. It blocks submission and greys out the submit
     * state in handleShopResult.
     */
    private boolean isSuspended;
    private boolean isContainOnly;
    private String arriveTime;
    private PriviRaDetailModel priviRa;
    private Order order;
    private ConfirmProductData confirmData;
    private OrderInfoInvoiceData invoiceData;
    private List<FirmOrderDataItem> firmOrderItems;
    private NewMaintenanceCare maintenanceCare;
    private OrderMaintenanceService maintenanceService;
    private MaintenanceEasyProduct easyProduct;
    private ArrayList<String> serviceIdList;
    private List<OrderType> baoYangTypes;
    private List<PackageOrderType> packageOrderTypes;
    /**
     * Payable amount before points. refreshPriceDisplay sets it, and requestTotalPrice sends it to
     * get the points quote.
     */
    private double orderPrice;
    private double deliveryFee;
    private double serviceCharge;
    private double originalGiftPrice;
    /**
     * Care add-on sale and marketing prices, taken from the first care service in
     * refreshTrieServices or from onItemChecked.
     */
    private double maintenanceCarePrice = 0.0;
    private double maintenanceCareMarketingPrice = 0.0;
    private double tirePrice = 0.0;
    private double tireMarketPrice = 0.0;
    /**
     * Whether the care and tire add-on rows are currently checked. They decide whether those parts
     * enter prices, previews, requests and submissions.
     */
    private boolean hasMaintenanceCare;
    private boolean hasMaintainTire;
    private boolean isLuntaiMaintain;
    /**
     * Product price string used for display. The load callbacks replace it with the original
     * product price whenever that value is positive.
     */
    private String productPriceStr;
    /**
     * True while the door-pickup add-on is checked. It adds the maintenanceService install
     * services to prices, previews and requests.
     */
    private boolean isDoorPickup;
    private String discountedPriceStr;
    private String originalProductPriceStr;
    private double originalServicePrice;
    private double shopDistance;
    private String shopIdString;
    private String distanceStr;
    /**
     * Points display mode from confirmUi. Mode 2 hides the points row, mode 0 shows it only when
     * the deduction is valid, and any other value shows it.
     */
    private int integralAbMode = 1;
    /**
     * Totals kept by refreshPriceDisplay and reported again by trackOrderCreated after the order
     * is placed.
     */
    private double productPrice;
    private double finalPrice;
    private double deliveryTotal;
    private double discountTotal;
    private double orderTotal;
    /**
     * Handler for deferred refreshes. onDestroyView sets it to null, and getUiHandler rebuilds it
     * on demand.
     */
    private MessageHandler uiHandler;
    /**
     * True for a shop-install order and false for delivery to an address. Almost every branch in
     * this class switches on it, and the shop and address result handlers flip it.
     */
    private boolean isInstall;
    private boolean useIntegralDefault;
    private OrderConfirmUI confirmUi;
    private CreateOrderRequest createOrderRequest;
    /**
     * Explicit points switch choice: -1 means the user has not touched it, 0 means turned on, 1
     * means turned off. updateIntegralUi uses it instead of the server default once set.
     */
    private int integralSwitchState = -1;
    private DeductionAmountData integralDeduction;
    private boolean isMaintenanceEasy;
    private List<EasyMaintPackage> easyPackageList;
    /**
     * Gate for requestMaintenanceDiscount. It is closed while a delayed order re-request is
     * pending and reopened by coupon data, shop changes and payment selection.
     */
    private boolean isCreateOrderReady = true;
    // 是否是第一次打开优惠券
    private boolean isFirstDiscountCheck = true;
    private String tireProductId;
    private DeliveryVehicleEntity deliveryVehicle;
    private RegionByAddressData regionData;
    /**
     * Load-time tracker. Callers pair start() before a presenter request with end() in its
     * callback, and measured times reach loadTimeObserver through onLoadTime.
     */
    private cn.DorteMex.util.LoadTimeObserver loadingHelper;
    private OrderInfoConfirmListener loadTimeObserver;
    int goodsItemCount = 0;
    /**
     * Timeliness label of the arrival time: 0, 1 and 3 each have a tag drawable, and 2 means no
     * label. submitNormalOrder maps it to LabelType.
     */
    private int timelinessType = 2;
    private Dialog orderDialog;
    private CouponBean selectedCoupon;

    /**
     * The handler is created on attach because it needs the host Activity, so the context given
     * here must be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initUiHandler(context);
    }

    /**
     * The anonymous handler holds the activity only weakly and handles messages only while that
     * activity is still reachable. Each code maps to one refresh or navigation method, and unknown
     * codes go back to Handler's default handling.
     */
    @SuppressLint("HandlerLeak")
    private void initUiHandler(Context context) {
        uiHandler = new MessageHandler((Activity) context) {

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Messages that arrive after the host activity has been collected are dropped
                // without any action.
                if (activityRef.get() != null) {
                    switch (message.what) {
                        case MSG_SHOW_SHOP:
                            showShopInfo();
                            break;
                        case MSG_SHOW_ADDRESS:
                            showAddressInfo();
                            break;
                        case MSG_SHOW_GOODS:
                            refreshGoodsPreview();
                            break;
                        case MSG_REQUEST_ORDER:
                            requestCreateOrder();
                            break;
                        case MSG_ORDER_PAY:
                            goToPayOrder(message);
                            break;
                        default:
                            super.handleMessage(message);
                    }
                }
            }
        };
    }

    /**
     * Creates the load-time tracker and forwards each measured time to onLoadTime.
     */
    private void getUiHandlerLoad() {
        loadingHelper = new cn.DorteMex.util.LoadTimeObserver();
        loadingHelper.setListener(time -> onLoadTime(time));
    }

    /**
     * Times are dropped until setLoadTimeObserver has supplied a listener.
     */
    private void onLoadTime(long time) {
        if (loadTimeObserver != null) {
            loadTimeObserver.onLoadTimeObserver(time);
        }
    }

    /**
     * setRetainInstance keeps this instance and all cached fields across configuration changes,
     * which is why onCreateView can reuse rootView. The loading tracker is created before
     * readArguments because later request paths call start() and end() on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        getUiHandlerLoad();
        initTuHuLog();
        readArguments();
    }

    /**
     * 创建打开新页面日志
     */
    public void initTuHuLog() {
        // The host context must implement OrderConfirmUI. The cast result is kept in confirmUi,
        // which the tracking, dialog and points code uses later.
        OrderConfirmUI ui = (OrderConfirmUI) context;
        confirmUi = ui;

        if (ui != null) {
            ui.onCreatedTuHuLog(orderType, new StringBuilder().append(shopId).append("").toString(),
                    "MaintenanceOrderFragment");
        }
    }

    @Override
    protected void onLoadGone() {
    }

    /**
     * 初始化下单需要的参数
     */
    private void readArguments() {

        if (getArguments() != null) {
            createOrderRequest = new CreateOrderRequest();

            argShopId = getArguments().getString("shopId");
            // previousClassName is stored with a suffix appended. trackEvent reads the raw
            // argument again instead of this field.
            previousClassName = getArguments().getString("previousClassName") + "&#160";
            orderType = getArguments().getString("orderType");
            vehicleMr = getArguments().getString("Vehiclemr");

            isInstall = getArguments().getBoolean("isInstall", false);
            isContainOnly = getArguments().getBoolean("isContainOnly", false);

            activityId = getArguments().getString("activityId");
            maintenanceId = getArguments().getString("maintenanceId");
            maintenanceDiscountAcid = getArguments().getString("maintenanceDiscountAcid");
            bottomNoticeUrl = getArguments().getString("BottomNoticeH5Url");
            baoYangTypes = (List<OrderType>) getArguments().getSerializable("typeService");
            // The vehicle model is read under the same key that openCouponPage and
            // onTireButtonClick later use to pass it on.
            priviRa = (PriviRaDetailModel) getArguments().getSerializable("");
            goodsInfoList = (List<GoodsInfo>) getArguments().getSerializable("Goods");

            isLuntaiMaintain = getArguments().getBoolean("isLuntaibaoyangorder");
            isMaintenanceEasy = getArguments().getBoolean("isMaintenanceEasy");

            // 底部通知栏数据
            bottomNotice = (BottomNoticeBeen) getArguments().getSerializable("bottomNotice");
            confirmData = (ConfirmProductData) getArguments().getSerializable("ConfirmProductData");

            packageOrderTypes = (List<PackageOrderType>) getArguments().getSerializable("BaoYangAnList");
            easyPackageList = (List<EasyMaintPackage>) getArguments().getSerializable("easyMaintenancePackage");
        } else {
            ((BaseRxActivity) context).finish();
        }
        // userId comes from preferences and is sent with every request built by
        // buildCreateOrderRequest. It is null when nothing is stored.
        userId = PreferenceUtil.getString(context, "userid", null, PreferenceUtil.SP_KEY.TH_TABLE);

        // With isUpdate false this only caches shop and address fields. The first product request
        // is made from onLoadVisible.
        setConfirmData(confirmData, false);
    }

    /**
     * 下单界面元素初始化
     */
    private void initView() {
        // Binds every view the rest of the class uses. The adapter, payment and delivery setup at
        // the end must run last because they write to these views.
        noticeTextView = (NoticeLayoutTextView) getView(rootView, cn.DorteMex.android.R.id.bytw_notice);
        noticeTextView.initView(context);

        noticeLayout = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.notice_view);
        noticeMessageText = (TextView) getView(rootView, cn.DorteMex.android.R.id.notice_message);
        getView(rootView, cn.DorteMex.android.R.id.notice_close).setOnClickListener(this);

        userInfoLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.userinfo_layout);
        userInfoLayout.setOnClickListener(this);

        // 地址信息
        shopInfoLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.xzfwmd_layout);
        addressOrderLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.addres_order_view);
        userNameText = (TextView) getView(rootView, cn.DorteMex.android.R.id.user_name_tv);
        userPhoneText = (TextView) getView(rootView, cn.DorteMex.android.R.id.user_phone_tv);
        userAddressText = (TextView) getView(rootView, cn.DorteMex.android.R.id.user_adrees_tv);
        shopNameText = (TextView) getView(rootView, cn.dortemex.kf.R.id.textView);
        shopDistanceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_azmd);
        estimatedTimeText = (TextView) getView(rootView, cn.DorteMex.android.R.id.Orderinfo_EstimatedTime);
        estimatedAddressText = (TextView) getView(rootView, cn.DorteMex.android.R.id.Orderinfo_EstimatedTime_address);
        azmdLayout = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.rl_azmd);
        azmdLayout.setOnClickListener(this);

        // 补充地址信息
        regionAddressLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.order_region_address_parent);
        regionAddressText = (TextView) getView(rootView, cn.DorteMex.android.R.id.order_region_address);
        regionConfirmButton = (Button) getView(rootView, cn.DorteMex.android.R.id.order_region_confirm);
        regionUpdateButton = (Button) getView(rootView, cn.DorteMex.android.R.id.order_region_updater);
        regionConfirmButton.setOnClickListener(this);
        regionUpdateButton.setOnClickListener(this);

        // 商品信息
        goodsImageContainer = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.bootem_img);
        goodsImageContainer.setOnClickListener(this);
        goodsPreviewLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.new_order_warp_view);
        goodsCountText = (TextView) getView(rootView, cn.DorteMex.android.R.id.new_order_count2);
        goodsInfoLayout = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.new_order_gooinfolist);
        goodsInfoLayout.setOnClickListener(this);

        // 附加服务
        superParentLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.super_parent);
        goodsRecyclerView = (RecyclerView) getView(rootView, com.dortemex.ab.R.id.recyclerView);

        // 保险
        insuranceLayout = (FrameLayout) getView(rootView, cn.DorteMex.android.R.id.order_power_insurance);
        insuranceTitleText = (TextView) getView(rootView, cn.DorteMex.android.R.id.order_power_title);
        insuranceDescText = (TextView) getView(rootView, cn.DorteMex.android.R.id.order_power_description);

        // Schedules the goods preview refresh. It runs after REFRESH_DELAY_MS through the handler,
        // not inline.
        sendDelayedMessage(MSG_SHOW_GOODS, REFRESH_DELAY_MS);

        // 支付信息
        payArrowImage = (ImageView) getView(rootView, cn.DorteMex.android.R.id.pos_img);
        payTypeText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_zffs);

        payListRecycler = (RecyclerView) getView(rootView, cn.DorteMex.android.R.id.recycler_pay_list);
        // The payment options list is vertical. It is populated by refreshPayOptions, and its
        // visibility is driven by refreshPayOptions and togglePayList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payListRecycler.setLayoutManager(layoutManager);
        getView(rootView, cn.DorteMex.android.R.id.ll_pos_type).setOnClickListener(this);

        // 优惠券信息
        couponLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.buy_youhuiquan);
        couponLayout.setOnClickListener(this);
        couponNameText = (TextView) getView(rootView, cn.DorteMex.android.R.id.yxq_tx);
        couponImage = (ImageView) getView(rootView, cn.DorteMex.android.R.id.yhq_img);

        // 发票
        invoiceLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.buy_fap);
        invoiceLayout.setOnClickListener(this);
        invoiceValidText = (TextView) getView(rootView, cn.DorteMex.android.R.id.yxq_fap_tx);

        // 积分信息
        integralLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.integral_wrap);
        integralExplainLayout = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.explanation_wrap);
        integralIconText = (IconFontTextView) getView(rootView, cn.DorteMex.android.R.id.order_integral_ico);
        integralText = (TuhuRegularTextView) getView(rootView, cn.DorteMex.android.R.id.order_integral_text);
        integralAvailText = (TuhuRegularTextView) getView(rootView,
                cn.DorteMex.android.R.id.order_integral_availIntegral_content);
        integralSwitch = (SlideSwitch) getView(rootView, cn.DorteMex.android.R.id.checkbox_select);

        integralExplainLayout.setOnClickListener(this);
        // The points switch starts on but cannot be dragged. Taps go through
        // onIntegralSwitchClick, which enforces the payment and validity rules.
        integralSwitch.setShapeType(2);
        integralSwitch.setState(true);
        integralSwitch.setSlideable(false);
        integralSwitch.setSlideListener(this);

        // 赠品显示
        giftsLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.tv_Gifts_layout);
        bottomNoticeView = (MaintenanceBottomNoticeView) getView(rootView, cn.DorteMex.android.R.id.bottomNoticeView);

        mainNoticeLayout = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.MainNoticeName_relative);
        mainNoticeLayout.setOnClickListener(this);

        // 积分抵扣显示布局
        integralDiscountLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.order_integral_wrap);

        // 订单价格显示
        totalPriceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tx_total);
        priceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_jg);
        originalServicePriceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_azf);
        deliveryFeeText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_yf);
        giftsPriceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_Gifts_f);
        couponPriceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_yhqjg);
        discountPriceText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tv_discount_price);
        discountNameText = (TextView) getView(rootView, cn.dortemex.kf.R.id.tv_discount_name);
        discountLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.li_discount_parent);
        integralAmountText = (TextView) getView(rootView, cn.DorteMex.android.R.id.order_integral_amount);
        originalTotalText = (TextView) getView(rootView, cn.DorteMex.android.R.id.tx_total_original_price);
        installFeeLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.anzhuanfei_wrap);

        deliveryFeeDescText = (TextView) getView(rootView, cn.DorteMex.android.R.id.descriptionctext);

        // 轮胎保养文字提示
        tireBookLayout = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.order_lun_x_layout);
        tireBookLayout.setVisibility(View.GONE);
        tireBookLayout.setOnClickListener(this);
        tireBookHintText = (TextView) getView(rootView, cn.DorteMex.android.R.id.TireBookHint_text);
        tireBookHintLayout = (LinearLayout) getView(rootView, cn.DorteMex.android.R.id.TireBookHint_layout);
        tireBookHintLayout.setOnClickListener(this);
        tireBookHintRelative = (RelativeLayout) getView(rootView, cn.DorteMex.android.R.id.TireBookHint_Relative);

        // 提交订单按钮
        submitButton = (TuhuBoldTextView) getView(rootView, cn.DorteMex.android.R.id.order_submit_tv);
        submitButton.setOnClickListener(this);

        // Order matters here: the add-on adapter must exist before any callback calls
        // refreshTrieServices, and initPaymentState reads confirmUi before refreshDeliveryViews
        // fills the address or shop panel.
        initGoodsAdapter();
        initPaymentState();
        refreshDeliveryViews();
    }

    /**
     * The layout is inflated and initialised only once. With a retained instance the old root view
     * is reused, and it must first be detached from its previous parent because a view cannot have
     * two parents.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(cn.DorteMex.android.R.layout.order_confirm, container, false);
            initView();
            // The first load request is started only on first inflation. Later onCreateView calls
            // reuse the already loaded state.
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Drops the handler with the view. sendDelayedMessage goes through getUiHandler, which builds
     * a new handler as long as context is set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uiHandler != null) {
            uiHandler = null;
        }
    }

    /**
     * Reports the order page for store orders only. Every entry is a plain id or an "id:price"
     * string. For the submit scene unchecked add-on rows are skipped, and for any other scene all
     * rows count. Door (isSpread 4) and tire (isSpread 3) rows expand into their install services
     * and products. Other rows report their own product id. Items from firmOrderItems are then
     * added as additional services and products.
     */
    private void trackPlaceOrder(String scene) {
        if (confirmUi != null && isInstall) {
            String shopProvince;
            String shopCity;
            if (shop != null) {
                shopProvince = StringUtils.safeString(shop.getProvince());
                shopCity = StringUtils.safeString(shop.getCity());
            } else {
                shopProvince = "";
                shopCity = "";
            }

            JSONArray userServiceList = new JSONArray();
            JSONArray tireIdList = new JSONArray();
            JSONArray productList = new JSONArray();
            JSONArray haveQuatitySizeList = new JSONArray();
            if (serviceAdapter != null) {
                boolean isSubmit = scene.equals("submitPlaceOrderPage");
                List<TrieServiceDataList> serviceDataList = serviceAdapter.getData();
                if (serviceDataList != null && !serviceDataList.isEmpty()) {
                    int size = serviceDataList.size();
                    for (int i = 0; i < size; i++) {
                        TrieServiceDataList serviceDataItem = serviceDataList.get(i);
                        if (serviceDataItem != null) {
                            // 2：提交时未选中的服务不统计
                            int checkState = 1;
                            if (isSubmit) {
                                if (!serviceDataItem.isCheck()) {
                                    checkState = 2;
                                }
                            } else {
                                checkState = 0;
                            }
                            if (checkState != 2) {
                                if (serviceDataItem.getIsSpread() == 4) {
                                    // 上门附加服务
                                    if (maintenanceService != null) {
                                        List<NewInstallService> installServices = maintenanceService.getInstallServices();
                                        if (installServices != null && !installServices.isEmpty()) {
                                            int size1 = installServices.size();
                                            for (int j = 0; j < size1; j++) {
                                                NewInstallService service = installServices.get(j);
                                                if (service != null && !StringUtils.isEmpty(service.getServiceId())) {
                                                    String serviceID = StringUtils.safeString(service.getServiceId());
                                                    userServiceList.put(serviceID);
                                                    haveQuatitySizeList.put(new StringBuilder(serviceID + ":")
                                                            .append(StringUtils.parseDouble(service.getPrice())).toString());
                                                }
                                            }
                                        }
                                        // The row is skipped only when maintenanceService exists.
                                        // Without it, the door row falls through and is reported
                                        // by its own product id below.
                                        continue;
                                    }
                                }
                                if (serviceDataItem.getIsSpread() == 3) {
                                    // 轮胎和轮胎附加服务
                                    if (maintainTire != null && maintainTire.getOrderDataItem() != null) {
                                        FirmOrderDataItem orderDataItem = maintainTire.getOrderDataItem();
                                        List<NewOrderProduct> products = orderDataItem.getProducts();
                                        int productSize;
                                        if (products != null && !products.isEmpty()) {
                                            productSize = products.size();
                                        } else {
                                            productSize = 0;
                                        }
                                        if (productSize > 0) {
                                            for (int j = 0; j < productSize; j++) {
                                                NewOrderProduct product = products.get(j);
                                                if (product != null) {
                                                    String pid = StringUtils.safeString(product.getProductId());
                                                    if (!StringUtils.isEmpty(pid)) {
                                                        tireIdList.put(pid);
                                                        productList.put(pid + ":" + StringUtils.parseDouble(product.getPrice()));
                                                    }
                                                }
                                            }
                                        }
                                        List<NewInstallService> installServices = orderDataItem.getInstallServices();
                                        int size1;
                                        if (installServices != null && !installServices.isEmpty()) {
                                            size1 = installServices.size();
                                        } else {
                                            size1 = 0;
                                        }
                                        if (size1 > 0) {
                                            for (int j = 0; j < size1; j++) {
                                                NewInstallService service = installServices.get(j);
                                                if (service != null) {
                                                    String serviceID;
                                                    // Install services are identified by product id
                                                    // first and service id second. Services with neither
                                                    // are left out.
                                                    if (!StringUtils.isEmpty(service.getProductId())) {
                                                        serviceID = service.getProductId();
                                                    } else if (!StringUtils.isEmpty(service.getServiceId())) {
                                                        serviceID = service.getServiceId();
                                                    } else {
                                                        serviceID = "";
                                                    }
                                                    if (!StringUtils.isEmpty(serviceID)) {
                                                        userServiceList.put(serviceID);
                                                        haveQuatitySizeList.put(serviceID + ":" + StringUtils.parseDouble(service.getPrice()));
                                                    }
                                                }
                                            }
                                        }
                                        // As with the door row, the generic entry is skipped only
                                        // when tire data is present.
                                        continue;
                                    }
                                }
                                String servingId = StringUtils.safeString(serviceDataItem.getProductID());
                                if (!StringUtils.isEmpty(servingId)) {
                                    // Generic rows report "productId" or "productId|variantId".
                                    // For example, product P1 with variant V2 at price 88 yields
                                    // "P1|V2" and "P1|V2:88.0".
                                    userServiceList.put(new StringBuilder().append(servingId)
                                            .append(!StringUtils.isEmpty(serviceDataItem.getVariantID())
                                                    ? new StringBuilder("|").append(serviceDataItem.getVariantID())
                                                    .toString() : "").toString());
                                    haveQuatitySizeList.put(new StringBuilder().append(servingId)
                                            .append(!StringUtils.isEmpty(serviceDataItem.getVariantID())
                                                    ? new StringBuilder("|").append(serviceDataItem.getVariantID())
                                                    .toString() : "").append(":")
                                            .append(StringUtils.parseDouble(serviceDataItem.getPrice())).toString());
                                }
                            }
                        }
                    }
                }
            }

            // Main package contents: install services go to additionalServiceList and products to
            // productIdList. Both are also added to the price lists built above.
            JSONArray additionalServiceList = new JSONArray();
            JSONArray productIdList = new JSONArray();
            if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                int size = firmOrderItems.size();
                for (int i = 0; i < size; i++) {
                    FirmOrderDataItem orderDataItem = firmOrderItems.get(i);
                    if (orderDataItem != null) {
                        List<NewInstallService> installServices = orderDataItem.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            int installSize = installServices.size();
                            for (int j = 0; j < installSize; j++) {
                                NewInstallService installService = installServices.get(j);
                                if (installService != null) {
                                    String serviceID;
                                    if (!StringUtils.isEmpty(installService.getProductId())) {
                                        serviceID = installService.getProductId();
                                    } else if (!StringUtils.isEmpty(installService.getServiceId())) {
                                        serviceID = installService.getServiceId();
                                    } else {
                                        serviceID = "";
                                    }
                                    if (!StringUtils.isEmpty(serviceID)) {
                                        additionalServiceList.put(serviceID);
                                        haveQuatitySizeList.put(serviceID + ":" + StringUtils.parseDouble(installService.getPrice()));
                                    }
                                }
                            }
                        }

                        List<NewOrderProduct> products = orderDataItem.getProducts();
                        if (products != null && !products.isEmpty()) {
                            int productSize = products.size();
                            for (int j = 0; j < productSize; j++) {
                                NewOrderProduct product = products.get(j);
                                if (product != null) {
                                    String pid = StringUtils.safeString(product.getProductId());
                                    if (!StringUtils.isEmpty(pid)) {
                                        productIdList.put(pid);
                                        productList.put(pid + ":" + StringUtils.parseDouble(product.getPrice()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            OrderSubmitTracker.trackPlaceOrderPage((BaseRxActivity) context, "", scene, orderType, orderSource, shopIdString,
                    new StringBuilder().append(shopId).append("").toString(), shopDistance,
                    StringUtils.parseDouble(distanceStr), shopProvince, shopCity, userServiceList, tireIdList,
                    additionalServiceList, productIdList, productList, haveQuatitySizeList);
        }
    }

    /**
     * @param key   埋点 key
     * @param event 埋点事件
     */
    private void trackOrderClick(String key, String event) {
        JSONObject jsonObject = new JSONObject();
        if (confirmData.getShop() != null) {
            jsonObject.put("shopId", confirmData.getShop().getShopId());
            jsonObject.put("Content", key);
        } else {
            jsonObject.put("key", key);
        }

        trackEvent(jsonObject, event);
    }

    @Override
    public void onLocationError() {

    }

    /**
     * Starts the product request when the base class's isVisible field is false. It is called once
     * from onCreateView after first inflation.
     */
    @Override
    protected void onLoadVisible() {
        if (!isVisible) {
            requestCreateOrder();
        }
    }

    /**
     * Fast repeated taps are ignored but still reported to the analytics click helper. Every
     * return path reports the click exactly once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        switch (view.getId()) {
            case cn.DorteMex.android.R.id.BottomNoticeName_relative:
                openWebUrl(bottomNoticeUrl);
                break;
            case cn.DorteMex.android.R.id.TireBookHint_layout:
                openWebUrl("http://res.autoshop.example/StaticPage/mianze/mianze.html");
                break;
            case cn.DorteMex.android.R.id.bootem_img:
                // 商品
                openGoodsInfo();
                break;
            case cn.DorteMex.android.R.id.order_submit_tv:
                // Validation failures show a toast inside validateInput and stop here before the
                // button is disabled.
                if (!validateInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The button is disabled before the request so a second tap cannot submit twice.
                // onPayPriceReady, reached through onCreateOrderError, enables it again.
                setSubmitEnabled(false,
                        getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle),
                        getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));

                if (isMaintenanceEasy) {
                    submitEasyOrder();
                    break;
                }
                submitNormalOrder();
                break;
            case cn.DorteMex.android.R.id.buy_fap:
                // 发票
                openInvoice();
                break;
            case cn.DorteMex.android.R.id.buy_youhuiquan:
                // 优惠券
                openCouponPage();
                break;
            case cn.DorteMex.android.R.id.explanation_wrap:
                // 积分说明
                showIntegralExplain();
                break;
            case cn.DorteMex.android.R.id.ll_pos_type:
                // 支付方式
                togglePayList();
                break;
            case cn.DorteMex.android.R.id.new_order_gooinfolist:
                // 商品
                openGoodsInfo();
                break;
            case cn.DorteMex.android.R.id.notice_close:
                clearShopNotice();
                break;
            case cn.DorteMex.android.R.id.order_lun_x_layout:
                openWebUrl("http://res.autoshop.example/StaticPage/Tirebook/index.html");
                break;
            case cn.DorteMex.android.R.id.order_region_confirm:
                updateRegionAddress();
                break;
            case cn.DorteMex.android.R.id.order_region_updater:
                openAddressEdit();
                break;
            case cn.DorteMex.android.R.id.rl_azmd:
                // The shop row opens the store list (true). The user-info row opens the address
                // picker (false).
                chooseDelivery(true);
                break;
            case cn.DorteMex.android.R.id.tv_address_question1:
                // 运费说明
                openFreightExplain();
                break;
            case cn.DorteMex.android.R.id.userinfo_layout:
                // 地址
                chooseDelivery(false);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 打开发票
     */
    private void openInvoice() {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    /**
     * 获取fragment参数
     */
    private Bundle getFragmentArguments() {
        return getArguments();
    }

    /**
     * Shows the shop panel for install orders and the address panel for delivery, then refreshes
     * notices, hints and invoice visibility that depend on the same state.
     */
    private void refreshDeliveryViews() {
        if (isInstall) {
            showShopInfo();
        } else {
            showAddressInfo();
        }
        refreshBottomNotice();
    }

    /**
     * Address text is built from province, city, district, street and detail, with nulls turned
     * into empty strings. The panels switch even when no address is known, leaving the texts as
     * they were.
     */
    private void showAddressInfo() {
        if (confirmData != null && confirmData.getAddress() != null) {
            String name = StringUtils.safeString(confirmData.getAddress().getConsignees());
            String phone = StringUtils.safeString(confirmData.getAddress().getCellphone());
            userNameText.setText(name);
            userPhoneText.setText(phone);
            String province = StringUtils.safeString(confirmData.getAddress().getProvince());
            String city = StringUtils.safeString(confirmData.getAddress().getCity());
            String district = StringUtils.safeString(confirmData.getAddress().getDistrict());
            String street = StringUtils.safeString(confirmData.getAddress().getStreet());
            String detail = StringUtils.safeString(confirmData.getAddress().getAddressDetail());
            userAddressText.setText(AddressFormatter.concat(province, city, district, street, detail));
        }
        shopInfoLayout.setVisibility(View.GONE);
        addressOrderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also stores shopDistance for trackPlaceOrder. The distance is shown only when a cached
     * location exists and the distance is above 0. The panels switch only when confirmData is
     * present.
     */
    private void showShopInfo() {
        if (confirmData != null) {
            if (confirmData.getAddress() != null) {
                String name = StringUtils.safeString(confirmData.getAddress().getConsignees());
                String phone = StringUtils.safeString(confirmData.getAddress().getCellphone());
                userNameText.setText(name);
                userPhoneText.setText(phone);
            }
            if (confirmData.getShop() != null) {
                String shopName = confirmData.getShop().getShopName();
                shopDistance = StringUtils.parseDouble(confirmData.getShop().getDistance());
                shopNameText.setText(StringUtils.safeString(shopName));
                shopDistanceText.setText(shopDistance + "");
                shopDistanceText.setVisibility(LocationCache.hasCoordinates() && shopDistance > 0.0 ? View.VISIBLE : View.GONE);
            }
            shopInfoLayout.setVisibility(View.VISIBLE);
            addressOrderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes every price line from the cached fields. It resets orderPrice to 0 and returns at
     * once when no product price is known, so requestTotalPrice then skips the points quote. Tire
     * subtotals count only for a store order with a checked tire, and door services only while
     * door pickup is checked. orderTotal subtracts coupon, discount and points. orderPrice
     * subtracts only coupon and discount, so it is the amount before points that requestTotalPrice
     * quotes.
     */
    private void refreshPriceDisplay(String price) {
        // 轮胎附加服务价格
        double installServicePrice = 0.0;
        Double zero = 0.0;
        orderPrice = 0.0;
        if (StringUtils.isEmpty(price)) {
            return;
        }
        productPrice = StringUtils.parseDouble(price);
        MaintainOptionalsTire tire;
        FirmOrderDataItem orderDataItem;
        // 轮胎原价
        double tireTotalMarketPrice;
        // 轮胎附加服务原价
        double tireMarketInstallServicePrice;
        // 轮胎邮费
        double tireDeliveryFee;
        // 赠品价格
        double installGiftsPrice;
        // 轮胎价格
        double tireTotalPrice;
        boolean hasGifts;
        // The tire subtotal uses only the first tire product: count times unit price. For example,
        // 4 tires at 399 give 1596, and the same is done for the marketing price.
        if (isInstall && (tire = maintainTire) != null && hasMaintainTire && (orderDataItem = tire.orderDataItem) != null) {
            tireDeliveryFee = tire.getTireDeliveryFee();
            List<NewOrderProduct> products = orderDataItem.getProducts();
            if (products != null && !products.isEmpty()) {
                NewOrderProduct product = products.get(0);
                double unitPrice = StringUtils.parseDouble(product.getPrice());
                tireTotalPrice = StringUtils.parseDouble("" + product.getCount()) * unitPrice + 0.0;
                double unitMarketPrice = StringUtils.parseDouble(product.getMarketingPrice());
                tireTotalMarketPrice = StringUtils.parseDouble("" + product.getCount()) * unitMarketPrice + 0.0;
            } else {
                tireTotalMarketPrice = 0.0;
                tireTotalPrice = 0.0;
            }
            List<NewInstallService> installServices = orderDataItem.getInstallServices();
            if (installServices != null && !installServices.isEmpty()) {
                int size = installServices.size();
                tireMarketInstallServicePrice = 0.0;
                for (int i = 0; i < size; i++) {
                    NewInstallService service = installServices.get(i);
                    if (service != null) {
                        // Install services and gifts add up price times count. Gifts use the
                        // marketing price because they are shown struck through as value received.
                        installServicePrice = StringUtils.parseDouble(service.getPrice()) * service.getCount() + installServicePrice;
                        tireMarketInstallServicePrice = StringUtils.parseDouble(service.getMarketingPrice()) * service.getCount()
                                + tireMarketInstallServicePrice;
                    }
                }
            } else {
                installServicePrice = 0.0;
                tireMarketInstallServicePrice = 0.0;
            }
            List<NewOrderProductGifts> gifts = orderDataItem.getGifts();
            if (gifts != null && !gifts.isEmpty()) {
                int size = gifts.size();
                installGiftsPrice = 0.0;
                for (int i = 0; i < size; i++) {
                    NewOrderProductGifts gift = gifts.get(i);
                    if (gift != null) {
                        installGiftsPrice = StringUtils.parseDouble(gift.getMarketingPrice()) * gift.getCount() + installGiftsPrice;
                    }
                }
                hasGifts = true;
            } else {
                hasGifts = false;
                installGiftsPrice = 0.0;
            }
        } else {
            hasGifts = false;
            tireTotalMarketPrice = 0.0;
            tireMarketInstallServicePrice = 0.0;
            tireTotalPrice = 0.0;
            installGiftsPrice = 0.0;
            tireDeliveryFee = 0.0;
            installServicePrice = 0.0;
        }

        // 上门保养服务
        double doorServicePrice;
        double doorServiceMarketingPrice;
        List<NewInstallService> doorServices;
        // Door-pickup services add up sale and marketing price times count across all non-null
        // entries.
        if (isDoorPickup && maintenanceService != null && (doorServices = maintenanceService.getInstallServices()) != null
                && !doorServices.isEmpty()) {
            int size = doorServices.size();
            doorServicePrice = 0.0;
            doorServiceMarketingPrice = 0.0;
            for (int i = 0; i < size; i++) {
                NewInstallService service = doorServices.get(i);
                if (service != null) {
                    double unitPrice = StringUtils.parseDouble(service.getPrice());
                    int count = service.getCount();
                    doorServiceMarketingPrice = StringUtils.parseDouble(service.getMarketingPrice()) * service.getCount()
                            + doorServiceMarketingPrice;
                    doorServicePrice = unitPrice * count + doorServicePrice;
                }
            }
        } else {
            doorServicePrice = 0.0;
            doorServiceMarketingPrice = 0.0;
        }

        // 平台价
        priceText.setText(formatPrice(productPrice + tireTotalPrice));
        // Delivery orders have no installation fee, so the original service price field itself is
        // cleared.
        originalServicePrice = !isInstall ? 0.0 : originalServicePrice;
        // Shown delivery fee is the order delivery fee plus the tire delivery fee.
        deliveryTotal = deliveryFee + tireDeliveryFee;
        RegionTextHelper.setAppended(new StringBuilder("+ "), formatPrice(deliveryTotal), deliveryFeeText);

        discountTotal = couponDiscount;
        couponPriceText.setText(new StringBuilder("").append(String.format("", Double.valueOf(couponDiscount)))
                .toString());
        couponPriceText.setVisibility(View.VISIBLE);
        discountLayout.setVisibility(View.GONE);

        double discountPrice;
        // The discount line is shown only when the server sent a discounted price, and that amount
        // joins the total discount below.
        if (!StringUtils.isEmpty(discountedPriceStr)) {
            discountPrice = StringUtils.parseDouble(discountedPriceStr);
            discountPriceText.setText(new StringBuilder("").append(String.format("", Double.valueOf(discountPrice)))
                    .toString());
            discountNameText.setText(isMaintenanceEasy ? "" : "");
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            discountPrice = 0.0;
        }

        // A positive original service price overwrites serviceCharge, so later calls keep using it
        // even if the original price changes.
        double servicePriceOriginal = originalServicePrice;
        if (servicePriceOriginal > 0.0) {
            serviceCharge = servicePriceOriginal;
        }
        // Service fee total is the base charge plus the care, tire-install and door-service
        // prices.
        double servicePriceTotal = serviceCharge + maintenanceCarePrice + installServicePrice + doorServicePrice;
        boolean toUpdate;
        // When all services are free but an original price exists, the line shows the original
        // service, tire-install and door marketing prices struck through in grey. Otherwise it
        // shows the real total in the normal colour with the strike removed.
        if (servicePriceTotal == 0.0 && servicePriceOriginal > 0.0) {
            // 附加服务免费时显示划线原价
            RegionTextHelper.setAppended(new StringBuilder("+ "),
                    formatPrice(originalServicePrice + tireMarketInstallServicePrice + doorServiceMarketingPrice),
                    originalServicePriceText);
            originalServicePriceText.setPaintFlags(originalServicePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalServicePriceText.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_99));
            toUpdate = false;
        } else {
            toUpdate = true;
        }
        if (toUpdate) {
            RegionTextHelper.setAppended(new StringBuilder("+ "), formatPrice(servicePriceTotal),
                    originalServicePriceText);
            originalServicePriceText.setPaintFlags(originalServicePriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            originalServicePriceText.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.ensure));
        }
        finalPrice = servicePriceTotal;
        installFeeLayout.setVisibility(isInstall ? View.VISIBLE : View.GONE);

        // Gifts on main items also show the gift row, even for delivery orders or when no tire is
        // selected.
        if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
            int size = firmOrderItems.size();
            for (int i = 0; i < size; i++) {
                List<NewOrderProductGifts> gifts = firmOrderItems.get(i).getGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    hasGifts = true;
                    break;
                }
            }
        }

        // 显示赠品
        if (hasGifts) {
            giftsLayout.setVisibility(View.VISIBLE);
            giftsPriceText.setText(formatPrice(originalGiftPrice + installGiftsPrice));
            giftsPriceText.setPaintFlags(giftsPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            giftsPriceText.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_99));
            giftsPriceText.setVisibility(View.VISIBLE);
        } else {
            giftsLayout.setVisibility(View.GONE);
        }

        // 积分
        double integralTotal;
        // Points reduce the total only with payMethod 4 and the switch on. The deduction row is
        // shown only when the server marks the points as valid.
        if (integralDeduction != null && integralSwitch.isOpen() && payMethod == 4) {
            if (integralDeduction.getAmount() != null) {
                integralTotal = StringUtils.parseDouble(integralDeduction.getAmount());
            } else {
                integralTotal = 0.0;
            }
            boolean integralValidity = integralDeduction.isIntegralValidity();
            integralDiscountLayout.setVisibility(integralValidity ? View.VISIBLE : View.GONE);
        } else {
            integralDiscountLayout.setVisibility(View.GONE);
            integralTotal = 0.0;
        }
        integralAmountText.setText(new StringBuilder("").append(String.format("", Double.valueOf(integralTotal)))
                .toString());

        // 总价
        discountTotal += discountPrice;
        // For example, coupon 20, discount 10 and points 5 give a totalDiscount of 35. orderTotal
        // deducts 35, while orderPrice deducts only 30.
        double totalDiscount = couponDiscount + discountPrice + integralTotal;
        String productSum = PriceStringBuilder.concat(productPrice, tireTotalPrice, new StringBuilder(), "");
        String totalStr = calcPriceDiff(productSum,
                PriceStringBuilder.concat(deliveryTotal, servicePriceTotal, new StringBuilder(), ""), totalDiscount);
        double total = orderTotal = StringUtils.parseDouble(totalStr);
        totalPriceText.setText(formatPrice(total));
        String productSum1 = PriceStringBuilder.concat(productPrice, tireTotalPrice, new StringBuilder(), "");
        orderPrice = StringUtils.parseDouble(calcPriceDiff(productSum1,
                PriceStringBuilder.concat(servicePriceTotal, deliveryTotal, new StringBuilder(), ""),
                totalDiscount - integralTotal));

        // With a checked tire, the tire market price used for the original total is replaced by
        // the tire sale price whenever that is positive. Without a tire it becomes 0.
        double noCarePrice;
        if (hasMaintainTire) {
            noCarePrice = 0.0;
            if (tireTotalPrice > 0.0) {
                tireTotalMarketPrice = tireTotalPrice;
            }
        } else {
            tireTotalMarketPrice = 0.0;
            noCarePrice = 0.0;
        }

        // 原价合计
        String originalTotal;
        // Original total for store orders adds delivery, original service price, the care
        // marketing price (only when care is checked), gift values and the tire price. Delivery
        // orders add only delivery, gift value and the tire figure.
        if (isInstall) {
            String productStr = "" + productPrice;
            StringBuilder builder = new StringBuilder();
            double otherPrice = deliveryTotal + originalServicePrice
                    + (hasMaintenanceCare ? maintenanceCareMarketingPrice : noCarePrice) + tireTotalMarketPrice;
            originalTotal = calcPriceDiff(productStr,
                    builder.append(originalGiftPrice + installGiftsPrice + otherPrice).append("").toString(), zero);
        } else {
            originalTotal = calcPriceDiff("" + productPrice, "" + (deliveryTotal + originalGiftPrice + tireTotalMarketPrice),
                    zero);
        }
        // The struck-through original total appears only when it is strictly greater than the
        // payable total.
        if (!StringUtils.isEmpty(totalStr) && StringUtils.parseDouble(originalTotal) > StringUtils.parseDouble(totalStr)) {
            originalTotalText.setPaintFlags(originalTotalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalTotalText.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + " " + originalTotal);
            originalTotalText.setVisibility(View.VISIBLE);
        } else {
            originalTotalText.setVisibility(View.GONE);
        }
    }

    /**
     * Collects image URLs and counts for the goods strip. Once firmOrderItems is set (even as an
     * empty list) it reads those items plus any checked care, tire and door parts. Otherwise it
     * falls back to goodsInfoList, whose order counts are parsed from strings.
     */
    private void refreshGoodsPreview() {
        // 待展示的图片地址
        ArrayList<String> imageList = new ArrayList<>(0);
        goodsItemCount = 0;
        int productCount;
        int serviceItemCount;
        int giftsItemCount;
        if (firmOrderItems != null) {
            int size = firmOrderItems.size();
            productCount = 0;
            serviceItemCount = 0;
            giftsItemCount = 0;
            for (int i = 0; i < size; i++) {
                List<NewOrderProduct> products = firmOrderItems.get(i).getProducts();
                if (products != null && !products.isEmpty()) {
                    for (int j = 0; j < products.size(); j++) {
                        productCount += products.get(j).getCount();
                        imageList.add(products.get(j).getImageUrl());
                    }
                }

                List<NewInstallService> installServices = firmOrderItems.get(i).getInstallServices();
                if (installServices != null && !installServices.isEmpty()) {
                    for (int j = 0; j < installServices.size(); j++) {
                        imageList.add(installServices.get(j).getImageUrl());
                        serviceItemCount += installServices.get(j).getCount();
                    }
                }

                // 赠品信息
                List<NewOrderProductGifts> gifts = firmOrderItems.get(i).getGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    int size1 = gifts.size();
                    for (int j = 0; j < size1; j++) {
                        giftsItemCount += gifts.get(j).getCount();
                        imageList.add(gifts.get(j).getImageUrl());
                    }
                }
            }
            // Care services and gifts join the preview only while the care row is checked.
            if (maintenanceCare != null && hasMaintenanceCare) {
                List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                if (installServices != null && !installServices.isEmpty()) {
                    for (int i = 0; i < installServices.size(); i++) {
                        imageList.add(installServices.get(i).getImageUrl());
                        serviceItemCount += installServices.get(i).getCount();
                    }
                }
                // 保养无忧赠品
                List<NewOrderProductGifts> gifts = maintenanceCare.getGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    for (int i = 0; i < gifts.size(); i++) {
                        giftsItemCount += gifts.get(i).getCount();
                        imageList.add(gifts.get(i).getImageUrl());
                    }
                }
            }

            // 轮胎
            if (isInstall && maintainTire != null && hasMaintainTire) {
                FirmOrderDataItem orderDataItem = maintainTire.getOrderDataItem();
                if (orderDataItem != null) {
                    List<NewOrderProduct> products = orderDataItem.getProducts();
                    if (products != null && !products.isEmpty()) {
                        for (int i = 0; i < products.size(); i++) {
                            productCount += products.get(i).getCount();
                            imageList.add(products.get(i).getImageUrl());
                        }
                    }

                    List<NewInstallService> installServices = orderDataItem.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        for (int i = 0; i < installServices.size(); i++) {
                            imageList.add(installServices.get(i).getImageUrl());
                            serviceItemCount += installServices.get(i).getCount();
                        }
                    }

                    List<NewOrderProductGifts> gifts = orderDataItem.getGifts();
                    if (gifts != null && !gifts.isEmpty()) {
                        for (int i = 0; i < gifts.size(); i++) {
                            giftsItemCount += gifts.get(i).getCount();
                            imageList.add(gifts.get(i).getImageUrl());
                        }
                    }
                }
            }
            // 上门保养附加服务
            if (isInstall && isDoorPickup) {
                if (maintenanceService != null) {
                    List<NewInstallService> installServices = maintenanceService.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        int size1 = installServices.size();
                        for (int i = 0; i < size1; i++) {
                            NewInstallService service = installServices.get(i);
                            if (service != null) {
                                imageList.add(service.getImageUrl());
                                serviceItemCount += service.getCount();
                            }
                        }
                    }
                }
            }
        } else {
            if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
                int size = goodsInfoList.size();
                productCount = 0;
                for (int i = 0; i < size; i++) {
                    imageList.add(goodsInfoList.get(i).getProduteImg());
                    productCount += StringUtils.parseInt(goodsInfoList.get(i).getOrderNum());
                }
            } else {
                productCount = 0;
            }
            serviceItemCount = 0;
            giftsItemCount = 0;
        }

        // 可显示的图片数量
        int maxCount = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30.0F))
                / DensityUtil.dp2px(context, 60.0F) - 1;
        int size = imageList.size();
        if (size > 0) {
            goodsImageContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                // When the index reaches the slot limit, one "more" icon is added and the loop
                // stops.
                if (i >= maxCount) {
                    addGoodsImage(imageList.get(i), true);
                    break;
                }
                if (!StringUtils.isEmpty(imageList.get(i))) {
                    addGoodsImage(imageList.get(i), false);
                } else {
                    // An empty URL adds no image and widens the limit by one, so blank entries do
                    // not use up a slot.
                    maxCount++;
                }
            }
            RegionTextHelper.setAppended(new StringBuilder("" + productCount + "")
                            .append(serviceItemCount > 0 ? ("" + serviceItemCount + "") : ""),
                    giftsItemCount > 0 ? ("" + giftsItemCount + "") : "", goodsCountText);
        }
        // The strip is hidden only when no image entries were collected, blank ones included.
        goodsPreviewLayout.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 底部公告
     */
    private void refreshBottomNotice() {
        if (bottomNotice != null) {
            bottomNoticeView.setData(bottomNotice);
            mainNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            mainNoticeLayout.setVisibility(View.GONE);
        }

        // 是否是轮胎保养
        if (!isLuntaiMaintain) {
            Configure config = AppConfigHolder.config;
            if (config != null && !StringUtils.isEmpty(config.getLuntaibaoyangorder())) {
                isLuntaiMaintain = 1 == StringUtils.parseInt(AppConfigHolder.config.getLuntaibaoyangorder());
            }
        }
        Configure config;
        boolean showTireHint;
        if (isContainOnly && (config = AppConfigHolder.config) != null && !StringUtils.isEmpty(config.getMaintainBookHint())
                && !"0".equals(AppConfigHolder.config.getMaintainBookHint())) {
            tireBookHintText.setText("" + AppConfigHolder.config.getMaintainBookHint());
            showTireHint = true;
        } else {
            showTireHint = false;
        }
        tireBookHintLayout.setVisibility(showTireHint ? View.VISIBLE : View.GONE);
        tireBookHintRelative.setVisibility(showTireHint ? View.VISIBLE : View.GONE);

        // 发票显示
        Configure invoiceConfig = AppConfigHolder.config;
        if (invoiceConfig != null && !StringUtils.isEmpty(invoiceConfig.getInvoice_OrderConfirm())) {
            int invoiceAb = StringUtils.parseInt(AppConfigHolder.config.getInvoice_OrderConfirm());
            invoiceLayout.setVisibility(invoiceAb == 1 ? View.VISIBLE : View.GONE);
        }
        // 门店发生变化
        if (isInstall && shop != null && shopId != 0 && !StringUtils.isEmpty(argShopId)
                && shopId != StringUtils.parseInt(argShopId)) {
            if (!StringUtils.isEmpty(shopTip)) {
                noticeMessageText.setText(shopTip);
                noticeLayout.setVisibility(View.VISIBLE);
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 打开商品页面
     */
    private void openGoodsInfo() {
        if (firmOrderItems != null) {
            trackOrderClick("", "orderconfirm_click");
            Intent intent = new Intent(context, MaintenceOrderGoodsInfoView.class);
            Bundle bundle = new Bundle();
            bundle.putString("ShopId", "" + shopId);
            bundle.putBoolean("IsService", true);
            bundle.putBoolean("isInstall", isInstall);
            bundle.putString("Vehiclemr", StringUtils.safeString(vehicleMr));
            bundle.putSerializable("DataItems", (Serializable) firmOrderItems);

            // 保养无忧服务
            if (maintenanceCare != null && hasMaintenanceCare) {
                bundle.putSerializable("MaintenanceCare", maintenanceCare);
            }

            // 轮胎
            if (isInstall && maintainTire != null && hasMaintainTire) {
                bundle.putSerializable("maintainOptionalsTire", maintainTire);
            }

            // 上门保养附加服务
            if (isDoorPickup && maintenanceService != null) {
                bundle.putSerializable("orderMaintenanceService", maintenanceService);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. Values are read
     * from the displayed texts, so they are exactly what the user sees. Delivery orders need an
     * address. Store orders need a shop name, a shop whose status is not 3, and a shop that is not
     * suspended.
     */
    private boolean validateInput() {
        String user = userNameText.getText().toString();
        if (StringUtils.isEmpty(user)) {
            ToastHelper.show((Activity) context, "提示：收货人名称不能为空！");
            return false;
        }

        String phone = userPhoneText.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.show((Activity) context, "提示：电话号码不能为空！");
            return false;
        }

        // The phone text must also pass RegexUtil.isMobile, not only be non-empty.
        if (!cn.DorteMex.util.RegexUtil.isMobile(phone)) {
            ToastHelper.show((Activity) context, "提示：请输入正确的11位手机号码！");
            return false;
        }

        if (!isInstall) {
            String addressStr = userAddressText.getText().toString();
            if (StringUtils.isEmpty(addressStr)) {
                ToastHelper.show((Activity) context, "提示：您的地址信息不完善！");
                return false;
            }
        } else {
            String shopName = shopNameText.getText().toString();
            if (StringUtils.isEmpty(shopName)) {
                ToastHelper.show((Activity) context, "");
                return false;
            }

            if (shop != null && shopStatus == 3) {
                ToastHelper.show((Activity) context, "");
                return false;
            }
            if (isSuspended) {
                ToastHelper.show((Activity) context, "");
                return false;
            }
        }
        return true;
    }

    /**
     * The background is the disabled drawable when enable is false and the normal drawable when it
     * is true. Callers pass both so either state can be drawn.
     */
    private void setSubmitEnabled(boolean enable, Drawable normal, Drawable disabled) {
        submitButton.setEnabled(enable);
        submitButton.setBackground(!enable ? disabled : normal);
    }

    /**
     * 附加服务的调整
     */
    @Override
    public void onItemChecked(String packageName, String packageType, int optional, String count,
                                         String marketingPrice, String price, boolean isAdd) {
        if (packageName.contains("保养无忧服务")) {
            hasMaintenanceCare = isAdd;
            double number = StringUtils.parseDouble(count);
            maintenanceCarePrice = StringUtils.parseDouble(price) * number;
            refreshPriceDisplay(productPriceStr);
            sendDelayedMessage(MSG_SHOW_GOODS, REFRESH_DELAY_MS);
            requestMaintenanceDiscount();
        } else if (packageName.contains("") || packageName.contains("tire")) {
            hasMaintainTire = isAdd;
            double number = StringUtils.parseDouble(count);
            tirePrice = StringUtils.parseDouble(price) * number;
            tireMarketPrice = StringUtils.parseDouble(marketingPrice);
            requestAllPrices();
        }
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String message) {

    }

    /**
     * Order creation failed: the message goes to onPayPriceReady, which enables the submit button
     * again and shows the text.
     */
    @Override
    public void onCreateOrderError(int code, @NonNull String message, @NonNull org.json.JSONObject jsonObject) {
        onPayPriceReady(message);
    }

    /**
     * Main product callback for the regular flow. It caches all server price fields and prefers
     * the original product price when it is positive. It rebuilds the add-on rows and, for store
     * orders without a tire package, requests the optional tire. For delivery addresses that lack
     * a street it asks for the region. It then refreshes payment, requests all prices and
     * snapshots the order. end() pairs with the start() in requestCreateOrder.
     */
    @Override
    public void onMaintainProductLoaded(MaintainForCarProduct result, String source) {
        if (result == null) {
            return;
        }

        firmOrderItems = result.getMaintenanceData();
        maintenanceCare = result.getMaintenanceCare();
        serviceCharge = result.getServiceCharge();
        deliveryFee = result.getDeliveryFee();
        originalGiftPrice = result.getOriginalGiftPrice();
        originalProductPriceStr = result.getOriginalProductPrice();
        originalServicePrice = result.getOriginalServicePrice();
        discountedPriceStr = result.getDiscountedPrice();
        maintenanceService = result.getMaintenanceService();

        productPriceStr = result.getProductPrice();

        // For example, product price "199" and original price "259" show and compute with 259. An
        // empty or zero original price keeps 199.
        if (!StringUtils.isEmpty(originalProductPriceStr) && StringUtils.parseDouble(originalProductPriceStr) > 0.0) {
            productPriceStr = originalProductPriceStr;
        }

        orderPrice = StringUtils.parseDouble(productPriceStr);

        boolean hasTirePackage = false;
        // 订单页请求成功统计信息
        if (isInstall) {
            // Load tracking runs only for store orders that do not yet have a shop id. The
            // activity id prefers the discount id (only while useDiscount is set), then
            // maintenanceId, then activityId.
            if (shop == null || StringUtils.isEmpty(shop.getShopId())) {
                String activity = useDiscount && !StringUtils.isEmpty(maintenanceDiscountAcid) ? maintenanceDiscountAcid
                        : !StringUtils.isEmpty(maintenanceId) ? maintenanceId
                        : !StringUtils.isEmpty(activityId) ? activityId : "";

                // serviceIdList is reused and cleared, so it always holds the service ids of the
                // latest load. buildOrderConfirmBundle later forwards it.
                if (serviceIdList == null) {
                    serviceIdList = new ArrayList<>();
                } else {
                    serviceIdList.clear();
                }
                if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                    int size = firmOrderItems.size();
                    for (int i = 0; i < size; i++) {
                        List<NewInstallService> installServices = firmOrderItems.get(i).getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0; j < installServices.size(); j++) {
                                NewInstallService service = installServices.get(j);
                                if (!StringUtils.isEmpty(service.getServiceId())) {
                                    serviceIdList.add(service.getServiceId());
                                }
                            }
                        }
                    }
                }

                if (maintenanceCare != null && maintenanceCare.getInstallServices() != null
                        && !maintenanceCare.getInstallServices().isEmpty()) {
                    List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                    int size = installServices.size();
                    for (int i = 0; i < size; i++) {
                        NewInstallService service = installServices.get(i);
                        if (!StringUtils.isEmpty(service.getServiceId())) {
                            serviceIdList.add(service.getServiceId());
                        }
                    }
                }

                OrderSubmitTracker.trackOrderPageLoaded(context, goodsInfoList, "", orderType, activity, serviceIdList);
            }
        }
        refreshTrieServices();
        if (isInstall) {
            if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                int size = firmOrderItems.size();
                for (int i = 0; i < size; i++) {
                    FirmOrderDataItem orderDataItem = firmOrderItems.get(i);
                    if (orderDataItem != null) {
                        String servicesType = StringUtils.safeString(orderDataItem.getPackageType());
                        String servicesName = StringUtils.safeString(orderDataItem.getPackageName());
                        // A tire package among the main items makes the separate optional-tire
                        // request unnecessary. Otherwise requestTireProduct with an empty id asks
                        // for a recommended tire, and onTireLoaded ends that timing.
                        if (servicesType.equals("tire") || servicesName.equals("")) {
                            hasTirePackage = true;
                            break;
                        }
                    }
                }
                if (!hasTirePackage) {
                    loadingHelper.start();
                    requestTireProduct("", 0);
                }
            }
        }

        // 上门地址
        if (!isInstall && confirmData != null) {
            Address address = confirmData.getAddress();
            if (address != null) {
                // A delivery address without a street is sent to getRegionByAddress as one
                // concatenated string. districtId is -1 when missing, and onRegionChecked shows
                // the result. An address that has a street hides the region prompt.
                if (StringUtils.isEmpty(address.getStreet())) {
                    String province = StringUtils.safeString(confirmData.getAddress().getProvince());
                    String city = StringUtils.safeString(confirmData.getAddress().getCity());
                    String district = StringUtils.safeString(confirmData.getAddress().getDistrict());
                    String detail = StringUtils.safeString(confirmData.getAddress().getAddressDetail());

                    CreateOrderRequest orderRequest = new CreateOrderRequest();
                    if (!StringUtils.isEmpty(confirmData.getAddress().getDistrictID())) {
                        orderRequest.districtId = StringUtils.parseInt(confirmData.getAddress().getDistrictID());
                    } else {
                        orderRequest.districtId = -1;
                    }
                    orderRequest.completeAddress = "" + province + city + district + detail;
                    presenter.getRegionByAddress((BaseRxActivity) context, orderRequest);
                } else {
                    regionAddressLayout.setVisibility(View.GONE);
                }
            }
        } else {
            regionAddressLayout.setVisibility(View.GONE);
        }

        refreshPayOptions(payMethod);

        orderSource = source;
        requestAllPrices();
        order = buildOrderInfo();

        // When no tire package exists, tracking is deferred to onTireLoaded so the recommended
        // tire is included.
        if (hasTirePackage) {
            trackPlaceOrder("showPlaceOrderPage");
        }
        loadingHelper.end();
    }

    /**
     * 计算金额：productPrice + extraCharges - subtract，保留两位小数
     */
    private String calcPriceDiff(String productPrice, String extraCharges, Double subtract) {
        String sum = "" + new BigDecimal(productPrice).add(new BigDecimal(extraCharges)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + new BigDecimal(sum).subtract(new BigDecimal(subtract.doubleValue()))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Recomputes display and points, then fires the coupon, discount, arrival-time and insurance
     * requests. Each callback refreshes its own part and calls end() on the tracker.
     */
    private void requestAllPrices() {
        refreshPriceDisplay(productPriceStr);
        requestTotalPrice(orderPrice);

        CreateOrderRequest request = createOrderRequest = buildCreateOrderRequest();

        // 请求可用优惠券列表
        presenter.requestCoupons((BaseRxActivity) context, request);

        requestMaintenanceDiscount();

        // requestMaintenanceDiscount may have replaced createOrderRequest, so type and productType
        // are set on whatever request that field holds after it returns.
        createOrderRequest.type = "1";
        loadingHelper.start();
        presenter.requestArriveTime((BaseRxActivity) context, createOrderRequest);

        sendDelayedMessage(MSG_SHOW_GOODS, REFRESH_DELAY_MS);

        createOrderRequest.productType = 3;
        loadingHelper.start();
        presenter.requestInsurance((BaseRxActivity) context, createOrderRequest);
    }

    @Override
    public OrderConfirmContract.Presenter createPresenter() {
        return new MaintenanceOrderPresenter(this);
    }

    /**
     * A null confirmData is replaced with an empty bean, so later getShop and getAddress calls
     * need no null check on it. Shop fields are cached only when a shop exists. isUpdate true also
     * re-requests the products.
     */
    private void setConfirmData(ConfirmProductData confirmData, boolean isUpdate) {
        this.confirmData = confirmData;
        if (goodsInfoList == null) {
            goodsInfoList = new ArrayList<>(0);
        }
        if (this.confirmData == null) {
            this.confirmData = new ConfirmProductData();
        }
        shop = this.confirmData.getShop();
        address = this.confirmData.getAddress();
        shopTip = this.confirmData.getShopTip();

        if (shop != null) {
            shopStatus = shop.getStatus();
            shopId = StringUtils.parseInt(shop.getShopId());
            shopIdString = StringUtils.safeString(shop.getShopId());
            distanceStr = StringUtils.safeString(shop.getDistance());
        }

        if (isUpdate) {
            requestCreateOrder();
        }
    }

    /**
     * 更新积分抵扣的信息
     */
    private void updateIntegralUi() {
        boolean integralValidity = integralDeduction.isIntegralValidity();
        integralSwitch.setVisibility(integralValidity ? View.VISIBLE : View.GONE);

        String text = StringUtils.safeString(integralDeduction.getTitle());
        if (!StringUtils.isEmpty(text)) {
            integralText.setText(text);
        } else {
            String integral = StringUtils.safeString(integralDeduction.getIntegral());
            if (!StringUtils.isEmpty(integral)) {
                integralText.setText("" + integral + "");
            }
        }
        double availMinIntegral = StringUtils.parseDouble(integralDeduction.getAvailMinIntegral());
        if (availMinIntegral > 0.0) {
            integralAvailText.setText("" + availMinIntegral + "积分可用于下单抵扣");
            integralAvailText.setVisibility(View.VISIBLE);
        } else {
            integralAvailText.setVisibility(View.GONE);
        }

        // 图标是否是可用的状态
        Resources resources = getResources();
        integralIconText.setTextColor(resources.getColor(integralValidity ? cn.dortemex.kf.R.color.head_colors
                : cn.dortemex.kf.R.color.gray_99));

        integralLayout.setVisibility(integralAbMode != 2 ? View.VISIBLE : View.GONE);

        // For example, integralSwitchState 1 (user turned it off) keeps the switch off even if the
        // server says isDefaultUse.
        if (integralSwitchState == -1) {
            useIntegralDefault = integralDeduction.isDefaultUse();
        } else {
            useIntegralDefault = integralSwitchState == 0;
        }
        integralSwitch.setState(useIntegralDefault);

        TrackUtil.reportShowElementExtra("order_jifen", null, null);
    }

    /**
     * 可用优惠券详情
     */
    @Override
    public void onCouponDataLoaded(ConfirmCouponData confirmCouponData) {
        isCreateOrderReady = true;
        if (confirmCouponData == null || !isVisible()) {
            return;
        }

        String emptyText;
        if (isCouponDefault = confirmCouponData.isDefaultSelected()) {
            totalCouponItems = confirmCouponData.getTotalItem();
            availableCouponCount = confirmCouponData.getAvailableCount();

            CouponBean discountCoupon;
            if (confirmCouponData.getDiscount() != null) {
                OrderInfoCouponDiscount orderDiscount = confirmCouponData.getDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> discountItems = orderDiscount.getItems();
                if (discountItems != null && !discountItems.isEmpty()) {
                    discountCoupon = new CouponBean();
                    discountCoupon.setAvailable(true);
                    discountCoupon.setmCouponCheckbox(true);
                    discountCoupon.setPromotionType("0");
                    discountCoupon.setName("" + orderDiscount.getTitle());
                    discountCoupon.setPromtionName("" + orderDiscount.getTitle());
                    discountCoupon.setSumDiscount(orderDiscount.getSumDiscount());
                    ArrayList<CouponDiscount> couponDiscounts = new ArrayList<>(0);
                    for (int i = 0; i < discountItems.size(); i++) {
                        CouponDiscount discount = new CouponDiscount();
                        discount.setPid("" + discountItems.get(i).getPid());
                        discount.setName(discountItems.get(i).getProductName());
                        discount.setCount(discountItems.get(i).getQuantity());
                        discount.setPrice(discountItems.get(i).getPrice());
                        discount.setRebate(discountItems.get(i).getDescribe());
                        discount.setPriceRebate("" + discountItems.get(i).getDiscountPrice());
                        discount.setDiscountActivityId(discountItems.get(i).getDiscountActivityId());
                        couponDiscounts.add(discount);
                    }
                    discountCoupon.setYouHuiQuanDiscountList(couponDiscounts);
                } else {
                    discountCoupon = null;
                }
            } else {
                discountCoupon = null;
            }

            List<CouponBean> beans = confirmCouponData.getCouponBeans();
            couponBeans = beans;
            // Cleared before choosing. applyCoupon sets it again from the chosen bean's checkbox
            // flag, which is true only for the discount pseudo-coupon.
            useDiscount = false;

            if (beans == null || beans.isEmpty()) {
                if (discountCoupon != null) {
                    applyCoupon(discountCoupon, "");
                    return;
                }
                emptyText = "";
            } else {
                CouponBean couponBean = couponBeans.get(0);
                if (discountCoupon != null) {
                    if (!couponBean.isAvailable()) {
                        applyCoupon(discountCoupon, "");
                        return;
                    }
                    if (discountCoupon.getSumDiscount() > StringUtils.parseDouble(String.valueOf(couponBean.getDiscount()))) {
                        applyCoupon(discountCoupon, "");
                        return;
                    }
                }

                // 是否有可用的优惠券
                if (availableCouponCount <= 0) {
                    emptyText = "";
                } else {
                    if (couponBean.isAvailable()) {
                        applyCoupon(couponBean, "");
                        return;
                    }
                    emptyText = "";
                }
            }
        } else {
            emptyText = "";
        }

        if (emptyText.equals("") || emptyText.equals("") || emptyText.equals("")) {
            applyCoupon(null, emptyText);
        }
    }

    /**
     * Applies a coupon, or clears it when the argument is null. The pseudo-discount uses its
     * summed discount, while a real coupon uses its own discount. A zero discount with promotion
     * type 2 is set to 0.05 for coupon type 3 and 0.01 for type 15. Promotion type 3 uses the
     * discount amount.
     */
    private void applyCoupon(@Nullable CouponBean coupon, String emptyText) {
        if (coupon != null) {
            selectedCoupon = coupon;
            couponProofId = StringUtils.safeString(coupon.getProofId());
            couponNameText.setText(coupon.getPromtionName());
            couponDiscount = (useDiscount = coupon.ismCouponCheckbox()) ? coupon.getSumDiscount()
                    : coupon.getDiscount().doubleValue();
            int promotionType = StringUtils.parseInt(coupon.getPromotionType());
            if (promotionType == 2 && couponDiscount == 0.0) {
                int type = coupon.getType();
                if (type != 3) {
                    if (type == 15) {
                        couponDiscount = 0.01;
                    }
                } else {
                    couponDiscount = 0.05;
                }
            } else if (promotionType == 3) {
                couponDiscount = coupon.getDiscountAmount();
            }
        } else {
            couponDiscount = 0.0;
            selectedCoupon = null;
            couponProofId = "";
            useDiscount = false;
            couponNameText.setText(emptyText);
        }
        couponNameText.setVisibility(View.VISIBLE);
        couponImage.setVisibility(View.VISIBLE);
        couponImage.setBackgroundResource(cn.dortemex.kf.R.drawable.go);
        couponPriceText.setText(new StringBuilder("").append(String.format("", Double.valueOf(couponDiscount)))
                .toString());
        refreshPriceDisplay(productPriceStr);
        loadingHelper.end();
        // On the first pass with a discount activity that was not chosen, the order is requested
        // again after 10 ms with the gate closed. isFirstDiscountCheck is already false when that
        // message runs, so requestCreateOrder sends an empty discount id.
        if (isFirstDiscountCheck && !useDiscount && !StringUtils.isEmpty(maintenanceDiscountAcid)) {
            isCreateOrderReady = false;
            sendDelayedMessage(MSG_REQUEST_ORDER, 10);
        } else {
            requestTotalPrice(orderPrice);
        }
        isFirstDiscountCheck = false;
    }

    /**
     * Easy-maintenance product callback. Each returned package becomes one FirmOrderDataItem so
     * the rest of the class can treat it like the regular flow. Its products are also appended to
     * goodsInfoList as GoodsInfo beans. It then follows the same price and request sequence as
     * onMaintainProductLoaded, using separate request objects for arrival time and insurance.
     */
    @Override
    public void onEasyProductLoaded(MaintenanceEasyProduct product) {
        if (product == null || product.getDataList() == null || product.getDataList().isEmpty()) {
            return;
        }
        easyProduct = product;

        if (firmOrderItems == null) {
            firmOrderItems = new ArrayList<>();
        } else {
            // Items are rebuilt from scratch on every load. Packages with empty item lists still
            // add an empty FirmOrderDataItem.
            firmOrderItems.clear();
        }
        List<MaintenanceEasyData> datas = product.getDataList();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            List<MaintenanceEasyPackage> packageList = datas.get(i).getPackagesList();
            if (packageList == null || packageList.isEmpty()) {
                continue;
            }

            int size1 = packageList.size();
            for (int j = 0; j < size1; j++) {
                ArrayList<NewOrderProduct> newOrderProducts = new ArrayList<>();
                MaintenanceEasyPackage easyPackage = packageList.get(j);
                String packageType = easyPackage.getPackageType();
                String packageName = easyPackage.getPackageName();
                FirmOrderDataItem firmOrderDataItem = new FirmOrderDataItem();
                firmOrderDataItem.setPackageType(StringUtils.safeString(packageType));
                firmOrderDataItem.setPackageName(StringUtils.safeString(packageName));

                // 产品信息
                List<MaintenanceEasyPackageItems> packageItems = packageList.get(j).getPackageItems();
                if (packageItems != null && !packageItems.isEmpty()) {
                    int size2 = packageItems.size();
                    for (int k = 0; k < size2; k++) {
                        List<NewOrderProduct> products = packageItems.get(k).getProducts();
                        if (products != null && !products.isEmpty()) {
                            int size3 = products.size();
                            for (int l = 0; l < size3; l++) {
                                NewOrderProduct newOrderProduct = products.get(l);
                                if (goodsInfoList == null) {
                                    goodsInfoList = new ArrayList<>();
                                }
                                goodsInfoList.add(toGoodsInfo(newOrderProduct));
                                newOrderProducts.add(newOrderProduct);
                            }
                        }
                    }
                    if (!newOrderProducts.isEmpty()) {
                        firmOrderDataItem.setProducts(newOrderProducts);
                    }
                }

                // 服务信息
                ArrayList<NewInstallService> newInstallServices = new ArrayList<>();
                List<NewInstallService> installServices = packageList.get(j).getInstallServiceList();
                if (installServices != null && !installServices.isEmpty()) {
                    int size2 = installServices.size();
                    for (int k = 0; k < size2; k++) {
                        NewInstallService service = installServices.get(k);
                        if (service != null) {
                            // A service's display name, when present, replaces its name so every
                            // screen that reads the name shows the display text.
                            if (!StringUtils.isEmpty(service.getDisplayName())) {
                                service.setName(service.getDisplayName());
                            }
                            newInstallServices.add(service);
                        }
                    }
                    if (!newInstallServices.isEmpty()) {
                        firmOrderDataItem.setInstallServices(newInstallServices);
                    }
                }

                // 赠品信息
                ArrayList<NewOrderProductGifts> newOrderProductGifts = new ArrayList<>(0);
                List<NewOrderProductGifts> gifts = packageList.get(j).getGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    int size2 = gifts.size();
                    for (int k = 0; k < size2; k++) {
                        NewOrderProductGifts gift = gifts.get(k);
                        if (gift != null) {
                            newOrderProductGifts.add(gift);
                        }
                    }
                    if (!newOrderProductGifts.isEmpty()) {
                        firmOrderDataItem.setGifts(newOrderProductGifts);
                    }
                }
                firmOrderItems.add(firmOrderDataItem);
            }
        }

        maintenanceService = product.getMaintenanceService();
        MaintenanceEasyCare maintenanceEasyCare = product.getMaintenanceEasyCare();

        if (maintenanceEasyCare != null) {
            maintenanceCare = new NewMaintenanceCare();
            String packageName = maintenanceEasyCare.getPackageName();
            // An empty care package name falls back to the literal that onItemChecked matches to
            // recognise the care row.
            maintenanceCare.setPackageName(StringUtils.isEmpty(packageName) ? "保养无忧服务" : packageName);
            maintenanceCare.setInstallServices(maintenanceEasyCare.getInstallServices());
        } else {
            maintenanceCare = null;
        }
        if (isInstall) {
            if (shop == null || StringUtils.isEmpty(shop.getShopId())) {
                // Unlike onMaintainProductLoaded, the discount id is used here whenever it is set,
                // whatever the value of useDiscount.
                String activity = !StringUtils.isEmpty(maintenanceDiscountAcid) ? maintenanceDiscountAcid
                        : !StringUtils.isEmpty(maintenanceId) ? maintenanceId
                        : !StringUtils.isEmpty(activityId) ? activityId : "";

                if (serviceIdList == null) {
                    serviceIdList = new ArrayList<>();
                } else {
                    serviceIdList.clear();
                }
                if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                    int size1 = firmOrderItems.size();
                    for (int i = 0; i < size1; i++) {
                        List<NewInstallService> installServices = firmOrderItems.get(i).getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0; j < installServices.size(); j++) {
                                NewInstallService service = installServices.get(j);
                                if (!StringUtils.isEmpty(service.getServiceId())) {
                                    serviceIdList.add(service.getServiceId());
                                }
                            }
                        }
                    }
                }

                if (maintenanceCare != null && maintenanceCare.getInstallServices() != null
                        && !maintenanceCare.getInstallServices().isEmpty()) {
                    List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                    int size1 = installServices.size();
                    for (int i = 0; i < size1; i++) {
                        NewInstallService service = installServices.get(i);
                        if (!StringUtils.isEmpty(service.getServiceId())) {
                            serviceIdList.add(service.getServiceId());
                        }
                    }
                }

                OrderSubmitTracker.trackOrderPageLoaded(context, goodsInfoList, "", orderType, activity, serviceIdList);
            }
        }
        deliveryFee = product.getDeliveryFee();
        serviceCharge = product.getServiceCharge();
        originalServicePrice = product.getOriginalServicePrice();
        originalGiftPrice = product.getOriginalGiftPrice();
        originalProductPriceStr = product.getOriginalProductPrice();
        discountedPriceStr = product.getDiscountedPrice();
        productPriceStr = product.getProductPrice();
        if (!StringUtils.isEmpty(originalProductPriceStr) && StringUtils.parseDouble(originalProductPriceStr) > 0.0) {
            productPriceStr = originalProductPriceStr;
        }
        orderPrice = StringUtils.parseDouble(productPriceStr);
        refreshTrieServices();
        refreshPayOptions(payMethod);
        refreshPriceDisplay(productPriceStr);
        requestTotalPrice(orderPrice);

        CreateOrderRequest request = createOrderRequest = buildCreateOrderRequest();
        presenter.requestCoupons((BaseRxActivity) context, request);

        requestMaintenanceDiscount();

        CreateOrderRequest arriveRequest = buildCreateOrderRequest();
        arriveRequest.type = "1";
        loadingHelper.start();
        presenter.requestArriveTime((BaseRxActivity) context, arriveRequest);

        sendDelayedMessage(MSG_SHOW_GOODS, REFRESH_DELAY_MS);

        // 保险信息
        CreateOrderRequest insuranceRequest = buildCreateOrderRequest();
        insuranceRequest.productType = 3;
        loadingHelper.start();
        presenter.requestInsurance((BaseRxActivity) context, insuranceRequest);

        order = buildOrderInfo();

        trackPlaceOrder("showPlaceOrderPage");
        loadingHelper.end();
    }

    /**
     * Re-enables submission (normal drawable red, disabled drawable grey) and shows the text if it
     * is non-empty. This serves as the error path of order creation.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onPayPriceReady(String payPrice) {
        setSubmitEnabled(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),
                getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorMessage(payPrice);
    }

    /**
     * The success dialog is type 1 only for payMethod 4 with a positive payable price, otherwise
     * type 0. Tracking reports the ids, totals kept by refreshPriceDisplay, coupon, activity,
     * vehicle and any easy package ids, then the submit-scene page event.
     */
    @Override
    public void onOrderCreated(OrderCreateOrderData data) {
        if (data == null || data.getPayInfo() == null) {
            return;
        }

        String price = data.getPayInfo().getPrice();
        String orderId = data.getPayInfo().getOrderId();
        String orderNumber = data.getPayInfo().getOrderNO();
        if (payMethod == 4) {
            if (StringUtils.parseDouble(price) > 0.0) {
                showOrderSuccessDialog(1, orderId);
            } else {
                showOrderSuccessDialog(0, orderId);
            }
        } else {
            showOrderSuccessDialog(0, orderId);
        }

        if (confirmUi != null) {
            // The tire label is used when a checked tire was bought with the order. Otherwise
            // getPackageTypeName supplies it.
            String packageName = isInstall && maintainTire != null && hasMaintainTire ? "下单页加价购轮胎"
                    : getPackageTypeName();

            OrderSubmitTracker.trackSubmitOrder((OrderConfirmUI) context, orderId, orderNumber, payMethod,
                    new StringBuilder().append(shopId).append("").toString(), "", price, couponProofId,
                    address.getAddressType(), packageName, confirmUi.getClassName(), "MaintenanceOrderFragment");
            boolean isDoorService = isInstall && isDoorPickup && maintenanceService != null;
            JSONArray maintainList = new JSONArray();
            if (isMaintenanceEasy) {
                if (easyPackageList != null && !easyPackageList.isEmpty()) {
                    int size = easyPackageList.size();
                    for (int i = 0; i < size; i++) {
                        EasyMaintPackage easyPackage = easyPackageList.get(i);
                        if (easyPackage != null && !StringUtils.isEmpty(easyPackage.getEasyPackageId())) {
                            maintainList.put(easyPackage.getEasyPackageId());
                        }
                    }
                }
            }

            String activity = !StringUtils.isEmpty(maintenanceDiscountAcid) ? maintenanceDiscountAcid
                    : !StringUtils.isEmpty(maintenanceId) ? maintenanceId
                    : !StringUtils.isEmpty(activityId) ? activityId : "";

            // The shop id is reported only for store orders that have a shop, and is empty for
            // delivery.
            String shopIdStr = shop != null && isInstall
                    ? new StringBuilder().append(shopId).append("").toString() : "";
            OrderSubmitTracker.trackOrderCreated(orderId, "", shopIdStr, StringUtils.safeString(orderSource),
                    productPrice, finalPrice, deliveryTotal, discountTotal, 0.0, 0.0, orderTotal, packageName,
                    isDoorService, maintainList.length() <= 0 ? null : maintainList, couponProofId, activity,
                    priviRa != null ? priviRa.getVehicleID() : "", priviRa != null ? priviRa.getTID() : "",
                    confirmUi.mPageInstanceId);

            trackPlaceOrder("submitPlaceOrderPage");
        }
    }

    /**
     * Region lookup result for delivery addresses. A positive region id with a town name shows the
     * confirm button and a prompt to confirm that town. Otherwise only the update button is shown
     * with a prompt to complete the address. regionData is kept for updateRegionAddress and
     * cleared whenever no prompt is shown.
     */
    @Override
    public void onRegionChecked(RegionByAddress regionByAddress) {
        if (!isInstall && regionByAddress != null && regionByAddress.getRegionByAddressData() != null) {
            String regionAddress = (regionData = regionByAddress.getRegionByAddressData()).getTown();

            if (StringUtils.parseInt(regionData.getRegionId()) > 0 && !StringUtils.isEmpty(regionAddress)) {
                regionConfirmButton.setVisibility(View.VISIBLE);
                regionUpdateButton.setTextColor(Color.parseColor(""));
                regionUpdateButton.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_white_solid_red_stroke_radius_20);
                ReminderTextHelper.setJoined("为保证订单尽快送达，请确认收货地址是否属于“", regionAddress, "", regionAddressText);
            } else {
                regionConfirmButton.setVisibility(View.GONE);
                regionUpdateButton.setTextColor(Color.parseColor(""));
                regionUpdateButton.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_solid_df3348_round_radius);
                regionAddressText.setText("为保证订单尽快送达，请完善您的收货地址");
            }
            regionAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        regionData = null;
        regionAddressLayout.setVisibility(View.GONE);
    }

    /**
     * Saves the suggested town as the address street. The bean is deep-copied so the local address
     * changes only after the server confirms. If copying fails, nothing is sent.
     */
    public void updateRegionAddress() {
        if (isInstall || address == null || regionData == null) {
            return;
        }

        Address address1 = null;
        try {
            address1 = (Address) BeanCopyUtil.deepCopy(address);
        } catch (IllegalAccessException e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        }
        if (address1 == null) {
            return;
        }

        address1.setStreet(regionData.getTown());
        address1.setStreetId(regionData.getRegionId());

        AddressUpdateApi addressUpdateApi = new AddressUpdateApi(context);
        addressUpdateApi.updateAddress(address1, new ApiCallback() {

            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse == null) {
                    return;
                }
                if (apiResponse.has("Message")) {
                    String msg = apiResponse.getString("Message");
                    if (!StringUtils.isEmpty(msg)) {
                        NotifyMsgHelper.showToast(MaintenanceOrderFragment.this.context, msg);
                    }
                }
                // Success requires both the response success flag and State 1. The local address
                // then takes the town and street id, points are cleared, and the product request
                // runs again with the completed address.
                if (apiResponse.isSuccess() && StringUtils.parseInt(apiResponse.getString("State")) == 1) {
                    address.setStreet(regionData.getTown());
                    address.setStreetId(regionData.getRegionId());

                    refreshBottomNotice();
                    updateIntegralView(null, false);
                    requestCreateOrder();

                    refreshDeliveryViews();
                    regionAddressLayout.setVisibility(View.GONE);
                }
            }

            // Failure keeps the region prompt visible so the user can retry. The toast is skipped
            // when the fragment is detached.
            @Override
            public void onFailure() {
                MaintenanceOrderFragment fragment = MaintenanceOrderFragment.this;
                if (fragment.context != null && fragment.isAdded()) {
                    NotifyMsgHelper.showToast(fragment.context, "");
                    regionAddressLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Delivery-only shortcut that opens the address editor prefilled with the current address. The
     * result comes back under REQUEST_ADDRESS.
     */
    public void openAddressEdit() {
        if (!isInstall && address != null) {
            Intent intent = new Intent(context, AddTheAddressActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("orderType", orderType);
            intent.putExtra("addressType", "more");
            intent.putExtra("isFromOrder", true);
            intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
            intent.putExtra("AddressID", StringUtils.safeString(address.getAddressID()));
            intent.putExtra("Provice", StringUtils.safeString(address.getProvince()));
            intent.putExtra("City", StringUtils.safeString(address.getCity()));
            intent.putExtra("District", StringUtils.safeString(address.getDistrict()));
            intent.putExtra("Street", StringUtils.safeString(address.getStreet()));
            intent.putExtra("TitleType", 2);
            startActivityForResult(intent, REQUEST_ADDRESS);
            ((Activity) context).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        }
    }

    /**
     * Builds a fresh product request from the current shop or address and discount state. Delivery
     * orders always send shopId "0". The easy variant is routed to requestEasyPrice instead. The
     * answer arrives in onMaintainProductLoaded.
     */
    private void requestCreateOrder() {
        if (isMaintenanceEasy) {
            requestEasyPrice();
            return;
        }

        CreateOrderRequest request = new CreateOrderRequest();
        createOrderRequest = request;
        boolean install = request.isInstall = isInstall;
        request.types = baoYangTypes;
        String type = "";

        if (install) {
            if (shop != null) {
                request.shopId = shopId > 0 ? new StringBuilder().append(shopId).append("").toString() : "";
                createOrderRequest.province = shop.getProvince();
                createOrderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                request.province = address.getProvince();
                createOrderRequest.city = address.getCity();
                createOrderRequest.district = address.getDistrict();
                createOrderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }
            createOrderRequest.shopId = "0";
        }

        createOrderRequest.activityId = activityId;
        createOrderRequest.MaintenanceId = maintenanceId;

        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            createOrderRequest.isMaintenanceDiscount = true;
        } else {
            createOrderRequest.isMaintenanceDiscount = false;
        }

        String discountAcid = StringUtils.safeString(maintenanceDiscountAcid);
        // After the first discount check the id is blanked unless the discount is in use. For
        // example, with id "A1", isFirstDiscountCheck false and useDiscount false, an empty id is
        // sent.
        discountAcid = !isFirstDiscountCheck && !useDiscount && !StringUtils.isEmpty(discountAcid) ? "" : discountAcid;

        createOrderRequest.maintenanceDiscountAcid = discountAcid;
        createOrderRequest.packageOrderTypes = packageOrderTypes;
        createOrderRequest.UseDiscount = useDiscount;
        createOrderRequest.Vehiclemr = StringUtils.safeString(vehicleMr);

        try {
            if (baoYangTypes != null && !baoYangTypes.isEmpty()) {
                int size = baoYangTypes.size();
                for (int i = 0; i < size; i++) {
                    if (baoYangTypes.get(i).getBaoYangType() != null && "tire".equals(baoYangTypes.get(i).getBaoYangType())) {
                        type = "";
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        }

        loadingHelper.start();
        presenter.requestMaintainProduct((BaseRxActivity) context, createOrderRequest, type);
    }

    /**
     * 保养折扣信息
     */
    private void requestMaintenanceDiscount() {
        if (isMaintenanceEasy) {
            requestEasyOrder();
            return;
        }

        if (!isCreateOrderReady) {
            return;
        }

        createOrderRequest = buildCreateOrderRequest();
        createOrderRequest.maintenanceDiscountAcid = StringUtils.safeString(maintenanceDiscountAcid);
        loadingHelper.start();
        presenter.requestMaintenanceCoupon((BaseRxActivity) context, createOrderRequest);
    }

    /**
     * A points quote is requested only for a positive amount with payMethod 4. Otherwise
     * updateIntegralView clears integralDeduction, so no points apply to the total or the
     * submission.
     */
    private void requestTotalPrice(double price) {
        if (price > 0.0 && payMethod == 4) {
            CreateOrderRequest request = new CreateOrderRequest();
            request.orderPrice = price;
            request.orderType = "";
            loadingHelper.start();
            presenter.getDeductionAmount((BaseRxActivity) context, request);
        } else {
            updateIntegralView(null, false);
        }
    }

    /**
     * 套餐提交订单
     */
    private void submitNormalOrder() {
        if (goodsInfoList == null) {
            return;
        }

        CreateOrderRequest maintenanceOrder = buildCreateOrderRequest();
        maintenanceOrder.user_name = userNameText.getText().toString();
        maintenanceOrder.user_phone = userPhoneText.getText().toString();
        maintenanceOrder.confirmOrderDataItems = firmOrderItems;

        // 保养无忧服务
        boolean withCare = maintenanceOrder.mHeadIsMain = hasMaintenanceCare;
        if (maintenanceCare != null && withCare) {
            maintenanceOrder.maintenanceCare = maintenanceCare;
        }

        // The tire field is copied without checking hasMaintainTire, while mHeadIsTireMain below
        // carries the checked state.
        maintenanceOrder.maintainOptionalsTire = maintainTire;

        if (isDoorPickup) {
            if (maintenanceService != null) {
                maintenanceOrder.orderMaintenanceService = maintenanceService;
                maintenanceOrder.deliveryVehicleEntity = deliveryVehicle;
            }
        }

        maintenanceOrder.packageOrderTypes = packageOrderTypes;
        maintenanceOrder.isMaintenanceDiscount = false;
        // Only one activity id is sent, chosen in this order: discount (blank unless useDiscount
        // is set), maintenanceId, activityId.
        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            maintenanceOrder.isMaintenanceDiscount = true;
            maintenanceOrder.maintenanceDiscountAcid = !useDiscount ? "" : maintenanceDiscountAcid;
        } else if (!StringUtils.isEmpty(maintenanceId)) {
            maintenanceOrder.MaintenanceId = maintenanceId;
        } else if (!StringUtils.isEmpty(activityId)) {
            maintenanceOrder.activityId = activityId;
        }

        // Timeliness 0 maps to LabelType 1, 1 to 2, and 3 to 4. Type 2 leaves LabelType unset.
        if (timelinessType != 2) {
            if (timelinessType == 3) {
                maintenanceOrder.LabelType = 4;
            } else {
                maintenanceOrder.LabelType = timelinessType == 0 ? 1 : 2;
            }
        }

        if (goodsInfoList != null) {
            maintenanceOrder.goodsInfo = goodsInfoList;
        }
        maintenanceOrder.invoice = invoiceData;
        if (useDiscount) {
            maintenanceOrder.couponBean = selectedCoupon;
        }
        maintenanceOrder.UseDiscount = useDiscount;
        maintenanceOrder.mHeadIsTireMain = hasMaintainTire;
        maintenanceOrder.proofId = StringUtils.safeString(couponProofId);

        maintenanceOrder.address = address;
        maintenanceOrder.BookType = isInstall ? 1 : 2;
        maintenanceOrder.UseIntegral = integralDeduction != null && integralSwitch.isOpen();
        maintenanceOrder.ArrivalTime = !StringUtils.isEmpty(arriveTime) ? arriveTime : "";
        maintenanceOrder.BookDatetime = StringUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        presenter.createOrder((BaseRxActivity) context, maintenanceOrder);
    }

    /**
     * Points switch callbacks: either direction recomputes the price lines, because the points
     * line depends on the switch state.
     */
    @Override
    public void close() {
        refreshPriceDisplay(productPriceStr);
    }

    @Override
    public void open() {
        refreshPriceDisplay(productPriceStr);
    }

    /**
     * Looks for a tire package containing a matching item and returns the tire label for it,
     * otherwise the fallback label. Exceptions while scanning are reported and fall back too.
     */
    private String getPackageTypeName() {
        try {
            if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                int size = packageOrderTypes.size();
                for (int i = 0; i < size; i++) {
                    PackageOrderType packageOrderType = packageOrderTypes.get(i);
                    if (packageOrderType != null) {
                        String packageType = packageOrderType.getPackageType();
                        List<OrderType> orderTypeList = packageOrderType.getItems();
                        if (orderTypeList != null && !orderTypeList.isEmpty()) {
                            int size1 = orderTypeList.size();
                            for (int j = 0; j < size1; j++) {
                                String baoYangName = orderTypeList.get(j).getBaoYangName();
                                if ("tire".equals(StringUtils.safeString(packageType))
                                        && "".equals(StringUtils.safeString(baoYangName))) {
                                    return "";
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the fixed add-on detail page only when the row carries a coupon id.
     */
    @Override
    public void onItemDetailClick(String couponId, String couponImage, String typeId, String id) {
        if (!StringUtils.isEmpty(couponId)) {
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", "https://res.autoshop.example/StaticPage/bywy2/index.html");
            startActivity(intent);
        }
    }

    /**
     * External address update; ignored for store orders or when detached.
     */
    public void onAddressSelected(Address address) {
        if (address != null && isAdded() && !isInstall) {
            setAddress(address);
            refreshDeliveryViews();
        }
    }

    /**
     * External store selection; ignored for delivery orders or when detached.
     */
    public void handleNewProductIntent(Intent data) {
        if (context != null && isAdded() && data != null && isInstall) {
            handleShopResult(data);
        }
    }

    /**
     * Results without data are ignored, so backing out of a picker changes nothing. Request code 1
     * is the address picker that openAddressOrStore opens for store orders.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                handleAddressChange(data, false);
                break;
            case REQUEST_STORE_LIST:
                handleStoreResult(requestCode, resultCode, data);
                break;
            case REQUEST_ADDRESS:
                handleAddressResult(resultCode, data);
                break;
            case REQUEST_COUPON:
                handleCouponResult(data);
                break;
            case REQUEST_INVOICE:
                handleInvoiceResult(data);
                break;
            case REQUEST_CHANGE_PRODUCT:
                handleChangeProductResult(data);
                // Product changes can also carry a delivery vehicle, so both handlers run.
                handleDeliveryResult(data);
                break;
            case REQUEST_DELIVERY_VEHICLE:
                handleDeliveryResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the replacement tire with its count. onTireLoaded then swaps it into the tire row.
     */
    private void handleChangeProductResult(Intent data) {
        NewProduct newProduct = (NewProduct) data.getSerializableExtra("product");
        if (newProduct != null) {
            requestTireProduct(newProduct.getPid(), StringUtils.parseInt(newProduct.getCount()));
        }
    }

    /**
     * Stores the chosen vehicle and adopts the shop it carries, which must be non-null. The
     * door-pickup group is checked if it was not. This happens only when door services exist. The
     * shop panel is refreshed through the handler.
     */
    private void handleDeliveryResult(Intent data) {
        if ((deliveryVehicle = (DeliveryVehicleEntity) data.getSerializableExtra("deliveryVehicle")) != null) {
            if (maintenanceService != null) {
                String packageName = StringUtils.safeString(maintenanceService.getPackageName());
                boolean isChecked = serviceAdapter.isChecked(packageName);
                List<NewInstallService> services = maintenanceService.getInstallServices();
                if (services != null && !services.isEmpty()) {
                    shop = deliveryVehicle.getShop();
                    shopId = StringUtils.parseInt(shop.getShopId());
                    shopStatus = shop.getStatus();
                    confirmData.setShop(shop);
                    sendDelayedMessage(MSG_SHOW_SHOP, REFRESH_DELAY_MS);
                    if (!isChecked) {
                        serviceAdapter.setSpreadChecked(4, packageName, true);
                    }
                }
            }
        }
    }

    /**
     * The store list reports a chosen shop with result code REQUEST_STORE_LIST (110) and a switch
     * to delivery with RESULT_OK.
     */
    private void handleStoreResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_STORE_LIST == requestCode && resultCode == REQUEST_STORE_LIST) {
            handleShopResult(data);
        }
        if (REQUEST_STORE_LIST == requestCode && resultCode == Activity.RESULT_OK) {
            handleAddressChange(data, true);
        }
    }

    public void handleAddressResult(int resultCode, Intent data) {
        if (resultCode == REQUEST_STORE_LIST) {
            handleShopResult(data);
        } else {
            handleAddressChange(data, true);
        }
    }

    /**
     * Applies the coupon page's choice. The proof id and counts are then read from the extras,
     * with the counts defaulting to their previous values. With a discount activity the order is
     * requested again after 10 ms, with the discount gate closed meanwhile.
     */
    private void handleCouponResult(Intent data) {
        boolean hasCoupon = data.getBooleanExtra("Quan", false);
        useDiscount = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean couponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (hasCoupon) {
            if (couponBean != null) {
                applyCoupon(couponBean, "");
            } else {
                applyCoupon(null, "");
            }
        } else {
            applyCoupon(couponBean, "");
        }
        couponProofId = data.getStringExtra("couponId");
        totalCouponItems = data.getIntExtra("TotalItem", totalCouponItems);
        availableCouponCount = data.getIntExtra("AvailableCount", availableCouponCount);
        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            isCreateOrderReady = false;
            sendDelayedMessage(MSG_REQUEST_ORDER, 10);
        }
    }

    /**
     * Stores the invoice bean for the next submission and the next invoice page launch.
     */
    private void handleInvoiceResult(Intent data) {
        invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        invoiceValidText.setText("");
    }

    /**
     * Switches to a store order. Unless the result has the Updater flag, the suspension flag,
     * order and shop are replaced. Tire, points and vehicle choices are reset because they depend
     * on the shop. Submission stays disabled for a suspended shop unless this is a
     * tire-maintenance order. Payment options, notices and products are then refreshed.
     */
    private void handleShopResult(Intent data) {
        isInstall = true;
        if (!data.getBooleanExtra("Updater", false)) {
            isSuspended = data.getBooleanExtra("IsSuspend", false);
            order = (Order) data.getSerializableExtra("order");
            Shop selectedShop = (Shop) data.getSerializableExtra("shop");
            shop = selectedShop;
            if (selectedShop != null) {
                shopId = StringUtils.parseInt(selectedShop.getShopId());
                shopStatus = shop.getStatus();
                confirmData.setShop(shop);
            }
        }
        isCreateOrderReady = true;
        maintainTire = null;
        hasMaintainTire = false;
        updateIntegralView(null, false);
        deliveryVehicle = null;
        setAddress((Address) data.getSerializableExtra("address"));
        refreshDeliveryViews();
        if (!isSuspended || isLuntaiMaintain) {
            setSubmitEnabled(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),
                    getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        } else {
            setSubmitEnabled(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle),
                    getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
        }
        isPickupSelected = false;
        refreshPayOptions(payMethod);
        sendDelayedMessage(MSG_SHOW_SHOP, REFRESH_DELAY_MS);
        refreshBottomNotice();
        requestCreateOrder();
    }

    /**
     * A null address or a detached fragment leaves both the field and confirmData unchanged.
     */
    private void setAddress(@Nullable Address address) {
        if (context != null && isAdded() && address != null) {
            this.address = address;
            confirmData.setAddress(address);
        }
    }

    /**
     * 可用保险的信息
     */
    @Override
    public void showInsurance(MaintenanceInsurance insurance) {
        if (context != null && insuranceLayout != null && isAdded()) {
            if (insurance != null && insurance.getInsuranceData() != null
                    && StringUtils.parseInt(insurance.getInsuranceData().getStatus()) != 0) {
                MaintenanceInsuranceData insuranceData = insurance.getInsuranceData();
                insuranceTitleText.setText(StringUtils.safeString(insuranceData.getInsuranceName()));
                insuranceDescText.setText(StringUtils.safeString(insuranceData.getInsuranceDescription()));
                insuranceLayout.setOnClickListener(view -> onInsuranceClick(insuranceData, view));
                insuranceLayout.setVisibility(View.VISIBLE);
                TrackUtil.reportShowElementExtra("placeOrder_maint_dlx", null, null);
                return;
            }
            insuranceLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onInsuranceClick(MaintenanceInsuranceData insuranceData, View view) {
        String jumpUrl = insuranceData.getJumpUrl();
        if (StringUtils.isEmpty(jumpUrl)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        openWebUrl(jumpUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the coupon page with everything it needs to re-quote: items, checked tire and door
     * parts, location (shop for a store order with a positive id, otherwise address), activity id,
     * and current selection. The result returns under REQUEST_COUPON.
     */
    private void openCouponPage() {
        if (goodsInfoList == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(context, OrderInfoCouponActivity.class);

        if (isMaintenanceEasy) {
            bundle.putBoolean("isMaintenanceEasy", true);
            bundle.putSerializable("easyMaintenancePackage", (Serializable) easyPackageList);
        }
        bundle.putSerializable("confirmOrderDataItems", (Serializable) firmOrderItems);

        if (isInstall && maintainTire != null && hasMaintainTire) {
            bundle.putSerializable("maintainOptionalsTire", maintainTire);
        }

        // 上门保养附加服务
        if (isDoorPickup && maintenanceService != null) {
            bundle.putSerializable("orderMaintenanceService", maintenanceService);
        }

        bundle.putSerializable("packageOrderTypes", (Serializable) packageOrderTypes);

        // 优惠券的门店信息
        if (shopId > 0 && isInstall) {
            bundle.putString("shopId", "" + shopId);
            if (shop != null) {
                bundle.putString("province", shop.getProvince());
                bundle.putString("city", shop.getCity());
            }
        } else if (address != null) {
            bundle.putString("province", StringUtils.safeString(address.getProvince()));
            bundle.putString("city", StringUtils.safeString(address.getCity()));
            bundle.putString("cityId", StringUtils.safeString(address.getCityID()));
        }

        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            bundle.putBoolean("thereMaintenanceDiscount", true);
            bundle.putString("activityId", maintenanceDiscountAcid);
        } else if (!StringUtils.isEmpty(maintenanceId)) {
            bundle.putString("activityId", maintenanceId);
        } else {
            bundle.putString("activityId", StringUtils.safeString(activityId));
        }

        if (maintenanceCare != null && maintenanceCare.getInstallServices() != null && hasMaintenanceCare) {
            bundle.putSerializable("MaintenanceCare", (Serializable) maintenanceCare.getInstallServices());
        }
        // The current coupon id is passed only when the server chose a default selection.
        // Otherwise an empty id is sent.
        if (!isCouponDefault) {
            bundle.putString("couponId", "");
        } else {
            bundle.putString("couponId", couponProofId);
        }

        bundle.putInt("payMethod", payMethod != 4 ? 2 : 1);
        bundle.putInt("TotalItem", totalCouponItems);
        bundle.putString("orderType", "");
        bundle.putInt("AvailableCount", availableCouponCount);
        bundle.putBoolean("mDiscountCheckbox", useDiscount);

        bundle.putSerializable("", priviRa);

        bundle.putBoolean("isInstall", isInstall);
        bundle.putBoolean("", isInstall);

        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_COUPON);
        trackOrderClick("", "orderconfirm_click");
    }

    /**
     * A failed points quote clears points and closes the timing started in requestTotalPrice.
     */
    @Override
    public void onDeductionFailed() {
        updateIntegralView(null, false);
        loadingHelper.end();
    }

    /**
     * Creates the horizontal add-on adapter once, starting without rows. Later calls only make
     * sure the backing list exists.
     */
    private void initGoodsAdapter() {
        if (trieServiceList == null) {
            trieServiceList = new ArrayList<>(0);
        }
        if (serviceAdapter != null) {
            return;
        }
        serviceAdapter = new MaintenanceHeadViewAdapter(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsRecyclerView.setLayoutManager(layoutManager);
        serviceAdapter.addData(null);
        goodsRecyclerView.setAdapter(serviceAdapter);
    }

    /**
     * 选择支付方式后调用
     *
     * @param payType 支付方式
     * @param payText 对应的支付文本
     */
    @Override
    public void onPayItemSelected(boolean hasModel, int payType, String payText) {
        if (payListAdapter != null) {
            payMethod = payType;
            payTypeText.setText(payText);
            payListAdapter.selectByName(payText);
            payListAdapter.notifyDataSetChanged();

            // Visibility is read before the collapse below, so the arrow reflects the state at the
            // moment of selection.
            isPayListExpanded = payListRecycler.getVisibility() == View.VISIBLE;

            payArrowImage.setBackgroundResource(isPayListExpanded ? cn.dortemex.kf.R.drawable.go
                    : cn.DorteMex.android.R.drawable.order_stop);

            if (payMethod == 4 && integralDeduction != null) {
                integralSwitch.setState(useIntegralDefault);
                integralLayout.setVisibility(View.VISIBLE);
            } else {
                updateIntegralView(integralDeduction, false);
                integralSwitch.setState(false);
            }
            isCreateOrderReady = true;
            isFirstDiscountCheck = true;
            requestMaintenanceDiscount();
        }
        isPickupSelected = false;
        payListRecycler.setVisibility(View.GONE);
    }

    /**
     * Runs from the delayed MSG_ORDER_PAY. It closes the success dialog, opens the pay page with
     * the order id from msg.obj, and finishes the host activity.
     */
    private void goToPayOrder(Message msg) {
        if (isAdded()) {
            if (orderDialog != null) {
                orderDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(context, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("orderInfoType", "");
            startActivity(intent);
            ((BaseRxActivity) context).finish();
        }
    }

    /**
     * Shows the non-cancellable success dialog, then posts MSG_ORDER_PAY after 200 ms with the
     * order id as obj and the type as arg1.
     */
    private void showOrderSuccessDialog(int type, String orderId) {
        if (orderDialog != null) {
            orderDialog.dismiss();
        }
        orderDialog = new Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        ((TextView) orderDialog.findViewById(cn.dortemex.kf.R.id.tv_tips)).setText(type == 0 ? "" : "下单成功,请去支付!");
        if (orderDialog != null) {
            orderDialog.show();
        }
        Message message = uiHandler.obtainMessage();
        message.what = MSG_ORDER_PAY;
        message.arg1 = type;
        message.obj = orderId;
        getUiHandler().sendMessageDelayed(message, 200L);
    }

    /**
     * Builds the extras shared by the store-list and vehicle pages. Products is a JSON object
     * mapping product id to count, for example {"P1":4,"G1":1}, covering main products, gifts and
     * a checked tire. A repeated id keeps the last count because JSONObject.put replaces.
     * Exceptions are reported and the partly filled bundle is returned.
     */
    private Bundle buildOrderConfirmBundle(Bundle bundle, int showType, int type) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                int size = firmOrderItems.size();
                for (int i = 0; i < size; i++) {
                    List<NewOrderProduct> newOrderProducts = firmOrderItems.get(i).getProducts();
                    if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                        for (int j = 0; j < newOrderProducts.size(); j++) {
                            jsonObject.put(newOrderProducts.get(j).getProductId(), newOrderProducts.get(j).getCount());
                        }
                    }
                    // 赠品信息
                    List<NewOrderProductGifts> giftsList = firmOrderItems.get(i).getGifts();
                    if (giftsList != null && !giftsList.isEmpty()) {
                        for (int j = 0; j < giftsList.size(); j++) {
                            jsonObject.put(giftsList.get(j).getProductId(), giftsList.get(j).getCount());
                        }
                    }
                }
            }

            // 轮胎的商品和赠品信息
            if (isInstall) {
                if (maintainTire != null && hasMaintainTire) {
                    FirmOrderDataItem firmOrderDataItem = maintainTire.getOrderDataItem();
                    if (firmOrderDataItem != null) {
                        List<NewOrderProduct> products = firmOrderDataItem.getProducts();
                        if (products != null && !products.isEmpty()) {
                            for (int i = 0; i < products.size(); i++) {
                                jsonObject.put(products.get(i).getProductId(), products.get(i).getCount());
                            }
                        }

                        List<NewOrderProductGifts> gifts = firmOrderDataItem.getGifts();
                        if (gifts != null && !gifts.isEmpty()) {
                            for (int i = 0; i < gifts.size(); i++) {
                                jsonObject.put(gifts.get(i).getProductId(), gifts.get(i).getCount());
                            }
                        }
                    }
                }
            }

            bundle.putString("Products", jsonObject.toString());
            bundle.putSerializable("shop", shop);
            // 保养参数
            if (confirmUi != null) {
                String maintenanceParams = confirmUi.getMaintenanceParams(packageOrderTypes);
                if (maintenanceParams != null) {
                    bundle.putString("byService", maintenanceParams);
                }
            }

            if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
                bundle.putSerializable("goodsInfo", (Serializable) goodsInfoList);
                bundle.putStringArrayList("stringServicesList", serviceIdList);
            }
            // Also refreshes the order field with a new snapshot of the displayed values.
            bundle.putSerializable("order", order = buildOrderInfo());

            bundle.putInt("serviceType", 2);

            if (shop != null) {
                bundle.putString("shopId", "" + shopId);
            }

            if (showType == 0) {
                bundle.putInt("intoTypeIndex", type);
            }

            // activityType is "Discount" only while the discount is in use, "FixedPrice" for a
            // maintenanceId, and absent for a plain activityId.
            if (useDiscount && !StringUtils.isEmpty(maintenanceDiscountAcid)) {
                bundle.putString("activityId", maintenanceDiscountAcid);
                bundle.putString("activityType", "Discount");
            } else if (!StringUtils.isEmpty(maintenanceId)) {
                bundle.putString("activityId", maintenanceId);
                bundle.putString("activityType", "FixedPrice");
            } else if (!StringUtils.isEmpty(activityId)) {
                bundle.putString("activityId", activityId);
            }

            bundle.putString("OrderConfirmUI", "OrderConfirmUI");
            bundle.putString("orderType", orderType);
            bundle.putString("type", type == 0 ? "" : "");

            bundle.putInt("ShowType", showType);
            bundle.putBoolean("isNewMaintenance", true);
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        }

        return bundle;
    }

    /**
     * Appends "id;" for every product with a non-empty id. For example, P1 and P2 give "P1;P2;".
     */
    private StringBuilder appendProductIds(StringBuilder sb, List<NewOrderProduct> products) {
        if (products != null && !products.isEmpty()) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                if (!products.isEmpty() && !StringUtils.isEmpty(products.get(i).getProductId())) {
                    sb.append(products.get(i).getProductId() + ";");
                }
            }
        }
        return sb;
    }

    /**
     * Services are identified by service id first and product id second (the reverse of the
     * tracking code). Services with neither are skipped.
     */
    private StringBuilder appendServiceIds(StringBuilder sb, List<NewInstallService> installServices) {
        if (installServices != null && !installServices.isEmpty()) {
            int size = installServices.size();
            for (int i = 0; i < size; i++) {
                NewInstallService installService = installServices.get(i);
                String serviceId;
                if (!StringUtils.isEmpty(installService.getServiceId())) {
                    serviceId = installService.getServiceId();
                } else {
                    serviceId = StringUtils.safeString(installService.getProductId());
                }
                if (!StringUtils.isEmpty(serviceId)) {
                    sb.append(serviceId + ";");
                }
            }
        }
        return sb;
    }

    private StringBuilder appendGiftIds(StringBuilder sb, List<NewOrderProductGifts> gifts) {
        if (gifts != null && !gifts.isEmpty()) {
            int size = gifts.size();
            for (int i = 0; i < size; i++) {
                NewOrderProductGifts gift = gifts.get(i);
                if (gift != null && !StringUtils.isEmpty(gift.getProductId())) {
                    sb.append(gift.getProductId() + ";");
                }
            }
        }
        return sb;
    }

    /**
     * Concatenates every product, service and gift id of the order, including checked care, tire
     * and any door services. It returns an empty builder when no main items are loaded, and
     * onActionClick uses that to refuse.
     */
    private StringBuilder collectProductIds() {
        StringBuilder sb = new StringBuilder();
        if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
            int size = firmOrderItems.size();
            for (int i = 0; i < size; i++) {
                sb = appendGiftIds(appendServiceIds(appendProductIds(sb, firmOrderItems.get(i).getProducts()),
                        firmOrderItems.get(i).getInstallServices()), firmOrderItems.get(i).getGifts());
            }

            // 保养无忧
            if (maintenanceCare != null && hasMaintenanceCare) {
                sb = appendGiftIds(appendServiceIds(sb, maintenanceCare.getInstallServices()), maintenanceCare.getGifts());
            }

            // 轮胎
            if (isInstall) {
                if (maintainTire != null && hasMaintainTire) {
                    FirmOrderDataItem orderDataItem = maintainTire.getOrderDataItem();
                    if (orderDataItem != null) {
                        sb = appendGiftIds(appendServiceIds(appendProductIds(sb, orderDataItem.getProducts()),
                                orderDataItem.getInstallServices()), orderDataItem.getGifts());
                    }
                }
            }

            // 上门附加服务
            if (maintenanceService != null) {
                sb = appendServiceIds(sb, maintenanceService.getInstallServices());
            }
        }

        return sb;
    }

    /**
     * Tire quantity changes re-request the tire quote only while a tire is checked on a store
     * order.
     */
    @Override
    public void onCountChanged(String pid, int num) {
        if (isInstall && maintainTire != null && hasMaintainTire) {
            requestTireProduct(pid, num);
        }
    }

    /**
     * Only store orders can add a tire. An empty pid asks the server for a recommendation.
     * Otherwise the given tire and count are sent, and tireProductId is kept for the
     * unsupported-tire report in onTireLoaded.
     */
    private void requestTireProduct(String pid, int num) {
        // 门店才需要调用
        if (!isInstall) {
            return;
        }

        tireProductId = "";
        CreateOrderRequest orderRequest = buildCreateOrderRequest();

        if (!StringUtils.isEmpty(pid)) {
            NewOrderProduct tireNewOrderProduct = new NewOrderProduct();
            tireNewOrderProduct.setProductId(pid);
            tireNewOrderProduct.setCount(num);

            tireProductId = pid;
            orderRequest.tireNewOrderProduct = tireNewOrderProduct;
        }
        presenter.requestOptionalTire((BaseRxActivity) context, orderRequest);
    }

    /**
     * Opens the tire change page with the activity id (same priority as elsewhere) and a combined
     * pid and count string. The result comes back under REQUEST_CHANGE_PRODUCT.
     */
    @Override
    public void onTireButtonClick(String pid, String count) {
        if (StringUtils.isEmpty(pid)) {
            return;
        }
        Intent intent = new Intent(context, ChangeProductActivity.class);
        String id;
        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            id = maintenanceDiscountAcid;
        } else if (!StringUtils.isEmpty(maintenanceId)) {
            id = maintenanceId;
        } else if (!StringUtils.isEmpty(activityId)) {
            id = activityId;
        } else {
            id = "";
        }
        intent.putExtra("", priviRa);
        intent.putExtra("activityID", id);
        intent.putExtra("packageType", "tire");
        intent.putExtra("baoyangType", "tire");
        intent.putExtra("pidcount", new StringBuilder().append(pid).append("").append(count).append("").toString());
        intent.putExtra("isPricingActivityItem", StringUtils.isValidId(id));
        startActivityForResult(intent, REQUEST_CHANGE_PRODUCT);
    }

    /**
     * Confirm data is replaced and products re-requested only for attached store orders.
     */
    @Override
    public void onConfirmProductLoaded(ConfirmProductData data) {
        if (isInstall && isAdded()) {
            setConfirmData(data, true);
        }
    }

    /**
     * The product id may carry a variant after "|", which split escapes because it takes a regex.
     * For example, "123|456" gives ProductID 123 and VariantID 456, and "123" gives an empty
     * variant. The tire page then opens through the router.
     */
    @Override
    public void onTireDetailClick(String productId, String buyNum) {
        String activity = "";
        if (StringUtils.isEmpty(productId)) {
            return;
        }
        Intent intent = new Intent();
        String[] ids = productId.split("\\|");
        try {
            if (ids.length > 1) {
                intent.putExtra("ProductID", ids[0] == null ? "" : "" + ids[0]);
                String variantId = ids[1];
                intent.putExtra("VariantID", variantId == null ? "" : variantId);
            } else {
                intent.putExtra("ProductID", ids[0] == null ? "" : "" + ids[0]);
                intent.putExtra("VariantID", "");
            }
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            activity = maintenanceDiscountAcid;
        } else if (!StringUtils.isEmpty(maintenanceId)) {
            activity = maintenanceId;
        } else if (!StringUtils.isEmpty(activityId)) {
            activity = activityId;
        }
        intent.putExtra("activityId", activity);
        intent.putExtra("buyNum", buyNum);
        intent.putExtra("showCloseButton", false);
        intent.putExtra("hideMemberPrice", false);
        intent.putExtra("whereInto", 1);
        RouterBuilder.build(FilterRouterAtivityEnums.tire.getFormat()).extras(intent.getExtras()).open(context);
    }

    /**
     * Opens the delivery-vehicle page for a store order that has a shop and at least one product
     * id. Any earlier vehicle is sent with the current shop. pids lists service ids only, allpids
     * lists everything, and the shared bundle uses showType 1.
     */
    @Override
    public void onActionClick() {
        if (isInstall && shop != null && !StringUtils.isEmpty(collectProductIds().toString())) {
            TrackUtil.reportClickElementExtra("placeOrder_maintenance_door2doorPickup", null, null, null);

            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, DeliveryVehicleActivity.class);
            if (deliveryVehicle != null) {
                if (shop != null) {
                    deliveryVehicle.setShop(shop);
                }
                bundle.putSerializable("deliveryVehicle", deliveryVehicle);
            }

            StringBuilder sb = new StringBuilder();
            if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                int size = firmOrderItems.size();
                for (int i = 0; i < size; i++) {
                    sb = appendServiceIds(sb, firmOrderItems.get(i).getInstallServices());
                }
            }

            // 轮胎附加服务
            if (isInstall && maintainTire != null && hasMaintainTire) {
                FirmOrderDataItem orderDataItem = maintainTire.getOrderDataItem();
                if (orderDataItem != null) {
                    sb = appendServiceIds(sb, orderDataItem.getInstallServices());
                }
            }

            // Care service ids join pids only when a door service exists.
            if (maintenanceService != null) {
                sb = appendServiceIds(sb, maintenanceService.getInstallServices());
                if (maintenanceCare != null && hasMaintenanceCare) {
                    sb = appendServiceIds(sb, maintenanceCare.getInstallServices());
                }
            }

            bundle.putString("pids", sb.toString());
            bundle.putString("allpids", collectProductIds().toString());
            intent.putExtras(buildOrderConfirmBundle(bundle, 1, 0));
            startActivityForResult(intent, REQUEST_DELIVERY_VEHICLE);
        }
    }

    /**
     * Checking the door row without a vehicle opens the vehicle page first. handleDeliveryResult
     * then checks the row.
     */
    @Override
    public void onSpreadChanged(int index, String pid, boolean isChecked) {
        if (deliveryVehicle == null) {
            onActionClick();
        } else {
            TrackUtil.reportClickElementExtra("placeOrder_maintenance_door2doorPickup", null, null, null);
            serviceAdapter.setSpreadChecked(index, pid, isChecked);
            serviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads Data.DeliveryFeeInfo and shows the content, the price in red, and the install note as
     * HTML. A missing key makes getString throw, which is caught, and the text is then hidden.
     */
    @Override
    public void onDeliveryFeeLoaded(String json) {
        boolean hasDesc = false;

        if (!StringUtils.isEmpty(json)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                if (jsonObject.has("Data") && !jsonObject.isNull("Data")) {
                    org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                    if (jsonObject1.has("DeliveryFeeInfo") && !jsonObject1.isNull("DeliveryFeeInfo")) {
                        org.json.JSONObject jsonObject2 = jsonObject1.getJSONObject("DeliveryFeeInfo");
                        String content = jsonObject2.getString("Content");
                        String containInstall = jsonObject2.getString("ContainInstall");
                        String price = jsonObject2.getString("Price");
                        deliveryFeeDescText.setText(Html.fromHtml(content + "<font color='#df3348'>"
                                + price + "</font>" + containInstall));
                        hasDesc = true;
                    }
                }
            } catch (Exception e) {
                DTReportAPI.report(e, null);
                e.printStackTrace();
                hasDesc = false;
            }
        }

        deliveryFeeDescText.setVisibility(!hasDesc ? View.GONE : View.VISIBLE);
        loadingHelper.end();
    }

    /**
     * A null product gives an empty GoodsInfo, and null fields become empty strings.
     */
    private GoodsInfo toGoodsInfo(NewOrderProduct goods) {
        GoodsInfo goodsInfo = new GoodsInfo();
        if (goods != null) {
            goodsInfo.setOrderNum("" + goods.getCount());
            goodsInfo.setOrderTitle(StringUtils.safeString(goods.getDisplayName()));
            goodsInfo.setProductID(StringUtils.safeString(goods.getProductId()));
            goodsInfo.setOrderPrice(StringUtils.safeString(goods.getPrice()));
            goodsInfo.setProduteImg(StringUtils.safeString(goods.getImageUrl()));
            goodsInfo.setOrderRemark(StringUtils.safeString(goods.getRemark()));
            goodsInfo.setActivityId(StringUtils.safeString(goods.getActivityId()));
            goodsInfo.setMarketingprice(StringUtils.safeString(goods.getMarketingPrice()));
        }
        return goodsInfo;
    }

    /**
     * Rebuilds the payment list. Store orders with door pickup, and delivery orders (forced to 4),
     * get one entry. Other store orders without a payment limit list the shop's ";"-separated
     * types, setting payMethod per entry so the last entry wins. A shop without types gets one
     * default entry with 4. A payment limit of 0 means 5, and any other limit means 4.
     */
    private void refreshPayOptions(int payType) {
        if (confirmData == null) {
            return;
        }
        if (payDataList == null) {
            payDataList = new ArrayList<>(0);
        } else {
            payDataList.clear();
        }

        String payText = "";
        int size;
        if (isInstall && isPickupSelected) {
            payDataList.add(new SmallOrderPayData("", true));
            size = 0;
        } else if (!isInstall) {
            payDataList.add(new SmallOrderPayData("", true));
            payType = 4;
            size = 0;
        } else if (confirmData == null || StringUtils.isEmpty(confirmData.getPaymentLimit())) {
            boolean useDefault;
            if (shop != null && !StringUtils.isEmpty(shop.getPayType())) {
                // For example, a shop type string "A;B" gives two entries and size 2, which is the
                // only size that shows the expand arrow.
                List<String> payTypes = Arrays.asList(shop.getPayType().split(";"));
                if (payTypes != null && !payTypes.isEmpty()) {
                    size = payTypes.size();
                    for (int i = 0; i < size; i++) {
                        if ("".equals(payTypes.get(i))) {
                            payMethod = 5;
                            payDataList.add(new SmallOrderPayData(payTypes.get(i), true));
                        } else {
                            payMethod = 4;
                            payDataList.add(new SmallOrderPayData(payTypes.get(i), false));
                        }
                    }
                } else {
                    size = 0;
                }
                useDefault = false;
            } else {
                useDefault = true;
                size = 0;
            }
            if (useDefault) {
                payMethod = 4;
                payDataList.add(new SmallOrderPayData("", true));
            }
        } else {
            if (StringUtils.parseInt(confirmData.getPaymentLimit()) == 0) {
                payDataList.add(new SmallOrderPayData("", true));
                payType = 5;
            } else {
                payDataList.add(new SmallOrderPayData("", true));
                payType = 4;
            }
            size = 0;
        }

        if (payDataList != null && !payDataList.isEmpty()) {
            // An explicit 4 or 5 passed by the caller, or forced by a branch above, overrides the
            // method chosen from the list.
            if (payType == 4 || payType == 5) {
                payMethod = payType;
            }
            isPayListExpanded = size > 1;
            if (size != 2) {
                if ("".equals(payDataList.get(0).getName())) {
                    payMethod = 5;
                }
                if ("".equals(payDataList.get(0).getName())) {
                    payMethod = 4;
                }
            }
            if (payMethod == 4) {
                payText = "";
            }
            payTypeText.setText(payText);

            payListAdapter = new SmallOrderPayAdapter(context, payDataList, this);
            payListAdapter.selectByName(payText);
            payListRecycler.setAdapter(payListAdapter);
            payListAdapter.notifyDataSetChanged();

            payArrowImage.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
            payArrowImage.setBackgroundResource(isPayListEnabled && size == 2 ? cn.DorteMex.android.R.drawable.order_stop
                    : cn.dortemex.kf.R.drawable.go);
            // The list itself shows only when isPayListEnabled is set and there are exactly two
            // entries. initPaymentState sets the flag to false.
            payListRecycler.setVisibility(!isPayListEnabled || size != 2 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only the door-pickup group changes state: checking it forces payment code 4 and re-quotes
     * all prices, and unchecking keeps the current method.
     */
    @Override
    public void onGroupChecked(String pid, boolean isChecked) {
        if (maintenanceService == null) {
            return;
        }
        if (pid.equals(StringUtils.safeString(maintenanceService.getPackageName()))) {
            isPickupSelected = isChecked;
            isDoorPickup = isChecked;
            refreshPayOptions(isChecked ? 4 : payMethod);
            requestAllPrices();
        }
        TrackUtil.reportClickElementExtra("placeOrder_maintenance_door2doorPickup", null, null, null);
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the list when it has more than one entry. The tracking event is named after the
     * state read before the toggle.
     */
    private void togglePayList() {
        if (payListAdapter != null) {
            if (payListAdapter.getItemCount() > 1) {
                isPayListExpanded = payListRecycler.getVisibility() == View.VISIBLE;
                payArrowImage.setBackgroundResource(isPayListExpanded ? cn.dortemex.kf.R.drawable.go
                        : cn.DorteMex.android.R.drawable.order_stop);
                payListRecycler.setVisibility(isPayListExpanded ? View.GONE : View.VISIBLE);
            }
        }
        trackEvent(new JSONObject(), isPayListExpanded ? "order_paymodeExpand_click" : "order_paymodeCollapse_click");
    }

    /**
     * Tire quote callback for store orders. An unsupported status shows a dialog and keeps the
     * previous tire. Otherwise the first tire product becomes a tire row with the purchase limit
     * from preferences (default -1). It replaces an expanded tire row or is appended, the adapter
     * is refilled, and price and preview are refreshed. end() runs on every path.
     */
    @Override
    public void onTireLoaded(MaintainOptionalsTire result) {
        if (isInstall && result != null && result.isSuccessful()) {
            boolean isUnsupported;
            if ("ServiceNotSupported".equals(StringUtils.safeString(result.getStatus()))) {
                LifecycleDialog unUseDialog = new ExplainSingleDialog.Builder(context, cn.DorteMex.android.R.layout.explain_dialog_g)
                        .setContent("当前门店无法安装您选择的轮胎，已为您推荐其他品牌轮胎")
                        .setCancelAndConfirmText("", "")
                        .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                            @Override
                            public void onDialogAction(Object o, String s) {
                            }

                            @Override
                            public void onDialogConfirm(Object o, String s, String s1) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).build();
                // 不可用弹窗提示
                if (unUseDialog != null && isAdded()) {
                    OrderSubmitTracker.trackTireUnsupported(tireProductId, shopId, priviRa);
                    unUseDialog.show();
                }
                isUnsupported = true;
            } else {
                maintainTire = result;
                isUnsupported = false;
            }

            if (!isUnsupported) {
                if (maintainTire != null && maintainTire.getOrderDataItem() != null && serviceAdapter != null) {
                    FirmOrderDataItem firmOrderDataItem = maintainTire.getOrderDataItem();
                    List<NewOrderProduct> newOrderProducts = firmOrderDataItem.getProducts();
                    if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                        NewOrderProduct newOrderProduct = newOrderProducts.get(0);
                        if (newOrderProduct != null) {
                            int quantity = PreferenceUtil2.getInt(context, "purchase_restriction", -1);
                            String name = firmOrderDataItem.getPackageName();
                            TrieServiceDataList item = buildTrieService(3, name, newOrderProduct.getDisplayName(),
                                    newOrderProduct.getRemark(), newOrderProduct.getProductId(), "",
                                    newOrderProduct.getPrice(), newOrderProduct.getMarketingPrice(),
                                    newOrderProduct.getImageUrl(), newOrderProduct.getCount(), quantity, null, null);

                            if (serviceAdapter.hasExpandedTire()) {
                                serviceAdapter.replaceTire(quantity, name, item);
                            } else {
                                trieServiceList.add(item);
                                // The tire prices are stored only when the row is new. A replaced
                                // row keeps the earlier figures.
                                tirePrice = StringUtils.parseDouble(newOrderProduct.getPrice());
                                tireMarketPrice = StringUtils.parseDouble(newOrderProduct.getMarketingPrice());
                            }
                            updateTrieServiceVisibility();

                            if (goodsRecyclerView != null) {
                                serviceAdapter.clearData();
                                serviceAdapter.addData(trieServiceList);
                                serviceAdapter.notifyDataSetChanged();
                                goodsRecyclerView.setVisibility(View.VISIBLE);
                                TrackUtil.reportShowElementExtra("", null, null);

                                superParentLayout.setVisibility(trieServiceList != null && !trieServiceList.isEmpty()
                                        ? View.VISIBLE : View.GONE);
                                trackPlaceOrder("showPlaceOrderPage");

                                sendDelayedMessage(MSG_SHOW_GOODS, REFRESH_DELAY_MS);
                                refreshPriceDisplay(productPriceStr);
                            }
                        }
                    }
                }
            }
            loadingHelper.end();
            return;
        }

        loadingHelper.end();
    }

    /**
     * Arrival-time callback. Timeliness 0, 1 and 3 add a tag drawable. The label goes to the
     * address line for delivery and to the shop line for store orders, with the other line hidden.
     * An empty time resets timeliness to 2 and hides both lines. The arrival notice needs both a
     * title and content.
     */
    @Override
    public void onArriveTimeLoaded(OrderArriveTimeData result) {
        if (result != null && result.isSuccessful()) {
            timelinessType = result.getTimelinessType();

            arriveTime = StringUtils.safeString(result.getDateTime());
            // 重置可达时间的样式
            estimatedAddressText.setText("");
            estimatedTimeText.setText("");
            if (!StringUtils.isEmpty(arriveTime)) {
                Drawable drawable = null;
                if (timelinessType == 0) {
                    drawable = ResourcesCompat.getDrawable(getResources(),
                            cn.dortemex.kf.R.drawable.new_install_now_tag, null);
                } else if (timelinessType == 1) {
                    drawable = ResourcesCompat.getDrawable(getResources(),
                            cn.dortemex.kf.R.drawable.tomorrow_arrive_tag, null);
                } else if (timelinessType == 3) {
                    drawable = ResourcesCompat.getDrawable(getResources(),
                            cn.dortemex.kf.R.drawable.today_arrival_detail, null);
                }

                if (!isInstall) {
                    setArriveTimeLabel(estimatedAddressText, estimatedTimeText, arriveTime, drawable, timelinessType);
                } else {
                    setArriveTimeLabel(estimatedTimeText, estimatedAddressText, arriveTime, drawable, timelinessType);
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", arriveTime);
                trackEvent(jsonObject, "orderconfirm");
            } else {
                timelinessType = 2;
                estimatedTimeText.setVisibility(View.GONE);
                estimatedAddressText.setVisibility(View.GONE);
            }

            // 到货通知
            String noticeTitle = result.getNoticeTitle();
            String noticeContent = result.getNoticeContent();
            if (!StringUtils.isEmpty(noticeTitle) && !StringUtils.isEmpty(noticeContent)) {
                noticeTextView.setData((Activity) context, noticeTitle, noticeContent);
                noticeTextView.setVisibility(View.VISIBLE);
            } else {
                noticeTextView.setVisibility(View.GONE);
            }
        } else {
            noticeTextView.setVisibility(View.GONE);
            estimatedTimeText.setVisibility(View.GONE);
            estimatedAddressText.setVisibility(View.GONE);
        }

        loadingHelper.end();

        JSONObject logObject = new JSONObject();
        logObject.put("OrderType", orderType);
        logObject.put("shopID", Integer.valueOf(shopId));
        logObject.put("showContent", arriveTime);
        trackEvent(logObject, "orderconfirm_shopinstock");
    }

    /**
     * Shows the time in the first view and hides the second. A tag drawable gets 10dp padding.
     * Timeliness 2 (no tag) is indented 30dp instead.
     */
    public void setArriveTimeLabel(TextView textView, TextView textView1, String arriveTime, @Nullable Drawable drawable,
                                   int timelinessType) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(drawable != null ? DensityUtil.dp2px(context, 10.0F) : 0);
        textView.setPadding(timelinessType == 2 ? DensityUtil.dp2px(context, 30.0F) : 0, 0, 0, 0);
        textView.setText(arriveTime);
        textView.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.GONE);
    }

    /**
     * Holds the activity only weakly, so a message still queued does not keep a finished activity
     * in memory.
     */
    protected static class MessageHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public MessageHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    private void openWebUrl(String url) {
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    /**
     * Requires fragment arguments, and reads the raw previousClassName argument rather than the
     * suffixed field.
     */
    private void trackEvent(JSONObject params, String name) {
        TuHuLog.getInstance().logEvent(context, getFragmentArguments().getString("previousClassName"),
                "MaintenanceOrderFragment", name, params.toString());
    }

    /**
     * Returns without adding anything unless confirmUi exists and its isContextFinishing check
     * returns true for the host activity. isMore shows the ellipsis icon instead of a product
     * image.
     */
    private void addGoodsImage(String img, boolean isMore) {
        if (confirmUi == null || !confirmUi.isContextFinishing((Activity) context)) {
            return;
        }
        GoodsLayoutView goodsLayoutView = new GoodsLayoutView(context);

        if (isMore) {
            // 显示更多
            goodsLayoutView.setImageView(cn.DorteMex.android.R.drawable.shenglue);
        } else {
            goodsLayoutView.setLinearImageUrl(img);
        }
        goodsImageContainer.addView(goodsLayoutView);
    }

    /**
     * Opens the points explanation with the server description, under the same confirmUi check as
     * addGoodsImage.
     */
    private void showIntegralExplain() {
        if (confirmUi != null && integralDeduction != null && confirmUi.isContextFinishing((Activity) context)) {
            String description = StringUtils.safeString(integralDeduction.getDescription());
            confirmUi.getOrderIntegral(context, description);
        }
    }

    /**
     * Blanking argShopId keeps refreshBottomNotice from showing the shop-changed notice again.
     */
    public void clearShopNotice() {
        argShopId = "";
        noticeLayout.setVisibility(View.GONE);
    }

    /**
     * Prefixes the currency string and a space, then lets MoneyFormatter append the formatted
     * amount.
     */
    private String formatPrice(double price) {
        StringBuilder builder = new StringBuilder().append(getResources().getString(cn.dortemex.kf.R.string.RMB)).append(" ");
        return MoneyFormatter.format("", new Object[]{price}, builder);
    }

    /**
     * Submits the easy-maintenance order. The product load must have completed, otherwise a toast
     * is shown. It sends the easy packages, the checked care and door parts, vehicle, invoice, one
     * activity id, the coupon (only while the discount is in use), contact details and points.
     */
    private void submitEasyOrder() {
        if (easyProduct == null) {
            NotifyMsgHelper.showToast(context, "");
            return;
        }

        CreateOrderRequest orderRequest = buildCreateOrderRequest();
        orderRequest.easyMaintenancePackages = easyPackageList;
        boolean withCare = orderRequest.mHeadIsMain = hasMaintenanceCare;
        if (maintenanceCare != null && withCare) {
            orderRequest.maintenanceCare = maintenanceCare;
        }

        orderRequest.isMaintenanceEasy = isMaintenanceEasy;
        if (isDoorPickup) {
            if (maintenanceService != null) {
                orderRequest.orderMaintenanceService = maintenanceService;
                orderRequest.deliveryVehicleEntity = deliveryVehicle;
            }
        }

        orderRequest.car = priviRa;
        orderRequest.invoice = invoiceData;

        if (!StringUtils.isEmpty(maintenanceDiscountAcid)) {
            orderRequest.maintenanceDiscountAcid = maintenanceDiscountAcid;
        } else if (!StringUtils.isEmpty(maintenanceId)) {
            orderRequest.MaintenanceId = maintenanceId;
        } else if (!StringUtils.isEmpty(activityId)) {
            orderRequest.activityId = activityId;
        }
        // 优惠券
        if (useDiscount) {
            orderRequest.couponBean = selectedCoupon;
        }
        orderRequest.UseDiscount = useDiscount;

        orderRequest.user_name = userNameText.getText().toString();
        orderRequest.user_phone = userPhoneText.getText().toString();
        orderRequest.address = address;

        orderRequest.BookType = isInstall ? 1 : 2;
        orderRequest.UseIntegral = false;
        orderRequest.proofId = StringUtils.safeString(couponProofId);

        // This overwrites the false set above. Points are used when a quote exists and the switch
        // is on.
        orderRequest.UseIntegral = integralDeduction != null && integralSwitch.isOpen();

        orderRequest.ArrivalTime = !StringUtils.isEmpty(arriveTime) ? arriveTime : "";
        orderRequest.BookDatetime = StringUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

        presenter.createEasyMaintenanceOrder((BaseRxActivity) context, orderRequest);
    }

    /**
     * Common request builder. Store orders send the shop and any checked care, tire and door
     * parts. Delivery orders send the address and shopId "0". The discount id is sent only while
     * it is in use. For example, id "A1" with useDiscount false sends "" and UseDiscount false,
     * and with useDiscount true sends "A1" and true.
     */
    public CreateOrderRequest buildCreateOrderRequest() {
        CreateOrderRequest request = new CreateOrderRequest();
        String discountAcid = "";
        if (isInstall) {
            if (shop != null) {
                request.shopId = shopId > 0 ? new StringBuilder().append(shopId).append("").toString() : "";
                request.province = shop.getProvince();
                request.city = shop.getCity();
            }
            boolean withCare = request.mHeadIsMain = hasMaintenanceCare;
            if (maintenanceCare != null && withCare) {
                request.maintenanceCare = maintenanceCare;
            }
            if (isInstall) {
                if (maintainTire != null && hasMaintainTire) {
                    request.maintainOptionalsTire = maintainTire;
                }
            }
            if (isDoorPickup) {
                if (maintenanceService != null) {
                    request.orderMaintenanceService = maintenanceService;
                }
            }
        } else {
            if (address != null) {
                request.province = address.getProvince();
                request.city = address.getCity();
                request.district = address.getDistrict();
                request.cityId = StringUtils.parseInt(address.getCityID());
            }
            request.shopId = "0";
        }
        request.confirmOrderDataItems = firmOrderItems;
        request.activityId = activityId;
        request.MaintenanceId = maintenanceId;
        if (useDiscount || StringUtils.isEmpty(maintenanceDiscountAcid)) {
            discountAcid = maintenanceDiscountAcid;
        }
        request.maintenanceDiscountAcid = discountAcid;
        request.packageOrderTypes = packageOrderTypes;
        if (!StringUtils.isEmpty(discountAcid) && useDiscount) {
            request.UseDiscount = true;
        } else {
            request.UseDiscount = false;
        }
        request.car = priviRa;
        request.pageIndex = 1;
        request.userId = userId;
        request.payMethod = payMethod;
        request.isInstall = isInstall;
        request.orderType = orderType;
        return request;
    }

    /**
     * Maps the install limit to the store list's type and showType. A limit of 1 gives type 0 and
     * anything else type 1. A missing limit is treated as 2 with type 0, and 2 becomes showType 0.
     * For example, "1" opens with type 0 and showType 1. Delivery orders open the store list under
     * REQUEST_ADDRESS, store orders open it under REQUEST_STORE_LIST, and the address row of a
     * store order opens the address picker with code 1.
     */
    public void chooseDelivery(boolean isStore) {
        if (confirmData == null) {
            return;
        }
        int installLimit;
        int type;
        if (!StringUtils.isEmpty(confirmData.getInstallLimit())) {
            installLimit = StringUtils.parseInt(confirmData.getInstallLimit());
            if (installLimit != 1) {
                type = 1;
            } else {
                type = 0;
            }
        } else {
            installLimit = 2;
            type = 0;
        }
        if (installLimit == 2) {
            installLimit = 0;
        }
        if (!isInstall) {
            openAddressOrStore(1, installLimit, REQUEST_ADDRESS, "");
        } else if (isStore) {
            openAddressOrStore(type, installLimit, REQUEST_STORE_LIST, "");
        } else {
            openAddressOrStore(type, 0, 1, "");
        }
    }

    /**
     * deductionAmount itself must be non-null. Mode 2 always hides points, mode 0 shows them only
     * when valid, and other modes always show them. end() closes the timing from
     * requestTotalPrice.
     */
    @Override
    public void onDeductionLoaded(DeductionAmount deductionAmount) {
        DeductionAmountData deductionAmountData = deductionAmount.getDeductionAmountData();
        integralDeduction = deductionAmountData;
        if (deductionAmountData != null) {
            int mode = integralAbMode;
            if (mode != 2 && (mode != 0 || deductionAmountData == null || deductionAmountData.isIntegralValidity())) {
                updateIntegralUi();
            } else {
                updateIntegralView(null, false);
            }
        } else {
            updateIntegralView(null, false);
        }

        loadingHelper.end();
    }

    @Override
    public void showErrorMessage(String message) {
        if (context != null && !StringUtils.isEmpty(message)) {
            NotifyMsgHelper.showMessage(context, message);
        }
    }

    protected void setLoadTimeObserver(OrderInfoConfirmListener loadTimeObserver) {
        this.loadTimeObserver = loadTimeObserver;
    }

    /**
     * 附加服务列表
     */
    public void refreshTrieServices() {
        superParentLayout.setVisibility(View.GONE);
        goodsRecyclerView.setVisibility(View.GONE);
        if (trieServiceList != null) {
            trieServiceList.clear();
        }

        if (!isInstall) {
            return;
        }

        isDoorPickup = false;
        // 上门保养服务
        if (maintenanceService != null) {
            String name = maintenanceService.getPackageName();
            List<NewInstallService> services = maintenanceService.getInstallServices();
            if (services != null && !services.isEmpty()) {
                int serviceSize = services.size();
                double price = 0.0;
                double marketingPrice = 0.0;
                int count = 0;

                for (int i = 0; i < serviceSize; i++) {
                    NewInstallService service = services.get(i);
                    if (service != null) {
                        count = service.getCount() + count;
                        price += StringUtils.parseDouble(service.getPrice()) * service.getCount();
                        marketingPrice += StringUtils.parseDouble(service.getMarketingPrice()) * service.getCount();
                    }
                }
                trieServiceList.add(buildTrieService(4, name, name, "", "", "", "" + price, "" + marketingPrice, "",
                        count, 0, null, services));

                TrackUtil.reportShowElementExtra("placeOrder_maintenance_door2doorPickup", null, null);
            }
        }

        // 保养无忧服务
        if (maintenanceCare != null) {
            List<NewInstallService> services = maintenanceCare.getInstallServices();
            if (services != null && !services.isEmpty()) {
                NewInstallService service = services.get(0);
                String serviceID = !StringUtils.isEmpty(service.getServiceId()) ? service.getServiceId()
                        : StringUtils.safeString(service.getProductId());
                trieServiceList.add(buildTrieService(1, maintenanceCare.getPackageName(), service.getDescription(), "",
                        serviceID, "", service.getPrice(), service.getMarketingPrice(), service.getImageUrl(),
                        service.getCount(), 0, null, null));

                maintenanceCarePrice = StringUtils.parseDouble(service.getPrice());
                maintenanceCareMarketingPrice = StringUtils.parseDouble(service.getMarketingPrice());
            }
        } else {
            hasMaintenanceCare = false;
            maintenanceCarePrice = 0.0;
            maintenanceCareMarketingPrice = 0.0;
        }
        updateTrieServiceVisibility();

        if (goodsRecyclerView != null) {
            serviceAdapter.clearData();
            serviceAdapter.addData(trieServiceList);
            serviceAdapter.notifyDataSetChanged();
            goodsRecyclerView.setVisibility(View.VISIBLE);
            superParentLayout.setVisibility(trieServiceList != null && !trieServiceList.isEmpty()
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Easy flow's counterpart of the discount request: it re-requests the easy products with the
     * current location, vehicle and payment method.
     */
    private void requestEasyOrder() {
        if (!isMaintenanceEasy) {
            return;
        }

        createOrderRequest = new CreateOrderRequest();
        createOrderRequest.easyMaintenancePackages = easyPackageList;
        if (isInstall) {
            if (shop != null) {
                createOrderRequest.shopId = shopId > 0
                        ? new StringBuilder().append(shopId).append("").toString() : "";
                createOrderRequest.province = shop.getProvince();
                createOrderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                createOrderRequest.province = address.getProvince();
                createOrderRequest.city = address.getCity();
                createOrderRequest.district = address.getDistrict();
                createOrderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }

            createOrderRequest.shopId = "0";
        }

        createOrderRequest.car = priviRa;
        createOrderRequest.pageIndex = 1;
        createOrderRequest.payMethod = payMethod;
        loadingHelper.start();
        presenter.requestEasyProduct((BaseRxActivity) context, createOrderRequest);
    }

    /**
     * Easy flow's counterpart of requestCreateOrder: it re-requests the easy products with the
     * location and activity ids. The answer arrives in onEasyProductLoaded.
     */
    private void requestEasyPrice() {
        createOrderRequest = new CreateOrderRequest();
        createOrderRequest.easyMaintenancePackages = easyPackageList;
        if (isInstall) {
            if (shop != null) {
                createOrderRequest.shopId = shopId > 0
                        ? new StringBuilder().append(shopId).append("").toString() : "";
                createOrderRequest.province = shop.getProvince();
                createOrderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                createOrderRequest.province = address.getProvince();
                createOrderRequest.city = address.getCity();
                createOrderRequest.district = address.getDistrict();
                createOrderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }

            createOrderRequest.shopId = "0";
        }

        createOrderRequest.car = priviRa;
        createOrderRequest.activityId = activityId;
        createOrderRequest.MaintenanceId = maintenanceId;
        createOrderRequest.maintenanceDiscountAcid = maintenanceDiscountAcid;

        loadingHelper.start();
        presenter.requestEasyProduct((BaseRxActivity) context, createOrderRequest);
    }

    /**
     * Applies an address result. isPickupChanged true switches to delivery: it clears tire and
     * points, forces payment 4 and re-requests products. false only marks the order as a store
     * order and refreshes the panels, without a new request.
     */
    private void handleAddressChange(Intent data, boolean isPickupChanged) {
        setAddress((Address) data.getSerializableExtra("address"));
        deliveryVehicle = null;

        if (isPickupChanged) {
            isInstall = false;
            isCreateOrderReady = true;
            maintainTire = null;
            hasMaintainTire = false;

            payMethod = 4;
            refreshPayOptions(4);
            refreshBottomNotice();

            // 重置积分
            updateIntegralView(null, false);
            requestCreateOrder();
        } else {
            isInstall = true;
        }
        refreshDeliveryViews();
    }

    /**
     * Sets the initial payment method from the confirm data, and the points display mode from the
     * host. The payment list starts disabled.
     */
    private void initPaymentState() {
        if (confirmData != null && !StringUtils.isEmpty(confirmData.getPayType())) {
            String payType = confirmData.getPayType();
            if (payType.equals("")) {
                payMethod = 4;
            } else if (payType.equals("")) {
                payMethod = 5;
            }
        }

        if (confirmUi != null) {
            integralAbMode = confirmUi.getIntegerABConfirm();
        }
        integralSwitch.setOnClickListener(view -> onIntegralSwitchClick(view));
        isPayListEnabled = false;
    }

    /**
     * The points switch toggles only with payMethod 4, a valid quote and a mode other than 2. The
     * choice is stored so later quotes keep it.
     */
    @SensorsDataInstrumented
    private void onIntegralSwitchClick(View view) {
        if (payMethod == 4) {
            if (integralDeduction != null && integralDeduction.isIntegralValidity() && integralAbMode != 2) {
                boolean isChecked = !integralSwitch.isOpen();
                integralSwitchState = isChecked ? 0 : 1;
                integralSwitch.setState(isChecked);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 延迟处理
     */
    public void sendDelayedMessage(int what, int millis) {
        Message msg = getUiHandler().obtainMessage(what);
        uiHandler.sendEmptyMessageDelayed(msg.what, millis);
    }

    private MessageHandler getUiHandler() {
        if (uiHandler == null && context != null) {
            initUiHandler(context);
        }
        return uiHandler;
    }

    /**
     * 更新积分抵扣的信息
     */
    private void updateIntegralView(DeductionAmountData deductionAmount, boolean isDefault) {
        this.integralDeduction = deductionAmount;
        integralSwitch.setState(isDefault);

        integralLayout.setVisibility(View.GONE);
        integralDiscountLayout.setVisibility(View.GONE);
    }

    /**
     * The type becomes isSpread: 1 for the care row, 3 for the tire row and 4 for the door row.
     * The other branches of this class match on these values.
     */
    public TrieServiceDataList buildTrieService(int type, String name, String title, String mark, String productId,
                                                String vid, String price, String mPrice, String imgUrl, int count,
                                                int pcount, HeadTirePressureService service,
                                                List<NewInstallService> toList) {
        TrieServiceDataList item = new TrieServiceDataList();
        item.setOptionalFieldName(title);
        item.setRemark(mark);
        item.setOrderType(name);
        item.setIsSpread(type);
        item.setProductID(productId);
        item.setVariantID(vid);
        item.setPrice(price);
        item.setCount("" + count);
        item.setService(service);
        item.setImgUrl(imgUrl);
        item.setInstallServices(toList);
        item.setPurchaseRestriction(pcount);
        item.setMarketingPrice(mPrice);
        return item;
    }

    /**
     * Snapshot of the values displayed right now. It is rebuilt after each load and before
     * forwarding to other pages.
     */
    public Order buildOrderInfo() {
        Order order = new Order();
        order.setAzf("" + originalServicePrice);
        order.setConsignee(userNameText.getText().toString().trim());
        order.setTel(userPhoneText.getText().toString().trim());
        order.setPayType(payTypeText.getText().toString().trim());
        order.setShopName(shopNameText.getText().toString().trim());
        order.setPriceTotal(productPriceStr);
        order.setGoodsInfo(goodsInfoList);
        return order;
    }

    /**
     * Adjusts isSpread of the matching rows by list size. With up to two rows they are set to 1.
     * With three or more, checked rows get 1 and unchecked rows 0. An empty list hides the add-on
     * area.
     */
    private void updateTrieServiceVisibility() {
        if (trieServiceList == null || trieServiceList.isEmpty()) {
            goodsRecyclerView.setVisibility(View.GONE);
            superParentLayout.setVisibility(View.GONE);
            return;
        }

        int size = trieServiceList.size();
        if (size == 1) {
            for (int i = 0; i < size; i++) {
                if (trieServiceList.get(i).getOrderType().contains("")) {
                    trieServiceList.get(i).setIsSpread(1);
                }
            }
        }
        if (size <= 2) {
            for (int i = 0; i < size; i++) {
                if (trieServiceList.get(i).getOrderType().contains("")) {
                    trieServiceList.get(i).setIsSpread(1);
                }
            }
        }
        if (size >= 3) {
            for (int i = 0; i < size; i++) {
                if (trieServiceList.get(i).getOrderType().contains("")) {
                    if (!trieServiceList.get(i).isCheck()) {
                        trieServiceList.get(i).setIsSpread(0);
                    } else {
                        trieServiceList.get(i).setIsSpread(1);
                    }
                }
            }
        }
    }

    private void openFreightExplain() {
        Intent intent = new Intent(context, HTMLActivity.class);
        intent.putExtra("url", "http://wx.autoshop.example/FreightExplain/BuyProcess");
        intent.putExtra("title", "");
        intent.putExtra("type", "FromAddress");
        startActivity(intent);
    }

    /**
     * 切换地址或门店
     */
    private void openAddressOrStore(int type, int showType, int requestCode, String from) {
        if (firmOrderItems == null || firmOrderItems.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String userName;
        String userPhone;
        if (address != null) {
            userName = StringUtils.safeString(address.getConsignees());
            userPhone = StringUtils.safeString(address.getCellphone());
        } else {
            userName = "";
            userPhone = "";
        }

        trackOrderClick(from, "orderconfirm_click");
        if (requestCode == 1) {
            if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(userPhone)) {
                intent.setClass(context, CheckAddressActivity.class);
                bundle.putString("AddressID", StringUtils.safeString(address.getAddressID()));
                bundle.putBoolean("isChange", false);
            } else {
                intent.setClass(context, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            }
            bundle.putString("addressType", isInstall ? "less" : "");
        } else if (requestCode == REQUEST_ADDRESS || requestCode == REQUEST_STORE_LIST) {
            intent.setClass(context, OrderStoreListLuBanActivity.class);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());

            StringBuilder sb = new StringBuilder();
            if (firmOrderItems != null && !firmOrderItems.isEmpty()) {
                int size = firmOrderItems.size();
                for (int i = 0; i < size; i++) {
                    sb = appendServiceIds(sb, firmOrderItems.get(i).getInstallServices());
                }
            }

            // 轮胎附加服务
            if (isInstall && maintainTire != null && hasMaintainTire) {
                FirmOrderDataItem item = maintainTire.getOrderDataItem();
                if (item != null) {
                    sb = appendServiceIds(sb, item.getInstallServices());
                }
            }
            bundle.putString("pids", sb.toString());
            bundle = buildOrderConfirmBundle(bundle, showType, type);
            bundle.putString("addressType", "more");
            bundle.putString("AddressID", address != null ? StringUtils.safeString(address.getAddressID()) : "");
        }

        intent.putExtras(bundle);
        ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }
}
