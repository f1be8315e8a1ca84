/*
 * Runs the confirmation page for car-product orders. It reads the fragment arguments into shop,
 * address and goods state, asks the presenter for coupons, product pricing, arrival time, delivery
 * fee and integral deduction, and redraws the page as each answer comes back through the
 * OrderSubmitContract.Model callbacks. Requests are bracketed by loadingHelper.startRequest and
 * finishRequest so the load-time listener can time the page. Prices are worked out in
 * refreshPriceDisplay from shared fields, and the coupon path passes the resulting finalPrice on
 * to the deduction request. Choices made in the shop, address, coupon and invoice screens come
 * back through onActivityResult, update the shared state and usually re-request coupons.
 * Submitting checks the form, disables the button, sends a filled CreateOrderRequest, and on
 * success shows a dialog and posts a delayed message that opens the payment screen.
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

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmChePinDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinExtInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.callback.ProductCallback;
import cn.DorteMex.Activity.OrderSubmit.callback.ViewCallback;
import app.order.contract.OrderSubmitContract;
import app.order.submit.OrderDataApiImpl;
import app.ordersubmit.OrderSubmitPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderParentInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import net.tsz.afinal.common.observable.BaseLoadProductObserver;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeepCopier;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.DialogUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import app.address.AddressSaver;
import api.base.RequestCallback;
import cn.DorteMex.util.TuHuLog;

/**
 * Acts as the presenter's view, as the click listener for its own views, as the integral switch's
 * slide listener (open and close), as the payment list's selection listener and as the
 * ProductCallback that receives onProductData.
 */
