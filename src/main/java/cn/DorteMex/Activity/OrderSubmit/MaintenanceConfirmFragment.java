/*
 * Drives the maintenance order confirmation screen. It reads the launch arguments, binds the
 * views, asks the presenter for product, coupon, points-deduction, arrival-time and delivery-fee
 * data, and renders each reply through the OrderConfirmContract callbacks. Most state lives in
 * fields that every method shares, and isInstall decides whether a request carries shop or address
 * data. calculateFeeDetails recomputes prices into confirmContainers and the payable total.
 * Follow-up screens (address, store, coupon, invoice, pickup, product swap) return through
 * onActivityResult. Deferred refreshes run as numbered WeakHandler messages. onAttach creates the
 * handler, onCreate reads the arguments, and onCreateView inflates and binds the views once.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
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
import dao.AddressUpdateApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.Adapter.IconFontUtil;
import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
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
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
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
import cn.DorteMex.Activity.OrderSubmit.widget.OrderPricePopupWindow;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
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
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ConfirmCallback;
import callback.LoadTimeObserver;
import callback.LocationListener;

import config.AppConfigHolder;
import contract.OrderConfirmContract;
import io.reactivex.annotations.NonNull;

import listener.ConfirmListener;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import text.AddressFormatter;
import cn.DorteMex.util.TuHuLog;

/**
 * Confirmation fragment that implements the presenter's view contract and the click, option,
 * pickup and location callbacks, so one instance receives both server results and user actions.
 * Its fields describe the order being built, and every request builder reads them at call time.
 */
