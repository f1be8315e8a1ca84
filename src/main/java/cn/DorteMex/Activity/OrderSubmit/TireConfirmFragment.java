/*
 * Runs the tire order confirmation screen. It reads the caller's goods, shop, address and car from
 * the fragment arguments, then asks the presenter for the order details, value-added services,
 * coupons, integral deduction, arrival time and region. Each presenter callback stores its result
 * in shared fields such as goodsList, confirmTireProduct, deductionData and the coupon amounts,
 * and most of them end in recalcPrices, which rebuilds the price lines and the payable total.
 * isInstallMode switches the page between shop installation and home delivery, and the address and
 * store picker results flip it. Work that should run after a short delay is posted to a
 * weak-reference Handler using small message codes. Submitting validates the consignee, builds a
 * CreateOrderRequest from the same state, shows a success dialog and opens the payment screen 200
 * ms later.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Adapter.TireServiceAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.adapter.OrderProductAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderTags;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmProductInfoList;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import app.ordersubmit.OrderSubmitPresenterImpl;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import app.track3.OrderTrackReporter;
import cn.DorteMex.Activity.OrderSubmit.widget.OrderPricePopupWindow;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadTirePressureService;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TireServicePackageProduct;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import app.location.LocationPrefs;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.DTReportAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import dao.AddressUpdateApi;
import cn.DorteMex.util.config.ConfigHolder;
import coupon.SelectCouponListener;
import app.order.contract.AddressContract;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderConfirmCallback;

/*
 * 确认订单界面
 */
