package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.monitor.PlaceOrderReporter;
import app.ordersubmit.SprayOrderPresenter;
import app.router3.Router2;
import app.track2.ElementTracker;
import app.track3.OrderTrackReporter;

import app.order.contract.CouponContract;

import listener.CouponDialogListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.MaintenanceGridViewAdapter;
import cn.DorteMex.Activity.Adapter.PaintSelectedProductAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.adapter.SprayCouponAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDiscountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOrderDetailAllData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPriceDetailData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SpraySurfaceListData;
import cn.DorteMex.Activity.OrderSubmit.product.view.SpaceItemDecoration;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.painting.modularization.fragment.PaintingPriceDialogFragment;
import cn.DorteMex.Activity.painting.modularization.model.PriceDetail;
import cn.DorteMex.Activity.painting.utils.CarPaintingUtil;
import cn.DorteMex.Activity.stores.detail.widget.StoreTagDialog;
import score.ShopViewHelper;
import cn.DorteMex.Activity.stores.painting.SprayPaintingStoreListActivity;
import cn.DorteMex.Activity.stores.painting.adapter.SprayPaintingStoreListAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.store.bean.AddressDetail;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonMainOptionAlertDialog;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * Acts as the presenter's view and as the listener for the coupon, store-list and optional-service
 * adapters, so taps inside those lists call straight back into this fragment.
 */
