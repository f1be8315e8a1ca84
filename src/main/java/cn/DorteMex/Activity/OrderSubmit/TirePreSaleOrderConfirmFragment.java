/*
 * Drives the confirm page for a tire pre-sale order, from the first data request to the hand-off
 * to the payment page. onCreate reads the fragment arguments, and onCreateView builds the views
 * and asks the presenter for confirm data. The presenter is built with this fragment as its model,
 * and the onLoad callbacks take the results. onLoadConfirmTireOrderData rebuilds the goods list,
 * costs and pay list, then starts follow-up requests for points deduction, delivery-fee text, the
 * shop booking check and the arrival-protection info. Picker results for address, shop, city and
 * invoice, plus a store-location event, rewrite the shared region, shop and address fields and
 * request the data again. Submitting validates the form, disables the button and creates the
 * order; a success dialog then posts a delayed handler message that opens the payment page.
 */
package cn.DorteMex.Activity.OrderSubmit;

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

import cn.DorteMex.Activity.OrderSubmit.Listener.OrderConfirmCallback;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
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
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleProtectInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import config.AppConfigHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messagebus.MessageBus;

import app.order.contract.AddressContract;

import app.location.LocationPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import app.ordersubmit.OrderSubmitPresenterImpl;

import app.track3.OrderTrackReporter;

/**
 * 轮胎预售下单
 */
public class TirePreSaleOrderConfirmFragment extends BaseOrderFragment<AddressContract.Presenter> implements AddressContract.Model, OrderConfirmCallback, SlideSwitch.SlideListener, SmallOrderPayAdapter.OnPayItemSelectedListener, View.OnClickListener {
    /**
     * Request code for the city picker opened by startProvince; onActivityResult routes it to
     * setResultCodeAddress.
     */
    private static final int RESULT_CODE_PROVINCE = 999;
    /**
     * Delay in milliseconds between showing the order-created dialog and the handler opening the
     * payment page, so the dialog is visible briefly before navigation.
     */
    private static final int LENGTH_LONG = 200;
    private NoticeLayoutTextView noticeText;
    private TextView tv_order_preSale_shop_name;
    private TextView tv_order_preSale_username;
    private TextView tv_order_preSale_iphone;
    private TextView order_preSale_province;
    private LinearLayout order_preSale_time_shop_check;
    private LinearLayout order_preSale_invoice_parent;

    private TextView order_preSale_pay_stages_content;
    private RecyclerView order_preSale_pay_recyclerView;
    private RelativeLayout order_preSale_pay_parent;
    private IconFontTextView order_preSale_pay_check_icon;
    private TextView tv_order_preSale_pay_name;
    private TextView tv_order_preSale_product_description;

    private TextView tv_order_price_sum;
    private TextView tv_preSale_installation_price;
    private TextView tv_preSale_deliveryFee_price;
    private TextView tv_preSale_gifts_price;
    private TextView tv_preSale_coupon_price;
    private TextView tv_order_preSale_total;
    private TextView tv_preSale_original_price;

    private TextView tv_order_preSale_invoice_content;

    private TextView order_preSale_insurance_description;
    private TextView tv_order_preSale_time;
    private LinearLayout start_address_parent;
    private LinearLayout ll_preSale_product_content;
    private LinearLayout ll_order_preSale_integral_parent;
    private RelativeLayout rr_order_preSale_integral_price_parent;
    private TextView tv_order_preSale_integral_price_amount;
    private LinearLayout order_preSale_safeguard_parent;
    private RelativeLayout order_preSale_safeguard_left;
    private SwitchCompat order_preSale_safeguard_checkbox;
    private TextView tv_order_preSale_safeguard_content;
    private RelativeLayout order_preSale_time_parent_check;
    private RelativeLayout order_preSale_time_province_check;
    private RelativeLayout preSale_product_check;
    private RelativeLayout order_preSale_integral_content;
    private IconFontTextView order_preSale_integral_ico;
    private RelativeLayout order_preSale_insurance_parent;
    private TuhuBoldTextView order_preSale_btn_submit_button;
    /**
     * Region of the order. initIntentView fills these from saved location prefs or LocationHelper,
     * and a city-picker result replaces them. getRequestBean and onLoadShopBooking copy them into
     * every request; ids stay 0 and names stay empty when no source supplied them.
     */
    public int provinceId;
    public String province = "";
    public int districtId;
    public String district = "";
    public int cityId;
    public String city = "";
    private TuhuRegularTextView tv_order_preSale_integral_title;
    private TuhuRegularTextView tv_order_preSale_integral_content;
    private SlideSwitch order_preSale_checkbox_select;
    /**
     * Set from a shop-picker result; checkInput refuses to submit while a shop name is shown and
     * this flag is true.
     */
    private boolean isSuspend;
    /**
     * Instalment count passed on to the payment page. getBundleInstance overwrites the default of
     * 3 with Bundle.getInt, which yields 0 when the argument is absent.
     */
    private int stages = 3;
    private boolean hasStages = false;
    /**
     * Selected pay method code, 4 or 5 as set by onLayoutPayView and onPayItemSelected. Only code
     * 4 enables points deduction in getDeductionAmount, initCostView and onPayItemSelected, and it
     * decides the dialog text after an order is created.
     */
    private int payMethod = 0;
    //是否展开支付方式列表
    private boolean isPayLayout;
    //是否折叠支付选择
    private boolean isConPon;

    /**
     * Confirm response from the last onLoadConfirmTireOrderData that had a product block; stays
     * null before that, and initCostView, onLinearLayoutGoodsView and startSubmit skip their
     * product, service and gift parts while it is null.
     */
    private ConfirmTireOrderProduct firmOrderDataForCarProduct;
    private Address address;
    private Order order;
    private String tirePid;
    private String tireVid;
    private TextView tv_preSale_Description_content;
    private String carVid;
    private int shopId;
    private ArrayList<String> stringServicesList;
    private String activityId;
    private String carTypeSize;
    private String orderType;
    private PriviRaDetailModel mPriviRaDetailModel;
    private String defaultShopId;
    private String defaultShopDistance;
    private List<GoodsInfo> goodsInfo;
    private SmallOrderPayAdapter mSmallAdapter;
    private LinearLayout ll_preSale_product_warp;

    private List<LabelBean> flowLabelList;
    /**
     * Status copied from the selected shop; checkInput blocks submission when it is 3 and a shop
     * is set. onLoadShopCheckBooking resets it to 0 when it clears the shop.
     */
    private int shopStatus;
    private String favourableRate;
    private ConfirmProductData productData;
    private Shop shop;
    private OrderConfirmUI confirmUI;
    private OrderInfoConfirmListener orderinfoConfirmListener;
    private boolean isCreated;
    /**
     * 发票
     */
    private OrderInfoInvoiceData invoice;
    /**
     * Amounts in yuan used by initCostView. mProductPrice, mServiceCharge and mDeliveryFee form
     * the payable total, the marketing values feed the struck-through original price, and payPrice
     * is the final clamped amount reported after submission.
     */
    private double mProductPrice;
    private double marketingServiceCharge;
    private double mServiceCharge;
    private double mDeliveryFee;
    private double payPrice;
    private String mShopPIds;
    /**
     * Points-deduction response. A null value means no deduction is offered; setResetIntegral and
     * onLoadFirmOrderIntegral replace it.
     */
    private DeductionAmountData amountData;
    private double marketingGifts;

    /**
     * Whether the points switch should start switched on; decided in setFirmOrderIntegral and
     * reapplied when the user picks pay method 4.
     */
    private boolean isDefaultUse;
    /**
     * Payable total before points, recomputed by initCostView and used as the base amount for the
     * points-deduction request.
     */
    private double mTotalAmount;
    /**
     * Experiment group from the host page. Group 2 never shows the points section, and group 0
     * hides it when the deduction is not valid.
     */
    private int groupABIndex = 1;
    /**
     * Guards the one-time object registration in onCreateLayoutView, so rebuilding the layout does
     * not register this fragment twice.
     */
    private boolean eventBusMessage;
    /**
     * Date of the install slot picked in the wheel dialog, sent as BookDatetime; it is empty until
     * the user picks one.
     */
    private String bookingDate;
    private String dateTime;

    /**
     * Last manual tap on the points switch: -1 means no tap yet, 1 means the switch was open and
     * is being closed, 0 means it was closed and is being opened. setFirmOrderIntegral prefers
     * this over the server default.
     */
    private int clickDefaultUse = -1; //默认值
    /**
     * Becomes true after a successful shop booking check, so later confirm responses do not repeat
     * the check.
     */
    private boolean isLoadShopBooking;
    /**
     * Distance of the shop picked in the shop picker, reported in page logs; reset to 0 when the
     * shop is cleared.
     */
    private double distance;
    /**
     * Rule page URL from the protection info, opened when the user taps the left side of the
     * protection row.
     */
    private String activityRuleUrl;
    /**
     * Request codes and handler message codes; HANDLE_TIME is the default delay in milliseconds
     * for posting the shop and goods-image refreshes.
     */
    private static final int RESULT_CODE_SHOP = 110;//门店结果
    private static final int RESULT_CODE_INVOICE = 113;
    private static final int INSTALL_ORDER_SUCCESS = 116;
    private static final int USER_LAYOUT_SHOP = 1;
    private static final int INSTALL_GOODS_IMAGE = 3;
    private static final int HANDLE_TIME = 100;
    /**
     * Root view cached across onCreateView calls, so the page keeps its state when the fragment
     * view is recreated.
     */
    private View inflateView;
    /**
     * Times each network round trip. Every presenter call is preceded by start(), and the matching
     * callback calls end().
     */
    private LoadTimeObserver mLoadTimeObserver;

