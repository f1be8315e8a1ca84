/*
 * Backs the battery order confirmation screen. It reads the goods, car, region and address passed
 * in the arguments, asks the presenter for expected service times, battery service info, prices
 * and coupons, and renders the results into views bound with ButterKnife. Presenter results come
 * back through the OrderSubmitContract.Model callbacks, which store fee, coupon and goods state in
 * fields that refreshPriceViews combines into the displayed total. Address, coupon and invoice
 * pages are opened for results keyed by the REQUEST_ codes, and delayed UI work goes through a
 * WeakHandler keyed by the MSG_ codes. Submitting runs validateForm and then createOrder, and a
 * successful order shows a dialog before moving on to the payment page.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderProductServices;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;
import cn.DorteMex.Activity.OrderSubmit.presenter.OrderSubmitContract;
import cn.DorteMex.Activity.OrderSubmit.presenter2.OrderSubmitPresenter5;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import app.track3.OrderTrackReporter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateDays;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateSection;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDefaultChoose;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeSection;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.GlobalCache;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import advancetime.AdvanceTimeListener;
import listener.CouponDialogListener;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * 蓄电池确认订单
 */
@SuppressLint("NonConstantResourceId")
public class BatteryConfirmFragment extends BaseOrderFragment<OrderSubmitContract.Presenter>
        implements OrderSubmitContract.Model, View.OnClickListener, AdvanceTimeListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult routes results by these
     * same values to the address, coupon and invoice handlers.
     */
    private static final int REQUEST_ADDRESS = 111;
    private static final int REQUEST_COUPON = 112;
    private static final int REQUEST_INVOICE = 113;
    /**
     * Message codes handled by the WeakHandler callback built in setWeakReferenceHandler; each one
     * maps to a single deferred UI action.
     */
    private static final int MSG_REFRESH_PRODUCTS = 115;
    private static final int MSG_HIDE_SHADOW = 114;
    private static final int MSG_ORDER_SUCCESS = 116;
    private static final int MSG_SCENE_COUPON = 117;
    /**
     * Base delay in milliseconds for handler messages. validateForm adds 300 to it for a 500 ms
     * shadow pulse, and the scene coupon popup waits twice this, 400 ms.
     */
    private static final int DELAY_SHORT = 200;

    @BindView(R.id.order_confirm_delivery_address)
    public TextView confirm_delivery_address;

    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public IconFontTextView order_confirm_merge_user_area_coupon_icon;

    @BindView(R.id.battery_confirm_parent)
    public RelativeLayout battery_time_confirm_parent;

    @BindView(R.id.checkbox_icon)
    public CheckBox checkbox_icon;

    @BindView(R.id.img_coupon)
    public ImageView img_coupon;

    @BindView(R.id.order_battery_confirm_describe)
    public TextView confirm_describe;

    @BindView(R.id.order_battery_shadowLayout)
    public ShadowLayout order_battery_shadowLayout;

    @BindView(R.id.txt_main_manHourFee)
    public TextView txt_main_manHourFee;

    @BindView(R.id.order_confirm_battery_time_content)
    public TextView confirm_battery_time_content;

    // 期望服务时间
    @BindView(R.id.order_confirm_battery_times)
    public TextView confirm_battery_times;

    @BindView(R.id.order_confirm_bottom_total_title)
    public TextView order_confirm_bottom_total_title;

    @BindView(R.id.order_confirm_bottom_total_price)
    public PriceTextView order_total_price;

    @BindView(R.id.order_confirm_noticeText)
    public NoticeLayoutTextView noticeLayoutTextView;

    @BindView(R.id.order_confirm_bottom_order_buy)
    public TuhuBoldTextView bt_ok;

    @BindView(R.id.order_battery_layout_parent)
    public LinearLayout order_battery_layout_parent;

    @BindView(R.id.battery_address_description)
    public TextView battery_address_description;

    // 地址姓名电话
    @BindView(R.id.order_confirm_name_phone)
    public TextView confirm_name_iphone;

    @BindView(R.id.order_confirm_merge_user_wrap)
    public LinearLayout order_confirm_merge_user_wrap;

    // 商品图片名称
    @BindView(R.id.order_confirm_product_item_parent)
    public LinearLayout confirm_product_item_parent;

    // 结算金额
    @BindView(R.id.order_product_price)
    public TextView order_product_price;

    @BindView(R.id.order_deliveryFee_price)
    public TextView order_deliveryFee_price;

    @BindView(R.id.order_service_price)
    public TextView order_service_price;

    @BindView(R.id.order_coupon_price)
    public TextView order_coupon_price;

    // 优惠券
    @BindView(R.id.confirm_user_area_coupon_name)
    public TextView confirm_user_area_coupon_name;

    @BindView(R.id.tv_order_confirm_merge_user_area_coupon_prices)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;

    @BindView(R.id.order_confirm_merge_user_area_pay_name)
    public TextView order_confirm_merge_user_area_pay_name;

    @BindView(R.id.confirm_user_area_invoice_name)
    public TextView confirm_user_area_invoice_name;

    @BindView(R.id.confirm_user_area_invoice_parent)
    public LinearLayout confirm_user_area_invoice_parent;

    @BindView(R.id.confirm_user_area_pay_icon)
    public IconFontTextView confirm_area_pay_icon;

    @BindView(R.id.confirm_integral_parent)
    public LinearLayout confirm_integral_parent;

    // 订单信息
    @BindView(R.id.order_confirm_bottom_detail_parent)
    public RelativeLayout order_confirm_bottom_detail_parent;

    @BindView(R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;

    /**
     * Receives load times from loadingHelper; set by the host through setTimeListener and may be
     * null.
     */
    private OrderInfoConfirmListener timeListener;
    private Vibrator vibrator;

    private View rootView;
    private Unbinder unbinder;
    private String orderType;
    private boolean addressValid;
    /**
     * Goods sent with every request. They are first taken from the arguments, and applyServiceData
     * then rebuilds them from the battery service products.
     */
    private List<GoodsInfo> goodsList;
    private PriviRaDetailModel car;
    private Address address;
    private int totalItem;
    private CouponBean coupon;
    private OrderInfoInvoiceData invoiceData;
    /**
     * Semicolon-joined product pids passed to the address page; serviceId holds the pid of the
     * first install service.
     */
    private String productPids = "";
    private String serviceId = "";
    private AdvanceTimeDialog advanceTimeDialog;
    private BatteryServiceInfoConfig batteryServiceConfig;
    private Dialog dialog;
    /**
     * Host activity cast from mContext in bindActivity. It serves the terms page, scene popups,
     * the page instance id for tracking and the integral dialog check in canShowScene.
     */
    private OrderConfirmUI orderConfirmActivity;
    /**
     * Discount set by applyCoupon; couponProofId identifies the chosen coupon and is sent with the
     * order as proofId.
     */
    private double couponAmount;
    private String couponProofId;
    private WeakHandler weakHandler;

    /**
     * Coupon counts from the coupon query or the coupon page, handed back to the coupon page when
     * it opens again.
     */
    private int availableCount;
    //商品价格，配送费，服务费，优惠券金额，结算金额
    private String productPriceText;
    /**
     * productPrice, serviceFee, deliveryFeeAmount, couponAmountTotal and totalPrice are snapshots
     * taken in refreshPriceViews, reported when an order is created.
     */
    private double productPrice, totalPrice, serviceFee, deliveryFeeAmount, couponAmountTotal;
    /**
     * Raw fees from the battery service info; refreshPriceViews copies them into the snapshot
     * fields above.
     */
    private double deliveryFee, serviceCharge;

    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    private String activityId;
    /**
     * True while the agreement shadow warning is shown; toggleAgreement resets the colour once the
     * box gets checked.
     */
    private boolean shadowShown;
    //是否使用优惠券
    private boolean useDiscount;
    /**
     * Server flag from onLoadCoupon. The coupon page receives the current proof id as its
     * preselection only while this is true.
     */
    private boolean defaultCouponSelected;
    /**
     * Expected time, built in onAdvanceConfirm as the year, the padded month and day and then the
     * slot value. validateForm requires it when the config's enable flag is 1. expectTimeExtension
     * keeps the chosen slot's tag for submit tracking.
     */
    private String expectTime;
    private String expectTimeExtension;
    /**
     * Set to true when the chosen slot carries extension content, and sent with the order as
     * WhetherQuicklyService.
     */
    public boolean quicklyService;
    /**
     * Product and install service lists from the service info; refreshProductItems draws its rows
     * from these lists rather than from goodsList.
     */
    private ServiceGiftDeliveryData serviceGiftData;
    /**
     * Measures loading. start is called before presenter requests and end after callbacks, and the
     * measured time is forwarded to timeListener.
     */
    private LoadTimeObserver loadingHelper;

    /**
     * Tracking arrays rebuilt by applyServiceData: goods pids, service pids and pid:price pairs.
     * They are reused for the submit event and the failure report.
     */
    private JSONArray goodsPids;
    private JSONArray servicePids;
    private JSONArray pidPrices;
    private JSONArray servicePidPrices;


    public BatteryConfirmFragment() {
    }

    /**
     * Inflates one goods row with its image, its name and a price line made of the RMB string, the
     * formatted price and the quantity, for example " x2" for 2. refreshProductItems uses it for
     * products and install services alike.
     */
    @SuppressLint("SetTextI18n")
    private View createGoodsView(String imgUrl, String name, String price, int num) {
        View contentView = View.inflate(mContext, R.layout.order_battery_goods_layout, null);
        ImageView iconView = contentView.findViewById(R.id.order_battery_goods_image);
        ImageLoader.with(mContext).loadImage(R.drawable.goods_external, imgUrl, iconView);
        TextView nameView = contentView.findViewById(R.id.order_battery_goods_title);
        nameView.setText(name);
        TextView numView = contentView.findViewById(R.id.order_battery_goods_prices_num);
        numView.setText(getResources().getString(R.string.RMB) + StringUtils.formatPriceText(price) + " x" + num);
        return contentView;
    }

    /**
     * 商品价格加上费用，再减去优惠金额
     */
    private String sumPrice(String productPrice, String fee, Double couponAmount) {
        String price = "" + new BigDecimal(productPrice).add(new BigDecimal(fee)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + new BigDecimal(price).subtract(new BigDecimal(couponAmount.doubleValue()))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Prefixes the RMB string resource to the formatted value; used for the product, service and
     * delivery lines.
     */
    private String formatPrice(double price) {
        return getResources().getString(R.string.RMB) + StringUtils.formatPrice(price);
    }

    /**
     * Base request shared by the price, coupon and expected time queries. It carries the order
     * type, the current goods, the car and the region, with the ids parsed to ints. payMethod is
     * fixed at 4, the same value createOrder uses.
     */
    private CreateOrderRequest buildOrderRequest() {
        CreateOrderRequest request = new CreateOrderRequest();
        request.orderType = orderType;
        request.goodsInfo = goodsList;
        request.province = province;
        request.provinceId = StringUtils.parseInt(provinceId);
        request.city = city;
        request.cityId = StringUtils.parseInt(cityId);
        request.district = district;
        request.districtId = StringUtils.parseInt(districtId);
        request.payMethod = 4;
        request.car = car;
        return request;
    }

    /**
     * 刷新价格
     */
    @SuppressLint("SetTextI18n")
    private void refreshPriceViews() {
        if (StringUtils.isNullOrEmpty(productPriceText)) {
            return;
        }

        // A negative product price is shown as zero.
        productPrice = StringUtils.parseDouble(productPriceText);
        if (productPrice < 0) {
            productPrice = 0.0d;
        }
        order_product_price.setText(formatPrice(productPrice));

        // Each snapshot field is copied here so that onLoadCreateOrder reports exactly the amounts
        // last displayed.
        serviceFee = serviceCharge;
        order_service_price.setText("+" + formatPrice(serviceCharge));

        couponAmountTotal = couponAmount;
        order_coupon_price.setText("-¥" + StringUtils.formatAmount(couponAmount));
        deliveryFeeAmount = deliveryFee;
        order_deliveryFee_price.setText("+" + formatPrice(deliveryFee));

        // The fees are summed as doubles and turned into text for sumPrice. With serviceCharge 30
        // and deliveryFee 0, the fee text is "30.0".
        totalPrice = StringUtils.parseDouble(sumPrice(productPriceText, serviceCharge + deliveryFee + "", couponAmountTotal));
        order_total_price.setText(getResources().getString(R.string.RMB) + StringUtils.formatAmount(totalPrice));
    }

    /**
     * Created in onCreate before any request is made, so every start and end call has an observer.
     */
    private void initLoadingHelper() {
        loadingHelper = new LoadTimeObserver();
        // 加载完成，回调数据
        loadingHelper.setListener(loadTime -> {
            if (timeListener != null) {
                timeListener.onLoadTimeObserver(loadTime);
            }
        });
    }

    /**
     * Opens the service terms page through the host activity when the terms text is tapped.
     */
    private void showDescribe() {
        orderConfirmActivity.getWebViewDescribe(mContext, "https://res.app.example/StaticPage/instruction/indexGwxz.html");
    }

    /**
     * Forwards a load time to the listener when one is set.
     */
    private void notifyLoadTime(long loadTime) {
        if (timeListener != null) {
            timeListener.onLoadTimeObserver(loadTime);
        }
    }

    /**
     * Dismiss listener of the expected time dialog; it lets the host show its scene action once
     * the picker closes.
     */
    private void dismissScene(DialogInterface dialog) {
        if (orderConfirmActivity != null) {
            orderConfirmActivity.showSceneAction();
        }
    }

    /**
     * Called from initView. It shows the invoice row when the config value is 1, then settles the
     * address. An address from the arguments is applied when it has detail text, and its region
     * fields are copied. Without one, the cached last address is applied only if it matches the
     * argument region.
     */
    private void updateAddressInfo() {

        // 重新刷新发票是否显示
        Configure a1 = ConfigHolder.config;
        //是否显示发票  1：显示
        if (a1 != null && !StringUtils.isNullOrEmpty(a1.getInvoice_OrderConfirm())) {
            int invoice_orderConfirm = StringUtils.parseInt(ConfigHolder.config.getInvoice_OrderConfirm());
            confirm_user_area_invoice_parent.setVisibility(invoice_orderConfirm == 1 ? View.VISIBLE : View.GONE);
        }
        // An argument address without detail text still supplies the region fields, but it is not
        // applied to the views.
        if (address != null) {
            if (!TextUtils.isEmpty(address.getAddressDetail())) {
                applyAddress(address);
                // 更新最后一次选择的地址
                GlobalCache.currentAddress = address;
            }
            city = address.getCity();
            cityId = address.getCityID();
            province = address.getProvince();
            provinceId = address.getProvinceID();
            district = address.getDistrict();
            districtId = address.getDistrictID();
        } else {
            // For these four municipalities the province and the city carry the same name, so city
            // is aligned with province before the comparison with the cached address.
            if ("上海市".equals(StringUtils.nullToEmpty(province))
                    || "北京市".equals(StringUtils.nullToEmpty(province))
                    || "重庆市".equals(StringUtils.nullToEmpty(province))
                    || "天津市".equals(StringUtils.nullToEmpty(province))) {
                city = province;
            }
            // The assignment inside the condition stores the cached address in the field before
            // the region comparison runs.
            if ((address = GlobalCache.currentAddress) != null) {
                // With a district, the cached address must match province, city and district;
                // without one, province and city are enough. A mismatch clears addressValid, which
                // openAddressPage passes on as isAddreasCity.
                if (!StringUtils.isNullOrEmpty(district)) {
                    if (province.equals(address.getProvince())
                            && city.equals(address.getCity())
                            && district.equals(address.getDistrict())) {
                        applyAddress(address);
                    } else {
                        addressValid = false;
                    }
                } else {
                    if (province.equals(address.getProvince())
                            && city.equals(address.getCity())) {
                        applyAddress(address);
                    } else {
                        addressValid = false;
                    }
                }
            }
        }
        // The label and colour follow the current checked state of the agreement box, in the same
        // way toggleAgreement updates them.
        checkbox_icon.setText(getResources().getString(!checkbox_icon.isChecked() ?
                R.string.address_list_select_no : R.string.address_list_select_action));
        checkbox_icon.setTextColor(getResources().getColor(!checkbox_icon.isChecked() ?
                R.color.color999999 : R.color.viewfinder_frame));

        confirm_describe.setText(Html.fromHtml("<font color='#999999'>我已阅读，并同意</font><font color='#527DB0'>《安装服务条款》</font>"));
    }

    /**
     * Runs 400 ms after the service info loads. The listener lets the host check canShowScene
     * before showing its coupon popup, and it queries coupons again when one is received.
     */
    private void showSceneCoupon() {
        if (orderConfirmActivity != null) {
            orderConfirmActivity.onSceneCouponDialogManager(orderType, new CouponDialogListener() {
                @Override
                public boolean isShowDialog() {
                    return canShowScene();
                }

                @Override
                public void onReceiveCoupon(String pageType) {
                    requestCoupons();
                }

                // The page's scene callback has no handler for a scheme's module actions.
                @Override
                public void onModuleAction(String action, ModuleActionList actionList, String extra) {
                }
            });
        }
    }

    /**
     * 更新优惠券
     */
    private void applyCoupon(@Nullable CouponBean coupon, String tips) {
        if (null != coupon) {
            this.coupon = coupon;
            couponProofId = coupon.getProofId();
            confirm_user_area_coupon_name.setText(coupon.getPromtionName());
            couponAmount = coupon.getDiscount();

            useDiscount = coupon.ismCouponCheckbox();
            int type = StringUtils.parseInt(coupon.getPromotionType());
            if (type == 2 && couponAmount == 0.00) {
                switch (coupon.getType()) {
                    case 99:
                        couponAmount = coupon.getDiscount();
                        break;
                    case 15:
                        couponAmount = 0.01;
                        break;
                    case 3:
                        couponAmount = 0.05;
                        break;
                }
            } else if (type == 3) {
                couponAmount = coupon.getDiscountAmount();
            }
        } else {
            couponAmount = 0;
            this.coupon = null;
            couponProofId = "";
            confirm_user_area_coupon_name.setText(tips);
        }
        // The discount text stays hidden while the amount is zero, but the coupon name and icon
        // are always shown.
        String text = "- ¥" + StringUtils.formatPrice(couponAmount);
        tv_order_confirm_merge_user_area_coupon_prices.setText(text);
        tv_order_confirm_merge_user_area_coupon_prices.setVisibility(couponAmount > 0
                ? View.VISIBLE : View.GONE);
        confirm_user_area_coupon_name.setVisibility(View.VISIBLE);
        order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);
        refreshPriceViews();
        loadingHelper.end();
    }

    /**
     * 更新商品与服务数据
     */
    private void applyServiceData(List<NewChePinProducts> products, List<OrderProductServices> installServices) {
        if (products == null || products.isEmpty()) {
            return;
        }
        // The car model of the old first item is saved before the list is cleared, and put back on
        // every rebuilt item at the end.
        PriviRaDetailModel carModel = null;
        if (goodsList != null) {
            if (!goodsList.isEmpty() && null != goodsList.get(0).getmPriviRaDetailModel()) {
                carModel = goodsList.get(0).getmPriviRaDetailModel();
            }
            goodsList.clear();
        }

        goodsPids = new JSONArray();
        servicePids = new JSONArray();
        pidPrices = new JSONArray();
        servicePidPrices = new JSONArray();


        StringBuilder sb = new StringBuilder();
        GoodsInfo info;
        int count = products.size();
        for (int i = 0; i < count; i++) {
            NewChePinProducts product = products.get(i);
            info = buildGoodsInfo(product);
            goodsList.add(info);
            // Pids are joined with ";" and the separator is skipped after the last index, so "a|1"
            // and "b" give "a|1;b".
            if (!StringUtils.isNullOrEmpty(product.getPid())) {
                sb.append(i == count - 1 ? product.getPid() : product.getPid() + ";");
            }

            String pid = StringUtils.nullToEmpty(info.getProductID());
            String variantId = StringUtils.nullToEmpty(info.getVariantID());
            double price = StringUtils.parseDouble(info.getOrderPrice());

            // Goods with an id are tracked as "id|variant", or as just "id" when there is no
            // variant. The price pair appends ":" and the parsed price, for example "123|A:199.0".
            if (!StringUtils.isNullOrEmpty(pid)) {
                String p = pid + (StringUtils.isNullOrEmpty(variantId) ? "" : "|" + variantId);
                goodsPids.put(p);
                pidPrices.put(p + ":" + price);
            }
        }


        // Only the first install service is used. It is copied into a TrieServices on the first
        // goods item, and its pid becomes serviceId when it is not empty.
        if (goodsList != null && !goodsList.isEmpty()
                && installServices != null && !installServices.isEmpty()) {
            OrderProductServices productService = installServices.get(0);
            TrieServices trieServices = new TrieServices();
            trieServices.setSeriverQuantity(productService.getNum() + "");
            trieServices.setProductID(StringUtils.nullToEmpty(productService.getPid()));
            trieServices.setProductName(StringUtils.nullToEmpty(productService.getName()));
            trieServices.setPrice(StringUtils.nullToEmpty(productService.getPrice()));
            trieServices.setProductImage(StringUtils.nullToEmpty(productService.getImageUrl()));
            trieServices.setMarketingPrice(StringUtils.nullToEmpty(productService.getMarketingPrice()));
            goodsList.get(0).setmTrieServices(trieServices);

            String pid = StringUtils.nullToEmpty(productService.getPid());
            servicePids.put(pid);
            servicePidPrices.put(StringUtils.nullToEmpty(pid) + ":" + StringUtils.parseDouble(productService.getPrice()));
            if (!StringUtils.isNullOrEmpty(pid)) {
                serviceId = pid;
            }
        }

        productPids = sb.toString();
        // The page view is reported only when at least one goods pid was collected.
        if (goodsPids != null && goodsPids.length() > 0) {
            trackPage("showPlaceOrderPage", null, null, servicePids, goodsPids, pidPrices, servicePidPrices);
        }
        if (goodsList != null && !goodsList.isEmpty()
                && null != carModel) {
            for (int i = 0, size = goodsList.size(); i < size; i++) {
                goodsList.get(i).setmPriviRaDetailModel(carModel);
            }
        }
        // Product rows are drawn after a short delay through the handler, built from
        // serviceGiftData.
        sendDelayed(MSG_REFRESH_PRODUCTS, DELAY_SHORT);
    }

    /**
     * 有关地址结果回调
     */
    private void handleAddressResult(Intent data) {
        int resultType = data.getIntExtra("ResultType", 0);
        if (resultType == 1 && isAdded()) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            return;
        }
        Address address = (Address) data.getSerializableExtra("address");
        applyAddress(address);
    }

    /**
     * 有关优惠券结果回调
     */
    private void handleCouponResult(Intent data) {
        boolean isCheckOut = data.getBooleanExtra("Quan", false);
        useDiscount = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean couponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (isCheckOut) {
            if (couponBean != null) {
                // 选择优惠券
                applyCoupon(couponBean, "");
            } else {
                // 选择无优惠券
                applyCoupon(null, "无优惠");
            }
        } else {
            applyCoupon(couponBean, "不使用优惠");
        }

        // The returned coupon id replaces the proof id that applyCoupon just set. Both counts keep
        // their old values when the extras are absent.
        couponProofId = data.getStringExtra("couponId");
        totalItem = data.getIntExtra("TotalItem", totalItem);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
    }

    /**
     * 有关发票结果回调
     */
    private void handleInvoiceResult(Intent data) {
        invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        confirm_user_area_invoice_name.setText("电子发票");
    }

    /**
     * Sends a tracking event that names the previous page taken from the arguments and this page
     * as BatteryOrderFragment.
     */
    private void trackEvent(JSONObject jsonObject, String key) {
        TrackerManager.getInstance().track(mContext,
                getArguments().getString("previousClassName"),
                "BatteryOrderFragment", key, jsonObject.toString());
    }

    /**
     * Shows or hides each non-null view; a null or empty view array is ignored.
     */
    private void setViewsVisible(boolean visible, View... views) {
        if (views == null || views.length <= 0) return;
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 设置阴影背景
     */
    private void setShadowShown(boolean shown) {
        shadowShown = shown;
        order_battery_shadowLayout.setShadowColor(Color.parseColor(shown ? "#33DF3348" : "#0A000000"));
        order_battery_shadowLayout.setIsShadowed(shown);
        if (shown) {
            Animation translateCheckbox = AnimationUtils.loadAnimation(mContext, R.anim.translate_checkbox);
            order_battery_shadowLayout.startAnimation(translateCheckbox);
            vibrate(mContext, 60);
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }

    /**
     * Empty messages are ignored. Any open dialog is dismissed first because the dialog field
     * holds one dialog at a time, and the new one is shown only while the fragment is attached.
     */
    private void showExplainDialog(String msg) {
        if (StringUtils.isNullOrEmpty(msg)) {
            return;
        }

        onDialogDismiss();
        dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(msg).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * 下单结果
     */
    private void showOrderSuccessDialog(int isZhiFu, String orderId) {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(mContext, R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.order_over_dialog);
        TextView text = dialog.findViewById(R.id.tv_tips);
        if (isZhiFu == 0) {
            text.setText("下单成功!");
        } else {
            text.setText("下单成功,请去支付!");
        }
        if (dialog != null) {
            dialog.show();
        }

        Message message = getHandler().obtainMessage(MSG_ORDER_SUCCESS);
        message.arg1 = isZhiFu;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, DELAY_SHORT);
    }

    /**
     * 选择期望服务时间
     */
    private void submitOrder() {
        if (TextUtils.equals("Battery", orderType)) {
            OrderSubmitTracker.setOrderTypeViewProperties(battery_time_confirm_parent, "蓄电池");
        }
        if (null != batteryServiceConfig) {
            int enable = batteryServiceConfig.getIsEnable();
            if (battery_time_confirm_parent.getVisibility() == View.VISIBLE && enable != 0)
                OrderSubmitTracker.trackRequiredElementClick("placeOrder_battery_expect_service_time", true, "click");
        }

        if (advanceTimeDialog != null) {
            advanceTimeDialog.dismiss();
            advanceTimeDialog = null;
        }
        if (presenter != null) {
            presenter.applyCoupon((BaseRxActivity) mContext, buildOrderRequest());
        }
    }

    /**
     * 跳转优惠券页面
     */
    private void openCouponPage() {
        if (goodsList == null) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(mContext, OrderInfoCouponActivity.class);
        trackClick("优惠", "orderconfirm_click");

        bundle.putString("couponId", defaultCouponSelected ? couponProofId : "");
        bundle.putString("TypeClass", "Batter");
        bundle.putBoolean("isInstall", false);
        bundle.putString("orderType", orderType);
        bundle.putInt("TotalItem", totalItem);
        bundle.putInt("payMethod", 1);
        bundle.putInt("AvailableCount", availableCount);
        bundle.putSerializable("OrderGoods", (Serializable) goodsList);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_COUPON);
    }

    /**
     * 跳转发票页面
     */
    private void openInvoicePage() {
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    //跳转支付页面
    private void openPayPage(Message msg) {
        if (!isAdded()) return;
        if (null != dialog) {
            dialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setClass(mContext, PayOrderConfirm.class);
        intent.putExtra("OrderID", (String) msg.obj);
        intent.putExtra("orderInfoType", "蓄电池");
        startActivity(intent);
        ((BaseRxActivity) mContext).finish();
    }

    @SuppressLint("SimpleDateFormat")
    private void createOrder() {
        CreateOrderRequest request = new CreateOrderRequest();
        request.user_name = address.getConsignees();
        request.user_phone = address.getCellphone();
        request.goodsInfo = goodsList;
        request.couponBean = coupon;
        request.invoice = invoiceData;
        request.car = car;
        request.address = address;
        request.orderType = orderType;
        request.BookType = 3;
        request.payMethod = 4;
        request.UseDiscount = useDiscount;
        request.proofId = StringUtils.nullToEmpty(couponProofId);
        if (batteryServiceConfig != null) {
            if (!StringUtils.isNullOrEmpty(expectTime))
                request.extExpectTimeValue = expectTime;

            request.WhetherQuicklyService = quicklyService;
        }
        String appointedDateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        request.BookDatetime = appointedDateStr;

        // 创建订单
        presenter.refreshPrice((BaseRxActivity) mContext, request);
    }

    /**
     * Creates the handler lazily if onAttach has not, and returns null when there is no context
     * yet.
     */
    private WeakHandler getHandler() {
        if (weakHandler == null && mContext != null) {
            setWeakReferenceHandler(mContext);
        }
        return weakHandler;
    }

    /**
     * 地址选择
     */
    private void openAddressPage() {
        if (StringUtils.isNullOrEmpty(province) || StringUtils.isNullOrEmpty(city)) return;

        trackClick("收货人", "orderconfirm_click");
        if (TextUtils.equals("Battery", orderType)) {
            OrderSubmitTracker.setOrderTypeViewProperties(order_confirm_merge_user_wrap, "蓄电池");
        }
        String cellphone = "";
        if (address != null) {
            cellphone = address.getCellphone();
        }
        Intent intent = new Intent(mContext, AddTheAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("addressType", "more");
        bundle.putString("et_phone", StringUtils.isNullOrEmpty(cellphone) ? UserUtil.c().j(mContext) : cellphone);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        bundle.putBoolean("isFromOrder", true);
        bundle.putSerializable("car", car);
        bundle.putString("pid", StringUtils.nullToEmpty(productPids));
        bundle.putString("serviceId", serviceId);
        bundle.putString("orderType", orderType);
        bundle.putString("Provice", province);
        bundle.putString("City", city);
        bundle.putString("District", district);
        bundle.putString("ProviceID", provinceId);
        bundle.putString("CityID", cityId);
        bundle.putString("DistrictID", districtId);
        bundle.putBoolean("NewAddres", true);
        bundle.putBoolean("isAddreasCity", addressValid);
        intent.putExtras(bundle);
        ActivityAnimUtil.overrideTransition(R.anim.push_left_in, R.anim.push_left_out);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        bt_ok.setBackground(mContext.getResources().getDrawable(R.drawable.bg_order_submit_round_rectangle));
        order_total_price.setTextColor(mContext.getResources().getColor(R.color.colorFF270A));

        img_coupon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_confirm_coupon));

        noticeLayoutTextView.initView(mContext);

        updateAddressInfo();
        setViewsVisible(false, confirm_area_pay_icon, confirm_integral_parent, order_confirm_bottom_detail_parent,
                order_confirm_bottom_description_parent, order_confirm_bottom_total_title);

        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_user_wrap, "placeOrder_shipping_address");
        SensorsDataAPI.sharedInstance().setViewID(battery_time_confirm_parent, "placeOrder_expected_service_time");

        confirm_delivery_address.setHint("技师带货上门，请填写实际需要上门安装的地址");

    }

    /**
     * Checks, in this order: consignee and phone are present, PhoneValidator accepts the phone,
     * the address text is shown, an expected time is chosen when the config's enable flag is
     * exactly 1, and the agreement is checked. The first failure shows its message and stops. An
     * unchecked agreement pulses the shadow for 500 ms instead of showing a message.
     */
    private boolean validateForm() {
        if (address == null || StringUtils.isNullOrEmpty(address.getConsignees())
                || StringUtils.isNullOrEmpty(address.getCellphone())) {
            showExplainDialog("请填写收货人信息");
            return false;
        } else if (!PhoneValidator.isChineseMobile(address.getCellphone())) {
            showExplainDialog("请输入正确的11位手机号码");
            return false;
        } else if (StringUtils.isNullOrEmpty(confirm_delivery_address.getText().toString())) {
            showExplainDialog("您的地址信息不完善");
            return false;
        } else if (batteryServiceConfig != null && batteryServiceConfig.getIsEnable() == 1
                && StringUtils.isNullOrEmpty(expectTime)) {
            showExplainDialog("请选择期望服务时间");
            return false;
        } else if (!checkbox_icon.isChecked()) {
            setShadowShown(true);
            sendDelayed(MSG_HIDE_SHADOW, DELAY_SHORT + 300);
            return false;
        }
        return true;
    }

    /**
     * Dismisses the current dialog and forgets it.
     */
    private void onDialogDismiss() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Called after the checkbox has changed state. If it becomes checked while the shadow warning
     * is on, the flag is cleared and the faint shadow colour restored.
     */
    private void toggleAgreement() {
        checkbox_icon.setText(getResources().getString(!checkbox_icon.isChecked() ?
                R.string.address_list_select_no : R.string.address_list_select_action));
        checkbox_icon.setTextColor(getResources().getColor(!checkbox_icon.isChecked() ?
                R.color.color999999 : R.color.viewfinder_frame));
        if (shadowShown && checkbox_icon.isChecked()) {
            shadowShown = false;
            order_battery_shadowLayout.setShadowColor(Color.parseColor("#0A000000"));
        }
    }

    /**
     * Returns the same-day tag only when the month and day match today; Calendar.MONTH is
     * zero-based, hence the +1. Any other day gives an empty tag.
     */
    private String deliveryTag(int month, int day) {
        if (month == Calendar.getInstance().get(Calendar.MONTH) + 1
                && day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            return "尽快送达";
        }
        return "";
    }

    /**
     * Reports a checkout event for the battery type with the current region, the given pid arrays
     * and a service price of 0. It is skipped when no host activity is bound.
     */
    private void trackPage(String eventName, JSONArray otherServicePids, JSONArray otherProductPids,
                           JSONArray servicePids, JSONArray goodsPids, JSONArray pidPricesMap, JSONArray servicePidPrice) {
        if (orderConfirmActivity == null) {
            return;
        }
        double servicePrice = 0;

        OrderSubmitTracker.trackCheckoutWithOptional((BaseRxActivity) mContext, "",
                eventName, "蓄电池", "", "", "",
                servicePrice, 0, province, city,
                otherServicePids, otherProductPids, servicePids, goodsPids, pidPricesMap, servicePidPrice);

    }

    /**
     * Wraps the clicked element name under "key" and passes it to trackEvent.
     */
    private void trackClick(String click, String eventType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", click);
        trackEvent(jsonObject, eventType);
    }


    /**
     * 查询价格
     */
    private void requestBatteryPrice() {
        if (!orderType.equals("Battery")) {
            return;
        }
        loadingHelper.start();
        presenter.confirmPayment((BaseRxActivity) mContext, buildOrderRequest());
    }


    /**
     * Without arguments, the host activity is finished. Goods, car, order type, region, activity
     * id and address come from the bundle keys shown here.
     */
    private void readArguments() {
        if (getArguments() == null) {
            ((Activity) mContext).finish();
        }
        goodsList = (List<GoodsInfo>) getArguments().getSerializable("Goods");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");
        orderType = getArguments().getString("orderType");
        province = getArguments().getString("province");
        provinceId = getArguments().getString("provinceId");
        city = getArguments().getString("city");
        cityId = getArguments().getString("cityId");
        district = getArguments().getString("district");
        districtId = getArguments().getString("districtId");
        activityId = getArguments().getString("activityId");
        address = (Address) getArguments().getSerializable("address");
    }

    /**
     * 查询优惠券
     */
    private void requestCoupons() {
        loadingHelper.start();
        CreateOrderRequest request = buildOrderRequest();
        request.isInstall = false;
        request.pageIndex = 1;
        request.province = province;
        request.city = city;
        request.cityId = StringUtils.parseInt(cityId);

        presenter.reloadOrderInfo((BaseRxActivity) mContext, request);
    }

    /**
     * Starts the expected time query with the base request; onLoadVisible calls it.
     */
    private void requestExpectTime() {
        loadingHelper.start();
        CreateOrderRequest request = buildOrderRequest();
        presenter.loadOrderInfo((BaseRxActivity) mContext, request);
    }

    /**
     * 商品数据转换
     */
    private GoodsInfo buildGoodsInfo(NewChePinProducts product) {
        GoodsInfo goodsInfo = new GoodsInfo();
        if (product != null) {
            goodsInfo.setOrderNum(product.getNum() + "");
            goodsInfo.setOrderTitle(StringUtils.nullToEmpty(product.getName()));
            String[] pids = product.getPid().split("\\|");
            try {
                if (pids.length > 1) {
                    goodsInfo.setProductID(pids[0] == null ? "" : pids[0] + "");
                    goodsInfo.setVariantID(pids[1] == null ? "" : pids[1]);
                } else {
                    goodsInfo.setProductID(pids[0] == null ? "" : pids[0] + "");
                    goodsInfo.setVariantID("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            goodsInfo.setOrderPrice(StringUtils.nullToEmpty(product.getPrice()));
            goodsInfo.setProduteImg(StringUtils.nullToEmpty(product.getImageUrl()));
            goodsInfo.setOrderRemark(StringUtils.nullToEmpty(product.getRemark()));
            goodsInfo.setActivityId(StringUtils.nullToEmpty(product.getActivityId()));
            goodsInfo.setMarketingprice(StringUtils.nullToEmpty(product.getMarketingPrice()));
        }
        return goodsInfo;
    }

    @Override
    public void onLoadArriveTime(OrderArriveTimeData data) {
        if (data == null) {
            return;
        }

        noticeLayoutTextView.setVisibility(View.GONE);
        if (data.isSuccessful()) {
            String noticeTitle = data.getNoticeTitle();
            String noticeContent = data.getNoticeContent();

            if (!StringUtils.isNullOrEmpty(noticeTitle) && !StringUtils.isNullOrEmpty(noticeContent)) {
                noticeLayoutTextView.setData((Activity) mContext, noticeTitle, noticeContent);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
            }
        }
        JSONObject object = new JSONObject();
        object.put("OrderType", "蓄电池");
        object.put("shopID", "");
        object.put("showContent", data.getDateTime() != null ? StringUtils.nullToEmpty(data.getDateTime()) : "");
        trackEvent(object, "orderconfirm_shopinstock");
    }

    @Override
    public void onLoadDeduction(DeductionAmount deductionData) {

    }

    @Override
    public void showMessage(String data) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showExpectTimeError(@NonNull String notice) {

    }

    // The page asks for no grade delivery fee.
    @Override
    public void onLoadGradeDeliveryFee(String responseBody) {
    }

    @Override
    public void showError(String tips) {
        if (mContext != null && isAdded()) {
            NotifyMsgHelper.x(mContext, tips, false);
        }
    }

    @Override
    public void showToast(String tips) {
        if (mContext != null && isAdded()) {
            NotifyMsgHelper.x(mContext, tips, false);
        }
    }

    @Override
    public void onLoadBatteryServiceInfo(BatteryServiceInfoData data) {
        if (data == null || !isAdded()) {
            return;
        }

        serviceGiftData = data.getData();
        if (serviceGiftData != null) {
            applyServiceData(serviceGiftData.getProducts(), serviceGiftData.getInstallServices());
        }

        // The labour fee line is shown only when its text is present, highlighted in red between
        // the prefix and the suffix.
        if (!TextUtils.isEmpty(data.getManHourFeeCopywriting())) {
            txt_main_manHourFee.setVisibility(View.VISIBLE);
            txt_main_manHourFee.setText(Html.fromHtml(data.getManHourFeeCopywritingPrefix() +
                    "<font color='#FF270A'>" + data.getManHourFeeCopywriting() + "</font>"
                    + data.getManHourFeeCopywritingSuffix()));
        } else {
            txt_main_manHourFee.setVisibility(View.GONE);
        }

        // 金额
        requestBatteryPrice();
        // The fees are stored after the price request has been sent. refreshPriceViews then draws
        // them, and the scene coupon popup is scheduled 400 ms later.
        deliveryFee = data.getDeliveryFee();
        serviceCharge = data.getServiceCharge();
        productPriceText = data.getProductPrice();

        // 优惠券
        requestCoupons();

        refreshPriceViews();
        order_battery_layout_parent.setVisibility(View.VISIBLE);

        sendDelayed(MSG_SCENE_COUPON, 2 * DELAY_SHORT);
        loadingHelper.end();

    }

    @Override
    public void onLoadBatteryServiceConfig(BatteryServiceInfoConfig config) {
        battery_address_description.setVisibility(View.GONE);
        try {
            batteryServiceConfig = config;
            int enable = 0;
            if (config != null) {
                enable = config.getIsEnable();
                if (enable == 0) {
                    expectTime = null;
                    quicklyService = false;
                    battery_time_confirm_parent.setVisibility(View.GONE);
                    loadingHelper.end();
                    return;
                }
                String message = batteryServiceConfig.getMessage();
                if (!StringUtils.isNullOrEmpty(message)) {
                    confirm_battery_time_content.setText(message);
                    confirm_battery_time_content.setVisibility(View.VISIBLE);
                } else {
                    confirm_battery_time_content.setVisibility(View.GONE);
                }
                battery_time_confirm_parent.setVisibility(View.VISIBLE);
            } else {
                battery_time_confirm_parent.setVisibility(View.GONE);
                battery_address_description.setVisibility(View.VISIBLE);
            }
            loadingHelper.end();
            // The required element is reported as shown only when the row is visible for an
            // enabled config.
            if (battery_time_confirm_parent.getVisibility() == View.VISIBLE && enable != 0) {
                OrderSubmitTracker.trackRequiredElementShow("placeOrder_battery_expect_service_time", true);
            }
        } catch (Exception e) {
            loadingHelper.end();
        }
    }

    @Override
    public void showBatteryError(String tips) {
        // Only ends the loading measurement; no message is shown.
        loadingHelper.end();

    }

    /**
     * 更新商品列表
     */
    public void refreshProductItems() {
        if (serviceGiftData == null || confirm_product_item_parent == null) return;

        confirm_product_item_parent.removeAllViews();
        List<NewChePinProducts> productList = serviceGiftData.getProducts();
        if (productList != null && !productList.isEmpty()) {
            NewChePinProducts product;
            for (int i = 0, size = productList.size(); i < size; i++) {
                product = productList.get(i);
                if (product != null) {
                    confirm_product_item_parent.addView(createGoodsView(product.getImageUrl(), product.getName(), product.getPrice(), product.getNum()));
                }
            }
        }


        List<OrderProductServices> productServices = serviceGiftData.getInstallServices();
        if (productServices != null && !productServices.isEmpty()) {
            OrderProductServices installServices;
            for (int i = 0, size = productServices.size(); i < size; i++) {
                installServices = productServices.get(i);
                if (installServices != null) {
                    confirm_product_item_parent.addView(createGoodsView(installServices.getImageUrl(), installServices.getName(), installServices.getPrice(), installServices.getNum()));
                }
            }
        }

    }


    /**
     * Lets the host's scene popup show only when no expected time picker, local dialog or host
     * integral dialog is showing.
     */
    public boolean canShowScene() {
        if (null != advanceTimeDialog && advanceTimeDialog.isShowing()) {
            return false;
        }
        if (null != dialog && dialog.isShowing()) {
            return false;
        }
        if (null != orderConfirmActivity.isShowIntegral && orderConfirmActivity.isShowIntegral.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * The host must be an OrderConfirmUI, or the cast throws ClassCastException. It logs creation
     * with the order type that readArguments has already read.
     */
    public void bindActivity() {
        orderConfirmActivity = (OrderConfirmUI) mContext;
        if (orderConfirmActivity != null) {
            orderConfirmActivity.onCreatedTuHuLog(orderType, "", "BatteryOrderFragment");
        }
    }

    protected void setTimeListener(OrderInfoConfirmListener listener) {
        timeListener = listener;
    }

    /**
     * Only the what code is sent, with no arguments. Messages that need data, such as the order
     * id, are built separately in showOrderSuccessDialog.
     */
    public void sendDelayed(int what, int delay) {
        Message message = getHandler().obtainMessage(what);
        weakHandler.sendEmptyMessageDelayed(message.what, delay);
    }

    @Override
    public void onLoadCoupon(ConfirmCouponData data) {
        if (data == null || !isVisible()) {
            return;
        }
        defaultCouponSelected = data.isDefaultSelected();
        String title = "无可用优惠";
        if (defaultCouponSelected) {
            totalItem = data.getTotalItem();
            availableCount = data.getAvailableCount();
            CouponBean couponBean = null;
            if (data.getDiscount() != null) {
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> items;
                OrderInfoCouponDiscount couponDiscount = data.getDiscount();
                items = couponDiscount.getItems();

                if (items != null && !items.isEmpty()) {
                    couponBean = new CouponBean();
                    couponBean.setAvailable(true);
                    couponBean.setmCouponCheckbox(true);
                    couponBean.setPromotionType("0");
                    couponBean.setName(couponDiscount.getTitle() + "");
                    couponBean.setPromtionName(couponDiscount.getTitle() + "");
                    couponBean.setSumDiscount(couponDiscount.getSumDiscount());
                    ArrayList<CouponDiscount> mYouHuiQuanDiscountList = new ArrayList<>(0);
                    for (int i = 0, size = items.size(); i < size; i++) {
                        CouponDiscount couponDiscount1 = new CouponDiscount();
                        couponDiscount1.setPid(items.get(i).getPid() + "");
                        couponDiscount1.setName(items.get(i).getProductName());
                        couponDiscount1.setCount(items.get(i).getQuantity());
                        couponDiscount1.setPrice(items.get(i).getPrice());
                        couponDiscount1.setRebate(items.get(i).getDescribe());
                        couponDiscount1.setPriceRebate(items.get(i).getDiscountPrice() + "");
                        couponDiscount1.setDiscountActivityId(items.get(i).getDiscountActivityId());
                        mYouHuiQuanDiscountList.add(couponDiscount1);
                    }
                    couponBean.setYouHuiQuanDiscountList(mYouHuiQuanDiscountList);
                }
            }
            // Example: a combined discount of 20 against a first coupon of 15 applies the combined
            // one. A combined 10 against 15 applies the first coupon when availableCount is above
            // 0 and that coupon is available. With no listed coupons, the combined coupon is used,
            // or the "无优惠" label if there is none.
            List<CouponBean> couponList = data.getCouponBeans();

            if (couponList != null && !couponList.isEmpty()) {
                CouponBean bean = couponList.get(0);
                if (couponBean != null) {
                    if (!bean.isAvailable()) {
                        applyCoupon(couponBean, "");
                        return;
                    }

                    double discount = couponBean.getSumDiscount();
                    String discountStatement = String.valueOf(bean.getDiscount());
                    if (discount > StringUtils.parseDouble(discountStatement)) {
                        applyCoupon(couponBean, "");
                        return;
                    }
                }

                // 有可用优惠券，选择优惠券
                if (availableCount > 0) {
                    if (bean.isAvailable()) {
                        applyCoupon(bean, "");
                        return;
                    }
                    title = "不使用优惠";
                }
            } else {
                if (couponBean != null) {
                    applyCoupon(couponBean, "");
                    return;
                }
                title = "无优惠";
            }

        } else if (data.getCouponBeans() != null && !data.getCouponBeans().isEmpty()) {
            title = "不使用优惠";
        }
        applyCoupon(null, title);
    }

    @Override
    public void onLoadChePinProduct(ChePinForCarProduct data) {

    }


    @Override
    public void onLoadCreateOrder(OrderCreateOrderData orderData) {
        if (orderData == null || orderData.getPayInfo() == null) {
            if (orderData != null && !TextUtils.isEmpty(orderData.getMessage())) {
                onLoadCreateFailed(orderData.getMessage());
            } else {
                onLoadCreateFailed("网络异常，请稍后重试！");
            }
            return;
        }
        OrderInfo data = orderData.getPayInfo();
        String price = data.getPrice();
        String orderId = data.getOrderId();
        String orderNo = data.getOrderNO();
        showOrderSuccessDialog(StringUtils.parseDouble(price) > 0 ? 1 : 0, orderId);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("orderNO", orderNo);
        jsonObject.put("orderType", "蓄电池");
        jsonObject.put("Latitude", LocationHelper.getLatitude());
        jsonObject.put("Longitude", LocationHelper.getLongitude());
        trackEvent(jsonObject, "OrderSubmit");

        if (orderConfirmActivity != null) {
            double productPrice = this.productPrice,
                    serviceFee = this.serviceFee,
                    deliveryFee = this.deliveryFeeAmount,
                    couponAmount = this.couponAmountTotal,
                    totalPrice = this.totalPrice;
            String couponProofId = this.couponProofId, activityId = this.activityId;
            String carId = car != null ? car.getVehicleID() : "";
            String vehicleCarId = car != null ? car.getTID() : "";

            // The time tag is empty without an expected time. It is the not-ASAP label when the
            // slot had no extension, and the extension text otherwise.
            OrderSubmitTracker.trackOrderSubmitWithServiceTime(orderId, "蓄电池", "", productPrice, serviceFee, deliveryFee,
                    couponAmount, totalPrice, "", couponProofId, activityId,
                    carId, vehicleCarId, orderConfirmActivity.mPageInstanceId, StringUtils.isNullOrEmpty(expectTime)
                            ? "" : (StringUtils.isNullOrEmpty(expectTimeExtension) ? "非尽快送达" : expectTimeExtension));
        }

        trackPage("submitPlaceOrderPage", null, null, servicePids, goodsPids, pidPrices, servicePidPrices);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onLoadCreateFailed(String error) {
        bt_ok.setEnabled(true);
        bt_ok.setBackground(getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle));
        showError(error);
        OrderTrackReporter.trackShopKeyNode("蓄电池", "下单失败", error, "", province, city, "", servicePids, goodsPids);
    }

    /**
     * The system vibrator is fetched once and kept; setShadowShown cancels it when hiding.
     */
    public void vibrate(Context context, int milliseconds) {
        if (null == vibrator) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(milliseconds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("BatteryOrderFragment requestCode:" + requestCode + "resultCode" + resultCode);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDRESS:
                handleAddressResult(data);
                break;
            case REQUEST_COUPON:
                handleCouponResult(data);
                break;
            case REQUEST_INVOICE:
                handleInvoiceResult(data);
                break;

        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onAdvanceConfirm(AdvanceTimeData date, AdvanceTimeData plate) {
        if (date == null || plate == null) {
            return;
        }
        int month = StringUtils.parseInt(date.getMonth());
        int days = StringUtils.parseInt(date.getDays());
        expectTime = date.getYear() + "-" +
                (month < 10 ? "0" + month : date.getMonth()) +
                "-" +
                (days < 10 ? "0" + days : date.getDays()) + " " +
                plate.getValue();
        expectTimeExtension = plate.getExtensionContent();
        if (StringUtils.isNullOrEmpty(plate.getExtensionContent())) {
            quicklyService = false;
            confirm_battery_times.setText(date.getDayDisplay() + " " + plate.getContent());
        } else {
            quicklyService = true;
            String text = date.getDayDisplay() + plate.getValue() + "前｜"
                    + (StringUtils.isNullOrEmpty(plate.getExtensionContent()) ? "" : " " + plate.getExtensionContent());
            confirm_battery_times.setText(text);
        }

        // The required-element input is reported when the time row is visible for an enabled
        // config.
        if (null != batteryServiceConfig) {
            int enable = batteryServiceConfig.getIsEnable();
            if (battery_time_confirm_parent.getVisibility() == View.VISIBLE && enable != 0)
                OrderSubmitTracker.trackRequiredElementClick("placeOrder_battery_expect_service_time", true, "input");
        }
    }

    @Override
    public void onAdvanceCancel() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setWeakReferenceHandler(context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @OnClick({R.id.order_confirm_merge_user_wrap, R.id.order_confirm_bottom_order_buy,
            R.id.checkbox_icon, R.id.order_battery_confirm_describe,
            2131301422,
            R.id.confirm_user_area_invoice_parent,
            R.id.battery_confirm_parent})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_confirm_merge_user_wrap:
                openAddressPage();
                break;
            case R.id.checkbox_icon:
                toggleAgreement();
                break;
            case R.id.order_battery_confirm_describe:
                showDescribe();
                break;
            case 2131301422://优惠券
                openCouponPage();
                break;
            case R.id.confirm_user_area_invoice_parent:
                openInvoicePage();
                break;
            case R.id.battery_confirm_parent:
                submitOrder();
                break;
            case R.id.order_confirm_bottom_order_buy:
                // A failed validation returns early, so the click is reported to analytics here as
                // well.
                if (!validateForm()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                bt_ok.setEnabled(false);
                bt_ok.setBackground(getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle));

                createOrder();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        initLoadingHelper();
        // Arguments are read before the activity is bound, so the log call sees the order type.
        readArguments();
        bindActivity();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_battery_confirm_layout, container, false);
            unbinder = ButterKnife.bind(this, rootView);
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
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onLoadVisible() {
        if (!isVisible) {
            requestExpectTime();
        }
    }

    @Override
    protected void onLoadGone() {
    }

    /**
     * 用户期望上门时间
     */
    @Override
    public void onLoadUserExpectTimeData(UserExpectTimeData data) {
        if (data == null || !isAdded()) {
            return;
        }
        UserExpectDefaultChoose defaultChooseData = data.getDefaultChooseData();
        int defaultMonth = StringUtils.parseInt(defaultChooseData.getMonth());
        int defaultDay = StringUtils.parseInt(defaultChooseData.getDay());
        int defaultTimeId = StringUtils.parseInt(defaultChooseData.getTimeId());

        if (defaultMonth == 0) {
            return;
        }

        ArrayList<AdvanceTime> advanceTimeLst = new ArrayList<>();
        List<UserExpectDateSection> dateSections = data.getDateSection();
        if (dateSections == null || dateSections.isEmpty()) {
            // 用户期望时间为空，不显示下拉选择
            return;
        }
        int sectionSize = dateSections.size();

        int monthIndex = 0;
        int dayIndex = 0;
        int timeIndex = 0;
        for (int section = 0; section < sectionSize; section++) {
            UserExpectDateSection dateSection = dateSections.get(section);

            AdvanceTime advanceTime = new AdvanceTime();

            String year = dateSection.getYear();
            int month = StringUtils.parseInt(dateSection.getMonth());
            advanceTime.setTitle(month + "月");

            // Sections without days are skipped before being added, so monthIndex, taken from the
            // list size, is the index the default section actually gets.
            List<UserExpectDateDays> dateDays = dateSection.getDateDaysList();
            if (dateDays == null || dateDays.isEmpty()) {
                continue;
            }

            ArrayList<AdvanceTimeData> advanceTimeData = new ArrayList<>();
            int dateSize = dateDays.size();
            for (int i = 0; i < dateSize; i++) {

                UserExpectDateDays dateDay = null;
                try {
                    // Each day is deep-copied before it is read; a failed copy skips that day.
                    dateDay = (UserExpectDateDays) BeanCopyUtil.deepCopy(dateDays.get(i));
                } catch (IllegalAccessException | java.lang.InstantiationException |
                        InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (dateDay == null) {
                    continue;
                }

                ArrayList<AdvanceTimeData> plateList = new ArrayList<>();
                // 一级日期
                AdvanceTimeData advanceTimeDatum = new AdvanceTimeData();
                String week = dateDay.getWeek();
                String dayDisplay = dateDay.getDayDisplay();
                int day = dateDay.getDay();

                advanceTimeDatum.setWeek(week);
                advanceTimeDatum.setDays(day + "");
                advanceTimeDatum.setDayDisplay(dayDisplay);
                advanceTimeDatum.setContent(dayDisplay);

                boolean isDefaultDay = defaultMonth == month && defaultDay == day;
                // Days with no time slots are dropped completely.
                if (dateDay.getTimeSection() == null || dateDay.getTimeSection().size() == 0)
                    continue;
                // dayIndex is the position among the shown days of its month section.
                if (isDefaultDay) {
                    // 默认一级日期
                    monthIndex = advanceTimeLst.size();
                    dayIndex = advanceTimeData.size();
                }

                int timeSize = dateDay.getTimeSection().size();
                for (int j = 0; j < timeSize; j++) {
                    UserExpectTimeSection timeSection = dateDay.getTimeSection().get(j);

                    // 二级时间
                    AdvanceTimeData advanceTimePlate = new AdvanceTimeData();
                    // With default day D and time id 2, only slot id 2 on day D is checked. That
                    // slot gets the same-day tag and marks its day as checked, and timeIndex
                    // becomes its position in the day's slots.
                    advanceTimePlate.setCheck(isDefaultDay && defaultTimeId == StringUtils.parseInt(timeSection.getId()));

                    advanceTimePlate.setId(StringUtils.parseInt(timeSection.getId()));
                    // 展示数据
                    advanceTimePlate.setContent(timeSection.getDisplayName());
                    advanceTimePlate.setValue(timeSection.getValue());

                    // Only the default day's slot matching the default id is tagged and marks its
                    // day as checked.
                    if (isDefaultDay && advanceTimePlate.getId() == defaultTimeId) {
                        // 默认二级时间
                        advanceTimePlate.setCheck(true);
                        //默认选中当前一级日期
                        advanceTimeDatum.setCheck(true);
                        advanceTimePlate.setExtensionContent(deliveryTag(month, dateDay.getDay()));
                        timeIndex = j;
                    }
                    plateList.add(advanceTimePlate);
                }
                advanceTimeDatum.setYear(year);
                advanceTimeDatum.setMonth(month + "");
                advanceTimeDatum.setValue(day + "");
                advanceTimeDatum.setDays(day + "");
                advanceTimeDatum.setPlateList(plateList);

                advanceTimeData.add(advanceTimeDatum);
            }

            advanceTime.setAdvanceTimeList(advanceTimeData);
            advanceTimeLst.add(advanceTime);
        }

        // The picker opens only while the fragment is attached and has a presenter. An older
        // picker is dismissed first, and closing the new one lets the host show its scene action.
        if (mContext != null && presenter != null && isAdded()) {
            if (advanceTimeDialog != null) {
                advanceTimeDialog.dismiss();
                advanceTimeDialog = null;
            }
            advanceTimeDialog = AdvanceTimeDialog.newInstance(mContext,
                    advanceTimeLst, monthIndex, dayIndex, timeIndex);
            advanceTimeDialog.setAdvanceTimeListener(this);
            // 设置订单类型、埋点事件名称
            advanceTimeDialog.setAppClickElementId(orderType, "placeOrder_service_time_pop_confirm");
            advanceTimeDialog.show(getChildFragmentManager());
            advanceTimeDialog.setOnDismissListener(this::dismissScene);
        }

    }

    /**
     * Shows the error only while attached; no picker is opened.
     */
    @Override
    public void onLoadUserExpectTimeFailed(String error) {
        if (mContext != null && isAdded()) {
            NotifyMsgHelper.x(mContext, error, false);
        }
    }


    @SuppressLint("SetTextI18n")
    public void applyAddress(Address address) {
        if (null != address && isAdded()) {
            addressValid = true;
            this.address = address;
            String consignees = address.getConsignees();
            String cellphone = address.getCellphone();
            String provinces = address.getProvince();
            String cities = address.getCity();
            String districts = address.getDistrict();
            String addressDetail = address.getAddressDetail();
            consignees = StringUtils.nullToEmpty(consignees);
            cellphone = StringUtils.nullToEmpty(cellphone);
            if (TextUtils.isEmpty(consignees) && TextUtils.isEmpty(cellphone)) {
                confirm_name_iphone.setText("新增收货信息");
            } else {
                confirm_name_iphone.setText(consignees + " " + cellphone);
            }

            String s = StringUtils.nullToEmpty(provinces) + StringUtils.nullToEmpty(cities)
                    + StringUtils.nullToEmpty(districts) + StringUtils.nullToEmpty(addressDetail);
            confirm_delivery_address.setText(s);
            province = address.getProvince();
            provinceId = address.getProvinceID();
            city = address.getCity();
            cityId = address.getCityID();
            district = StringUtils.nullToEmpty(address.getDistrict());
            districtId = address.getDistrictID();

            requestBatteryPrice();
        }
    }

    @Override
    public OrderSubmitContract.Presenter createPresenter() {
        return new OrderSubmitPresenter5(this);
    }

    @SuppressLint("HandlerLeak")
    public void setWeakReferenceHandler(Context context) {
        weakHandler = new WeakHandler(msg -> {
            final Activity activity = weakHandler.getActivityRef().get();
            if (activity == null) return false;
            if (activity instanceof BaseRxActivity) {
                switch (msg.what) {
                    case MSG_REFRESH_PRODUCTS:
                        refreshProductItems();
                        break;
                    case MSG_HIDE_SHADOW:
                        setShadowShown(false);
                        break;
                    case MSG_ORDER_SUCCESS:
                        openPayPage(msg);
                        break;
                    case MSG_SCENE_COUPON:
                        showSceneCoupon();
                        break;
                }
            }
            return true;
        }, (BaseRxActivity) context);
    }
}
