/*
 * Shows the shopping cart screen. It loads the cart and a recommendation feed through the
 * presenter, flattens the first seller's groups into one item list for UnifyCartAdapter, and keeps
 * the bottom bar (select-all box, totals, coupon rows, checkout and delete buttons) in step with
 * each cart response. Row actions arrive through a CartAdapterListener and become request beans or
 * item id lists passed to presenter calls, whose answers come back through the CartView callbacks
 * such as processCartListData, processCouponList and canSubmit. mAllGoodsList and
 * mSelectedGoodsList are rebuilt on every cart response, and selection limits, checkout, deletion
 * and order building all read them. The empty view appears only after both the cart and the feed
 * have reported empty through EmptyViewHandler.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.cart.contract.CartContract.CartPresenter;
import cn.DorteMex.Activity.cart.contract.CartContract.CartView;
import cartlistener.CartAdapterListener;
import cn.dortemex.router.api.Routers;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.shoppingcar.adapter.UnifyCartAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.EntryLabelBean;
import cn.DorteMex.Activity.shoppingcar.bean.ExtInfoReq;
import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfoReq;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfoReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataMessage;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartInfoBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartRefreshItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartUpdateItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeGroupsBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreePriceSummaryBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreePromotionTipBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeSelectedCouponsBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeServiceInfoBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeVehicleInfoBean;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.Activity.shoppingcar.bean.VehicleInfoReq;
import cn.DorteMex.Activity.shoppingcar.presenter.ThreeShoppingCartPresenterImpl;
import cn.DorteMex.Activity.shoppingcar.utils.CartTrackUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import app.countdown.CountDownSource;
import app.countdown.CountDownManager;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.CommonTipDialog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.snackbar.Snackbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeShoppingCartOneTimeTracker;

/**
 * Reachable through the /cart route behind a login interceptor. Implements CountDownSource so cart
 * rows can fetch the shared countdown timer, and ShowToTopListener for the feed wrapper.
 */
@Router(interceptors = "login", value = "/cart")
public class ShoppingCartActThree extends BaseCommonActivity<CartPresenter> implements View.OnClickListener, CartView, UserRecommendFeedAdapterWrapper.ShowToTopListener, CountDownSource {
    public static final String TAG = "CART";
    /**
     * Request code checked in onActivityResult. That result carries a serialized Shop whose id
     * becomes mShopId.
     */
    private static final int REQUEST_CODE_CAR_SERVE_STORE = 7;
    /**
     * Mode values for showFriendlyDialog. DEL deletes the selected items by id, and any other
     * value, MOVE_2_COLLECTION here, moves the chosen items to favorites.
     */
    private static final int DEL = 2;
    private static final int MOVE_2_COLLECTION = 3;
    /**
     * Flattened items of every group of the first seller, in display order. It is cleared and
     * refilled on each processCartListData, and the adapter is given this same list.
     */
    private List<ThreeItemsBean> mAllGoodsList = new ArrayList<>();
    /**
     * Items of mAllGoodsList whose isChecked was set when the last cart response was processed.
     * Checkout, delete, move-to-favorites and getGoodsList read it, and getChosenList hands out
     * this same list object.
     */
    private List<ThreeItemsBean> mSelectedGoodsList = new ArrayList<>();
    private TextView tvEditCart, tvMove2Collection;
    private LinearLayout cartBottomAllSelectedLl;
    private CheckBox cartBottomAllSelectedCb;
    private TuhuBoldTextView cartBottomGoAccountBtn, cartBottomEditDel;
    private UnifyCartAdapter unifyShoppingCartAdapter;
    /**
     * Groups of the first seller from the last non-empty response. onCheckChanged searches it by
     * group id to find every item of a toggled group.
     */
    private List<ThreeGroupsBean> groups;
    /**
     * Shop id picked up by getGoodsList from a delivery-type-1 item. canSubmit reads it to set
     * isOnlyStore and clears it after opening the order page.
     */
    private String mOrderShopId;
    /**
     * Checked-item count reported by the server. It is shown in the delete and checkout labels and
     * is reset to 0 when the cart is empty.
     */
    private int selectGoodsCount;
    /**
     * Upper bound on checked items from the server. It stays null until a response carries one,
     * and afterwards only a non-null value replaces it.
     */
    private Integer limitCheckNum;
    private CountDownManager rvCountDownTimer;
    /**
     * Coupon id sent with checkOut. It is non-empty only when the first selected coupon has type
     * 0, and it switches the checkout label to the coupon wording.
     */
    private String couponRuleGuid;
    /**
     * Select-all state that the checkbox listener compares against. Programmatic setChecked calls
     * whose value already equals it cause no request.
     */
    private boolean isAllChosen = true;
    private Dialog mDialog;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * True while the list is in edit mode, where delete and move-to-favorites replace the checkout
     * button.
     */
    private Boolean isEditState = false;
    private RecyclerView cartRv;
    private UnifyShoppingCartBottomDialog mProductBottomDialog;
    private SmartRefreshLayout mRefreshLayout;
    private UserRecommendFeedAdapterWrapper recommendFeedAdapterWrapper;
    private LinearLayout emptyViewInclude;
    private RelativeLayout rlUnusedCoupon, rlTopCoupon, rlBottomPrice;
    private LinearLayout llUnusedCouponTags, llBottomDetail;
    private Dialog mFriendlyDialog;
    private RelativeLayout rlNotice;
    private THDesignTextView tvNotice;
    private TextView cartPostageFreeTv;
    private View cartBottomLl;
    private TextView cartBottomPriceTv;
    private TextView tvDiscountPriceTag, tvDiscountPrice;
    private FlowLayout flCouponTags;
    /**
     * Unused-coupon list from the last processCouponList. It is handed to the coupon dialog and
     * may still be null if no list has arrived.
     */
    private ArrayList<ThreeCouponBean> mCouponList;
    /**
     * Coupon receive message from processCouponResponse, passed to the order page as couponStatus.
     */
    private String receiveMessage;
    /**
     * Set once a refresh request for items with a non-zero refreshType has been sent. Nothing in
     * this class clears it, so refreshCartPriceDown sends at most one such request per activity
     * instance.
     */
    private boolean mHasRefresh;
    private TextView iconBottomDetail;
    private List<ThreePriceSummaryBean> priceSummary;
    private ShopCartPriceDetailPop shopCartPriceDetailPop;
    /**
     * False until the first onResume finishes. Later resumes reload the cart and feed, while the
     * first one only logs exposure because setUpData already loaded.
     */
    private boolean isResumeRefresh = false;
    private List<CouponBean> mCouponBeans = null;
    private TextView cartHeadTopLeftIv;
    /**
     * Records one-time exposure of cart rows. It is bound to the cart adapter's layout helper in
     * initViews and follows the activity lifecycle.
     */
    ItemExposeShoppingCartOneTimeTracker exposeOneTimeTracker = new ItemExposeShoppingCartOneTimeTracker();
    private LinearLayout layoutEmptyViewGlobalRefresh;
    private CarProductShoppingCartBottomNewDialog mCarProductShoppingCartBottomNewDialog;
    /**
     * Shop id chosen on the store page, or 0 when none came back. It is reapplied to the
     * car-product dialog after location permission succeeds.
     */
    private int mShopId;
    /**
     * Posts the empty-state messages 101 (cart empty) and 102 (feed empty), which showEmptyView
     * combines.
     */
    private EmptyViewHandler emptyViewHandler = new EmptyViewHandler(this);
    /**
     * Cart-empty and feed-empty flags. showEmptyView needs both to be true before it shows the
     * empty view.
     */
    private boolean isCartInfoDataNull = false;
    private boolean isDradeRexListNull = false;

    /**
     * The presenter gets this activity as its CartView, and its results come back through the
     * overridden view callbacks below.
     */
    @Override
    protected CartPresenter createPresenter() {
        return new ThreeShoppingCartPresenterImpl(this);
    }