@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements OrderConfirmContract.View2, ConfirmListener, View.OnClickListener, OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener {
    /**
     * Page tag used as the event page in reportTrack; bindOrderConfirmUI passes the same text
     * literally to the host.
     */
    private static final String TAG = "MaintenanceOrderFragment";

    private final static int REQUEST_CODE_SELECT_VEHICLE = 100;

    /**
     * Of these, the shown code compares only PAY_TYPE_FOUR, in the payment-dialog callback, where
     * it decides whether the points row is shown.
     */
    private static final int PAY_TYPE_ONE = 1, PAY_TYPE_TWO = 2, PAY_TYPE_THREE = 3, PAY_TYPE_FOUR = 4, PAY_TYPE_FIVE = 5, PAY_TYPE_SIX = 6;
    /**
     * Store-list request code. onActivityResult hands code 110 to handleActivityResult, which
     * tells result code 110 apart from RESULT_OK.
     */
    private static final int STORE_REQUEST_CODE = 110;
    /**
     * Results on 111 go to handleCouponListResult. openAddressEditor and the delivery-mode branch
     * of showReceiverInfo also start activities with 111.
     */
    private static final int REQUEST_CODE_COUPON = 111;
    /**
     * openCouponList starts with the literal 112, and onActivityResult sends 112 to
     * handleCouponResult; the invoice screen is started with 113.
     */
    private static final int REQUEST_CODE_INVOICE = 112;
    private static final int REQUEST_CODE_INTEGRAL = 113;
    private static final int REQUEST_CODE_PAY = 116;
    private static final int REQUEST_CODE_SHOP = 117;
    private static final int REQUEST_CODE_TIME = 118;
    private final static int REQUEST_CODE_LOGIN = 200;

    /**
     * Parsed from the shop's id string. When it is not positive, request builders send an empty
     * shopId instead of the number.
     */
    private int shopId;//店铺id
    /**
     * Set from the "isLuntaibaoyangorder" argument. refreshPayTypes and the shop-notice checks
     * branch on it, separately from isInstall.
     */
    private boolean install;
    /**
     * Once true it is never reset here; updateConfigViews sets it from the configuration value 1
     * only while it is still false.
     */
    private boolean tireMaintenanceOrder;
    /**
     * Status copied from the chosen shop; validateOrderForm refuses install orders while it equals
     * 3.
     */
    private int shopStatus;//店铺状态
    /**
     * Second in the activity-id priority used across requests: discountAcid wins, then this, then
     * activityId.
     */
    private String maintenanceId;
    /**
     * Sent as ArrivalTime on order creation, or as an empty string when unset.
     */
    private String                  addressName;
    /** 商品 */
    private List<GoodsInfo> goodsList;
  private String carId;
  private String shopType;
    /**
     * Read from the "maintenanceDiscountAcid" argument. When non-empty it takes priority over the
     * other activity ids, marks requests as discount orders, and makes a coupon result trigger a
     * reload through message 4.
     */
    private String discountAcid;
    /**
     * Starts as the shop distance text from bindConfirmData and is replaced by the arrival text in
     * onArriveTimeLoaded; reportOrderDetails parses it as a number for tracking.
     */
    private String arrivalText;

    /**
     * onDeductionLoaded drops the deduction data when this is 2, or when it is 0 and the server
     * marks points as invalid; with the default 1, non-null data is always drawn.
     */
    private int deductionMode = 1;
    /**
     * 主活动id
     */
    private String activityId;

    private double arriveDistance;
    /**
     * While true, request builders attach maintenanceCare; refreshOptionalServices clears it when
     * there is no care package.
     */
    private boolean                 headIsMain;
    /**
     * Built by onDeliveryFeeLoaded from Content, Price and ContainInstall. While it is empty the
     * info icon is hidden and showShippingDescription shows nothing.
     */
    private String deliveryFeeText = "";
    //订单价格
    private double orderPrice;

    //配送费用
    private double deliveryFee;
    private double discountAmount;
    /**
     * bindConfirmData stores the shop id text here, and reportOrderDetails sends it as a tracking
     * field.
     */
    private String activityName;
    //原始赠品价格
    private double giftPrice;
    /**
     * Snapshot from buildOrder, rebuilt before it goes into a bundle so it reflects the current
     * address, shop and pay method.
     */
    private Order order;
    /**
     * 车辆信息
     */
    private PriviRaDetailModel priviRaDetail;//车型
    /**
     * Set from the optional tire's price, or in onPriceChanged from cashSubtraction times
     * usedInstallSingle.
     */
    private double installPrice = 0.0;
    /**
     * Set from the care item's marketing price in refreshOptionalServices and reset to 0 when
     * there is no care package.
     */
    private double marketingPrice = 0.0;
    /**
     * 费用明细相关
     */
    private double couponPrice = 0.0;
    private double packagePrice = 0.0;
    /**
     * bindConfirmData replaces a null value with an empty instance, so code running after
     * initArguments reads shop and address from it without checking the container for null.
     */
    private ConfirmProductData confirmProductData;
    /**
     * Created on attach. It carries the numbered refresh messages that handleUiMessage dispatches
     * and is cleared in onDestroy.
     */
    private WeakHandler weakHandler;
    /**
     * Loaded from the host's getIntegerABConfirm. The value 2 hides the points row and makes
     * switch clicks skip the minimum-points check.
     */
    private int abConfirmMode = 1;
    /**
     * Mapped to LabelType in submitMaintenanceOrder: 2 sends none, 3 sends 4, 0 sends 1, and any
     * other value sends 2.
     */
    private int labelMode = 2;
    /**
     * calculateFeeDetails and the switch click apply points only while this equals 4.
     */
    private int integralMode = 4;
    private OrderInfoInvoiceData invoiceData;
    /**
     * -1 follows the server's isDefaultUse, 0 turns discount use on, and any other value turns it
     * off (see refreshIntegralView).
     */
    private int integralDefaultMode = -1;
    /**
     * Pay options shown by showPaymentDialog. refreshPayTypes clears and refills it, and the
     * dialog only opens with at least two entries.
     */
    private List<SmallOrderPayData> payDataList;
    /**
     * 商品列表
     */
    private List<FirmOrderDataItem> firmOrderDataItems;
    private boolean autoSelectAddress = true;
    /**
     * Starts true and is cleared by the first applyCoupon call.
     */
    private boolean allowNoDiscount = true;
    private NewMaintenanceCare maintenanceCare;

    private DeductionAmountData deductionAmountData;

    /**
     * Toggled with the care option in onPriceChanged. openDeliveryVehicle adds the care services
     * to the pickup ids only while it is set.
     */
    private boolean careSelected;

    /**
     * Timeliness type from the arrival data, forced to 2 when no arrival text comes back.
     */
    private int payMethodOne = 2;
    /**
     * 4 is online payment and 5 pay at store, following the mapping in bindListeners. Deduction is
     * requested only for 4. The coupon screen receives 1 for 4 and 2 otherwise, and
     * refreshPayTypes rewrites the value.
     */
    private int payMethod = 4;//支付方式
    /**
     * applyCoupon sets it from the chosen coupon. calculateFeeDetails later resets it to
     * couponPriceDefault and adds the activity discount.
     */
    private double couponAmount = 0.0;
    /**
     * 折扣金额
     */
    private double couponDiscount;
    /**
     * Pickup choice returned by the vehicle screen. While it is null, toggling a pickup option
     * opens that screen instead of changing the option.
     */
    private DeliveryVehicleEntity deliveryVehicle;

    /**
     * Street suggestion from the region lookup; saveAddressToServer writes its town and region id
     * into the address.
     */
    private RegionByAddressData regionData;
  private boolean isCouponChecked;// 优惠券是否勾选
    /**
     * Door-to-door package, shown as option card type 4 and included in requests only while
     * hasDoor2Door is set.
     */
    private OrderMaintenanceService maintenanceService;
    private ArrayList<String> serviceIds;
    /**
     * Optional tire offer. Price sums and id lists include it only when isInstall and
     * hasTireOptional are both true; submitMaintenanceOrder attaches it as is.
     */
    private MaintainOptionalsTire optionalTire;
    private List<OrderType> orderTypes;
    private List<PackageOrderType> packageOrderTypes;
    private boolean isStoreSelected;
    /**
     * 是否安装
     */
    private boolean isInstall;
    private boolean showCoupon;
    /**
     * Set by the pickup toggle. While it is set together with the install flag, refreshPayTypes
     * offers method 4 only.
     */
    private boolean door2DoorChecked;
    private OptionalServiceAdapter optionalAdapter;
    /**
     * Option cards fed to optionalAdapter. refreshOptionalServices rebuilds it, and
     * onOptionalTireLoaded may append the tire card.
     */
    private List<TrieServiceDataList> serviceDataList;
    //是否使用优惠券
    private boolean useDiscount;
    //积分抵扣
    private double integralPrice;
    //服务费
    private double serviceCharge;
    /**
     * 是否选择了轮胎
     */
    private boolean hasTireOptional;
    /**
     * Lets applyIntentData enable the submit button even when the chosen shop is suspended.
     */
    private boolean allowSuspendSubmit;
    private boolean isSuspend;
    /**
     * Price string from the server, replaced by originalProductPrice whenever that parses to more
     * than zero.
     */
    private String productPrice;
    /**
     * 上门
     */
    private boolean hasDoor2Door;

    private boolean hasMaintenanceCare;
    //优惠后的价格
    private String discountedPrice;
    //原始商品价格
    private String originalProductPrice;
    //原始服务价格
    private double originalServicePrice;
    private double distance;
    private String remark;
    private CouponBean coupon;
    //默认选中优惠券
    private boolean couponDefaultSelected;
    private List<CouponBean> couponBeans;
    private List<GoodsInfo> goodsInfoList;
    private LinearLayoutManager layoutManager;
    private MaintenanceGoodsItemAdapter goodsAdapter;
    /**
     * Rows of the price-detail popup, rebuilt by every calculateFeeDetails call;
     * showPriceDetailPopup does nothing while it is empty.
     */
    private List<ConfirmContainer> confirmContainers;

    /**
     * Default coupon value. It seeds the coupon row and the discount that calculateFeeDetails
     * subtracts.
     */
    private double couponPriceDefault = 0.0;
    private OrderPricePopupWindow pricePopup;
    /**
     * Inflated once and reused when the fragment's view is recreated.
     */
    private View contentView;
    private Unbinder unbinder;
    //是否选中加价购
    private boolean addOnSelected;
    //当前可使用优惠券
    private int availableCount;
    private MaintenanceEasyProduct easyProduct;
    /**
     * From the "isMaintenanceEasy" argument. Package mode changes which load, submit and coupon
     * paths run.
     */
    private boolean easyPackageSelected;
    //优惠券总数
    private int totalItemCount;
    private List<EasyMaintPackage> easyMaintPackages;
    //订单请求参数
    private CreateOrderRequest orderRequest;
    /**
     * createOrder does nothing while this is false; applyIntentData sets it back to true.
     */
    private boolean canSubmit = true;
    /**
     * Host activity cast in bindOrderConfirmUI; null checks guard each use.
     */
    private OrderConfirmUI orderConfirmUI;
    private MaintainOptionalsTire maintainOptionalsTire;
    private View rootView;
    /**
     * The one dialog this fragment shows at a time; dismissDialog closes it before another is
     * created.
     */
    private Dialog dialog;

    //赠品金额
    private double giftAmount;
    //安装费用
    private double installAmount;
    /**
     * Freight total: deliveryFee plus the optional tire's delivery fee, as computed in
     * calculateFeeDetails.
     */
    private double bookingPrice;
    //加价购金额
    private double addOnAmount;
    //加价购安装费
    private double addOnInstallAmount;
    private double couponDefaultPrice;
    /**
     * Proof id of the chosen coupon, sent as proofId. handleCouponResult overwrites it with the
     * returned extra.
     */
    private String couponId;
    /**
     * Product id of the tire last requested through submitOrder(String, int), used in the
     * tire-not-supported tracking event.
     */
    private String addressText;
    /**
     * Shop id from the arguments. updateConfigViews shows the shop notice when the current shop
     * differs from it.
     */
    private String deliveryNote;

    /**************** 提交订单参数******************/

    private String contactName;
    /**
     * Shop tip from the confirm data, shown by updateConfigViews.
     */
    private String noticeMessage;
    private boolean optionalFlag;
    private String orderType;
    private boolean hasNotified;
    /**
     * validateOrderForm refuses install orders while this is true.
     */
    private boolean isDataLoaded;
    /**
     * From the "isContainOnly" argument. The booking hint is shown only while this is set and the
     * configuration has hint text.
     */
    private boolean bookHintEnabled;
    private boolean hasProduct;
    private Shop shop;
    /**
     * 地址
     */
    private Address address;
    /**
     * Observer that startLoadTimer notifies with each tick.
     */
    private LoadTimeObserver paymentHelper;
    /**
     * Loading indicator shown before each request and dismissed by the result callbacks;
     * startLoadTimer creates it.
     */
    private LoadingHelper loadingDialog;

    /**
     * Submit button; setSubmitButtonState toggles it and swaps its background.
     */
    @BindView(R.id.order_confirm_bottom_order_buy)
    public TextView bt_ok;
    @BindView(2131366625)
    public Button bt_order_confirm_merge_address_region_confirm;
    @BindView(2131366631)
    public Button bt_order_confirm_merge_address_region_updater;
    @BindView(R.id.tireBookHint_layout)
    public LinearLayout layout_BookHint_warp;
    @BindView(2131366626)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(2131366642)
    public LinearLayout ll_order_confirm_merge_estimated_time_parent;
    @BindView(2131366709)
    public LinearLayout ll_order_confirm_merge_user_area_integral_parent;
    @BindView(2131366713)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;
    @BindView(2131366509)
    public NoticeLayoutTextView noticeLayoutTextView;
    /**
     * Horizontal option-card list, set up once in initOptionalRecyclerView.
     */
    @BindView(R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;
    @BindView(2131366577)
    public RelativeLayout order_confirm_bottom_coupon_prices_wrap;
    @BindView(R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;
    @BindView(R.id.order_confirm_bottom_detail_parent)
    public RelativeLayout order_confirm_bottom_detail_parent;
    @BindView(2131366581)
    public IconFontTextView order_confirm_bottom_icon_parent;
    @BindView(R.id.order_confirm_bottom_order_description)
    public TextView order_confirm_bottom_order_description;
    @BindView(R.id.order_confirm_bottom_price_parent)
    public LinearLayout order_confirm_bottom_price_parent;
    @BindView(2131366590)
    public TextView order_confirm_bottom_total_coupon_price;
    @BindView(R.id.order_confirm_bottom_total_title)
    public TextView order_confirm_bottom_total_title;
    /**
     * Points switch. Its checked state decides UseIntegral on submit and whether
     * calculateFeeDetails subtracts the deduction.
     */
    @BindView(2131366612)
    public SwitchCompat order_confirm_integral_checkbox;
    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout order_confirm_match_parent;
    @BindView(2131366619)
    public IconFontTextView order_confirm_merge_address_name_password_edit;
    @BindView(2131366621)
    public RelativeLayout order_confirm_merge_address_parent;
    @BindView(2131366637)
    public LinearLayout order_confirm_merge_delivery_add_address_parent;
    @BindView(2131366640)
    public ImageView order_confirm_merge_estimated_icon;
    @BindView(R.id.order_confirm_merge_product_optional_affiliate_parent)
    public LinearLayout order_confirm_merge_product_optional_affiliate_parent;
    @BindView(R.id.order_confirm_merge_product_optional_parent)
    public LinearLayout order_confirm_merge_product_optional_parent;
    @BindView(R.id.order_confirm_merge_product_spread_content)
    public TextView order_confirm_merge_product_spread_content;
    @BindView(R.id.order_confirm_merge_product_spread_icon)
    public IconFontTextView order_confirm_merge_product_spread_icon;
    @BindView(R.id.order_confirm_merge_product_spread_wrap)
    public RelativeLayout order_confirm_merge_product_spread_wrap;
    @BindView(2131366689)
    public RelativeLayout order_confirm_merge_user_activity_coupon_parent;
    @BindView(2131366690)
    public TextView order_confirm_merge_user_activity_coupon_prices;
    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public IconFontTextView order_confirm_merge_user_area_coupon_icon;
    @BindView(2131366706)
    public IconFontTextView order_confirm_merge_user_area_integral_content_icon;
    @BindView(2131366717)
    public IconFontTextView order_confirm_merge_user_area_pay_icon;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_icon)
    public TextView order_confirm_merge_user_deliveryFee_icon;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout order_confirm_merge_user_deliveryFee_parent;
    @BindView(2131366735)
    public TextView order_confirm_merge_user_deliveryFee_prices;
    /**
     * Anchor view for the price-detail popup.
     */
    @BindView(R.id.order_confirm_popup)
    public View order_confirm_popup;
    @BindView(R.id.order_power_insurance)
    public FrameLayout order_power_insurance;
    /**
     * Order item list, driven by goodsAdapter in refreshProductList.
     */
    @BindView(R.id.order_confirm_merge_product_recyclerView)
    public RecyclerView product_recyclerView;
    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice;
    @BindView(R.id.tireBookHint_Relative)
    public RelativeLayout tireBookHint_Relative;
    @BindView(R.id.tireBookHint_text)
    public TextView tireBookHint_text;
    @BindView(R.id.notice_message)
    public TextView tv_notice_message;
    /**
     * 收货人姓名+电话
     */
    @BindView(2131366620)
    public TextView tv_order_confirm_merge_address_name_phone;
    @BindView(2131366622)
    public TextView tv_order_confirm_merge_address_region_address;
    @BindView(2131366636)
    public TextView tv_order_confirm_merge_delivery_add_address;
    /**
     * 收货地址
     */
    @BindView(2131366639)
    public TextView tv_order_confirm_merge_delivery_address;
    @BindView(2131366641)
    public TextView tv_order_confirm_merge_estimated_time;
    /**
     * 门店详情
     */
    @BindView(2131366685)
    public TextView tv_order_confirm_merge_shop_detailed;
    /**
     * 门店距离
     */
    @BindView(2131366686)
    public TextView tv_order_confirm_merge_shop_distance;
    @BindView(2131366700)
    public TextView tv_order_confirm_merge_user_area_coupon_name;
    @BindView(2131366703)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;
    @BindView(2131366705)
    public TextView tv_order_confirm_merge_user_area_integral_content;
    @BindView(2131366708)
    public TextView tv_order_confirm_merge_user_area_integral_name;
    /**
     * 发票信息选择区域
     */
    @BindView(2131366712)
    public TextView tv_order_confirm_merge_user_area_invoice_name;
    @BindView(2131366718)
    public TextView tv_order_confirm_merge_user_area_pay_installment;
    @BindView(2131366719)
    public TextView tv_order_confirm_merge_user_area_pay_name;
    @BindView(R.id.order_power_description)
    public TextView tv_order_power_description;
    @BindView(R.id.order_power_title)
    public TextView tv_order_power_title;
    @BindView(R.id.order_confirm_bottom_total_marketingPrice)
    public TextView tv_productTotalMarketingPrice;
    @BindView(2131366594)
    public PriceTextView tv_productTotalPrice;

    /**
     * The label event is reported under this fragment's TAG, with the caller's class name taken
     * from the "previousClassName" argument, so the fragment must have been created with
     * arguments. The payload is the object's JSON text.
     */
    private void reportTrack(JSONObject jsonObject, String label) {
        TuHuLog.getInstance().trackEvent(mContext, getArguments().getString("previousClassName"), TAG, label, jsonObject.toString());
    }

    /**
     * Copies one product into a GoodsInfo, turning null strings into empty ones and the count into
     * text; a null product yields an empty GoodsInfo rather than null.
     */
    private GoodsInfo buildGoodsInfo(NewOrderProduct newOrderProduct) {
        GoodsInfo goodsInfo = new GoodsInfo();
        if (newOrderProduct != null) {
            goodsInfo.setOrderNum(newOrderProduct.getCount() + "");
            goodsInfo.setOrderTitle(StringUtils.emptyIfNull(newOrderProduct.getDisplayName()));
            goodsInfo.setProductID(StringUtils.emptyIfNull(newOrderProduct.getProductId()));
            goodsInfo.setOrderPrice(StringUtils.emptyIfNull(newOrderProduct.getPrice()));
            goodsInfo.setProduteImg(StringUtils.emptyIfNull(newOrderProduct.getImageUrl()));
            goodsInfo.setOrderRemark(StringUtils.emptyIfNull(newOrderProduct.getRemark()));
            goodsInfo.setActivityId(StringUtils.emptyIfNull(newOrderProduct.getActivityId()));
            goodsInfo.setMarketingprice(StringUtils.emptyIfNull(newOrderProduct.getMarketingPrice()));
        }
        return goodsInfo;
    }

    /**
     * Creates the handler on first use when a context exists. Without a context it returns null,
     * so callers need the fragment attached.
     */
    private WeakHandler getWeakHandler() {
        if (weakHandler == null && mContext != null) {
            initWeakHandler(mContext);
        }
        return weakHandler;
    }

    /**
     * Applies a pickup choice. It needs the vehicle extra and a door-to-door package with install
     * services; otherwise nothing changes. The vehicle's shop becomes the current shop, with its
     * id and status read directly. Message 1 refreshes the delivery block twice after 200 ms, and
     * the door-to-door card (type 4) is checked only if it was unchecked when the result arrived.
     */
    private void onDeliveryVehicleResult(Intent intent) {
        deliveryVehicle = (DeliveryVehicleEntity) intent.getSerializableExtra("deliveryVehicle");
        if (deliveryVehicle == null || maintenanceService == null) {
            return;
        }
        final String packageName = StringUtils.emptyIfNull(maintenanceService.getPackageName());
        boolean hasSelectedInstall = optionalAdapter.isServiceChecked(packageName);
        List<NewInstallService> installServices = maintenanceService.getInstallServices();
        if (installServices == null || installServices.isEmpty()) {
            return;
        }
        shop = deliveryVehicle.getShop();
        shopId = StringUtils.parseInt(shop.getShopId());
        shopStatus = shop.getStatus();
        confirmProductData.setShop(shop);
        sendDelayedMessage(1, 200);
        if (!hasSelectedInstall) {
            optionalAdapter.setServiceChecked(4, packageName, true);
        }
    }

    /**
     * 计算总价
     */
    private String calculatePrice(String productPrice, String optionalPrice, Double couponInfoMoney) {
        // Adds the two price strings as BigDecimal and rounds to two places with mode 4 (half-up),
        // then subtracts the discount and rounds again. Example: "100.005" and "20" give 120.01,
        // and subtracting 10.5 gives "109.51". A non-numeric string throws NumberFormatException.
        BigDecimal productTempPrice = new BigDecimal(productPrice);
        BigDecimal optionalTempPrice = new BigDecimal(optionalPrice);

        String originPrice = "" + productTempPrice.add(optionalTempPrice).setScale(2, 4);

        String result = "" + new BigDecimal(originPrice).subtract(new BigDecimal(couponInfoMoney.doubleValue())).setScale(2, 4);

        return result;
    }

    /**
     * A null or empty view list is a no-op; each listed view must be non-null.
     */
    private void setViewsVisible(boolean isVisible, View... views) {
        if (views == null || views.length <= 0) return;
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a minimal package request by hand instead of through buildCreateOrderRequest. It
     * carries the easy-maintenance packages, the shop or address location chosen by isInstall, the
     * car and the three activity ids. Delivery mode always sends shopId "0".
     */
    private void submitOrderWithActivity() {
        orderRequest = new CreateOrderRequest();
        orderRequest.easyMaintenancePackages = easyMaintPackages;
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }
        orderRequest.car = priviRaDetail;
        orderRequest.activityId = activityId;
        orderRequest.MaintenanceId = maintenanceId;
        orderRequest.maintenanceDiscountAcid = (discountAcid);
        loadingDialog.show();
        OrderApi.requestMaintenanceActivity((BaseRxActivity) mContext, orderRequest);
    }

    /**
     * Runs only in package mode. It sends the packages with location, car, the first page and the
     * current pay method to the confirm-data request.
     */
    private void submitOrderWithPackages() {
        if (!easyPackageSelected) {
            return;
        }
        orderRequest = new CreateOrderRequest();
        orderRequest.easyMaintenancePackages = easyMaintPackages;
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }
        orderRequest.car = priviRaDetail;
        orderRequest.pageIndex = 1;
        orderRequest.payMethod = payMethod;
        loadingDialog.show();
        OrderApi.requestConfirmData((BaseRxActivity) mContext, orderRequest);
    }

    /**
     * Opens the pay-method picker only when there are at least two options. On selection it stores
     * the mode and shows the name. With PAY_TYPE_FOUR and deduction data it shows the points row
     * and the deduction dialog; otherwise it applies the current deduction and hides the row. It
     * then refreshes the summary and schedules message 6 after 200 ms.
     */
    private void showPaymentDialog() {
        if (payDataList == null || payDataList.isEmpty()) {
            payDataList = new ArrayList<>();
        }
        if (payDataList.size() < 2) return;
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_p)
                .setPayMethods(payDataList, payMethod).setCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onItemSelected(Object selectItem, int position) {
                        setOptionalMode(MaintenanceConfirmFragment.this, position);
                        tv_order_confirm_merge_user_area_pay_name.setText((String) selectItem);
                        tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
                        if (getOptionalMode(MaintenanceConfirmFragment.this) == PAY_TYPE_FOUR
                                && getDeductionAmountData(MaintenanceConfirmFragment.this) != null) {
                            if (order_confirm_integral_checkbox != null) {
                                order_confirm_integral_checkbox.setChecked(isUserNotified(MaintenanceConfirmFragment.this));
                            }
                            showDeductionDialog(MaintenanceConfirmFragment.this);
                            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
                        } else {
                            applyDeductionAmount(MaintenanceConfirmFragment.this, getDeductionAmountData(MaintenanceConfirmFragment.this));
                            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
                        }
                        updatePriceSummary(MaintenanceConfirmFragment.this);
                        showOptionalDialog(MaintenanceConfirmFragment.this);
                        sendDelayedMessage(6, 200);
                    }

                    @Override
                    public void onCancel() {
                        showOptionalDialog(MaintenanceConfirmFragment.this);
                    }
                }).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * Empty tips are ignored; otherwise any open dialog is replaced by a notice dialog carrying
     * the tip.
     */
    private void showTipDialog(String tip) {
        if (StringUtils.isEmpty(tip)) {
            return;
        }
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g).setTitle("温馨提示")
                .setContent(tip).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * Returns a tracking label when some package of type "tire" contains an item named 轮胎,
     * otherwise an empty string. Any exception, for example from a null item, is reported and also
     * ends in the empty string.
     */
    private String getTireMaintenanceType() {
        try {
            if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                int size = packageOrderTypes.size();
                for (int i = 0; i < size; i++) {
                    PackageOrderType packageOrderType = packageOrderTypes.get(i);
                    if (packageOrderType != null) {
                        String packageType = packageOrderType.getPackageType();
                        List<OrderType> items = packageOrderType.getItems();
                        if (items != null && !items.isEmpty()) {
                            int itemCount = items.size();
                            for (int j = 0; j < itemCount; j++) {
                                OrderType item = items.get(j);
                                String baoYangName = item.getBaoYangName();
                                if ("tire".equals(StringUtils.emptyIfNull(packageType)) && "轮胎".equals(StringUtils.emptyIfNull(baoYangName))) {
                                    return "保养列表页轮胎";
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a bottom dialog that outside touches cannot dismiss: status 0 gets the plain success
     * text, any other status the success-please-pay text. 200 ms later it posts message 116 with
     * the status in arg1 and the order id in obj.
     */
    private void showDialog2(int statusCode, String orderId) {
        dismissDialog();
        dialog = new Dialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        TextView tvTips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        String tip = statusCode == 0 ? "下单成功!" : "下单成功,请去支付!";
        tvTips.setText(tip);
        if (dialog != null) {
            dialog.show();
        }
        Message orderPay = getWeakHandler().obtainMessage(116);
        orderPay.arg1 = statusCode;
        orderPay.obj = orderId;
        getWeakHandler().sendMessageDelayed(orderPay, 200);
    }

    /**
     * Install mode only. Reloads order data built by buildCreateOrderRequest. A non-empty url adds
     * a tire product whose id is url and whose count is type, and that id is remembered in
     * addressText; an empty url leaves addressText empty.
     */
    private void submitOrder(String url, final int type) {
        if (!isInstall)
            return;
        this.addressText = "";
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest();
        if (!StringUtils.isEmpty(url)) {
            NewOrderProduct tireNewOrderProduct = new NewOrderProduct();
            tireNewOrderProduct.setProductId(url);
            tireNewOrderProduct.setCount(type);
            this.addressText = url;
            createOrderRequest.tireNewOrderProduct = tireNewOrderProduct;
        }
        presenter.loadOrderData((BaseRxActivity) activity, createOrderRequest);
    }

    /**
     * Tags and tracks the tap, then shows the breakdown popup if rows exist, closing any earlier
     * popup first. The popup's buy action checks readiness and then places either the optionals
     * order or the package order. The arrow icon follows the popup's animation, and the host's
     * fragment-dialog flag is set while it shows and cleared on cancel.
     */
    private void showPriceDetailPopup() {
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_bottom_detail_parent, "placeOrder_maint_cost_detail");
        OrderSubmitTracker.track("placeOrder_tire_cost_detail", "保养");
        if (confirmContainers == null || confirmContainers.isEmpty()) {
            return;
        }
        if (pricePopup != null) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        pricePopup = new OrderPricePopupWindow(activity, orderType, confirmContainers);
        pricePopup.setPricePopupWindowListener(new OrderPricePopupWindow.PricePopupWindowListener() {
            @Override
            public void onDetailClick() {
                showBottomDetail(MaintenanceConfirmFragment.this);
            }

            @Override
            public void onAnimationStart() {
                order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_up_arrow);
            }

            @Override
            public void onShow() {
                order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_down_arrow);
            }

            @Override
            public void onOrderBuy() {
                if (!checkPlaceOrderReady(MaintenanceConfirmFragment.this))
                    return;
                if (isPackageSelectedOf(MaintenanceConfirmFragment.this)) {
                    placeOrderForOptionals(MaintenanceConfirmFragment.this);
                } else {
                    placeOrderForPackage(MaintenanceConfirmFragment.this);
                }
            }

            @Override
            public void onCancel() {
                if (getOrderConfirmUI(MaintenanceConfirmFragment.this) != null) {
                    getOrderConfirmUI(MaintenanceConfirmFragment.this).setShowFragmentDialog(false);
                }
            }
        });
        if (pricePopup != null && isAdded()) {
            if (orderConfirmUI!=null){
                orderConfirmUI.setShowFragmentDialog(true);
            }
            pricePopup.showLocation(order_confirm_popup);
        }
    }

    /**
     * Needs at least one order item. Code 1 opens the address-check screen when consignee and
     * phone both exist, else the add-address screen. Codes 110 and 111 open the store list with
     * the install service ids (plus the optional tire's when active), processType 2 in package
     * mode and 1 otherwise, and the order bundle from fillOrderBundle.
     */
    private void startAddressSelection(int processType, int defType, int requestCode, String title) {
        if (firmOrderDataItems == null || firmOrderDataItems.isEmpty())
            return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String owner = "", cellPhone = "";
        if (address != null) {
            owner = StringUtils.safeString(address.getConsignees());
            cellPhone = StringUtils.safeString(address.getCellphone());
        }

        reportMaintenanceEvent(title, "orderconfirm_click");
        if (requestCode == 1) {
            if (!StringUtils.isEmpty(owner) && !StringUtils.isEmpty(cellPhone)) {
                intent.setClass(activity, CheckAddressActivity.class);
                bundle.putString("AddressID", StringUtils.safeString(address.getAddressID()));
                bundle.putBoolean("isChange", false);
            } else {
                intent.setClass(activity, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            }
            bundle.putString("addressType", isInstall ? "less" : "more");
        } else if (requestCode == 111 || requestCode == 110) {
            intent.setClass(activity, OrderStoreListLuBanActivity.class);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            StringBuilder productSb = new StringBuilder();
            // 安装服务
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                    productSb = appendServiceIds(productSb, firmOrderDataItems.get(i).getInstallServices());
                }
            }
            if (isInstall && optionalTire != null && hasTireOptional) {
                // 可选轮胎的到店安装服务
                FirmOrderDataItem dataItem = optionalTire.getOrderDataItem();
                if (dataItem != null) {
                    productSb = appendServiceIds(productSb, dataItem.getInstallServices());
                }
            }
            bundle.putInt("processType", easyPackageSelected ? 2 : 1);
            bundle.putString("pids", productSb.toString());
            bundle = fillOrderBundle(bundle, defType, processType);

            bundle.putString("addressType", "more");
            bundle.putString("AddressID", address == null ? "" : StringUtils.safeString(address.getAddressID()));
        }
        intent.putExtras(bundle);
        ActivityAnimUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Joins product, install-service and gift ids with ";" after each, so product P1 and service
     * S1 give "P1;S1;". Care and tire ids are added only when their flags are set; door-to-door
     * services are added whenever the package exists. With no order items the result is an empty
     * string.
     */
    private StringBuilder collectProductIds() {
        StringBuilder productSb = new StringBuilder();
        if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
            for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                productSb = appendProductIds(productSb, firmOrderDataItems.get(i).getProducts());
                productSb = appendServiceIds(productSb, firmOrderDataItems.get(i).getInstallServices());
                productSb = appendGiftIds(productSb, firmOrderDataItems.get(i).getGifts());
            }

            if (maintenanceCare != null && hasMaintenanceCare) {
                productSb = appendServiceIds(productSb, maintenanceCare.getInstallServices());
                productSb = appendGiftIds(productSb, maintenanceCare.getGifts());
            }

            if (isInstall && optionalTire != null && hasTireOptional) {
                FirmOrderDataItem optionalItem = optionalTire.getOrderDataItem();
                if (optionalItem != null) {
                    productSb = appendProductIds(productSb, optionalItem.getProducts());
                    productSb = appendServiceIds(productSb, optionalItem.getInstallServices());
                    productSb = appendGiftIds(productSb, optionalItem.getGifts());
                }
            }
            if (maintenanceService != null) {
                productSb = appendServiceIds(productSb, maintenanceService.getInstallServices());
            }
        }
        return productSb;
    }

    /**
     * Requires goodsList. Sends the order contents and the location: the shop when install mode
     * has a positive shopId, else the address. Also sends the activity id (discountAcid, else
     * maintenanceId, else activityId), the current coupon, and pay method 1 for online (4) or 2
     * otherwise. The result comes back on 112.
     */
    private void openCouponList() {
        if (goodsList == null)
            return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(activity, OrderInfoCouponActivity.class);
        if (easyPackageSelected) {
            bundle.putBoolean("isMaintenanceEasy", true);
            bundle.putSerializable("easyMaintenancePackage", (Serializable) easyMaintPackages);
        }
        bundle.putSerializable("OrderGoods", (Serializable) goodsList);
        bundle.putSerializable("confirmOrderDataItems", (Serializable) firmOrderDataItems);

        if (isInstall && optionalTire != null && hasTireOptional) {
            bundle.putSerializable("maintainOptionalsTire", optionalTire);
        }

        if (hasDoor2Door && maintenanceService != null) {
            bundle.putSerializable("orderMaintenanceService", maintenanceService);
        }

        bundle.putSerializable("packageOrderTypes", (Serializable) packageOrderTypes);

        if (shopId > 0 && isInstall) {
            bundle.putString("shopId", "" + shopId);
            if (shop != null) {
                bundle.putString("province", shop.getProvince());
                bundle.putString("city", shop.getCity());
            }
        } else {
            if (address != null) {
                bundle.putString("province", StringUtils.safeString(address.getProvince()));
                bundle.putString("city", StringUtils.safeString(address.getCity()));
                bundle.putString("cityId", StringUtils.safeString(address.getCityID()));
            }
        }

        if (!StringUtils.isEmpty(discountAcid)) {
            bundle.putBoolean("thereMaintenanceDiscount", true);
            bundle.putString("activityId", discountAcid);
        } else {
            if (!StringUtils.isEmpty(maintenanceId)) {
                bundle.putString("activityId", maintenanceId);
            } else {
                bundle.putString("activityId", StringUtils.safeString(activityId));
            }
        }
        if (maintenanceCare != null && maintenanceCare.getInstallServices() != null && hasMaintenanceCare) {
            bundle.putSerializable("MaintenanceCare", (Serializable) maintenanceCare.getInstallServices());
        }
        bundle.putString("couponId", StringUtils.safeString(couponId));
        bundle.putInt("payMethod", payMethod == 4 ? 1 : 2);
        bundle.putInt("TotalItem",totalItemCount);
        bundle.putString("orderType", "BaoYang");
        bundle.putInt("AvailableCount",availableCount);
        bundle.putBoolean("mDiscountCheckbox",useDiscount);
        bundle.putSerializable("car",priviRaDetail);
        bundle.putBoolean("isInstall",isInstall);
        bundle.putBoolean("isGR",isInstall);
        intent.putExtras(bundle);
        startActivityForResult(intent, 112);
        reportMaintenanceEvent("优惠券", "orderconfirm_click");
    }

    /**
     * Used for order-creation codes 30002 and 30003. An empty text only re-enables the submit
     * button. Otherwise it shows a non-cancelable notice whose confirm posts a sticky
     * MaintenanceRefreshPriceEvent with the text and finishes the host activity.
     */
    private void showTipDialog2(final String tips) {
        if (orderConfirmUI == null || !isAdded())
            return;
        if (StringUtils.isEmpty(tips)) {
            setSubmitButtonState(true,
                    getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),
                    getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        } else {
            dismissDialog();
            dialog = new ExplainSingleDialog.Builder(activity, cn.DorteMex.android.R.layout.explain_dialog_g)
                    .setTitle("温馨提示").setContent(tips).setCancelable(false).setListener(new ExplainSingleDialog.ExplainDialogListener() {
                        @Override
                        public void onConfirm(Object o, String s, String s1) {
                            if (getOrderConfirmUI(MaintenanceConfirmFragment.this) != null) {
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MaintenanceRefreshPriceEvent(tips));
                                getOrderConfirmUI(MaintenanceConfirmFragment.this).finish();
                            }
                        }

                        @Override
                        public void onClose(Object o, String s) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).build();
            if (dialog != null && isAdded()) {
                dialog.show();
            }
        }
    }

    /**
     * Stores the deduction data, usually null here. It unchecks the switch and shows the no-points
     * placeholder texts before refreshIntegralState runs.
     */
    private void setDeductionData(DeductionAmountData deductionAmountData) {
        this.deductionAmountData = deductionAmountData;
        if (order_confirm_integral_checkbox != null) {
            order_confirm_integral_checkbox.setChecked(false);
        }
        tv_order_confirm_merge_user_area_integral_name.setText("暂无积分");
        tv_order_confirm_merge_user_area_integral_content.setText("(满多少积分可用于下单抵扣)");
        tv_order_confirm_merge_user_area_integral_content.setVisibility(View.VISIBLE);
        refreshIntegralState();
    }

    /**
     * Opens the store list in install mode and the receiver screen otherwise, then tags the tapped
     * view for analytics by mode.
     */
    private void refreshDeliveryChoice() {
        if (!isInstall) {
            showReceiverInfo(false);
        } else {
            showReceiverInfo(true);
        }
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_delivery_add_address_parent, isInstall ? "placeOrder_maint_select_shop" : "placeOrder_maint_select_address");
    }

    /**
     * Adds the order contents for the store and pickup screens. "Products" maps each product or
     * gift id to its count, and a repeated id keeps the last count: product P1×2 followed by gift
     * P1×1 gives {"P1":1}. It also adds the shop, service ids, a fresh Order, intoTypeIndex only
     * for defType 0, and activityType Discount or FixedPrice depending on which id is set. An
     * exception is reported and the bundle is returned as filled so far.
     */
    private Bundle fillOrderBundle(Bundle bundle, int defType, int processType) {
        try {
            org.json.JSONObject pJson = new org.json.JSONObject();
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                    List<NewOrderProduct> products = firmOrderDataItems.get(i).getProducts();
                    if (products != null && !products.isEmpty()) {
                        for (int j = 0, productSize = products.size(); j < productSize; j++) {
                            pJson.put(products.get(j).getProductId(), products.get(j).getCount());
                        }
                    }
                    List<NewOrderProductGifts> gifs = firmOrderDataItems.get(i).getGifts();
                    if (gifs != null && !gifs.isEmpty()) {
                        for (int j = 0, size2 = gifs.size(); j < size2; j++) {
                            pJson.put(gifs.get(j).getProductId(), gifs.get(j).getCount());
                        }
                    }
                }
            }
            if (isInstall && optionalTire != null && hasTireOptional) {
                FirmOrderDataItem tireDataItem = optionalTire.getOrderDataItem();
                if (tireDataItem != null) {
                    List<NewOrderProduct> products = tireDataItem.getProducts();
                    if (products != null && !products.isEmpty()) {
                        for (int j = 0, productSize = products.size(); j < productSize; j++) {
                            pJson.put(products.get(j).getProductId(), products.get(j).getCount());
                        }
                    }
                    List<NewOrderProductGifts> gifs = tireDataItem.getGifts();
                    if (gifs != null && !gifs.isEmpty()) {
                        for (int j = 0, size2 = gifs.size(); j < size2; j++) {
                            pJson.put(gifs.get(j).getProductId(), gifs.get(j).getCount());
                        }
                    }
                }
            }

            bundle.putString("Products", pJson.toString());
            bundle.putSerializable("shop", shop);
            if (orderConfirmUI != null) {
                String maintenanceParams = orderConfirmUI.getMaintenanceParams(packageOrderTypes);
                if (maintenanceParams != null) {
                    bundle.putString("byService", maintenanceParams);
                }
            }

            if (goodsList != null && !goodsList.isEmpty()) {
                bundle.putSerializable("goodsInfo", (Serializable) goodsList);
                bundle.putStringArrayList("stringServicesList", serviceIds);
            }

            order = buildOrder();
            bundle.putSerializable("order", order);
            bundle.putInt("serviceType", 2);
            if (shop != null) {
                bundle.putString("shopId", "" + shopId);
            }
            if (defType == 0) {
                bundle.putInt("intoTypeIndex", processType);
            }

            if (!StringUtils.isEmpty(discountAcid)) {
                bundle.putString("activityId", discountAcid);
                bundle.putString("activityType", "Discount");
            } else if (!StringUtils.isEmpty(maintenanceId)) {
                bundle.putString("activityId", maintenanceId);
                bundle.putString("activityType", "FixedPrice");
            } else if (!StringUtils.isEmpty(activityId)) {
                bundle.putString("activityId", activityId);
            }
            bundle.putString("OrderConfirmUI", "OrderConfirmUI");
            bundle.putString("orderType", orderType);
            bundle.putString("type", processType == 0 ? "到店" : "到家");
            bundle.putInt("ShowType", defType);
            bundle.putBoolean("isNewMaintenance", true);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Shows the freight explanation built by onDeliveryFeeLoaded; an empty text shows nothing.
     */
    private void showShippingDescription(){
        if (StringUtils.isEmpty(deliveryFeeText)){
            return;
        }
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(activity, cn.DorteMex.android.R.layout.explain_dialog_g)
                .setTitle("运费说明").setContent(deliveryFeeText).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * 费用明细
     */
    private void calculateFeeDetails() {
        // Rebuilds the breakdown rows and the payable total from the current fields. Goods are
        // productPrice plus the optional tire's first product (price × count). Service fees are
        // serviceCharge, the care price held in couponPrice, the tire's install fees and the
        // door-to-door fees. Freight is deliveryFee plus the tire's delivery fee.
        double InstallPrice = 0.0;

        orderPrice = 0d;

        if (confirmContainers == null) {
            confirmContainers = new ArrayList<>();
        } else {
            confirmContainers.clear();
        }
        integralPrice = StringUtils.parseDouble(productPrice);
        double InstallMarketingPrice = 0.0;
        double OrderProductPrice = 0.0;
        double tireDeliveryFee = 0.0;

        // 可选轮胎的商品、安装服务和赠品
        FirmOrderDataItem orderDataItem;
        // The tire counts only in install mode with the tire option on and its data present.
        if (isInstall && optionalTire != null && hasTireOptional
                && (orderDataItem = optionalTire.orderDataItem) != null) {
            tireDeliveryFee = optionalTire.getTireDeliveryFee();
            List<NewOrderProduct> Product = orderDataItem.getProducts();
            if (Product != null && !Product.isEmpty()) {
                NewOrderProduct orderProduct = Product.get(0);
                double price = StringUtils.parseDouble(orderProduct.getPrice());
                OrderProductPrice += StringUtils.parseDouble("" + orderProduct.getCount()) * price;
                StringUtils.parseDouble(orderProduct.getMarketingPrice());
                StringUtils.parseDouble("" + orderProduct.getCount());
            }

            List<NewInstallService> InstallServices = orderDataItem.getInstallServices();
            if (InstallServices != null && !InstallServices.isEmpty()) {
                int size = InstallServices.size();
                for (int i = 0; i < size; i++) {
                    NewInstallService installServiceModel = InstallServices.get(i);
                    if (installServiceModel != null) {
                        double price = StringUtils.parseDouble(installServiceModel.getPrice());
                        int numCount = installServiceModel.getCount();
                        InstallMarketingPrice += StringUtils.parseDouble(installServiceModel.getMarketingPrice()) * installServiceModel.getCount();
                        InstallPrice += price * numCount;
                    }
                }
            }

            List<NewOrderProductGifts> orderProductGifts = orderDataItem.getGifts();
            if (orderProductGifts != null && !orderProductGifts.isEmpty()) {
                int size = orderProductGifts.size();
                for (int i = 0; i < size; i++) {
                    NewOrderProductGifts orderProductGifts1 = orderProductGifts.get(i);
                    if (orderProductGifts1 != null) {
                        StringUtils.parseDouble(orderProductGifts1.getMarketingPrice());
                        orderProductGifts1.getCount();
                    }
                }
            }
        }

        // 上门安装服务
        double door2DoorPrice = 0.0;
        double OrderProductMarketingPrice = 0.0;
        // Door-to-door fees sum price × count of each package service; their marketing prices go
        // into the service row's second figure.
        if (hasDoor2Door && maintenanceService != null) {
            List<NewInstallService> InstallServices = maintenanceService.getInstallServices();
            if (InstallServices != null && !InstallServices.isEmpty()) {
                int size = InstallServices.size();
                for (int i = 0; i < size; i++) {
                    NewInstallService installServiceModel = InstallServices.get(i);
                    if (installServiceModel != null) {
                        double price = StringUtils.parseDouble(installServiceModel.getPrice());
                        int numCount = installServiceModel.getCount();
                        OrderProductMarketingPrice += StringUtils.parseDouble(installServiceModel.getMarketingPrice()) * installServiceModel.getCount();
                        door2DoorPrice += price * numCount;
                    }
                }
            }
        }

        confirmContainers.add(new ConfirmContainer("商品总额", new ConfirmData("商品总额", integralPrice + OrderProductPrice, 0.0, 1)));

        // Delivery mode zeroes originalServicePrice, and a positive value replaces serviceCharge.
        originalServicePrice = isInstall ? originalServicePrice : 0.0;

        if (originalServicePrice > 0.0) {
            serviceCharge = originalServicePrice;
        }

        installAmount = serviceCharge + couponPrice + InstallPrice + door2DoorPrice;

        confirmContainers.add(new ConfirmContainer("服务费", new ConfirmData("服务费", this.installAmount, originalServicePrice + InstallMarketingPrice + OrderProductMarketingPrice, 1)));

        bookingPrice = this.deliveryFee + tireDeliveryFee;

        confirmContainers.add(new ConfirmContainer("运费", new ConfirmData("运费", bookingPrice, 0.0, 1)));

        String value = getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(bookingPrice);
        this.order_confirm_merge_user_deliveryFee_prices.setText(value);
        // 运费显示

        order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);

        // The coupon row uses the default coupon value, not the amount applyCoupon set.
        couponAmount = couponPriceDefault;
        if (couponAmount > 0.0) {
            confirmContainers.add(new ConfirmContainer("优惠", new ConfirmData("优惠", couponAmount, 0.0, 1)));
        }

        double activityDiscount;
        // A non-empty discountedPrice adds a 套餐优惠 row in package mode or an 活动优惠 row otherwise,
        // and shows it in the activity discount line.
        if (!StringUtils.isEmpty(discountedPrice)) {
            activityDiscount = StringUtils.parseDouble(discountedPrice);

            confirmContainers.add(new ConfirmContainer(easyPackageSelected ? "套餐优惠" : "活动优惠", new ConfirmData(easyPackageSelected ? "套餐优惠" : "活动优惠", activityDiscount, 0.0, 1)));

            order_confirm_merge_user_activity_coupon_prices.setText("- ¥" + StringUtils.formatPrice(activityDiscount));
            order_confirm_merge_user_activity_coupon_parent.setVisibility(View.VISIBLE);
        } else {
            order_confirm_merge_user_activity_coupon_parent.setVisibility(View.GONE);
            activityDiscount = 0.0;
        }

        couponDiscount = activityDiscount;

        double total_coupon_price = couponAmount + activityDiscount;
        if (total_coupon_price > 0.0) {
            order_confirm_bottom_total_coupon_price.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(total_coupon_price));
        }

        setViewsVisible(total_coupon_price > 0.0, order_confirm_bottom_coupon_prices_wrap, order_confirm_bottom_description_parent);

        boolean isIntegralChecked = order_confirm_integral_checkbox != null && order_confirm_integral_checkbox.isChecked();

        double integralDeduction = 0.0;
        // Points are deducted only with data present, the switch on and integralMode 4; the points
        // row then follows the validity flag.
        if (deductionAmountData != null && isIntegralChecked && integralMode == 4) {
            integralDeduction = deductionAmountData.getAmount() != null ? StringUtils.parseDouble(deductionAmountData.getAmount()) : 0.0;
            boolean isValidity = deductionAmountData.isIntegralValidity();
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(isValidity ? View.VISIBLE : View.GONE);
            // 积分显示区域
        }

        if (integralDeduction > 0.0) {
            confirmContainers.add(new ConfirmContainer("积分抵扣", new ConfirmData("积分抵扣", integralDeduction, 0.0, 1)));
        }
        // 抵扣积分金额显示

        couponAmount += activityDiscount;

        // Discounts subtracted from the shown total: the default coupon, the activity discount and
        // the points.
        double totalOrigin = couponPriceDefault + activityDiscount + integralDeduction;

        String a = JaldaTiaUtil.toAmountString(integralPrice, OrderProductPrice, new StringBuilder(), "");

        String b = JaldaTiaUtil.toAmountString(bookingPrice, installAmount, new StringBuilder(), "");

        // calculatePrice produces the payable total, stored in giftAmount. Example: a goods string
        // "300", a fee string "110" and discounts of 45 give "365.00".
        String sub = calculatePrice(a, b, totalOrigin);

        giftAmount = StringUtils.parseDouble(sub);
        sub = getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(giftAmount);

        tv_productTotalPrice.setText(sub);

        String goodsAmount = JaldaTiaUtil.toAmountString(integralPrice, OrderProductPrice, new StringBuilder(), "");

        String serviceAmount = JaldaTiaUtil.toAmountString(installAmount, bookingPrice, new StringBuilder(), "");

        // orderPrice leaves out the points, so 5 in points makes the example 370.00; later
        // deduction requests use this value.
        String orderPriceSub = calculatePrice(goodsAmount, serviceAmount, totalOrigin - integralDeduction);

        orderPrice = StringUtils.parseDouble(orderPriceSub);

        setViewsVisible(false, tv_productTotalMarketingPrice);
    }

    /**
     * 提交订单
     */
    private void submitEasyMaintenanceOrder() {
        // Without package details it shows a warning and sends nothing. Otherwise it sends the
        // packages, the care package (only with headIsMain), the door-to-door service and pickup,
        // the car, the invoice and exactly one activity id by priority; the coupon goes only when
        // useDiscount is set. The address must be set, because consignee and phone are read from
        // it. BookType is 1 for install and 2 for delivery.
        if (easyProduct == null) {
            NotifyMsgHelper.showWarning(context, "产品信息有误，请返回重新选择商品");
            return;
        }
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest();
        createOrderRequest.easyMaintenancePackages = easyMaintPackages;
        createOrderRequest.mHeadIsMain = headIsMain;
        if (maintenanceCare != null && headIsMain) {
            createOrderRequest.maintenanceCare = maintenanceCare;
        }
        createOrderRequest.isMaintenanceEasy = easyPackageSelected;

        if (hasDoor2Door) {
            if (maintenanceService != null) {
                createOrderRequest.orderMaintenanceService = maintenanceService;
                createOrderRequest.deliveryVehicleEntity = deliveryVehicle;
            }
        }

        createOrderRequest.car = priviRaDetail;
        createOrderRequest.invoice = invoiceData;

        if (!StringUtils.isEmpty(discountAcid)) {
            createOrderRequest.maintenanceDiscountAcid = discountAcid;
        } else {
            if (!StringUtils.isEmpty(maintenanceId)) {
                createOrderRequest.MaintenanceId = maintenanceId;
            } else {
                if (!StringUtils.isEmpty(activityId)) {
                    createOrderRequest.activityId = activityId;
                }
            }
        }

        if (useDiscount) {
            createOrderRequest.couponBean = coupon;
        }
        createOrderRequest.UseDiscount = useDiscount;

        createOrderRequest.user_name = address.getConsignees();
        createOrderRequest.user_phone = address.getCellphone();
        createOrderRequest.address = address;
        createOrderRequest.BookType = isInstall ? 1 : 2;
        createOrderRequest.UseIntegral = false;
        createOrderRequest.proofId = StringUtils.nullToEmpty(couponId);
        // Points count only when deduction data exists and the switch is checked.
        boolean isIntegralChecked = deductionAmountData != null && order_confirm_integral_checkbox != null && order_confirm_integral_checkbox.isChecked();
        createOrderRequest.UseIntegral = isIntegralChecked;
        createOrderRequest.ArrivalTime = StringUtils.isEmpty(addressName) ? "" : addressName;
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = DateFormatUtil.formatNow(sb);
        createOrderRequest.BookDatetime = s;

        BaseRxActivity activity = (BaseRxActivity) context;
        presenter.createEasyMaintenanceOrder(activity, createOrderRequest);
    }

    private void startInvoiceActivity() {
        // The result returns on 113 and is read by handleInvoiceResult; any earlier invoice data
        // is passed in for editing.
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        startActivityForResult(intent, 113);
    }

    private void jumpToPayOrder(Message message) {
        // Only while attached. It closes the dialog, opens the pay screen with the order id taken
        // from message.obj, and finishes the host activity.
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(context, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) message.obj);
            intent.putExtra("orderInfoType", "保养");
            startActivity(intent);
            ((BaseRxActivity) context).finish();
        }
    }

    private void submitMaintenanceOrder() {
        // Needs goodsList and a non-null address. Besides the fields shared with the package path,
        // it sends the order items, optional tire, package types, LabelType, goods, the deduction
        // data, and payAmount from the last calculateFeeDetails total. isMaintenanceDiscount is
        // true only when discountAcid is set.
        if (goodsList == null) {
            return;
        }
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest();
        createOrderRequest.user_name = address.getConsignees();
        createOrderRequest.user_phone = address.getCellphone();
        createOrderRequest.confirmOrderDataItems = firmOrderDataItems;
        createOrderRequest.mHeadIsMain = headIsMain;
        if (maintenanceCare != null && headIsMain) {
            createOrderRequest.maintenanceCare = maintenanceCare;
        }
        createOrderRequest.maintainOptionalsTire = optionalTire;
        if (hasDoor2Door) {
            if (maintenanceService != null) {
                createOrderRequest.orderMaintenanceService = maintenanceService;
                createOrderRequest.deliveryVehicleEntity = deliveryVehicle;
            }
        }
        createOrderRequest.packageOrderTypes = packageOrderTypes;
        createOrderRequest.isMaintenanceDiscount = false;
        if (!StringUtils.isEmpty(discountAcid)) {
            createOrderRequest.isMaintenanceDiscount = true;
            createOrderRequest.maintenanceDiscountAcid = discountAcid;
        } else {
            if (!StringUtils.isEmpty(maintenanceId)) {
                createOrderRequest.MaintenanceId = maintenanceId;
            } else {
                if (!StringUtils.isEmpty(activityId)) {
                    createOrderRequest.activityId = activityId;
                }
            }
        }

        // labelMode 2 leaves LabelType unset. Otherwise labelMode 0 sends 1, labelMode 3 sends 4,
        // and any other value sends 2.
        if (labelMode != 2) {
            if (labelMode == 3) {
                createOrderRequest.LabelType = 4;
            } else {
                createOrderRequest.LabelType = labelMode == 0 ? 1 : 2;
            }
        }

        if (goodsList != null) {
            createOrderRequest.goodsInfo = goodsList;
        }

        createOrderRequest.invoice = invoiceData;
        if (useDiscount) {
            createOrderRequest.couponBean = coupon;
        }
        createOrderRequest.UseDiscount = useDiscount;
        createOrderRequest.mHeadIsTireMain = hasTireOptional;

        createOrderRequest.proofId = StringUtils.nullToEmpty(couponId);

        createOrderRequest.address = address;
        createOrderRequest.BookType = isInstall ? 1 : 2;
        createOrderRequest.amountData = deductionAmountData;
        createOrderRequest.payAmount = giftAmount;
        boolean isIntegralChecked = deductionAmountData != null && order_confirm_integral_checkbox != null && order_confirm_integral_checkbox.isChecked();
        createOrderRequest.UseIntegral = isIntegralChecked;
        createOrderRequest.ArrivalTime = StringUtils.isEmpty(addressName) ? "" : addressName;
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = DateFormatUtil.formatNow(sb);
        createOrderRequest.BookDatetime = s;

        BaseRxActivity activity = (BaseRxActivity) context;
        presenter.createMaintenanceOrder(activity, createOrderRequest);

    }

    @SensorsDataInstrumented
    private void onInsuranceClick(final MaintenanceInsuranceData item, View v) {
        // An empty jump url only records the click; otherwise the url opens in the web view before
        // the click is tracked.
        String jumpUrl = item.getJumpUrl();
        if (StringUtils.isEmpty(jumpUrl)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        openWebView(jumpUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void notifyLoadTime(long second) {
        // Forwards loading ticks only when a helper has been set through setPaymentHelper.
        if (paymentHelper != null) {
            paymentHelper.onLoadTimeObserver(second);
        }
    }

    private void startLoadTimer() {
        // Each call creates a new loading helper whose tick seconds are forwarded to
        // notifyLoadTime.
        loadingDialog = new LoadingHelper();
        loadingDialog.start(second -> notifyLoadTime(second));
    }

    /**
     * 查询积分
     */
    private void queryIntegral() {
        // Asks the host for points only when the host and the deduction data both exist and the
        // host's isContextFinishing returns true for this context. The description is passed with
        // null turned into empty text.
        if (orderConfirmUI != null && deductionAmountData != null) {
            if (orderConfirmUI.isContextFinishing((Activity) context)) {
                String description = StringUtils.nullToEmpty(deductionAmountData.getDescription());
                orderConfirmUI.getOrderIntegral(context, description);
            }
        }
    }

    @SensorsDataInstrumented
    private void onIntegralCheckboxClick(final View v) {
        // The checks apply only in mode 4 with deduction data and abConfirmMode other than 2; any
        // other click is just tracked.
        if (integralMode == 4 && deductionAmountData != null && abConfirmMode != 2) {
            if (deductionAmountData == null) {
                order_confirm_integral_checkbox.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            double doubleMinIntegral = StringUtils.parseDouble(deductionAmountData.getAvailMinIntegral());
            // The switch is turned back off unless the balance is positive and reaches the
            // minimum. Example: a minimum of 1000 with a balance of exactly 1000 is accepted.
            if (StringUtils.parseDouble(deductionAmountData.getIntegral()) <= 0 || StringUtils.parseDouble(deductionAmountData.getIntegral()) < doubleMinIntegral) {
                order_confirm_integral_checkbox.setChecked(false);
                NotifyMsgHelper.showTip(context, "积分满" + StringUtils.formatNumber("" + doubleMinIntegral) + "分才可下单抵扣");
            } else {
                //延迟查询积分
                sendDelayedMessage(5, 100);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onProductSpreadClick(int totalCount, int productCount, int serviceCount, View v) {
        // The icon and text describe the state after this tap, computed before the toggle, so a
        // collapsed list shows the up arrow. With counts 3, 2 and 1 while collapsed the text reads
        // "共3件商品、2项服务、1件赠品  点击收起"; a zero second or third count drops its part.
        String value = context.getResources().getString(!goodsAdapter.isExpanded() ? cn.dortemex.kf.R.string.icon_font_up_arrow : cn.dortemex.kf.R.string.icon_font_down_arrow);
        order_confirm_merge_product_spread_icon.setText(value);

        boolean willExpand = !goodsAdapter.isExpanded();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("共");
        stringBuilder.append(totalCount);
        stringBuilder.append("件商品");
        if (productCount > 0) {
            stringBuilder.append("、");
            stringBuilder.append(productCount);
            stringBuilder.append("项服务");
        }
        if (serviceCount > 0) {
            stringBuilder.append("、");
            stringBuilder.append(serviceCount);
            stringBuilder.append("件赠品");
        }
        stringBuilder.append("  点击").append(willExpand ? "收起" : "展开");
        String num = stringBuilder.toString();
        order_confirm_merge_product_spread_content.setText(num);

        goodsAdapter.setExpanded(!goodsAdapter.isExpanded());
        goodsAdapter.notifyDataSetChanged();
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_product_spread_wrap, "placeOrder_maint_see_all");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private boolean handleUiMessage(android.os.Message msg) {
        // The handler holds the activity weakly. Once the activity is gone the message is reported
        // as unhandled, and only a BaseRxActivity host runs the codes below.
        Activity activity = (Activity) weakHandler.getReference().get();
        if (activity == null) {
            return false;
        }
        if (activity instanceof BaseRxActivity) {
            // Codes: 1 and 2 refresh the delivery block, 3 the product list, and 4 reloads the
            // order. 5 and 6 run jumpToWebPage and submitOrder2, and 116 passes the whole message
            // to handleResultMessage. Unknown codes are ignored but still reported as handled.
            switch (msg.what) {
                case 1:
                    refreshDeliveryInfo();
                    // 继续执行 case 2，再刷新一次
                case 2:
                    refreshDeliveryInfo();
                    break;
                case 3:
                    refreshProductList();
                    return true;
                case 4:
                    submitOrder();
                    return true;
                case 5:
                    jumpToWebPage();
                    return true;
                case 6:
                    submitOrder2();
                    return true;
                case 116:
                    handleResultMessage(msg);
                    break;
            }
        }
        return true;
    }

    private void openWebView(String url) {
        // Opens the url in the in-app product web view.
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    private void hideShopNotice() {
        // Uses the same condition as updateConfigViews (install flag, shop set, non-zero shopId, a
        // deliveryNote that differs from it) and only hides the notice.
        if (install && shop != null
                && shopId != 0
                && !StringUtils.isEmpty(deliveryNote)
                && shopId != StringUtils.parseInt(deliveryNote)) {
            if (relative_notice != null) {
                relative_notice.setVisibility(View.GONE);
            }
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are independent: result code 110 runs the shop-code handler, and
        // RESULT_OK runs handleShopResult with true.
        if (110 == requestCode && resultCode == 110) {
            handleShopResultCode(data);
        }
        if (110 == requestCode && resultCode == Activity.RESULT_OK) {
            handleShopResult(data, true);
        }
    }

    private void dismissDialog() {
        // Dismisses and forgets the current dialog; it does nothing when none is open.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private void initOptionalRecyclerView() {
        // The service list is created even when the adapter already exists. The adapter and
        // horizontal layout are set up only once, and change animations are turned off so
        // rebinding a card does not cross-fade.
        if (serviceDataList == null) {
            serviceDataList = new ArrayList<>(0);
        }
        if (optionalAdapter != null) {
            return;
        }
        optionalAdapter = new OptionalServiceAdapter(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        optionalRecyclerView.setLayoutManager(layoutManager);
        optionalAdapter.setDataList(null);
        optionalRecyclerView.setAdapter(optionalAdapter);

        if (optionalRecyclerView != null
                && optionalRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) optionalRecyclerView
                    .getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void updateConfigViews() {
        // The configuration value turns the tire-maintenance flag on only when it parses to 1, and
        // a flag that is already true stays true.
        if (!tireMaintenanceOrder && AppConfigHolder.configure != null) {
            if (!StringUtils.isEmpty(AppConfigHolder.configure.getLuntaibaoyangorder())) {
                tireMaintenanceOrder = 1 == StringUtils.parseInt(AppConfigHolder.configure.getLuntaibaoyangorder());
            }
        }
        boolean bookEnable = false;
        // The hint shows only when the "isContainOnly" argument was set and the configuration
        // carries hint text; both hint views share the same visibility.
        if (bookHintEnabled && AppConfigHolder.configure != null
                && !StringUtils.isEmpty(AppConfigHolder.configure.getMaintainBookHint())
                && !"".equals(AppConfigHolder.configure.getMaintainBookHint())) {
            bookEnable = true;
            tireBookHint_text.setText(AppConfigHolder.configure.getMaintainBookHint());
        }
        layout_BookHint_warp.setVisibility(bookEnable ? View.VISIBLE : View.GONE);
        tireBookHint_Relative.setVisibility(bookEnable ? View.VISIBLE : View.GONE);

        if (AppConfigHolder.configure != null && !StringUtils.isEmpty(AppConfigHolder.configure.getInvoice_OrderConfirm())) {
            //开发票入口总开关  1打开|0关闭
            int data = StringUtils.parseInt(AppConfigHolder.configure.getInvoice_OrderConfirm());
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(data == 1 ? View.VISIBLE : View.GONE);
        }

        // Example: deliveryNote "1001" with current shop 1002 shows the shop tip if it is
        // non-empty. An equal id, no shop, or the install flag off hides it.
        if (install && shop != null
                && shopId != 0
                && !StringUtils.isEmpty(deliveryNote)
                && shopId != StringUtils.parseInt(deliveryNote)) {
            if (!StringUtils.isEmpty(noticeMessage)) {
                tv_notice_message.setText(noticeMessage);
                relative_notice.setVisibility(View.VISIBLE);
            } else {
                relative_notice.setVisibility(View.GONE);
            }
        } else {
            relative_notice.setVisibility(View.GONE);
        }
    }

    private void refreshPayTypes(int payMethod) {
        // Rebuilds the pay options and the selected method. The parameter is only a starting
        // value: the branches below replace it with 4 or 5, and the field is updated at the end.
        // The picker icon shows only when the shop listed exactly two types.
        if (confirmProductData == null) {
            return;
        }
        if (payDataList == null) {
            payDataList = new ArrayList<>();
        }
        payDataList.clear();
        int payTypeCount = 0;
        // With the install flag off, or on with pickup checked, the only option is method 4.
        if (install && door2DoorChecked) {
            payMethod = 4;
            payDataList.add(new SmallOrderPayData("", 4, true));
        } else if (!install) {
            payMethod = 4;
            payDataList.add(new SmallOrderPayData("", 4, true));
        } else {
            //installPaymentLimit支付方式限制 payType支持支付方式
            if (StringUtils.isEmpty(confirmProductData.getPaymentLimit())) {
                // Without a payment limit, the shop's pay-type text is split into options; a shop
                // without pay types gets a single method-4 option.
                boolean needDefaultPayType = true;
                if (shop != null && !StringUtils.isEmpty(shop.getPayType())) {
                    needDefaultPayType = false;
                    String payType = shop.getPayType();
                    List<String> payTypes = Arrays.asList(payType.split(""));
                    if (!payTypes.isEmpty()) {
                        payTypeCount = payTypes.size();
                        for (int i = 0; i < payTypeCount; i++) {
                            if ("".equals(payTypes.get(i))) {
                                this.payMethod = 5;
                                payDataList.add(new SmallOrderPayData(payTypes.get(i), this.payMethod, true));
                            } else {
                                this.payMethod = 4;
                                payDataList.add(new SmallOrderPayData(payTypes.get(i), this.payMethod, false));
                            }
                        }
                    }
                }

                if (needDefaultPayType) {
                    this.payMethod = 4;
                    payDataList.add(new SmallOrderPayData("", 4, true));
                }
            } else {
                //配送限制的支付方式  0线下支付 1线上支付
                if (StringUtils.parseInt(confirmProductData.getPaymentLimit()) == 0) {
                    // A payment limit of 0 allows only method 5, and any other value only method
                    // 4.
                    payMethod = 5;
                    payDataList.add(new SmallOrderPayData("", 5, true));
                } else {
                    payMethod = 4;
                    payDataList.add(new SmallOrderPayData("", 4, true));
                }
            }
        }
        if (payDataList != null && !payDataList.isEmpty()) {
            if (payMethod == 4 || payMethod == 5) {
                this.payMethod = payMethod;
            }

            if (payTypeCount != 2) {
                if ("".equals(payDataList.get(0).getName())) {
                    this.payMethod = 5;
                }
                if ("".equals(payDataList.get(0).getName())) {
                    this.payMethod = 4;
                }
            }
            String payMethodName = this.payMethod == 4 ? "" : "";
            tv_order_confirm_merge_user_area_pay_name.setText(payMethodName);
            order_confirm_merge_user_area_pay_icon.setVisibility(payTypeCount != 2 ? View.GONE : View.VISIBLE);
            tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
        }
    }

    private void refreshProductList() {
        // The layout manager and adapter are created on the first call; later calls clear and
        // refill the same adapter.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            product_recyclerView.setLayoutManager(layoutManager);

            if (product_recyclerView != null
                    && product_recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) product_recyclerView
                        .getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        if (goodsAdapter == null) {
            goodsAdapter = new MaintenanceGoodsItemAdapter(context);
            goodsAdapter.setOnProductClickListener(this);
            product_recyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.clear();
        }
        // With no items the list stays cleared, and the spread row, options block and container
        // keep their previous visibility.
        if (firmOrderDataItems == null || firmOrderDataItems.isEmpty()) {
            return;
        }
        int products = 0;
        int services = 0;
        int gifts = 0;
        // Sums the counts of products, install services and gifts across all items; null entries
        // are skipped.
        int size = firmOrderDataItems.size();
        for (int i = 0; i < size; i++) {
            FirmOrderDataItem dataItem = firmOrderDataItems.get(i);
            if (dataItem == null) {
                continue;
            }
            if (dataItem.getProducts() != null
                    && !dataItem.getProducts().isEmpty()) {
                int size1 = dataItem.getProducts().size();
                for (int j = 0; j < size1; j++) {
                    NewOrderProduct product = dataItem.getProducts().get(j);
                    if (product == null) {
                        continue;
                    }
                    products += product.getCount();
                }
            }
            if (dataItem.getInstallServices() != null
                    && !dataItem.getInstallServices().isEmpty()) {
                int size1 = dataItem.getInstallServices().size();
                for (int j = 0; j < size1; j++) {
                    NewInstallService installService = dataItem
                            .getInstallServices().get(j);
                    if (installService == null) {
                        continue;
                    }
                    services += installService.getCount();
                }
            }
            if (dataItem.getGifts() != null && !dataItem.getGifts().isEmpty()) {
                int size1 = dataItem.getGifts().size();
                for (int j = 0; j < size1; j++) {
                    NewOrderProductGifts productGifts = dataItem.getGifts()
                            .get(j);
                    if (productGifts == null) {
                        continue;
                    }
                    gifts += productGifts.getCount();
                }
            }
        }
        goodsAdapter.setData(firmOrderDataItems);
        goodsAdapter.setFoldState(goodsAdapter.getFoldState());
        goodsAdapter.notifyDataSetChanged();

        String desc = "";
        desc += "" + products + "";
        if (services > 0) {
            desc += "" + services + "";
        }
        if (gifts > 0) {
            desc += "" + gifts + "";
        }
        desc += "";
        order_confirm_merge_product_spread_content.setText(desc);
        IconFontUtil.setIconFont(context, cn.dortemex.kf.R.string.icon_font_down_arrow, order_confirm_merge_product_spread_icon);
        // The expand row appears only for more than one item group, and its click passes the three
        // sums to onSpreadClick.
        order_confirm_merge_product_spread_wrap.setVisibility(firmOrderDataItems
                .size() > 1 ? View.VISIBLE : View.GONE);
        final int productCount = products;
        final int serviceCount = services;
        final int giftCount = gifts;
        order_confirm_merge_product_spread_wrap
                .setOnClickListener(view -> onSpreadClick(productCount,
                        serviceCount,
                        giftCount,
                        view));

        // The checked-options summary is redrawn after the list, and then the whole block is
        // shown.
        refreshOptionalServices2();
        order_confirm_match_parent.setVisibility(View.VISIBLE);

    }

    private void refreshOptionalServices2() {
        // Draws one summary row per checked option card below the product list, or leaves the
        // block hidden when none is checked. Without adapter data it returns before touching the
        // block.
        if (optionalAdapter == null || optionalAdapter.getItemCount() < 1) {
            return;
        }
        List<TrieServiceDataList> list = optionalAdapter.getDataList();
        if (list == null || list.isEmpty()) {
            return;
        }
        order_confirm_merge_product_optional_affiliate_parent.setVisibility(View.GONE);
        order_confirm_merge_product_optional_affiliate_parent.removeAllViews();
        List<TrieServiceDataList> optionals = new ArrayList<>();
        boolean showOptional = false;
        //第一步，赋值选中项
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TrieServiceDataList serviceData = list.get(i);
            if (serviceData == null) {
                continue;
            }
            int spread = serviceData.getIsSpread();
            if (serviceData.isCheck()) {
                showOptional = true;
                // A checked door-to-door card (type 4) is replaced by a copy that lists its
                // install services, each with its name as display name plus count and prices. A
                // package with no services is skipped.
                if (serviceData.getIsSpread() == 4 && maintenanceService != null) {
                    List<NewInstallService> installServices = maintenanceService
                            .getInstallServices();
                    if (installServices == null || installServices.isEmpty()) {
                        continue;
                    }
                    TrieServiceDataList data = new TrieServiceDataList();
                    ArrayList<NewInstallService> optionalItems = new ArrayList<>();
                    data.setIsSpread(spread);
                    data.setOptionalFieldName(maintenanceService.getPackageName());
                    int installServicesSize = installServices.size();
                    for (int j = 0; j < installServicesSize; j++) {
                        NewInstallService newInstallService = installServices.get(j);
                        if (newInstallService == null) {
                            continue;
                        }
                        NewInstallService item = new NewInstallService();
                        item.setDisplayName(newInstallService.getName());
                        item.setCount(newInstallService.getCount());
                        item.setPrice(newInstallService.getPrice());
                        item.setMarketingPrice(newInstallService.getMarketingPrice());
                        optionalItems.add(item);
                    }
                    data.setInstallServices(optionalItems);
                    if (!optionalItems.isEmpty()) {
                        optionals.add(data);
                    }
                } else {
                    optionals.add(serviceData);
                }
            }
        }


        //第二步，为选中项添加视图
        int selectSize = optionals.size();
        for (int i = 0; i < selectSize; i++) {
            TrieServiceDataList serviceData = optionals.get(i);
            if (serviceData == null) {
                continue;
            }
            int spread = serviceData.getIsSpread();
            String optionalFieldName = serviceData.getOptionalFieldName();
            String count = serviceData.getCount();
            List<NewInstallService> installServices = serviceData.getInstallServices();
            // Door-to-door rows: a title row, then one gray row per service; the divider shows
            // under the last service unless only one card is checked.
            if (spread == 4 && installServices != null && !installServices.isEmpty()) {
                int installServicesSize = installServices.size();
                View spreadOptionalHeadView = createOptionalHeadView(1, optionalFieldName, "", 0, 0, false);
                order_confirm_merge_product_optional_affiliate_parent.addView(spreadOptionalHeadView);
                for (int j = 0; j < installServicesSize; j++) {
                    NewInstallService installService = installServices.get(j);
                    if (installService == null) {
                        continue;
                    }
                    boolean showBottom = selectSize != 1
                            && j == installServicesSize - 1;
                    String displayName = installService.getDisplayName();
                    double price = StringUtils.parseDouble(installService.getPrice());
                    double marketingPrice = StringUtils.parseDouble(installService.getMarketingPrice());
                    String optionalCount = "" + installService.getCount();
                    View optionalHeadView = createOptionalHeadView(2, "" + displayName, optionalCount, price, marketingPrice, showBottom);
                    order_confirm_merge_product_optional_affiliate_parent.addView(optionalHeadView);
                }
            }
            // Tire card (type 3): product rows, then its install services, then its gifts. The
            // first service or gift row after a preceding group never shows a divider; otherwise
            // the last row gets one when more than one card is checked.
            if (spread == 3 && optionalTire != null && optionalTire.getOrderDataItem() != null) {
                FirmOrderDataItem orderDataItem = optionalTire.getOrderDataItem();
                List<NewOrderProduct> products = orderDataItem.getProducts();
                int productSize = products == null || products.isEmpty() ? 0 : products.size();
                if (productSize > 0) {
                    for (int j = 0; j < productSize; j++) {
                        NewOrderProduct product = products.get(j);
                        if (product == null) {
                            continue;
                        }
                        View tireProduct = createOptionalHeadView(1,
                                product.getDisplayName(),
                                "" + product.getCount(),
                                0,
                                0,
                                false);
                        order_confirm_merge_product_optional_affiliate_parent.addView(tireProduct);
                    }
                }
                List<NewInstallService> installServices = orderDataItem.getInstallServices();
                int installServiceSize = installServices == null || installServices.isEmpty() ? 0 : installServices.size();
                if (installServiceSize > 0) {
                    for (int j = 0; j < installServiceSize; j++) {
                        NewInstallService service = installServices.get(j);
                        if (service == null) {
                            continue;
                        }
                        String displayName = service.getName();
                        double price = StringUtils.parseDouble(service.getPrice());
                        double marketingPrice = StringUtils.parseDouble(service.getMarketingPrice());
                        String optionalCount = "" + service.getCount();
                        boolean showBottom = j == 0 && productSize > 0
                                ? false
                                : selectSize != 1 && j == installServiceSize - 1;
                        View serviceView = createOptionalHeadView(2,
                                "" + displayName,
                                optionalCount,
                                price,
                                marketingPrice,
                                showBottom);
                        order_confirm_merge_product_optional_affiliate_parent.addView(serviceView);
                    }
                }
                List<NewOrderProductGifts> gifts = orderDataItem.getGifts();
                int giftsSize = gifts == null || gifts.isEmpty() ? 0 : gifts.size();
                if (giftsSize > 0) {
                    for (int j = 0; j < giftsSize; j++) {
                        NewOrderProductGifts gift = gifts.get(j);
                        if (gift == null) {
                            continue;
                        }
                        String displayName = gift.getDisplayName();
                        String optionalCount = "" + gift.getCount();
                        double price = StringUtils.parseDouble(gift.getPrice());
                        double marketingPrice = StringUtils.parseDouble(gift.getMarketingPrice());
                        boolean showBottom = j == 0 && installServiceSize > 0
                                ? false
                                : selectSize != 1 && j == giftsSize - 1;
                        View productGiftView = createOptionalHeadView(3,
                                "" + displayName,
                                optionalCount,
                                price,
                                marketingPrice,
                                showBottom);
                        order_confirm_merge_product_optional_affiliate_parent.addView(productGiftView);
                    }
                }
            }

            // A plain card (type 1) gets one row with its count, with a divider unless it is the
            // last selected card.
            if (spread == 1) {
                View optionalHeadView = createOptionalHeadView(1, optionalFieldName, count, 0, 0, i != selectSize - 1);
                order_confirm_merge_product_optional_affiliate_parent.addView(optionalHeadView);
            }
        }

        // Shows and fades in the block when any card was checked.
        order_confirm_merge_product_optional_affiliate_parent.setVisibility(showOptional ? View.VISIBLE : View.GONE);
        if (showOptional) {
            fadeInView(order_confirm_merge_product_optional_affiliate_parent);
        }
    }


  /*
   * 重新请求订单相关数据
   * */
  private void requestOrderInfo() {

    // Recomputes the summary and the deduction, then loads order info, deduction and products. The
    // same request object is reused: it gets type "1" before the deduction load and productType 3
    // before the product load, so the product request carries both. Messages 6 and 3 are queued
    // for 200 ms later.
    updateOrderSummary();
    createOrderForPrice(this.orderPrice);
    orderRequest = buildCreateOrderRequest();

    mPresenter.loadOrderInfo((BaseRxActivity) mContext, orderRequest);
    sendDelayedMessage(6, 200);

    orderRequest.type = "1";
    loadingDialog.show();
    mPresenter.loadDeduction((BaseRxActivity) mContext, orderRequest);
    sendDelayedMessage(3, 200);


    orderRequest.productType = 3;//创建订单请求的类型
    loadingDialog.show();
    mPresenter.loadOrderProducts((BaseRxActivity) mContext, orderRequest);

  }


  /*
   * 更新地址的请求
   * */
  private void saveAddressToServer() {
    // Delivery mode only, with both an address and a region suggestion. A copy of the address gets
    // the suggested street, so the shown address stays as it was until the server accepts the
    // change.
    if (!isInstall) {
      if (address != null && regionData != null) {
        Address param = null;
        try {
          //复制一份地址，避免对param的修改影响this.address
          param = (Address) BeanCopyUtil.copy(this.address);
        } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
          e.printStackTrace();
        }
        // If copying fails, the error is printed and nothing is sent.
        if (param == null) return;
        param.setStreet(regionData.getTown());
        param.setStreetId(regionData.getRegionId());
        AddressUpdateApi addressUpdateApi = new AddressUpdateApi(mContext);
        addressUpdateApi.updateAddress(param, new ApiCallback() {
          @Override
          public void onResponse(ApiResponse data) {
            if (data == null) {
              return;
            }
            // Any server message is shown. State 1 then applies the street to the real address,
            // redraws it, clears the deduction and option selection, and queues a product-list
            // refresh.
            if (data.has("Message")) {
              String msg = data.getString("Message");
              if (!StringUtils.isEmpty(msg)) {
                NotifyMsgHelper.show(mContext, msg);
              }
            }
            if (data.isSuccessful()) {
              if (StringUtils.toInt(data.getString("State")) == 1) {
                getAddress(MaintenanceConfirmFragment.this).setStreet(getRegionData(MaintenanceConfirmFragment.this).getTown());
                getAddress(MaintenanceConfirmFragment.this).setStreetId(getRegionData(MaintenanceConfirmFragment.this).getRegionId());
                applyAddressToView(MaintenanceConfirmFragment.this, getAddress(MaintenanceConfirmFragment.this));
                applyDeductionAmount(MaintenanceConfirmFragment.this, null);
                resetOptionalSelection(MaintenanceConfirmFragment.this);
                sendDelayedMessage(3, 200);
                refreshOptionalsAndAddress(MaintenanceConfirmFragment.this);
              }
            }
          }

          @Override
          public void onFailure() {
            // A detached fragment shows no network toast.
            if (mContext == null || !isAdded()) return;
            NotifyMsgHelper.show(mContext, "网络异常，请稍后重试！");
          }

        });

      }
    }
  }


  //开通地址
  private void openAddressEditor() {
    // Delivery mode only. Opens the current address for editing with its region fields; the result
    // returns on 111 and the screen slides up.
    if (isInstall)
      return;
    if (address != null) {
      Intent intent = new Intent(mContext,
              AddTheAddressActivity.class);
      intent.putExtra("address", address);
      intent.putExtra("orderType", orderType);
      intent.putExtra("addressType", "more");
      intent.putExtra("isFromOrder", true);
      intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
      intent.putExtra("AddressID",StringUtils.nullToEmpty(address.getAddressID()));
      intent.putExtra("Provice",StringUtils.nullToEmpty(address.getProvince()));
      intent.putExtra("City",StringUtils.nullToEmpty(address.getCity()));
      intent.putExtra("District",StringUtils.nullToEmpty(address.getDistrict()));
      intent.putExtra("Street",StringUtils.nullToEmpty(address.getStreet()));
      intent.putExtra("TitleType",2);
      startActivityForResult(intent, 111);
      ((Activity) mContext).overridePendingTransition(
              BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

  }

  //处理商品回调
  private void handleProductResult(Intent data) {
    // A returned product triggers updateProduct with its pid and parsed count; onActivityResult
    // then passes the same intent to onDeliveryVehicleResult as well.
    NewProduct newProduct = (NewProduct) data.getSerializableExtra("product");
    if (newProduct != null) {
      updateProduct(newProduct.getPid(), StringUtils.toInt(newProduct.getCount()));
    }
  }


  //初始化布局
  private void initView() {
    // Draws the delivery block first, then bindListeners reads the pay type and AB mode, wires the
    // points switch and refreshes the config views.
    refreshDeliveryInfo();
    bindListeners();
  }

  // 应用选中的优惠券
  private void applyCoupon(@Nullable CouponBean amount, String couponTitle) {
    // Picks the coupon amount: a checked coupon uses its sum discount, otherwise its discount.
    // With promotion type 2 and a zero amount, coupon type 3 is given 0.05 and type 15 is given
    // 0.01; promotion type 3 uses the discount amount. A null coupon clears id, amount and flag
    // and shows couponTitle.
    if (amount != null) {
      coupon = amount;
      couponId = StringUtils.nullToEmpty(coupon.getProofId());
      tv_order_confirm_merge_user_area_coupon_name.setText(coupon.getPromtionName());
      isCouponChecked = coupon.ismCouponCheckbox();
      couponAmount = isCouponChecked ? coupon.getSumDiscount() : coupon.getDiscount().doubleValue();
      addOnInstallAmount = coupon.getDiscount();
      int promotionType = StringUtils.toInt(coupon.getPromotionType());
      if (promotionType == 2 && couponAmount == 0) {
        switch (coupon.getType()) {
          case 3:
            couponAmount = 0.05;
            break;
          case 15:
            couponAmount = 0.01;
            break;
          default:
        }
      } else if (promotionType == 3) {
        couponAmount = coupon.getDiscountAmount();
      }
    } else {
      couponAmount = 0.00;
      addOnInstallAmount = 0.00;
      coupon = null;
      couponId = "";
      isCouponChecked = false;
      tv_order_confirm_merge_user_area_coupon_name.setText(couponTitle);
    }
    // Formats with two decimals, so 12.5 becomes "- ¥12.50"; the price is hidden at zero.
    String price = "- \u00a5" + String.format("%.2f", couponAmount);
    tv_order_confirm_merge_user_area_coupon_prices.setText(price);
    tv_order_confirm_merge_user_area_coupon_prices.setVisibility(couponAmount > 0.00 ? View.VISIBLE : View.GONE);
    tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
    order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);

    // After any coupon change it refreshes the summary, clears allowNoDiscount and requests a new
    // deduction against the current orderPrice.
    updateOrderSummary();
    loadingDialog.dismiss();
    allowNoDiscount = false;
    createOrderForPrice(orderPrice);
  }

  //绑定确认页数据
  private void bindConfirmData(ConfirmProductData data, boolean isRefresh) {
    // The data must contain a shop, because its status and id are read directly. shopId and the
    // shop id text come from the shop and arrivalText from its distance; with isRefresh the order
    // is reloaded through submitOrder.
    confirmProductData = data;
    if (goodsList == null) {
      goodsList = new ArrayList<>(0);
    }
    if (confirmProductData == null) {
      confirmProductData = new ConfirmProductData();
    }
    shop = confirmProductData.getShop();
    address = confirmProductData.getAddress();
    noticeMessage = confirmProductData.getShopTip();
    shopStatus = shop.getStatus();
    shopId = StringUtils.toInt(shop.getShopId());
    activityName = StringUtils.nullToEmpty(shop.getShopId());
    arrivalText = StringUtils.nullToEmpty(shop.getDistance());

    if (isRefresh) {
      submitOrder();
    }
  }

  //刷新积分布局中的image/text与 初始化状态
  private void refreshIntegralView() {
    // Draws the points row from the deduction data and decides the switch state; with no data
    // nothing changes.
    if (deductionAmountData == null) return;

    boolean integralValidity = deductionAmountData.isIntegralValidity();
    String integralTitle = StringUtils.nullToEmpty(deductionAmountData.getTitle());
    if (!StringUtils.isEmpty(integralTitle)) {
      tv_order_confirm_merge_user_area_integral_name.setText(integralTitle);
    }else{
      String integral = StringUtils.nullToEmpty(deductionAmountData.getIntegral());
      if(!StringUtils.isEmpty(integral)){
        tv_order_confirm_merge_user_area_integral_name.setText("积分：" + integral);
      }
    }
    // A positive minimum shows the threshold text; a minimum of 0 or less hides it.
    double availMinIntegral = StringUtils.toDouble(deductionAmountData.getAvailMinIntegral());
    String statusText = "(满" + StringUtils.formatNumber(availMinIntegral + "") + "可用于抵扣)";
    if (availMinIntegral > 0) {
      tv_order_confirm_merge_user_area_integral_content.setText(statusText);
      tv_order_confirm_merge_user_area_integral_content.setVisibility(View.VISIBLE);
    } else {
      tv_order_confirm_merge_user_area_integral_content.setVisibility(View.GONE);
    }

    order_confirm_merge_user_area_integral_content_icon.setTextColor(integralValidity ? getResources().getColor(cn.dortemex.kf.R.color.head_colors) : getResources().getColor(cn.dortemex.kf.R.color.gray_99));

    ll_order_confirm_merge_user_area_integral_parent.setVisibility(abConfirmMode == 2 ? View.GONE : View.VISIBLE);

    //是否使用积分
    useDiscount = integralDefaultMode == -1
            ? deductionAmountData.isDefaultUse()
            : integralDefaultMode == 0;
    // 积分不足时不能使用积分抵扣。
    if (order_confirm_integral_checkbox != null) {
      // Points at or below the minimum force the switch off, so 1000 points with a minimum of 1000
      // stay unchecked; otherwise the switch follows useDiscount.
      if (StringUtils.toDouble(deductionAmountData.getIntegral()) <= 0 || StringUtils.toDouble(deductionAmountData.getIntegral()) <= availMinIntegral) {
        useDiscount = false;
        order_confirm_integral_checkbox.setChecked(false);
      } else {
        order_confirm_integral_checkbox.setChecked(useDiscount);
      }
    }
    // Message 5 follows after 100 ms whatever the switch state.
    sendDelayedMessage(5, 100);
    TrackUtil.reportShowElementExtra("order_jifen", null, null);

  }

  //给礼物拼字符串
  private StringBuilder appendGiftIds(StringBuilder stringBuilder, List<NewOrderProductGifts> gifts) {
    // Appends each non-empty gift product id followed by ";" and returns the same builder; a null
    // or empty list leaves it unchanged.
    if (gifts != null && !gifts.isEmpty()) {
      for (int i = 0, size = gifts.size(); i < size; ++i) {
        NewOrderProductGifts newOrderProductGifts = gifts.get(i);
        if (newOrderProductGifts != null && !StringUtils.isEmpty(newOrderProductGifts.getProductId())) {
          stringBuilder.append(newOrderProductGifts.getProductId() + ";");
        }
      }
    }
    return stringBuilder;
  }

  //设置按钮状态
  private void setSubmitButtonState(boolean enable, Drawable enabledDrawable, Drawable disabledDrawable) {
    // Shows enabledDrawable when enable is true and disabledDrawable otherwise.
    bt_ok.setEnabled(enable);
    bt_ok.setBackground(enable ? enabledDrawable : disabledDrawable);
  }

  //渐显动画
  private void fadeInView(View view) {
    // Skips detached fragments and views already fully opaque, so once a fade has finished,
    // further calls do nothing. Animation errors are reported.
    if (view == null || view.getAlpha() == 1.0f || !isAdded())
      return;
    try {
      view.setAlpha(0.0f);
      view.animate().alpha(1.0f)
              .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
              .setListener(null);
    } catch (Exception e) {
      DTReportAPI.reportException(e, null);
      e.printStackTrace();
    }
  }

  //刷新可选服务与套餐内服务
  private void refreshOptionalProducts() {
    // Sets the display mode of care cards (order type containing 保养无忧). With one or two cards they
    // get mode 1; with three or more, checked ones get 1 and unchecked ones 0. An empty or missing
    // list hides the options views.
    if (serviceDataList != null && !serviceDataList.isEmpty()) {
      int size = serviceDataList.size();
      if (size == 1) {
        for (int j = 0; j < size; j++) {
          if (serviceDataList.get(j).getOrderType().contains("保养无忧")) {
            serviceDataList.get(j).setIsSpread(1);
          }
        }
      }
      if (size <= 2) {
        for (int i = 0; i < size; i++) {
          if (serviceDataList.get(i).getOrderType().contains("保养无忧")) {
            serviceDataList.get(i).setIsSpread(1);
          }
        }
      }
      if (size >= 3) {
        for (int j = 0; j < size; j++) {
          if (serviceDataList.get(j).getOrderType().contains("保养无忧")) {
            if (!serviceDataList.get(j).isCheck()) {
              serviceDataList.get(j).setIsSpread(0);
            }else{
              serviceDataList.get(j).setIsSpread(1);
            }
          }
        }
      }
    } else {
      optionalRecyclerView.setVisibility(View.GONE);
      order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
    }
  }

  //提交订单按钮的 相关验证判断
  private boolean validateOrderForm() {
    // Checks in order: consignee and phone present, phone format, then destination. Install mode
    // needs a store that is neither full (status 3) nor suspended; delivery mode needs an address.
    // The first failure shows its tip and returns false. Success disables the submit button until
    // another path enables it again.
    if (address == null || StringUtils.isEmpty(address.getConsignees())
            || StringUtils.isEmpty(address.getCellphone())) {
      showTipDialog("请填写收货人信息");
      return false;
    }
    if (!PhoneValidator.isMobile(address.getCellphone())) {
      showTipDialog("请输入正确的11位手机号码");
      return false;
    }
    // The shown store or address text, not the address field, decides whether a destination has
    // been chosen.
    String address = tv_order_confirm_merge_delivery_address.getText().toString();
    if (isInstall) {
      if (StringUtils.isEmpty(address)) {
        showTipDialog("请选择安装门店");
        return false;
      } else {
        if (shop != null && shopStatus == 3) {
          showTipDialog("此门店订单已满，请选择其它门店");
          return false;
        }
        if (isDataLoaded) {
          showTipDialog("该门店暂停营业，请选择其他门店");
          return false;
        }
      }
    } else {
      if (StringUtils.isEmpty(address)) {
        showTipDialog("您的地址信息不完善");
        return false;
      }
    }
    setSubmitButtonState(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
    return true;
  }

  //初始化支付方式与积分开关
  private void bindListeners() {
    // The confirm data's pay-type text sets the method: 在线支付 gives 4, 到店支付 gives 5, and anything
    // else keeps the current value.
    setViewsVisible(false, order_confirm_bottom_total_title);

    // 获取支付方式
    if (confirmProductData != null && !StringUtils.isEmpty(confirmProductData.getPayType())) {
      String payType = confirmProductData.getPayType();
      if (payType.equals("在线支付")) {
        payMethod = 4;
      } else if (payType.equals("到店支付")) {
        payMethod = 5;
      }
    }
    // 获取AB确认配置
    if (orderConfirmUI!=null) {
      // The AB mode is read from the host before the points switch gets its listener.
      abConfirmMode = orderConfirmUI.getIntegerABConfirm();
    }
    MaintenanceConfirmFragment fragment = this;
    order_confirm_integral_checkbox.setOnClickListener(view -> fragment.onIntegralCheckClick(view));
    updateConfigViews();
  }

  //更新收货地址
  private void applyAddress(@Nullable Address data) {
    // Ignored when detached or when data is null. The confirm data is kept in sync so later
    // redraws read the new address.
    if (mContext == null || !isAdded() || data == null) return;
    address = data;
    confirmProductData.setAddress(address);
  }

    private void initArguments() {
        // Without arguments the host is finished and nothing else runs. Otherwise the flags, ids,
        // goods, confirm data, package types and packages are read, and bindConfirmData copies
        // shop and address without reloading.
        if (getArguments() == null) {
            ((BaseRxActivity) mContext).finish();
            return;
        }
        orderRequest = new CreateOrderRequest();
        deliveryNote = getArguments().getString("shopId");

        orderType = getArguments().getString("orderType");
        isInstall = getArguments().getBoolean("isInstall");
        bookHintEnabled = getArguments().getBoolean("isContainOnly");
        activityId = getArguments().getString("activityId");
        maintenanceId = getArguments().getString("maintenanceId");
        discountAcid = getArguments().getString("maintenanceDiscountAcid");

        install = getArguments().getBoolean("isLuntaibaoyangorder");
        easyPackageSelected = getArguments().getBoolean("isMaintenanceEasy");

        orderTypes = (List<OrderType>) getArguments().getSerializable("typeService");
        priviRaDetail = (PriviRaDetailModel) getArguments().getSerializable("");

        goodsList = (List<GoodsInfo>) getArguments().getSerializable("Goods");
        confirmProductData = (ConfirmProductData) getArguments().getSerializable("ConfirmProductData");

        packageOrderTypes = (List<PackageOrderType>) getArguments().getSerializable("BaoYangAnList");
        easyMaintPackages = (List<EasyMaintPackage>) getArguments().getSerializable("easyMaintenancePackage");

        addOnSelected = getArguments().getBoolean("isMaintenanceSingle");

        bindConfirmData(confirmProductData, false);
    }

    private void reportOrderDetails(String page) {
        // Install mode only. Builds tracking arrays: install service ids with "id:price" entries
        // (product id preferred over service id), product ids with prices, option ids split into
        // auto and brand groups, and activity codes on the submit page. It then sends them
        // together with the location and shop data.
        if (orderConfirmUI != null && isInstall) {
            String province = "";
            String city = "";
            if (shop != null) {
                province = StringUtils.nullToEmpty(shop.getProvince());
                city = StringUtils.nullToEmpty(shop.getCity());
            }
            JSONArray insuranceProduct = new JSONArray();
            JSONArray productId = new JSONArray();
            JSONArray productIdPrice = new JSONArray();
            JSONArray insuranceProductPrice = new JSONArray();
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                int itemSize = firmOrderDataItems.size();
                for (int i = 0; i < itemSize; i++) {
                    FirmOrderDataItem item = firmOrderDataItems.get(i);
                    if (item != null) {
                        List<NewInstallService> services = item.getInstallServices();
                        if (services != null && !services.isEmpty()) {
                            int size = services.size();
                            for (int j = 0; j < size; j++) {
                                NewInstallService installService = services.get(j);
                                if (installService != null) {
                                    String serviceId;
                                    if (!StringUtils.isEmpty(installService.getProductId())) {
                                        serviceId = installService.getProductId();
                                    } else if (!StringUtils.isEmpty(installService.getServiceId())) {
                                        serviceId = installService.getServiceId();
                                    } else {
                                        serviceId = "";
                                    }
                                    if (!StringUtils.isEmpty(serviceId)) {
                                        insuranceProduct.put(serviceId);
                                        insuranceProductPrice.put(serviceId + ":" + StringUtils.parseDouble(installService.getPrice()));
                                    }
                                }
                            }
                        }

                        List<NewOrderProduct> newOrderProducts = item.getProducts();
                        if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                            int size = newOrderProducts.size();
                            for (int j = 0; j < size; j++) {
                                NewOrderProduct mNewOrderProduct = newOrderProducts.get(j);
                                if (mNewOrderProduct != null) {
                                    String pid = StringUtils.nullToEmpty(mNewOrderProduct.getProductId());
                                    if (!StringUtils.isEmpty(pid)) {
                                        productId.put(pid);
                                        productIdPrice.put(pid + ":" + StringUtils.parseDouble(mNewOrderProduct.getPrice()));
                                    }
                                }
                            }
                        }

                    }
                }
            }


            JSONArray autoProduct = new JSONArray();
            JSONArray brandProduct = new JSONArray();

            // On the submit page only checked cards count; on other pages every card does.
            // Door-to-door cards list their service ids, tire cards their products and services,
            // and other cards "productId|variantId" with a price, such as "P9|V2:45.0".
            if (optionalAdapter != null) {
                boolean included;
                boolean b = page.equals("submitPlaceOrderPage");
                List<TrieServiceDataList> optionalItems = optionalAdapter.getItems();
                if (optionalItems != null && !optionalItems.isEmpty()) {
                    int size = optionalItems.size();
                    for (int i = 0; i < size; i++) {
                        TrieServiceDataList optionalItem = optionalItems.get(i);
                        if (optionalItem != null) {
                            // on the submit page only checked items are reported
                            if (b) {
                                included = optionalItem.isCheck();
                            } else {
                                included = true;
                            }
                            if (included) {
                                boolean serviceHandled = false;
                                if (optionalItem.getIsSpread() == 4 && maintenanceService != null) {
                                    List<NewInstallService> tireServices = maintenanceService.getInstallServices();
                                    if (tireServices != null && !tireServices.isEmpty()) {
                                        int size1 = tireServices.size();
                                        for (int j = 0; j < size1; j++) {
                                            NewInstallService part = tireServices.get(j);
                                            if (part != null && !StringUtils.isEmpty(part.getServiceId())) {
                                                String s = StringUtils.nullToEmpty(part.getServiceId());
                                                autoProduct.put(s);
                                                insuranceProductPrice.put(s + ":" + StringUtils.parseDouble(part.getPrice()));
                                            }
                                        }
                                    }
                                    serviceHandled = true;
                                } else if (optionalItem.getIsSpread() == 3 && optionalTire != null) {
                                    if (optionalTire.getOrderDataItem() != null) {
                                        FirmOrderDataItem orderDataItem = optionalTire.getOrderDataItem();
                                        List<NewOrderProduct> newOrderProducts = orderDataItem.getProducts();

                                        int productSize = 0;
                                        if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                                            productSize = newOrderProducts.size();
                                        }
                                        if (productSize > 0) {
                                            for (int j = 0; j < productSize; j++) {
                                                NewOrderProduct mNewOrderProduct = newOrderProducts.get(j);
                                                if (mNewOrderProduct != null) {
                                                    String pid = StringUtils.nullToEmpty(mNewOrderProduct.getProductId());
                                                    if (!StringUtils.isEmpty(pid)) {
                                                        brandProduct.put(pid);
                                                        productIdPrice.put(pid + ":" + StringUtils.parseDouble(mNewOrderProduct.getPrice()));
                                                    }
                                                }
                                            }
                                        }

                                        List<NewInstallService> insuranceProducts = orderDataItem.getInstallServices();
                                        int insuranceSize = 0;
                                        if (insuranceProducts != null && !insuranceProducts.isEmpty()) {
                                            insuranceSize = insuranceProducts.size();
                                        }
                                        if (insuranceSize > 0) {
                                            for (int j = 0; j < insuranceSize; j++) {
                                                NewInstallService installService = insuranceProducts.get(j);
                                                if (installService != null) {
                                                    String serviceId;
                                                    if (!StringUtils.isEmpty(installService.getProductId())) {
                                                        serviceId = installService.getProductId();
                                                    } else if (!StringUtils.isEmpty(installService.getServiceId())) {
                                                        serviceId = installService.getServiceId();
                                                    } else {
                                                        serviceId = "";
                                                    }
                                                    if (!StringUtils.isEmpty(serviceId)) {
                                                        autoProduct.put(serviceId);
                                                        insuranceProductPrice.put(serviceId + ":" + StringUtils.parseDouble(installService.getPrice()));
                                                    }
                                                }
                                            }
                                        }

                                        serviceHandled = true;
                                    }
                                }
                                if (!serviceHandled) {
                                    String pid = StringUtils.nullToEmpty(optionalItem.getProductID());
                                    String vid = "";
                                    if (!StringUtils.isEmpty(pid)) {
                                        if (!StringUtils.isEmpty(optionalItem.getVariantID())) {
                                            vid = "|" + optionalItem.getVariantID();
                                        }
                                        autoProduct.put(pid + vid);
                                        insuranceProductPrice.put(pid + vid + ":" + StringUtils.parseDouble(optionalItem.getPrice()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            JSONArray activityCode = null;
            // Activity codes cover only products that carry an activity id and whose activity type
            // is AllNetActivity or DailySeckill.
            if (page.equals("submitPlaceOrderPage")) {
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    activityCode = new JSONArray();
                    int size = packageOrderTypes.size();
                    for (int j = 0; j < size; j++) {
                        PackageOrderType orderType = packageOrderTypes.get(j);
                        if (orderType != null) {
                            List<OrderType> items = orderType.getItems();
                            if (items != null && !items.isEmpty()) {
                                int itemSize = items.size();
                                for (int i = 0; i < itemSize; i++) {
                                    List<OrderProductNew> newOrderProducts = items.get(i).getProducts();
                                    if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                                        int count = newOrderProducts.size();
                                        for (int k = 0; k < count; k++) {
                                            OrderProductNew mNewOrderProduct = newOrderProducts.get(k);
                                            if (mNewOrderProduct != null && !StringUtils.isEmpty(mNewOrderProduct.getActivityId())) {
                                                if (("AllNetActivity".equals(StringUtils.nullToEmpty(mNewOrderProduct.getActivityType()))) || ("DailySeckill".equals(StringUtils.nullToEmpty(mNewOrderProduct.getActivityType())))) {
                                                    String pid = StringUtils.nullToEmpty(mNewOrderProduct.getItem());
                                                    activityCode.put(AddressFormatter.concat(StringUtils.nullToEmpty(mNewOrderProduct.getActivityId()), "", pid, "", mNewOrderProduct.getPrice()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            OrderSubmitTracker.trackOrderPage((BaseRxActivity) mContext, "", page, orderType, contactName, activityName, shopId + "", distance, StringUtils.parseDouble(arrivalText), province, city,
                    autoProduct, brandProduct, insuranceProduct, productId,
                    null,
                    activityCode,
                    productIdPrice,
                    insuranceProductPrice,
                    "", null);
        }
    }

    private void refreshDeliveryInfo() {
        // Redraws the receiver and destination from the confirm data; each call replaces the
        // address field with the one held there.
        String storeHint = "";
        if (confirmProductData == null) {
            setViewsVisible(false, tv_order_confirm_merge_delivery_address);
            setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
            tv_order_confirm_merge_delivery_add_address.setText(isInstall ? storeHint : "");
        } else {
            setViewsVisible(false, tv_order_confirm_merge_shop_detailed, tv_order_confirm_merge_shop_distance, tv_order_confirm_merge_delivery_address, tv_order_confirm_merge_delivery_add_address);

            address = confirmProductData.getAddress();

            String consignee = "";
            String mobile = "";
            if (address != null) {
                consignee = StringUtils.nullToEmpty(address.getConsignees());
                mobile = StringUtils.nullToEmpty(address.getCellphone());
                String mes = consignee + "  " + mobile;
                tv_order_confirm_merge_address_name_phone.setText(mes);
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                TextColorHelper.setTextColor(mContext, R.color.gray_33, tv_order_confirm_merge_address_name_phone);
                order_confirm_merge_address_name_password_edit.setVisibility(isInstall ? View.VISIBLE : View.GONE);

                // Delivery mode shows province, city, district, street and detail joined together.
                if (!isInstall) {
                    String address_new = AddressFormatter.concat(
                            StringUtils.nullToEmpty(address.getProvince()),
                            StringUtils.nullToEmpty(address.getCity()),
                            StringUtils.nullToEmpty(address.getDistrict()),
                            StringUtils.nullToEmpty(address.getStreet()),
                            StringUtils.nullToEmpty(address.getAddressDetail()));
                    tv_order_confirm_merge_delivery_address.setText(address_new);
                    tv_order_confirm_merge_delivery_address.setVisibility(View.VISIBLE);
                }
            }
            // Install mode shows the shop name, address and distance. The distance shows only with
            // a cached location and a positive value, and a missing shop or shop name shows the
            // add prompt.
            if (isInstall) {
                shop = confirmProductData.getShop();
                if (shop != null) {
                    String shopName = shop.getShopName();
                    distance = StringUtils.parseDouble(shop.getDistance());
                    tv_order_confirm_merge_delivery_address.setText(StringUtils.nullToEmpty(shopName));
                    TextColorHelper.setTextColor(mContext, R.color.gray_33, tv_order_confirm_merge_delivery_address);
                    String address = shop.getAddress();
                    tv_order_confirm_merge_shop_detailed.setText(address);
                    tv_order_confirm_merge_shop_detailed.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);

                    tv_order_confirm_merge_shop_distance.setText(distance + "");
                    setViewsVisible(true, tv_order_confirm_merge_shop_distance);
                    tv_order_confirm_merge_shop_distance.setVisibility(LocationCache.hasLocation() && distance > 0 ? View.VISIBLE : View.GONE);

                    if (StringUtils.isEmpty(shopName)) {
                        tv_order_confirm_merge_delivery_add_address.setHint(isInstall ? storeHint : "");
                        setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
                    } else {
                        setViewsVisible(true, tv_order_confirm_merge_delivery_address);
                    }
                } else {
                    tv_order_confirm_merge_delivery_add_address.setText(isInstall ? storeHint : "");
                    setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
                }
            }
            // A missing consignee or phone shows the add-receiver prompt: red at 14 sp in install
            // mode, gray at 16 sp otherwise.
            if (StringUtils.isEmpty(consignee) || StringUtils.isEmpty(mobile)) {
                tv_order_confirm_merge_address_name_phone.setText(isInstall ? "添加收货人信息" : "");
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, isInstall ? 14 : 16);
                tv_order_confirm_merge_address_name_phone.setTextColor(mContext.getResources().getColor(isInstall ? R.color.red : R.color.gray_33));
            }
        }
    }

    private StringBuilder appendProductIds(StringBuilder res, List<NewOrderProduct> products) {
        // Appends each non-empty product id followed by ";"; the list entries themselves must be
        // non-null.
        if (products != null && !products.isEmpty()) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                if (!StringUtils.isEmpty(products.get(i).getProductId())) {
                    res.append(products.get(i).getProductId() + ";");
                }
            }
        }
        return res;
    }

    private void reportMaintenanceEvent(String content, String action) {
        // With a shop the event carries shopId and Content, without one only "key";
        // confirmProductData must be set.
        JSONObject properties = new JSONObject();
        if (confirmProductData.getShop() != null) {
            properties.put("shopId", confirmProductData.getShop().getShopId());
            properties.put("Content", content);
        } else {
            properties.put("key", content);
        }
        reportTrack(properties, action);
    }

    private void handleCouponResult(Intent data) {
        // Applies the returned coupon (null clears it), then takes couponId, the counts and the
        // discount flag from the extras. When discountAcid is set, message 4 reloads the order
        // after 10 ms.
        boolean isNoCoupon = data.getBooleanExtra("Quan", false);
        useDiscount = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean cb = (CouponBean) data.getSerializableExtra("couponBean");
        if (isNoCoupon) {
            if (cb != null) {
                applyCoupon(cb, "");
            } else {
                applyCoupon(null, "");
            }
        } else {
            applyCoupon(cb, "");
        }
        couponId = data.getStringExtra("couponId");
        totalItemCount = data.getIntExtra("TotalItem", totalItemCount);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
        if (!StringUtils.isEmpty(discountAcid)) {
            autoSelectAddress = false;
            sendDelayedMessage(4, 10);
        }
    }

    private void handleInvoiceResult(Intent data) {
        // Stores the returned invoice data when the result has extras, and resets the label text.
        if (data != null && data.getExtras() != null) {
            invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
            tv_order_confirm_merge_user_area_invoice_name.setText("");
        }
    }

    private void submitOrder() {
        // Package mode goes to submitOrderWithActivity. Otherwise it reloads the order with
        // location, activity ids, package types, discount flags, the vehicle JSON from the host
        // and the tire tag.
        if (easyPackageSelected) {
            submitOrderWithActivity();
            return;
        }

        orderRequest = new CreateOrderRequest();
        orderRequest.isInstall = isInstall;
        orderRequest.types = orderTypes;
        String tireTag = "";
        if (orderRequest.isInstall) {
            if (shop != null) {
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }

        orderRequest.activityId = activityId;
        orderRequest.MaintenanceId = maintenanceId;
        orderRequest.isMaintenanceDiscount = !StringUtils.isEmpty(discountAcid);
        String discountAcidTmp = StringUtils.nullToEmpty(discountAcid);
        if (!allowNoDiscount && !useDiscount) {
            StringUtils.isEmpty(discountAcidTmp);
        }
        orderRequest.maintenanceDiscountAcid = discountAcidTmp;
        orderRequest.packageOrderTypes = packageOrderTypes;
        orderRequest.UseDiscount = useDiscount;

        orderRequest.Vehiclemr = orderConfirmUI != null ? orderConfirmUI.getVehicleJsonString(priviRaDetail) : "";
        try {
            if (orderTypes != null && !orderTypes.isEmpty()) {
                int typeSize = orderTypes.size();
                for (int i = 0; i < typeSize; i++) {
                    if (orderTypes.get(i).getBaoYangType() != null && "tire".equals(orderTypes.get(i).getBaoYangType())) {
                        tireTag = "";
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        loadingDialog.show();
        OrderSubmitter.createOrder((BaseRxActivity) mContext, orderRequest, tireTag);
    }

    private void applyAddressSelection(Intent data, boolean autoSubmit) {
        // Adopts the returned address, unselects the goods and clears the pickup. With autoSubmit
        // the screen switches to delivery mode, drops the optional tire, resets payment and
        // points, and reloads; without it install mode is set. The delivery block is redrawn
        // either way.
        applyAddress((Address) data.getSerializableExtra("address"));
        if (goodsAdapter != null) {
            goodsAdapter.setSelected(false);
        }
        deliveryVehicle = null;
        if (autoSubmit) {
            isInstall = false;
            autoSelectAddress = true;
            optionalTire = null;
            hasTireOptional = false;
            payMethod = 4;
            refreshPayTypes(4);
            updateConfigViews();
            setDeductionData(null);
            submitOrder();
        } else {
            isInstall = true;
        }
        refreshDeliveryInfo();
    }

    private void createOrder() {
        // Package mode goes to submitOrderWithPackages. Otherwise a false canSubmit stops here,
        // and the request carries discountAcid as non-null text.
        if (easyPackageSelected) {//套餐提交
            submitOrderWithPackages();
            return;
        }
        if (!canSubmit) {
            return;
        }
        orderRequest = buildCreateOrderRequest();
        orderRequest.maintenanceDiscountAcid = StringUtils.nullToEmpty(discountAcid);

        loadingDialog.show();
        presenter.createOrder((BaseRxActivity) activity, orderRequest);
    }

    private void applyIntentData(Intent intent) {
        // Handles a store result. Install mode is forced, and unless the "Updater" extra is set,
        // the returned order and shop are adopted. The tire, deduction and pickup are cleared and
        // the address is applied. The button is enabled unless the shop is suspended and
        // allowSuspendSubmit is off. Pay types, message 1, page state and a data reload follow.
        isInstall = true;
        boolean isUpdater = intent.getBooleanExtra("Updater", false);
        if (!isUpdater) {
            isSuspend = intent.getBooleanExtra("IsSuspend", false);
            order = (Order) intent.getSerializableExtra("order");
            shop = (Shop) intent.getSerializableExtra("shop");
            if (shop != null) {
                shopId = StringUtils.toInt(shop.getShopId());
                shopStatus = shop.getStatus();
                confirmProductData.setShop(shop);
            }
        }
        canSubmit = true;
        optionalTire = null;
        hasTireOptional = false;
        presentDeductionData(null);
        deliveryVehicle = null;
        applyAddress((Address) intent.getSerializableExtra("address"));
        bindListeners();
        boolean canSettle = !isSuspend || allowSuspendSubmit;
        if (canSettle) {
            setSubmitButtonState(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        } else {
            setSubmitButtonState(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
        }
        door2DoorChecked = false;
        if (goodsAdapter != null) {
            goodsAdapter.setExpand(false);
        }
        refreshPayTypes(payMethod);
        sendDelayedMessage(1, 200);
        refreshPageState();
        loadData();
    }

    private void createOrderForPrice(double orderPrice) {
        // The deduction request runs only for a positive price with online payment (4). Otherwise
        // the points row is hidden and the price details are cleared.
        if (orderPrice > 0 && payMethod == 4) {
            CreateOrderRequest orderRequest = new CreateOrderRequest();
            orderRequest.orderPrice = orderPrice;
            orderRequest.orderType = "";
            loadingDialog.show();
            presenter.getDeductionAmount((BaseRxActivity) activity, orderRequest);
        } else {
            presentDeductionData(null);
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
            clearPriceDetails();
        }
    }

    private StringBuilder appendServiceIds(StringBuilder serviceIds, List<NewInstallService> services) {
        // Uses the service id when present, otherwise the product id, and appends each non-empty
        // one with ";". Service S1 followed by a service with only product P2 gives "S1;P2;".
        if (services != null && !services.isEmpty()) {
            for (int i = 0; i < services.size(); i++) {
                NewInstallService service = services.get(i);
                String serviceId = !StringUtils.isEmpty(service.getServiceId()) ? service.getServiceId() : StringUtils.nullToEmpty(service.getProductId());
                if (!StringUtils.isEmpty(serviceId)) {
                    serviceIds.append(serviceId + ";");
                }
            }
        }
        return serviceIds;
    }

    @Override
    public void openChangeProduct(String productId, String name) {
        // An empty product id is ignored. The swap screen gets the car, the priority activity id
        // and a tire package type, and its result on 117 updates the product.
        if (StringUtils.isEmpty(productId)) return;
        Intent intent = new Intent(activity, ChangeProductActivity.class);
        String id = !StringUtils.isEmpty(discountAcid) ? discountAcid :
                !StringUtils.isEmpty(maintenanceId) ? maintenanceId :
                        !StringUtils.isEmpty(activityId) ? activityId : "";
        intent.putExtra("", priviRaDetail);
        intent.putExtra("activityID", id);
        intent.putExtra("packageType", "tire");
        intent.putExtra("baoyangType", "tire");
        intent.putExtra("pidcount", productId + "" + name + "");
        intent.putExtra("isPricingActivityItem", StringUtils.isPricingActivity(id));
        startActivityForResult(intent, 117);
    }

    public void sendDelayedMessage(int uiCode, int delayMillis) {
        // Only the code is sent: the obtained message is posted empty, so arg1 and obj never
        // arrive. It posts through the handler field, which must exist.
        Message message = getWeakHandler().obtainMessage(uiCode);
        weakHandler.sendEmptyMessageDelayed(message.what, delayMillis);
    }

    @SuppressLint("HandlerLeak")
    public void initWeakHandler(Context context) {
        // The host must be a BaseRxActivity, which the handler keeps as its weak reference;
        // messages go to handleUiMessage.
        weakHandler = new WeakHandler(this::handleUiMessage, (BaseRxActivity) context);
    }

    @Override
    public void showPowerInsurance(MaintenanceInsurance product) {
        // Skips when detached or when the view is missing. Missing data or status 0 hides the
        // banner; otherwise title, description and click are bound and a show event is tracked.
        if (activity == null || order_power_insurance == null) return;
        if (!this.isAdded()) return;
        if (product == null || product.getInsuranceData() == null || StringUtils.toInt(product.getInsuranceData().getStatus()) == 0) {
            order_power_insurance.setVisibility(View.GONE);
            return;
        }
        MaintenanceInsuranceData data = product.getInsuranceData();
        tv_order_power_title.setText(StringUtils.nullToEmpty(data.getInsuranceName()));
        tv_order_power_description.setText(StringUtils.nullToEmpty(data.getInsuranceDescription()));
        order_power_insurance.setOnClickListener(view -> onPowerInsuranceClick(data, view));
        TrackUtil.reportShowElementExtra("placeOrder_maint_dlx", null, null);
        order_power_insurance.setVisibility(View.VISIBLE);
    }

    public void refreshOptionalServices() {
        // Rebuilds the option cards. Delivery mode stops right after hiding the block and clearing
        // the list.
        optionalRecyclerView.setVisibility(View.GONE);
        order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
        if (serviceDataList != null) {
            serviceDataList.clear();
        }
        initOptionalRecyclerView();
        if (!isInstall) return;

        hasDoor2Door = false;
        if (maintenanceService != null) {
            String packageName = maintenanceService.getPackageName();
            List<NewInstallService> installServices = maintenanceService.getInstallServices();
            if (installServices != null && !installServices.isEmpty()) {
                // Door-to-door card: count sums the service counts and amount sums price × count.
                // Services 30×1 and 20×2 give count 3 and amount "70.0".
                double amount = 0;
                double marketingPrice = 0;//市场价格
                int count = 0;
                for (int i = 0, size = installServices.size(); i < size; i++) {
                    NewInstallService service = installServices.get(i);
                    if (service != null) {
                        count += service.getCount();
                        amount += StringUtils.toDouble(service.getPrice()) * service.getCount();
                        marketingPrice += StringUtils.toDouble(service.getMarketingPrice()) * service.getCount();
                    }
                }
                serviceDataList.add(buildServiceItem(4, packageName, packageName, "", "", "", amount + "", marketingPrice + "", "", count, 0, null, installServices));
                TrackUtil.reportShowElementExtra("placeOrder_maintenance_" + "door2doorPickup", null, null);
            }
        }
        // The care card uses the first install service, whose price and marketing price become
        // couponPrice and marketingPrice. Without care, headIsMain and both prices are reset.
        if (maintenanceCare != null) {
            List<NewInstallService> installServices = maintenanceCare.getInstallServices();
            if (installServices != null && !installServices.isEmpty()) {
                NewInstallService installService = installServices.get(0);
                String serviceId = !StringUtils.isEmpty(installService.getServiceId()) ? installService.getServiceId() : StringUtils.nullToEmpty(installService.getProductId());
                serviceDataList.add(buildServiceItem(1, maintenanceCare.getPackageName(), installService.getDescription(),
                        "", serviceId,
                        "", installService.getPrice(), installService.getMarketingPrice(), installService.getImageUrl(), installService.getCount(), 0, null, null));
                couponPrice = StringUtils.toDouble(installService.getPrice());
                marketingPrice = StringUtils.toDouble(installService.getMarketingPrice());
            }
        } else {
            headIsMain = false;
            couponPrice = 0;
            marketingPrice = 0;
        }
        // Display modes are set before the adapter is refilled, and the options block shows only
        // when at least one card exists.
        refreshOptionalProducts();
        if (optionalRecyclerView != null) {
            optionalAdapter.clearData();
            optionalAdapter.setData(serviceDataList);
            optionalAdapter.notifyDataSetChanged();
            optionalRecyclerView.setVisibility(View.VISIBLE);
            order_confirm_merge_product_optional_parent.setVisibility(serviceDataList != null && !serviceDataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onFragmentVisible() {
        // Loads data the first time the base class reports it not yet loaded.
        if (!isLoaded) {
            loadData();
        }
    }

    public TrieServiceDataList buildServiceItem(int shouldDisplay, String orderType, String name, String description, String productId, String variantId, String price, String paymentPrice, String image, int count, int purchaseRestriction, HeadTirePressureService service, List<NewInstallService> installServices) {
        // Packs one option card: paymentPrice is stored as the marketing price and count as text.
        TrieServiceDataList optionalData = new TrieServiceDataList();
        optionalData.setOptionalFieldName(name);
        optionalData.setRemark(description);
        optionalData.setOrderType(orderType);
        optionalData.setIsSpread(shouldDisplay);
        optionalData.setProductID(productId);
        optionalData.setVariantID(variantId);
        optionalData.setPrice(price);
        optionalData.setCount(count + "");
        optionalData.setService(service);
        optionalData.setImgUrl(image);
        optionalData.setInstallServices(installServices);
        optionalData.setPurchaseRestriction(purchaseRestriction);
        optionalData.setMarketingPrice(paymentPrice);
        return optionalData;
    }

    @Override
    public void onConfirmProductLoaded(ConfirmProductData data) {
        // Only in install mode while attached; the new data is bound and the order reloaded.
        if (!isInstall || !isAdded()) return;
        bindConfirmData(data, true);
    }

    @Override
    public void onMaintainProductLoaded(MaintainForCarProduct product, String contactName) {
        // Adopts the server's items, care package, fees and prices. productPrice uses
        // originalProductPrice when that is positive, and orderPrice starts from it.
        if (product == null) return;
        firmOrderDataItems = product.getMaintenanceData();
        maintenanceCare = product.getMaintenanceCare();
        serviceCharge = product.getServiceCharge();
        deliveryFee = product.getDeliveryFee();
        giftPrice = product.getOriginalGiftPrice();
        originalProductPrice = product.getOriginalProductPrice();
        originalServicePrice = product.getOriginalServicePrice();
        discountedPrice = product.getDiscountedPrice();
        maintenanceService = product.getMaintenanceService();
        productPrice = product.getProductPrice();
        if (!StringUtils.isEmpty(originalProductPrice) && StringUtils.toDouble(originalProductPrice) > 0) {
            productPrice = originalProductPrice;
        }
        orderPrice = StringUtils.toDouble(productPrice);
        if (isInstall) {
            // In install mode without a chosen shop, tracks the shown services: service ids from
            // all items and from the care package, with the discount id used only when the coupon
            // flag is on.
            if (shop == null || StringUtils.isEmpty(shop.getShopId())) {
                boolean isUsedDiscount = useDiscount && !StringUtils.isEmpty(discountAcid);
                String pricingAcid = isUsedDiscount ? discountAcid : !StringUtils.isEmpty(maintenanceId) ? maintenanceId : !StringUtils.isEmpty(activityId) ? activityId : "";
                if (serviceIds == null) {
                    serviceIds = new ArrayList<>();
                } else {
                    serviceIds.clear();
                }
                if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                    for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                        FirmOrderDataItem item = firmOrderDataItems.get(i);
                        List<NewInstallService> installServices = item.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0; j < installServices.size(); j++) {
                                NewInstallService service = installServices.get(j);
                                String serviceId = service.getServiceId();
                                if (!StringUtils.isEmpty(serviceId)) {
                                    serviceIds.add(serviceId);
                                }
                            }
                        }
                    }
                }
                if (maintenanceCare != null && maintenanceCare.getInstallServices() != null && !maintenanceCare.getInstallServices().isEmpty()) {
                    List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                    for (int i = 0, size = installServices.size(); i < size; i++) {
                        NewInstallService service = installServices.get(i);
                        String serviceId = service.getServiceId();
                        if (!StringUtils.isEmpty(serviceId)) {
                            serviceIds.add(serviceId);
                        }
                    }
                }
                OrderSubmitTracker.trackPlaceOrderServices(activity, goodsList, "", orderType, pricingAcid, serviceIds);
            }
        }

        refreshOptionalServices();

        //安装
        boolean canShowPayFlag = false;
        // If no item passes the package check, the order is reloaded at once without a tire;
        // otherwise only the show-page report runs.
        if (isInstall) {
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                    FirmOrderDataItem data = firmOrderDataItems.get(i);
                    if (data != null) {
                        String packageType = StringUtils.nullToEmpty(data.getPackageType());
                        String name = StringUtils.nullToEmpty(data.getPackageName());
                        if (packageType.equals("tire") || name.equals("")) {
                            canShowPayFlag = true;
                            break;
                        }
                    }
                }
                if (!canShowPayFlag) {
                    loadingDialog.show();
                    submitOrder("", 0);
                }
            }
        }

        //散件购买
        if (!isInstall && confirmProductData != null) {
            // Delivery mode with an address that lacks a street requests a region suggestion for
            // the full address text, sending districtId -1 when none is known; otherwise the
            // region prompt is hidden.
            if (confirmProductData.getAddress() != null) {
                if (StringUtils.isEmpty(confirmProductData.getAddress().getStreet())) {
                    String province = StringUtils.nullToEmpty(confirmProductData.getAddress().getProvince());
                    String city = StringUtils.nullToEmpty(confirmProductData.getAddress().getCity());
                    String district = StringUtils.nullToEmpty(confirmProductData.getAddress().getDistrict());
                    String address = StringUtils.nullToEmpty(confirmProductData.getAddress().getAddressDetail());
                    CreateOrderRequest request = new CreateOrderRequest();
                    if (!StringUtils.isEmpty(confirmProductData.getAddress().getDistrictID())) {
                        request.districtId = StringUtils.toInt(confirmProductData.getAddress().getDistrictID());
                    } else {
                        request.districtId = -1;
                    }
                    request.completeAddress = province + city + district + address;
                    presenter.getRegionByAddress((BaseRxActivity) activity, request);
                } else {
                    ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
                }
            }
        } else {
            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
        }
        // Pay types, contact name, config views and the order snapshot are refreshed last, then
        // loading is dismissed.
        refreshPayTypes(payMethod);
        this.contactName = contactName;
        updateConfigViews();
        order = buildOrder();
        if (canShowPayFlag) {
            reportOrderDetails("showPlaceOrderPage");
        }
        loadingDialog.dismiss();
    }

    @Override
    public void openTireDetail(String tireId, String count) {
        // Splits "productId|variantId", so "T100|2" gives ProductID T100 and VariantID 2, while a
        // plain id sends an empty VariantID. The priority activity id and the count go with it to
        // the tire route.
        if (StringUtils.isEmpty(tireId)) return;
        Intent intent = new Intent();
        String[] split = tireId.split("\\|");
        try {
            if (split.length > 1) {
                intent.putExtra("ProductID", split[0] == null ? "" : "" + split[0]);
                intent.putExtra("VariantID", split[1] == null ? "" : split[1]);
            } else {
                intent.putExtra("ProductID", split[0] == null ? "" : "" + split[0]);
                intent.putExtra("VariantID", "");
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        String id = !StringUtils.isEmpty(discountAcid) ? discountAcid : !StringUtils.isEmpty(maintenanceId) ? maintenanceId : !StringUtils.isEmpty(activityId) ? activityId : "";
        intent.putExtra("activityId", id);
        intent.putExtra("buyNum", count);
        intent.putExtra("showCloseButton", false);
        intent.putExtra("hideMemberPrice", false);
        intent.putExtra("whereInto", 1);
        RouterBuilder.build(FilterRouterAtivityEnums.tire.getFormat()).setExtras(intent.getExtras()).navigate(activity);
    }

    public Order buildOrder() {
        // Snapshot used by other screens: service price, receiver, shop name, product price text
        // and goods.
        Order order = new Order();
        order.setAzf(originalServicePrice + "");
        order.setConsignee(address != null ? address.getConsignees() : "");
        order.setTel(address != null ? address.getCellphone() : "");
        order.setPayType(payMethod == 4 ? "" : "");
        order.setShopName(shop != null ? shop.getShopName() : "");
        order.setPriceTotal(productPrice);
        order.setGoodsInfo(goodsList);
        return order;
    }

    @Override
    public void onDoor2DoorChanged(String name, boolean checked) {
        // Only the door-to-door package name changes pickup state. It sets both flags and rebuilds
        // pay types (forced to 4 when checked) and config views; tracking and the adapter refresh
        // run for any name.
        if (maintenanceService == null) return;
        if (name.equals(StringUtils.nullToEmpty(maintenanceService.getPackageName()))) {
            this.door2DoorChecked = checked;
            hasDoor2Door = checked;
            refreshPayTypes(checked ? 4 : payMethod);
            updateConfigViews();
        }
        TrackUtil.reportClickElementExtra("placeOrder_maintenance_" + "door2doorPickup", null, null, null);
        optionalAdapter.notifyDataSetChanged();
    }

    public CreateOrderRequest buildCreateOrderRequest() {
        // Shared request builder. Install mode sends shop location plus care (with headIsMain),
        // the optional tire (with hasTireOptional) and the door-to-door service (with
        // hasDoor2Door). Delivery mode sends the address location and shopId "0". UseDiscount is
        // true only when discountAcid and useDiscount are both set.
        CreateOrderRequest orderRequest = new CreateOrderRequest();
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }

            orderRequest.mHeadIsMain = headIsMain;
            if (maintenanceCare != null && headIsMain) {
                orderRequest.maintenanceCare = maintenanceCare;
            }

            if (isInstall && optionalTire != null && hasTireOptional) {
                orderRequest.maintainOptionalsTire = optionalTire;
            }

            if (hasDoor2Door && maintenanceService != null) {
                orderRequest.orderMaintenanceService = maintenanceService;
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.toInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }
        orderRequest.confirmOrderDataItems = firmOrderDataItems;
        orderRequest.activityId = activityId;
        orderRequest.MaintenanceId = maintenanceId;
        orderRequest.maintenanceDiscountAcid = discountAcid;
        orderRequest.packageOrderTypes = packageOrderTypes;
        orderRequest.UseDiscount = !StringUtils.isEmpty(discountAcid) && useDiscount;
        orderRequest.car = priviRaDetail;
        orderRequest.pageIndex = 1;
        orderRequest.payMethod = payMethod;
        orderRequest.isInstall = isInstall;
        orderRequest.orderType = orderType;
        return orderRequest;
    }

    @Override
    public void onDeductionAmountFailed() {
        // A failed deduction load clears the points data and ends loading.
        presentDeductionData(null);
        loadingDialog.dismiss();
    }

    @Override
    public void onPriceConfirmCancel() {
        // Closes the popup through startDismissConfirmAnimator(false) and dismisses any open
        // dialog.
        if (pricePopup != null) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        dismissDialog();
    }

    @Override
    public void onOptionalUpdated(int position, String optionalName, boolean checked) {
        // Until a pickup is chosen, a toggle opens the pickup screen and leaves the option
        // unchanged; once a pickup exists, the adapter applies the toggle.
        if (deliveryVehicle == null) {
            openDeliveryVehicle();
        } else {
            TrackUtil.reportClickElementExtra("placeOrder_maintenance_" + "door2doorPickup", null, null, null);
            optionalAdapter.updateOptional(position, optionalName, checked);
            optionalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRegionAddress(RegionByAddress regionAddress) {
        // Install mode, or missing data, hides the region prompt and clears the suggestion. With a
        // positive region id and a town, the confirm button and a which-street question are shown;
        // otherwise only the complete-address prompt.
        if (isInstall) {
            regionData = null;
            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
            return;
        }

        if (regionAddress == null || regionAddress.getRegionByAddressData() == null) {
            regionData = null;
            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
            return;
        }
        regionData = regionAddress.getRegionByAddressData();
        String town = regionData.getTown();
        if (StringUtils.toInt(regionData.getRegionId()) > 0 && !StringUtils.isEmpty(town)) {
            bt_order_confirm_merge_address_region_confirm.setVisibility(View.VISIBLE);
            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#DF3448"));
            String addressText = "为保证订单尽快送达，请确认收货地址是否属于" + "“" + town + "街道”";
            tv_order_confirm_merge_address_region_address.setText(addressText);
        } else {
            bt_order_confirm_merge_address_region_confirm.setVisibility(View.GONE);
            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#FFFFFF"));
            String addressText = "为保证订单尽快送达，请完善您的收货地址";
            tv_order_confirm_merge_address_region_address.setText(addressText);
        }
        ll_order_confirm_merge_address_region_parent.setVisibility(View.VISIBLE);
    }

    /**
     * @param isStore 是否加载门店
     */
    public void showReceiverInfo(boolean isStore) {
        // installLimit defaults to 2. When a value is given, saleLimit is 0 if it is 1 and 1
        // otherwise, and a final 2 becomes 0. Examples: "1" gives 1 and 0, no value gives 0 and 0,
        // "3" gives 3 and 1.
        int installLimit = 2;
        int saleLimit = 0;
        boolean temp;

        if (!StringUtils.isEmpty(confirmProductData.getInstallLimit())) {
            installLimit = StringUtils.toInt(confirmProductData.getInstallLimit());

            temp = installLimit == 1;
            saleLimit = (temp ? 0 : 1);
        }

        installLimit = (installLimit == 2) ? 0 : installLimit;

        // Delivery mode opens the store-list path with code 111. Install mode opens the store list
        // on 110 when isStore is set, else the receiver screen on 1.
        if (!isInstall) {

            startAddressSelection(1, installLimit, 111, "收货人");
        } else if (isStore) {//选择门店


            startAddressSelection(saleLimit, installLimit, STORE_REQUEST_CODE, "门店");
        } else {

            startAddressSelection(saleLimit, 0, 1, "收货人");
        }

        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_address_parent, "placeOrder_maint_basis_info");
    }


    @Override
    public void onDeliveryFeeLoaded(String data) {
        // Reads Data.DeliveryFeeInfo and joins Content, Price and ContainInstall. A missing key
        // raises a JSON error that is reported, leaving the earlier text. The info icon then shows
        // only if text exists.
        if (!StringUtils.isEmpty(data)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                if (jsonObject.has("Data")) {
                    if (!jsonObject.isNull("Data")) {
                        org.json.JSONObject data1 = jsonObject.getJSONObject("Data");
                        if (data1.has("DeliveryFeeInfo")) {
                            if (!data1.isNull("DeliveryFeeInfo")) {
                                jsonObject = data1.getJSONObject("DeliveryFeeInfo");

                                String content = jsonObject.getString("Content");
                                String containInstall = jsonObject.getString("ContainInstall");
                                String price = jsonObject.getString("Price");
                                deliveryFeeText = content + price + containInstall;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            order_confirm_merge_user_deliveryFee_icon.setVisibility(!StringUtils.isEmpty(deliveryFeeText) ?
                    View.VISIBLE : View.GONE);
        } else {
            deliveryFeeText = "";
            order_confirm_merge_user_deliveryFee_icon.setVisibility(View.GONE);
        }
        loadingDialog.dismiss();
    }

    public void bindOrderConfirmUI() {
        // Runs in onCreate before initArguments, so the logged order type and shop id are the
        // values before the arguments are read. The fragment is also registered as the host's
        // dialog listener.
        orderConfirmUI = (OrderConfirmUI) activity;
        if (orderConfirmUI != null) {
            orderConfirmUI.onCreatedTuHuLog(orderType, shopId + "", "MaintenanceOrderFragment");
            orderConfirmUI.setTrieFragmentDialogListener(this);
        }
    }

    @Override
    public void onCouponLoaded(ConfirmCouponData data) {
        // Ignores results while not visible. With default selection, the server discount becomes a
        // synthetic coupon. It wins when the first coupon is unavailable or when its sum exceeds
        // that coupon's discount (30 beats 20); otherwise the first coupon is used if available.
        autoSelectAddress = true;
        if (data == null || !isVisible()) {
            return;
        }
        couponDefaultSelected = data.isDefaultSelected();

        if (couponDefaultSelected) {
            totalItemCount = data.getTotalItem();

            availableCount = data.getAvailableCount();

            CouponBean orderDiscountModel = null;

            if (data.getDiscount() != null) {
                OrderInfoCouponDiscount orderInfoDiscountModel = data.getDiscount();
                // Each discount item becomes a CouponDiscount carrying pid, name, quantity, price,
                // description and discount price.
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> discountItems = orderInfoDiscountModel.getItems();
                if (discountItems != null && !discountItems.isEmpty()) {
                    orderDiscountModel = new CouponBean();
                    orderDiscountModel.setAvailable(true);
                    orderDiscountModel.setmCouponCheckbox(true);
                    orderDiscountModel.setPromotionType("0");
                    orderDiscountModel.setName("" + orderInfoDiscountModel.getTitle());
                    orderDiscountModel.setPromtionName("" + orderInfoDiscountModel.getTitle());
                    orderDiscountModel.setSumDiscount(orderInfoDiscountModel.getSumDiscount());
                    ArrayList<CouponDiscount> items = new ArrayList<>(0);
                    for (int i = 0; i < discountItems.size(); i++) {
                        CouponDiscount couponDiscount = new CouponDiscount();
                        couponDiscount.setPid("" + discountItems.get(i).getPid());
                        couponDiscount.setName(discountItems.get(i).getProductName());
                        couponDiscount.setCount(discountItems.get(i).getQuantity());
                        couponDiscount.setPrice(discountItems.get(i).getPrice());
                        couponDiscount.setRebate(discountItems.get(i).getDescribe());
                        couponDiscount.setPriceRebate(discountItems.get(i).getDiscountPrice() + "");
                        couponDiscount.setDiscountActivityId(discountItems.get(i).getDiscountActivityId());
                        items.add(couponDiscount);
                    }
                    orderDiscountModel.setYouHuiQuanDiscountList(items);
                }
            }
            List<CouponBean> couponBeans = data.getCouponBeans();
            this.couponBeans = couponBeans;
            useDiscount = false;
            if (couponBeans != null && !couponBeans.isEmpty()) {
                CouponBean orderCouponModel = couponBeans.get(0);
                if (orderDiscountModel != null) {
                    if (!orderCouponModel.isAvailable()) {
                        applyCoupon(orderDiscountModel, "");
                        return;
                    } else if (orderDiscountModel.getSumDiscount() > StringUtils.toDouble(String.valueOf(orderCouponModel.getDiscount()))) {
                        applyCoupon(orderDiscountModel, "");
                        return;
                    }
                }
                // With no available coupons the label is "无可用优惠", and an unavailable first coupon
                // shows "不使用优惠". Without a coupon list, the discount is applied, or "无优惠" is
                // shown.
                if (availableCount <= 0) {
                    applyCoupon(null, "无可用优惠");
                } else if (orderCouponModel.isAvailable()) {
                    applyCoupon(orderCouponModel, "");
                } else {
                    applyCoupon(null, "不使用优惠");
                }
            } else if (orderDiscountModel != null) {
                applyCoupon(orderDiscountModel, "");
            } else {
                applyCoupon(null, "无优惠");
            }
        } else {
            applyCoupon(null, "不使用优惠");
        }
    }

    /**
     * @param data 详情返回数据 MaintenanceEasyProduct信息
     */
    @Override
    public void onEasyProductLoaded(MaintenanceEasyProduct data) {
        // Rebuilds the items from the package response: each package becomes one item holding its
        // products, services and non-null gifts. Products are also appended to goodsList, which is
        // not cleared first.
        if (data == null || data.getDataList() == null || data.getDataList().isEmpty()) {
            return;
        }
        easyProduct = data;
        //数据拼接商品详情数据
        if (firmOrderDataItems == null) {
            firmOrderDataItems = new ArrayList<>();
        } else {
            firmOrderDataItems.clear();
        }

        List<MaintenanceEasyData> dataList = data.getDataList();
        for (int i = 0, p = dataList.size(); i < p; i++) {
            List<MaintenanceEasyPackage> packagesList = dataList.get(i).getPackagesList();

            if (packagesList == null || packagesList.isEmpty()) {
                continue;
            }
            for (int j = 0, k = packagesList.size(); j < k; j++) {
                ArrayList<NewOrderProduct> newOrderProducts = new ArrayList<>();
                MaintenanceEasyPackage sex = packagesList.get(j);
                String packageType = sex.getPackageType();
                String packageName = sex.getPackageName();
                FirmOrderDataItem firmOrderDataItem = new FirmOrderDataItem();
                firmOrderDataItem.setPackageType(StringUtils.nullToEmpty(packageType));
                firmOrderDataItem.setPackageName(StringUtils.nullToEmpty(packageName));

                List<MaintenanceEasyPackageItems> packageItems = packagesList.get(j).getPackageItems();
                if (packageItems != null && !packageItems.isEmpty()) {
                    for (int b = 0, l = packageItems.size(); b < l; b++) {
                        List<NewOrderProduct> products = packageItems.get(b).getProducts();
                        if (products == null || products.isEmpty()) {
                            continue;
                        }
                        for (int h = 0, n = products.size(); h < n; h++) {
                            NewOrderProduct newOrderProduct = products.get(h);
                            if (goodsList == null) {
                                goodsList = new ArrayList<>();
                            }
                            goodsList.add(buildGoodsInfo(newOrderProduct));
                            newOrderProducts.add(newOrderProduct);
                        }
                    }
                    if (!newOrderProducts.isEmpty()) {
                        firmOrderDataItem.setProducts(newOrderProducts);
                    }
                }

                ArrayList<NewInstallService> packageServices = new ArrayList<NewInstallService>();
                List<NewInstallService> packageServiceList = packagesList.get(j).getInstallServiceList();
                if (packageServiceList != null && !packageServiceList.isEmpty()) {
                    for (int n = 0, o = packageServiceList.size(); n < o; n++) {
                        NewInstallService pi = packageServiceList.get(n);
                        if (pi != null) {
                            // A display name, when present, overwrites the service name, so views
                            // that read getName show it.
                            if (!StringUtils.isEmpty(pi.getDisplayName())) {
                                pi.setName(pi.getDisplayName());
                            }
                            packageServices.add(pi);
                        }
                    }
                    if (!packageServices.isEmpty()) {
                        firmOrderDataItem.setInstallServices(packageServices);
                    }
                }
                ArrayList<NewOrderProductGifts> newOrderProductGifts = new ArrayList<>(0);
                List<NewOrderProductGifts> gifts = packagesList.get(j).getGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    for (int k1 = 0, l1 = gifts.size(); k1 < l1; k1++) {
                        NewOrderProductGifts newOrderProductGift = gifts.get(k1);
                        if (newOrderProductGift != null) {
                            newOrderProductGifts.add(newOrderProductGift);
                        }
                    }
                    if (!newOrderProductGifts.isEmpty()) {
                        firmOrderDataItem.setGifts(newOrderProductGifts);
                    }
                }
                firmOrderDataItems.add(firmOrderDataItem);
            }
        }
        maintenanceService = data.getMaintenanceService();
        MaintenanceEasyCare maintenanceEasyCare = data.getMaintenanceEasyCare();
        // The care package defaults to the name 保养无忧服务 when none is given; without care data the
        // field is cleared.
        if (maintenanceEasyCare != null) {
            this.maintenanceCare = new NewMaintenanceCare();
            String packageName = maintenanceEasyCare.getPackageName();
            maintenanceCare.setPackageName(StringUtils.isEmpty(packageName) ? "保养无忧服务" : packageName);
            maintenanceCare.setInstallServices(maintenanceEasyCare.getInstallServices());
        } else {
            this.maintenanceCare = null;
        }
        if (isInstall && (shop == null || StringUtils.isEmpty(shop.getShopId()))) {
            String activityId = "";
            if (!StringUtils.isEmpty(discountAcid)) {
                activityId = discountAcid;
            } else if (!StringUtils.isEmpty(this.maintenanceId)) {
                activityId = this.maintenanceId;
            } else if (!StringUtils.isEmpty(this.activityId)) {
                activityId = this.activityId;
            }
            if (serviceIds == null) {
                serviceIds = new ArrayList<>();
            } else {
                serviceIds.clear();
            }
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, n = firmOrderDataItems.size(); i < n; i++) {
                    List<NewInstallService> packageServices
                            = firmOrderDataItems.get(i).getInstallServices();
                    if (packageServices == null || packageServices.isEmpty()) {
                        continue;
                    }
                    for (int j = 0, k = packageServices.size(); j < k; j++) {
                        NewInstallService installService = packageServices.get(j);
                        if (!StringUtils.isEmpty(installService.getServiceId())) {
                            serviceIds.add(installService.getServiceId());
                        }
                    }
                }
            }

            if (maintenanceCare != null && maintenanceCare.getInstallServices() != null
                    && !maintenanceCare.getInstallServices().isEmpty()) {
                List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                for (int j = 0, k = installServices.size(); j < k; j++) {
                    NewInstallService installService = installServices.get(j);
                    if (!StringUtils.isEmpty(installService.getServiceId())) {
                        serviceIds.add(installService.getServiceId());
                    }
                }
            }

            OrderSubmitTracker.trackProducts(activity, goodsList, "", orderType, activityId, serviceIds);
        }
        // Prices come from the package response, and productPrice uses originalProductPrice when
        // that is positive.
        deliveryFee = data.getDeliveryFee();
        serviceCharge = data.getServiceCharge();
        originalServicePrice = data.getOriginalServicePrice();
        giftPrice = data.getOriginalGiftPrice();
        originalProductPrice = data.getOriginalProductPrice();
        discountedPrice = data.getDiscountedPrice();
        productPrice = data.getProductPrice();

        if (!StringUtils.isEmpty(originalProductPrice) && StringUtils.toDouble(originalProductPrice) > 0) {
            productPrice = originalProductPrice;
        }

        orderPrice = StringUtils.toDouble(productPrice);

        // Then options, pay types, summary and deduction are refreshed and the info, coupon and
        // product requests are sent. The field keeps the info request; a local variable holds the
        // coupon request (type "1") and then a fresh product request (productType 3).
        refreshOptionalServices();

        refreshPayTypes(payMethod);

        refreshOrderInfo();

        createOrderForPrice(orderPrice);

        orderRequest = buildCreateOrderRequest();

        OrderSubmitter.requestOrderInfo((BaseRxActivity) activity, orderRequest);

        CreateOrderRequest orderRequest = buildCreateOrderRequest();
        orderRequest.type = "1";

        loadingDialog.show();
        OrderSubmitter.requestCouponInfo((BaseRxActivity) activity, orderRequest);

        sendDelayedMessage(3, 200);

        orderRequest = buildCreateOrderRequest();
        orderRequest.productType = 3;

        loadingDialog.show();
        OrderSubmitter.requestProductInfo((BaseRxActivity) activity, orderRequest);

        sendDelayedMessage(6, 200);

        order = buildOrder();

        reportOrderDetails("showPlaceOrderPage");

        loadingDialog.dismiss();
    }

    @Override
    public void onOrderCreated(OrderCreateOrderData data) {
        // With pay info, online payment with a positive price gets result status 1 and every other
        // case gets 0. Tracking then records the order, pay method, shop, coupon, tire label,
        // pickup, package ids and the priority activity id.
        if (data != null && data.getPayInfo() != null) {
            String orderPrice = data.getPayInfo().getPrice();
            String orderId = data.getPayInfo().getOrderId();
            String orderNo = data.getPayInfo().getOrderNO();
            if (payMethod == 4) {
                if (StringUtils.toDouble(orderPrice) > 0) {

                    showOrderResultDialog(1, orderId);
                } else {

                    //0元送
                    showOrderResultDialog(0, orderId);
                }
            } else {
                showOrderResultDialog(0, orderId);
            }
            if (orderConfirmUI != null) {

                String installTypeMsg = (isInstall && (optionalTire != null && hasTireOptional))
                        ? "下单页加价购轮胎" : getTireMaintenanceType();
                OrderSubmitTracker.trackOrderSubmit((OrderConfirmUI) activity, orderId, orderNo, payMethod,
                        shopId + "", "保养", orderPrice, couponId,
                        address.getAddressType(), installTypeMsg, orderConfirmUI.getClassName(),
                        "MaintenanceOrderFragment");

                boolean isDoor2Door = isInstall && (hasDoor2Door && maintenanceService != null);

                JSONArray easyPackageIds = new JSONArray();

                if (easyPackageSelected && easyMaintPackages != null && !easyMaintPackages.isEmpty()) {
                    for (int i = 0, m = easyMaintPackages.size(); i < m; i++) {
                        EasyMaintPackage easyMaintPackage = easyMaintPackages.get(i);
                        if (easyMaintPackage != null && !StringUtils.isEmpty(easyMaintPackage.getEasyPackageId())) {
                            easyPackageIds.put(easyMaintPackage.getEasyPackageId());
                        }
                    }
                }

                String activityId = "";
                if (!StringUtils.isEmpty(discountAcid)) {
                    activityId = discountAcid;
                } else if (!StringUtils.isEmpty(this.maintenanceId)) {
                    activityId = this.maintenanceId;
                } else if (!StringUtils.isEmpty(this.activityId)) {
                    activityId = this.activityId;
                }
                // The tracked total is the freight, or addOnAmount plus addOnInstallAmount when
                // addOnSelected is set.
                double totalPrice = bookingPrice;
                if (addOnSelected) {
                    totalPrice = addOnAmount + addOnInstallAmount;

                }
                String storeId = (shop != null && isInstall) ? shopId + "" : "";
                String userName = StringUtils.nullToEmpty(contactName);

                OrderSubmitTracker.trackOrderDetail(orderId, "保养", storeId, userName, integralPrice,
                        couponDiscount, installAmount, totalPrice, addOnAmount, addOnInstallAmount,
                        giftAmount, installTypeMsg, isDoor2Door, easyPackageIds.length() <= 0 ? null
                                : easyPackageIds, couponId, activityId, priviRaDetail != null ? priviRaDetail.getVehicleID() : "",
                        priviRaDetail != null ? priviRaDetail.getTID() : "",
                        orderConfirmUI.mPageInstanceId);

                reportOrderDetails("submitPlaceOrderPage");
            }

        } else if (data != null && (StringUtils.toInt(data.getCode()) == 30003 || StringUtils.toInt(data.getCode()) == 30002)) {

            // Codes 30003 and 30002 show the blocking tip; any other failure re-enables submit
            // through showError with an empty message.
            showTipDialog2(data.getMessage());
        } else {

            showError("");
        }
    }

    @Override
    public void showMessage(String message) {
        // Toasts non-empty messages while the host exists.
        if (activity != null && !StringUtils.isEmpty(message)) {
            NotifyMsgHelper.showToast(activity, message);
        }
    }

    @Override
    public void onRetry() {
        dismissDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showError(String errorMsg) {

        // Re-enables submit with the first drawable as background, then passes the text to
        // showErrorMessage.
        Drawable enableBtnBackground = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle);
        Drawable disableBtnBackground = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle);

        setSubmitButtonState(true, enableBtnBackground, disableBtnBackground);

        showErrorMessage(errorMsg);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLocationError() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void openWyPage(String title, String content, String okContent, final String url) {
        // Only the title is checked before a fixed static page opens.
        if (!StringUtils.isEmpty(title)) {
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", "https://res.tuhu.org/StaticPage/bywy2/index.html");
            startActivity(intent);
        }
    }

    @Override
    public void showExplainDialog(String main, String ok) {
        // Both texts are required, and the new dialog replaces any open one.
        if (StringUtils.isEmpty(main) || StringUtils.isEmpty(ok)) {
            return;
        }
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(context, R.style.MMThemeCancelDialog, R.layout.explain_dialog_s).setContentAndButton(main, ok).create();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    @Override
    public void onOrderFailed(int orderType, @NonNull String msg, @NonNull org.json.JSONObject orderNewDataJson) {
        // Re-enables submit and tracks the failure, labelled by mode: package, single item, or
        // self-selected.
        showError(msg);
        OrderSubmitTracker.trackSubmitOrder(orderType, easyPackageSelected ? "保养套餐" : addOnSelected ? "保养单品" : "保养自选", "下单失败", orderNewDataJson, msg);
    }

    @Override
    public void onOptionalSubmit(String title, int count) {
        // Reloads with the given tire only while the optional tire is active in install mode.
        if (isInstall && optionalTire != null && hasTireOptional) {
            submitOrder(title, count);
        }
    }

    @Override
    public void onArriveTimeLoaded(OrderArriveTimeData arriveTimeData) {
        // On failure or when detached, it only records the stock event with the current
        // arrivalText.
        if (arriveTimeData == null || !arriveTimeData.isSuccessful() || !isAdded()) {
            loadingDialog.dismiss();
            JSONObject date = new JSONObject();
            date.put("OrderType", orderType);
            date.put("shopID", shopId > 0 ? shopId : "");
            date.put("showContent", arrivalText);
            reportTrack(date, "orderconfirm_shopinstock");
            return;
        }
        tv_order_confirm_merge_estimated_time.setText("");
        order_confirm_merge_estimated_icon.setVisibility(View.GONE);
        // The timeliness types 3, 1 and 0 each pick their own badge. An empty arrival text hides
        // the row and sets payMethodOne to 2.
        int type = arriveTimeData.getTimelinessType();
        payMethodOne = type;
        arrivalText = StringUtils.emptyIfNull(arriveTimeData.getDateTime());
        if (StringUtils.isEmpty(arrivalText)) {
            payMethodOne = 2;
            noticeLayoutTextView.setVisibility(View.GONE);
            order_confirm_merge_estimated_icon.setVisibility(View.VISIBLE);
            ll_order_confirm_merge_estimated_time_parent.setVisibility(View.GONE);
        } else {
            switch (type) {
                case 3:
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
                    break;
                case 1:
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
                    break;
                case 0:
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
                    break;
                default:
                    break;
            }
            tv_order_confirm_merge_estimated_time.setText(arrivalText);
            order_confirm_merge_estimated_icon.setVisibility(View.VISIBLE);
            ll_order_confirm_merge_estimated_time_parent.setVisibility(View.VISIBLE);
        }

        JSONObject track = new JSONObject();
        track.put("ETA", arrivalText);
        reportTrack(track, "orderconfirm");

        // The notice shows only when both title and content exist, and fades in; both the ETA
        // event and the stock event are tracked.
        String title = arriveTimeData.getNoticeTitle();
        String content = arriveTimeData.getNoticeContent();
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            noticeLayoutTextView.setVisibility(View.GONE);
        } else {
            noticeLayoutTextView.setData((Activity) context, title, content);
            noticeLayoutTextView.setVisibility(View.VISIBLE);
            fadeInView(noticeLayoutTextView);
        }
        loadingDialog.dismiss();

        JSONObject date = new JSONObject();
        date.put("OrderType", orderType);
        date.put("shopID", shopId > 0 ? shopId : "");
        date.put("showContent", arrivalText);
        reportTrack(date, "orderconfirm_shopinstock");
    }

    public View createOptionalHeadView(int position, String servicesName, String count, double servicesPrice, double servicesPriceMarketing, boolean isLast) {
        // Inflates one summary row. Position 1 uses dark text and the others gray. Positions 2 and
        // 3 show the price, or the marketing price struck through when the price is 0 (price 0 and
        // marketing 50 show 50 struck through). isLast shows the divider.
        View mHeadView = LayoutInflater.from(context).inflate(R.layout.order_optionals_head_layout, null);

        if (!StringUtils.isEmpty(servicesName)) {
            mHeadView.findViewById(R.id.order_optionals_services_parent).setVisibility(View.VISIBLE);
            TextView servicesNameView = mHeadView.findViewById(R.id.order_optionals_services_name);
            int colorId = position == 1 ? cn.dortemex.kf.R.color.gray_33 : cn.dortemex.kf.R.color.gray_99;
            servicesNameView.setTextColor(context.getResources().getColor(colorId));
            TextView servicesPriceView = mHeadView.findViewById(R.id.order_optionals_services_prices);
            servicesPriceView.setTextColor(context.getResources().getColor(colorId));

            TextView servicesCount = mHeadView.findViewById(R.id.order_optionals_services_count);
            int colorId2 = position == 1 ? cn.dortemex.kf.R.color.gray_33 : cn.dortemex.kf.R.color.gray_99;
            servicesCount.setTextColor(context.getResources().getColor(colorId2));

            TextView servicesPriceViewMarketing = mHeadView.findViewById(R.id.order_optionals_services_prices_standard);
            servicesPriceViewMarketing.setVisibility(View.GONE);

            servicesNameView.setText(servicesName);
            if (!StringUtils.isEmpty(count))
                DistanceFormatter.setPrefixedText("x", count, servicesCount);
            if (position == 2 || position == 3) {
                servicesPriceView.setText(StringUtils.formatPrice(servicesPrice > 0 ? servicesPrice : servicesPriceMarketing));
                servicesPriceViewMarketing.setVisibility(View.VISIBLE);
                servicesPriceView.setPaintFlags(servicesPrice > 0 ? servicesPriceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) : servicesPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        View line = mHeadView.findViewById(R.id.order_optionals_services_line);
        if (isLast)
            line.setVisibility(View.VISIBLE);
        else
            line.setVisibility(View.GONE);
        return mHeadView;
    }

    public void onAddressChanged(Address address) {
        // Delivery mode only; ignored when detached or when address is null.
        if (address == null || !isAdded() || isInstall) {
            return;
        }
        applyAddress(address);
        refreshDeliveryInfo();
        updateConfigViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored for every code, including canceled results. Code 117
        // applies the product swap and then runs the pickup handler on the same intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 1:
                applyAddressSelection(data, false);
                break;
            case REQUEST_CODE_COUPON:
                handleCouponListResult(resultCode, data);
                break;
            case 112:
                handleCouponResult(data);
                break;
            case 113:
                handleInvoiceResult(data);
                break;
            case 118:
                onDeliveryVehicleResult(data);
                break;
            case 117:
                handleProductResult(data);
                onDeliveryVehicleResult(data);
                break;
            case 110:
                handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The handler is created as soon as a context exists.
        initWeakHandler(activity);
    }

    @Override
    @OnClick({2131366513, 2131366625, 2131366631, 2131366621, 2131366637, 2131366702, 2131366713, 2131366720,
            2131366707, 2131366579, 2131366587, 2131368573, 2131366732})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are only tracked. The buy button validates first, then places the
        // optional order in package mode and the package order otherwise. Every path ends with
        // click tracking.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.notice_view:
                hideNotice();
                break;
            case R.id.order_confirm_bottom_detail_parent:
                showPriceDetailPopup();
                break;
            case R.id.order_confirm_bottom_order_buy:
                if (!validateOrderForm()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (easyPackageSelected)
                    submitOptionalOrder();
                else
                    submitPackageOrder();
                break;
            case 2131366621:
                showReceiverInfo(false);
                break;
            case 2131366625:
                openAddressEditor();
                break;
            case 2131366631:
                openCouponList();
                break;
            case 2131366637:
                refreshDeliveryChoice();
                break;
            case 2131366702:
                openInvoiceEditor();
                break;
            case 2131366707:
                showOptionalPicker();
                break;
            case 2131366713:
                saveAddressToServer();
                break;
            case R.id.order_confirm_merge_user_area_pay_parent:
                showPaymentDialog();
                break;
            case R.id.order_confirm_merge_user_deliveryFee_distance:
                showShippingDescription();
                break;
            case R.id.tireBookHint_layout:
                openWebView("http://res.tuhu.org/StaticPage/mianze/mianze.html");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained so its fields survive configuration changes; the presenter,
        // host binding and arguments are set up in that order.
        setRetainInstance(true);
        initPresenter();
        bindOrderConfirmUI();
        initArguments();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds once. On later calls the kept view is removed from its old parent,
        // since a view can have only one parent.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.order_confirm_maintenance_group, container, false);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            onLoadData();
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback and queued messages stops delayed refreshes from running after
        // destruction; the views are unbound last.
        if (weakHandler != null) {
            weakHandler.setCallback(null);
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onPriceChanged(String title,
                               String tireCap,
                               int tireCount,
                               String usedInstallSingle,
                               String mPackageNo,
                               String cashSubtraction,
                               boolean checked) {

        // The care option sets careSelected, and couponPrice becomes cashSubtraction ×
        // usedInstallSingle ("2" and "30" give 60); totals are then refreshed and messages 3 and 6
        // queued. A tire option sets hasTireOptional, installPrice and packagePrice in the same
        // way.
        if (title.contains("保养无忧服务")) {
            careSelected = checked;
            double privilegePrice = StringUtils.parseDouble(usedInstallSingle);
            couponPrice = StringUtils.parseDouble(cashSubtraction) * privilegePrice;
            refreshPriceTotals();
            sendDelayedMessage(3, 200);
            sendDelayedMessage(6, 200);
        } else if (title.contains("轮胎") || title.contains("tire")) {
            hasTireOptional = checked;
            double privilegePrice = StringUtils.parseDouble(usedInstallSingle);
            installPrice = StringUtils.parseDouble(cashSubtraction) * privilegePrice;
            packagePrice = StringUtils.parseDouble(mPackageNo);
            onTireOptionChanged();
        }
        optionalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionalTireLoaded(MaintainOptionalsTire optionalsTire) {
        boolean isError = false;

        // Only successful results in install mode are used. "ServiceNotSupported" shows a notice
        // and tracks it while keeping the previous tire; any other status adopts the new offer.
        if (!isInstall || optionalsTire == null || !optionalsTire.isSuccessful()) {
            loadingDialog.dismiss();
            return;
        }

        if ("ServiceNotSupported".equals(StringUtils.emptyIfNull(optionalsTire.getStatus()))) {
            isError = true;
            LifecycleDialog view = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g).setContent("当前门店无法安装您选择的轮胎，已为您推荐其他品牌轮胎")
                    .setButtonText("", "我知道了").setListener(new ExplainSingleDialog.ExplainDialogListener() {
                        @Override
                        public void onConfirmClick(Object o, String s) {

                        }

                        @Override
                        public void onConfirmWithInput(Object o, String s, String s1) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).create();

            if (view != null && isAdded()) {
                OrderSubmitTracker.trackTireNotSupported(addressText, shopId, priviRaDetail);
                view.show();
            }
        } else {
            optionalTire = optionalsTire;
        }

        if (!isError && optionalTire != null && optionalTire.getOrderDataItem() != null) {
            FirmOrderDataItem mOrderItem = optionalTire.getOrderDataItem();

            List<NewOrderProduct> mProductList = mOrderItem.getProducts();
            if (mProductList != null && !mProductList.isEmpty()) {
                // The first product becomes a type 3 card using the saved purchase restriction
                // (default -1). An existing tire card is updated in place; otherwise the card is
                // appended and its prices stored.
                NewOrderProduct mProduct = mProductList.get(0);
                if (mProduct != null) {
                    int purchaseRestriction = PreferenceUtil2.getInt(context, "purchase_restriction", -1);
                    TrieServiceDataList mServiceDataList = buildServiceItem(3,
                            mOrderItem.getPackageName(),
                            mProduct.getDisplayName(),
                            mProduct.getRemark(),
                            mProduct.getProductId(),
                            "",
                            mProduct.getPrice(),
                            mProduct.getMarketingPrice(),
                            mProduct.getImageUrl(),
                            mProduct.getCount(),
                            purchaseRestriction,
                            null,
                            null);
                    if (optionalAdapter.hasTireService()) {
                        optionalAdapter.updateTireService(purchaseRestriction, mOrderItem.getPackageName(), mServiceDataList);
                    } else {
                        serviceDataList.add(mServiceDataList);
                        installPrice = StringUtils.parseDouble(mProduct.getPrice());
                        packagePrice = StringUtils.parseDouble(mProduct.getMarketingPrice());
                    }
                    refreshOptionalProducts();
                    if (optionalRecyclerView != null) {
                        optionalAdapter.clearData();
                        optionalAdapter.addData(serviceDataList);
                        optionalAdapter.notifyDataSetChanged();
                        optionalRecyclerView.setVisibility(View.VISIBLE);
                        TrackUtil.reportShowElementExtra("placeOrder_jiajiagou", null, null);
                        order_confirm_merge_product_optional_parent.setVisibility(serviceDataList != null && !serviceDataList.isEmpty() ? View.VISIBLE : View.GONE);
                        reportOrderDetails("showPlaceOrderPage");
                        sendDelayedMessage(3, 200);
                        refreshPriceTotals();
                    }
                }
            }
        } else {
            reportOrderDetails("showPlaceOrderPage");
        }
        loadingDialog.dismiss();
    }

    public void onDeliveryResult(Intent data) {
        // Ignored when detached or when data is null; otherwise applied as a store result.
        if (context == null || !isAdded() || data == null)
            return;
        applyIntentData(data);
    }

    @Override
    protected OrderConfirmContract.Presenter createPresenter() {
        // The presenter receives this fragment as its view.
        return new MaintenanceOrderPresenter(this);
    }

    protected void setPaymentHelper(LoadTimeObserver paymentHelper) {
        this.paymentHelper = paymentHelper;
    }

    @Override
    public void onDeductionLoaded(DeductionAmount amount) {
        // The response must be non-null. Null data or a disabled mode clears the points row;
        // otherwise the row is redrawn.
        deductionAmountData = amount.getDeductionAmountData();
        if (deductionAmountData != null) {
            if (deductionMode == 2 || (deductionMode == 0 && !deductionAmountData.isIntegralValidity()))
                setDeductionData(null);
            else
                refreshIntegralView();
        } else
            setDeductionData(null);
        loadingDialog.dismiss();
    }

    @Override
    public void openDeliveryVehicle() {
        // Install mode with a shop only, and only when the order has some ids. It sends the last
        // pickup with the current shop, the pickup service ids (care only while careSelected and a
        // door-to-door package exists), all ids, and the bundle from fillOrderBundle with defType
        // 1 and processType 0, which gives type 到店. The result returns on 118.
        if (!isInstall || shop == null) return;

        if (StringUtils.isEmpty(collectProductIds().toString())) {
            return;
        }
        TrackUtil.reportClickElementExtra("placeOrder_maintenance_door2doorPickup", null, null, null);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, DeliveryVehicleActivity.class);

        if (null != deliveryVehicle && null != shop) {
            deliveryVehicle.setShop(shop);
            bundle.putSerializable("deliveryVehicle", deliveryVehicle);
        }

        StringBuilder pids = new StringBuilder();
        if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
            int size = firmOrderDataItems.size();
            for (int index = 0; index < size; index++) {
                pids = appendServiceIds(pids, firmOrderDataItems.get(index).getInstallServices());
            }
        }

        if (isInstall && optionalTire != null && hasTireOptional) {
            FirmOrderDataItem tireMOrderDataItem = optionalTire.getOrderDataItem();
            if (tireMOrderDataItem != null) {
                pids = appendServiceIds(pids, tireMOrderDataItem.getInstallServices());
            }
        }

        if (maintenanceService != null) {
            pids = appendServiceIds(pids, maintenanceService.getInstallServices());

            if (maintenanceCare != null && careSelected) {
                pids = appendServiceIds(pids, maintenanceCare.getInstallServices());
            }
        }

        bundle.putString("pids", pids.toString());
        bundle.putString("allpids", collectProductIds().toString());
        bundle = fillOrderBundle(bundle, 1, 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 118);
    }
}
