/*
 * Runs the pre-sale tire order confirmation screen. onCreate reads the goods, shop, address and
 * car from the arguments, and onCreateView inflates and binds the layout once, then asks the
 * presenter for confirm data. Presenter answers arrive in the onLoad callbacks, which rebuild
 * goodsInfo and the fee fields, recompute every price line in initCostView, and chain further
 * requests for points deduction, delivery-fee text, in-store install availability and
 * price-protection info. Picker screens report back through onActivityResult, which updates shop,
 * address, coupon, invoice or city before the totals are recalculated. A Handler holding the
 * Activity weakly defers view refreshes and the jump to the payment page once an order is created.
 */
package cn.DorteMex.Activity.OrderSubmit;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static cn.DorteMex.util.TextUtil.isBlankText;
import static cn.DorteMex.util.TextUtil.isDoubleClick;
import static cn.DorteMex.util.TextUtil.nullToEmpty;
import static cn.DorteMex.util.TextUtil.parseDoubleSafe;
import static cn.DorteMex.util.TextUtil.parseIntegerSafe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderConfirmCallback;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductsInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleProtectInfo;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.order.contract.InvoiceContract;

import app.location.LocationPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import app.ordersubmit.OrderSubmitPresenter5;

import app.ordersubmit.callback.OrderSubmitCommonView;

import app.track3.OrderTrackReporter;

import config.AppConfigHolder;

/**
 * Implements the presenter view, slide-switch, pay-adapter and confirm-page callback interfaces,
 * so each of those collaborators calls straight into this fragment. The presenter they talk to is
 * built in createPresenter.
 */