public class ChePinOrderFragment extends BaseOrderFragment<OrderSubmitPresenter> implements
        OrderSubmitContract.Model,
        View.OnClickListener, SlideSwitch.SlideListener,
        SmallOrderPayAdapter.OnPayItemSelectedListener, ProductCallback {
    /**
     * What codes for messageHandler; handleMessage in setWeakReferenceHandler maps them, together
     * with MSG_PAY, to showShopInfo, showAddressInfo, refreshProductList and goPayConfirm.
     */
    private static final int MSG_SHOW_SHOP = 1;
    private static final int MSG_SHOW_ADDRESS = 2;
    private static final int MSG_REFRESH_GOODS = 3;
    /**
     * Request codes for startActivityForResult. REQUEST_SHOP's value 110 is also compared with the
     * result code, so a screen that answers with result code 110 marks its data as a shop choice,
     * as in handleRegionResult. Request code 1, used by goSelectAddress, has its own branch in
     * onActivityResult.
     */
    private static final int REQUEST_SHOP = 110;// 获取门店信息
    private static final int REQUEST_ADDRESS = 111;// 获取地址信息
    private static final int REQUEST_COUPON = 112;
    private static final int REQUEST_INVOICE = 113;
    private final static int MSG_PAY = 116;// 提交订单成功，开始跳转至支付
    /**
     * Delay used by initView to post the first goods-strip refresh;
     * onLoadFirmOrderDataForCarProduct posts the same message again after 100 ms once product data
     * exists.
     */
    private static final int DELAY_SHORT = 200;

    /**
     * Inflated once in onCreateView and kept; when the view is rebuilt the same tree is detached
     * from its old parent and returned again.
     */
    private View rootView;// 显示的内容

    /**
     * Set by onLoadArriveTime and used to pick the tag drawable; 2 is the value that gets no
     * drawable, and the code also sets 2 when the server gives no arrival time.
     */
    private int timelinessType;// 时效性类型

    private boolean isShoppingCar;// 是否从购物车结算进入

    /**
     * Cleared on each product-data response; filled with service ids only when installing with
     * installLimit 2 and no shop yet, then handed to the shop picker in goSelectStore.
     */
    private ArrayList<String> serviceList;

    // 车的信息
    private PriviRaDetailModel carDetail;
    /**
     * estimatedTimeText and estimatedTimeAddressText take the arrival time; setArriveTimeView
     * shows one and hides the other, depending on isInstall.
     */
    private TextView estimatedTimeText, estimatedAddressText, deliveryText;
    private TextView estimatedTimeAddressText, deliveryFeeText;
    private NoticeLayoutTextView noticeText;
    private RelativeLayout shopInfoLayout;
    private RelativeLayout goodsInfoLayout;
    private RelativeLayout explanationLayout;
    private LinearLayout couponLayout;
    private LinearLayout invoiceLayout;
    private LinearLayout integralLayout;
    private LinearLayout serviceFeeLayout;
    private LinearLayout giftsLayout;
    private LinearLayout describeLayout;
    private LinearLayout remarkLayout;
    /**
     * Tapping userInfoLayout calls goSelectAddress(false); shopSelectLayout and addressOrderView
     * are swapped by showShopInfo and showAddressInfo so only one of them shows.
     */
    private LinearLayout userInfoLayout, shopSelectLayout, addressOrderView;// 用户信息区域
    /**
     * regionParent is the street-confirmation prompt filled by onLoadRegion; imageLayout holds the
     * goods thumbnails that refreshProductList draws.
     */
    private LinearLayout regionParent, imageLayout, newOrderWarpView;
    private TextView regionAddress, countText;
    private Button regionConfirm, regionUpdater;
    private SlideSwitch integralSwitch;
    private IconFontTextView integralIcon;
    private LinearLayout integralWrapLayout;
    private ImageView couponImage, payPosImage;

    private TextView userNameText, userPhoneText, userAddressText;
    // 用户信息
    private TextView shopNameText, shopDistanceText;// 门店信息
    /**
     * Taken from the shop picker result; while true, checkSubmitValid refuses to submit an install
     * order.
     */
    private boolean isSuspend;// 门店是否暂停营业
    /**
     * Picks the branch used almost everywhere: shop panel or address panel, which fields go into
     * requests, which arrival-time view is filled, and BookType 1 or 2 on submit.
     */
    private boolean isInstall;// 安装到门店还是送到地址
    /**
     * True when the applied coupon is a full-reduction bean. It makes applyCoupon read
     * getSumDiscount instead of getDiscount, is sent as UseDiscount, and only when it is true does
     * submitOrder attach selectedCoupon.
     */
    private boolean discountCheckbox;// 选择优惠券的Checkbox

    private TextView totalPriceText, serviceChargeText;
    private TextView discountText, integralAmountText;// discountText 优惠券金额
    private TextView giftsPriceText, originalPriceText;
    private TextView chepinTextView, installDescribeText;
    private TextView payHuaBText;
    private TextView remarkEditText;// 客户备注信息
    private TextView couponPricesText;
    private TextView payTypeText, couponNameText, invoiceText, payTotalText;
    /**
     * Street suggestion from the last region lookup; updateRegion copies its town and region id
     * into the address, and it is set to null whenever the prompt is hidden.
     */
    private RegionByAddressData regionData;
    private List<SmallOrderPayData> payList;
    private SmallOrderPayAdapter payAdapter;
    private TuhuBoldTextView submitButton;// 提交订单

    private RecyclerView payListView;
    private String orderType;
    /**
     * Null means no integral deduction; refreshPriceDisplay subtracts its amount only while the
     * switch is open, and setDeductionAmount resets it to null.
     */
    private DeductionAmountData deductionData;// 积分和积分抵金额
    private TuhuRegularTextView integralTitleText, integralAvailText;// 积分相关
    private List<CouponBean> couponBeans;// 获取优惠券返回的的集合
    private CouponBean selectedCoupon;
    private Order order;
    private FirmChePinDataItem firmItem;
    private ConfirmProductData confirmData;
    private OrderInfoInvoiceData invoiceData;
    private Shop shop;
    private Address address;
    private List<GoodsInfo> goodsList;
    private String activityId;
    private Dialog orderDialog;
    /**
     * Copied from the coupon response, sent to the coupon screen, and replaced from that screen's
     * result, keeping the old value when the extra is absent.
     */
    private int totalItem, availableCount;// 可用的优惠券的 TotalItem 可用的优惠券的 AvailableCount
    /**
     * Amount the applied coupon takes off; set only by applyCoupon and read by
     * refreshPriceDisplay.
     */
    private double discountAmount = 0.0;// 优惠券优惠的金额
    private double deliveryFee;// 配送费
    private double shopDistance;// 门店距离
    private double serviceCharge;
    private double originalGiftPrice;
    /**
     * Order price after the coupon but before integrals. refreshPriceDisplay recomputes it and
     * sets it to 0 first, so an empty productPrice leaves 0 and requestOrderPrice then clears
     * integrals instead of asking for a deduction.
     */
    private double finalPrice;

    /**
     * The four values marked as displayed are snapshots taken at the last price refresh;
     * onLoadCreateOrder sends them to the submit tracking unchanged.
     */
    private double deliveryFeeDisplayed;// 【显示】 配送费
    private double serviceChargeDisplayed;// 【显示】 服务费
    private double discountDisplayed;// 【显示】 优惠券抵用的金额
    private double totalPriceDisplayed;// 【显示】 订单总价

    private double originalPrice;
    /**
     * Product total as a string from the server; calcTotalPrice feeds it to BigDecimal, so it must
     * be numeric when not empty, and refreshPriceDisplay stops early while it is null or empty.
     */
    private String productPrice;
    /**
     * pids holds the first product's service id followed by ";" when installing; proofId is the id
     * of the applied coupon, emptied on every shop or address change.
     */
    private String pids, proofId, shopId, shopDistanceValue;
    private boolean isCouponDefault;
    /**
     * shopIdValue is the parsed shop id, and the code treats values of 0 or less as having no shop
     * id when building requests and the coupon screen bundle.
     */
    private int shopIdValue, shopStatus;
    private int bookType, stages;
    private boolean hasStages;
    private boolean integralDefaultUse;// 是否默认使用积分抵扣
    private ViewCallback loadTimeListener;
    private LoadTimeObserver loadingHelper;
    /**
     * Never reassigned in this class, so every payMethod == 4 test here passes and the coupon
     * screen always receives payMethod 1.
     */
    private int payMethod = 4;
    /**
     * Created anew in setConfirmData and then reused: requestCreateOrder, buildOrderRequest,
     * onLoadFirmOrderDataForCarProduct and the cart stock check all write into this one object, so
     * a field set for one call stays set for the next.
     */
    private CreateOrderRequest orderRequest;
    // 到货时间
    private String arrivalTime = "";
    // 积分相关的ab
    private int integralAbConfirm = 1;
    // 折叠后选择积分的默认选项
    private int integralUserChoice = -1; // -1：未选择，0：使用积分，1 不使用
    /**
     * Read from confirmData. With value 2 while delivering, services are left out of the goods
     * count, requests carry isChePinInstallLimit true and goGoodsList strips service info.
     */
    private int installLimit = 0;
    private String previousClassName;
    /**
     * Created in onAttach, set to null in onDestroyView, and rebuilt on demand by
     * getMessageHandler.
     */
    private ActivityHandler messageHandler;
    private OrderConfirmUI orderConfirmUI;
    private String userId;

    /**
     * Holds the host activity weakly, so delayed messages still queued do not keep a finished
     * activity in memory; handleMessage drops messages once the reference is cleared.
     */
    protected static class ActivityHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    // 刷新优惠券
    @Override
    public void onLoadCouponData(ConfirmCouponData muBean) {

        // Picks the coupon to apply. If the server does not mark a default, nothing is applied.
        // Otherwise a full-reduction coupon is built from discount items when there are any, then
        // compared with the first listed coupon. For example, a full reduction of 30 against a
        // first coupon worth 20 applies the full reduction, while 20 against 20 applies the
        // coupon, because the test is strictly greater.
        if (muBean != null) {
            // When the fragment is not visible, the response leaves fields and views untouched.
            if (isVisible()) {
                String couponData = "";
                isCouponDefault = muBean.isDefaultSelected();
                if (isCouponDefault) {
                    totalItem = muBean.getTotalItem();// 可用【优惠券】的数量
                    availableCount = muBean.getAvailableCount();
                    // 最佳满减(默认优惠券)
                    OrderInfoCouponDiscount discount = muBean.getDiscount();
                    CouponBean defaultCouponBean = null;

                    // The full-reduction coupon is built only when the discount has items. It is
                    // marked available with mCouponCheckbox true and promotion type "0", so
                    // applyCoupon reads its summed discount.
                    if (muBean.getDiscount() != null) {
                        List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems>
                                items = discount.getItems();
                        if (items != null && !items.isEmpty()) {
                            defaultCouponBean = new CouponBean();
                            defaultCouponBean.setAvailable(true);
                            defaultCouponBean.setmCouponCheckbox(true);// 满减
                            defaultCouponBean.setPromotionType("0");
                            defaultCouponBean.setName("" + discount.getTitle());
                            defaultCouponBean.setPromtionName("" + discount.getTitle());
                            defaultCouponBean.setSumDiscount(discount.getSumDiscount());
                            ArrayList<CouponDiscount> youHuiQuanDiscountList = new ArrayList<>(0);
                            // Each discounted item becomes one CouponDiscount carrying pid, name,
                            // quantity, price, rebate text, discounted price and activity id, so
                            // the coupon screen can list them.
                            for (int i = 0; i < items.size(); i++) {
                                CouponDiscount couponDiscount = new CouponDiscount();
                                couponDiscount.setPid("" + items.get(i).getPid());
                                couponDiscount.setName(items.get(i).getProductName());
                                couponDiscount.setCount(items.get(i).getQuantity());
                                couponDiscount.setPrice(items.get(i).getPrice());
                                couponDiscount.setRebate(items.get(i).getDescribe());
                                couponDiscount.setPriceRebate("" + items.get(i).getDiscountPrice());
                                couponDiscount.setDiscountActivityId(items.get(i)
                                        .getDiscountActivityId());
                                youHuiQuanDiscountList.add(couponDiscount);
                            }
                            defaultCouponBean.setYouHuiQuanDiscountList(youHuiQuanDiscountList);
                        }
                    }

                    // 优惠券列表
                    couponBeans = muBean.getCouponBeans();
                    // 优惠券支付不默认使用
                    discountCheckbox = false;
                    // With coupons listed, the full reduction wins when the first coupon is
                    // unavailable or discounts less. Otherwise, no available coupons gives the
                    // "无可用优惠" text, and an available first coupon is applied.
                    if (couponBeans != null && !couponBeans.isEmpty()) {
                        CouponBean couponBean = couponBeans.get(0);// 第一张优惠券
                        // 最佳满减 不为空
                        if (defaultCouponBean != null) {
                            // 第一张优惠券 不可用
                            if (!couponBean.isAvailable()) {
                                applyCoupon(defaultCouponBean, "");
                                return;
                            } else {
                                // 满减优惠大于第一张优惠券的情况
                                if (defaultCouponBean.getSumDiscount() > CarTextUtils
                                        .parseDouble(String.valueOf(couponBean.getDiscount()))) {
                                    applyCoupon(defaultCouponBean, "");
                                    return;
                                }

                            }
                        }

                        // AvailableCount<=0 无可用优惠
                        if (availableCount <= 0) {
                            couponData = "无可用优惠";
                        } else {
                            // 第一张优惠券不可用时，显示「不使用优惠」
                            if (couponBean.isAvailable()) {
                                applyCoupon(couponBean, "");
                                return;
                            } else {
                                couponData = "不使用优惠";
                            }
                        }
                    } else {// 无优惠券
                        // With no coupon list, the full reduction is applied if it was built;
                        // otherwise the "无优惠" text is used.
                        if (defaultCouponBean != null) {
                            applyCoupon(defaultCouponBean, "");
                            return;
                        }
                        couponData = "无优惠";
                    }
                } else {
                    couponData = "不使用优惠";
                }
                // Reached only on paths that set one of these three texts, so the page shows that
                // text with no coupon applied.
                if (couponData.equals("无优惠") || couponData.equals("不使用优惠")
                        || couponData.equals("无可用优惠")) {
                    applyCoupon(null, couponData);
                }
            }
        }
    }

    /**
     * 使用|取消优惠券
     */
    private void applyCoupon(@Nullable CouponBean couponBean, String emptyCouponDescription) {
        // Sets selectedCoupon, proofId, discountCheckbox and discountAmount from the chosen
        // coupon, or clears all four for null. It then updates the coupon views, calls
        // refreshPriceDisplay to recompute finalPrice, and only after that asks for the integral
        // deduction on the new price, so this order of steps must stay.
        if (couponBean != null) {
            selectedCoupon = couponBean;
            // 优惠券id
            proofId = CarTextUtils.nullToEmpty(couponBean.getProofId());
            couponNameText.setText(couponBean.getPromtionName());
            discountCheckbox = couponBean.ismCouponCheckbox();
            if (discountCheckbox) {
                discountAmount = couponBean.getSumDiscount();
            } else {
                discountAmount = couponBean.getDiscount();
            }
            int discountType = CarTextUtils.parseInt(couponBean.getPromotionType());
            // For promotion type 2 with a zero discount, coupon types 3 and 15 get fixed small
            // amounts and other types stay at 0; promotion type 3 takes getDiscountAmount instead.
            if (discountType == 2 && discountAmount == 0) {
                switch (couponBean.getType()) {
                    case 3:
                        discountAmount = 0.05;
                        break;
                    case 15:
                        discountAmount = 0.01;
                        break;
                    default:
                        break;
                }
            } else if (discountType == 3) {
                discountAmount = couponBean.getDiscountAmount();
            }
        } else {
            // Null coupon: no discount, no coupon id, and the given text, such as "不使用优惠", takes
            // the name slot.
            discountAmount = 0;
            selectedCoupon = null;
            proofId = "";
            couponNameText.setText(emptyCouponDescription);
            discountCheckbox = false;
        }
        couponNameText.setVisibility(View.VISIBLE);
        couponImage.setVisibility(View.VISIBLE);
        couponImage.setBackgroundResource(R.drawable.go);
        // Both texts show the same amount, e.g. 12.5 gives "- ¥12.50" here; the coupon price line
        // is hidden when the amount is 0.
        discountText.setText("- ¥" + String.format("%.2f", discountAmount));
        couponPricesText.setText("- ¥" + CarTextUtils.formatDouble(discountAmount));
        couponPricesText.setVisibility(discountAmount > 0 ? View.VISIBLE : View.GONE);

        // 刷新
        refreshPriceDisplay(productPrice);

        // Closes the slot opened by requestCreateOrder for the coupon request; the deduction
        // request that follows is answered through onLoadFirmOrderIntegral or its error callback.
        loadingHelper.finishRequest();
        requestOrderPrice(finalPrice);

    }

    // From the page's former contract; fed inside this page now.
    public void onShowMessage(String muBean) {
        // Shows a server or request message to the user; the failure callbacks route their text
        // through here.
        NotifyMsgHelper.showMessage(context, muBean);
    }

    public void initConfirmUI() {
        // Casts the host context; a host that does not implement OrderConfirmUI makes this cast
        // throw. It runs in onCreate before initView, which reads the integral A/B value from the
        // host.
        orderConfirmUI = (OrderConfirmUI) context;
        if (orderConfirmUI != null)
            orderConfirmUI.onCreatedTuHuLog(orderType, shopIdValue + "", "ChePinOrderFragment");
    }

    /**
     * The listener receives the load time that loadingHelper reports.
     */
    protected void setLoadTimeListener(ViewCallback loadTimeListener) {
        this.loadTimeListener = loadTimeListener;
    }

    private void initLoadTimer() {
        // Must run before any request or callback, since those call loadingHelper; onCreate calls
        // it first.
        loadingHelper = new LoadTimeObserver();
        loadingHelper.setListener(loadTime -> notifyLoadTime(loadTime));
    }

    private void notifyLoadTime(long time) {
        if (loadTimeListener != null) loadTimeListener.onLoadTimeObserver(time);
    }

    /**
     * 折扣后的价格
     */
    private String calcTotalPrice(String one, String two, Double three) {
        // Adds the first two amounts, rounds half up to two places, then subtracts the third and
        // rounds again. Example: one "100", two "15.5", three 20.25 gives 115.50 − 20.25 = 95.25.
        // The strings must be numeric or BigDecimal throws NumberFormatException.
        String totalPriceOne = "" + new BigDecimal(one).add(new BigDecimal(two))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + new BigDecimal(totalPriceOne).subtract(new BigDecimal(three.doubleValue()))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    // 带人民币符号的价格文案
    private String formatPrice(double price) {
        // Example: 8 becomes the RMB string resource followed by " 8.00".
        return getResources().getString(R.string.RMB) + " " + String.format("%.2f", price);
    }


    // 积分回调
    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount amount) {

        // A/B value 2, or 0 with integrals marked invalid, turns integrals off; otherwise
        // showIntegralInfo lays out the section. A null payload also turns them off. Every branch
        // then closes the slot opened for the deduction request.
        deductionData = amount.getDeductionAmountData();
        if (deductionData != null) {
            if (integralAbConfirm == 2 ||
                    (integralAbConfirm == 0
                            && null != deductionData
                            && !deductionData.isIntegralValidity())) {
                setDeductionAmount(null, false);
            } else {
                // 正常显示用户积分
                showIntegralInfo();
            }
        } else {
            setDeductionAmount(null, false);
        }

        loadingHelper.finishRequest();
    }

    // 直接清空积分弹框
    private void setDeductionAmount(DeductionAmountData deductionData, boolean b) {
        // Every caller in this class passes null and false, so this always turns integrals off:
        // the switch closes, both integral rows hide, and the next price refresh subtracts no
        // integral amount.
        this.deductionData = deductionData;
        integralSwitch.setState(b);
        integralLayout.setVisibility(View.GONE);
        integralWrapLayout.setVisibility(View.GONE);
    }

    private void refreshPriceDisplay(String productPrice) {

        // Reset before the empty-price check, so with no product price finalPrice stays 0 and the
        // fee and discount views keep their old text.
        finalPrice = 0.0;
        if (CarTextUtils.isEmpty(productPrice)) {
            return;
        }
        // 安装费
        serviceChargeDisplayed = serviceCharge;
        if (serviceChargeDisplayed > 0) {
            serviceChargeText.setText("+ " + formatPrice(serviceCharge));
            serviceFeeLayout.setVisibility(View.VISIBLE);
        } else {
            serviceFeeLayout.setVisibility(View.GONE);
        }

        deliveryFeeDisplayed = deliveryFee;
        deliveryText.setText("+ " + formatPrice(deliveryFee));

        discountDisplayed = discountAmount;
        discountText.setText("- ¥" + String.format("%.2f", discountAmount));
        discountText.setVisibility(View.VISIBLE);

        // Example: productPrice "200", installation 20, delivery 10, coupon 30 and an open switch
        // with integral amount 5 give a payable total of (200 + 30) − 35 = 195.00 and a finalPrice
        // of 230 − 30 = 200.00.
        originalPrice = CarTextUtils.parseDouble(productPrice);
        totalPriceText.setText(formatPrice(originalPrice));

        boolean isGift = false;

        // 是否有赠品
        if (firmItem != null && firmItem.getGifts() != null
                && !firmItem.getGifts().isEmpty()) {
            isGift = true;
        }
        // 显示赠品
        if (isGift) {
            giftsPriceText.setText("+ " + formatPrice(originalGiftPrice));
            giftsPriceText.setPaintFlags(giftsPriceText.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            giftsPriceText.setTextColor(getResources().getColor(R.color.gray_99));
            giftsPriceText.setVisibility(View.VISIBLE);

            // The struck-through original total adds the gift value to product and fees, e.g. 200
            // + (20 + 10 + 50) = 280.00.
            String oldPriceTotal = calcTotalPrice(productPrice,
                    "" + (serviceCharge + deliveryFee + originalGiftPrice), 0.0);
            // 删除线
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);

            originalPriceText.setText(getResources().getString(R.string.RMB) + " " + oldPriceTotal);
            // 增加判断：是否大于优惠后的价格，若存在相等的情况，则隐藏
            if (CarTextUtils.parseDouble(oldPriceTotal)
                    <= (CarTextUtils.parseDouble(productPrice) - discountAmount)) {
                originalPriceText.setVisibility(View.GONE);
            } else {
                originalPriceText.setVisibility(View.VISIBLE);
            }
        } else {
            originalPriceText.setVisibility(View.GONE);
        }

        giftsLayout.setVisibility(isGift ? View.VISIBLE : View.GONE);

        double integralAmount = 0;

        // Integral amount counts only while deduction data exists and the switch is open; the
        // amount row also needs the server's validity flag.
        if (deductionData != null && integralSwitch.isOpen()) {
            if (deductionData.getAmount() != null)
                integralAmount = CarTextUtils.parseDouble(deductionData.getAmount());
            boolean integralValidity = deductionData.isIntegralValidity();
            integralWrapLayout.setVisibility(integralValidity ? View.VISIBLE : View.GONE);
        } else {
            integralWrapLayout.setVisibility(View.GONE);
        }

        integralAmountText.setText("- ¥" + String.format("%.2f", integralAmount));

        String allDiscountPrice = calcTotalPrice(productPrice, "" + (serviceCharge + deliveryFee),
                discountAmount + integralAmount);
        totalPriceDisplayed = CarTextUtils.parseDouble(allDiscountPrice);
        payTotalText.setText(formatPrice(totalPriceDisplayed));

        // finalPrice leaves out integrals, so the deduction quote is based on the price before any
        // integral use.
        finalPrice = CarTextUtils.parseDouble(calcTotalPrice(productPrice,
                "" + (serviceCharge + deliveryFee), discountAmount));
    }

    // 使用积分抵扣 start
    @SensorsDataInstrumented
    private void onSwitchClick(View v) {
        // A tap toggles the switch only when paying online, deduction data exists, integrals are
        // valid and A/B is not 2. The choice is remembered as 0 (use) or 1 (don't use) so a later
        // reload keeps it. The click is passed to the tracking hook even when ignored.
        if (payMethod == 4) {
            if (deductionData != null) {
                // 积分总开关开启的情况
                if (deductionData.isIntegralValidity()
                        && integralAbConfirm != 2) {
                    boolean open = !integralSwitch.isOpen();
                    integralUserChoice = open ? 0 : 1;
                    integralSwitch.setState(open);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 展开布局
    private void showIntegralInfo() {
        // Needs deductionData to be non-null; its only caller checks that. The title falls back to
        // "当前可用N积分" built from the integral count.
        if (deductionData.isIntegralValidity()) {
            integralSwitch.setVisibility(View.VISIBLE);
        } else {
            integralSwitch.setVisibility(View.GONE);
        }
        String integralText = CarTextUtils.nullToEmpty(deductionData.getTitle());
        if (!CarTextUtils.isEmpty(integralText)) {
            integralTitleText.setText(integralText);
        } else {// 用户当前可用多少积分
            integralText = CarTextUtils.nullToEmpty(deductionData.getIntegral());
            if (!CarTextUtils.isEmpty(integralText)) {
                integralTitleText.setText("当前可用" + integralText + "积分");
            }
        }
        // The threshold is printed as a double, so a minimum of "100" shows "满100.0积分可用于下单抵扣"; a
        // value of 0 or less hides the line.
        double available = CarTextUtils.parseDouble(deductionData.getAvailMinIntegral());
        if (available > 0) {
            integralAvailText.setText("满" + available + "积分可用于下单抵扣");
            integralAvailText.setVisibility(View.VISIBLE);
        } else {
            integralAvailText.setVisibility(View.GONE);
        }

        integralIcon.setTextColor(deductionData.isIntegralValidity()
                ? getResources().getColor(R.color.head_colors)
                : getResources().getColor(R.color.gray_99));

        integralLayout.setVisibility(integralAbConfirm != 2 ? View.VISIBLE : View.GONE);

        // With no user choice yet (-1), the server default decides; afterwards the remembered tap
        // wins, e.g. choice 1 keeps the switch off even if the server default is to use integrals.
        if (integralUserChoice == -1)
            integralDefaultUse = deductionData.isDefaultUse(); // 默认积分抵扣
        else {
            integralDefaultUse = (integralUserChoice == 0);
        }
        integralSwitch.setState(integralDefaultUse);
        TrackingHelper.showElementEvent("order_jifen", null, null);
    }

    /**
     * The button is disabled before submission and enabled again in onLoadCreateFailed. Both
     * callers pass the enabled drawable first.
     */
    private void setSubmitButtonState(boolean isEnable, Drawable enableDrawable, Drawable unable) {
        // Setting enabled to false also blocks further taps on the button until it is enabled
        // again.
        submitButton.setEnabled(isEnable);
        if (isEnable)
            submitButton.setBackground(enableDrawable);
        else
            submitButton.setBackground(unable);
    }

    private void initView() {
        // Looks up and wires every view. It needs initArguments to have run (onCreate does this
        // first), because it reads hasStages and ends with refreshUserInfo on confirmData. It also
        // posts the first goods refresh through the handler created in onAttach.
        noticeText = (NoticeLayoutTextView) getView(rootView, R.id.noticeText);
        noticeText.initView(context);

        userInfoLayout = (LinearLayout) getView(rootView, R.id.userinfo_layout);
        userInfoLayout.setOnClickListener(this);
        shopSelectLayout = (LinearLayout) getView(rootView, R.id.xzfwmd_layout);
        addressOrderView = (LinearLayout) getView(rootView, R.id.addres_order_view);
        userNameText = (TextView) getView(rootView, R.id.user_name_tv);
        userPhoneText = (TextView) getView(rootView, R.id.user_phone_tv);
        userAddressText = (TextView) getView(rootView, R.id.user_adrees_tv);
        shopNameText = (TextView) getView(rootView, com.dortemex.kefu.R.id.textView);
        shopDistanceText = (TextView) getView(rootView, R.id.tv_azmd);
        estimatedAddressText = (TextView) getView(rootView, R.id.Orderinfo_EstimatedTime_address);
        estimatedTimeText = (TextView) getView(rootView, R.id.Orderinfo_EstimatedTime);
        estimatedTimeAddressText = (TextView) getView(rootView, R.id.Orderinfo_EstimatedTime_address);

        shopInfoLayout = (RelativeLayout) getView(rootView, R.id.rl_azmd);
        shopInfoLayout.setOnClickListener(this);

        imageLayout = (LinearLayout) getView(rootView, R.id.bootem_img);
        imageLayout.setOnClickListener(this);
        newOrderWarpView = (LinearLayout) getView(rootView, R.id.new_order_warp_view);
        countText = (TextView) getView(rootView, R.id.new_order_count2);
        goodsInfoLayout = (RelativeLayout) getView(rootView, R.id.new_order_gooinfolist);
        goodsInfoLayout.setOnClickListener(this);

        // 展示商品列表
        sendDelayMessage(MSG_REFRESH_GOODS, DELAY_SHORT);

        /********************* 地址操作区域 *********************/
        regionParent = (LinearLayout) getView(rootView, R.id.order_region_address_parent);
        regionAddress = (TextView) getView(rootView, R.id.order_region_address);
        regionConfirm = (Button) getView(rootView, R.id.order_region_confirm);
        regionUpdater = (Button) getView(rootView, R.id.order_region_updater);
        regionConfirm.setOnClickListener(this);
        regionUpdater.setOnClickListener(this);

        payTypeText = (TextView) getView(rootView, R.id.tv_zffs);
        payPosImage = (ImageView) getView(rootView, R.id.pos_img);
        payListView = (RecyclerView) getView(rootView, R.id.recycler_pay_list);
        payHuaBText = (TextView) getView(rootView, R.id.tv_zffs_hua_b);
        // The installment line follows the hasStages argument.
        payHuaBText.setVisibility(hasStages ? View.VISIBLE : View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        payListView.setLayoutManager(manager);
        // The payment list has one fixed entry, so the pay-type text and the list are set up
        // together here.
        initPayList();

        // 优惠券
        couponLayout = (LinearLayout) getView(rootView, R.id.buy_youhuiquan);
        couponLayout.setOnClickListener(this);
        couponNameText = (TextView) getView(rootView, R.id.yxq_tx);
        couponPricesText = (TextView) getView(rootView, R.id.coupon_prices);
        couponImage = (ImageView) getView(rootView, R.id.yhq_img);

        // 发票
        invoiceLayout = (LinearLayout) getView(rootView, R.id.buy_fap);
        invoiceText = (TextView) getView(rootView, R.id.yxq_fap_tx);
        // The invoice row shows only when the config value parses to 1.
        int invoice_orderConfirm = CarTextUtils
                .parseInt(ConfigHolder.config.getInvoice_OrderConfirm());
        invoiceLayout.setVisibility(invoice_orderConfirm == 1 ? View.VISIBLE : View.GONE);
        invoiceLayout.setOnClickListener(this);


        /*----------------------------积分模块start-------------------------------------*/
        integralLayout = (LinearLayout) getView(rootView, R.id.integral_wrap);
        explanationLayout = (RelativeLayout) getView(rootView, R.id.explanation_wrap);
        integralIcon = (IconFontTextView) getView(rootView, R.id.order_integral_ico);
        integralTitleText = (TuhuRegularTextView) getView(rootView, R.id.order_integral_text);
        integralAvailText = (TuhuRegularTextView) getView(rootView, R.id.order_integral_availIntegral_content);
        integralSwitch = (SlideSwitch) getView(rootView, R.id.checkbox_select);
        explanationLayout.setOnClickListener(this);

        // The switch starts open but cannot be slid; taps go through onSwitchClick, and the slide
        // callbacks open and close re-run the price display.
        integralSwitch.setShapeType(2);
        integralSwitch.setState(true);// 默认开启
        integralSwitch.setSlideable(false);
        integralSwitch.setSlideListener(this);

        // 服务费用
        serviceFeeLayout = (LinearLayout) getView(rootView, R.id.anzhuanfei_wrap);
        giftsLayout = (LinearLayout) getView(rootView, R.id.tv_Gifts_layout);

        describeLayout = (LinearLayout) getView(rootView, R.id.order_Describe_wrap);
        installDescribeText = (TextView) getView(rootView, R.id.InstallServiceDescribe);
        installDescribeText.setOnClickListener(this);

        integralWrapLayout = (LinearLayout) getView(rootView, R.id.order_integral_wrap);

        payTotalText = (TextView) getView(rootView, R.id.tx_total);
        totalPriceText = (TextView) getView(rootView, R.id.tv_jg);
        serviceChargeText = (TextView) getView(rootView, R.id.tv_azf);
        deliveryText = (TextView) getView(rootView, R.id.tv_yf);
        giftsPriceText = (TextView) getView(rootView, R.id.tv_Gifts_f);
        discountText = (TextView) getView(rootView, R.id.tv_yhqjg);
        integralAmountText = (TextView) getView(rootView, R.id.order_integral_amount);
        originalPriceText = (TextView) getView(rootView, R.id.tx_total_original_price);

        chepinTextView = (TextView) getView(rootView, R.id.order_chepin_text);
        remarkLayout = (LinearLayout) getView(rootView, R.id.chepinremark);
        remarkEditText = (TextView) getView(rootView, R.id.chepin_edittext);
        remarkLayout.setVisibility(View.VISIBLE);
        chepinTextView.setVisibility(View.GONE);

        deliveryFeeText = (TextView) getView(rootView, R.id.descriptionctext);// 送货-配送费用

        submitButton = (TuhuBoldTextView) getView(rootView, R.id.btn_order_buy);
        submitButton.setOnClickListener(this);
        // orderConfirmUI was set in onCreate, so the A/B value is read before any integral
        // response arrives.
        if (orderConfirmUI != null)
            integralAbConfirm = orderConfirmUI.getIntegerABConfirm();

        integralSwitch.setOnClickListener(v -> onSwitchClick(v));
        // 刷新用户信息区域
        refreshUserInfo();
    }

    // 获取用户的 name，phone，address 等信息（安装|送货）
    private void refreshUserInfo() {
        // Fills name and phone from confirmData's address, then shows the shop panel or the
        // address panel; with confirmData null nothing changes.
        if (confirmData != null) {
            if (confirmData.getAddress() != null) {
                String name = CarTextUtils.nullToEmpty(confirmData.getAddress().getConsignees());
                String phone = CarTextUtils.nullToEmpty(confirmData.getAddress().getCellphone());
                userNameText.setText(name);
                userPhoneText.setText(phone);
            }
            // 展示门店，地址信息
            if (isInstall) {
                showShopInfo();
            } else {
                showAddressInfo();
            }
        }
    }


    /**
     * Builds the goods strip from product data when present, otherwise from the argument goods
     * list. It counts goods, services and gifts, e.g. 3 goods, 1 service and 2 gifts give
     * "共3件商品、1项服务、2件赠品".
     */
    private void refreshProductList() {
        List<String> imagesList = new ArrayList<>(0);
        // 商品数量、服务个数、赠品数量
        int productCount = 0, productSerCount = 0, giftCount = 0;
        if (firmItem != null) {
            List<NewChePinProducts> products = firmItem.getProducts();
            int size = products.size();
            for (int i = 0; i < size; i++) {
                imagesList.add(products.get(i).getImageUrl());// 获取商品图片
                productCount += products.get(i).getNum();

                // When delivering a product that cannot be installed, services are left out of the
                // count, though the product's image and quantity were already added.
                if (installLimit == 2 && !isInstall) continue;

                if (products.get(i).getExtInfo() != null && !CarTextUtils.isEmpty(products.get(i).getExtInfo().getServiceName()))
                    productSerCount += products.get(i).getNum();
            }
            List<NewChePinProductGifts> giftLists = firmItem.getGifts();
            int size2 = giftLists.size();
            for (int i = 0; i < size2; i++) {
                imagesList.add(giftLists.get(i).getImageUrl());
                giftCount += giftLists.get(i).getNum();
            }
        } else {
            if (goodsList != null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    imagesList.add(goodsList.get(i).getProduteImg());
                    productCount += CarTextUtils.parseInt(goodsList.get(i).getOrderNum());
                }
            }
        }

        // 最多可容纳的图片个数
        int maxCount = (DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, 30.0F))
                / DensityUtil2.dp2px(context, 60.0F) - 1;
        int goodsListCount = imagesList.size();

        if (goodsListCount > 0) {
            imageLayout.removeAllViews();
            for (int i = 0; i < goodsListCount; i++) {
                // At the first index past the limit an ellipsis image is added and the loop ends;
                // entries with empty URLs add nothing and raise the limit, so they use no slot.
                if (i >= maxCount) {
                    // 超过容纳限制，展示省略号
                    addGoodsImage(imagesList.get(i), true);
                    break;
                }
                // 商品图片为空时不展示空图
                if (!CarTextUtils.isEmpty(imagesList.get(i))) {
                    addGoodsImage(imagesList.get(i), false);
                } else {
                    maxCount++;
                }
            }
            countText.setText("共" + productCount + "件商品"
                    + (productSerCount > 0 ? "、" + productSerCount + "项服务" : "")
                    + (giftCount > 0 ? "、" + giftCount + "件赠品" : ""));
        }
        newOrderWarpView.setVisibility(goodsListCount > 0 ? View.VISIBLE : View.GONE);
    }


    // 设置地址
    private void setAddress(@Nullable Address address) {
        // Ignores a null address and a detached fragment; otherwise writes it into confirmData so
        // refreshUserInfo displays it.
        if (context != null && isAdded()) {
            if (address != null) {
                this.address = address;
                confirmData.setAddress(this.address);
                refreshUserInfo();
            }
        }
    }

    // 展开安装门店
    private void showShopInfo() {
        // Distance shows as e.g. "3.2Km" only when location is available and the distance is above
        // 0.
        if (confirmData != null && confirmData.getShop() != null) {
            String shopNameStr = confirmData.getShop().getShopName();// 获取门店信息数据
            shopDistance = CarTextUtils.parseDouble(confirmData.getShop().getDistance());
            shopNameText.setText(CarTextUtils.nullToEmpty(shopNameStr));
            shopDistanceText.setText(shopDistance + "Km");
            shopDistanceText.setVisibility(LocationHelper.canLocate() && shopDistance > 0 ? View.VISIBLE : View.GONE);
        }
        shopSelectLayout.setVisibility(View.VISIBLE);
        addressOrderView.setVisibility(View.GONE);
    }

    // 展开收货地址
    private void showAddressInfo() {
        // Parts are joined with no separators, in the order province, city, district, street,
        // detail.
        if (confirmData != null) {
            if (confirmData.getAddress() != null) {

                String province = CarTextUtils.nullToEmpty(confirmData.getAddress().getProvince());
                String city = CarTextUtils.nullToEmpty(confirmData.getAddress().getCity());
                String county = CarTextUtils.nullToEmpty(confirmData.getAddress().getDistrict());
                String street = CarTextUtils.nullToEmpty(confirmData.getAddress().getStreet());
                String detail = CarTextUtils.nullToEmpty(confirmData.getAddress().getAddressDetail());
                userAddressText.setText(province + city + county + street + detail);
            }
        }
        shopSelectLayout.setVisibility(View.GONE);
        addressOrderView.setVisibility(View.VISIBLE);

    }


    private void handleAddressOrShopResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_SHOP == requestCode) {
            if (resultCode == REQUEST_SHOP) {
                handleShopResult(data);
            }
        }

        if (REQUEST_SHOP == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                handleAddressResult(data, true);
            }
        }
    }

    private void initPayList() {

        // Online payment is the only entry and is pre-selected; onPayItemSelected does nothing, so
        // payMethod stays 4.
        payList = new ArrayList<>(0);
        payList.add(new SmallOrderPayData("在线支付", true));
        payAdapter = new SmallOrderPayAdapter(context, payList, this);
        payListView.setAdapter(payAdapter);
        payTypeText.setText("在线支付");
        payPosImage.setVisibility(View.GONE);
    }

    // From the page's former contract; fed inside this page now.
    public void onLoadResultCode(BaseBean muBean) {
        CarTextUtils.parseInt(muBean.getCode());
    }

    @Override
    public void onLoadGradeDeliveryFee(String muBean) {// 门店配送费

        // Expects JSON with Data.DeliveryFeeInfo holding Content, Price and ContainInstall, and
        // renders them as HTML with the price in red. A missing key or malformed JSON lands in the
        // catch and hides the line; no Data key also hides it. Either way the delivery-fee slot is
        // closed.
        boolean isSuccess = false;

        if (CarTextUtils.isEmpty(muBean)) {
            isSuccess = false;
        } else {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(muBean);
                if (jsonObject.has("Data")) {
                    org.json.JSONObject feeObject = jsonObject.getJSONObject("Data");
                    // 配送费文案的解析规则
                    if (feeObject.has("DeliveryFeeInfo") && !feeObject.isNull("DeliveryFeeInfo")) {
                        org.json.JSONObject deliveryFeeJSon = feeObject.getJSONObject("DeliveryFeeInfo");
                        String content = deliveryFeeJSon.getString("Content");
                        String containInstall = deliveryFeeJSon.getString("ContainInstall");
                        String price = deliveryFeeJSon.getString("Price");
                        deliveryFeeText.setText(Html.fromHtml(content + "<font color='#df3348'>"
                                + price + "</font>" + containInstall));
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
        }


        deliveryFeeText.setVisibility(isSuccess ? View.VISIBLE : View.GONE);

        loadingHelper.finishRequest();
    }

    // 确认收货地址所属街道
    public void updateRegion() {
        // 送货才需要计算地址
        if (!isInstall && address != null && regionData != null) {
            Address address = null;
            try {
                // 复制地址后只更新街道，避免修改其他的信息
                address = (Address) DeepCopier.deepCopy(this.address);
            } catch (IllegalAccessException
                    | java.lang.InstantiationException
                    | InvocationTargetException
                    | NoSuchMethodException e) {
                e.printStackTrace();
            }
            // A failed copy ends the confirmation without saving or any message.
            if (address == null) return;

            address.setStreet(regionData.getTown());
            address.setStreetId(regionData.getRegionId());
            AddressSaver addressSaver = new AddressSaver(context);
            addressSaver.addOrEditAddress(address, new RequestCallback() {
                @Override
                public void error() {
                    if (context != null && isAdded())
                        NotifyMsgHelper
                                .showToast(context, "网络异常，请稍后重试！");
                }

                @Override
                public void getRes(ResponseBean resBody) {
                    if (null == resBody)
                        return;
                    // A non-empty Message is shown as a toast whether or not the save succeeded.
                    if (resBody.has("Message")) {
                        String Message = resBody.getString("Message");
                        if (!CarTextUtils.isEmpty(Message)) {
                            NotifyMsgHelper.showToast(context, Message);
                        }
                    }
                    if (resBody.isSuccessful()) {
                        if (CarTextUtils.parseInt(resBody
                                .getString("State")) == 1) {
                            ChePinOrderFragment.this.address.setStreet(regionData.getTown());
                            ChePinOrderFragment.this.address.setStreetId(regionData.getRegionId());
                            setDeductionAmount(null, false);// 直接重置，清空积分
                            requestCreateOrder();
                            // 更新服务器后,把地址提示一并隐藏掉
                            regionParent.setVisibility(View.GONE);
                            refreshUserInfo();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onLoadFirmOrderIntegralError() {
        // Integral load failure turns integrals off and closes the slot, the same result as an
        // empty payload.
        setDeductionAmount(null, false);
        loadingHelper.finishRequest();
    }

    // Closes the open request; the request failures below hand their messages here.
    public void onLoadFailed(String message) {
        // Only closes the load slot; the message itself is shown by the caller through
        // onShowMessage.
        loadingHelper.finishRequest();
    }

    // The failures of OrderSubmitContract.Model: each closes the slot its request opened and
    // shows the message.
    @Override
    public void onLoadFirmOrderDataForCarProductFailed(String message) {
        onShowMessage(message);
        onLoadFailed(message);
    }

    @Override
    public void onLoadCouponFailed(String message) {
        onShowMessage(message);
        onLoadFailed(message);
    }

    // The battery-service callbacks of the shared contract: this page sends none of their
    // requests (selectPayment / refreshPrice / selectAddress), so they only close a slot if one
    // ever arrives.
    @Override
    public void onLoadExpectTimeConfig(BatteryServiceInfoConfig data) {
        loadingHelper.finishRequest();
    }

    @Override
    public void onLoadServiceInfoData(BatteryServiceInfoData data) {
        loadingHelper.finishRequest();
    }

    @Override
    public void onLoadUserExpectTimeData(UserExpectTimeData data) {
        loadingHelper.finishRequest();
    }

    @Override
    public void onLoadExpectTimeConfigFailed(String message) {
        onLoadFailed(message);
    }

    @Override
    public void onLoadUserExpectTimeFailed(String message) {
        onLoadFailed(message);
    }

    @Override
    public void onLoadServiceInfoFailed(String message) {
        onLoadFailed(message);
    }

    /**
     * Stock re-check of a cart order before payment, the request the page's former presenter ran
     * for checkPayStock; the shared presenter has none. The result goes to onLoadResultCode.
     */
    private void checkPayStock(BaseRxActivity activity, CreateOrderRequest request) {
        // Sends UserId and Products, a JSON array string of {ProductId, VariantId, Quantity}, e.g.
        // two goods give a two-element array. The observer passes its loading state to the
        // fragment; a response goes to onLoadResultCode and an error message is shown. Null
        // activity or request sends nothing.
        if (activity == null || request == null) {
            return;
        }
        java.util.HashMap<String, Object> params = new java.util.HashMap<>(0);
        params.put("UserId", CarTextUtils.nullToEmpty(request.userId));
        com.alibaba.fastjson.JSONArray products = new com.alibaba.fastjson.JSONArray();
        if (request.goodsInfo != null) {
            for (GoodsInfo goods : request.goodsInfo) {
                com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
                item.put("ProductId", CarTextUtils.nullToEmpty(goods.getProductID()));
                item.put("VariantId", CarTextUtils.nullToEmpty(goods.getVariantID()));
                item.put("Quantity", CarTextUtils.nullToEmpty(goods.getOrderNum()));
                products.add(item);
            }
        }
        params.put("Products", products.toString());
        net.tsz.afinal.http.RetrofitManager.getInstance(1)
                .createService(net.tsz.afinal.common.service.OrderInfoAllLoadService.class)
                .checkBatteryOrder(params)
                .compose(net.tsz.afinal.common.observable.BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(app.scheduler.MainScheduler.mainThread())
                .subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {
                    @Override
                    public void showLoading(boolean[] animationRunnings) {
                        ChePinOrderFragment.this.showLoading(animationRunnings);
                    }

                    @Override
                    public void cancelLoading() {
                        ChePinOrderFragment.this.cancelLoading();
                    }

                    @Override
                    public void onError(String data) {
                        onShowMessage(data);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null) {
                            onLoadResultCode(response);
                        }
                    }
                });
    }

    /**
     * Region lookup by the typed address (Address + DistrictId), the request the page's former
     * presenter ran for loadPayInfo; the shared presenter has none, so the in-build
     * OrderDataApiImpl.getRegionByAddress2 runs it and the answer goes to onLoadRegion.
     */
    private void loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest request) {
        // A null observable sends nothing. An error is treated like an empty answer:
        // onLoadRegion(null) hides the street prompt.
        io.reactivex.Observable<RegionByAddress> observable = new OrderDataApiImpl().getRegionByAddress2(activity, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {
            @Override
            public void showLoading(boolean[] animationRunnings) {
                ChePinOrderFragment.this.showLoading(animationRunnings);
            }

            @Override
            public void cancelLoading() {
                ChePinOrderFragment.this.cancelLoading();
            }

            @Override
            public void onError(String data) {
                onLoadRegion(null);
            }

            @Override
            public void onResponse(RegionByAddress response) {
                onLoadRegion(response);
            }
        });
    }

    /**
     * 编辑收货地址
     */
    public void goEditAddress() {
        // Only for delivery with an address. The editor gets the address parts with nulls turned
        // into empty strings, and its result returns under REQUEST_ADDRESS to handleRegionResult.
        if (!isInstall && address != null) {
            Intent intent = new Intent(context, AddTheAddressActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("orderType", orderType);
            intent.putExtra("addressType", "more");
            intent.putExtra("isFromOrder", true);
            intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
            intent.putExtra("AddressID", CarTextUtils.nullToEmpty(address.getAddressID()));
            intent.putExtra("Provice", CarTextUtils.nullToEmpty(address.getProvince()));
            intent.putExtra("City", CarTextUtils.nullToEmpty(address.getCity()));
            intent.putExtra("District", CarTextUtils.nullToEmpty(address.getDistrict()));
            intent.putExtra("Street", CarTextUtils.nullToEmpty(address.getStreet()));
            intent.putExtra("TitleType", 2);
            startActivityForResult(intent, REQUEST_ADDRESS);
            ((Activity) context).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        }
    }


    // 更新门店信息
    public void onShopUpdated(Intent data) {
        // Lets the host pass in a shop result; ignored when data is null or the fragment is
        // detached.
        if (context != null && isAdded() && data != null) {
            handleShopResult(data);
        }
    }

    // 更新地址信息
    public void setAddressFromOutside(Address data) {
        setAddress(data);
    }

    // 填充到货时间
    public void setArriveTimeView(TextView first, TextView two, String time, Drawable drawable,
                                  int type2
    ) {
        // Type 2 (no tag drawable) gets a 30dp left indent instead. Types 0, 1 and 3 get the
        // drawable with 10dp padding.
        if (type2 == 2)
        {
            first.setPadding(DensityUtil2.dp2px(context, 30.0F), 0, 0, 0);
        }

        if (type2 != 2 && drawable != null) {
            first.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            first.setCompoundDrawablePadding(DensityUtil2.dp2px(context, 10.0F));
        }

        // The callers pass the arrival view for the current mode as first, so the other time view
        // stays hidden.
        first.setText(time);
        first.setVisibility(View.VISIBLE);
        two.setVisibility(View.GONE);
    }

    @Override
    public void onProductData(ConfirmProductData data) {
        // Only applied while installing and attached; setConfirmData with refresh then re-requests
        // coupons for the new shop.
        if (isInstall && isAdded()) {
            setConfirmData(data, true);
        }
    }

    @Override
    public void onLoadFirmOrderDataForCarProduct(ChePinForCarProduct chePinForCarProduct) {
        // Handles the product pricing answer. It stores firmItem, rebuilds the service list, and
        // may start a street lookup for a delivery address without a street. It then copies fees
        // and prices, redraws prices, and starts the arrival-time, delivery-fee and deduction
        // requests, each with its own load slot. A null answer or a detached fragment changes
        // nothing.
        if (context != null && isAdded()) {
            if (chePinForCarProduct != null) {
                firmItem = chePinForCarProduct.getFirmChePinDataItem();

                // 服务列表
                if (serviceList == null)
                    serviceList = new ArrayList<>();
                else serviceList.clear();

                // 安装至门店
                if (isInstall) {
                    StringBuilder sb = new StringBuilder();
                    if (firmItem.getProducts() != null) {
                        List<NewChePinProducts> products = firmItem.getProducts();
                        if (products != null && !products.isEmpty()) {
                            if (products.get(0).getExtInfo() != null
                                    && !CarTextUtils.isEmpty(products.get(0).getExtInfo().getServiceId()))
                                sb.append(products.get(0).getExtInfo().getServiceId() + ";");
                            // pids takes only the first product's service id, e.g. "S1;", or ""
                            // when it has none.
                            pids = sb.toString();//商品服务
                            // Shop-less checkout tracking, with every product's service id, fires
                            // only for installLimit 2 while no shop id is known.
                            if (installLimit == 2) {
                                if (shop == null || CarTextUtils.isEmpty(shop.getShopId())) {

                                    int size = products.size();
                                    for (int i = 0; i < size; i++) {
                                        NewChePinExtInfo extInfo = products.get(i).getExtInfo();
                                        if (extInfo != null && !CarTextUtils.isEmpty(extInfo.getServiceId())) {
                                            serviceList.add(extInfo.getServiceId());
                                        }
                                    }
                                    OrderSubmitTracker.trackCheckoutWithoutShop(context,
                                            goodsList, "",
                                            orderType,
                                            activityId, serviceList);
                                }
                            }
                        }

                    }
                }
                // 送货上门
                if (!isInstall && confirmData != null) {
                    if (confirmData.getAddress() != null) {
                        if (CarTextUtils.isEmpty(confirmData.getAddress().getStreet())) {
                            String province = CarTextUtils.nullToEmpty(confirmData.getAddress().getProvince());
                            String city = CarTextUtils.nullToEmpty(confirmData.getAddress().getCity());
                            String county = CarTextUtils.nullToEmpty(confirmData.getAddress().getDistrict());
                            String detail = CarTextUtils.nullToEmpty(confirmData.getAddress().getAddressDetail());

                            CreateOrderRequest request = new CreateOrderRequest();
                            // With no district id the request carries -1 and the lookup relies on
                            // the typed address text.
                            if (!CarTextUtils.isEmpty(confirmData.getAddress().getDistrictID()))
                                request.districtId = CarTextUtils.parseInt(confirmData.getAddress().getDistrictID());
                            else request.districtId = -1;

                            request.completeAddress = province + city + county + detail;
                            loadRegionByAddress((BaseRxActivity) context, request);
                        } else {
                            regionParent.setVisibility(View.GONE);
                        }
                    }
                } else {
                    regionParent.setVisibility(View.GONE);
                }
                // These fields must be set before refreshPriceDisplay below, which reads all four.
                deliveryFee = chePinForCarProduct.getDeliveryFee();// 配送费用
                serviceCharge = chePinForCarProduct.getServiceCharge();// 安装费用
                originalGiftPrice = chePinForCarProduct.getOriginalGiftPrice();// 赠品总价格
                productPrice = chePinForCarProduct.getProductPrice();// 车品总价格
                // 1.商品列表
                sendDelayMessage(MSG_REFRESH_GOODS, 100);

                // Returns the shared orderRequest, so data, productType and goodsInfo set below
                // stay on it for later coupon and submit calls.
                CreateOrderRequest request = buildOrderRequest();

                if (installLimit == 2 && !isInstall) {
                    request.isChePinInstallLimit = (true);// 车品不支持安装
                } else {
                    request.isChePinInstallLimit = (false);// 车品支持安装
                }
                // 获取商品集合
                request.data = firmItem;
                // This slot is closed right after the local price refresh rather than by a
                // presenter callback.
                loadingHelper.startRequest();
                presenter.submitOrder3((BaseRxActivity) context, request);
                // 刷新价格
                refreshPriceDisplay(productPrice);
                loadingHelper.finishRequest();
                // 积分抵扣
                loadingHelper.startRequest();
                requestOrderPrice(finalPrice);
                // productType is set just before the arrival-time request and remains on the
                // shared request afterwards.
                request.productType = 4;
                // Closed by onLoadArriveTime.
                loadingHelper.startRequest();
                presenter.fetchArriveTime((BaseRxActivity) context, request);
                request.goodsInfo = goodsList;
                // goodsInfo is added before the delivery-fee request; that slot is closed by
                // onLoadGradeDeliveryFee.
                loadingHelper.startRequest();
                presenter.fetchDeliveryFee((BaseRxActivity) context, request);
                trackPageShow("showPlaceOrderPage");
            }
        }

    }

    /**
     * Only the what code is posted; the obtained Message is used just to read it, and
     * handleMessage dispatches on that code after the delay.
     */
    public void sendDelayMessage(int what, int delayMillis) {
        Message msg;
        msg = getMessageHandler().obtainMessage(what);

        messageHandler.sendEmptyMessageDelayed(msg.what, delayMillis);
    }

    private ActivityHandler getMessageHandler() {

        // Rebuilds the handler after onDestroyView set it to null, provided a context is still
        // present.
        if (messageHandler == null) {
            if (context != null)
                setWeakReferenceHandler(context);
        }
        return messageHandler;
    }

    // From the page's former contract; fed inside this page now.
    public void onLoadRegion(RegionByAddress regionByAddress) {

        // 安装至门店，则不需要显示地址相关的信息
        if (!isInstall) {
            if (regionByAddress != null && regionByAddress.getRegionByAddressData() != null) {
                regionData = regionByAddress.getRegionByAddressData();
                String town = regionData.getTown();
                if (CarTextUtils.parseInt(regionData.getRegionId()) > 0 && !CarTextUtils.isEmpty(town)) {
                    regionConfirm.setVisibility(View.VISIBLE);
                    regionUpdater.setTextColor(Color.parseColor("#DF3448"));
                    regionUpdater.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_20);
                    regionAddress.setText("为保证订单尽快送达，请确认收货地址是否属于“" + town + "街道”");
                } else {
                    regionConfirm.setVisibility(View.GONE);
                    regionUpdater.setTextColor(Color.parseColor("#FFFFFF"));
                    regionUpdater.setBackgroundResource(R.drawable.shape_solid_df3348_round_radius);
                    regionAddress.setText("为保证订单尽快送达，请完善您的收货地址");
                }
                regionParent.setVisibility(View.VISIBLE);
            } else {
                regionData = null;
                regionParent.setVisibility(View.GONE);
            }
        } else {
            regionData = null;
            regionParent.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadArriveTime(OrderArriveTimeData arriveTimeBean) {

        // On success, the arrival text goes to the address-side view for delivery and the
        // shop-side view for install, tagged by timeliness type 0, 1 or 3; type 2 gets an indent
        // and no tag. No time sets the type to 2 and hides the time views. The notice shows only
        // when both title and content are present.
        if (arriveTimeBean != null && arriveTimeBean.isSuccessful()) {
            timelinessType = arriveTimeBean.getTimelinessType();
            arrivalTime = CarTextUtils.nullToEmpty(arriveTimeBean.getDateTime());
            estimatedTimeAddressText.setText("");
            estimatedTimeText.setText("");

            if (!CarTextUtils.isEmpty(arrivalTime)) {
                // 时效性类型对应的标签
                Drawable drawable = null;
                switch (timelinessType) {
                    case 0:
                        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.new_install_now_tag, null);
                        break;
                    case 1:
                        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tomorrow_arrive_tag, null);
                        break;
                    case 2:
                        break;
                    case 3:
                        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.today_arrival_detail, null);
                        break;
                    default:
                        break;
                }
                if (!isInstall) {
                    setArriveTimeView(estimatedTimeAddressText, estimatedTimeText, arrivalTime, drawable, timelinessType);
                } else {
                    setArriveTimeView(estimatedTimeText, estimatedTimeAddressText, arrivalTime, drawable, timelinessType);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ETA", arrivalTime);
                trackEvent(jsonObject, "orderconfirm");

            } else {
                timelinessType = 2;

                estimatedAddressText.setVisibility(View.GONE);
                estimatedTimeText.setVisibility(View.GONE);
            }
            String contentTitle = arriveTimeBean.getNoticeTitle();
            String contentText = arriveTimeBean.getNoticeContent();
            if (!CarTextUtils.isEmpty(contentTitle) && !CarTextUtils.isEmpty(contentText)) {
                noticeText.setData((Activity) context, contentTitle, contentText);
                noticeText.setVisibility(View.VISIBLE);
            } else {
                noticeText.setVisibility(View.GONE);
            }
        } else {
            noticeText.setVisibility(View.GONE);
            estimatedTimeText.setVisibility(View.GONE);
            estimatedTimeAddressText.setVisibility(View.GONE);
        }
        // Closes the arrival-time slot on every path. The stock event reuses arrivalTime, which
        // keeps its previous value when this answer failed.
        loadingHelper.finishRequest();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderType",orderType);
        jsonObject.put("shopID",shopIdValue);
        jsonObject.put("showContent",arrivalTime);
        trackEvent(jsonObject,"orderconfirm_shopinstock");
    }

    private void initArguments() {
        // Without arguments the host activity is finished, but setup continues with default
        // values. userId comes from preferences with a null default, and setConfirmData runs
        // without a coupon request.
        if (getArgs() != null) {
            previousClassName = getArgs().getString("previousClassName") + "&#160";
            orderType = getArgs().getString("orderType");
            isInstall = getArgs().getBoolean("isInstall", false);
            bookType = getArgs().getInt("BookType", 1);
            hasStages = getArgs().getBoolean("hasStages", false);
            stages = getArgs().getInt("stages");
            activityId = getArgs().getString("activityId");
            isShoppingCar = getArgs().getBoolean("isShoppingCar", false);
            carDetail = (PriviRaDetailModel) getArgs().getSerializable("car");
            goodsList = (List<GoodsInfo>) getArgs().getSerializable("Goods");
            confirmData = (ConfirmProductData) getArgs().getSerializable("ConfirmProductData");
        } else {
            ((BaseRxActivity) context).finish();// 关闭界面
        }
        userId = PreferenceUtil.getString2(context, "userid", null,
                PreferenceUtil.SP_KEY.TH_TABLE);
        setConfirmData(confirmData, false);
    }

    private void setConfirmData(ConfirmProductData data, boolean isNeedRefresh) {
        // A null confirmData is replaced by an empty one and a null goods list by an empty list,
        // so later code can read both. installLimit changes only when the data carries a value.
        // orderRequest is replaced, dropping fields set on the old one. The shop-derived ids keep
        // their previous values when there is no shop.
        confirmData = data;
        if (goodsList == null) {
            goodsList = new ArrayList<>(0);
        }
        if (confirmData == null) {
            confirmData = new ConfirmProductData();
        }
        if (!CarTextUtils.isEmpty(confirmData.getInstallLimit())) {
            installLimit = CarTextUtils.parseInt(confirmData.getInstallLimit());
        }
        // 创建订单
        orderRequest = new CreateOrderRequest();
        // 重置门店信息
        shop = confirmData.getShop();
        address = confirmData.getAddress();
        if (shop != null) {
            shopStatus = shop.getStatus();
            shopIdValue = CarTextUtils.parseInt(shop.getShopId());
            shopId = CarTextUtils.nullToEmpty(shop.getShopId());
            shopDistanceValue = CarTextUtils.nullToEmpty(shop.getDistance());
        }

        if (isNeedRefresh) requestCreateOrder();
    }

    /**
     * The delivery branch fills province and city only when an address is present.
     */
    private void requestCreateOrder() {
        // Coupons are looked up by shop id plus shop province and city when installing, or by
        // address province and city when delivering. The slot opened here is closed in applyCoupon
        // or by onLoadCouponFailed.
        if (installLimit == 2 && !isInstall)
            orderRequest.isChePinInstallLimit = true;// 车品不支持安装
        else
            orderRequest.isChePinInstallLimit = false;// 车品支持安装

        //若选择的是门店，用shopid刷新优惠券
        //若选择的送货到家，用城市名刷新优惠券
        orderRequest.goodsInfo = goodsList;
        orderRequest.userId = userId;
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = (shopIdValue > 0 ? shopIdValue + "" : "");
                orderRequest.province = (shop.getProvince());
                orderRequest.city = (shop.getCity());
            }
        } else if (address != null) {
            orderRequest.province = (address.getProvince());
            orderRequest.city = (address.getCity());
        }
        orderRequest.isInstall = (isInstall);
        loadingHelper.startRequest();
        presenter.selectCoupon((BaseRxActivity) context, orderRequest);
    }

    @Override
    public void onLoadCreateOrder(CreateOrderParentInfo createOrderBean) {
        // With online payment, a price of 0 or less shows "下单成功!" and a positive price shows
        // "下单成功,请去支付!". A cart order also starts a stock re-check whose result does not hold up
        // the dialog. Both dialogs post MSG_PAY, which opens the payment screen.
        if (createOrderBean != null && createOrderBean.getOrderInfo() != null) {
            String price = createOrderBean.getOrderInfo().getOrderPrice();
            String orderId = createOrderBean.getOrderInfo().getOrderId();
            String orderNO = createOrderBean.getOrderInfo().getOrderNo();

            String orderPrice = price;
            if (payMethod == 4) {
                if (CarTextUtils.parseDouble(orderPrice) <= 0) {
                    // 金额为0时，直接提示下单成功
                    showOrderSuccessDialog(0, orderId);
                } else {
                    // 购物车进入时重新验库存
                    if (isShoppingCar) {
                        CreateOrderRequest request = orderRequest;
                        request.goodsInfo = goodsList;
                        request.userId = userId;
                        checkPayStock((BaseRxActivity) context, request);

                    }
                    showOrderSuccessDialog(1, orderId);
                }
            } else {
                showOrderSuccessDialog(0, orderId);
            }
            if (orderConfirmUI != null) {
                OrderSubmitTracker.trackOrderSubmitPage((OrderConfirmUI) context,
                        orderId,
                        orderNO,
                        payMethod, shopIdValue + "", "车品", price, proofId,
                        CarTextUtils.nullToEmpty(address.getAddressType()),
                        "",
                        orderConfirmUI.getClassName(),
                        "ChePinOrderFragment");

                // This local shopId hides the field and is filled only for install orders with a
                // shop.
                String shopId = "";
                if (shop != null && isInstall) {
                    shopId = shopIdValue + "";
                }
                // The tracking amounts are the snapshots from the last refreshPriceDisplay, not
                // recomputed here.
                double price_Original = originalPrice;
                double price_carried = serviceChargeDisplayed;
                double price_delivery = deliveryFeeDisplayed;
                double price_preferential = discountDisplayed;
                double price_discounted = totalPriceDisplayed;

                String couponIDs = proofId;
                String activityIds = this.activityId;

                String carId = carDetail != null ? carDetail.getVehicleID() : "";
                String tid = carDetail != null ? carDetail.getTID() : "";
                OrderSubmitTracker.trackOrderSubmitWithShop(
                        orderId,
                        "车品",
                        shopId,
                        "",
                        price_Original,
                        price_carried,
                        price_delivery,
                        price_preferential,
                        price_discounted,
                        "",
                        false,
                        couponIDs,
                        activityIds,
                        carId,
                        tid,
                        orderConfirmUI.mPageInstanceId);
                trackPageShow("submitPlaceOrderPage");
            }
        }

    }

    public Order buildOrder() {
        // Reads name, phone, pay type and shop name back from the text views, so the Order
        // reflects what the page shows; goSelectStore attaches it to the picker bundle.
        Order order = new Order();
        order.setAzf("" + serviceCharge);
        // 收货人
        order.setConsignee(userNameText.getText().toString().trim());
        order.setTel(userPhoneText.getText().toString().trim());
        order.setPayType(payTypeText.getText().toString().trim());
        order.setShopName(shopNameText.getText().toString().trim());
        order.setPriceTotal(productPrice);
        order.setGoodsInfo(goodsList);
        return order;
    }


    public CreateOrderRequest buildOrderRequest() {

        // Fills the shared orderRequest. Install mode writes shop fields and leaves any earlier
        // address fields in place; delivery writes firmItem, province, city, district and city id.
        // The same instance is returned, so callers' changes persist.
        if (installLimit == 2 && !isInstall)
            orderRequest.isChePinInstallLimit = true;// 车品不支持安装
        else
            orderRequest.isChePinInstallLimit = false;// 车品支持安装

        //若选择的是门店，用shopid刷新优惠券
        //若选择的送货到家，用城市名刷新优惠券
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = (shopIdValue > 0 ? shopIdValue + "" : "");
                orderRequest.province = (shop.getProvince());
                orderRequest.city = (shop.getCity());
            }
        } else {
            if (address != null) {
                orderRequest.data = firmItem;
                orderRequest.province = (address.getProvince());
                orderRequest.city = (address.getCity());
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = CarTextUtils.parseInt(address.getCityID());
            }
        }
        orderRequest.pageIndex = 1;
        orderRequest.type = "1";
        orderRequest.userId = userId;
        orderRequest.isInstall = isInstall;
        orderRequest.payMethod = payMethod;
        orderRequest.activityId = activityId;
        orderRequest.orderType = orderType;
        return orderRequest;
    }

    /**
     * A non-positive price skips the deduction request and clears integrals. Callers have already
     * opened a load slot that this branch closes.
     */
    private void requestOrderPrice(double price) {
        // A positive price asks for the deduction under order type "carProduct". Otherwise, e.g.
        // finalPrice 0 from an empty product price, integrals are turned off and a slot is closed
        // without a request.
        if (price > 0) {
            CreateOrderRequest request = new CreateOrderRequest();
            request.orderPrice = price;
            request.orderType = "carProduct";
            presenter.fetchDeductionAmount((BaseRxActivity) context, request);
        } else {
            setDeductionAmount(null, false);
            loadingHelper.finishRequest();
        }
    }

    @Override
    public OrderSubmitPresenter createPresenter() {
        // The presenter gets this fragment as its view, so all request answers come back through
        // the Model callbacks here.
        return new OrderSubmitPresenter(this);
    }

    @Override
    protected void onLoadVisible() {
        // Called from onCreateView after the first inflate; it starts the coupon request only
        // while the base class's isVisible flag is false.
        if (!isVisible) {
            requestCreateOrder();
        }
    }

    @Override
    protected void onLoadGone() {
    }

    @Override
    public void onLocationError() {

    }

    /**
     * With a single payment entry, a selection leaves the state unchanged.
     */
    @Override
    public void onPayItemSelected(boolean run, int position, String payName) {

    }

    private void addGoodsImage(String strText, boolean strID) {
        if (orderConfirmUI != null && orderConfirmUI.isContextFinishing((Activity) context)) {

            GoodsLayoutView ggv = new GoodsLayoutView(context);
            // true draws the ellipsis placeholder; false loads the given URL.
            if (strID) {
                // 展示省略号：
                ggv.setImageView(R.drawable.shenglue);
            } else
                ggv.setLinearImageUrl(strText);
            imageLayout.addView(ggv);
        }
    }

    private void handleRegionResult(int resultCode, Intent data) {
        // Result code 110 from the address editor means the user chose a shop; any other result is
        // treated as an address, switching the order to delivery and re-requesting coupons.
        if (resultCode == REQUEST_SHOP) {// 到店集合
            handleShopResult(data);
        } else {
            handleAddressResult(data, true);
        }
    }

    private void handleCouponResult(Intent data) {
        // "Quan" true with a coupon applies it, and true without one shows "无优惠"; false applies
        // whatever came back, and null there shows "不使用优惠". The "couponId" extra then replaces the
        // proofId that applyCoupon set, and submitOrder turns a null into an empty string.
        boolean quanlive = data.getBooleanExtra("Quan", false);
        discountCheckbox = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean getCouponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (quanlive) {
            if (getCouponBean != null) {
                String defaultReaason = "";
                applyCoupon(getCouponBean, defaultReaason);
            } else {
                applyCoupon(null, "无优惠");
            }
        } else {
            applyCoupon(getCouponBean, "不使用优惠");
        }
        proofId = data.getStringExtra("couponId");
        totalItem = data.getIntExtra("TotalItem", totalItem);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
    }

    private void handleInvoiceResult(Intent data) {
        // The chosen invoice data is sent back to the invoice screen the next time it opens, and
        // is attached to the submit request.
        invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        invoiceText.setText("电子发票");
    }


    // 地址选择回调
    private void handleAddressResult(Intent data, boolean deductionNeedReset) {

        // Always clears the coupon id. With a reset the order becomes delivery, integrals are
        // cleared and coupons re-requested; without one, only the mode flips to install. A null
        // address extra is ignored by setAddress.
        Address tmp = (Address) data.getSerializableExtra("address");
        setAddress(tmp);// 重置地址
        proofId = "";

        // 切换为送货时，需要刷新整笔订单金额
        if (deductionNeedReset) {
            isInstall = false;
            setDeductionAmount(null, false);
            requestCreateOrder();
        } else {
            isInstall = true;// 把状态标记为安装至门店
        }
        refreshUserInfo();
    }

    // 门店选择回调
    private void handleShopResult(Intent data) {
        // Always switches to install and clears the coupon. Unless "Updater" is set, the new shop,
        // suspend flag and order are taken, and the first goods item's shop is updated. It then
        // clears integrals, applies any address extra, redraws the shop panel after 200 ms and
        // re-requests coupons.
        isInstall = true;// 把状态标记为安装至门店
        proofId = "";// 每次从当前界面返回，都重置已选中的优惠券
        if (!data.getBooleanExtra("Updater", false)) {
            isSuspend = data.getBooleanExtra("IsSuspend", false);// 门店暂停营业
            order = (Order) data.getSerializableExtra("order");
            // 重新设置门店信息
            shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                shopIdValue = CarTextUtils.parseInt(shop.getShopId());
                shopStatus = shop.getStatus();
                confirmData.setShop(shop);
                if (goodsList != null && goodsList.size() > 0) {
                    if (goodsList.get(0).getMshop() != null) {
                        goodsList.get(0).getMshop().setShopId("" + shopIdValue);
                        goodsList.get(0).getMshop().setShopName(shop.getShopName());
                    }
                }
            }
        }
        // With installLimit 2, the first goods item is given the whole selected shop object.
        if (installLimit == 2 && isInstall && shop != null) {
            if (goodsList != null && !goodsList.isEmpty() && goodsList.size() > 0) {
                goodsList.get(0).setMshop(shop);
            }
        }
        // 切换安装方式时，需要刷新整笔订单金额
        setDeductionAmount(null, false);
        Address tmp = (Address) data.getSerializableExtra("address");
        setAddress(tmp);
        sendDelayMessage(MSG_SHOW_SHOP, 200);
        requestCreateOrder();
    }

    private void trackEvent(JSONObject value,
                            String eventId) {
        // Logs with the raw previousClassName argument, not the field that initArguments built
        // from it.
        TuHuLog.getInstance().logEvent(context,
                getArguments().getString("previousClassName"),
                "ChePinOrderFragment",
                eventId,
                value.toString()
        );
    }

    private void showOrderSuccessDialog(int i, String orderId) {

        Message msg;
        if (orderDialog != null) {
            orderDialog.dismiss();
        }
        orderDialog = new Dialog(context, R.style.MyDialogStyleBottomtishi);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setContentView(R.layout.order_over_dialog);
        TextView tv = (TextView) orderDialog.findViewById(R.id.tv_tips);
        tv.setText(i == 0 ? "下单成功!" : "下单成功,请去支付!");

        if (orderDialog != null) {
            orderDialog.show();
        }
        msg = messageHandler.obtainMessage();
        msg.what = MSG_PAY;
        msg.arg1 = i;
        msg.obj = orderId;
        getMessageHandler().sendMessageDelayed(msg, 200);

    }

    private void goPayConfirm(Message msg) {
        // Does nothing once the fragment is detached. Otherwise it passes the order id and
        // installment settings to the payment screen and finishes the host activity.
        if (isAdded()) {
            if (orderDialog != null) {
                orderDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(context, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("hasStages", hasStages);
            intent.putExtra("stages", stages);
            intent.putExtra("orderInfoType", "车品");
            startActivity(intent);
            ((BaseRxActivity) context).finish();
        }
    }


    /**
     * Request code 1, or 111 with installLimit 0, opens the address screens: the add screen when
     * name or phone is empty, else the address list. Codes 110 and 111 otherwise open the shop
     * picker with goods, services, shop id and pids. Every path attaches the visible order and
     * "到店" or "到家" from state.
     */
    private void goSelectStore(int state, int type,
                               int installLimit,
                               int requestCode, String textType) {
        Intent check = new Intent();
        Bundle bundle = new Bundle();
        String userNameText = "";
        String userPhoneText = "";

        if (address != null) {
            userNameText = CarTextUtils.nullToEmpty(address.getConsignees());
            userPhoneText = CarTextUtils.nullToEmpty(address.getCellphone());
        }

        if (requestCode == 1 || (installLimit == 0 && requestCode == 111)) {
            if (CarTextUtils.isEmpty(userNameText)
                    || CarTextUtils.isEmpty(userPhoneText)) {
                check.setClass(context, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);// 是否从订单中跳转
            } else {
                check.setClass(context, CheckAddressActivity.class);
                bundle.putString("AddressID", CarTextUtils.nullToEmpty(address.getAddressID()));
                bundle.putBoolean("isChange", false);

            }
            bundle.putString("addressType", isInstall ? "less" : "more");// 当前界面需区分，安装至门店还是送货上门
        } else {
            if (requestCode == 111 || requestCode == 110) {
                check.setClass(context, ServeStoreAZUI.class);

                bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());

                // 服务商品列表
                if (goodsList != null && !goodsList.isEmpty()) {
                    bundle.putSerializable("goodsInfo", (Serializable) goodsList);
                    bundle.putStringArrayList("stringServicesList", serviceList);
                }

                if (shop != null)
                    bundle.putString("shopId", shopIdValue + "");  // 门店ID
                bundle.putInt("serviceType", 78);
                // A bare ";" is sent as an empty string.
                bundle.putString("pids", ";".equals(pids) ? "" : pids);
                // Only list type 0 receives the starting tab index.
                if (type == 0) {
                    bundle.putInt("intoTypeIndex", state);
                }
                bundle.putInt("ShowType", type);

                bundle.putString("addressType", "more");
            }
        }
        order = buildOrder();
        bundle.putSerializable("order", order);// 传递整个订单对象
        bundle.putString("orderType", orderType);// 订单类型
        bundle.putString("type", state == 0 ? "到店" : "到家");
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");

        check.putExtras(bundle);
        ActivityAnimUtil.setPendingAnim(R.anim.push_left_in, R.anim.push_left_out);
        startActivityForResult(check, requestCode);
    }

    /**
     * Does nothing without a goods list. Shop id and shop region are used when installing with a
     * shop id above 0, otherwise the address region. The current coupon id is passed only when the
     * server had a default selection, and payMethod 4 maps to 1.
     */
    private void goCouponList() {
        if (goodsList == null)
            return;
        Bundle bundle = new Bundle();
        Intent Youhuiquan = new Intent();
        Youhuiquan.setClass(context, OrderInfoCouponActivity.class);
        if (shopIdValue > 0 && isInstall) {
            bundle.putString("shopId", shopIdValue + ""); // 门店ID
            bundle.putString("province", shop.getProvince()); // 省
            bundle.putString("city", shop.getCity()); // 市
        } else {
            bundle.putString("province", CarTextUtils.nullToEmpty(address.getProvince())); // 省
            bundle.putString("city", CarTextUtils.nullToEmpty(address.getCity())); // 市
            bundle.putString("cityId", CarTextUtils.nullToEmpty(address.getCityID())); // 市
        }
        bundle.putString("activityId", CarTextUtils.nullToEmpty(activityId));
        if (!isCouponDefault) {
            bundle.putString("couponId", ""); // 优惠券ID
        } else {
            bundle.putString("couponId", proofId); // 优惠券ID
        }

        bundle.putInt("payMethod", payMethod == 4 ? 1 : 2);// 在线支付使用1，其他2
        bundle.putInt("TotalItem", totalItem);// 可用的优惠券
        bundle.putString("orderType", "ChePing");
        bundle.putInt("AvailableCount", availableCount);// 可用的优惠券的AvailableCount
        bundle.putBoolean("mDiscountCheckbox", discountCheckbox);// 使用优惠券
        bundle.putBoolean("isInstall", isInstall);
        bundle.putSerializable("OrderGoods", (Serializable) goodsList);
        Youhuiquan.putExtras(bundle);
        startActivityForResult(Youhuiquan, REQUEST_COUPON);
        trackClick("商品集合列表", "orderconfirm_click");
    }

    private void goGoodsList() {
        // For a delivered product that cannot be installed, each product's extInfo is replaced by
        // one holding only the car. This changes firmItem's own products, so later counts and
        // tracking no longer see their services.
        if (firmItem != null && firmItem.getProducts() != null) {
            List<NewChePinProducts> products = firmItem.getProducts();
            trackClick("商品集合列表", "orderconfirm_click");
            Intent intent = new Intent(context, ChePinGoodsInfoView.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsService", true);// 是否显示服务
            // 车品不支持安装时，只保留车型信息
            if (installLimit == 2 && !isInstall && products != null && !products.isEmpty()) {
                int size = products.size();
                for (int i = 0; i < size; i++) {
                    if (products.get(i).getExtInfo() != null) {
                        NewChePinExtInfo extInfo = new NewChePinExtInfo();
                        extInfo.setCar(products.get(i).getExtInfo().getCar());
                        products.get(i).setExtInfo(extInfo);
                    }
                }
            }
            bundle.putSerializable("OrderGoods", (Serializable) products);// 商品列表
            bundle.putSerializable("giftsList", (Serializable) firmItem.getGifts());// 赠品列表
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showIntegralExplanation() {
        if (orderConfirmUI != null && deductionData != null &&
                orderConfirmUI.isContextFinishing((Activity) context)) {
            String title = CarTextUtils.nullToEmpty(deductionData.getDescription());
            orderConfirmUI.getOrderIntegral(context, title);
        }
    }

    private void goInvoice() {
        // Opens the invoice screen with the current invoice data; its answer returns as
        // REQUEST_INVOICE.
        Intent invoice = new Intent(context, InvoiceActivity.class);
        invoice.putExtra("order", "order");
        invoice.putExtra("invoiceOrderData", invoiceData);
        startActivityForResult(invoice, REQUEST_INVOICE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.log(previousClassName + "requestCode:" + requestCode + "resultCode" + resultCode);
        if (data != null) {
            if (requestCode != 1) {
                switch (requestCode) {
                    case REQUEST_SHOP:
                        handleAddressOrShopResult(requestCode, resultCode, data);
                        break;
                    case REQUEST_ADDRESS:
                        handleRegionResult(resultCode, data);
                        break;
                    case REQUEST_COUPON:
                        handleCouponResult(data);
                        break;
                    case REQUEST_INVOICE:
                        handleInvoiceResult(data);
                        break;
                    default:
                        break;
                }
            } else {
                handleAddressResult(data, false);
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        setWeakReferenceHandler(activity);
    }

    //解决内存泄漏
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(final Context context) {
        // Dispatches the four message codes to their methods, and does nothing once the host
        // activity has been collected.
        messageHandler = new ActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity baseActivity = activityRef.get();
                if (baseActivity != null) {
                    switch (msg.what) {
                        case MSG_SHOW_ADDRESS:
                            showAddressInfo();
                            break;
                        case MSG_SHOW_SHOP:
                            showShopInfo();
                            break;
                        case MSG_REFRESH_GOODS:
                            refreshProductList();
                            break;
                        case MSG_PAY:
                            goPayConfirm(msg);
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Checks, in order, name, phone, an 11-digit mobile format, and then either the address text
     * or the shop name, shop status 3 and the suspend flag. The first failure shows its tip and
     * stops.
     */
    private boolean checkSubmitValid() {
        if (CarTextUtils.isEmpty(userNameText.getText().toString())) {
            DialogUtils.showYellowTips((Activity) context, "提示：收货人名称不能为空！");

            return false;
        }

        String userPhoneStr = userPhoneText.getText().toString();
        if (CarTextUtils.isEmpty(userPhoneStr)) {
            DialogUtils.showYellowTips((Activity) context, "提示：电话号码不能为空！");

            return false;
        }
        if (!PhoneUtil2.isMobileNumber(userPhoneStr)) {
            DialogUtils.showYellowTips((Activity) context, "提示：请输入正确的11位手机号码！");
            return false;
        }

        if (!isInstall) {
            if (CarTextUtils.isEmpty(userAddressText.getText().toString())) {
                DialogUtils.showYellowTips((Activity) context, "提示：您的地址信息不完善！");
                return false;
            }
        } else {
            if (CarTextUtils.isEmpty(shopNameText.getText().toString())) {
                DialogUtils.showYellowTips((Activity) context, "提示：请选择安装门店！");
                return false;
            }
            if (shop != null) {
                if (shopStatus == 3) {
                    DialogUtils.showYellowTips((Activity) context, "提示：此门店订单已满，请选择其它门店！");
                    return false;
                }
            }
            if (isSuspend) {
                DialogUtils.showYellowTips((Activity) context, "提示：该门店暂停营业，请选择其他门店！");
                return false;
            }
        }

        return true;
    }

    /**
     * Gathers contact, invoice, car, address, goods, coupon, time, integral and remark into the
     * shared request and sends it through presenter.selectInvoice. The button disabled in onClick
     * stays off until onLoadCreateFailed enables it again.
     */
    private void submitOrder() {
        CreateOrderRequest request = buildOrderRequest();
        // 1.收货人信息
        request.user_name = userNameText.getText().toString();
        request.user_phone = userPhoneText.getText().toString();
        // 2.票据信息
        request.invoice = invoiceData;
        if (discountCheckbox)
            request.couponBean = selectedCoupon;
        // 3.车信息
        request.car = carDetail;
        // 4.收货地址
        request.address = address;
        // 5.商品信息
        request.goodsInfo = goodsList;
        // 6.优惠券使用情况
        request.UseDiscount = discountCheckbox;
        request.proofId = CarTextUtils.nullToEmpty(proofId);
        // 7.预约时间
        request.BookDatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // 8.是否是门店安装
        request.BookType = bookType != 4 ? (isInstall ? 1 : 2) : 4;
        request.ArrivalTime = CarTextUtils.isEmpty(arrivalTime) ? "" : arrivalTime;
        // 9.积分相关的字段
        request.UseIntegral = (deductionData != null && integralSwitch.isOpen());
        // 10.备注信息
        request.goodsRemark = (CarTextUtils.nullToEmpty(remarkEditText.getText().toString()));
        presenter.selectInvoice((BaseRxActivity) context, request);
    }

    private void trackPageShow(String showPlaceOrderPage) {
        // Encodes goods as "pid:price" and services as "serviceId:price" with the price parsed to
        // a double, e.g. "S1:30.0". Nothing is sent without a host OrderConfirmUI.
        if (orderConfirmUI == null) return;
        JSONArray price_good = new JSONArray();//商品   pid:价格
        JSONArray price_service = new JSONArray();
        if (firmItem != null && firmItem.getProducts() != null) {
            List<NewChePinProducts> products = firmItem.getProducts();
            if (products != null && !products.isEmpty()) {
                int size = products.size();
                for (int i = 0; i < size; i++) {
                    NewChePinProducts product = products.get(i);
                    if (product != null) {
                        price_good.put(product.getPid() + ":" + product.getPrice());
                        if (product.getExtInfo() != null
                                && !CarTextUtils.isEmpty(product.getExtInfo().getServiceId())) {
                            price_service.put(product.getExtInfo().getServiceId() + ":" + CarTextUtils.parseDouble(product.getExtInfo().getServicePrice()));
                        }
                    }
                }
            }
        }
        OrderSubmitTracker.trackCheckoutWithPrices((BaseRxActivity) context,
                "",
                showPlaceOrderPage,
                orderType,
                "",
                shopId,
                "" + shopIdValue,
                shopDistance,
                CarTextUtils.parseDouble(shopDistanceValue),
                "",
                "",
                price_good,
                price_service);

    }

    private void trackClick(String Content, String orderconfirmInstall) {
        JSONObject temp = new JSONObject();
        // With a shop, the event carries the shop id and the text as Content; without one, only
        // the text under "key".
        if (confirmData.getShop() != null) {
            temp.put("shopId", confirmData.getShop().getShopId());
            temp.put("Content", Content);
        } else {
            temp.put("key", Content);
        }
        trackEvent(temp, orderconfirmInstall);
    }

    private Bundle getArgs() {
        return getArguments();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Quick repeat taps are ignored. Each exit path calls the click-tracking hook exactly
        // once, including the early return for an invalid submit.
        if (CarTextUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.explanation_wrap:
                showIntegralExplanation();
                break;
            case R.id.buy_youhuiquan:
                goCouponList();
                break;
            case R.id.buy_fap:
                goInvoice();
                break;
            case R.id.userinfo_layout:
                goSelectAddress(false);
                break;
            case R.id.rl_azmd:
                goSelectAddress(true);
                break;
            case R.id.bootem_img:
                goGoodsList();
                break;
            case R.id.order_region_confirm:// 更新地址弹框的【确认】
                updateRegion();
                break;

            case R.id.order_region_updater:// 更新地址弹框的【修改】
                goEditAddress();
                break;
            case R.id.new_order_gooinfolist: // 商品信息列表
                goGoodsList();
                break;
            case R.id.btn_order_buy: // 开始下单
                // The button is disabled only after the checks pass, so an invalid form can be
                // corrected and submitted again.
                if (checkSubmitValid()) {
                    setSubmitButtonState(false, getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),
                            getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
                    submitOrder();
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void goSelectAddress(boolean isStore) {
        // An empty installLimit counts as 2 here. For 2 the list type is 0 and for 1 it is 1.
        // Example: installLimit 1 while installing with a shop tap calls goSelectStore(1, 1, 1,
        // 110), opening the shop picker with ShowType 1. Other limits take the final branch, which
        // opens the address screens when the limit is 0.
        if (!CarTextUtils.isEmpty(confirmData.getInstallLimit())) {
            installLimit = CarTextUtils.parseInt(confirmData.getInstallLimit());
        } else {
            installLimit = 2;
        }
        if (installLimit == 1 ||
                installLimit == 2) {
            int type = 0;
            if (installLimit == 2) {
                type = 0;
            } else {
                type = installLimit;
            }
            //送货到家
            if (!isInstall) {// 送货到家
                goSelectStore(1, type, installLimit, 111, "收货人");
            } else {// 安装至门店
                int vach = 0;
                if ((installLimit == 2 || !isStore)) { // isStore 表明是否为门店
                    vach = 0;
                } else {
                    vach = 1;
                }
                if (isStore) {
                    goSelectStore(vach, type, installLimit, 110, "门店");
                } else {
                    goSelectStore(vach, 0, installLimit, 1, "收货人");
                }
            }

        } else {
            goSelectStore(0, 0, installLimit, 111, "收货人");
        }
    }

    @Override
    public void open() {
        // Called by the switch when it opens, and close below when it closes; both redraw prices
        // with the switch's new state.
        refreshPriceDisplay(productPrice);

    }

    @Override
    public void close() {
        refreshPriceDisplay(productPrice);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the load timer must exist before callbacks run, the host UI before
        // initView reads it, and the arguments before the views are built.
        super.onCreate(savedInstanceState);
        // The instance is not retained across configuration changes, so a rotation builds the
        // fields and views again for the new activity.
        setRetainInstance(false);
        initLoadTimer();
        initConfirmUI();
        initArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // 复用已创建的视图
        if (rootView == null) {
            // First creation inflates, wires the views and starts the coupon request; later calls
            // return the kept view after removing it from its old parent.
            rootView = inflater.inflate(R.layout.order_confirm, container, false);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Pending posts after this go through getMessageHandler, which builds a new handler if a
        // context remains.
        if (messageHandler != null) messageHandler = null;
    }

    @Override
    public void onLoadCreateFailed(String message) {
        // Enables the submit button again and shows the failure message so the user can retry.
        setSubmitButtonState(true,
                getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),
                getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(message);
    }

}
