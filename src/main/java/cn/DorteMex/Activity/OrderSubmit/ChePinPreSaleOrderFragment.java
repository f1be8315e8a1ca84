/*
 * Drives an order-confirmation screen for car-product pre-sale orders, hosted by an activity that
 * must implement OrderConfirmUI. onCreate reads the fragment arguments into productData, shop,
 * address and goodsInfo, and onCreateView inflates the layout once and reuses it. onLoadVisible
 * then asks the presenter for store and product data. Presenter callbacks fill fields and views,
 * and every cost change runs through initCostView, which recomputes payPrice and mTotalAmount;
 * mTotalAmount in turn drives the integral-deduction request. Picker screens report back through
 * onActivityResult by request code and trigger a fresh data request, while submission validates
 * the inputs, sends the shared CreateOrderRequest and, once the order is created, posts a delayed
 * handler message that opens the payment page.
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
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address2.AddressService2;
import app.net2.ResponseCallback;
import config.AppConfigHolder;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderConfirmCallback;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;
import app.order.contract.DeliveryContract;
import strings.AddressFormatter;
import app.json2.JsonResponse;
import app.ordersubmit.OrderSubmitPresenter2;
import app.router3.Router2;
import app.ordersubmit.callback.OrderSubmitCommonView;
import app.track3.OrderTrackReporter;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmChePinDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinExtInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreDeliveryDateInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment;

import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.BeanCopier;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DeliveryContract model (the presenter's result sink), as the click handler for the
 * screen's rows and buttons, as the listener for the integral slide switch whose open and close
 * both recompute costs, and as the pay-list listener, whose callback does nothing here.
 */