@SuppressLint("NonConstantResourceId")
public class PaintingOrderFragment extends BaseOrderFragment<CouponContract.Presenter>
        implements View.OnClickListener, CouponContract.Model, SprayCouponAdapter.OnCouponSelectedListener,
        SprayPaintingStoreListAdapter.ListAdapterListener, MaintenanceGridViewAdapter.OnSprayItemClickListener {
    /**
     * Request code 1 is what startUserAddress passes, so an address-list result arrives under this
     * constant and onActivityResult routes it to setResultCodeAddress.
     */
    public static final int USER_LAYOUT_SHOP = 1;
    /**
     * Handler message that fills the store row from tabStoreBean; onLoadSprayPaintDefaultShop
     * posts it 100 ms after a store arrives.
     */
    public static final int INSTALL_GOODS_VIEW = 2;
    /**
     * Request code whose result applies the returned address and then reloads the default store
     * and pricing.
     */
    public static final int USER_LAYOUT_ADDRESS = 3;
    /**
     * Request code for SprayPaintingStoreListActivity; its result carries the chosen store.
     */
    private static final int RESULT_CODE_SHOP = 110;
    /**
     * Handler message posted 500 ms after the success dialog; it carries the order id in obj and
     * leads to the payment page.
     */
    private static final int INSTALL_ORDER_SUCCESS = 111;
    /**
     * Handler message for the scene-marketing popup, posted 400 ms after the service charge is
     * applied.
     */
    private static final int INSTALL_SCENE_MARKETING = 112;
    private static final int HANDLE_TIME = 200;
    /**
     * Handler message that removes the agreement highlight; checkInput posts it 500 ms after
     * starting the highlight.
     */
    private static final int RESULT_CODE_SHADOW_LAYOUT = 114;
    /**
     * Last store payload received. The delayed INSTALL_GOODS_VIEW message and the agreement module
     * both read it when they run, not when they were scheduled.
     */
    private TabStoreBean tabStoreBean;
    /**
     * True while the agreement box is highlighted after a blocked submit; shadowLayout(false)
     * clears it, and so does ticking the box.
     */
    private boolean isShadowLayout;
    /**
     * Copied from the store's showEntrustAgreement flag. When true, checkInput requires the
     * checkbox and startSubmit sends its state; when false the request always carries false.
     */
    private boolean isShowAgreementLayout;
    /**
     * The first store received on this screen. It is captured once while this field and
     * defaultShopDistance are both empty, and is reported next to the current shop in place-order
     * logs.
     */
    private String defaultShopId;
    private String defaultShopDistance;
    @BindView(R.id.spray_shop_tips)
    public LinearLayout paintShopTips;
    @BindView(R.id.tv_shop_tips)
    public THDesignTextView tvShopTips;
    /**
     * Fetched from the system on the first vibration and reused, so shadowLayout(false) can cancel
     * a running vibration.
     */
    private Vibrator vibrator;
    /**
     * Coupon currently applied. It is null when nothing is available and also when the "不使用优惠"
     * entry is picked, so getRequestBean then sends no proofId.
     */
    private CouponBean couponBean;
    private Dialog carPaintingTipDialog;
    /**
     * Single slot shared by the agreement explainer and the order-success dialog; onDialogDismiss
     * closes whatever it holds before the slot is reused.
     */
    private Dialog dialog;

    /**
     * tip弹窗
     *
     * @param priceActivity
     */
    @Override
    public void onPriceActivity(String priceActivity) {
        // Dismissing the tip lets the host page show its scene action, which isShowSceneMarket
        // holds back while this dialog is open.
        carPaintingTipDialog = CarPaintingUtil.createPaintingTipDialog(mContext, 0, priceActivity);
        carPaintingTipDialog.setOnDismissListener(dialog -> {
            if (confirmUI != null) {
                confirmUI.showSceneAction();
            }
        });
        carPaintingTipDialog.show();
    }

    /**
     * Returns false while any of the four dialogs is on screen; the scene-marketing listener uses
     * it so its popup does not stack on another dialog. The price dialog is a fragment, so its
     * state is checked with isVisible rather than isShowing.
     */
    public boolean isShowSceneMarket() {
        if (dialog != null && dialog.isShowing()) {
            return false;
        } else if (storeTagDialog != null && storeTagDialog.isShowing()) {
            return false;
        } else if (carPaintingTipDialog != null && carPaintingTipDialog.isShowing()) {
            return false;
        } else if (priceDetailDialog != null && priceDetailDialog.isVisible()) {
            return false;
        }

        return true;
    }

    /**
     * Holds the activity weakly, so a delayed message still queued does not keep a finished
     * activity reachable; the handler built in setWeakReferenceHandler drops any message once the
     * reference is cleared.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public static interface IntConstants {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
    }

    /**
     * Placeholder shown instead of the name and phone views when both of their texts are blank;
     * see setContactEmptyView.
     */
    @BindView(R.id.spray_username_empty)
    public TextView tv_userName_empty;
    @BindView(R.id.spray_username)
    public TextView tv_userName;                       //用户名称
    @BindView(R.id.spray_iphone)
    public TextView tv_userIphone;                     //用户手机号

    /**
     * Made visible only after a store payload arrives successfully.
     */
    @BindView(R.id.spray_match)
    public RelativeLayout re_spray_match;              //喷漆匹配数据 隐藏
    @BindView(R.id.spray_address_Layout)
    public androidx.constraintlayout.widget.ConstraintLayout re_address_layout; //地址
    @BindView(R.id.spray_shop_type)
    public TextView tv_shop_type;
    @BindView(R.id.spray_image)
    public android.widget.ImageView spray_image;
    @BindView(R.id.spray_image_wrap)
    public LinearLayout spray_image_wrap;
    @BindView(R.id.spray_serviceName)
    public TextView tv_serviceName;

    /**
     * Shown only when the store payload has no base info; tapping it opens the store list with the
     * current shopId.
     */
    @BindView(R.id.spray_relation_at_shop)
    public RelativeLayout re_relation_shop;            //附近门店开关 隐藏

    /**
     * Holds exactly one store item, the list that setDefaultShop builds.
     */
    @BindView(R.id.spray_selected_Store)
    public RecyclerView rv_SelectedStore;              //选择门店 rv
    private SprayPaintingStoreListAdapter storeListAdapter;

    @BindView(R.id.spray_start_coupon_layout)
    public LinearLayout ll_coupon_layout;              //优惠券布局

    /**
     * Expanded and collapsed by startConPonView; callers then set its final visibility themselves.
     */
    @BindView(R.id.recycler_spray_coupon)
    public RecyclerView rL_recycler_View;              //优惠券recycler_view

    @BindView(R.id.spray_coupon_describe)
    public TextView tv_coupon_describe;                //优惠券描述

    @BindView(R.id.coupon_spray_ico)
    public IconFontTextView img_coupon_ico;            //优惠券按钮ico

    /**
     * Two-column grid created on the first non-empty optional-service response.
     */
    @BindView(R.id.optional_recyclerView)
    public RecyclerView optional_recyclerView;              //可选服务 rv

    /**
     * Reads "共N个面 展开" while collapsed and "点击收起" while expanded.
     */
    @BindView(R.id.spray_optional_recyclerView_content)
    public TextView spray_optional_recyclerView_content;                  //可选服务 选择个数 名称

    @BindView(R.id.spray_optional_icon)
    public IconFontTextView spray_optional_icon;                  //可选服务右侧 icon

    @BindView(R.id.spray_optional_recyclerView_content_parent)
    public RelativeLayout spray_optional_recyclerView_content_parent;                  //可选服务 右侧 展开收起 选项layout

    @BindView(R.id.spray_nested)
    public NestedScrollView ne_nested;                 //滑动

    @BindView(R.id.order_confirm_spray_product_optional_parent)
    public LinearLayout order_confirm_spray_product_optional_parent;
    /**
     * One summary row is added per checked optional service; the container stays hidden when none
     * are checked.
     */
    @BindView(R.id.order_confirm_spray_product_optional_service_content)
    public LinearLayout order_confirm_spray_product_optional_service_content;

    @BindView(R.id.order_confirm_bottom_detail_title)
    public TextView order_confirm_bottom_detail_title;                    //费用明细值
    @BindView(R.id.order_confirm_bottom_total_title)
    public TextView order_confirm_bottom_total_title;     //最终价格实付
    /**
     * Shows the payable amount, with negative values shown as zero.
     */
    @BindView(R.id.order_confirm_bottom_total_price)
    public PriceTextView tv_productTotalPrice;                   //最终价格
    /**
     * Discount total, written only when it is greater than zero; its wrapper is hidden otherwise.
     */
    @BindView(R.id.order_confirm_bottom_coupon_prices)
    public TextView order_confirm_bottom_total_coupon_price;           //优惠券价格
    @BindView(R.id.order_confirm_bottom_icon)
    public IconFontTextView order_confirm_bottom_icon_parent;                 //下拉显示价格明细
    @BindView(R.id.order_confirm_popup)
    public View order_confirm_popup;

    @BindView(R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;

    @BindView(R.id.order_confirm_bottom_coupon_prices_wrap)
    public RelativeLayout order_confirm_bottom_coupon_prices_wrap;

    /**
     * Disabled while an order is being created; it is re-enabled on failure, on an early abort in
     * startSubmit, or when no pay info comes back.
     */
    @BindView(R.id.order_confirm_bottom_order_buy)
    public TuhuBoldTextView btn_submit;

    @BindView(R.id.ll_spray_agreement_group)
    public LinearLayout order_confirm_bottom_agreement_group;
    @BindView(R.id.icon_checkbox_spray_agreement)
    public CheckBox order_confirm_bottom_agreement_check;
    @BindView(R.id.order_agreement_shadowLayout)
    public ShadowLayout order_agreement_shadowLayout;
    @BindView(R.id.tv_spray_order_agreement_desc)
    public THDesignTextView order_confirm_bottom_agreement_desc;

    /**
     * Service charge from onLoadSprayServiceChargeData. initCostView does nothing while it is 0.0,
     * so local pricing waits until this value arrives.
     */
    private double mProductPrice;
    /**
     * Discount of the selected coupon: sumDiscount for the discount-product entry and discount for
     * other coupons; it is reset to 0.0 when no coupon applies.
     */
    private double mConPonPrice;
    /**
     * Kept non-null (defaults to ""), because the blank checks in onLoadSprayPaintDefaultShop read
     * it directly.
     */
    private String mUserName = "";              //用户名称
    private String mUserPhone = "";             //用户手机号码
    private String province;                    //省份
    private String city;                        //城市
    private String district;                    //区县
    /**
     * Kept as text from the arguments and parsed to an int only when a request is built and it is
     * non-blank.
     */
    private String cityId;                    //城市id
    /**
     * Current store. It is set from the arguments, the store payload, the store-list result or a
     * tapped store item, and checkInput refuses to submit while it is blank.
     */
    private String shopId;
    private String orderType;                   //订单类型
    private String activityId;                  //活动id
    /**
     * Sent to the server as the request field mians.
     */
    private String category;                    //产品页面传回的 category
    /**
     * This pid and sheetSurfaces are written onto the first goods item of every request.
     */
    private String sheetServicePid;
    private List<String> sheetSurfaces;
    /**
     * True only when the remote config value is exactly "1"; an unset value falls back to "0",
     * which gives false.
     */
    private boolean configAPISwitchResult = false;
    private String userId;

    /**
     * proofId of the selected coupon; "" when none is applied. getRequestBean refreshes it from
     * couponBean on every call.
     */
    private String mCouponPkId;        //优惠券id

    private double distance;
    /**
     * productPrice, cutPrice and payPrice are written by initCostView and are reported by
     * trackShopOrderSubmit after an order is created.
     */
    private double productPrice;
    private double servicePrice;
    private double expressPrice;
    private double cutPrice;
    private double payPrice;

    /**
     * Painted surfaces from the service-charge response; startSubmit aborts while it is null.
     */
    public List<SpraySurfaceListData> surfaceList;

    private OrderInfoConfirmListener orderinfoConfirmListener;

    /**
     * Created on the first non-empty optional-service response. Its checked items feed
     * getRequestBean, initCostView and the place-order logs.
     */
    public MaintenanceGridViewAdapter gridViewAdapter;

    private SprayCouponAdapter couponAdapter;//优惠券adapter

    private boolean isEntireCarPaint;
    private Unbinder unbinder;
    private Address address;
    private PriviRaDetailModel mCar;
    private List<GoodsInfo> goodsInfo;
    /**
     * Stays null until the optional-service grid has been set up once, so the adapter and item
     * decoration are added only one time.
     */
    private GridLayoutManager manager;

    /**
     * Rows for the price-detail dialog, always in this order: product total, 随便蹭 extra, discount,
     * amount payable. Both cost methods rebuild it, and the dialog does not open while it is null
     * or empty.
     */
    private List<PriceDetail> preferentialMoneyList;

    private LinearLayout sprayProductContainer;    //已选套餐
    private RecyclerView rvSprayProduct;           //已选套餐
    private PaintSelectedProductAdapter selectedProductAdapter;    //已选套餐
    private PaintingPriceDialogFragment priceDetailDialog;
    private ActivityHandler mHandler;

    private List<String> pids = new ArrayList<>();
    /**
     * Cached root view. The fragment is retained, so onCreateView hands this same view back
     * instead of inflating again.
     */
    private View view;

    /**
     * Measures load time: onLoadVisible starts it, and the default-store failure, the coupon
     * callbacks and a non-blank service-charge failure end it.
     */
    private LoadTimeObserver mLoadTimeObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, which is why the cached view and the
        // loaded state survive.
        setRetainInstance(true);
        initTimeObserver();
        // Arguments must be read before onConfirmCreated, because that call logs orderType and
        // shopId.
        getBundleInstance();
        onConfirmCreated();
    }

    private void initTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        // The measured time is forwarded only if a listener has been set by then.
        mLoadTimeObserver.setListener(showTime -> {
            if (orderinfoConfirmListener != null) {
                orderinfoConfirmListener.onLoadTimeObserver(showTime);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the handler exists before any delayed message is
        // posted; getHandler rebuilds it if it was dropped.
        setWeakReferenceHandler(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds and starts loading. Later calls reuse the retained view,
        // which must first leave its old parent, since Android throws if a view that already has a
        // parent is added again.
        if (view == null) {
            view = inflater.inflate(R.layout.spray_order_confirm, container, false);
            initView(view);
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    public void onConfirmCreated() {
        // The host context has to implement OrderConfirmUI; the cast throws otherwise.
        // Concatenating shopId with "" logs a null id as the text "null".
        confirmUI = (OrderConfirmUI) mContext;
        if (confirmUI != null) {
            confirmUI.onCreatedTuHuLog(orderType,
                    shopId + "", "PaintingOrderFragment");
        }
    }

    private OrderConfirmUI confirmUI;

    public void setOrderInfoConfirmListener(OrderInfoConfirmListener listener) {
        this.orderinfoConfirmListener = listener;
    }

    /**
     * A null address keeps the stored one, but the empty-state view is still refreshed, because
     * onLinearLayoutAddressView then only calls setContactEmptyView.
     */
    public void setAddress(Address address) {
        if (address != null) {
            this.address = address;
        }
        onLinearLayoutAddressView(address);
    }

    private void initView(View view) {
        // Binding must come first, because every line below uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager selectionLinearLayoutManager = new LinearLayoutManager(mContext);
        selectionLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_SelectedStore.setLayoutManager(selectionLinearLayoutManager);
        storeListAdapter = new SprayPaintingStoreListAdapter(mContext, 0);
        storeListAdapter.setAdapterListener(this);
        rv_SelectedStore.setAdapter(storeListAdapter);
        colorTextView();
        // The total title is hidden, so the bottom bar shows only the red total price.
        order_confirm_bottom_total_title.setVisibility(View.GONE);
        tv_productTotalPrice.setTextColor(Color.parseColor("#FF270A"));
        sprayProductContainer = view.findViewById(R.id.spray_product_container);
        rvSprayProduct = view.findViewById(R.id.spray_product_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSprayProduct.setLayoutManager(linearLayoutManager);
        // The adapter needs the host as BaseRxActivity, so this screen only works inside such an
        // activity.
        selectedProductAdapter = new PaintSelectedProductAdapter((BaseRxActivity) mContext);
        rvSprayProduct.setAdapter(selectedProductAdapter);
    }

    private void colorTextView() {
        //设置字体色值
        order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_for_up_arrow);
        order_confirm_bottom_detail_title.setTextColor(Color.parseColor("#4B5466"));
    }

    private Bundle getBundle() {
        return getArguments();
    }

    private void getBundleInstance() {
        // String arguments default to "", but car, goods and sheetSurfaces stay null when absent;
        // when there are no arguments at all, every field keeps its initial null.
        if (getBundle() != null) {
            province = getBundle().getString("province", "");
            city = getBundle().getString("city", "");
            district = getBundle().getString("district", "");
            cityId = getBundle().getString("cityId", "");
            shopId = getBundle().getString("shopId", "");
            orderType = getBundle().getString("orderType", "");
            category = getBundle().getString("category", "");
            activityId = getBundle().getString("activityId", "");
            mCar = (PriviRaDetailModel) getBundle().getSerializable("car");
            goodsInfo = (List<GoodsInfo>) getBundle().getSerializable("Goods");
            isEntireCarPaint = getBundle().getBoolean("isEntireCarPaint", false);
            sheetServicePid = getBundle().getString("sheetServicePid", "");
            sheetSurfaces = (List<String>) getBundle().getSerializable("sheetSurfaces");
        }

        // An empty Address is made here so later code can call setters without a null check.
        if (address == null) {
            address = new Address();
        }

        // May be null when no user id is stored; it is sent as is in every request.
        userId = PreferenceUtil.getString(mContext, "userid", null, PreferenceUtil.SP_KEY.TH_TABLE);
        configAPISwitchResult = TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.PAINTING_CREATE_ORDER_COMBINE_API, "0"));
    }

    @Override
    @OnClick({R.id.order_confirm_bottom_detail_parent, R.id.order_confirm_bottom_order_buy,
            R.id.spray_address_Layout, R.id.spray_relation_at_shop, R.id.spray_start_coupon_layout,
            R.id.super_value_content_icon_wrap, R.id.icon_checkbox_spray_agreement,
            R.id.spray_optional_recyclerView_content_parent})
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public void onClick(View v) {
        // This toggle runs before the double-click guard, so every tap on the expand row takes
        // effect; the id has no case in the switch below.
        if (v.getId() == R.id.spray_optional_recyclerView_content_parent) {
            setExplanationSprayOptionService();
        }

        // The guard blocks the remaining actions when a second tap arrives too soon after the
        // first.
        if (TextUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.order_confirm_bottom_detail_parent:
                showProductDetailDialog();
                break;
            case R.id.order_confirm_bottom_order_buy:
                goSubmit();
                break;
            case R.id.spray_address_Layout:
                startUserAddress();
                break;
            case R.id.spray_relation_at_shop:
                startShopActivity(null);
                break;
            case R.id.spray_start_coupon_layout:
                startConPonView();
                break;
            case R.id.super_value_content_icon_wrap:
                startAgreement();
                break;
            case R.id.icon_checkbox_spray_agreement:
                changeAgreementCheckStatus();
                break;
            default:
                break;
        }
    }

    private void showProductDetailDialog() {
        // Returns on a rapid repeat tap before reporting the click, so one burst counts once.
        if (ClickUtil.isFastClick()) {
            return;
        }
        OrderTrackReporter.trackClickWithTrackId("amount", "a1.b159.c941.d397.clickElement");
        // Nothing is shown until one of the cost methods has filled the rows.
        if (preferentialMoneyList == null) {
            return;
        }

        if (preferentialMoneyList.isEmpty()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", "金额明细");
        bundle.putSerializable("priceDetail", (Serializable) preferentialMoneyList);
        // Any open price dialog is closed before a new one replaces the reference, so only one is
        // on screen.
        if (priceDetailDialog != null) {
            priceDetailDialog.dismiss();
        }
        priceDetailDialog = PaintingPriceDialogFragment.newInstance(bundle);
        priceDetailDialog.setOnDismissListener(dialog -> {
            if (confirmUI != null) {
                // The host's fragment-dialog flag stays true from show until dismiss, and the
                // scene action is allowed again after dismissal.
                confirmUI.setShowFragmentDialog(false);
                confirmUI.showSceneAction();
            }
        });
        priceDetailDialog.show(getFragmentManager());
        if (confirmUI != null) {
            confirmUI.setShowFragmentDialog(true);
        }
    }

    private void changeAgreementCheckStatus() {
        // The highlight clears only when the box becomes checked while highlighted; unchecking
        // does not bring it back.
        if (isShadowLayout && order_confirm_bottom_agreement_check.isChecked()) {
            isShadowLayout = false;
            order_agreement_shadowLayout.setShadowColor(Color.parseColor("#0A000000"));
        }
    }

    //下单按钮可用状态及背景
    private void setGoPayButton(boolean isEnable, Drawable flag, Drawable unable) {
        // flag is the enabled background and unable the disabled one; the background follows
        // isEnable.
        btn_submit.setEnabled(isEnable);
        btn_submit.setBackground(!isEnable ? unable : flag);
    }

    /**
     * 随便蹭权益说明弹窗
     */
    private void startAgreement() {
        // The agreement explainer loads a web page built on ApiUrls.wxHost and shows it in the
        // shared dialog slot.
        OrderTrackReporter.trackClickWithTrackId("sbc_description", "a1.b159.c943.clickElement");
        String webUrl = ApiUrls.wxHost + "/vue/wx/pages/paint/agreement";
        // Any dialog already in the slot is closed first, because the slot is overwritten below.
        onDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mContext,
                R.style.MMThemeCancelDialog, R.layout.explain_dialog_hw);
        builder.webUrl = webUrl;
        builder.title = "随便蹭 权益";
        dialog = builder.build();
        if (dialog != null) {
            // The dialog is shown only while the fragment is attached to its activity.
            if (isAdded()) {
                dialog.show();
            }
        }

        // Dismissing the explainer lets the host show its scene action.
        dialog.setOnDismissListener(dialog1 -> {
            if (confirmUI != null) {
                confirmUI.showSceneAction();
            }
        });
    }

    private void showAgreementDialog(String content) {
        CommonMainOptionAlertDialog.Builder builder = new CommonMainOptionAlertDialog.Builder(mContext);
        builder.title = "您关心的问题";
        // A null content shows an empty message.
        String message = TextUtil.nullToEmpty(content);
        builder.closeVisible = false;
        builder.content = message;
        builder.confirmText = "我知道了";
        builder.closeListener = new CommonMainOptionAlertDialog.CloseListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        };
        builder.create().show();
    }

    @Override
    public void onOrderProductAndDiscountDetails(SprayOrderDetailAllData data) {
        // Nothing changes when the response is missing or the fragment is no longer attached.
        if (data == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        // The charge and coupon list are rebuilt only when discountType is 0 (first load, or after
        // switchNewApiProcess). A reload caused by onCouponSelected sets it to 1, 2 or 3, so that
        // reload leaves the list and the user's selection as they are.
        if (discountType == 0) {
            onLoadSprayServiceChargeData(data.getGetServiceChargeInfo());
            onLoadCouponData(data.getSelectPaintPromotionInfo());
        }
        // Tips and totals are refreshed on every response, whatever the discountType.
        setOrderTips(data.getOrderCreatePrompt());
        initCostViewNew(data.getPaintPriceDetail());
        doLogPlaceOrderPage("showPlaceOrderPage", "", "");
    }

    /**
     * 门店下单提示
     */
    private void setOrderTips(String tips) {
        // A blank tip hides the whole tips bar.
        if (!TextUtil.isBlankText(tips)) {
            tvShopTips.setText(TextUtil.nullToEmpty(tips));
            paintShopTips.setVisibility(View.VISIBLE);
        } else {
            paintShopTips.setVisibility(View.GONE);
        }
    }

    /**
     * 使用新接口后费用计算
     */
    private void initCostViewNew(SprayPriceDetailData paintPriceDetailData) {
        // The early returns leave the views and the previous rows untouched when the price detail
        // is missing or has no payable amount.
        if (paintPriceDetailData == null) {
            return;
        }
        if (TextUtil.isBlankText(paintPriceDetailData.getPayableAmount())) {
            return;
        }
        if (preferentialMoneyList == null) {
            preferentialMoneyList = new ArrayList<>();
        } else {
            preferentialMoneyList.clear();
        }
        // Unparsable amounts are turned into numbers by parseDoubleSafe. The discount text is
        // written only when the value is above zero, and its wrappers are hidden otherwise.
        double totalDiscount = TextUtil.parseDoubleSafe(paintPriceDetailData.getDiscountTotalAmount());
        if (totalDiscount > 0.0) {
            order_confirm_bottom_total_coupon_price.setText(getResources().getString(
                    cn.dortemex.kf.R.string.RMB) + TextUtil.formatNumberPlain(totalDiscount));
        }
        order_confirm_bottom_description_parent.setVisibility(totalDiscount > 0.0 ? View.VISIBLE : View.GONE);
        order_confirm_bottom_coupon_prices_wrap.setVisibility(totalDiscount > 0.0 ? View.VISIBLE : View.GONE);
        // 实际支付金额为负数时按0显示
        double payPrice = TextUtil.parseDoubleSafe(paintPriceDetailData.getPayableAmount());
        if (payPrice < 0) {
            payPrice = 0;
        }
        // Example: product 500, discount 80, payable 420 gives rows 500, 0, 80, 420. With payable
        // -5 the bar shows zero, while the last row keeps -5 because it parses the raw value
        // again.
        tv_productTotalPrice.setText(getPrice(payPrice));
        preferentialMoneyList.add(new PriceDetail(TextUtil.parseDoubleSafe(paintPriceDetailData.getProductTotalAmount()), "", "商品总额", "paintOrderPriceDetailInfo"));
        // The 随便蹭 row is fixed at 0.0 on this path, since the server total already includes any
        // optional services.
        preferentialMoneyList.add(new PriceDetail(0.0, "", "随便蹭", "paintOrderPriceDetailInfo"));
        preferentialMoneyList.add(new PriceDetail(TextUtil.parseDoubleSafe(paintPriceDetailData.getDiscountTotalAmount()), "", "优惠", "favourableTotalAmount"));
        preferentialMoneyList.add(new PriceDetail(TextUtil.parseDoubleSafe(paintPriceDetailData.getPayableAmount()), "", "", ""));
    }

    @Override
    public void onLoadVisible() {
        // Loading starts only when the base-class isVisible flag is false and a presenter exists.
        if (!isVisible && presenter != null) {
            mLoadTimeObserver.start();
            onLoadPaintDefaultShop();
        }
    }

    /**
     * 默认门店
     */
    private void onLoadPaintDefaultShop() {
        // The request carries shopId once one is known, so after a store-list result this reloads
        // the chosen store.
        CreateOrderRequest createOrderRequest = getRequestBean();
        createOrderRequest.isEntireCarPaint = isEntireCarPaint;
        // getRequestBean already wrote these two values on the first goods item; here they are set
        // again only when the list is non-empty.
        if (createOrderRequest.goodsInfo != null && !createOrderRequest.goodsInfo.isEmpty()) {
            createOrderRequest.goodsInfo.get(0).setSheetServicePid(sheetServicePid);
            createOrderRequest.goodsInfo.get(0).setSheetSurfaces(sheetSurfaces);
        }
        presenter.selectBestCoupon((BaseRxActivity) mContext, createOrderRequest);
    }

    /**
     * 设置联系人名称和电话
     */
    @SuppressLint("SetTextI18n")
    private void onLinearLayoutAddressView(@Nullable Address address) {
        // The fields and texts change only for a non-null address; the empty-state view is
        // refreshed either way.
        if (address != null) {
            mUserName = TextUtil.nullToEmpty(address.getConsignees());// 收货人
            mUserPhone = TextUtil.nullToEmpty(address.getCellphone());//收货人电话号码
            tv_userName.setText("" + mUserName);
            tv_userIphone.setText("" + mUserPhone);
        }
        setContactEmptyView();
    }

    /**
     * 设置联系人可编辑提示
     */
    private void setContactEmptyView() {
        // Reads the displayed texts, not the fields. The placeholder appears only when both are
        // blank; if just one is blank, both views stay visible.
        if (TextUtil.isBlankText(tv_userName.getText().toString()) && TextUtil.isBlankText(tv_userIphone.getText().toString())) {
            tv_userName_empty.setVisibility(View.VISIBLE);
            tv_userName.setVisibility(View.GONE);
            tv_userIphone.setVisibility(View.GONE);
        } else {
            tv_userName_empty.setVisibility(View.GONE);
            tv_userName.setVisibility(View.VISIBLE);
            tv_userIphone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadSprayPaintDefaultFailed(@NotNull String reqFailed) {
        mLoadTimeObserver.end();
        NotifyMsgHelper.show(mContext, reqFailed);
    }

    @Override
    public void onLoadSprayPaintDefaultShop(SprayDefaultShopData data) {
        // A missing payload, an unsuccessful one or one without store data is treated as fatal:
        // the message (or a fallback text when blank) is shown and the host screen is closed.
        if (data == null || !data.isSuccess() || data.getTabStoreBean() == null) {
            String error = data == null ? "" : data.getMessage();
            if (TextUtil.isBlankText(error)){
                error = "网络异常，请稍后重视！";
            }
            //提示错误信息
            NotifyMsgHelper.show(mContext, error);
            if (confirmUI != null) {
                confirmUI.finish();
            }
        } else {
            tabStoreBean = data.getTabStoreBean();
            // The address detail may be missing; in that case only the empty-state view is
            // refreshed.
            AddressDetail addressDetail = tabStoreBean.getAddressDetail();// 地址可空
            if (addressDetail != null) {
                if (address == null) {
                    address = new Address();
                }
                mUserName = TextUtil.nullToEmpty(addressDetail.getU_last_name());
                mUserPhone = TextUtil.nullToEmpty(addressDetail.getU_tel_number());
                address.setConsignees(mUserName);
                address.setCellphone(mUserPhone);
                address.setAddressDetail(TextUtil.nullToEmpty(addressDetail.getAddressdetail()));
                address.setDistrict(TextUtil.nullToEmpty(addressDetail.getDistrict()));
                address.setCity(TextUtil.nullToEmpty(addressDetail.getCity()));
                address.setDistrict(TextUtil.nullToEmpty(addressDetail.getDistrict()));
                address.setCityID(addressDetail.getCityID() + "");
                address.setProvince(addressDetail.getProvice());
                address.setProvinceID(addressDetail.getProvinceID() + "");
                address.setAddressID(addressDetail.getAddressID());
                address.setDistrictID(addressDetail.getDistrictID() + "");
                // The rebuilt address goes through setAddress, so the name and phone views show
                // the server values.
                setAddress(address);
            } else {
                setContactEmptyView();
            }

            // 用户信息
            if (confirmUI != null && TextUtil.isBlankText(mUserName) && TextUtil.isBlankText(mUserPhone)) {
                ConfirmProductData confirmProductData = new ConfirmProductData();
                confirmProductData.setAddress(address);
                confirmUI.setUpdateAddressShowDialog(confirmProductData, orderType, true);
            }

            if (tabStoreBean.getShopBaseInfo() != null) {
                shopId = tabStoreBean.getShopBaseInfo().getShopId();
                // A missing distance is stored as 0.
                distance = tabStoreBean.getDistance() != null ? tabStoreBean.getDistance() : 0;
                //默认门店保存
                if (TextUtils.isEmpty(defaultShopId) && TextUtils.isEmpty(defaultShopDistance)) {
                    defaultShopId = shopId;
                    defaultShopDistance = tabStoreBean.getDistance() != null ? tabStoreBean.getDistance() + "" : "";
                }
                // Filling the store row is deferred by 100 ms through the handler, which then
                // reads tabStoreBean.
                setThreadRunnable(INSTALL_GOODS_VIEW, 100);
            }
            // Pricing is requested only after shopId has been updated from this payload, because
            // getRequestBean reads it.
            switchNewApiProcess();
            re_spray_match.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 喷漆服务费及已选套餐
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onLoadSprayServiceChargeData(SprayServiceChargeData data) {
        // A missing response, or one that arrives after the fragment was detached, is ignored.
        if (data == null || !isAdded()) {
            return;
        }
        mProductPrice = data.getServiceCharge();
        surfaceList = data.getSurfaceList();
        selectedProductAdapter.clear();
        selectedProductAdapter.addData(data.getPaintOrderProductInfoList());
        if (data.getPaintOrderProductInfoList() != null && !data.getPaintOrderProductInfoList().isEmpty()) {
            sprayProductContainer.setVisibility(View.VISIBLE);
        } else {
            sprayProductContainer.setVisibility(View.GONE);
        }
        // The old coupon list is emptied and hidden, so no stale choice remains while new coupons
        // load.
        if (rL_recycler_View != null) {
            if (couponAdapter != null) {
                couponAdapter.clear();
                couponAdapter.notifyDataSetChanged();
            }
            rL_recycler_View.setVisibility(View.GONE);
        }
        // onLoadCouponFailed ignores its argument, so the coupon line reads "无可用优惠" and the coupon
        // state resets until coupons arrive.
        onLoadCouponFailed("");
        // On the non-combined path the optional services are fetched next; the combined path gets
        // its data from onOrderProductAndDiscountDetails instead.
        if (!configAPISwitchResult) {
            getSprayOptionService();
        }
        setThreadRunnable(INSTALL_SCENE_MARKETING, 400);
    }

    @Override
    public void onLoadSprayServiceChargeFailed(@NotNull String reqFailed) {
        if (!TextUtil.isBlankText(reqFailed)) {
            mLoadTimeObserver.end();
            NotifyMsgHelper.show(mContext, reqFailed);
        }
    }

    /**
     * adapter 设置 tw
     *
     * @param data 数据
     * @param i    点击索引
     */
    @Override
    public void onCouponSelected(CouponBean data, int i) {
        // Maps the tapped entry to discountType. The discount product (type "0", no proofId,
        // sumDiscount above 0) gives 1; any entry with a proofId gives 2 and also sends that
        // proofId; anything else gives 3. Example: the "不使用优惠" entry (type "0", no proofId,
        // sumDiscount 0.0) gives 3, and so does a null entry.
        if (configAPISwitchResult && presenter != null) {
            // The request is built before setConPonView below records the new choice, so
            // couponBean here is still the previous selection; only case 2 overwrites proofId.
            CreateOrderRequest requestBean = getRequestBean();
            if (data != null) {
                if (("0".equals(data.getPromotionType()) && TextUtil.isBlankText(data.getProofId()) && data.getSumDiscount() > 0.0d)) {
                    requestBean.discountType = 1;
                } else if (!TextUtil.isBlankText(data.getProofId())) {
                    requestBean.proofId = TextUtil.nullToEmpty(data.getProofId());
                    requestBean.discountType = 2;
                } else {
                    requestBean.discountType = 3;
                }
            } else {
                requestBean.discountType = 3;
            }
            // Stored so the next combined response does not rebuild the coupon list and lose this
            // choice.
            discountType = requestBean.discountType;
            presenter.loadCoupons((BaseRxActivity) mContext, requestBean);
        }

        setConPonView(data, "");
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
        // The list is hidden after setConPonView, because startConPonView inside that call may
        // have just opened it.
        rL_recycler_View.setVisibility(View.GONE);
        img_coupon_ico.setText(mContext.getResources().getString(cn.dortemex.kf.R.string.icon_font_down_arrow));
    }

    /**
     * 优惠券界面变化
     *
     * @param couponBean 优惠券对象
     * @param text       提示文字
     */
    private void setConPonView(@Nullable CouponBean couponBean, String text) {
        // A discount-product entry (mCouponCheckbox true) is valued at sumDiscount, any other
        // coupon at discount.
        this.couponBean = couponBean;
        CharSequence chargeSequence = "";
        if (couponBean != null) {
            mCouponPkId = couponBean.getProofId();
            if (couponBean.ismCouponCheckbox()) {
                mConPonPrice = couponBean.getSumDiscount();
            } else {
                mConPonPrice = couponBean.getDiscount();
            }
            // The "不使用优惠" entry shows only its name and clears couponBean, so it counts as no
            // coupon below.
            if (!"不使用优惠".equals(couponBean.getPromtionName())) {
                chargeSequence = getTextContent(getPrice(mConPonPrice), Color.parseColor("#DF3348"), " " + couponBean.getPromtionName(),
                        Color.parseColor("#333333"));
            } else {
                chargeSequence = getTextContent("", 0, " " + couponBean.getPromtionName(),
                        Color.parseColor("#333333"));
                this.couponBean = null;
            }
            if (rL_recycler_View.getVisibility() == View.VISIBLE) {
                rL_recycler_View.setVisibility(View.GONE);
            }
            tv_coupon_describe.setText(chargeSequence);
            img_coupon_ico.setText(mContext.getResources().getString(cn.dortemex.kf.R.string.icon_font_down_arrow));
        }

        // With no coupon in effect the amount and id are reset and the caller's text is shown, for
        // example "无可用优惠".
        if (this.couponBean == null) {
            mConPonPrice = 0.0;
            this.couponBean = null;
            mCouponPkId = "";
            // 没有可用优惠
            tv_coupon_describe.setText(text);
        }
        // 优惠值优惠券
        img_coupon_ico.setVisibility(couponBean == null ? View.GONE : View.VISIBLE);
        // startConPonView flips the list and logs a 优惠券 click; the callers set the final
        // visibility afterwards.
        startConPonView();
        // Local price calculation runs only on the non-combined path; the combined path waits for
        // the server's price detail.
        if (!configAPISwitchResult) {
            initCostView();
        }
    }

    /**
     * 展开/收起优惠券列表
     */
    private void startConPonView() {
        // Nothing toggles while the adapter is missing or empty. Otherwise a visible list closes
        // with a down arrow and a hidden list opens with an up arrow.
        if (couponAdapter != null && couponAdapter.getItemCount() > 0) {
            boolean isShow = rL_recycler_View.getVisibility() == View.VISIBLE;
            img_coupon_ico.setText(isShow ? mContext.getResources().getString(cn.dortemex.kf.R.string.icon_font_down_arrow)
                    : mContext.getResources().getString(cn.dortemex.kf.R.string.icon_font_up_arrow));
            rL_recycler_View.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        doTuHuLogClick("优惠券");
    }

    /**
     * 计算价格
     */
    private void initCostView() {
        // Returns until a service charge has arrived, so the rows and views keep their previous
        // state.
        if (mProductPrice == 0.0) return;
        if (preferentialMoneyList == null) {
            preferentialMoneyList = new ArrayList<>();
        } else {
            preferentialMoneyList.clear();
        }
        double extraCost = 0.0;
        if (gridViewAdapter != null && gridViewAdapter.getServiceListDataList() != null && !gridViewAdapter.getServiceListDataList().isEmpty()) {
            List<SprayOptionServiceListData> serviceListDataList = gridViewAdapter.getServiceListDataList();
            int size = serviceListDataList.size();
            for (int i = 0; i < size; i++) {
                SprayOptionServiceListData serviceBean = serviceListDataList.get(i);
                // Only checked services with a non-negative price are added; a free service adds
                // 0.
                if (serviceBean != null && !(serviceBean.getSuiPrice() < 0.0) && serviceBean.isCheck()) {
                    extraCost += serviceBean.getSuiPrice();
                }
            }
            productPrice = mProductPrice + extraCost;
        } else {
            productPrice = mProductPrice;
        }
        double discountPrice = 0.0;
        double discount;
        double sumDiscount;
        // Example: charge 600, checked services 50 and 30, discount product with sumDiscount 100
        // gives productPrice 680, cutPrice 100 and payable 680.00 + 0.00 - 100 = 580.00, with rows
        // 600, 80, 100, 580.
        if (couponBean != null) {
            if (couponBean.ismCouponCheckbox()) {
                cutPrice = couponBean.getSumDiscount();
                discount = 0.0;
                sumDiscount = couponBean.getSumDiscount();
            } else {
                // A plain coupon counts only while it has a proofId.
                if (!TextUtil.isBlankText(mCouponPkId)) {
                    cutPrice = couponBean.getDiscount();
                    discount = couponBean.getDiscount();
                    sumDiscount = 0.0;
                } else {
                    discount = 0.0;
                    sumDiscount = 0.0;
                }
            }
        } else {
            cutPrice = 0.0;
            discount = 0.0;
            sumDiscount = 0.0;
        }
        discountPrice = sumDiscount + discount;
        mConPonPrice = cutPrice;
        if (mConPonPrice > 0.0) {
            order_confirm_bottom_total_coupon_price.setText(getResources().getString(
                    cn.dortemex.kf.R.string.RMB) + TextUtil.formatNumberPlain(mConPonPrice));
        }
        order_confirm_bottom_description_parent.setVisibility(mConPonPrice > 0.0 ? View.VISIBLE : View.GONE);
        order_confirm_bottom_coupon_prices_wrap.setVisibility(mConPonPrice > 0.0 ? View.VISIBLE : View.GONE);

        // 实际支付金额为负数时按0显示
        payPrice = TextUtil.parseDoubleSafe(getListPrice("" + productPrice, "0.00", mConPonPrice));
        // Negative results are clamped to zero before display and before being stored in the last
        // row.
        if (payPrice < 0) {
            payPrice = 0;
        }
        tv_productTotalPrice.setText(getPrice(payPrice));
        preferentialMoneyList.add(new PriceDetail(mProductPrice, "", "商品总额", "paintOrderPriceDetailInfo"));
        preferentialMoneyList.add(new PriceDetail(extraCost, "", "随便蹭", "paintOrderPriceDetailInfo"));
        preferentialMoneyList.add(new PriceDetail(discountPrice, "", "优惠", "favourableTotalAmount"));
        preferentialMoneyList.add(new PriceDetail(payPrice, "", "", ""));
    }

    /**
     * 设置价格
     *
     * @param price 价格
     * @return 带格式货币
     */
    private String getPrice(double price) {
        // The currency text, a space and the plain number; for 580 this gives the RMB string
        // followed by " 580".
        return getResources().getString(cn.dortemex.kf.R.string.RMB) + " " + TextUtil.formatNumberPlain(price);
    }

    /**
     * 相加后减去优惠金额
     *
     * @param productCost 商品价格
     * @param cityPrice   城市价格
     * @param cutPrice    优惠
     * @return 计算结果，保留两位小数
     */
    private String getListPrice(String productCost, String cityPrice, Double cutPrice) {
        // BigDecimal(String) keeps the decimal text exactly, while BigDecimal(double) takes the
        // double's full binary value. Rounding HALF_UP to two places after the subtraction removes
        // that tail, as in 680.00 - 100 = 580.00.
        BigDecimal productPrice = new BigDecimal(productCost);
        BigDecimal cutPriceT = new BigDecimal(cutPrice);
        BigDecimal cityPriceT = new BigDecimal(cityPrice);
        BigDecimal amount = productPrice.add(cityPriceT);
        // The sum is rounded to two places before the discount is subtracted, and the difference
        // is rounded again.
        String listPrice = "" + amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + new BigDecimal(listPrice).subtract(cutPriceT).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void goSubmit() {
        OrderTrackReporter.trackClickWithTrackId("submit_button", "a1.b159.c941.d397.clickElement");
        // The button is disabled before the request goes out, so it cannot be tapped again until a
        // callback or an early abort enables it.
        if (checkInput()) {
            setGoPayButton(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle)
                    , getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
            startSubmit();
        } else {
            // A failed check only writes a log here; checkInput has already shown the reason to
            // the user.
            PlaceOrderReporter.logOrderInfo("喷漆", "下单：前置校验失败", "");
        }
    }

    /**
     * 埋点
     *
     * @param text content
     */
    private void doTuHuLogClick(String text) {
        JSONObject object = new JSONObject();
        // With a store known, the log carries shopId plus Content; without one, the text goes
        // under key.
        if (!TextUtil.isBlankText(shopId)) {
            object.put("shopId", shopId);
            object.put("Content", text);
        } else {
            object.put("key", text);
        }
        setTuHuLogInstance(object);
    }

    /**
     * 提交订单
     */
    @SuppressLint("SimpleDateFormat")
    private void startSubmit() {
        // Without surfaces or a presenter nothing is sent, and the button is enabled again.
        if (surfaceList == null || presenter == null) {
            setGoPayButton(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle)
                    , getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
            return;
        }

        CreateOrderRequest orderRequest = getRequestBean();
        // Name and phone come from the displayed texts, which checkInput has just validated.
        orderRequest.user_name = tv_userName.getText().toString();
        orderRequest.user_phone = tv_userIphone.getText().toString();
        orderRequest.surfaceList = surfaceList;
        boolean entrust = order_confirm_bottom_agreement_check.isChecked();

        // The agreement flag is sent only when the agreement block is shown; otherwise it is
        // always false.
        orderRequest.agreeEntrustAgreement = isShowAgreementLayout ? entrust : false;

        // BookType is 1, and the booking time is the current moment in yyyy-MM-dd HH:mm:ss form.
        orderRequest.BookType = 1;
        orderRequest.address = address;
        String currentTime = DateUtil.formatCurrentTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        orderRequest.BookDatetime = currentTime;

        presenter.refreshCoupons((BaseRxActivity) mContext, orderRequest);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onLoadCreateOrder(OrderCreateOrderData orderInfo) {
        // An order counts as created only when pay info is present; otherwise the button is
        // enabled again and nothing else happens.
        if (orderInfo != null && orderInfo.getPayInfo() != null) {
            String payCost = orderInfo.getPayInfo().getPrice();
            String orderID = orderInfo.getPayInfo().getOrderId();
            String orderNo = orderInfo.getPayInfo().getOrderNO();

            // A price above zero gives the "请去支付" wording (type 1); zero or an unparsable price
            // gives plain success (type 0). Both lead to the payment page.
            if (TextUtil.parseDoubleSafe(payCost) > 0) {
                showOrderDialog(1, orderID);
            } else {
                showOrderDialog(0, orderID);
            }
            // The reports need the host page, so they are skipped when confirmUI is null.
            if (confirmUI != null) {
                OrderConfirmUI orderConfirmUI = (OrderConfirmUI) mContext;
                String strShopId = shopId + "";
                String couPonId = mCouponPkId;
                String addressType = address != null ? TextUtil.nullToEmpty(address.getAddressType()) : "";
                OrderTrackReporter.reportOrderSubmit(orderConfirmUI, orderID, orderNo, 4, strShopId, "喷漆", payCost, couPonId, addressType, "", confirmUI.getClassName(), "PaintingOrderFragment");

                String shopId_s = shopId;
                double productPrice_s = productPrice;
                double servicePrice_s = servicePrice;
                double expressPrice_s = expressPrice;
                double cutPrice_s = cutPrice;
                double payPrice_s = payPrice;
                String couPonID_s = mCouponPkId;
                String activeId_s = activityId;
                String carId_s = mCar != null ? mCar.getVehicleID() : "";
                String tid_s = mCar != null ? mCar.getTID() : "";
                OrderTrackReporter.trackShopOrderSubmit(orderID, "喷漆", shopId_s, "", productPrice_s, servicePrice_s, expressPrice_s, cutPrice_s, payPrice_s, "", false, couPonID_s, activeId_s, carId_s, tid_s, confirmUI.mPageInstanceId);
                doLogPlaceOrderPage("submitPlaceOrderPage", "", orderID);
                OrderTrackReporter.trackOrderSubmitDistance("a1.b159.c941.orderSubmit3295", orderID, orderType, distance);
            }

        } else {
            setGoPayButton(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle)
                    , getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        }
    }


    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onLoadCreateFailed(@NotNull String reqFailed) {
        setGoPayButton(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle)
                , getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        showErrorDialog(reqFailed);
        doLogPlaceOrderPage("createOrderError", reqFailed, "");
    }

    /**
     * Without the host page only a warning is logged, since both reports below need it.
     */
    private void doLogPlaceOrderPage(String logType, String errorCode, String orderId) {
        if (confirmUI == null) {
            PlaceOrderReporter.logOrderWarn("喷漆", "流程事件埋点(" + TextUtil.nullToEmpty(logType) +")" + ":confirmUI为空即" + "mContext为空", "");
            return;
        }

        JSONArray serviceIds = new JSONArray();
        JSONArray productIds = new JSONArray();
        if (goodsInfo != null && goodsInfo.size() > 0) {
            for (int i = 0; i < goodsInfo.size(); i++) {
                if (!TextUtils.isEmpty(goodsInfo.get(i).getProductID())) {
                    // Example: product "P1" with variant "V2" is sent as "P1|V2"; a product id
                    // already containing "|" or an empty variant is sent unchanged, and an empty
                    // product id is skipped.
                    if (!TextUtils.isEmpty(goodsInfo.get(i).getVariantID()) && !goodsInfo.get(i).getProductID().contains("|")) {
                        productIds.put(goodsInfo.get(i).getProductID() + "|" + goodsInfo.get(i).getVariantID());
                    } else {
                        productIds.put(goodsInfo.get(i).getProductID());
                    }
                }
            }
        }
        List<SprayOptionServiceListData> serviceBeans = gridViewAdapter != null ? gridViewAdapter.getServiceListDataList() : null;
        if (serviceBeans != null && !serviceBeans.isEmpty()) {
            int size = serviceBeans.size();
            for (int i = 0; i < size; i++) {
                SprayOptionServiceListData serviceBean = serviceBeans.get(i);
                // Only checked services with a non-blank pid are reported.
                if (serviceBean != null && serviceBean.isCheck() && !TextUtil.isBlankText(serviceBean.getSuiPid())) {
                    serviceIds.put(serviceBean.getSuiPid());
                }
            }
        }

        // An order failure goes to the key-node report with the region and error text; every other
        // event goes to the place-order report with the default and current store and the coupon
        // id.
        if (logType.equals("createOrderError")) {
            OrderTrackReporter.trackShopKeyNode("喷漆", "下单失败", errorCode, shopId + "", province, city, district,
                    serviceIds, productIds);
        } else {
            OrderTrackReporter.trackPlaceOrderWithOrderId((BaseRxActivity) mContext, "", logType, orderType, "",
                    defaultShopId, shopId + "", distance, TextUtil.parseDoubleSafe(defaultShopDistance),
                    "", "", null, null, serviceIds, productIds, null, null, orderId, mCouponPkId);
        }
    }

    @Override
    public void onLoadCouponData(SprayPromotionData promotionData) {
        // Both early exits still stop the load timer, so a missing response does not leave it
        // running.
        if (promotionData == null) {
            mLoadTimeObserver.end();
            return;
        }

        if (!isAdded()) {
            mLoadTimeObserver.end();
            return;
        }

        List<CouponBean> couponList = new ArrayList<>(IntConstants.VALUE_ZERO);
        SprayDiscountData discountData = promotionData.getDiscount();
        CouponBean discountCoupon = null;
        // The discount offer becomes a synthetic entry: mCouponCheckbox true marks it as valued by
        // sumDiscount, and its empty proofId and type "0" let onCouponSelected recognise it.
        if (discountData != null) {
            discountCoupon = new CouponBean();
            discountCoupon.setAvailable(true);
            discountCoupon.setCheckbox(false);
            discountCoupon.setmCouponCheckbox(true);
            discountCoupon.setProofId("");
            discountCoupon.setPromotionType("0");
            discountCoupon.setName("折扣产品");
            discountCoupon.setPromtionName(discountData.getActivityName() + "");
            discountCoupon.setSumDiscount(discountData.getDiscountPrice());
        }

        if (discountCoupon != null) {
            couponList.add(discountCoupon);
        }

        List<CouponBean> promotionCodeList = promotionData.getPromotionCodeList();
        // If a discount product and promotion codes both exist, the discount product is
        // preselected when it is worth strictly more than the first code's discount or that code
        // is unavailable. Otherwise, ties included, the first promotion code is preselected only
        // when it is available.
        boolean defaultUsePromotionCoupon = false;
        if (promotionCodeList != null && !promotionCodeList.isEmpty()) {
            CouponBean couponBean = promotionCodeList.get(0);
            if (discountCoupon != null && (!couponBean.isAvailable() ||
                    discountCoupon.getSumDiscount() > TextUtil.parseDoubleSafe(String.valueOf(couponBean.getDiscount())))) {
                if (!couponList.isEmpty()) {
                    couponList.get(0).setCheckbox(true);
                }
            } else {
                defaultUsePromotionCoupon = couponBean.isAvailable();
            }

            if (defaultUsePromotionCoupon) {
                promotionCodeList.get(0).setCheckbox(true);
            }
            couponList.addAll(promotionCodeList);
        } else {
            // With no promotion codes, the discount product, if present, is preselected.
            if (!couponList.isEmpty()) {
                couponList.get(0).setCheckbox(true);
            }
        }

        // The adapter and layout manager are created once; later responses reuse them and clear
        // the old entries.
        if (couponAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rL_recycler_View.setLayoutManager(manager);
            couponAdapter = new SprayCouponAdapter(mContext, this);
        }
        couponAdapter.clear();
        CouponBean couponBean = null;
        // The "不使用优惠" entry is inserted at index 0, shifting every other entry by one. The first
        // checked entry is then selected, or index 0 when none is checked. Example: discount
        // product 80 checked ahead of a 50 code gives the list [不使用优惠, 折扣产品, code] and selects
        // index 1.
        if (!couponList.isEmpty()) {
            couponBean = new CouponBean();
            couponBean.setPromotionType("0");
            couponBean.setName("不使用优惠");
            couponBean.setCheckbox(false);
            couponBean.setAvailable(true);
            couponBean.setPromtionName("不使用优惠");
            couponBean.setSumDiscount(0.0);
            couponBean.setDiscount(0.0);
            couponList.add(0, couponBean);

            int index = 0;
            int size = couponList.size();
            for (int i = 0; i < size; i++) {
                if (couponList.get(i).isCheckbox()) {
                    index = i;
                    break;
                }
            }

            couponAdapter.setData(couponList);
            couponAdapter.selectCoupon(index);
            // Applying the selection here also recomputes local totals on the non-combined path.
            setConPonView(couponList.get(index), "");
            rL_recycler_View.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
        } else {
            setConPonView(null, "无可用优惠");
        }

        // Set after setConPonView so the list's final state does not depend on the toggle inside
        // it.
        img_coupon_ico.setVisibility(couponList.isEmpty() ? View.GONE : View.VISIBLE);
        rL_recycler_View.setVisibility(couponList.isEmpty() ? View.GONE : View.VISIBLE);

        mLoadTimeObserver.end();
    }

    @Override
    public void onLoadCouponFailed(@NotNull String reqFailed) {
        // The failure text is not shown; the coupon line always reads "无可用优惠".
        setConPonView(null, "无可用优惠");
    }

    /**
     * Closes and forgets the shared dialog, so a later show cannot reuse a dismissed instance.
     */
    private void onDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private THDesignAlertDialog labelDialog;

    @Override
    public void showStoreLabelDialog(ShopLabelDetail labelDetail) {
        // Shown only while attached to an activity and when there is extra label text; an open
        // label dialog is closed first.
        if (getActivity() != null && labelDetail != null && !TextUtil.isBlankText(labelDetail.getLabelExtendInfo())) {
            if (labelDialog != null && labelDialog.isShowing())
                labelDialog.dismiss();

            THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(getActivity());
            builder.title = "您关心的问题";
            builder.message = labelDetail.getLabelExtendInfo();
            builder.cancelable = true;
            builder.canceledOnTouchOutside = true;
            builder.setPositiveButton("我知道了", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            }, true);
            labelDialog = builder.create();
            labelDialog.show();
        }
    }

    private StoreTagDialog storeTagDialog;

    @Override
    public void showStoreTagDialog(List<ShopLabel> shopLabelList) {
        // Created once and reused; a call that arrives while the dialog is already showing is
        // ignored, tags included.
        if (storeTagDialog == null) {
            storeTagDialog = new StoreTagDialog(mContext);
            storeTagDialog.setOnDismissListener(dialog -> {
                if (confirmUI != null) {
                    confirmUI.showSceneAction();
                }
            });
        }
        if (!storeTagDialog.isShowing()) {
            storeTagDialog.show();
            storeTagDialog.setTagList(shopLabelList);
        }
    }

    /**
     * 请求喷漆选项服务
     */
    private void getSprayOptionService() {
        // The adapter is cleared before the request is built, so the request reflects the cleared
        // list.
        if (gridViewAdapter != null) {
            gridViewAdapter.clearServiceList();
            gridViewAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            CreateOrderRequest request = getRequestBean();
            presenter.removeCoupon((BaseRxActivity) mContext, request);
        }
    }

    /**
     * 加载喷漆可选服务
     */
    @Override
    public void onLoadSprayOptionService(List<SprayOptionServiceListData> sprayOptionService) {
        // A response after detachment is dropped before any view is touched.
        if (mContext == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        // An empty or missing list hides the whole optional-service block but still logs and
        // requests pricing below.
        if (sprayOptionService == null || sprayOptionService.isEmpty()) {
            order_confirm_spray_product_optional_parent.setVisibility(View.GONE);
        } else {
            // 上报可选服务曝光
            ElementTracker.reportShowElementTrack("painting_sbc", "a1.b159.c943.showElement", "");
            if (manager == null) {
                manager = new GridLayoutManager(mContext, 2);
                optional_recyclerView.setLayoutManager(manager);
                gridViewAdapter = new MaintenanceGridViewAdapter(mContext);
                gridViewAdapter .setMaintenanceSprayOnItemClickListener(this);
                optional_recyclerView.setAdapter(gridViewAdapter);
                optional_recyclerView.addItemDecoration(new SpaceItemDecoration());
            }


            gridViewAdapter.clearServiceList();

            int sizes = sprayOptionService.size();
            for (int j = 0; j < sizes; j++) {
                SprayOptionServiceListData data = sprayOptionService.get(j);
                // 不收费的服务默认选中
                if (data != null && !(data.getSuiPrice() > 0.0)) {
                    sprayOptionService.get(j).setCheck(true);
                }
            }
            gridViewAdapter.setServiceListDataList(sprayOptionService);
            gridViewAdapter.setExplanation(false);
            gridViewAdapter.notifyDataSetChanged();


            order_confirm_spray_product_optional_parent.setVisibility(View.VISIBLE);
            // The summary container is rebuilt from scratch and shown only when at least one
            // service is checked.
            order_confirm_spray_product_optional_service_content.setVisibility(View.GONE);
            order_confirm_spray_product_optional_service_content.removeAllViews();

            if (!sprayOptionService.isEmpty()) {
                int size = sprayOptionService.size();
                for (int i = 0; i < size; i++) {
                    SprayOptionServiceListData serviceBeanT = sprayOptionService.get(i);
                    if (serviceBeanT != null && serviceBeanT.isCheck()) {
                        if (order_confirm_spray_product_optional_service_content.getVisibility() == View.GONE) {
                            order_confirm_spray_product_optional_service_content.setVisibility(View.VISIBLE);
                        }
                        order_confirm_spray_product_optional_service_content.addView(addLayoutInflaterView(serviceBeanT.getSurfaceName(), serviceBeanT.getSuiPrice()));
                    }
                }
            }

            int optionalServiceHeight = sprayOptionService.size();
            // The expand row appears only for more than two services. Example: 5 services give
            // "共5个面 展开" with a down arrow, while 2 services hide the row.
            boolean visibly = optionalServiceHeight > 2;
            spray_optional_recyclerView_content_parent.setVisibility(visibly ? View.VISIBLE : View.GONE);
            spray_optional_icon.setText(mContext.getResources().getString(visibly ? cn.dortemex.kf.R.string.icon_font_down_arrow : cn.dortemex.kf.R.string.icon_font_up_arrow));
            spray_optional_recyclerView_content.setText(visibly ? "共" + gridViewAdapter.getServiceListDataList().size() + "个面 展开" : "点击收起");
        }

        doLogPlaceOrderPage("showPlaceOrderPage", "", "");

        // Pricing is requested again so it includes the services just pre-checked.
        getCouPonOrderProduct();
    }

    /**
     * 可选服务点击
     */
    @Override
    public void onSprayItemClick(SprayOptionServiceListData data, int position) {
        OrderTrackReporter.trackClickWithTrackId("sbc_car_part", "a1.b159.c943.clickElement");
        // Summary rows are rebuilt from the adapter's current checked states, then pricing is
        // requested with the new selection.
        order_confirm_spray_product_optional_service_content.setVisibility(View.GONE);
        order_confirm_spray_product_optional_service_content.removeAllViews();
        if (gridViewAdapter != null && gridViewAdapter.getServiceListDataList() != null && !gridViewAdapter.getServiceListDataList().isEmpty()) {
            int size = gridViewAdapter.getServiceListDataList().size();
            for (int i = 0; i < size; i++) {
                SprayOptionServiceListData serviceBean = gridViewAdapter.getServiceListDataList().get(i);
                if (serviceBean != null && serviceBean.isCheck()) {
                    if (order_confirm_spray_product_optional_service_content.getVisibility() == View.GONE) {
                        order_confirm_spray_product_optional_service_content.setVisibility(View.VISIBLE);
                    }
                    order_confirm_spray_product_optional_service_content.addView(addLayoutInflaterView(serviceBean.getSurfaceName(), serviceBean.getSuiPrice()));
                }
            }
        }
        getCouPonOrderProduct();
    }

    @SuppressLint("SetTextI18n")
    private View addLayoutInflaterView(String name, double price) {
        // Inflated with no parent, so the item's root layout params from the layout file are not
        // applied; addView then gives it default params. The count is always "x1".
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.act_option_service_item, null);
        TextView tv_name = convertView.findViewById(R.id.sprayContent);
        TextView tv_price = convertView.findViewById(R.id.sprayPrice);
        TextView tv_count = convertView.findViewById(R.id.sprayCount);
        tv_name.setText(name);//服务名称
        tv_count.setText("x1");
        tv_price.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + TextUtil.formatNumberPlain(price));//服务价格
        return convertView;
    }

    private void getCouPonOrderProduct() {
        // The request reflects the current coupon and checked services; scene marketing also calls
        // this after a coupon is received.
        if (presenter != null) {
            CreateOrderRequest orderRequest = getRequestBean();
            presenter.applyCoupon((BaseRxActivity) mContext, orderRequest);
        }
    }

    /**
     * Last discount choice sent on the combined path; 0 tells onOrderProductAndDiscountDetails to
     * rebuild the charge and coupon list.
     */
    private int discountType = 0;  //0 默认, 1 折扣产品, 2 优惠券, 3 不使用优惠

    /**
     * 切换新Api 处理逻辑
     */
    private void switchNewApiProcess() {
        if (presenter != null) {
            // Combined path: discountType resets to 0 with no proofId, so the next response
            // rebuilds the coupon list from scratch; otherwise showCouponRules receives the plain
            // request.
            if (configAPISwitchResult) {
                CreateOrderRequest orderRequest = getRequestBean();
                orderRequest.discountType = 0;
                discountType = orderRequest.discountType;
                orderRequest.proofId = null;
                // The reset discountType and proofId on orderRequest are what is sent, and the
                // discountType field is reset to match.
                presenter.loadCoupons((BaseRxActivity) mContext, orderRequest);
            } else {
                presenter.showCouponRules((BaseRxActivity) mContext, getRequestBean());
            }
        }
    }

    /**
     * 询价入参
     */
    private CreateOrderRequest getRequestBean() {
        // Builds a fresh request on every call. cityId, shopId, mians and suiPidList are set only
        // when there is something to send.
        CreateOrderRequest orderRequest = new CreateOrderRequest();
        if (!TextUtil.isBlankText(cityId)) {
            orderRequest.cityId = TextUtil.parseIntegerSafe(cityId);
        }

        //可选服务 ids
        List<SprayOptionServiceListData> serviceBeans = gridViewAdapter != null ? gridViewAdapter.getServiceListDataList() : null;
        if (serviceBeans != null && !serviceBeans.isEmpty()) {
            ArrayList<String> suiPidList = new ArrayList<>();
            int size = serviceBeans.size();
            for (int i = 0; i < size; i++) {
                SprayOptionServiceListData serviceBean = serviceBeans.get(i);
                if (serviceBean != null && serviceBean.isCheck() && !TextUtil.isBlankText(serviceBean.getSuiPid())) {
                    suiPidList.add(serviceBean.getSuiPid());
                }
            }
            // The pid list is attached only when at least one checked service has a non-blank pid.
            if (!suiPidList.isEmpty()) {
                orderRequest.suiPidList = suiPidList;
            }
        }

        if (!TextUtil.isBlankText(shopId)) {
            orderRequest.shopId = shopId;
        }
        if (!TextUtil.isBlankText(category)) {
            orderRequest.mians = category;
        }
        orderRequest.province = TextUtil.nullToEmpty(province);
        orderRequest.city = TextUtil.nullToEmpty(city);
        orderRequest.district = TextUtil.nullToEmpty(district);

        // As a side effect mCouponPkId is refreshed from the selected coupon; UseDiscount is set
        // only for the "折扣产品" entry.
        if (couponBean != null) {
            if ("折扣产品".equals(couponBean.getName())) {
                orderRequest.UseDiscount = couponBean.ismCouponCheckbox();
            }
            mCouponPkId = couponBean.getProofId();
            orderRequest.proofId = TextUtil.nullToEmpty(mCouponPkId);
        }

        // The first goods item is changed in place, and the request holds the same list, so every
        // request carries these sheet values.
        goodsInfo.get(0).setSheetServicePid(sheetServicePid);
        goodsInfo.get(0).setSheetSurfaces(sheetSurfaces);

        orderRequest.car = mCar;
        orderRequest.userId = userId;
        // Every request uses pay method 4 and marks the order as an installation.
        orderRequest.payMethod = 4;
        orderRequest.isInstall = true;
        orderRequest.goodsInfo = goodsInfo;

        return orderRequest;
    }

    /**
     * 可选服务校验 展开 省略
     */
    @SuppressLint({"SetTextI18n"})
    public void setExplanationSprayOptionService() {
        // With no services loaded the tap is only logged.
        if (gridViewAdapter == null || gridViewAdapter.getServiceListDataList() == null || gridViewAdapter.getServiceListDataList().isEmpty()) {
            PlaceOrderReporter.logOrderError("喷漆", "随便蹭点击展开:无数据", "");
            return;
        }
        // Labels follow the state before the toggle: an open list collapses to a down arrow with
        // "共N个面 展开", and a closed one expands to "点击收起".
        boolean isExplanationOpen = gridViewAdapter.isExplanationOpen();
        gridViewAdapter.setExplanation(!isExplanationOpen);
        gridViewAdapter.notifyDataSetChanged();
        spray_optional_icon.setText(mContext.getResources().getString(isExplanationOpen ? cn.dortemex.kf.R.string.icon_font_down_arrow : cn.dortemex.kf.R.string.icon_font_up_arrow));
        spray_optional_recyclerView_content.setText(isExplanationOpen ? "共" + gridViewAdapter.getServiceListDataList().size() + "个面 展开" : "点击收起");
    }

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context activity) {
        // The context must be an Activity for this cast. Each message first checks the weak
        // reference, and INSTALL_GOODS_VIEW reads tabStoreBean at delivery time.
        mHandler = new ActivityHandler((Activity) activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (activityRef.get() == null) {
                    return;
                }
                switch (msg.what) {
                    case INSTALL_GOODS_VIEW:
                        setDefaultShop(tabStoreBean);
                        break;
                    case INSTALL_ORDER_SUCCESS:
                        startOrderSuccess(msg);
                        break;
                    case INSTALL_SCENE_MARKETING:
                        onSceneMarketing();
                        break;
                    case RESULT_CODE_SHADOW_LAYOUT:
                        shadowLayout(false);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * 默认首个门店
     *
     * @param tabStoreBeanBean 数据
     */
    public void setDefaultShop(TabStoreBean tabStoreBeanBean) {
        // Each failed guard only writes a log, leaving the store row as it was.
        if (!isAdded()) {
            PlaceOrderReporter.logOrderInfo("喷漆", "添加门店数据:页面未添加", "");
            return;
        }
        if (tabStoreBeanBean == null || re_relation_shop == null) {
            PlaceOrderReporter.logOrderError("喷漆", "添加门店数据:" + (tabStoreBeanBean == null ? "数据为空" : "布局为空"), "");
            return;
        }
        // The adapter always ends up holding exactly this one store.
        List<TabStoreBean> tabStoreBeans = new ArrayList<>();
        tabStoreBeans.add(tabStoreBeanBean);
        if (storeListAdapter != null) {
            if (storeListAdapter.getItemCount() > 0) {
                storeListAdapter.clear();
            }
            storeListAdapter.setDataList(tabStoreBeans);
            storeListAdapter.notifyLocationStateChanged();
            rv_SelectedStore.setVisibility(View.VISIBLE);
        }
        // The "nearby store" row appears only when the payload has no base info.
        re_relation_shop.setVisibility(tabStoreBeanBean.getShopBaseInfo() != null ? View.GONE : View.VISIBLE);
        onConfirmAgreementModuleLayout();
    }

    /**
     * 底部协议模块
     */
    private void onConfirmAgreementModuleLayout() {
        if (tabStoreBean == null || !isAdded()) {
            PlaceOrderReporter.logOrderInfo("喷漆", "底部协议模块:" + (tabStoreBean == null ? "数据为空" : "页面未加载"), "");
            return;
        }

        // A null flag counts as false. The checkbox is unchecked every time a store loads, so
        // changing store asks for consent again.
        isShowAgreementLayout = tabStoreBean.getShowEntrustAgreement() != null ? tabStoreBean.getShowEntrustAgreement() : false;
        order_confirm_bottom_agreement_group.setVisibility(isShowAgreementLayout ? View.VISIBLE : View.GONE);
        order_confirm_bottom_agreement_check.setChecked(false);
        order_confirm_bottom_agreement_desc.setText(TextUtil.nullToEmpty(tabStoreBean.getEntrustAgreementContent()));
    }

    /**
     * 场景营销弹窗
     */
    private void onSceneMarketing() {
        if (confirmUI != null) {
            // A received scene coupon triggers repricing; the popup is allowed only when
            // isShowSceneMarket is true; module actions are ignored.
            confirmUI.onSceneCouponDialogManager(orderType, new CouponDialogListener() {
                @Override
                public void onReceiveCoupon(String getCouPonOrderId) {
                    getCouPonOrderProduct();
                }

                @Override
                public boolean isShowDialog() {
                    return isShowSceneMarket();
                }

                @Override
                public void onModuleAction(String action, ModuleActionList actionList, String extra) {
                }
            });
        }
    }

    /**
     * 埋点行为上报
     *
     * @param object 上报内容
     */
    private void setTuHuLogInstance(JSONObject object) {
        // previousClassName comes from the fragment arguments.
        TuHuLog.getInstance().logClick(mContext, getArguments().getString("previousClassName"),
                "PaintingOrderFragment", "orderconfirm_click", object.toString());
    }

    /**
     * 跳转门店列表
     *
     * @param data 选中的门店，可为空
     */
    private void startShopActivity(Shop data) {
        Intent intent = new Intent(mContext, SprayPaintingStoreListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
        // The first goods item's sheet values and product/variant ids are passed to the store list
        // when goods exist.
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            GoodsInfo goodsInfo = this.goodsInfo.get(0);
            bundle.putString("sheetServicePid", goodsInfo.getSheetServicePid());
            bundle.putSerializable("sheetSurfaces", (Serializable) goodsInfo.getSheetSurfaces());
            bundle.putString("ProductId", goodsInfo.getProductID());
            bundle.putString("VariantId", goodsInfo.getVariantID());
        }

        bundle.putString("Provice", TextUtil.nullToEmpty(province));
        bundle.putString("City", TextUtil.nullToEmpty(city));
        bundle.putString("CityId", TextUtil.nullToEmpty(cityId));
        bundle.putSerializable("Car", mCar);
        bundle.putBoolean("isEntirePaint", isEntireCarPaint);
        bundle.putString("category", TextUtil.nullToEmpty(category));
        // A tapped store item replaces shopId before the list opens; with null data the current
        // shopId is kept.
        shopId = data != null ? data.getShopId() : shopId;
        bundle.putString("shopId", TextUtil.nullToEmpty(shopId));
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULT_CODE_SHOP);
    }

    /**
     * 地址编辑
     */
    private void startUserAddress() {
        // Nothing opens once the fragment is detached or not yet added.
        if (!isAdded() || isDetached()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("AddressID", address != null ? TextUtil.nullToEmpty(address.getAddressID()) : "");
        bundle.putBoolean("isChange", false);
        bundle.putString("addressType", "less");
        bundle.putString("orderType", orderType);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        // Request code 1 matches USER_LAYOUT_SHOP, so the result goes to setResultCodeAddress
        // without reloading pricing.
        Router2.fromUrl("tuhu://placeOrder/addressList")
                .setRequestCode(1)
                .setExtras(bundle)
                .navigateForResult(this);
        doTuHuLogClick("收货人");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code only; the handlers return when the intent is
        // null, so a cancel without data just writes a log.
        switch (requestCode) {
            case RESULT_CODE_SHOP:
                setResultCodeShop(data);
                break;
            case USER_LAYOUT_ADDRESS:
                setResultCodePresenterAddress(data);
                break;
            case USER_LAYOUT_SHOP:
                setResultCodeAddress(data);
                break;
            default:
                break;
        }
    }

    /**
     * 地址返回后重新加载
     */
    private void setResultCodePresenterAddress(@Nullable Intent data) {
        // Applies the returned address first, then restarts loading, which depends on the
        // isVisible check in onLoadVisible.
        setResultCodeAddress(data);
        onLoadVisible();
    }

    /**
     * 门店选择返回
     */
    private void setResultCodeShop(@Nullable Intent data) {
        if (data == null) {
            PlaceOrderReporter.logOrderInfo("喷漆", "返回到店:无数据", "");
            return;
        }
        // A returned Shop object wins; otherwise a non-blank shopId extra is used; if neither is
        // present the old store is reloaded.
        Shop shop = (Shop) data.getSerializableExtra("shop");
        if (shop != null) {
            shopId = shop.getShopId();
        } else {
            if (!TextUtil.isBlankText(data.getStringExtra("shopId"))) {
                shopId = data.getStringExtra("shopId");
            }
        }
        onLoadPaintDefaultShop();
    }

    /**
     * 地址选择返回
     *
     * @param data
     */
    private void setResultCodeAddress(@Nullable Intent data) {
        if (data == null) {
            PlaceOrderReporter.logOrderInfo("喷漆", "返回到店地址:无数据", "");
            return;
        }
        // A missing address extra becomes null, which setAddress treats as keep-current.
        Address addressIntent = (Address) data.getSerializableExtra("address");
        setAddress(addressIntent);
    }


    /**
     * @param isVisible 是否开启协议滑动动画
     */
    private void shadowLayout(boolean isVisible) {
        // true tints the shadow, runs the shake animation and vibrates for 60 ms; false restores
        // the faint shadow and stops any vibration.
        isShadowLayout = isVisible;
        order_agreement_shadowLayout.setShadowColor(Color.parseColor(isVisible ? "#33DF3348" : "#0A000000"));
        order_agreement_shadowLayout.setIsShadowed(isVisible);
        if (isVisible) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_checkbox);
            order_agreement_shadowLayout.startAnimation(animation);
            systemCheckboxSimple(mContext, 60);
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }

    /**
     * 震动效果
     */
    private void systemCheckboxSimple(Context mDrawable, long vibratorTime) {
        // The vibrator is taken from the supplied context once and reused.
        if (vibrator == null) {
            vibrator = (Vibrator) mDrawable.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(vibratorTime);
    }

    private boolean checkInput() {
        // Checks run in order: name, phone present, 11-digit mobile format, store, agreement. The
        // first failure stops the submit; the agreement case highlights the box instead of showing
        // a toast.
        if (TextUtil.isBlankText(tv_userName.getText().toString())) {
            ToastUtil.show((Activity) mContext, "提示：收货人名称不能为空！");
            return false;
        }
        String userPhone = tv_userIphone.getText().toString();
        if (TextUtil.isBlankText(userPhone)) {
            ToastUtil.show((Activity) mContext, "提示：电话号码不能为空！");
            return false;
        } else if (!PhoneValidator.isChineseMobile(userPhone)) {
            ToastUtil.show((Activity) mContext, "提示：请输入正确的11位手机号码！");
            return false;
        }
        if (TextUtil.isBlankText(shopId)) {
            ToastUtil.show((Activity) mContext, "提示：请选择门店！");
            return false;
        } else {
            if (isShowAgreementLayout && !order_confirm_bottom_agreement_check.isChecked()) {
                // The highlight lasts 500 ms, until the delayed RESULT_CODE_SHADOW_LAYOUT message
                // clears it.
                shadowLayout(true);
                setThreadRunnable(RESULT_CODE_SHADOW_LAYOUT, 500);
                return false;
            }
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler reference is dropped with the view; getHandler builds a new one on next use
        // while the context is set.
        if (mHandler != null) {
            mHandler = null;
        }
    }

    @Override
    public void cancelLoading() {
        super.cancelLoading();
    }

    @Override
    public void onItemClick(TabStoreBean tabStoreBean) {
        // A tapped store opens the store list preset to that store.
        startShopActivity(ShopViewHelper.toShop(tabStoreBean));
    }

    @Override
    public void onDetailClick(TabStoreBean tabStoreBean, int position) {
    }

    @Override
    public void onLoadGone() {
    }

    @Override
    public void onReachBottom() {
    }

    @Override
    public void onSelectClick(TabStoreBean tabStoreBean, int position) {
    }

    @Override
    @NotNull
    public CouponContract.Presenter createPresenter() {
        // The presenter is given this fragment as its view and answers through the Model
        // callbacks.
        return new SprayOrderPresenter(this);
    }

    public void setThreadRunnable(int what, int time) {
        // getHandler recreates the handler if it was dropped. The message is obtained only for its
        // what value, and an empty message with that value is sent after time milliseconds.
        Message message = getHandler().obtainMessage(what);
        mHandler.sendEmptyMessageDelayed(message.what, time);
    }

    /**
     * The handler is rebuilt only while mContext is set; otherwise null is returned.
     */
    private ActivityHandler getHandler() {
        if (mHandler == null) {
            if (mContext != null) {
                setWeakReferenceHandler(mContext);
            }
        }
        return mHandler;
    }

    private void showOrderDialog(int type, String orderID) {
        // The shared slot is closed first. The success dialog ignores outside touches and reads
        // "下单成功!" for type 0 and "下单成功,请去支付!" for type 1.
        onDialogDismiss();
        dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.order_over_dialog);
        TextView tv_tips = (TextView) dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        tv_tips.setText(type == 0 ? "下单成功!" : "下单成功,请去支付!");
        if (dialog != null) {
            dialog.show();
        }
        // The order id is carried in obj, and 500 ms later INSTALL_ORDER_SUCCESS moves on to
        // payment.
        Message msg = mHandler.obtainMessage();
        msg.what = INSTALL_ORDER_SUCCESS;
        msg.arg1 = type;
        msg.obj = orderID;
        getHandler().sendMessageDelayed(msg, 500);
    }

    /**
     * @param msg 传orderId
     *            跳转支付确认页
     */
    private void startOrderSuccess(Message msg) {
        // Runs only while attached. It closes the success dialog, opens PayOrderConfirm with the
        // order id, and finishes the host page.
        if (isAdded()) {
            onDialogDismiss();
            Intent intent = new Intent();
            intent.setClass(mContext, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("orderInfoType", "喷漆");
            intent.putExtra("pageReferSoure", "orderConfirm");
            startActivity(intent);
            ((BaseRxActivity) mContext).finish();
        }

    }

}