    /**
     * 校验下单信息
     *
     * @return 是否可以提交
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first failure: consignee name, phone present, phone
        // format, shop state and the protection tick. Each failure shows a toast and returns
        // false, so onClick never calls startSubmit.
        if (StringUtils.isEmpty(tv_order_preSale_username.getText().toString())) {
            ToastUtil.show((Activity) mContext, "提示：收货人名称不能为空！");
            return false;
        }
        String phone = tv_order_preSale_iphone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show((Activity) mContext, "提示：电话号码不能为空！");
            return false;
        }

        if (!PhoneValidator.isChineseMobile(phone)) {
            ToastUtil.show((Activity) mContext, "提示：请输入正确的11位手机号码！");
            return false;
        }
        // Shop state is checked only when a shop name is on screen; with no shop chosen, status
        // and suspension are ignored.
        if (!StringUtils.isEmpty(tv_order_preSale_shop_name.getText().toString())) {
            if (shop != null && shopStatus == 3) {
                ToastUtil.show((Activity) mContext, "");
                return false;
            } else if (isSuspend) {
                //到店安装，门店暂停营业
                ToastUtil.show((Activity) mContext, "");
                return false;
            }
        }

        /*顺利到店保*/
        if (order_preSale_safeguard_parent.getVisibility() == View.VISIBLE && !order_preSale_safeguard_checkbox.isChecked()) {
            ToastUtil.show((Activity) mContext, "提示：请确认同意本次预订和保价规则！");
            return false;
        }
        return true;
    }

    private void destroy() {
        // Unregisters from MessageBus when the fragment is destroyed, so no further events reach
        // it.
        MessageBus.getDefault().unregister(this);
    }

    private Bundle getBundle() {
        return getArguments();
    }

    private void getBundleInstance() {
        // When the fragment has no arguments the host activity is finished and nothing else is
        // read. Otherwise the fields are filled, and the product data is applied with isRequest
        // false; the first request is started later by onLoadVisible.
        if (getBundle() != null) {
            carVid = getBundle().getString("");
            tirePid = getBundle().getString("tirePid");
            tireVid = getBundle().getString("");
            stages = getBundle().getInt("stages");
            hasStages = getBundle().getBoolean("hasStages");
            orderType = getBundle().getString("orderType");
            carTypeSize = getBundle().getString("carTypeSize");
            activityId = getBundle().getString("activityId");
            goodsInfo = (List<GoodsInfo>) getBundle().getSerializable("Goods");
            mPriviRaDetailModel = (PriviRaDetailModel) getBundle().getSerializable("");
            favourableRate = getBundle().getString("favourableRate");
            flowLabelList = (List<LabelBean>) getBundle().getSerializable("flowLabelList");
            setConfirmProductData((ConfirmProductData) getBundle().getSerializable("ConfirmProductData"), false);
        } else {
            ((BaseRxActivity) mContext).finish();
        }
    }

    private void setConfirmProductData(@Nullable ConfirmProductData productData, boolean isRequest) {
        // Accepts null by swapping in an empty ConfirmProductData, so later code can call
        // productData getters without a null check. goodsInfo is likewise made non-null.
        this.productData = productData;
        if (goodsInfo == null) {
            goodsInfo = new ArrayList<>(0);
        }
        if (this.productData == null) {
            this.productData = new ConfirmProductData();
        }
        shop = this.productData.getShop();
        address = this.productData.getAddress();

        // Shop fields are refreshed only when the new data has a shop. With no shop, shopId,
        // shopStatus and the default shop values keep their previous contents.
        if (shop != null) {
            shopStatus = shop.getStatus();
            shopId = StringUtils.toInt(shop.getShopId());
            defaultShopId = StringUtils.nullToEmpty(shop.getShopId());
            defaultShopDistance = StringUtils.nullToEmpty(shop.getDistance());
        }
        // orderType is forced to "Tires" here, replacing any value read from the arguments; it
        // goes into request beans, logs and the address page extras.
        orderType = "Tires";
        // Only onLocationOK passes true, so a new location result immediately asks for fresh
        // confirm data.
        if (isRequest) {
            getProductServiceData();
        }
    }

    private void getDeductionAmount(double totalAmount) {
        // Points are queried only when the payable amount is positive, pay method 4 is selected
        // and the experiment group is not 2. Otherwise the points state is cleared, the section is
        // hidden and the costs are redrawn without a deduction. Example: a total of 0 takes the
        // reset path.
        if (!(totalAmount > 0 && 4 == payMethod && groupABIndex != 2)) {
            setResetIntegral(null, false);
            ll_order_preSale_integral_parent.setVisibility(View.GONE);
            initCostView();
            return;
        }
        CreateOrderRequest bean = new CreateOrderRequest();
        bean.orderPrice = totalAmount;
        bean.orderType = "tires";
        mLoadTimeObserver.start();
        presenter.fetchDeductionAmount((BaseRxActivity) mContext, bean);
    }

    private OrderConfirmHandler mHandler;
    private Dialog dialog;

    private OrderConfirmHandler getHandler() {
        // Creates the handler on first use if onAttach has not already done so; it returns null
        // when there is no context yet.
        if (mHandler == null && mContext != null) {
            setWeakReferenceHandler(mContext);
        }
        return mHandler;
    }

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context mContext) {
        // The handler keeps the activity only through a weak reference. Each message is acted on
        // only while that activity still exists and the fragment is attached, so a delayed message
        // arriving after the page is gone is dropped.
        mHandler = new OrderConfirmHandler((Activity) mContext) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WeakReference<Activity> wr = this.activityRef;
                if (wr.get() != null && isAdded()) {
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
            }
        };
    }

    private String getListPrice(String money1, String money2, Double reduce) {
        // Adds money1 and money2, rounds half-up to 2 decimals, then subtracts reduce and rounds
        // again. Example: ("500.0", "50.0", 20.0) gives 550.00 - 20 = "530.00". The string
        // arguments come from double concatenation and are parsed with new BigDecimal(String).
        BigDecimal bignum = getBigDecimal(money1);
        BigDecimal subtractbig = getBigDecimal(money2);
        String price = bignum.add(subtractbig).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        BigDecimal reducebig = new BigDecimal(reduce.doubleValue());
        return new BigDecimal(price).subtract(reducebig).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    private BigDecimal getBigDecimal(String num) {
        return new BigDecimal(num);
    }

    private CreateOrderRequest getRequestBean() {
        // Builds the shared request for confirm data, delivery fee and order creation. The shop's
        // province and city are written first and then replaced by the fragment's region fields,
        // so only shopId survives from the shop. shopId is sent as an empty string when it is not
        // positive.
        CreateOrderRequest bean = new CreateOrderRequest();
        if (shop != null) {
            shopId = StringUtils.toInt(shop.getShopId());
            bean.shopId = shopId > 0 ? shopId + "" : "";
            bean.province = shop.getProvince();
            bean.city = shop.getCity();
        }

        bean.provinceId = provinceId;
        bean.province = province;
        bean.city = city;
        bean.cityId = cityId;
        bean.district = district;
        bean.districtId = districtId;
        bean.car = mPriviRaDetailModel;
        bean.pageIndex = 1;
        bean.type = "1";
        bean.payMethod = payMethod;
        bean.isInstall = true;
        bean.activityId = activityId;
        bean.goodsInfo = goodsInfo;
        bean.orderType = orderType;
        bean.tireOrderType = 1;
        //预售订单类型
        bean.productType = 1;
        return bean;
    }

    private void getProductServiceData() {
        // Starts the load timer and asks the presenter through refreshAddress, using the current
        // region, shop, car and goods.
        CreateOrderRequest requestBean = getRequestBean();
        mLoadTimeObserver.start();
        presenter.refreshAddress((BaseRxActivity) mContext, requestBean);
    }

    private void initIntentView() {
        // Saved location prefs are used only when both province and city are present; otherwise
        // LocationHelper supplies province and city. The LocationHelper branch leaves the region
        // ids unchanged, and district is replaced only by a non-empty value.
        if (!StringUtils.isEmpty(LocationPrefs.getPp(mContext, ""))
                && !StringUtils.isEmpty(LocationPrefs.getPc(mContext, ""))) {
            if (!StringUtils.isEmpty(LocationPrefs.getPp(mContext, ""))) {
                province = LocationPrefs.getPp(mContext, "");
                provinceId = StringUtils.toInt(LocationPrefs.getProvinceId(mContext, ""));
            }
            if (!StringUtils.isEmpty(LocationPrefs.getPc(mContext, ""))) {
                city = LocationPrefs.getPc(mContext, "");
                cityId = StringUtils.toInt(LocationPrefs.getCityId(mContext, ""));
            }
            if (!StringUtils.isEmpty(LocationPrefs.getPd(mContext, ""))) {
                district = LocationPrefs.getPd(mContext, "");
            }
        } else if (!StringUtils.isEmpty(LocationHelper.getProvince()) && !StringUtils.isEmpty(LocationHelper.city)) {
            province = LocationHelper.province;
            city = LocationHelper.city;
            if (!StringUtils.isEmpty(LocationHelper.address)) {
                district = LocationHelper.address;
            }
        }
        // The city label is updated only when a city is known, so an empty lookup leaves the
        // previous text on screen.
        if (order_preSale_province != null && !StringUtils.isEmpty(city)) {
            order_preSale_province.setText(city);
        }
    }

    private void initView() {
        // findView must come first because every later step uses the views. The goods image strip
        // is drawn through a delayed handler message 100 ms later, not inline.
        findView();
        initIntentView();
        onCreateLayoutView();
        onLinearLayoutAddressView();
        setThreadRunnable(INSTALL_GOODS_IMAGE, HANDLE_TIME);
    }

    private void onLinearLayoutAddressView() {
        onLayoutShopView();
    }

    /**
     * 用户信息填充
     */
    private void onLayoutShopView() {
        // Fills the consignee, phone and shop name from productData. The shop name is set only
        // when non-empty, so an earlier name stays on screen until onLoadShopCheckBooking clears
        // it explicitly.
        if (productData == null) return;
        if (productData.getAddress() != null) {
            String consignee = StringUtils.nullToEmpty(productData.getAddress().getConsignees());
            String cellphone = StringUtils.nullToEmpty(productData.getAddress().getCellphone());
            tv_order_preSale_username.setText(consignee);
            tv_order_preSale_iphone.setText(cellphone);
        }

        if (productData.getShop() != null) {
            String shopName = productData.getShop().getShopName();
            if (!StringUtils.isEmpty(shopName)) {
                tv_order_preSale_shop_name.setText(shopName);
            }
        }
    }


    /**
     * 价格填充
     */
    private void initCostView() {
        // Recomputes every price line from the latest confirm response. Example: product 500,
        // service 40, delivery 10 and points 20 give a payable 530.00 and mTotalAmount 550. With
        // marketing service 60 and gifts 30, the original price is 600.00, which is larger, so it
        // is shown struck through.
        if (mContext == null || !isAdded()) return;
        // mTotalAmount is zeroed before the null check, so without confirm data the next deduction
        // request sees 0 and takes its reset path.
        mTotalAmount = 0;
        if (firmOrderDataForCarProduct == null) return;

        if (firmOrderDataForCarProduct.getProducts() != null) {
            if (firmOrderDataForCarProduct.getProducts().getTotalPriceInfo() != null) {
                mProductPrice = firmOrderDataForCarProduct.getProducts().getTotalPriceInfo()
                        .getTotalPrice();
                tv_order_price_sum.setText(getPrice(mProductPrice));
            }
        }


        if (firmOrderDataForCarProduct.getServices() != null) {
            if (firmOrderDataForCarProduct.getServices().getTotalPriceInfo() != null) {
                marketingServiceCharge = firmOrderDataForCarProduct.getServices().getTotalPriceInfo()
                        .getTotalMarketingPrice();
                mServiceCharge = firmOrderDataForCarProduct.getServices().getTotalPriceInfo()
                        .getTotalPrice();
                // A positive service charge is shown normally in the highlight color. Otherwise
                // the marketing price is shown struck through in gray, so a free service still
                // shows its list value.
                if (mServiceCharge > 0) {
                    setTextPaintFlags("+ ", tv_preSale_installation_price, true, mServiceCharge, cn.dortemex.kf.R.color.ensure);
                } else {
                    setTextPaintFlags("+ ", tv_preSale_installation_price, false, marketingServiceCharge, cn.dortemex.kf.R.color.gray_99);
                }
            }
        }

        if (mDeliveryFee > 0) {
            setTextPaintFlags("+ ", tv_preSale_deliveryFee_price, true, mDeliveryFee, cn.dortemex.kf.R.color.ensure);
        } else {
            setTextPaintFlags("+ ", tv_preSale_deliveryFee_price, false, 0.00, cn.dortemex.kf.R.color.gray_99);
        }

        if (firmOrderDataForCarProduct.getGifts() != null) {
            if (firmOrderDataForCarProduct.getGifts().getTotalPriceInfo() != null) {
                marketingGifts = firmOrderDataForCarProduct.getGifts().getTotalPriceInfo()
                        .getTotalMarketingPrice();
                setTextPaintFlags("+ ", tv_preSale_gifts_price, false, marketingGifts, cn.dortemex.kf.R.color.gray_99);
            }
        }

        double endAmount = 0.00;
        // The points deduction counts only when the switch is open and pay method 4 is selected;
        // the deducted-amount row itself is shown only when the server marks the deduction valid.
        if (amountData != null && order_preSale_checkbox_select.isOpen()
                && 4 == payMethod) {
            if (amountData.getAmount() != null) {
                endAmount = StringUtils.toDouble(amountData.getAmount());
            }
            boolean isIntegralValidity = amountData.isIntegralValidity();
            rr_order_preSale_integral_price_parent.setVisibility(isIntegralValidity ? View.VISIBLE : View.GONE);
        } else {
            rr_order_preSale_integral_price_parent.setVisibility(View.GONE);
        }
        tv_order_preSale_integral_price_amount.setText(new StringBuilder("").append(String.format("", endAmount)).toString());
        tv_preSale_coupon_price.setText("");

        String total = getListPrice(mProductPrice + "", mServiceCharge + mDeliveryFee + "", endAmount);
        // A deduction larger than the total would give a negative amount, so payPrice is clamped
        // to 0.
        boolean isState = StringUtils.toDouble(total) < 0;
        payPrice = isState ? 0.00 : StringUtils.toDouble(total);


        tv_order_preSale_total.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(payPrice));
        // mTotalAmount deliberately excludes the points deduction; it is the base amount later
        // sent to fetchDeductionAmount.
        mTotalAmount = StringUtils.toDouble(getListPrice(mProductPrice + "",
                mServiceCharge + mDeliveryFee + "", 0.00));

        String originalPrice = getListPrice(mProductPrice + "",
                marketingServiceCharge + mDeliveryFee + marketingGifts + "", 0.00);
        // The original price is shown only when it exceeds the computed total; equal or lower
        // values hide the row.
        boolean isOriginalPrice = !StringUtils.isEmpty(total)
                && (StringUtils.toDouble(originalPrice) > StringUtils.toDouble(total));
        if (isOriginalPrice) {
            tv_preSale_original_price.setPaintFlags(
                    tv_preSale_original_price.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_preSale_original_price.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + " "
                    + originalPrice);
            tv_preSale_original_price.setVisibility(View.VISIBLE);
        } else {
            tv_preSale_original_price.setVisibility(View.GONE);
        }
    }

    public void setTextPaintFlags(String prefix, TextView textView, boolean havePrice, double price, int color) {
        // havePrice true clears the strike-through flag and false sets it, keeping all other paint
        // flags. The view is untouched when the fragment is detached.
        if (mContext != null && isAdded()) {
            textView.setText(new StringBuilder(prefix).append(getPrice(price)).toString());
            int paintFlags = textView.getPaintFlags();
            int val = havePrice ? paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG : paintFlags | Paint.STRIKE_THRU_TEXT_FLAG;
            textView.setPaintFlags(val);
            TextColorUtil.setTextColorRes(mContext, color, textView);
        }
    }

    private String getPrice(double totalPrice) {
        return getResources().getString(cn.dortemex.kf.R.string.RMB) + " " + String.format("", totalPrice);
    }

    private void onLinearLayoutGoodsView() {
        // Collects thumbnails in a fixed order: ordered goods, then services that are not filtered
        // and have a positive count, then gifts with a positive count. The goods quantities and
        // the service and gift counts are summed for the summary text.
        List<String> productImageList = new ArrayList<>(0);
        int productCount = 0;
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            int goodsSize = goodsInfo.size();
            for (int i = 0; i < goodsSize; i++) {
                productImageList.add(goodsInfo.get(i).getProduteImg());
                productCount += StringUtils.toInt(goodsInfo.get(i).getOrderNum());
            }
        }

        int setGiftsCount = 0;
        int setServiceCount = 0;
        if (firmOrderDataForCarProduct != null) {
            ConfirmProducts servicesList = firmOrderDataForCarProduct.getServices();
            if (servicesList != null) {
                List<ConfirmProductInfoList> confirmProductInfoList = servicesList.getProductInfoList();
                if (confirmProductInfoList != null && !confirmProductInfoList.isEmpty()) {
                    int serviceSize = confirmProductInfoList.size();
                    for (int i = 0; i < serviceSize; i++) {
                        if (!confirmProductInfoList.get(i).isNeedFilter() && confirmProductInfoList.get(i).getProductNumber() > 0) {
                            productImageList.add(confirmProductInfoList.get(i).getProductImage());
                            setServiceCount += confirmProductInfoList.get(i).getProductNumber();
                        }
                    }
                }
            }
            ConfirmProducts gifts = firmOrderDataForCarProduct.getGifts();
            if (gifts != null) {
                List<ConfirmProductInfoList> confirmProductInfoList = gifts.getProductInfoList();
                if (confirmProductInfoList != null && !confirmProductInfoList.isEmpty()) {
                    int goodsSize = confirmProductInfoList.size();
                    for (int i = 0; i < goodsSize; i++) {
                        ConfirmProductInfoList productInfoList = confirmProductInfoList.get(i);
                        if (productInfoList != null && productInfoList.getProductNumber() > 0) {
                            setGiftsCount += productInfoList.getProductNumber();
                            productImageList.add(productInfoList.getProductImage());
                        }
                    }
                }
            }
        }


        // Works out how many thumbnails fit in a row. Example: 1080 px screen, 30 dp = 90 px, 60
        // dp = 180 px gives (1080 - 90) / 180 = 5, minus one slot kept for the overflow marker =
        // 4.
        int width = DisplayUtil.getScreenWidth(mContext);
        int a = DisplayUtil.dpToPx(mContext, 30);
        int b = DisplayUtil.dpToPx(mContext, 60);
        int setVisibleCount = (width - a) / b - 1;

        int listSize = productImageList.size();
        if (listSize > 0) {
            ll_preSale_product_content.removeAllViews();
            for (int i = 0; i < listSize; i++) {
                // The first image at or past the limit is replaced by the overflow marker and the
                // loop stops. Empty image URLs are skipped, and each one raises the limit by one,
                // so only real images count toward the row.
                if (i >= setVisibleCount) {
                    setGoodsLayoutView(productImageList.get(i), true);
                    break;
                } else if (!StringUtils.isEmpty(productImageList.get(i))) {
                    setGoodsLayoutView(productImageList.get(i), false);
                } else {
                    setVisibleCount++;
                }
            }
            // Summary text built from the counts; the gift and install parts are left out when
            // their counts are zero.
            String productText = "" + productCount + "";
            String giftsText = setGiftsCount > 0 ? "" + setGiftsCount + "" : "";
            String installText = setServiceCount > 0 ? "" + setServiceCount + "" : "";
            String description = productText + installText + giftsText + "";
            tv_order_preSale_product_description.setText(description);
        }
        // The whole goods block is hidden when there is nothing to show.
        ll_preSale_product_warp.setVisibility(listSize <= 0 ? View.GONE : View.VISIBLE);
    }

    private void setGoodsLayoutView(String imageview, boolean isView) {
        // A view is added only when confirmUI is set and its isContextFinishing check returns true
        // for the host activity. isView true shows the overflow drawable; false loads the given
        // image URL.
        boolean contextFinishing = confirmUI != null && confirmUI.isContextFinishing((Activity) mContext);
        if (!contextFinishing) {
            return;
        }
        GoodsLayoutView goodsLayoutView = new GoodsLayoutView(mContext);
        if (isView) {
            goodsLayoutView.setImageView(R.drawable.shenglue);
        } else {
            goodsLayoutView.setLinearImageUrl(imageview);
        }
        ll_preSale_product_content.addView(goodsLayoutView);
    }


    private void setResultCodeOk(Intent data) {
        // Takes the address returned by the address picker; a missing extra leaves the current
        // address unchanged, and the user row is then redrawn.
        setTireUpdaterAddress((Address) data.getSerializableExtra("address"));
        onLinearLayoutAddressView();
    }

    public void setAddress(Address address) {
        // Public entry for the host to push a new address; it is ignored for null or while the
        // fragment is detached.
        if (address == null || !isAdded()) return;
        setTireUpdaterAddress(address);
        onLinearLayoutAddressView();
    }

    public Order getOrder() {
        // Builds a new Order snapshot of the form for the shop picker: the service charge, the
        // trimmed consignee, phone, pay and shop labels, the product price and the goods list.
        Order order = new Order();
        order.setAzf(mServiceCharge + "");
        order.setConsignee(tv_order_preSale_username.getText().toString().trim());
        order.setTel(tv_order_preSale_iphone.getText().toString().trim());
        order.setPayType(tv_order_preSale_pay_name.getText().toString().trim());
        order.setShopName(tv_order_preSale_shop_name.getText().toString().trim());
        order.setPriceTotal(mProductPrice + "");
        order.setGoodsInfo(goodsInfo);
        return order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Request code 1 comes from the address pages, opened by
        // startUserAddress(false).
        if (data == null) return;
        switch (requestCode) {
            case 1:
                setResultCodeOk(data);
                break;
            case RESULT_CODE_SHOP:
                onActivityResultCode(requestCode, resultCode, data);
                break;
            case RESULT_CODE_INVOICE:
                setResultCodeInvoice(data);
                break;
            case RESULT_CODE_PROVINCE:
                setResultCodeAddress(data);
                break;
            default:
                break;
        }
    }

    private void onActivityResultCode(int requestCode, int resultCode, Intent data) {

        if (RESULT_CODE_SHOP == requestCode && resultCode == RESULT_CODE_SHOP) {
            setResultCodeShop(data);
        }

        if (RESULT_CODE_SHOP == requestCode && resultCode == Activity.RESULT_OK) {
            setResultCodeOk(data);
        }
    }

    /**
     * 发票点击
     *
     * @param data
     */
    private void setResultCodeInvoice(Intent data) {
        // Stores the chosen invoice; it is handed back to the invoice page when reopened and sent
        // with the order in startSubmit.
        invoice = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        tv_order_preSale_invoice_content.setText("");
    }

    /**
     * 城市点击
     *
     * @param data
     */
    private void setResultCodeAddress(Intent data) {
        // A result without a province is ignored entirely. Otherwise all region fields are
        // replaced (missing ids become 0), any open dialog such as the no-shop prompt is closed,
        // and the shop booking check runs again for the new city.
        if (data == null) {
            return;
        }
        String nowProvince = data.getStringExtra("province");
        if (StringUtils.isEmpty(nowProvince)) {
            return;
        }
        provinceId = data.getIntExtra("provinceId", 0);
        province = data.getStringExtra("province");
        city = data.getStringExtra("city");
        cityId = data.getIntExtra("cityId", 0);
        district = data.getStringExtra("district");

        order_preSale_province.setText(city);
        onDialogDismiss();
        onLoadShopBooking();
    }

    private void setResultCodeShop(@Nullable Intent data) {
        // When the picker reports "Updater" the current shop is kept; otherwise the shop, order,
        // suspension flag and distance are taken from the result and the shop is copied into
        // productData.
        if (!data.getBooleanExtra("Updater", false)) {
            isSuspend = data.getBooleanExtra("IsSuspend", false);
            order = (Order) data.getSerializableExtra("order");
            shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                shopId = StringUtils.toInt(shop.getShopId());
                distance = StringUtils.toDouble(shop.getDistance());
                shopStatus = shop.getStatus();
                productData.setShop(shop);
            }
        }
        // After any shop result the region is re-read and the points state is reset to empty and
        // off, so the old deduction cannot carry over. The pay list is rebuilt, and confirm data
        // is requested again for the new shop.
        initIntentView();

        setResetIntegral(null, false);
        setTireUpdaterAddress((Address) data.getSerializableExtra("address"));
        onLinearLayoutAddressView();
        onLayoutPayView(payMethod, true);
        setThreadRunnable(USER_LAYOUT_SHOP, HANDLE_TIME);

        getProductServiceData();

        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_shop","input");
    }


    @Override
    public void onAttach(Context context) {
        // Creates the weak-reference handler as soon as a context exists, before onCreate and the
        // delayed layout messages need it.
        super.onAttach(context);
        setWeakReferenceHandler(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The load timer is created before anything can start a request. Arguments are then read,
        // and finally the host is cast and told about this fragment.
        super.onCreate(savedInstanceState);
        initTimeObserver();
        getBundleInstance();
        onConfirmCreated();
    }

    private void initTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        // Forwards each measured load time to the listener set through
        // setOrderInfoConfirmListener, if any.
        mLoadTimeObserver.setListener(timeMillis -> {
            if (orderinfoConfirmListener != null) {
                orderinfoConfirmListener.onLoadTimeObserver(timeMillis);
            }
        });
    }

    public void onConfirmCreated() {
        // The host activity must be an OrderConfirmUI, or this cast throws. The host logs the page
        // creation and receives this fragment through setLocationFragmentListener.
        confirmUI = (OrderConfirmUI) mContext;
        if (confirmUI != null) {
            confirmUI.onCreatedTuHuLog(orderType, shopId + "", "TirePreSaleOrderFragment");
            confirmUI.setLocationFragmentListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and initialises the layout once. On later calls the cached view is detached
        // from its old parent first, because a view that still has a parent cannot be added to a
        // new container.
        if (inflateView == null) {
            inflateView = inflater.inflate(R.layout.order_presale_confirm, container, false);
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

    private void findView() {
        // Looks up every view in the cached layout, then routes the clickable rows and the submit
        // button to onClick.
        noticeText = (NoticeLayoutTextView) inflateView.findViewById(R.id.order_notice_view);
        order_preSale_province = (TextView) inflateView.findViewById(R.id.order_preSale_province);
        order_preSale_checkbox_select = (SlideSwitch) inflateView.findViewById(R.id.order_preSale_checkbox_select);
        order_preSale_insurance_description = (TextView) inflateView.findViewById(R.id.order_preSale_insurance_description);

        ll_order_preSale_integral_parent = (LinearLayout) inflateView.findViewById(R.id.order_preSale_integral_parent);
        rr_order_preSale_integral_price_parent = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_integral_price_parent);

        order_preSale_invoice_parent = (LinearLayout) inflateView.findViewById(R.id.order_preSale_invoice_parent);
        order_preSale_pay_stages_content = (TextView) inflateView.findViewById(R.id.order_preSale_pay_stages_content);
        order_preSale_pay_recyclerView = (RecyclerView) inflateView.findViewById(R.id.order_preSale_pay_recyclerView);
        order_preSale_pay_check_icon = (IconFontTextView) inflateView.findViewById(R.id.order_preSale_pay_check_icon);
        tv_order_preSale_pay_name = (TextView) inflateView.findViewById(R.id.order_preSale_pay_name);

        ll_preSale_product_content = (LinearLayout) inflateView.findViewById(R.id.preSale_product_content);
        ll_preSale_product_warp = (LinearLayout) inflateView.findViewById(R.id.preSale_product_warp);
        tv_order_preSale_product_description = (TextView) inflateView.findViewById(R.id.order_preSale_product_description);
        tv_order_price_sum = (TextView) inflateView.findViewById(R.id.order_price_sum);
        tv_preSale_installation_price = (TextView) inflateView.findViewById(R.id.preSale_installation_price);
        tv_preSale_deliveryFee_price = (TextView) inflateView.findViewById(R.id.preSale_deliveryFee_price);
        tv_preSale_gifts_price = (TextView) inflateView.findViewById(R.id.preSale_gifts_price);
        tv_order_preSale_integral_price_amount = (TextView) inflateView.findViewById(R.id.order_preSale_integral_price_amount);
        tv_preSale_coupon_price = (TextView) inflateView.findViewById(R.id.preSale_coupon_price);
        tv_order_preSale_total = (TextView) inflateView.findViewById(R.id.order_preSale_total);
        tv_preSale_original_price = (TextView) inflateView.findViewById(R.id.preSale_original_price);

        tv_order_preSale_integral_title = (TuhuRegularTextView) inflateView.findViewById(R.id.order_preSale_integral_title);
        tv_order_preSale_integral_content = (TuhuRegularTextView) inflateView.findViewById(R.id.order_preSale_integral_availIntegral_content);
        order_preSale_integral_ico = (IconFontTextView) inflateView.findViewById(R.id.order_preSale_integral_ico);


        tv_order_preSale_shop_name = (TextView) inflateView.findViewById(R.id.order_preSale_shop_name);
        tv_order_preSale_username = (TextView) inflateView.findViewById(R.id.order_preSale_username);
        tv_order_preSale_iphone = (TextView) inflateView.findViewById(R.id.order_preSale_iphone);
        order_preSale_safeguard_parent = (LinearLayout) inflateView.findViewById(R.id.order_preSale_safeguard_parent);
        order_preSale_safeguard_checkbox = (SwitchCompat) inflateView.findViewById(R.id.order_preSale_safeguard_checkbox);
        tv_order_preSale_safeguard_content = (TextView) inflateView.findViewById(R.id.order_preSale_safeguard_content);

        tv_order_preSale_time = (TextView) inflateView.findViewById(R.id.order_preSale_time);

        start_address_parent = (LinearLayout) inflateView.findViewById(R.id.start_address_parent);
        order_preSale_time_shop_check = (LinearLayout) inflateView.findViewById(R.id.order_preSale_time_shop_check);
        order_preSale_time_province_check = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_time_province_check);
        order_preSale_safeguard_left = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_safeguard_left);
        order_preSale_time_parent_check = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_time_parent_check);

        preSale_product_check = (RelativeLayout) inflateView.findViewById(R.id.preSale_product_check);
        order_preSale_pay_parent = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_pay_parent);
        tv_order_preSale_invoice_content = (TextView) inflateView.findViewById(R.id.order_preSale_invoice_content);

        order_preSale_integral_content = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_integral_content);
        order_preSale_insurance_parent = (RelativeLayout) inflateView.findViewById(R.id.order_preSale_insurance_parent);
        order_preSale_btn_submit_button = (TuhuBoldTextView) inflateView.findViewById(R.id.order_preSale_btn_submit_button);
        tv_preSale_Description_content = (TextView) inflateView.findViewById(R.id.preSale_Description_content);

        start_address_parent.setOnClickListener(this);
        order_preSale_time_shop_check.setOnClickListener(this);
        order_preSale_time_province_check.setOnClickListener(this);
        order_preSale_safeguard_left.setOnClickListener(this);
        order_preSale_time_parent_check.setOnClickListener(this);
        order_preSale_insurance_parent.setOnClickListener(this);
        preSale_product_check.setOnClickListener(this);
        ll_preSale_product_content.setOnClickListener(this);
        tv_order_preSale_pay_name.setOnClickListener(this);
        order_preSale_pay_parent.setOnClickListener(this);
        order_preSale_invoice_parent.setOnClickListener(this);
        tv_order_preSale_invoice_content.setOnClickListener(this);
        order_preSale_integral_content.setOnClickListener(this);
        order_preSale_btn_submit_button.setOnClickListener(this);
    }

    /**
     * 订单配置创建
     */
    private void onCreateLayoutView() {
        // Starts with pay method 4 and the pay list collapsed, and takes the experiment group from
        // the host.
        payMethod = 4;
        isPayLayout = false;
        if (confirmUI != null) {
            groupABIndex = confirmUI.getIntegerABConfirm();
        }

        // The points switch cannot be dragged; its state changes only through setState. A tap
        // flips it only when pay method 4 is chosen, a valid deduction exists and the group is not
        // 2, and the state before the flip is saved in clickDefaultUse.
        if (order_preSale_checkbox_select != null) {
            order_preSale_checkbox_select.setShapeType(2);
            order_preSale_checkbox_select.setState(true);
            order_preSale_checkbox_select.setSlideable(false);
            order_preSale_checkbox_select.setSlideListener(this);
            order_preSale_checkbox_select.setOnClickListener(v -> {
                if (payMethod == 4 && amountData != null && amountData.isIntegralValidity() && groupABIndex != 2) {
                    boolean checked = order_preSale_checkbox_select.isOpen();
                    clickDefaultUse = checked ? 1 : 0;
                    order_preSale_checkbox_select.setState(!checked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (productData != null) {
            // The insurance row is shown only when the server text is non-empty; a null text
            // leaves the row as the layout defines it.
            String tireInsuranceText = productData.getTireInsuranceText();
            if (tireInsuranceText != null) {
                order_preSale_insurance_description.setText(tireInsuranceText);
                order_preSale_insurance_parent.setVisibility(StringUtils.isEmpty(tireInsuranceText) ? View.GONE : View.VISIBLE);
            }
        }

        Configure config = AppConfigHolder.config;
        // The invoice row is shown only when the config value parses to 1; without a config value
        // its layout visibility stays as is.
        if (config != null && !StringUtils.isEmpty(config.getInvoice_OrderConfirm())) {
            int value = StringUtils.toInt(AppConfigHolder.config.getInvoice_OrderConfirm());
            order_preSale_invoice_parent.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        }

        if (!eventBusMessage) {
            eventBusMessage = true;
            ObjectRegistrar.registerIfAbsent(this);
        }

    }

    /**
     * 接收门店定位变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void receiveEventMessage(ChangeStoreLocation event) {
        // Handled on the main thread. A store-location change that names a city re-reads the saved
        // location and repeats the shop booking check; events without a city are ignored.
        if (event != null && !StringUtils.isEmpty(event.city)) {
            initIntentView();
            onLoadShopBooking();
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * 积分收起
     */
    @Override
    public void close() {
        // Switch callback: closing the points switch changes the deduction, so the costs are
        // recomputed.
        initCostView();
    }

    /**
     * 积分打开
     */
    @Override
    public void open() {
        // Switch callback: opening the points switch applies the deduction through initCostView.
        initCostView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches row taps. Both the product row and the image strip open the goods list, both
        // pay views toggle the pay list, and submission runs only after checkInput passes. Every
        // tap is reported to the tracking helper afterwards.
        switch (view.getId()) {
            case R.id.order_preSale_time_shop_check:
                startUserAddress(true);
                break;
            case R.id.order_preSale_time_province_check:
                startProvince();
                break;
            case R.id.order_preSale_safeguard_left:
                startWebViewUI(activityRuleUrl);
                break;
            case R.id.order_preSale_time_parent_check:
                preSaleTime();
                break;
            case R.id.order_preSale_insurance_parent:
                startWebViewUI("");
                break;
            case R.id.start_address_parent:
                startUserAddress(false);
                break;
            case R.id.preSale_product_check:
            case R.id.preSale_product_content:
                startTireGoodsView();
                break;
            case R.id.order_preSale_pay_parent:
                getSettingsConPon();
                break;
            case R.id.order_preSale_pay_name:
                getSettingsConPonName();
                break;
            case R.id.order_preSale_invoice_parent:
                startInvoiceActivity();
                break;
            case R.id.order_preSale_btn_submit_button:
                if (checkInput()) {
                    startSubmit();
                }
                break;
            case R.id.order_preSale_integral_content:
                startIntegralDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 支付方式展开/收起
     */
    private void getSettingsConPon() {
        // Toggles the pay list only when the adapter holds more than one item. isConPon records
        // whether the list was open before the toggle and picks the log key; with one item, the
        // key follows the earlier value of isConPon.
        if (mSmallAdapter != null && mSmallAdapter.getItemCount() > 1) {
            isConPon = order_preSale_pay_recyclerView.getVisibility() == View.VISIBLE;
            order_preSale_pay_check_icon.setText(isConPon ? cn.dortemex.kf.R.string.arrow_next
                    : cn.dortemex.kf.R.string.icon_font_up_arrow);
            order_preSale_pay_recyclerView.setVisibility(isConPon ? View.GONE : View.VISIBLE);
        }
        setTuHuLogInstance(new JSONObject(), isConPon ? "order_paymodeExpand_click" : "order_paymodeCollapse_click");
    }

    private void getSettingsConPonName() {
        getSettingsConPon();
    }

    /**
     * 积分弹框
     */
    private void startIntegralDialog() {
        // Shows the points description through the host only when the host and a deduction
        // response are both present and the host's isContextFinishing check passes.
        boolean contextFinishing = confirmUI != null && amountData != null && confirmUI.isContextFinishing((Activity) mContext);
        if (contextFinishing) {
            String description = StringUtils.nullToEmpty(amountData.getDescription());
            confirmUI.getOrderIntegral(mContext, description);
        }
    }

    private void setResetIntegral(DeductionAmountData data, boolean isState) {
        // Replaces the deduction data (null clears it), forces the switch to the given state, and
        // hides both the points section and the deducted-amount row.
        amountData = data;

        order_preSale_checkbox_select.setState(isState);
        ll_order_preSale_integral_parent.setVisibility(View.GONE);
        rr_order_preSale_integral_price_parent.setVisibility(View.GONE);

    }


    /**
     * 换地址
     */
    public void startUserAddress(boolean isShop) {
        // Maps productData's install limit to the picker's view type. Empty gives type 2, then 0,
        // with index 0. "1" gives type 1 and index 0. "3" gives type 3 and index 1. "2" gives type
        // 0 and index 1.
        int intoTypeIndex = 0;
        int showType = 0;
        if (!StringUtils.isEmpty(productData.getInstallLimit())) {
            showType = StringUtils.toInt(productData.getInstallLimit());
            intoTypeIndex = showType != 1 ? 1 : 0;
        } else {
            showType = 2;
        }
        if (showType == 2) {
            showType = 0;
        }
        // The shop row opens the shop picker with the mapped values, while the address row always
        // opens the address pages with type 0 and request code 1.
        if (isShop) {
            startAddressActivity(intoTypeIndex, showType, RESULT_CODE_SHOP,"");
        } else {
            startAddressActivity(intoTypeIndex, 0, 1,"");
        }

    }

    private void doTuHuLogClick(String Content, String key) {
        // With a shop, the event carries the shop id and the content; without one, the content is
        // logged under "key" instead.
        JSONObject jsonObject = new JSONObject();
        if (productData.getShop() != null) {
            jsonObject.put("shopId", productData.getShop().getShopId());
            jsonObject.put("Content", Content);
        } else {
            jsonObject.put("key", Content);
        }
        setTuHuLogInstance(jsonObject, key);
    }

    @Override
    public void onLoadArriveTime(OrderArriveTimeData response) {

    }

    @Override
    public void onLoadVisible() {
        // Requests confirm data only while the base class's isVisible flag is false; onCreateView
        // calls this right after the first layout build.
        if (!isVisible) {
            getProductServiceData();
        }
    }

    @Override
    public void onLoadTrieRegionByAddress(RegionByAddress response) {

    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void onLoadConfirmTireOrderData(ConfirmTireOrderData data, String activityId) {

        // Responses without data or without a product block are ignored, and the current page
        // stays as it was.
        if (data == null || data.getData() == null || data.getData().getProducts() == null) {
            return;
        }
        firmOrderDataForCarProduct = data.getData();

        ConfirmProducts products = firmOrderDataForCarProduct.getProducts();
        // A region that cannot receive delivery shows an error dialog, but the rest of the page is
        // still filled in.
        if (firmOrderDataForCarProduct != null && !firmOrderDataForCarProduct.isDelivery) {
            showErrorDialog("本商品在该地区不支持售卖，请尝试更换地址或购买其他商品");
        }

        if (products != null) {
            List<ConfirmProductInfoList> productInfoLists = products.getProductInfoList();
            // Everything below runs only when the response lists at least one product; an empty
            // list leaves goods, costs and follow-up requests untouched.
            if (productInfoLists != null && !productInfoLists.isEmpty()) {
                if (goodsInfo == null) {
                    goodsInfo = new ArrayList<>();
                } else {
                    goodsInfo.clear();
                }
                int size = productInfoLists.size();
                for (int i = 0; i < size; i++) {
                    ConfirmProductInfoList productInfoList = productInfoLists.get(i);
                    GoodsInfo info = new GoodsInfo();
                    if (!StringUtils.isEmpty(productInfoList.getProductId())) {
                        // Product ids may carry a variant after a pipe. Example: "P1|V2" gives
                        // product P1 and variant V2, while "P1" alone gives variant empty. The id
                        // of the first product also becomes the page's activityId.
                        String[] split = productInfoList.getProductId().split("\\|");
                        try {
                            if (split.length > 1) {
                                String prefix = split[0] == null ? "" : split[0] + "";
                                info.setProductID(prefix);

                                String suffix = split[1] == null ? "" : split[1];
                                info.setVariantID(suffix);
                            } else {
                                String prefix = split[0] == null ? "" : split[0] + "";
                                info.setProductID(prefix);
                                info.setVariantID(StringUtils.nullToEmpty(info.getVariantID()));
                            }

                            if (i == 0) {
                                this.activityId = StringUtils.nullToEmpty(productInfoList.getActivityId());
                            }
                            info.setActivityId(StringUtils.nullToEmpty(productInfoList.getActivityId()));
                            info.setOrderNum(productInfoList.getProductNumber() + "");
                            info.setCategory(StringUtils.nullToEmpty(productInfoList.getCategory()));
                            info.setOrderTitle(StringUtils.nullToEmpty(productInfoList.getProductName()));
                            info.setProduteImg(StringUtils.nullToEmpty(productInfoList.getProductImage()));
                            info.setRealDealTagUrl(StringUtils.nullToEmpty(productInfoList.getRealDealTagUrl()));
                            info.setOrderPrice(productInfoList.getPrice() + "");
                            this.goodsInfo.add(info);
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }
                // The service charges are zeroed first; initCostView sets them again only when the
                // service block has price info.
                mDeliveryFee = firmOrderDataForCarProduct.getDeliveryFee();
                mServiceCharge = 0.00;
                marketingServiceCharge = 0.00;
                if (firmOrderDataForCarProduct.getServices() != null) {
                    List<ConfirmProductInfoList> services = firmOrderDataForCarProduct.getServices().getProductInfoList();

                    if (stringServicesList == null) {
                        stringServicesList = new ArrayList<>();
                    } else {
                        stringServicesList.clear();
                    }
                    if (services != null && !services.isEmpty()) {
                        StringBuilder mSb = new StringBuilder();
                        int serviceSize = services.size();
                        for (int i = 0; i < serviceSize; i++) {
                            if (!StringUtils.isEmpty(services.get(i).getProductId())) {
                                String productId = services.get(i).getProductId();
                                this.stringServicesList.add(productId);
                            }

                            // Service ids are joined with ";" for the shop picker, leaving out
                            // those containing "FU-SILUN". The separator is dropped only after the
                            // last index. Example: A, B and FU-SILUN-X give "A;B;".
                            if (!StringUtils.isEmpty(services.get(i).getProductId())) {
                                if (!services.get(i).getProductId().contains("FU-SILUN")) {
                                    String productId = services.get(i).getProductId();
                                    if (i == serviceSize - 1) {
                                        mSb.append(productId);
                                    } else {
                                        mSb.append(productId + ";");
                                    }
                                }
                            }

                        }
                        mShopPIds = mSb.toString();
                    }

                }

                // Without a chosen shop, a checkout-without-shop event is reported with the goods
                // and service ids.
                if (shop == null || StringUtils.isEmpty(shop.getShopId())) {
                    OrderTrackReporter.trackCheckoutWithoutShop(mContext, this.goodsInfo, "", "TiresPreSale", this.activityId, stringServicesList);
                }
                onLayoutPayView(payMethod, true);

                // The image strip is redrawn after 200 ms, later than the usual delay, so the
                // goods list rebuilt above is in place.
                setThreadRunnable(INSTALL_GOODS_IMAGE, 2 * HANDLE_TIME);

                // Order matters: initCostView must run before getDeductionAmount, because it
                // computes the mTotalAmount that the deduction request uses.
                initCostView();
                getDeductionAmount(mTotalAmount);
                onLoadGradeDeliveryFee();
                // The shop booking check runs only until one check has succeeded; the
                // arrival-protection request runs on every response.
                if (!isLoadShopBooking) {
                    onLoadShopBooking();
                }
                onLoadBookingDate(true);

                if (orderinfoConfirmListener != null && isAdded()) {
                    orderinfoConfirmListener.onFragmentView(true, orderType);
                }

                doLogPlaceOrderPage("showPlaceOrderPage", "");
                mLoadTimeObserver.end();
            }
        }
    }

    @Override
    public void onLoadOrderPromiseInfo(List<TireOrderPromiseInfo> info) {

    }

    @Override
    public void onLoadGetOptionalsForTireOrder(TireSuperOrderData data) {

    }

    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount data) {
        // The response must not be null, since it is read directly. Group 2 always drops the
        // deduction, group 0 drops it when it is not valid, and everything else shows the points
        // section.
        amountData = data.getDeductionAmountData();
        if (amountData != null) {
            //积分拦截
            if (groupABIndex == 2) {
                setResetIntegral(null, false);
            } else if (groupABIndex == 0 && amountData != null && !amountData.isIntegralValidity()) {
                setResetIntegral(null, false);
            } else {
                setFirmOrderIntegral();
            }
        } else {
            setResetIntegral(null, false);
        }
        mLoadTimeObserver.end();
    }

    @Override
    public void onLoadFirmOrderIntegralError() {
        // A failed points request clears the deduction and hides the section, so the total is
        // shown without points.
        setResetIntegral(null, false);
        mLoadTimeObserver.end();
    }

    @Override
    public void onLoadSmallMaintenanceService(TrieForTireOrderData data, boolean isNotNeedShow,
                                              int recom) {
    }

    private void onLoadGradeDeliveryFee() {
        // Uses the same request bean as the confirm call to ask for the bundled delivery-fee text.
        CreateOrderRequest bean = getRequestBean();
        mLoadTimeObserver.start();
        presenter.fetchDeliveryFee((BaseRxActivity) mContext, bean);
    }

    @Override
    public void onLoadGradeDeliveryFee(String value) {
        String Content = "";
        String ContainInstall = "";
        String Price = "";
        boolean isOne = false;
        // Reads Data.DeliveryFeeInfo and shows its Content, Price and ContainInstall as HTML with
        // the price in a colored font tag. A missing field makes getString throw, which hides the
        // text like an empty response does.
        if (!StringUtils.isEmpty(value)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(value);
                if (jsonObject.has("Data")) {
                    org.json.JSONObject data = jsonObject.getJSONObject("Data");
                    if (data.has("DeliveryFeeInfo") && !data.isNull("DeliveryFeeInfo")) {
                        //组合包邮信息
                        org.json.JSONObject DeliveryFeeInfo = data.getJSONObject("DeliveryFeeInfo");
                        Content = DeliveryFeeInfo.getString("Content");
                        ContainInstall = DeliveryFeeInfo.getString("ContainInstall");
                        Price = DeliveryFeeInfo.getString("Price");
                        tv_preSale_Description_content.setText(Html.fromHtml(Content + "<font color='#df3348'>" + Price + "</font>" + ContainInstall));
                        isOne = true;
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                isOne = false;
            }
        }
        tv_preSale_Description_content.setVisibility(isOne ? View.VISIBLE : View.GONE);
        mLoadTimeObserver.end();
    }

    private void onLoadBookingDate(boolean isProtect) {
        // Picks the first product id that passes the contains check and stops; nothing is sent
        // when no goods are set or the picked id is empty. isProtect true asks for the
        // arrival-protection info, false for the install-date list.
        if (goodsInfo == null) {
            return;
        }
        CreateOrderRequest bean = new CreateOrderRequest();
        String productId = "";
        int goodsInfoSize = goodsInfo.size();
        for (int i = 0; i < goodsInfoSize; i++) {
            String goodsProductId = StringUtils.nullToEmpty(goodsInfo.get(i).getProductID());
            if (goodsProductId.contains("")) {
                productId = goodsProductId;
                break;
            }
        }

        if (StringUtils.isEmpty(productId)) {
            return;
        }
        bean.productId = productId;
        bean.activityId = activityId;
        mLoadTimeObserver.start();
        presenter.setUseDefaultAddress((BaseRxActivity) mContext, bean, isProtect);
    }

    @Override
    public void onLoadBookingDate(PreSaleBookingData data, boolean isProtect) {
        // The timer is stopped before any early return, so every response, even a null one, ends
        // the measurement.
        mLoadTimeObserver.end();
        if (data == null) return;
        // Protection branch: once the row is visible a later response is skipped, so the user's
        // tick is not reset. Otherwise the row appears unticked with the date text and rule URL,
        // or it is hidden when no date text is given.
        if (isProtect && data.getPreSaleProtectInfo() != null) {

            if (order_preSale_safeguard_parent.getVisibility() == View.VISIBLE) {
                return;
            }
            /*获取顺利到店保*/
            PreSaleProtectInfo preSaleProtectInfo = data.getPreSaleProtectInfo();
            if (preSaleProtectInfo != null && !StringUtils.isEmpty(preSaleProtectInfo.getDescDate())) {
                order_preSale_safeguard_parent.setVisibility(View.VISIBLE);
                tv_order_preSale_safeguard_content.setText(preSaleProtectInfo.getDescDate());
                order_preSale_safeguard_checkbox.setChecked(false);
                activityRuleUrl = StringUtils.nullToEmpty(data.getActivityRuleUrl());
            } else {
                order_preSale_safeguard_parent.setVisibility(View.GONE);
                order_preSale_safeguard_checkbox.setChecked(false);
            }
            return;
        }

        // A date list is handled only for isProtect false; a protection response without
        // protection info ends here.
        if (isProtect || data.getPreSaleBookingInfo() == null) {
            return;
        }

        List<PreSaleBookingInfo> bookingInfo = data.getPreSaleBookingInfo();
        if (bookingInfo == null || bookingInfo.isEmpty()) {
            return;
        }

        // An empty placeholder is inserted at the front of the server list, so wheel positions are
        // one ahead of the server order and position 0 selects the placeholder.
        PreSaleBookingInfo placeholder = new PreSaleBookingInfo();
        placeholder.setDate("");
        placeholder.setDataStr("");
        bookingInfo.add(0, placeholder);


        int bookingSize = bookingInfo.size();
        String[] bookingValue = new String[bookingSize];
        for (int i = 0; i < bookingSize; i++) {
            bookingValue[i] = bookingInfo.get(i).getDataStr();
        }

        // Any open dialog is closed before the wheel dialog replaces it in the shared dialog
        // field.
        onDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_j);
        builder.dismissOnClick = true;
        builder.title = "预计安装时间";
        builder.wheelValues = bookingValue;
        builder.optionCallback = new ExplainSingleDialog.OptionCallback() {
            @Override
            public void onOptionSelected(Object mDialog, int index) {
                // The index is checked against the list before use. The label shows the entry's
                // display text, falling back to its raw date when that text is empty.
                if (bookingInfo != null && !bookingInfo.isEmpty() && index < bookingInfo.size()) {
                    bookingDate = bookingInfo.get(index).getDate();
                    OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_time","input");
                    if (!StringUtils.isEmpty(bookingInfo.get(index).getDataStr())) {
                        tv_order_preSale_time.setText(bookingInfo.get(index).getDataStr());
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

    @Override
    public void onLocationOK(ConfirmProductData data) {
        // A new location result replaces the product data and requests confirm data again.
        setConfirmProductData(data, true);
    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onLoadShopCheckBooking(Boolean isBooking) {
        // false means the chosen city has no shop for pre-sale installation. A non-cancelable
        // dialog either opens the city picker or, on cancel, closes the dialog and finishes the
        // host page.
        if (!isBooking) {
            onDialogDismiss();
            ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_c);
            builder.dismissOnClick = true;
            builder.title = "预售仅支持到店安装，当前城市无服务门店，请确认预约城市";
            builder.confirmVisible = true;
            builder.cancelVisible = true;
            builder.confirmText = "";
            builder.cancelText = "";
            builder.dialogCallback = new ExplainSingleDialog.DialogCallback() {
                @Override
                public void onDialogAction(Object mDialog, String value) {
                    startProvince();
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

                @Override
                public void onDialogConfirm(Object mDialog, String value, String extra) {
                }
            };
            dialog = builder.build();
            if (dialog != null) {
                dialog.setCancelable(false);
                dialog.show();
            }
            mLoadTimeObserver.end();
            return;
        }
        mLoadTimeObserver.end();
        // true means booking is possible. The shop selection is cleared completely so the user
        // must pick a shop in this city, the views are redrawn, and the check is marked as done.
        shop = null;
        shopId = 0;
        distance = 0.0;
        shopStatus = 0;
        productData.setShop(null);
        tv_order_preSale_shop_name.setText("");
        onLinearLayoutAddressView();
        onLayoutPayView(payMethod, true);
        setThreadRunnable(USER_LAYOUT_SHOP, HANDLE_TIME);
        isLoadShopBooking = true;
    }

    @Override
    public void onLoadShopCheckBooking(@io.reactivex.annotations.NonNull String code) {
        mLoadTimeObserver.end();
    }

    private void onLoadShopBooking() {
        // Skipped while detached, without goods, or when StringUtils.isFastClick reports a call
        // too soon after the previous one. It sends the first matching product id, with its
        // variant when there is one, plus region and car, to the presenter through deleteAddress.
        if (goodsInfo == null || mContext == null || !isAdded() || StringUtils.isFastClick()) return;
        String result = "";
        int goodsInfoSize = goodsInfo.size();
        for (int i = 0; i < goodsInfoSize; i++) {
            String productId = StringUtils.nullToEmpty(goodsInfo.get(i).getProductID());
            String variantId = StringUtils.nullToEmpty(goodsInfo.get(i).getVariantID());
            if (productId.contains("")) {
                result = goodsInfo.get(i).getProductID() + (StringUtils.isEmpty(variantId) ? "" : "" + variantId);
                break;
            }
        }

        if (StringUtils.isEmpty(result)) return;
        if (presenter != null) {
            CreateOrderRequest bean = new CreateOrderRequest();
            bean.province = this.province;
            bean.provinceId = this.provinceId;
            bean.city = this.city;
            bean.cityId = this.cityId;
            bean.productId = result;
            bean.car = mPriviRaDetailModel;
            mLoadTimeObserver.start();
            presenter.deleteAddress((BaseRxActivity) mContext, bean);
        }
    }

    private void onDialogDismiss() {
        // Closes the shared dialog only while attached, and clears the field so later checks see
        // no dialog.
        if (dialog != null && isAdded()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showMessageDialog(String message) {
        // Empty messages are ignored; otherwise the shared dialog is replaced with a message
        // dialog, shown only while attached.
        if (StringUtils.isEmpty(message)) {
            return;
        }
        onDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g);
        builder.title = "";
        builder.content = message;
        if ((dialog = builder.build()) != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * 支付方式选择
     *
     * @param isState
     * @param payMethod
     * @param name
     */
    @Override
    public void onPayItemSelected(boolean isState, int payMethod, String name) {
        // Adapter callback: ignored until onLayoutPayView has built the adapter. The chosen method
        // and name are applied, and the list is toggled, which closes it when it was open.
        if (mSmallAdapter == null) return;
        this.payMethod = payMethod;
        tv_order_preSale_pay_name.setText(name);
        mSmallAdapter.selectByName(name);
        mSmallAdapter.notifyDataSetChanged();

        isConPon = order_preSale_pay_recyclerView.getVisibility() == View.VISIBLE;
        order_preSale_pay_recyclerView.setVisibility(isConPon ? View.GONE : View.VISIBLE);
        order_preSale_pay_check_icon.setText(isConPon ? cn.dortemex.kf.R.string.arrow_next : cn.dortemex.kf.R.string.icon_font_up_arrow);

        // The instalment note is shown only for products with instalments while pay method 4 is
        // selected.
        order_preSale_pay_stages_content.setVisibility(hasStages && this.payMethod == 4 ? View.VISIBLE : View.GONE);

        // Picking method 4 with a deduction present brings the points section back with the
        // preferred switch state. Any other choice hides it and turns it off but keeps amountData,
        // so switching back can show it again.
        boolean isPayState = this.payMethod == 4 && amountData != null;
        if (isPayState) {
            order_preSale_checkbox_select.setState(isDefaultUse);
            ll_order_preSale_integral_parent.setVisibility(View.VISIBLE);
        } else {
            setResetIntegral(amountData, false);
            order_preSale_checkbox_select.setState(false);
        }
    }

    @Override
    public void onLoadCouponData(OrderCouponInfoData couponData) {

    }

    @Override
    public void onLoadCouponFailed(@io.reactivex.annotations.NonNull String code) {

    }

    @Override
    public void onLoadCreateOrder(OrderCreateOrderData data) {
        // No pay info means creation failed in effect: the submit button is enabled again so the
        // user can retry.
        if (data == null || data.getPayInfo() == null) {
            setGoPayButton(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
            return;
        }

        String price = data.getPayInfo().getPrice();
        String orderId = data.getPayInfo().getOrderId();
        String orderNO = data.getPayInfo().getOrderNO();
        // The dialog variant follows the method: pay method 4 with a positive amount still to pay
        // uses type 1, which shows the pay prompt; every other case uses type 0.
        if (4 == payMethod) {
            if (StringUtils.toDouble(price) > 0) {
                showOrderDialog(1, orderId);
            } else {
                showOrderDialog(0, orderId);
            }
        } else {
            showOrderDialog(0, orderId);
        }
        // Submission is reported only when a price came back. The address must be set here,
        // because its type is read directly.
        boolean contextFinishing = confirmUI != null && confirmUI != null && !StringUtils.isEmpty(price);
        if (contextFinishing) {
            OrderTrackReporter.reportOrderSubmit((OrderConfirmUI) mContext, orderId, orderNO, payMethod, shopId + "", "", price, "",
                    StringUtils.nullToEmpty(address.getAddressType()), "", confirmUI.getClassName(), "TirePreSaleOrderFragment");

            OrderTrackReporter.trackDoorOrderSubmit(orderId, "",
                    shopId + "", mProductPrice, mServiceCharge, mDeliveryFee, 0.00, payPrice, "",
                    false, "", activityId,
                    mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "",
                    mPriviRaDetailModel != null ? mPriviRaDetailModel.getTID() : "",
                    confirmUI.mPageInstanceId);
            doLogPlaceOrderPage("submitPlaceOrderPage", "");
        }
    }

    private void showOrderDialog(int payType, String orderId) {

        // Replaces any open dialog with the order-created dialog that cannot be closed by an
        // outside touch.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.order_over_dialog);
        TextView tv_tips = (TextView) dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        String msg = (payType == 0 ? "" : "下单成功,请去支付!");
        tv_tips.setText(msg);

        if (dialog != null) {
            dialog.show();
        }
        // The handler message carries the pay type in arg1 and the order id in obj; after
        // LENGTH_LONG ms the handler calls startOrderSuccess.
        Message message = mHandler.obtainMessage();
        message.what = INSTALL_ORDER_SUCCESS;
        message.arg1 = payType;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, LENGTH_LONG);
    }

    @Override
    public void onLoadCreateFailed(@io.reactivex.annotations.NonNull String code) {
        // Enables the submit button again, shows the server's error code in a dialog and logs the
        // failure with that code.
        setGoPayButton(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(code);
        doLogPlaceOrderPage("createOrderError", code);
    }

    private void setGoPayButton(boolean isEnabled, Drawable drawable, Drawable drawableNoClick) {
        // A disabled button gets the gray background and an enabled one the highlight background.
        order_preSale_btn_submit_button.setEnabled(isEnabled);
        order_preSale_btn_submit_button.setBackground(!isEnabled ? drawableNoClick : drawable);
    }

    /**
     * 选择时间点击
     */
    private void preSaleTime() {
        // Reports the tap, then requests the date list; the wheel dialog opens when
        // onLoadBookingDate(PreSaleBookingData, false) receives it.
        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_time","click");
        onLoadBookingDate(false);
    }

    private void setFirmOrderIntegral() {
        // The switch is visible only for a valid deduction. The title falls back to the point
        // count, and the hint appears only when the minimum usable points are above 0.
        boolean isIntegralValidity = amountData.isIntegralValidity();
        order_preSale_checkbox_select.setVisibility(isIntegralValidity ? View.VISIBLE : View.GONE);
        String title = StringUtils.nullToEmpty(amountData.getTitle());
        if (!StringUtils.isEmpty(title)) {
            tv_order_preSale_integral_title.setText(title);
        } else {
            String integral = StringUtils.nullToEmpty(amountData.getIntegral());
            if (!StringUtils.isEmpty(integral)) {
                tv_order_preSale_integral_title.setText("" + integral + "");
            }
        }
        double value = StringUtils.toDouble(amountData.getAvailMinIntegral());
        if (value > 0) {
            tv_order_preSale_integral_content.setText("" + value + "积分可用于下单抵扣");
            tv_order_preSale_integral_content.setVisibility(View.VISIBLE);
        } else {
            tv_order_preSale_integral_content.setVisibility(View.GONE);
        }
        order_preSale_integral_ico.setTextColor((isIntegralValidity ? getResources().getColor(cn.dortemex.kf.R.color.head_colors) : getResources().getColor(cn.dortemex.kf.R.color.gray_99)));
        ll_order_preSale_integral_parent.setVisibility(groupABIndex != 2 ? View.VISIBLE : View.GONE);

        // Without a manual tap the server default decides. A saved tap wins: 0 means the user
        // opened the switch, so the preference becomes on, and 1 makes it off.
        if (clickDefaultUse == -1) {
            isDefaultUse = amountData.isDefaultUse();
        } else {
            isDefaultUse = clickDefaultUse == 0;
        }
        order_preSale_checkbox_select.setState(isDefaultUse);
        TrackUtil.reportShowElementExtra("order_jifen", null, null);
    }

    private void startSubmit() {
        // The button is disabled before the request so repeated taps cannot create a second order;
        // only the failure paths enable it again.
        Drawable drawable = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle);
        Drawable drawableNoClick = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle);
        setGoPayButton(false, drawable, drawableNoClick);

        CreateOrderRequest mRequestBean = getRequestBean();
        // Consignee and phone come from the stored address object, not from the on-screen labels
        // that checkInput validated.
        mRequestBean.user_name = address.getConsignees();
        mRequestBean.user_phone = address.getCellphone();
        if (firmOrderDataForCarProduct != null) {
            /*安装*/
            ConfirmProducts services = firmOrderDataForCarProduct.getServices();
            if (services != null) {
                mRequestBean.services = getTrieProductServices(services.getProductInfoList(), false);
            }
        }
        mRequestBean.invoice = invoice;
        mRequestBean.BookType = 1;

        // Points are sent as used only when a deduction exists and the switch is open.
        boolean isUse = false;
        if (amountData != null && order_preSale_checkbox_select != null) {
            isUse = order_preSale_checkbox_select.isOpen();
        }
        mRequestBean.UseIntegral = isUse;
        // An unpicked or empty date is sent as an empty string.
        mRequestBean.BookDatetime = "".equals(StringUtils.nullToEmpty(bookingDate)) || StringUtils.isEmpty(bookingDate) ? "" : bookingDate;
        presenter.addAddress((BaseRxActivity) mContext, mRequestBean);
    }

    private List<TrieServices> getTrieProductServices(List<ConfirmProductInfoList> list, boolean isFilter) {
        // Returns null for a null or empty list. Each non-null entry is copied with its price,
        // counts and marketing price as strings, and null entries are skipped.
        ArrayList<TrieServices> servicesList = null;
        if (list != null && !list.isEmpty()) {
            servicesList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ConfirmProductInfoList productInfo = list.get(i);
                if (productInfo != null) {
                    TrieServices services = new TrieServices();
                    services.setPrice("" + productInfo.getPrice());
                    services.setCategory(productInfo.getCategory());
                    services.setProductID(productInfo.getProductId());
                    services.setNeedFilter(productInfo.isNeedFilter());
                    services.setProductNumber("" + productInfo.getProductNumber());
                    services.setProductName(productInfo.getProductName());
                    services.setProductImage(productInfo.getProductImage());
                    services.setMarketingPrice("" + productInfo.getMarketingPrice());
                    servicesList.add(services);
                }
            }
        }
        return servicesList;
    }

    /**
     * 订单提交,把下单的信息传递到下个界面并跳转
     */
    private void startOrderSuccess(Message msg) {
        // Runs from the handler after the success dialog: it opens the payment page with the order
        // id and instalment info, then finishes the host so Back does not return to the confirm
        // page.
        if (!isAdded()) return;
        if (dialog != null) {
            dialog.dismiss();
        }

        Intent intent = new Intent();
        intent.setClass(mContext, PayOrderConfirm.class);
        String orderId = (String) msg.obj;
        intent.putExtra("OrderID", orderId);
        intent.putExtra("hasStages", hasStages);
        intent.putExtra("stages", stages);
        intent.putExtra("orderInfoType", "");
        intent.putExtra("pageReferSoure", "orderConfirm");
        startActivity(intent);
        ((BaseRxActivity) mContext).finish();
    }

    /**
     * 购物商品点击
     */
    private void startTireGoodsView() {
        // Opens the goods list with the ordered goods, the address province, services that are not
        // filtered and every gift. The service and gift lists are added only when their source
        // lists are non-empty.
        if (goodsInfo != null) {
            doTuHuLogClick("", "orderconfirm_click");
            Intent intent = new Intent(mContext, OrderGridviewlist.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Order_Goods", (Serializable) goodsInfo);
            String province = address != null ? StringUtils.nullToEmpty(address.getProvince()) : "";
            bundle.putString("province", province);
            bundle.putBoolean("isInstall", true);

            if (firmOrderDataForCarProduct != null) {
                if (firmOrderDataForCarProduct.getServices() != null) {
                /*安装*/
                    ConfirmProducts services = firmOrderDataForCarProduct.getServices();
                    if (services != null) {
                        List<ConfirmProductInfoList> productInfoList = services.getProductInfoList();
                        List<TrieServices> serviceList = new ArrayList<>(0);
                        if (productInfoList != null && productInfoList.size() > 0) {
                            int size = productInfoList.size();
                            for (int i = 0; i < size; i++) {
                                if (!productInfoList.get(i).isNeedFilter()) {
                                    TrieServices mServices = new TrieServices();
                                    mServices.setPrice(productInfoList.get(i).getPrice() + "");
                                    mServices.setProductImage(productInfoList.get(i).getProductImage());
                                    mServices.setProductName(productInfoList.get(i).getProductName());
                                    mServices.setProductNumber(productInfoList.get(i).getProductNumber() + "");
                                    serviceList.add(mServices);
                                }
                            }
                            bundle.putSerializable("TrieServices", (Serializable) serviceList);
                        }
                    }
                }
                if (firmOrderDataForCarProduct.getGifts() != null) {
                    /*赠品*/
                    ConfirmProducts gifts = firmOrderDataForCarProduct.getGifts();
                    if (gifts != null) {
                        List<ConfirmProductInfoList> productInfoList = gifts.getProductInfoList();
                        List<Gifts> gList = new ArrayList<>(0);
                        if (productInfoList != null && productInfoList.size() > 0) {
                            int size = productInfoList.size();
                            for (int i = 0; i < size; i++) {
                                Gifts mGifts = new Gifts();
                                mGifts.setPrice(productInfoList.get(i).getPrice() + "");
                                mGifts.setProductNumber(productInfoList.get(i).getProductNumber() + "");
                                mGifts.setProductName(productInfoList.get(i).getProductName());
                                mGifts.setProductImage(productInfoList.get(i).getProductImage());
                                mGifts.setMarketingPrice(productInfoList.get(i).getMarketingPrice() + "");
                                gList.add(mGifts);
                            }
                            bundle.putSerializable("giftsList", (Serializable) gList);
                        }
                    }
                }
            }

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 城市选择
     */
    private void startProvince() {
        // Opens the city picker for a result; the choice comes back through RESULT_CODE_PROVINCE
        // to setResultCodeAddress.
        Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
        intent.putExtra("intoType", "orderConfirm");
        intent.putExtra("ISRESTURN", false);
        ActivityAnimUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in,
                cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, RESULT_CODE_PROVINCE);
    }


    /*支付方式展示*/
    private void onLayoutPayView(int payMethodStyle, boolean isFaSong) {
        // Rebuilds the pay list and replaces the adapter on each call. Each call in this class
        // passes isFaSong true, which yields one selected entry and style 4. A payment limit of
        // "0" would give style 5, any other limit style 4.
        if (this.productData == null) return;
        int shopFlag = 0;
        ArrayList<SmallOrderPayData> payDataList = new ArrayList<>(0);
        if (isFaSong) {
            payDataList.add(new SmallOrderPayData("", true));
            payMethodStyle = 4;
        } else if (StringUtils.isEmpty(productData.getPaymentLimit())) {
            if (shop != null) {
                if (!StringUtils.isEmpty(shop.getPayType())) {
                    // Without a payment limit, each pay type listed by the shop becomes an entry;
                    // shopFlag keeps the count of listed types.
                    String[] split = shop.getPayType().split(";");
                    List<String> shopPayType = Arrays.asList(split);
                    if (shopPayType != null && !shopPayType.isEmpty()) {
                        shopFlag = shopPayType.size();
                        for (int i = 0; i < shopFlag; i++) {
                            if ("".equals(shopPayType.get(i))) {
                                this.payMethod = 5;
                                payDataList.add(new SmallOrderPayData(shopPayType.get(i), true));
                            } else {
                                this.payMethod = 4;
                                payDataList.add(new SmallOrderPayData(shopPayType.get(i), false));
                            }
                        }
                    }
                } else {
                    this.payMethod = 4;
                    payDataList.add(new SmallOrderPayData("", true));
                }
            }
        } else {
            int paymentlimit = StringUtils.toInt(productData.getPaymentLimit());
            if (paymentlimit == 0) {
                payDataList.add(new SmallOrderPayData("", true));
                payMethodStyle = 5;
            } else {
                payDataList.add(new SmallOrderPayData("", true));
                payMethodStyle = 4;
            }
        }

        if (!payDataList.isEmpty()) {
            // Styles 4 and 5 become the active pay method; any other value keeps the current one.
            if (payMethodStyle == 4 || payMethodStyle == 5) {
                this.payMethod = payMethodStyle;
            }

            if (shopFlag != 2) {
                if ("".equals(payDataList.get(0).getName())) {
                    this.payMethod = 5;
                }
                if ("".equals(payDataList.get(0).getName())) {
                    this.payMethod = 4;
                }
            }
            String name = this.payMethod == 4 ? "" : "";
            tv_order_preSale_pay_name.setText(name);

            // The layout manager is set once; later calls only swap the adapter.
            if (order_preSale_pay_recyclerView.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                order_preSale_pay_recyclerView.setLayoutManager(linearLayoutManager);
            }
            mSmallAdapter = new SmallOrderPayAdapter(mContext, payDataList, this);
            mSmallAdapter.selectByName(name);
            order_preSale_pay_recyclerView.setAdapter(mSmallAdapter);
            mSmallAdapter.notifyDataSetChanged();

            order_preSale_pay_stages_content.setVisibility(hasStages && this.payMethod == 4 ? View.VISIBLE : View.GONE);
            // The expand arrow and the list itself are shown only when the shop lists exactly two
            // pay types. With isPayLayout false the list starts collapsed.
            order_preSale_pay_check_icon.setVisibility(shopFlag == 2 ? View.VISIBLE : View.GONE);
            order_preSale_pay_check_icon.setText(isPayLayout && shopFlag == 2 ? cn.dortemex.kf.R.string.icon_font_up_arrow : cn.dortemex.kf.R.string.arrow_next);
            order_preSale_pay_recyclerView.setVisibility(isPayLayout && shopFlag == 2 ? View.VISIBLE : View.GONE);
        }
    }

    private void startWebViewUI(String url) {
        // Empty URLs are ignored, so the row does nothing until a rule URL has been loaded.
        if (StringUtils.isEmpty(url)) return;
        Intent intent = new Intent(mContext,
                AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    private void startInvoiceActivity() {
        // Reopens the invoice page with the previously chosen invoice, if any; the result returns
        // through RESULT_CODE_INVOICE.
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoice != null) {
            intent.putExtra("invoiceOrderData", invoice);
        }
        startActivityForResult(intent, RESULT_CODE_INVOICE);
    }

    private void startAddressActivity(int intoTypeIndex, int showType, int requestId, String tiClickContent) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String consignee = "";
        String Cellphone = "";
        // The stored consignee and phone decide which address page opens; both become empty when
        // no address is set.
        if (address != null) {
            consignee = StringUtils.nullToEmpty(address.getConsignees());
            Cellphone = StringUtils.nullToEmpty(address.getCellphone());
        }

        doTuHuLogClick(tiClickContent, "orderconfirm_click");
        OrderTrackReporter.trackClickAction("placeOrder_tire_appointment_shop","click");
        bundle.putString("type", (intoTypeIndex == 0 ? "" : ""));

        bundle.putString("orderType", orderType);
        bundle.putString("preSaleType", "TiresPreSale");
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        /*去指定地址*/
        if (requestId == 1) {
            // Address branch: missing consignee or phone sends the user to the add-address page,
            // otherwise to the address list with the current address id.
            if (StringUtils.isEmpty(consignee) || StringUtils.isEmpty(Cellphone)) {
                intent.setClass(mContext, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else {
                intent.setClass(mContext, CheckAddressActivity.class);
                bundle.putString("AddressID", StringUtils.nullToEmpty(address.getAddressID()));
                bundle.putBoolean("isChange", false);
            }
            bundle.putString("addressType", "less");
            /*去指定门店*/
        } else if (requestId == RESULT_CODE_SHOP) {
            // Shop branch: builds the shop-picker extras and opens it through the router with the
            // same request code, then returns early; only the address pages use the animated
            // startActivityForResult at the end.
            bundle.putInt("whichStoreList", 1);
            intent.putExtra("pageSourceAB", "submitOrder");
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());

            try {
                if (goodsInfo != null && !goodsInfo.isEmpty()) {
                    org.json.JSONObject productJson = new org.json.JSONObject();
                    for (int i = 0; i < goodsInfo.size(); i++) {
                        String goodsVariantId = StringUtils.nullToEmpty(goodsInfo.get(i).getVariantID());
                        // Products are encoded as a JSON object keyed by product and variant.
                        // Example: {"P1|V1": 4} for four units of P1 variant V1. A JSON error is
                        // reported and the picker still opens without the product extras.
                        productJson.put(goodsInfo.get(i).getProductID() + "|" + goodsVariantId,
                                StringUtils.toInt(goodsInfo.get(i).getOrderNum()));
                    }

                    // Service ids are passed only when the joined string is non-empty and not just
                    // a lone separator.
                    if (!StringUtils.isEmpty(mShopPIds) && !";".equals(mShopPIds)) {
                        bundle.putString("pids", "" + mShopPIds);
                    }
                    bundle.putString("Products", productJson.toString());
                    bundle.putSerializable("goodsInfo", (Serializable) goodsInfo);
                    bundle.putStringArrayList("stringServicesList", stringServicesList);
                }

            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            if (shop != null) {
                bundle.putString("shopId", shopId + "");
            }
            bundle.putInt("serviceType", 2);
            bundle.putBoolean("isChange", false);
            String addressID = address != null ? StringUtils.nullToEmpty(address.getAddressID()) : "";
            bundle.putString("AddressID", addressID);
            bundle.putString("carTypeSize", carTypeSize);
            order = getOrder();
            bundle.putSerializable("order", order);
            // serviceType was put as 2 above; this later put replaces it, so the picker receives
            // 1.
            bundle.putInt("serviceType", 1);
            bundle.putString("", carVid);
            bundle.putString("tirePid", tirePid);
            bundle.putString("", tireVid);

            bundle.putBoolean("isChange", false);
            bundle.putString("addressType", "more");
            // The entry index is passed only for view type 0; other types leave it out.
            if (showType == 0) {
                bundle.putInt("intoTypeIndex", intoTypeIndex);
            }
            bundle.putString("activityId", StringUtils.nullToEmpty(activityId));
            bundle.putInt("ShowType", showType);
            bundle.putString("TireOrderFragment", "TirePreSaleOrderFragment");

            intent.putExtras(bundle);
            Router2.fromUrl(
                    FilterRouterAtivityEnums.selectShop.getFormat()).withExtras(intent.getExtras()).requestCode(requestId).open(mContext);
            return;
        }
        intent.putExtras(bundle);
        ActivityAnimUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in,
                cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestId);
    }

    @Override
    public AddressContract.Presenter createPresenter() {
        // The presenter receives this fragment as its model, which is why the fragment implements
        // the onLoad callbacks.
        return new OrderSubmitPresenterImpl(this);
    }

    public void setThreadRunnable(int model, int time) {
        // The message is obtained only to read its what value, which equals model; an empty
        // message with that code is then posted after time milliseconds. getHandler ensures the
        // handler exists first.
        Message msg = getHandler().obtainMessage(model);
        mHandler.sendEmptyMessageDelayed(msg.what, time);
    }

    public void setOrderInfoConfirmListener(OrderInfoConfirmListener orderinfoConfirmListener) {
        // Listener that receives the load times and is told when the confirm view has been filled.
        this.orderinfoConfirmListener = orderinfoConfirmListener;
    }

    private void setTireUpdaterAddress(@Nullable Address address) {
        // Keeps the address field and productData's address in step. A null address leaves both
        // unchanged, and nothing changes while the fragment is detached.
        if (mContext == null || !isAdded()) return;

        if (address != null) {
            this.address = address;
            productData.setAddress(address);
        }
    }

    /**
     * Static nested handler that holds the activity only through a weak reference; the anonymous
     * subclass in setWeakReferenceHandler checks that reference before acting.
     */
    public static class OrderConfirmHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public OrderConfirmHandler(Activity act) {
            this.activityRef = new WeakReference<>(act);
        }
    }

    private void setTuHuLogInstance(JSONObject jsonObject, String key) {
        // Logs an event with the previous page name from the arguments, this page's name, the
        // event key and the JSON payload.
        TuHuLog.getInstance().logEvent(mContext,
                getArguments().getString("previousClassName"),
                "TirePreSaleOrderFragment", key, jsonObject.toString());
    }

    /**
     * 门店选择结果回传
     *
     * @param data
     */
    public void setTireMenDian(Intent data) {
        // Public entry for the host to deliver a shop-picker result. It is ignored while detached
        // or for null data, and otherwise takes the same path as an onActivityResult shop result.
        if (mContext == null || !isAdded() || data == null) {
            return;
        }
        setResultCodeShop(data);
    }

    /**
     * 日志
     *
     * @param log_type
     * @param log_message
     */
    private void doLogPlaceOrderPage(String log_type, String log_message) {
        // Collects the product ids and the service ids (skipping filtered services) along with the
        // shop's province and city. Order-creation errors go to trackShopKeyNode with the error
        // code; every other type goes to trackPlaceOrderOptional with the default and current shop
        // and their distances.
        if (confirmUI == null) return;
        String province = "";
        String city = "";
        if (shop != null) {
            province = StringUtils.nullToEmpty(shop.getProvince());
            city = StringUtils.nullToEmpty(shop.getCity());
        }
        JSONArray service_ids = new JSONArray();
        JSONArray product_ids = new JSONArray();
        if (firmOrderDataForCarProduct != null) {
            if (firmOrderDataForCarProduct.getServices() != null) {
                ConfirmProducts serviceGoodsList = firmOrderDataForCarProduct.getServices();
                if (serviceGoodsList != null) {
                    List<ConfirmProductInfoList> services = serviceGoodsList.getProductInfoList();
                    if (services != null && !services.isEmpty()) {
                        int serviceSize = services.size();
                        for (int i = 0; i < serviceSize; i++) {
                            if (services.get(i).isNeedFilter()) {
                                continue;
                            }
                            String productId = StringUtils.nullToEmpty(services.get(i).getProductId());
                            if (!StringUtils.isEmpty(productId)) {
                                service_ids.put(productId);
                            }
                        }
                    }
                }
            }

            if (firmOrderDataForCarProduct.getProducts() != null) {
                List<ConfirmProductInfoList> productList = firmOrderDataForCarProduct.getProducts().getProductInfoList();
                if (productList != null && !productList.isEmpty()) {
                    int productSize = productList.size();
                    for (int i = 0; i < productSize; i++) {
                        String productId = StringUtils.nullToEmpty(productList.get(i).getProductId());
                        if (!StringUtils.isEmpty(productId)) {
                            product_ids.put(productId);
                        }
                    }
                }
            }
        }

        if (log_type.equals("createOrderError")) {
            OrderTrackReporter.trackShopKeyNode("", "", log_message, shopId + "", province, city, district, service_ids, product_ids);
        } else {
            OrderTrackReporter.trackPlaceOrderOptional((BaseRxActivity) mContext, "", log_type, "TiresPreSale", "", defaultShopId, shopId + "", distance,
                    StringUtils.toDouble(defaultShopDistance), province, city, null, null, service_ids, product_ids, null, null);

        }
    }
}