public class ChePinPreSaleOrderFragment
        extends BaseOrderFragment<DeliveryContract.Presenter>
        implements DeliveryContract
        .Model, View.OnClickListener,
        SlideSwitch.SlideListener,
        OrderSubmitCommonView, SmallOrderPayAdapter.OnPayItemSelectedListener, OrderConfirmCallback {
    /**
     * Service ids collected in onLoadProductPreSaleConfirm, only in install mode with installLimit
     * 2 and no usable shop. startAddressActivity forwards them to the shop picker with the goods
     * list.
     */
    private ArrayList<String> stringServicesList;
    private View view;
    private NoticeLayoutTextView noticeLayoutTextView;
    private LinearLayout layout_userinfo_layout, layout_user_shop,
            layout_user_address,
            layout_chepinrEmark_warp, layout_goodsitem_warp, layout_goodsView,
            layout_Describe_wrap,
            layout_Gifts_warp, layout_Service_warp,
            layout_invoice_warp, layout_conpon_warp, layout_integral_wrap,
            ll_Integral_wrap, ll_region_address_parent;
    private Button bt_region_confirm, bt_region_updater;
    private TextView tvPreSaleContent, tv_goods_price, tv_user_shop_address,
            tv_price_text,
            tv_user_address, tv_goods_item, tv_user_name, tv_user_phone,
            tv_EstimatedTime_shop, tv_EstimatedTime_address,
            tv_user_address_time, tv_coupon_text, tv_service_text, tv_deliveryFee_text,
            tv_gifts_text, tv_integral_amount, tv_chepin_edit_text, tv_conpon_name,
            tv_order_chepin_text, tx_goodsOriginal_price;
    private RelativeLayout re_relativeLayout, order_preSale_parent,
            re_goodsView_click;
    private TuhuRegularTextView  tv_integral_text, tv_availIntegral_content;
    private TuhuBoldTextView bt_ok;
    private OrderInfoConfirmListener orderinfoConfirmListener;
    private SlideSwitch checkbox_select;
    private TextView tv_user_shop_address_latLng;

    private String userId;
    private View order_confirm_heard_line;
    private TextView tv_region_address;
    private ImageView img_pos, img_conpon_ico;
    private TextView tv_pay_name, tv_huabei_Pay;
    private RecyclerView pay_recyclerView;
    private SmallOrderPayAdapter mSmallAdapter;
    private List<SmallOrderPayData> mList;

    /**
     * Starts at 4 and is assigned nowhere else in this class. Several checks compare it to 4: the
     * integral toggle, the pay dialog choice, and the coupon bundle, which sends 1 for 4 and 2
     * otherwise.
     */
    private int payMethod = 4;// 当前支付方式
    /**
     * One shared request object, created in setConfirmProductData and mutated by getRequestBean,
     * getConfirmOrderDataForCarProduct and onLoadProductPreSaleConfirm. Fields set for one call,
     * such as data or productType, stay on it for every later call, including the submit in
     * startSubmit.
     */
    private CreateOrderRequest bean;
    private TextView tv_invoice_text, tv_installServiceDescribe, tv_Descriptionc;
    private TireRuleInfoDialogFragment ruleInfoDialogFragment;
    private IconFontTextView order_integral_ico;
    private RelativeLayout re_explanation_wrap;
    /**
     * The host activity, cast from mContext in onConfirmCreated. It supplies the A/B group index,
     * the page instance id and the finishing check used before thumbnails are added.
     */
    private OrderConfirmUI confirmUI;
    private Dialog dialog;

    // ---------------------------------------------进店自取--------------------------------------
    private boolean isInstall, isSuspend, hasStages;
    /**
     * Integral deduction data from the presenter. A null value means no integral is offered;
     * getResetIntegral writes null here, and initCostView then deducts nothing.
     */
    private DeductionAmountData amountData;
    private Shop shop;
    /**
     * shopId is parsed from the shop's id, so it stays 0 when no shop was chosen. Requests send an
     * empty shop id unless it is above 0.
     */
    private int shopId, timelinessType, shopStatus;
    private double distance;

    // ---------------------------------------------车品--------------------------------------
    private FirmChePinDataItem dataItem;
    private List<GoodsInfo> goodsInfo;
    private Address address;
    private Order order;
//   可用优惠券
    private double mConPonPrice = 0;
    /**
     * True when the chosen coupon is the discount bundle built in onLoadCouponData or returned by
     * the coupon screen. In that case its sum discount is used as the price, and startSubmit
     * attaches couponBean to the request.
     */
    private boolean mDiscountCheckbox;
    private String mConponPkID;
    private int totalItem;

    // 费用
    private double mDeliveryFee, mServiceCharge, mOriginalGiftPrice, mTotalAmount;
    /**
     * Product price kept as a string because getListPrice builds BigDecimal values from it.
     * initCostView returns early while it is null or empty.
     */
    private String mProductPrice;
    /**
     * Cost breakdown written by initCostView and reported in onLoadCreateOrder's tracking call.
     * They describe the last computed state, not the state at submission.
     */
    private double productPrice, servicePrice, expressPrice, cutPrice, payPrice;

    private int bookType, isStages;
    private String defaultShopId, defaultShopDistance, orderType, className,
            activityId, mShopPIds, dateTime = "";
    private PriviRaDetailModel car;
    /**
     * A/B group index read from confirmUI in initView. Group 2 hides the integral row and disables
     * the toggle, and group 0 shows integral only when it is valid (see onLoadFirmOrderIntegral).
     */
    private int groupABIndex = 1;
    /**
     * -1 until the user taps the integral switch, then 1 if the switch was open before the tap and
     * 0 if it was closed. setFirmOrderIntegral keeps the switch open only for 0, so a refreshed
     * integral response does not override the user's last choice.
     */
    private int clickDefaultUse = -1;
            
    private OrderInfoInvoiceData invoice;// 发票
    private CouponBean couponBean;// 优惠券
    /**
     * Handler message codes for the delayed layout updates. USER_LAYOUT_SHOP also doubles as a
     * request code when startUserAddress opens the address screen in install mode.
     */
    private static final int USER_LAYOUT_SHOP = 1;
    private static final int USER_LAYOUT_ADDRESS = 2;
    private boolean isDefaultUse;
    private static final int INSTALL_GOODS_IMAGE = 3;


    /**
     * Delay in milliseconds for layout messages posted through setThreadRunnable.
     */
    private static final int HANDLE_TIME = 200;
    /**
     * Count of usable coupons from onLoadCouponData. It is sent to the coupon screen and updated
     * from its result; a value of 0 stops the top coupon from being auto-selected.
     */
    private int availableCount;
    /**
     * Measures presenter round trips: start() before a request and end() in the callback. Its
     * listener forwards the measured time to orderinfoConfirmListener if one is set.
     */
    private LoadTimeObserver mLoadTimeObserver;

    /**
     * Handler that holds the host activity only through a WeakReference. The subclass built in
     * setWeakReferenceHandler checks the reference before each message, so delayed messages do not
     * touch a collected activity.
     */
    public static class ActivityHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    private ActivityHandler mHandler;

    /**
     * Shared model of address, shop and installLimit. setConfirmProductData replaces a null value
     * with an empty instance, so later code only has to check its parts for null.
     */
    private ConfirmProductData productData;
    private List<CouponBean> mCouponList;
    private boolean isDefaultSelected;

    /**
     * Parsed from productData's installLimit string. setConfirmProductData keeps the old value
     * when that string is empty, while startUserAddress treats empty as 2. The value 2 changes
     * several requests and displays.
     */
    private int installLimit = 0;

    /**
     * Request codes for startActivityForResult. The shop picker also returns RESULT_CODE_SHOP as
     * its result code, so onActivityResult checks it against both requestCode and resultCode.
     */
    private static final int RESULT_CODE_ADDRESS = 111;
    private static final int RESULT_CODE_COUPON = 112;
    private static final int RESULT_CODE_INVOICE = 113;
    private static final int RESULT_CODE_SHOP = 110;
    private static final int INSTALL_ORDER_SUCCESS = 116;

    /**
     * Kept from onLoadChePinRegionByAddress so that regionAddressConfirm can write its town and
     * region id into the address. It is reset to null in install mode or when the data is missing.
     */
    private RegionByAddressData regionByAddressData;// 获取地址的响应数据

    /**
     * Step order matters here: the observer must exist before any request is sent, and
     * onConfirmCreated runs last so its log carries the orderType and shopId already set by
     * getBundleInstance and setConfirmProductData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps every field across configuration changes, which works
        // together with the cached view reused in onCreateView.
        setRetainInstance(true);
        initTimeObserver();
        getBundleInstance();
        onConfirmCreated();
    }

    private void initTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(time -> {
            // The listener field is read on each callback, so a listener set later through
            // setOrderInfoConfirmListener still receives the timings.
            OrderInfoConfirmListener listener = orderinfoConfirmListener;
            if (listener != null) {
                listener.onLoadTimeObserver(time);
            }
        });
    }

    /**
     * Without arguments the host is finished, but execution still goes on: userId is read and
     * setConfirmProductData receives null, which creates an empty ConfirmProductData, so later
     * code sees non-null productData.
     */
    private void getBundleInstance() {
        if (getBundle() != null) {
            className = getBundle().getString("previousClassName") + "&#160";
            orderType = getBundle().getString("orderType");
            isInstall = getBundle().getBoolean("isInstall", false);
            bookType = getBundle().getInt("BookType", 1);
            hasStages = getBundle().getBoolean("hasStages", false);
            isStages = getBundle().getInt("stages");
            activityId = getBundle().getString("activityId");
            car = (PriviRaDetailModel) getBundle().getSerializable("");
            // The goods list arrives as a Serializable and is cast unchecked.
            // setConfirmProductData replaces null with an empty list, which getRequestBean's loop
            // relies on.
            goodsInfo = (List<GoodsInfo>) getBundle().getSerializable("Goods");
            productData = (ConfirmProductData) getBundle().getSerializable(
                    "ConfirmProductData");
        } else {
            ((BaseRxActivity)mContext).finish();
        }
        userId = PreferenceUtil.getString(mContext, "userid", null,
                PreferenceUtil.SP_KEY.TH_TABLE);

        // isUpdate is false, so no request is sent yet. The first data request comes from
        // onLoadVisible once the view is created.
        setConfirmProductData(productData,false);
    }

    private Bundle getBundle() {
        return getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. On later calls it is detached from its previous
        // parent first, because a View can belong to only one parent and adding it again would
        // throw.
        if (view == null) {
            view = inflater.inflate(cn.DorteMex.android.R.layout.order_confirm, container,
                    false);
            initView();
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Binds every view and sets visibility defaults. It also posts INSTALL_GOODS_IMAGE so the
     * thumbnail strip is built after a delay, using whatever goods data is present by then.
     */
    private void initView() {
        noticeLayoutTextView = getView(view, R.id.noticelayouttextview);
        noticeLayoutTextView.initView(mContext);
        layout_userinfo_layout = getView(view, cn.DorteMex.android.R.id.userinfo_layout);
        layout_userinfo_layout.setOnClickListener(this);
        layout_user_shop = getView(view, cn.DorteMex.android.R.id.xzfwmd_layout);
        layout_user_address = getView(view, cn.DorteMex.android.R.id.addres_order_view);
        tv_user_name = getView(view, cn.DorteMex.android.R.id.user_name_tv);
        tv_user_phone = getView(view, cn.DorteMex.android.R.id.user_phone_tv);
        tv_user_address = getView(view, cn.DorteMex.android.R.id.user_adrees_tv);
        tv_user_shop_address = getView(view, R.id.textView);
        tv_user_shop_address_latLng = getView(view, cn.DorteMex.android.R.id.tv_azmd);
        tv_user_address_time = getView(view,
                cn.DorteMex.android.R.id.Orderinfo_EstimatedTime_address);
        tv_EstimatedTime_shop = getView(view,
                cn.DorteMex.android.R.id.Orderinfo_EstimatedTime);
        tv_EstimatedTime_address = getView(view,
                cn.DorteMex.android.R.id.Orderinfo_EstimatedTime_address);
        re_relativeLayout = getView(view, cn.DorteMex.android.R.id.rl_azmd);
        re_relativeLayout.setOnClickListener(this);
        order_confirm_heard_line = getView(view,
                cn.DorteMex.android.R.id.order_confirm_heard_line);
        order_confirm_heard_line.setVisibility(View.GONE);
        order_preSale_parent = getView(view,
                cn.DorteMex.android.R.id.order_preSale_parent);
        order_preSale_parent.setOnClickListener(this);
        tvPreSaleContent = getView(view,
                cn.DorteMex.android.R.id.order_preSale_content);

        layout_goodsView = getView(view, cn.DorteMex.android.R.id.bootem_img);
        layout_goodsView.setOnClickListener(this);
        layout_goodsitem_warp = getView(view, cn.DorteMex.android.R.id.new_order_warp_view);
        tv_goods_item = getView(view, cn.DorteMex.android.R.id.new_order_count2);
        re_goodsView_click = getView(view,
                cn.DorteMex.android.R.id.new_order_gooinfolist);
        re_goodsView_click.setOnClickListener(this);

        setThreadRunnable(INSTALL_GOODS_IMAGE, HANDLE_TIME);
        // -----------------------Region
        ll_region_address_parent = getView(view,
                cn.DorteMex.android.R.id.order_region_address_parent);
        tv_region_address = getView(view,
                cn.DorteMex.android.R.id.order_region_address);
        bt_region_confirm = getView(view,
                cn.DorteMex.android.R.id.order_region_confirm);
        bt_region_updater = getView(view,
                cn.DorteMex.android.R.id.order_region_updater);
        bt_region_confirm.setOnClickListener(this);
        bt_region_updater.setOnClickListener(this);
        // -----------------------支付--------------------------------
        tv_pay_name = getView(view, cn.DorteMex.android.R.id.tv_zffs);
        img_pos = getView(view, cn.DorteMex.android.R.id.pos_img);
        pay_recyclerView = getView(view, cn.DorteMex.android.R.id.recycler_pay_list);
        tv_huabei_Pay = getView(view,
                cn.DorteMex.android.R.id.tv_zffs_hua_b);
        // The installment pay label shows only when the hasStages argument was true.
        tv_huabei_Pay.setVisibility(hasStages ? View.VISIBLE : View.GONE);

        // 布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        pay_recyclerView.setLayoutManager(linearLayoutManager);
        onLayoutPayView();

        layout_conpon_warp = getView(view, cn.DorteMex.android.R.id.buy_youhuiquan);
        View lien_zai_pay_y = getView(view, cn.DorteMex.android.R.id.lien_zai_pay_y);
        lien_zai_pay_y.setVisibility(View.GONE);
        layout_conpon_warp.setVisibility(View.GONE);
        layout_conpon_warp.setOnClickListener(this);
        tv_conpon_name = getView(view, cn.DorteMex.android.R.id.yxq_tx);
        img_conpon_ico = getView(view, cn.DorteMex.android.R.id.yhq_img);
        // ------------------------Invoice-----------------------------
        layout_invoice_warp = getView(view, cn.DorteMex.android.R.id.buy_fap);
        tv_invoice_text = getView(view, cn.DorteMex.android.R.id.yxq_fap_tx);
        // The invoice row depends on a remote config value. It shows only when that value parses
        // to 1, and any other or unparsable value hides it.
        int invoiceOrderConfirm = TextUtil.parseIntegerSafe(
                AppConfigHolder.config.getInvoice_OrderConfirm());
        layout_invoice_warp.setVisibility(invoiceOrderConfirm == 1 ? View.VISIBLE
                : View.GONE);
        layout_invoice_warp.setOnClickListener(this);
        // ------------------------Integral-----------------------------
        layout_integral_wrap = getView(view, cn.DorteMex.android.R.id.integral_wrap);
        re_explanation_wrap = getView(view, cn.DorteMex.android.R.id.explanation_wrap);
        order_integral_ico = getView(view,
                cn.DorteMex.android.R.id.order_integral_ico);
        tv_integral_text = getView(view,
                cn.DorteMex.android.R.id.order_integral_text);
        tv_availIntegral_content = getView(view,
                cn.DorteMex.android.R.id.order_integral_availIntegral_content);
        checkbox_select = getView(view, cn.DorteMex.android.R.id.checkbox_select);
        re_explanation_wrap.setOnClickListener(this);
        // Not slideable, so the state changes only through the click listener below and through
        // setState calls from the integral and reset methods.
        checkbox_select.setShapeType(2);
        checkbox_select.setState(true);
        checkbox_select.setSlideable(false);
        checkbox_select.setSlideListener(this);
        // ------------------------费用展示-----------------------------
        layout_Service_warp = getView(view, cn.DorteMex.android.R.id.anzhuanfei_wrap);
        layout_Gifts_warp = getView(view,
                cn.DorteMex.android.R.id.tv_Gifts_layout);
        layout_Describe_wrap = getView(view,
                cn.DorteMex.android.R.id.order_Describe_wrap);
        tv_installServiceDescribe = getView(view,
                cn.DorteMex.android.R.id.InstallServiceDescribe);
        tv_installServiceDescribe.setOnClickListener(this);
        ll_Integral_wrap = getView(view, cn.DorteMex.android.R.id.order_integral_wrap);

        tv_goods_price = getView(view, cn.DorteMex.android.R.id.tx_total);
        tv_price_text = getView(view, cn.DorteMex.android.R.id.tv_jg);
        tv_service_text = getView(view, cn.DorteMex.android.R.id.tv_azf);
        tv_deliveryFee_text = getView(view, cn.DorteMex.android.R.id.tv_yf);
        tv_gifts_text = getView(view, cn.DorteMex.android.R.id.tv_Gifts_f);
        tv_coupon_text = getView(view, cn.DorteMex.android.R.id.tv_yhqjg);
        tv_integral_amount = getView(view, cn.DorteMex.android.R.id.order_integral_amount);
        tx_goodsOriginal_price = getView(view,
                cn.DorteMex.android.R.id.tx_total_original_price);
        tv_order_chepin_text = getView(view,
                cn.DorteMex.android.R.id.order_chepin_text);
        // ------------------------其他------------------------------
        layout_chepinrEmark_warp = getView(view,
                cn.DorteMex.android.R.id.chepinremark);
        tv_chepin_edit_text = getView(view,
                cn.DorteMex.android.R.id.chepin_edittext);
        layout_chepinrEmark_warp.setVisibility(View.VISIBLE);
        tv_order_chepin_text.setVisibility(View.GONE);
        tv_Descriptionc = getView(view, cn.DorteMex.android.R.id.descriptionctext);
        // -------------------------提交------------------------------
        bt_ok = getView(view, R.id.bt_ok);
        bt_ok.setText("");
        bt_ok.setOnClickListener(this);

        // Read once here. onLoadFirmOrderIntegral and the toggle listener rely on this value.
        if (confirmUI != null) {
            groupABIndex = confirmUI.getIntegerABConfirm();
        }

        // The switch flips only when payMethod is 4, integral data is valid and the group is not
        // 2. For example, tapping an open switch records clickDefaultUse = 1 and closes it.
        // Flipping does not itself recompute costs; that happens through the slide listener's open
        // and close callbacks.
        checkbox_select.setOnClickListener(v -> {
            if (payMethod == 4) {
                if (amountData != null && amountData.isIntegralValidity() && groupABIndex != 2) {
                    clickDefaultUse = checkbox_select.isOpen() ? 1 : 0;
                    checkbox_select.setState(!checkbox_select.isOpen());
                }
            }
        });

        // Shows the contact and either the shop row or the address row, depending on isInstall.
        onLinearLayoutAddressView();
    }

    /**
     * Builds the weak-reference handler; the context must be an Activity because of the cast. Each
     * case re-renders one part of the screen or moves on to payment, and unknown codes go to the
     * default Handler behaviour.
     */
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        mHandler = new ActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Returns before any UI work once the activity has been collected.
                Activity curAct = activityRef.get();
                if (curAct == null) {
                    return;
                }
                switch (msg.what) {
                    case USER_LAYOUT_SHOP:
                        onLayoutShopView();
                        break;
                    case USER_LAYOUT_ADDRESS:
                        onLayoutAddressView();
                        break;
                    case INSTALL_ORDER_SUCCESS:// 下单成功后跳转支付
                        startOrderSuccess(msg);
                        break;
                    case INSTALL_GOODS_IMAGE:
                        onLinearLayoutGoodsView();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
    }

    /**
     * 更新收货地址并刷新地址布局
     */
    private void setChePingUpdaterAddress(@Nullable Address address) {
        // Ignored while detached or when the result carries no address. Otherwise the address is
        // written both to the field and to productData, because the layout methods read from
        // productData.
        if (mContext == null || !isAdded()) {
            return;
        }
        if (address == null) {
            return;
        }
        this.address = address;
        productData.setAddress(address);
        onLinearLayoutAddressView();
    }

    // 显示收货地址布局
    private void onLayoutAddressView() {
        // The address line is joined from province, city, district, street and detail, with nulls
        // turned into empty strings. The shop row is hidden even when no address exists.
        if (productData != null && productData.getAddress() != null) {
            String province = TextUtil
                    .nullToEmpty(productData.getAddress().getProvince());

            String city = TextUtil
                    .nullToEmpty(productData.getAddress().getCity());
            String district = TextUtil
                    .nullToEmpty(productData.getAddress().getDistrict());

            String street = TextUtil
                    .nullToEmpty(productData.getAddress().getStreet());
            String addressDetail = TextUtil
                    .nullToEmpty(productData.getAddress().getAddressDetail());
            tv_user_address.setText(
                    AddressFormatter.concat(province, city, district, street, addressDetail));
        }
        layout_user_shop.setVisibility(View.GONE);
        layout_user_address.setVisibility(View.VISIBLE);
    }

    public void onConfirmCreated() {
        // The host must implement OrderConfirmUI, or this cast throws ClassCastException. The null
        // check only covers a missing context.
        confirmUI = (OrderConfirmUI) mContext;
        if (confirmUI != null) {
            confirmUI.onCreatedTuHuLog(
                    orderType,
                    shopId + "",
                    "ChePinOrderFragment");
        }
    }

    private void onLayoutShopView() {
        if (productData != null && productData.getShop() != null) {
            String shopName = productData.getShop().getShopName();
            // The distance text shows only when location coordinates are available and the parsed
            // distance is positive; a value that does not parse gives 0 and hides it. This method
            // also logs the page display, which doLogPlaceOrderPage limits to install mode.
            distance = TextUtil.parseDoubleSafe(productData.getShop().getDistance());
            tv_user_shop_address.setText(TextUtil.nullToEmpty(shopName));
            tv_user_shop_address_latLng.setText(distance + "");
            tv_user_shop_address_latLng.setVisibility(LocationHelper.hasCoordinates() && distance > 0 ? View.VISIBLE : View.GONE);
            doLogPlaceOrderPage("showPlaceOrderPage");
        }
        layout_user_shop.setVisibility(View.VISIBLE);
        layout_user_address.setVisibility(View.GONE);
    }

    private void onLinearLayoutAddressView() {
        if (productData == null) {
            return;
        }
        // The consignee name and phone come from the address in both modes, so install-mode orders
        // use the address contact too. checkInput reads these text views on submit.
        if (productData.getAddress() != null) {
            String consignees = TextUtil
                    .nullToEmpty(productData.getAddress().getConsignees());
            String cellphone = TextUtil
                    .nullToEmpty(productData.getAddress().getCellphone());
            tv_user_name.setText(consignees);
            tv_user_phone.setText(cellphone);
        }

        if (isInstall) {
            onLayoutShopView();
        } else {
            onLayoutAddressView();
        }
    }

    private void getConfirmOrderDataForCarProduct() {
        // isChePinInstallLimit is true only for installLimit 2 in delivery mode. getRequestBean
        // and onLoadProductPreSaleConfirm repeat the same rule on the same shared bean.
        if (installLimit == 2 && !isInstall) {
            bean.isChePinInstallLimit = true;
        } else {
            bean.isChePinInstallLimit = false;
        }
        bean.goodsInfo = goodsInfo;
        bean.userId = userId;
        // Install mode takes province and city from the shop, and only when one is set. Delivery
        // mode reads them from address, so address must be non-null on that path.
        if (isInstall) {
            if (shop != null) {
                bean.shopId = shopId > 0 ? shopId + "" : "";
                bean.province = shop.getProvince();
                bean.city = shop.getCity();
            }
        } else {
            bean.province = address.getProvince();
            bean.city = address.getCity();
        }
        bean.isInstall = isInstall;

        // Starts the load timer and asks the presenter to select a pickup store with the shared
        // bean. The answer comes back through this fragment's DeliveryContract.Model callbacks.
        mLoadTimeObserver.start();
        presenter.selectPickupStore((BaseRxActivity) mContext, bean);
    }

    private void onLinearLayoutGoodsView() {
        // Collects thumbnail URLs and counts. Product and gift quantities come from dataItem when
        // it exists; otherwise the argument goods list is used, whose counts are parsed from
        // strings and which contributes no service or gift counts.
        List<String> goodsImageUrl = new ArrayList<>(0);
        int serviceNum = 0;
        int goodsNumber = 0;
        int giftsNumber = 0;
        if (dataItem != null) {
            List<NewChePinProducts> mProducts = dataItem.getProducts();
            int mProductsSize = mProducts.size();
            for (int i = 0; i < mProductsSize; i++) {
                goodsImageUrl.add(mProducts.get(i).getImageUrl());
                goodsNumber = goodsNumber + mProducts.get(i).getNum();
                // With installLimit 2 in delivery mode, products are still counted as goods but
                // never as services.
                if (installLimit == 2 && !isInstall) {
                    continue;
                }
                if (mProducts.get(i).getExtInfo() != null&&!(MyCenterUtil
                        .isEmptyText(mProducts
                                .get(i).getExtInfo()
                                .getServiceName())))
                    serviceNum=serviceNum + mProducts.get(i).getNum();
            }
            List<NewChePinProductGifts> mGifts = dataItem.getGifts();
            int mGiftsSize = mGifts.size();
            for (int i = 0; i < mGiftsSize; i++) {
                goodsImageUrl.add(mGifts.get(i).getImageUrl());
                giftsNumber = giftsNumber + mGifts.get(i).getNum();
            }
        } else {
            if (goodsInfo != null) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    goodsImageUrl.add(goodsInfo.get(i).getProduteImg());
                    goodsNumber = goodsNumber + TextUtil
                            .parseIntegerSafe(
                                    goodsInfo.get(i).getOrderNum());
                }
            }
        }
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        int padding = DisplayUtil.dp2px(mContext, 30f);
        // 一行可显示的商品图片数量
        int x = (screenWidth - padding) / DisplayUtil.dp2px(mContext, 60f) - 1;
        int goodsImageUrlSize = goodsImageUrl.size();
        if (goodsImageUrlSize > 0) {
            layout_goodsView.removeAllViews();
            for (int i = 0; i < goodsImageUrlSize; i++) {
                // Once the slot count is reached, one more view with the fixed "more" drawable is
                // added and the loop stops. Empty URLs add nothing but raise x, so they do not use
                // up a slot.
                if (i >= x) {
                    setGoodsLayoutView(goodsImageUrl.get(i), true);
                    break;
                }
                if (!MyCenterUtil.isEmptyText(goodsImageUrl.get(i))) {
                    setGoodsLayoutView(goodsImageUrl.get(i), false);
                } else {
                    x++;
                }
            }
            AppendTextUtil.appendAndSet(StringUtils
                    .newBuilderString(StringUtils.concatStringIntString("", goodsNumber, ""))
                    .append(serviceNum > 0 ? ("" + serviceNum + "") : "")
                    , giftsNumber > 0 ? ("" + giftsNumber + "") : "", tv_goods_item);
        }
        layout_goodsitem_warp.setVisibility(goodsImageUrlSize > 0 ? View.VISIBLE
                : View.GONE);
    }

    /**
     * The pay list always holds exactly one preselected entry, so the adapter callback
     * onPayItemSelected has nothing to switch between.
     */
    private void onLayoutPayView() {
        mList = new ArrayList<>(0);
        mList.add(new SmallOrderPayData("", true));
        mSmallAdapter = new SmallOrderPayAdapter(mContext, mList, this);
        pay_recyclerView.setAdapter(mSmallAdapter);
        tv_pay_name.setText("");
        img_pos.setVisibility(View.GONE);
    }

    /**
     * 默认选择
     */
    private void setFirmOrderIntegral() {
        // Callers only reach this method with non-null amountData. The switch is hidden when
        // integral is not valid, and the title text takes precedence over the raw integral text.
        boolean integralValidity = amountData.isIntegralValidity();// 积分是否可用
        checkbox_select.setVisibility(integralValidity ? View.VISIBLE : View.GONE);// 滑块显示
        String explanation = TextUtil.nullToEmpty(amountData.getTitle());
        if (!(MyCenterUtil.isEmptyText(explanation))) {
            tv_integral_text.setText(explanation);
        } else {
            String integral = TextUtil.nullToEmpty(amountData.getIntegral()); // 积分
            if (!(MyCenterUtil.isEmptyText(integral))) {
                tv_integral_text.setText("" + integral + "");
            }
        }
        double availIntegral = TextUtil
                .parseDoubleSafe(amountData.getAvailMinIntegral());// 可用积分
        // The available-points hint shows only for a positive parsed minimum; an unparsable value
        // counts as 0 and hides it.
        if (availIntegral > 0) {
            tv_availIntegral_content.setText("" + availIntegral + "积分可用于下单抵扣");
            tv_availIntegral_content.setVisibility(View.VISIBLE);
        } else {
            tv_availIntegral_content.setVisibility(View.GONE);
        }

        order_integral_ico.setTextColor(integralValidity ? getResources()
                .getColor(R.color.head_colors)
                : getResources().getColor(R.color.gray_99));

        layout_integral_wrap
                .setVisibility(groupABIndex == 2 ? View.GONE
                        : View.VISIBLE);
        // Uses the server default until the user has tapped the switch, then the user's choice
        // (see clickDefaultUse).
        isDefaultUse = clickDefaultUse == -1 ? amountData.isDefaultUse()
                : clickDefaultUse == 0;
        checkbox_select
                .setState(isDefaultUse);
        TrackUtil.reportShowElementExtra("order_jifen", null, null);
    }

    /**
     * 设置修改地址
     */
    private void setResultCodeOk(Intent data, boolean isUpdater) {
        // The address from the result is applied first and the coupon id is cleared. With
        // isUpdater the screen switches to delivery, integral is reset and store data is requested
        // again; without it only isInstall becomes true. Both paths end by re-rendering the
        // contact and location rows.
        setChePingUpdaterAddress((Address) data
                .getSerializableExtra("address"));
        String proofId = "";
        mConponPkID = proofId;
        if (isUpdater) {
            isInstall = false;
            getResetIntegral(null,false);
            getConfirmOrderDataForCarProduct();
        } else {
            isInstall = true;
        }
        onLinearLayoutAddressView();
    }

    /**
     * 设置选择的门店
     */
    private void setResultCodeShop(Intent data) {
        isInstall = true;
        // Selecting a shop always clears the coupon id. When the result is flagged Updater, the
        // previous shop, order and suspension flag are kept and only the address and a fresh
        // request follow.
        mConponPkID = "";
        boolean isUpdater = data.getBooleanExtra("Updater", false);
        if (!isUpdater) {
            isSuspend = data.getBooleanExtra("IsSuspend", false);
            order = (Order) data.getSerializableExtra("order");
            shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                shopId = MyCenterUtil.parseInt(shop.getShopId());
                shopStatus = shop.getStatus();
                productData.setShop(shop);
            }
        }
        // With installLimit 2 the chosen shop is also stored on the first goods item, because
        // setConfirmProductData reads the shop back from the goods list.
        if (installLimit == 2 && isInstall && shop != null) {
            if (goodsInfo != null &&!(goodsInfo.isEmpty())&& goodsInfo.size() >0) {
                goodsInfo.get(0).setMshop(shop);
            }
        }
        getResetIntegral(null,false);
        setChePingUpdaterAddress((Address) data
                .getSerializableExtra("address"));
        // The shop row is re-rendered after a delay through the handler. The data request below is
        // sent at once and does not wait for it.
        setThreadRunnable(USER_LAYOUT_SHOP, HANDLE_TIME);

        getConfirmOrderDataForCarProduct();
    }

    private void setResultCodeAddress(int resultCode, Intent data) {
        // The address screen may hand back the shop result code; that case is treated as a shop
        // selection, and every other result as a delivery address change.
        if (resultCode == RESULT_CODE_SHOP) {
            setResultCodeShop(data);
        } else {
            setResultCodeOk(data, true);
        }
    }

    private void setResultCodeInvoice(Intent data) {
        // Keeps the returned invoice so startSubmit can attach it and startInvoiceActivity can
        // prefill the invoice screen with it.
        invoice = (OrderInfoInvoiceData) data.getExtras()
                .getSerializable("invoice");
        tv_invoice_text.setText("");
    }

    private void setResultCodeCoupon(Intent data) {
        // Both branches pass the returned bean, or null, to setConPonView. The couponId extra is
        // applied afterwards and overrides the id setConPonView took from the bean, and the counts
        // keep their old values when the extras are absent.
        boolean isCheckBox = data.getBooleanExtra("Quan", false);
        mDiscountCheckbox = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean bean = (CouponBean) data
                .getSerializableExtra("couponBean");
        if (isCheckBox) {
            if (bean != null) {
                setConPonView(bean,"") ;
            } else {
                setConPonView(null, "");

            }
        } else {
            setConPonView(bean, "");
        }
        mConponPkID = data.getStringExtra("couponId");
        totalItem = data.getIntExtra("TotalItem",totalItem);
        availableCount = data.getIntExtra("AvailableCount",availableCount);
    }

    private void onActivityResultCode(int requestCode, int resultCode,
                                      Intent data) {
        // Shop-picker results: the shop result code is treated as a new shop, and RESULT_OK as a
        // changed delivery address.
        if (RESULT_CODE_SHOP == requestCode && resultCode == RESULT_CODE_SHOP) {
            setResultCodeShop(data);
        }
        if (RESULT_CODE_SHOP == requestCode && resultCode == Activity.RESULT_OK) {
            setResultCodeOk(data, true);
        }
    }

    private void setGoodsLayoutView(String goodsUrl, boolean isListSize) {
        // Proceeds only when confirmUI exists and its isContextFinishing check for the host
        // returns true. Otherwise the thumbnail is silently skipped.
        if (confirmUI == null || !confirmUI.isContextFinishing((Activity) mContext)) {
            return;
        }
        GoodsLayoutView goodsLayoutView = new GoodsLayoutView(mContext);
        if (isListSize) {
            goodsLayoutView
                    .setImageView(cn.DorteMex.android.R.drawable.shenglue);
        } else {
            goodsLayoutView.setLinearImageUrl(goodsUrl);
        }
        layout_goodsView.addView(goodsLayoutView);
    }

    private void startGoodsGridView() {
        // Opens the goods list screen with products and gifts. With installLimit 2 in delivery
        // mode, each product's extra info is replaced by a fresh one that keeps only the car. This
        // edits the shared dataItem list in place, so later passes over it see the reduced extra
        // info.
        if (dataItem != null && dataItem.getProducts() != null) {
            List<NewChePinProducts> products = dataItem
                    .getProducts();
            doTuHuLogClick("", "orderconfirm_click");
            Intent intent = new Intent(mContext,
                    ChePinGoodsInfoView.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsService", true);
            if (installLimit == 2 && !isInstall&&products!=null&&!(products
                    .isEmpty())) {
                int productSize = products.size();
                for (int i = 0; i < productSize; i++) {
                    if(products.get(i).getExtInfo()==null)continue;
                    NewChePinExtInfo extInfo = new NewChePinExtInfo();
                    extInfo.setCar(products.get(i).getExtInfo().getCar());
                    products.get(i).setExtInfo(extInfo);
                }
            }
            bundle.putSerializable("OrderGoods",
                    (Serializable) products);
            bundle.putSerializable("giftsList",
                    (Serializable) dataItem.getGifts());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The installLimit parameter hides the field of the same name. The shop-layout request, or an
     * address request when installLimit is 0, opens an address screen: the add screen when the
     * name or phone is missing, the choose screen otherwise. Other address and shop requests go to
     * the shop picker through the router and return early.
     */
    private void startAddressActivity(int selectShopType, int type,
                                      int installLimit, int requestCode, String preSaleType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String consignees = "", cellphone = "";
        if (address != null) {
            consignees = TextUtil.nullToEmpty(address.getConsignees());
            cellphone = TextUtil.nullToEmpty(address.getCellphone());
        }
        // The order snapshot is rebuilt from the current view texts each time, so the picker sees
        // the name, phone, pay type and shop as shown.
        order = getOrder();
        bundle.putSerializable("order", order);
        bundle.putString("orderType", "");
        bundle.putString("type", selectShopType == 0 ? ""
                : "");
        bundle.putString("preSaleType", "");
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        String addressType = "";
        if (requestCode == USER_LAYOUT_SHOP
                || (installLimit == 0 && requestCode == RESULT_CODE_ADDRESS)) {
            if (MyCenterUtil.isEmptyText(consignees)
                    || MyCenterUtil.isEmptyText(cellphone)) {
                intent.setClass(mContext, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else {
                intent.setClass(mContext, CheckAddressActivity.class);
                bundle.putString("AddressID", TextUtil
                        .nullToEmpty(address.getAddressID()));
                bundle.putBoolean("isChange", false);
            }
            addressType = isInstall ? "less" : "";
            bundle.putString("addressType", addressType);
        } else if (requestCode == RESULT_CODE_ADDRESS
                || requestCode == RESULT_CODE_SHOP) {
            if (goodsInfo != null &&!(goodsInfo.isEmpty())) {
                bundle.putSerializable("goodsInfo",
                        (Serializable) goodsInfo);
                bundle.putStringArrayList("stringServicesList", stringServicesList);

            }
            if (shop != null) {
                bundle.putString("shopId", shopId + "");
            }
            bundle.putInt("serviceType", 78);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            // A pid string made of only the separator is sent as empty, so the picker gets no
            // service id.
            bundle.putString("pids", ";".equals(mShopPIds) ? "" : mShopPIds);
            // intoTypeIndex is sent only for type 0. For other types the picker gets just
            // ShowType.
            if (type == 0)
                bundle.putInt("intoTypeIndex", selectShopType);
            bundle.putInt("ShowType", type);
            bundle.putString("addressType", "more");

            Router2.
                    fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                    .setExtras(bundle)
                    .setRequestCode(requestCode)
                    .navigateForResult(this);
            return;
        }
        intent.putExtras(bundle);
        ActivityAnimUtil.setActivityAnim(R.anim.push_left_in,
                R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }

    private void startInvoiceActivity() {
        // The current invoice is passed in so the invoice screen can prefill it. The result comes
        // back under RESULT_CODE_INVOICE.
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        intent.putExtra("order", "order");
        intent.putExtra("invoiceOrderData", invoice);
        startActivityForResult(intent, RESULT_CODE_INVOICE);
    }

    private void startConPonView() {
        // Needs the goods list. In install mode with a positive shopId the location comes from
        // shop; otherwise it comes from address, which must then be non-null.
        if (goodsInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(mContext, OrderInfoCouponActivity.class);
        if (shopId > 0 && isInstall) {
            bundle.putString("shopId", shopId + "");
            bundle.putString("province", shop.getProvince());
            bundle.putString("city", shop.getCity());
        } else {
            bundle.putString("province",
                    TextUtil.nullToEmpty(address.getProvince()));
            bundle.putString("city",
                    TextUtil.nullToEmpty(address.getCity()));
            bundle.putString("cityId",
                    TextUtil.nullToEmpty(address.getCityID()));
        }
        bundle.putString("activityId", TextUtil.nullToEmpty(activityId));
        // The current coupon id is passed only when the server made a default selection (see
        // onLoadCouponData); otherwise the screen opens with none selected.
        if (!isDefaultSelected) {
            bundle.putString("couponId", "");
        } else {
            bundle.putString("couponId", mConponPkID);
        }
        bundle.putInt("payMethod",
                payMethod == 4 ? 1 : 2);
        bundle.putInt("TotalItem", totalItem);
        bundle.putString("orderType", "");
        bundle.putInt("AvailableCount", availableCount);
        bundle.putBoolean("mDiscountCheckbox", mDiscountCheckbox);
        bundle.putBoolean("isInstall", isInstall);
        bundle.putSerializable("OrderGoods", (Serializable) goodsInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULT_CODE_COUPON);
        doTuHuLogClick("", "orderconfirm_click");
    }

    private void startIntegralDialog() {
        // Shows the integral explanation only when the host and integral data exist and the host's
        // finishing check passes. The text comes from amountData's description.
        if (confirmUI != null && amountData != null&&confirmUI.isContextFinishing((Activity) mContext)) {
            String description = TextUtil.nullToEmpty(amountData
                    .getDescription());
            confirmUI.getOrderIntegral(mContext, description);
        }
    }

    // 提交表单
    private void startSubmit() {
        // Starts from the shared request that getRequestBean refreshed. onClick has already
        // disabled the pay button; onLoadCreateFailed enables it again.
        CreateOrderRequest bean = getRequestBean();
        bean.orderType = "";
        bean.user_name = tv_user_name.getText().toString();
        bean.user_phone = tv_user_phone.getText().toString();
        bean.invoice = invoice;
        // The coupon object is attached only for the discount bundle; a regular coupon is
        // identified only by proofId.
        if (mDiscountCheckbox) {
            bean.couponBean = couponBean;
        }
        bean.car = car;
        bean.address = address;
        bean.goodsInfo = goodsInfo;
        bean.UseDiscount = mDiscountCheckbox;
        bean.proofId = TextUtil.nullToEmpty(mConponPkID);
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String dateTime = DateUtil.formatCurrentTime(sDateFormat);
        bean.BookDatetime = dateTime;
        // BookType 4 from the arguments is kept; otherwise install mode sends 1 and delivery sends
        // 2. For example, bookType 1 with isInstall false sends 2.
        int changeOrderBookType = isInstall
                ? 1
                : 2;
        bean.BookType = bookType == 4 ? 4 : changeOrderBookType;
        bean.ArrivalTime = MyCenterUtil.isEmptyText(this.dateTime) ? "" : this.dateTime;
        // Integral is requested only when integral data exists and the switch is open, matching
        // the deduction initCostView applied.
        bean.UseIntegral = amountData != null && checkbox_select.isOpen();
        bean.goodsRemark = TextUtil.nullToEmpty(tv_chepin_edit_text
                .getText().toString());
        presenter.selectDeliveryTime((BaseRxActivity) mContext, bean);
    }

    public void startUserAddress(boolean isShop) {
        // An empty installLimit is treated as 2 here, unlike setConfirmProductData, which leaves
        // the field unchanged.
        if (!MyCenterUtil.isEmptyText(productData.getInstallLimit())) {
            installLimit = MyCenterUtil
                    .parseInt(productData.getInstallLimit());
        } else {
            installLimit = 2;
        }
        // For installLimit 1 or 2, delivery mode opens an address request with intoTypeIndex 0 for
        // 2 and 1 for 1. Install mode uses the shop-layout request code for the contact row and
        // the shop request code for the shop row. Any other value opens an address request with
        // zeros.
        if (installLimit == 1
                || installLimit == 2) {
            int intoTypeIndex = installLimit == 2 ? 0
                    : installLimit;
            if (!isInstall) {
                startAddressActivity(1, intoTypeIndex, installLimit, RESULT_CODE_ADDRESS, "");
            } else {
                // With installLimit 1, a shop-row tap sends select type 1 and a contact-row tap
                // sends 0; with installLimit 2 it is always 0.
                int selectShopType = installLimit == 2 ? 0
                        : (!(isShop) ? 0 : 1);
                if (!isShop) {
                    startAddressActivity(selectShopType, 0, installLimit, USER_LAYOUT_SHOP, "");
                } else {
                    startAddressActivity(selectShopType, intoTypeIndex, installLimit, RESULT_CODE_SHOP, "");
                }
            }
        } else {
            startAddressActivity(0, 0, installLimit, RESULT_CODE_ADDRESS, "");
        }
    }

    private void setConPonView(@Nullable CouponBean couponBean,String name) {
        // A non-null coupon becomes the selection and sets the discount. A null coupon clears the
        // selection, the id and the bundle flag, and shows the given name text.
        if (couponBean != null) {
            this.couponBean = couponBean;
            mConponPkID = TextUtil.nullToEmpty(couponBean.getProofId());
            tv_conpon_name.setText(couponBean.getPromtionName());
            mDiscountCheckbox = couponBean.ismCouponCheckbox();
            // A bundle uses its summed discount and a plain coupon its single discount. For
            // example, a plain coupon with discount 20 gives mConPonPrice 20.0.
            mConPonPrice = mDiscountCheckbox ? couponBean.getSumDiscount() : couponBean.getDiscount().doubleValue();
            int promotionType = MyCenterUtil.parseInt(couponBean.getPromotionType());
            // 优惠金额为0时按券类型给定金额
            if (promotionType == 2 && mConPonPrice == 0) {
                if (couponBean.getType() == 3) {
                    mConPonPrice = 0.05;
                } else if (couponBean.getType() == 15) {
                    mConPonPrice = 0.01;
                }
            } else if (promotionType == 3){
                mConPonPrice=couponBean.getDiscountAmount();
            }
        } else {
            mConPonPrice = 0.00;
            this.couponBean = null;
            mConponPkID = "";
            tv_conpon_name.setText(name);
            mDiscountCheckbox = false;
        }

        tv_conpon_name.setVisibility(View.VISIBLE);
        img_conpon_ico.setVisibility(View.VISIBLE);
        img_conpon_ico.setBackgroundResource(R.drawable.go);
        tv_coupon_text.setText(new StringBuilder("")
                .append(String.format("", mConPonPrice))
                .toString());

        // Costs are recomputed with the new discount, and the integral deduction is then requested
        // on the refreshed mTotalAmount, so integral always follows the coupon.
        initCostView(mProductPrice);
        mLoadTimeObserver.end();
        getDeductionAmount(mTotalAmount);
    }

    /**
     * 初始化车品购买
     */
    private void setConfirmProductData(ConfirmProductData productData,boolean isUpdate) {
        // Null input becomes an empty model and a null goods list an empty list, which later code
        // relies on. A new shared request object is also created, dropping any fields set on the
        // previous one.
        this.productData = productData;
        if (goodsInfo == null) {
            goodsInfo = new ArrayList<>(0);
        }

        if (this.productData == null) {
            this.productData = new ConfirmProductData();
        }

        if (!MyCenterUtil.isEmptyText(this.productData.getInstallLimit())) {
            installLimit = MyCenterUtil
                    .parseInt(this.productData.getInstallLimit());
        }
        bean = new CreateOrderRequest();
        shop = this.productData.getShop();
        address = this.productData.getAddress();

        // With a non-empty goods list, the loop overwrites shop with each item's shop until one is
        // non-null. So the result comes from the goods list, and is null when no item carries a
        // shop, even if productData had one.
        if (goodsInfo != null &&!(goodsInfo.isEmpty())) {
            int goodsSize = goodsInfo.size();
            for (int i = 0; i < goodsSize; i++) {
                shop = goodsInfo.get(i).getMshop();
                if (shop != null) {
                    break;
                }
            }
        }
        // Shop-derived fields are set only when a shop was found. defaultShopId and
        // defaultShopDistance record this initial shop for later price-page logging.
        if (shop != null) {
            shopStatus = shop.getStatus();
            shopId = MyCenterUtil.parseInt(shop.getShopId());
            defaultShopId = TextUtil.nullToEmpty(shop.getShopId());
            defaultShopDistance = TextUtil.nullToEmpty(shop.getDistance());
            this.productData.setShop(shop);
        }
        orderType = "";
        // Only onLocationOK passes true, which triggers a new store-data request with the rebuilt
        // state.
        if(isUpdate) {
            getConfirmOrderDataForCarProduct();
        }
    }

    private void startOrderSuccess(Message msg) {
        // Runs from the delayed handler message, so it checks that the fragment is still attached.
        // The order id comes from msg.obj, and the host is finished once the payment screen is
        // started.
        if (!isAdded()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setClass(mContext, PayOrderConfirm.class);
        intent.putExtra("OrderID", (String) msg.obj);
        intent.putExtra("hasStages", hasStages);
        intent.putExtra("stages", isStages);
        intent.putExtra("orderInfoType","");
        intent.putExtra("pageReferSoure", "orderConfirm");
        startActivity(intent);
        ((BaseRxActivity)mContext).finish();
    }

    public Order getOrder() {
        // Snapshot of the displayed state for the shop and address pickers. Values come from view
        // texts and current fees, not from the request bean.
        Order order = new Order();
        order.setAzf(mServiceCharge + "");
        order.setConsignee(tv_user_name.getText().toString().trim());
        order.setTel(tv_user_phone.getText().toString().trim());
        order.setPayType(tv_pay_name.getText().toString().trim());
        order.setShopName(tv_user_shop_address.getText().toString().trim());
        order.setPriceTotal(mProductPrice);
        order.setGoodsInfo(goodsInfo);
        return order;
    }

    public void setThreadRunnable(int what, int delayMillis) {
        // getHandler creates the handler lazily if needed. The obtained message is used only for
        // its code, and an empty message with that code is sent after the delay.
        Message msg = getHandler().obtainMessage(what);
        mHandler.sendEmptyMessageDelayed(msg.what, delayMillis);
    }

    private ActivityHandler getHandler() {
        // Can still return null when there is no context yet. onAttach normally builds the handler
        // first.
        if (mHandler == null) {
            if (mContext != null) {
                setWeakReferenceHandler(mContext);
            }
        }
        return mHandler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The handler is rebuilt on every attach so its weak reference points at the current host.
        setWeakReferenceHandler(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the handler stops new posts from using it. getHandler rebuilds it on demand,
        // but messages already queued on the old instance still run and rely on its activity
        // check.
        if (mHandler != null) {
            mHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored so a picker is not opened twice.
        if (TextUtil.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            // 商品清单
            case cn.DorteMex.android.R.id.bootem_img:
                startGoodsGridView();
                break;
            case cn.DorteMex.android.R.id.new_order_gooinfolist:
                startGoodsGridView();
                break;
            case R.id.bt_ok:
                // Submission happens only after validation passes. The button is disabled before
                // the request so the order cannot be sent twice.
                if(!checkInput()){
                    return;
                }
                setGoPayButton(false,
                        getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),
                        getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
                startSubmit();
                break;
            // 选择默认地址点跳转
            case cn.DorteMex.android.R.id.userinfo_layout:
                startUserAddress(false);

                break;
            // 可用优惠券
            case cn.DorteMex.android.R.id.buy_youhuiquan:
                startConPonView();
                break;
            // 选择门店
            case cn.DorteMex.android.R.id.rl_azmd:
                startUserAddress(true);
                break;
            // 发票
            case cn.DorteMex.android.R.id.buy_fap:
                startInvoiceActivity();
                break;
            // 积分说明弹窗
            case cn.DorteMex.android.R.id.explanation_wrap:
                startIntegralDialog();
                break;
            case cn.DorteMex.android.R.id.order_preSale_parent:
                onPreSaleRuleInfoWidget();
                break;
            case cn.DorteMex.android.R.id.order_region_confirm:
                regionAddressConfirm();
                break;
            case cn.DorteMex.android.R.id.order_region_updater:
                regionAddressUpdater();
                break;
            default:
                break;
        }
    }

    // 请求支付
    @Override
    public void onLoadCreateOrder(CreateOrderPayInfo payInfo) {
        CreateOrderPayInfo data = payInfo;
        if (data == null) {
            return;
        }
        OrderInfo order;
        String price = "";
        String orderNO = "";
        String orderId = "";
        // With pay info, payMethod 4 and a positive price give dialog tag 1, and everything else
        // tag 0. Without pay info the top-level ids are used with tag 1. For example, a price of
        // "0.00" with payMethod 4 gives tag 0.
        if ((order = payInfo.getPayInfo()) != null) {
            price = order.getPrice();
            orderId = order.getOrderId();
            orderNO = order.getOrderNO();
            if (payMethod == 4) {
                if (TextUtil.parseDoubleSafe(price) > 0) {
                    showOrderDialog(1, orderId);
                } else {
                    showOrderDialog(0, orderId);
                }
            } else {
                showOrderDialog(0, orderId);
            }
        } else {
            orderId = data.getOrderId();
            orderNO = data.getOrderNO();
            showOrderDialog(1, orderId);
        }

        // Tracking runs only when a price is known, which happens only in the pay-info branch. The
        // address type is read from address, so that branch needs a non-null address.
        if (confirmUI != null && !TextUtil.isBlankText(price)) {
            OrderTrackReporter.reportOrderSubmit((OrderConfirmUI) mContext, orderId, orderNO,
                    payMethod, shopId + "", "", price, mConponPkID,
                    TextUtil.nullToEmpty(address.getAddressType()), "",
                    confirmUI.getClassName(),
                            "ChePinPreSaleOrderFragment"
            );
            // The business type carries the shop id only for install orders with a shop.
            String Business_Type =shop!=null&&isInstall?shopId+"":"";
            OrderTrackReporter.trackShopOrderSubmit(orderId, "", Business_Type, "", productPrice,
                    servicePrice, expressPrice, cutPrice, payPrice,
                    "", false, mConponPkID, activityId, car!=null?car.getVehicleID():"", car!=null?car.getTID():"",confirmUI.mPageInstanceId);

            doLogPlaceOrderPage("submitPlaceOrderPage");
        }
    }

    @Override
    public void onLoadProductPreSaleConfirm(ChePinPreSaleProduct chepinPreSaleProduct) {
        // Ignored when detached or when the response is null. The response's data item replaces
        // dataItem, and the service id list is reset before being rebuilt.
        if (mContext == null || !isAdded()) {
            return;
        }
        if (chepinPreSaleProduct == null) {
            return;
        }
        dataItem = chepinPreSaleProduct.getFirmChePinDataItem();
       if (stringServicesList==null)stringServicesList=new ArrayList<>();
       else stringServicesList.clear();
        if (isInstall) {
            StringBuilder pids = new StringBuilder();
            if (dataItem.getProducts() != null) {
                List<NewChePinProducts> products = dataItem.getProducts();
                if (products != null &&!(products.isEmpty())) {
                    // Only the first product's service id goes into the pid string sent to the
                    // shop picker, followed by a separator.
                    if (products.get(0).getExtInfo() != null && !MyCenterUtil.isEmptyText(products.get(0).getExtInfo().getServiceId())) {
                        pids.append(products.get(0).getExtInfo().getServiceId() + ";");
                    }
                    mShopPIds = pids.toString();
                    if(installLimit == 2){
                        // With installLimit 2 and no usable shop, all product service ids are
                        // collected and a checkout-without-shop event is tracked.
                        if (shop == null || MyCenterUtil.isEmptyText(shop.getShopId())){
                            int productSize = products.size();
                            for (int i=0;i<productSize;i++){
                                NewChePinExtInfo extInfo = products.get(i).getExtInfo();
                                if (extInfo!=null&&!MyCenterUtil.isEmptyText(extInfo.getServiceId())){
                                    stringServicesList.add(extInfo.getServiceId());
                                }
                            }
                            OrderTrackReporter.trackCheckoutWithoutShop(mContext,goodsInfo,"","",activityId,stringServicesList);
                        }
                    }

                }
            }
        }

        // In delivery mode an address with a blank street triggers a delivery-method request with
        // the full address text. The district id is sent as -1 when blank, and the region prompt
        // is hidden when the street is present.
        if (!isInstall && productData != null) {
            Address address = productData.getAddress();
            if (address != null) {
                if (TextUtil.isBlankText(address.getStreet())) {
                    String province = TextUtil
                            .nullToEmpty(productData.getAddress()
                                    .getProvince());

                    String city = TextUtil
                            .nullToEmpty(productData.getAddress().getCity());
                    String district = TextUtil
                            .nullToEmpty(productData.getAddress().getDistrict());
                    String detailAddress = TextUtil.nullToEmpty(
                            productData.getAddress().getAddressDetail());
                    CreateOrderRequest bean = new CreateOrderRequest();
                    if (!TextUtil.isBlankText(productData.
                            getAddress().getDistrictID()))
                        bean.districtId = TextUtil.parseIntegerSafe(productData.
                                getAddress().getDistrictID());
                    else bean.districtId = -1;
                    bean.completeAddress = "" + province + city + district + detailAddress;
                    presenter.selectDeliveryMethod((BaseRxActivity) mContext, bean);
                } else {
                    ll_region_address_parent.setVisibility(View.GONE);
                }
            }
        } else {
            ll_region_address_parent.setVisibility(View.GONE);
        }

        // The fees are stored before the cost view runs, and the thumbnails are re-posted because
        // dataItem has changed.
        mDeliveryFee = chepinPreSaleProduct.getDeliveryFee();// 快递
        mServiceCharge = chepinPreSaleProduct.getServiceCharge();// 服务费/安装费
        mOriginalGiftPrice = chepinPreSaleProduct.getOriginalGiftPrice();// 赠品
        mProductPrice = chepinPreSaleProduct.getProductPrice();// 商品价格;
        setThreadRunnable(INSTALL_GOODS_IMAGE, 100);

        // The shared request gets the install-limit flag and the product data before the delivery
        // refresh. Costs are then recomputed so mTotalAmount is current when the integral request
        // is sent.
        CreateOrderRequest bean = getRequestBean();

        if (installLimit == 2 && !isInstall) {
            bean.isChePinInstallLimit = true;
        } else {
            bean.isChePinInstallLimit = false;
        }

        bean.data = dataItem;
        mLoadTimeObserver.start();
        presenter.refreshDelivery((BaseRxActivity) mContext, bean);

        initCostView(mProductPrice);
        mLoadTimeObserver.end();
        mLoadTimeObserver.start();
        getDeductionAmount(mTotalAmount);

        // productType 4 stays on the shared bean for the arrive-time and delivery-fee requests and
        // for every later request, including submit.
        bean.productType = 4;
        mLoadTimeObserver.start();
        presenter.fetchArriveTime((BaseRxActivity) mContext, bean);
        mLoadTimeObserver.start();
        presenter.fetchDeliveryFee((BaseRxActivity) mContext, bean);
    }

    /**
     * 获取积分可抵扣金额
     */
    private void getDeductionAmount(double orderPrice) {
        // Integral is requested only for a positive total. A total of 0, such as when no price has
        // arrived yet, hides the integral rows instead.
        if (orderPrice > 0) {
            CreateOrderRequest createOrderRequest = new CreateOrderRequest();
            createOrderRequest.orderPrice = orderPrice;
            createOrderRequest.orderType = "carProduct";
            presenter.fetchDeductionAmount((BaseRxActivity) mContext,createOrderRequest);
        } else {
            getResetIntegral(null,false);
        }

    }

    @Override
    public void onLoadCreateFailed(String msg) {
        // Re-enables the pay button that onClick disabled, shows the message and records it with
        // the shop id.
        setGoPayButton(true,
                getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),
                getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(msg);
        OrderTrackReporter.trackShopKeyNode("", "", msg, shopId + "", "", "", "", null, null);
    }

    private void setGoPayButton(boolean enabled, Drawable solidRid, Drawable solidGray) {
        bt_ok.setEnabled(enabled);
        bt_ok.setBackground(enabled ? solidRid : solidGray);
    }

    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount amountData) {
        // The argument itself must be non-null. Group 2 never shows integral, group 0 shows it
        // only when valid, and other groups show the row even when invalid, with the switch
        // hidden. For example, group 0 with invalid data resets integral.
        this.amountData = amountData.getDeductionAmountData();
        if (this.amountData != null) {
            if (groupABIndex != 2 &&
                    (groupABIndex != 0 ||
                            this.amountData == null ||
                            this.amountData.isIntegralValidity())) {
                setFirmOrderIntegral();
            } else {
                getResetIntegral(null,false);
            }
        } else {
            getResetIntegral(null,false);
        }
        mLoadTimeObserver.end();
    }

    /**
     * 积分
     */

    @Override
    public void onLoadFirmOrderIntegralError() {
        // On failure integral is hidden and the timer closed, so the cost view deducts nothing.
        getResetIntegral(null,false);
        mLoadTimeObserver.end();
    }

    @Override
    public void onLoadCouponData(ConfirmCouponData confirmCouponDataBean) {
        /**无可用优惠券，有不可用优惠券-不可用 无可用优惠券，无不可用优惠券-不可用*/
        String text = ""; //提示文案
        ConfirmCouponData bean=confirmCouponDataBean;
        CouponBean couponBean=null;
        // Responses are dropped while the fragment is not visible.
        if(bean==null||!isVisible()) return;

        // Stores the server's default-selection flag, which startConPonView later checks. Without
        // a default selection, flow goes straight to the final branch and clears the coupon.
        if (isDefaultSelected = bean.isDefaultSelected()) {

            totalItem = bean.getTotalItem();//总数量
            availableCount = bean.getAvailableCount();//可用数

            // A discount with items is turned into a synthetic bundle coupon whose per-product
            // lines copy id, name, quantity, price and discount. It is marked available and
            // flagged as a bundle, so setConPonView uses its sum discount.
            if (bean.getDiscount()!=null){
                OrderInfoCouponDiscount discount=bean.getDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> items= discount.getItems();
                if (items!=null&&!(items.isEmpty())){
                    couponBean=new CouponBean();
                    couponBean.setAvailable(true);
                    couponBean.setmCouponCheckbox(true);
                    couponBean.setPromotionType("0");
                    couponBean.setName(""+discount.getTitle());
                    couponBean.setPromtionName(""+discount.getTitle());
                    couponBean.setSumDiscount(discount.getSumDiscount());
                    ArrayList<CouponDiscount> discountList=new ArrayList<>(0);
                    for (int i=0;i<items.size();i++){
                        CouponDiscount couponDiscount=new CouponDiscount();
                        couponDiscount.setPid(""+items.get(i).getPid());
                        couponDiscount.setName(items.get(i).getProductName());
                        couponDiscount.setCount(items.get(i).getQuantity());
                        couponDiscount.setPrice(items.get(i).getPrice());
                        couponDiscount.setRebate(items.get(i).getDescribe());
                        couponDiscount.setPriceRebate(items.get(i).getDiscountPrice()+"");
                        couponDiscount.setDiscountActivityId(items.get(i).getDiscountActivityId());
                        discountList.add(couponDiscount);
                    }
                    couponBean.setYouHuiQuanDiscountList(discountList);
                }
            }

            mCouponList = bean.getCouponBeans();
            mDiscountCheckbox = false;
            // Without regular coupons the bundle, if any, is selected; otherwise the selection is
            // cleared.
            if (mCouponList == null||mCouponList.isEmpty()) {
                if (couponBean!=null){
                    setConPonView(couponBean,"");
                }else {
                    setConPonView(null,"");
                }
                return;
            }

            CouponBean couponBeanTop = mCouponList.get(0);
            // The bundle wins when the top coupon is unavailable or the bundle's sum discount is
            // larger. For example, a bundle of 30 against a top coupon of 20 selects the bundle.
            if (couponBean!=null){
                if (!couponBeanTop.isAvailable()){
                    setConPonView(couponBean,"");
                    //补充：优惠券不可用，满减券可用
                    return;
                }else if (couponBean.getSumDiscount()>TextUtil.parseDoubleSafe(String.valueOf(couponBeanTop.getDiscount()))){
                    setConPonView(couponBean,"");
                    return;
                }
            }

            // Otherwise the top coupon is selected only when at least one coupon is usable and the
            // top one is available.
            if (availableCount > 0) {
                if (couponBeanTop.isAvailable()) {
                    setConPonView(couponBeanTop,"");
                    return;
                }
            }
        }
        if (text.equals("") || text.equals("") || text.equals("")) {
            setConPonView(null,text);
        }
    }

    @Override
    public void onLoadCouponFailed(String msg) {
        mLoadTimeObserver.end();
    }

    @Override
    public void onLoadVisible() {
        // Skips the request when the inherited isVisible flag is set; otherwise it starts the
        // pickup-store request.
        if (isVisible) return;
        getConfirmOrderDataForCarProduct();
    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void onLoadArriveTime(OrderArriveTimeData arriveTimeData) {
        // A successful response stores the timeliness type and date. Types 0, 1 and 3 each load a
        // tag drawable, and the text goes to the shop or address label depending on isInstall. An
        // empty date sets type 2 and hides the labels.
        if (arriveTimeData != null && arriveTimeData.isSuccessful()) {
            timelinessType = arriveTimeData.getTimelinessType();
            dateTime = TextUtil.nullToEmpty(arriveTimeData.getDateTime());
            tv_EstimatedTime_address.setText("");
            tv_EstimatedTime_shop.setText("");
            if (!MyCenterUtil.isEmptyText(dateTime)) {
                Drawable drawable = null;
                if (timelinessType == 0) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.new_install_now_tag, null);
                } else if (timelinessType == 1) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tomorrow_arrive_tag, null);
                } else if (timelinessType == 3) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.today_arrival_detail, null);
                }
                if (isInstall) {
                    setCompoundDrawablePadding(tv_EstimatedTime_shop, tv_EstimatedTime_address, dateTime, drawable, timelinessType);
                } else {
                    setCompoundDrawablePadding(tv_EstimatedTime_address, tv_EstimatedTime_shop, dateTime, drawable, timelinessType);
                }
                JSONObject mJsonObject =new JSONObject();
                mJsonObject.put("",dateTime);
                setTuHuLogInstance(mJsonObject,"orderconfirm");
            } else {
                timelinessType=2;
                tv_user_address_time.setVisibility(View.GONE);
                tv_EstimatedTime_shop.setVisibility(View.GONE);
            }
            String title = arriveTimeData.getNoticeTitle();
            String content = arriveTimeData.getNoticeContent();
            // The notice shows only when both title and content are non-empty.
            if (!MyCenterUtil.isEmptyText(title) && !MyCenterUtil.isEmptyText(content)) {
                noticeLayoutTextView.setData((Activity) mContext, title, content);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
            } else {
                noticeLayoutTextView.setVisibility(View.GONE);
            }
        } else {
            noticeLayoutTextView.setVisibility(View.GONE);
            tv_EstimatedTime_shop.setVisibility(View.GONE);
            tv_EstimatedTime_address.setVisibility(View.GONE);
        }
        // The timer is closed and the shop-stock event logged whether or not the response
        // succeeded.
        mLoadTimeObserver.end();
        JSONObject mJsonObject =new JSONObject();
        mJsonObject.put("OrderType",orderType);
        mJsonObject.put("shopID",shopId);
        mJsonObject.put("showContent",dateTime);
        setTuHuLogInstance(mJsonObject,"orderconfirm_shopinstock");
    }

    @Override
    public void onLocationError() {
    }

    @Override
    public void onLocationOK(ConfirmProductData result) {
        // Applies only in install mode while attached. The result replaces productData and
        // triggers a new request through setConfirmProductData.
        if (!isInstall) return;
        if (!isAdded()) return;
        setConfirmProductData(result,true);
    }

    @Override
    public void open() {
        // The slide switch's open and close both recompute costs, because initCostView reads the
        // switch state for the integral deduction.
        initCostView(mProductPrice);
    }

    @Override
    public void close() {
        initCostView(mProductPrice);
    }

    /**
     * 无积分
     */
    private void getResetIntegral(DeductionAmountData amountData,boolean state){
        // Callers pass null, so amountData is cleared and initCostView then takes no integral
        // deduction. Both integral rows are hidden.
        this.amountData=amountData;
        checkbox_select.setState(state);
        layout_integral_wrap.setVisibility(View.GONE);
        ll_Integral_wrap.setVisibility(View.GONE);
    }

    @Override
    public void onPayItemSelected(boolean isClick, int position, String payType) {
    }

    private void initCostView(String productPriceStr) {
        // mTotalAmount is zeroed first, so with no product price the total stays 0 and
        // getDeductionAmount hides integral.
        mTotalAmount=0;
        if(MyCenterUtil.isEmptyText(productPriceStr)) return;
        servicePrice=mServiceCharge;
        // The service fee line shows only for a positive charge; the delivery fee line is always
        // written, even for 0.
        if(mServiceCharge>0) {
            AppendTextUtil.appendAndSet(new StringBuilder("+ "),
                    getPrice(mServiceCharge),
                    tv_service_text);
            layout_Service_warp.setVisibility(View.VISIBLE);
        }else{
            layout_Service_warp.setVisibility(View.GONE);
        }

        expressPrice=mDeliveryFee;
        AppendTextUtil.appendAndSet(new StringBuilder("+ "),
                getPrice(mDeliveryFee),
                tv_deliveryFee_text);

        // 优惠券
        cutPrice=mConPonPrice;
        tv_coupon_text.setText(new StringBuilder("")
                        .append(String.format("", mConPonPrice))
                        .toString());
        tv_coupon_text.setVisibility(View.VISIBLE);
        productPrice=TextUtil.parseDoubleSafe(productPriceStr);
        tv_price_text.setText(getPrice(productPrice));

        boolean mGifts=dataItem != null && dataItem.getGifts() != null&&!(dataItem.getGifts()
                .isEmpty());
        // With gifts, the list price is product + service + delivery + gift value, shown struck
        // through only when it beats the product price minus coupon. For example, 100 + 20 + 10 +
        // 8 = 138 > 100 - 15 = 85, so it is shown.
        if(mGifts){
            AppendTextUtil.appendAndSet(new StringBuilder("+ "),
                    getPrice(mOriginalGiftPrice),
                    tv_gifts_text);
            tv_gifts_text.setPaintFlags(tv_gifts_text.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_gifts_text.setTextColor(getResources().getColor(R.color.gray_99));
            tv_gifts_text.setVisibility(View.VISIBLE);

            String listPrice=getListPrice(productPriceStr,String.valueOf(mServiceCharge+mDeliveryFee+mOriginalGiftPrice),0.00);
            tx_goodsOriginal_price.setPaintFlags(tx_goodsOriginal_price.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            tx_goodsOriginal_price
                    .setText(getResources().getString(R.string.RMB) + " " + listPrice);
            if(TextUtil.parseDoubleSafe(listPrice)>(TextUtil.parseDoubleSafe(productPriceStr)-mConPonPrice)){
                tx_goodsOriginal_price.setVisibility(View.VISIBLE);
            }else{
                tx_goodsOriginal_price.setVisibility(View.GONE);
            }
        }else{
            tx_goodsOriginal_price.setVisibility(View.GONE);
        }
        layout_Gifts_warp.setVisibility(mGifts? View.VISIBLE:View.GONE);

        // 返现积分
        double mOrderInfoAmountData=0.0;// 积分抵用金额
        boolean mCheckState = false;
        // The integral amount is deducted only with the switch open and integral data present. The
        // integral row shows only when the data is valid.
        if (amountData != null && checkbox_select.isOpen()) {
            if (amountData.getAmount() != null) {
                mOrderInfoAmountData = TextUtil
                        .parseDoubleSafe(amountData.getAmount());
            }
            mCheckState = amountData.isIntegralValidity();
            ll_Integral_wrap.setVisibility(
                    mCheckState ? View.VISIBLE : View.GONE);
        } else {
            ll_Integral_wrap.setVisibility(View.GONE);
        }

        tv_integral_amount.setText(StringUtils
                        .newBuilderString("")
                        .append(String.format("", mOrderInfoAmountData))
                        .toString());
        // 最终支付
        payPrice=TextUtil.parseDoubleSafe(getListPrice(productPriceStr,String.valueOf(mServiceCharge+mDeliveryFee),mConPonPrice + mOrderInfoAmountData));
        payPrice= payPrice < 0 ? 0.00 : payPrice;

        tv_goods_price.setText(getPrice(payPrice));
        mTotalAmount = TextUtil
                .parseDoubleSafe(getListPrice(productPriceStr,String.valueOf(mServiceCharge+mDeliveryFee),mConPonPrice));

    }

    /**
     * 计算价格：(price + extra) - deduction，保留两位小数
     */
    private String getListPrice(String price,String extra ,Double deduction){
        // The price must be a numeric string, or new BigDecimal throws NumberFormatException. The
        // sum is rounded half-up to two places first, then the deduction's exact binary value is
        // subtracted and rounded again: 100.00 - 0.1 gives 99.90.
        String sum=""+(new BigDecimal(price)).add(new BigDecimal(extra)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return ""+(new BigDecimal(sum)).subtract(new BigDecimal(deduction.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private String getPrice(double cost) {
        // The currency label, a space and the formatted amount.
        return getResources().getString(R.string.RMB) + " "
                + String.format("", cost);
    }

    /**
     * 提交请参数封装
     *
     * @return
     */
    public CreateOrderRequest getRequestBean() {
        // Refreshes the shared bean from current state. Delivery mode also attaches dataItem and
        // the address location only when an address exists, and install mode sets shop fields only
        // when a shop exists.
        if (installLimit == 2 && !isInstall) {
            bean.isChePinInstallLimit = true;
        } else {
            bean.isChePinInstallLimit = false;
        }

        if (isInstall) {
            if (shop != null) {
                bean.shopId = shopId > 0 ? shopId + "" : "";
                bean.province = shop.getProvince();
                bean.city = shop.getCity();
            }
        } else {
            if (address != null) {
                bean.data = dataItem;
                bean.province = address.getProvince();
                bean.city = address.getCity();
                bean.district = address.getDistrict();
                bean.cityId = MyCenterUtil.parseInt(address.getCityID());
            }
        }
        String product = "";
        // The product id comes from the first goods entry with a non-blank product id, as
        // "productId|variantId" with an empty variant when blank. For example, P1 with no variant
        // gives "P1|".
        int productSize = goodsInfo.size();
        for (int i = 0; i < productSize; i++) {
            String productId = goodsInfo.get(i).getProductID();
            String variantId = goodsInfo.get(i).getVariantID();
            if (!TextUtil.isBlankText(productId)) {
                product = goodsInfo.get(i).getProductID()
                        + "|"
                        + (TextUtil.isBlankText(variantId) ? ""
                        : variantId);
                break;
            }
        }
        bean.productId = product;
        bean.pageIndex = 1;
        bean.type = "1";
        bean.userId = userId;
        bean.isInstall = isInstall;
        bean.payMethod = payMethod;
        bean.activityId = activityId;
        bean.orderType = orderType;
        return bean;
    }

    // 选择门店重置金额：优惠券 返现积分列表 支付方式
    public void setChePinMenDian(Intent data) {
        // Entry point for the host to apply a shop selection. It is ignored while detached or
        // without data, and then follows the same path as a shop picker result.
        if (mContext == null || !isAdded()) {
            return;
        }
        if (data == null) {
            return;
        }
        setResultCodeShop(data);
    }

    public void setChePingAddress(Address address) {
        setChePingUpdaterAddress(address);
    }

    //==================返回结果===============================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored, so a cancelled picker leaves all state unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case RESULT_CODE_ADDRESS:
                setResultCodeAddress(resultCode, data);
                break;
            case RESULT_CODE_SHOP:
                onActivityResultCode(requestCode, resultCode, data);
                break;
            // The address request made from the contact row in install mode returns here and keeps
            // install mode (isUpdater false).
            case USER_LAYOUT_SHOP:
                setResultCodeOk(data, false);
                break;
            case RESULT_CODE_COUPON:
                setResultCodeCoupon(data);
                break;
            case RESULT_CODE_INVOICE:
                setResultCodeInvoice(data);
                break;
            default:
                break;
        }
    }

    /**
     * 下单加载
     */
    private void showOrderDialog(int tag, String orderId) {
        // Replaces any earlier dialog and shows a non-dismissable one whose text depends on the
        // tag. INSTALL_ORDER_SUCCESS is posted after 1800 ms with the order id in obj;
        // startOrderSuccess reads only obj.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        ((TextView) dialog.findViewById(R.id.tv_tips))
                .setText(tag == 0 ? "" : "下单成功,请去支付!");
        if (dialog != null) {
            dialog.show();
        }
        Message msg = mHandler.obtainMessage();
        msg.what = INSTALL_ORDER_SUCCESS;
        msg.arg1 = tag;
        msg.obj = orderId;
        getHandler().sendMessageDelayed(msg, 1800);
    }

    public void setOrderInfoConfirmListener(
            OrderInfoConfirmListener orderinfoConfirmListener) {
        this.orderinfoConfirmListener = orderinfoConfirmListener;

    }

    @Override
    public void onLoadChePinRegionByAddress(RegionByAddress regionByAddress) {
        // In install mode, or without region data, the stored region is cleared and the prompt
        // hidden.
        if (isInstall || regionByAddress == null ||
                regionByAddress.getRegionByAddressData() == null) {
            regionByAddressData = null;
            ll_region_address_parent.setVisibility(View.GONE);
            return;
        }
        regionByAddressData = regionByAddress.getRegionByAddressData();
        String town = regionByAddressData.getTown();
        // The confirm button is offered only for a positive region id with a non-blank town;
        // otherwise only the update button remains, with the filled style and a prompt to complete
        // the address.
        if ((TextUtil.parseIntegerSafe(regionByAddressData.getRegionId()) > 0) &&
                !(TextUtil.isBlankText(town))) {
            bt_region_confirm.setVisibility(View.VISIBLE);
            bt_region_updater.setTextColor(Color.parseColor(""));
            bt_region_updater.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_20);
            ThreeConcatTextUtil.concatThreeAndSet("为保证订单尽快送达，请确认收货地址是否属于“", town, "", tv_region_address);
        } else {
            bt_region_confirm.setVisibility(View.GONE);
            bt_region_updater.setTextColor(Color.parseColor(""));
            bt_region_updater.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_solid_df3348_round_radius);
            tv_region_address.setText("为保证订单尽快送达，请完善您的收货地址");
        }
        ll_region_address_parent.setVisibility(View.VISIBLE);
    }

    private void onPreSaleRuleInfoWidget() {
        // The rule dialog is created once and reused. Any failure while showing it is reported and
        // swallowed.
        try {
            if (ruleInfoDialogFragment == null) {
                ruleInfoDialogFragment = TireRuleInfoDialogFragment.newInstance(activityId, "");
                ruleInfoDialogFragment.setRuleInfoWidgetClick(() -> {
                });
            }
            ruleInfoDialogFragment.show(((BaseRxActivity)mContext).getSupportFragmentManager());
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public void setCompoundDrawablePadding(TextView tvTitle, TextView unVisibleTitle, String timeText,
                                            Drawable drawable, int timelinessType) {
        // Type 2 indents the text by 30 dp. A drawable is attached only for types 1 and below, so
        // the type 3 drawable is never shown here. The target label is shown and the other hidden.
        if (timelinessType == 2) {
            tvTitle.setPadding(DisplayUtil.dp2px(mContext, 30f), 0, 0, 0);
        }
        if (timelinessType <= 1) {
            if (drawable != null) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvTitle.setCompoundDrawablePadding(DisplayUtil.dp2px(mContext, 10f));
            }
        }
        tvTitle.setText(timeText);
        tvTitle.setVisibility(View.VISIBLE);
        unVisibleTitle.setVisibility(View.GONE);
    }

    public void regionAddressConfirm() {//绑定地址
        // Works only in delivery mode with an address and stored region data. A deep copy gets the
        // town and region id, so the displayed address changes only after the server reports
        // success.
        if (!isInstall && address != null) {
            if (regionByAddressData == null) {
                return;
            }
            Address addressRegion = null;
            try {
                addressRegion = (Address) BeanCopier.copyDeep(address);
            } catch (IllegalAccessException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            if (addressRegion == null) {
                return;
            }
            addressRegion.setStreet(regionByAddressData.getTown());
            addressRegion.setStreetId(regionByAddressData.getRegionId());
            AddressService2 regionAddressService = new AddressService2(mContext);
            regionAddressService.saveAddress(addressRegion, new ResponseCallback() {
                @Override
                public void onSuccess(JsonResponse response) {
                    if (response == null) {
                        return;
                    }
                    String message;
                    if (response.hasKey("Message")
                            && !(TextUtil.isBlankText(message = response.getStringValue("Message")))) {
                        NotifyMsgHelper.showMessage(mContext, message);
                    }
                    // Success requires both the response success flag and State 1. Then the live
                    // address takes the region, integral is reset, store data is requested again
                    // and the prompt hidden.
                    if (response.isSuccess() && TextUtil.parseIntegerSafe(response.getStringValue("State")) == 1) {
                        address.setStreet(regionByAddressData.getTown());
                        address.setStreetId(regionByAddressData.getRegionId());
                        getResetIntegral(null,false);
                        getConfirmOrderDataForCarProduct();
                        ll_region_address_parent.setVisibility(View.GONE);
                        onLinearLayoutAddressView();
                    }

                }

                @Override
                public void onError() {
                    if (mContext != null && isAdded()) {
                        NotifyMsgHelper.showMessage(mContext, "");
                    }
                }
            });
        }
    }

    public void regionAddressUpdater() {//选择其他地址
        // Opens the address editor prefilled from the current address under the address request
        // code, so its result goes through setResultCodeAddress like other address changes.
        if (isInstall) {
            return;
        }
        if (address != null) {
            Intent intent = new Intent(mContext, AddTheAddressActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("orderType", orderType);
            intent.putExtra("addressType", "more");
            intent.putExtra("isFromOrder", true);
            intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
            intent.putExtra("AddressID", TextUtil.nullToEmpty(address.getAddressID()));
            intent.putExtra("Provice", TextUtil.nullToEmpty(address.getProvince()));
            intent.putExtra("City", TextUtil.nullToEmpty(address.getCity()));
            intent.putExtra("District", TextUtil.nullToEmpty(address.getDistrict()));
            intent.putExtra("Street", TextUtil.nullToEmpty(address.getStreet()));
            intent.putExtra("TitleType", 2);
            startActivityForResult(intent, RESULT_CODE_ADDRESS);
            ((Activity) mContext).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        }
    }

    /**
     * 校验收货人、电话、地址及门店信息
     */
    private boolean checkInput() {
        // 收货人
        if (MyCenterUtil.isEmptyText(tv_user_name.getText().toString())) {
            ToastUtil.show((Activity) mContext, "提示：收货人名称不能为空！");
            return false;
        }
        // 电话
        String userPhone = tv_user_phone.getText().toString();
        if (MyCenterUtil.isEmptyText(userPhone)) {
            ToastUtil.show((Activity) mContext, "提示：电话号码不能为空！");
            return false;
        }
        if (!PhoneValidator.isChineseMobile(userPhone)) {
            ToastUtil.show((Activity) mContext, "提示：请输入正确的11位手机号码！");
            return false;
        }
        if (!isInstall) {//非进店自取校验
            if (MyCenterUtil.isEmptyText(tv_user_address.getText().toString())) {
                ToastUtil.show((Activity) mContext, "提示：您的地址信息不完善！");
                return false;
            }
        } else {
            if (MyCenterUtil.isEmptyText(tv_user_shop_address.getText().toString())) {
                ToastUtil.show((Activity) mContext,
                        "");
                return false;
            }
            if (shop != null && shopStatus == 3) {
                ToastUtil.show((Activity) mContext,
                        "");
                return false;
            }
            if (isSuspend) {
                ToastUtil.show((Activity) mContext,
                        "");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLoadBookingDate(PreSaleBookingData bookingData) {
        if (bookingData == null) {
            return;
        }
        // The pre-sale row shows only for a non-blank delivery date string; without delivery info
        // the row keeps its previous state.
        ChePinPreDeliveryDateInfo info = bookingData.getDeliveryDateInfo();
        if (info != null) {
            String dateStr = info.getDeliveryDateStr();
            ConcatTextUtil.concatAndSet("", dateStr, tvPreSaleContent);
            order_preSale_parent.setVisibility(TextUtil.isBlankText(dateStr) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onLoadGradeDeliveryFee(String result) {
        boolean isDelivery = false;
        // Reads Data.DeliveryFeeInfo and shows content, red price and install text as HTML. A
        // missing inner key makes getString throw, which is caught, so the line stays hidden.
        if (!MyCenterUtil.isEmptyText(result)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                if (jsonObject.has("Data")) {
                    org.json.JSONObject Data = jsonObject.getJSONObject("Data");
                    if (Data.has("DeliveryFeeInfo") && !Data.isNull("DeliveryFeeInfo")) {
                        org.json.JSONObject DeliveryFeeInfo = Data.getJSONObject("DeliveryFeeInfo");
                        String DeliveryFeeContent = DeliveryFeeInfo.getString("Content");
                        String DeliveryFeeContain = DeliveryFeeInfo.getString("ContainInstall");
                        String DeliveryFeePrice = DeliveryFeeInfo.getString("Price");
                        tv_Descriptionc
                                .setText(Html.fromHtml(DeliveryFeeContent + "<font color='#df3348'>" + DeliveryFeePrice + "</font>" + DeliveryFeeContain));
                        isDelivery = true;
                    }
                }
            }  catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
        tv_Descriptionc.setVisibility(isDelivery ? View.VISIBLE : View.GONE);
        mLoadTimeObserver.end();
    }

    private void doTuHuLogClick(String Content, String clickName) {
        JSONObject jsonObject = new JSONObject();
        // With a shop the log carries the shop id and the content; without one the content is
        // logged under a generic key. productData must be non-null, which setConfirmProductData
        // ensures.
        if (productData.getShop()!=null){
            jsonObject.put("shopId", productData.getShop().getShopId());
            jsonObject.put("Content",Content);
        }else{
            jsonObject.put("key",Content);
        }
        setTuHuLogInstance(jsonObject,clickName);

    }

    private void setTuHuLogInstance(JSONObject jsonObject,String clickName){
        // Every click log uses the previousClassName argument as the source page, so getArguments
        // must be non-null here.
        TuHuLog
                .getInstance()
                .logClick(
                        mContext,
                        getArguments().getString("previousClassName"),
                        "ChePinOrderFragment",
                        clickName, jsonObject.toString());
    }

    private void doLogPlaceOrderPage(String action){
        // Price-page events are sent only in install mode with a host present. They compare the
        // initial default shop and distance against the current ones.
        if (confirmUI!=null&&isInstall)  OrderTrackReporter.trackPlaceOrderPrices((BaseRxActivity) mContext, "", action, "", "", defaultShopId,
                shopId + "", distance, TextUtil.parseDoubleSafe(defaultShopDistance), "","", null, null);

    }

    @Override
    public DeliveryContract.Presenter createPresenter() {
        // Builds the presenter with this fragment as its model, so presenter results come back to
        // the callbacks above.
        return new OrderSubmitPresenter2(this);
    }

}
