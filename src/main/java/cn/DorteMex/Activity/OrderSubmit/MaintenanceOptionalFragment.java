/*
 * Runs the maintenance order confirmation screen: it requests order modules from a presenter,
 * merges each reply into one ConfirmMaintenanceOrderData and redraws the sections. onCreateView
 * triggers a full request built from the package arguments. onLoadMaintenanceOrder merges the
 * reply by module token and posts MSG_REFRESH, so applyOptionalChanges runs the matching refresh
 * methods. Pay type, points, coupon, address, store and pre-visit check actions call
 * loadModuleData with a token for a partial reload. The shared moduleFunctions list holds the
 * latest request's tokens and is read, then cleared, by the reply path. submitOrder ends in
 * onLoadOrderInfo, which opens the pay page after a short delay.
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
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import cn.DorteMex.Activity.Adapter.MaintenanceHeadViewAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptController;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptStrategy;
import cn.DorteMex.Activity.OrderSubmit.presenter.RecommendContract;
import cn.DorteMex.Activity.OrderSubmit.presenter2.MaintenanceOrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.simplify.track.OrderTrackHelper;
import track.OrderPageNames;
import cn.DorteMex.Activity.OrderSubmit.mvp.view.MaintenanceModuleView;
import cn.DorteMex.Activity.OrderSubmit.maintenance.price.PriceDetailConverter;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmActivityInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmDeliveryFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallServices;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallType;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInsurances;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmIntegral;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPayMots;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPreferential;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmServiceFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConformDeliveryFeeRule;
import cn.DorteMex.Activity.OrderSubmit.widget.MaintenanceOrderPricePopupWindow;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.CouponTakeUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.BeanUtil;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.config.AppConfig;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.ServiceFeeDescDialog;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.Address.AddressDao;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own MaintenanceModuleView: bindActivity sets orderCallback to this, so
 * applyConductRefresh and updateAddress call the refresh methods below. It also receives product
 * clicks, optional-item clicks and host dialog callbacks through the interfaces listed here.
 */