public class TirePreSaleOrderFragment
        extends BaseOrderFragment<InvoiceContract.Presenter>
        implements InvoiceContract.Model,
        OrderSubmitCommonView,
        SlideSwitch.SlideListener,
        OrderConfirmCallback,
        SmallOrderPayAdapter.OnPayItemSelectedListener,
        OrderActionListener {

    /**
     * Request code for the store list. onActivityResultCode also compares it against the result
     * code, so the store screen can answer with this same value to report a new shop.
     */
    private static final int RESULT_CODE_SHOP = 110;
    private static final int RESULT_CODE_COUPON = 112;
    private static final int RESULT_CODE_INVOICE = 113;
    /**
     * Request code for the city picker opened by startProvince. Its result lands in
     * setResultCodeAddress.
     */
    private static final int RESULT_CODE_PROVINCE = 999;
    /**
     * Handler message code. Sent through setThreadRunnable(1, ...), it makes handleMessage call
     * onLayoutShopView.
     */
    private static final int USER_LAYOUT_SHOP = 1;
    /**
     * Delay in milliseconds for every setThreadRunnable call, so a refresh runs after the current
     * layout pass.
     */
    private static final int HANDLE_TIME = 100;
    /**
     * Handler message code posted by showOrderDialog. arg1 carries the dialog mode and obj the
     * order id for startOrderSuccess.
     */
    private static final int INSTALL_ORDER_SUCCESS = 114;
    /**
     * Handler message code that rebuilds the goods thumbnail strip. It matches the
     * setThreadRunnable(3, HANDLE_TIME) calls.
     */
    private static final int INSTALL_GOODS_IMAGE = 3;

    /**
     * ButterKnife injects the bound views in onCreateView, so they cannot be private. They stay
     * null until that bind and are released again when destroy unbinds.
     */
    @BindView(R.id.order_preSale_btn_submit_button)
    public TuhuBoldTextView bb_order_preSale_btn_submit;
    @BindView(R.id.order_preSale_discounts_name)
    public TextView tv_order_preSale_discounts_name;
    @BindView(R.id.order_preSale_insurance_parent)
    public RelativeLayout rr_order_preSale_insurance_parent;
    @BindView(R.id.order_preSale_integral_price_parent)
    public RelativeLayout rr_order_preSale_integral_price_parent;
    /**
     * Points-deduction switch. Its open state decides whether initCostView subtracts points and
     * whether startSubmit sets UseIntegral.
     */
    @BindView(R.id.order_preSale_checkbox_select)
    public SlideSwitch order_preSale_checkbox_select;
    @BindView(R.id.order_preSale_pay_name)
    public TextView tv_order_preSale_pay_name;
    @BindView(R.id.order_preSale_pay_stages_content)
    public TextView order_preSale_pay_stages_content;
    @BindView(R.id.order_preSale_pay_recyclerView)
    public RecyclerView order_preSale_pay_recyclerView;
    @BindView(R.id.order_preSale_pay_check_icon)
    public IconFontTextView order_preSale_pay_check_icon;
    @BindView(R.id.order_preSale_discounts_icon)
    public IconFontTextView order_preSale_discounts_icon;
    @BindView(R.id.order_preSale_integral_ico)
    public IconFontTextView order_preSale_integral_ico;
    @BindView(R.id.order_preSale_insurance_description)
    public TextView tv_order_preSale_insurance_description;
    @BindView(R.id.order_preSale_invoice_content)
    public TextView tv_order_preSale_invoice_content;
    @BindView(R.id.order_preSale_invoice_parent)
    public LinearLayout ll_order_preSale_invoice_parent;
    @BindView(R.id.order_preSale_username)
    public TextView tv_order_preSale_username;
    @BindView(R.id.order_preSale_iphone)
    public TextView tv_order_preSale_iphone;
    @BindView(R.id.order_preSale_shop_name)
    public TextView tv_order_preSale_shop_name;
    @BindView(R.id.order_preSale_integral_title)
    public TuhuRegularTextView tv_order_preSale_integral_title;
    @BindView(R.id.order_preSale_integral_availIntegral_content)
    public TuhuRegularTextView tv_order_preSale_integral_content;
    @BindView(R.id.order_preSale_total)
    public TextView tv_order_preSale_total;
    @BindView(R.id.order_price_sum)
    public TextView tv_order_price_sum;
    @BindView(R.id.order_preSale_integral_parent)
    public LinearLayout ll_order_preSale_integral_parent;
    @BindView(R.id.order_preSale_integral_price_amount)
    public TextView tv_order_preSale_integral_price_amount;
    @BindView(R.id.order_preSale_time)
    public TextView tv_order_preSale_time;
    @BindView(R.id.order_preSale_province)
    public TextView tv_order_preSale_province;
    @BindView(R.id.order_preSale_product_description)
    public TextView tv_order_preSale_product_description;
    @BindView(R.id.order_preSale_safeguard_parent)
    public LinearLayout order_preSale_safeguard_parent;
    /**
     * When its row is visible, this box must be checked before checkInput lets the order go
     * through.
     */
    @BindView(R.id.order_preSale_safeguard_checkbox)
    public SwitchCompat order_preSale_safeguard_checkbox;
    @BindView(R.id.order_preSale_safeguard_content)
    public TextView tv_order_preSale_safeguard_content;
    @BindView(R.id.preSale_coupon_price)
    public TextView tv_preSale_coupon_price;
    @BindView(R.id.preSale_gifts_price)
    public TextView tv_preSale_gifts_price;
    @BindView(R.id.preSale_original_price)
    public TextView tv_preSale_original_price;
    @BindView(R.id.preSale_installation_price)
    public TextView tv_preSale_installation_price;
    @BindView(R.id.preSale_deliveryFee_price)
    public TextView tv_preSale_deliveryFee_price;
    @BindView(R.id.preSale_Description_content)
    public TextView tv_preSale_Description_content;
    @BindView(R.id.preSale_product_warp)
    public LinearLayout ll_preSale_product_warp;
    @BindView(R.id.preSale_product_content)
    public LinearLayout ll_preSale_product_content;
    /**
     * The coupon currently applied, set only by setConPonView. startSubmit sends it only while
     * mDiscountCheckbox is true.
     */
    private CouponBean couponBean;
    private List<CouponBean> mCouponList;
    /**
     * The chosen store, or null when none is chosen. onLoadShopCheckBooking clears it and
     * setResultCodeShop replaces it. getRequestBean reads its id, and doLogPlaceOrderPage reads
     * its province and city.
     */
    private Shop shop;
    private Order order;
    /**
     * Copied from the shop's status. A value of 3 makes checkInput refuse submission while a shop
     * name is shown.
     */
    private int shopStatus;
    /**
     * Whether the points switch should start open. setFirmOrderIntegral computes it, and
     * onPayItemSelected restores it when method 4 is chosen again.
     */
    private boolean isDefaultUse;
    private Address address;
    /**
     * False until the first goods pass. onLinearLayoutGoodsView counts only goods while it is
     * false, and also counts services and gifts once it is true.
     */
    private boolean isCreated;
    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;
    private Unbinder unbinder;
    private Dialog dialog;
    /**
     * The inflated layout is kept because the instance is retained, so onCreateView can hand back
     * the same tree instead of inflating again.
     */
    private View inflateView;
    private OrderInfoInvoiceData invoice;
    private List<GoodsInfo> goodsInfo;
    private TireRuleInfoDialogFragment ruleInfoDialogFragment;
    private SmallOrderPayAdapter mSmallAdapter;
    private LoadTimeObserver mLoadTimeObserver;
    /**
     * Car model from the arguments. It is copied into every request bean and into order tracking.
     */
    private PriviRaDetailModel mPriviRaDetailModel;
    /**
     * mDeliveryFee and mServiceCharge are real charges that count toward the pay total. The
     * marketing values are reference prices drawn struck through. productPrice, servicePrice,
     * expressPrice, cutPrice and payPrice keep the last figures initCostView computed, for submit
     * tracking.
     */
    private double mTotalAmount, mDeliveryFee, marketingDeliveryFee,
            mServiceCharge, marketingServiceCharge, cutPrice, payPrice, marketingGifts,
            productPrice, servicePrice, expressPrice;
    private OrderInfoConfirmListener orderinfoConfirmListener;
    private DeductionAmountData amountData;
    private String carTypeSize, couponId, favourableRate,
            activityId, bookingDate, carVid, tirePid, tireVid, mProductPrice, orderType,
            activityRuleUrl, stringBuilderPids, defaultShopId, defaultShopDistance;
    public String province = "", city = "", district = "";
    /**
     * Coupon discount that initCostView subtracts. setConPonView sets it, and resets it to 0 when
     * no coupon applies.
     */
    private double mConPonPrice = 0.0;
    private ActivityHandler mHandler;
    /**
     * groupABIndex 2 turns the points feature off throughout. clickDefaultUse is -1 until the user
     * taps the points switch, then 0 for on and 1 for off. payMethod uses codes 4 and 5, and only
     * 4 allows points and instalments. stages is passed on to the payment page.
     */
    private int groupABIndex = 1, totalItem, shopId, payMethod = 0,
            availableCount, clickDefaultUse = -1, stages = 3;
    public int provinceId, cityId, districtId;
    private ArrayList<String> stringServicesList;
    /**
     * isLoadShopBooking stops the in-store install check from repeating after the city has been
     * confirmed as supported. isFlowLabelConfirm lets the next back action exit without the
     * retention dialog.
     */
    private boolean eventBusMessage, isDefaultSelected, isSuspend, isConPon, mDiscountCheckbox,
            isLoadShopBooking, isFlowLabelConfirm, isPayLayout, hasStages = false;
    private List<LabelBean> flowLabelList;
    private double distance;
    private OrderConfirmUI confirmUI;
    private ConfirmProductData productData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained fragment can be asked for its view again. The cached view is detached from
        // its old parent, because a View already attached to a parent cannot be added to a new
        // one.
        if (inflateView == null) {
            inflateView = inflater.inflate(R.layout.order_presale_confirm, container, false);
            // Binding must come first, because initView and onLoadVisible immediately touch the
            // bound views.
            unbinder = ButterKnife.bind(this, inflateView);
            initView();
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) inflateView.getParent();
            if (parent != null) {
                parent.removeView(inflateView);
            }
        }
        return inflateView;
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // Location fields are filled first so the city label and later request beans see them. The
        // goods strip is rebuilt 100 ms later through the Handler.
        initIntentView();
        onCreateLayoutView();
        onLinearLayoutAddressView();
        setThreadRunnable(3, HANDLE_TIME);
    }

    /**
     * 初始化 组建 数据
     */
    private void onCreateLayoutView() {
        // New screens start on payment method 4, with the payment list collapsed.
        payMethod = 4;
        isPayLayout = false;
        if (confirmUI != null) {
            groupABIndex = confirmUI.getIntegerABConfirm();
        }
        // The switch is made non-slideable, so state changes come only from the click listener
        // below or from code.
        if (order_preSale_checkbox_select != null) {
            order_preSale_checkbox_select.setShapeType(2);
            order_preSale_checkbox_select.setState(true);
            order_preSale_checkbox_select.setSlideable(false);
            order_preSale_checkbox_select.setSlideListener(this);
            order_preSale_checkbox_select.setOnClickListener(view -> {
                // A tap toggles points only for method 4 with valid points data, and never when
                // groupABIndex is 2. The choice is kept in clickDefaultUse, so a later points
                // response keeps the user's setting rather than the server default.
                if (payMethod == 4 && amountData != null && amountData.isIntegralValidity()) {
                    if(groupABIndex != 2){
                        boolean mChecked = !order_preSale_checkbox_select.isOpen();
                        clickDefaultUse = mChecked ? 0 : 1;
                        order_preSale_checkbox_select.setState(mChecked);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // productData is non-null here once getBundleInstance has run setConfirmProductData. The
        // insurance row shows only when its text is not blank.
        if (productData != null && productData.getTireInsuranceText() != null) {
            String tireInsuranceText = productData.getTireInsuranceText();
            tv_order_preSale_insurance_description.setText(tireInsuranceText);
            rr_order_preSale_insurance_parent.setVisibility(
                    TextUtil.isBlankText(tireInsuranceText) ? GONE : VISIBLE);
        }
        // The invoice row appears only when the configured value parses to 1. Without that config
        // the layout's own visibility stays.
        if (AppConfigHolder.configure != null && !isBlankText(AppConfigHolder.configure.getInvoice_OrderConfirm())) {
            // 判断是否可用 发票功能
            int is_invoice = parseIntegerSafe(AppConfigHolder.configure.getInvoice_OrderConfirm());
            ll_order_preSale_invoice_parent.setVisibility(is_invoice == 1 ? VISIBLE : GONE);
        }
        // The flag keeps EventBus registration to once per instance. destroy unregisters it.
        if (!eventBusMessage) {
            eventBusMessage = true;
            ObjectRegistrar.registerIfAbsent(this);// 注册 事件
        }
    }

    /**
     * 用户 地址信息 组建
     */
    private void onLinearLayoutAddressView() {
        onLayoutShopView();
    }

    /**
     * 商品 信息 数据
     */
    private void onLinearLayoutGoodsView() {
        // Collects thumbnail URLs and item counts, then fills the product strip. For example, one
        // goods entry with order number "4" yields TotalCount 4 and one image.
        int TotalCount = 0;
        int giftCount = 0;
        int serviceCount = 0;
        List<String> urlList = new ArrayList<>(0);
        if (!isCreated) {
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                int size = goodsInfo.size();
                for (int i = 0; i < size; i++) {
                    urlList.add(goodsInfo.get(i).getProduteImg());
                    TotalCount += parseIntegerSafe(goodsInfo.get(i).getOrderNum());
                }
                isCreated = true;
            }
        } else {
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                int size = goodsInfo.size();
                for (int i = 0; i < size; i++) {
                    urlList.add(goodsInfo.get(i).getProduteImg());
                    TotalCount += parseIntegerSafe(goodsInfo.get(i).getOrderNum());
                }
            }
            if (firmOrderDataForCarProduct != null) {
                List<TrieServices> trieServices = firmOrderDataForCarProduct.getTrieServices();
                if (trieServices != null && !trieServices.isEmpty()) {
                    int ID = trieServices.size();
                    for (int i = 0; i < ID; i++) {
                        // Services marked for filtering, and services without a product number,
                        // add neither an image nor a count.
                        if (!trieServices.get(i).isNeedFilter() && !isBlankText(trieServices.get(i).getProductNumber())) {
                            urlList.add(trieServices.get(i).getProductImage());
                            serviceCount += Integer.parseInt(trieServices.get(i).getProductNumber());
                        }
                    }
                }
                List<Gifts> iGifts = firmOrderDataForCarProduct.getGifts();
                if (iGifts != null && !iGifts.isEmpty()) {
                    int Size = iGifts.size();
                    for (int i = 0; i < Size; i++) {
                        Gifts gifts = iGifts.get(i);
                        if (gifts != null && !isBlankText(gifts.getProductNumber())) {
                            giftCount += Integer.parseInt(gifts.getProductNumber());
                            urlList.add(gifts.getProductImage());
                        }
                    }
                }
            }
        }
        // 一行可展示的图片数量
        int screenWidth = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 30f))
                / DisplayUtil.dpToPx(mContext, 60f) - 1;
        int size = urlList.size();
        if (size > 0) {
            ll_preSale_product_content.removeAllViews();
            for (int i = 0; i < size; i++) {
                // Once the index reaches the slot limit, one ellipsis image is added and the loop
                // stops. A blank URL adds nothing and raises the limit by one, so it doesn't use
                // up a slot.
                if (i >= screenWidth) {
                    setGoodsLayoutView(urlList.get(i), true);
                    break;
                } else {
                    if (!isBlankText(urlList.get(i))) {
                        setGoodsLayoutView(urlList.get(i), false);
                    } else {
                        screenWidth++;
                    }
                }
            }
            // Service and gift counts are appended only when they are positive.
            String description = "" + TotalCount + "";
            description += serviceCount > 0 ? "" + serviceCount + "" : "";
            description += giftCount > 0 ? "" + giftCount + "" : "";
            tv_order_preSale_product_description.setText(description);
        }
        // The whole product block is hidden when no images were collected.
        ll_preSale_product_warp.setVisibility(size > 0 ? VISIBLE : GONE);
    }

    /**
     * 设置商品组建 产品信息
     */
    private void setGoodsLayoutView(String pathUrl, boolean isPosition) {
        // A thumbnail is added only when confirmUI exists and its isContextFinishing returns true
        // for the host activity. Otherwise the call does nothing.
        if (confirmUI == null || !confirmUI.isContextFinishing((Activity) mContext)) {
            return;
        }
        GoodsLayoutView goods = new GoodsLayoutView(mContext);
        if (isPosition) {
            goods.setImageView(R.drawable.shenglue);
        } else {
            goods.setLinearImageUrl(pathUrl);
        }
        ll_preSale_product_content.addView(goods);
    }

    /**
     * 保价信息 或 预计安装时间 选项 数据
     */
    @Override
    public void onLoadBookingDate(PreSaleBookingData data, boolean isSafeguard) {
        // Every load started with mLoadTimeObserver.start is ended in the matching callback,
        // including the early null return here.
        mLoadTimeObserver.end();
        if (data == null) return;

        if (isSafeguard && data.getPreSaleProtectInfo() != null) {
            // If the protection row is already showing, a repeated response returns early, so it
            // cannot uncheck a box the user has already ticked.
            if (order_preSale_safeguard_parent.getVisibility() == VISIBLE) return;
            PreSaleProtectInfo safeguardInfo = data.getPreSaleProtectInfo();
            if (safeguardInfo != null && !isBlankText(safeguardInfo.getDescDate())) {
                order_preSale_safeguard_parent.setVisibility(VISIBLE);
                tv_order_preSale_safeguard_content.setText(safeguardInfo.getDescDate());
                // The agreement box always starts unchecked, so the user must tick it before
                // checkInput passes.
                order_preSale_safeguard_checkbox.setChecked(false);
                // Kept for the rule link. startWebViewUI ignores it when blank.
                activityRuleUrl = nullToEmpty(data.getActivityRuleUrl());
            } else {
                order_preSale_safeguard_parent.setVisibility(GONE);
                order_preSale_safeguard_checkbox.setChecked(false);
            }
        } else if (!isSafeguard && data.getPreSaleBookingInfo() != null) {
            List<PreSaleBookingInfo> preSaleBookingInfo = data.getPreSaleBookingInfo();
            if (preSaleBookingInfo == null || preSaleBookingInfo.isEmpty()) return;
            // A placeholder entry is put at index 0 of the server list, so wheel positions map
            // straight onto preSaleBookingInfo, placeholder included.
            PreSaleBookingInfo peInfo = new PreSaleBookingInfo();
            peInfo.setDate("");
            peInfo.setDataStr("");
            preSaleBookingInfo.add(0, peInfo);
            int size = preSaleBookingInfo.size();
            String[] data_s = new String[size];
            for (int i = 0; i < size; i++) {
                data_s[i] = preSaleBookingInfo.get(i).getDataStr();
            }
            // Any dialog still held in the shared dialog field is dismissed before it is replaced.
            onDialogDismiss();
            ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_j);
            builder.cancelable = true;
            builder.title = "预计安装时间";
            builder.wheelValues = data_s;
            builder.optionCallback = new ExplainSingleDialog.OptionCallback() {
                @Override
                public void onOptionSelected(Object tag, int position) {
                    // The position is bounds-checked against the list, which already includes the
                    // placeholder.
                    if (preSaleBookingInfo != null && !preSaleBookingInfo.isEmpty() && position < preSaleBookingInfo.size()) {
                        bookingDate = preSaleBookingInfo.get(position).getDate();
                        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_time", "input");
                        // The label falls back to the raw date when the display string is blank.
                        if (!isBlankText(preSaleBookingInfo.get(position).getDataStr())) {
                            tv_order_preSale_time.setText(preSaleBookingInfo.get(position).getDataStr());
                        } else {
                            tv_order_preSale_time.setText(bookingDate);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            dialog = builder.build();
            if (dialog != null) {
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * 隐藏 优惠券 组建
     */
    @Override
    public void onLoadGone() {
    }

    /**
     * 设置商品数据
     */
    private void setConfirmProductData(@Nullable ConfirmProductData data, boolean isOrderData) {
        // After this runs, goodsInfo and productData are never null, so later code can dereference
        // them. defaultShopId and defaultShopDistance record the first shop, so
        // doLogPlaceOrderPage can compare it with a later choice.
        productData = data;
        if (goodsInfo == null) goodsInfo = new ArrayList<>(0);
        if (productData == null) productData = new ConfirmProductData();
        shop = productData.getShop();
        address = productData.getAddress();
        if (shop != null) {
            shopStatus = shop.getStatus();
            shopId = parseIntegerSafe(shop.getShopId());
            defaultShopId = nullToEmpty(shop.getShopId());
            defaultShopDistance = nullToEmpty(shop.getDistance());
        }
        // orderType is overwritten here after getBundleInstance reads it from the arguments, so
        // the argument value does not survive.
        orderType = "Tires";
        // Only the location callback passes true, which reloads the confirm data for the new
        // location.
        if (isOrderData) onLoadOptionalsForTireOrderProduct();
    }

    /**
     * 设置地址
     */
    public void setAddress(Address addressBean) {
        // Ignored until the fragment is attached, because setTireUpdaterAddress also needs
        // mContext and isAdded.
        if (addressBean == null || !isAdded()) return;
        setTireUpdaterAddress(addressBean);
        onLinearLayoutAddressView();
    }

    /**
     * 门店变更
     */
    public void setTireMenDian(Intent data) {
        if (mContext == null || !isAdded()) return;
        if (data != null)
            setResultCodeShop(data);
    }

    /**
     * 页面不可见时 重加载数据
     */
    @Override
    public void onLoadVisible() {
        // Requests confirm data only while the base class's isVisible field is false.
        if (!isVisible) {
            onLoadOptionalsForTireOrderProduct();
        }
    }

    /**
     * 优惠券 数据
     */
    @Override
    public void onLoadCouponData(ConfirmCouponData data) {
        // Unlike onLoadVisible, this checks the Fragment's isVisible() method, so responses that
        // arrive while hidden are dropped.
        if (data == null || !isVisible())
            return;
        String tag = "";
        // When default selection is on, a synthetic CouponBean is built from the server discount.
        // Its checkbox flag is set, so setConPonView will use its sumDiscount.
        isDefaultSelected = data.isDefaultSelected();
        if (isDefaultSelected) {
            totalItem = data.getTotalItem();
            availableCount = data.getAvailableCount();
            CouponBean couponBean = null;
            if (data.getDiscount() != null) {
                OrderInfoCouponDiscount orderInfoCouponDiscount = data.getDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> itemsList = orderInfoCouponDiscount.getItems();
                if (itemsList != null && !itemsList.isEmpty()) {
                    couponBean = new CouponBean();
                    couponBean.setAvailable(true);
                    couponBean.setmCouponCheckbox(true);
                    couponBean.setPromotionType("0");
                    couponBean.setName("" + orderInfoCouponDiscount.getTitle());
                    couponBean.setPromtionName("" + orderInfoCouponDiscount.getTitle());
                    couponBean.setSumDiscount(orderInfoCouponDiscount.getSumDiscount());
                    ArrayList<CouponDiscount> discountList = new ArrayList<>(0);
                    for (int i = 0; i < itemsList.size(); i++) {
                        CouponDiscount couponDiscount = new CouponDiscount();
                        couponDiscount.setPid("" + itemsList.get(i).getPid());
                        couponDiscount.setName(itemsList.get(i).getProductName());
                        couponDiscount.setCount(itemsList.get(i).getQuantity());
                        couponDiscount.setPrice(itemsList.get(i).getPrice());
                        couponDiscount.setRebate(itemsList.get(i).getDescribe());
                        couponDiscount.setPriceRebate(itemsList.get(i).getDiscountPrice() + "");
                        couponDiscount.setDiscountActivityId(itemsList.get(i).getDiscountActivityId());
                        discountList.add(couponDiscount);
                    }
                    couponBean.setYouHuiQuanDiscountList(discountList);
                }
            }
            mCouponList = data.getCouponBeans();
            mDiscountCheckbox = false;
            if (mCouponList != null && !mCouponList.isEmpty()) {
                CouponBean coupon = mCouponList.get(0);
                if (couponBean != null) {
                    if (!coupon.isAvailable()) {
                        tag = "";
                        setConPonView(couponBean, tag);
                        return;
                    } else if (couponBean.getSumDiscount() > parseDoubleSafe(String.valueOf(coupon.getDiscount()))) {
                        tag = "";
                        setConPonView(couponBean, tag);
                        return;
                    }
                }
                // A real coupon is applied only if at least one is available and the first one is.
                if (availableCount > 0) {
                    if (coupon.isAvailable()) {
                        tag = "";
                        setConPonView(coupon, tag);
                        return;
                    }
                }
            } else if (couponBean != null) {
                tag = "";
                setConPonView(couponBean, tag);
                return;
            }
        }
        if (tag.equals("")
                || tag.equals("")
                || tag.equals(""))
            setConPonView(null, tag);
    }

    /**
     * 加载 优惠券 失败
     */
    @Override
    public void onLoadCouponFailed(String msg) {
        // Failure just ends the load timer. The coupon line keeps whatever it showed before.
        mLoadTimeObserver.end();
    }

    /**
     * 开关 打开
     */
    @Override
    public void open() {
        // Opening or closing the points switch recomputes the totals. initCostView applies points
        // only while the switch is open and the method is 4.
        initCostView();
    }

    /**
     * 开关 关闭
     */
    @Override
    public void close() {
        initCostView();
    }

    /**
     * 组装 订单 数据
     */
    public Order getOrder() {
        // Snapshots what the screen shows: consignee, phone, pay name, shop name, the latest
        // product total and the goods list. startAddressActivity sends it to the store list.
        Order mOrder = new Order();
        mOrder.setAzf("" + mServiceCharge);
        mOrder.setConsignee(tv_order_preSale_username.getText().toString().trim());
        mOrder.setTel(tv_order_preSale_iphone.getText().toString().trim());
        mOrder.setPayType(tv_order_preSale_pay_name.getText().toString().trim());
        mOrder.setShopName(tv_order_preSale_shop_name.getText().toString().trim());
        mOrder.setPriceTotal(mProductPrice);
        mOrder.setGoodsInfo(goodsInfo);
        return mOrder;
    }

    /**
     * 提交订单 失败
     */
    @Override
    public void onLoadCreateFailed(String msg) {
        // Turns the submit button back on, undoing the disable done on submit, before showing the
        // error.
        setGoPayButton(true,
                getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),
                getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(msg);
    }

    /**
     * 加载 运费 说明
     */
    @Override
    public void onLoadGradeDeliveryFee(String data) {
        // Expects Data.DeliveryFeeInfo with Content, ContainInstall and Price, and shows the price
        // in red HTML between the two texts. A missing key throws a JSONException, which is
        // reported, and the text is then hidden.
        boolean isData = false;
        if (!isBlankText(data)) {
            try {
                org.json.JSONObject json_data = new org.json.JSONObject(data);
                if (json_data.has("Data")) {
                    org.json.JSONObject jsonObject = json_data.getJSONObject("Data");
                    if (jsonObject.has("DeliveryFeeInfo") && !jsonObject.isNull("DeliveryFeeInfo")) {
                        org.json.JSONObject json_delivery = jsonObject.getJSONObject("DeliveryFeeInfo");
                        String content = json_delivery.getString("Content");
                        String containInstall = json_delivery.getString("ContainInstall");
                        String price = json_delivery.getString("Price");
                        tv_preSale_Description_content.setText(Html.fromHtml(content + "<font color='#df3348'>"
                                + price + "</font>" + containInstall));
                        isData = true;
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        tv_preSale_Description_content.setVisibility(isData ? VISIBLE : GONE);
        mLoadTimeObserver.end();
    }

    /**
     * 提交订单 成功
     */
    @Override
    public void onLoadCreateOrder(CreateOrderPayInfo data) {
        // Chooses the success dialog mode: 1 shows the pay prompt and 0 the other tip. Method 4
        // with a price above zero gives 1, and "0.00" gives 0. A response without pay info always
        // gives 1.
        if (data == null)
            return;
        String orderID;
        String orderNO;
        String Price = "";
        OrderInfo payInfo = data.getPayInfo();
        if (payInfo != null) {
            Price = payInfo.getPrice();
            orderID = payInfo.getOrderId();
            orderNO = payInfo.getOrderNO();
            if (payMethod == 4) {
                if (parseDoubleSafe(Price) > 0) {
                    showOrderDialog(1, orderID);
                } else {
                    showOrderDialog(0, orderID);
                }
            } else {
                showOrderDialog(0, orderID);
            }
        } else {
            orderID = data.getOrderId();
            orderNO = data.getOrderNO();
            showOrderDialog(1, orderID);
        }
        // Submit tracking runs only when the pay info supplied a non-blank price and confirmUI is
        // attached.
        if (confirmUI != null && !TextUtil.isBlankText(Price)) {
            OrderTrackReporter.reportOrderSubmit((OrderConfirmUI) mContext, orderID, orderNO,
                    payMethod, shopId + "", "", Price, couponId, nullToEmpty(address.getAddressType()), "",
                    confirmUI.getClassName(), "TirePreSaleOrderFragment");

            OrderTrackReporter.trackDoorOrderSubmit(orderID,
                    "",
                    shopId + "",
                    productPrice,
                    servicePrice,
                    expressPrice,
                    cutPrice,
                    payPrice,
                    "",
                    false,
                    couponId,
                    activityId,
                    mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "",
                    mPriviRaDetailModel != null ? mPriviRaDetailModel.getTID() : "",
                    confirmUI.mPageInstanceId);

            doLogPlaceOrderPage("submitPlaceOrderPage");
        }
    }

    /**
     * 加载 优惠券数据
     */
    private void onLoadTrieCouPonOrderProduct() {
        // Reloads with the current payment method in the request bean. onPayItemSelected calls it
        // after every switch.
        CreateOrderRequest request = getRequestBean();
        mLoadTimeObserver.start();
        presenter.selectInvoiceContent((BaseRxActivity) mContext, request);
    }

    /**
     * 到货时间
     */
    @Override
    public void onLoadArriveTime(OrderArriveTimeData data) {
    }

    /**
     * 确认订单 页面数据
     */
    @Override
    public void onLoadTirePreSaleConfirm(FirmOrderDataForTire data) {
        // Rebuilds goodsInfo from the server products. An id such as "TR-1|2" is split on the pipe
        // into product "TR-1" and variant "2", and products with a blank id are skipped.
        if (data != null && data.isSuccessful()) {
            firmOrderDataForCarProduct = data.getData();
            List<ConfirmProductsInfo> products = firmOrderDataForCarProduct.getProducts();
            if (products == null || products.isEmpty()) return;
            if (goodsInfo == null) {
                goodsInfo = new ArrayList<>();
            } else {
                goodsInfo.clear();
            }
            int size = products.size();
            for (int i = 0; i < size; i++) {
                ConfirmProductsInfo productsInfo = products.get(i);
                GoodsInfo myGoods = new GoodsInfo();
                if (!isBlankText(productsInfo.getProductId())) {
                    String[] split = productsInfo.getProductId().split("\\|");
                    try {
                        if (split.length > 1) {
                            myGoods.setProductID(split[0] == null ? "" : "" + split[0]);
                            myGoods.setVariantID(split[1] == null ? "" : split[1]);
                        } else {
                            myGoods.setProductID(split[0] == null ? "" : "" + split[0]);
                            myGoods.setVariantID(nullToEmpty(myGoods.getVariantID()));
                        }
                        // 记录第一个产品的 活动ID
                        if (i == 0 && !isBlankText(productsInfo.getActivityId())) {
                            activityId = nullToEmpty(productsInfo.getActivityId());
                        }
                        myGoods.setActivityId(nullToEmpty(productsInfo.getActivityId()));
                        myGoods.setOrderNum(nullToEmpty(productsInfo.getProductNumber()));
                        myGoods.setCategory(nullToEmpty(productsInfo.getCategory()));
                        myGoods.setOrderTitle(nullToEmpty(productsInfo.getProductName()));
                        myGoods.setProduteImg(nullToEmpty(productsInfo.getProductImage()));
                        // The price is normalised through a double, so "399" is stored as "399.0",
                        // which BigDecimal still parses in getProductTotalPrice.
                        myGoods.setOrderPrice("" + parseDoubleSafe(productsInfo.getPrice()));
                        goodsInfo.add(myGoods);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
            }
            mDeliveryFee = firmOrderDataForCarProduct.getDeliveryFee();
            marketingDeliveryFee = firmOrderDataForCarProduct.getMarketingDeliveryFee();
            // Both service totals are zeroed before summing, so a repeated response does not add
            // the same charges twice.
            mServiceCharge = marketingServiceCharge = 0;
            List<TrieServices> trieServices = firmOrderDataForCarProduct.getTrieServices();
            if (stringServicesList == null) {
                stringServicesList = new ArrayList<>();
            } else {
                stringServicesList.clear();
            }
            if (trieServices != null && !trieServices.isEmpty()) {
                int trieServicessize = trieServices.size();
                StringBuilder pidsBuilder = new StringBuilder();
                for (int i = 0; i < trieServicessize; i++) {
                    if (!isBlankText(trieServices.get(i).getProductID())) {
                        String services_productId = trieServices.get(i).getProductID();
                        stringServicesList.add(services_productId);
                    }
                    // Ids containing FU-SILUN are left out of pids. A semicolon follows every id
                    // except at the last index, so ids A, FU-SILUN-1, B give "A;B".
                    if (!isBlankText(trieServices.get(i).getProductID()) && !trieServices.get(i).getProductID()
                            .contains("FU-SILUN")) {
                        String services_pId = trieServices.get(i).getProductID();
                        if (i == trieServicessize - 1) {
                            pidsBuilder.append(services_pId);
                        } else {
                            pidsBuilder.append(services_pId + ";");
                        }
                    }
                    // 是否过滤当前条目 产品
                    if (!trieServices.get(i).isNeedFilter()) {
                        double price = parseDoubleSafe(trieServices.get(i).getPrice());
                        // A service with a positive price adds price times count to the real
                        // charge. A zero-priced one with a marketing price adds only to the
                        // struck-through marketing charge. For example, price 50 and count 4 add
                        // 200.
                        if (price > 0) {//服务费与营销安装费只能取一个
                            mServiceCharge += (price * parseIntegerSafe(trieServices.get(i).getProductNumber()));
                        } else if (!isBlankText(trieServices.get(i).getMarketingPrice())) {
                            marketingServiceCharge += (parseDoubleSafe(trieServices.get(i)
                                    .getMarketingPrice()) * parseIntegerSafe(trieServices.get(i)
                                    .getProductNumber()));
                        }
                    }
                }
                stringBuilderPids = pidsBuilder.toString();
            }
            if (shop == null || isBlankText(shop.getShopId())) {
                OrderTrackReporter.trackCheckoutWithoutShop(mContext, goodsInfo, "", "TiresPreSale", activityId, stringServicesList);
            }
            // initCostView must run before onLoadDeductionAmount, because it sets the mTotalAmount
            // passed there. The install-availability check runs only until it has once succeeded.
            onLayoutPayView(payMethod, true);
            setThreadRunnable(3, HANDLE_TIME);
            initCostView();
            onLoadDeductionAmount(mTotalAmount);
            onLoadGradeDeliveryFee();
            if (!isLoadShopBooking) {
                onLoadShopBooking();
            }
            onLoadBookingDate(true);
        }
        // The listener hears about every response, including unsuccessful ones, as long as the
        // fragment is attached.
        if (orderinfoConfirmListener != null && isAdded()) {
            orderinfoConfirmListener.onFragmentView(true, orderType);
        }
        doLogPlaceOrderPage("showPlaceOrderPage");
        mLoadTimeObserver.end();
    }

    /**
     * 积分抵扣 数据
     */
    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount data) {
        // groupABIndex 2 always hides points. Index 0 shows them only when the points are valid,
        // and any other index shows them whenever data exists.
        amountData = data.getDeductionAmountData();
        if (amountData != null
                && groupABIndex != 2
                && (groupABIndex != 0 || (amountData != null && amountData.isIntegralValidity()))) {
            setFirmOrderIntegral();
        } else {
            setResetIntegral(null, false);
        }
        mLoadTimeObserver.end();
    }

    /**
     * 积分抵扣 加载失败
     */
    @Override
    public void onLoadFirmOrderIntegralError() {
        setResetIntegral(null, false);
        mLoadTimeObserver.end();
    }

    @Override
    public void onLoadShopCheckBooking(String message) {
    }

    /**
     * 当前城市 是否支持到店安装
     */
    @Override
    public void onLoadShopCheckBooking(FirmOrderDataForTire data) {
        // Supported city: the shop is cleared everywhere so a store in this city must be picked
        // again, and points and the pay layout are reset. Unsupported city: a dialog that cannot
        // be dismissed offers the city picker, and its cancel closes the whole confirm page.
        if (data == null) {
            mLoadTimeObserver.end();
            return;
        }
        if (data.issSupportInstall()) {
            mLoadTimeObserver.end();
            shop = null;
            shopId = 0;
            distance = 0;
            shopStatus = 0;
            productData.setShop(null);
            tv_order_preSale_shop_name.setText("");
            setResetIntegral(null, false);
            onLinearLayoutAddressView();
            onLayoutPayView(payMethod, true);
            // Refreshes the consignee and shop rows 100 ms later through the Handler.
            setThreadRunnable(1, HANDLE_TIME);
            isLoadShopBooking = true;
        } else {
            onDialogDismiss();
            ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_c);
            builder.cancelable = true;
            builder.title = "预售仅支持到店安装，当前城市无服务门店，请确认预约城市";
            builder.confirmVisible = true;
            builder.cancelVisible = true;
            builder.confirmText = "";
            builder.cancelText = "";
            builder.dialogCallback = new ExplainSingleDialog.DialogCallback() {
                @Override
                public void onDialogAction(Object tag, String description) {
                    // The dialog's action button opens the city picker, whose result reruns this
                    // check.
                    startProvince();
                }

                @Override
                public void onDialogConfirm(Object tag, String description, String confirmBtn) {

                }

                @Override
                public void onCancel() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (confirmUI != null) {
                        confirmUI.finish();
                    }
                }
            };
            dialog = builder.build();
            if (dialog != null) {
                dialog.setCancelable(false);
                dialog.show();
            }
            mLoadTimeObserver.end();
        }
    }

    /**
     * 定位失败
     */
    @Override
    public void onLocationError() {

    }

    /**
     * 定位成功，重新设置商品数据
     */
    @Override
    public void onLocationOK(ConfirmProductData productData) {
        setConfirmProductData(productData, true);
    }

    /**
     * 关闭 弹窗
     */
    @Override
    public void onShowFragmentDialog() {
        onDialogDismiss();
    }

    /**
     * 订单 流失 挽留提示
     */
    @Override
    public void onShowFlowLabelDialog() {
        // An earlier confirm in the retention dialog, or having no shop, closes the page at once.
        // Otherwise the dialog is shown, and confirming it sets isFlowLabelConfirm so the next
        // back action exits.
        if (confirmUI != null && isFlowLabelConfirm) {
            confirmUI.finish();
            return;
        }
        if (shop == null || isBlankText(shop.getShopId())) {
            confirmUI.finish();
            return;
        }
        onDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_f);
        dialog = builder
                .setLabels(flowLabelList, favourableRate)
                .setElementIds("placeOrder_detain_alert", "")
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onDialogAction(Object tag, String description) {
                    }

                    @Override
                    public void onDialogConfirm(Object tag, String description, String confirmBtn) {
                        isFlowLabelConfirm = true;
                        TrackUtil.reportClickElementExtra("placeOrder_detain_alert_continue", null, null, null);
                    }

                    @Override
                    public void onCancel() {
                        if (confirmUI != null) {
                            confirmUI.finish();
                        }
                        TrackUtil.reportClickElementExtra("placeOrder_detain_alert_quit", null, null, null);
                    }
                })
                .build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * 切换 支付方式
     */
    @Override
    public void onPayItemSelected(boolean isBlocking, int payType, String payName) {
        // Each selection also collapses an open list, or expands a closed one. Instalment text
        // shows only for method 4 with stages.
        if (mSmallAdapter == null)
            return;
        this.payMethod = payType;
        tv_order_preSale_pay_name.setText(payName);
        mSmallAdapter.selectByName(payName);
        mSmallAdapter.notifyDataSetChanged();
        isConPon = order_preSale_pay_recyclerView.getVisibility() == VISIBLE;
        order_preSale_pay_recyclerView.setVisibility(isConPon ? GONE : VISIBLE);
        order_preSale_pay_check_icon.setText(isConPon ? cn.dortemex.kf.R.string.arrow_next : cn.dortemex.kf.R.string.icon_font_up_arrow);
        order_preSale_pay_stages_content.setVisibility(payMethod == 4 && hasStages ? VISIBLE : GONE);
        // Leaving method 4 hides the points rows but passes the current amountData on, so
        // returning to 4 can show them again.
        if (payMethod == 4 && amountData != null) {
            order_preSale_checkbox_select.setState(isDefaultUse);
            ll_order_preSale_integral_parent.setVisibility(VISIBLE);
        } else {
            setResetIntegral(amountData, false);
            order_preSale_checkbox_select.setState(false);
        }
        onLoadTrieCouPonOrderProduct();
    }

    /**
     * 页面 返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. Request code 1 comes from the consignee address screen
        // opened by startUserAddress(false).
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    //地址选择返回
                    setResultCodeOk(data);
                    break;
                // shop
                case RESULT_CODE_SHOP:
                    onActivityResultCode(requestCode, resultCode, data);
                    break;
                case RESULT_CODE_COUPON:
                    //优惠券
                    setResultCodeCoupon(data);
                    break;
                case RESULT_CODE_INVOICE:
                    //发票
                    setResultCodeInvoice(data);
                    break;
                case RESULT_CODE_PROVINCE:
                    //城市切换
                    setResultCodeAddress(data);
                    break;
            }
        }
    }

    /**
     * 回参判断切换
     */
    private void onActivityResultCode(int requestCode, int resultCode, Intent data) {
        // The store screen answers with result code 110 for a new shop, or with RESULT_OK for an
        // address change only.
        if (RESULT_CODE_SHOP == requestCode && resultCode == RESULT_CODE_SHOP) {
            setResultCodeShop(data);
        }
        if (RESULT_CODE_SHOP == requestCode && resultCode == Activity.RESULT_OK) {
            setResultCodeOk(data);
        }
    }

    /**
     * 切换城市
     */
    private void setResultCodeAddress(Intent data) {
        // A result without a province is ignored. Otherwise the city is replaced and in-store
        // availability is checked again.
        if (data == null) return;
        if (isBlankText(data.getStringExtra("province"))) return;
        provinceId = data.getIntExtra("provinceId", 0);
        province = data.getStringExtra("province");
        city = data.getStringExtra("city");
        cityId = data.getIntExtra("cityId", 0);
        district = data.getStringExtra("district");
        tv_order_preSale_province.setText(city);
        onDialogDismiss();
        onLoadShopBooking();
    }

    /**
     * 切换发票
     */
    private void setResultCodeInvoice(Intent data) {
        invoice = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        tv_order_preSale_invoice_content.setText("");
    }

    /**
     * 优惠券 返回
     */
    private void setResultCodeCoupon(Intent data) {
        // setConPonView sets couponId from the bean's proofId. The intent's couponId then
        // overwrites it, so the value from the coupon screen wins. Missing counts keep their
        // previous values.
        boolean couponExpired = data.getBooleanExtra("Quan", false);
        mDiscountCheckbox = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean couponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (couponExpired) {
            if (couponBean != null) {
                setConPonView(couponBean, "");
            } else {
                setConPonView(null, "");
            }
        } else {
            setConPonView(couponBean, "");
        }
        couponId = data.getStringExtra("couponId");
        totalItem = data.getIntExtra("TotalItem", totalItem);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
    }

    /**
     * 切换 门店返回
     */
    private void setResultCodeShop(@Nullable Intent data) {
        // With Updater false, the intent carries a new shop and order. With Updater true, only the
        // address is applied.
        if (!data.getBooleanExtra("Updater", false)) {
            isSuspend = data.getBooleanExtra("IsSuspend", false);
            order = (Order) data.getSerializableExtra("order");
            shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                shopId = parseIntegerSafe(shop.getShopId());
                distance = parseDoubleSafe(shop.getDistance());
                shopStatus = shop.getStatus();
                productData.setShop(shop);
            }
        }
        // After any shop result, location is re-read, points are reset, the pay options return to
        // the default, the shop row refreshes after 100 ms, and confirm data is reloaded.
        initIntentView();
        setResetIntegral(null, false);
        setTireUpdaterAddress((Address) data.getSerializableExtra("address"));
        onLinearLayoutAddressView();
        onLayoutPayView(payMethod, true);
        setThreadRunnable(1, HANDLE_TIME);
        onLoadOptionalsForTireOrderProduct();
        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_shop", "input");
    }

    /**
     * 切换地址
     */
    private void setResultCodeOk(Intent data) {
        setTireUpdaterAddress((Address) data.getSerializableExtra("address"));
        onLinearLayoutAddressView();
    }

    @Override
    public void onAttach(Context context) {
        // The Handler is created here, before onCreate, so it exists for every setThreadRunnable
        // call.
        super.onAttach(context);
        setWeakReferenceHandler(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, which is why onCreateView reuses
        // inflateView.
        setRetainInstance(true);
        // The load timer must exist before anything can call start or end on it.
        initTimeObserver();
        getBundleInstance();
        onConfirmCreated();
    }

    /**
     * 关联 确认订单页面
     */
    public void onConfirmCreated() {
        // The host must be an OrderConfirmUI, or this cast throws. Registering as location
        // listener routes onLocationOK and onLocationError here.
        confirmUI = (OrderConfirmUI) mContext;
        if (confirmUI != null) {
            confirmUI.onCreatedTuHuLog(orderType, shopId + "", "TirePreSaleOrderFragment");
            confirmUI.setLocationFragmentListener(this);
        }
    }

    /**
     * 获取 Arguments 数据
     */
    private void getBundleInstance() {
        // Without arguments the host activity finishes.
        if (getBundle() != null) {
            carVid = getBundle().getString("");
            tirePid = getBundle().getString("tirePid");
            tireVid = getBundle().getString("");
            // Bundle.getInt returns 0 for a missing key, which replaces the field's initial value
            // of 3.
            stages = getBundle().getInt("stages");
            hasStages = getBundle().getBoolean("hasStages");
            orderType = getBundle().getString("orderType");
            carTypeSize = getBundle().getString("carTypeSize");
            activityId = getBundle().getString("activityId");
            goodsInfo = (List<GoodsInfo>) getBundle().getSerializable("Goods");
            mPriviRaDetailModel = (PriviRaDetailModel) getBundle().getSerializable("");
            favourableRate = getBundle().getString("favourableRate");
            flowLabelList = (List<LabelBean>) getBundle().getSerializable("flowLabelList");
            // Passing false stores the data without starting a network load.
            setConfirmProductData((ConfirmProductData) getBundle().getSerializable("ConfirmProductData"), false);
        } else {
            ((BaseRxActivity) mContext).finish();
        }
    }

    /**
     * 初始化 城市 数据
     */
    private void initIntentView() {
        // Saved location preferences win, but only when both province and city are non-blank.
        // Otherwise the code falls back to LocationHelper's values.
        if (!isBlankText(LocationPrefs.getPp(mContext, "")) && !isBlankText(LocationPrefs.getPc(mContext, ""))) {
            if (!isBlankText(LocationPrefs.getPp(mContext, ""))) {
                province = LocationPrefs.getPp(mContext, "");
                provinceId = parseIntegerSafe(LocationPrefs.getProvinceId(mContext, ""));
            }
            if (!isBlankText(LocationPrefs.getPc(mContext, ""))) {
                city = LocationPrefs.getPc(mContext, "");
                cityId = parseIntegerSafe(LocationPrefs.getCityId(mContext, ""));
            }
            if (!isBlankText(LocationPrefs.getPd(mContext, ""))) {
                district = LocationPrefs.getPd(mContext, "");
            }
        } else if (!isBlankText(LocationHelper.getProvince()) && !isBlankText(LocationHelper.city)) {
            province = LocationHelper.province;
            city = LocationHelper.city;
            if (!isBlankText(LocationHelper.address)) {
                district = LocationHelper.address;
            }
        }
        if (tv_order_preSale_province != null && !isBlankText(city)) {
            tv_order_preSale_province.setText(city);
        }
    }

    /**
     * 创建 页面加载时间 监听
     */
    private void initTimeObserver() {
        // Each measured load time is forwarded to the listener, if one is set.
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(loadTime -> {
            if (orderinfoConfirmListener != null) {
                orderinfoConfirmListener.onLoadTimeObserver(loadTime);
            }
        });
    }

    /**
     * 页面消失，事件销毁
     */
    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * 点击 事件
     */
    @OnClick({R.id.start_address_parent,
            R.id.preSale_product_check,
            R.id.preSale_product_content,
            R.id.order_preSale_btn_submit_button,
            R.id.order_preSale_integral_content,
            R.id.order_preSale_safeguard_left,
            R.id.order_preSale_time_parent_check,
            R.id.order_preSale_time_province_check,
            R.id.order_preSale_time_shop_check,
            R.id.order_preSale_pay_parent,
            R.id.order_preSale_pay_name,
            R.id.order_preSale_insurance_parent,
            R.id.order_preSale_invoice_parent,
            2131300556})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every branch ends with the analytics click report, including the early return for
        // invalid input.
        switch (view.getId()) {
            //支付方式
            case R.id.order_preSale_pay_name:
                getSettingsConPonName();
                break;
            case R.id.order_preSale_pay_parent:
                getSettingsConPon();
                break;
            case R.id.order_preSale_insurance_parent:
                startWebViewUI("");
                break;
            //发票
            case R.id.order_preSale_invoice_parent:
                startInvoiceActivity();
                break;
            //积分说明
            case R.id.order_preSale_integral_content:
                startIntegralDialog();
                break;
            //预售时间
            case R.id.order_preSale_time_parent_check:
                preSaleTime();
                break;
            //选择城市
            case R.id.order_preSale_time_province_check:
                startProvince();
                break;
            //选择门店
            case R.id.order_preSale_time_shop_check:
                startUserAddress(true);
                break;
            // 收货人 地址
            case R.id.start_address_parent:
                startUserAddress(false);
                break;
            case R.id.preSale_product_check:
            case R.id.preSale_product_content:
                // 商品列表
                startTireGoodsViews();
                break;
            case R.id.order_preSale_safeguard_left:
                startWebViewUI(activityRuleUrl);
                break;
            case R.id.order_preSale_btn_submit_button:
                // 判断输入
                if (!checkInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The button stays disabled until onLoadCreateFailed turns it back on, or until
                // the success path leaves the page.
                setGoPayButton(false,
                        getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),
                        getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
                startSubmit();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 判断输入
     */
    private boolean checkInput() {
        // Checks run in order: consignee name, then phone non-blank and accepted by
        // isChineseMobile, then shop status 3 or suspended while a shop name is shown, then the
        // protection agreement. The first failure shows a toast and stops.
        if (TextUtil.isBlankText(tv_order_preSale_username.getText().toString())) {
            ToastUtil.showToast((Activity) mContext, "提示：收货人名称不能为空！");
            return false;
        }
        String phone = tv_order_preSale_iphone.getText().toString();
        if (TextUtil.isBlankText(phone)) {
            ToastUtil.showToast((Activity) mContext, "提示：电话号码不能为空！");
            return false;
        } else if (!PhoneValidator.isChineseMobile(phone)) {
            ToastUtil.showToast((Activity) mContext, "提示：请输入正确的11位手机号码！");
            return false;
        }
        if (!TextUtil.isBlankText(tv_order_preSale_shop_name.getText().toString())) {
            if (shop != null && shopStatus == 3) {
                ToastUtil.showToast((Activity) mContext, "");
                return false;
            }
            if (isSuspend) {
                ToastUtil.showToast((Activity) mContext, "");
                return false;
            }
        }
        if (order_preSale_safeguard_parent.getVisibility() == VISIBLE) {
            if (!order_preSale_safeguard_checkbox.isChecked()) {
                ToastUtil.showToast((Activity) mContext, "提示：请确认同意本次预订和保价规则！");
                return false;
            }
        }
        return true;
    }

    /**
     * 展开 或 收起 支付方式
     */
    private void getSettingsConPon() {
        // The list toggles only when there is more than one payment option. The tracking event
        // name follows isConPon, which holds whether the list was visible before this tap, or its
        // old value if nothing toggled.
        if (mSmallAdapter != null && mSmallAdapter.getItemCount() > 1) {
            isConPon = order_preSale_pay_recyclerView.getVisibility() == VISIBLE;
            order_preSale_pay_check_icon.setText(isConPon ? cn.dortemex.kf.R.string.arrow_next : cn.dortemex.kf.R.string.icon_font_up_arrow);
            order_preSale_pay_recyclerView.setVisibility(isConPon ? GONE : VISIBLE);
        }
        JSONObject json = new JSONObject();
        setTuHuLogInstance(json, isConPon ? "order_paymodeExpand_click" : "order_paymodeCollapse_click");
    }

    /**
     * 设置预售时间
     */
    private void preSaleTime() {
        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_time", "click");
        onLoadBookingDate(false);
    }

    /**
     * 积分说明
     */
    private void startIntegralDialog() {
        // The points explanation needs amountData, and opens only when confirmUI's
        // isContextFinishing returns true.
        if (confirmUI != null && amountData != null && confirmUI.isContextFinishing((Activity) mContext)) {
            String description = nullToEmpty(amountData.getDescription());
            confirmUI.getOrderIntegral(mContext, description);
        }
    }

    /**
     * WebView
     */
    private void startWebViewUI(String url) {
        // Blank URLs are ignored, so the link does nothing until a URL is set.
        if (isBlankText(url)) return;
        Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    /**
     * 发票
     */
    private void startInvoiceActivity() {
        // An invoice already chosen is passed back in, so the screen can prefill it.
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoice != null) {
            intent.putExtra("invoiceOrderData", invoice);
        }
        startActivityForResult(intent, RESULT_CODE_INVOICE);
    }

    /**
     * 选择城市
     */
    private void startProvince() {
        Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
        intent.putExtra("intoType", "orderConfirm");
        intent.putExtra("ISRESTURN", false);
        ActivityAnimUtil.setPendingAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, RESULT_CODE_PROVINCE);
    }

    /**
     * 预售 规则 弹窗
     */
    private void onPreSaleRuleInfoWidget() {
        // The rule dialog is created once and reused. Any exception while showing it is reported
        // instead of crashing.
        try {
            if (ruleInfoDialogFragment == null) {
                ruleInfoDialogFragment = TireRuleInfoDialogFragment.newInstance(activityId, "");
                ruleInfoDialogFragment.setRuleInfoWidgetClick(() -> {
                });
            }
            ruleInfoDialogFragment.show(((BaseRxActivity) mContext).getSupportFragmentManager());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 创建 Presenter
     */
    @Override
    public InvoiceContract.Presenter createPresenter() {
        return new OrderSubmitPresenter5(this);
    }

    /**
     * 查询 当前城市 门店安装
     */
    private void onLoadShopBooking() {
        // isDoubleClick throttles repeated calls. The first matching goods entry supplies the
        // product id, joined with its variant id. If pId stays blank, no request is sent.
        if (goodsInfo == null)
            return;
        if (mContext == null || !isAdded() || isDoubleClick()) return;
        int size = goodsInfo.size();
        String pId = "";
        for (int i = 0; i < size; i++) {
            String stringPID = nullToEmpty(goodsInfo.get(i).getProductID());
            String variantId = nullToEmpty(goodsInfo.get(i).getVariantID());
            if (stringPID.contains("")) {
                pId = goodsInfo.get(i).getProductID() + (isBlankText(variantId) ? "" : "" + variantId);
                break;
            }
        }
        if (isBlankText(pId)) return;
        if (presenter != null) {
            CreateOrderRequest request = new CreateOrderRequest();
            request.province = province;
            request.provinceId = provinceId;
            request.city = city;
            request.cityId = cityId;
            request.productId = pId;
            request.car = mPriviRaDetailModel;
            mLoadTimeObserver.start();
            presenter.selectInvoiceType((BaseRxActivity) mContext, request);
        }
    }

    /**
     * 加载 运费 说明
     */
    private void onLoadGradeDeliveryFee() {
        // Asks for the delivery-fee text. onLoadGradeDeliveryFee ends the timer started here.
        CreateOrderRequest request = getRequestBean();
        mLoadTimeObserver.start();
        presenter.fetchDeliveryFee((BaseRxActivity) mContext, request);
    }

    /**
     * 积分 标题
     */
    private void setFirmOrderIntegral() {
        // The switch is visible only when points are valid. The title falls back to the raw
        // integral value. A minimum above zero is printed as a double, so 100 reads
        // "100.0积分可用于下单抵扣".
        boolean isIntegralValidity = amountData.isIntegralValidity();
        order_preSale_checkbox_select.setVisibility(isIntegralValidity ? VISIBLE : GONE);
        String tile = nullToEmpty(amountData.getTitle());
        if (!isBlankText(tile)) {
            tv_order_preSale_integral_title.setText(tile);
        } else {
            String integral = nullToEmpty(amountData.getIntegral());
            if (!isBlankText(integral)) {
                tv_order_preSale_integral_title.setText("" + integral + "");
            }
        }
        double AvailMinIntegral = parseDoubleSafe(amountData.getAvailMinIntegral());
        if (AvailMinIntegral > 0) {
            tv_order_preSale_integral_content.setText("" + AvailMinIntegral + "积分可用于下单抵扣");
            tv_order_preSale_integral_content.setVisibility(VISIBLE);
        } else {
            tv_order_preSale_integral_content.setVisibility(GONE);
        }
        order_preSale_integral_ico.setTextColor(
                getResources().getColor(isIntegralValidity ? cn.dortemex.kf.R.color.head_colors : cn.dortemex.kf.R.color.gray_99));
        ll_order_preSale_integral_parent.setVisibility(groupABIndex != 2 ? VISIBLE : GONE);
        // The user's own tap, if any, overrides the server's default-use flag.
        isDefaultUse = clickDefaultUse == -1 ? amountData.isDefaultUse() : clickDefaultUse == 0;
        order_preSale_checkbox_select.setState(isDefaultUse);
        TrackUtil.reportShowElementExtra("order_jifen",null,null);
    }

    /**
     * 重置积分
     */
    private void setResetIntegral(DeductionAmountData amountData, boolean isChecked) {
        // Passing null removes points from the order: initCostView skips the deduction and
        // startSubmit sends UseIntegral false.
        this.amountData = amountData;
        order_preSale_checkbox_select.setState(isChecked);
        ll_order_preSale_integral_parent.setVisibility(GONE);
        rr_order_preSale_integral_price_parent.setVisibility(GONE);
    }

    /**
     * 选择 地址 或 门店
     */
    public void startUserAddress(boolean isChange) {
        // A blank install limit gives service type 2, which maps to 0 with switch position 0. "1"
        // gives type 1 and position 0. "2" gives type 0 and position 1, and "3" gives type 3 and
        // position 1.
        int getSwitchPostion = 0;
        int serviceType = 0;
        if (!isBlankText(productData.getInstallLimit())) {
            serviceType = parseIntegerSafe(productData.getInstallLimit());
            if (serviceType != 1) {
                getSwitchPostion = 1;
            }
        } else {
            serviceType = 2;
        }
        if (serviceType == 2) serviceType = 0;
        if (isChange) {
            startAddressActivity(getSwitchPostion, serviceType, RESULT_CODE_SHOP, "");
        } else {
            startAddressActivity(getSwitchPostion, 0, 1, "");
        }
    }

    /**
     * 跳转 地址 或 门店列表
     */
    private void startAddressActivity(int type, int serviceType, int requestCode, String eventStr) {
        // Request code 1 opens address entry when name or phone is blank, and address selection
        // otherwise. RESULT_CODE_SHOP opens the store list with goods, services and the order
        // snapshot.
        String pid = "";
        String name = "";
        String phone = "";
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (address != null) {
            name = nullToEmpty(address.getConsignees());
            phone = nullToEmpty(address.getCellphone());
        }
        doTuHuLogClick(eventStr, "orderconfirm_click");
        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_shop", "click");
        if (requestCode == 1) {
            if (isBlankText(name) || isBlankText(phone)) {
                intent.setClass(mContext, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else {
                intent.setClass(mContext, CheckAddressActivity.class);
                bundle.putString("AddressID", nullToEmpty(address.getAddressID()));
                bundle.putBoolean("isChange", false);
            }
            bundle.putString("addressType", "less");
        } else if (requestCode == RESULT_CODE_SHOP) {
            intent.setClass(mContext, OrderStoreListLuBanActivity.class);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            try {
                if (goodsInfo != null && !goodsInfo.isEmpty()) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    for (int i = 0; i < goodsInfo.size(); i++) {
                        // Products are sent as a JSON map from "pid|vid" to quantity, for example
                        // {"TR-1|2":4}.
                        jsonObject.put(goodsInfo.get(i).getProductID() + "|" + nullToEmpty(goodsInfo.get(i)
                                .getVariantID()), parseIntegerSafe(goodsInfo.get(i).getOrderNum()));
                    }
                    // pids is sent only when it holds more than a lone separator.
                    if (!isBlankText(stringBuilderPids) && !";".equals(stringBuilderPids)) {
                        bundle.putString("pids", "" + stringBuilderPids);
                    }
                    bundle.putString("Products", jsonObject.toString());
                    bundle.putSerializable("goodsInfo", (Serializable) goodsInfo);
                    bundle.putStringArrayList("stringServicesList", stringServicesList);
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            if (shop != null) {
                bundle.putString("shopId", "" + shopId);
            }
            bundle.putInt("serviceType", 2);
            bundle.putBoolean("isChange", false);
            bundle.putString("AddressID", address != null ? nullToEmpty(address.getAddressID()) : pid);
            bundle.putString("carTypeSize", carTypeSize);
            order = getOrder();
            bundle.putSerializable("order", order);
            // A Bundle keeps the last value put for a key, so serviceType reaches the store list
            // as 1. The earlier put of 2 is replaced.
            bundle.putInt("serviceType", 1);
            bundle.putString("", carVid);
            bundle.putString("tirePid", tirePid);
            bundle.putString("", tireVid);
            bundle.putBoolean("isChange", false);
            bundle.putString("addressType", "more");
            if (serviceType == 0) bundle.putInt("intoTypeIndex", type);
            bundle.putString("activityId", nullToEmpty(activityId));
            bundle.putInt("ShowType", serviceType);
            bundle.putString("TireOrderFragment", "TirePreSaleOrderFragment");
        }
        bundle.putString("type", type == 0 ? "" : "");
        bundle.putString("orderType", orderType);
        bundle.putString("preSaleType", "TiresPreSale");
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        intent.putExtras(bundle);
        ActivityAnimUtil.setPendingAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 优惠券 切换页面
     */
    private void startConPonView() {
        if (goodsInfo == null) return;
        Bundle mBundle = new Bundle();
        Intent mConPonActivity = new Intent();
        mConPonActivity.setClass(mContext, OrderInfoCouponActivity.class);
        // With a positive shopId, the coupon screen gets the shop's province and city. Otherwise
        // it gets the address location, including the city id.
        if (shopId > 0) {
            mBundle.putString("shopId", "" + shopId);
            if (shop != null) {
                mBundle.putString("province", shop.getProvince());
                mBundle.putString("city", shop.getCity());
            }
        } else {
            if (address != null) {
                mBundle.putString("province", nullToEmpty(address.getProvince()));
                mBundle.putString("city", nullToEmpty(address.getCity()));
                mBundle.putString("cityId", nullToEmpty(address.getCityID()));
            }
        }
        if (!isDefaultSelected) {
            mBundle.putString("couponId", "");
        } else {
            mBundle.putString("couponId", couponId);
        }
        // The coupon screen uses its own codes: method 4 becomes 1 and any other method becomes 2.
        mBundle.putInt("payMethod", payMethod == 4 ? 1 : 2);
        mBundle.putInt("TotalItem", totalItem);
        mBundle.putString("orderType", orderType);
        mBundle.putInt("AvailableCount", availableCount);
        mBundle.putBoolean("mDiscountCheckbox", mDiscountCheckbox);
        mBundle.putBoolean("isInstall", true);
        mBundle.putSerializable("OrderGoods", (Serializable) goodsInfo);
        mBundle.putString("activityId", nullToEmpty(activityId));
        mConPonActivity.putExtras(mBundle);
        startActivityForResult(mConPonActivity, RESULT_CODE_COUPON);
        doTuHuLogClick("", "orderconfirm_click");
    }

    /**
     * 商品 列表
     */
    private void startTireGoodsViews() {
        startTireGoodsView();
    }

    /**
     * 跳转 商品列表
     */
    private void startTireGoodsView() {
        // Only unfiltered services are passed along, matching what onLinearLayoutGoodsView counts.
        if (goodsInfo == null) return;
        doTuHuLogClick("", "orderconfirm_click");
        Intent mOrderGridviewlist = new Intent(mContext, OrderGridviewlist.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("Order_Goods", (Serializable) goodsInfo);
        mBundle.putString("province", address != null ? nullToEmpty(address.getProvince()) : "");
        mBundle.putBoolean("isInstall", true);
        if (firmOrderDataForCarProduct != null) {
            List<TrieServices> trieServices = firmOrderDataForCarProduct.getTrieServices();
            if (trieServices != null && !trieServices.isEmpty()) {
                ArrayList<TrieServices> trieServicesList = new ArrayList<>(0);
                int size = trieServices.size();
                for (int i = 0; i < size; i++) {
                    if (!trieServices.get(i).isNeedFilter()) {
                        trieServicesList.add(trieServices.get(i));
                    }
                }
                mBundle.putSerializable("TrieServices", trieServicesList);
            }
            if (firmOrderDataForCarProduct != null) {
                mBundle.putSerializable("giftsList", (Serializable) firmOrderDataForCarProduct.getGifts());
            }
        }
        mOrderGridviewlist.putExtras(mBundle);
        startActivity(mOrderGridviewlist);
    }

    /**
     * 更新 地址
     */
    private void setTireUpdaterAddress(@Nullable Address addressBean) {
        // A null address leaves both the field and productData unchanged.
        if (mContext == null || !isAdded()) return;
        if (addressBean != null) {
            address = addressBean;
            productData.setAddress(addressBean);
        }
    }

    /**
     * 提交订单
     */
    private void startSubmit() {
        // Builds on the shared request bean and adds the consignee, coupon, invoice, booking date
        // and flags. UseIntegral needs both points data and the switch open, and the coupon bean
        // goes only while mDiscountCheckbox is true.
        CreateOrderRequest request = getRequestBean();
        request.orderType = "TirePreSale";
        request.user_name = tv_order_preSale_username.getText().toString();
        request.user_phone = tv_order_preSale_iphone.getText().toString();
        if (mDiscountCheckbox) {
            request.couponBean = couponBean;
        }
        request.productId = provinceId + "";
        request.province = province;
        request.cityId = cityId;
        request.city = city;
        request.invoice = invoice;
        request.proofId = nullToEmpty(couponId);
        request.address = address;
        request.BookType = 1;
        request.activityId = activityId;
        request.UseDiscount = mDiscountCheckbox;
        request.UseIntegral = amountData != null && order_preSale_checkbox_select.isOpen();
        if ("".equals(nullToEmpty(bookingDate)) || isBlankText(bookingDate)) {
            request.BookDatetime = "";
        } else {
            request.BookDatetime = bookingDate;
        }
        presenter.refreshInvoice((BaseRxActivity) mContext, request);
    }

    /**
     * 加载 确认订单 数据
     */
    private void onLoadOptionalsForTireOrderProduct() {
        // Nothing is requested before attach, when mContext is still null.
        if (mContext != null) {
            CreateOrderRequest request = getRequestBean();
            mLoadTimeObserver.start();
            presenter.selectInvoiceTitle((BaseRxActivity) mContext, request);
        }
    }

    /**
     * 对象 填充
     */
    private CreateOrderRequest getRequestBean() {
        // The shop's province and city are set first, then overwritten by the fragment's location
        // fields, so the location fields always win. shopId is re-read from the shop each time.
        CreateOrderRequest bean = new CreateOrderRequest();
        if (shop != null) {
            shopId = parseIntegerSafe(shop.getShopId());
            bean.shopId = shopId > 0 ? shopId + "" : "";
            bean.province = shop.getProvince();
            bean.city = shop.getCity();
        }
        bean.productType = 1;
        bean.car = mPriviRaDetailModel;
        bean.pageIndex = 1;
        bean.type = "1";
        bean.provinceId = provinceId;
        bean.province = province;
        bean.city = city;
        bean.cityId = cityId;
        bean.district = district;
        bean.districtId = districtId;
        bean.payMethod = payMethod;
        bean.isInstall = true;
        bean.goodsInfo = goodsInfo;
        bean.orderType = orderType;
        return bean;
    }

    /**
     * 支付方式 列表
     */
    private void onLayoutPayView(int payMethod, boolean isDefault) {
        // The parameter shadows the field, so bare payMethod assignments change only the local
        // copy. The field is set from the local value below only when that value is 4 or 5.
        if (productData == null)
            return;
        ArrayList<SmallOrderPayData> payList = new ArrayList<>(0);
        String payName = "";
        int payCount = 0;
        // The default layout always offers a single option and uses method 4.
        if (isDefault) {
            payList.add(new SmallOrderPayData("", true));
            payMethod = 4;
        } else if (isBlankText(productData.getPaymentLimit())) {
            if (shop != null) {
                if (!isBlankText(shop.getPayType())) {
                    List<String> payTypes = Arrays.asList(shop.getPayType().split(";"));
                    if (payTypes != null && !payTypes.isEmpty()) {
                        payCount = payTypes.size();
                        for (int i = 0; i < payCount; i++) {
                            if ("".equals(payTypes.get(i))) {
                                this.payMethod = 5;
                                payList.add(new SmallOrderPayData(payTypes.get(i), true));
                            } else {
                                this.payMethod = 4;
                                payList.add(new SmallOrderPayData(payTypes.get(i), false));
                            }
                        }
                    }
                } else {
                    this.payMethod = 4;
                    payList.add(new SmallOrderPayData("", true));
                }
            }
        } else {
            // A payment limit parsing to 0 means method 5, and any other value means method 4.
            if (parseIntegerSafe(productData.getPaymentLimit()) == 0) {
                payList.add(new SmallOrderPayData("", true));
                payMethod = 5;
            } else {
                payList.add(new SmallOrderPayData("", true));
                payMethod = 4;
            }
        }
        if (!payList.isEmpty()) {
            if (payMethod == 4 || payMethod == 5) {
                this.payMethod = payMethod;
            }
            if (payCount != 2) {
                if ("".equals(payList.get(0).getName())) {
                    this.payMethod = 5;
                }
                if ("".equals(payList.get(0).getName())) {
                    this.payMethod = 4;
                }
            }
            if (this.payMethod == 4) {
                payName = "";
            }
            tv_order_preSale_pay_name.setText(payName);
            // The layout manager is set once. A new adapter replaces the old one on every call.
            if (order_preSale_pay_recyclerView.getLayoutManager() == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                order_preSale_pay_recyclerView.setLayoutManager(manager);
            }
            mSmallAdapter = new SmallOrderPayAdapter(mContext, payList, this);
            mSmallAdapter.selectByName(payName);
            order_preSale_pay_recyclerView.setAdapter(mSmallAdapter);
            mSmallAdapter.notifyDataSetChanged();
            order_preSale_pay_stages_content.setVisibility(this.payMethod == 4 && hasStages ? VISIBLE : GONE);
            // The expand arrow shows only when there are exactly two options. The list stays
            // collapsed unless isPayLayout is set and there are two options.
            order_preSale_pay_check_icon.setVisibility(payCount == 2 ? VISIBLE : GONE);
            order_preSale_pay_check_icon.setText(isPayLayout && payCount == 2 ? cn.dortemex.kf.R.string.icon_font_up_arrow
                    : cn.dortemex.kf.R.string.arrow_next);
            order_preSale_pay_recyclerView.setVisibility(!isPayLayout || payCount != 2 ? GONE : VISIBLE);
        }
    }

    /**
     * 底部 价格 处理
     */
    private void initCostView() {
        // Pay equals product plus delivery plus service, minus coupon and points. For example, 800
        // + 0 + 200 - (50 + 10) = 940.00. mTotalAmount leaves out points (950.00), so the
        // deduction request is priced before points.
        mTotalAmount = 0;
        mProductPrice = getProductTotalPrice(goodsInfo);
        // With no goods the product total is blank, and the method returns with mTotalAmount still
        // 0. setConPonView then resets points instead of requesting them.
        if (isBlankText(mProductPrice)) {
            return;
        }
        productPrice = parseDoubleSafe(mProductPrice);
        //商品总价
        tv_order_price_sum.setText(getPrice(productPrice));
        //安装费
        double mMarketingServiceCharge = marketingServiceCharge;
        servicePrice = mServiceCharge;
        if (mServiceCharge > 0) {
            // A real charge is drawn plain. Otherwise the marketing charge is drawn struck through
            // in gray and not added to the total.
            setTextPaintFlags("+ ", tv_preSale_installation_price, true, mServiceCharge, cn.dortemex.kf.R.color.ensure);
        } else {
            setTextPaintFlags("+ ", tv_preSale_installation_price, false, mMarketingServiceCharge, cn.dortemex.kf.R.color.gray_99);
        }
        //运费
        expressPrice = mDeliveryFee;
        if (mDeliveryFee > 0) {
            setTextPaintFlags("+ ", tv_preSale_deliveryFee_price, true, mDeliveryFee, cn.dortemex.kf.R.color.ensure);
        } else {
            setTextPaintFlags("+ ", tv_preSale_deliveryFee_price, false, marketingDeliveryFee, cn.dortemex.kf.R.color.gray_99);
        }
        //赠送商品的营销价格
        marketingGifts = 0.0;
        if (firmOrderDataForCarProduct != null && firmOrderDataForCarProduct.getGifts() != null) {
            List<Gifts> iGifts = firmOrderDataForCarProduct.getGifts();
            int size = iGifts.size();
            for (int i = 0; i < size; i++) {
                Gifts gifts = iGifts.get(i);
                if (gifts != null && !isBlankText(gifts.getProductNumber()) && !isBlankText(gifts.getMarketingPrice())) {
                    marketingGifts += Integer.parseInt(gifts.getProductNumber()) * parseDoubleSafe(gifts.getMarketingPrice());
                }
            }
            setTextPaintFlags("+ ", tv_preSale_gifts_price, false, marketingGifts, cn.dortemex.kf.R.color.gray_99);
        }
        double integralPrice = 0.0;
        // Points count only with the switch open and method 4. The row is visible only while the
        // points are still valid.
        if (amountData != null && order_preSale_checkbox_select.isOpen() && payMethod == 4) {
            integralPrice = amountData.getAmount() != null ? parseDoubleSafe(amountData.getAmount()) : 0.0;
            boolean isValidity = amountData.isIntegralValidity();
            rr_order_preSale_integral_price_parent.setVisibility(isValidity ? VISIBLE : GONE);
        } else {
            rr_order_preSale_integral_price_parent.setVisibility(GONE);
        }
        tv_order_preSale_integral_price_amount.setText("" + String.format("", integralPrice));
        tv_preSale_coupon_price.setText("" + String.format("", mConPonPrice));
        cutPrice = mConPonPrice;
        double deductionPrice = cutPrice + integralPrice;
        //实付价格
        String listPrice = getListPrice(mProductPrice, "" + (mDeliveryFee + mServiceCharge), deductionPrice);
        payPrice = parseDoubleSafe(listPrice);
        tv_order_preSale_total.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + TextUtil.formatNumberPlain(payPrice));
        mTotalAmount = parseDoubleSafe(
                getListPrice(mProductPrice, "" + (mDeliveryFee + mServiceCharge), mConPonPrice));

        // The reference price adds the marketing service, real service, delivery and gift values.
        // With a marketing service of 100 and gifts of 20 the example gives 1120, and it is shown
        // struck through because it exceeds 940.
        String totalPrice = getListPrice(mProductPrice, "" + ((mMarketingServiceCharge + mServiceCharge + mDeliveryFee) + marketingGifts),
                0.0);
        //原价高于实付价格时 显示划线原价
        if (!isBlankText(listPrice) && parseDoubleSafe(totalPrice) > payPrice) {
            tv_preSale_original_price.setPaintFlags(tv_preSale_original_price.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_preSale_original_price.setText(getResources().getString(
                    cn.dortemex.kf.R.string.RMB) + " " + totalPrice);
            tv_preSale_original_price.setVisibility(VISIBLE);
        } else {
            tv_preSale_original_price.setVisibility(GONE);
        }
    }

    /**
     * 设置 价格 文案，非实收价格显示划线
     */
    public void setTextPaintFlags(String prefix, TextView view, boolean isPrice, double price, int id) {
        // isPrice true clears the strike-through flag, and false sets it. Other paint flags are
        // kept.
        if (mContext == null || !isAdded()) return;
        String sNumber = prefix + getPrice(price);
        view.setText(sNumber);
        int paintFlags = view.getPaintFlags();
        if (isPrice) {
            paintFlags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
        } else {
            paintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        view.setPaintFlags(paintFlags);
        TextColorUtil.setTextColorRes(mContext, id, view);
    }

    /**
     * 商品 总价
     */
    private String getProductTotalPrice(List<GoodsInfo> goods) {
        // Sums quantity times unit price for each entry, rounding half-up to 2 decimals. For
        // example, "4" × "199.5" adds 798.00. The entry's BeiJingPrice replaces the unit price
        // when the address province contains the beijing string and that price is above 0.
        String ProductTotalPrice = "";
        if (goods != null && !goods.isEmpty()) {
            ProductTotalPrice = "0";
            int goodsSIZE = goods.size();
            String ordernumber;
            BigDecimal bk;
            String OrderPrice;
            String address_province;
            String convertPrice;
            for (int i = 0; i < goodsSIZE; i++) {
                ordernumber = goods.get(i).getOrderNum();
                bk = new BigDecimal(ordernumber);
                OrderPrice = goods.get(i).getOrderPrice();
                address_province = address != null ? address.getProvince() : "";
                convertPrice = isBlankText(goods.get(i).getBeiJingPrice()) ? "0" : goods.get(i).getBeiJingPrice();
                try {
                    BigDecimal setScale = bk.multiply(
                            !TextUtils.isEmpty(address_province)
                                    && address_province.contains(getString(R.string.beijing))
                                    && parseDoubleSafe(convertPrice) > 0 ? new BigDecimal(convertPrice) : new BigDecimal(
                                    OrderPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    ProductTotalPrice = new BigDecimal(ProductTotalPrice).add(new BigDecimal("" + setScale))
                            .setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }
        return ProductTotalPrice;
    }

    /**
     * 商品价 加 服务费 减 优惠后的价格
     */
    private String getListPrice(String productTotalPrice, String servicePrice, Double activityTotal) {
        // Adds, rounds to 2 decimals, then subtracts and rounds again. For example, "798.00" +
        // "200.0" - 50.0 gives "948.00". Rounding also absorbs the binary error of new
        // BigDecimal(double).
        String ProductTotalPrice = productTotalPrice;
        ProductTotalPrice = new BigDecimal(ProductTotalPrice).add(new BigDecimal(servicePrice)).setScale(2,
                BigDecimal.ROUND_HALF_UP)
                + "";
        ProductTotalPrice = new BigDecimal(ProductTotalPrice).subtract(
                new BigDecimal(activityTotal.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        return ProductTotalPrice;
    }

    /**
     * 优惠券、积分 组建
     */
    private void setConPonView(@Nullable CouponBean couponBean, String statusTag) {
        if (couponBean != null) {
            this.couponBean = couponBean;
            couponId = nullToEmpty(couponBean.getProofId());
            tv_order_preSale_discounts_name.setText(couponBean.getPromtionName());
            mDiscountCheckbox = couponBean.ismCouponCheckbox();
            // A checkbox-style bean uses its summed discount, and any other coupon uses its own
            // discount value.
            mConPonPrice = mDiscountCheckbox ? couponBean.getSumDiscount() : couponBean.getDiscount().doubleValue();
            int parseIntegerSafe = parseIntegerSafe(couponBean.getPromotionType());
            // Promotion type 2 with no discount takes a fixed value set by coupon type. Promotion
            // type 3 uses discountAmount.
            if (parseIntegerSafe == 2 && mConPonPrice == 0) {
                switch (couponBean.getType()) {
                    case 3:
                        mConPonPrice = 0.05;
                        break;
                    case 15:
                        mConPonPrice = 0.01;
                        break;
                }
            } else if (parseIntegerSafe == 3) {
                mConPonPrice = couponBean.getDiscountAmount();
            }
        } else {
            mConPonPrice = 0;
            this.couponBean = null;
            couponId = "";
            mDiscountCheckbox = false;
            tv_order_preSale_discounts_name.setText(statusTag);
        }
        tv_order_preSale_discounts_name.setVisibility(VISIBLE);
        order_preSale_discounts_icon.setVisibility(GONE);
        order_preSale_discounts_icon.setText(cn.dortemex.kf.R.string.arrow_next);
        // Totals are recomputed first, so the deduction request below uses the new mTotalAmount. A
        // zero total resets points instead.
        initCostView();
        mLoadTimeObserver.end();
        if (mTotalAmount > 0) {
            onLoadDeductionAmount(mTotalAmount);
        } else {
            setResetIntegral(null, false);
        }
    }

    /**
     * 加载 积分抵扣
     */
    private void onLoadDeductionAmount(double mTotalAmount) {
        // Points are requested only for method 4 with a positive total, and never when
        // groupABIndex is 2.
        if (mTotalAmount > 0 && payMethod == 4) {
            if(groupABIndex != 2){
                CreateOrderRequest request = new CreateOrderRequest();
                request.orderPrice = mTotalAmount;
                request.orderType = orderType;
                mLoadTimeObserver.start();
                presenter.fetchDeductionAmount((BaseRxActivity) mContext, request);
            }
        }
    }

    /**
     * 加载 保价信息 或 预计安装时间
     */
    private void onLoadBookingDate(boolean isSafeguard) {
        // The flag is passed to the presenter, so the answer reaches the matching branch of
        // onLoadBookingDate(data, isSafeguard).
        if (goodsInfo == null) return;
        CreateOrderRequest request = new CreateOrderRequest();
        int size = goodsInfo.size();
        String pId = "";
        for (int i = 0; i < size; i++) {
            String stringPID = nullToEmpty(goodsInfo.get(i).getProductID());
            String variantId = nullToEmpty(goodsInfo.get(i).getVariantID());
            if (stringPID.contains("")) {
                pId = goodsInfo.get(i).getProductID() + (isBlankText(variantId) ? "" : "" + variantId);
                break;
            }
        }
        if (isBlankText(pId))
            return;
        request.productId = pId;
        request.activityId = activityId;
        mLoadTimeObserver.start();
        presenter.setNeedInvoice((BaseRxActivity) mContext, request, isSafeguard);
    }

    /**
     * 下单页 埋点
     */
    private void doLogPlaceOrderPage(String action) {
        // Collects unfiltered service ids and all product ids. The first shop's id and distance
        // are reported beside the current ones.
        if (confirmUI == null) {
            return;
        }

        String shopProvince = "";
        String shopCity = "";
        if (shop != null) {
            shopProvince = nullToEmpty(shop.getProvince());
            shopCity = nullToEmpty(shop.getCity());
        }

        JSONArray services = new JSONArray();
        JSONArray skus = new JSONArray();

        if (firmOrderDataForCarProduct != null) {
            //服务
            List<TrieServices> trieServices = firmOrderDataForCarProduct.getTrieServices();
            if (trieServices != null && !trieServices.isEmpty()) {
                int trieServicesSize = trieServices.size();
                for (int i = 0; i < trieServicesSize; i++) {
                    TrieServices trieService = trieServices.get(i);
                    if (trieService != null && !trieService.isNeedFilter()) {
                        String productId = nullToEmpty(trieService.getProductID());
                        if (!isBlankText(productId)) {
                            services.put(productId);
                        }
                    }
                }
            }
            List<ConfirmProductsInfo> products = firmOrderDataForCarProduct.getProducts();
            if (products != null && !products.isEmpty()) {
                int productsSize = products.size();
                for (int i = 0; i < productsSize; i++) {
                    ConfirmProductsInfo trieProduct = products.get(i);
                    if (trieProduct != null) {
                        String productId = nullToEmpty(trieProduct.getProductId());
                        if (!isBlankText(productId)) {
                            skus.put(productId);
                        }
                    }
                }
            }
        }

        OrderTrackReporter.trackPlaceOrderOptional((BaseRxActivity) mContext,
                "", action,
                "TiresPreSale", "",
                defaultShopId,
                shopId + "",
                distance, parseDoubleSafe(defaultShopDistance),
                shopProvince, shopCity,
                null, null, services, skus, null, null);
    }

    /**
     * 点击 埋点
     */
    private void doTuHuLogClick(String content, String btnString) {
        // With a shop, the JSON carries shopId and Content. Without one, the content goes under
        // key.
        JSONObject json = new JSONObject();
        if (productData.getShop() != null) {
            json.put("shopId", productData.getShop().getShopId());
            json.put("Content", content);
        } else {
            json.put("key", content);
        }
        setTuHuLogInstance(json, btnString);
    }

    /**
     * 发送 埋点
     */
    private void setTuHuLogInstance(JSONObject json, String btnString) {
        // The previous page name comes from the previousClassName argument.
        TuHuLog.getInstance().logClick(mContext,
                getArguments().getString("previousClassName"),
                "TirePreSaleOrderFragment",
                btnString,
                json.toString());
    }

    /**
     * 下单完成 提示框
     */
    private void showOrderDialog(final int mSubmit, String orderId) {
        // The success tip stays up for about 200 ms. Then the Handler runs startOrderSuccess,
        // carrying the dialog mode in arg1 and the order id in obj.
        if (!isAdded()) {
            return;
        }
        onDialogDismiss();
        dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.order_over_dialog);
        TextView mContent = (TextView) dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        String tipText = mSubmit == 0 ? "" : "下单成功,请去支付!";
        mContent.setText(tipText);
        if (dialog != null) {
            dialog.show();
        }
        //延迟跳转 支付页
        Message msg = mHandler.obtainMessage();
        msg.what = INSTALL_ORDER_SUCCESS;
        msg.arg1 = mSubmit;
        msg.obj = orderId;
        getHandler().sendMessageDelayed(msg, 200);
    }

    /**
     * 下单成功 跳转支付页
     */
    private void startOrderSuccess(Message msg) {
        // Finishing the host after opening the payment page keeps back navigation from returning
        // to a submitted order.
        if (!isAdded()) {
            return;
        }
        onDialogDismiss();
        Intent intent = new Intent();
        intent.setClass(mContext, PayOrderConfirm.class);
        intent.putExtra("OrderID", (String) msg.obj);
        intent.putExtra("hasStages", hasStages);
        intent.putExtra("stages", stages);
        intent.putExtra("orderInfoType", "");
        intent.putExtra("pageReferSoure", "orderConfirm");
        startActivity(intent);
        ((BaseRxActivity) mContext).finish();
    }

    /**
     * 关闭 弹窗
     */
    private void onDialogDismiss() {
        // Clearing the field keeps later callers from dismissing a dialog that is already gone.
        if (dialog != null && isAdded()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 回调 延迟处理
     */
    public void setThreadRunnable(int what, int delayMillis) {
        // Message codes 1 and 3 are handled. getHandler is called first so the Handler exists, and
        // the message is then sent through mHandler.
        Message msg = getHandler().obtainMessage(what);
        mHandler.sendEmptyMessageDelayed(msg.what, delayMillis);
    }

    /**
     * 消息派发
     */
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context mContext) {
        // Handling is skipped once the Activity has been collected, since the weak reference then
        // returns null.
        mHandler = new ActivityHandler((Activity) mContext) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = activityRef.get();
                if (activity == null) return;
                switch (msg.what) {
                    case USER_LAYOUT_SHOP:
                        onLayoutShopView();
                        break;
                    case INSTALL_GOODS_IMAGE:
                        onLinearLayoutGoodsView();
                        break;
                    case INSTALL_ORDER_SUCCESS:
                        startOrderSuccess(msg);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
    }

    /**
     * 获取 Handler
     */
    private ActivityHandler getHandler() {
        // The Handler is rebuilt only when it is missing and a context exists, so the result can
        // still be null before attach.
        if (mHandler == null) {
            if (mContext != null) {
                setWeakReferenceHandler(mContext);
            }
        }
        return mHandler;
    }

    /**
     * 价格拼接
     */
    private String getPrice(double number) {
        // The currency string resource and a space are put before the formatted number.
        return getResources().getString(cn.dortemex.kf.R.string.RMB) + " " + String.format("", number);
    }

    /**
     * 设置 收货人 姓名、手机号 和 门店名称
     */
    private void onLayoutShopView() {
        // Fills the consignee fields from productData. A blank shop name leaves the current label
        // as it is, which is why onLoadShopCheckBooking clears it explicitly.
        if (productData == null)
            return;
        if (productData.getAddress() != null) {
            String name = nullToEmpty(productData.getAddress().getConsignees());
            String phone = nullToEmpty(productData.getAddress().getCellphone());
            tv_order_preSale_username.setText(name);
            tv_order_preSale_iphone.setText(phone);
        }
        if (productData.getShop() != null) {
            String shopName = productData.getShop().getShopName();
            if (!isBlankText(shopName)) {
                tv_order_preSale_shop_name.setText(shopName);
            }
        }
    }

    /**
     * 接收 城市切换事件
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventMessage(ChangeStoreLocation mShopLocation) {
        // Runs on the main thread. An event that carries a city re-reads location and checks
        // in-store availability again.
        if (mShopLocation != null && !isBlankText(mShopLocation.city)) {
            initIntentView();
            onLoadShopBooking();
        }
    }

    /**
     * 支付方式 名称 点击
     */
    private void getSettingsConPonName() {
        getSettingsConPon();
    }

    /**
     * 设置按钮 状态
     */
    private void setGoPayButton(boolean isImpression, Drawable impression_e, Drawable bad_impression) {
        // The enabled state and the background always change together.
        bb_order_preSale_btn_submit.setEnabled(isImpression);
        bb_order_preSale_btn_submit.setBackground(isImpression ? impression_e : bad_impression);
    }

    /**
     * 设置 数据监听器
     */
    public void setOrderInfoConfirmListener(OrderInfoConfirmListener orderinfoConfirmListener) {
        this.orderinfoConfirmListener = orderinfoConfirmListener;
    }

    /**
     * 解绑 视图 与 事件
     */
    private void destroy() {
        // Unbinds the ButterKnife views and unregisters from the EventBus registration made in
        // onCreateLayoutView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 获取 Arguments
     */
    private Bundle getBundle() {
        return getArguments();
    }

    /**
     * 持有 Activity 弱引用的 Handler
     */
    public static class ActivityHandler extends Handler {
        /**
         * The Activity is held only weakly, so pending messages do not keep it alive. Subclasses
         * must check get() for null before using it.
         */
        public final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
