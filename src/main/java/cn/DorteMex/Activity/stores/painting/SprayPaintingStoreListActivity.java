/*
 * Shows a paginated list of painting service stores so the user can pick one for an order. On
 * start, init reads the intent, builds the views, then asks the StoreListPresenter for area
 * filters and the first page of stores. The presenter answers through the TireStoreListView
 * callbacks: onLoadAreaData fills the filter menu, onLoadTireStoreList appends pages, and onFailed
 * rolls back paging or shows the empty view. The loaded pages share mStoreList, mRequestPage and
 * mTotalPage, and mSelectedShop holds the server's default shop, shown in a pinned card that
 * collapses while the list scrolls. Picking a store either opens the order confirmation screen or
 * returns the shop id to the caller, depending on ABtest and from.
 */
package cn.DorteMex.Activity.stores.painting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.albedor.PageTracker;
import app.router3.Router2;
import app.location.LocationPrefs;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.utils.CarPaintingUtil;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.detail.widget.StoreTagDialog;
import cn.DorteMex.Activity.stores.order.StoreFilterHelper;
import cn.DorteMex.Activity.stores.painting.View.PaintStoreView;
import cn.DorteMex.Activity.stores.painting.adapter.SprayPaintingStoreListAdapter;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.PaintShopAttribute;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.FilterMenuListener;
import cn.DorteMex.widget.store.adapter.FilterMenuAdapter;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import score.BusinessLineUtil;
import storelist.StoreListPresenter;
import store.tire.TireStoreListView;

/**
 * Reached through the router path in the annotation. Implements TireStoreListView so that the
 * presenter made in getSprayPaintingPresenterImpl can report back here; only the area, store list
 * and failure callbacks act, and the other callbacks are empty.
 */
@Router(value = {"/painting/shops"})
public class SprayPaintingStoreListActivity extends BaseRxActivity implements View.OnClickListener,TireStoreListView {

    // Request codes passed to the presenter; onFailed compares its errorType with
    // WHAT_REQUEST_LIST_DATA to tell list page failures apart from others.
    private static final int WHAT_REQUEST_AREA = 2;
    private static final int WHAT_REQUEST_LIST_DATA = 3;

    // Request code for the store detail screen; onActivityResult acts only on this code combined
    // with RESULT_OK.
    private static final int REQUEST_CODE_STORE_DETAIL = 4;

    // Set by the experiment callback in initIntentData. Only the value 1, together with a
    // non-empty from, sends a selection to the order confirmation screen; until the callback runs
    // it stays 0, so a selection returns a result instead.
    private int ABtest;

    private LinearLayout mLlContent;
    private View mViewBack, mViewRootCollapsed, mViewSelectedStoreList;
    private PaintStoreView paintSelectedView;
    private RecyclerView mRvStoreList;
    private View mViewEmpty;
    private View mViewChangeLocation;
    private SprayPaintingStoreListAdapter mListAdapter;
    private FilterMenuAdapter mMenuAdapter;
    private ArrayList<StoreListAreaBean> mAreaList;

    // Total page count from the latest list response; onReachBottom asks for another page only
    // while mRequestPage is below it.
    private int mTotalPage;
    private StoreListPresenter mSprayPaintingPresenterImpl;
    private StoreTagDialog storeTagDialog;

    public PriviRaDetailModel carModel;
    private String mProvince, mCity, mCityId, mProductID, mVariantID, sheetServicePid, mVehicleId, source;
    public String from;
    private List<String> sheetSurfaces;
    private String mCarBrand, mCarSeries;
    // True while the selected store card is hidden and the compact bar is shown; the scroll
    // listener reads it so the collapse runs once per expand.
    private boolean mCollapsed = false;
    // An empty district is sent to the presenter as is, and it also feeds the analytics district
    // fields.
    private String mDistrict = "";

    private DropDownMenu mDropDownMenu;
    private ImageView mImageEmpty;
    private SmartRefreshLayout mPullRefreshLayout;
    // Holds every page loaded so far, in order. Only resetRequestParams clears it, and the list
    // adapter is given this same list.
    private List<TabStoreBean> mStoreList = new ArrayList<>();
    // Sort tag sent with each list request and replaced by the tag picked in the sort menu;
    // getSortTag maps this starting value to the default-sort label.
    private String mSortType = "HuShi";

    private TextView mTvStoreName;
    private View mViewClickForDetail, mViewClickForCollapse;
    private String mShopId;
    // One-based page number: raised before a load-more request and lowered again if that request
    // fails.
    private int mRequestPage = 1;

    // Store shown in the pinned card; a response that carries a default shop replaces it, and a
    // response without one leaves it as it was.
    private TabStoreBean mSelectedShop;
    private THDesignAlertDialog labelDialog;
    private String mPaintingPart;
    private boolean mEntirePaint;

    private ShadowLayout mSlDefaultStore;

    // Running sum of vertical scroll deltas, so 0 means the list is back at its top; it is reset
    // when page 1 loads.
    private int mMoveY;
    private int mVerticalOffset = 0;