@SuppressLint("NonConstantResourceId")
public class MaintenanceOptionalFragment extends BaseOrderFragment<RecommendContract.Presenter>
        implements RecommendContract.Model,
        View.OnClickListener,
        MaintenanceGoodsItemAdapter.OnProductClickListener,
        OrderActionListener,
        MaintenanceModuleView,
        MaintenanceHeadViewAdapter.RclViewOnItemClickListener {

    private static final String TAG = "MaintenanceOptionalFragment";

    /**
     * Root content layout; applyOptionalChanges makes it visible once a reply has been applied, so
     * the page shows only after the first data arrives.
     */
    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout parent;

    @BindView(R.id.order_confirm_bottom_total_title)
    public TextView order_confirm_bottom_total_title;
    /**
     * Shows the amount to pay (getPayAmount) prefixed with the currency symbol; refreshPriceInfo
     * sets it.
     */
    @BindView(R.id.order_confirm_bottom_total_price)
    public PriceTextView tv_productTotalPrice;
    @BindView(R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;
    /**
     * Arrow icon switched up or down by the price popup's onShowing and onDismissing callbacks.
     */
    @BindView(R.id.order_confirm_bottom_icon_parent)
    public IconFontTextView order_confirm_bottom_icon_parent;
    /**
     * Receives the labour-cost amount with a grey closing bracket appended in refreshPriceInfo;
     * with the opening text set in the view below, the two read as one bracketed note.
     */
    @BindView(R.id.order_confirm_bottom_total_coupon_price)
    public TextView order_confirm_bottom_total_coupon_price;
    @BindView(R.id.order_confirm_bottom_coupon_prices_content)
    public TextView order_confirm_bottom_coupon_prices_content;
    @BindView(R.id.order_confirm_bottom_coupon_prices_wrap)
    public RelativeLayout order_confirm_bottom_coupon_prices_wrap;
    /**
     * Submit button; setConfirmButtonEnabled(false) disables it while an order request is in
     * flight, and onLoadErrorDetail or showPriceChangeDialog re-enables it.
     */
    @BindView(R.id.order_confirm_bottom_order_buy)
    public TextView bt_ok;

    /**
     * Notice strip filled from timeInfo title and content in refreshTimeInfo and hidden when
     * either is empty.
     */
    @BindView(R.id.noticeText)
    public NoticeLayoutTextView noticeLayoutTextView;

    /**
     * Expand/collapse bar for the product list; refreshProductList shows it only when there is
     * more than one row.
     */
    @BindView(R.id.order_confirm_merge_product_spread_wrap)
    public RelativeLayout order_confirm_merge_product_spread_wrap;

    @BindView(R.id.order_confirm_merge_product_spread_content)
    public TextView order_confirm_merge_product_spread_content;
    @BindView(R.id.order_confirm_merge_product_spread_icon)
    public IconFontTextView order_confirm_merge_product_spread_icon;
    /**
     * Product rows built by refreshProductList from the confirm packages, common services and
     * gifts.
     */
    @BindView(R.id.order_confirm_merge_product_recyclerView)
    public RecyclerView product_recyclerView;

    /**
     * Section for pre-visit check options; refreshOptionals shows it only when at least one option
     * of optional type "1" exists.
     */
    @BindView(R.id.order_confirm_merge_product_optional_parent)
    public LinearLayout order_confirm_merge_product_optional_parent;

    @BindView(R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;

    /**
     * Holds the detail rows of the selected pre-visit check; refreshOptionalAffiliateView empties
     * and rebuilds it on each price refresh.
     */
    @BindView(R.id.order_confirm_merge_product_optional_affiliate_parent)
    public LinearLayout order_confirm_merge_product_optional_affiliate_parent;


    @BindView(R.id.order_confirm_merge_address_parent)
    public RelativeLayout order_confirm_merge_address_parent;

    /**
     * Shows "consignee  phone" once both are present; onAddressSelected also writes it directly
     * when an address comes back from the address page.
     */
    @BindView(R.id.order_confirm_merge_address_name_phone)
    public TextView tv_order_confirm_merge_address_name_phone;
    /**
     * Edit icon, visible only in to-store mode.
     */
    @BindView(R.id.order_confirm_merge_address_name_password_edit)
    public IconFontTextView order_confirm_merge_address_name_password_edit;
    /**
     * Shop distance, shown only when coordinates are known and the distance is above zero.
     */
    @BindView(R.id.order_confirm_merge_shop_distance)
    public TextView tv_order_confirm_merge_shop_distance;

    @BindView(R.id.order_confirm_merge_shop_detailed)
    public TextView tv_order_confirm_merge_shop_detailed;
    /**
     * Holds the shop name in to-store mode or the joined postal address in delivery mode;
     * submitOrder reads this text to decide whether a shop or address has been chosen.
     */
    @BindView(R.id.order_confirm_merge_delivery_address)
    public TextView tv_order_confirm_merge_delivery_address;
    /**
     * Hint shown when no shop or address text is available.
     */
    @BindView(R.id.order_confirm_merge_delivery_add_address)
    public TextView tv_order_confirm_merge_delivery_add_address;
    @BindView(R.id.order_confirm_merge_delivery_add_address_parent)
    public LinearLayout order_confirm_merge_delivery_add_address_parent;

    @BindView(R.id.order_confirm_merge_estimated_icon)
    public ImageView order_confirm_merge_estimated_icon;
    @BindView(R.id.order_confirm_merge_estimated_time)
    public TextView tv_order_confirm_merge_estimated_time;
    @BindView(R.id.order_confirm_merge_estimated_time_parent)
    public LinearLayout ll_order_confirm_merge_estimated_time_parent;


    /**
     * Buttons and text of the city-switch or enable-location prompt managed by
     * LocationPromptController.
     */
    @BindView(R.id.order_confirm_merge_address_region_switch_confirm)
    public Button order_confirm_merge_address_region_switch_confirm;
    @BindView(R.id.order_confirm_merge_address_region_address_switch)
    public TextView order_confirm_merge_address_region_address_switch;

    @BindView(R.id.order_confirm_merge_address_region_switch_parent)
    public LinearLayout ll_order_confirm_merge_address_region_switch_parent;
    @BindView(R.id.order_confirm_merge_address_region_remove)
    public TextView order_confirm_merge_address_region_remove;


    /**
     * Prompt asking the user to confirm or complete the street-level address; shown only in
     * delivery mode when the address carries a completion tip.
     */
    @BindView(R.id.order_confirm_merge_address_region_parent)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(R.id.order_confirm_merge_address_region_address)
    public TextView tv_order_confirm_merge_address_region_address;
    @BindView(R.id.order_confirm_merge_address_region_address_wrap)
    public LinearLayout order_confirm_merge_address_region_address_wrap;
    /**
     * Confirm button of the street prompt, visible only when the address already has a street id
     * above zero and a street name.
     */
    @BindView(R.id.order_confirm_merge_address_region_confirm)
    public Button bt_order_confirm_merge_address_region_confirm;
    @BindView(R.id.order_confirm_merge_address_region_updater)
    public Button bt_order_confirm_merge_address_region_updater;


    /**
     * Activity discount row, visible only when refreshPriceInfo computes a discount above zero.
     */
    @BindView(R.id.order_confirm_merge_user_activity_coupon_parent)
    public RelativeLayout order_confirm_merge_user_activity_coupon_parent;
    @BindView(R.id.order_confirm_merge_user_activity_coupon_prices)
    public TextView order_confirm_merge_user_activity_coupon_prices;


    /**
     * Coupon row; refreshCoupon re-attaches its click listener each time it runs.
     */
    @BindView(R.id.order_confirm_merge_user_area_coupon_parent)
    public RelativeLayout order_confirm_merge_user_area_coupon_parent;
    @BindView(R.id.order_confirm_merge_user_area_coupon_name)
    public TextView tv_order_confirm_merge_user_area_coupon_name;
    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public IconFontTextView order_confirm_merge_user_area_coupon_icon;
    @BindView(R.id.order_confirm_merge_user_area_coupon_prices)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;


    /**
     * Invoice entry; refreshInsurance decides its visibility from the app configuration.
     */
    @BindView(R.id.order_confirm_merge_user_area_invoice_parent)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;
    @BindView(R.id.order_confirm_merge_user_area_invoice_name)
    public TextView tv_order_confirm_merge_user_area_invoice_name;


    @BindView(R.id.order_confirm_merge_user_area_pay_name)
    public TextView tv_order_confirm_merge_user_area_pay_name;
    @BindView(R.id.order_confirm_merge_user_area_pay_icon)
    public IconFontTextView order_confirm_merge_user_area_pay_icon;
    /**
     * Installment line, always hidden by refreshPayInfo.
     */
    @BindView(R.id.order_confirm_merge_user_area_pay_installment)
    public TextView tv_order_confirm_merge_user_area_pay_installment;


    /**
     * Points section, shown only when points data exists and payMethod is 1.
     */
    @BindView(R.id.order_confirm_merge_user_area_integral_parent)
    public LinearLayout ll_order_confirm_merge_user_area_integral_parent;
    @BindView(R.id.order_confirm_merge_user_area_integral_name)
    public TextView tv_order_confirm_merge_user_area_integral_name;

    @BindView(R.id.order_confirm_merge_user_area_integral_content)
    public TextView tv_order_confirm_merge_user_area_integral_content;
    @BindView(R.id.order_confirm_merge_user_area_integral_content_icon)
    public IconFontTextView order_confirm_merge_user_area_integral_content_icon;

    /**
     * Points switch; its checked state mirrors isUseIntegral from the latest data, and clicks go
     * to onIntegralCheck.
     */
    @BindView(R.id.order_confirm_integral_checkbox)
    public SwitchCompat order_confirm_integral_checkbox;


    /**
     * Insurance entry showing the first insurance of type 1; clicking opens insuranceJumpUrl.
     */
    @BindView(R.id.order_power_insurance)
    public FrameLayout order_power_insurance;
    @BindView(R.id.order_power_title)
    public TextView tv_order_power_title;
    @BindView(R.id.order_power_description)
    public TextView tv_order_power_description;


    /**
     * Service fee reduction row; the icon below appears only when a derate detail list is present.
     */
    @BindView(R.id.order_confirm_merge_user_service_fee_parent)
    public RelativeLayout order_confirm_merge_user_service_fee_parent;
    @BindView(R.id.order_confirm_merge_user_service_fee_prices)
    public TextView order_confirm_merge_user_service_fee_prices;
    @BindView(R.id.order_confirm_merge_user_service_fee_icon)
    public TextView order_confirm_merge_user_service_fee_icon;

    /**
     * Delivery fee row, visible only when the data carries delivery fee info.
     */
    @BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout order_confirm_merge_user_deliveryFee_parent;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_prices)
    public TextView order_confirm_merge_user_deliveryFee_prices;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_icon)
    public TextView order_confirm_merge_user_deliveryFee_icon;

    /**
     * Anchor view the price popup is positioned against.
     */
    @BindView(R.id.order_confirm_popup)
    public View order_confirm_popup;

    @BindView(R.id.tireBookHint_text)
    public TextView bookHint;

    /**
     * Hint block shown by initView from configuration; while it is visible, refreshAddressView
     * raises the disclaimer dialog.
     */
    @BindView(R.id.tireBookHint_Relative)
    public RelativeLayout bookHintWar;

    /**
     * Notice shown when the loaded shop differs from the shop passed in the arguments and the shop
     * has a tip.
     */
    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice;

    @BindView(R.id.notice_message)
    public TextView tv_notice_message;


    /**
     * Request code for the contact address page; its result goes to onAddressSelected with false,
     * which updates the contact locally without a reload.
     */
    private static final int REQUEST_ADDRESS = 1;
    /**
     * Handler message that makes applyOptionalChanges run the refresh methods for the pending
     * module tokens.
     */
    private static final int MSG_REFRESH = 3;
    /**
     * Also used as a result code: a store page returning REQUEST_STORE means a shop was picked,
     * while RESULT_OK means an address was picked.
     */
    private static final int REQUEST_STORE = 110;//选择门店或是门店详情
    private static final int REQUEST_ADDRESS_EDIT = 111;//联系人地址编辑
    private static final int REQUEST_COUPON = 112;//优惠券
    private static final int REQUEST_INVOICE = 113;//发票列表
    /**
     * Handler message posted 200 ms after a successful order; its obj carries the order id for
     * goToPayOrder.
     */
    private static final int MSG_ORDER_SUCCESS = 116;
    private static final int REQUEST_DELIVERY_VEHICLE = 118;//出发前到店检查请求code
    /**
     * Delay in milliseconds before re-applying the views after a failed module request in
     * showError.
     */
    private static final int DELAY_REFRESH = 100;

    /**
     * Order type from the arguments; passed to the price popup, address editor and tracking calls.
     */
    private String orderType;
    /**
     * Weak-reference handler created in onAttach and lazily recreated by getHandler; onDestroy
     * clears it.
     */
    private WeakHandler handler;

    /**
     * When true, onLoadOrderInfo adds the activity discount to the coupon amount it tracks.
     */
    private boolean isSingleMaintenance;
    /**
     * Enables the book hint and therefore the disclaimer dialog.
     */
    private boolean isContainOnly;

    //门店相关属性
    private boolean isShopPickup;
    /**
     * Read from the store picker's "IsSuspend" extra; submitOrder refuses to submit while it is
     * true.
     */
    private boolean isShopSuspended;
    /**
     * Shop id as passed in the arguments; kept unchanged so refreshShopInfo can tell when the
     * loaded shop differs from it.
     */
    private String shopIdArg;
    /**
     * Shop currently in use; taken from each reply in refreshShopInfo or from the store picker in
     * onShopSelected. Its province and city feed loadModuleData and onCouponClick.
     */
    private Shop shop;

    @SensorsDataInstrumented
    private void onGoodsSpreadClick(final int finalGoodsSize, final int finalServiceSize, final int finalGiftsSize, View v) {
        order_confirm_merge_product_spread_icon.setText(context.getResources().getString(!goodsAdapter.isShowAll() ? R.string.icon_font_up_arrow : R.string.icon_font_down_arrow));
        boolean isSpread = !goodsAdapter.isShowAll();
        StringBuilder content = new StringBuilder();
        content.append("共").append(finalGoodsSize).append("件商品");
        content.append(finalServiceSize > 0 ? "、" + finalServiceSize + "项服务" : "");
        content.append(finalGiftsSize > 0 ? "、" + finalGiftsSize + "件赠品" : "");
        content.append("  点击").append(isSpread ? "收起" : "展开");
        order_confirm_merge_product_spread_content.setText(content.toString());
        goodsAdapter.setShowAll(!goodsAdapter.isShowAll());
        goodsAdapter.notifyDataSetChanged();
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_product_spread_wrap, "placeOrder_maint_see_all");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Numeric shop id; 0 means no shop. loadOrderModules sends a shop only when it is above zero,
     * and the city-switch paths reset it to 0 so the server picks a shop again.
     */
    private int shopId;
    /**
     * Order summary built by buildOrder for the store list page, or the one returned by the store
     * picker.
     */
    private Order order;
    /**
     * Last address object received from the picker; confirmRegionAddress updates its street after
     * a successful save, and success tracking reads its address type.
     */
    private Address selectedAddress;//联系人地址
    /**
     * Package list from the "BaoYangAnList" argument; loadOrderModules turns it into the first
     * request, and submitOrder sends it again.
     */
    private List<PackageOrderType> packageOrderTypes;

    //商品列表相关属性
    private int processType;
    /**
     * Activity ids from the arguments; startAddressActivity sends the first non-empty one in the
     * order discountAcid, maintenanceId, activityId.
     */
    private String discountAcid;
    private String activityId;
    private String maintenanceId;
    /**
     * Goods and service ids refilled by collectGoodsList after each reply; used for no-shop
     * tracking and passed to the store list.
     */
    private List<GoodsInfo> goodsInfoList;
    private ArrayList<String> stringServices;
    private PriviRaDetailModel carModel;
    /**
     * Created once in refreshProductList and reused; later refreshes only clear and refill its
     * items.
     */
    private MaintenanceGoodsItemAdapter goodsAdapter;
    private LinearLayoutManager productLayoutManager;
    /**
     * Merged order state; the first reply becomes this object, later replies either replace it
     * (full reload) or copy single parts into it through updateOrderData.
     */
    private ConfirmMaintenanceOrderData orderData;//订单数据封装

    //支付相关属性
    private int payMethod = 1;
    /**
     * Payment options shown in the pay dialog; refreshPayInfo clears and refills the same list
     * object.
     */
    private List<SmallOrderPayData> payDataList;

    //虚拟商品相关属性
    private List<String> moduleFunctions;
    /**
     * Jump target of the first type-1 insurance, set in refreshInsurance.
     */
    String insuranceJumpUrl = null;

    /**
     * Stays true until the disclaimer dialog is dismissed or found unnecessary; only then does
     * refreshAddressView prompt for missing contact data.
     */
    private boolean showAddressHint = true;

    private View rootView;
    /**
     * Host activity, cast from the context in bindActivity; used for back-press dialog flags,
     * logging and finishing the screen.
     */
    private OrderConfirmUI orderConfirmActivity;
    private MaintenanceModuleView orderCallback;
    private Unbinder unbinder;
    /**
     * Set on the first reply; showError finishes the host only while it is still false.
     */
    private boolean hasLoadedOrderData;

    private void fadeInView(View view) {
        // Returns without animating when the view is missing, already fully opaque or the fragment
        // is detached; otherwise it drops alpha to 0 and animates back to 1 over the platform's
        // medium animation duration.
        if (view == null || view.getAlpha() == 1f || !isAdded()) {
            return;
        }
        try {
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                    .setListener(null);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Measures the time from the first request (onLoadVisible) to the first applied refresh
     * (applyOptionalChanges) and reports it through initRefreshTimer's listener.
     */
    private LoadTimeObserver refreshTimer;
    private MaintenanceOrderPricePopupWindow pricePopup;
    /**
     * Rows of the price breakdown popup; rebuilt by refreshPriceInfo on each price refresh.
     */
    private List<ConfirmContainer> priceContainers;//用于展示费用明细的小票数据列表

    private void showPricePopup() {
        // Needs both breakdown rows and price info; without them a click on the bottom detail bar
        // does nothing.
        if (priceContainers == null || priceContainers.isEmpty() || orderData == null ||
                orderData.getConfirmPriceInfo() == null) {
            return;
        }
        // Any popup still open is dismissed first, so repeated clicks and onDetailExpand replace
        // the popup rather than stack it.
        if (null != pricePopup) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        pricePopup = new MaintenanceOrderPricePopupWindow(context, orderType, priceContainers,
                orderData.getConfirmPriceInfo());
        pricePopup.setPricePopupWindowListener(new MaintenanceOrderPricePopupWindow.PricePopupWindowListener() {
            @Override
            public void onDetailExpand() {
                // Expanding the detail rebuilds and reshows the popup from the current
                // priceContainers.
                showPricePopup();
            }

            @Override
            public void onShowing() {
                order_confirm_bottom_icon_parent.setText(R.string.icon_font_up_arrow);
            }

            @Override
            public void onDismissing() {
                order_confirm_bottom_icon_parent.setText(R.string.icon_font_down_arrow);
            }

            @Override
            public void onBuyClick() {
                submitOrder();
            }

            @Override
            public void onCancelClick() {
                if (null != orderConfirmActivity) {
                    orderConfirmActivity.setShowFragmentDialog(false);
                }
            }
        });
        if (null != pricePopup && isAdded()) {
            // Flags the host that a fragment dialog is open so a back press reaches
            // onShowFragmentDialog and closes it; onCancelClick clears the flag.
            if (null != orderConfirmActivity) orderConfirmActivity.setShowFragmentDialog(true);
            pricePopup.showLocation(order_confirm_popup);
        }
    }

    @Override
    @OnClick({R.id.order_confirm_merge_address_parent, R.id.order_confirm_merge_address_region_confirm,
            R.id.order_confirm_merge_address_region_updater, R.id.order_power_insurance,
            R.id.order_confirm_merge_delivery_add_address_parent, R.id.order_confirm_merge_user_area_invoice_parent,
            R.id.order_confirm_merge_user_area_pay_parent, 2131301427, R.id.order_confirm_bottom_detail_parent,
            R.id.order_confirm_bottom_order_buy, R.id.order_confirm_merge_user_deliveryFee_distance,
            R.id.tireBookHint_layout, R.id.order_confirm_merge_address_region_switch_confirm,
            R.id.order_confirm_merge_address_region_remove, R.id.order_confirm_merge_user_service_fee_icon})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat clicks are dropped, but the click is still reported to the analytics helper
        // before returning.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.order_confirm_merge_address_region_confirm) {//地址修改提示框确认按钮
            confirmRegionAddress();
        } else if (id == R.id.order_confirm_merge_address_region_updater) {//地址 修改
            openEditAddress();
        } else if (id == R.id.order_confirm_merge_address_parent) {//联系人，地址，门店详情，门店city模块
            openAddressPage(false);
        } else if (id == R.id.order_confirm_merge_delivery_add_address_parent) {//配送到家，请添加收货信息
            openAddressSelection();
        } else if (id == R.id.order_power_insurance) {
            openWebPage(insuranceJumpUrl);
        } else if (id == R.id.order_confirm_merge_user_service_fee_icon) {//服务费说明弹窗按钮
            showServiceFeeDesc();
        } else if (id == R.id.order_confirm_merge_user_deliveryFee_distance) {
            showDeliveryFeeRule();
        } else if (id == R.id.order_confirm_merge_user_area_invoice_parent) {//发票信息
            openInvoice();
        } else if (id == 2131301427) {//积分信息
            requestIntegralInfo();
        } else if (id == R.id.order_confirm_merge_user_area_pay_parent) {//支付方式
            showPayTypeDialog();
        } else if (id == R.id.order_confirm_bottom_detail_parent) {
            showPricePopup();
        } else if (id == R.id.tireBookHint_layout) {
            openWebPage("http://res.example/StaticPage/mianze/mianze.html");
        } else if (id == R.id.order_confirm_bottom_order_buy) {//提交订单
            submitOrder();
        } else if (id == R.id.order_confirm_merge_address_region_switch_confirm) {//切换地址提示框中的 确定按钮
            locationPromptHelper.confirm(ll_order_confirm_merge_address_region_switch_parent, "保养");
            if (locationPromptHelper.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.SWITCH_CITY) {
                shopId = 0;
                loadOrderModules();
            }
        } else if (id == R.id.order_confirm_merge_address_region_remove) {//切换地址提示框中的，关闭按钮
            locationPromptHelper.dismiss(ll_order_confirm_merge_address_region_switch_parent, "保养");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private List<TrieServiceDataList> optionalItems;
    private MaintenanceHeadViewAdapter optionalAdapter;
    private boolean isCheckVehicleProduct;
    private DeliveryVehicleEntity deliveryVehicle;
    private MaintenanceOptionalData selectedOptionals;//当前选中的出发前到店检查服务
    private Dialog dialog;
    private CouponBean pendingCoupon;
    private String couponId;

    /**
     * 刷新出发前到店检查服务列表
     */
    @Override
    public void refreshOptionals() {
        // All refresh methods start with this guard, so they do nothing before the first reply or
        // after the fragment detaches.
        if (context == null || orderData == null || !isAdded()) return;
        // Right after a full reload caused by ticking the pre-visit check, the adapter's current
        // selection is kept: this refresh is skipped once and the flag is cleared, so the next
        // refresh rebuilds the list.
        if (isCheckVehicleProduct && null != optionalAdapter &&
                optionalAdapter.getItemCount() > 0 &&
                null != order_confirm_merge_product_optional_affiliate_parent) {
            isCheckVehicleProduct = false;
            return;
        }
        List<MaintenanceOptionalData> optionalsList = orderData.getOptionals();
        // With no options in the reply the adapter's checks are reset and the whole section hides.
        if (optionalsList == null || optionalsList.size() <= 0) {
            if (null != optionalAdapter) {
                optionalAdapter.resetCheck();//重置item 状态是未选中
                optionalAdapter.notifyDataSetChanged();
            }
            order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
            return;
        }
        if (optionalItems == null) {
            optionalItems = new ArrayList<>(0);
        } else {
            optionalItems.clear();
        }
        // The adapter is created on first use; turning off change animations lets
        // notifyDataSetChanged redraw rows in place without the change crossfade. Later refreshes
        // only reset the item and header checks.
        if (null == optionalAdapter) {
            optionalAdapter = new MaintenanceHeadViewAdapter(context, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            optionalRecyclerView.setLayoutManager(layoutManager);
            optionalAdapter.clearData();
            optionalRecyclerView.setAdapter(optionalAdapter);
            if (null != optionalRecyclerView && null != optionalRecyclerView.getItemAnimator()) {
                ((SimpleItemAnimator) optionalRecyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            }

        } else {
            optionalAdapter.resetCheck();//重置item 状态是未选中
            optionalAdapter.setHeadCheck(false);
        }
        for (int i = 0, size = optionalsList.size(); i < size; i++) {
            MaintenanceOptionalData optionals = optionalsList.get(i);
            // Only options of optional type "1" become rows; other types are skipped.
            if (optionals == null || !"1".equals(optionals.getOptionalType())) {
                continue;
            }
            // Sums the counts of the option's services; services with counts 1 and 2 give a row
            // count of 3.
            int totalCount = 0;
            List<NewInstallService> installServices = new ArrayList<>();
            List<ConfirmInstallServices> servicesList = optionals.getInstallServices();
            for (int j = 0; j < servicesList.size(); j++) {
                ConfirmInstallServices services = servicesList.get(j);
                if (services == null) {
                    continue;
                }
                totalCount += services.getCount();
                NewInstallService installService = new NewInstallService();
                installService.setCount(services.getCount());
                installService.setImageUrl(services.getImageUrl());
                installService.setProductId(services.getPid());
                installService.setProductType(services.getProductType());
                installService.setPrice(services.getPrice() + "");
                installService.setMarketingPrice(services.getMarketingPrice() + "");
                installServices.add(installService);
            }
            // The package name serves as both the order type and the display name;
            // buildServiceItem marks the row with spread value 4, which onDeliveryVehicleResult
            // and trackPlaceOrderEvent look for.
            optionalItems.add(buildServiceItem(optionals.getPackageName(), optionals.getPackageName(),
                    "" + optionals.getPrice(), "" + optionals.getMarketingPrice(),
                    totalCount, installServices));
        }
        if (optionalItems != null && !optionalItems.isEmpty()) {
            optionalAdapter.clearData();
            optionalAdapter.addData(optionalItems);
            optionalAdapter.notifyDataSetChanged();
        }
        optionalRecyclerView.setVisibility(optionalItems != null && !optionalItems.isEmpty() ? View.VISIBLE : View.GONE);
        order_confirm_merge_product_optional_parent.setVisibility(optionalItems != null && !optionalItems.isEmpty() ? View.VISIBLE : View.GONE);
        TrackUtil.reportShowElementExtra("placeOrder_maintenance_door2doorPickup", null, null);
    }

    @Override
    public void refreshPayInfo() {
        if (context == null || orderData == null || !isAdded()) {
            return;
        }
        // The same list object is reused across refreshes, so the pay dialog always sees the
        // latest options.
        List<SmallOrderPayData> payDataList = this.payDataList;
        if (payDataList == null) {
            payDataList = new ArrayList<>();
            this.payDataList = payDataList;
        } else {
            payDataList.clear();
        }
        int size = 0;
        List<ConfirmPayMots> confirmPayMots = orderData.getPayMots();
        // No payment options in the reply resets payMethod to 1; otherwise payMethod takes the
        // method of the first option.
        if (confirmPayMots == null || orderData.getPayMots().isEmpty()) {
            payMethod = 1;
        } else {
            confirmPayMots = orderData.getPayMots();
            if (confirmPayMots != null) size = confirmPayMots.size();
            if (confirmPayMots == null || confirmPayMots.isEmpty()) {
                payMethod = 1;
            } else {
                for (int i = 0; i < size; i++) {
                    ConfirmPayMots payMothed = confirmPayMots.get(i);
                    if (payMothed == null) continue;
                    payDataList.add(new SmallOrderPayData(payMothed.getPayMothed(), payMothed.getCode(), true));
                }
                List<SmallOrderPayData> payDataList2 = this.payDataList;
                if (payDataList2 != null && !payDataList2.isEmpty()) {
                    payMethod = this.payDataList.get(0).getMethod(); //取第0项的支付方式
                }
            }
        }
        // Only payMethod 1 reads as online payment; every other value is labelled as pay at store.
        String payMethodTxt = payMethod == 1 ? "在线支付" : "到店支付";
        tv_order_confirm_merge_user_area_pay_name.setText(payMethodTxt);
        tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
        // The arrow appears only when exactly two options exist; showPayTypeDialog also refuses to
        // open with fewer than two.
        order_confirm_merge_user_area_pay_icon.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshPriceInfo() {
        if (context == null || orderData == null || !isAdded()) return;
        // Runs first so selectedOptionals and the checked flags of the options match the adapter
        // before prices are shown.
        refreshOptionalAffiliateView();
        if (priceContainers == null) {
            priceContainers = new ArrayList<>();
        } else {
            priceContainers.clear();
        }
        if (orderData.getServiceFeeInfo() != null) {
            ConfirmServiceFeeInfo serviceFeeInfoList = orderData.getServiceFeeInfo();
            order_confirm_merge_user_service_fee_parent.setVisibility(View.VISIBLE);
            // The service fee line shows the total reduction as a negative amount with the
            // currency symbol.
            order_confirm_merge_user_service_fee_prices.setText(new StringBuilder().append("-").append(getResources().getString(R.string.RMB)).append(StringUtils.formatMoney(serviceFeeInfoList.getTotalDerateMoney())).toString());
        } else {
            order_confirm_merge_user_service_fee_parent.setVisibility(View.GONE);
        }
        if (orderData.getServiceFeeInfo() != null) {
            ConfirmServiceFeeInfo serviceFeeInfoList = orderData.getServiceFeeInfo();
            if (serviceFeeInfoList.getFeeDerateDetailList() != null && serviceFeeInfoList.getFeeDerateDetailList().size() > 0) {
                order_confirm_merge_user_service_fee_icon.setVisibility(View.VISIBLE);
            } else {
                order_confirm_merge_user_service_fee_icon.setVisibility(View.GONE);
            }
        }
        if (orderData.getDeliveryFeeInfo() != null) {
            ConfirmDeliveryFeeInfo deliveryFeeInfo = orderData.getDeliveryFeeInfo();
            order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);
            order_confirm_merge_user_deliveryFee_prices.setText(getResources().getString(R.string.RMB) + StringUtils.formatNumber(deliveryFeeInfo.getTotalFee()));
        } else {
            order_confirm_merge_user_deliveryFee_parent.setVisibility(View.GONE);
        }
        if (orderData.getDeliveryFeeRule() != null) {
            ConformDeliveryFeeRule deliveryFeeRule = orderData.getDeliveryFeeRule();
            // The rule icon shows only when both the rule content and its install part are
            // non-empty.
            order_confirm_merge_user_deliveryFee_icon.setVisibility(!StringUtils.isEmpty(deliveryFeeRule.getContent()) && !StringUtils.isEmpty(deliveryFeeRule.getContainInstall()) ? View.VISIBLE : View.GONE);
        }
        ConfirmPriceInfo priceInfo = orderData.getConfirmPriceInfo();
        order_confirm_bottom_total_title.setVisibility(View.GONE);
        if (priceInfo != null) {
            final double totalPrices = priceInfo.getPayAmount();
            String totalPricesText = getResources().getString(R.string.RMB) + StringUtils.formatMoney(totalPrices);
            double couponMarketingPrice = priceInfo.getServiceMoney();
            double productMoney = priceInfo.getProductMoney();
            ConfirmPreferential preferential = priceInfo.getPreferential();
            // The activity discount is stored as a positive number, so a preferential amount of
            // -15 becomes 15; the row and its popup entry appear only when it is above zero.
            activityDiscount = Math.abs(preferential != null ? priceInfo.getPreferential().getActivityPreferentialMoney() : 0.0);
            tv_productTotalPrice.setText(totalPricesText);

            //封装费用明细数据
            priceContainers.add(new ConfirmContainer("商品总额", true, new ConfirmData("商品总额", productMoney, 0.0, 1)));
            priceContainers.add(new ConfirmContainer("服务费", true, new ConfirmData("服务费", couponMarketingPrice, 0.0, 1)));
            priceContainers.add(new ConfirmContainer("运费", true, new ConfirmData("运费", priceInfo.getDeliveryFee(), 0.0, 1)));
            // The coupon row needs both a coupon id and a coupon object; refreshCoupon clears
            // couponId when the reply has no coupon, which removes the row.
            if (!StringUtils.isEmpty(couponId) && orderData.getCoupon() != null) {
                double discount = orderData.getCoupon().getDiscount();
                priceContainers.add(new ConfirmContainer("优惠券", false, new ConfirmData("优惠券", discount, 0.0, 1)));
            }
            if (activityDiscount > 0) {
                priceContainers.add(new ConfirmContainer("活动优惠", false, new ConfirmData("活动优惠", activityDiscount, 0.0, 1)));
                order_confirm_merge_user_activity_coupon_prices.setText(new StringBuilder().append("- ¥").append(StringUtils.formatMoney(activityDiscount)).toString());
            }
            order_confirm_merge_user_activity_coupon_parent.setVisibility(activityDiscount > 0 ? View.VISIBLE : View.GONE);
            //底部显示的服务费
            String couponMarketingPrices = getResources().getString(R.string.RMB)
                    + StringUtils.formatMoney(Math.abs(orderData.getConfirmPriceInfo().getServiceMoney()));

            SpannableStringBuilder ssb = new SpannableStringBuilder(couponMarketingPrices);
            // start marks the end of the amount, so only the appended closing bracket gets the
            // grey span.
            int start = ssb.length();//标记起始位置
            ssb.append("）");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color666666)),
                    start, ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            order_confirm_bottom_total_coupon_price.setText(ssb);
            order_confirm_bottom_coupon_prices_content.setText("（含工时费");
            setViewsVisible(true, order_confirm_bottom_coupon_prices_wrap,
                    order_confirm_bottom_description_parent);
            // Points appear in the breakdown only while the user has chosen to use them.
            if (orderData.getIntegral() != null && orderData.getIntegral().isUseIntegral()) {
                priceContainers.add(new ConfirmContainer("积分抵扣", new ConfirmData("积分抵扣", orderData.getIntegral() != null ? orderData.getIntegral().getAmount() : 0.0, 0.0, 1)));
            }
            if (orderData.getConfirmPriceInfo().getPriceDetailList() != null && orderData.getConfirmPriceInfo().getPriceDetailList().size() > 0) {
                // 刷新接口下发的费用明细列表
                priceContainers.clear();
                List<ConfirmContainer> list =
                        PriceDetailConverter.convert(orderData.getConfirmPriceInfo()
                                .getPriceDetailList());
                priceContainers.addAll(list);
            }
        }
    }

    /**
     * 刷新积分
     */
    @Override
    public void refreshIntegral() {
        if (context == null || !isAdded()) {
            return;
        }
        // Points are offered only for online payment; any other payMethod hides the section and
        // unticks the switch.
        if (orderData != null && orderData.getIntegral() != null && payMethod == 1) {
            ConfirmIntegral integralInfo = orderData.getIntegral();
            boolean isIntegralValidity = integralInfo.isIntegralValidity();
            String title = StringUtils.nullToEmpty(integralInfo.getTitle());
            // An empty server title falls back to "积分：" followed by the point balance.
            tv_order_confirm_merge_user_area_integral_name.setText(StringUtils.isEmpty(title) ? "积分：" + integralInfo.getIntegralNum() : title);
            final double minAvailIntegral = integralInfo.getMinAvailIntegral();
            String minAvailIntegralText = "(满" + StringUtils.formatNumber(minAvailIntegral + "") + "可用于抵扣)";
            tv_order_confirm_merge_user_area_integral_content.setText(minAvailIntegralText);
            // The minimum-points hint is shown only when a minimum above zero applies.
            tv_order_confirm_merge_user_area_integral_content.setVisibility(minAvailIntegral > 0 ? View.VISIBLE : View.GONE);
            order_confirm_merge_user_area_integral_content_icon.setTextColor(getResources().getColor(isIntegralValidity ? R.color.head_colors : R.color.gray_99));
            if (order_confirm_integral_checkbox != null) {
                order_confirm_integral_checkbox.setChecked(integralInfo.isUseIntegral());
                // The listener is re-attached each refresh; it routes to onIntegralCheck, which
                // guards against balances below the minimum.
                order_confirm_integral_checkbox.setOnClickListener(v -> onIntegralCheck(v));
            }
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
        } else {
            if (null != order_confirm_integral_checkbox) {
                order_confirm_integral_checkbox.setChecked(false);
            }
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onIntegralCheck(View v) {
        if (payMethod == 1 && orderData.getIntegral() != null) {
            double totalIntegral = orderData.getIntegral().getIntegralNum();
            double minAvailIntegral = orderData.getIntegral().getMinAvailIntegral();
            // Points can be used only when the balance reaches the minimum. For example,
            // a balance of 99 with a minimum of 100 is refused and the switch is unticked again.
            if (totalIntegral <= 0 || totalIntegral < minAvailIntegral) {
                orderData.getIntegral().setUseIntegral(false);
                order_confirm_integral_checkbox.setChecked(false);
                String tipMsg = new StringBuilder("积分满").append(StringUtils.formatNumber(minAvailIntegral + ""))
                        .append("分才可下单抵扣").toString();
                NotifyMsgHelper.showTip(context, tipMsg);
            } else {
                // The request asks for the opposite of the current choice; the switch is corrected
                // by refreshIntegral once the INTEGRAL_INFO reply is merged.
                boolean useIntegral = !orderData.getIntegral().isUseIntegral();
                loadModuleData("INTEGRAL_INFO",
                        payMethod, orderData.getShop(), null, useIntegral);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 刷新优惠券
     */
    @Override
    public void refreshCoupon() {
        if (context == null || orderData == null || !isAdded()) {
            return;
        }
        CouponBean coupon = orderData.getCoupon();
        if (coupon == null) {
            // With no coupon in the reply, the "不使用优惠" label is kept only when the user opted out
            // (empty couponId and label already saying so); otherwise the row says no coupon is
            // available.
            if (StringUtils.isEmpty(couponId) && TextUtils.equals("不使用优惠",
                    tv_order_confirm_merge_user_area_coupon_name.getText().toString())) {
                tv_order_confirm_merge_user_area_coupon_name.setText("不使用优惠");
            } else {
                tv_order_confirm_merge_user_area_coupon_name.setText("无可用优惠");
            }
            order_confirm_merge_user_area_coupon_icon.setVisibility(View.GONE);
            tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
            // Clearing the id and discount means later requests send an empty proof id and
            // tracking reports 0.
            couponId = "";
            couponDiscount = 0;
        } else {
            couponId = coupon.getProofId();//优惠券id
            String couponTitle = coupon.getPromtionName();//优惠券名称
            couponDiscount = coupon.getDiscount();//优惠券面额
            int couponType = StringUtils.toInt(coupon.getPromotionType());//优惠券type
            // Promotion type 2 with a zero discount takes a fixed value chosen by
            // coupon.getType(): 3 gives 0.05, 15 gives 0.01, any other type stays 0. Promotion
            // type 3 uses getDiscountAmount instead.
            if (couponType == 2 && couponDiscount == 0) {
                switch (coupon.getType()) {
                    case 3:
                        couponDiscount = 0.05;
                        break;
                    case 15:
                        couponDiscount = 0.01;
                        break;
                }
            } else if (couponType == 3) {
                couponDiscount = coupon.getDiscountAmount();
            }

            tv_order_confirm_merge_user_area_coupon_name.setText(couponTitle);
            String couponDiscountTxt = "- ¥" + StringUtils.formatMoney(couponDiscount);
            tv_order_confirm_merge_user_area_coupon_prices.setText(couponDiscountTxt);
            order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.VISIBLE);
        }
        order_confirm_merge_user_area_coupon_parent.setOnClickListener(v -> onCouponClick(v));
    }

    @SensorsDataInstrumented
    private void onCouponClick(View v) {
        // The coupon page needs the current packages; without them the click only records
        // analytics.
        if (orderData == null || orderData.getConfirmPackages() == null ||
                orderData.getConfirmPackages().isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Intent couponIntent = new Intent(context, OrderInfoCouponActivity.class);
        //封装orderInfoRequest 请求参数 用于拉取优惠券列表
        CreateModuleRequest orderInfoRequest = new CreateModuleRequest();
        orderInfoRequest.payMothed = payMethod;
        orderInfoRequest.orderPackages = orderData.getConfirmPackages();
        orderInfoRequest.vehicle = ModelsManager.getInstance().getDefaultCar();
        orderInfoRequest.processType = processType;
        // Install type 1 for store and 2 for delivery; the shop is sent only in store mode.
        orderInfoRequest.installType = isShopPickup ? 1 : 2;
        orderInfoRequest.city = shop != null ? shop.getCity() : "";
        orderInfoRequest.province = shop != null ? shop.getProvince() : "";
        orderInfoRequest.shop = isShopPickup ? orderData.getShop() : null;
        orderInfoRequest.address = orderData.getAddress();
        // Pre-visit check options are sent only when the order is in store mode and the selected
        // check option is ticked, matching loadModuleData and submitOrder.
        boolean isDeliveryPickup = isShopPickup && null != selectedOptionals &&
                selectedOptionals.isChecked();
        orderInfoRequest.deliveryVehicleOptionals = isDeliveryPickup ? orderData.getOptionals() : null;
        Bundle param = new Bundle();
        param.putString("orderType", "BaoYang");
        // The current coupon id lets the coupon page mark the coupon in use; the choice returns
        // through REQUEST_COUPON to onCouponResult.
        param.putString("couponId", couponId);
        param.putInt("processType", processType);
        param.putSerializable("createModuleRequest", orderInfoRequest);
        couponIntent.putExtras(param);
        startActivityForResult(couponIntent, REQUEST_COUPON);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Invoice chosen on the invoice page; null until onInvoiceResult sets it, and sent as-is by
     * submitOrder.
     */
    private OrderInfoInvoiceData invoiceData;

    /**
     * 刷新保险与发票入口
     */
    @Override
    public void refreshInsurance() {
        if (context == null || orderData == null || !isAdded()) {
            return;
        }
        // Hidden first, so it stays hidden unless a type-1 insurance is found below.
        order_power_insurance.setVisibility(View.GONE);

        List<ConfirmInsurances> confirmInsuranceses = orderData.getInsurances();
        if (confirmInsuranceses != null && !confirmInsuranceses.isEmpty()) {
            for (int i = 0, size = confirmInsuranceses.size(); i < size; i++) {
                ConfirmInsurances insurance = confirmInsuranceses.get(i);
                if (insurance == null) {
                    continue;
                }
                int type = insurance.getType();
                // Only type 1 insurances are shown, and the loop stops at the first one.
                if (type != 1) {
                    continue;
                }
                insuranceJumpUrl = insurance.getJumpUrl();//保险详情跳转地址
                tv_order_power_title.setText(StringUtils.nullToEmpty(insurance.getInsuranceName()));
                tv_order_power_description.setText(StringUtils.nullToEmpty(insurance.getInsuranceDescription()));
                order_power_insurance.setVisibility(View.VISIBLE);
                //只展示第一个保险信息
                break;
            }
        }
        Configure configure = AppConfig.configure;
        // Without a configuration value the invoice entry is shown; with one, it is shown only
        // when the value parses to 1, so "0" hides it.
        if (configure != null && !StringUtils.isEmpty(configure.getInvoice_OrderConfirm())) {
            int invoice_OrderConfirm = StringUtils.toInt(AppConfig.configure.getInvoice_OrderConfirm());
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility((invoice_OrderConfirm == 1 ? View.VISIBLE : View.GONE));
        } else {
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void refreshProductList() {
        // Needs confirm packages; the first call also sets up the vertical layout manager and
        // turns off change animations.
        if (context == null || orderData == null ||
                orderData.getConfirmPackages() == null || !isAdded()) {
            return;
        }
        if (null == productLayoutManager) {
            productLayoutManager = new LinearLayoutManager(context);
            productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            product_recyclerView.setLayoutManager(productLayoutManager);
            if (null != product_recyclerView && null != product_recyclerView.getItemAnimator()) {
                ((SimpleItemAnimator) product_recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            }
        }
        if (null == goodsAdapter) {
            goodsAdapter = new MaintenanceGoodsItemAdapter(context);
            // The adapter reports product clicks back to onProductClick on this fragment.
            goodsAdapter.setListener(this);
            goodsAdapter.setMaintenanceMode(true);
            product_recyclerView.setAdapter(goodsAdapter);

        } else {
            goodsAdapter.clearItems();
        }

        List<ConfirmOrderPackages> packageDataList = orderData.getConfirmPackages();
        List<FirmOrderDataItem> goodsItemList = new ArrayList<>();
        List<NewOrderProductGifts> giftList = new ArrayList<>();
        int countItem = 0;// 商品数量
        int countInstallItem = 0; // 服务数量
        int countGiftItem = 0; // 赠品数量
        if (packageDataList != null && !packageDataList.isEmpty()) {

            for (int i = 0, size = packageDataList.size(); i < size; i++) {
                ConfirmOrderPackages confirmOrderPackages = packageDataList.get(i);
                if (confirmOrderPackages == null) continue;
                List<ConfirmPackages> tuiJianTaoCanNameList = confirmOrderPackages.getPackages();
                if (tuiJianTaoCanNameList == null || tuiJianTaoCanNameList.isEmpty())
                    continue;


                // Each inner package becomes one row holding its products and install services;
                // its gifts go to a shared gift list that forms one trailing row.
                for (int j = 0, taoCanSize = tuiJianTaoCanNameList.size(); j < taoCanSize; j++) {
                    ConfirmPackages confirmOrderPackage = tuiJianTaoCanNameList.get(j);
                    if (confirmOrderPackage == null) continue;
                    FirmOrderDataItem dataItem = new FirmOrderDataItem();
                    List<NewOrderProduct> goodsList = new ArrayList<>(); // 同一行的商品列表
                    List<NewInstallService> serviceList = new ArrayList<>(); // 同一行的服务列表

                    dataItem.setPackageType(confirmOrderPackage.getPackageType());
                    dataItem.setPackageName(confirmOrderPackage.getPackageName());
                    List<ConfirmPackageItems> itemsList = confirmOrderPackage.getPackageItems();
                    if (itemsList != null && !itemsList.isEmpty()) {
                        for (int k = 0, packageItemSize = itemsList.size(); k < packageItemSize; k++) {
                            ConfirmPackageItems confirmPackageItems = itemsList.get(k);
                            if (confirmPackageItems == null) continue;
                            List<ConfirmInstallProduct> productsList = confirmPackageItems.getProducts();
                            if (productsList == null || productsList.isEmpty()) continue;
                            for (int s = 0, itemSize = productsList.size(); s < itemSize; s++) {
                                ConfirmInstallProduct confirmInstallProduct = productsList.get(s);
                                if (confirmInstallProduct == null) continue;
                                NewOrderProduct orderProduct = new NewOrderProduct();
                                orderProduct.setDisplayName(confirmInstallProduct.getProductName());
                                orderProduct.setCount(confirmInstallProduct.getCount());
                                orderProduct.setPrice(confirmInstallProduct.getPrice() + "");
                                orderProduct.setImageUrl(confirmInstallProduct.getImageUrl());
                                orderProduct.setProductType(confirmInstallProduct.getProductType());
                                orderProduct.setOriginalPrice(confirmInstallProduct.getOriginalPrice() + "");
                                orderProduct.setMarketingPrice(confirmInstallProduct.getMarketingPrice() + "");
                                goodsList.add(orderProduct);
                                // Counts add item quantities, not rows: two products with counts 4
                                // and 1 give 5.
                                countItem += confirmInstallProduct.getCount();
                            }

                        }
                    }
                    List<ConfirmInstallProduct> installServices = confirmOrderPackage.getInstallServices();

                    if (installServices != null && !installServices.isEmpty()) {


                        for (int s = 0, itemSize = installServices.size(); s < itemSize; s++) {
                            ConfirmInstallProduct confirmInstallProduct = installServices.get(s);
                            if (confirmInstallProduct == null) continue;
                            NewInstallService newInstallService = new NewInstallService();
                            newInstallService.setDisplayName(confirmInstallProduct.getProductName());
                            newInstallService.setCount(confirmInstallProduct.getCount());
                            newInstallService.setPrice(confirmInstallProduct.getPrice() + "");
                            newInstallService.setImageUrl(confirmInstallProduct.getImageUrl());
                            newInstallService.setDescription(confirmInstallProduct.getRemark());
                            newInstallService.setProductType(confirmInstallProduct.getProductType());
                            newInstallService.setOriginalPrice(confirmInstallProduct.getOriginalPrice() + "");
                            newInstallService.setMarketingPrice(confirmInstallProduct.getMarketingPrice() + "");
                            serviceList.add(newInstallService);
                            countInstallItem += confirmInstallProduct.getCount();

                        }
                    }
                    List<ConfirmInstallProduct> installGifts = confirmOrderPackage.getInstallGifts();
                    if (installGifts != null && !installGifts.isEmpty()) {
                        for (int z = 0, giftsSize = installGifts.size(); z < giftsSize; z++) {
                            ConfirmInstallProduct confirmInstallProduct = installGifts.get(z);
                            if (confirmInstallProduct == null) continue;

                            NewOrderProductGifts newInstallGift = new NewOrderProductGifts();
                            newInstallGift.setDisplayName(confirmInstallProduct.getProductName());
                            newInstallGift.setProductId(confirmInstallProduct.getProductId());
                            newInstallGift.setCount(confirmInstallProduct.getCount());
                            newInstallGift.setPrice(confirmInstallProduct.getPrice() + "");
                            newInstallGift.setOriginalPrice(confirmInstallProduct.getOriginalPrice() + "");
                            newInstallGift.setImageUrl(confirmInstallProduct.getImageUrl());
                            newInstallGift.setProductType(confirmInstallProduct.getProductType());
                            newInstallGift.setMarketingPrice(confirmInstallProduct.getMarketingPrice() + "");
                            giftList.add(newInstallGift);
                            countGiftItem += confirmInstallProduct.getCount();

                        }
                    }

                    // A package with no products and no services gets no row of its own; its gifts
                    // still appear in the gift row.
                    if (!goodsList.isEmpty() || !serviceList.isEmpty()) {
                        dataItem.setProducts(goodsList);
                        dataItem.setInstallServices(serviceList);
                        goodsItemList.add(dataItem);
                    }
                }
            }

        }

        FirmOrderDataItem commonInstallServices = new FirmOrderDataItem();//封装通用服务项目
        ArrayList<NewOrderProduct> commonServiceItems = new ArrayList<>();//封装通用服务项目
        List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();
        // Only the first common service of type 1 becomes a row, with that single service as its
        // product; the loop stops after it.
        for (int i = 0, size = commonInstallServicesList == null ? 0 : commonInstallServicesList.size(); i < size; i++) {
            ConfirmInstallProduct service = commonInstallServicesList.get(i);
            if (service == null) {
                continue;
            }
            if (service.getType() != 1) {//只取通用工时
                continue;
            }
            commonInstallServices.setPackageName(service.getPackageName());
            NewOrderProduct orderProduct = new NewOrderProduct();
            orderProduct.setDisplayName(service.getProductName());
            orderProduct.setCount(service.getCount());
            orderProduct.setPrice(service.getPrice() + "");
            orderProduct.setImageUrl(service.getImageUrl());
            orderProduct.setProductId(service.getProductId());
            orderProduct.setProductType(service.getProductType());
            orderProduct.setOriginalPrice(service.getOriginalPrice() + "");
            orderProduct.setMarketingPrice(service.getMarketingPrice() + "");
            commonServiceItems.add(orderProduct);
            countInstallItem += service.getCount();
            commonInstallServices.setProducts(commonServiceItems);
            goodsItemList.add(commonInstallServices);
            break;
        }


        // All collected gifts become one row named "赠品", appended after the package rows and the
        // common service row.
        if (!giftList.isEmpty()) {
            FirmOrderDataItem product = new FirmOrderDataItem();//封装赠品
            ArrayList<NewOrderProduct> productList = new ArrayList<>();
            product.setPackageName("赠品");
            for (int i = 0, size = giftList.size(); i < size; i++) {
                NewOrderProductGifts productGift = giftList.get(i);
                if (productGift == null) {
                    continue;
                }
                NewOrderProduct orderProduct = new NewOrderProduct();
                orderProduct.setDisplayName(productGift.getDisplayName());
                orderProduct.setCount(productGift.getCount());
                orderProduct.setPrice(productGift.getPrice() + "");
                orderProduct.setImageUrl(productGift.getImageUrl());
                orderProduct.setProductId(productGift.getProductId());
                orderProduct.setProductType(productGift.getProductType());
                orderProduct.setOriginalPrice(productGift.getOriginalPrice() + "");
                orderProduct.setMarketingPrice(productGift.getMarketingPrice() + "");
                productList.add(orderProduct);
            }

            product.setProducts(productList);
            goodsItemList.add(product);

        }

        goodsAdapter.addItems(goodsItemList);

        // Re-applies the adapter's current expand state to the refilled items.
        goodsAdapter.setShowAll(goodsAdapter.isShowAll());
        goodsAdapter.notifyDataSetChanged();

        // With goods counts 4 and 1, services 1 and 1 and no gifts, the label reads "共5件商品、2项服务
        // 点击展开"; parts with zero count are left out except the goods count.
        final String productSpreadContent = new StringBuilder().append("共").append(countItem).append("件商品").append(countInstallItem > 0 ? "、" + countInstallItem + "项服务" : "")
                .append(countGiftItem > 0 ? "、" + countGiftItem + "件赠品" : "").append("  点击展开").toString();

        order_confirm_merge_product_spread_content.setText(productSpreadContent);
        order_confirm_merge_product_spread_icon.setText(context.getResources().getString(R.string.icon_font_down_arrow));
        // The expand bar shows only when there is more than one row; a single row needs no toggle.
        order_confirm_merge_product_spread_wrap.setVisibility(goodsItemList.size() > 1 ? View.VISIBLE : View.GONE);
        final int finalCountItem = countItem;
        final int finalCountInstallItem = countInstallItem;
        final int finalCountGiftItem = countGiftItem;
        // The counts are copied to finals so the toggle label uses the totals of this refresh.
        order_confirm_merge_product_spread_wrap.setOnClickListener(v -> onGoodsSpreadClick(finalCountItem, finalCountInstallItem, finalCountGiftItem, v));


    }


    // 刷新地址信息
    @Override
    public void refreshAddressView() {
        if (context == null || orderData == null || !isAdded()) {
            return;
        }
        // Address, shop and prompt views are hidden first; the branches below reveal only what
        // applies to the current mode.
        setViewsVisible(false, ll_order_confirm_merge_address_region_parent,
                tv_order_confirm_merge_shop_detailed, tv_order_confirm_merge_shop_distance,
                tv_order_confirm_merge_delivery_address, ll_order_confirm_merge_address_region_switch_parent);
        // Shows the disclaimer when the book hint is visible; otherwise it clears showAddressHint
        // at once, so the else branch at the end can prompt for contact data in the same call.
        showDisclaimerDialog();
        // The contact block counts as filled only when consignee and phone are both non-empty.
        if ((orderData.getAddress() != null &&
                !StringUtils.isEmpty(orderData.getAddress().getConsignees()))
                && !StringUtils.isEmpty(orderData.getAddress().getCellphone())) {
            ConfirmContactAddress address = orderData.getAddress();
            String consigneesStr = StringUtils.nullToEmpty(address.getConsignees())
                    + "  " + StringUtils.nullToEmpty(address.getCellphone());
            tv_order_confirm_merge_address_name_phone.setText(consigneesStr);
            tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_order_confirm_merge_address_name_phone.setTextColor(
                    context.getResources().getColor(com.dortemex.kefu.R.color.gray33));

            order_confirm_merge_address_name_password_edit.setVisibility(isShopPickup ? View.VISIBLE : View.GONE);
            // In delivery mode the postal address is the concatenation of province, city,
            // district, street and detail, with null parts treated as empty.
            if (!isShopPickup) {
                String addressStr = StringUtils.nullToEmpty(address.getProvince())
                        + StringUtils.nullToEmpty(address.getCity())
                        + StringUtils.nullToEmpty(address.getDistrict())
                        + StringUtils.nullToEmpty(address.getTownName())
                        + StringUtils.nullToEmpty(address.getAddressDetail());
                tv_order_confirm_merge_delivery_address.setText(addressStr);
                tv_order_confirm_merge_delivery_address.setVisibility(View.VISIBLE);
                tv_order_confirm_merge_delivery_add_address.setVisibility(StringUtils.isEmpty(addressStr) ?
                        View.VISIBLE : View.GONE);

                String streetText = address.getTownName();//街道
                int streetId = address.getTownId();//街道id
                String address_region_text = address.getCompleteAddressTip();//三级地址提示文案
                // When the server sends a completion tip, the confirm button and address line
                // appear only if a street id above zero and a street name exist; otherwise the
                // user must edit the address.
                if (!StringUtils.isEmpty(address_region_text)) {
                    if (streetId > 0 && !StringUtils.isEmpty(streetText)) {
                        bt_order_confirm_merge_address_region_confirm.setVisibility(View.VISIBLE);
                        order_confirm_merge_address_region_address_wrap.setVisibility(View.VISIBLE);
                        bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#DF3448"));
                    } else {
                        bt_order_confirm_merge_address_region_confirm.setVisibility(View.GONE);
                        order_confirm_merge_address_region_address_wrap.setVisibility(View.GONE);
                        bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    tv_order_confirm_merge_address_region_address.setText(address_region_text);
                }
                // The street prompt is visible only in delivery mode with a non-empty tip.
                ll_order_confirm_merge_address_region_parent.setVisibility((isShopPickup ||
                        StringUtils.isEmpty(address_region_text)) ? View.GONE : View.VISIBLE);
            }
            if ((StringUtils.isEmpty(address.getConsignees())) ||
                    (StringUtils.isEmpty(address.getCellphone()))) {
                tv_order_confirm_merge_address_name_phone
                        .setText(isShopPickup ? "添加收货人信息" : "新增收货信息");
                tv_order_confirm_merge_address_name_phone
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, isShopPickup ? 14 : 16);
                tv_order_confirm_merge_address_name_phone
                        .setTextColor(context.getResources()
                                .getColor(isShopPickup ? com.dortemex.kefu.R.color.red : com.dortemex.kefu.R.color.gray33));
            }
        } else if (!showAddressHint) {
            prepareAddressInput();
        }
    }

    /**
     * 上门服务时间模块
     */
    @Override
    public void refreshTimeInfo() {
        if (context == null || orderData == null || !isAdded() || orderData.getTimeInfo() == null) {
            return;
        }
        String labelType = orderData.getTimeInfo().getLabelType();
        // An empty label type maps to -1; statuses 0, 1 and 3 pick a tag image, status 2 hides the
        // tag, and other values keep whatever background the tag already had.
        final int status = TextUtils.isEmpty(labelType) ? -1 : StringUtils.toInt(labelType);
        String arrivalTextview = StringUtils.nullToEmpty(orderData.getTimeInfo().getArrivalTime());
        // Without an arrival text the notice, tag and time row are hidden; the notice can still be
        // shown again below when title and content exist.
        if (StringUtils.isEmpty(arrivalTextview)) {
            setViewsVisible(false,
                    noticeLayoutTextView,
                    order_confirm_merge_estimated_icon,
                    ll_order_confirm_merge_estimated_time_parent);
        } else {
            switch (status) {
                case 0:
                    //马上装
                    order_confirm_merge_estimated_icon.setBackgroundResource(R.drawable.new_install_now_tag);
                    break;
                case 1:
                    order_confirm_merge_estimated_icon.setBackgroundResource(R.drawable.tomorrow_arrive_tag);
                    break;
                case 3:
                    order_confirm_merge_estimated_icon.setBackgroundResource(
                            R.drawable.today_arrival_detail);
                    break;
            }
            tv_order_confirm_merge_estimated_time.setText(arrivalTextview);
            tv_order_confirm_merge_estimated_time.setPadding(DensityUtil.dp2px(context, 10), 0, 0, 0);
            setViewsVisible(status != 2, order_confirm_merge_estimated_icon);
            ll_order_confirm_merge_estimated_time_parent.setVisibility(View.VISIBLE);
        }
        String title = orderData.getTimeInfo().getTitle();
        String content = orderData.getTimeInfo().getContent();
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            noticeLayoutTextView.setVisibility(View.GONE);
        } else {
            noticeLayoutTextView.setNoticeLayout(true);
            noticeLayoutTextView.setData((Activity) context, title, content);
            noticeLayoutTextView.setVisibility(View.VISIBLE);
            fadeInView(noticeLayoutTextView);
        }
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("OrderType", orderType);
        // The shop id is tracked as a number when above zero, or an empty string when there is no
        // shop.
        object.put("shopID", shopId > 0 ? Integer.valueOf(shopId) : "");
        object.put("showContent", arrivalTextview);
        // Reads the "previousClassName" argument, so this requires the fragment's arguments.
        TrackerManager.getInstance().trackEvent(context, getArguments().getString("previousClassName"),
                "MaintenanceOrderFragment",
                "orderconfirm_shopinstock", object.toString());
    }

    // 刷新门店信息
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshShopInfo() {
        // Shop info applies only in store mode.
        if (context == null || !isShopPickup || orderData == null || !isAdded()) {
            return;
        }
        setViewsVisible(false, tv_order_confirm_merge_shop_detailed, tv_order_confirm_merge_shop_distance,
                tv_order_confirm_merge_delivery_address, tv_order_confirm_merge_delivery_add_address);

        if (orderData.getShop() != null && !StringUtils.isEmpty(orderData.getShop().getShopId())) {
            shop = orderData.getShop();
            shopId = StringUtils.toInt(shop.getShopId());
            // The shop creation log is sent once per fragment, on the first reply that carries a
            // shop.
            if (orderConfirmActivity != null && !hasLoggedShop) {
                hasLoggedShop = true;
                orderConfirmActivity.onCreatedTuHuLog(orderType, shopId + "", "MaintenanceOptionalFragment");
            }
            // shop was just assigned a non-null value, so this hides the add-address hint.
            setViewsVisible(shop == null, tv_order_confirm_merge_delivery_add_address);
            final String shopNameText = shop.getShopName();
            final double distanceR = StringUtils.toDouble(shop.getDistance());
            shopDistance = distanceR;
            // The first distance above zero is kept as the initial distance; later shop changes
            // update only shopDistance, and both are sent with page tracking.
            if (initialDistance <= 0) {
                initialDistance = distanceR;
            }
            // The first shop id seen is kept as the selected id for tracking.
            if (StringUtils.isEmpty(shopIdSelected)) {
                shopIdSelected = shop.getShopId();
            }
            tv_order_confirm_merge_delivery_address.setText(StringUtils.nullToEmpty(shopNameText));
            tv_order_confirm_merge_delivery_address.setTextColor(
                    context.getResources().getColor(com.dortemex.kefu.R.color.gray33));
            String addressText = shop.getAddress();
            tv_order_confirm_merge_shop_detailed.setText(StringUtils.nullToEmpty(addressText));
            tv_order_confirm_merge_shop_detailed.setVisibility(!StringUtils.isEmpty(addressText) ? View.VISIBLE : View.GONE);
            tv_order_confirm_merge_shop_distance.setText(shopDistance + "Km");
            setViewsVisible(true, tv_order_confirm_merge_shop_distance);
            tv_order_confirm_merge_shop_distance
                    .setVisibility(LocationHelper.hasCoordinates() && shopDistance > 0 ? View.VISIBLE : View.GONE);
            if (StringUtils.isEmpty(shopNameText)) {
                tv_order_confirm_merge_delivery_add_address
                        .setHint(!isShopPickup ? "请添加您的收货信息" : "暂未选择门店信息");
                setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
            } else {
                setViewsVisible(true, tv_order_confirm_merge_delivery_address);
            }
            relative_notice.setVisibility(View.GONE);
            // A shop tip is shown only when the reply's shop differs from the shop passed in the
            // arguments; with argument "12" and a loaded shop "15" carrying a tip, the notice
            // appears.
            if (isShopPickup && shop != null && !StringUtils.isEmpty(shopIdArg)
                    && StringUtils.toInt(shop.getShopId()) != StringUtils.toInt(shopIdArg)
                    && !StringUtils.isEmpty(shop.getShopTip())) {
                tv_notice_message.setText(shop.getShopTip());
                relative_notice.setVisibility(View.VISIBLE);

            }
        } else {
            tv_order_confirm_merge_delivery_add_address
                    .setText(!isShopPickup ? "请添加您的收货信息" : "暂未选择门店信息");
            setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
            // With no shop, a no-shop event is tracked when goods and service ids were collected.
            if (isShopPickup && goodsInfoList != null && !goodsInfoList.isEmpty()
                    && stringServices != null && !stringServices.isEmpty()) {
                OrderTrackHelper.trackNoShopAvailable(context, goodsInfoList, "", orderType, activityId, stringServices);
            }
        }
        // Without fine location permission the prompt offers to enable location; with it, the
        // prompt offers to switch city. refreshLocationPrompt in onResume acts on whichever type
        // is set here.
        locationPromptHelper.setSwitchCityType(
                !PermissionHelper.hasPermissions(getContext(), "android.permission.ACCESS_FINE_LOCATION")
                        ? LocationPromptStrategy.SwitchCityType.OPEN_LOCATION
                        : LocationPromptStrategy.SwitchCityType.SWITCH_CITY);
        locationPromptHelper.showPrompt(
                ll_order_confirm_merge_address_region_switch_parent,
                order_confirm_merge_address_region_address_switch,
                order_confirm_merge_address_region_switch_confirm, "保养");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setConfirmButtonEnabled(boolean isReQuestRing) {
        bt_ok.setEnabled(isReQuestRing);
        // Enabled shows the red background, disabled the grey one.
        bt_ok.setBackground(getResources().getDrawable(isReQuestRing ? R.drawable.shape_solid_df3348_round_rectangle : R.drawable.shape_solid_d9d9d9_round_rectangle));
    }

    private void collectGoodsList() {
        // Both lists must already exist; onLoadMaintenanceOrder creates them before calling this.
        goodsInfoList.clear();
        stringServices.clear();
        try {
            List<ConfirmOrderPackages> packages = null;
            if (orderData != null) packages = orderData.getConfirmPackages();
            if (packages == null || packages.isEmpty()) {
                return;
            }
            for (int i = 0, size = packages.size(); i < size; i++) {
                ConfirmOrderPackages confirmPackages = packages.get(i);
                if (confirmPackages == null) continue;
                List<ConfirmPackages> confirmPackagesList = confirmPackages.getPackages();
                if (confirmPackagesList == null || confirmPackagesList.isEmpty()) continue;
                for (int j = 0, packageSize = confirmPackagesList.size(); j < packageSize; j++) {
                    ConfirmPackages confirmPackages1 = confirmPackagesList.get(j);
                    if (confirmPackages1 == null) continue;
                    List<ConfirmPackageItems> packageItems = confirmPackages1.getPackageItems();
                    if (packageItems != null && !packageItems.isEmpty()) {
                        for (int k = 0, itemSize = packageItems.size(); k < itemSize; k++) {
                            ConfirmPackageItems items = packageItems.get(k);
                            if (items == null) continue;
                            List<ConfirmInstallProduct> products = items.getProducts();
                            if (products == null || products.isEmpty()) continue;
                            for (int n = 0, productSize = products.size(); n < productSize; n++) {
                                ConfirmInstallProduct product = products.get(n);
                                if (product == null) continue;
                                // The product id is split on "|": "123|4" gives product "123|" and
                                // variant "4", while "123" gives "123|" and an empty variant.
                                String[] productInfo = product.getProductId().split("\\|");
                                String productID = productInfo.length > 0 && productInfo[0] != null ? (productInfo[0] + "|") : "";
                                goodsInfoList.add(buildGoodsInfo(productID,
                                        productInfo.length > 1 && productInfo[1] != null ? productInfo[1] : "",
                                        product.getActivityId(), "" + product.getCount(),
                                        "" + product.getOriginalPrice()));
                            }
                        }
                    }
                    List<ConfirmInstallProduct> installServices = confirmPackages1.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        for (int k = 0, serviceSize = installServices.size(); k < serviceSize; k++) {
                            ConfirmInstallProduct service = installServices.get(k);
                            // Service ids are collected only when non-empty.
                            if (service != null && !StringUtils.isEmpty(service.getProductId())) {
                                stringServices.add(service.getProductId());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GoodsInfo buildGoodsInfo(String productId, String variantId, String activityId, String orderNum, String price) {
        GoodsInfo info = new GoodsInfo();
        // Null inputs are stored as empty strings.
        info.setProductID(StringUtils.nullToEmpty(productId));
        info.setVariantID(StringUtils.nullToEmpty(variantId));
        info.setActivityId(StringUtils.nullToEmpty(activityId));
        info.setOrderNum(StringUtils.nullToEmpty(orderNum));
        info.setOrderPrice(StringUtils.nullToEmpty(price));
        return info;
    }

    private LocationPromptController locationPromptHelper;

    private void initView() {
        //初始化提示引导文案
        if (isContainOnly) {
            Configure configure = AppConfig.configure;
            if (configure != null && !StringUtils.isEmpty(configure.getMaintainBookHint()) &&
                    !"0".equals(AppConfig.configure.getMaintainBookHint())) {
                showBookHint(AppConfig.configure.getMaintainBookHint());
            }
        }
        // The prompt controller must exist before refreshShopInfo and onResume use it; initView
        // runs from onCreateView before either.
        locationPromptHelper = new LocationPromptController();
    }

    private void applyConductRefresh(String conductRefresh) {
        // Tokens are matched with String.contains on the constant, so a token matches when it
        // equals the constant or is a substring of it; empty tokens are skipped here.
        if (StringUtils.isEmpty(conductRefresh)) {
            return;
        }
        // A full refresh runs every section in a fixed order: refreshPayInfo sets payMethod before
        // refreshIntegral tests it, refreshCoupon sets couponId before refreshPriceInfo adds the
        // coupon row, and refreshOptionals builds the adapter that refreshPriceInfo reads.
        if ("ALL_CONDUCT".contains(conductRefresh)) {
            orderCallback.refreshTimeInfo();
            orderCallback.refreshAddressView();
            orderCallback.refreshShopInfo();
            orderCallback.refreshProductList();
            orderCallback.refreshOptionals();
            orderCallback.refreshCoupon();
            orderCallback.refreshPayInfo();//刷新保养支持的付款方式
            orderCallback.refreshIntegral();
            orderCallback.refreshInsurance();
            orderCallback.refreshPriceInfo();
        }
        // Partial tokens refresh one section each; DELIVERY_FEE_INFO, USER_INFO and other unlisted
        // tokens redraw nothing. For PAY_TYPE, INTEGRAL_INFO, COUPON_INFO, DELIVERY_FEE_INFO,
        // PRICE_INFO the loop redraws pay, points, coupon, nothing, then price.
        if ("PAY_TYPE".contains(conductRefresh)) {
            orderCallback.refreshPayInfo();
        } else if ("INTEGRAL_INFO".contains(conductRefresh)) {
            orderCallback.refreshIntegral();
        } else if ("COUPON_INFO".contains(conductRefresh)) {
            orderCallback.refreshCoupon();
        } else if ("UPDATE_OPTIONAL_INFO".contains(conductRefresh)) {
            orderCallback.refreshOptionals();
        } else if ("UPDATE_COUPON_DATA".contains(conductRefresh)) {
            orderCallback.refreshCoupon();
        } else if ("PRICE_INFO".contains(conductRefresh)) {
            orderCallback.refreshPriceInfo();
        }
    }

    /**
     * Coupon and activity discounts from the latest refreshes; onLoadOrderInfo reports them when
     * the order succeeds.
     */
    private double couponDiscount;
    private double activityDiscount;

    private void onStoreResult(int requestCode, int resultCode, Intent data) {
        // The store page answers with REQUEST_STORE when a shop was picked and RESULT_OK when an
        // address was picked.
        if (REQUEST_STORE == requestCode && resultCode == REQUEST_STORE) {
            onShopSelected(data);
        }
        if (REQUEST_STORE == requestCode && resultCode == Activity.RESULT_OK) {
            onAddressSelected(data, true);
        }
    }

    private void applyOptionalChanges() {
        // Runs from MSG_REFRESH; with no pending tokens it does nothing, so an extra refresh
        // message is harmless.
        if (context == null || !isAdded() || moduleFunctions == null || moduleFunctions.isEmpty()) {
            return;
        }
        for (String str : moduleFunctions) {
            applyConductRefresh(str);
        }
        // Clearing the tokens marks the reply as applied; onLoadMaintenanceOrder ignores replies
        // while the list is empty.
        moduleFunctions.clear();
        setViewsVisible(true, parent);
        refreshTimer.end();
    }

    private void refreshOptionalAffiliateView() {
        // Needs adapter rows and options; otherwise the detail rows are left as they are.
        if (null == optionalAdapter || optionalAdapter.getItemCount() <= 0
                || orderData.getOptionals() == null
                || orderData.getOptionals().isEmpty()) {
            return;
        }
        order_confirm_merge_product_optional_affiliate_parent.setVisibility(View.GONE);
        order_confirm_merge_product_optional_affiliate_parent.removeAllViews();
        boolean isHeadCheck = optionalAdapter.isHeadCheck();
        List<MaintenanceOptionalData> mOptionalses = orderData.getOptionals();
        if (mOptionalses == null || mOptionalses.isEmpty()) {
            return;
        }
        // Only the first option of type "1" is used: it takes the adapter's header check state and
        // becomes selectedOptionals, which the requests and submit read.
        for (int i = 0; i < mOptionalses.size(); i++) {
            MaintenanceOptionalData optionals = mOptionalses.get(i);
            if (optionals == null || !"1".equals(optionals.getOptionalType())) {
                continue;
            }
            orderData.getOptionals().get(i).setChecked(isHeadCheck);
            selectedOptionals = orderData.getOptionals().get(i);
            // When ticked, a header row with the package name is added, followed by one "[服务] "
            // row per service.
            if (isHeadCheck && selectedOptionals != null &&
                    !selectedOptionals.getInstallServices().isEmpty()) {
                View headItemView = createOptionalItemView(1, selectedOptionals.getPackageName(),
                        "", 0, 0, false);
                order_confirm_merge_product_optional_affiliate_parent.addView(headItemView);
                int itemSize = selectedOptionals.getInstallServices().size();
                final String itemContent = "[服务] ";
                for (int j = 0; j < itemSize; j++) {
                    ConfirmInstallServices service = selectedOptionals.getInstallServices().get(j);
                    String name = service.getProductName();
                    double price = service.getPrice();
                    double originalPrice = service.getMarketingPrice();
                    String count = service.getCount() + "";
                    name = itemContent + name;
                    // The divider goes under the last row only when there is more than one; with 3
                    // services row index 2 gets it, with 1 service none does.
                    boolean end = itemSize != 1 && j == itemSize - 1;
                    View childView = createOptionalItemView(2, name, count, price, originalPrice, end);
                    order_confirm_merge_product_optional_affiliate_parent.addView(childView);
                }
                order_confirm_merge_product_optional_affiliate_parent.setVisibility(View.VISIBLE);
                fadeInView(order_confirm_merge_product_optional_affiliate_parent);
            }
            break;
        }
        optionalAdapter.notifyDataSetChanged();
    }

    private void onAddressEditResult(int resultCode, Intent data) {
        // This request code serves both the store list and the address editor; a REQUEST_STORE
        // result carries a shop, anything else is treated as an address.
        if (resultCode == REQUEST_STORE) {
            onShopSelected(data);
        } else {
            onAddressSelected(data, true);
        }
    }

    private void onCouponResult(Intent data) {
        if (data != null && orderData != null) {
            // The chosen coupon is parked until the UPDATE_COUPON_DATA reply, when updateOrderData
            // moves it into orderData.
            pendingCoupon = (CouponBean) data.getSerializableExtra("couponBean");
            couponId = data.getStringExtra("couponId");
            String couponTitle = data.getStringExtra("title");
            // Opting out or returning without a coupon updates the label and hides the amount
            // right away, before the reply.
            if (StringUtils.isEmpty(couponId) || pendingCoupon == null || StringUtils.nullToEmpty(couponTitle).contains("不使用优惠")) {
                tv_order_confirm_merge_user_area_coupon_name.setText(couponTitle);//更新优惠券title
                tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
            }
            // The reload keeps the user's current points choice.
            boolean useIntegral = orderData.getIntegral() != null && orderData.getIntegral().isUseIntegral();
            loadModuleData("UPDATE_COUPON_DATA",
                    payMethod, orderData.getShop(), null, useIntegral);
        }
    }

    private void onInvoiceResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            invoiceData = (OrderInfoInvoiceData) data.getExtras()
                    .getSerializable("invoice");
            // Any returned invoice is labelled as an electronic invoice.
            tv_order_confirm_merge_user_area_invoice_name.setText("电子发票");
        }
    }

    private void onAddressSelected(Intent data, boolean isShopPickup) {
        final Address address = (Address) data.getSerializableExtra("address");
        // A new address drops the pre-visit check choice and vehicle, and collapses the product
        // list.
        isCheckVehicleProduct = false;
        deliveryVehicle = null;
        if (null != goodsAdapter) {
            goodsAdapter.setShowAll(false);
        }
        // The flag is inverted: true (an address from the store page) switches to delivery mode
        // and reloads everything with the new address, while false (the contact picker) keeps
        // store mode and only updates the contact locally.
        this.isShopPickup = !isShopPickup;
        ConfirmContactAddress orderAddress = new ConfirmContactAddress();
        orderAddress.setAddressId(address.getAddressID());
        orderAddress.setConsignees(address.getConsignees());
        orderAddress.setCellphone(address.getCellphone());
        orderAddress.setProvince(address.getProvince());
        orderAddress.setProvinceId(StringUtils.toInt(address.getProvinceID()));
        orderAddress.setCity(address.getCity());
        orderAddress.setCityId(StringUtils.toInt(address.getCityID()));
        orderAddress.setDistrict(address.getDistrict());
        orderAddress.setDistrictId(StringUtils.toInt(address.getDistrictID()));
        orderAddress.setAddressDetail(address.getAddressDetail());
        orderAddress.setTownId(StringUtils.toInt(address.getStreetId()));
        orderAddress.setTownName(address.getStreet());


        if (isShopPickup) {
            // payMethod -1 and a null shop are passed for this full reload.
            loadModuleData("ALL_CONDUCT", -1, null, orderAddress, false);
        } else {
            orderData.setAddress(orderAddress);
            //contactName 收货人
            String namePhone = StringUtils.nullToEmpty(address.getConsignees())
                    + "  " + StringUtils.nullToEmpty(address.getCellphone());
            tv_order_confirm_merge_address_name_phone.setText(namePhone);
            tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_order_confirm_merge_address_name_phone.setTextColor(
                    context.getResources().getColor(com.dortemex.kefu.R.color.gray33));
        }

    }

    private void onShopSelected(Intent data) {
        // Picking a shop always switches to store mode and reads the suspended flag, order, shop
        // and address from the result.
        isShopPickup = true;
        isShopSuspended = data.getBooleanExtra("IsSuspend", false);
        order = (Order) data.getSerializableExtra("order");
        shop = (Shop) data.getSerializableExtra("shop");
        final Address address = (Address) data.getSerializableExtra("address");
        // The address is written into orderData and the address view refreshed before the reload
        // request goes out.
        updateAddress(address);
        isCheckVehicleProduct = false;
        deliveryVehicle = null;
        // The full reload keeps the current points choice when points data exists.
        if (orderData != null && orderData.getIntegral() != null) {
            loadModuleData("ALL_CONDUCT",
                    -1, shop, null, orderData.getIntegral().isUseIntegral());
        } else {
            loadModuleData("ALL_CONDUCT", -1, shop, null, false);
        }
    }

    private void onDeliveryVehicleResult(Intent data) {
        DeliveryVehicleEntity vehicle = (DeliveryVehicleEntity)
                data.getSerializableExtra("deliveryVehicle");
        // Stored even when null, which clears any earlier vehicle; onActionClick sends it back to
        // the vehicle page next time.
        deliveryVehicle = vehicle;
        if (vehicle == null || selectedOptionals == null || vehicle.getShop() == null) {
            return;
        }
        String orderType = selectedOptionals.getPackageName();
        // With a vehicle, its shop and a selected option, the row with spread value 4 and the
        // option's package name is marked checked.
        optionalAdapter.setSpreadChecked(4, orderType, true);

        optionalAdapter.notifyDataSetChanged();
    }

    private void setViewsVisible(boolean isVisible, View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View view : views) {
            // Null entries are skipped, so callers can pass views that may not be bound.
            if (view != null) view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void initRefreshTimer() {
        refreshTimer = new LoadTimeObserver();
        // The measured duration is reported under the place-order path with the page name for this
        // order type.
        refreshTimer.setListener(duration ->
                CouponTakeUtil.trackLoadTime("/placeOrder",
                        OrderPageNames.pageName(orderType),
                        duration));
    }

    private void showPayTypeDialog() {
        if (orderData == null) {
            return;
        }
        if (payDataList == null || payDataList.isEmpty()) {
            payDataList = new ArrayList<>();
        }
        // The dialog opens only with at least two options.
        if (payDataList.size() < 2) {
            return;
        }
        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(context, R.style.MMThemeCancelDialog, R.layout.explain_dialog_p)
                .setSmallOrderPayList(payDataList, payMethod)
                .setOptionCallback(new ExplainSingleDialog.OptionCallback() {
                    @Override
                    public void onCancel() {
                        onDialogDismiss();
                    }

                    @Override
                    public void onOptionSelected(Object bean, int pMethod) {
                        // 选中的与当前支付方式相同时不处理
                        if ((payMethod == 1 && pMethod == 4) ||
                                (payMethod == 2 && pMethod == 5)) {
                            return;
                        }
                        // Options 1 and 4 map to online payment (1); any other option maps to 2.
                        payMethod = (pMethod == 1 || pMethod == 4) ? 1 : 2;
                        // The pay-type reload also requests points, coupon, delivery fee and
                        // price, since these depend on the payment method.
                        loadModuleData("PAY_TYPE",
                                payMethod, orderData.getShop(), null,
                                orderData.getIntegral() != null && orderData.getIntegral().isUseIntegral());
                        onDialogDismiss();
                    }
                }).build();
        if (null != dialog && isAdded()) {
            dialog.show();
        }
    }

    //选择出发前到店检查透传带数据
    @Override
    public void onActionClick() {
        // The vehicle page is reachable only in store mode with a shop and packages.
        if (!isShopPickup || shop == null || orderData.getConfirmPackages() == null) {
            return;
        }
        TrackUtil.reportClickElementId("placeOrder_maintenance_door2doorPickup");
        Bundle params = new Bundle();
        Intent intent = new Intent(context, DeliveryVehicleActivity.class);
        // A vehicle chosen earlier is sent back with the current shop so the page can show the
        // previous choice.
        if (deliveryVehicle != null) {
            if (shop != null) {
                deliveryVehicle.setShop(shop);
            }
            params.putSerializable("deliveryVehicle", deliveryVehicle);
        }
        // allpids collects products, install services, install gifts, package gifts, common
        // services and selected option services, each followed by ";"; pids collects only the
        // service ids. A product "A|1" with service "S1" gives "A|1;S1;" and "S1;".
        StringBuilder pidsStr = new StringBuilder();
        StringBuilder servicesStr = new StringBuilder();

        List<ConfirmOrderPackages> packages = orderData.getConfirmPackages();
        for (int i = 0, index = packages.size(); i < index; i++) {
            ConfirmOrderPackages confirmPackages = packages.get(i);
            if (confirmPackages == null) continue;
            List<ConfirmPackages> confirmPackagesList = confirmPackages.getPackages();
            for (int m = 0, indexJ = confirmPackagesList.size(); m < indexJ; m++) {
                ConfirmPackages confirmPackages1 = confirmPackagesList.get(m);
                List<ConfirmPackageItems> confirmPackageItemDataList = confirmPackages1.getItems();
                for (int j = 0, indexK = confirmPackageItemDataList.size(); j < indexK; j++) {
                    List<ConfirmInstallProduct> list = confirmPackageItemDataList.get(j)
                            .getProducts();
                    for (int n = 0, sizes = list.size(); n < sizes; n++) {
                        pidsStr.append(list.get(n).getProductId() + ";");
                    }

                }
                // 添加安装服务
                List<ConfirmInstallProduct> installServices = confirmPackages1.getInstallServices();// 安装服务
                for (int k = 0, indexL = installServices == null ? 0 : installServices.size(); k < indexL; k++) {
                    ConfirmInstallProduct service = installServices.get(k);
                    pidsStr.append(service.getProductId() + ";");
                    servicesStr.append(service.getProductId() + ";");
                }
                // 添加赠品安装
                List<ConfirmInstallProduct> giftInstallInfoList = confirmPackages1.getInstallGifts();
                for (int k = 0, indexP = giftInstallInfoList == null ? 0 : giftInstallInfoList.size(); k < indexP; k++) {
                    pidsStr.append(giftInstallInfoList.get(k).getProductId() + ";");
                }
            }

            // 添加套餐赠品
            List<ConfirmInstallProduct> giftInstallInfoList = confirmPackages.getPackageGifts();
            for (int z = 0, size = giftInstallInfoList.size(); z < size; z++) {
                ConfirmInstallProduct giftInstallInfo = giftInstallInfoList.get(z);
                pidsStr.append(giftInstallInfo.getProductId() + ";");
            }
        }
        List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();// 通用服务
        if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
            for (int i = 0; i < commonInstallServicesList.size(); i++) {
                ConfirmInstallProduct service = commonInstallServicesList.get(i);
                if (service == null || service.getPid() == null ||
                        TextUtils.isEmpty(service.getPid())) {
                    continue;
                }
                pidsStr.append(service.getPid() + ";");
                servicesStr.append(service.getPid() + ";");
            }
        }
        if (selectedOptionals != null) {
            List<ConfirmInstallServices> optionalServices = selectedOptionals.getInstallServices();
            if (optionalServices != null && !optionalServices.isEmpty()) {
                for (int i = 0, size = optionalServices.size(); i < size; i++) {
                    ConfirmInstallServices service = optionalServices.get(i);
                    if (service == null || service.getPid() == null ||
                            TextUtils.isEmpty(service.getPid())) {
                        continue;
                    }
                    pidsStr.append(service.getPid() + ";");
                    servicesStr.append(service.getPid() + ";");
                }
            }
        }
        ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
        // Passing null skips service collection; only the product count JSON and goods list are
        // filled.
        JSONObject productObj = collectProductIds(goodsInfoList, null);
        params.putString("Products", productObj.toString());
        if (!goodsInfoList.isEmpty()) params.putSerializable("goodsInfo", goodsInfoList);
        params.putSerializable("shop", shop);
        params.putString("pids", servicesStr.toString());// 服务id;服务id;
        params.putString("allpids", pidsStr.toString());// 全部商品与服务id
        // Service type 2 is sent on the vehicle page request, as in startAddressActivity.
        params.putInt("serviceType", 2);
        intent.putExtras(params);
        startActivityForResult(intent, REQUEST_DELIVERY_VEHICLE);
    }

    private void updateAddress(Address address) {
        // Both orderData and the address are required; street fields are not copied here.
        if (orderData == null || address == null) {
            return;
        }
        selectedAddress = address;
        if (orderData.getAddress() == null) {
            orderData.setAddress(new ConfirmContactAddress());
        }
        orderData.getAddress().setConsignees(address.getConsignees());
        orderData.getAddress().setCellphone(address.getCellphone());
        orderData.getAddress().setProvince(address.getProvince());
        orderData.getAddress().setProvinceId(StringUtils.toInt(address.getProvinceID()));
        orderData.getAddress().setCity(address.getCity());
        orderData.getAddress().setCityId(StringUtils.toInt(address.getCityID()));
        orderData.getAddress().setDistrict(address.getDistrict());
        orderData.getAddress().setDistrictId(StringUtils.toInt(address.getDistrictID()));
        orderData.getAddress().setAddressDetail(address.getAddressDetail());
        // Goes through orderCallback, which bindActivity sets to this fragment.
        orderCallback.refreshAddressView();
    }

    private void updateOrderData(ConfirmMaintenanceOrderData orderData1, String refresh) {

        // Copies only the parts named by one token from a reply into the existing orderData;
        // ALL_CONDUCT replies never reach here because onLoadMaintenanceOrder replaces orderData
        // instead.
        if (orderData == null || orderData1 == null || StringUtils.isEmpty(refresh)) {
            return;
        }
        if ("OPTIONAL_INFO".contains(refresh)) {
            orderData.setOptionals(orderData1.getOptionals());//更新选中的出发前到店服务
        }
        if ("INTEGRAL_INFO".contains(refresh)) {
            orderData.setIntegral(orderData1.getIntegral());//更新积分
        }
        if ("PAY_TYPE".contains(refresh)) {
            orderData.setPayMots(orderData1.getPayMots());//更新支付方式
        }
        if ("COUPON_INFO".contains(refresh)) {
            orderData.setCoupon(orderData1.getCoupon());//更新优惠券
        }
        // This token takes the coupon the user picked (pendingCoupon), not the coupon in the
        // reply, then clears it.
        if ("UPDATE_COUPON_DATA".contains(refresh)) {//切换优惠券后，更新优惠券
            orderData.setCoupon(pendingCoupon);//更新优惠券
            pendingCoupon = null;
        }
        // Delivery fee info is copied together with price info under PRICE_INFO; the
        // DELIVERY_FEE_INFO token itself copies nothing.
        if ("PRICE_INFO".contains(refresh)) {//更新费用数据
            orderData.setDeliveryFeeInfo(orderData1.getDeliveryFeeInfo());
            orderData.setConfirmPriceInfo(orderData1.getConfirmPriceInfo());
        }
    }

    public Order buildOrder(List<GoodsInfo> products) {
        // Summarises the order for the store list: service money, contact, pay type label, shop
        // name, total to pay ("0" without price info) and the given goods.
        Order order = new Order();
        order.setAzf(orderData.getConfirmPriceInfo() != null ?
                orderData.getConfirmPriceInfo().getServiceMoney() + "" : "");
        order.setConsignee(orderData.getAddress() != null ? orderData.getAddress().getConsignees() : "");
        order.setTel(orderData.getAddress() != null ? orderData.getAddress().getCellphone() : "");
        order.setPayType(payMethod == 1 ? "在线支付" : "到店支付");
        order.setShopName(shop != null ? shop.getShopName() : "");
        order.setPriceTotal(orderData.getConfirmPriceInfo() != null ?
                orderData.getConfirmPriceInfo().getPayAmount() + "" : "0");
        order.setGoodsInfo(products);
        return order;
    }

    private void onDialogDismiss() {
        // One dialog field is shared; every dialog path calls this first so at most one such
        // dialog is open.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

    private void showBookHint(String hint) {
        bookHint.setText(hint);
        bookHintWar.setVisibility(View.VISIBLE);
    }

    /**
     * 修改联系人弹窗 确定按钮
     */
    private void confirmRegionAddress() {
        // Confirming the street prompt applies only in delivery mode with an address.
        if (isShopPickup || orderData == null || orderData.getAddress() == null) {
            return;
        }
        // A completion tip, street name and street id above zero are all required before saving.
        if (StringUtils.isEmpty(orderData.getAddress().getCompleteAddressTip()) ||
                StringUtils.isEmpty(orderData.getAddress().getTownName()) ||
                orderData.getAddress().getTownId() <= 0) {
            String errorMsg = "error: 街道地址id不能小于默认";
            NotifyMsgHelper.showToast(context, errorMsg);
            return;
        }
        final ConfirmContactAddress confirmContactAddress = orderData.getAddress();
        Address addressDTo = new Address();
        addressDTo.setAddressID(confirmContactAddress.getAddressId());
        addressDTo.setCellphone(confirmContactAddress.getCellphone());
        addressDTo.setConsignees(confirmContactAddress.getConsignees());
        addressDTo.setCity(confirmContactAddress.getCity());
        addressDTo.setCityID(confirmContactAddress.getCityId() + "");
        addressDTo.setProvince(confirmContactAddress.getProvince());
        addressDTo.setProvinceID(confirmContactAddress.getProvinceId() + "");
        addressDTo.setDistrict(confirmContactAddress.getDistrict());
        addressDTo.setDistrictID(confirmContactAddress.getDistrictId() + "");
        addressDTo.setAddressDetail(confirmContactAddress.getAddressDetail());
        addressDTo.setStreetId(confirmContactAddress.getTownId() + "");
        addressDTo.setStreet(confirmContactAddress.getTownName());
        AddressDao service = new AddressDao(context);
        // The address is saved through AddressDao; any server message is shown as a toast.
        service.saveAddress(addressDTo, new Iresponse() {
            @Override
            public void error() {
                if (context == null || !isAdded()) return;
                String errMessage = "网络异常，请稍后重试！";
                NotifyMsgHelper.showToast(context, errMessage);
            }

            @Override
            public void getRes(Response res) {
                if (res == null) {
                    return;
                }
                boolean isMessage = res.has("Message");
                if (isMessage) {
                    String message = res.getString("Message");
                    if (!StringUtils.isEmpty(message)) {
                        NotifyMsgHelper.showToast(context, message);
                    }
                }
                // On state 1 the street is copied into selectedAddress and a REGION_BY_ADDRESSES
                // reload refreshes user, points, delivery fee, coupon and price with the saved
                // address.
                if (res.isSuccessful() && StringUtils.toInt(res.getString("State")) == 1) {// 成功的
                    if (selectedAddress != null && confirmContactAddress != null) {
                        if (confirmContactAddress.getTownName() != null) {
                            selectedAddress.setStreet(confirmContactAddress.getTownName());
                        }
                        selectedAddress.setStreetId("" + confirmContactAddress.getTownId());
                    }
                    loadModuleData("REGION_BY_ADDRESSES",
                            payMethod, null, confirmContactAddress, false);
                }
            }
        });
    }

    /**
     * 去修改联系人
     */
    private void openEditAddress() {
        // Editing the contact applies only in delivery mode with an address.
        if (isShopPickup || orderData.getAddress() == null) {
            return;
        }
        ConfirmContactAddress orderAddress = orderData.getAddress();
        Address address = new Address();
        address.setCellphone(orderAddress.getCellphone());
        address.setConsignees(orderAddress.getConsignees());
        address.setAddressID(orderAddress.getAddressId());
        address.setCity(orderAddress.getCity());
        address.setCityID(orderAddress.getCityId() + "");
        address.setProvince(orderAddress.getProvince());
        address.setProvinceID(orderAddress.getProvinceId() + "");
        address.setDistrict(orderAddress.getDistrict());
        address.setDistrictID(orderAddress.getDistrictId() + "");
        address.setAddressDetail(orderAddress.getAddressDetail());
        // The street is passed to the editor only when the server sent no completion tip, so an
        // address flagged as incomplete opens without a street.
        if (StringUtils.isEmpty(orderAddress.getCompleteAddressTip())) {
            address.setStreetId(orderAddress.getTownId() + "");
            address.setStreet(orderAddress.getTownName());
        }
        Intent editAddressIntent = new Intent(context, AddTheAddressActivity.class);
        editAddressIntent.putExtra("address", address);
        editAddressIntent.putExtra("orderType", orderType);
        editAddressIntent.putExtra("addressType", "more");
        editAddressIntent.putExtra("isFromOrder", true);
        editAddressIntent.putExtra("OrderConfirmUI", "OrderConfirmUI");
        editAddressIntent.putExtra("AddressID", StringUtils.nullToEmpty(address.getAddressID()));
        editAddressIntent.putExtra("Provice", StringUtils.nullToEmpty(address.getProvince()));
        editAddressIntent.putExtra("City", StringUtils.nullToEmpty(address.getCity()));
        editAddressIntent.putExtra("District", StringUtils.nullToEmpty(address.getDistrict()));
        if (StringUtils.isEmpty(orderAddress.getCompleteAddressTip())) {
            editAddressIntent.putExtra("Street", StringUtils.nullToEmpty(address.getStreet()));
        }
        editAddressIntent.putExtra("TitleType", 2);
        // The result returns as REQUEST_ADDRESS_EDIT and is handled by onAddressEditResult.
        startActivityForResult(editAddressIntent, REQUEST_ADDRESS_EDIT);
        ((Activity) context).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    private void requestIntegralInfo() {
        if (orderConfirmActivity == null || orderData == null
                || orderData.getIntegral() == null  ||
                !orderConfirmActivity.isContextFinishing((Activity) context)) {
            return;
        }
        // The points description is passed as the jump target to the host's points page.
        String jumpUrl = StringUtils.nullToEmpty(orderData.getIntegral().getDescription());//积分说明
        orderConfirmActivity.getOrderIntegral(context, jumpUrl);
    }

    private void startAddressActivity(
            final int serviceType, final int showType, final int requestCode, String who) {
        Intent intent = new Intent();
        Bundle param = new Bundle();
        String consignees = "";
        String cellphone = "";
        ConfirmContactAddress confirmContactAddress = orderData.getAddress();
        if (confirmContactAddress != null) {
            consignees = StringUtils.nullToEmpty(confirmContactAddress.getConsignees());
            cellphone = StringUtils.nullToEmpty(confirmContactAddress.getCellphone());
        }

        // The address page opens the add form when consignee or phone is missing, or the address
        // list preselected with the current address id otherwise; addressType is "less" in store
        // mode and "more" in delivery mode.
        if (requestCode == REQUEST_ADDRESS) {
            if (confirmContactAddress == null || StringUtils.isEmpty(consignees) ||
                    StringUtils.isEmpty(cellphone)) {
                intent.setClass(context, AddTheAddressActivity.class);//进入新增地址
                param.putBoolean("isFromOrder", true);
            } else {
                intent.setClass(context, CheckAddressActivity.class);//进入地址列表样式
                param.putString("AddressID", confirmContactAddress.getAddressId());
                param.putBoolean("isChange", false);
            }
            param.putString("addressType", isShopPickup ? "less" : "more");
        } else if (requestCode == REQUEST_ADDRESS_EDIT || requestCode == REQUEST_STORE) {
            intent.setClass(context, OrderStoreListLuBanActivity.class);//去门店列表|门店详情
            param.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            StringBuilder pidstr = new StringBuilder();
            ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
            try {
                JSONObject productObj = collectProductIds(goodsInfoList, pidstr);
                param.putString("Products", productObj.toString());
                param.putString("pids", pidstr.toString());// 服务id;服务id;
                param.putSerializable("shop", shop);
                if (!goodsInfoList.isEmpty()) {
                    param.putSerializable("goodsInfo", goodsInfoList);
                    boolean hasHazardousChemical = hasHazardousGoods(goodsInfoList);
                    param.putBoolean("isHazardousChemical", hasHazardousChemical);
                    param.putStringArrayList("stringServicesList", stringServices);
                }
                order = buildOrder(goodsInfoList);
                param.putSerializable("order", order);
                param.putInt("serviceType", 2);
                if (shop != null) {
                    param.putString("shopId", "" + shop.getShopId());
                }
                // Show type 0 also sends the service type as the initial tab index.
                if (showType == 0) {//展示样式
                    param.putInt("intoTypeIndex", serviceType);
                }
                // Only one activity id is sent: the discount id with type "Discount" first, then
                // the maintenance id with type "FixedPrice", then the plain activity id without a
                // type.
                if (!StringUtils.isEmpty(discountAcid)) {
                    param.putString("activityId", discountAcid);
                    param.putString("activityType", "Discount");
                } else if (!StringUtils.isEmpty(maintenanceId)) {
                    param.putString("activityId", maintenanceId);
                    param.putString("activityType", "FixedPrice");
                } else if (!StringUtils.isEmpty(activityId)) {
                    param.putString("activityId", activityId);
                }
                param.putString("OrderConfirmUI", "OrderConfirmUI");
                param.putString("orderType", "BaoYang");
                param.putInt("processType", processType);
                // Service type 0 is labelled as at-store and any other value as at-home.
                param.putString("type", serviceType == 0 ? "到店" : "到家");
                param.putInt("ShowType", showType);
                param.putBoolean("isNewMaintenance", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            param.putString("addressType", "more");
            param.putString("AddressID", confirmContactAddress != null ?
                    StringUtils.nullToEmpty(confirmContactAddress.getAddressId()) : "");
        }
        intent.putExtras(param);
        ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }

    private void loadOrderModules() {
        // Builds the first request from the package arguments; without them no request is sent and
        // the page stays hidden.
        if (null == packageOrderTypes || packageOrderTypes.isEmpty()) {
            return;
        }
        ArrayList<ConfirmOrderPackages> orderPackagesList = new ArrayList<>();
        ConfirmOrderPackages confirmOrderPackages = new ConfirmOrderPackages();
        ArrayList<ConfirmPackages> confirmPackagesList = new ArrayList<>();
        for (int i = 0, size = packageOrderTypes.size(); i < size; i++) {
            PackageOrderType orderType = packageOrderTypes.get(i);
            if (null == orderType) continue;
            // Each argument package becomes one ConfirmPackages inside a single
            // ConfirmOrderPackages; packages without items are still added, just empty.
            ConfirmPackages confirmPackages = new ConfirmPackages();
            confirmPackages.setPackageType(StringUtils.nullToEmpty(orderType.getPackageType()));
            confirmPackages.setPackageName(StringUtils.nullToEmpty(orderType.getPackageName()));
            List<OrderType> products = orderType.getItems();
            ArrayList<ConfirmPackageItems> packageItems = new ArrayList<>();
            if (null == products || products.isEmpty()) {
                confirmPackagesList.add(confirmPackages);
                continue;
            }
            for (int j = 0, itemSize = products.size(); j < itemSize; j++) {
                OrderType orderType1 = products.get(j);
                if (null == orderType1) continue;
                List<OrderProductNew> commodityList = orderType1.getProducts();
                if (null == commodityList || commodityList.isEmpty()) continue;
                String maintenanceType = orderType1.getBaoYangType();
                ConfirmPackageItems confirmPackageItems = new ConfirmPackageItems();
                ArrayList<ConfirmInstallProduct> products2 = new ArrayList<>();
                for (int z = 0, size2 = commodityList.size(); z < size2; z++) {
                    OrderProductNew orderProductNew = commodityList.get(z);
                    if (null == orderProductNew) continue;
                    ConfirmInstallProduct product = new ConfirmInstallProduct();
                    product.setProductId(StringUtils.nullToEmpty(orderProductNew.getItem()));
                    // Count and price strings are parsed with StringUtils; activity info is filled
                    // only when the product has an activity id, otherwise an empty object is
                    // attached.
                    product.setCount(StringUtils.toInt(orderProductNew.getCount()));
                    product.setPrice(StringUtils.toDouble(orderProductNew.getPrice()));
                    product.setRecommendPid(StringUtils.nullToEmpty(orderProductNew.getBaoYangRecommendPid()));
                    ConfirmActivityInfo activityInfo = new ConfirmActivityInfo();
                    if (!StringUtils.isEmpty(orderProductNew.getActivityId())) {
                        activityInfo.setActivityId(orderProductNew.getActivityId());
                        activityInfo.setActivityType(StringUtils.nullToEmpty(orderProductNew.getActivityType()));
                    }
                    product.setActivityInfo(activityInfo);
                    products2.add(product);
                }
                confirmPackageItems.setMaintenanceType(StringUtils.nullToEmpty(maintenanceType));
                confirmPackageItems.setProducts(products2);
                packageItems.add(confirmPackageItems);
                confirmPackages.setPackageItems(packageItems);
            }
            confirmPackagesList.add(confirmPackages);
        }
        confirmOrderPackages.setPackages(confirmPackagesList);
        orderPackagesList.add(confirmOrderPackages);
        if (orderPackagesList.isEmpty()) {
            return;
        }
        CreateModuleRequest orderInfoRequest = new CreateModuleRequest();
        orderInfoRequest.packageOrderTypes = packageOrderTypes;
        orderInfoRequest.processType = processType;
        orderInfoRequest.orderPackages = orderPackagesList;
        orderInfoRequest.vehicle = ModelsManager.getInstance().getDefaultCar();
        // A known shop is sent by id only, so the server resolves the rest.
        if (shopId > 0) {
            Shop shop = new Shop();
            shop.setShopId("" + shopId);
            orderInfoRequest.shop = shop;
            orderInfoRequest.installType = 1;
        }
        // Province and city prefer the values saved by LocationHelper2 and fall back to
        // LocationUtil. Empty values are sent as "".
        String provinceName = StringUtils.isEmpty(LocationHelper2.getProvince(context, "")) ?
                (StringUtils.isEmpty(LocationHelper.getProvince()) ? "" : LocationHelper.getProvince()) :
                LocationHelper2.getProvince(context, "");
        String cityName = StringUtils.isEmpty(LocationHelper2.getCity(context, "")) ?
                (StringUtils.isEmpty(LocationHelper.getCity()) ? "" : LocationHelper.getCity()) :
                LocationHelper2.getCity(context, "");
        orderInfoRequest.province = provinceName;
        orderInfoRequest.city = cityName;
        //默认到店
        this.isShopPickup = true;
        orderInfoRequest.installType = 1;
        // The ALL_CONDUCT token makes onLoadMaintenanceOrder replace orderData with the reply.
        orderInfoRequest.moduleLoadFunctions = moduleFunctions("ALL_CONDUCT");
        getOrderPresenter().submitRecommend((BaseRxActivity) context, orderInfoRequest);
    }

    private WeakHandler getHandler() {
        // Recreates the handler when onDestroy has dropped it but a context is still set.
        if (handler == null && context != null) {
            setWeakReferenceHandler(context);
        }
        return handler;
    }

    @SuppressLint("HandlerLeak")
    public void setWeakReferenceHandler(Context context) {
        // Messages go to handleMessage; the handler keeps the activity only through a weak
        // reference.
        this.handler = new WeakHandler(
                message -> handleMessage(message),
                (BaseRxActivity) context);
    }

    private boolean handleMessage(Message msg) {
        Activity activity = handler.getActivityRef().get();
        // Messages arriving after the activity is gone are ignored.
        if (activity == null) return false;
        if (activity instanceof BaseRxActivity) {
            switch (msg.what) {
                case MSG_ORDER_SUCCESS:
                    goToPayOrder(msg);
                    break;
                case MSG_REFRESH:
                    applyOptionalChanges();
                    break;
            }
        }
        return true;
    }

    private void goToPayOrder(Message msg) {
        if (isAdded()) {
            onDialogDismiss();
            Intent intent = new Intent();
            // The pay page gets the order id from the message, and the host activity is finished
            // so the user cannot return to this confirm screen.
            intent.setClass(context, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("orderInfoType", "保养");
            startActivity(intent);
            ((BaseRxActivity) context).finish();
        }
    }

    private RecommendContract.Presenter getOrderPresenter() {
        // Creates the presenter on first use when the base class has not set one.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    private void loadModuleData(String moduleFunction, int payMethod, Shop shop, ConfirmContactAddress address, boolean isCheckUseIntegral) {
        // Returns without a request when the presenter field is still null, before the first
        // reply, or for an empty token.
        if (presenter == null || orderData == null || StringUtils.isEmpty(moduleFunction)) {
            return;
        }
        CreateModuleRequest orderInfoRequest = new CreateModuleRequest();
        orderInfoRequest.processType = processType;
        orderInfoRequest.orderPackages = orderData.getConfirmPackages();
        orderInfoRequest.vehicle = ModelsManager.getInstance().getDefaultCar();
        orderInfoRequest.isCheckVehicleProduct = isCheckVehicleProduct;
        // Province and city come from the shop field, while the shop set on the request below is
        // the method's shop parameter.
        orderInfoRequest.province = this.shop != null ? this.shop.getProvince() : "";
        orderInfoRequest.city = this.shop != null ? this.shop.getCity() : "";
        if (orderData == null) {
            if (shopId > 0) {
                Shop shop1 = new Shop();
                shop1.setShopId("" + shopId);
                orderInfoRequest.shop = shop1;
                if (StringUtils.isEmpty(shopIdSelected)) {
                    shopIdSelected = shopId + "";
                }
            }
        } else {
            orderInfoRequest.shop = shop;
        }
        orderInfoRequest.installType = isShopPickup ? 1 : 0;
        if (address != null)
            orderInfoRequest.address = address;
        else if (orderData != null && orderData.getAddress() != null)
            orderInfoRequest.address = orderData.getAddress();
        ConfirmIntegral integral;
        try {
            // The points object is cloned so that setting the use flag on the request does not
            // change orderData before the reply arrives; if cloning fails no points object is
            // sent.
            integral = (ConfirmIntegral) BeanUtil.cloneBean(orderData.getIntegral());
        } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
            integral = null;
        }
        if ("ALL_CONDUCT".contains(moduleFunction)) {
            // In a full reload the options are sent only when the pre-visit check is ticked, its
            // rows exist and the selected option is checked in store mode.
            if (isCheckVehicleProduct && orderData != null) {//是否选中到店检查
                boolean isEmpty = optionalAdapter == null ||
                        optionalAdapter.getItemCount() <= 0 ||
                        order_confirm_merge_product_optional_affiliate_parent == null;
                if (!isEmpty) {
                    boolean isDeliveryPickup = isShopPickup && null != selectedOptionals &&
                            selectedOptionals.isChecked();
                    if (isDeliveryPickup) {
                        orderInfoRequest.optionals = orderData.getOptionals();
                    }
                }
            }
            orderInfoRequest.moduleLoadFunctions = moduleFunctions("ALL_CONDUCT");
        } else {
            // Pay type and option changes reload pay, points, coupon, delivery fee and price with
            // the chosen pay method and points flag.
            if ("PAY_TYPE".contains(moduleFunction) || "OPTIONAL_INFO".contains(moduleFunction)) {
                orderInfoRequest.shop = isShopPickup ? shop : null;
                orderInfoRequest.payMothed = payMethod;
                orderInfoRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                boolean isDeliveryPickup = isShopPickup && null != selectedOptionals &&
                        selectedOptionals.isChecked();
                if (isDeliveryPickup) {
                    orderInfoRequest.optionals = orderData.getOptionals();
                }
                if (integral != null) {
                    integral.setUseIntegral(isCheckUseIntegral);
                    orderInfoRequest.integral = integral;
                }
                orderInfoRequest.moduleLoadFunctions = moduleFunctions("PAY_TYPE", "INTEGRAL_INFO", "COUPON_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO");
            }
            // Points and coupon changes also send the coupon id as proof id; a coupon change adds
            // UPDATE_COUPON_DATA so the parked coupon is applied when the reply is merged.
            if ("INTEGRAL_INFO".contains(moduleFunction) || "UPDATE_COUPON_DATA".contains(moduleFunction)) {
                orderInfoRequest.shop = isShopPickup ? shop : null;
                orderInfoRequest.payMothed = payMethod;
                orderInfoRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                boolean isDeliveryPickup = isShopPickup && null != selectedOptionals &&
                        selectedOptionals.isChecked();
                if (isDeliveryPickup) {
                    orderInfoRequest.optionals = orderData.getOptionals();
                }
                orderInfoRequest.proofId = couponId;
                if (integral != null) {
                    integral.setUseIntegral(isCheckUseIntegral);
                    orderInfoRequest.integral = integral;
                }
                if ("UPDATE_COUPON_DATA".contains(moduleFunction)) {//更新优惠券
                    orderInfoRequest.moduleLoadFunctions = moduleFunctions("INTEGRAL_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO", "UPDATE_COUPON_DATA");
                } else {
                    orderInfoRequest.moduleLoadFunctions = moduleFunctions("INTEGRAL_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO");
                }
            }
            // A saved street address reloads user, points, delivery fee, coupon and price with the
            // given address.
            if ("REGION_BY_ADDRESSES".contains(moduleFunction)) {

                orderInfoRequest.payMothed = payMethod;
                orderInfoRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                orderInfoRequest.proofId = couponId;
                try {
                    integral = (ConfirmIntegral) BeanUtil.cloneBean(orderData.getIntegral());

                } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (integral != null) {
                    integral.setUseIntegral(isCheckUseIntegral);
                    orderInfoRequest.integral = integral;
                }
                orderInfoRequest.moduleLoadFunctions = moduleFunctions("USER_INFO", "INTEGRAL_INFO", "DELIVERY_FEE_INFO", "COUPON_INFO", "PRICE_INFO");
            }

        }
        getOrderPresenter().submitRecommend((BaseRxActivity) context, orderInfoRequest);
    }

    private List<String> moduleFunctions(String... functions) {
        // Returns null for no tokens without touching the field.
        if (functions == null || functions.length <= 0) {
            return null;
        }
        // The field itself is cleared, refilled and returned, so the request and the reply
        // handling share one list and the next call replaces the pending tokens.
        if (moduleFunctions == null) {
            moduleFunctions = new ArrayList<>();
        } else {
            moduleFunctions.clear();
        }
        moduleFunctions.addAll(Arrays.asList(functions));
        return moduleFunctions;
    }

    private boolean hasHazardousGoods(List<GoodsInfo> data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            GoodsInfo goodsInfo = data.get(i);
            // Entries without a product id are ignored; the first hazardous entry ends the scan.
            if (goodsInfo == null || StringUtils.isEmpty(goodsInfo.getProductID())) {
                continue;
            }
            if (goodsInfo.isHazardousChemical()) {
                return true;
            }
        }
        return false;
    }

    private void openWebPage(String url) {
        // Opens the given URL in the in-app web page.
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    private void submitOrder() {
        if (orderData == null || presenter == null) {
            return;
        }
        // Checks run in order: contact present, phone passes PhoneUtil2's mobile check, then a
        // shop (store mode) or an address (delivery mode); the first failure shows a tip and
        // stops.
        ConfirmContactAddress address = orderData.getAddress();
        if (address == null || StringUtils.isEmpty(address.getConsignees()) || StringUtils.isEmpty(address.getCellphone())) {
            String errTip = "请填写收货人信息";
            showTipDialog(errTip);
            return;
        } else if (!PhoneUtil2.isMobileNumber(address.getCellphone())) {
            String errTip = "请输入正确的11位手机号码";
            showTipDialog(errTip);
            return;
        }
        // The shop name or address is read from the view text, so the check depends on what
        // refreshShopInfo or refreshAddressView last wrote there.
        String addressStr = tv_order_confirm_merge_delivery_address.getText().toString();
        if (isShopPickup) {
            if (StringUtils.isEmpty(addressStr)) {
                String tip = "请选择安装门店";
                showTipDialog(tip);
                return;
            } else if (shop != null && shop.getStatus() == 3) {
                String tip = "此门店订单已满，请选择其它门店";
                showTipDialog(tip);
                return;
            } else if (isShopSuspended) {
                String tip = "该门店暂停营业，请选择其他门店";
                showTipDialog(tip);
                return;
            }
        }else{
            if(StringUtils.isEmpty(addressStr)){
                String tip = "您的地址信息不完善";
                showTipDialog(tip);
                return;
            }
        }
        // The button stays disabled until onLoadErrorDetail re-enables it or the success path
        // leaves the page.
        setConfirmButtonEnabled(false);
        CreateModuleRequest request = new CreateModuleRequest();
        request.processType = processType;
        request.orderPackages = orderData.getConfirmPackages();
        request.commonInstallServicesList = orderData.getCommonInstallServicesList();
        request.vehicle = ModelsManager.getInstance().getDefaultCar();
        request.invoice = invoiceData;
        request.address = orderData.getAddress();
        request.timeInfo = orderData.getTimeInfo();
        request.integral = orderData.getIntegral();
        request.proofId = couponId;
        request.shop = orderData.getShop();
        request.installType = isShopPickup ? 1 : 2;
        request.payMothed = payMethod;
        request.packageOrderTypes = packageOrderTypes;
        // Vehicle and option data are sent only when the pre-visit check is ticked in store mode.
        boolean isDeliveryPickup = isShopPickup && null != selectedOptionals &&
                selectedOptionals.isChecked();
        if (isDeliveryPickup) {
            request.deliveryVehicleEntity = deliveryVehicle;
            request.deliveryVehicleOptionals = orderData.getOptionals();
        }
        // The pay amount is read from price info, which must be present by the time the user can
        // submit.
        request.payAmount = orderData.getConfirmPriceInfo().getPayAmount();
        // The result comes back through onLoadOrderInfo on success or onLoadErrorDetail on
        // failure.
        getOrderPresenter().loadRecommend((BaseRxActivity) context, request);
    }

    /**
     * Walks the confirm packages to fill a product-id-to-count JSON, a goods info list and, when
     * serviceIds is given, a ";"-separated list of install and common service ids.
     */
    private JSONObject collectProductIds(List<GoodsInfo> goodsInfoList, StringBuilder serviceIds) {
        JSONObject pidJsonObj = new JSONObject();
        try {
            List<ConfirmOrderPackages> packages = null;
            if (orderData != null) packages = orderData.getConfirmPackages();
            if (packages != null && !packages.isEmpty()) {
                for (int i = 0, indexJ = packages.size(); i < indexJ; i++) {
                    ConfirmOrderPackages confirmPackages = packages.get(i);
                    if (confirmPackages == null) continue;
                    List<ConfirmPackages> confirmPackagesList = confirmPackages.getPackages();
                    if (confirmPackagesList == null || confirmPackagesList.isEmpty()) continue;
                    for (int m = 0, indexP = confirmPackagesList.size(); m < indexP; m++) {
                        ConfirmPackages confirmPackages1 = confirmPackagesList.get(m);
                        if (confirmPackages1 == null) continue;
                        List<ConfirmPackageItems> confirmPackageItemDataList = confirmPackages1.getPackageItems();
                        if (confirmPackageItemDataList != null && !confirmPackageItemDataList.isEmpty()) {
                            for (int j = 0, indexK = confirmPackageItemDataList.size(); j < indexK; j++) {
                                ConfirmPackageItems packageItems = confirmPackageItemDataList.get(j);
                                if (packageItems == null) continue;
                                List<ConfirmInstallProduct> orderProducts = packageItems.getProducts();
                                if (orderProducts == null || orderProducts.isEmpty()) continue;
                                for (int k = 0, indexL = orderProducts.size(); k < indexL; k++) {
                                    ConfirmInstallProduct product = orderProducts.get(k);
                                    if (product == null) continue;
                                    // 添加商品
                                    pidJsonObj.put(product.getProductId(), product.getCount());
                                    String[] productInfo = product.getProductId().split("\\|");
                                    GoodsInfo goodsInfo = new GoodsInfo();
                                    String productID = productInfo.length > 0 && productInfo[0] != null ? (productInfo[0] + "|") : "";
                                    goodsInfo.setProductID(productID);
                                    goodsInfo.setVariantID(productInfo.length > 1 && productInfo[1] != null ? productInfo[1] : "");
                                    goodsInfo.setActivityId(product.getActivityId());
                                    goodsInfo.setOrderNum("" + product.getCount());
                                    goodsInfo.setProduteImg(product.getImageUrl());
                                    goodsInfo.setOrderTitle(product.getProductName());
                                    goodsInfo.setHazardousChemical(product.isHazardousChemical());
                                    goodsInfo.setOrderPrice("" + product.getOriginalPrice());
                                    goodsInfoList.add(goodsInfo);
                                }

                            }
                        }

                        // 添加安装服务
                        List<ConfirmInstallProduct> installServices = confirmPackages1.getInstallServices();// 安装服务
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int k = 0, size = installServices.size(); k < size; k++) {
                                ConfirmInstallProduct service = installServices.get(k);
                                if (service == null || StringUtils.isEmpty(service.getProductId()))
                                    continue;
                                if (null != serviceIds) {
                                    serviceIds.append(service.getProductId());
                                    serviceIds.append(";");
                                }
                            }
                        }
                    }

                }
                List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();// 通用服务
                if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
                    for (int i = 0, size = commonInstallServicesList.size(); i < size; i++) {
                        ConfirmInstallProduct service = commonInstallServicesList.get(i);
                        if (service == null || StringUtils.isEmpty(service.getProductId()))
                            continue;
                        if (null != serviceIds) {
                            serviceIds.append(service.getProductId());
                            serviceIds.append(";");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pidJsonObj;
    }

    private void onDisclaimerConfirm(DialogInterface dialog) {
        // Dismissing the disclaimer ends the hint step and prompts for missing contact data.
        dialog.dismiss();
        showAddressHint = false;
        prepareAddressInput();
    }

    private void prepareAddressInput() {
        // Only when consignee or phone is missing: the add hint replaces the address text, and the
        // host is asked to show its address dialog with an empty address.
        if (orderData.getAddress() == null ||
                StringUtils.isEmpty(orderData.getAddress().getConsignees()) ||
                StringUtils.isEmpty(orderData.getAddress().getCellphone())) {
            setViewsVisible(false, tv_order_confirm_merge_delivery_address);
            setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
            tv_order_confirm_merge_delivery_add_address
                    .setText(isShopPickup ? "暂未选择门店信息" : "请添加您的收货信息");
            if (orderConfirmActivity != null) {
                ConfirmProductData data = new ConfirmProductData();
                data.setAddress(new Address());
                orderConfirmActivity.setUpdateAddressShowDialog(data, orderType, isShopPickup);
            }
        }
    }

    private void showDisclaimerDialog() {
        // The disclaimer appears only with the book hint visible, and cannot be cancelled or
        // closed by touching outside; its confirm goes to onDisclaimerConfirm.
        if (bookHintWar.getVisibility() == View.VISIBLE && getActivity() != null) {
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity())
                    .setStyle(7)
                    .setTitle("免责说明")
                    .setTitleTextSize(16F)
                    .setContent("为了保障施工质量且避免后续责任纠纷，车辆保养维修不支持自带商品，感谢您对示例养车的支持。")
                    .setCancelable(false)
                    .setConfirmText("我知道了")
                    .setConfirmListener(dialog1 -> onDisclaimerConfirm(dialog1))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Without the disclaimer the hint step is skipped, letting refreshAddressView prompt
            // for contact data right away.
            showAddressHint = false;
        }
    }

    private void showTipDialog(String tipText) {
        // Empty tips show nothing; otherwise any open dialog is replaced by the tip dialog.
        if (StringUtils.isEmpty(tipText)) {
            return;
        }
        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(tipText)
                .build();
        if (null != dialog && isAdded()) {
            dialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private View createOptionalItemView(
            int configType, String content, String count, double prices, double originalPrices, boolean isBottom) {
        // Config type 1 is the dark header row; other types are grey detail rows.
        View optionalItemView = LayoutInflater
                .from(context)
                .inflate(R.layout.order_optionals_head_layout, null);
        if (!StringUtils.isEmpty(content)) {
            optionalItemView.findViewById(R.id.order_optionals_services_parent).setVisibility(View.VISIBLE);

            TextView tv_name = optionalItemView.findViewById(R.id.order_optionals_services_name);
            int color1 = configType == 1 ? R.color.gray_33 : R.color.gray_99;
            tv_name.setTextColor(context.getResources().getColor(color1));

            TextView tv_prices = optionalItemView.findViewById(R.id.order_optionals_services_prices);
            int color2 = configType == 1 ? R.color.gray_33 : R.color.gray_99;
            tv_prices.setTextColor(context.getResources().getColor(color2));

            TextView tv_count = optionalItemView.findViewById(R.id.order_optionals_services_count);
            int color3 = configType == 1 ? R.color.gray_33 : R.color.gray_99;
            tv_count.setTextColor(context.getResources().getColor(color3));

            TextView tv_prices_standard = optionalItemView.findViewById(R.id.order_optionals_services_prices_standard);
            tv_prices_standard.setVisibility(View.GONE);

            tv_name.setText(content);
            if (!StringUtils.isEmpty(count)) {
                tv_count.setText("x" + count);
            }
            // Types 2 and 3 show a price: the price when above zero, otherwise the marketing price
            // struck through, so price 0 with marketing price 68 shows 68 crossed out.
            if (configType == 2 || configType == 3) {
                double newPrices = prices > 0 ? prices : originalPrices;
                tv_prices.setText(StringUtils.formatPrice(newPrices));
                tv_prices_standard.setVisibility(View.VISIBLE);
                tv_prices.setPaintFlags(prices > 0 ? (tv_prices.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) : (tv_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
        // The divider is shown only for the row marked as bottom.
        optionalItemView.findViewById(R.id.order_optionals_services_line).setVisibility(isBottom ? View.VISIBLE : View.GONE);
        return optionalItemView;
    }

    private TrieServiceDataList buildServiceItem(String orderType, String serviceName, String price,
                                                 String originalPrice, int serviceCount, List<NewInstallService> services) {
        TrieServiceDataList dataList = new TrieServiceDataList();
        dataList.setOptionalFieldName(serviceName);
        dataList.setOrderType(orderType);
        // Spread value 4 marks the row as a pre-visit check option; setSpreadChecked and the
        // tracking filter use it.
        dataList.setIsSpread(4);
        dataList.setPrice(price);
        dataList.setCount(serviceCount + "");
        dataList.setService(null);
        dataList.setInstallServices(services);
        dataList.setPurchaseRestriction(0);
        dataList.setMarketingPrice(originalPrice);
        return dataList;
    }

    private void showServiceFeeDesc() {
        // The description dialog needs service fee info in the reply.
        if (orderData == null || orderData.getServiceFeeInfo() == null) {
            return;
        }
        ConfirmServiceFeeInfo serviceFeeInfoList = orderData.getServiceFeeInfo();
        new ServiceFeeDescDialog.ServiceFeeDescBuilder(getContext(), serviceFeeInfoList).create().show();
    }

    private void openInvoice() {
        Intent invoiceIntent = new Intent(context, InvoiceActivity.class);
        invoiceIntent.putExtra("order", "order");
        // A previously chosen invoice is passed back so the invoice page can show it; the result
        // returns through REQUEST_INVOICE.
        if (null != invoiceData) {
            invoiceIntent.putExtra("invoiceOrderData", invoiceData);
        }
        startActivityForResult(invoiceIntent, REQUEST_INVOICE);
    }

    /**
     * Distances and selected shop id used only for page tracking.
     */
    private double initialDistance;
    private double shopDistance;
    private String shopIdSelected;

    private void showDeliveryFeeRule() {
        if (orderData == null || orderData.getDeliveryFeeRule() == null) {
            return;
        }
        ConformDeliveryFeeRule ruleData = orderData.getDeliveryFeeRule();
        // The message joins the rule content, price and install text; the dialog replaces any open
        // one.
        String tipMsg = ruleData.getContent() + ruleData.getPrice() + ruleData.getContainInstall();
        if (StringUtils.isEmpty(tipMsg)) {
            return;
        }
        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g)
                .setTitle("运费说明")
                .setContent(tipMsg)
                .build();
        if (null != dialog && isAdded()) {
            dialog.show();
        }
    }

    /**
     * Ensures the shop creation log in refreshShopInfo is sent only once.
     */
    private boolean hasLoggedShop;

    public void bindActivity() {
        // The context must be the OrderConfirmUI host; the host then routes dialog callbacks to
        // this fragment.
        orderConfirmActivity = (OrderConfirmUI) context;
        if (null != orderConfirmActivity) {
            orderConfirmActivity.setTrieFragmentDialogListener(this);
        }
        orderCallback = this;
    }

    private void readArguments() {
        if (getArguments() == null) {
            ((BaseRxActivity) context).finish();
        }
        // Reads the order, shop, process type, activity ids, car, package list and flags; shopId
        // is parsed from the shop id string.
        orderType = getArguments().getString("orderType");
        shopIdArg = getArguments().getString("shopId");
        processType = getArguments().getInt("processType");
        activityId = getArguments().getString("activityId");
        maintenanceId = getArguments().getString("maintenanceId");
        discountAcid = getArguments().getString("maintenanceDiscountAcid");
        carModel = (PriviRaDetailModel) getArguments().getSerializable("car");
        packageOrderTypes = (List<PackageOrderType>) getArguments().getSerializable("BaoYangAnList");
        isContainOnly = getArguments().getBoolean("isContainOnly", false);
        isSingleMaintenance = getArguments().getBoolean("isMaintenanceSingle");
        shopId = StringUtils.toInt(shopIdArg);
    }

    @Override
    public void onProductClick(String title, String description) {
        // Shows the product explanation dialog only when both title and description exist.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(description)) {
            return;
        }
        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(context, R.style.MMThemeCancelDialog, R.layout.explain_dialog_s)
                .setProductInfo(title, description)
                .build();
        if (null != dialog && isAdded()) {
            dialog.show();
        }
    }

    @Override
    public void onGroupChecked(String type, boolean isCheck) {
        // Ticking the pre-visit check needs a vehicle with a shop already chosen; without one the
        // tick is ignored here.
        if (deliveryVehicle == null || deliveryVehicle.getShop() == null) {
            return;
        }
        List<MaintenanceOptionalData> optionalsList = orderData.getOptionals();
        for (int i = 0; i < optionalsList.size(); i++) {
            MaintenanceOptionalData optionals = optionalsList.get(i);
            if (optionals == null || !"1".equals(optionals.getOptionalType())) {
                continue;
            }
            // Only the first option of type "1" is handled, and the loop stops after it.
            if (null != selectedOptionals) {
                selectedOptionals.setChecked(isCheck);
            }
            isCheckVehicleProduct = isCheck;
            // Ticking reloads everything against the vehicle's shop with payMethod -1; unticking
            // does a pay-type-style reload with the current shop and the points flag off.
            if (isCheck) {
                loadModuleData("ALL_CONDUCT",
                        -1, deliveryVehicle.getShop(), null,
                        orderData.getIntegral().isUseIntegral());
            } else {
                loadModuleData("OPTIONAL_INFO",
                        payMethod,
                        shop,
                        null,
                        false);
            }
            TrackUtil.reportClickElementId("placeOrder_maintenance_door2doorPickup");
            break;
        }
    }

    @Override
    public void onSpreadChanged(int spread, String orderType, boolean isCheck) {
        // Without a chosen vehicle the click opens the vehicle page; with one, it only updates the
        // adapter's spread state.
        if (deliveryVehicle == null) {
            onActionClick();
        } else {
            TrackUtil.reportClickElementId("placeOrder_maintenance_door2doorPickup");
            optionalAdapter.setSpreadChecked(spread, orderType, isCheck);
            optionalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTireButtonClick(String productId, String count) {

    }

    @Override
    public void onTireDetailClick(String productId, String count) {

    }

    @Override
    public void onItemDetailClick(String ProductID, String VariantID, String OrderType, String price) {
        // Opens the fixed maintenance description page whenever a product id is present; the other
        // arguments are not used.
        if (!StringUtils.isEmpty(ProductID)) {
            String baoYangPageUrl = "https://res.example/StaticPage/bywy2/index.html";
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", baoYangPageUrl);
            startActivity(intent);
        }
    }

    /**
     * Entry for the host to pass on a store picker result; ignored when detached or without data.
     */
    public void onShopResult(Intent data) {
        if (context == null || !isAdded() || data == null) {
            return;
        }
        onShopSelected(data);
    }

    public void openAddressPage(boolean cityPickup) {
        int serviceType = 0;
        int showType = 0;
        // Two install types give show type 0 with service type 1 when the first code is 0, else 0;
        // one type gives show type 1 when its code is non-zero, else 2. Types with codes 1 and 0
        // give show type 0 and service type 0.
        if (orderData != null && orderData.getInstallTypes() != null &&
                !orderData.getInstallTypes().isEmpty()) {
            showType = orderData.getInstallTypes().size() == 2 ? 0 : 1;
            int code = orderData.getInstallTypes().get(0).getCode();
            if (showType == 0) {
                serviceType = code == 0 ? 1 : 0;
            } else {
                showType = code != 0 ? 1 : 2;
            }
        }
        // Delivery mode opens the store list with REQUEST_ADDRESS_EDIT and service type 1; store
        // mode opens the store list with REQUEST_STORE when cityPickup is true, or the contact
        // address page otherwise.
        if (!isShopPickup) {
            startAddressActivity(1, showType, REQUEST_ADDRESS_EDIT, "收货人");
        } else if (cityPickup) {
            startAddressActivity(serviceType, showType, REQUEST_STORE, "门店");
        } else {
            startAddressActivity(serviceType, 0, REQUEST_ADDRESS, "收货人");
        }
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_address_parent, "placeOrder_maint_basis_info");

    }

    private void openAddressSelection() {
        // In store mode this opens the store list; in delivery mode it opens the store list
        // through the edit code.
        openAddressPage(isShopPickup);
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_delivery_add_address_parent, isShopPickup ? "placeOrder_maint_select_shop" : "placeOrder_maint_select_address");
    }

    private void trackPlaceOrderEvent(String eventName) {
        // Page tracking is sent only in store mode with a host activity.
        if (orderConfirmActivity == null || !isShopPickup) {
            return;
        }
        String provinceText = "";
        String cityText = "";
        if (shop != null) {
            provinceText = StringUtils.nullToEmpty(shop.getProvince());
            cityText = StringUtils.nullToEmpty(shop.getCity());

        }
        //封装商品，服务，活动id|价格，各商品的 id 价格
        JSONArray serviceIdJsonA = new JSONArray();//封装服务id
        JSONArray productIdJsonA = new JSONArray();//封装商品id
        JSONArray productAndPriceJsonA = new JSONArray();//封装商品id和价格：id1:1.0，id2:2.0
        JSONArray serviceAndPriceJsonA = new JSONArray();//封装服务id和价格：id1:1.0，id2:2.0

        try {
            List<ConfirmOrderPackages> confirmOrderPackages = null;
            if (orderData != null) confirmOrderPackages = orderData.getConfirmPackages();
            if (confirmOrderPackages != null && !confirmOrderPackages.isEmpty()) {
                for (int i = 0, size = confirmOrderPackages.size(); i < size; i++) {
                    ConfirmOrderPackages confirmPackages = confirmOrderPackages.get(i);
                    if (confirmPackages == null) continue;

                    List<ConfirmPackages> orderPackageList = confirmPackages.getPackages();
                    if (orderPackageList == null || orderPackageList.isEmpty()) continue;

                    for (int m = 0, indexP = orderPackageList.size(); m < indexP; m++) {
                        ConfirmPackages orderPackage = orderPackageList.get(m);
                        if (orderPackage == null) continue;
                        List<ConfirmPackageItems> packageItemDataList = orderPackage.getPackageItems();
                        if (packageItemDataList != null && !packageItemDataList.isEmpty()) {
                            for (int j = 0, indexK = packageItemDataList.size(); j < indexK; j++) {
                                ConfirmPackageItems orderProducts = packageItemDataList.get(j);
                                if (orderProducts == null) continue;
                                List<ConfirmInstallProduct> commodityList = orderProducts.getProducts();
                                if (commodityList == null || commodityList.isEmpty()) continue;

                                for (int s = 0, sizeL = commodityList.size(); s < sizeL; s++) {
                                    ConfirmInstallProduct installProduct = commodityList.get(s);
                                    if (installProduct == null) continue;

                                    String productId = installProduct.getProductId();
                                    productIdJsonA.put(productId);
                                    // Each product adds its id and an "id:price" entry.
                                    productAndPriceJsonA.put(
                                            productId + ":" + installProduct.getPrice());

                                }
                            }
                        }


                        List<ConfirmInstallProduct> serviceList = orderPackage.getInstallServices();// 安装服务
                        if (serviceList == null || serviceList.isEmpty()) continue;

                        for (int k = 0, serviceSize = serviceList.size(); k < serviceSize; k++) {
                            ConfirmInstallProduct service = serviceList.get(k);
                            if (service == null || StringUtils.isEmpty(service.getProductId())) continue;

                            // Install services add their pid with an "id:price" entry; common
                            // services below use the product id.
                            String productId = service.getPid();
                            serviceIdJsonA.put(productId);
                            serviceAndPriceJsonA.put(
                                    productId + ":" + service.getPrice());

                        }
                    }
                }
                List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();// 通用服务
                if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
                    for (int i = 0, size = commonInstallServicesList.size(); i < size; i++) {
                        ConfirmInstallProduct service = commonInstallServicesList.get(i);
                        if (service == null || StringUtils.isEmpty(service.getProductId()))
                            continue;
                        String productId = service.getProductId();
                        serviceIdJsonA.put(productId);
                        serviceAndPriceJsonA.put(
                                productId + ":" + service.getPrice());
                    }
                }

            }
            JSONArray deliveryVehicleServicearr = new JSONArray();
            //拼接出发前到店检查
            if (optionalAdapter != null) {
                List<TrieServiceDataList> optionalItemsList = optionalAdapter.getData();
                if (optionalItemsList != null && !optionalItemsList.isEmpty()) {
                    for (int i = 0, size = optionalItemsList.size(); i < size; i++) {
                        TrieServiceDataList itemData = optionalItemsList.get(i);
                        // Only checked pre-visit option rows with spread value 4 add their service
                        // ids and prices.
                        if (itemData == null || !itemData.isCheck() ||
                                itemData.getIsSpread() != 4) continue;
                        List<NewInstallService> servicesList = itemData.getInstallServices();
                        if (servicesList == null || servicesList.isEmpty()) continue;

                        for (int j = 0, sizeK = servicesList.size(); j < sizeK; j++) {
                            NewInstallService installService = servicesList.get(j);
                            if (installService == null || StringUtils.isEmpty(installService.getServiceId()))
                                continue;

                            String serviceId = StringUtils.nullToEmpty(installService.getServiceId());
                            deliveryVehicleServicearr.put(serviceId);
                            serviceAndPriceJsonA.put(
                                    serviceId + ":" +
                                    StringUtils.toDouble(installService.getPrice()));
                        }

                    }
                }
            }

            JSONArray activityIdJsonA = null;//活动id:单品id:价格
            List<PackageOrderType> recommendPackageList;
            // Activity entries "activityId:pid:price" are collected only on submit and only for
            // AllNetActivity and DailySeckill products from the package arguments.
            if (eventName.equals("submitPlaceOrderPage") &&
                    null != (recommendPackageList = packageOrderTypes) &&
                    !recommendPackageList.isEmpty()) {

                activityIdJsonA = new JSONArray();

                for (int i = 0, indexP = packageOrderTypes.size(); i < indexP; i++) {
                    PackageOrderType recommendPackage = packageOrderTypes.get(i);
                    if (null == recommendPackage) continue;
                    List<OrderType> itemsList = recommendPackage.getItems();
                    if (null == itemsList || itemsList.isEmpty()) continue;

                    for (int j = 0, itemSize = itemsList.size(); j < itemSize; j++) {
                        List<OrderProductNew> commodityList = itemsList.get(j).getProducts();
                        if (null == commodityList || commodityList.isEmpty()) continue;
                        for (int k = 0, size = commodityList.size(); k < size; k++) {
                            OrderProductNew orderProductNew = commodityList.get(k);
                            if (null == orderProductNew) continue;
                            //活动id|单品id|价格
                            if(!StringUtils.isEmpty(orderProductNew.getActivityId()) &&
                                    ("AllNetActivity".equals(StringUtils.nullToEmpty(orderProductNew.getActivityType())) ||
                                            "DailySeckill".equals(StringUtils.nullToEmpty(orderProductNew.getActivityType()))
                                    )){
                                String pid=StringUtils.nullToEmpty(orderProductNew.getItem());
                                activityIdJsonA.put(
                                        StringUtils.nullToEmpty(orderProductNew.getActivityId()) + ":" + pid +
                                                ":" + orderProductNew.getPrice());
                            }

                        }
                    }

                }

            }

            List<String> list = new ArrayList<>();
            String arrivalTextview;//到店标签内容
            if (orderData.getTimeInfo() != null) {
                String labelType = orderData.getTimeInfo().getLabelType();
                int status = -1;
                if (!TextUtils.isEmpty(labelType)) {
                    status = StringUtils.toInt(labelType);
                }
                arrivalTextview = StringUtils.nullToEmpty(orderData.getTimeInfo().getArrivalTime());
                // The arrival label list mirrors refreshTimeInfo's tags: status 0, 1 and 3 add one
                // label each, any other status adds none.
                switch (status) {
                    case 0:
                        list.add("马上装");
                        break;
                    case 1:
                        list.add("次日达");
                        break;
                    case 3:
                        list.add("当日达");
                        break;
                }

            } else {
                arrivalTextview = "";
            }
            OrderTrackHelper.trackPlaceOrderPage((BaseRxActivity) context, "", eventName, orderType, "",
                    shopIdSelected, "" + shopId, shopDistance, initialDistance,
                    provinceText, cityText, deliveryVehicleServicearr, null, serviceIdJsonA,
                    productIdJsonA, null, activityIdJsonA,
                    productAndPriceJsonA, serviceAndPriceJsonA,
                    arrivalTextview, list);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDismissDialog() {
        // Called by the host to close the fragment's dialog.
        onDialogDismiss();
    }

    /**
     * OrderConfirmUI calls this on back press while the fragment has flagged an open price popup
     * (setShowFragmentDialog(true)): the back press closes it.
     */
    @Override
    public void onShowFragmentDialog() {
        dismissPopups();
    }

    /**
     * Sent for tire orders only; this page has no flow-label dialog, so a back press closes what is open.
     */
    @Override
    public void onShowFlowLabelDialog() {
        dismissPopups();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the location prompt whenever the screen comes back into view.
        refreshLocationPrompt();
    }

    private void refreshLocationPrompt() {
        // Nothing happens unless the prompt is on screen.
        if (!locationPromptHelper.isPromptShowing()) {
            return;
        }
        // A city-switch prompt reloads from scratch without a shop once the located city equals
        // the city saved in LocationHelper2.
        if (locationPromptHelper.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.SWITCH_CITY
                && TextUtils.equals(LocationHelper.getCity(), LocationHelper2.getCity(getContext(), ""))) {
            shopId = 0;
            loadOrderModules();
        } else if (locationPromptHelper.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.OPEN_LOCATION
                && PermissionHelper.hasPermissions(getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            Context currentContext = getContext();
            Objects.requireNonNull(currentContext);
            LocationModel.createSimple(currentContext, new LocationUtil.LocationCallback2() {
                @Override
                public void onLocationOK(String city, String province, String district) {
                    // The location result is saved before reloading and broadcast after it, and
                    // the saved city and province codes are reset to empty.
                    LocationHelper2.saveCity(getContext(), LocationHelper.getCity());
                    LocationHelper2.saveProvince(getContext(), LocationHelper.getProvince());
                    LocationHelper2.saveDistrict(getContext(), LocationHelper.getAddress());
                    cn.DorteMex.location.LocationUtil.saveCityCode(getContext(), "");
                    cn.DorteMex.location.LocationUtil.saveProvinceCode(getContext(), "");
                    cn.DorteMex.location.LocationUtil.saveLocationDistrict(getContext(), LocationHelper.getAddress());
                    // The reload runs after the location is saved, so loadOrderModules reads the
                    // new province and city.
                    shopId = 0;
                    loadOrderModules();
                    // 通知门店与城市已切换
                    EventBus.getDefault().post(
                            new ChangeStoreLocation(LocationHelper.getCity(), LocationHelper.getAddress(), true, true));

                }

                @Override
                public void onLocationError() {

                }
            }).locate();

        }
    }

    @Override
    protected void onLoadGone() {
        // Closes the price popup and dialog when the page goes out of view.
        dismissPopups();
    }

    @Override
    public void dismissPopups() {
        // Closes the price popup with its animation and any open dialog.
        if (context == null || !isAdded()) {
            return;
        }
        if (null != pricePopup) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        onDialogDismiss();
    }

    @Override
    protected void onLoadVisible() {
        // Starts the load timer and the first full request; isVisible comes from the base class
        // and packageOrderTypes from the arguments.
        if (!isVisible && packageOrderTypes != null) {
            refreshTimer.start();
            loadOrderModules();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler's callback and pending messages so a delayed pay-page jump or refresh
        // cannot run after destruction.
        if (handler != null) {
            handler.setCallback(null);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unbinder.unbind();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and loaded only once; with the retained instance, a later
        // call reuses rootView after detaching it from its old parent.
        if (rootView == null) {
            View itemView = inflater.inflate(R.layout.order_confirm_maintenance_group, container, false);
            rootView = itemView;
            unbinder = ButterKnife.bind(this, itemView);
            initView();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps orderData and the bound root view across configuration
        // changes; the timer must exist before onCreateView calls onLoadVisible.
        setRetainInstance(true);
        this.initRefreshTimer();
        bindActivity();
        readArguments();
    }

    @Override
    public RecommendContract.Presenter createPresenter() {
        return new MaintenanceOrderPresenter(this);
    }

    /**
     * 合并接口返回的订单数据
     *
     * @param data 接口返回的订单数据
     */
    @Override
    public void onLoadMaintenanceOrder(ConfirmMaintenanceOrderData data) {
        // Replies are handled only while tokens are pending; after applyOptionalChanges clears
        // them, later replies are ignored.
        if (context == null || data == null ||
                !isAdded() || moduleFunctions == null || moduleFunctions.isEmpty()) {
            return;
        }
        if (stringServices == null) {
            stringServices = new ArrayList<>();
        }
        if (goodsInfoList == null) {
            goodsInfoList = new ArrayList<>();
        }
        hasLoadedOrderData = true;
        // The first reply becomes orderData; the pickup mode then follows the reply's first
        // install type, with code 1 meaning store and no types meaning store.
        if (orderData == null) orderData = data;
        List<ConfirmInstallType> installTypeList = data.getInstallTypes();
        if (installTypeList == null || installTypeList.isEmpty()) {
            this.isShopPickup = true;//默认到店安装

        } else {
            isShopPickup = installTypeList.get(0).getCode() == 1;
        }
        // Partial tokens copy their parts into orderData; an ALL_CONDUCT token replaces orderData
        // with the reply, keeping the current options when the pre-visit check is ticked, and
        // stops the loop.
        for (String str : moduleFunctions) {
            if (!"ALL_CONDUCT".contains(str)) {
                updateOrderData(data, str);
                continue;
            }
            List<MaintenanceOptionalData> mOptionalses = null;
            if (orderData != null && null != optionalAdapter && optionalAdapter.getItemCount() > 0
                    && isCheckVehicleProduct
                    && null != order_confirm_merge_product_optional_affiliate_parent) {
                mOptionalses = orderData.getOptionals();
            }
            if (null != mOptionalses && !mOptionalses.isEmpty()) {
                data.setOptionals(mOptionalses);
            }
            orderData = data;
            break;
        }
        // Goods ids are collected and the show event tracked before the views are redrawn.
        collectGoodsList();
        trackPlaceOrderEvent("showPlaceOrderPage");
        // The redraw runs 10 ms later on the handler through MSG_REFRESH.
        sendDelayedMessage(MSG_REFRESH, 10);
    }

    @Override
    public void showError(String message) {
        if (presenter == null || !isAdded()) return;
        if (!StringUtils.isEmpty(message)) {
            NotifyMsgHelper.showToast(context, message);
        }
        // A failure before any data arrived closes the host with result 10019; later failures keep
        // the page and redraw from the existing data.
        if (null != orderConfirmActivity && !hasLoadedOrderData) {
            orderConfirmActivity.setResult(10019);
            orderConfirmActivity.finish();
        } else if (moduleFunctions != null && !moduleFunctions.isEmpty() && orderData != null) {
            if (null != optionalAdapter && optionalAdapter.getItemCount() > 0 &&
                    null != order_confirm_merge_product_optional_affiliate_parent) {
                // The adapter's check state is re-applied and the detail rows rebuilt, then the
                // pending tokens are redrawn after DELAY_REFRESH.
                optionalAdapter.setCheckState(4, optionalAdapter.getCheckedType(), optionalAdapter.isHeadCheck());
                refreshOptionalAffiliateView();
            }
            sendDelayedMessage(MSG_REFRESH, DELAY_REFRESH);
        }
    }

    @Override
    public void onLoadErrorDetail(int code, String message, JSONObject submitParams) {
        // Codes 30002 and 30003 open the price-change dialog; every other code shows the message
        // and re-enables the submit button.
        if (code == 30002 || code == 30003) {
            showPriceChangeDialog(message);
        } else {
            if (!StringUtils.isEmpty(message)) {
                NotifyMsgHelper.showMsg(context, message);
            }
            setConfirmButtonEnabled(true);
        }
        // Submit failures are tracked only when the submitted parameters are available.
        if (null != submitParams) {
            OrderTrackHelper.trackSubmitFail(code, "保养", "下单失败", submitParams, message);
        }
    }

    @Override
    public void onItemChecked(String type, String pid, int position, String price,
                                        String marketingPrice, String count, boolean isCheck) {
    }

    @Override
    public void onLoadOrderInfo(OrderInfo orderInfo) {//下单成功
        // A reply without order id or order number goes through the error path with code 0, which
        // re-enables the button.
        if (orderInfo == null || StringUtils.isEmpty(orderInfo.getOrderId()) || StringUtils.isEmpty(orderInfo.getOrderNO())) {
            onLoadErrorDetail(0, "Error: code responseBody null data", null);
        } else {
            final String price = orderInfo.getPrice();
            final String orderId = orderInfo.getOrderId();
            String saveWay = "";
            // The success dialog asks the user to pay only for online payment with a price above
            // zero; otherwise it just confirms the order.
            boolean isSuccess = this.payMethod == 1 && StringUtils.toDouble(price) > 0;
            final int mPayMethod = isSuccess ? 1 : 0;
            showOrderSuccessDialog(mPayMethod, orderId);
            double productMoney = orderData.getConfirmPriceInfo().getProductMoney();
            double deliveryFeeMoney = orderData.getConfirmPriceInfo().getDeliveryFee();
            double serviceMoney = orderData.getConfirmPriceInfo().getServiceMoney();

            OrderConfirmUI activity = (OrderConfirmUI) context;
            String orderNO = StringUtils.nullToEmpty(orderInfo.getOrderNO());
            int PayMethod = payMethod;
            String shopIdTxt = shopId + "";//门店id
            String arriveWay = "保养";

            String couponPrice = "" + couponDiscount;
            String addressType = selectedAddress == null ? "" : selectedAddress.getAddressType();
            OrderTrackHelper.trackSubmitOrder(
                    activity, orderId, orderNO,
                    PayMethod,
                    shopIdTxt,
                    arriveWay,
                    price,
                    couponPrice,
                    addressType,
                    saveWay,
                    orderConfirmActivity.getClassName(),
                    "MaintenanceOptionalFragment");


            String selectedServiceItems = "";
            final String arriveWayTxt = "保养";
            final boolean isLateToShop = this.isShopPickup &&
                    null != selectedOptionals && selectedOptionals.isChecked();
            // For a single maintenance order the tracked coupon amount includes the activity
            // discount: coupon 10 and activity 5 report 15.
            double couponPriceTxt = couponDiscount;
            if (isSingleMaintenance) {
                couponPriceTxt += activityDiscount;
            }
            String bindStoreId = "";
            // The bound store id is reported only in store mode with a shop.
            if (shop != null && this.isShopPickup) {
                bindStoreId = shopId + "";
            }

            double activityPrice = activityDiscount;
            double allCouponPricesTxt = couponDiscount;
            double actualPrice = StringUtils.toDouble(price);
            String couponUsed = couponId;
            String discount = this.activityId;
            String vehicleID = "";
            String peltaVik = "";
            if (carModel != null) {
                vehicleID = carModel.getVehicleID();
            }
            if (carModel != null) {
                peltaVik = carModel.getTID();
            }

            OrderTrackHelper.trackOrderSuccess(
                    orderId,
                    arriveWayTxt,
                    bindStoreId,
                    selectedServiceItems,
                    productMoney,
                    serviceMoney,
                    deliveryFeeMoney,
                    couponPriceTxt,
                    activityPrice,
                    allCouponPricesTxt,
                    actualPrice,
                    "",
                    isLateToShop, null,
                    couponUsed,
                    discount,
                    vehicleID,
                    peltaVik,
                    orderConfirmActivity.mPageInstanceId);
            // The submit page event follows the success tracking.
            trackPlaceOrderEvent("submitPlaceOrderPage");

        }
    }

    /**
     * 下单成功提示，稍后跳转支付页
     */
    private void showOrderSuccessDialog(int type, String orderId) {
        // The dialog replaces any open one and cannot be closed by touching outside.
        onDialogDismiss();
        dialog = new Dialog(context, R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.order_over_dialog);
        TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        tv_tips.setText(type == 0 ? "下单成功!" : "下单成功,请去支付!");
        if (dialog != null) {
            dialog.show();
        }
        // The order id and dialog type go into the message; 200 ms later handleMessage calls
        // goToPayOrder.
        Message message = getHandler().obtainMessage(MSG_ORDER_SUCCESS);
        message.arg1 = type;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, 200L);
    }

    @Override
    public void onCountChanged(String productId, int count) {

    }

    /**
     * 展示价格变动差额提示框
     *
     * @param mMessage 提示内容
     */
    private void showPriceChangeDialog(final String mMessage) {
        // An empty message re-enables the submit button instead of showing a dialog.
        if (orderConfirmActivity == null || !isAdded()) {
            return;
        }
        if (StringUtils.isEmpty(mMessage)) {
            setConfirmButtonEnabled(true);
            return;
        }
        onDialogDismiss();
        // The dialog cannot be cancelled; confirming posts a MaintenanceRefreshPriceEvent carrying
        // the message and finishes the host.
        dialog = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(mMessage)
                .setCancelable(false)
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onCancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onDialogAction(Object o, String clickElementId) {
                    }

                    @Override
                    public void onDialogConfirm(Object o, String clickElementId, String orderId) {
                        if (orderConfirmActivity != null) {
                            EventBus.getDefault().post(new MaintenanceRefreshPriceEvent(mMessage));
                            orderConfirmActivity.finish();
                        }
                    }
                })
                .build();
        if (null != dialog && isAdded()) {
            dialog.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a closed page, are ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDRESS:
                onAddressSelected(data, false);
                break;
            case REQUEST_DELIVERY_VEHICLE:
                onDeliveryVehicleResult(data);
                break;
            case REQUEST_STORE:
                onStoreResult(requestCode, resultCode, data);
                break;
            case REQUEST_ADDRESS_EDIT:
                onAddressEditResult(resultCode, data);
                break;
            case REQUEST_COUPON:
                onCouponResult(data);
                break;
            case REQUEST_INVOICE:
                onInvoiceResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The handler is created here so it exists before any reply or success message is posted.
        setWeakReferenceHandler(context);
    }

    /**
     * Entry for the host to apply an address picked elsewhere; goes through updateAddress.
     */
    public void updateAddressFromPicker(Address address) {
        updateAddress(address);
    }


    /**
     * getHandler ensures the handler exists; only the message code is queued, delayed by delayTime
     * ms (10 after a reply, DELAY_REFRESH after an error).
     */
    public void sendDelayedMessage(int what, int delayTime) {
        Message message = getHandler().obtainMessage(what);
        handler.sendEmptyMessageDelayed(message.what, delayTime);
    }
}
