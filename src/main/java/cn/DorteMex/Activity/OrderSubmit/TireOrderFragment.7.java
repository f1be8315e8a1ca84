package cn.DorteMex.Activity.OrderSubmit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import b4.OrderActionListener;
import b4.OrderConfirmCallback;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;
import app.ordersubmit.callback.OrderSubmitCommonView;
import app.track3.OrderTrackReporter;
import kf.AppConfigHolder;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;

import app.order.contract.ProductContract;

/**
 * 轮胎订单确认页面
 */
public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements
        ProductContract.Model,
        OrderSubmitCommonView,
        View.OnClickListener,
        SlideSwitch.SlideSwitchListener,
        TireHeadViewAdapter.OnTireItemClickListener,
        SmallOrderPayAdapter.PayAdapterListener,
        OrderConfirmCallback,
        OrderActionListener {

    private View view;
    /**
     * 支付方式
     */
    private int payMethod = 0;
    /**
     * 所在的订单确认页面
     */
    private OrderConfirmUI confirmUI;

    /**
     * 商品列表内容
     */
    private List<GoodsInfo> goodsInfo;

    private double payPrice;

    private double productPrice;

    private boolean isInstall;

    private boolean isStockOut;

    /**
     * 是否搭配轮保
     */
    private boolean mHeadMaintenanceBoolean = false;

    private String activityId;
    private int shopId;
    private String combineType;
    private String orderType;

    /**
     * 积分实验分组：2 时不使用积分抵扣，0 时仅在积分有效时使用
     */
    private int groupABIndex = 1;

    /**
     * 到货时间取值方式：0 取 DateTime，1 取 ShowDateTime
     */
    private int stockOutIndex = 1;

    private int availableCount;

    private int totalItem;
    /**
     * 0. 立即安装 <br>
     * 1. 明日送达 <br>
     * 3. 今日送达 <br>
     * 4. 预定 <br>
     * 其他:不显示图标
     */
    private int timelinessType = 2;
    private String dateTime;

    /**
     * 支持指定安装时间
     */
    public boolean isDate = false;
    /**
     * 记录页面加载耗时
     */
    private LoadTimeObserver mLoadTimeObserver;

    private boolean isDefaultSelected;

    private String mProductPrice;
    /**
     * 收货人姓名
     */
    private TextView tv_user_name;
    /**
     * 收货人手机
     */
    private TextView tv_user_phone;
    /**
     * 收货人地址
     */
    private TextView tv_user_shop_address;
    private TextView tv_user_address_time;

    /**
     * 支付方式名称
     */
    private TextView tv_pay_name;
    /**
     * 提交订单按钮
     */
    private TuhuBoldTextView bt_ok;

    /**
     * 底部提示信息
     */
    private TextView tv_BottomNoticeName_text;
    /**
     * 底部提示信息布局
     */
    private RelativeLayout re_BottomNoticeName_relative;

    private TextView tv_EstimatedTime_shop;

    private NoticeLayoutTextView noticeLayoutTextView;
    /**
     * 优惠金额
     */
    private double cutPrice;
    /**
     * 服务费
     */
    private double servicePrice;
    /**
     * 快递费
     */
    private double expressPrice;

    private LinearLayout ll_region_address_parent;

    private LinearLayout layout_invoice_warp;
    /**
     * 轮胎险提示布局
     */
    private RelativeLayout layout_TrieriskgetView;
    /**
     * 轮胎险提示文字
     */
    private TextView tv_risk_text;
    /**
     * 轮胎险提示文案
     */
    private String tireInsuranceText;
    /**
     * 门店
     */
    private Shop shop;
    /**
     * 地址
     */
    private Address address;
    /**
     * 当前车辆信息
     */
    private PriviRaDetailModel mPriviRaDetailModel;

    private WeakActivityHandler mHandler;

    private CreateOrderRequest bean;

    /**
     * 是否使用优惠券
     */
    private boolean mDiscountCheckbox;
    /**
     * 优惠券列表
     */
    private List<CouponBean> mCouponList;

    /**
     * 优惠券pkid
     */
    private String mConponPkID;
    /**
     * 服务费
     */
    private double mServiceCharge;
    /**
     * 商品确认数据
     */
    private ConfirmProductData productData;
    /**
     * 积分抵扣数据
     */
    private DeductionAmountData amountData;

    private RegionByAddressData regionByAddressData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored for every request code, including cancelled child
        // screens that return no data.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    setResultCodeOk(data, false);
                    break;
                case 111:
                    setResultCodeAddress(resultCode, data);
                    break;
                case 110:
                    onActivityResultCode(requestCode, resultCode, data);
                    break;
                case 112:
                    setResultCodeCoupon(data);
                    break;
                case 113:
                    setResultCodeInvoice(data);
                    break;
                case 114:
                    setResultCodeSelect(resultCode, data);
                    break;
                case 115:
                    setResultCodeSelectCar(data);
                    break;
                case 117:
                    setTireHeadPressure(data);
                    break;
            }
        }
    }

    public Order getOrder() {
        Order o = new Order();
        // The service charge is sent as text. Concatenation gives the default double form, for
        // example 0.0.
        o.setAzf(mServiceCharge + "");
        o.setConsignee(tv_user_name.getText().toString().trim());
        o.setTel(tv_user_phone.getText().toString().trim());
        o.setPayType(tv_pay_name.getText().toString().trim());
        o.setShopName(tv_user_shop_address.getText().toString().trim());
        o.setPriceTotal(mProductPrice);
        o.setGoodsInfo(goodsInfo);
        return o;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setWeakReferenceHandler(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A double tap is still passed to the analytics tracker before returning, so the
        // instrumented click is recorded while the action is suppressed.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.order_region_updater:
                regionAddressUpdater();
                break;
            case cn.DorteMex.android.R.id.order_region_confirm:
                regionAddressConfirm();
                break;
            case cn.DorteMex.android.R.id.buy_youhuiquan:
                startConPonView();
                break;
            case cn.DorteMex.android.R.id.buy_fap:
                startInvoiceActivity();
                break;
            case cn.DorteMex.android.R.id.tv_address_question1:
                startGoodsBuyProcess();
                break;
            case cn.DorteMex.android.R.id.bootem_img:
                startTireGoodsView();
                break;
            case cn.DorteMex.android.R.id.new_order_gooinfolist:
                startTireGoodsView();
                break;
            case cn.DorteMex.android.R.id.BottomNoticeName_relative:
                startWebViewUI("StaticPage");
                break;
            case cn.DorteMex.android.R.id.bt_ok:
                if (checkInput()) {
                    // The submit button is disabled before the request starts, so repeated taps
                    // cannot create duplicate orders. onLoadCreateFailed enables it again.
                    setGoPayButton(false, getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle), getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle));
                    startSubmit();
                }
                break;
            case cn.DorteMex.android.R.id.userinfo_layout:
                startUserAddress(false);
                break;
            case cn.DorteMex.android.R.id.ll_pos_type:
            case cn.DorteMex.android.R.id.pos_img:
                getSettingsConPon();
                break;
            case cn.DorteMex.android.R.id.explanation_wrap:
                startIntegralDialog();
                break;
            case cn.DorteMex.android.R.id.rl_azmd:
                startUserAddress(true);
                break;
            case cn.DorteMex.android.R.id.order_lun_x_layout:
                startWebViewUI("http://wx.shop.example/Order/LunTaiXian?version=1");
                break;
            case cn.DorteMex.android.R.id.Tire_si_sh:
                startTrieSiLunProduct();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onConfirmCreated() {
        bean = new CreateOrderRequest();
        // mContext must be an OrderConfirmUI. Any other host activity throws ClassCastException
        // here.
        confirmUI = (OrderConfirmUI) mContext;
        if (confirmUI != null) {
            confirmUI.onCreatedTuHuLog(orderType, shopId + "", "TireOrderFragment");
            confirmUI.setLocationFragmentListener(this);
            confirmUI.setTrieFragmentDialogListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps view and its field state across configuration changes.
        // onCreateView depends on this to reuse the view.
        setRetainInstance(true);
        initTimeObserver();
        onConfirmCreated();
        getBundleInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialized only once. On later calls the cached view is
        // detached from its old parent, because a view cannot be added to a second parent.
        if (view == null) {
            view = inflater.inflate(cn.DorteMex.android.R.layout.order_confirm, container, false);
            initView();
            onLoadVisible();
        } else {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler is dropped with the view. It is created again only in onAttach.
        if (mHandler != null) {
            mHandler = null;
        }
    }

    public void onLinearSpecialView() {
        if (productData == null) {
            return;
        }

        tireInsuranceText = productData.getTireInsuranceText();

        // 判断是否有轮胎风险是否显示
        if (!TextUtil.isBlankText(tireInsuranceText) && isInstall) {
            layout_TrieriskgetView.setVisibility(View.VISIBLE);
            tv_risk_text.setText(tireInsuranceText);
        } else {
            layout_TrieriskgetView.setVisibility(View.GONE);
        }

        // 是否展示发票（默认展示）
        if (AppConfigHolder.config != null) {
            if (!TextUtil.isBlankText(AppConfigHolder.config.getInvoice_OrderConfirm())) {
                // An unparsable config value becomes whatever parseIntegerSafe returns, and
                // anything other than 1 hides the invoice section. A blank or missing config
                // leaves the layout's default visibility.
                int showInvoice = TextUtil.parseIntegerSafe(AppConfigHolder.config.getInvoice_OrderConfirm());
                layout_invoice_warp.setVisibility(showInvoice == 1 ? View.VISIBLE : View.GONE);
            }
        }

        // For LunGu orders the button text depends on stock. For other order types it is set only
        // when stockOutIndex is 1; otherwise the existing text stays.
        if ("LunGu".equals(orderType)) {
            if (isStockOut) {
                bt_ok.setText("我要预订");
            } else {
                bt_ok.setText("提交订单");
            }
        } else if (stockOutIndex == 1) {
            bt_ok.setText("提交订单");
        }

        if (isDate) {
            if (AppConfigHolder.config != null) {
                if (!TextUtil.isBlankText(AppConfigHolder.config.getOrdertime())) {
                    int state = TextUtil.parseIntegerSafe(AppConfigHolder.config.getOrdertime());
                    if (state == 1) {
                        productData.isOpenBookDateTime();
                    }
                }
            }
        }
        // The region-address panel is shown only for a positive region id. A missing region or an
        // unparsable id hides it.
        int regionId = regionByAddressData != null ? TextUtil.parseIntegerSafe(regionByAddressData.getRegionId()) : 0;
        ll_region_address_parent.setVisibility(regionId > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadArriveTime(OrderArriveTimeData data) {
        if (data != null && data.isSuccessful()) {
            tv_user_address_time.setText("");
            tv_EstimatedTime_shop.setText("");
            // stockOutIndex chooses the source fields. With 0, the raw type and DateTime are used.
            // With 1, the Show* fields are used, and a blank ShowTimelinessType becomes -1 so no
            // icon is drawn.
            if (stockOutIndex == 0) {
                timelinessType = data.getTimelinessType();
                dateTime = TextUtil.nullToEmpty(data.getDateTime());
            } else if (stockOutIndex == 1) {
                if (!TextUtil.isBlankText(data.getShowTimelinessType())) {
                    timelinessType = TextUtil.parseIntegerSafe(data.getShowTimelinessType());
                } else {
                    timelinessType = -1;
                }
                dateTime = TextUtil.nullToEmpty(data.getShowDateTime());
            }

            if (!TextUtil.isBlankText(dateTime)) {
                Drawable drawable = null;
                if (timelinessType == 0) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.new_install_now_tag, null);
                } else if (timelinessType == 1) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tomorrow_arrive_tag, null);
                } else if (timelinessType == 2) {
                    // 不显示图标
                } else if (timelinessType == 3) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.today_arrival_detail, null);
                } else if (timelinessType == 4 && stockOutIndex == 1) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.img_predetermine, null);
                }

                // Store-install orders put the time in the shop line. Delivery orders put it in
                // the address line. The first view argument receives the text.
                if (!isInstall) {
                    setCompoundDrawablePadding(tv_user_address_time, tv_EstimatedTime_shop, dateTime, drawable, timelinessType);
                } else {
                    setCompoundDrawablePadding(tv_EstimatedTime_shop, tv_user_address_time, dateTime, drawable, timelinessType);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ETA", dateTime);
                setTuHuLogInstance(jsonObject, "orderconfirm");
            } else {
                // With no date text, timelinessType is reset to the "no icon" value for the active
                // mode: 2 for mode 0 and -1 for mode 1. This keeps the LunGu pre-order hint check
                // below consistent.
                timelinessType = stockOutIndex == 0 ? 2 : -1;
                tv_user_address_time.setVisibility(View.GONE);
                tv_EstimatedTime_shop.setVisibility(View.GONE);
            }
            String nTitle = data.getNoticeTitle();
            String nContent = data.getNoticeContent();
            if (!TextUtil.isBlankText(nTitle) && !TextUtil.isBlankText(nContent)) {
                noticeLayoutTextView.setData((Activity) mContext, nTitle, nContent);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
            } else {
                noticeLayoutTextView.setVisibility(View.GONE);
            }
        } else {
            noticeLayoutTextView.setVisibility(View.GONE);
            tv_user_address_time.setVisibility(View.GONE);
            tv_EstimatedTime_shop.setVisibility(View.GONE);
        }

        // The booking hint is shown only for out-of-stock LunGu orders that are not already
        // labelled as pre-order (type 4), and only when a config hint is present.
        if ("LunGu".equals(orderType) && isStockOut && timelinessType != 4) {
            String prompt = "";
            if (AppConfigHolder.config != null) {
                prompt = AppConfigHolder.config.getWheelBookHint();
                if (!isStockOut || TextUtil.isBlankText(prompt)) {
                    prompt = "";
                }
            }

            if (!TextUtil.isBlankText(prompt)) {
                tv_BottomNoticeName_text.setText(prompt);
                re_BottomNoticeName_relative.setVisibility(View.VISIBLE);
            } else {
                re_BottomNoticeName_relative.setVisibility(View.GONE);
            }
        } else {
            re_BottomNoticeName_relative.setVisibility(View.GONE);
        }

        // 记录数据加载结束时间
        mLoadTimeObserver.markLoaded();

        // 上报到货时间展示数据
        JSONObject object = new JSONObject();
        object.put("OrderType", orderType);
        // An empty string is sent instead of a non-positive shop id, so 0 is never reported as a
        // shop.
        object.put("shopID", shopId > 0 ? shopId : "");
        object.put("showContent", dateTime);
        setTuHuLogInstance(object, "orderconfirm_shopinstock");
    }

    @Override
    public void onLoadCouponData(ConfirmCouponData data) {
        if (data != null) {
            // Coupon results that arrive while the fragment is not visible are dropped completely,
            // and no coupon state is updated.
            if (isVisible()) {
                OrderInfoCouponDiscount discount;
                CouponBean comBean = null;                                                         //组合优惠方案
                String str = "不使用优惠";
                // The assignment inside the condition stores the server's default-selected flag
                // into isDefaultSelected. When it is false nothing else here runs, and str stays
                // "不使用优惠".
                if (isDefaultSelected = data.isDefaultSelected()) {
                    this.totalItem = data.getTotalItem();
                    this.availableCount = data.getAvailableCount();
                    if (data.getDiscount() != null) {
                        discount = data.getDiscount();
                        List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> pid = discount.getItems();
                        if (pid != null && !pid.isEmpty()) {
                            CouponDiscount couponDiscount;
                            comBean = new CouponBean();
                            comBean.setAvailable(true);
                            comBean.setmCouponCheckbox(true);
                            comBean.setPromotionType("0");
                            comBean.setName("" + discount.getTitle());
                            comBean.setPromtionName("" + discount.getTitle());
                            comBean.setSumDiscount(discount.getSumDiscount());
                            ArrayList<CouponDiscount> youHuiQuanDiscountList = new ArrayList<>(0);
                            for (int i = 0; i < pid.size(); i++) {
                                couponDiscount = new CouponDiscount();
                                couponDiscount.setPid("" + pid.get(i).getPid()); //商品ID
                                couponDiscount.setName(pid.get(i).getProductName());//商品名称
                                couponDiscount.setCount(pid.get(i).getQuantity()); //商品数量
                                couponDiscount.setPrice(pid.get(i).getPrice());  //单价
                                couponDiscount.setRebate(pid.get(i).getDescribe());//折扣名称
                                couponDiscount.setPriceRebate("" + pid.get(i).getDiscountPrice());//折扣金额
                                couponDiscount.setDiscountActivityId(pid.get(i).getDiscountActivityId());//活动ID
                                youHuiQuanDiscountList.add(couponDiscount);
                            }
                            comBean.setYouHuiQuanDiscountList(youHuiQuanDiscountList);
                        }
                    }
                    mCouponList = data.getCouponBeans();
                    mDiscountCheckbox = false;
                    if (mCouponList != null && !mCouponList.isEmpty()) {
                        // Only the first coupon is compared. The list is taken to arrive
                        // best-first, so element 0 stands for the best single coupon.
                        CouponBean mConpon = mCouponList.get(0);
                        // The combined discount plan wins if the best single coupon is
                        // unavailable, or if its sumDiscount is strictly greater. For example,
                        // sumDiscount 30 against a coupon discount of 20 shows the plan; on a tie
                        // the coupon path below is used.
                        if (comBean != null) {
                            if (!mConpon.isAvailable()) {
                                this.setConPonView(comBean, "");
                                return;
                            } else if (comBean.getSumDiscount() > TextUtil.parseDoubleSafe(String.valueOf(mConpon.getDiscount()))) {
                                this.setConPonView(comBean, "");
                                return;
                            }
                        }
                        // With no available coupons the label is "无可用优惠" even when the list is not
                        // empty. With available coupons but an unusable first one, it is "不使用优惠".
                        if (availableCount > 0) {
                            if (mConpon.isAvailable()) {
                                this.setConPonView(mConpon, "");
                                return;
                            } else {
                                str = "不使用优惠";
                            }
                        } else {
                            str = "无可用优惠";
                        }
                    } else {
                        if (comBean != null) {
                            this.setConPonView(comBean, "");
                            return;
                        }
                        str = "无优惠";
                    }
                }
                // Every path that reaches this point leaves str at one of these three labels, so
                // it clears the coupon view with that text.
                if (str.equals("无优惠") || str.equals("不使用优惠") || str.equals("无可用优惠")) {
                    this.setConPonView(null, str);
                }
            }
        }
    }

    @Override
    public void onLoadCouponFailed(String exception) {
        // A failed coupon load still marks loading as finished, so the page load time is always
        // recorded.
        mLoadTimeObserver.markLoaded();
    }

    @Override
    public void onLoadCreateFailed(String exception) {
        // Re-enables submit so the user can retry after a failed create.
        setGoPayButton(true, getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle)); //启用提交订单
        showErrorDialog(exception);
        doLogPlaceOrderPage("createOrderError", exception);
    }

    @Override
    public void onLoadCreateOrder(OrderCreateOrderData data) {
        if (data != null && data.getPayInfo() != null) {
            String price = data.getPayInfo().getPrice();
            String orderId = data.getPayInfo().getOrderId();
            String orderNo = data.getPayInfo().getOrderNO();
            // 根据支付方式和金额选择弹窗类型
            if (payMethod == 4) {
                if (TextUtil.parseDoubleSafe(price) > 0) {
                    showOrderDialog(1, orderId);
                } else {
                    showOrderDialog(0, orderId);
                }
            } else {
                showOrderDialog(0, orderId);
            }
            if (confirmUI != null) {
                // 不是轮胎 就是轮毂
                String orderType = "LunGu".equals(this.orderType) ? "轮毂" : "轮胎";
                OrderTrackReporter.trackOrderSubmitFastjson((OrderConfirmUI) mContext, orderId, orderNo, payMethod, shopId + "",
                        orderType, price, mConponPkID, TextUtil.nullToEmpty(address.getAddressType()), "", confirmUI.getClassName(), "TireOrderFragment");
                combineType = "";
                // "轮保" is reported only when a car is selected and the tire-maintenance combo is
                // on.
                if (mPriviRaDetailModel != null && mHeadMaintenanceBoolean) {
                    combineType = "轮保";
                }
                // This local shadows the shopId field. The shop id is reported only for installed
                // orders that have a selected shop; otherwise an empty string is sent.
                String shopId = "";
                if (shop != null && isInstall) {
                    shopId = this.shopId + "";
                }
                combineType = TextUtil.nullToEmpty(combineType);
                OrderTrackReporter.trackOrderSubmitWithoutTags(
                        orderId,        // 订单编号
                        orderType,      // 商品类型
                        shopId,         // 门店编号
                        combineType,    // 组合类型
                        productPrice,   // 商品总价
                        servicePrice,   // 服务费
                        expressPrice,   // 物流费用
                        cutPrice,       // 优惠金额
                        payPrice,       // 实付金额
                        "",
                        false,
                        mConponPkID,    // 优惠券编号
                        activityId,     // 活动编号
                        mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "",
                        mPriviRaDetailModel != null ? mPriviRaDetailModel.getTID() : "",
                        confirmUI.mPageInstanceId);

                doLogPlaceOrderPage("submitPlaceOrderPage", "");
            }
        }
    }

    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount amount) {
        // amount is dereferenced without a null check, so a null DeductionAmount throws here
        // before markLoaded is reached.
        amountData = amount.getDeductionAmountData();
        if (amountData != null) {
            // Evaluated only when amountData is non-null. Group 2 never applies points; group 0
            // applies them only while isIntegralValidity() is true; every other group, including
            // the default 1, always applies them.
            if (groupABIndex != 2 && (groupABIndex != 0 || amountData == null || amountData.isIntegralValidity())) {
                setFirmOrderIntegral();
            } else {
                getResetIntegral(null, false);
            }
        } else {
            getResetIntegral(null, false);
        }
        // Runs on every branch, so the load-time observer is marked once this callback finishes,
        // whichever integral path was taken.
        mLoadTimeObserver.markLoaded();
    }
}