    public RelativeLayout priceLayout;
    public TextView paint_type, paint_origin_price, paint_price_des;
    public RelativeLayout rl_price_activity_des;
    public PriceTextView paint_price;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spray_painting_store_list);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        // Runs after setContentView because init looks up views by id.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume a location tip is shown at the bottom of the screen, linked to
        // currentRouter from the base activity.
        LocationTip.Builder tipBuilder = LocationTip.Companion.with(this);
        LocationTip.LocationTipConfig tipParams = tipBuilder.params;
        tipParams.style = 0;
        tipParams.message = "获取服务门店推荐列表";
        tipParams.gravity = Gravity.BOTTOM;
        tipParams.bottomMarginDp = 8;
        tipParams.url = currentRouter;
        tipBuilder.show();
    }

    /**
     * 展开动画效果
     */
    private void expandAnimation() {
        Animation expand = AnimationUtils.loadAnimation(this, R.anim.anim_expand);
        // Only a view whose visibility really changes is animated, so repeated calls do not replay
        // the animations.
        if (View.GONE == mViewSelectedStoreList.getVisibility()) {
            mViewSelectedStoreList.setVisibility(View.VISIBLE);
            mViewSelectedStoreList.startAnimation(expand);
        }

        Animation collapse = AnimationUtils.loadAnimation(this, R.anim.anim_collapse);
        if (View.VISIBLE == mViewRootCollapsed.getVisibility()) {
            mViewRootCollapsed.setVisibility(View.GONE);
            mViewRootCollapsed.startAnimation(collapse);
        }
        // Lets the scroll listener collapse the card again on the next drag.
        mCollapsed = false;
    }

    /**
     * 折叠动画效果
     */
    private void collapseAnimation() {
        Animation expand = AnimationUtils.loadAnimation(this, R.anim.anim_expand);
        // Mirror of expandAnimation: the compact bar appears with the expand animation while the
        // card leaves with the collapse animation.
        if (View.GONE == mViewRootCollapsed.getVisibility()) {
            mViewRootCollapsed.setVisibility(View.VISIBLE);
            mViewRootCollapsed.startAnimation(expand);
        }

        Animation collapse = AnimationUtils.loadAnimation(this, R.anim.anim_collapse);
        if (View.VISIBLE == mViewSelectedStoreList.getVisibility()) {
            mViewSelectedStoreList.setVisibility(View.GONE);
            mViewSelectedStoreList.startAnimation(collapse);
        }
        // Blocks further collapse calls from the scroll listener until the card is expanded again.
        mCollapsed = true;
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Order matters: initDropDownMenu reads mCity from the intent, initListener needs the
        // views and mListAdapter made in initView, and both requests use the intent fields.
        initIntentData();
        initView();
        initListener();
        getAreaData();
        getStoreListData(true);
    }

    // Wires the pinned card of mSelectedShop; each handler reads mSelectedShop when it fires, so
    // it always acts on the latest default shop.
    private void processPaintItemListener() {
        // Tapping the card body selects the shop through the same path as a list row's select
        // button.
        paintSelectedView.setOnClickListener(v -> {
            if(mSelectedShop != null){
                onSelectItemClick(mSelectedShop);
            }
        });

        // The store name opens the store detail screen instead of selecting the store.
        paintSelectedView.findViewById(cn.DorteMex.android.tire.R.id.tv_store_name).setOnClickListener(v -> {
            if(mSelectedShop != null){
                jumpToOrderStoreDetailActivity(mSelectedShop);
            }
        });

        // The distance area opens the painting tip dialog with the activity image, and only when
        // that image is non-empty.
        paintSelectedView.findViewById(R.id.view_store_distance_container).setOnClickListener(v -> {
            if(mSelectedShop.getPaintShopAttribute() != null && !TextUtils.isEmpty(mSelectedShop.getPaintShopAttribute().getActivityImage())){
                CarPaintingUtil.createPaintingTipDialog(SprayPaintingStoreListActivity.this,0,mSelectedShop.getPaintShopAttribute().getActivityImage()).show();
            }
        });

        paintSelectedView.setOnItemClickListener(new ResultCallback2<ShopLabelDetail>() {
            @Override
            public void onResult(ShopLabelDetail shopLabelDetail) {
                // Acts only on a label detail whose show position is set and not 1 and whose show
                // type is 0. A description opens the dialog with all of the shop's labels;
                // otherwise extend info opens the single-label tips dialog.
                if(null!=shopLabelDetail&&null!=shopLabelDetail.getShowPosition()&&shopLabelDetail.getShowPosition()!=1&&null!=shopLabelDetail.getShowType()&&shopLabelDetail.getShowType()==0){
                    if (!TextUtils.isEmpty(shopLabelDetail.getLabelDescription())) {
                        StoreTagDialog dialog = new StoreTagDialog(SprayPaintingStoreListActivity.this);
                        dialog.show();
                        dialog.setTagList(mSelectedShop.getShopLabels());
                    } else if (!TextUtils.isEmpty(shopLabelDetail.getLabelExtendInfo())) {
                        showStoreLabelTipsDialog(shopLabelDetail);
                    }
                }
            }
        });

        // The more-tags button opens the full tag dialog only when isHavingLabelTips finds at
        // least one label with a description to show.
        paintSelectedView.findViewById(R.id.more_tag)
                .setOnClickListener(v -> {
                    if (isHavingLabelTips(mSelectedShop)) {
                        StoreTagDialog dialog = new StoreTagDialog(SprayPaintingStoreListActivity.this);
                        dialog.show();
                        dialog.setTagList(mSelectedShop.getShopLabels());
                    }
                });
    }

    /**
     * 初始化intent数据
     */
    private void initIntentData() {
        // Stores the experiment value for the given key in ABtest; setResultBack reads it when a
        // shop is chosen.
        ABTestManager.getInstance(SprayPaintingStoreListActivity.this).notifyResultOnce("paintpopuporder", new ABTestCallback() {
            @Override
            public void onResult(String s, int i) {
                ABtest = i;
            }
        });

        Intent intent = getIntent();
        sheetServicePid = intent.getStringExtra("sheetServicePid");
        // Unchecked cast of the serializable extra; without that extra the list is null and is
        // passed on to the presenter as null.
        sheetSurfaces = (List<String>) intent.getSerializableExtra("sheetSurfaces");
        from = intent.getStringExtra("from");

        // Intent keys are used exactly as spelled here; a caller using other spellings leaves
        // these fields null.
        mProvince = intent.getStringExtra("Provice");
        mCity = intent.getStringExtra("City");
        mCityId = intent.getStringExtra("CityId");
        mProductID = intent.getStringExtra("ProductId");
        mVariantID = intent.getStringExtra("VariantId");
        mShopId = intent.getStringExtra("shopId");
        mPaintingPart = intent.getStringExtra("category");// 施工部位
        mEntirePaint = intent.getBooleanExtra("isEntirePaint", false);// 是否是整车喷漆
        // Without a Car extra, the current car from ModelsManager is used; if both are missing,
        // the vehicle id, brand and series stay null.
        carModel = (PriviRaDetailModel) intent.getSerializableExtra("Car");
        if (carModel == null) {
            carModel = ModelsManager.getInstance().getCurrentCar();
        }
        if (carModel != null) {
            mVehicleId = carModel.getVehicleID();
            mCarBrand = carModel.getCarBrand();
            mCarSeries = carModel.getCarName();
        }
        doPlaceOrderSelectShop(intent);
    }

    // Copies every intent extra into a JSON object and records the page entry under a fixed page
    // path.
    private void doPlaceOrderSelectShop(Intent intent) {
        JSONObject json = new JSONObject();
        if (intent != null && intent.getExtras() != null) {
            try {
                Bundle bundle = intent.getExtras();
                // A JSONException stops the copy at the failing key, but the page entry below is
                // still recorded with the keys copied so far.
                for (String key : bundle.keySet()) {
                    json.put(key, bundle.get(key));
                }
            } catch (JSONException e) { DTReportAPI.reportException(e, null); e.printStackTrace(); }
        }
        PageTracker.getInstance().enterPageWithJson("/placeOrder/selectShop", json);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        // The add and remove animations last 300 ms, visible when a new page of items is appended.
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size is declared, so changes to the adapter do not trigger a relayout of the
        // RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        // Grey divider between rows, with its thickness and side margins taken from dimension
        // resources.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.getApplicationContext())
                .color(Color.parseColor("#d9d9d9"))
                .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot3)
                .marginResId(cn.dortemex.kf.R.dimen.margin_16, cn.dortemex.kf.R.dimen.margin_0)
                .build());
    }

    /**
     * 初始化Listener
     */
    private void initListener() {
        mViewChangeLocation.setOnClickListener(this);
        mViewBack.setOnClickListener(this);
        mViewClickForDetail.setOnClickListener(this);
        mViewClickForCollapse.setOnClickListener(this);
        mViewRootCollapsed.setOnClickListener(this);

        // A pull to refresh loads the areas again only when none were loaded before, and always
        // restarts the list at page 1.
        mPullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (null == mAreaList || mAreaList.isEmpty()) {
                getAreaData();
            }
            getStoreListData(true);
        });

        mRvStoreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling collapses the pinned card, once per expand.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    if (!mCollapsed) {
                        collapseAnimation();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull to refresh is allowed only at the very top. Example: scrolling down 120 px
                // and back up 120 px brings mMoveY to 0 and enables it again.
                mMoveY += dy;
                if (mVerticalOffset == 0 && mMoveY == 0) {
                    mPullRefreshLayout.setEnabled(true);
                } else {
                    mPullRefreshLayout.setEnabled(false);
                }
            }
        });
        // Callbacks from the list rows; onItemClick is deliberately left empty, so only the select
        // and detail buttons act on a row.
        mListAdapter.setAdapterListener(new SprayPaintingStoreListAdapter.ListAdapterListener() {

            @Override
            public void showStoreTagDialog(List<ShopLabel> shopLabels) {
                // One tag dialog is made lazily and reused; it is not reopened while it is
                // showing, and its tag list is set after show.
                if (null == storeTagDialog) {
                    storeTagDialog = new StoreTagDialog(SprayPaintingStoreListActivity.this);
                }
                if (!storeTagDialog.isShowing()) {
                    storeTagDialog.show();
                    storeTagDialog.setTagList(shopLabels);
                }
            }

            @Override
            public void showStoreLabelDialog(ShopLabelDetail shopLabelDetail) {
                showStoreLabelTipsDialog(shopLabelDetail);
            }

            @Override
            public void onItemClick(TabStoreBean shop) {
            }

            @Override
            public void onSelectClick(TabStoreBean shop, int pos) {
                // Selects the row's shop, then logs a click with its distance, or an empty string
                // when there is none.
                if (null != shop && null != shop.getShopBaseInfo()) {
                    onSelectItemClick(shop);
                    sensorClickListing(shop.getShopBaseInfo().getShopId(), null == shop.getDistance() ? "" : shop.getDistance().toString());
                }
            }

            @Override
            public void onDetailClick(TabStoreBean shop, int pos) {
                if (null != shop && null != shop.getShopBaseInfo()) {
                    jumpToOrderStoreDetailActivity(shop);
                    sensorClickListing(shop.getShopBaseInfo().getShopId(), null == shop.getDistance() ? "" : shop.getDistance().toString());
                }
            }

            @Override
            public void onReachBottom() {
                // Example: with mTotalPage 3, reaching the bottom on page 2 loads page 3, and on
                // page 3 the footer switches to its no-more-data text. Nothing happens while the
                // list is empty.
                if (!mStoreList.isEmpty()) {
                    if (mRequestPage < mTotalPage) {
                        mRequestPage++;
                        mListAdapter.setFooterViewText("正在加载更多...", true);
                        getStoreListData(false);
                    } else {
                        mListAdapter.setFooterViewText("没有更多数据了...", false);
                    }
                }
            }

            @Override
            public void onPriceActivity(String activityImage) {
                CarPaintingUtil.createPaintingTipDialog(SprayPaintingStoreListActivity.this,0,activityImage).show();
            }
        });

        processPaintItemListener();

    }

    /**
     * 初始化View
     */
    private void initView() {
        mLlContent = (LinearLayout) findViewById(R.id.ll_activity_spray_painting_store_list_content);
        mViewBack = findViewById(R.id.iv_activity_car_painting_store_list_back);
        mViewSelectedStoreList = findViewById(R.id.ll_activity_spray_painting_store_list_selected);
        paintSelectedView = (PaintStoreView) findViewById(R.id.paint_selected_shop);
        mRvStoreList = (RecyclerView) findViewById(R.id.rv_activity_spray_painting_store_list);
        mViewEmpty = findViewById(R.id.ll_activity_spray_painting_store_list_empty_view);
        mImageEmpty = (ImageView) findViewById(R.id.iv_spray_painting_empty);
        mViewChangeLocation = findViewById(R.id.tv_activity_spray_painting_store_list_change_location);
        mDropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu_activity_spray_painting_store_list);
        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout_activity_spray_painting_store_list);

        mSlDefaultStore = (ShadowLayout) findViewById(R.id.shadow_layout_activity_spray_painting_store_list);

        // The list adapter is made here but not attached; onLoadTireStoreList attaches it once
        // page 1 has shops.
        mListAdapter = new SprayPaintingStoreListAdapter(this, 1);

        // A placeholder adapter with color-block rows fills the list until real data arrives.
        ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(getApplicationContext());
        colorBlockAdapter.setLayout(10, new int[]{R.layout.layout_store_list_color_block});
        mRvStoreList.setAdapter(colorBlockAdapter);
        initRecyclerView(mRvStoreList);

        // Needs mCity from initIntentData for the area tab title.
        initDropDownMenu();

        mTvStoreName = (TextView) findViewById(R.id.tv_activity_store_list_name_collapsed);
        // Fake bold draws the collapsed store name in bold without a bold typeface.
        Paint paint = mTvStoreName.getPaint();
        if (null != paint) {
            paint.setFakeBoldText(true);
        }
        mViewClickForDetail = findViewById(R.id.rl_activity_store_list_detail_collapsed);
        mViewClickForCollapse = findViewById(R.id.rl_activity_spray_painting_store_list_collapse);
        mViewRootCollapsed = findViewById(R.id.ll_activity_store_list_root_collapsed);


           priceLayout =  (RelativeLayout) findViewById(R.id.list_paint_price_info);

            paint_type = (TextView) findViewById(R.id.list_paint_type);
            paint_price = (PriceTextView) findViewById(R.id.list_paint_price);
            paint_origin_price = (TextView) findViewById(R.id.list_paint_origin_price);
            paint_price_des = (TextView) findViewById(R.id.list_paint_price_des);
            rl_price_activity_des = (RelativeLayout) findViewById(R.id.list_rl_price_activity);


    }

    private void initDropDownMenu() {

        // The area tab shows the city from the intent, or a generic area label when no city was
        // passed.
        String areaName = (TextUtils.isEmpty(mCity) ? "地区" : mCity);
        String[] areas = {areaName, "默认排序"};
        mMenuAdapter = new FilterMenuAdapter(this.getApplicationContext(), areas, new FilterMenuListener() {
            @Override
            public void onItemSelected(String tag, String showTxt) {
                // Index 1 is the sort tab: it shows the chosen option's text, and its tag becomes
                // the new mSortType before page 1 is reloaded.
                mDropDownMenu.setPositionIndicatorText(1, showTxt);
                mDropDownMenu.close();
                mSortType = tag;
                getStoreListData(true);
            }

            @Override
            public void onFilterArea(StoreListAreaBean areaBean) {
                // A null area is ignored; otherwise the region becomes the district filter, is
                // shown in tab 0 and marked selected, and the list restarts at page 1.
                if (null != areaBean) {
                    mDistrict = areaBean.getRegion();
                    mDropDownMenu.setPositionIndicatorText(0, mDistrict);
                    mMenuAdapter.setSelectedDistrict(mDistrict);
                    mDropDownMenu.close();
                    getStoreListData(true);
                }
            }
        });
        // Sort options come from a string array resource.
        List<String> sortList = Arrays.asList(getResources().getStringArray(R.array.sort_spray_painting_store_list));
        mMenuAdapter.setSortList(sortList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the store detail screen is handled; its shop must still
        // pass the order check before it is used.
        if (REQUEST_CODE_STORE_DETAIL == requestCode && RESULT_OK == resultCode) {
            Shop shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                if (!BusinessLineUtil.checkOrderAllowed(this, shop.getPlaceOrderStatus(),
                        shop.getBusinessStatusV2())) {
                    return;
                }
                // A shop chosen on the detail screen follows the same result path as one chosen in
                // the list.
                setResultBack(shop);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The change-location link opens the area tab of the filter menu.
            case R.id.tv_activity_spray_painting_store_list_change_location:
                if (null != mDropDownMenu) {
                    mDropDownMenu.open(0);
                }
                break;
            case R.id.iv_activity_car_painting_store_list_back:
                finish();
                break;
            // The compact bar expands the card, the collapse control hides it, and the detail area
            // opens the selected shop's detail screen.
            case R.id.ll_activity_store_list_root_collapsed:
                expandAnimation();
                break;
            case R.id.rl_activity_spray_painting_store_list_collapse:
                collapseAnimation();
                break;
            case R.id.rl_activity_store_list_detail_collapsed:
                if(mSelectedShop != null){
                    jumpToOrderStoreDetailActivity(mSelectedShop);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求区域筛选数据
     */
    private void getAreaData() {
        // Area filters depend on the location, service, product and vehicle fields read from the
        // intent.
        getSprayPaintingPresenterImpl().loadAreaData(this, WHAT_REQUEST_AREA, mProvince, mCity,  sheetServicePid, sheetSurfaces,mProductID, mVariantID,mVehicleId,mEntirePaint);
    }

    /**
     * 请求列表数据
     */
    private void getStoreListData(boolean needResetParams) {
        // True starts over at page 1 with a cleared list, as refresh, a filter or a sort change
        // do; false asks for the page already raised by onReachBottom.
        if (needResetParams) {
            resetRequestParams();
        }
        getSprayPaintingPresenterImpl().loadTireStoreList(this, WHAT_REQUEST_LIST_DATA, String.valueOf(mRequestPage), mProvince, mCity, mCityId, mDistrict, mProductID, mVariantID, sheetServicePid, sheetSurfaces,  mSortType, mVehicleId, mShopId,mEntirePaint,mPaintingPart);
    }

    // The presenter is made on first use with this activity as its view, so all requests share one
    // instance.
    private StoreListPresenter getSprayPaintingPresenterImpl() {
        if (null == mSprayPaintingPresenterImpl) {
            mSprayPaintingPresenterImpl = new StoreListPresenter(this);
        }
        return mSprayPaintingPresenterImpl;
    }

    /**
     * 未请求到门店
     */
    private void showEmptyView() {
        // Shows the empty view with its image and hides the whole refresh layout, list included.
        mViewEmpty.setVisibility(View.VISIBLE);
        GlideImageLoader.withActivity(this)
                .loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.ued_place_holder_white_size120, "https://img3.tuhu.org/orgrimmar/3366/Y73geHQJfvnOY4iAh008wQ_w750_h510.png", mImageEmpty);
        mPullRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * 重置请求参数
     */
    private void resetRequestParams() {
        // Puts the footer back to its loading text, in case the previous list had reached its end.
        if (null != mListAdapter) {
            mListAdapter.setFooterViewText("正在加载更多...", true);
        }
        // Clearing here means a page-1 response is appended to an empty list and does not follow
        // the old entries.
        mRequestPage = 1;
        mStoreList.clear();
    }

    /**
     * 跳转门店详情
     *
     */
    private void jumpToOrderStoreDetailActivity(@NonNull TabStoreBean shop) {
        Intent intent = new Intent();
        intent.putExtra("OrderType", "PenQi");
        // StoreFilterHelper turns the list bean into the Shop object that the detail screen
        // expects.
        intent.putExtra("shop", StoreFilterHelper.INSTANCE.buildShop(shop));
        if (shop.getShopBaseInfo() != null) {
            intent.putExtra("id", shop.getShopBaseInfo().getShopId());
        }
        intent.putExtra("sourcePage", "selectShop");
        intent.putExtra("sourceUrl", getPvUrl());
        intent.putExtra("tabType","paint");
        // Opened with REQUEST_CODE_STORE_DETAIL so that a shop chosen there comes back through
        // onActivityResult.
        Router2.fromUrl(FilterRouterAtivityEnums.orderStoreDetailActivity.getFormat()).extras(intent.getExtras()).requestCode(REQUEST_CODE_STORE_DETAIL).open(SprayPaintingStoreListActivity.this);
    }


    @Override
    public void onStart(int vDexEntryId) {
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> areaList) {
        // Kept so that a later pull to refresh can skip the area request when areas already exist.
        mAreaList = areaList;
        // Once the areas exist, the filter menu is shown and the content is moved 40 dp down so it
        // sits below the menu; the cast assumes the content's parent is a FrameLayout.
        if (null != mMenuAdapter) {
            mMenuAdapter.setAreaList(areaList);
            mDropDownMenu.setVisibility(View.VISIBLE);
            mDropDownMenu.setMenuAdapter(mMenuAdapter);

            FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) mLlContent.getLayoutParams();
            margin.setMargins(0, DisplayUtil.dpToPx(TuHuApplication.getInstance(), 40), 0, 0);
            mLlContent.setLayoutParams(margin);
        }
    }

    @Override
    public void onLoadStoreListData(StoreListData storeListData) {
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {
    }

    @Override
    public void onLoadTireFiltrationData(List<StoreFilterItemList> filterItems) {

    }

    @Override
    public void onLoadPaintingPrice(double price) {
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> map, int[] ids) {

    }

    @Override
    public void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> map, int[] ids) {

    }

    @Override
    public void onLoadTireStoreList(TabStoreListBean tabStoreListBean) {
        // A null response only ends the refresh and logs a no-shop event, and the list on screen
        // stays as it was.
        if (tabStoreListBean != null) {
            mTotalPage = tabStoreListBean.getTotalPage();
            if (mPullRefreshLayout.isRefreshing()) {
                mPullRefreshLayout.finishRefresh();
            }
            JsonArray shopListJson = new JsonArray();
            TabStoreBean defaultShop = null;
            if (tabStoreListBean.getDefaultShop() != null) {
                defaultShop = tabStoreListBean.getDefaultShop();
            }

            // The pinned default store card is hidden when there is no default shop, or when from
            // is CarPaintingConfirm.
            mSlDefaultStore.setVisibility(defaultShop == null || TextUtils.equals(from, "CarPaintingConfirm") ? View.GONE : View.VISIBLE);
            if (defaultShop != null) {
                mSelectedShop = defaultShop;
            }

            // The card, its price block and the compact bar's name all show mSelectedShop, which
            // may be a default shop from an earlier response.
            if(mSelectedShop != null){
                paintSelectedView.bindView(mSelectedShop);
                processSelectedDefaultStorePrice(mSelectedShop.getPaintShopAttribute());
                mTvStoreName.setText(mSelectedShop.getShopBaseInfo() == null ? "" : mSelectedShop.getShopBaseInfo().getShopName());
            }



            // The shop list arrives as raw JSON; anything that is not an array leaves an empty
            // array, which Gson turns into an empty list.
            if (tabStoreListBean.getShopList() != null && tabStoreListBean.getShopList().isJsonArray()) {
                shopListJson = tabStoreListBean.getShopList().getAsJsonArray();
            }

            Gson gson = new Gson();
            ArrayList<TabStoreBean> arrayList = gson.fromJson(shopListJson, new com.google.gson.reflect.TypeToken<ArrayList<TabStoreBean>>(){}.getType());
            if (arrayList != null && !arrayList.isEmpty()) {

                mPullRefreshLayout.setVisibility(View.VISIBLE);
                mViewEmpty.setVisibility(View.GONE);

                // Appends this page: on page 1 the list was cleared by resetRequestParams, so
                // later pages accumulate behind it.
                mStoreList.addAll(arrayList);
                mListAdapter.setDataList(mStoreList);
                // On the first page the placeholder adapter is swapped for the real list adapter.
                if (1 == mRequestPage) {
                    mRvStoreList.setAdapter(mListAdapter);
                }
                mListAdapter.notifyDataSetChanged();
                sensorShopListing(arrayList);
            } else {
                // A page with no shops hides the refresh layout and logs a no-shop event; the
                // empty view is shown only when there is no default shop either, so the pinned
                // card alone stays usable.
                if(defaultShop == null){
                    mViewEmpty.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.withActivity(this)
                        .loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.ued_place_holder_white_size120, "https://img3.tuhu.org/orgrimmar/3366/Y73geHQJfvnOY4iAh008wQ_w750_h510.png", mImageEmpty);
                mPullRefreshLayout.setVisibility(View.GONE);
                doSensorLogWithoutShop();
            }
            // A page-1 load jumps to the top and resets mMoveY, which allows pull to refresh
            // again.
            if (1 == mRequestPage) {
                mRvStoreList.scrollToPosition(0);
                mMoveY = 0;
            }
        } else {
            if (mPullRefreshLayout.isRefreshing()) {
                mPullRefreshLayout.finishRefresh();
            }
            doSensorLogWithoutShop();
        }
    }

    private void processSelectedDefaultStorePrice(PaintShopAttribute paintShopAttribute) {
        // The price block is hidden when there is no attribute or when neither the discount price
        // nor the original price is positive.
        if (paintShopAttribute == null || !(paintShopAttribute.getDiscountPrice() > 0 || paintShopAttribute.getOriginalPrice() > 0)) {
            priceLayout.setVisibility(View.GONE);
            return;

        }

        priceLayout.setVisibility(View.VISIBLE);
        paint_type.setText(paintShopAttribute.getPaintType());

        // Example: discount 199 and original 299 show ¥199 with 299 as the original price;
        // discount 0 and original 299 show ¥299 and hide the original price.
        paint_origin_price.setVisibility(paintShopAttribute.getOriginalPrice() > 0? View.VISIBLE : View.GONE);
        if (paintShopAttribute.getDiscountPrice() > 0) {
            paint_price.setText(1.5f, "¥" + TextUtil.formatPrice(paintShopAttribute.getDiscountPrice()));
        } else {
            paint_price.setText(1.5f, "¥" + TextUtil.formatPrice(paintShopAttribute.getOriginalPrice()));
            paint_origin_price.setVisibility(View.GONE);
        }
        SpannableStringBuilder priceSp = new SpannableStringBuilder();
        // The original price text is set even when that view is hidden, built from the price
        // turned into a string.
        priceSp.append("\u00A5").append(TextUtil.formatPrice(paintShopAttribute.getOriginalPrice() + ""));
        paint_origin_price.setText(priceSp);

        // The activity row appears only with an activity image, and tapping it opens the painting
        // tip dialog with that image.
        if (!TextUtils.isEmpty(paintShopAttribute.getActivityImage())) {
            rl_price_activity_des.setVisibility(View.VISIBLE);
            rl_price_activity_des.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarPaintingUtil.createPaintingTipDialog(SprayPaintingStoreListActivity.this,0,paintShopAttribute.getActivityImage()).show();
                }
            });

        } else {
            rl_price_activity_des.setVisibility(View.GONE);
        }
        // The activity name line is shown only when the name is non-empty.
        if (!TextUtils.isEmpty(paintShopAttribute.getActivityName())) {
            paint_price_des.setText(paintShopAttribute.getActivityName());
            paint_price_des.setVisibility(View.VISIBLE);
        } else {
            paint_price_des.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int errorType) {
        // A failed load-more request with loaded data only steps the page back. Example: page 2
        // fails, mRequestPage returns to 1, and the next reach-bottom asks for page 2 again.
        if (WHAT_REQUEST_LIST_DATA == errorType && mRequestPage > 1 && !mStoreList.isEmpty()) {
            mRequestPage--;
            return;
        }
        // Every other failure, a page-1 list failure included, replaces the list with the empty
        // view.
        showEmptyView();
    }

    @Override
    public void onNetWorkError() {
    }

    /**
     * 获取排序标识
     * @param sortType 排序类型
     *
     */
    private String getSortTag(String sortType) {
        // Turns a sort tag into the label sent with analytics; any tag not listed, such as the
        // starting one, gets the default-sort label.
        switch (sortType) {
            case "Install":
                return "累计安装";
            case "TuhuLevel":
                return "等级优先（5级最高）";
            case "Grade":
                return "评分最高";
            // An empty tag maps to the nearby-first label.
            case "":
                return "附近优先";
            default:
                return "默认排序";
        }
    }

    private void getSensorAreaData(@NonNull JSONObject jsonObject) throws JSONException {
        // Province and city come from the saved location prefs, not from the intent, while
        // district is the chosen filter.
        jsonObject.put("province", LocationPrefs.getPp(TuHuApplication.getInstance(), ""));
        jsonObject.put("city", LocationPrefs.getPc(TuHuApplication.getInstance(), ""));
        jsonObject.put("district", TextUtil.safeString(mDistrict));
        // True only when the chosen district equals the district reported by LocationHelper.
        jsonObject.put("isCurrentLocation", TextUtils.equals(mDistrict, LocationHelper.getDistrict()));
    }

    private void getSensorCarData(@NonNull JSONObject jsonObject, PriviRaDetailModel priviRaDetailModel) throws JSONException {
        String carBrand = "";
        String carSeries = "";
        String brandSeries;
        if (null != priviRaDetailModel) {
            // Brand and series are split from one string. Example: A-B gives brand A and series B;
            // A-B-C gives three parts, so the brand stays A-B-C and the series empty; without a
            // dash the whole string is the brand.
            brandSeries = ModelsManager.getInstance().getBrandSeries(priviRaDetailModel);
            carBrand = brandSeries;
            if (!TextUtils.isEmpty(brandSeries)) {
                if (brandSeries.contains("-")) {
                    String[] brands = brandSeries.split("-");
                    if (2 == brands.length) {
                        carBrand = brands[0];
                        carSeries = brands[1];
                    }
                }
            }
        }
        // Each car field falls back to an empty string when there is no car, and safeString is
        // applied to each before it is put.
        String vehicleId = null != priviRaDetailModel ? priviRaDetailModel.getVehicleID() : "";
        String carId = null != priviRaDetailModel ? priviRaDetailModel.getPKID() : "";
        String tid = null != priviRaDetailModel ? priviRaDetailModel.getTID() : "";
        String pailiang = null != priviRaDetailModel ? priviRaDetailModel.getPaiLiang() : "";
        String nian = null != priviRaDetailModel ? priviRaDetailModel.getNian() : "";
        String liYangName = null != priviRaDetailModel ? priviRaDetailModel.getLiYangName() : "";
        jsonObject.put("vehicleId", TextUtil.safeString(vehicleId));
        jsonObject.put("carID", TextUtil.safeString(carId));
        jsonObject.put("tid", TextUtil.safeString(tid));
        jsonObject.put("carBrand", TextUtil.safeString(carBrand));
        jsonObject.put("carSeries", TextUtil.safeString(carSeries));
        jsonObject.put("carDisplacement", TextUtil.safeString(pailiang));
        jsonObject.put("carYear", TextUtil.safeString(nian));
        jsonObject.put("carEnginType", TextUtil.safeString(liYangName));
    }

    /**
     * 门店列表加载埋点
     */
    private void sensorShopListing(ArrayList<TabStoreBean> shopList) {

        try {
            JSONObject jsonObject = new JSONObject();
            getSensorCarData(jsonObject, carModel);
            getSensorAreaData(jsonObject);
            jsonObject.put("shopServiceType", "");
            jsonObject.put("shopType", new JSONArray());
            jsonObject.put("sort", getSortTag(mSortType));
            // The analytics page index is zero-based, one less than mRequestPage.
            jsonObject.put("pageIndex", mRequestPage - 1);
            jsonObject.put("shopService", new JSONArray());
            jsonObject.put("source", source);

            // Only shops that have base info add their ids; pidList is always sent as an empty
            // array.
            if (null != shopList && !shopList.isEmpty()) {
                JSONArray shopIdList = new JSONArray();
                JSONArray pidArray = new JSONArray();
                for (TabStoreBean listBean : shopList) {
                    if (null != listBean && null != listBean.getShopBaseInfo()) {
                        shopIdList.put(TextUtil.safeString(listBean.getShopBaseInfo().getShopId()));
                    }
                }
                jsonObject.put("shopIdList", shopIdList);
                jsonObject.put("pidList", pidArray);
            }
            // Logged once per loaded page, with only that page's shops.
            EventTracker.getInstance().track2("shopListing", jsonObject);

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 列表门店点击
     */
    private void sensorClickListing(String shopIdStr, String distance) {
        try {
            JSONObject json = new JSONObject();
            json.put("itemIdStr", shopIdStr);
            json.put("distance", distance);
            json.put("pageUrl", getPvUrl());
            // The source is sent with a painting suffix appended.
            json.put("source", source + "_喷漆");
            EventTracker.getInstance().track2("clickListing", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 门店项点击
     *
     */
    private void onSelectItemClick(@NonNull TabStoreBean shopListBean) {
        // A shop without base info is ignored; an order check that fails stops the selection, and
        // the screen stays open.
        if (shopListBean != null && shopListBean.getShopBaseInfo() != null) {
            if (!BusinessLineUtil.checkOrderAllowed(this, shopListBean.getShopBaseInfo().getPlaceOrderStatus(),
                    shopListBean.getShopBaseInfo().getBusinessStatusV2())) {
                return;
            }
            // The list bean is turned into a Shop before the result is sent.
            setResultBack(StoreFilterHelper.INSTANCE.buildShop(shopListBean));
        }
    }

    /**
     * result返回
     */
    private void setResultBack(Shop shop) {
        // With ABtest at 1 and a non-empty from, the order confirmation screen is opened directly;
        // otherwise the shop id goes back to the caller.
        if(ABtest == 1 && !TextUtils.isEmpty(from)){
            // The goods map and the detail request parameters come from the intent that opened
            // this screen; the chosen shop id is set on the parameters before they become the
            // order bundle.
            HashMap<String, String> paintMap = (HashMap<String, String>) getIntent().getSerializableExtra("paintMap");
            Intent intent = new Intent(this, OrderConfirmUI.class);
            CarPaintingRequestParams carPaintingRequestParams = (CarPaintingRequestParams) getIntent().getSerializableExtra("detailParams");
            carPaintingRequestParams.setToOrderShopId(shop.getShopId());
            Bundle bundle = carPaintingRequestParams.translateToOrderBundle();
            bundle.putSerializable("Goods", paintMap);
            bundle.putString("orderType", "painting");
            bundle.putSerializable("shop", shop);
            // The first store in the loaded list is passed as the default shop id and distance.
            if(mStoreList != null && !mStoreList.isEmpty() && mStoreList.get(0) != null && mStoreList.get(0).getShopBaseInfo() != null){
                bundle.putString("defaultShopId", mStoreList.get(0).getShopBaseInfo().getShopId());
                bundle.putString("defaultShopDistance", mStoreList.get(0).getShopBaseInfo().getDistance());
            }
            intent.putExtras(bundle);
            // This path starts the confirmation screen without finishing this one, so going back
            // returns to the list.
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("shopId", shop.getShopId());
            // Result code 110 carries the chosen shop id, and then the screen closes.
            setResult(110, intent);
            finish();
        }
    }

    /**
     * 没有匹配到门店数据的情况下上报
     *
     */
    private void doSensorLogWithoutShop() {
        // Logs a region-mismatch event with the location and car filters in use.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", "地区不匹配");
            // String concatenation turns a null field into the text null, so every key is always
            // present.
            jsonObject.put("province", "" + mProvince);
            jsonObject.put("city", "" + mCity);
            jsonObject.put("district", "" + mDistrict);
            jsonObject.put("vehicleId", "" + mVehicleId);
            jsonObject.put("carBrand", "" + mCarBrand);
            jsonObject.put("carSeries", "" + mCarSeries);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The event is sent even when a put failed, with the keys written before the failure.
        EventTracker.getInstance().track2("paintingNoAdaptation", jsonObject);
    }

    /**
     * 门店标签中是否有可展示说明的标签
     */
    private boolean isHavingLabelTips(TabStoreBean shop) {
        // Looks for at least one label detail that the full tag dialog can explain.
        boolean isHasLabelTips = false;
        if (null == shop || null == shop.getShopLabels() || shop.getShopLabels().isEmpty()) {
            return isHasLabelTips;
        }
        for (ShopLabel shopLabel : shop.getShopLabels()) {
            // Labels with show position 1 and labels without details are skipped.
            if (null != shopLabel && shopLabel.getShowPosition() != 1 && !(null == shopLabel.getShopLabelDetails() || shopLabel.getShopLabelDetails().isEmpty())) {
                for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
                    // The first detail with show type 0 and a non-empty description returns true;
                    // for example, a single label at position 2 with such a detail is enough.
                    if (null != shopLabelDetail.getShowType() && shopLabelDetail.getShowType() == 0 && !TextUtils.isEmpty(shopLabelDetail.getLabelDescription())) {
                        isHasLabelTips = true;
                        return isHasLabelTips;
                    }
                }
            }
        }
        return isHasLabelTips;
    }

    private void showStoreLabelTipsDialog(ShopLabelDetail shopLabelDetail) {
        // Does nothing when the detail is null or has no extend info to show.
        if (null == shopLabelDetail || TextUtil.isNullOrEmpty(shopLabelDetail.getLabelExtendInfo())) {
            return;
        }
        // A tips dialog still open from a previous tap is closed, so only one is shown at a time.
        if (null != labelDialog && labelDialog.isShowing()) {
            labelDialog.dismiss();
        }
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(this);
        builder.title = "您关心的问题";
        builder.content = shopLabelDetail.getLabelExtendInfo();
        builder.cancelable = true;
        builder.canceledOnTouchOutside = true;
        builder.positiveButton("我知道了", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }, true);

        // The reference is kept so the next call can close this dialog.
        labelDialog = builder.create();
        labelDialog.show();
    }

}