@Deprecated
@SuppressLint("NonConstantResourceId")
public class TireConfirmFragment extends BaseOrderFragment<AddressContract.Presenter>
        implements AddressContract.Model, View.OnClickListener,
        TireServiceAdapter.TireServiceListener, OrderActionListener,
        OrderConfirmCallback, YDistanceNestedScrollView.OnStateChangedListener,
        YDistanceNestedScrollView.OnScrollChangedListener {

    private final String TAG = "TireOrderFragment";

    private static final int TYPE_INSTANT = 1;
    private static final int TYPE_SOON = 2;
    private static final int TYPE_DAY_AFTER = 3;
    private static final int TYPE_SHOP_PICKUP = 4;

    /**
     * Request codes sent with startActivityForResult and matched again in onActivityResult.
     * REQUEST_ADDRESS_PICK is also compared against the result code in handleStoreResult and
     * handleAddressResult: a result code equal to it means the store list returned a shop rather
     * than an address.
     */
    private static final int REQUEST_ADDRESS_PICK = 110;
    private static final int REQUEST_ADDRESS_EDIT = 111;
    private static final int REQUEST_STORE_PICK = 112;
    private static final int REQUEST_INVOICE = 113;
    private static final int REQUEST_CAR = 114;
    private static final int REQUEST_PACKAGE = 115;
    /**
     * Handler message code that makes the handler open the payment screen. It shares the
     * what-value space with codes 2, 3 and 4 sent through sendDelayedMessage, so its value must
     * stay distinct from those.
     */
    private static final int MSG_ORDER_DONE = 116;
    /**
     * Delays in milliseconds for sendDelayedMessage. The 200 ms value is used with code 3 to
     * redraw the product list after data changes. The 100 ms value is used with code 4 to
     * recalculate prices after the integral switch is tapped.
     */
    private static final int DELAY_LONG = 200;
    private static final int DELAY_SHORT = 100;

    /**
     * Arrival text from the last successful onLoadArriveTime. submitOrder sends it as ArrivalTime,
     * and the final tracking call in onLoadArriveTime reports it as showContent.
     */
    private String arriveTimeText;

    /**
     * Main products of the order. The list starts from the "Goods" argument and is rebuilt from
     * the server products in onLoadConfirmTireOrderData. applyProductData replaces null with an
     * empty list. recalcPrices and refreshProductList read only its first entry.
     */
    private List<GoodsInfo> goodsList;

    /**
     * The single dialog this fragment currently owns. Each show path dismisses or replaces the
     * previous one first, and onDestroyView dismisses whatever is left.
     */
    private Dialog dialog;

    /**
     * Host activity, cast from mContext in initOrderUi. A host of any other type throws
     * ClassCastException there.
     */
    private OrderConfirmUI orderConfirmUi;

    private double extraFeeAmount;

    /**
     * Order snapshot sent to the store list in openAddressOrStore and replaced by the one the
     * store list returns in applyShopIntent.
     */
    private Order mOrder;

    private List<CouponBean> couponList;

    /**
     * Adapter for the gift and service rows, created lazily by refreshProductList. The spread wrap
     * gets its click listener only after the adapter exists, so onProductSpreadClick always finds
     * it.
     */
    private OrderProductAdapter productAdapter;

    /**
     * 来源
     */
    private String previousParam;
    /**
     * Both values come straight from the arguments and are only forwarded unchanged to the store
     * list.
     */
    private String thirdParam;
    private String activityIdField;
    /**
     * Selected payment method code. This class only assigns 4 or 5, and 4 is the default. Only
     * method 4 allows integral deduction, the installment hint and the deduction request in
     * createOrderIfNeeded. openCouponDialog maps 4 to 1 and any other value to 2.
     */
    private int payMethod = 4;
    private int totalItemCount;
    private int availableCouponCount;
    /**
     * Remembered integral switch state, computed in applyIntegralInfo and restored when the user
     * switches back to payment method 4.
     */
    private boolean integralChecked;
    /**
     * Read from the arguments. When true, refreshPayMethods forces the single method 4, and
     * openWebPage may pick the tire booking page.
     */
    private boolean isTireStockOut;
    /**
     * 轮胎ID
     */
    private String tirePid;
    /**
     * 轮胎分期
     */
    private boolean hasStages;
    /**
     * 分期数
     */
    private int stages;
    /**
     * 所在地区
     */
    private RegionByAddressData regionData;

    private String carTypeSize;

    /**
     * Current consignee address. setAddress keeps it and confirmProductData pointing at the same
     * object. validateAddress requires a consignee and phone before submission, and submitOrder
     * and onLoadCreateOrder read it without a null check, so it must be set by then.
     */
    private Address address;
    /**
     * 车辆信息
     */
    private PriviRaDetailModel carModel;
    /**
     * Selected install shop, filled from confirmProductData or from the store list result. Pricing
     * and request building read it only while isInstallMode is true.
     */
    private Shop shop;

    /**
     * Semicolon-joined service product ids built in onLoadConfirmTireOrderData, skipping ids that
     * contain FU-SILUN. openAddressOrStore prefixes it to the pids sent to the store list.
     */
    private String serviceIdsText;
    private TireSuperOrderData superOrderData;
    /**
     * Labels from the arguments shown in the leave-page dialog. A null or empty list lets the page
     * close without asking.
     */
    private List<LabelBean> labelList;

    /**
     * Integral deduction offer from the presenter. Null means no deduction: a tap on the switch
     * sets it back off, and recalcPrices counts no integral.
     */
    private DeductionAmountData deductionData;

    /**
     * Promise items from the last onLoadOrderPromiseInfo, kept for the exposure tracking in
     * trackPromiseExposure.
     */
    private List<TireOrderPromiseInfo> promiseList;

    /**
     * Decides whether submitOrder attaches selectedCoupon to the request. applyCoupon sets it to
     * false whenever no coupon is applied.
     */
    private boolean discountChecked;

    /**
     * Price breakdown popup. showPricePopup dismisses the old one and builds a new one each time.
     */
    private OrderPricePopupWindow pricePopup;

    private String serviceKind;
    private String serviceDescription;
    private String sourceType;
    /**
     * Adapter for the horizontal value-added service list. Its data list holds what the user
     * selected: getSelectedServices returns the items with selectCount > 0, and onCountChanged,
     * handlePackageResult and onRefreshClick change the items by position.
     */
    private TireServiceAdapter serviceAdapter;
    /**
     * Maintenance package variants collected from superValueItems entries of product type 4. The
     * entry at selectedPackageIndex has choose set. The package picker returns a new index, and
     * handlePackageResult moves the choice to it.
     */
    private List<TireServiceSuperValueItemInfos> optionalServices = new ArrayList<>();
    /**
     * Service items from the last onLoadGetOptionalsForTireOrder. The list is cleared and refilled
     * in place, so the adapter and the store list pids see the latest items.
     */
    private List<TireServiceSuperValueItemInfos> superValueItems;

    /**
     * Shop service from the arguments, attached unchanged to every request built by
     * buildCreateOrderRequest.
     */
    private TireShopService tireShopService;

    // 是否使用优惠券
    private boolean useCoupon = true;
    /**
     * Set once the user confirms the leave-page dialog. After that, onShowFlowLabelDialog finishes
     * the host without asking again.
     */
    private boolean detainConfirmed;

    /**
     * Created in onAttach and, when missing, by getHandler. onDestroy removes its pending messages
     * and clears it.
     */
    private WeakActivityHandler handler;

    /**
     * Proof id of the applied coupon, or empty after applyCoupon(null, ...). Every request builder
     * sends it as proofId.
     */
    private String couponProofId;
    /**
     * Message shown once by checkShopTipAlert when the loaded shop differs from the requested one.
     * It is cleared after it is shown.
     */
    private String shopTip;

    /**
     * Text form of the goods total plus the selected value-added services, written by
     * recalcPrices. subtractPrices parses it with BigDecimal, and buildOrderObject sends it as the
     * order total.
     */
    private String totalPriceText;

    private int payWayType;

    /**
     * Choices for the payment dialog, rebuilt by refreshPayMethods. The dialog opens only when the
     * list holds at least two.
     */
    private List<SmallOrderPayData> payMethodList;
    /**
     * Suspension flag from the store list result. A suspended shop blocks submission in
     * validateAddress.
     */
    private boolean isSuspended;
    private boolean shopFlag;

    /**
     * Measures page load time between its start and end calls, and its listener forwards the
     * result to fragmentListener. Several presenter callbacks call end, so onCreate creates it
     * before anything else.
     */
    private LoadTimeObserver loadingHelper;

    /**
     * Price parts saved by recalcPrices, read only by the submit tracking in onLoadCreateOrder.
     */
    private double goodsTotalPrice;
    private double serviceTotalPrice;
    private double deliveryFeePrice;
    private double couponPrice;

    /**
     * Last request built for the delivery and address queries. handleCarResult writes the new car
     * into it directly, so it must have been built before a car result arrives.
     */
    private CreateOrderRequest createOrderRequest;

    /**
     * Every non-empty service product id, including the FU-SILUN ones that serviceIdsText skips.
     * It is sent to tracking and to the store list.
     */
    private ArrayList<String> servicesIdList;
    /**
     * recalcPrices recomputes these from the services in confirmTireProduct. A paid service adds
     * price × count to serviceSubtotal, and a zero-price one adds marketing price × count to
     * giftsSubtotal. deliveryFee comes from onLoadConfirmTireOrderData.
     */
    private double giftsSubtotal;
    private double serviceSubtotal;
    private double deliveryFee;

    /**
     * Payable amount shown at the bottom. It is clamped at 0, so discounts larger than the total
     * never show a negative price.
     */
    private double finalPayPrice;

    /**
     * Layout manager for the product rows, created once on the first refreshProductList.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Free-install flag from the order response, forwarded to the goods list page.
     */
    private boolean isFreeInstall;
    private boolean packageDialogPending;
    /**
     * Numeric shop id: 0 with no shop or a non-numeric id. buildCreateOrderRequest recomputes it
     * from shop on every call, so it follows the latest shop object.
     */
    private int shopId;
    /**
     * Shop id the caller asked for in the arguments. checkShopTipAlert compares it with shopId and
     * clears it once the tip is shown.
     */
    private String shopIdArg;
    /**
     * Shop id text, distance text and parsed distance, used by the distance row and the
     * place-order tracking.
     */
    private String shopIdText;
    private String shopDistanceText;
    private double shopDistance;
    /**
     * Shop status. Status 3 blocks submission of install orders in validateAddress.
     */
    private int shopStatus;

    /**
     * Order details from onLoadConfirmTireOrderData. recalcPrices returns early while this is
     * null, so no price is computed before the first response.
     */
    private ConfirmTireOrderProduct confirmTireProduct;

    /**
     * 有营销
     */
    private double couponDiscountAmount = 0.0;
    /**
     * 订单详情页促销信息可优惠金额
     */
    private double couponReduceAmount = 0.0;
    /**
     * Shop, address and payment settings from the arguments. applyProductData replaces a null
     * value with an empty instance, so later reads skip the null check.
     */
    private ConfirmProductData confirmProductData;
    /**
     * 营销信息
     */
    private CouponResults selectedCoupon;

    /**
     * Invoice details returned by InvoiceActivity. submitOrder sends them as they are, and they
     * are handed back when the invoice page is reopened.
     */
    private OrderInfoInvoiceData invoiceData;

    /**
     * Integral display mode, taken from the host in bindViewStates. Mode 2 hides integral and
     * skips the deduction request. Mode 0 shows it only for a valid offer. Mode 1 also turns
     * timeliness type 4 into LabelType 5 on submit.
     */
    private int integralAbMode = 1;
    /**
     * Chooses the arrival-time result fields: 0 reads timelinessType and dateTime, and 1, the
     * default, reads the show variants.
     */
    private int arriveTimeMode = 1;
    /**
     * Delivery speed code from the arrival result. onLoadArriveTime maps it to an icon and
     * submitOrder maps it to LabelType. Value 2 adds no label; -1 means no timeliness info.
     */
    private int timelinessType = 2;
    /**
     * -1 lets the offer's own default decide the integral switch. 0 forces the switch on, and any
     * other value forces it off.
     */
    private int timelinessDefault = -1;

    /**
     * 选中服务的下标
     */
    private int selectedIndex = 0;
    /**
     * Index of the chosen entry in optionalServices, sent to the package picker and replaced by
     * the index it returns.
     */
    private int selectedPackageIndex;

    /**
     * Total after the coupon and the reduce amount but before integral, computed in recalcPrices.
     * createOrderIfNeeded uses it as the base for the deduction query, so the integral never
     * reduces its own base.
     */
    private double orderPrice;

    private String orderType;
    /**
     * True when the tires are installed at a shop: shop rows, shop payment choices and package
     * prices apply. False for home delivery: address rows and the region check apply. The address
     * and store picker results switch it.
     */
    private boolean isInstallMode;

    /**
     * Arrival text and labels sent with the place-order tracking.
     */
    private String estimatedTimeText;
    private List<String> estimatedLabels = new ArrayList<>();

    /**
     * True while the scroll view is idle (state 0). Promise exposure is reported only then.
     */
    private boolean scrolledToTop;

    private String favourableRate;

    /**
     * 是否首次打开优惠券弹窗
     */
    private boolean couponDialogFirstOpen = true;

    /**
     * Host listener for the load time and the fragment-shown event.
     */
    private OrderInfoConfirmListener fragmentListener;

    private Unbinder unbinder;

    /**
     * Kept across onCreateView calls. Because the instance is retained, the same view is detached
     * from its old parent and reused instead of being inflated and bound again.
     */
    private View rootView;

    /**
     * Region confirmation bar for delivery orders. It shows only when a region is known, and its
     * buttons either save the suggested street or open address editing.
     */
    @BindView(2131367769)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(2131367774)
    public Button bt_order_confirm_merge_address_region_updater;
    @BindView(2131367768)
    public Button bt_order_confirm_merge_address_region_confirm;
    /**
     * Scroll container whose state and position callbacks drive the promise exposure tracking.
     */
    @BindView(R.id.order_confirm_group_scroll)
    public YDistanceNestedScrollView nestedScrollView;
    @BindView(com.dortemex.android.bbs.R.id.lyt_parent)
    LinearLayout lyt_parent;
    /**
     * 商品
     */
    @BindView(R.id.order_confirm_merge_product_imageView)
    public ImageView order_confirm_merge_product_imageView;
    @BindView(R.id.order_confirm_merge_product_name)
    public TextView tv_order_confirm_merge_product_name;
    @BindView(R.id.order_confirm_merge_product_realDealTagUrl)
    public TextView order_confirm_merge_product_realDealTagUrl;
    @BindView(R.id.order_confirm_merge_product_count)
    public TextView tv_order_confirm_merge_product_count;
    @BindView(R.id.order_confirm_merge_product_collection)
    public TextView tv_order_confirm_merge_product_collection;
    @BindView(R.id.order_confirm_merge_product_spread_icon)
    public cn.DorteMex.view.textview.IconFontTextView order_confirm_merge_product_spread_icon;
    @BindView(R.id.order_confirm_merge_product_recyclerView)
    public RecyclerView product_recyclerView;
    @BindView(R.id.order_confirm_merge_product_spread_wrap)
    public RelativeLayout order_confirm_merge_product_spread_wrap;
    @BindView(R.id.order_confirm_merge_product_title_parent)
    public LinearLayout order_confirm_merge_product_title_parent;
    @BindView(R.id.order_confirm_merge_product_tire_insurance_content)
    public TextView tv_order_confirm_merge_product_tire_insurance_content;
    @BindView(R.id.order_confirm_merge_product_tire_insurance_a)
    public TextView tv_order_confirm_merge_product_tire_insurance_a;
    @BindView(R.id.order_confirm_merge_product_tire_insurance_b)
    public LinearLayout ll_order_confirm_merge_product_tire_insurance_b;
    @BindView(R.id.order_confirm_merge_tags_wrap)
    public LinearLayout order_confirm_merge_tags_wrap;
    @BindView(2131367788)
    public RelativeLayout order_confirm_merge_low_wrap;
    @BindView(R.id.order_confirm_merge_product_low_content)
    public TextView order_confirm_merge_product_low_content;
    @BindView(R.id.order_confirm_merge_product_installation_img)
    public TextView order_confirm_merge_product_installation_img;
    @BindView(R.id.order_confirm_merge_product_optional_parent)
    public LinearLayout order_confirm_merge_product_optional_parent;
    @BindView(R.id.order_confirm_merge_optional_imageView)
    ImageView order_confirm_merge_optional_imageView;
    @BindView(R.id.order_confirm_merge_product_optional_affiliate_parent)
    public LinearLayout order_confirm_merge_product_optional_affiliate_parent;
    @BindView(R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;
    @BindView(R.id.order_confirm_merge_product_promise_parent)
    public LinearLayout order_confirm_merge_product_promise_parent;
    @BindView(R.id.order_promise_item_wrap)
    public LinearLayout order_promise_item_wrap;

    /**
     * 地址
     */
    @BindView(2131367762)
    public cn.DorteMex.view.textview.IconFontTextView order_confirm_merge_address_name_password_edit;
    @BindView(2131367763)
    public TextView tv_order_confirm_merge_address_name_phone;
    @BindView(2131367765)
    public TextView tv_order_confirm_merge_address_region_address;
    @BindView(2131367828)
    public TextView tv_order_confirm_merge_shop_detailed;
    @BindView(2131367829)
    public TextView tv_order_confirm_merge_shop_distance;
    @BindView(2131367782)
    public TextView tv_order_confirm_merge_delivery_address;
    @BindView(2131367779)
    public TextView tv_order_confirm_merge_delivery_add_address;
    @BindView(2131364245)
    public IconFontTextView icon_notice_detail;

    @BindView(2131367877)
    public TuhuRegularTextView order_confirm_merge_user_deliveryFee_prices;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout order_confirm_merge_user_deliveryFee_parent;

    /**
     * 积分/营销/发票
     */
    @BindView(2131367845)
    public RelativeLayout order_confirm_merge_user_area_coupon_parent;
    @BindView(2131367852)
    public LinearLayout ll_order_confirm_merge_user_area_integral_parent;
    @BindView(2131367851)
    public TextView tv_order_confirm_merge_user_area_integral_name;
    @BindView(2131367848)
    public TextView tv_order_confirm_merge_user_area_integral_content;
    @BindView(2131367849)
    public cn.DorteMex.view.textview.IconFontTextView order_confirm_merge_user_area_integral_content_icon;
    @BindView(2131367755)
    public SwitchCompat order_confirm_integral_checkbox;
    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public cn.DorteMex.view.textview.IconFontTextView order_confirm_merge_user_area_coupon_icon;
    @BindView(2131367846)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;
    @BindView(2131367843)
    public TextView tv_order_confirm_merge_user_area_coupon_name;
    @BindView(R.id.img_coupon)
    public ImageView img_coupon;
    @BindView(R.id.order_confirm_merge_user_area_reduceAmount_parent)
    public RelativeLayout order_confirm_merge_user_area_reduceAmount_parent;
    @BindView(R.id.order_confirm_merge_user_area_reduceAmount_name)
    public TuhuRegularTextView order_confirm_merge_user_area_reduceAmount_name;

    @BindView(R.id.order_confirm_merge_user_area_pay_parent)
    public RelativeLayout order_confirm_merge_user_area_pay_parent;
    @BindView(2131367859)
    public cn.DorteMex.view.textview.IconFontTextView order_confirm_merge_user_area_pay_icon;
    @BindView(2131367861)
    public TextView tv_order_confirm_merge_user_area_pay_name;
    @BindView(2131367860)
    public TextView tv_order_confirm_merge_user_area_pay_installment;

    @BindView(2131367856)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;
    @BindView(2131367785)
    public LinearLayout ll_order_confirm_merge_estimated_time_parent;
    @BindView(2131367767)
    LinearLayout region_address_wrap;

    @BindView(2131367732)
    public TextView order_confirm_bottom_total_coupon_price;
    /**
     * 提交订单
     */
    @BindView(R.id.order_confirm_bottom_order_buy)
    public TextView bt_ok;

    @BindView(2131367855)
    public TextView tv_order_confirm_merge_user_area_invoice_name;
    @BindView(2131367784)
    public TextView tv_order_confirm_merge_estimated_time;
    @BindView(2131367783)
    public ImageView order_confirm_merge_estimated_icon;
    @BindView(2131367649)
    public NoticeLayoutTextView noticeLayoutTextView;
    @BindView(R.id.order_confirm_bottom_total_title)
    public TextView order_confirm_bottom_total_title;
    @BindView(R.id.order_confirm_bottom_total_marketingPrice)
    public TextView tv_productTotalMarketingPrice;
    @BindView(R.id.order_confirm_bottom_detail_parent)
    public RelativeLayout order_confirm_bottom_detail_parent;
    @BindView(2131367736)
    public PriceTextView tv_productTotalPrice;
    @BindView(2131367723)
    public cn.DorteMex.view.textview.IconFontTextView order_confirm_bottom_icon_parent;
    @BindView(R.id.order_confirm_popup)
    public View order_confirm_popup;
    @BindView(R.id.order_confirm_bottom_total_price_parent)
    public LinearLayout order_confirm_bottom_total_price_parent;
    @BindView(R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;
    @BindView(2131367719)
    public RelativeLayout order_confirm_bottom_coupon_prices_wrap;
    @BindView(R.id.order_confirm_bottom_price_parent)
    public LinearLayout order_confirm_bottom_price_parent;

    /**
     * Must run before any presenter callback, since those call loadingHelper.end. onCreate calls
     * it first.
     */
    private void initLoadTimeListener() {
        loadingHelper = new LoadTimeObserver();
        loadingHelper.setListener(this::notifyLoadTime);
    }

    /**
     * Opens the full goods list page. It passes the goods, the address province, the install flag,
     * services with filtered rows dropped (isReduceGift true) and gifts converted to the older
     * bean types. Nothing opens while goodsList is null.
     */
    private void openOrderGoodsList() {
        OrderSubmitTracker.trackElementClick("placeOrder_tire_see_all", "");
        if (this.goodsList != null) {
            trackClick("", "orderconfirm_click");
            Intent intent = new Intent(mContext, OrderGridviewlist.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Order_Goods", (Serializable) this.goodsList);
            bundle.putString("province", this.address != null ? StringUtil.nonNull(address.getProvince()) : "");
            bundle.putBoolean("isInstall", this.isInstallMode);
            if (confirmTireProduct != null) {
                if (confirmTireProduct.getServices() != null)
                    bundle.putSerializable("TrieServices", (Serializable) toTrieServicesList(confirmTireProduct.getServices().getProductInfoList(), true));
                if (confirmTireProduct.getGifts() != null)
                    bundle.putSerializable("giftsList", (Serializable) toGiftsList(confirmTireProduct.getGifts().getProductInfoList()));
                bundle.putBoolean("sumprice_order_img", isFreeInstall);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Forwards the measured load time to the host listener when one is set.
     */
    private void notifyLoadTime(long loadTime) {
        if (this.fragmentListener != null) {
            this.fragmentListener.onLoadTimeObserver(loadTime);
        }
    }

    /**
     * Handles a tap on the integral switch. Without an offer the switch goes back off. Otherwise
     * the user's integral must be positive and at least the offer's minimum. Example: integral 80
     * with minimum 100 turns the switch off and shows a centered toast with the minimum; integral
     * 150 posts code 4, which recalculates prices 100 ms later. The analytics click hook runs on
     * every path.
     */
    @SensorsDataInstrumented
    private void onIntegralCheckClick(View v) {
        if (deductionData == null) {
            order_confirm_integral_checkbox.setChecked(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        double minIntegral = StringUtil.toDouble(deductionData.getAvailMinIntegral());
        if (!(StringUtil.toDouble(deductionData.getIntegral()) <= 0.0) && !(StringUtil.toDouble(deductionData.getIntegral()) < minIntegral)) {
            sendDelayedMessage(4, DELAY_SHORT);
        } else {
            order_confirm_integral_checkbox.setChecked(false);
            NotifyMsgHelper.showMessageWithGravity(mContext, new StringBuilder("")
                    .append(StringUtil.formatNumber("" + minIntegral)).append("分才可下单抵扣").toString(), false, Gravity.CENTER);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens a web page. The marker value StaticPage is replaced by the wheel-hub booking page when
     * the config has a wheel booking hint, or else by the tire booking page when the tire is out
     * of stock and a tire booking hint exists. Any other value is used as the URL.
     */
    private void openWebPage(String url) {
        String baoYangUrl = url;
        if (url.equals("StaticPage")) {
            Configure configure = ConfigHolder.config;
            if (configure != null) {//配置
                if (!StringUtil.isEmpty(configure.getWheelBookHint())) {//轮毂
                    baoYangUrl = "https://res.autoshop.example/StaticPage/WheelHubScheduled/index.html";
                } else if (isTireStockOut && !StringUtil.isEmpty(ConfigHolder.config.getTireBookHint())) {//轮胎
                    baoYangUrl = "http://res.autoshop.example/StaticPage/Tirebook/index.html";
                }
            }
        }
        Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", baoYangUrl);
        startActivity(intent);
    }

    /**
     * Switches the product rows between collapsed and fully shown. The arrow is chosen from the
     * state before the switch, so expanding shows the up arrow. The see-all element is tracked
     * only when collapsing.
     */
    @SensorsDataInstrumented
    private void onProductSpreadClick(View v) {
        boolean spread = !productAdapter.isShowAll();
        tv_order_confirm_merge_product_collection.setText(spread ? "" : "");
        if (!spread) {
            TrackUtil.reportClickElementExtra("placeOrder_tire_see_all", null, null, null);
        }
        order_confirm_merge_product_spread_icon.setText(mContext.getResources().getString(!productAdapter.isShowAll()
                ? cn.dortemex.kf.R.string.icon_font_up_arrow : cn.dortemex.kf.R.string.icon_font_down_arrow));
        productAdapter.setShowAll(!productAdapter.isShowAll());
        productAdapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the logistics timing explanation page in the web view screen.
     */
    private void openLogisticsNotice() {
        Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Name", "物流时效说明");
        intent.putExtra("Url", "https://static.autoshop.example/StaticPage/disclaimer/indexv2.html");
        startActivity(intent);
    }

    /**
     * Dismisses and forgets the current dialog so a new one can be built. Does nothing when there
     * is no dialog.
     */
    private void onDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Opens the promise item's explanation page in a dialog when it has a jump URL. The row is
     * then tagged for analytics: id 5 as the service description, anything else as the security
     * description.
     */
    @SensorsDataInstrumented
    private void onPromiseItemClick(TireOrderPromiseInfo promiseInfo, RelativeLayout parent, View v) {
        if (!StringUtil.isEmpty(promiseInfo.getJumpUrl())) {
            onDialogDismiss();
            dialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_hw)
                    .setWebUrl(promiseInfo.getJumpUrl())
                    .setTitle(promiseInfo.getTitle() + "")
                    .build();
            if (dialog != null && isAdded()) {
                dialog.show();
            }
        }
        OrderSubmitTracker.setOrderTypeViewProperties(parent, "");
        SensorsDataAPI.sharedInstance().setViewID(parent, promiseInfo.getId() == 5 ? "placeOrder_service_desc" : "placeOrder_security_desc");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Button handler of the dialog built in showOutOfStockDialog. Only that dialog wires it, so
     * dialog is set when it runs.
     */
    @SensorsDataInstrumented
    private void onDialogCancelClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Second button of the maintenance dialog. When car info is needed, it opens car completion
     * with the current car at its first missing field. The result returns on REQUEST_CAR and is
     * handled by handleCarResult.
     */
    @SensorsDataInstrumented
    private void onCarInfoDialogClick(boolean needInfo, View v) {
        onDialogDismiss();
        if (needInfo) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("", carModel);
            bundle.putString("source", "/placeOrder");
            bundle.putInt("carLevel", 5);
            bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(carModel));
            ModelsManager.getInstance().complementFromFragment(this, bundle, REQUEST_CAR);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 禁止Back键关闭Dialog
     */
    private static boolean isBackKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it on both key down and key up, so the dialog
        // stays open. Other keys pass through.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    /**
     * For the store-pick request, a result code equal to the request code carries a chosen shop,
     * and RESULT_OK carries an address that switches the order to delivery.
     */
    private void handleStoreResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_ADDRESS_PICK == requestCode && resultCode == REQUEST_ADDRESS_PICK) {
            applyShopIntent(data);
        }
        if (REQUEST_ADDRESS_PICK == requestCode && resultCode == Activity.RESULT_OK) {
            handleAddressChange(data, true);
        }
    }

    /**
     * The presenter receives this fragment as its view and reports back through the onLoad
     * callbacks below.
     */
    @Override
    public AddressContract.Presenter createPresenter() {
        return new OrderSubmitPresenterImpl(this);
    }

    /**
     * Posts an empty message with the given code after delayMillis. getHandler creates the handler
     * on demand before the field is read. Codes 2, 3 and 4 redraw the address, redraw the products
     * and recalculate prices; other codes reach the default branch.
     */
    public void sendDelayedMessage(int parameter, int delayMillis) {
        Message message = getHandler().obtainMessage(parameter);
        handler.sendEmptyMessageDelayed(message.what, delayMillis);
    }

    private void setOrderTagsVisible() {
    }

    /**
     * Clears the requested shop id and tip, so checkShopTipAlert shows the tip only once.
     */
    public void clearShopSelection() {
        shopIdArg = "";
        shopTip = "";
    }

    private Bundle getDefaultBundle() {
        return getArguments();
    }

    /**
     * Applies fixed drawables and colors, and registers this fragment for scroll state and scroll
     * position callbacks.
     */
    private void setupViews() {
        bt_ok.setBackground(mContext.getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_order_submit_round_rectangle));
        tv_productTotalPrice.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
        img_coupon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_confirm_coupon));//营销图标
        order_confirm_merge_optional_imageView.setBackground(mContext.getResources().getDrawable(R.drawable.icon_super_new));
        nestedScrollView.setStateChangedListener(this);
        nestedScrollView.setOnScrollChangedListener(this);
        icon_notice_detail.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the starting payment method, integral mode and entry visibility before any data
     * arrives. hasStages forces method 4, the only method that shows the installment hint. The
     * invoice entry shows only when the config value parses to 1. The region bar stays hidden
     * until a positive region id is known.
     */
    private void bindViewStates() {
        setViewsVisible(false, order_confirm_bottom_total_title);
        if (confirmProductData != null && !StringUtil.isEmpty(confirmProductData.getPayType())) {
            String payType = confirmProductData.getPayType();
            if (payType.equals("")) {
                payMethod = 4;
            } else if (payType.equals("")) {
                payMethod = 5;
            }
        }
        payMethod = hasStages ? 4 : payMethod;
        integralAbMode = orderConfirmUi != null ? orderConfirmUi.getIntegerABConfirm() : integralAbMode;

        Configure configure = ConfigHolder.config;
        if (configure != null && !StringUtil.isEmpty(configure.getInvoice_OrderConfirm())) {//配置存在
            int state = StringUtil.toInt(ConfigHolder.config.getInvoice_OrderConfirm());
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(state == 1 ? View.VISIBLE : View.GONE);//发票入口是否展示
        }
        int regionId = regionData != null ? StringUtil.toInt(regionData.getRegionId()) : 0;
        ll_order_confirm_merge_address_region_parent.setVisibility(regionId <= 0 ? View.GONE : View.VISIBLE);//区域入口是否展示
        //积分抵扣
        order_confirm_integral_checkbox.setOnClickListener(v -> {
            onIntegralCheckClick(v);
        });
        SensorsDataAPI.sharedInstance()
                .setViewID(order_confirm_merge_user_area_coupon_parent, "placeOrder_coupon");//营销
        SensorsDataAPI.sharedInstance()
                .setViewID(ll_order_confirm_merge_user_area_invoice_parent, "placeOrder_invoice");//发票
        SensorsDataAPI.sharedInstance()
                .setViewID(order_confirm_merge_user_area_pay_parent, "placeOrder_pay_way");//支付方式
    }

    @Override
    public void onLoadShopCheckBooking(Boolean result) {
    }

    @Override
    public void onLoadShopCheckBooking(@io.reactivex.annotations.NonNull String result) {
    }

    /**
     * Redraws the consignee and the address or shop block from confirmProductData. All rows start
     * hidden. Delivery orders then show the joined province-to-detail address, and install orders
     * show the shop name, address and distance. A missing name or phone finally replaces the
     * header with a prompt, shown red at 14sp in install mode. It ends with checkShopTipAlert.
     */
    private void refreshAddressView() {
        if (confirmProductData != null && isAdded()) {
            tv_order_confirm_merge_shop_detailed.setVisibility(View.GONE);
            icon_notice_detail.setVisibility(View.GONE);
            tv_order_confirm_merge_shop_distance.setVisibility(View.GONE);
            tv_order_confirm_merge_delivery_address.setVisibility(View.GONE);
            tv_order_confirm_merge_delivery_add_address.setVisibility(View.GONE);

            // Re-reads the address from confirmProductData, so setAddress must update both places
            // for a change to survive a redraw.
            address = confirmProductData.getAddress();
            String phoneNumber = "";
            String consigneeName;

            if (address != null) {
                consigneeName = StringUtil.nonNull(address.getConsignees());
                phoneNumber = StringUtil.nonNull(address.getCellphone());
                tv_order_confirm_merge_address_name_phone.setText(consigneeName + "  " + phoneNumber);
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                tv_order_confirm_merge_address_name_phone.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.gray_33));
                order_confirm_merge_address_name_password_edit.setVisibility(isInstallMode ? View.VISIBLE : View.GONE);
                if (!isInstallMode) {
                    String addressProvince = StringUtil.nonNull(address.getProvince());
                    String addressCity = StringUtil.nonNull(address.getCity());
                    String addressDis = StringUtil.nonNull(address.getDistrict());
                    String addressStreet = StringUtil.nonNull(address.getStreet());
                    String addressTxt = StringUtil.nonNull(this.address.getAddressDetail());
                    this.tv_order_confirm_merge_delivery_address.setText(addressProvince + addressCity + addressDis + addressStreet + addressTxt);
                    this.tv_order_confirm_merge_delivery_address.setVisibility(View.VISIBLE);
                }
            } else {
                consigneeName = "";
            }
            if (isInstallMode) {//有门店信息
                this.shop = confirmProductData.getShop();
                if (this.shop != null) {
                    String shopName = this.shop.getShopName();
                    shopDistance = StringUtil.toDouble(this.shop.getDistance());//距离
                    this.tv_order_confirm_merge_delivery_address.setText(StringUtil.nonNull(shopName));
                    this.tv_order_confirm_merge_delivery_address.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.gray_33));
                    String shopAddr = this.shop.getAddress();
                    this.tv_order_confirm_merge_shop_detailed.setText(shopAddr);
                    tv_order_confirm_merge_shop_detailed.setVisibility(StringUtil.isEmpty(shopAddr) ? View.GONE : View.VISIBLE);
                    icon_notice_detail.setVisibility(StringUtil.isEmpty(shopAddr) ? View.GONE : View.VISIBLE);
                    this.tv_order_confirm_merge_shop_distance.setText(shopDistance + "");
                    this.tv_order_confirm_merge_shop_distance.setVisibility(View.VISIBLE);
                    // This check decides the distance row's final visibility: the distance shows
                    // only when location coordinates exist and the distance is above 0. A distance
                    // of 0.0 stays hidden.
                    this.tv_order_confirm_merge_shop_distance.setVisibility(
                            LocationHelper.hasCoordinates() && this.shopDistance > 0.0 ? View.VISIBLE : View.GONE
                    );

                    if (StringUtil.isEmpty(shopName)) {
                        tv_order_confirm_merge_delivery_add_address.setHint(!isInstallMode ? "" : "");
                        tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
                    } else {
                        this.tv_order_confirm_merge_delivery_address.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_order_confirm_merge_delivery_add_address.setText(!isInstallMode ? "" : "");
                    tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
                }
            }
            // A missing name or phone overrides the header written above, whatever the address
            // branch did.
            if (StringUtil.isEmpty(consigneeName) || StringUtil.isEmpty(phoneNumber)) {
                tv_order_confirm_merge_address_name_phone.setText(isInstallMode ? "添加收货人信息" : "");
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, isInstallMode ? 14.0f : 16.0f);
                tv_order_confirm_merge_address_name_phone.setTextColor(mContext.getResources()
                        .getColor(isInstallMode ? cn.dortemex.kf.R.color.red : cn.dortemex.kf.R.color.gray_33));
            }
        } else {
            this.tv_order_confirm_merge_delivery_address.setVisibility(View.GONE);
            tv_order_confirm_merge_delivery_add_address.setText(!isInstallMode ? "" : "");
            tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
        }

        checkShopTipAlert();
    }

    /**
     * Shows shopTip once in install mode when the loaded shop id (e.g. 12) differs from the
     * requested argument id (e.g. "15"). Both are then cleared so later redraws stay silent.
     */
    private void checkShopTipAlert() {
        if (isInstallMode && shop != null && shopId != 0
                && !StringUtil.isEmpty(shopIdArg)
                && shopId != StringUtil.toInt(shopIdArg)
                && !StringUtil.isEmpty(shopTip)) {
            NotifyMsgHelper.show(mContext, shopTip);
            clearShopSelection();
        }
    }

    /**
     * Rebuilds the payment choices. Delivery and out-of-stock orders get the single method 4.
     * Install orders without a payment limit take the shop's semicolon-separated pay types, each
     * added as method 4 or 5. A set payment limit forces one method: limit 0 gives 5, any other
     * limit gives 4.
     */
    private void refreshPayMethods(int selectedPayId) {
        if (confirmProductData == null) {
            return;
        }
        if (payMethodList == null) {
            payMethodList = new ArrayList<>();
        }
        payMethodList.clear();
        boolean isShowPayTypeList = isTireStockOut ? false : isInstallMode;
        int payTypeSize;
        if (!isShowPayTypeList) {
            payMethodList.add(new SmallOrderPayData("", 4, true));
            selectedPayId = 4;
            payTypeSize = 0;
        } else if (StringUtil.isEmpty(confirmProductData.getPaymentLimit())) {
            if (shop != null) {
                if (!StringUtil.isEmpty(shop.getPayType())) {
                    // split returns at least one entry because the text is non-empty. Two types,
                    // for example, give payTypeSize 2, which shows the selector arrow below.
                    List<String> payTypeList = Arrays.asList(shop.getPayType().split(";"));
                    if (payTypeList != null && !payTypeList.isEmpty()) {
                        payTypeSize = payTypeList.size();
                        for (int i = 0; i < payTypeSize; i++) {
                            if ("".equals(payTypeList.get(i))) {
                                payMethod = 5;
                                payMethodList.add(new SmallOrderPayData(payTypeList.get(i), payMethod, true));
                            } else {
                                payMethod = 4;
                                payMethodList.add(new SmallOrderPayData(payTypeList.get(i), payMethod, false));
                            }
                        }
                    } else {
                        payTypeSize = 0;
                    }
                } else {
                    payMethod = 4;
                    payMethodList.add(new SmallOrderPayData("", 4, true));
                    payTypeSize = 0;
                }
            } else {
                payTypeSize = 0;
            }
        } else {
            if (StringUtil.toInt(confirmProductData.getPaymentLimit()) == 0) {
                payMethodList.add(new SmallOrderPayData("", 5, true));
                selectedPayId = 5;
            } else {
                payMethodList.add(new SmallOrderPayData("", 4, true));
                selectedPayId = 4;
            }
            payTypeSize = 0;
        }
        // The requested code wins only when it is 4 or 5. With fewer or more than two shop types,
        // the first entry's name can still override it.
        if (payMethodList != null && !payMethodList.isEmpty()) {
            if (selectedPayId == 4 || selectedPayId == 5) {
                payMethod = selectedPayId;
            }
            if (payTypeSize != 2) {
                if ("".equals(payMethodList.get(0).getName())) {
                    payMethod = 5;
                }
                if ("".equals(payMethodList.get(0).getName())) {
                    payMethod = 4;
                }
            }
            String payTypeContent = payMethod == 4 ? "" : "";
            tv_order_confirm_merge_user_area_pay_name.setText(payTypeContent);
            order_confirm_merge_user_area_pay_icon.setVisibility(payTypeSize == 2 ? View.VISIBLE : View.GONE);
            // The installment hint shows only for method 4 with installments enabled.
            tv_order_confirm_merge_user_area_pay_installment.setVisibility(payMethod != 4 || !hasStages ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills the product header from the first goods entry and the detail rows from
     * confirmTireProduct: gifts first (type 3), then services not marked for filtering (type 2).
     * The expand control appears only when there are more than seven rows. Order tags then show
     * the low-price row (tag 4), the security badge (tag 6) and, in install mode, the install
     * label (tag 7).
     */
    private void refreshProductList() {
        if (this.mContext == null || !isAdded()) {
            return;
        }

        // The layout manager and the change-animation setting are applied once. Change animations
        // are turned off because notifyDataSetChanged runs on every refresh.
        if (this.layoutManager == null) {
            this.layoutManager = new LinearLayoutManager(this.mContext);
            this.layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.product_recyclerView.setLayoutManager(this.layoutManager);

            if (this.product_recyclerView != null && this.product_recyclerView.getItemAnimator() != null)
                ((SimpleItemAnimator) this.product_recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (goodsList != null && !goodsList.isEmpty()) {
            String imgUrl = StringUtil.nonNull(goodsList.get(0).getProduteImg());
            String title = StringUtil.nonNull(goodsList.get(0).getOrderTitle());
            String count = StringUtil.nonNull(goodsList.get(0).getOrderNum());

            if (!StringUtil.isEmpty(imgUrl)) {
                GlideImageLoader.getInstance(this.mContext)
                        .loadImageWithPlaceholder(R.drawable.goods_lack, imgUrl, this.order_confirm_merge_product_imageView);
            } else {
                this.order_confirm_merge_product_imageView.setBackgroundResource(R.drawable.goods_lack);
            }

            this.tv_order_confirm_merge_product_name.setText(title);
            this.tv_order_confirm_merge_product_count.setText("" + count);
            this.tv_order_confirm_merge_product_count.setPadding(0, 0, DensityUtil.dp2px(mContext, 12f), 0);

            if (confirmTireProduct != null) {
                ArrayList<ConfirmProductInfoList> productInfoList = new ArrayList<>();
                ConfirmProducts gifts = confirmTireProduct.getGifts();
                if (gifts != null) {
                    List<ConfirmProductInfoList> productInfoList1 = gifts.getProductInfoList();

                    if (productInfoList1 != null && !productInfoList1.isEmpty()) {
                        ConfirmProductInfoList productInfoList24;
                        for (int i = 0, productSize = productInfoList1.size(); i < productSize; i++) {
                            productInfoList24 = productInfoList1.get(i);
                            productInfoList24.setTitleName(i == 0 ? "" : "");
                            productInfoList24.setProductType(3);
                            productInfoList24.setPrices(true);
                            productInfoList.add(productInfoList24);
                        }
                    }
                }

                ConfirmProducts services = confirmTireProduct.getServices();
                if (services != null) {
                    ArrayList<ConfirmProductInfoList> productInfoListTemp = new ArrayList<>();
                    List<ConfirmProductInfoList> productInfoList23 = services.getProductInfoList();

                    if (productInfoList23 != null && !productInfoList23.isEmpty()) {
                        ConfirmProductInfoList configureData;
                        for (int i = 0, listSize = productInfoList23.size(); i < listSize; i++) {
                            configureData = productInfoList23.get(i);
                            if (configureData != null && !configureData.isNeedFilter()) {
                                productInfoListTemp.add(configureData);
                            }
                        }

                        // Each service row's sum is price × count, or marketing price × count when
                        // the price is 0. Example: price 0 with marketing price 45 and count 4
                        // gives 180.
                        for (int i = 0, productSize = productInfoListTemp.size(); i < productSize; i++) {
                            ConfirmProductInfoList productInfoList24temp = productInfoListTemp.get(i);
                            productInfoList24temp.setTitleName(i == 0 ? "" : "");
                            productInfoList24temp.setProductType(2);
                            double price = productInfoList24temp.getPrice() * productInfoList24temp.getProductNumber();
                            double marketingPrice = productInfoList24temp.getMarketingPrice() * productInfoList24temp.getProductNumber();
                            if (price > 0.0) {
                                productInfoList24temp.setProductSumPrices(price);
                            } else {
                                productInfoList24temp.setProductSumPrices(marketingPrice);
                            }
                            productInfoList.add(productInfoList24temp);
                        }
                    }
                }

                if (!productInfoList.isEmpty()) {
                    if (productAdapter == null) {
                        productAdapter = new OrderProductAdapter(mContext);
                        this.product_recyclerView.setAdapter(productAdapter);
                    } else {
                        productAdapter.clearProducts();
                    }
                    this.product_recyclerView.setVisibility(View.VISIBLE);
                    productAdapter.addProducts(productInfoList);
                    // Keeps the user's expanded or collapsed choice across refreshes.
                    productAdapter.setShowAll(productAdapter.isShowAll());
                    productAdapter.notifyDataSetChanged();
                    boolean isSpread = productAdapter.isShowAll();
                    tv_order_confirm_merge_product_collection.setText(!isSpread ? "" : "");
                    order_confirm_merge_product_spread_wrap.setVisibility(productInfoList.size() > 7 ? View.VISIBLE : View.GONE);
                    this.order_confirm_merge_product_spread_icon.setText(mContext.getResources().getString(cn.dortemex.kf.R.string.icon_font_down_arrow));
                    order_confirm_merge_product_spread_wrap.setOnClickListener(v -> onProductSpreadClick(v));
                } else {
                    this.product_recyclerView.setVisibility(View.GONE);
                    order_confirm_merge_product_spread_wrap.setVisibility(View.GONE);
                }

                String productInsurance = confirmTireProduct.getTireInsurance();
                tv_order_confirm_merge_product_tire_insurance_content.setText(StringUtil.nonNull(productInsurance));
                tv_order_confirm_merge_product_tire_insurance_a.setVisibility(StringUtil.isEmpty(productInsurance) ? View.GONE : View.VISIBLE);
                ll_order_confirm_merge_product_tire_insurance_b.setVisibility(StringUtil.isEmpty(productInsurance) ? View.GONE : View.VISIBLE);

                order_confirm_merge_product_title_parent.setVisibility(View.VISIBLE);//商品布局
                // Every tag-driven view is hidden first, so a tag missing from a new response
                // leaves no old badge behind.
                setViewsVisible(false, order_confirm_merge_tags_wrap, order_confirm_merge_low_wrap,
                        order_confirm_merge_product_realDealTagUrl, order_confirm_merge_product_installation_img);
                List<ConfirmOrderTags> tagList = confirmTireProduct.getOrderTagsList();
                if (null != tagList && !tagList.isEmpty()) {
                    int tagSize = tagList.size();
                    ConfirmOrderTags tags;
                    int type;
                    String tagDesc;
                    for (int i = 0; i < tagSize; i++) {
                        tags = tagList.get(i);
                        if (null != tags) {
                            type = tags.getTagType();
                            tagDesc = tags.getTagDesc();
                            if (type == 4 && !StringUtil.isEmpty(tagDesc)) {
                                order_confirm_merge_product_low_content.setText(tagDesc);//低价返显
                                setViewsVisible(true, order_confirm_merge_low_wrap, order_confirm_merge_tags_wrap);
                            }
                            if (type == 6 && !StringUtil.isEmpty(tagDesc)) {
                                order_confirm_merge_product_realDealTagUrl.setBackground(mContext.getResources()
                                        .getDrawable(R.drawable.icon_thing_security));
                                setViewsVisible(true, order_confirm_merge_product_realDealTagUrl);
                                fadeInView(order_confirm_merge_product_realDealTagUrl, android.R.integer.config_mediumAnimTime);
                            }
                            if (isInstallMode && type == 7 && !StringUtil.isEmpty(tagDesc)) {
                                order_confirm_merge_product_installation_img.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_red_width_1_radius_2_new));
                                this.order_confirm_merge_product_installation_img.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
                                this.order_confirm_merge_product_installation_img.setText(tagDesc);
                                setViewsVisible(true, order_confirm_merge_product_installation_img);
                                fadeInView(order_confirm_merge_product_installation_img, android.R.integer.config_mediumAnimTime);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the service adapter once with an empty list. It then resets every item's selection
     * count to 0 and collects the package variants of all type-4 items into optionalServices. The
     * first entry of the combined list is marked chosen and its index stored. Items are shown only
     * when at least one exists.
     */
    private void refreshOptionalServices() {
        if (serviceAdapter == null) {
            serviceAdapter = new TireServiceAdapter(mContext, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.optionalRecyclerView.setLayoutManager(layoutManager);
            serviceAdapter.addData(null);
            optionalRecyclerView.setAdapter(serviceAdapter);
            serviceAdapter.setPriviRa(carModel);
        }
        optionalServices.clear();
        if (null != superValueItems && !superValueItems.isEmpty()) {
            int optionalSize = superValueItems.size();
            TireServiceSuperValueItemInfos dataBean;
            for (int i = 0; i < optionalSize; i++) {
                dataBean = superValueItems.get(i);
                // Every reload drops the user's previous selection counts.
                superValueItems.get(i).setSelectCount(0);
                if (null != dataBean && dataBean.getProductType() == 4
                        && dataBean.getSuperValueItemList() != null
                        && dataBean.getSuperValueItemList().size() > 0) {

                    optionalServices.addAll(dataBean.getSuperValueItemList());
                    optionalServices.get(0).setChoose(true);
                    selectedPackageIndex = 0;
                }
            }
            if (null != optionalRecyclerView) {
                serviceAdapter.clearData();
                serviceAdapter.addData(superValueItems);
                serviceAdapter.notifyDataSetChanged();
                optionalRecyclerView.setVisibility(View.VISIBLE);
                order_confirm_merge_product_optional_parent.setVisibility(View.VISIBLE);
            }
        } else {
            optionalRecyclerView.setVisibility(View.GONE);
            order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a price event with its action and previous status. The two maintenance package event
     * names are also sent to analytics, with isSelected taken from statusBefore.
     */
    private void trackPriceEvent(double price, String action, String statusBefore, String trackMsg) {
        JSONObject jsonObject = new JSONObject();
        if (!StringUtil.isEmpty(action)) {
            jsonObject.put("action", action);
        }
        jsonObject.put("price", price);
        jsonObject.put("statusBefore", statusBefore);
        trackJson(jsonObject, trackMsg);

        if (trackMsg.equals("order_maintenancePackage_show") || trackMsg.equals("order_maintenancePackage_click")) {
            trackMaintenanceEvent(price, action, statusBefore.equals(""), trackMsg);
        }
    }

    /**
     * Analytics failures are reported and caught here, so they do not interrupt the order flow.
     */
    private void trackMaintenanceEvent(double price, String action, boolean selectable, String eventName) {
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("price", price);
            if (!StringUtil.isEmpty(action)) {
                properties.put("action", action);
            }
            properties.put("isSelected", selectable);
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Fades a view from alpha 0 to 1. durationMillis holds an integer resource id, not
     * milliseconds, and 0 falls back to the long animation time. A fully opaque view is left
     * alone, so repeated calls do not restart the fade.
     */
    private void fadeInView(View view, int durationMillis) {
        if (null != view && view.getAlpha() != 1.0f && isAdded()) {
            try {
                view.setAlpha(0f);
                view.animate()
                        .alpha(1f)
                        .setDuration(getResources().getInteger(durationMillis == 0 ? android.R.integer.config_longAnimTime : durationMillis))
                        .setListener(null);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Enables or disables submission and swaps the background to match.
     */
    private void setSubmitButtonState(boolean enabled, Drawable enabledDrawable, Drawable disabledDrawable) {
        bt_ok.setEnabled(enabled);
        bt_ok.setBackground(!enabled ? disabledDrawable : enabledDrawable);
    }

    /**
     * Null views are skipped, so bindings that may be absent can be passed directly.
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
     * Shows the expected arrival time and the notice. arriveTimeMode decides which result fields
     * are read. The timeliness type picks the icon: 0 install now, 1 tomorrow, 3 today, 4 preorder
     * (mode 1 only), and 2 or any other value hides it. On failure all three views are hidden.
     * Load timing ends and page-show tracking fires on every path.
     */
    @Override
    public void onLoadArriveTime(OrderArriveTimeData result) {
        if (null != result && result.isSuccessful() && isAdded()) {
            estimatedTimeText = "";
            estimatedLabels.clear();
            tv_order_confirm_merge_estimated_time.setText("");
            if (arriveTimeMode == 0) {
                timelinessType = result.getTimelinessType();
                arriveTimeText = StringUtil.nonNull(result.getDateTime());
            } else if (arriveTimeMode == 1) {
                if (!StringUtil.isEmpty(result.getShowTimelinessType())) {
                    timelinessType = StringUtil.toInt(result.getShowTimelinessType());
                } else {
                    timelinessType = -1;
                }
                arriveTimeText = StringUtil.nonNull(result.getShowDateTime());
            }
            estimatedTimeText = arriveTimeText;
            order_confirm_merge_estimated_icon.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(arriveTimeText)) {
                if (timelinessType == 0) {
                    estimatedLabels.add("");
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
                } else if (timelinessType == 1) {
                    estimatedLabels.add("");
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
                } else if (timelinessType == 2) {
                    order_confirm_merge_estimated_icon.setVisibility(View.GONE);
                } else if (timelinessType == 3) {
                    estimatedLabels.add("");
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
                } else if (timelinessType == 4 && arriveTimeMode == 1) {
                    estimatedLabels.add("");
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.img_predetermine);
                } else {
                    order_confirm_merge_estimated_icon.setVisibility(View.GONE);
                }
                tv_order_confirm_merge_estimated_time.setText(arriveTimeText + "");
                ll_order_confirm_merge_estimated_time_parent.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", arriveTimeText);
                trackJson(jsonObject, "orderconfirm");
            } else {
                // An empty arrival text resets timelinessType: to 2 in mode 0 (no label on
                // submit), to -1 otherwise.
                timelinessType = arriveTimeMode == 0 ? 2 : -1;
                order_confirm_merge_estimated_icon.setVisibility(View.VISIBLE);
                ll_order_confirm_merge_estimated_time_parent.setVisibility(View.GONE);
            }
            String title = result.getNoticeTitle();
            String message = result.getNoticeContent();
            if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(message)) {
                noticeLayoutTextView.setData((Activity) mContext, title, message);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
                fadeInView(noticeLayoutTextView, android.R.integer.config_mediumAnimTime);
            } else {
                noticeLayoutTextView.setVisibility(View.GONE);
            }
        } else {
            noticeLayoutTextView.setVisibility(View.GONE);
            order_confirm_merge_estimated_icon.setVisibility(View.GONE);
            ll_order_confirm_merge_estimated_time_parent.setVisibility(View.GONE);
        }
        loadingHelper.end();
        trackOrderSubmit("showPlaceOrderPage", "");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderType", orderType);
        jsonObject.put("shopID", (shopId > 0) ? Integer.valueOf(shopId) : "");
        jsonObject.put("showContent", arriveTimeText);
        trackJson(jsonObject, "orderconfirm_shopinstock");
    }

    @Override
    public void onLoadGradeDeliveryFee(String deliveryTime) {
    }

    /**
     * Binds the host activity, logs page creation and registers this fragment for location and
     * dialog callbacks. onCreate runs it before readArguments, so the creation log still sees
     * shopId 0.
     */
    public void initOrderUi() {
        this.orderConfirmUi = (OrderConfirmUI) this.mContext;
        if (this.orderConfirmUi != null) {
            this.orderConfirmUi.onCreatedTuHuLog(this.orderType, this.shopId + "", "TireOrderFragment");
            this.orderConfirmUi.setLocationFragmentListener(this);
            this.orderConfirmUi.setTrieFragmentDialogListener(this);
        }
    }

    @Override
    public void onLoadBookingDate(PreSaleBookingData result, boolean z) {
    }

    /**
     * Install orders only. The bottom is reached when scrollY equals content height minus viewport
     * height, e.g. 2400 - 1600 = 800.
     */
    @Override
    public void onScrollChanged2(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (isInstallMode && v instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) v;
            View contentView = scrollView.getChildAt(0);
            boolean scrolledToBottom = (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight());
            checkPromiseVisible(scrolledToBottom);
        }
    }

    /**
     * Decides whether the promise rows are in view. The viewport bottom plus an offset (14dp, plus
     * 32dp while the notice bar shows) is compared against a threshold built from the promise
     * block's bottom. Exposure is reported only while scrolling is idle, the block has a visible
     * rect and diff >= base.
     */
    private void checkPromiseVisible(boolean atBottom) {
        Rect bounds = new Rect();
        nestedScrollView.getDrawingRect(bounds);
        Rect promiseRect = new Rect();
        order_promise_item_wrap.getHitRect(promiseRect);
        int offset = DensityUtil.dp2px(mContext, 14f) + (noticeLayoutTextView.getVisibility() == View.VISIBLE ? DensityUtil.dp2px(mContext, 32f) : 0);
        float promiseBottom = DensityUtil.px2dp(mContext, order_promise_item_wrap.getY() + order_promise_item_wrap.getHeight());
        float diff = bounds.bottom + offset - promiseBottom - bounds.top / 2f;
        float base = promiseBottom / 3f + (bounds.height() + offset);
        // getLocalVisibleRect overwrites bounds, but only after diff and base have been computed
        // from it.
        if (scrolledToTop && order_promise_item_wrap.getLocalVisibleRect(bounds) && diff >= base) {
            trackPromiseExposure();
        }
    }

    /**
     * Reports one exposure event per promise with id 5 or 6. The fast-repeat guard also limits
     * repeated calls from scrolling.
     */
    private void trackPromiseExposure() {
        if (StringUtil.isFastDoubleClick()) {
            return;
        }
        if (this.promiseList != null && !this.promiseList.isEmpty()) {
            int size = this.promiseList.size();
            for (int i = 0; i < size; i++) {
                TireOrderPromiseInfo promiseInfo = this.promiseList.get(i);
                if (promiseInfo.getId() == 5) {
                    TrackUtil.reportShowElementExtra("placeOrder_service_desc", null, null);
                } else if (promiseInfo.getId() == 6) {
                    TrackUtil.reportShowElementExtra("placeOrder_security_desc", null, null);
                }
            }
        }
    }

    /**
     * 发布确认订单信息
     */
    public void trackOrderSubmit(String eventName, String error) {
        // Runs only in install mode with a host attached. For the submit event only chosen
        // value-added services are included; other events include every adapter item. Unfiltered
        // services and main products add their ids and id:price pairs, and all order tag
        // descriptions go into CrossTags. createOrderError sends a key-node event carrying the
        // error; every other event sends the full place-order event.
        if (orderConfirmUi != null && isInstallMode) {
            String province;
            String city;
            String district;
            if (shop != null) {
                province = StringUtil.nonNull(shop.getProvince());
                city = StringUtil.nonNull(this.shop.getCity());
                district = StringUtil.nonNull(this.shop.getDistrict());
            } else {
                province = "";
                city = "";
                district = "";
            }
            JSONArray deliveryPid = new JSONArray();
            JSONArray installPid = new JSONArray();
            JSONArray installPrice = new JSONArray();
            JSONArray productPrice = new JSONArray();
            if (serviceAdapter != null) {
                boolean isCreatePage = eventName.equals("submitPlaceOrderPage");
                List<TireServiceSuperValueItemInfos> datas = serviceAdapter.getData();
                if (datas != null && !datas.isEmpty()) {
                    TireServiceSuperValueItemInfos dataBean;
                    boolean isTempCheck;
                    for (int i = 0, size = datas.size(); i < size; i++) {
                        isTempCheck = true;
                        dataBean = datas.get(i);
                        if (dataBean != null) {
                            if (isCreatePage) {
                                isTempCheck = dataBean.isChoose();
                            }
                            if (isTempCheck) {
                                dataBean.getProductType();
                                String productID = StringUtil.nonNull(dataBean.getPid());
                                if (!StringUtil.isEmpty(productID)) {
                                    deliveryPid.put(productID + "|");
                                    productPrice.put(productID + "|:" + StringUtil.toDouble(dataBean.getPriceInfo().getPrice()));
                                }
                            }
                        }
                    }
                }
            }

            // 服务和商品的标签
            JSONArray serviceProducts = new JSONArray();
            JSONArray goodsProducts = new JSONArray();
            JSONArray CrossTags = new JSONArray();
            if (confirmTireProduct != null) {
                if (confirmTireProduct.getServices() != null) {
                    List<ConfirmProductInfoList> datas = confirmTireProduct.getServices().getProductInfoList();
                    if (datas != null && !datas.isEmpty()) {
                        ConfirmProductInfoList dataBean;
                        String pid;
                        for (int i = 0, size = datas.size(); i < size; i++) {
                            dataBean = datas.get(i);
                            if (dataBean != null && !dataBean.isNeedFilter()) {
                                pid = StringUtil.nonNull(dataBean.getProductId());
                                if (!StringUtil.isEmpty(pid)) {
                                    serviceProducts.put(pid);
                                    productPrice.put(pid + ":" + dataBean.getPrice());
                                }
                            }
                        }
                    }
                }
                if (confirmTireProduct.getProducts() != null) {
                    List<ConfirmProductInfoList> datas = confirmTireProduct.getProducts().getProductInfoList();
                    if (datas != null && !datas.isEmpty()) {
                        ConfirmProductInfoList dataBean;
                        String pid;
                        for (int i = 0, size = datas.size(); i < size; i++) {
                            dataBean = datas.get(i);
                            if (dataBean != null) {
                                pid = StringUtil.nonNull(dataBean.getProductId());
                                if (!StringUtil.isEmpty(pid)) {
                                    goodsProducts.put(pid);
                                    installPrice.put(pid + ":" + dataBean.getPrice());
                                }
                            }
                        }
                    }
                }
                List<ConfirmOrderTags> tags = confirmTireProduct.getOrderTagsList();
                if (tags != null && !tags.isEmpty()) {
                    ConfirmOrderTags dataBean;
                    for (int i = 0, size = tags.size(); i < size; i++) {
                        dataBean = tags.get(i);
                        if (dataBean != null) {
                            CrossTags.put(dataBean.getTagDesc());
                        }
                    }
                }
            }
            // The show and submit events get their own page names; any other event gets the submit
            // fallback.
            String submitPageName = eventName.equals("submitPlaceOrderPage") ? "a1.b430.submitPlaceOrderPage" : "";
            String pageName = eventName.equals("showPlaceOrderPage") ? "a1.b430.showPlaceOrderPage" : submitPageName;
            if (eventName.equals("createOrderError")) {
                OrderTrackReporter.trackShopKeyNode("", "", error, shopId + "",
                        province, city, district, serviceProducts, goodsProducts);
            } else {
                OrderTrackReporter.trackPlaceOrderWithPidTags((BaseRxActivity) mContext, this.serviceKind, eventName, orderType, sourceType, shopIdText,
                        shopId + "", shopDistance, StringUtil.toDouble(shopDistanceText),
                        province, city, deliveryPid, installPid, serviceProducts,
                        goodsProducts, CrossTags, installPrice, productPrice, estimatedTimeText, estimatedLabels, pageName);
            }
        }
    }

    /**
     * 更新地址
     */
    public void editAddress() {
        // Only delivery orders with an address open the editor. The result returns on
        // REQUEST_ADDRESS_EDIT and goes to handleAddressResult.
        if (!isInstallMode && address != null) {
            Intent intent = new Intent(mContext, AddTheAddressActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("orderType", orderType);
            intent.putExtra("addressType", "more");
            intent.putExtra("isFromOrder", true);
            intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
            intent.putExtra("AddressID", StringUtil.nonNull(address.getAddressID()));

            intent.putExtra("Provice", StringUtil.nonNull(address.getProvince()));
            intent.putExtra("City", StringUtil.nonNull(address.getCity()));
            intent.putExtra("District", StringUtil.nonNull(address.getDistrict()));
            intent.putExtra("Street", StringUtil.nonNull(address.getStreet()));
            intent.putExtra("TitleType", 2);
            startActivityForResult(intent, REQUEST_ADDRESS_EDIT);
            ((Activity) mContext).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        }
    }

    public void onAddressChanged(Address newAddress) {
        // Applies only to delivery orders while the fragment is attached.
        if (newAddress != null && isAdded() && !isInstallMode) {
            setAddress(newAddress);
            refreshAddressView();
        }
    }

    /**
     * Confirms the suggested region. A copy of the address gets the street and street id from
     * regionData and is sent as the update, so the live address changes only after the server
     * confirms. If copying fails the method returns without a request. On success (State 1) the
     * live address gets the same street, integral is reset, order info reloads and a product
     * redraw is queued.
     */
    public void saveRegionStreet() {
        if (!this.isInstallMode) {
            if (this.address != null && this.regionData != null && this.confirmProductData != null) {
                Address mAddress = null;
                try {
                    mAddress = (Address) BeanCopyUtil.copy(this.address);
                } catch (IllegalAccessException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                if (mAddress == null) {
                    return;
                }
                mAddress.setStreet(this.regionData.getTown());
                mAddress.setStreetId(this.regionData.getRegionId());

                new AddressUpdateApi(this.mContext).updateAddress(mAddress, new ApiCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response == null) {
                            return;
                        }
                        // Any server message is shown first, whether or not the update succeeded.
                        if (response.has("Message")) {
                            String message = response.getString("Message");
                            if (!StringUtil.isEmpty(message)) {
                                NotifyMsgHelper.show(TireConfirmFragment.this.mContext, message);
                            }
                        }
                        if (response.isSuccessful() && StringUtil.toInt(response.getString("State")) == 1) {
                            if (TireConfirmFragment.this.address != null && TireConfirmFragment.this.regionData != null) {
                                if (TireConfirmFragment.this.regionData.getTown() != null) {
                                    TireConfirmFragment.this.address.setStreet(TireConfirmFragment.this.regionData.getTown());
                                }
                                TireConfirmFragment.this.address.setStreetId(TireConfirmFragment.this.regionData.getRegionId());
                            }

                            setAddress(TireConfirmFragment.this.address);
                            setIntegralData(null, false);
                            loadOrderInfo();
                            sendDelayedMessage(3, DELAY_LONG);
                            refreshAddressView();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (mContext != null && TireConfirmFragment.this.isAdded()) {
                            NotifyMsgHelper.show(TireConfirmFragment.this.mContext, "");
                        }
                    }
                });
            }
        }
    }

    protected void setFragmentListener(OrderInfoConfirmListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Runs right after view binding, so the address and product blocks first show argument data,
     * before any presenter result.
     */
    private void initView() {
        setupViews();
        bindViewStates();
        refreshAddressView();
        refreshProductList();
        checkShopTipAlert();
    }

    /**
     * Reads the caller's order context. Missing arguments finish the host. applyProductData runs
     * in both cases, so goodsList and confirmProductData are non-null afterwards.
     */
    private void readArguments() {
        // Resets the shared first-open flag so the coupon dialog treats this page as new.
        TuHuStateManager.firstLoadCouponDialog = true;
        if (getDefaultBundle() != null) {
            shopIdArg = getDefaultBundle().getString("shopId");
            orderType = getDefaultBundle().getString("orderType");
            previousParam = getDefaultBundle().getString("");
            tirePid = getDefaultBundle().getString("tirePid");
            thirdParam = getDefaultBundle().getString("");
            isInstallMode = getDefaultBundle().getBoolean("isInstall", false);
            isTireStockOut = getDefaultBundle().getBoolean("isTireStockOut", false);
            hasStages = getDefaultBundle().getBoolean("hasStages");
            stages = getDefaultBundle().getInt("stages");
            carTypeSize = getDefaultBundle().getString("carTypeSize");
            carModel = (PriviRaDetailModel) getDefaultBundle().getSerializable("");
            goodsList = (List<GoodsInfo>) getDefaultBundle().getSerializable("Goods");
            confirmProductData = (ConfirmProductData) getDefaultBundle()
                    .getSerializable("ConfirmProductData");
            tireShopService = (TireShopService) getDefaultBundle()
                    .getSerializable("tireShopService");
            favourableRate = getDefaultBundle().getString("favourableRate");
            labelList = (List<LabelBean>) getDefaultBundle().getSerializable("flowLabelList");
        } else {
            ((BaseRxActivity) mContext).finish();
        }

        applyProductData(confirmProductData, false);
    }

    /**
     * 设置为弱引用Handler
     */
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        // The handler holds the activity weakly and drops messages once the activity is gone or
        // the fragment is detached. Code 2 redraws the address, 3 the products, 4 recalculates
        // prices, and MSG_ORDER_DONE opens payment. The anonymous subclass still reaches fragment
        // members, which is why onDestroy removes pending messages.
        handler = new WeakActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (activityRef.get() == null || !isAdded()) {
                    return;
                }
                switch (msg.what) {
                    case 2:
                        refreshAddressView();
                        break;
                    case 3:
                        refreshProductList();
                        break;
                    case 4:
                        recalcPrices();
                        break;
                    case MSG_ORDER_DONE:
                        goToPayOrder(msg);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * 获取Handler实例
     */
    private WeakActivityHandler getHandler() {
        // Creates the handler on first use. It stays null while there is no context.
        if (handler == null) {
            Context context = mContext;
            if (context != null) {
                setWeakReferenceHandler(context);
            }
        }
        return handler;
    }

    /**
     * Replaces the integral offer and the switch state, resets the labels and recalculates prices.
     * Passing null and false turns integral deduction off.
     */
    private void setIntegralData(DeductionAmountData data, boolean isChecked) {
        deductionData = data;
        if (order_confirm_integral_checkbox != null) {
            order_confirm_integral_checkbox.setChecked(isChecked);
        }
        tv_order_confirm_merge_user_area_integral_name.setText("");
        tv_order_confirm_merge_user_area_integral_content.setText("(满多少积分可用于下单抵扣)");
        tv_order_confirm_merge_user_area_integral_content.setVisibility(View.VISIBLE);
        recalcPrices();
    }

    /**
     * Opens the coupon picker with the order context: services, chosen value-added services, the
     * shop region in install mode or the address region otherwise, and payment kind 1 for method
     * 4, 2 otherwise. Nothing opens without goods. A declined coupon clears useCoupon, which also
     * stops onLoadCouponData from auto-applying one.
     */
    private void openCouponDialog() {
        OrderSubmitTracker.setOrderTypeViewProperties(order_confirm_merge_user_area_coupon_parent, "");
        Bundle bundle = new Bundle();
        if (goodsList != null) {
            if (confirmTireProduct != null) {
                if (confirmTireProduct.getServices() != null) {
                    bundle.putSerializable("TrieServicesData", (Serializable) toTrieServicesList(confirmTireProduct.getServices().getProductInfoList(), false));
                }
            }
            List<TireServiceSuperValueItemInfos> datas = getSelectedServices();
            if (null != datas && datas.size() > 0) {
                bundle.putSerializable("tireSuperServiceData", (Serializable) datas);
            }
            if (shopId > 0 && isInstallMode) {
                bundle.putString("shopId", "" + shopId);
                if (this.shop != null) {
                    bundle.putString("province", this.shop.getProvince());
                    bundle.putString("city", this.shop.getCity());
                }
            } else if (address != null) {
                bundle.putString("province", StringUtil.nonNull(address.getProvince()));
                bundle.putString("provinceId", StringUtil.nonNull(address.getProvinceID()));
                bundle.putString("city", StringUtil.nonNull(address.getCity()));
                bundle.putString("cityId", StringUtil.nonNull(address.getCityID()));
            }
            bundle.putString("couponId", couponProofId);
            bundle.putSerializable("", carModel);
            bundle.putInt("buyTireOrderTire", 1);
            bundle.putInt("payMethod", payMethod != 4 ? 2 : 1); // 线上支付/货到付款
            bundle.putInt("TotalItem", totalItemCount);
            bundle.putString("orderType", orderType);
            bundle.putInt("AvailableCount", availableCouponCount);
            bundle.putBoolean("mDiscountCheckbox", discountChecked);
            bundle.putBoolean("isInstall", isInstallMode);
            bundle.putSerializable("OrderGoods", (Serializable) goodsList);
            bundle.putString("activityId", StringUtil.nonNull(activityIdField));
            bundle.putBoolean("isUseCoupon", useCoupon);

            trackClick("", "orderconfirm_click");
            TuHuStateManager.firstLoadCouponDialog = couponDialogFirstOpen;
            OrderCouponDialogFragment couponFragment = OrderCouponDialogFragment.newInstance(bundle);
            couponFragment.setShenceData("Tires");
            couponFragment.setListener(new SelectCouponListener() {
                @Override
                public void getSelectCouponData(@Nullable CouponResults couponBean) {
                    if (couponBean == null) {
                        return;
                    }
                    selectedCoupon = couponBean;
                    // With getLean true, a coupon with a proof id is applied; one without a proof
                    // id is treated as no usable coupon.
                    if (couponBean.getLean()) {
                        useCoupon = true;
                        if (!TextUtils.isEmpty(couponBean.getProofId())) {
                            applyCoupon(couponBean, "");
                        } else {
                            applyCoupon(null, "无可用优惠券");
                        }
                    } else {
                        selectedCoupon = null;
                        useCoupon = false;
                        applyCoupon(null, "不使用优惠券");
                    }
                }
            });
            couponFragment.show(getChildFragmentManager(), getClass().getName());
            // Later openings pass false, so the picker treats them as repeat visits.
            couponDialogFirstOpen = false;
        }
    }

    /**
     * Delivery orders always take the store-list path; install orders open the store list.
     */
    private void onInstallClick() {
        if (!isInstallMode) {
            goToInstallOrStore(false);
        } else {
            goToInstallOrStore(true);
        }
    }

    /**
     * Rebuilds createOrderRequest, adds every non-null service row and the selected value-added
     * services, and sends the presenter's address-list query.
     */
    private void updateOrderInfo() {
        createOrderRequest = buildCreateOrderRequest();
        if (confirmTireProduct != null) {
            if (confirmTireProduct.getServices() != null) {
                List<ConfirmProductInfoList> datas0 = confirmTireProduct.getServices().getProductInfoList();
                List<TrieServices> datas1 = new ArrayList<>();
                if (datas0 != null && !datas0.isEmpty()) {
                    ConfirmProductInfoList dataBean;
                    TrieServices dataBean1;
                    for (int i = 0, size = datas0.size(); i < size; i++) {
                        dataBean = datas0.get(i);
                        if (dataBean != null) {
                            dataBean1 = new TrieServices();
                            dataBean1.setPrice("" + dataBean.getPrice());
                            dataBean1.setCategory(dataBean.getCategory());
                            dataBean1.setProductID(dataBean.getProductId());
                            dataBean1.setProductNumber("" + dataBean.getProductNumber());
                            dataBean1.setProductName(dataBean.getProductName());
                            dataBean1.setProductImage(dataBean.getProductImage());
                            dataBean1.setMarketingPrice("" + dataBean.getMarketingPrice());
                            datas1.add(dataBean1);
                        }
                    }
                }
                createOrderRequest.services = datas1;
            }
        }
        if (this.getSelectedServices() != null && this.getSelectedServices().size() > 0) {
            createOrderRequest.trieSuperService = this.getSelectedServices();
        }
        presenter.showAddressList((BaseRxActivity) this.mContext, createOrderRequest);
    }

    /**
     * 积分说明
     */
    private void showIntegralDescription() {
        // Shows the integral rules through the host. It needs a host, an offer, and the host's
        // isContextFinishing check to return true.
        if (orderConfirmUi != null && deductionData != null && orderConfirmUi.isContextFinishing((Activity) mContext)) {
            String descript = StringUtil.nonNull(deductionData.getDescription());
            orderConfirmUi.getOrderIntegral(mContext, descript);
        }
    }

    /**
     * Copies the arguments into a new bean; count is stored as text.
     */
    private TrieServiceDataList buildTrieServiceData(String orderType, String optionalFieldName, String productId,
            String variantId, String price, String marketingPrice, String imgUrl, int count,
            HeadTirePressureService service, boolean isSupport) {
        TrieServiceDataList data = new TrieServiceDataList();
        data.setOptionalFieldName(optionalFieldName);
        data.setOrderType(orderType);
        data.setProductID(productId);
        data.setVariantID(variantId);
        data.setPrice(price);
        data.setImgUrl(imgUrl);
        data.setCount("" + count);
        data.setService(service);
        data.setSupoort(isSupport);
        data.setMarketingPrice(marketingPrice);
        return data;
    }

    /**
     * Converts rows to Gifts beans with prices as text. Null or empty input returns null, not an
     * empty list, so callers then put null into the bundle.
     */
    private List<Gifts> toGiftsList(List<ConfirmProductInfoList> configureDatas) {
        ArrayList<Gifts> datas1 = null;
        if (configureDatas != null && !configureDatas.isEmpty() && !configureDatas.isEmpty()) {
            datas1 = new ArrayList<>();
            ConfirmProductInfoList dataBean;
            Gifts dataBean1;
            for (int i = 0, size = configureDatas.size(); i < size; i++) {
                dataBean = configureDatas.get(i);
                if (dataBean != null) {
                    dataBean1 = new Gifts();
                    dataBean1.setPrice("" + dataBean.getPrice());
                    dataBean1.setCategory(dataBean.getCategory());
                    dataBean1.setProductID(dataBean.getProductId());
                    dataBean1.setProductNumber("" + dataBean.getProductNumber());
                    dataBean1.setProductName(dataBean.getProductName());
                    dataBean1.setProductImage(dataBean.getProductImage());
                    dataBean1.setMarketingPrice("" + dataBean.getMarketingPrice());
                    datas1.add(dataBean1);
                }
            }
        }
        return datas1;
    }

    /**
     * With isReduceGift true, rows marked needFilter are dropped. With false, all rows are kept
     * and the flag is still copied.
     */
    private List<TrieServices> toTrieServicesList(List<ConfirmProductInfoList> configureDatas
            , boolean isReduceGift) {
        ArrayList<TrieServices> datas1 = null;
        if (configureDatas != null && !configureDatas.isEmpty() && !configureDatas.isEmpty()) {
            datas1 = new ArrayList<>();
            ConfirmProductInfoList dataBean;
            TrieServices dataBean1;
            for (int i = 0, size = configureDatas.size(); i < size; i++) {
                dataBean = configureDatas.get(i);
                if (dataBean != null && (!isReduceGift || !dataBean.isNeedFilter())) {
                    dataBean1 = new TrieServices();
                    dataBean1.setPrice("" + dataBean.getPrice());
                    dataBean1.setCategory(dataBean.getCategory());
                    dataBean1.setProductID(dataBean.getProductId());
                    dataBean1.setNeedFilter(dataBean.isNeedFilter());
                    dataBean1.setProductNumber("" + dataBean.getProductNumber());
                    dataBean1.setProductName(dataBean.getProductName());
                    dataBean1.setProductImage(dataBean.getProductImage());
                    dataBean1.setMarketingPrice("" + dataBean.getMarketingPrice());
                    datas1.add(dataBean1);
                }
            }
        }
        return datas1;
    }

    // (totalPrice + servicePrice) 保留两位后再减去 couponPrice
    private String subtractPrices(String totalPrice, String servicePrice, Double couponPrice) {
        // Example: totalPrice "199.9" and servicePrice "20.005" add to 219.905, rounded half up to
        // 219.91, and subtracting a 10.0 coupon gives 209.91. The coupon goes through new
        // BigDecimal(double), so it keeps its binary expansion until the final rounding.
        String sum = "" + new BigDecimal(totalPrice).add(new BigDecimal(servicePrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + new BigDecimal(sum).subtract(new BigDecimal(couponPrice.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Rebuilds priceContainers and the shown totals from the current state. Goods total = first
     * goods price × count + selected type 4/6 services (price × select count). Types 0 and 5 and
     * priced type-2 package parts add to installPrices, which counts only in install mode, along
     * with paid order services. Example: 500 × 4 tires + 199 package = 2199, services 230, coupon
     * 100, integral 20 → pay 2309.00, orderPrice 2329.
     */
    private void recalcPrices() {
        if (mContext != null && isAdded()) {
            orderPrice = 0.0;
            if (confirmTireProduct == null) {
                return;
            }
            if (priceContainers == null) {
                priceContainers = new ArrayList<>();
            } else {
                priceContainers.clear();
            }
            ConfirmData data;

            double mainProductSum;
            if (this.goodsList != null && !this.goodsList.isEmpty()) {
                GoodsInfo goodsInfo = this.goodsList.get(0);
                mainProductSum = StringUtil.toDouble(goodsInfo.getOrderPrice()) * StringUtil.toInt(goodsInfo.getOrderNum());
                data = new ConfirmData(goodsInfo.getOrderTitle(), StringUtil.toDouble(goodsInfo.getOrderPrice()),
                        StringUtil.toDouble(goodsInfo.getMarketingprice()), StringUtil.toInt(goodsInfo.getOrderNum()));
                priceContainers.add(new ConfirmContainer("", data, true));
            } else {
                mainProductSum = 0.0;
            }
            if (confirmTireProduct.getGifts() != null) {
                List<ConfirmProductInfoList> gifts = confirmTireProduct.getGifts().getProductInfoList();
                if (gifts != null && !gifts.isEmpty()) {
                    ConfirmProductInfoList info;
                    for (int i = 0, giftsSize = gifts.size(); i < giftsSize; i++) {
                        info = gifts.get(i);
                        // Only gift rows whose root category name contains Tires become extra
                        // price lines.
                        if (info != null && StringUtil.nonNull(info.getRootCategoryName()).contains("Tires")) {
                            String productName = new StringBuilder("").append(StringUtil.nonNull(info.getProductName())).toString();
                            data = new ConfirmData(productName, info.getPrice(), info.getMarketingPrice(), info.getProductNumber());
                            priceContainers.add(new ConfirmContainer("", data, true));
                        }
                    }
                }
            }

            List<TireServiceSuperValueItemInfos> serviceList = this.getSelectedServices();
            double servicesSum = 0.0;
            double installPrices = 0.0;
            if (serviceList != null && serviceList.size() > 0) {
                for (int i = 0; i < serviceList.size(); i++) {
                    // Types 4 and 6 count toward the goods total. Types 0 and 5 count as install
                    // prices. Any other type adds nothing.
                    if (serviceList.get(i).getProductType() != 0 && serviceList.get(i).getProductType() != 5) {
                        if (serviceList.get(i).getProductType() == 4 || serviceList.get(i).getProductType() == 6) {
                            servicesSum = StringUtil.toDouble(serviceList.get(i).getPriceInfo().getPrice()) * serviceList.get(i).getSelectCount() + servicesSum;

                            data = new ConfirmData(serviceList.get(i).getProductName(), StringUtil.toDouble(serviceList.get(i).getPriceInfo().getPrice()),
                                    StringUtil.toDouble(serviceList.get(i).getPriceInfo().getReferencePrice()), serviceList.get(i).getSelectCount());
                            priceContainers.add(new ConfirmContainer("", data, true));

                            TireServiceSuperValueItemInfos superValueItem = serviceList.get(i);
                            if (superValueItem.getPackages() != null && superValueItem.getPackages().size() > 0) {
                                for (int j = 0; j < superValueItem.getPackages().size(); j++) {
                                    TireServicePackageProduct packageProduct = superValueItem.getPackages().get(j);
                                    if (packageProduct != null && packageProduct.getPackageType() == 2
                                            && packageProduct.getPriceInfo() != null
                                            && packageProduct.getPriceInfo().getPrice() != null
                                            && StringUtil.toDouble(packageProduct.getPriceInfo().getPrice()) > 0.0) {
                                        data = new ConfirmData(packageProduct.getDisplayName(), StringUtil.toDouble(packageProduct.getPriceInfo().getPrice()),
                                                StringUtil.toDouble(packageProduct.getPriceInfo().getReferencePrice()),
                                                serviceList.get(i).getSelectCount() * packageProduct.getNum());
                                        priceContainers.add(new ConfirmContainer("", data, true));

                                        installPrices = StringUtil.toDouble(packageProduct.getPriceInfo().getPrice()) * packageProduct.getNum()
                                                * superValueItem.getSelectCount() + installPrices;
                                    }
                                }
                            }
                        }
                    } else {
                        data = new ConfirmData(serviceList.get(i).getProductName(), StringUtil.toDouble(serviceList.get(i).getPriceInfo().getPrice()),
                                StringUtil.toDouble(serviceList.get(i).getPriceInfo().getReferencePrice()), serviceList.get(i).getSelectCount());
                        priceContainers.add(new ConfirmContainer("", data, true));

                        installPrices = StringUtil.toDouble(serviceList.get(i).getPriceInfo().getPrice()) * serviceList.get(i).getSelectCount() + installPrices;
                    }
                }
            }
            goodsTotalPrice = StringUtil.toDouble(totalPriceText = "" + (servicesSum + mainProductSum));

            // A container with no data is placed between the goods lines and the fee lines that
            // follow.
            priceContainers.add(new ConfirmContainer("", null, false));

            serviceSubtotal = 0.0;
            giftsSubtotal = 0.0;
            if (confirmTireProduct.getServices() != null) {
                List<ConfirmProductInfoList> configureDatas = confirmTireProduct.getServices().getProductInfoList();
                if (configureDatas != null && !configureDatas.isEmpty()) {
                    ConfirmProductInfoList configureData;
                    for (int i = 0, listSize = configureDatas.size(); i < listSize; i++) {
                        configureData = configureDatas.get(i);
                        if (configureData != null && !configureData.isNeedFilter()) {
                            // Zero-price services are treated as gifts: their marketing value is
                            // summed separately and not charged.
                            if (configureData.getPrice() > 0.0) {
                                serviceSubtotal = configureData.getPrice() * configureData.getProductNumber() + serviceSubtotal;
                                data = new ConfirmData(configureData.getProductName(), configureData.getPrice(),
                                        configureData.getMarketingPrice(), configureData.getProductNumber());
                                priceContainers.add(new ConfirmContainer("", data, true));
                            } else {
                                giftsSubtotal = configureData.getMarketingPrice() * configureData.getProductNumber() + giftsSubtotal;
                            }
                        }
                    }
                }
            }

            double giftsSum = giftsSubtotal;
            double serviceTotal;
            if (isInstallMode) {
                serviceTotal = installPrices + serviceSubtotal;
            } else {
                serviceTotal = serviceSubtotal;
            }
            serviceTotalPrice = serviceTotal;

            // The delivery row is always shown, even when the fee is 0.
            deliveryFeePrice = deliveryFee;
            data = new ConfirmData("", deliveryFeePrice, 0.0, 1);
            priceContainers.add(new ConfirmContainer("", data));
            order_confirm_merge_user_deliveryFee_prices.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtil.formatPrice(deliveryFeePrice));
            order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);

            CompoundButton integralCheckbox = this.order_confirm_integral_checkbox;
            boolean isUseIntegral = integralCheckbox != null ? integralCheckbox.isChecked() : false;
            double integralPrice;
            // Integral counts only when an offer exists, the switch is on and the payment method
            // is 4. An amount of "15.5", for example, deducts 15.5.
            if (deductionData != null && isUseIntegral && payMethod == 4) {
                if (deductionData.getAmount() != null) {
                    integralPrice = StringUtil.toDouble(deductionData.getAmount());
                } else {
                    integralPrice = 0.0;
                }
                boolean isValidity = deductionData.isIntegralValidity();
                ll_order_confirm_merge_user_area_integral_parent.setVisibility(isValidity ? View.VISIBLE : View.GONE);
            } else {
                integralPrice = 0.0;
            }

            if (integralPrice > 0.0) {
                data = new ConfirmData("", integralPrice, 0.0, 1);
                priceContainers.add(new ConfirmContainer("", data));
            }

            if (order_confirm_merge_user_area_reduceAmount_parent.getVisibility() == View.VISIBLE) {
                order_confirm_merge_user_area_reduceAmount_name.setText(new StringBuilder("")
                        .append(StringUtil.formatPrice(couponReduceAmount)).toString());
            }

            // couponPrice is reset from the applied coupon on each pass. The bottom label shows
            // coupon plus reduce amount, e.g. 100 + 20 = 120.
            double totalCouponPrice = (couponPrice = couponDiscountAmount) + couponReduceAmount;
            if (totalCouponPrice > 0.0) {
                this.order_confirm_bottom_total_coupon_price.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
                this.order_confirm_bottom_total_coupon_price.setText(new StringBuilder()
                        .append(getResources().getString(cn.dortemex.kf.R.string.RMB))
                        .append("").append(StringUtil.formatPrice(totalCouponPrice)).toString());

                String couponName = selectedCoupon != null ? selectedCoupon.getName() : "";
                data = new ConfirmData(couponName, totalCouponPrice, 0.0, 1);
                priceContainers.add(new ConfirmContainer("", data));
            }
            setViewsVisible(totalCouponPrice > 0.0, order_confirm_bottom_coupon_prices_wrap, order_confirm_bottom_description_parent);

            double totalDiscount = couponPrice + integralPrice + couponReduceAmount;
            // Subtracts every discount and clamps the result at 0.
            if ((finalPayPrice = StringUtil.toDouble(subtractPrices(totalPriceText, (deliveryFee + serviceTotal) + "", totalDiscount))) < 0.0) {
                finalPayPrice = 0.0;
            }

            tv_productTotalPrice.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtil.formatPrice(finalPayPrice));

            // Leaves out integral, so this value can serve as the base for the next integral
            // query.
            orderPrice = StringUtil.toDouble(subtractPrices(totalPriceText, (deliveryFee + serviceTotal) + "", couponDiscountAmount)) - couponReduceAmount;

            if (isInstallMode) {
                subtractPrices(totalPriceText, (giftsSum + serviceTotal + deliveryFee + extraFeeAmount) + "", 0.0);
            } else {
                subtractPrices(totalPriceText, (serviceTotal + deliveryFee + extraFeeAmount) + "", 0.0);
            }
            setViewsVisible(false, this.tv_productTotalMarketingPrice);
        }
    }

    /**
     * Disables the submit button first; only onLoadCreateFailed enables it again. The request is
     * built from the current state and carries the consignee, the coupon (only with
     * discountChecked), the chosen services, a label from timeliness, the invoice, the address,
     * BookType 1 for install or 2 for delivery, integral use and a local timestamp. The
     * presenter's addAddress call then sends it.
     */
    private void submitOrder() {
        Drawable enabledDrawable = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle);
        Drawable disabledDrawable = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle);
        boolean useIntegral = false;
        setSubmitButtonState(false, enabledDrawable, disabledDrawable);
        CreateOrderRequest request = buildCreateOrderRequest();
        request.user_name = address.getConsignees();
        request.user_phone = address.getCellphone();
        if (discountChecked) {
            request.couponBeanNew = selectedCoupon;
        }
        if (getSelectedServices() != null) {
            request.trieSuperService = getSelectedServices();
        }
        if (confirmTireProduct != null) {
            ConfirmProducts services = confirmTireProduct.getServices();
            if (services != null) {
                request.services = toTrieServicesList(services.getProductInfoList(), false);
            }
        }
        // Timeliness maps to LabelType: 3 → 4, 4 → 5 when integralAbMode is 1, -1 → -1, 0 → 1, and
        // any other value except 2 → 2 (including 4 in other modes). Type 2 leaves LabelType at
        // its default.
        int type = timelinessType;
        if (type != 2) {
            if (type == 3) {
                request.LabelType = 4;
            } else if (type == 4 && integralAbMode == 1) {
                request.LabelType = 5;
            } else if (type == -1) {
                request.LabelType = -1;
            } else {
                request.LabelType = type == 0 ? 1 : 2;
            }
        }
        request.invoice = invoiceData;
        request.proofId = StringUtil.nonNull(couponProofId);
        request.address = address;
        request.BookType = !isInstallMode ? 2 : 1;
        request.UseDiscount = discountChecked;
        if (deductionData != null) {
            CompoundButton integralCheckbox = this.order_confirm_integral_checkbox;
            if (integralCheckbox != null) {
                useIntegral = integralCheckbox.isChecked();
            }
        }
        request.UseIntegral = useIntegral;
        request.isTireStockout = isTireStockOut;
        request.ArrivalTime = !StringUtil.isEmpty(arriveTimeText) ? arriveTimeText : "";
        // Formatted with the device's default time zone and locale.
        request.BookDatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        presenter.addAddress((BaseRxActivity) mContext, request);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call. Later calls detach the kept view from its
        // previous parent, since a view can have only one parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.order_confirm_tire_group, container, false);
            unbinder = ButterKnife.bind(this, this.rootView);
            initView();
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, so a cancelled picker changes nothing. Request 1
        // comes from the address path opened by goToInstallOrStore in install mode.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    handleAddressChange(data, false);
                    break;
                case REQUEST_ADDRESS_PICK:
                    handleStoreResult(requestCode, resultCode, data);
                    break;
                case REQUEST_ADDRESS_EDIT:
                    handleAddressResult(resultCode, data);
                    break;
                case REQUEST_INVOICE:
                    handleInvoiceResult(data);
                    break;
                case REQUEST_CAR:
                    handleCarResult(resultCode, data);
                    break;
                case REQUEST_PACKAGE:
                    handlePackageResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The store list opened with REQUEST_ADDRESS_EDIT returns either a shop (result code equal to
     * REQUEST_ADDRESS_PICK) or an address; an address switches the order to delivery.
     */
    private void handleAddressResult(int resultCode, Intent data) {
        if (resultCode == REQUEST_ADDRESS_PICK) {
            applyShopIntent(data);
        } else {
            handleAddressChange(data, true);
        }
    }

    /**
     * With toDelivery, the order switches to home delivery: payment resets to 4, coupon auto-apply
     * is restored, integral is cleared, the promise rows are hidden and order info reloads.
     * Otherwise the address only updates an install order. refreshAddressView runs last in both
     * cases.
     */
    private void handleAddressChange(Intent data, boolean toDelivery) {
        setAddress((Address) data.getSerializableExtra("address"));
        if (toDelivery) {
            isInstallMode = false;
            payMethod = 4;
            useCoupon = true;
            refreshPayMethods(4);
            setIntegralData(null, false);
            order_confirm_merge_product_promise_parent.setVisibility(View.GONE);
            loadOrderInfo();
        } else {
            isInstallMode = true;
        }
        refreshAddressView();
    }

    /**
     * Applies a newly completed car to the request and the adapter. It then fetches delivery info
     * again, rebuilds the request, recalculates prices and refreshes the integral offer.
     */
    private void handleCarResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            PriviRaDetailModel selectedCar = (PriviRaDetailModel) data.getSerializableExtra("");
            carModel = selectedCar;
            if (selectedCar != null) {
                createOrderRequest.car = selectedCar;
                if (serviceAdapter != null) {
                    serviceAdapter.setPriviRa(selectedCar);
                }
                requestDeliveryInfo();
                updateOrderInfo();
                recalcPrices();
                createOrderIfNeeded(orderPrice);
            }
        }
    }

    /**
     * Applies the package chosen in the package picker. The choice mark moves to it and it
     * replaces the adapter item at selectedIndex. If that item was already selected, the new
     * package gets count 1 and the order is repriced.
     */
    private void handlePackageResult(Intent data) {
        selectedPackageIndex = data.getIntExtra("position", selectedPackageIndex);
        for (int i = 0; i < optionalServices.size(); i++) {
            if (i == selectedPackageIndex) {
                optionalServices.get(i).setChoose(true);
            } else {
                optionalServices.get(i).setChoose(false);
            }
        }
        List<TireServiceSuperValueItemInfos> datas = serviceAdapter.getData();
        if (datas != null && datas.size() > this.selectedIndex) {
            if (optionalServices != null && optionalServices.size() > 0) {
                TireServiceSuperValueItemInfos selectedPakage = optionalServices.get(selectedPackageIndex);
                if (null != selectedPakage) {
                    OrderSubmitTracker.trackValueBuyClick(!StringUtil.isEmpty(selectedPakage.getDisplayName()) ? selectedPakage.getDisplayName() : "", "");
                    if (serviceAdapter.getData().get(selectedIndex).getSelectCount() > 0) {
                        selectedPakage.setSelectCount(1);
                    }
                    datas.set(this.selectedIndex, selectedPakage);
                    serviceAdapter.notifyDataSetChanged();
                    if (selectedPakage.getSelectCount() > 0) {
                        sendDelayedMessage(3, DELAY_LONG);
                        updateOrderInfo();
                        recalcPrices();
                        createOrderIfNeeded(orderPrice);
                    }
                }
            }
        }
    }

    /**
     * Stores the returned invoice for submitOrder and resets the invoice label.
     */
    private void handleInvoiceResult(Intent data) {
        invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        tv_order_confirm_merge_user_area_invoice_name.setText("");
    }

    /**
     * Location source: saved province and city preferences when both exist, otherwise the current
     * location helper values when both exist. Failing both, the request keeps the region
     * buildCreateOrderRequest filled in. Load timing starts before the presenter call.
     */
    private void requestDeliveryInfo() {
        if (this.mContext != null) {
            createOrderRequest = buildCreateOrderRequest();
            if (!StringUtil.isEmpty(LocationPrefs.getProvince(this.mContext, ""))
                    && !StringUtil.isEmpty(LocationPrefs.getCity(this.mContext, ""))) {
                if (!StringUtil.isEmpty(LocationPrefs.getProvince(this.mContext, ""))) {
                    createOrderRequest.province = LocationPrefs.getProvince(this.mContext, "");
                    createOrderRequest.provinceId = StringUtil.toInt(LocationPrefs.getProvinceId(this.mContext, ""));
                }
                if (!StringUtil.isEmpty(LocationPrefs.getCity(this.mContext, ""))) {
                    createOrderRequest.city = LocationPrefs.getCity(this.mContext, "");
                    createOrderRequest.cityId = StringUtil.toInt(LocationPrefs.getCityId(this.mContext, ""));
                }
            } else if (!StringUtil.isEmpty(LocationHelper.getProvince())
                    && !StringUtil.isEmpty(LocationHelper.getCity())) {
                createOrderRequest.province = LocationHelper.getProvince();
                createOrderRequest.city = LocationHelper.getCity();
            }

            loadingHelper.start();
            presenter.editAddress((BaseRxActivity) this.mContext, createOrderRequest);
        }
    }

    /**
     * Shows the breakdown built by recalcPrices, so nothing appears before the first calculation.
     * The popup's buy button runs the same validation and submission as the bottom button, and its
     * detail click opens a fresh popup.
     */
    private void showPricePopup() {
        OrderSubmitTracker.trackElementClick("placeOrder_tire_cost_detail", "");
        if (priceContainers == null || priceContainers.isEmpty()) {
            return;
        }
        if (null != pricePopup) {
            pricePopup.startDismissConfirmAnimator(false);
        }

        pricePopup = new OrderPricePopupWindow(mContext, orderType, priceContainers);
        pricePopup.setCompelLayout(ConfirmContainer.CONTAINER_COMPEL_OPEN);
        pricePopup.setPricePopupWindowListener(new OrderPricePopupWindow.PricePopupWindowListener() {

            @Override
            public void onDetailClick() {
                showPricePopup();
            }

            @Override
            public void onOrderBuy() {
                if (!validateAddress()) {
                    return;
                }
                submitOrder();
            }

            @Override
            public void onShow() {
                order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_up_arrow);
            }

            @Override
            public void onAnimationStart() {
                order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_down_arrow);
            }

            @Override
            public void onCancel() {
                if (orderConfirmUi != null) {
                    orderConfirmUi.setShowFragmentDialog(false);
                }
            }
        });

        if (pricePopup != null && isAdded()) {
            if (null != orderConfirmUi) {
                orderConfirmUi.setShowFragmentDialog(true);
            }
            pricePopup.showLocation(order_confirm_popup);
        }
    }

    /**
     * Checks in order: consignee and phone present, and the phone a valid mobile number. Delivery
     * orders then need a non-empty address line. Install orders need a shop line, a shop not in
     * status 3, and no suspension. Each failure shows one error dialog and returns false.
     */
    private boolean validateAddress() {
        if (this.address != null && !StringUtil.isEmpty(address.getConsignees())
                && !StringUtil.isEmpty(address.getCellphone())) {
            if (!PhoneUtil2.isMobileNumber(address.getCellphone())) {
                showErrorDialog("请输入正确的11位手机号码");
                return false;
            }

            if (!isInstallMode) {//配送
                if (StringUtil.isEmpty(tv_order_confirm_merge_delivery_address.getText().toString())) {
                    showErrorDialog("您的地址信息不完善");
                    return false;
                }
            } else {//到店
                if (StringUtil.isEmpty(tv_order_confirm_merge_delivery_address.getText().toString())) {
                    showErrorDialog("");
                    return false;
                }
                if (this.shop != null && shopStatus == 3) {
                    showErrorDialog("");
                    return false;
                }
                if (isSuspended) {
                    showErrorDialog("");
                    return false;
                }
            }
            return true;
        }
        showErrorDialog("请填写收货人信息");
        return false;
    }

    /**
     * Opens payment with the order id from message.obj and the installment settings, then finishes
     * the host, so back does not return to the submitted form.
     */
    private void goToPayOrder(Message message) {
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(mContext, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) message.obj);
            intent.putExtra("hasStages", hasStages);
            intent.putExtra("stages", stages);
            intent.putExtra("orderInfoType", "");
            startActivity(intent);
            ((BaseRxActivity) mContext).finish();
        }
    }

    /**
     * payTip2 1 means money is still due. After 200 ms, MSG_ORDER_DONE opens the payment screen.
     */
    private void showOrderSuccessDialog(int payTip2, String orderId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.order_over_dialog);
        TextView tv = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        tv.setText(payTip2 == 0 ? "" : "下单成功,请去支付!");
        if (dialog != null) {
            dialog.show();
        }
        Message message = handler.obtainMessage();
        message.what = MSG_ORDER_DONE;
        message.arg1 = payTip2;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, 200L);
    }

    /**
     * An empty message shows nothing and returns false. Otherwise any current dialog is replaced.
     */
    @Override
    public boolean showErrorDialog(String message) {
        if (StringUtil.isEmpty(message)) {
            return false;
        }
        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g)
                .setTitle("")
                .setContent(message)
                .build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
        return true;
    }

    /**
     * start and end surround only the request dispatch; the response arrives later in
     * onLoadConfirmTireOrderData.
     */
    private void loadOrderInfo() {
        loadingHelper.start();
        presenter.refreshAddress((BaseRxActivity) mContext, buildCreateOrderRequest());
        loadingHelper.end();
    }

    /**
     * Common request base. Install orders carry the shop id and the shop's province and city.
     * Delivery orders carry the address region names and ids with shop id "0". Each call also
     * recomputes shopId from shop.
     */
    private CreateOrderRequest buildCreateOrderRequest() {
        CreateOrderRequest request = new CreateOrderRequest();
        if (isInstallMode) {
            if (shop != null) {
                // A shop id of "0" or a non-numeric id gives shopId 0 and an empty request id.
                request.shopId = (shopId = StringUtil.toInt(shop.getShopId())) > 0 ? shopId + "" : "";
                request.province = this.shop.getProvince();
                request.city = this.shop.getCity();
            }
        } else {
            if (address != null) {
                request.province = address.getProvince();
                request.provinceId = StringUtil.toInt(this.address.getProvinceID());
                request.city = this.address.getCity();
                request.district = this.address.getDistrict();
                request.districtId = StringUtil.toInt(this.address.getDistrictID());
                request.cityId = StringUtil.toInt(this.address.getCityID());
            }
            request.shopId = "0";
        }
        request.trieSuperService = getSelectedServices();
        request.tireShopService = tireShopService;
        request.car = carModel;
        request.pageIndex = 1;
        request.type = "1";
        request.payMethod = payMethod;
        request.isInstall = isInstallMode;
        request.activityId = activityIdField;
        request.goodsInfo = goodsList;
        request.orderType = orderType;
        request.tireOrderType = 2;
        request.proofId = couponProofId;
        request.isUseCoupon = useCoupon;
        return request;
    }

    /**
     * 立即购买
     */
    @Override
    public void onLoadCreateOrder(OrderCreateOrderData result) {
        // Method 4 with a positive price uses success text 1 (money due); every other case uses 0.
        // The order is then tracked with the price parts stored by recalcPrices.
        if (result != null && result.getPayInfo() != null) {
            String price = result.getPayInfo().getPrice();
            String orderId = result.getPayInfo().getOrderId();
            String orderNO = result.getPayInfo().getOrderNO();
            if (payMethod == 4) {
                if (StringUtil.toDouble(price) > 0.0) {
                    showOrderSuccessDialog(1, orderId);
                } else {
                    showOrderSuccessDialog(0, orderId);
                }
            } else {
                showOrderSuccessDialog(0, orderId);
            }
            if (null != orderConfirmUi) {
                OrderSubmitTracker.trackOrderSubmitPage((OrderConfirmUI) mContext, orderId, orderNO, payMethod,
                        shopId + "", "", price, couponProofId, StringUtil.nonNull(address.getAddressType()), "",
                        orderConfirmUi.getClassName(), "TireOrderFragment");
                String shopIdTrack = shop != null && isInstallMode ? shopId + "" : "";
                OrderTrackReporter.trackOrderSubmit(orderId, "", shopIdTrack, StringUtil.nonNull(sourceType),
                        goodsTotalPrice, serviceTotalPrice, deliveryFeePrice, couponPrice, 0, 0, finalPayPrice, "",
                        false, null, couponProofId, activityIdField,
                        carModel != null ? carModel.getVehicleID() : "",
                        carModel != null ? carModel.getTID() : "",
                        orderConfirmUi.mPageInstanceId, "a1.b430.c380.orderSubmit");
                trackOrderSubmit("submitPlaceOrderPage", "");
            }
        }
    }

    /**
     * Stores the product context and derives the shop fields; null data becomes an empty instance.
     * triggerReload also reloads order info, which onLocationOK uses.
     */
    private void applyProductData(@Nullable ConfirmProductData data, boolean triggerReload) {
        confirmProductData = data;
        if (goodsList == null) {
            goodsList = new ArrayList<>(0);
        }
        if (confirmProductData == null) {
            confirmProductData = new ConfirmProductData();
        }
        this.shop = confirmProductData.getShop();
        address = confirmProductData.getAddress();
        shopTip = confirmProductData.getShopTip();

        if (this.shop != null) {
            shopStatus = shop.getStatus();
            shopId = StringUtil.toInt(this.shop.getShopId());
            shopIdText = StringUtil.nonNull(this.shop.getShopId());
            shopDistanceText = StringUtil.nonNull(this.shop.getDistance());
        }

        if (triggerReload) {
            loadOrderInfo();
        }
    }

    /**
     * Fills the integral row from the offer: its title or the raw integral, the minimum line when
     * above 0, and an icon color by validity. The switch can stay on only when the user's integral
     * is above the minimum: 500 against 100 keeps integralChecked, 100 against 100 forces it off.
     * It ends by recalculating prices.
     */
    private void applyIntegralInfo() {
        if (deductionData == null) {
            return;
        }
        boolean isValidity = deductionData.isIntegralValidity();
        String name = StringUtil.nonNull(deductionData.getTitle());
        if (!StringUtil.isEmpty(name)) {
            tv_order_confirm_merge_user_area_integral_name.setText(name);
        } else {
            String integral = StringUtil.nonNull(deductionData.getIntegral());
            if (!StringUtil.isEmpty(integral)) {
                tv_order_confirm_merge_user_area_integral_name.setText("" + integral);
            }
        }

        double amount = StringUtil.toDouble(deductionData.getAvailMinIntegral());
        if (amount > 0.0) {
            tv_order_confirm_merge_user_area_integral_content.setText(new StringBuilder("")
                    .append(StringUtil.formatNumber("" + amount)).append("").toString());
            tv_order_confirm_merge_user_area_integral_content.setVisibility(View.VISIBLE);
        } else {
            tv_order_confirm_merge_user_area_integral_content.setVisibility(View.GONE);
        }

        order_confirm_merge_user_area_integral_content_icon.setTextColor(isValidity ?
                getResources().getColor(cn.dortemex.kf.R.color.head_colors) : getResources().getColor(cn.dortemex.kf.R.color.gray_99));

        ll_order_confirm_merge_user_area_integral_parent.setVisibility(integralAbMode != 2 ? View.VISIBLE : View.GONE);

        // timelinessDefault overrides the offer's own default use flag whenever it is not -1.
        if (timelinessDefault == -1) {
            integralChecked = deductionData.isDefaultUse();
        } else {
            integralChecked = timelinessDefault == 0;
        }

        if (order_confirm_integral_checkbox != null) {
            if (!(StringUtil.toDouble(deductionData.getIntegral()) <= 0.0) && !(StringUtil.toDouble(deductionData.getIntegral()) <= amount)) {
                order_confirm_integral_checkbox.setChecked(integralChecked);
            } else {
                integralChecked = false;
                order_confirm_integral_checkbox.setChecked(false);
            }
        }

        recalcPrices();
        TrackUtil.reportShowElementExtra("order_jifen", null, null);
    }

    /**
     * Click handler for the bound views. Fast repeated taps are dropped, and the analytics hook
     * runs on every path. The submit button is validated before submitOrder runs.
     */
    @Override
    @OnClick({2131367768, 2131367774, 2131367764, 2131367780, 2131367793, 2131367824, 2131367845, 2131367856,
            2131367862, 2131367721, 2131367850, 2131367729, 2131364245})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (StringUtil.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case 2131364245:
                openLogisticsNotice();
                break;
            case R.id.order_confirm_bottom_detail_parent:
                showPricePopup();
                break;
            case R.id.order_confirm_bottom_order_buy:
                if (!validateAddress()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                submitOrder();
                break;
            case 2131367764:
                goToInstallOrStore(false);
                break;
            case 2131367768:
                saveRegionStreet();
                break;
            case 2131367774:
                editAddress();
                break;
            case 2131367780:
                onInstallClick();
                break;
            case R.id.order_confirm_merge_product_tire_insurance_b:
                openWebPage("");
                break;
            case 2131367845:
                openCouponDialog();
                break;
            case 2131367850:
                showIntegralDescription();
                break;
            case 2131367856:
                openInvoice();
                break;
            case R.id.order_confirm_merge_user_area_pay_parent:
                showPayMethodDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The handler is created here, before onCreate, so messages sent while the arguments are read
     * have a target.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setWeakReferenceHandler(context);
    }

    /**
     * setRetainInstance keeps this instance and its fields across configuration changes, which is
     * why onCreateView reuses rootView. The order matters: the load observer must exist before any
     * callback, and initOrderUi runs before readArguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        initLoadTimeListener();
        initOrderUi();
        readArguments();
    }

    @Override
    public void onLoadFirmOrderIntegralError() {
        // An integral load failure turns integral off and still ends load timing.
        setIntegralData(null, false);
        loadingHelper.end();
    }

    @Override
    protected void onLoadGone() {
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are removed so none run after destruction.
        Handler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open dialog with the view so it does not outlive its window.
        onDialogDismiss();
    }

    @Override
    public void onLocationOK(ConfirmProductData result) {
        // Location data replaces the product context, and triggers a reload, only for install
        // orders.
        if (isInstallMode && isAdded())
            applyProductData(result, true);
    }

    @Override
    public void onLoadCreateFailed(String msg) {
        this.setSubmitButtonState(true, this.getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle)
                , this.getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(msg);
        trackOrderSubmit("createOrderError", msg);
    }

    @Override
    public void onCountChanged(int optionalType, int operator, int position, String unitPrice, int selectCount) {
        if (serviceAdapter != null) {
            if (optionalType == 4) {//小保养信息
                if (carModel != null && !carModel.isOnlyHasTwo() &&
                        (TextUtils.isEmpty(carModel.getNian())
                                || TextUtils.isEmpty(carModel.getPaiLiang())
                                || TextUtils.isEmpty(carModel.getTID()))) {
                    if (!TextUtils.isEmpty(carModel.getPaiLiang()) && !TextUtils.isEmpty(carModel.getNian())) {
                        TextUtils.isEmpty(carModel.getTID());
                    }
                    OrderSubmitTracker.trackValueBuyClickWithCount(serviceAdapter.getData().get(position).getDisplayName(), "",
                            serviceAdapter.getData().get(position).getSelectCount());
                    showOutOfStockDialog(true, StringUtil.toDouble(formatPrice(unitPrice)),
                            "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
                    serviceAdapter.notifyDataSetChanged();
                    return;
                }
            }
            if (operator == 1) {//新增
                TireServiceSuperValueItemInfos selectedItem = serviceAdapter.getData().get(position);
                int count = selectCount + 1;
                serviceAdapter.getData().get(position).setSelectCount(count);
                OrderSubmitTracker.trackValueBuyClickWithCount(selectedItem.getDisplayName(), "", count);
            } else {
                TireServiceSuperValueItemInfos selectedItem = serviceAdapter.getData().get(position);
                int count = selectCount - 1;
                serviceAdapter.getData().get(position).setSelectCount(count);
                OrderSubmitTracker.trackValueBuyClickWithCount(selectedItem.getDisplayName(), "", count);
            }
            serviceAdapter.notifyDataSetChanged();
            presenter.fetchArriveTime((BaseRxActivity) mContext, buildCreateOrderRequest());
            serviceAdapter.notifyDataSetChanged();
            sendDelayedMessage(3, DELAY_LONG);
            updateOrderInfo();
            recalcPrices();
            createOrderIfNeeded(orderPrice);
        }
    }

    private void trackClick(String trackContent, String trackMsg) {
        // Reads confirmProductData without a check, relying on applyProductData having replaced
        // null.
        JSONObject jsonObject = new JSONObject();
        if (null != confirmProductData.getShop()) {
            jsonObject.put("shopId", confirmProductData.getShop().getShopId());
            jsonObject.put("Content", trackContent);
        } else {
            jsonObject.put("key", trackContent);
        }
        trackJson(jsonObject, trackMsg);
    }

    /**
     * Sends the event to the shared logger with the caller class name from the arguments.
     */
    private void trackJson(JSONObject jsonObject, String eventName) {
        TuHuLog.getInstance().log(mContext, getArguments().getString("previousClassName"), "TireOrderFragment",
                eventName, jsonObject.toString());
    }

    private String formatPrice(String nonValue) {
        // A null value gives "0.00".
        if (null != nonValue) {
            return String.format("", Double.valueOf(StringUtil.toDouble(nonValue)));
        }
        return "0.00";
    }

    private void setAddress(@Nullable Address newAddress) {
        // Updates both this.address and confirmProductData, because refreshAddressView reads the
        // latter. Null or detached calls are ignored.
        if (mContext != null && isAdded() && newAddress != null) {
            this.address = newAddress;
            confirmProductData.setAddress(newAddress);
        }
    }

    /**
     * Opens invoice entry, passing any earlier invoice back for editing. The result returns on
     * REQUEST_INVOICE.
     */
    private void openInvoice() {
        OrderSubmitTracker.setOrderTypeViewProperties(ll_order_confirm_merge_user_area_invoice_parent, "");
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    public List<TireServiceSuperValueItemInfos> getSelectedServices() {
        // Returns a new list of the adapter items with selectCount > 0, or null when there is no
        // adapter yet. Callers check for null.
        if (null != serviceAdapter && serviceAdapter.getData() != null) {
            List<TireServiceSuperValueItemInfos> resultserviceData = serviceAdapter.getData();
            ArrayList<TireServiceSuperValueItemInfos> returnData = new ArrayList<>();
            if (resultserviceData != null && resultserviceData.size() > 0) {
                for (int i = 0; i < resultserviceData.size(); i++) {
                    if (resultserviceData.get(i).getSelectCount() > 0)
                        returnData.add(resultserviceData.get(i));
                }
            }
            return returnData;
        }
        return null;
    }

    @Override
    public void onItemClick(TireServiceSuperValueItemInfos item, int position) {
        if (item != null) {
            OrderSubmitTracker.trackValueBuyClickWithCount(item.getDisplayName(), "", item.getSelectCount());
        }
        if (item != null && item.getProductType() != 4 && !TextUtils.isEmpty(item.getJumpUrl())) {
            AppRouter.navigate(mContext, item.getJumpUrl());
        } else if (item != null && item.getProductType() == 4) {
            if (carModel != null && !carModel.isOnlyHasTwo() &&
                    (TextUtils.isEmpty(carModel.getNian())
                            || TextUtils.isEmpty(carModel.getPaiLiang())
                            || TextUtils.isEmpty(carModel.getTID()))) {
                if (!TextUtils.isEmpty(carModel.getPaiLiang()) && !TextUtils.isEmpty(carModel.getNian())) {
                    TextUtils.isEmpty(carModel.getTID());
                }
                if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > position) {
                    OrderSubmitTracker.trackValueBuyClickWithCount(serviceAdapter.getData().get(position).getDisplayName(), "",
                            serviceAdapter.getData().get(position).getSelectCount());
                }
                showOutOfStockDialog(true, 0.0,
                        "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
                serviceAdapter.notifyDataSetChanged();
            }
        }
    }

    public void goToInstallOrStore(boolean toStore) {
        // Works out the picker limit. A missing installLimit gives 2, which becomes 0. A limit of
        // 1 gives showType 0, and any other set value gives showType 1. Delivery orders open the
        // store list on REQUEST_ADDRESS_EDIT with type 1. Install orders open the store list on
        // REQUEST_ADDRESS_PICK when toStore, or else the address flow on request 1 with limit 0.
        int limit;
        int showType;
        if (!StringUtil.isEmpty(confirmProductData.getInstallLimit())) {
            limit = StringUtil.toInt(confirmProductData.getInstallLimit());
            showType = limit != 1 ? 1 : 0;
        } else {
            limit = 2;
            showType = 0;
        }
        if (limit == 2) {
            limit = 0;
        }
        if (!this.isInstallMode) {
            openAddressOrStore(1, limit, REQUEST_ADDRESS_EDIT, "");
        } else if (toStore) {
            openAddressOrStore(showType, limit, REQUEST_ADDRESS_PICK, "");
        } else {
            openAddressOrStore(showType, 0, 1, "");
        }
    }

    /**
     * goType 1 opens address choice when a consignee exists, or address creation otherwise. The
     * store codes open the store list with a product map: each goods entry keyed by
     * productId|variantId with its count, and value-added items by pid with their max buy number.
     * Type-5 items and type-2 package parts are joined as comma pids after serviceIdsText.
     * intoTypeIndex is sent only when showType is 0.
     */
    private void openAddressOrStore(int intoTypeIndex, int showType, int goType, String content) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String name;
        String phone;
        if (address != null) {
            name = StringUtil.nonNull(address.getConsignees());
            phone = StringUtil.nonNull(this.address.getCellphone());
        } else {
            name = "";
            phone = "";
        }
        trackClick(content, "orderconfirm_click");
        if (goType == 1) {
            if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(phone)) {
                intent.setClass(mContext, CheckAddressActivity.class);
                bundle.putString("AddressID", StringUtil.nonNull(this.address.getAddressID()));
                bundle.putBoolean("isChange", false);
            } else {
                intent.setClass(mContext, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            }
            bundle.putString("addressType", isInstallMode ? "less" : "");
        } else if (goType == REQUEST_ADDRESS_EDIT || goType == REQUEST_ADDRESS_PICK) {
            intent.setClass(mContext, OrderStoreListLuBanActivity.class);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            try {
                if (this.goodsList != null && !this.goodsList.isEmpty()) {
                    org.json.JSONObject productJson = new org.json.JSONObject();
                    for (int i = 0; i < goodsList.size(); i++) {
                        productJson.put(goodsList.get(i).getProductID() + "|" + StringUtil.nonNull(goodsList.get(i).getVariantID()),
                                StringUtil.toInt(goodsList.get(i).getOrderNum()));
                    }
                    String separator = "";
                    String goodsPids;
                    if (superValueItems != null) {
                        goodsPids = "";
                        for (int i = 0; i < superValueItems.size(); i++) {
                            TireServiceSuperValueItemInfos dataBean = superValueItems.get(i);
                            if (dataBean.getProductType() == 0) {
                                // A type-0 item is passed individually only when its price parses
                                // to 0.
                                if (StringUtil.toDouble(dataBean.getPriceInfo().getPrice()) == 0.0) {
                                    bundle.putString("", dataBean.getPid());
                                }
                            } else if (dataBean.getProductType() == 4) {
                                productJson.put(dataBean.getPid(), dataBean.getMaxBuyNum());
                            } else if (dataBean.getProductType() == 5) {
                                goodsPids = goodsPids + (StringUtil.isEmpty(goodsPids) ? "" : ",") + dataBean.getPid();
                            } else if (dataBean.getProductType() == 6) {
                                productJson.put(dataBean.getPid(), dataBean.getMaxBuyNum());
                            } else {
                                productJson.put(dataBean.getPid(), dataBean.getMaxBuyNum());
                            }

                            if (dataBean.getPackages() != null && dataBean.getPackages().size() > 0) {
                                for (int k = 0; k < dataBean.getPackages().size(); k++) {
                                    TireServicePackageProduct packageProduct = dataBean.getPackages().get(k);
                                    if (packageProduct.getPackageType() == 2) {
                                        goodsPids = goodsPids + (StringUtil.isEmpty(goodsPids) ? "" : ",") + packageProduct.getPid();
                                    }
                                }
                            }
                        }
                    } else {
                        goodsPids = "";
                    }
                    String products = serviceIdsText + (StringUtil.isEmpty(goodsPids) ? "" : separator) + goodsPids;
                    if (!StringUtil.isEmpty(products) && !";".equals(products)) {
                        bundle.putString("pids", "" + products);
                    }
                    bundle.putString("Products", productJson.toString());
                    bundle.putSerializable("goodsInfo", (Serializable) goodsList);
                    bundle.putStringArrayList("stringServicesList", servicesIdList);
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            if (shop != null) {
                bundle.putString("shopId", "" + shopId);
            }
            bundle.putBoolean("isChange", false);
            bundle.putString("AddressID", address != null ? StringUtil.nonNull(address.getAddressID()) : "");
            bundle.putString("carTypeSize", carTypeSize);
            // Also keeps the snapshot in mOrder.
            bundle.putSerializable("order", mOrder = buildOrderObject());
            bundle.putInt("serviceType", "".equalsIgnoreCase(this.serviceKind) ? 10 : 1);
            bundle.putString("", previousParam);
            bundle.putString("tirePid", tirePid);
            bundle.putString("", thirdParam);
            bundle.putBoolean("isChange", false);
            // 增加一个地址来源值
            bundle.putString("addressType", "more");
            if (showType == 0) {
                bundle.putInt("intoTypeIndex", intoTypeIndex);
            }
            bundle.putString("activityId", StringUtil.nonNull(activityIdField));
            bundle.putInt("ShowType", showType);
            bundle.putString("TireOrderFragment", "TireOrderFragment");
        }
        bundle.putString("type", intoTypeIndex == 0 ? "" : "");
        bundle.putString("orderType", orderType);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        intent.putExtras(bundle);
        ActivityAnimUtil.transition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, goType);
    }

    public void openPackageOrDialog(double unitPrice) {
        // With package variants, opens the package picker at the current index and expects
        // REQUEST_PACKAGE. Otherwise it shows the sold-out dialog with the tracked price.
        if (optionalServices != null && !optionalServices.isEmpty()) {
            packageDialogPending = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, SmallMaintenancePackageActivity.class);
            bundle.putString("type", orderType);
            bundle.putInt("position", selectedPackageIndex);
            bundle.putSerializable("packagesList", (Serializable) optionalServices);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_PACKAGE);
        } else {
            showOutOfStockDialog(false, unitPrice,
                    "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
        }
    }

    /**
     * @param isMaintenance  是否需要补齐车辆信息
     * @param unitPrice      埋点价格
     * @param outStockString 提示语
     */
    private void showOutOfStockDialog(boolean isMaintenance, double unitPrice, String outStockString) {
        // Builds the notice dialog: isMaintenance true shows a second button that leads to car
        // completion. The back key is consumed, so the user must choose a button. The tracked
        // event name depends on isMaintenance.
        if (mContext != null && isAdded()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(R.layout.order_fapiao_exit_dialog);
            dialog.setCanceledOnTouchOutside(false);
            TextView tv = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
            TextView content_tips = dialog.findViewById(R.id.btn_ok_tips_title);
            content_tips.setVisibility(View.GONE);
            tv.setText(outStockString);
            tv.setPadding(0, 40, 10, 20);
            tv.setVisibility(View.VISIBLE);
            Button button = dialog.findViewById(R.id.btn_ok_tips);
            button.setText(isMaintenance ? "" : "");
            button.setOnClickListener(v -> {
                onDialogCancelClick(v);
            });
            Button button1 = dialog.findViewById(R.id.btn_cancel_tips);
            button1.setVisibility(!isMaintenance ? View.GONE : View.VISIBLE);
            button1.setText("");
            button1.setOnClickListener(v -> {
                onCarInfoDialogClick(isMaintenance, v);
            });
        }
        dialog.setOnKeyListener(TireConfirmFragment::isBackKey);
        trackPriceEvent(unitPrice, "", "", !isMaintenance ? "order_maintenancePackage_oos_alert" : "order_maintenancePackage_needCompleteCarInfo");
        if (dialog != null) dialog.show();
    }

    @Override
    protected void onLoadVisible() {
        if (!this.isVisible) {
            loadOrderInfo();
        }
    }

    public void onNewShopIntent(Intent intent) {
        // Entry point for a shop intent delivered to the host while attached.
        if (mContext != null && isAdded() && intent != null) {
            applyShopIntent(intent);
        }
    }

    private void applyShopIntent(@Nullable Intent intent) {
        // Switches to install mode. Unless the intent is marked Updater, it takes the suspension
        // flag, order and shop from it. It then restores coupon auto-apply, clears integral,
        // applies any address, redraws, rebuilds the payments and reloads order info.
        isInstallMode = true;
        boolean isUpdate = intent.getBooleanExtra("Updater", false);
        if (!isUpdate) {
            isSuspended = intent.getBooleanExtra("IsSuspend", false);
            mOrder = (Order) intent.getSerializableExtra("order");
            shop = (Shop) intent.getSerializableExtra("shop");
            if (shop != null) {
                shopId = StringUtil.toInt(shop.getShopId());
                shopStatus = shop.getStatus();
                confirmProductData.setShop(shop);
            }
        }

        useCoupon = true;
        setIntegralData(null, false);
        setAddress((Address) intent.getSerializableExtra("address"));
        refreshAddressView();
        refreshPayMethods(payMethod);
        sendDelayedMessage(1, DELAY_SHORT);
        loadOrderInfo();
    }

    /**
     * 订单可用的优惠券的数量
     */
    @Override
    public void onLoadCouponData(OrderCouponInfoData bean) {
        // Applies the server coupon state while the fragment is visible. The reduce-amount row
        // shows when that amount is above 0. The first coupon is auto-applied only if coupons are
        // available, the user has not declined, and it is marked selected. Its proof id is stored
        // in shared state only when none is set yet.
        if (bean != null && isVisible()) {
            double reduceAmount = couponReduceAmount = StringUtil.toDouble(bean.getReduceAmount());
            order_confirm_merge_user_area_reduceAmount_parent.setVisibility(reduceAmount > 0.0 ? View.VISIBLE : View.GONE);
            if (StringUtil.toInt(bean.getAvailableNum()) > 0 && useCoupon) {
                List<CouponResults> coupons = bean.getResults();
                if (!coupons.isEmpty()) {
                    CouponResults topCoupon = coupons.get(0);
                    if (topCoupon.isSelected()) {
                        applyCoupon(topCoupon, "");
                        if (TextUtils.isEmpty(TuHuStateManager.couponProofId)) {
                            TuHuStateManager.couponProofId = topCoupon.getProofId();
                        }
                    } else {
                        applyCoupon(null, "无可用优惠券");
                    }
                } else {
                    applyCoupon(null, "无可用优惠券");
                }
            } else {
                applyCoupon(null, "无可用优惠券");
            }
        }
    }

    @Override
    public void onLoadTrieRegionByAddress(RegionByAddress regionByAddress) {
        // For delivery orders, shows the region bar. A positive region id with a town shows the
        // confirm button and a town prompt; otherwise it asks the user to complete the address.
        // Every other case clears regionData, which stops saveRegionStreet.
        if (!isInstallMode && regionByAddress != null && regionByAddress.getRegionByAddressData() != null) {
            String town = (regionData = regionByAddress.getRegionByAddressData()).getTown();
            if (StringUtil.toInt(regionData.getRegionId()) > 0 && !StringUtil.isEmpty(town)) {
                bt_order_confirm_merge_address_region_confirm.setVisibility(View.VISIBLE);
                region_address_wrap.setVisibility(View.VISIBLE);
                bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor(""));
                tv_order_confirm_merge_address_region_address.setText("为保证订单尽快送达，请确认收货地址是否属于“" + town + "");
            } else {
                bt_order_confirm_merge_address_region_confirm.setVisibility(View.GONE);
                region_address_wrap.setVisibility(View.GONE);
                bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor(""));
                tv_order_confirm_merge_address_region_address.setText("为保证订单尽快送达，请完善您的收货地址");
            }
            ll_order_confirm_merge_address_region_parent.setVisibility(View.VISIBLE);
            return;
        }
        regionData = null;
        ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
    }

    /**
     * Applies or clears a coupon and shows its amount only when above 0; amountAreaDisplay "30",
     * for example, sets couponDiscountAmount to 30. Prices are recalculated and the integral offer
     * refreshed, since orderPrice, the integral base, changes with the coupon.
     */
    private void applyCoupon(@Nullable CouponResults couponBean, String noCouponTip) {
        if (couponBean != null) {
            selectedCoupon = couponBean;
            couponProofId = StringUtil.nonNull(couponBean.getProofId());
            tv_order_confirm_merge_user_area_coupon_name.setText(couponBean.getName());
            couponDiscountAmount = StringUtil.toDouble(couponBean.getAmountAreaDisplay());
        } else {
            couponDiscountAmount = 0.0;
            selectedCoupon = null;
            couponProofId = "";
            discountChecked = false;
            tv_order_confirm_merge_user_area_coupon_name.setText(noCouponTip);
            tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
        }
        tv_order_confirm_merge_user_area_coupon_prices.setTextColor(mContext.getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
        tv_order_confirm_merge_user_area_coupon_prices.setText(new StringBuilder("")
                .append(StringUtil.formatPrice(couponDiscountAmount)).toString());
        tv_order_confirm_merge_user_area_coupon_prices.setVisibility(couponDiscountAmount > 0.0 ? View.VISIBLE : View.GONE);
        order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);
        recalcPrices();
        loadingHelper.end();
        createOrderIfNeeded(orderPrice);
    }

    @Override
    public void onScrollStateChanged(int newState) {
        scrolledToTop = newState == 0;
        checkPromiseVisible(false);
    }

    @Override
    public void onLoadOrderPromiseInfo(List<TireOrderPromiseInfo> promiseInfos) {
        this.promiseList = promiseInfos;
        order_promise_item_wrap.removeAllViews();
        if (promiseInfos != null && !promiseInfos.isEmpty()) {
            int size = promiseInfos.size();
            for (int i = 0; i < size; i++) {
                TireOrderPromiseInfo promiseInfo = promiseInfos.get(i);
                if (promiseInfo != null && (promiseInfo.getId() == 5 || promiseInfo.getId() == 6)) {
                    View itemView = View.inflate(mContext, R.layout.layout_promise_item, null);
                    ImageView icon = itemView.findViewById(R.id.promise_icon);
                    GlideImageLoader.getInstance(mContext).loadImage(promiseInfo.getIconUrl(), icon);
                    ((TextView) itemView.findViewById(R.id.promise_content)).setText(promiseInfo.getTitle());
                    TextView desc = itemView.findViewById(R.id.promise_description);
                    desc.setText(promiseInfo.getDescription());
                    desc.setVisibility(StringUtil.isEmpty(promiseInfo.getDescription()) ? View.GONE : View.VISIBLE);
                    RelativeLayout parent = itemView.findViewById(R.id.promise_icon_parent);
                    parent.setOnClickListener(v -> {
                        onPromiseItemClick(promiseInfo, parent, v);
                    });
                    order_promise_item_wrap.addView(itemView);
                }
            }
            // The block becomes visible based on its own child count.
            if (order_confirm_merge_product_promise_parent.getChildCount() > 0) {
                order_confirm_merge_product_promise_parent.setVisibility(View.VISIBLE);
            }
        } else {
            order_confirm_merge_product_promise_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowFlowLabelDialog() {
        if (orderConfirmUi == null || !detainConfirmed) {
            if (labelList != null && !labelList.isEmpty()) {
                if (isInstallMode && (this.shop == null || StringUtil.isEmpty(shop.getShopId()))) {
                    orderConfirmUi.finish();
                    return;
                }
                onDialogDismiss();
                dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_f)
                        .setLabels(labelList, favourableRate)
                        .setElementIds("placeOrder_detain_alert", "")
                        .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                            @Override
                            public void onDialogConfirm(Object tag, String button, String continuePayType) {
                                detainConfirmed = true;
                                TrackUtil.reportClickElementExtra("placeOrder_detain_alert_continue", null, null, null);
                            }

                            @Override
                            public void onCancel() {
                                if (orderConfirmUi != null) {
                                    orderConfirmUi.finish();
                                }
                                TrackUtil.reportClickElementExtra("placeOrder_detain_alert_quit", null, null, null);
                            }

                            @Override
                            public void onDialogAction(Object key, String time) {
                            }
                        })
                        .build();

                if (dialog != null && isAdded()) {
                    dialog.show();
                }
                return;
            }
        }
        orderConfirmUi.finish();
    }

    /**
     * 显示支付方式dialog
     */
    private void showPayMethodDialog() {
        // Opens only with at least two choices. The chosen position becomes payMethod. Method 4
        // restores the remembered integral state and shows the row, while other methods clear
        // integral and hide it. Prices and the request are then refreshed.
        OrderSubmitTracker.setOrderTypeViewProperties(order_confirm_merge_user_area_pay_parent, "");
        if (payMethodList == null || payMethodList.isEmpty()) {
            payMethodList = new ArrayList<>();
        }
        if (payMethodList.size() < 2)
            return;

        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_p)
                .setSmallOrderPayList(payMethodList, payMethod)
                .setOptionCallback(new ExplainSingleDialog.OptionCallback() {
                    @Override
                    public void onOptionSelected(Object mCurrentObj, int position) {
                        payMethod = position;
                        tv_order_confirm_merge_user_area_pay_name.setText("" + mCurrentObj);
                        tv_order_confirm_merge_user_area_pay_installment.setVisibility(payMethod == 4 && hasStages ? View.VISIBLE : View.GONE);

                        if (payMethod == 4 && deductionData != null) {
                            if (order_confirm_integral_checkbox != null)
                                order_confirm_integral_checkbox.setChecked(integralChecked);
                            applyIntegralInfo();
                            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
                        } else {
                            setIntegralData(deductionData, false);
                            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
                        }
                        recalcPrices();
                        onDialogDismiss();
                        updateOrderInfo();
                    }

                    @Override
                    public void onCancel() {
                        onDialogDismiss();
                    }
                })
                .build();

        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    public Order buildOrderObject() {
        // Snapshot for the store list: consignee, phone, shop name, payment type, the total from
        // recalcPrices and the goods.
        Order order = new Order();
        order.setConsignee(address != null ? address.getConsignees() : "");
        order.setTel(address != null ? address.getCellphone() : "");
        order.setShopName(shop != null ? shop.getShopName() : "");
        order.setPayType(payMethod == 4 ? "" : "");
        order.setPriceTotal(totalPriceText);
        order.setGoodsInfo(goodsList);
        return order;
    }

    private void unusedPlaceholder() {
    }

    @Override
    public void onLoadCouponFailed(String errMsg) {
        loadingHelper.end();
    }

    @Override
    public void onRefreshClick(int position, double price) {
        this.selectedIndex = position;
        if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > this.selectedIndex) {
            OrderSubmitTracker.trackValueBuyClickWithCount(serviceAdapter.getData().get(position).getDisplayName(), "", 0);
        }
        openPackageOrDialog(price);
    }

    @Override
    public void onShowFragmentDialog() {
        if (pricePopup != null) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        onDialogDismiss();
    }

    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount amount) {
        DeductionAmountData deductionAmountData = amount.getDeductionAmountData();
        deductionData = deductionAmountData;
        if (deductionAmountData != null) {
            int abMode = this.integralAbMode;
            if (abMode != 2 && (abMode != 0 || deductionAmountData == null || deductionAmountData.isIntegralValidity())) {
                applyIntegralInfo();
            } else {
                setIntegralData(null, false);
            }
        } else {
            setIntegralData(null, false);
        }
        loadingHelper.end();
    }

    @Override
    public void onLoadGetOptionalsForTireOrder(TireSuperOrderData data) {
        superOrderData = data;
        order_confirm_merge_product_optional_affiliate_parent.setVisibility(View.GONE);
        order_confirm_merge_product_optional_affiliate_parent.removeAllViews();
        if (superOrderData != null && superOrderData.getData() != null && superOrderData.getData().getSuperValueItemInfos() != null
                && superOrderData.getData().getSuperValueItemInfos().size() > 0) {
            if (superValueItems != null && !superValueItems.isEmpty()) {
                superValueItems.clear();
            } else if (superValueItems == null) {
                superValueItems = new ArrayList<>();
            }
            superValueItems.addAll(superOrderData.getData().getSuperValueItemInfos());
            refreshOptionalServices();
        } else {
            optionalRecyclerView.setVisibility(View.GONE);
            order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadConfirmTireOrderData(ConfirmTireOrderData data, String message) {
        if (data != null && data.getData() != null && data.getData().getProducts() != null) {
            ConfirmProducts products = (confirmTireProduct = data.getData()).getProducts();
            if (confirmTireProduct != null && !confirmTireProduct.isDelivery) {
                showErrorDialog("本商品在该地区不支持售卖，请尝试更换地址或购买其他商品");
            }
            List<ConfirmProductInfoList> productInfoList = products.getProductInfoList();
            if (productInfoList != null && !productInfoList.isEmpty()) {
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                } else {
                    goodsList.clear();
                }
                int size = productInfoList.size();
                for (int i = 0; i < size; i++) {
                    ConfirmProductInfoList productInfo = productInfoList.get(i);
                    GoodsInfo info = new GoodsInfo();
                    if (!StringUtil.isEmpty(productInfo.getProductId())) {
                        // Example: "123|A" gives product 123 and variant A; "123" alone keeps the
                        // existing variant, or empty.
                        String[] ids = productInfo.getProductId().split("\\|");
                        try {
                            if (ids.length > 1) {
                                info.setProductID(ids[0] == null ? "" : "" + ids[0]);
                                String variantId = ids[1];
                                if (variantId == null) {
                                    variantId = "";
                                }
                                info.setVariantID(variantId);
                            } else {
                                info.setProductID(ids[0] == null ? "" : "" + ids[0]);
                                info.setVariantID(StringUtil.nonNull(info.getVariantID()));
                            }
                            if (i == 0) {
                                activityIdField = StringUtil.nonNull(productInfo.getActivityId());
                            }
                            info.setActivityId(StringUtil.nonNull(productInfo.getActivityId()));
                            info.setOrderNum("" + productInfo.getProductNumber());
                            info.setCategory(StringUtil.nonNull(productInfo.getCategory()));
                            info.setOrderTitle(StringUtil.nonNull(productInfo.getProductName()));
                            info.setProduteImg(StringUtil.nonNull(productInfo.getProductImage()));
                            info.setRealDealTagUrl(StringUtil.nonNull(productInfo.getRealDealTagUrl()));
                            info.setOrderPrice("" + productInfo.getPrice());
                            goodsList.add(info);
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }
                deliveryFee = confirmTireProduct.getDeliveryFee();
                isFreeInstall = confirmTireProduct.isFreeInstall();
                serviceSubtotal = 0.0;
                giftsSubtotal = 0.0;
                ConfirmProducts services = confirmTireProduct.getServices();
                if (services != null) {
                    List<ConfirmProductInfoList> serviceInfoList = services.getProductInfoList();
                    if (servicesIdList == null) {
                        servicesIdList = new ArrayList<>();
                    } else {
                        servicesIdList.clear();
                    }
                    if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        int serviceSize = serviceInfoList.size();
                        for (int i = 0; i < serviceSize; i++) {
                            if (!StringUtil.isEmpty(serviceInfoList.get(i).getProductId())) {
                                servicesIdList.add(serviceInfoList.get(i).getProductId());
                            }
                            if (!StringUtil.isEmpty(serviceInfoList.get(i).getProductId())
                                    && !serviceInfoList.get(i).getProductId().contains("FU-SILUN")) {
                                String productId = serviceInfoList.get(i).getProductId();
                                // Only the last list position gets no trailing semicolon: ids A
                                // and B give "A;B". If the last id is skipped, the text ends with
                                // a semicolon.
                                if (i == serviceSize - 1) {
                                    builder.append(productId);
                                } else {
                                    builder.append(productId + ";");
                                }
                            }
                        }
                        serviceIdsText = builder.toString();
                    }
                }
                if (isInstallMode) {
                    if (shop == null || StringUtil.isEmpty(shop.getShopId())) {
                        OrderTrackReporter.trackCheckoutWithoutShop(mContext, goodsList, this.serviceKind, orderType, activityIdField, servicesIdList);
                    }
                }
                if (serviceAdapter != null) {
                    serviceAdapter.clearData();
                }
                requestDeliveryInfo();
                refreshPayMethods(payMethod);
                sendDelayedMessage(3, DELAY_LONG);
                recalcPrices();
                loadingHelper.start();
                createOrderIfNeeded(orderPrice);
                loadingHelper.start();
                updateOrderInfo();
                createOrderRequest = buildCreateOrderRequest();
                // A delivery address without a street asks the presenter for its region from the
                // full address text, with districtId -1 when unknown. The answer arrives in
                // onLoadTrieRegionByAddress.
                if (!isInstallMode && confirmProductData != null) {
                    Address productAddress = confirmProductData.getAddress();
                    if (productAddress != null) {
                        if (StringUtil.isEmpty(productAddress.getStreet())) {
                            String province = StringUtil.nonNull(confirmProductData.getAddress().getProvince());
                            String city = StringUtil.nonNull(confirmProductData.getAddress().getCity());
                            String district = StringUtil.nonNull(confirmProductData.getAddress().getDistrict());
                            String detail = StringUtil.nonNull(confirmProductData.getAddress().getAddressDetail());
                            CreateOrderRequest request = new CreateOrderRequest();
                            if (!StringUtil.isEmpty(confirmProductData.getAddress().getDistrictID())) {
                                request.districtId = StringUtil.toInt(confirmProductData.getAddress().getDistrictID());
                            } else {
                                request.districtId = -1;
                            }
                            request.completeAddress = province + city + district + detail;
                            presenter.saveAddress((BaseRxActivity) mContext, request);
                        } else {
                            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
                }
                loadingHelper.start();
                presenter.fetchArriveTime((BaseRxActivity) mContext, createOrderRequest);
                if (isInstallMode) {
                    loadingHelper.start();
                    presenter.loadRegions((BaseRxActivity) mContext, null);
                } else {
                    order_confirm_merge_product_promise_parent.setVisibility(View.GONE);
                }
                if (fragmentListener != null && isAdded()) {
                    fragmentListener.onFragmentView(true, orderType);
                }
                loadingHelper.end();
            }
        }
    }

    private void createOrderIfNeeded(double price) {
        // Requests a deduction offer for a positive price with method 4 and a mode other than 2.
        // Otherwise integral is cleared and hidden, and prices are recalculated.
        if (price > 0.0 && payMethod == 4 && integralAbMode != 2) {
            CreateOrderRequest request = new CreateOrderRequest();
            request.orderPrice = price;
            request.orderType = "tires";
            presenter.fetchDeductionAmount((BaseRxActivity) mContext, request);
        } else {
            setIntegralData(null, false);
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
            recalcPrices();
        }
    }

    public View createOptionalHeaderView(String productName, String productCount,
                                         String servicesType, String servicesName, double price,
                                         String servicesCount, boolean isHideLine) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_optionals_head_layout, null);

        if (!StringUtil.isEmpty(productName) && !StringUtil.isEmpty(productCount)) {
            view.findViewById(R.id.order_optionals_product_parent).setVisibility(View.VISIBLE);
            TextView productName_tv = view.findViewById(R.id.order_optionals_product_name);
            TextView productCount_tv = view.findViewById(R.id.order_optionals_product_count);
            productName_tv.setText(productName);
            productCount_tv.setText("" + productCount);
        }
        if (!StringUtil.isEmpty(servicesType) && !StringUtil.isEmpty(servicesName) && !StringUtil.isEmpty(servicesCount)) {
            view.findViewById(R.id.order_optionals_services_parent).setVisibility(View.VISIBLE);
            TextView name = view.findViewById(R.id.order_optionals_services_name);
            TextView prices = view.findViewById(R.id.order_optionals_services_prices);
            TextView count_tv = view.findViewById(R.id.order_optionals_services_count);
            name.setText("" + servicesType);
            double refPrice = StringUtil.toDouble(servicesName) * StringUtil.toInt(servicesCount);
            double defPrice = price * StringUtil.toInt(servicesCount);
            if (refPrice > 0.0) {
                prices.setText(StringUtil.formatPrice(refPrice));
                prices.setPaintFlags(prices.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (defPrice > 0.0) {
                prices.setText(StringUtil.formatPrice(defPrice));
                prices.setPaintFlags(prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            count_tv.setText("" + servicesCount);
        }
        view.findViewById(R.id.order_optionals_services_line).setVisibility(isHideLine ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onLocationError() {
    }

    @Override
    public void onLoadSmallMaintenanceService(TrieForTireOrderData data, boolean z, int type) {
    }

    /**
     * Price popup lines, rebuilt by each recalcPrices.
     */
    private List<ConfirmContainer> priceContainers;

    /**
     * Handler base that holds the activity weakly, so queued messages do not keep it reachable.
     */
    protected static class WeakActivityHandler extends Handler {

        protected final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity base) {
            activityRef = new WeakReference<>(base);
        }
    }
}