    /**
     * White status bar with light mode so the system icons draw dark on it.
     */
    @Override
    protected void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_shoping_cart_three);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Uses recommendFeedAdapterWrapper, which initViews creates, so it relies on setUpView having
     * run first. requestFeeds(false, false) builds the first feed request passed to loadDradeRex.
     */
    @Override
    protected void setUpData() {
        presenter.loadCart();
        presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(false, false));
    }

    /**
     * initListener must come last because it attaches listeners to views looked up in initHead and
     * initViews.
     */
    @Override
    protected void setUpView() {
        initHead();
        initViews();
        initListener();
    }

    /**
     * The edit button is visible but disabled until setBottomAndTopViewData receives non-null cart
     * info and enables it.
     */
    private void initHead() {
        cartHeadTopLeftIv = findViewById(R.id.btn_top_left);
        tvEditCart = findViewById(cn.DorteMex.android.R.id.tv_edit_cart);
        tvEditCart.setVisibility(View.VISIBLE);
        tvEditCart.setEnabled(false);
    }

    private void initViews() {
        mRefreshLayout = findViewById(cn.DorteMex.android.R.id.refresh_layout);
        // Pull-to-refresh reloads the cart and asks for a fresh feed with requestFeeds(true,
        // false). The spinner is stopped by finishRefresh in processCartListData.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadCart();
            presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(true, false));
            if (recommendFeedAdapterWrapper != null) {
                recommendFeedAdapterWrapper.refreshExposureTracker();
            }
        });
        emptyViewInclude = findViewById(cn.DorteMex.android.R.id.empty_view_include);
        layoutEmptyViewGlobalRefresh = findViewById(cn.DorteMex.android.R.id.layout_empty_view_global_refresh);
        rlBottomPrice = findViewById(cn.DorteMex.android.R.id.rl_bottom_price);
        rlUnusedCoupon = findViewById(cn.DorteMex.android.R.id.rl_unused_coupon);
        llUnusedCouponTags = findViewById(cn.DorteMex.android.R.id.ll_unused_coupon_tags);
        rlTopCoupon = findViewById(cn.DorteMex.android.R.id.rl_top_coupon);
        flCouponTags = findViewById(cn.DorteMex.android.R.id.fl_coupon_tags);
        llBottomDetail = findViewById(cn.DorteMex.android.R.id.ll_bottom_detail);
        iconBottomDetail = findViewById(cn.DorteMex.android.R.id.icon_bottom_detail);
        rlNotice = (RelativeLayout) findView(cn.DorteMex.android.R.id.rl_notice);
        tvNotice = (THDesignTextView) findView(cn.DorteMex.android.R.id.tv_notice);
        cartPostageFreeTv = findViewById(cn.DorteMex.android.R.id.cart_postage_free_tv);
        cartBottomLl = findViewById(cn.DorteMex.android.R.id.cart_bottom_ll);
        // The bottom bar stays hidden until setBottomAndTopViewData shows it for a non-empty cart.
        cartBottomLl.setVisibility(View.GONE);
        cartBottomPriceTv = findViewById(cn.DorteMex.android.R.id.cart_bottom_price_tv);
        tvDiscountPriceTag = findViewById(cn.DorteMex.android.R.id.tv_discount_price_tag);
        tvDiscountPrice = findViewById(cn.DorteMex.android.R.id.tv_discount_price);
        tvMove2Collection = findViewById(cn.DorteMex.android.R.id.tv_move_2_collection);
        cartBottomAllSelectedLl = findViewById(cn.DorteMex.android.R.id.cart_bottom_all_selected_ll);
        cartBottomAllSelectedCb = findViewById(cn.DorteMex.android.R.id.cart_bottom_all_selected_cb);
        cartBottomAllSelectedCb.setChecked(false);
        // Acts only when the new state differs from isAllChosen, so syncing calls from
        // setBottomAndTopViewData and processAllSelected do nothing. Unchecking from all-chosen
        // always goes through. Checking is refused with an over-limit toast when the cart holds
        // more items than limitCheckNum; for example, 12 items with a limit of 10 is refused, and
        // the box is reset.
        cartBottomAllSelectedCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != isAllChosen) {
                if (isAllChosen) {
                    processAllSelected(buttonView);
                } else {
                    if (mAllGoodsList != null && limitCheckNum != null && mAllGoodsList.size() > limitCheckNum) {
                        showToastInfo("您的勾选数量已超过上限");
                        // Re-enters this listener with false, which now equals isAllChosen, so no
                        // further request is made.
                        cartBottomAllSelectedCb.setChecked(false);
                    } else {
                        processAllSelected(buttonView);
                    }
                }
            }
            // Tracks every state change, including ones that sent no request.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        cartBottomGoAccountBtn = findViewById(cn.DorteMex.android.R.id.cart_bottom_go_account_btn);
        cartBottomEditDel = findViewById(cn.DorteMex.android.R.id.cart_bottom_edit_del);
        cartRv = findViewById(cn.DorteMex.android.R.id.cart_rv);
        // The cart adapter is added to the DelegateAdapter first, then the feed adapters, then the
        // footer. This order places cart rows before feed rows in the list.
        virtualLayoutManager = new VirtualLayoutManager(this);
        cartRv.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setHasStableIds(true); // 需要重写 getItemId 方法
        // Must run before addAdapter and the tracker bind below, because it creates
        // unifyShoppingCartAdapter.
        processUnifyShoppingCarAdapter();
        cartRv.setAdapter(delegateAdapter);

        // The wrapper gets the RecyclerView so it can drive feed paging and exposure, and this
        // activity as ShowToTopListener.
        recommendFeedAdapterWrapper = new UserRecommendFeedAdapterWrapper(this, UserRecommendPageType.cart, cartRv, this);
        delegateAdapter.addAdapter(unifyShoppingCartAdapter);
        delegateAdapter.addAdapters(recommendFeedAdapterWrapper.getAdapters());
        delegateAdapter.addAdapter(new FootAdapter(this, this, delegateAdapter));
        // Exposure tracking covers only rows laid out by the cart adapter's layout helper. As a
        // lifecycle observer it follows the activity's lifecycle events.
        exposeOneTimeTracker.bind(cartRv, unifyShoppingCartAdapter.onCreateLayoutHelper(), true);
        getLifecycle().addObserver(exposeOneTimeTracker);
        // Whenever scrolling settles, refreshCartPriceDown checks the visible cart rows for items
        // that need refreshing.
        cartRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshCartPriceDown();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled also fires while the state is idle, for example after a layout pass
                // or a programmatic scroll. Checking here covers moves that never pass through a
                // scroll-state change.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshCartPriceDown();
                }
            }
        });
    }

    /**
     * Creates the cart adapter with the listener that turns row actions into presenter calls.
     */
    private void processUnifyShoppingCarAdapter() {
        unifyShoppingCartAdapter = new UnifyCartAdapter(this, new CartAdapterListener() {
            @Override
            public void onUpdateItem(ThreeItemsBean item) {
                if (item != null) {
                    ArrayList<ThreeCartUpdateItemsReq> list = new ArrayList<>();
                    ThreeCartUpdateItemsReq bean = new ThreeCartUpdateItemsReq();
                    bean.setNum(item.getNum());
                    bean.setItemId(item.getItemId());
                    bean.setSkuId(item.getSkuId());
                    ExtInfoReq extInfoReq = new ExtInfoReq();
                    if (item.getExtInfo() != null) {
                        if (item.getExtInfo().getServiceInfo() != null) {
                            if (item.getExtInfo().getServiceInfo().getServiceId() != null && item.getExtInfo().getServiceInfo().getServiceName() != null) {
                                ServiceInfoReq serviceInfoReq = new ServiceInfoReq();
                                serviceInfoReq.setServiceId(item.getExtInfo().getServiceInfo().getServiceId());
                                serviceInfoReq.setServiceName(item.getExtInfo().getServiceInfo().getServiceName());
                                extInfoReq.setServiceInfo(serviceInfoReq);
                            }
                        }
                        if (item.getExtInfo().getShopInfo() != null) {
                            if (item.getExtInfo().getShopInfo().getShopId() != null && item.getExtInfo().getShopInfo().getShopName() != null) {
                                ShopInfoReq shopInfoReq = new ShopInfoReq();
                                shopInfoReq.setShopId(StringUtil.toInt(item.getExtInfo().getShopInfo().getShopId()));
                                shopInfoReq.setShopName(item.getExtInfo().getShopInfo().getShopName());
                                extInfoReq.setShopInfo(shopInfoReq);
                            }
                        }
                        if (item.getExtInfo().getVehicleInfo() != null) {
                            VehicleInfoReq vehicleInfoReq = new VehicleInfoReq();
                            vehicleInfoReq.setSalesName(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getDisplayName()));
                            vehicleInfoReq.setTid(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getTid()));
                            vehicleInfoReq.setProductionYear(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getProductionYear()));
                            vehicleInfoReq.setDisplacement(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getDisplacement()));
                            vehicleInfoReq.setVehicleName(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getVehicleName()));
                            vehicleInfoReq.setVehicleId(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getModelCode()));
                            vehicleInfoReq.setBrand(StringUtil.nullToEmpty(item.getExtInfo().getVehicleInfo().getBrandFullName()));
                            extInfoReq.setVehicleInfo(vehicleInfoReq);
                        }
                    }
                    bean.setExtInfo(extInfoReq);
                    list.add(bean);
                    presenter.updateCartItems(list);
                }
            }

            @Override
            public void onGiftClick(ThreeItemsBean data, int adapter_position) {
                if (data != null) {
                    CartTrackUtils.trackItemClick(data, adapter_position, "赠品");
                }
            }

            @Override
            public void onCheckChanged(ThreeItemsBean data, boolean isGroup, int adapter_position) {
                if (data != null) {
                    ArrayList<ThreeCartItemsReq> list = new ArrayList<>();
                    int selectedCount = 0;
                    boolean isCheck = false;
                    if (isGroup) {
                        if (groups != null && groups.size() > 0) {
                            for (ThreeGroupsBean group : groups) {
                                if (TextUtils.equals(group.getGroupId(), data.getGroupId())) {
                                    for (ThreeItemsBean items : group.getItems()) {
                                        ThreeCartItemsReq bean = new ThreeCartItemsReq();
                                        bean.setItemId(items.getItemId());
                                        bean.setSkuId(items.getSkuId());
                                        list.add(bean);
                                        // Example: with a limit of 10 and 8 items checked,
                                        // checking a group that has 3 unchecked items gives 3 + 8
                                        // = 11 > 10, so the request is refused below.
                                        if (data.isGroupChecked()) {
                                            if (!items.isChecked()) {
                                                selectedCount++;
                                            }
                                        }
                                    }

                                }
                            }
                            // The group request's direction comes from the group flag on the row
                            // that fired, which processCartListData sets only on a group's first
                            // row.
                            isCheck = data.isGroupChecked();
                        }
                    } else {
                        CartTrackUtils.trackItemClick(data, adapter_position, "checkBox");
                        ThreeCartItemsReq bean = new ThreeCartItemsReq();
                        bean.setItemId(data.getItemId());
                        bean.setSkuId(data.getSkuId());
                        list.add(bean);
                        isCheck = data.isChecked();
                    }

                    if (mAllGoodsList != null && mAllGoodsList.size() > 0) {
                        for (int i = 0; i < mAllGoodsList.size(); i++) {
                            if (mAllGoodsList.get(i).isChecked()) {
                                selectedCount++;
                            }
                        }
                        if (limitCheckNum != null && selectedCount > limitCheckNum) {
                            showToastInfo("您的勾选数量已超过上限");
                            // Over the limit: the flag on the firing row is cleared and no request
                            // is sent.
                            if (isGroup) {
                                data.setGroupChecked(false);
                            } else {
                                data.setChecked(false);
                            }
                            return;
                        }
                    }
                    if (list.size() > 0) {
                        // The same call handles checking and unchecking: 1 checks every listed
                        // item and 0 unchecks them.
                        presenter.loadCartList(list, isCheck ? 1 : 0);
                    }
                }
            }

            @Override
            public void onDeleteItem(long itemId) {
                ArrayList<Long> list = new ArrayList<>();
                list.add(itemId);
                presenter.refreshCartByIds(list);
            }

            @Override
            public void onItemClick(ThreeItemsBean data, int adapter_position) {
                Intent intent = new Intent(context, AutomotiveProductsDetialUI.class);
                intent.putExtra("type", "5");
                Pair pair = splitPid(data.getSkuId());

                intent.putExtra("ProductID", (String) pair.first);
                intent.putExtra("sourceFrom", "cart");
                intent.putExtra("VariantID", (String) pair.second);
                intent.putExtra("activityId", data.getActivityId());
                CartTrackUtils.trackItemClick(data, adapter_position, "查看商品详情");
                startActivity(intent);
            }

            @Override
            public void onMoveToFavorites(int adapter_position) {
                ThreeItemsBean three_data = mAllGoodsList.get(adapter_position);
                Pair pair = splitPid(three_data.getSkuId());
                String productId = (String) pair.first;
                String variantId = (String) pair.second;
                long item_id = three_data.getItemId();
                String activityid = three_data.getActivityId();

                presenter.moveItemToFavorites(UserUtil.getInstance().getUserId(ShoppingCartActThree.this), productId, variantId
                        , activityid, item_id);
            }

            @Override
            public void onCouDanShow(String content) {
                JSONObject json = new JSONObject();
                try {
                    json.put("content", content);
                    json.put("track_id", "a1.b425.c329.showElement");
                    json.put("elementId", "couDan");
                    json.put("url", "/cart");
                    EventTracker.getInstance().track("showElement", json);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onCouDanClick(ThreeItemsBean data, int adapter_position) {
                JSONObject json = new JSONObject();
                try {
                    json.put("content", data.getGroupTip());
                    json.put("track_id", "a1.b425.c329.clickElement");
                    json.put("elementId", "couDan");
                    json.put("url", "/cart");
                    EventTracker.getInstance().track("clickElement", json);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                if (data != null && data.getGroupId() != null) {
                    Bundle args = new Bundle();
                    args.putString("aid", data.getGroupId());
                    ArrayList<String> excludePids = new ArrayList<>();
                    for (ThreeItemsBean item : mAllGoodsList) {
                        excludePids.add(item.getSkuId());
                    }
                    args.putStringArrayList("excludePids", excludePids);
                    Routers.build(FilterRouterAtivityEnums.coudan.getFormat()).with(args).navigate(ShoppingCartActThree.this);
                }
            }

            @Override
            public void onEditSpec(int adapter_position, ThreeItemsBean data, int businessLineCode) {
                if (data != null) {
                    initGuiGeSelectDialog(data.getBusinessLineCode());
                    UnifyCartEntity entity = new UnifyCartEntity();
                    entity.setAmount(data.getNum());
                    entity.setPid(data.getSkuId());
                    entity.setProductImage(data.getProductImage());
                    entity.setProductName(data.getSkuName());
                    // takePrice wins when it is positive. For example, takePrice 0 with price 59.9
                    // sets 59.9.
                    if (data.getTakePrice() > 0) {
                        entity.setPrice(data.getTakePrice());
                    } else {
                        entity.setPrice(data.getPrice());
                    }
                    entity.setPriceLabel(data.getPriceLabel());
                    entity.setPriceLevel(data.getPriceLevel());
                    entity.setItemId(String.valueOf(data.getItemId()));
                    entity.setCanBuy(data.getCanBuy());
                    entity.setSize(data.getSize());
                    entity.setColor(data.getColor());
                    entity.setActivityId(data.getActivityId());
                    if (data.getExtInfo() != null) {
                        if (data.getExtInfo().getServiceInfo() != null) {
                            // Service id rules: if an id exists, it is copied along with any shop
                            // id and name; if there is no id but there is a name, the id becomes
                            // ""; if neither exists, the id becomes null. The name is copied
                            // whenever present.
                            if (data.getExtInfo().getServiceInfo().getServiceId() != null) {
                                entity.setServiceId(data.getExtInfo().getServiceInfo().getServiceId());
                                if (data.getExtInfo().getShopInfo() != null) {
                                    if (data.getExtInfo().getShopInfo().getShopId() != null) {
                                        entity.setShopId(StringUtil.toInt(data.getExtInfo().getShopInfo().getShopId()));
                                    }
                                    if (data.getExtInfo().getShopInfo().getShopName() != null) {
                                        entity.setShopName(data.getExtInfo().getShopInfo().getShopName());
                                    }
                                }
                            } else if (data.getExtInfo().getServiceInfo().getServiceId() == null
                                    && data.getExtInfo().getServiceInfo().getServiceName() != null) {
                                entity.setServiceId("");
                            } else {
                                entity.setServiceId(null);
                            }
                            if (data.getExtInfo().getServiceInfo().getServiceName() != null) {
                                entity.setServiceName(data.getExtInfo().getServiceInfo().getServiceName());
                            }
                        }
                    }
                    if (data.getBusinessLineCode() == 3 || data.getBusinessLineCode() == 12) {
                        if (businessLineCode == 3) {
                            mCarProductShoppingCartBottomNewDialog.setScrollEnabled(true);
                        }
                        mCarProductShoppingCartBottomNewDialog.bindCartEntity(entity);
                        mCarProductShoppingCartBottomNewDialog.showDialog();
                    } else {
                        mProductBottomDialog.bindCartEntity(entity);
                        mProductBottomDialog.show();
                        // Passing true makes processProductDetailSuccess go on to loadColorSize,
                        // whose reply fills the dialog through processColorSizeSuccess.
                        presenter.loadProductDetail(entity.getPid(), entity.getActivityId(), entity.getAmount(), true);
                        CartTrackUtils.trackItemClick(data, adapter_position, "修改属性");
                    }

                }
            }

            @Override
            public void onServiceShopChecked(ThreeItemsBean data) {
                if (mAllGoodsList != null && mAllGoodsList.size() > 0) {
                    for (int i = 0; i < mAllGoodsList.size(); i++) {
                        if (mAllGoodsList.get(i).getItemId() == data.getItemId()) {
                            mAllGoodsList.get(i).setHasServiceNoShop(false);
                            break;
                        }
                    }
                }
            }

            /**
             * 清除失效商品
             */
            @Override
            public void onClearInvalidGoods() {
                // Delegates to processClearLoseEffectGoods, which picks items by stockState.
                processClearLoseEffectGoods();
            }

            /**
             * 刷新购物车列表
             */
            @Override
            public void onRefreshCart() {
                // Drops calls that come within 500 ms of the previous one, so repeated taps do not
                // stack up loadCart requests.
                if (ClickUtil.isFastClickWithin(500)) {
                    return;
                }
                if (presenter != null) {
                    presenter.loadCart();
                }
            }
        }, this);
    }

    /**
     * Collects the ids of items whose stockState is non-null and non-zero and removes them through
     * refreshCartByIds. Items with a null or 0 stockState stay in the cart.
     */
    private void processClearLoseEffectGoods() {
        if (unifyShoppingCartAdapter == null || mAllGoodsList.isEmpty()) {
            return;
        }
        ArrayList<Long> list = new ArrayList<>();
        for (ThreeItemsBean items : mAllGoodsList) {
            if (items.getStockState() != null && items.getStockState() != 0) {
                list.add(items.getItemId());
            }
        }
        presenter.refreshCartByIds(list);
    }

    private void initGuiGeSelectDialog(int businessLineCode) {
        if (businessLineCode == 3 || businessLineCode == 12) {
            mCarProductShoppingCartBottomNewDialog = new CarProductShoppingCartBottomNewDialog(this, presenter);
            mCarProductShoppingCartBottomNewDialog.initDialog();

            mCarProductShoppingCartBottomNewDialog.setCartListener(new CarProductShoppingCartBottomNewDialog.CartChangeListener() {

                @Override
                public void onSpecChanged(String color, String size, String colorKey, String sizeKey, Integer selectedNumber, boolean isLoginUser) {
                    // The selection key joins the two keys with "|". For example, colorKey "12"
                    // and sizeKey "3" give "12|3".
                    mCarProductShoppingCartBottomNewDialog.applyInitialSelection(color, size, colorKey + "|" + sizeKey);
                }

                @Override
                public void onConfirm() {
                    if (mCarProductShoppingCartBottomNewDialog.getCartEntity() != null) {
                        UnifyCartEntity cartEntity = mCarProductShoppingCartBottomNewDialog.getCartEntity();
                        ArrayList<ThreeCartUpdateItemsReq> list = new ArrayList<>();
                        ThreeCartUpdateItemsReq bean = new ThreeCartUpdateItemsReq();
                        ServiceInfoReq serviceInfo = new ServiceInfoReq();
                        serviceInfo.setServiceId(cartEntity.getServiceId());
                        serviceInfo.setServiceName(cartEntity.getServiceName());
                        ShopInfoReq shopInfoReq = new ShopInfoReq();
                        shopInfoReq.setShopId(cartEntity.getShopId());
                        shopInfoReq.setShopName(cartEntity.getShopName());
                        VehicleInfoReq vehicleInfoReq = new VehicleInfoReq();
                        PriviRaDetailModel PriviraDetailModel = ModelsManager.getInstance().getDefaultCar();
                        if (cartEntity.isHasCar() && PriviraDetailModel != null) {
                            vehicleInfoReq.setSalesName(StringUtil.nullToEmpty(PriviraDetailModel.getLiYangName()));
                            vehicleInfoReq.setTid(StringUtil.nullToEmpty(PriviraDetailModel.getTID()));
                            vehicleInfoReq.setProductionYear(StringUtil.nullToEmpty(PriviraDetailModel.getNian()));
                            vehicleInfoReq.setDisplacement(StringUtil.nullToEmpty(PriviraDetailModel.getPaiLiang()));
                            vehicleInfoReq.setVehicleName(StringUtil.nullToEmpty(PriviraDetailModel.getVehicleName()));
                            vehicleInfoReq.setVehicleId(StringUtil.nullToEmpty(PriviraDetailModel.getVehicleID()));
                            vehicleInfoReq.setBrand(StringUtil.nullToEmpty(PriviraDetailModel.getBrand()));
                        }
                        ExtInfoReq extInfoReq = new ExtInfoReq();
                        extInfoReq.setShopInfo(shopInfoReq);
                        extInfoReq.setServiceInfo(serviceInfo);
                        extInfoReq.setVehicleInfo(vehicleInfoReq);
                        bean.setExtInfo(extInfoReq);
                        bean.setNum(cartEntity.getAmount());
                        bean.setItemId(Long.valueOf(cartEntity.getItemId()));
                        bean.setSkuId(cartEntity.getPid());
                        bean.setCurrentPrice(cartEntity.getPrice());
                        list.add(bean);
                        presenter.updateCartItems(list);
                        mCarProductShoppingCartBottomNewDialog.dismissDialog();
                    }
                }

                @Override
                public void onShopChanged(int shopId) {

                    if (mCarProductShoppingCartBottomNewDialog != null) {
                        mCarProductShoppingCartBottomNewDialog.setShopIdAndRefresh(shopId);
                    }

                }
            });

        } else {
            // The product dialog uses the car_unify_sku_bottom_dialog layout and reloads product
            // detail whenever its entity or amount changes.
            mProductBottomDialog = new UnifyShoppingCartBottomDialog(this, cn.DorteMex.android.R.layout.car_unify_sku_bottom_dialog);
            mProductBottomDialog.initValue();
            mProductBottomDialog.setListener(new UnifyShoppingCartBottomDialog.CartActionListener() {
                @Override
                public void onCartEntityChanged(UnifyCartEntity item) {
                    presenter.loadProductDetail(StringUtil.nullToEmpty(item.getPid()), StringUtil.nullToEmpty(item.getActivityId())
                            , item.getAmount(), true);
                }

                @Override
                public void onAmountChanged(String pid, String activityId, int selectedNumber) {
                    //请求规格选择弹框数据
                    presenter.loadProductDetail(pid, activityId, selectedNumber, true);
                }

                /**
                 * 刷新购物车列表
                 */
                @Override
                public void onConfirm() {
                    // Sends only num, item id, sku and current price, with no ext info. This
                    // callback does not dismiss the dialog.
                    if (mProductBottomDialog.getCartEntity() != null) {
                        UnifyCartEntity cartEntity = mProductBottomDialog.getCartEntity();
                        ArrayList<ThreeCartUpdateItemsReq> list = new ArrayList<>();
                        ThreeCartUpdateItemsReq bean = new ThreeCartUpdateItemsReq();
                        bean.setNum(cartEntity.getAmount());
                        bean.setItemId(Long.valueOf(cartEntity.getItemId()));
                        bean.setSkuId(cartEntity.getPid());
                        bean.setCurrentPrice(cartEntity.getPrice());
                        list.add(bean);
                        presenter.updateCartItems(list);
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation only when something is selected. Otherwise it shows the prompt through
     * both a snackbar and NotifyMsgHelper. The tap is tracked either way.
     */
    private void processMoveToCollection(View view) {
        if (mSelectedGoodsList.size() > 0) {
            showFriendlyDialog(MOVE_2_COLLECTION);
        } else {
            showToastInfo("请先选择");
            NotifyMsgHelper.showMessage(this, "请先选择", false);
        }
        CartTrackUtils.trackMoveToFav(view, mSelectedGoodsList);
    }

    /**
     * Every view registered here is handled by the onClick switch.
     */
    private void initListener() {
        tvMove2Collection.setOnClickListener(this);
        cartBottomAllSelectedLl.setOnClickListener(this);
        cartBottomGoAccountBtn.setOnClickListener(this);
        cartBottomEditDel.setOnClickListener(this);
        cartHeadTopLeftIv.setOnClickListener(this);
        tvEditCart.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        rlTopCoupon.setOnClickListener(this);
        rlUnusedCoupon.setOnClickListener(this);
        llUnusedCouponTags.setOnClickListener(this);
    }

    @Override
    public void processCartListData(ThreeCartDataBean data) {
        // Both lists are cleared before anything else, so stale items never survive a response,
        // including a null or empty one.
        mAllGoodsList.clear();
        mSelectedGoodsList.clear();
        // Stops the pull-to-refresh spinner whatever the response holds.
        mRefreshLayout.finishRefresh();
        boolean isExistCartItems = false;// 记录是否包含倒计时
        // The notice row is shown only when the response has non-empty notice text.
        if (data != null && !TextUtils.isEmpty(data.getNotice())) {
            rlNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(data.getNotice());
        } else {
            rlNotice.setVisibility(View.GONE);
        }
        if (data != null && data.getCartInfo() != null && data.getCartInfo().getSellers() != null && data.getCartInfo().getSellers().size() > 0) {
            // When nothing is checked, the text of the first server message, if any, is shown as a
            // snackbar.
            if (data.getCartInfo().getCheckedNum() == 0) {
                if (data.getMessage() != null && data.getMessage().size() > 0) {
                    ThreeCartDataMessage msg = data.getMessage().get(0);
                    if (msg.getText() != null) {
                        showToastInfo(msg.getText());
                    }
                }
            }
            // Kept for showPriceDetailDialog. The detail toggle is shown only when the summary has
            // entries.
            priceSummary = data.getCartInfo().getPriceSummary();
            selectGoodsCount = data.getCartInfo().getCheckedNum();
            if (priceSummary != null && priceSummary.size() > 0) {
                llBottomDetail.setVisibility(View.VISIBLE);
            } else {
                llBottomDetail.setVisibility(View.GONE);
            }
            // Only the first seller's groups are shown; any further sellers are ignored.
            groups = data.getCartInfo().getSellers().get(0).getGroups();
            if (groups != null && groups.size() > 0) {
                // Starts true for each group and turns false at the first unchecked item, so it
                // ends true only when every item in the group is checked.
                boolean isSelected = true;
                for (ThreeGroupsBean group : groups) {
                    List<ThreeItemsBean> items = group.getItems();
                    if (items != null && items.size() > 0) {
                        for (ThreeItemsBean item : items) {
                            if (!item.isChecked()) {
                                isSelected = false;
                                break;
                            }
                        }
                        // Stamps group-level display fields on each item so the adapter can draw a
                        // group from flat rows. For a group of 3, row 0 gets the group name and
                        // top background, row 2 gets the bottom background, and a one-item group
                        // gets both.
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setShowGroupName(i == 0);
                            items.get(i).setGroupName(i == 0 ? group.getGroupName() : "");
                            items.get(i).setGroupId(group.getGroupId());
                            items.get(i).setGroupType(group.getGroupType());
                            items.get(i).setShowBgTop(i == 0);
                            items.get(i).setShowBgBottom(i == (items.size() - 1));
                            // Each tip overwrites groupTip, so the last tip decides. If it has
                            // type 1, row 0 gets its text; otherwise every row gets "". For
                            // example, tips [type 1 "A", type 0 "B"] leave groupTip "".
                            List<ThreePromotionTipBean> promotionTip = group.getPromotionTip();
                            if (promotionTip != null && promotionTip.size() > 0) {
                                for (ThreePromotionTipBean tipBean : promotionTip) {
                                    if (tipBean.getType() == 1) {
                                        items.get(i).setGroupTip(i == 0 ? tipBean.getText() : "");
                                    } else {
                                        items.get(i).setGroupTip("");
                                    }
                                }
                                // The first type-0 tip is shown as a snackbar. Because this sits
                                // inside the item loop, it runs once for each item of the group.
                                for (ThreePromotionTipBean tipBean : promotionTip) {
                                    if (tipBean.getType() == 0) {
                                        Snackbar snackbar = NotifyMsgHelper.makeSnackbar(this, tipBean.getText(), false, Gravity.CENTER);
                                        if (snackbar != null) {
                                            snackbar.show();
                                        }
                                        break;
                                    }
                                }
                            } else {
                                items.get(i).setGroupTip("");
                            }
                            List<EntryLabelBean> entryLabel = group.getEntryLabel();
                            if (entryLabel != null && entryLabel.size() > 0) {
                                // Only the first entry label is looked at. If its type is 0, row 0
                                // gets its tab text; any other type blanks the label on every row.
                                if (entryLabel.get(0).getType() == 0) {
                                    items.get(i).setEntryLabelText(i == 0 ? entryLabel.get(0).getTab() : "");
                                } else {
                                    items.get(i).setEntryLabelText("");
                                }
                            } else {
                                items.get(i).setEntryLabelText("");
                            }
                            // Group labels go on the first row only; the other rows get null.
                            items.get(i).setGroupLabelsItem(i == 0 ? group.getGroupLabels() : null);
                            // The group checkbox state lives on the first row only. It is true
                            // there when every item of the group is checked, and false on all
                            // other rows.
                            if (isSelected) {
                                items.get(i).setGroupChecked(i == 0);
                            } else {
                                items.get(i).setGroupChecked(false);
                            }
                            // Items are added in group order, which keeps mAllGoodsList aligned
                            // with the order handed to the adapter.
                            if (items.get(i).isChecked()) {
                                mSelectedGoodsList.add(items.get(i));
                            }
                            mAllGoodsList.add(items.get(i));
                        }
                        // Reset so the next group starts its own all-checked test.
                        isSelected = true;
                    }
                }
                unifyShoppingCartAdapter.setData(mAllGoodsList);
                setBottomAndTopViewData(data.getCartInfo());
                // A timer is needed when any item has a positive activityCountdown.
                for (ThreeItemsBean item : mAllGoodsList) {
                    if (item.getActivityCountdown() != null && item.getActivityCountdown() > 0) {
                        isExistCartItems = true;
                        break;
                    }
                }
                // The old timer is cancelled before a new one may start, so only one timer ticks.
                // When no item needs one, the cancelled instance is still what getCountDown
                // returns.
                closeCountDownTimer();
                if (isExistCartItems) {
                    rvCountDownTimer = new CountDownManager();
                    rvCountDownTimer.start2();
                }
                // A non-empty cart clears its empty flag and hides the empty view, whatever the
                // feed state.
                isCartInfoDataNull = false;
                emptyViewInclude.setVisibility(View.GONE);
            }
        } else {
            // Empty or missing cart data: the adapter is cleared, the bottom bar is reset, and
            // message 101 goes to EmptyViewHandler.
            unifyShoppingCartAdapter.setData(null);
            setBottomAndTopViewData(null);
            sendCartInfoDataEmptyMsg();
        }

        // Marks the cart rows visible for the one-time exposure tracker after each response.
        logExpose(false);
    }

    /**
     * 可见范围内有需要刷新的商品时,刷新这些商品
     */
    private void refreshCartPriceDown() {
        // The visible range is clamped to the last index of mAllGoodsList, since positions past it
        // belong to the feed and footer. If any visible item has a non-zero refreshType, one
        // request is sent for every cart item with a non-zero refreshType, visible or not.
        // Example: visible 0..7 with 5 cart items is clamped to 0..4. A single visible row (first
        // equal to last) never triggers.
        if (!mHasRefresh) {
            int firstVisibleItemPosition = virtualLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = virtualLayoutManager.findLastVisibleItemPosition();
            if (mAllGoodsList != null && mAllGoodsList.size() > 0 && firstVisibleItemPosition < lastVisibleItemPosition) {
                if (mAllGoodsList.size() <= lastVisibleItemPosition) {
                    lastVisibleItemPosition = mAllGoodsList.size() - 1;
                }
                if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        if (mAllGoodsList.get(i).getRefreshType() != 0) {
                            mHasRefresh = true;
                            ArrayList<ThreeCartRefreshItemsReq> list = new ArrayList<>();
                            for (ThreeItemsBean items : mAllGoodsList) {
                                if (items.getRefreshType() != 0) {
                                    ThreeCartRefreshItemsReq bean = new ThreeCartRefreshItemsReq();
                                    bean.setRefreshType(items.getRefreshType());
                                    bean.setItemId(items.getItemId());
                                    list.add(bean);
                                }
                            }
                            if (presenter != null) {
                                presenter.refreshCartItems(list);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Syncs the bottom bar, coupon rows and labels with the cart info, or resets them all for
     * null. It ends with setAccountViewData, which needs selectGoodsCount and couponRuleGuid to be
     * set already.
     */
    private void setBottomAndTopViewData(ThreeCartInfoBean cartInfo) {
        if (cartInfo != null) {
            if (cartInfo.getLimitCheckNum() != null) {
                limitCheckNum = cartInfo.getLimitCheckNum();
            }
            // True only when every item is checked and at least one is. For example, 3 of 3 gives
            // true, while 0 of 0 gives false.
            isAllChosen = cartInfo.getCheckedNum() == cartInfo.getTotalNum() && cartInfo.getCheckedNum() != 0;
            // The listener sees a value equal to isAllChosen, so this sync sends no request.
            cartBottomAllSelectedCb.setChecked(isAllChosen);
            cartBottomLl.setVisibility(View.VISIBLE);
            tvEditCart.setEnabled(true);
            tvEditCart.setVisibility(View.VISIBLE);
            // Total take price drawn as a span with sizes 24 and 14 in #ff270a.
            String str_cart_bottom_price_left = StringUtil.formatPrice(cartInfo.getTotalTakePrice());
            cartBottomPriceTv.setText(StringUtil.formatPriceSpan(str_cart_bottom_price_left, 24, 14, "#ff270a"));
            if (cartInfo.getPriceSummary() != null && cartInfo.getPriceSummary().size() > 0) {
                double saveTotal = 0;
                // The first summary entry with type 5 supplies the amount. It is shown as an
                // absolute value, so -12.5 displays as "¥" + formatPrice(12.5), and 0 or no such
                // entry hides both views.
                for (ThreePriceSummaryBean price : cartInfo.getPriceSummary()) {
                    if (price.getType() != null && price.getType() == 5) {
                        saveTotal = price.getPrice();
                        break;
                    }
                }
                if (saveTotal == 0) {
                    tvDiscountPriceTag.setVisibility(View.GONE);
                    tvDiscountPrice.setVisibility(View.GONE);
                } else {
                    tvDiscountPriceTag.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setText("¥" + StringUtil.formatPrice(Math.abs(saveTotal)));
                }
            } else {
                tvDiscountPriceTag.setVisibility(View.GONE);
                tvDiscountPrice.setVisibility(View.GONE);
            }
            // The shipping tip shows only when freight info has non-empty tips.
            if (cartInfo.getFreightInfo() != null && !StringUtil.isEmpty(cartInfo.getFreightInfo().getShippingTips())) {
                cartPostageFreeTv.setVisibility(View.VISIBLE);
                cartPostageFreeTv.setText(cartInfo.getFreightInfo().getShippingTips());
            } else {
                cartPostageFreeTv.setVisibility(View.GONE);
            }

            // Selected coupons replace the unused-coupon row with chips that carry an icon. Only a
            // first coupon of type 0 sets couponRuleGuid, which then switches the checkout label.
            if (cartInfo.getSelectedCoupons() != null && cartInfo.getSelectedCoupons().size() > 0) {
                rlTopCoupon.setVisibility(View.VISIBLE);
                rlUnusedCoupon.setVisibility(View.GONE);
                flCouponTags.removeAllViews();
                for (ThreeSelectedCouponsBean CouponData : cartInfo.getSelectedCoupons()) {
                    flCouponTags.addView(getSimpleCouponView(CouponData.getCouponName(), true));

                }

                if (cartInfo.getSelectedCoupons().get(0) != null && cartInfo.getSelectedCoupons().get(0).getType() == 0) {
                    couponRuleGuid = StringUtil.nullToEmpty(cartInfo.getSelectedCoupons().get(0).getCouponId());
                } else {
                    couponRuleGuid = "";
                }

            } else {
                // With no selected coupon, the unused-coupon list is requested, and
                // processCouponList decides whether that row shows.
                rlTopCoupon.setVisibility(View.GONE);
                couponRuleGuid = "";
                presenter.getCouponList();
            }

        } else {
            cartPostageFreeTv.setVisibility(View.GONE);
            isAllChosen = false;
            cartBottomAllSelectedCb.setChecked(false);
            cartBottomLl.setVisibility(View.GONE);
            tvEditCart.setEnabled(false);
            tvEditCart.setVisibility(View.GONE);
            isEditState = false;
            tvEditCart.setText("编辑");
            unifyShoppingCartAdapter.setEditState(isEditState);
            cartBottomGoAccountBtn.setText("结算(0)");
            selectGoodsCount = 0;
            cartBottomPriceTv.setText(StringUtil.formatPriceSpan("0", 24, 14, "#ff270a"));
            tvDiscountPriceTag.setVisibility(View.GONE);
            tvDiscountPrice.setVisibility(View.GONE);
            rlTopCoupon.setVisibility(View.GONE);
            couponRuleGuid = "";
        }
        setAccountViewData();
    }

    /**
     * Builds one coupon chip 20dp tall with a 4dp right margin. When haveIcon is set, an icon-font
     * glyph is inserted at index 0 so it sits before the text.
     */
    private View getSimpleCouponView(String coupon_Title, boolean haveIcon) {
        TuhuBoldTextView amountTv = new TuhuBoldTextView(context);
        amountTv.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
        amountTv.setTextSize(10);
        amountTv.setText(coupon_Title);
        amountTv.setGravity(Gravity.CENTER);
        amountTv.setPadding(DensityUtil.dp2px(context, 2), DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 2), DensityUtil.dp2px(context, 1));
        LinearLayout couponTagView = new LinearLayout(context);
        couponTagView.setBackgroundResource(R.drawable.bg_mt_minimal_coupon);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px(context, 20));
        marginLayoutParams.rightMargin = DensityUtil.dp2px(context, 4);
        couponTagView.setLayoutParams(marginLayoutParams);
        couponTagView.setGravity(Gravity.CENTER_VERTICAL);
        couponTagView.addView(amountTv);
        if (haveIcon) {
            IconFontTextView iconTv = new IconFontTextView(context);
            iconTv.setText(context.getString(R.string.address_list_select_action));
            iconTv.setTextSize(10);
            iconTv.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
            iconTv.setTextIsUsedFont(true);
            couponTagView.addView(iconTv, 0);
        }
        return couponTagView;
    }

    /**
     * With no items, the screen is forced back to list mode and editing is disabled. Otherwise the
     * call toggles between edit mode, which hides checkout and the price row and shows delete and
     * move, and list mode, which restores them. The tap is tracked in both cases.
     */
    private void processEditButtonClick(View view) {
        if (mAllGoodsList == null || mAllGoodsList.isEmpty()) {
            isEditState = false;
            tvEditCart.setText("编辑");
            tvEditCart.setEnabled(false);
            cartBottomGoAccountBtn.setEnabled(false);
            unifyShoppingCartAdapter.setEditState(isEditState);
            tvMove2Collection.setVisibility(View.GONE);
            cartBottomEditDel.setVisibility(View.GONE);
            cartBottomGoAccountBtn.setVisibility(View.VISIBLE);
        } else {
            if (isEditState) {
                processListState();
                rlBottomPrice.setVisibility(View.VISIBLE);
            } else {
                isEditState = true;
                tvEditCart.setText("完成");
                unifyShoppingCartAdapter.setEditState(isEditState);
                tvMove2Collection.setVisibility(View.VISIBLE);
                cartBottomEditDel.setVisibility(View.VISIBLE);
                cartBottomGoAccountBtn.setVisibility(View.GONE);
                rlBottomPrice.setVisibility(View.GONE);
            }
        }
        CartTrackUtils.trackEditOrComplete(view);


    }

    /**
     * Leaves rlBottomPrice alone, so a caller leaving edit mode must make it visible again, as
     * processEditButtonClick does.
     */
    private void processListState() {
        isEditState = false;
        tvEditCart.setText("编辑");
        unifyShoppingCartAdapter.setEditState(isEditState);
        tvMove2Collection.setVisibility(View.GONE);
        cartBottomEditDel.setVisibility(View.GONE);
        cartBottomGoAccountBtn.setVisibility(View.VISIBLE);
    }

    /**
     * isAllChosen is flipped before setChecked, so the listener sees equal values and does not
     * call back into here. loadCartPage gets 0 to uncheck all or 1 to check all, and tracking
     * records the new state.
     */
    private void processAllSelected(View view) {
        if (isAllChosen) {
            isAllChosen = false;
            cartBottomAllSelectedCb.setChecked(false);
            presenter.loadCartPage(0);
        } else {
            isAllChosen = true;
            cartBottomAllSelectedCb.setChecked(true);
            presenter.loadCartPage(1);
        }
        CartTrackUtils.trackSelectAll(view, isAllChosen);
    }

    /**
     * Position -1 gets no timer. Any other position gets the shared timer, which is null before
     * any countdown has started.
     */
    @Override
    @Nullable
    public CountDownManager getCountDown(int position) {
        if (position == -1) {
            return null;
        }
        return rvCountDownTimer;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are tracked but otherwise ignored.
        if (StringUtil.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.tv_edit_cart:
                processEditButtonClick(v);
                break;
            case cn.DorteMex.android.R.id.tv_move_2_collection:
                processMoveToCollection(v);
                break;
            case cn.DorteMex.android.R.id.cart_bottom_all_selected_ll:
                // Routes the row tap through the checkbox, so the limit check in its listener
                // still applies.
                cartBottomAllSelectedCb.performClick();
                break;
            case cn.DorteMex.android.R.id.ll_unused_coupon_tags:
            case cn.DorteMex.android.R.id.rl_unused_coupon:
                // The coupon dialog opens on its unused view for the unused rows, and with an
                // empty type for the selected-coupon row.
                goCouponDialog("unused");
                break;
            case cn.DorteMex.android.R.id.rl_top_coupon:
                goCouponDialog("");
                break;
            case cn.DorteMex.android.R.id.ll_bottom_detail:
                showPriceDetailDialog();
                break;
            case cn.DorteMex.android.R.id.cart_bottom_go_account_btn:
                // The checkout tap is tracked before any check is made.
                CartTrackUtils.trackPlaceOrder(v, mSelectedGoodsList);
                if (mSelectedGoodsList == null || mSelectedGoodsList.isEmpty()) {
                    showToastInfo("请先选择商品");
                } else {
                    if (mAllGoodsList != null && mAllGoodsList.size() > 0) {
                        // Before checkout, the first checked item that has a service id and a
                        // non-empty service name but no shop info is marked, scrolled into view
                        // and redrawn, and checkout stops. Only when no such item exists does
                        // checkOut run with couponRuleGuid.
                        for (int i = 0; i < mAllGoodsList.size(); i++) {
                            if (mAllGoodsList.get(i).isChecked() && mAllGoodsList.get(i) != null
                                    && mAllGoodsList.get(i).getExtInfo() != null
                                    && mAllGoodsList.get(i).getExtInfo().getServiceInfo() != null
                                    && mAllGoodsList.get(i).getExtInfo().getServiceInfo().getServiceId() != null
                                    && !TextUtils.isEmpty(mAllGoodsList.get(i).getExtInfo().getServiceInfo().getServiceName())
                                    && mAllGoodsList.get(i).getExtInfo().getShopInfo() == null) {
                                mAllGoodsList.get(i).setHasServiceNoShop(true);
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) cartRv.getLayoutManager();
                                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                unifyShoppingCartAdapter.notifyDataSetChanged();
                                // The early return skips the tracking call at the end of onClick,
                                // so the tap is tracked here instead.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                    }
                    presenter.checkOut(mSelectedGoodsList, couponRuleGuid);
                }
                break;

            case cn.DorteMex.android.R.id.cart_bottom_edit_del:
                CartTrackUtils.trackDeleteClick(v, mSelectedGoodsList);
                // Deletion needs a selection and always goes through the confirmation dialog.
                if (mSelectedGoodsList == null || mSelectedGoodsList.isEmpty()) {
                    showToastInfo("请先选择商品");
                } else {
                    showFriendlyDialog(DEL);
                }
                break;

            case R.id.btn_top_left:
                finish();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showToastInfo(String text) {
        // The snackbar helper can return null, in which case nothing is shown.
        Snackbar snackbar = NotifyMsgHelper.makeSnackbar(context, text, false, Gravity.CENTER);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    private void goCouponDialog(String coupon_type) {
        CartTrackUtils.trackCouponClick();
        // Passes the current unused-coupon list, which may be null if no list has arrived yet.
        CouponDialogCartFragment.Companion.newInstance(mCouponList, coupon_type)
                .show(getSupportFragmentManager());
    }

    private void showPriceDetailDialog() {
        // Only opens when a price summary exists. Any previous popup starts its dismiss animation,
        // and a new one is built from the current summary and anchored to the bottom bar.
        if (priceSummary != null && !priceSummary.isEmpty()) {
            if (shopCartPriceDetailPop != null) {
                shopCartPriceDetailPop.startDismissConfirmAnimator(false);
            }
            shopCartPriceDetailPop = new ShopCartPriceDetailPop(this.context, priceSummary);
            shopCartPriceDetailPop.setPricePopupWindowListener(new ShopCartPriceDetailPop.ShopCartPricePopListener() {
                @Override
                public void onDetailTitleClick() {
                    // A tap on the title runs this method again, which dismisses the open popup
                    // and shows a fresh one.
                    showPriceDetailDialog();
                }

                @Override
                public void onOrderBuyClick() {
                    // Buying from the popup checks for a selection but skips the missing-shop scan
                    // that the checkout button does.
                    if (mSelectedGoodsList == null || mSelectedGoodsList.isEmpty()) {
                        showToastInfo("请先选择商品");
                    } else {
                        presenter.checkOut(mSelectedGoodsList, couponRuleGuid);
                    }
                }

                @Override
                public void onShowStart() {
                    // The arrow on the detail toggle points up while the popup is showing and down
                    // once it starts dismissing.
                    iconBottomDetail.setText(R.string.icon_font_for_up_arrow);
                }

                @Override
                public void onDismissStart() {
                    iconBottomDetail.setText(R.string.icon_font_for_down_arrow);
                }
            });
            if (shopCartPriceDetailPop != null) {
                shopCartPriceDetailPop.showLocation(cartBottomLl);
            }
        }
    }

    private void setAccountViewData() {
        // Example: with 3 selected and no coupon id, the checkout label reads 结算(3); with a coupon
        // id it reads 领券结算(3).
        cartBottomEditDel.setText("删除(" + selectGoodsCount + ")");
        cartBottomGoAccountBtn.setText(StringUtil.isEmpty(couponRuleGuid) ? "结算(" + selectGoodsCount + ")" : "领券结算(" + selectGoodsCount + ")");
    }

    @Override
    public void canSubmit() {
        // Builds the order from mSelectedGoodsList and opens OrderConfirmUI. getGoodsList must run
        // before mOrderShopId is read, because it is what sets that field.
        Intent intent = new Intent(ShoppingCartActThree.this, OrderConfirmUI.class);
        HashMap<String, Object> map = new HashMap<>();
        List<GoodsInfo> goodsList = getGoodsList();
        goodsList.toString();
        if (goodsList.size() > 0) {
            map.put("Goods", goodsList);
            intent.putExtra("Goods", map);
            intent.putExtra("orderType", "ChePing");
            intent.putExtra("sourceType", 2);
            intent.putExtra("couponStatus", receiveMessage);
            // isOnlyStore is 1, with shopId, when a delivery-type-1 item with shop info was seen;
            // otherwise it is 0. The field is cleared after launch so the next order starts fresh.
            if (!TextUtils.isEmpty(mOrderShopId)) {
                intent.putExtra("isOnlyStore", 1);
                intent.putExtra("shopId", mOrderShopId);
            } else {
                intent.putExtra("isOnlyStore", 0);
            }
            startActivity(intent);
            mOrderShopId = "";
        } else {
            showToastInfo("请先选择商品");
        }
    }

    @Override
    public void processCouponResponse(Response<CartCouponResponse> response) {
        // Any missing level of the response gives an empty message. canSubmit then runs whatever
        // the response held.
        receiveMessage = response != null && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getReceiveMessage()) ? response.getData().getReceiveMessage() : "";
        canSubmit();
    }

    /**
     * 弹框需要用到规格数据
     */
    @Override
    public void processColorSizeSuccess(@NonNull ColorSizeData colorSize) {
        // Only the product dialog takes spec data; the car-product dialog is not fed here.
        if (mProductBottomDialog != null) {
            mProductBottomDialog.bindColorSizeData(colorSize);
        }
    }

    /**
     * 规格选择数据刷新：
     * 包括更新购物车内商品的规格价格，更新规格选择弹框的规格数据等
     *
     * @param carAdProductEntity 商品属性
     * @param flashSale          秒杀等营销活动相关数据
     * @param priceModule        商品相关金额信息
     */
    @Override
    public void processProductDetailSuccess(CarAdProductEntity carAdProductEntity, FlashSale flashSale, PriceModule priceModule, boolean isSelect) {
        // Runs only while the product dialog holds an entity. The entity takes the first image,
        // loses its activity id when there is no flash sale, and takes the detail's take price,
        // label and level. Its pid is replaced by the detail's pid. With isSelect set, color and
        // size are requested for that pid.
        if (mProductBottomDialog != null && mProductBottomDialog.getCartEntity() != null) {
            UnifyCartEntity cartEntity = mProductBottomDialog.getCartEntity();
            ArrayList<String> images = (ArrayList<String>) carAdProductEntity.getImages();
            if (images != null && images.size() > 0) {
                mProductBottomDialog.setImageUrls(images);
                cartEntity.setProductImage(StringUtil.nullToEmpty(images.get(0)));
            }
            if (flashSale == null) {
                cartEntity.setActivityId("");
            } else {
                cartEntity.setActivityId(StringUtil.nullToEmpty(flashSale.getActivityID()));
            }
            if (priceModule != null) {
                cartEntity.setPrice(StringUtil.toDouble(priceModule.getTakePrice()));
                cartEntity.setPriceLabel(StringUtil.nullToEmpty(priceModule.getTakePriceDesc()));
                cartEntity.setPriceLevel(priceModule.getPriceLevel());
            }
            if (mProductBottomDialog != null) {
                mProductBottomDialog.bindFlashSale(flashSale);
                mProductBottomDialog.setSelection(carAdProductEntity.getProductColor(), carAdProductEntity.getProductSize());

            }


            String pid = carAdProductEntity.getPid();
            cartEntity.setPid(pid);
            if (isSelect) {
                presenter.loadColorSize(pid, cartEntity.getActivityId());
            }

        }
    }

    @Override
    public void showDialog(boolean isShow) {
        // The loading dialog is created lazily and reused. Nothing happens once the activity is
        // destroyed, and show or dismiss runs only when the state would actually change.
        if (mDialog == null) {
            mDialog = DialogUtil.createLoadingDialog(this);
        }
        if (mDialog != null) {
            if (Util.isActivityDestroyed(this)) {
                return;
            }
            if (isShow) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void processCheckingAccount(boolean isChecking) {
        // The checkout button stays disabled while the presenter is checking, which blocks repeat
        // taps.
        cartBottomGoAccountBtn.setEnabled(!isChecking);
    }

    @Override
    public List<ThreeItemsBean> getChosenList() {
        // Returns the live selection list rather than a copy.
        return mSelectedGoodsList;
    }

    public void showFriendlyDialog(int type) {
        // Any earlier confirmation dialog is dismissed and replaced, so only one is open at a
        // time.
        if (mFriendlyDialog != null) {
            mFriendlyDialog.dismiss();
            mFriendlyDialog = null;
        }
        mFriendlyDialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        mFriendlyDialog.setContentView(cn.DorteMex.android.R.layout.layout_shopping_car_delete);
        TextView delete_point = (TextView) mFriendlyDialog.findViewById(cn.DorteMex.android.R.id.car_delete_point);
        if (type == DEL) {
            delete_point.setText("确认删除选中的商品吗？");
        } else {
            delete_point.setText("确认将选中的商品移入收藏夹吗？");
        }
        Button btnDialogEnsure = (Button) mFriendlyDialog.findViewById(cn.DorteMex.android.R.id.btn_dialog_ensure);
        Button btnDialogCancel = (Button) mFriendlyDialog.findViewById(cn.DorteMex.android.R.id.btn_dialog_cancel);
        // For a delete, the selected item ids are read when confirm is tapped, not when the dialog
        // opened. Any other type moves the chosen items to favorites for the current user.
        btnDialogEnsure.setOnClickListener(v -> {
            if (type == DEL) {
                ArrayList<Long> list = new ArrayList<>();
                for (ThreeItemsBean items : mSelectedGoodsList) {
                    list.add(items.getItemId());
                }
                presenter.refreshCartByIds(list);
            } else {
                presenter.moveChosenToFavorites(UserUtil.getInstance().getUserId(ShoppingCartActThree.this));
            }
            mFriendlyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnDialogCancel.setOnClickListener(v -> {
            mFriendlyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (mFriendlyDialog != null && !mFriendlyDialog.isShowing()) {
            mFriendlyDialog.show();
        }
    }

    /**
     * Required by ShowToTopListener; nothing happens here.
     */
    @Override
    public void showToTop(boolean isShow) {

    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog, unregisters from EventBus and cancels the countdown timer.
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        EventBus.getDefault().unregister(this);
        closeCountDownTimer();
    }

    @Override
    public void onLoadMore() {
        // requestFeeds(false, true) builds the request for the next feed page.
        if (presenter != null && recommendFeedAdapterWrapper != null) {
            presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(false, true));
        }
    }

    @Override
    public void processDradeRexError() {
        // A feed error clears the feed and sends message 102, which counts toward the empty view.
        recommendFeedAdapterWrapper.clearFeeds(true);
        sendDradeRexListEmptyMsg();
    }

    @Override
    public void processDradeRexSuccess(UserRecommendFeedBean data) {
        // Page 1 replaces the old feed before appending. Exposure is refreshed in a posted
        // runnable, so it runs after the new rows are laid out. An empty success only stops
        // loading and does not count toward the empty view.
        if (data != null && data.getRecommendFeedList() != null && !data.getRecommendFeedList().isEmpty()) {
            isDradeRexListNull = false;
            emptyViewInclude.setVisibility(View.GONE);
            if (data.getPageIndex() == 1) {
                recommendFeedAdapterWrapper.clearFeeds(false);
            }
            recommendFeedAdapterWrapper.setRankId(data.getRankId());
            recommendFeedAdapterWrapper.appendFeeds(data.getRecommendFeedList());
            cartRv.post(() -> recommendFeedAdapterWrapper.refreshExposureTracker());
        } else {
            recommendFeedAdapterWrapper.finishLoading(false);
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen reports the exposure listing for this page.
        super.onPause();
        logExpose(true);
        if (recommendFeedAdapterWrapper != null) {
            recommendFeedAdapterWrapper.onPause();
        }
    }

    private void logExpose(boolean isSave) {
        // true reports collected exposure under the page URL; false marks the rows visible so
        // exposure counting starts again.
        if (exposeOneTimeTracker == null) {
            return;
        }
        if (isSave) {
            exposeOneTimeTracker.reportListing(getPvUrl());
        } else {
            exposeOneTimeTracker.onVisibleChanged(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*开始获取当前位置*/
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                // Once location permission is granted, locating starts, and on success the
                // car-product dialog is refreshed with mShopId.
                if (requestCode == 1002) {
                    BaiduLocationDelegator.createCachedDelegator(ShoppingCartActThree.this,
                            new LocationHelper.LocationListener2() {
                                @Override
                                public void onLocationOK(String province,
                                                         String cityid,
                                                         String cityparentid) {
                                    if (mCarProductShoppingCartBottomNewDialog != null) {
                                        mCarProductShoppingCartBottomNewDialog.setShopIdAndRefresh(mShopId);
                                    }
                                }

                                @Override
                                public void onLocationError() {
                                }
                            }).startLocating();
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 1002) { // 定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // shouldShowRequestPermissionRationale returns false, for example after
                        // the user chose not to be asked again, so the settings dialog is shown.
                        // Otherwise the permission is requested again with the same code.
                        if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {//判断是否显示权限提示
                            PermissionUtil.showPermissionSettingDialog();
                        } else {
                            ActivityCompat.requestPermissions(ShoppingCartActThree.this,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                                    1002);
                        }
                    } else {
                        PermissionUtil.showPermissionSettingDialog();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only logs exposure, because setUpData already loaded. Every later
        // resume reloads the cart and a fresh feed.
        if (isResumeRefresh) {
            presenter.loadCart();
            presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(true, false));
            if (recommendFeedAdapterWrapper != null) {
                recommendFeedAdapterWrapper.refreshExposureTracker();
            }
        } else {
            logExpose(false);
        }
        isResumeRefresh = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned shop id becomes mShopId, with 0 when it is missing or empty.
        // Integer.valueOf throws on a non-numeric id.
        if (requestCode == REQUEST_CODE_CAR_SERVE_STORE) {
            if (data != null) {
                Shop shop = (Shop) data.getSerializableExtra("shop");
                String id = shop != null ? shop.getShopId() : "";
                mShopId = TextUtils.isEmpty(id) ? 0 : Integer.valueOf(id);
                if (mCarProductShoppingCartBottomNewDialog != null) {
                    mCarProductShoppingCartBottomNewDialog.setShopIdAndRefresh(mShopId);
                }
            }
        } else if (requestCode == 10009) {
            // After a RESULT_OK car pick, the car-product dialog refreshes its selection.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                if (priviRaDetailModel == null) {
                    ModelsManager.getInstance().getDefaultCar();
                }
                if (mCarProductShoppingCartBottomNewDialog != null) {
                    mCarProductShoppingCartBottomNewDialog.refreshSelection();
                }
            }
        }
    }


    /**
     * Converts each selected item into a GoodsInfo for the order page. It has a side effect: any
     * delivery-type-1 item with shop info sets mOrderShopId, so the last such item wins.
     */
    private List<GoodsInfo> getGoodsList() {
        ArrayList<GoodsInfo> list = new ArrayList<>();
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            ThreeItemsBean items = mSelectedGoodsList.get(i);
            GoodsInfo bean = new GoodsInfo();
            bean.setOrderNum(items.getNum() + "");
            Pair pair = splitPid(items.getSkuId());
            bean.setCartItemId(String.valueOf(items.getItemId()));
            bean.setProductID((String) pair.first);
            bean.setVariantID((String) pair.second);
            bean.setActivityId(items.getActivityId());
            // The vehicle tid fills both TID and LiYangID.
            if (items.getExtInfo() != null && items.getExtInfo().getVehicleInfo() != null) {
                ThreeVehicleInfoBean vehicle_info = items.getExtInfo().getVehicleInfo();
                PriviRaDetailModel model = new PriviRaDetailModel();
                model.setVehicleID(StringUtil.nullToEmpty(vehicle_info.getModelCode()));
                model.setVehicleName(StringUtil.nullToEmpty(vehicle_info.getVehicleName()));
                model.setBrand(StringUtil.nullToEmpty(vehicle_info.getBrandFullName()));
                model.setPaiLiang(StringUtil.nullToEmpty(vehicle_info.getDisplacement()));
                model.setNian(StringUtil.nullToEmpty(vehicle_info.getProductionYear()));
                model.setLiYangName(StringUtil.nullToEmpty(vehicle_info.getDisplayName()));
                model.setTID(StringUtil.nullToEmpty(vehicle_info.getTid()));
                model.setLiYangID(StringUtil.nullToEmpty(vehicle_info.getTid()));
                bean.setmPriviRaDetailModel(model);
            }
//        非常关键，ServerInfo为空时不进行赋值为null值。
            if (items.getExtInfo() != null && items.getExtInfo().getServiceInfo() != null
                    && !StringUtil.isEmpty(items.getExtInfo().getServiceInfo().getServiceId())) {
                // A service id of "0" is sent as "". The quantity is always "1", and the price is
                // formatted text.
                ThreeServiceInfoBean service_info = items.getExtInfo().getServiceInfo();
                TrieServices mTrieServices = new TrieServices();
                mTrieServices.setSeriverID("0".equals(service_info.getServiceId()) ? "" : service_info.getServiceId());
                mTrieServices.setSeriverNmae(StringUtil.nullToEmpty(service_info.getServiceName()));
                mTrieServices.setSeriverPrice(StringUtil.formatPrice(service_info.getPrice()));
                mTrieServices.setSeriverQuantity("1");
                bean.setmTrieServices(mTrieServices);
            }
            // Delivery type 1 only records the shop id for canSubmit. Other types attach a Shop to
            // the item when shop info exists.
            if (items.getDeliveryType() == 1) {
                if (items.getExtInfo() != null && items.getExtInfo().getShopInfo() != null) {
                    mOrderShopId = items.getExtInfo().getShopInfo().getShopId();
                }
            } else {
                Shop mshop = new Shop();
                if (items.getExtInfo() != null && items.getExtInfo().getShopInfo() != null) {
                    ShopInfo shop_info = items.getExtInfo().getShopInfo();
                    mshop.setShopId(shop_info.getShopId() + "");
                    mshop.setShopName(StringUtil.nullToEmpty(shop_info.getShopName()));
                    bean.setMshop(mshop);
                }
            }
            list.add(bean);
        }
        return list;
    }

    private Pair splitPid(String SKUId) {
        // Splits at the first "|". For example, "P1|V2" gives ("P1", "V2"), "P1" gives ("P1", ""),
        // "a|b|c" gives ("a", "b"), and empty or null gives ("", "").
        if (StringUtil.isEmpty(SKUId)) {
            return new Pair("", "");
        }
        String[] split = SKUId.split("\\|");
        String pid = "";
        String variantId = "";
        if (split.length > 1) {
            pid = split[0];
            variantId = split[1];
        } else {
            pid = split[0];
        }
        return new Pair(pid, variantId);
    }


    @Override
    public void processCouponList(ArrayList<ThreeCouponBean> couponBeans) {
        // The list is kept for the coupon dialog even when empty. A non-empty list shows the
        // unused-coupon row with chips that have no icon.
        mCouponList = couponBeans;
        if (couponBeans != null && couponBeans.size() > 0) {
            rlUnusedCoupon.setVisibility(View.VISIBLE);
            llUnusedCouponTags.removeAllViews();
            for (ThreeCouponBean couponData : couponBeans) {
                llUnusedCouponTags.addView(getSimpleCouponView(couponData.getRuleName(), false));

            }

        } else {
            rlUnusedCoupon.setVisibility(View.GONE);
        }
    }


    @Override
    public void showPromptText(String msg) {
        // Shows the message in a cancelable notice dialog titled 结算须知, then tracks that it was
        // shown.
        new CommonAlertDialog.Builder(this)
                .setContentGravity(Gravity.CENTER_VERTICAL)
                .setTitle("结算须知")
                .setContent(msg)
                .setConfirmText("我知道了")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                }).create().show();
        CartTrackUtils.trackPromptShow();
    }

    private void closeCountDownTimer() {
        // The timer is cancelled but the reference is kept, so getCountDown still returns the
        // stopped instance.
        if (rvCountDownTimer != null) {
            rvCountDownTimer.cancel();
        }
    }

    @Override
    public void showUnifyTipDialog(String errorMessage, boolean refresh) {
        // An empty message shows nothing. This local dialog is separate from the loading-dialog
        // field of the same name.
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }
        Dialog mDialog = new CommonTipDialog
                .Builder(this)
                .setText(errorMessage)
                .create();

        mDialog.setOnDismissListener(dialog -> {
            // When refresh is set, the cart reloads after the tip is dismissed.
            if (refresh) {
                presenter.loadCart();
            }
        });
        mDialog.show();
    }

    private void sendCartInfoDataEmptyMsg() {
        // The flag change goes through EmptyViewHandler, so it runs later on the handler's looper
        // instead of inside this call.
        Message mMessage = Message.obtain();
        mMessage.what = 101;
        if (emptyViewHandler != null) {
            emptyViewHandler.sendMessage(mMessage);
        }
    }

    private void sendDradeRexListEmptyMsg() {
        Message mMessage = Message.obtain();
        mMessage.what = 102;
        if (emptyViewHandler != null) {
            emptyViewHandler.sendMessage(mMessage);
        }
    }

    /**
     * Holds the activity weakly and ignores messages once it is finishing. 101 marks the cart
     * empty and 102 the feed empty, then showEmptyView decides.
     */
    private class EmptyViewHandler extends Handler {
        WeakReference<ShoppingCartActThree> activityRef;

        EmptyViewHandler(ShoppingCartActThree mActivity) {
            activityRef = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShoppingCartActThree mActivity = activityRef.get();
            if (mActivity != null && !mActivity.isFinishing()) {
                switch (msg.what) {
                    case 101:
                        isCartInfoDataNull = true;
                        showEmptyView();
                        break;
                    case 102:
                        isDradeRexListNull = true;
                        showEmptyView();
                        break;
                }
            }
        }
    }

    private void showEmptyView() {
        // Both flags must be true. Example: an empty cart with a feed error shows the view, while
        // an empty cart with feed items keeps it hidden. The retry tap reloads the cart and the
        // first feed page.
        if (isCartInfoDataNull && isDradeRexListNull) {
            emptyViewInclude.setVisibility(View.VISIBLE);
            layoutEmptyViewGlobalRefresh.setOnClickListener(view -> {
                presenter.loadCart();
                presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(false, false));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            emptyViewInclude.setVisibility(View.GONE);
        }
    }
}
