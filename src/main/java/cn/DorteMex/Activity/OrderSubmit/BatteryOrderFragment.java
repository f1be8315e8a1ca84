/*
 * Runs the confirmation page for a battery order, or for a car-glass order when the isGlass
 * argument is set. On creation it asks the presenter for confirmation data. The data callbacks
 * rebuild goodsList from the returned products, store the fees and product price, start follow-up
 * requests and redraw the price rows through refreshPriceViews. Address, coupon and invoice
 * choices come back through onActivityResult and update the same fields. Tapping buy validates the
 * form, disables the button and sends createOrder; onLoadCreateOrder shows a dialog, and a delayed
 * handler message then opens the payment page.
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

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;
import app.ordersubmit.OrderSubmitPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import app.order.contract.OrderSubmitContract;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmChePinDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderProductServices;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderParentInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateDays;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateSection;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDefaultChoose;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeSection;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.GlobalCache;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ActivityAnimConfig;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DialogUtils;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog;
import advancetime.AdvanceTimeListener;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 蓄电池/汽车玻璃 下单确认页
 */
public class BatteryOrderFragment extends BaseOrderFragment<OrderSubmitPresenter> implements OrderSubmitContract.Model, View.OnClickListener, SlideSwitch.SlideListener, AdvanceTimeListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to route the
     * address, coupon and invoice results, so the three values must stay distinct.
     */
    private static final int REQUEST_ADDRESS = 111;// 收货地址
    private static final int REQUEST_COUPON = 112;// 优惠券
    private static final int REQUEST_INVOICE = 113;// 发票


    /**
     * Handler base that reaches the host Activity only through a WeakReference, so a message
     * waiting in the queue does not keep a finished Activity reachable; the subclass built in
     * setWeakReferenceHandler checks activityRef before acting.
     */
    protected static class WeakActivityHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Built in onAttach and set to null in onDestroyView; getHandler rebuilds it on demand while
     * context is set.
     */
    private WeakActivityHandler handler;

    /**
     * Message codes handled in setWeakReferenceHandler: MSG_REFRESH_PAGE redraws the goods
     * thumbnails and MSG_ORDER_RESULT opens the payment page; DELAY_MILLIS is the delay
     * buildGoodsList uses when posting the refresh.
     */
    private static final int MSG_REFRESH_PAGE = 3;
    private static final int MSG_SHOW_PRICE = 2;
    private static final int MSG_ORDER_RESULT = 116;
    private static final int DELAY_MILLIS = 200;

    /**
     * rootView
     */
    private View rootView;

    /**
     * Delivery address sent with the order by createOrder; it is taken from
     * GlobalCache.currentAddress in updateOrderInfo and replaced by applyAddress after the address
     * page returns.
     */
    private Address address;
    // 订单类型
    private String orderType;

    /**
     * Sent in every request built by buildOrderRequest; openCouponPage passes 1 to the coupon page
     * when this holds 4 and 2 otherwise.
     */
    private int payMethod = 4; // 支付方式
    private boolean isGlass; // 是否汽车玻璃
    private boolean isInstall;// 是否需要安装
    private TuhuBoldTextView buyButton;
    private PriviRaDetailModel carModel;
    private OrderConfirmUI orderConfirmUi;
    private String activityId;
    private LinearLayout giftsLayout, payTypeLayout, integralLayout, integralWrap, matchLayout, userInfoLayout;
    private LinearLayout installFeeLayout;//安装费Layout
    private String provinceId, cityId, province, city, district, districtId;
    /**
     * Proof id of the chosen coupon. applyCoupon sets or clears it, handleCouponResult then
     * overwrites it with the couponId extra, and createOrder sends it as proofId.
     */
    private String couponProofId;
    private CouponBean couponBean;
    private TextView totalText, productPriceText, installFeeText, deliveryFeeText,
            couponPriceText, giftsFeeText, describeText;
    private TextView payMethodText;//支付方式

    private ImageView couponImage;
    private LinearLayout couponLayout;
    private TextView couponNameText;
    private RelativeLayout explanationLayout;
    private LinearLayout invoiceLayout;
    private TextView invoiceText;
    private SlideSwitch integralSwitch;
    private TextView integralText, integralAmountText;
    private DeductionAmountData deductionAmountData;
    private AdvanceTimeDialog advanceTimeDialog;
    private boolean useDiscount;
    /**
     * True once applyAddress has run, false when the cached address lies outside the page's
     * region; handed to the address page under the key isAddreasCity.
     */
    private boolean isAddressCity;
    private ServiceGiftDeliveryData serviceGiftDeliveryData;
    private BatteryServiceInfoConfig batteryServiceInfoConfig;
    private OrderInfoInvoiceData invoiceData;//发票信息
    private List<CouponBean> couponBeans;
    /**
     * Coupon counts from onLoadCouponData, passed back to the coupon page; handleCouponResult
     * keeps the current value when the result carries no count.
     */
    private int totalItemCount;
    private int availableCouponCount;
    private LoadTimeObserver loadingHelper;

    private RelativeLayout newOrderView;
    private RelativeLayout newOrderGoodsList;
    private LinearLayout goodsImageContainer;//商品缩略图容器
    private TextView goodsCountText;//商品/服务数量
    private TextView descriptionText;//描述
    private LinearLayout batteryDescribeLayout;

    private LinearLayout addressWrap, addressIntentLayout;//地址选择
    private TextView regionText;//地区
    //电池
    private LinearLayout batteryTimeLayout;
    private TextView batteryTimeText;
    private RelativeLayout batteryConfirmLayout;
    private TextView batteryTimeContent;//描述
    private NoticeLayoutTextView noticeText;//到货通知

    private List<GoodsInfo> goodsList;

    // 电池/玻璃
    private TextView userNameText;//收货人姓名
    private TextView userPhoneText;//收货人电话
    private TextView userAddressText;//收货人地址
    private String expectServiceTime; //期望服务时间
    /**
     * Date text from the last successful arrival-time answer; it starts empty and is sent with the
     * stock tracking event in onLoadArriveTime.
     */
    private String arriveTime = "";
    /**
     * Pids of the current products joined with ';' by buildGoodsList, passed to the address page
     * as pid.
     */
    private String productPids = "";
    private String serviceId = "";


    /**
     * couponAmount is the discount of the current coupon. productPrice, serviceCharge, deliveryFee
     * and couponDiscount are copies that refreshPriceViews makes of the values it displays, and
     * onLoadCreateOrder reports them to the order tracker.
     */
    private double couponAmount;//优惠券金额
    private double productPrice;//商品金额
    private double serviceCharge;//安装费用
    private double deliveryFee;//配送费
    private double couponDiscount;//优惠券优惠金额
    private OrderInfoConfirmListener orderSubmitListener;
    private TextView installServiceText;
    /**
     * Tracking arrays rebuilt by buildGoodsList: product ids as pid or pid|variant, service pids,
     * and 'id:price' pairs; they are reported when the page shows and again when the order is
     * submitted.
     */
    private JSONArray placeOrderProductIds, placeOrderServiceIds, placeOrderPriceList, placeOrderServicePrices;
    /**
     * Whether the coupon data arrived with a default selection; openCouponPage passes
     * couponProofId to the coupon page only while this is true.
     */
    private boolean couponDefaultSelected;
    private double totalAmount;
    /**
     * Raw fee values from the last service-info or glass-data answer; refreshPriceViews copies
     * them into the displayed fields.
     */
    private double deliveryFeeValue;
    private double serviceChargeValue;
    private double giftsPrice;
    /**
     * Product price text from the last data answer. While it is empty refreshPriceViews returns
     * early, so no price row is drawn before the first answer.
     */
    private String productPriceString;
    private Dialog orderDialog;
    /**
     * Request created by the most recent buildOrderRequest call; onLoadFirmOrderDataForCarProduct
     * writes productType into it, which needs requestConfirmData to have run first.
     */
    private CreateOrderRequest orderRequest;


    private Bundle getBundleArguments() {
        return getArguments();
    }

    /**
     * 读取原页面初始化参数
     */
    private void readArguments() {
        // Goods and car are read with unchecked casts from Serializable. The orderType argument is
        // read, but initOrderType then replaces it with a value based only on isGlass.
        goodsList = (List<GoodsInfo>) getBundleArguments().getSerializable("Goods");
        carModel = (PriviRaDetailModel) getBundleArguments().getSerializable("car");
        isGlass = getBundleArguments().getBoolean("isGlass", false);
        orderType = getBundleArguments().getString("orderType");
        province = getBundleArguments().getString("province");
        provinceId = getBundleArguments().getString("provinceId");
        city = getBundleArguments().getString("city");
        cityId = getBundleArguments().getString("cityId");
        district = getBundleArguments().getString("district");
        districtId = getBundleArguments().getString("districtId");
        activityId = getBundleArguments().getString("activityId");
        initOrderType();
    }

    /**
     * 按当前地区请求到货时间
     */
    private void requestPriceInfo() {
        // Uses a fresh request with page index 1 and the current province, city and city id, so an
        // address change made through applyAddress is reflected in the next call.
        loadingHelper.startRequest();
        CreateOrderRequest request = buildOrderRequest();
        request.isInstall = isInstall;
        request.pageIndex = 1;
        request.province = province;
        request.city = city;
        request.cityId = StringUtil.toInt(cityId);
        presenter.fetchArriveTime((BaseRxActivity) context, request);
    }

    /**
     * 请求蓄电池服务配置
     */
    private void requestServiceInfo() {
        // Only battery pages ask for the service configuration. orderType cannot be null here
        // because initOrderType sets it in onCreate, and buildOrderRequest turns it into ChePing
        // for glass.
        if (orderType.equals("Battery")) {
            loadingHelper.startRequest();
            presenter.selectPayment((BaseRxActivity) context, buildOrderRequest());
        }
    }

    /**
     * 请求商品及服务信息（玻璃/蓄电池）
     */
    private void requestConfirmData() {
        // Glass pages call selectCoupon and battery pages call refreshPrice, each with a new
        // request. The loading bracket opened here is closed by a later finishRequest from a data
        // or failure callback.
        loadingHelper.startRequest();
        if (isGlass) {
            presenter.selectCoupon((BaseRxActivity) context, buildOrderRequest());
        } else {
            presenter.refreshPrice((BaseRxActivity) context, buildOrderRequest());
        }
    }

    private CreateOrderRequest buildOrderRequest() {
        // Each call replaces orderRequest with a new object. For glass, orderType is forced to
        // ChePing and type is set to "1"; region ids go through StringUtil.toInt.
        orderRequest = new CreateOrderRequest();
        if (isGlass) {
            orderType = "ChePing";
        }
        orderRequest.orderType = orderType;
        orderRequest.isInstall = isInstall;
        orderRequest.goodsInfo = goodsList;
        orderRequest.province = province;
        orderRequest.provinceId = StringUtil.toInt(provinceId);
        orderRequest.city = city;
        orderRequest.cityId = StringUtil.toInt(cityId);
        orderRequest.district = district;
        orderRequest.districtId = StringUtil.toInt(districtId);
        orderRequest.payMethod = payMethod;
        if (isGlass) {
            orderRequest.type = "1";
        }
        return orderRequest;
    }

    /**
     * 积分相关数值恢复默认
     */
    private void resetIntegral() {
        // Drops the deduction data, turns the switch off and hides both integral rows, so a later
        // display starts unchecked.
        deductionAmountData = null;
        integralSwitch.setState(false);
        integralLayout.setVisibility(View.GONE);
        integralWrap.setVisibility(View.GONE);
    }

    /**
     * 刷新UI 和 显示值
     */
    private void refreshPriceViews() {
        // Returns until a data callback has stored a product price, so the price rows keep their
        // initial values until then.
        if (StringUtil.isEmpty(productPriceString)) {
            return;
        }
        productPrice = StringUtil.toDouble(productPriceString);
        productPriceText.setText(formatPrice(productPrice));
        // The displayed values are copied into serviceCharge, deliveryFee and couponDiscount so
        // that the order tracker later reports exactly what the page showed.
        serviceCharge = serviceChargeValue;
        installFeeText.setText(formatPrice(serviceCharge));
        // The install-fee row appears only for a positive charge; a zero charge hides it even
        // though its text is still set.
        installFeeLayout.setVisibility(serviceChargeValue > 0 ? View.VISIBLE : View.GONE);
        deliveryFee = deliveryFeeValue;
        StringUtils.appendAndSetText(StringUtils.builder("+ "), formatPrice(deliveryFeeValue), deliveryFeeText);
        couponDiscount = couponAmount;
        // Formats the coupon amount with two decimals after '- ¥', e.g. 20 becomes '- ¥20.00'; the
        // row stays visible even when the amount is zero.
        couponPriceText.setText(StringUtils.builder("- ¥").append(String.format("%.2f", couponAmount)).toString());
        couponPriceText.setVisibility(View.VISIBLE);

        // The gift row is shown, and its fee text set from giftsPrice, only when the stored
        // service data holds a non-empty gift list.
        boolean giftVisible = false;
        if (serviceGiftDeliveryData != null) {
            List<NewOrderProductGifts> gifts = serviceGiftDeliveryData.getGifts();
            giftVisible = gifts != null && !gifts.isEmpty();
        }
        if (giftVisible) {
            //礼品费用
            giftsFeeText.setText(formatPrice(giftsPrice));
        }
        giftsLayout.setVisibility(giftVisible ? View.VISIBLE : View.GONE);
        //合计金额 = 商品金额 + 安装费 + 运费 - 优惠金额
        String total = calculateTotal(productPriceString, StringUtils.sumToString(serviceChargeValue, deliveryFeeValue, new StringBuilder(), ""), couponAmount);
        totalAmount = StringUtil.toDouble(total);
        totalText.setText(formatPrice(totalAmount));
    }

    private void initLoadingHelper() {
        // Each measured load time is forwarded to the listener given through setCallback; until
        // setCallback is called the time is dropped.
        loadingHelper = new LoadTimeObserver();
        loadingHelper.setListener(loadTime -> {
            if (orderSubmitListener != null)
                orderSubmitListener.onLoadTimeObserver(loadTime);
        });
    }

    /**
     * Runs from the MSG_REFRESH_PAGE message. It collects each goods image followed by its
     * attached service image, sums order numbers into goodsCount and service quantities into
     * serviceCount, then redraws the thumbnail strip and the count text.
     */
    final void showGoodsImages() {
        if (goodsList == null) {
            return;
        }

        List<String> goodsImages = new ArrayList<>(0);
        int goodsCount = 0, serviceCount = 0;
        if (goodsList != null && !goodsList.isEmpty()) {

            /** 合并商品图片与服务商品图片 **/
            int count = goodsList.size();
            for (int i = 0; i < count; i++) {
                GoodsInfo goodsInfo = goodsList.get(i);
                goodsImages.add(goodsInfo.getProduteImg());
                goodsCount += StringUtil.toInt(goodsInfo.getOrderNum());
                TrieServices services = goodsInfo.getmTrieServices();
                if (services != null) {
                    if (i == 0) {
                        // serviceId records only the service of the first goods item;
                        // openAddressPage passes it on.
                        serviceId = StringUtil.nullToEmpty(services.getProductID());
                    }
                    goodsImages.add(services.getProductImage());
                    String seriverQuantity = services.getSeriverQuantity();
                    // Integer.parseInt throws on non-numeric text, unlike the StringUtil.toInt
                    // used for goods counts; buildGoodsList always stores the service num as a
                    // decimal string.
                    serviceCount = Integer.parseInt(seriverQuantity) + serviceCount;
                }
            }
        }
        // Thumbnails are 60dp wide inside a 30dp margin, and one slot is held back. Example: a
        // 720px-wide screen at density 2 gives (720 - 60) / 120 - 1 = 4 images before the
        // ellipsis.
        int screenWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 30.0F);
        int UpLimit = screenWidth / DensityUtil.dip2px(context, 60.0F) - 1;
        int goodsCounts = goodsImages.size();

        if (goodsCounts <= 0) {
            return;
        }
        // The container is cleared first so that a later refresh does not add the thumbnails a
        // second time.
        goodsImageContainer.removeAllViews();
        for (int i = 0; i < goodsCounts; i++) {
            // At index UpLimit the ellipsis image is added and the loop stops. Empty URLs before
            // that index are skipped but still use up an index.
            if (i >= UpLimit) {
                addGoodsImage(goodsImages.get(i), true);
                break;
            }
            if (!StringUtil.isEmpty(goodsImages.get(i))) {
                addGoodsImage(goodsImages.get(i), false);
            }
        }

        // Builds the count line from goodsCount, adding the service part only when serviceCount is
        // above zero.
        StringUtils.appendAndSetText(StringUtils.builderOf("共", goodsCount, "件商品"),
                serviceCount > 0 ? StringUtils.concatStringIntString("、", serviceCount, "项服务") : "", goodsCountText);
    }

    /**
     * Called once from initView after all views are found. It sets the fixed payment text, the
     * invoice row, the region and cached address, the service description and the description
     * area.
     */
    private void updateOrderInfo() {
        /** 支付方式 **/
        payMethodText.setText("在线支付");
        // The invoice row changes only when the config holds a value; a value of 1 shows it, and
        // any other value hides it.
        if (ConfigHolder.config != null && !StringUtil.isEmpty(ConfigHolder.config.getInvoice_OrderConfirm())) {
            int showInvoice_OrderConfirm = StringUtil.toInt(ConfigHolder.config.getInvoice_OrderConfirm());
            invoiceLayout.setVisibility(showInvoice_OrderConfirm == 1 ? View.VISIBLE : View.GONE);
        }

        updateRegionText();

        // The cached address is applied only when it lies in the page's region: province and city
        // must match, and the district too when the page has one. On a mismatch the name, phone
        // and address texts stay empty, so validateInput blocks the order until an address is
        // chosen.
        address = GlobalCache.currentAddress;

        if (address != null) {
            if (!StringUtil.isEmpty(district)) {
                if (province.equals(address.getProvince()) && city.equals(address.getCity()) && district.equals(address.getDistrict())) {
                    applyAddress(address);
                } else {
                    isAddressCity = false;
                }
            } else {
                if (province.equals(address.getProvince()) && city.equals(address.getCity())) {
                    applyAddress(address);
                } else {
                    isAddressCity = false;
                }
            }
        }

        String des = isGlass ? "下单付款后，客服将电话与您确认具体的玻璃版本库存以及安装时间，请保持电话通畅" : "下单付款后，客服将电话与您预约安装时间，请保持电话畅通！";
        //服务说明
        descriptionText.setText(des);

        // With a host present, the service note page is loaded into the host through
        // showServiceNote(true).
        if (orderConfirmUi != null) {
            showServiceNote(true);
        }

        //车品显示说明区域
        if (orderType.equals("ChePing")) {
            // The description area is shown initially only for ChePing orders;
            // onLoadExpectTimeConfig may switch it again once the battery time config arrives.
            batteryDescribeLayout.setVisibility(View.VISIBLE);
        } else {
            batteryDescribeLayout.setVisibility(View.GONE);
        }
    }

    private void updateRegionText() {
        // For the four municipalities the city equals the province, so city is overwritten and the
        // region text shows province and district only; other regions show province, city and
        // district, separated by three spaces.
        if ("上海市".equals(StringUtil.nullToEmpty(province)) || "北京市".equals(StringUtil.nullToEmpty(province)) || "重庆市".equals(StringUtil.nullToEmpty(province)) || "天津市".equals(StringUtil.nullToEmpty(province))) {
            city = province;
            StringUtils.appendAndSetText(new StringBuilder().append(province).append("   "), district, regionText);
        } else {
            StringUtils.appendAndSetText(new StringBuilder().append(province).append("   ").append(city).append("   "), district, regionText);
        }
    }

    private void addGoodsImage(String imageUrl, boolean showMore) {
        if (orderConfirmUi == null || !orderConfirmUi.isContextFinishing((Activity) context)) {
            return;
        }
        GoodsLayoutView goodsView = new GoodsLayoutView(context);
        // showMore draws the fixed ellipsis drawable instead of loading a URL.
        if (showMore) {
            goodsView.setImageView(R.drawable.shenglue);
        } else {
            goodsView.setLinearImageUrl(imageUrl);
        }
        goodsImageContainer.addView(goodsView);
    }

    /**
     * Bound to the expected-service-time row. It records the battery view property and a
     * required-element click when the row is shown and enabled, closes any open time dialog, then
     * calls presenter.selectAddress with a fresh request.
     */
    private void submitOrder() {
        if (TextUtils.equals("Battery", orderType)) {
            OrderSubmitTracker.setOrderTypeViewProperties(batteryConfirmLayout, "蓄电池");
        }
        if (batteryServiceInfoConfig != null) {
            int isEnable = batteryServiceInfoConfig.getIsEnable();
            if (batteryConfirmLayout.getVisibility() == View.VISIBLE && isEnable != 0) {
                OrderSubmitTracker.trackRequiredElementClick("placeOrder_battery_expect_service_time", true, "click");
            }
        }
        if (advanceTimeDialog != null) {
            advanceTimeDialog.dismiss();
            advanceTimeDialog = null;
        }
        if (presenter != null) {
            presenter.selectAddress((BaseRxActivity) context, buildOrderRequest());
        }
    }

    // From the page's former contract; no interface of OrderSubmitContract.Model declares it.
    public void showToast(String message) {
        //判断Fragment是否被销毁或者是否添加到Activity中
        if (context == null || !isAdded()) {
            // Without a context, or while the fragment is detached, the message is dropped.
            return;
        }
        ToastUtil.show(context, message, false);
    }

    // From the page's former contract; no interface of OrderSubmitContract.Model declares it.
    public void showErrorToast(String message) {
        //判断Fragment是否被销毁或者是否添加到Activity中
        if (context == null || !isAdded()) {
            return;
        }
        ToastUtil.show(context, message, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, such as a page closed with the back key, are ignored; otherwise
        // the request code picks the handler.
        LogUtil.debug("BatteryOrderFragment requestCode:" + requestCode + "resultCode" + resultCode);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_ADDRESS:// 收货人信息
                    handleAddressResult(data);
                    break;
                case REQUEST_COUPON:// 优惠券信息
                    handleCouponResult(data);
                    break;
                case REQUEST_INVOICE:// 发票信息
                    handleInvoiceResult(data);
                    break;
            }
        }
    }

    @Override
    public void onAdvanceConfirm(AdvanceTimeData monthItem, AdvanceTimeData timeItem) {
        // Both the day and the time slot are needed; a partial choice leaves expectServiceTime as
        // it was.
        if (monthItem == null || timeItem == null) {
            return;
        }
        int month = StringUtil.toInt(monthItem.getMonth());
        int day = StringUtil.toInt(monthItem.getDays());
        // Builds year-MM-dd plus the slot value, zero-padding month and day below 10. For example,
        // month '3' and day '6' give year-03-06 followed by a space and the slot value;
        // createOrder sends this as extExpectTimeValue.
        expectServiceTime = monthItem.getYear() + "-" + (month < 10 ? StringUtils.concat("0", month) : monthItem.getMonth()) + "-" + (day < 10 ? StringUtils.concat("0", day) : monthItem.getDays()) + " " + timeItem.getValue();
        batteryTimeText.setText(monthItem.getDayDisplay() + " " + timeItem.getContent());

        // The confirm is tracked only while the time row is shown and enabled; an isEnable of 1 is
        // reported as required.
        if (batteryServiceInfoConfig != null) {
            int isEnable = batteryServiceInfoConfig.getIsEnable();
            if (batteryConfirmLayout.getVisibility() == View.VISIBLE && isEnable != 0) {
                OrderSubmitTracker.trackRequiredElementClick("placeOrder_battery_expect_service_time", isEnable == 1, "input");
            }
        }
    }

    /**
     * Cancelling keeps whatever time was chosen earlier.
     */
    @Override
    public void onAdvanceCancel() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The handler is built here because it needs the host; context is cast to Activity.
        setWeakReferenceHandler(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the instance is retained, rootView survives re-creation. It is inflated and
        // wired only once; on later calls it is detached from its old parent, since adding a View
        // that still has a parent throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_barrery_order_confirm, container, false);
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The pay-type row also has this listener but has no case here, so its clicks only reach
        // the tracking call at the end.
        switch (v.getId()) {
            case R.id.userinfo_layout:// 选择收货地址
                openAddressPage();
                break;
            case R.id.buy_youhuiquan:// 选择优惠券
                openCouponPage();
                break;
            case R.id.battery_confirm_parent://选择期望服务时间
                submitOrder();
                break;
            case R.id.new_order_view:
                openGoodsList();
                break;
            case R.id.new_order_gooinfolist:  // 跳转订单商品详情
                openGoodsList();
                break;
            case R.id.buy_fap:// 选择发票信息
                openInvoicePage();
                break;
            case R.id.explanation_wrap://积分说明
                openIntegralExplanation();
                break;
            case R.id.btn_order_buy:
                // validateInput has already shown its tip; the click is still reported to tracking
                // before returning, because the return skips the call at the end.
                if (!validateInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The buy button is disabled before the request so a second tap cannot submit
                // twice; onLoadCreateFailed, or an answer without order info, re-enables it.
                setBuyButtonState(false, getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle),
                        getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle));
                createOrder();
                break;
            case R.id.InstallServiceDescribe:// 服务说明
                showServiceNote(false);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, which is why onCreateView reuses
        // rootView. The load listener and host are set up before the arguments fill goodsList, the
        // region and orderType, which the first requests in onCreateView rely on.
        this.setRetainInstance(true);
        //加载页面统一管理
        initLoadingHelper();
        //初始化OrderConfirmUI相关
        initOrderConfirm();
        //读入原页面初始化参数
        readArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the handler lets the Activity it wraps go; getHandler creates a new one when a
        // message is posted later.
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void onLoadCreateFailed(String errorMessage) {
        // Restores the buy button that onClick disabled, then shows the failure message in a
        // dialog.
        setBuyButtonState(true, getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),
                getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(errorMessage);

    }

    @Override
    protected void onLoadVisible() {
        // Asks for confirmation data only while the base class's isVisible flag is false.
        if (!isVisible) {
            requestConfirmData();
        }
    }

    @Override
    public OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter(this);
    }

    @Override
    protected void onLoadGone() {}

    private boolean validateInput() {
        // Checks run in order and stop at the first failure: name, phone present, phone format,
        // address text, then the expected service time.
        if (StringUtil.isEmpty(userNameText.getText().toString())) {
            DialogUtils.showYellowTips((Activity) context, "提示：收货人名称不能为空！");
            return false;
        }

        String phone = userPhoneText.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            DialogUtils.showYellowTips((Activity) context, "提示：电话号码不能为空！");
            return false;
        }

        if (!PhoneUtil2.isPhoneNumber(phone)) {
            DialogUtils.showYellowTips((Activity) context, "提示：请输入正确的11位手机号码！");
            return false;
        }

        if (StringUtil.isEmpty(userAddressText.getText().toString())) {
            DialogUtils.showYellowTips((Activity) context, "提示：您的地址信息不完善！");
            return false;
        }

        // The time is required only when the config's isEnable is 1; any other value lets the
        // order go without one.
        if (batteryServiceInfoConfig != null && batteryServiceInfoConfig.getIsEnable() == 1 && StringUtil.isEmpty(expectServiceTime)) {
            DialogUtils.showYellowTips((Activity) context, "提示：请选择期望服务时间！");
            return false;
        }

        return true;
    }

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        handler = new WeakActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                // Activity已销毁时不处理消息
                if (this.activityRef.get() == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_REFRESH_PAGE:
                        showGoodsImages();
                        break;
                    case MSG_ORDER_RESULT:
                        jumpToPay(msg);
                        break;
                }
            }
        };
    }

    /**
     * 初始化OrderConfirmUI
     */
    public void initOrderConfirm() {
        // The host context must implement OrderConfirmUI; the cast fails for any other host, and
        // the null check covers a context not yet set.
        orderConfirmUi = (OrderConfirmUI) context;
        if(orderConfirmUi != null)
            orderConfirmUi.onCreatedTuHuLog(orderType, "", "BatteryOrderFragment");
    }

    /**
     * 发送handler消息
     */
    public void sendDelayedMessage(int msgType, int delayedTime) {
        // getHandler first recreates the handler if needed. Only the what code is posted, so arg1
        // and obj of the obtained message are not carried.
        Message message = getHandler().obtainMessage(msgType);
        handler.sendEmptyMessageDelayed(message.what, delayedTime);
    }

    /**
     * 使用弱引用Handler 解决Handler 内存泄漏问题
     * 获取handler
     */
    private WeakActivityHandler getHandler() {
        // Rebuilds the handler after onDestroyView cleared it, as long as context is still set;
        // otherwise it returns null.
        if (handler == null) {
            if (context != null)
                setWeakReferenceHandler(context);
        }

        return handler;
    }

    /**
     * Builds the order from the form and the stored selections rather than from buildOrderRequest,
     * so region fields come only through address.
     */
    private void createOrder() {
        CreateOrderRequest request = new CreateOrderRequest();
        request.user_name = userNameText.getText().toString();
        request.user_phone = userPhoneText.getText().toString();
        request.goodsInfo = goodsList;
        request.couponBean = couponBean;
        request.invoice = invoiceData;
        request.car = carModel;
        request.address = address;
        request.orderType = orderType;
        // BookType is 2 for glass and 3 otherwise, and payMethod is fixed at 4 regardless of the
        // field.
        request.BookType = isGlass ? 2 : 3;
        request.payMethod = 4;
        request.UseDiscount = useDiscount;
        request.proofId = StringUtil.nullToEmpty(couponProofId);
        // The expected time is sent only when a time config arrived and a time was chosen.
        if (batteryServiceInfoConfig != null && !StringUtil.isEmpty(expectServiceTime)) {
            request.extExpectTimeValue = expectServiceTime;
        }
        // The booking time is the current time in yyyy-MM-dd HH:mm:ss.
        request.BookDatetime = StringUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        presenter.selectInvoice((BaseRxActivity) context, request);
    }

    private void openAddressPage() {
        // Without a province and a city the address page is not opened.
        if (StringUtil.isEmpty(province) || StringUtil.isEmpty(city)) {
            return;
        }
        trackClick("收货人", "orderconfirm_click");
        if (TextUtils.equals("Battery", orderType)) {
            OrderSubmitTracker.setOrderTypeViewProperties(userInfoLayout, "蓄电池");
        }
        String phone = userPhoneText.getText().toString();
        Intent intent = new Intent(context, AddTheAddressActivity.class);
        Bundle bundle = StringUtils.bundleOf("addressType", "more");
        // An empty phone field falls back to the stored user phone.
        bundle.putString("et_phone", StringUtil.isEmpty(phone) ? UserUtil.getInstance().getUserPhone(context) : phone);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        bundle.putBoolean("isFromOrder", true);
        bundle.putSerializable("car", carModel);
        bundle.putString("pid", StringUtil.nullToEmpty(productPids));
        bundle.putString("serviceId", serviceId);
        bundle.putString("orderType", orderType);
        bundle.putString("Provice", province);
        bundle.putString("City", city);
        bundle.putString("District", district);
        bundle.putString("ProviceID", provinceId);
        bundle.putString("CityID", cityId);
        bundle.putString("DistrictID", districtId);
        bundle.putBoolean("NewAddres", true);
        bundle.putBoolean("isAddreasCity", isAddressCity);
        intent.putExtras(bundle);
        // 设置转场动画
        ActivityAnimConfig.enterAnim = R.anim.push_left_in;
        ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    private void openCouponPage() {
        // Nothing opens while goodsList is null.
        List<GoodsInfo> goods = goodsList;
        if (goods != null) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.setClass(context, OrderInfoCouponActivity.class);
            //优惠整合埋点
            trackClick("优惠", "orderconfirm_click");
            // The current coupon id is passed only when the coupon data arrived with a default
            // selection; otherwise an empty id is sent.
            if (!couponDefaultSelected) {
                bundle.putString("couponId", "");
            } else {
                bundle.putString("couponId", couponProofId);
            }
            bundle.putString("TypeClass", "Batter");
            bundle.putBoolean("isInstall", isInstall);
            bundle.putString("orderType", orderType);
            bundle.putInt("TotalItem", totalItemCount);
            bundle.putInt("payMethod", payMethod == 4 ? 1 : 2);
            bundle.putInt("AvailableCount", availableCouponCount);
            bundle.putSerializable("OrderGoods", (Serializable) goods);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_COUPON);
        }
    }

    /**
     * 打开商品列表页
     */
    private void openGoodsList() {
        // An empty or missing goods list opens nothing.
        if(goodsList== null || goodsList.isEmpty())
            return;
        trackClick("商品集合列表", "orderconfirm_click");
        Intent intent = new Intent(context, OrderGridviewlist.class);
        Bundle bundle = new Bundle();

        bundle.putBoolean("batter", true);
        bundle.putSerializable("Order_Goods", (Serializable) goodsList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openIntegralExplanation() {
        if (orderConfirmUi == null || !orderConfirmUi.isContextFinishing((Activity) context)) {
            return;
        }
        orderConfirmUi.getOrderIntegral(context, "");
    }

    private void openInvoicePage() {
        // A previously chosen invoice is passed along so the invoice page can show it.
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        startActivityForResult(intent, REQUEST_INVOICE);
    }


    /**
     * 初始化view
     */
    private void initView() {
        //到货通知
        noticeText = (NoticeLayoutTextView) getView(rootView, R.id.noticeText);
        // Finds and wires every view. The loading helper must already exist, and updateOrderInfo
        // must run last because it writes into the views found here.
        noticeText.initView(context);

        //说明区域
        batteryDescribeLayout = (LinearLayout) getView(rootView, R.id.battery_describe_message);
        matchLayout = (LinearLayout) getView(rootView, R.id.Layout_match);

        //选择收货地址
        addressWrap = (LinearLayout) getView(rootView, R.id.Linear_address_wrap);
        //选择收货地址
        addressIntentLayout = (LinearLayout) getView(rootView, R.id.Layout_addres_intent);
        //收货地址选择Layout
        userInfoLayout = (LinearLayout) getView(rootView, R.id.userinfo_layout);
        userInfoLayout.setOnClickListener(this);
        SensorsDataAPI.sharedInstance().setViewID(userInfoLayout, "placeOrder_shipping_address");
        //  姓名&电话
        userNameText = (TextView) getView(rootView, R.id.user_name_tv);
        userPhoneText = (TextView) getView(rootView, R.id.user_phone_tv);
        userAddressText = (TextView) getView(rootView, R.id.user_adrees_tv);
        //区
        regionText = (TextView) getView(rootView, R.id.addresqu_text);

        //蓄电池服务预约时间区域
        batteryConfirmLayout = (RelativeLayout) getView(rootView, R.id.battery_confirm_parent);
        batteryConfirmLayout.setOnClickListener(this);
        SensorsDataAPI.sharedInstance().setViewID(batteryConfirmLayout, "placeOrder_expected_service_time");
        //蓄电池服务预约时间文字显示
        batteryTimeText = (TextView) getView(rootView, R.id.battery_time);
        //蓄电池服务预约时间区域
        batteryTimeLayout = (LinearLayout) getView(rootView, R.id.battery_time_parent);
        batteryTimeContent = (TextView) getView(rootView, R.id.battery_time_content);

        //详细页
        newOrderView = (RelativeLayout) getView(rootView, R.id.new_order_view);
        newOrderGoodsList = (RelativeLayout) getView(rootView, R.id.new_order_gooinfolist);
        newOrderGoodsList.setOnClickListener(this);
        newOrderView.setOnClickListener(this);
        //商品图片
        goodsImageContainer = (LinearLayout) getView(rootView, R.id.bootem_img);
        //数量
        goodsCountText = (TextView) getView(rootView, R.id.new_order_count2);
        //描述
        descriptionText = (TextView) getView(rootView, R.id.order_battery_describe);

        //支付方式Layout
        payTypeLayout = (LinearLayout) getView(rootView, R.id.ll_pos_type);
        payTypeLayout.setOnClickListener(this);
        //支付方式
        payMethodText = (TextView) getView(rootView, R.id.tv_zffs);
        //优惠券Layout
        couponLayout = (LinearLayout) getView(rootView, R.id.buy_youhuiquan);
        couponLayout.setOnClickListener(this);
        //优惠券img
        couponImage = (ImageView) getView(rootView, R.id.yhq_img);
        //优惠券
        couponNameText = (TextView) getView(rootView, R.id.yxq_tx);
        //发票Layout
        invoiceLayout = (LinearLayout) getView(rootView, R.id.buy_fap);
        invoiceLayout.setOnClickListener(this);
        //发票信息
        invoiceText = (TextView) getView(rootView, R.id.yxq_fap_tx);

        //积分wrap
        integralLayout = (LinearLayout) getView(rootView, R.id.integral_wrap);

        //积分规则详情
        explanationLayout = (RelativeLayout) getView(rootView, R.id.explanation_wrap);
        //积分内容
        integralText = (TextView) getView(rootView, R.id.order_integral_text);
        //积分开关
        integralSwitch = (SlideSwitch) getView(rootView, R.id.checkbox_select);
        explanationLayout.setOnClickListener(this);
        // Configures the integral switch and makes this fragment its listener.
        integralSwitch.setShapeType(2);
        integralSwitch.setSlideable(true);
        integralSwitch.refreshDrawing();
        //开关状态监听
        integralSwitch.setSlideListener(this);

        //积分
        integralWrap = (LinearLayout) getView(rootView, R.id.order_integral_wrap);
        //安装费layout
        installFeeLayout = (LinearLayout) getView(rootView, R.id.anzhuanfei_wrap);
        //礼品费用Layout
        giftsLayout = (LinearLayout) getView(rootView, R.id.tv_Gifts_layout);
        //总计
        totalText = (TextView) getView(rootView, R.id.tx_total);
        //商品金额
        productPriceText = (TextView) getView(rootView, R.id.tv_jg);
        //安装费
        installFeeText = (TextView) getView(rootView, R.id.tv_azf);
        //运费
        deliveryFeeText = (TextView) getView(rootView, R.id.tv_yf);
        //礼品费用
        giftsFeeText = (TextView) getView(rootView, R.id.tv_Gifts_f);
        //优惠券金额
        couponPriceText = (TextView) getView(rootView, R.id.tv_yhqjg);
        //积分金额
        integralAmountText = (TextView) getView(rootView, R.id.order_integral_amount);

        // The product price shows zero until refreshPriceViews runs.
        productPriceText.setText(formatPrice(Double.valueOf("0.00")));
        //服务说明
        installServiceText = (TextView) getView(rootView, R.id.InstallServiceDescribe);
        installServiceText.setOnClickListener(this);
        //安装费用说明
        describeText = (TextView) getView(rootView, R.id.descriptionctext);


        //提交订单
        buyButton = (TuhuBoldTextView) getView(rootView, R.id.btn_order_buy);
        buyButton.setOnClickListener(this);
        //设置默认
        updateOrderInfo();

    }

    /**
     * 初始化order product 类型
     */
    private void initOrderType() {
        // isInstall is always false here, and orderType is derived only from isGlass: ChePing for
        // glass, Battery otherwise.
        isInstall = false;
        if (isGlass) {
            orderType = "ChePing";
        } else {
            orderType = "Battery";
        }
    }

    /**
     * 服务页
     */
    private void showServiceNote(boolean isWeb) {
        // Battery pages always load their instruction page into the host. Glass pages load the
        // service note into the host when isWeb is true, and otherwise open it in
        // AutomotiveProductsWebViewUI through the Url extra.
        if (!isGlass) {
            orderConfirmUi.getWebViewDescribe(context, "https://res.shop.example/StaticPage/instruction/indexGwxz.html");
        } else {
            if (isWeb) {
                orderConfirmUi.getWebViewDescribe(context, "https://wx.shop.example/vue/StaticPages/pages/ServiceNote/index");
            } else {
                Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "https://wx.shop.example/vue/StaticPages/pages/ServiceNote/index");
                startActivity(intent);
            }
        }
    }

    /**
     * 一些页面基本信息
     */
    private void trackClick(String value, String event) {
        // Wraps the value under the key 'key' before sending it as a page log event.
        sendTrack(StringUtils.jsonOf("key", (Object) value), event);
    }

    protected void setCallback(OrderInfoConfirmListener listener) {
        // Listener that receives load times from initLoadingHelper; it may stay null.
        orderSubmitListener = listener;
    }



    /**
     * 收货地址处理方法
     */
    private void handleAddressResult(Intent data) {
        // ResultType 1 passes the address page's data to the host Activity as its own result and
        // finishes it; any other value applies the returned address.
        int resultType = data.getIntExtra("ResultType", 0);
        if (resultType == 1) {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
            return;
        }
        applyAddress((Address) data.getSerializableExtra("address"));
    }


    public void applyAddress(Address address) {
        // isAddressCity becomes true even when the address is null, and the service info is
        // requested in both cases.
        isAddressCity = true;

        if (address != null) {
            this.address = address;
            //收货地址信息
            province = this.address.getProvince();
            provinceId = this.address.getProvinceID();
            city = this.address.getCity();
            cityId = this.address.getCityID();
            // The district is stored as empty text rather than null, which updateOrderInfo's empty
            // check relies on.
            district = StringUtil.nullToEmpty(this.address.getDistrict());
            districtId = this.address.getDistrictID();
            //收货人信息
            userNameText.setText(StringUtil.nullToEmpty(address.getConsignees()));
            userPhoneText.setText(StringUtil.nullToEmpty(address.getCellphone()));
            String p = StringUtil.nullToEmpty(address.getProvince());
            String c = StringUtil.nullToEmpty(address.getCity());
            String d = StringUtil.nullToEmpty(address.getDistrict());
            String dd = StringUtil.nullToEmpty(address.getAddressDetail());
            // Parts are joined without separators, e.g. province, city, district and detail placed
            // one after another.
            String addressText = p + c + d + dd;
            userAddressText.setText(addressText);
            updateRegionText();

        }

        // The address block is shown once any address is held, including one kept from before this
        // call.
        addressWrap.setVisibility(this.address != null ?View.VISIBLE :View.GONE);
        //服务信息
        requestServiceInfo();
    }


    /**
     * 优惠券处理方法
     */
    private void handleCouponResult(Intent data) {
        CouponBean couponBean = null;
        // With 'Quan' set, a returned coupon is applied, or the no-discount name is shown when
        // none came back. With 'Quan' unset, the returned bean is applied if present, and the
        // not-used name otherwise.
        boolean couponEnable = data.getBooleanExtra("Quan", false);
        useDiscount = data.getBooleanExtra("mDiscountCheckbox", false);
        couponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (couponEnable) {
            if (couponBean != null) {
                applyCoupon(couponBean, "");
            } else {
                applyCoupon((CouponBean) null, "无优惠");
            }
        } else {
            applyCoupon(couponBean, "不使用优惠");
        }

        // The couponId extra overwrites the proof id that applyCoupon just set, so the page's
        // value wins.
        couponProofId = data.getStringExtra("couponId");
        totalItemCount = data.getIntExtra("TotalItem", totalItemCount);
        availableCouponCount = data.getIntExtra("AvailableCount", availableCouponCount);
    }

    /**
     * 发票处理方法
     */
    private void handleInvoiceResult(Intent data) {
        // Expects an extras bundle holding the invoice; the row then shows the electronic invoice
        // label.
        invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        invoiceText.setText("电子发票");
    }


    /**
     * 设置下单按钮是否可用
     */
    private void setBuyButtonState(boolean enabled, Drawable enabledDrawable, Drawable disabledDrawable) {
        // Enables or disables the button and takes the background from the drawable that matches
        // the enabled state.
        buyButton.setEnabled(enabled);
        buyButton.setBackground(enabled ? enabledDrawable : disabledDrawable);
    }

    /**
     * Product 转 GoodsInfo
     */
    private GoodsInfo convertToGoodsInfo(NewChePinProducts bean) {
        // A null bean yields an empty GoodsInfo.
        GoodsInfo product = new GoodsInfo();
        if (bean != null) {
            int num = bean.getNum();
            product.setOrderNum(num + "");
            product.setOrderTitle(StringUtil.nullToEmpty(bean.getName()));

            // split takes a regex, hence the escaped pipe. 'P1|V2' gives product P1 and variant
            // V2, and 'P1' gives product P1 with an empty variant.
            String[] pids = bean.getPid().split("\\|");
            try {
                if (pids.length > 1) {
                    product.setProductID(pids[0] == null ? "" : "" + pids[0]);
                    product.setVariantID(pids[1] == null ? "" : pids[1]);
                } else {
                    product.setProductID(pids[0] == null ? "" : "" + pids[0]);
                    product.setVariantID("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Text fields go through nullToEmpty so later concatenation never adds the text
            // 'null'.
            product.setOrderPrice(StringUtil.nullToEmpty(bean.getPrice()));
            product.setProduteImg(StringUtil.nullToEmpty(bean.getImageUrl()));
            product.setOrderRemark(StringUtil.nullToEmpty(bean.getRemark()));
            product.setActivityId(StringUtil.nullToEmpty(bean.getActivityId()));
            product.setMarketingprice(StringUtil.nullToEmpty(bean.getMarketingPrice()));

        }
        return product;
    }

    /**
     * 以服务信息构造goodsList
     */
    private void buildGoodsList(List<NewChePinProducts> products, List<OrderProductServices> orderProductServices) {

        // Replaces the contents of goodsList with the given products, attaches the first install
        // service to the first item for battery orders, rebuilds the tracking arrays and schedules
        // a thumbnail refresh.
        PriviRaDetailModel carModel = null;
        if (products == null || products.isEmpty()) {
            return;
        }
        // The car model of the old first item is kept before the list is cleared and set back on
        // every new item at the end.
        if (goodsList != null) {
            if (!goodsList.isEmpty() && goodsList.get(0).getmPriviRaDetailModel() != null) {
                carModel = goodsList.get(0).getmPriviRaDetailModel();
            }
            goodsList.clear();
        }

        // Fresh arrays each time, so a second data answer does not mix its ids with the previous
        // ones.
        this.placeOrderProductIds = new JSONArray();
        this.placeOrderServiceIds = new JSONArray();
        this.placeOrderPriceList = new JSONArray();
        this.placeOrderServicePrices = new JSONArray();

        //--------------------订单中的商品集合----------------------------
        int count = products.size();
        StringBuilder pids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            NewChePinProducts product = products.get(i);
            GoodsInfo goodsInfo = convertToGoodsInfo(product);
            goodsList.add(goodsInfo);

            if (!StringUtil.isEmpty(product.getPid())) {
                // Non-empty pids are joined with ';', e.g. 'A' and 'B|x' give 'A;B|x'.
                pids.append(i == count - 1 ? product.getPid() : product.getPid() + ";");
            }
            this.productPids = pids.toString();
            String pid = StringUtil.nullToEmpty(goodsInfo.getProductID());
            String variantId = StringUtil.nullToEmpty(goodsInfo.getVariantID());
            // Tracking entries use the item's own id plus its variant, e.g. pid P1, variant V2 and
            // price 199 give 'P1|V2' and 'P1|V2:199.0'.
            double orderPrice = StringUtil.toDouble(goodsInfo.getOrderPrice());
            if (!StringUtil.isEmpty(pid)) {
                // Each entry uses only this item's pid. A variant suffix is appended when
                // present.
                this.placeOrderProductIds.put(pid + (!StringUtil.isEmpty(variantId) ? StringUtils.concatPlain("|", variantId) : ""));
                this.placeOrderPriceList.put(pid + (!StringUtil.isEmpty(variantId) ? StringUtils.concatPlain("|", variantId) : "") + ":" + orderPrice);
            }
        }

        //玻璃不设置服务信息
        //--------------------订单中的服务集合----------------------------
        if (!isGlass && goodsList != null && !goodsList.isEmpty()) {
            if (orderProductServices != null && !orderProductServices.isEmpty()) {
                OrderProductServices orderProductServicesBean = orderProductServices.get(0);
                TrieServices trieServices = new TrieServices();
                String numOrderStr = "" + orderProductServicesBean.getNum();
                trieServices.setSeriverQuantity(numOrderStr);
                trieServices.setProductID(StringUtil.nullToEmpty(orderProductServicesBean.getPid()));
                trieServices.setProductName(StringUtil.nullToEmpty(orderProductServicesBean.getName()));
                trieServices.setPrice(StringUtil.nullToEmpty(orderProductServicesBean.getPrice()));
                trieServices.setProductImage(StringUtil.nullToEmpty(orderProductServicesBean.getImageUrl()));
                trieServices.setMarketingPrice(StringUtil.nullToEmpty(orderProductServicesBean.getMarketingPrice()));
                goodsList.get(0).setmTrieServices(trieServices);
                this.placeOrderServiceIds.put(StringUtil.nullToEmpty(orderProductServicesBean.getPid()));
                this.placeOrderServicePrices.put(StringUtil.nullToEmpty(orderProductServicesBean.getPid()) + ":" + StringUtil.toDouble(orderProductServicesBean.getPrice()));
            }
        }
        // The show event is reported only when at least one product id was collected.
        if (this.placeOrderProductIds != null && this.placeOrderProductIds.length() > 0) {
            reportOrderTrack("showPlaceOrderPage", null, null, this.placeOrderServiceIds, this.placeOrderProductIds, this.placeOrderPriceList, this.placeOrderServicePrices);
        }

        //为更新后商品设置carModel
        if (goodsList != null && !goodsList.isEmpty() && carModel != null) {
            int goodsLen = goodsList.size();
            for (int i = 0; i < goodsLen; i++) {
                goodsList.get(i).setmPriviRaDetailModel(carModel);
            }
        }


        // Thumbnails are drawn 200 ms later through the handler, not inside this call.
        sendDelayedMessage(MSG_REFRESH_PAGE, DELAY_MILLIS);
    }


    /**
     * presenter Callback
     */

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    // From the page's former contract; no interface of OrderSubmitContract.Model declares it.
    public void onIntegralReset() {
        resetIntegral();
    }

    // From the page's former contract; no interface of OrderSubmitContract.Model declares it.
    public void onLoadError(String errorMessage) {
        //判断Fragment是否被销毁或者是否添加到Activity中
        if (context == null || !isAdded()) {
            // Without a context, or while the fragment is detached, the message is dropped.
            return;
        }
        ToastUtil.show(context, errorMessage, false);
    }

    @Override
    public void onLoadServiceInfoData(BatteryServiceInfoData serviceInfoData) {
        // Order matters: the goods list is rebuilt first, then the service config is requested,
        // the prices are stored, the arrival time is requested and the rows are redrawn;
        // finishRequest closes the bracket opened by requestConfirmData.
        if (serviceInfoData == null) {
            return;
        }
        serviceGiftDeliveryData = serviceInfoData.getData();
        if (serviceGiftDeliveryData != null) {
            buildGoodsList(serviceGiftDeliveryData.getProducts(), serviceGiftDeliveryData.getInstallServices());
        }
        requestServiceInfo();
        deliveryFeeValue = serviceInfoData.getDeliveryFee();
        serviceChargeValue = serviceInfoData.getServiceCharge();
        giftsPrice = serviceInfoData.getOriginalGiftPrice();
        productPriceString = serviceInfoData.getProductPrice();
        requestPriceInfo();
        refreshPriceViews();
        loadingHelper.finishRequest();
    }

    @Override
    public void onLoadExpectTimeConfig(BatteryServiceInfoConfig config) {
        // Stores the config and decides whether the time row or the description area is shown.
        // Every path, including an exception, ends in finishRequest.
        try {
            batteryServiceInfoConfig = config;
            int isEnable = 0;
            if (batteryServiceInfoConfig != null) {
                isEnable = batteryServiceInfoConfig.getIsEnable();
                // An isEnable of 0, like a null config, hides the time row and shows the
                // description area instead.
                if (isEnable == 0) {
                    batteryDescribeLayout.setVisibility(View.VISIBLE);
                    batteryConfirmLayout.setVisibility(View.GONE);
                    loadingHelper.finishRequest();
                    return;
                }

                String message = batteryServiceInfoConfig.getMessage();
                if (!StringUtil.isEmpty(message)) {
                    batteryTimeContent.setText(message);
                    batteryTimeContent.setVisibility(View.VISIBLE);
                } else {
                    batteryTimeContent.setVisibility(View.GONE);
                }
                batteryDescribeLayout.setVisibility(View.GONE);
                batteryConfirmLayout.setVisibility(View.VISIBLE);

            } else {
                batteryDescribeLayout.setVisibility(View.VISIBLE);
                batteryConfirmLayout.setVisibility(View.GONE);
            }
            loadingHelper.finishRequest();
            // The show is tracked only for a visible, enabled row, with isEnable 1 reported as
            // required.
            if (batteryConfirmLayout.getVisibility() == View.VISIBLE && isEnable != 0) {
                OrderSubmitTracker.trackRequiredElementShow("placeOrder_battery_expect_service_time", isEnable == 1);
            }

        } catch (Exception e) {
            loadingHelper.finishRequest();
        }
    }

    @Override
    public void onLoadUserExpectTimeData(UserExpectTimeData userExpectTime) {
        // Turns the returned time data into month, day and slot lists for AdvanceTimeDialog,
        // marking the default day and slot. It returns without a dialog when there are no slots,
        // no default month or no date sections.
        if (userExpectTime == null || !isAdded()) {
            return;
        }
        List<AdvanceTimeData> timeDatas = null;

        List<UserExpectTimeSection> UserExpectTimeSectionS = userExpectTime.getTimeSection();
        if (UserExpectTimeSectionS == null || UserExpectTimeSectionS.isEmpty()) {
            return;
        }
        // 选中项
        UserExpectDefaultChoose chooseItem = userExpectTime.getDefaultChooseData();
        // The default choice gives month, day and slot id; a month of 0 ends the method.
        int selectMonth = StringUtil.toInt(chooseItem.getMonth());
        int selectDay = StringUtil.toInt(chooseItem.getDay());
        int selectTimeId = StringUtil.toInt(chooseItem.getTimeId());

        if (selectMonth == 0) {
            return;
        }

        timeDatas = new ArrayList<>();
        // 时间段
        int sectionCount = UserExpectTimeSectionS.size();
        // Each slot becomes an AdvanceTimeData, checked only when its id equals the default slot
        // id.
        for (int i = 0; i < sectionCount; i++) {
            UserExpectTimeSection section = UserExpectTimeSectionS.get(i);
            int id = StringUtil.toInt(section.getId());

            AdvanceTimeData timeData = new AdvanceTimeData();
            boolean check = selectTimeId == id;
            timeData.setCheck(check);
            timeData.setId(id);
            timeData.setContent(section.getDisplayName());
            timeData.setValue(section.getValue());
            timeDatas.add(timeData);
        }

        if (timeDatas.isEmpty()) {
            return;
        }

        List<AdvanceTime> mAdvanceTimeMonthlist = new ArrayList<>();
        List<UserExpectDateSection> UserExpectDateDaysList = userExpectTime.getDateSection();
        if (UserExpectDateDaysList == null || UserExpectDateDaysList.isEmpty()) {
            return;
        }

        int mMonthPosition = 0, mPosition = 0, mPlatePosition = 0;
        // 根据时间段 动态创建空的每日配送时间
        int plateListCount = timeDatas.size();
        int monthCount = UserExpectDateDaysList.size();
        for (int i = 0; i < monthCount; i++) {
            UserExpectDateSection dateSection = UserExpectDateDaysList.get(i);
            AdvanceTime advanceTime = new AdvanceTime();
            String tYear = dateSection.getYear();
            // The local named day actually holds the section's month number; it gives the title,
            // e.g. 3 becomes '3月'.
            int day = StringUtil.toInt(dateSection.getMonth());
            String title = day + "月";
            advanceTime.setTitle(title);
            List<UserExpectDateDays> dayArray = dateSection.getDateDaysList();
            if (dayArray == null || dayArray.isEmpty()) {
                continue;
            }
            List<AdvanceTimeData> advanceTimes = new ArrayList<>();
            int dayArrayCount = dayArray.size();

            for (int k = 0; k < dayArrayCount; k++) {
                List<AdvanceTimeData> plateList = new ArrayList<>();// 子项List
                UserExpectDateDays bean;
                try {
                    // Days are copied through BeanCopyUtil; a day whose copy fails is skipped.
                    bean = (UserExpectDateDays) BeanCopyUtil.copyBean(dayArray.get(k));
                } catch (IllegalAccessException e) {
                    bean = null;
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    bean = null;
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    bean = null;
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    bean = null;
                    e.printStackTrace();
                }
                if (bean != null) {

                    AdvanceTimeData advanceTimeData = new AdvanceTimeData();
                    String tWeek = bean.getWeek();//"周五";
                    String tDateTxt = bean.getDayDisplay();//"3月6日";
                    int tDate = bean.getDay();// 日期
                    advanceTimeData.setWeek(tWeek);
                    advanceTimeData.setDays("" + tDate);
                    advanceTimeData.setDayDisplay(tDateTxt);
                    advanceTimeData.setContent(tDateTxt);
                    // For the default day, its index and the index its month will get in the month
                    // list are recorded for the dialog.
                    if (selectMonth == day && selectDay == tDate) {// 当前idx为选中那天
                        // 要显示动态时间段
                        mPosition = k;
                        mMonthPosition = mAdvanceTimeMonthlist.size();
                        for (int plateIdx = 0; plateIdx < plateListCount; plateIdx++) {
                            AdvanceTimeData cb;
                            try {
                                cb = (AdvanceTimeData) BeanCopyUtil.copyBean(timeDatas.get(plateIdx));
                            } catch (IllegalAccessException e) {
                                cb = null;
                                e.printStackTrace();
                            } catch (java.lang.InstantiationException e) {
                                cb = null;
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                cb = null;
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                cb = null;
                                e.printStackTrace();
                            }
                            if (cb != null) {
                                int timeId = cb.getId();
                                // The default day offers only slots whose id is at least the
                                // default, e.g. ids 1, 2, 3 with default 2 leave 2 (checked) and
                                // 3. Only these slots are copies.
                                if (timeId >= selectTimeId) {
                                    boolean selectTime = false;
                                    if (selectTimeId == timeId) { // 选中某一时间
                                        mPlatePosition = plateIdx;
                                        selectTime = true;
                                        cb.setCheck(selectTime);
                                        advanceTimeData.setCheck(true);

                                    }
                                    plateList.add(cb);
                                }
                            }
                        }
                    } else {
                        // Other days share the same slot objects from timeDatas rather than
                        // copies.
                        for (int j = 0; j < plateListCount; j++) {
                            plateList.add(timeDatas.get(j));
                        }
                    }
                    advanceTimeData.setYear(tYear);
                    advanceTimeData.setMonth("" + day);
                    advanceTimeData.setValue("" + tDate);
                    advanceTimeData.setDays("" + tDate);
                    advanceTimeData.setPlateList(plateList);

                    advanceTimes.add(advanceTimeData);
                }
            }
            advanceTime.setAdvanceTimeList(advanceTimes);
            mAdvanceTimeMonthlist.add(advanceTime);
        }// for end
        // A dialog is shown only while attached with a presenter; any earlier dialog is dismissed
        // first.
        if (context != null && presenter != null && isAdded()) {
            if (advanceTimeDialog != null) {
                advanceTimeDialog.dismiss();
                advanceTimeDialog = null;
            }
            // The dialog opens on the month that holds the default day, at its day index.
            advanceTimeDialog = AdvanceTimeDialog.newInstance(context, mAdvanceTimeMonthlist, mMonthPosition, mPosition, mPlatePosition);
            advanceTimeDialog.setAdvanceTimeListener(this);
            advanceTimeDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void onLoadCouponData(ConfirmCouponData couponData) {
        // Picks the coupon to apply from the coupon data. It returns while the fragment is not
        // visible, and without a default selection it applies no coupon under the not-used name.
        String couponName = "不使用优惠";
        if (couponData == null || !isVisible()) {
            return;
        }
        couponDefaultSelected = couponData.isDefaultSelected();

        if (couponDefaultSelected) {
            totalItemCount = couponData.getTotalItem();
            availableCouponCount = couponData.getAvailableCount();
            CouponBean goodsCouponBean = null;
            // A discount with items becomes a per-item coupon bean whose sum is the total discount
            // and whose list holds one entry per item.
            if (couponData.getDiscount() != null) {
                OrderInfoCouponDiscount discount = couponData.getDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> items = discount.getItems();
                if (items != null && !items.isEmpty()) {
                    goodsCouponBean = new CouponBean();//单品优惠
                    goodsCouponBean.setAvailable(true);
                    goodsCouponBean.setmCouponCheckbox(true);
                    goodsCouponBean.setPromotionType("0");
                    goodsCouponBean.setName("" + discount.getTitle());
                    goodsCouponBean.setPromtionName("" + discount.getTitle());
                    goodsCouponBean.setSumDiscount(discount.getSumDiscount());//优惠总金额

                    List<CouponDiscount> couponDiscountsArry = new ArrayList<>(0);
                    for (int i = 0, len = items.size(); i < len; i++) {
                        CouponDiscount couponD = new CouponDiscount();
                        couponD.setPid("" + items.get(i).getPid());
                        couponD.setName(items.get(i).getProductName());
                        couponD.setCount(items.get(i).getQuantity());
                        couponD.setPrice(items.get(i).getPrice());
                        couponD.setRebate(items.get(i).getDescribe());
                        couponD.setPriceRebate("" + items.get(i).getDiscountPrice());
                        couponD.setDiscountActivityId(items.get(i).getDiscountActivityId());
                        couponDiscountsArry.add(couponD);
                    }
                    goodsCouponBean.setYouHuiQuanDiscountList(couponDiscountsArry);

                }
            }

            couponBeans = couponData.getCouponBeans();
            // Without coupons, the per-item bean is applied if present; otherwise no discount is
            // shown.
            if (couponBeans == null || couponBeans.isEmpty()) {
                if (goodsCouponBean != null) {
                    applyCoupon(goodsCouponBean, "");
                    return;
                }
                couponName = "无优惠";
            } else {
                CouponBean couponBean = couponBeans.get(0);
                if (goodsCouponBean != null) {
                    // When the first coupon is unavailable, the per-item bean wins outright.
                    // Otherwise, for example, a per-item sum of 30 against a coupon discount of 20
                    // applies the per-item bean, while 20 against 30 falls through.
                    if (!couponBean.isAvailable()) {//优惠券不可用
                        applyCoupon(goodsCouponBean, "");
                        return;
                    }
                    //单品优惠券金额
                    double goodsdiscount = goodsCouponBean.getSumDiscount();
                    //优惠券金额
                    double discount = StringUtil.toDouble(String.valueOf(couponBean.getDiscount()));
                    // If the per-item discount is larger than the first coupon's discount, the
                    // per-item discount is applied and the method returns; the availability checks
                    // below are then skipped.
                    if (goodsdiscount > discount) {
                        applyCoupon(goodsCouponBean, "");

                        return;
                    }
                }
                // Only the first coupon is considered: with no available count the no-available
                // name is shown, and an available coupon is applied.
                if (availableCouponCount <= 0) {
                    couponName = "无可用优惠";
                } else if (couponBean.isAvailable()) {//普通优惠券可用
                    applyCoupon(couponBean, "");

                    return;
                } else {
                    couponName = "不使用优惠";
                }
            }
        }

        // couponName only ever holds one of these three values here, so every path that reaches
        // this line applies no coupon under that name.
        if (couponName.equals("无优惠") || couponName.equals("不使用优惠") || couponName.equals("无可用优惠")) {
            applyCoupon((CouponBean) null, couponName);

        }
    }


    /**
     * Integral data is not used on this page.
     */
    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount deductionAmount) {
    }

    @Override
    public void onLoadFirmOrderDataForCarProduct(ChePinForCarProduct result) {
        // Only glass pages use this data, and only while attached.
        if (!isGlass || context == null || !isAdded() || result == null) {
            return;
        }
        FirmChePinDataItem dataItem = result.getFirmChePinDataItem();
        if (dataItem != null) {
            List<NewChePinProducts> products = dataItem.getProducts();
            buildGoodsList(products, null);
        }

        deliveryFeeValue = result.getDeliveryFee();
        serviceChargeValue = result.getServiceCharge();
        giftsPrice = result.getOriginalGiftPrice();
        productPriceString = result.getProductPrice();
        refreshPriceViews();
        // Writes into the request kept by the last buildOrderRequest call, which
        // requestConfirmData made before this answer.
        orderRequest.productType = 4;
        requestPriceInfo();
        loadingHelper.finishRequest();
    }


    // Integral (deduction) failure; onLoadFirmOrderIntegralError hands it here.
    public void onDeductionFailed(String message) {
    }

    // Closes the open request; the request failures below hand their messages here.
    public void onLoadFailed(String message) {
        // Closes the loading bracket so the load time is still reported when a request fails.
        loadingHelper.finishRequest();
    }

    // The failures of OrderSubmitContract.Model, handed to the page's own failure handlers: the
    // requests opened with loadingHelper.startRequest() close it, the others show the message.
    @Override
    public void onLoadFirmOrderDataForCarProductFailed(String message) {
        onLoadFailed(message);
    }

    @Override
    public void onLoadServiceInfoFailed(String message) {
        onLoadFailed(message);
    }

    @Override
    public void onLoadExpectTimeConfigFailed(String message) {
        onLoadFailed(message);
    }

    @Override
    public void onLoadUserExpectTimeFailed(String message) {
        onLoadError(message);
    }

    @Override
    public void onLoadCouponFailed(String message) {
        onLoadError(message);
    }

    @Override
    public void onLoadFirmOrderIntegralError() {
        onDeductionFailed(null);
    }

    @Override
    public void onLoadCreateOrder(CreateOrderParentInfo orderCreateOrderData) {
        // A missing order or missing order info restores the buy button and stops; no dialog is
        // shown.
        if (orderCreateOrderData == null || orderCreateOrderData.getOrderInfo() == null) {//下单信息有问题
            setBuyButtonState(true, getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),
                    getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
            return;
        }
        String price = orderCreateOrderData.getOrderInfo().getOrderPrice();
        String orderId = orderCreateOrderData.getOrderInfo().getOrderId();
        String orderNO = orderCreateOrderData.getOrderInfo().getOrderNo();
        // A positive price leads to the 'please pay' text, and zero or less to the plain success
        // text.
        if (StringUtil.toDouble(price) > 0) {
            showOrderSuccessDialog(1, orderId);
        } else {
            showOrderSuccessDialog(0, orderId);
        }

        // The tracking payload carries the order id and number, the type name, and the current
        // location.
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("orderId", (Object) orderId, "orderNO", (Object) orderNO);
        String orderType = isGlass ? "汽车玻璃" : "蓄电池";
        jsonObject.put("orderType", orderType);
        jsonObject.put("Latitude", LocationHelper.getLatitude());
        jsonObject.put("Longitude", LocationHelper.getLongitude());
        sendTrack(jsonObject, "OrderSubmit");

        if (orderConfirmUi != null) {
            // Sent only with a host, since the page instance id comes from it.
            OrderSubmitTracker.trackOrderSubmit(orderId, orderType, "", BatteryOrderFragment.this.productPrice, BatteryOrderFragment.this.serviceCharge, BatteryOrderFragment.this.deliveryFee, BatteryOrderFragment.this.couponDiscount, totalAmount, "", couponProofId, BatteryOrderFragment.this.activityId, carModel != null ? carModel.getVehicleID() : "", carModel != null ? carModel.getTID() : "", orderConfirmUi.mPageInstanceId);
        }
        reportOrderTrack("submitPlaceOrderPage", null, null, this.placeOrderServiceIds, this.placeOrderProductIds, this.placeOrderPriceList, this.placeOrderServicePrices);


    }

    @Override
    public void onLoadArriveTime(OrderArriveTimeData arriveTimeData) {
        // The notice is shown only for a successful answer with both a title and content;
        // otherwise it is hidden.
        if (arriveTimeData == null || !arriveTimeData.isSuccessful()) {
            noticeText.setVisibility(View.GONE);
        } else {
            arriveTime = StringUtil.nullToEmpty(arriveTimeData.getDateTime());
            String inventoryLog = arriveTimeData.getNoticeTitle();
            String inventoryLogTwo = arriveTimeData.getNoticeContent();
            if (StringUtil.isEmpty(inventoryLog) || StringUtil.isEmpty(inventoryLogTwo)) {
                noticeText.setVisibility(View.GONE);
            } else {
                noticeText.setData((Activity) context, inventoryLog, inventoryLogTwo);
                noticeText.setVisibility(View.VISIBLE);
            }
        }
        // Tracked in every case, with arriveTime holding the last successful value or empty text.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("OrderType", isGlass ? "汽车玻璃" : "蓄电池");
        jsonObject.put("shopID", "");
        jsonObject.put("showContent", arriveTime);
        sendTrack(jsonObject, "orderconfirm_shopinstock");

    }

    @Override
    public void onLoadGradeDeliveryFee(String result) {
        // Shows the fee description when the JSON holds Data.DeliveryFeeInfo with content, price
        // and an install note; in any other case it hides the row.
        boolean needShow = false;
        if (!StringUtil.isEmpty(result)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                if (jsonResult.has("Data")) {
                    JSONObject jsonObject = jsonResult.getJSONObject("Data");
                    if (jsonObject.has("DeliveryFeeInfo")
                            && !jsonObject.isNull("DeliveryFeeInfo")) {
                        JSONObject feeObject = jsonObject.getJSONObject("DeliveryFeeInfo");
                        // getString throws JSONException when a key is missing; the catch then
                        // leaves the row hidden.
                        String content = feeObject.getString("Content");
                        String containInstall = feeObject.getString("ContainInstall");
                        String price = feeObject.getString("Price");

                        // The price sits between the content and the install note, in a colored
                        // font tag rendered by Html.fromHtml.
                        describeText.setText(Html.fromHtml(content
                                + "<font color='#df3348'>" + price + "</font>"
                                + containInstall));
                        needShow = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        describeText.setVisibility(needShow ? View.VISIBLE : View.GONE);


    }

    private String formatPrice(double price) {
        // Appends the RMB string resource and a space through StringUtils.appendString, then the
        // price with two decimals, e.g. 12.5 ends in '12.50'.
        StringBuilder strPrice = new StringBuilder();
        StringUtils.appendString(context, R.string.RMB, strPrice, " ");
        return strPrice.append(String.format("%.2f", price)).toString();
    }

    /**
     * 显示提示文字并隐藏另一个文字控件
     */
    public void showNoticeText(TextView textView, TextView hideView, String text, Drawable drawable, int type) {
        // Type 2 adds a 30dp left padding. Type 1 or below with a drawable sets it as the left
        // icon with 10dp padding. In every case the text is shown and the other view is hidden.
        if (type == 2) {
            textView.setPadding(DensityUtil.dip2px(context, 30.0F), 0, 0, 0);
        }
        if (type <= 1 && drawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 10.0F));
        }
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
    }

    /**
     * 显示下单成功提示
     *
     * @param noNeedPay 0表示无需付款
     * @param orderId   订单id
     */
    private void showOrderSuccessDialog(int noNeedPay, String orderId) {
        // Any earlier dialog is dismissed before a new one that does not close on an outside
        // touch.
        if (orderDialog != null) {
            orderDialog.dismiss();
        }
        orderDialog = new Dialog(context, R.style.MyDialogStyleBottomtishi);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setContentView(R.layout.order_over_dialog);

        TextView tvTips = (TextView) orderDialog.findViewById(R.id.tv_tips);
        tvTips.setText(noNeedPay == 0 ? "下单成功!" : "下单成功,请去支付!");
        if (orderDialog != null) {
            orderDialog.show();
        }
        // The order result is posted 200 ms later with the pay flag in arg1 and the order id in
        // obj; jumpToPay reads obj.
        Message message = handler.obtainMessage();
        message.what = MSG_ORDER_RESULT;
        message.arg1 = noNeedPay;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, 200);
    }

    /**
     * 跳转的订单支付详情界面
     */
    private void jumpToPay(Message msg) {
        // Acts only while attached: it closes the dialog, opens the payment page with the order id
        // and a readable type name, and finishes the host.
        if (isAdded()) {
            if (orderDialog != null) {
                orderDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(context, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            // orderType is overwritten with the display name passed to the payment page.
            if (isGlass) {
                orderType = "汽车玻璃";
            }
            if (TextUtils.equals(orderType, "Battery")) {
                orderType = "蓄电池";
            }
            intent.putExtra("orderInfoType", orderType);
            startActivity(intent);
            ((BaseRxActivity) context).finish();
        }
    }

    /**
     * Makes a coupon, or no coupon, the current choice, then redraws the prices and closes a
     * loading bracket.
     */
    private void applyCoupon(@Nullable CouponBean couponBean1, String couponName1) {
        if (couponBean1 != null) {
            couponBean = couponBean1;
            couponProofId = couponBean1.getProofId();
            couponNameText.setText(couponBean1.getPromtionName());
            couponAmount = couponBean1.getDiscount();
            useDiscount = couponBean1.ismCouponCheckbox();
            //固定返现且优惠金额为0时，按优惠券类型设置优惠金额
            int promotionType = StringUtil.toInt(couponBean1.getPromotionType());
            // Promotion type 2 with a zero discount takes an amount by coupon type: 0.05 for type
            // 3, 0.01 for type 15, the discount itself for 99, and other types keep 0. Promotion
            // type 3 uses getDiscountAmount instead.
            if (promotionType == 2 && couponAmount == 0) {
                switch (couponBean1.getType()) {
                    case 3:
                        couponAmount = 0.05;
                        break;
                    case 15:
                        couponAmount = 0.01;
                        break;
                    case 99:
                        couponAmount = couponBean1.getDiscount();
                        break;
                }
            } else if (promotionType == 3) {
                couponAmount = couponBean1.getDiscountAmount();
            }
        } else {
            // No coupon: zero amount, no bean and no proof id, with the given name shown.
            couponAmount = 0.00;
            couponBean = null;
            couponProofId = "";
            couponNameText.setText(couponName1);
        }

        couponNameText.setVisibility(View.VISIBLE);
        couponImage.setVisibility(View.VISIBLE);
        couponImage.setBackgroundResource(R.drawable.go);
        refreshPriceViews();
        loadingHelper.finishRequest();
    }

    /**
     * 合计金额 = (商品金额 + 安装费及运费) - 优惠金额
     */
    private String calculateTotal(String productPrice, String serviceCharge, Double couponPrice) {
        // Adds the fees to the product price, rounds half up to two places and subtracts the
        // coupon, e.g. '100.00' + '30.00' - 20.0 gives '110.00'. Both strings must be numeric
        // text, since new BigDecimal throws NumberFormatException otherwise.
        BigDecimal product = new BigDecimal(productPrice);
        BigDecimal service = new BigDecimal(serviceCharge);
        String sum = product.add(service).setScale(2, 4) + "";
        BigDecimal price1 = new BigDecimal(sum);
        // new BigDecimal(double) keeps the exact binary value, e.g. 0.05 has a long expansion; the
        // final setScale rounds the result back to two places.
        BigDecimal price2 = new BigDecimal(couponPrice);
        return price1.subtract(price2).setScale(2, 4) + "";
    }

    /**
     * 打点
     */
    private void reportOrderTrack(String eventName, @Nullable JSONArray coupons,
                                  @Nullable JSONArray installFees, JSONArray serviceProductIds, JSONArray productIds, JSONArray productPrices, JSONArray servicePrices) {
        // Reported only with a host; glass orders are tracked under the glass type name.
        if (orderConfirmUi == null) {
            return;
        }
        String orderType = this.orderType;
        if (isGlass) {
            orderType = "汽车玻璃";
        }

        OrderSubmitTracker.trackCheckoutWithOptional((BaseRxActivity) context, "", eventName, orderType, "", "", "", 0.00, 0.00, province, city, coupons, installFees, serviceProductIds, productIds, productPrices, servicePrices);
    }

    /**
     * Requests the delivery fee for car products only when the pay price is positive and orderType
     * contains ChePing.
     */
    private void requestCarProductPrice(double realPayPrice) {
        if (realPayPrice > 0 && orderType.contains("ChePing")) {
            CreateOrderRequest request = new CreateOrderRequest();
            request.orderPrice = realPayPrice;
            request.orderType = "carProduct";
            presenter.fetchDeliveryFee((BaseRxActivity) context, request);
        }
    }

    /**
     * 发送埋点
     */
    private void sendTrack(com.alibaba.fastjson.JSONObject jsonObject, String event) {
        // The JSON is turned into a string and sent as the JSON object text.
        TuHuLog.getInstance().logPage(context, getArguments().getString("previousClassName"), "BatteryOrderFragment", event, jsonObject.toString());
    }

}
