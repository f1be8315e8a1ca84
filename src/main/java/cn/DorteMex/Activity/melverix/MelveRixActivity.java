/*
 * Shows installable car glass products for the user's car and region, lets the user switch part
 * tabs, pick one product or film variant, and go on to checkout or customer service. onCreate
 * reads the car and the cached location, and onLocationOK starts the first load. getDataListByCar
 * checks the car, then initGetData runs in two stages through the presenter: part tabs first,
 * then, from onProductPartList, the products for the checked part. onProductAdaptationList caches
 * each part's list in mProductListCache, selects the first item, totals the price and requests
 * coupons. Empty pages are coded 3, 4, 6 and 7 in mCurrentEmptyType, which the empty page's button
 * reads back in processEmptyClick.
 */
package cn.DorteMex.Activity.melverix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.melverix.adapter.MelveRixAdapter;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.AutofoilProduct;
import cn.DorteMex.Activity.melverix.entity.PostGlassData;
import cn.DorteMex.Activity.melverix.entity.PostVehicleInfo;
import cn.DorteMex.Activity.melverix.entity.PriceInfos;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.entity.RegionInfo;
import cn.DorteMex.Activity.melverix.fragment.AutofoilBottomDialogFragment;
import cn.DorteMex.Activity.melverix.viewholder.OnMelveRixItemListener;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import cn.DorteMex.Activity.melverix.presenter.MelveRixPresenter;

import cn.DorteMex.Activity.melverix.presenter.MelveRixContract;

import cn.DorteMex.Activity.melverix.callback.MelveRixCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router maps incoming skuId and aid parameters onto the pid and activityID extras that
 * onCreate reads as strings; the activity receives presenter results through MelveRixCallback and
 * adapter events through OnMelveRixItemListener.
 */
@Router(value = {"/glass"}, transfer = {"skuId=>pid", "aid=>activityID"}, stringParams = {"activityID", "pid"}, interceptors = {"carLevel"})
@CommonParamsAnnotation(carLevel = 5)
public class MelveRixActivity extends BaseRxActivity implements
        MelveRixCallback,
        LoadMoreListener, OnMelveRixItemListener {
    // Used as the page key for load-time reports, as the source passed to the change-car and
    // add-car flows, and as the page url given to customer service.
    private final static String pageUrl = "/glass";
    // Login started from the buy button uses this code, so onActivityResult can replay the buy tap
    // once the user is logged in.
    private final static int REQ_LOGIN = 1001;
    private ChooseLocationDialog mChooseLocationDialog;
    private GlideImageLoader mImgLoaderUtil;
    private LoadTimeObserver mLoadTimeObserver;
    private MelveRixContract mPresenter;
    private LocationHelper mLocationUtil;
    // Product id from the route, sent with both the part query and the product query.
    private String mPid;
    //地区详细信息
    private String mProvince;
    private String mCity;
    // May be set to the city name by the location dialog when the chosen region has no district
    // level.
    private String mDistrict;
    // True only after a non-empty product list has arrived; the buy button ignores taps while
    // false, and getDataListByCar resets it before every reload.
    private boolean mLoadFinish;
    //region 前端计算地区id
    private String mProvinceId;
    private String mCityId;
    private String mDistrictId;
    //endregion
    //用户选择的车
    private PriviRaDetailModel mCarModel;
    // Activity id from the route, reused in listing analytics and customer-service history.
    private String mActivityId;

    // Full product list of the checked part; the adapter may show only its first mShowCount items,
    // but holds the same item objects, so selection changes made through the adapter are visible
    // here.
    private List<MelveRixProductItem> mGlassProductList;
    // Null or empty means the part tabs must be queried before products; clearing it after a car
    // change forces initGetData back to the part query.
    private List<ProductPart> mProductParts;
    // Key of the checked part tab; also the key into mProductListCache and a field of the product,
    // coupon and gift requests.
    private String mCheckPart = "";

    // Holds 3, 4, 6 or 7 as set by processEmptyNotification; processEmptyClick acts on 3, 4 and 7.
    private int mCurrentEmptyType;//标识当前显示的空页面类型
    // Nothing sets it back to false, so once any load fails, load-time reports stop for the rest
    // of this screen's life.
    private boolean isReportError;//标识页面加载是否异常，默认false，正常
    private MelveRixAdapter mAdapter;
    // Part key to the list last loaded for it, including null or empty lists; onTabClick reuses
    // only non-empty entries and reloads the rest.
    private HashMap<String, List<MelveRixProductItem>> mProductListCache;
    //标记位，点击调用全部列表，当接口返回地区信息时再显示dialog
    private boolean clickShowDialog;
    // How many products are shown before the "show all" footer; any value below 1 shows the whole
    // list.
    private int mShowCount = 1;
    // Region tree from the presenter, null until onLocationData; both the location dialog and the
    // region-id lookup need it.
    private List<ProvinceEntity> mProvinceList;
    // Set by getGoodsList from the selected product; when non-empty the buy button opens this url
    // instead of the order screen, and it is cleared when a film add-on is matched.
    private String mRouterUrl;

    @BindView(R.id.img_empty)
    public ImageView mEmptyImg;
    @BindView(R.id.rv_list)
    public XRecyclerView mRvList;

    @BindView(cn.DorteMex.android.R.id.ll_location)
    public LinearLayout mLlLocation;
    @BindView(cn.DorteMex.android.R.id.ll_service)
    public LinearLayout mLlOnlineService;
    @BindView(cn.DorteMex.android.R.id.rl_page_back)
    public RelativeLayout mRlBack;
    @BindView(cn.DorteMex.android.R.id.tv_change_car)
    public TextView mTvChangeCar;//底部按钮，更换车型
    @BindView(cn.DorteMex.android.R.id.tv_buy)
    public TuhuBoldTextView mTvBuyNow;
    @BindView(cn.DorteMex.android.R.id.ll_empty_root)
    public LinearLayout mLlEmptyRoot;
    @BindView(cn.DorteMex.android.R.id.ll_bottom_root)
    public LinearLayout mLlBottomRoot;
    @BindView(cn.DorteMex.android.R.id.tv_car_empty_msg)
    public TextView mTvEmptyMsg;
    @BindView(cn.DorteMex.android.R.id.tv_change_city)
    public TextView mTvEmptyChangeCity;
    @BindView(cn.DorteMex.android.R.id.tv_page_title)
    public TextView mTvPageTitle;
    @BindView(cn.DorteMex.android.R.id.rl_include_car_info)
    public RelativeLayout mRlCarInfoRoot;
    @BindView(com.dortemex.android.bbs.R.id.tv_car_name)
    public TextView mTvCarName;
    @BindView(cn.DorteMex.android.R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_total_price)
    public PriceTextView mTvTotalPrice;
    @BindView(cn.DorteMex.android.R.id.iv_car_icon)
    public ImageView mIvCarIcon;
    @BindView(cn.DorteMex.android.R.id.tv_car_attribute)
    public TextView mTvCarAttribute;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_auto_glass);
        setStatusBar(ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setTransparentStatusBar(this);
        // Views must be bound before initView, initCarModel and setCarInfoView touch them.
        ButterKnife.bind(this);
        mImgLoaderUtil = GlideImageLoader.createForActivity(this);
        mActivityId = getIntent().getStringExtra("activityID");
        mPid = getIntent().getStringExtra("pid");
        setTimeObserver();
        // The location fields are still null here, so the location label starts with the
        // placeholder text; onLocationOK overwrites it once a district is known.
        initView();
        // With no car the header stays hidden and the first load ends on empty page 7.
        if (initCarModel(getIntent())) {
            setCarInfoView();
        }
        //获取地区数据
        getPresenter().loadProvinces();
        //自定义了记录城市信息
        onLocationOK(LocationHelper.getCity(), LocationHelper.province, LocationHelper.address);
    }

    @Override
    public void onDestroy() {
        if (mLocationUtil != null) mLocationUtil.startLocating();
        // Clears the customer-service helper's requesting flag before the activity goes away.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }

    // Creates the presenter on first use and keeps the same instance for every later request.
    private MelveRixContract getPresenter() {
        if (mPresenter == null) {
            mPresenter = new MelveRixPresenter(this, this);
        }
        return mPresenter;
    }

    private void setTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        // start() runs in initGetData just before the product request and end() in
        // onProductAdaptationList; the time is reported only while no load has failed.
        mLoadTimeObserver.setListener(loadTime -> {
            if (!isReportError) AnalyticsReporter.trackLoadPerformance(pageUrl, loadTime);
        });
    }

    private void initView() {
        mTvPageTitle.setText("玻璃上门安装");
        mTvCarName.getPaint().setFakeBoldText(true);
        mTvChangeCar.getPaint().setFakeBoldText(true);
        mTvEmptyMsg.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        mTvEmptyMsg.setTextSize(Dimension.SP, 14);
        // Label falls back from district to city to province to a placeholder.
        if (!TextUtils.isEmpty(mDistrict)) {
            mTvLocation.setText(mDistrict);
        } else if (!TextUtils.isEmpty(mCity)) {
            mTvLocation.setText(mCity);
        } else if (!TextUtils.isEmpty(mProvince)) {
            mTvLocation.setText(mProvince);
        } else {
            mTvLocation.setText("地区");
        }
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            getDataListByCar();
            // Closes the refresh header after a 10 ms delay; the reload itself goes on under the
            // loading dialog.
            mSrlRefresh.finishRefresh(10);
        });
        mAdapter = new MelveRixAdapter(this, this, this);
        mRvList.setHasFixedSize(true);
        // This activity is passed as the load-more listener; its onLoadMore does nothing, since
        // products are revealed through showAllProduct instead.
        mRvList.init(mAdapter, this);

    }

    // The callPhone flag picks one of two dialogs: true gives a cancelable dialog whose cancel
    // only dismisses and whose confirm dials; false gives a blocking dialog whose cancel closes
    // the screen and whose confirm opens the location picker. The text in cancelText is shown on
    // the confirm button.
    private void alertDialog(String msg, String cancelText, final boolean callPhone) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.content = msg;
        builder.style = 1;
        CommonAlertDialog alertDialog = builder.setCancelText("取消")
                .setConfirmText(cancelText)
                .setCancelListener(dialog -> {
                    if (callPhone) {
                        dialog.dismiss();
                    } else {
                        finish();
                    }
                })
                .setConfirmListener((dialog) -> confirmAlertDialog(callPhone))
                .create();
        alertDialog.show();
        // The cancelable flags are set on the dialog after show(), matching the cancel behaviour
        // chosen above.
        if (callPhone) {
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
        } else {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
    }

    @OnClick({cn.DorteMex.android.R.id.rl_page_back, cn.DorteMex.android.R.id.tv_change_car, cn.DorteMex.android.R.id.ll_location, cn.DorteMex.android.R.id.tv_buy, cn.DorteMex.android.R.id.tv_change_city, cn.DorteMex.android.R.id.ll_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.DorteMex.android.R.id.rl_page_back:
                finish();
                break;
            case cn.DorteMex.android.R.id.tv_change_car:
                clickForChangeCarFromFloating();
                break;
            case cn.DorteMex.android.R.id.ll_location:
                //弹出地址选择dialog
                showSelectLocationDialog();
                break;
            case cn.DorteMex.android.R.id.tv_buy:
                // Taps before a product list has loaded are ignored.
                if (mLoadFinish) {
                    if (UserUtil.getInstance().isNotLoggedIn()) {
                        // Login is started for a result so onActivityResult can repeat this tap
                        // after login.
                        startActivityForResult(new Intent(this, LoginActivity.class), REQ_LOGIN);
                    } else {
                        // Must run before the mRouterUrl check, because getGoodsList is what sets
                        // mRouterUrl from the selected product.
                        List<GoodsInfo> goodsInfos = getGoodsList();
                        if (!TextUtils.isEmpty(mRouterUrl)) {
                            AppRouter.openUrl(this, mRouterUrl);
                        } else {
                            jumpToOrderConfirmUI(goodsInfos);
                        }
                    }
                }
                break;
            case cn.DorteMex.android.R.id.tv_change_city:
                //空页面直接更换地点，没有客服电话
                processEmptyClick();
                break;
            case cn.DorteMex.android.R.id.ll_service:
                processOnlineService();

            default:
                break;
        }
    }

    /**
     * 点击底部的更新车型按钮
     */
    private void clickForChangeCarFromFloating() {
        // Login here is not started for a result, so the user taps again afterwards; a new car
        // returns through request 10009 in onActivityResult.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ModelsManager.getInstance().changeCarByCode(this, pageUrl, 5, 10009);
        }
    }

    // Prefers a car passed in the intent's "car" extra, else the current car from ModelsManager; a
    // null intent always takes the current car. Shows or hides the car header and returns whether
    // a car exists.
    private boolean initCarModel(Intent intent) {
        if (intent != null) {
            boolean has = intent.getSerializableExtra("car") != null;
            if (has) {
                mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
            } else {
                mCarModel = ModelsManager.getInstance().getCurrentCar();
            }
        } else {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
        if (mCarModel != null) {
            mRlCarInfoRoot.setVisibility(View.VISIBLE);
            return true;
        } else {
            mRlCarInfoRoot.setVisibility(View.GONE);
            return false;
        }
    }

    private void getDataListByCar() {
        // Cleared first so the buy button stays inert until the new list arrives.
        mLoadFinish = false;
        if (mCarModel == null) {
            // No car: empty page 7 with refresh disabled, which also drops the per-part cache.
            processEmptyNotification(7, false);
        } else {
            setCarInfoView();
            String vehicleID = mCarModel.getVehicleID();
            String liangName = mCarModel.getPaiLiang();
            String nian = mCarModel.getNian();
            String tid = mCarModel.getTID();
            // All four of vehicle id, the PaiLiang value, year and TID must be present; a car
            // missing any of them cannot be matched and gets empty page 6.
            if (!(TextUtils.isEmpty(vehicleID) || TextUtils.isEmpty(liangName) || TextUtils.isEmpty(nian) || TextUtils.isEmpty(tid))) {
                initGetData(false);
            } else {
                processEmptyNotification(6, false);
                isReportError = true;
            }
        }
    }

    //用于触发更改车辆后，更新地区，重新获取数据
    private void initGetData(boolean needAll) {
        // The loading dialog is closed by onProductPartList on empty parts,
        // onProductAdaptationList or onProductErrorState.
        showLoadingDialog(true);
        mRvList.scrollToPosition(0);
        // First pass: parts are unknown, so only the part query is sent; onProductPartList stores
        // them and calls back here, and the second pass loads products.
        if (mProductParts == null || mProductParts.isEmpty()) {
            //调用查询商品的部位
            getPresenter().loadProductParts(getPostVehicle(), mPid);
        } else {
            mLlBottomRoot.setVisibility(View.GONE);
            // A normal reload (needAll false) drops lists cached for other parts; a tab switch
            // passes true and keeps them.
            if (!needAll && mProductListCache != null) {
                mProductListCache.clear();
            }
            mLoadTimeObserver.start();
            // Sends the current region, checked part, vehicle and route pid; needAll is passed
            // through to the presenter unchanged.
            getPresenter().loadGlassProducts("7.80.5", "Android", new PostGlassData(mProvince, mCity, mDistrict, mCheckPart, getPostVehicleInfo(), mPid), needAll);
        }
    }

    @Override
    public void onProductPartList(List<ProductPart> partList, int showCount) {
        this.mProductParts = partList;
        this.mShowCount = showCount;
        mRvList.scrollToPosition(0);
        // The adapter returns the part key it treats as checked; an empty result falls back to the
        // first part's key.
        mCheckPart = mAdapter.setPartList(mProductParts);
        // No parts means nothing fits this car, so empty page 6 is shown with pull-to-refresh left
        // on.
        if (mProductParts == null || mProductParts.isEmpty()) {
            showLoadingDialog(false);
            processEmptyNotification(6, true);
            isReportError = true;
        } else {
            if (TextUtils.isEmpty(mCheckPart)) {
                mCheckPart = mProductParts.get(0).getKey();
            }
            initGetData(false);
        }
    }

    @Override
    public void onProductAdaptationList(List<MelveRixProductItem> list) {
        mAdapter.setEnabledFoot(false);
        mAdapter.clear();
        showLoadingDialog(false);
        this.mGlassProductList = list;
        // Reports every pid in the list, including ones hidden behind the "show all" footer.
        doGlassListSensorsData(mGlassProductList, mActivityId);
        if (list != null && list.size() > 0) {
            if (mProductListCache == null) mProductListCache = new HashMap<>();
            // Cached under the part that was checked when the request was sent, so onTabClick can
            // switch back without a request.
            mProductListCache.put(mCheckPart, mGlassProductList);
            mLoadFinish = true;
            mSrlRefresh.setEnableRefresh(true);
            mLlBottomRoot.setVisibility(View.VISIBLE);
            mLlEmptyRoot.setVisibility(View.GONE);
            //默认选择第一个
            list.get(0).setSelected(true);
            //默认第一个是推荐的方式
            list.get(0).setRecommended(true);
            list.get(0).setCheckTab(true);
            processProductShow(false);
            processPriceChange();
            //优惠券查询
            getPresenter().loadCoupons(mProvince, mCity, mDistrict, mCheckPart, getPostVehicle());
        } else {
            // An empty result is cached too; onTabClick treats a cached empty list as a reason to
            // reload, and the adapter stays cleared here without an empty page.
            if (mProductListCache == null) mProductListCache = new HashMap<>();
            mProductListCache.put(mCheckPart, mGlassProductList);
            isReportError = true;
        }
        // Runs for empty and non-empty results, closing the timing started in initGetData.
        mLoadTimeObserver.end();
    }

    @Override
    public void onProductErrorState(String tag) {
        showLoadingDialog(false);
        // Tag "-1" shows the region-not-supported page (4); "0" and every other tag show the
        // car-not-matched page (6), both with refresh allowed.
        if (TextUtils.equals(tag, "0")) {
            processEmptyNotification(6, true);
        } else if (TextUtils.equals(tag, "-1")) {
            processEmptyNotification(4, true);
        } else {
            processEmptyNotification(6, true);
        }
        isReportError = true;
    }

    @Override
    public void onAutofoilItemClick(String pid) {
        AutofoilBottomDialogFragment.newInstance(pid)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showAllProduct() {
        processProductShow(true);
    }

    // Copies item references into a new list for the adapter. With mShowCount 2 and five products,
    // items 0 and 1 are shown and the footer is enabled; with mShowCount 0, or two or fewer
    // products, all are shown with no footer.
    private void processProductShow(boolean isAll) {
        if (mGlassProductList != null && !mGlassProductList.isEmpty()) {
            List<MelveRixProductItem> list = new ArrayList<>();
            if (isAll || mShowCount < 1 || mGlassProductList.size() <= mShowCount) {
                list.addAll(mGlassProductList);
                mAdapter.setData(list);
                mAdapter.setEnabledFoot(false);
            } else {
                for (int i = 0; i < mShowCount; i++) {
                    list.add(mGlassProductList.get(i));
                }
                mAdapter.setData(list);
                mAdapter.setEnabledFoot(true);
            }
        }
    }

    // Sends an empty-list event with the reason tag, the region with nulls turned into empty
    // strings, and the car's details when a car is known.
    @Override
    public void emptySensor(String tag) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("reason", tag);
            properties.put("province", TextUtil.nullToEmpty(mProvince));
            properties.put("city", TextUtil.nullToEmpty(mCity));
            properties.put("district", TextUtil.nullToEmpty(mDistrict));
            if (mCarModel != null)
                ModelsManager.getInstance().putCarInfo(properties, mCarModel);
            EventTracker.getInstance().track2("emptyGlassList", properties);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public void processOnlineService() {
        if (UserUtil.getInstance().isNotLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        } else {
            // Reads the adapter's shown items, so a selected product hidden behind the footer is
            // not sent.
            List<MelveRixProductItem> list = mAdapter.getData();
            if (list == null || list.isEmpty()) return;
            // A customer-service session is started for each selected item, with its price taken
            // as the first price entry's original price, or "0" when it has none.
            for (MelveRixProductItem info : list) {
                if (info == null || !info.isSelected()) {
                    continue;
                }
                HistoryString historyString = new HistoryString();
                historyString.setPid(info.getPid());
                historyString.setActivityId(mActivityId);
                historyString.setNum(String.valueOf(1));
                historyString.setName(info.getProductName());
                historyString.setPrice(info.getPriceInfos() == null || info.getPriceInfos().size() <= 0 ? "0" : String.valueOf(info.getPriceInfos().get(0).getOriginedPrice()));
                historyString.setUrl(info.getImage());
                KeFuHelper.getInstance()
                        .setVehicleId(mCarModel != null ? mCarModel.getVehicleID() : "")
                        .setPid(info.getPid())
                        .setBusinessSource("3")
                        .setPageId("Page-MelveRix-list")
                        .setPageUrl(pageUrl)
                        .setSourceText("汽车玻璃")
                        .start(this, historyString);
            }
        }
    }

    @Override
    public void onLocationData(List<ProvinceEntity> list) {
        mProvinceList = list;
        // Opens the picker only if the user had tapped for it while the region list was missing
        // (see showSelectLocationDialog).
        if (clickShowDialog && list != null && !list.isEmpty())
            showSelectLocationDialog();
    }

    private void jumpToOrderConfirmUI(List<GoodsInfo> list) {
        // getGoodsList returns null when nothing is shown, which also lands in this "nothing
        // selected" dialog.
        if (list == null || list.isEmpty()) {
            final CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.style = 3;
            builder.content = "您还没有购买选中任何商品";
            final CommonAlertDialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            // Re-reads the current car from ModelsManager, replacing any car that came in the
            // intent; without one nothing happens.
            if (!initCarModel(null)) {
                return;
            }
            String brand = mCarModel.getCarBrand();
            String carType = mCarModel.getCarName();
            String carAttribute = mCarModel.getPaiLiang();
            String years = mCarModel.getNian();
            String tid = mCarModel.getTID();
            // The order screen is opened only when brand, car name, PaiLiang value, year and TID
            // are all present.
            if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(carType) || TextUtils.isEmpty(carAttribute) || TextUtils.isEmpty(years) || TextUtils.isEmpty(tid)) {
                return;
            }
            Intent intent = new Intent(this, OrderConfirmUI.class);
            HashMap<String, List<GoodsInfo>> glassOrder = new HashMap<>(0);
            glassOrder.put("Goods", list);

            intent.putExtra("Goods", glassOrder);
            intent.putExtra("car", mCarModel);
            intent.putExtra("orderType", "Glass");
            intent.putExtra("PayType", "在线支付");

            // If any id is missing, all three are cleared and looked up by matching the current
            // names against mProvinceList. For province "A", city "B", district "C", the loop sets
            // A's id, then B's, then C's and stops; if "C" is not found, the district id stays
            // null and no ids are attached.
            if (TextUtils.isEmpty(mProvinceId) || TextUtils.isEmpty(mCityId) || TextUtils.isEmpty(mDistrictId)) {
                mProvinceId = null;
                mCityId = null;
                mDistrictId = null;
                if (mProvinceList != null && !mProvinceList.isEmpty()) {
                    boolean get = false;
                    for (ProvinceEntity provinceEntity : mProvinceList) {
                        if (TextUtils.equals(provinceEntity.getProvinceName(), mProvince)) {
                            mProvinceId = provinceEntity.getProvinceId();
                            List<CityEntity> cityEntityList = provinceEntity.getCityList();
                            if (cityEntityList == null || cityEntityList.isEmpty()) {
                                // A matched province with no cities moves on to the next province,
                                // keeping the id already taken from the match.
                                continue;
                            }
                            for (CityEntity cityEntity : cityEntityList) {
                                if (TextUtils.equals(cityEntity.getCityName(), mCity)) {
                                    mCityId = cityEntity.getCityId();
                                    List<DistrictEntity> districtEntityList = cityEntity.getDistrictList();
                                    if (districtEntityList != null && !districtEntityList.isEmpty()) {
                                        for (DistrictEntity districtEntity : districtEntityList) {
                                            if (TextUtils.equals(districtEntity.getDistrictName(), mDistrict)) {
                                                mDistrictId = districtEntity.getDistrictId();
                                                //找到城市id，跳出城市区域循环
                                                get = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Breaks out of the city loop once the district matched; the outer
                                // check below then ends the province loop.
                                if (get) break;
                            }
                        }
                        if (get) break;
                    }
                }
            }
            //结果判断，如果有一个是null，不处理
            if (TextUtils.isEmpty(mProvinceId) || TextUtils.isEmpty(mCityId) || TextUtils.isEmpty(mDistrictId)) {
                //不处理
            } else {
                intent.putExtra("ProviceID", mProvinceId);
                intent.putExtra("CityID", mCityId);
                intent.putExtra("DistrictID", mDistrictId);
            }


            // Region names are attached only when all three are present, separately from the ids.
            if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict)) {
                //不处理
            } else {
                intent.putExtra("Provice", mProvince);
                intent.putExtra("City", mCity);
                intent.putExtra("District", mDistrict);
            }
            startActivity(intent);
        }
    }

    // Assigns rather than adds: for each selected item it takes the current user price of the
    // price entry whose pid equals the item's pid, so the shown total is the last such match. An
    // item with pid "P" and entries for "P1" and "P" shows P's price; with no match the total
    // stays 0.
    private void processPriceChange() {
        if (mGlassProductList != null && !mGlassProductList.isEmpty()) {
            double price = 0.00;
            for (MelveRixProductItem item : mGlassProductList) {
                if (item == null || !item.isSelected()) {
                    continue;
                }
                List<PriceInfos> priceInfosList = item.getPriceInfos();
                if (priceInfosList == null) {
                    continue;
                }
                for (PriceInfos priceInfos : priceInfosList) {
                    if (item.getPid().equals(priceInfos.getPid())) {
                        price = TextUtil.parseDoubleSafe(priceInfos.getCurrentUserPrice());
                        break;
                    }
                }
            }
            String formatPrice = TextUtil.formatNumberPlain(price);
            mTvTotalPrice.setText(new StringBuilder("¥")
                    .append(formatPrice).toString());
        }

    }

    //刷新页面显示的元素，处理空页面显示情况
    private void processEmptyNotification(int tag, boolean canRefresh) {
        // Any running pull-to-refresh is closed before refresh is enabled or disabled for the new
        // page.
        if (mSrlRefresh.isRefreshing()) mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(canRefresh);
        // When refresh is disabled, cached lists are dropped so the next tab tap or reload asks
        // the server again.
        if (!canRefresh && mProductListCache != null) {
            mProductListCache.clear();
        }

        mCurrentEmptyType = tag;
        switch (tag) {
            case 3://定位不精确
                mTvEmptyMsg.setText("地区不精确无法匹配合适的汽车玻璃");
                mTvEmptyChangeCity.setText("重新选择");
                mEmptyImg.setImageResource(cn.DorteMex.android.R.drawable.ic_glass_empty_location);
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                break;
            case 4://地区不支持
                mTvEmptyMsg.setText("该地区暂不支持汽车玻璃上门安装");
                mTvEmptyChangeCity.setText("更换城市");
                mEmptyImg.setImageResource(cn.DorteMex.android.R.drawable.ic_glass_empty_location);
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                break;
            case 6://车型不适配
                mTvEmptyMsg.setText("该车型暂无适配的汽车玻璃，敬请期待...");
                mTvEmptyChangeCity.setVisibility(View.GONE);
                mEmptyImg.setImageResource(R.drawable.ic_coupons_empty);
                break;
            // Page 7 keeps whatever image the previous empty page set.
            case 7://没有车信息
                mTvEmptyMsg.setText("暂无车型信息");
                mTvEmptyChangeCity.setText("添加车型");
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                break;

            default:

                break;

        }
        // Every empty page hides the bottom price bar and empties the list, so the buy and service
        // buttons have nothing to act on.
        mLlBottomRoot.setVisibility(View.GONE);
        mLlEmptyRoot.setVisibility(View.VISIBLE);
        mAdapter.setEnabledFoot(false);
        //清空商品列表
        mAdapter.clear();
    }

    //查看对应的空情况，
    private void processEmptyClick() {
        // Page 6 hides its button, so only 3, 4 and 7 can arrive here from a tap.
        switch (mCurrentEmptyType) {
            case 3:
                showSelectLocationDialog();
                break;
            case 4:
                showSelectLocationDialog();
                break;
            case 7://进入车库添加车型
                // Returns through request 10002 in onActivityResult.
                ModelsManager.getInstance().addCarWithSource(this, pageUrl, 5, 10002);
                break;
            default:
                break;

        }
    }

    private void showSelectLocationDialog() {
        // Without region data the request is remembered in clickShowDialog and onLocationData
        // opens the dialog when the data arrives.
        if (mProvinceList == null || mProvinceList.isEmpty()) {
            clickShowDialog = true;
            getPresenter().loadProvinces();
        } else {
            // Built once and reused; the preselected region is the one current when it was first
            // built.
            if (mChooseLocationDialog == null) {
                ChooseLocationDialog.Builder builder = new ChooseLocationDialog.Builder(this, false);
                builder.provinces = mProvinceList;
                mChooseLocationDialog = builder.preselect(mProvince, mCity, mDistrict)
                        .setListener(new ChooseLocationDialog.OnLocationSelectedListener() {
                            @Override
                            public void onSelected(ProvinceEntity province,
                                                   CityEntity city,
                                                   DistrictEntity district) {
                                if (province != null) {
                                    mProvince = province.getProvinceName();
                                }
                                if (city != null) {
                                    mCity = city.getCityName();
                                }
                                if (district != null) {
                                    mDistrict = district.getDistrictName();
                                    if (!TextUtils.isEmpty(mDistrict)) {
                                        mTvLocation.setText(mDistrict);
                                    }
                                } else {
                                    //区不存在，返回city
                                    mDistrict = mCity;
                                    mTvLocation.setText(mDistrict);
                                }
                                // A complete region reloads products for the current car;
                                // otherwise empty page 3 is shown with refresh off.
                                if (isLocatedAccurately()) {
                                    getDataListByCar();
                                } else {
                                    processEmptyNotification(3, false);
                                }
                            }

                            @Override
                            public void onCancel() {
                                //防止dialog取消，城市全部为空
                                if (mProvince == null && mCity == null && mDistrict == null) finish();
                            }

                        })
                        .create();

            }
            mChooseLocationDialog.show();
            mChooseLocationDialog.setCanceledOnTouchOutside(true);
        }
    }

    // True only when province, city and district are all non-empty and none is still the "请选择"
    // placeholder.
    private boolean isLocatedAccurately() {
        return !(TextUtils.isEmpty(mProvince) ||
                TextUtils.isEmpty(mCity) ||
                TextUtils.isEmpty(mDistrict) ||
                TextUtils.equals(mProvince, "请选择") ||
                TextUtils.equals(mCity, "请选择") ||
                TextUtils.equals(mDistrict, "请选择"));
    }

    // Takes the city before the province, matching how the callers pass LocationHelper's values.
    private void onLocationOK(String city, String province, String address) {
        mProvince = province;
        mCity = city;
        mDistrict = address;
        if (!TextUtils.isEmpty(mDistrict)) mTvLocation.setText(mDistrict);
        if (!isLocatedAccurately()) {
            processEmptyNotification(3, false);
            isReportError = true;
            // Opens the blocking dialog: cancel closes the screen, confirm opens the location
            // picker.
            alertDialog("获取位置失败，请手动选择地区", "确认", false);
        } else {
            getDataListByCar();
        }
    }

    @Override
    public void onRegionInfo(RegionInfo info) {
        // A null result clears all three ids, so jumpToOrderConfirmUI falls back to matching
        // region names.
        if (info == null) {
            mProvinceId = null;
            mCityId = null;
            mDistrictId = null;
        } else {
            mProvinceId = info.getProvinceId();
            mCityId = info.getCityId();
            mDistrictId = info.getDistrictId();
        }
    }

    @Override
    public void onGlassCoupon(List<CouponBean> couponBeanList) {
        mAdapter.setCouponList(couponBeanList);
    }


    private void confirmAlertDialog(boolean callPhone) {
        if (callPhone) {
            // Reached only when the dialog was built with callPhone true.
            PhoneUtil.dialPhone(this, "4000000000");
        } else {
            showSelectLocationDialog();
        }
    }

    @Override
    public void onTabClick(final String partName) {
        // Tapping the already-checked tab does nothing.
        if (TextUtils.equals(partName, mCheckPart)) return;
        // Stored before the checks below, so the tab stays checked even when an empty page is
        // shown instead of products.
        mCheckPart = partName;
        //检查地区信息
        if (mCarModel == null) {
            processEmptyNotification(7, false);
            return;
        }
        if (!isLocatedAccurately()) {
            processEmptyNotification(3, false);
            return;
        }
        // A non-empty cached list is reset (nothing selected, pid back to its first price entry's
        // pid) and fed through onProductAdaptationList, which selects the first item again; a
        // missing or empty entry is fetched with needAll true, keeping the other cached parts.
        if (mProductListCache != null && mProductListCache.containsKey(mCheckPart)) {
            List<MelveRixProductItem> temp = mProductListCache.get(mCheckPart);
            if (temp == null || temp.isEmpty()) {
                initGetData(true);
            } else {
                for (MelveRixProductItem item : temp) {
                    item.setSelected(false);
                    item.setCheckTab(true);
                    //被点击过，没有初始的第一个元素不用判断了
                    if (item.getPriceInfos() == null || item.getPriceInfos().size() <= 0)
                        continue;
                    item.setPid(item.getPriceInfos().get(0).getPid());
                }
                onProductAdaptationList(temp);
            }
        } else {
            initGetData(true);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including a login result that carries no data.
        if (data == null) {
            return;
        }

        // After a car change the part tabs are cleared, so the next load queries parts for the new
        // car before products.
        if (requestCode == 10009 && Activity.RESULT_OK == resultCode) {
            //切换车型后，要根据该车型，重新获取数据
            if (mProductParts != null && !mProductParts.isEmpty()) {
                mProductParts.clear();
                mRvList.scrollToPosition(0);
                mAdapter.setPartList(mProductParts);
            }
            if (initCarModel(data)) {
                if (isLocatedAccurately()) {
                    getDataListByCar();
                } else {
                    processEmptyNotification(3, false);
                }
            } else {
                processEmptyNotification(7, false);
                // With no car, empty page 7 is shown and processEmptyClick then opens the add-car
                // flow at once.
                processEmptyClick();
            }
        }
        if (requestCode == 10002 && Activity.RESULT_OK == resultCode) {
            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            // Continues only when isDifferentCar returns false for the current car and the
            // returned one.
            if (!JaldaTiaUtil.isDifferentCar(mCarModel, priviRaDetailModel)) {
                //如果是同一车，才切换车型
                //切换车型后，要根据该车型，重新获取数据
                if (mProductParts != null && !mProductParts.isEmpty()) {
                    mProductParts.clear();
                    mRvList.scrollToPosition(0);
                    mAdapter.setPartList(mProductParts);
                }
                if (initCarModel(data)) {
                    if (isLocatedAccurately()) {
                        getDataListByCar();
                    } else {
                        // An incomplete region is retried from LocationHelper's cached location,
                        // which may show the location dialog again.
                        onLocationOK(LocationHelper.getCity(), LocationHelper.province, LocationHelper.address);
                    }
                }
            }
        }

        // Once login succeeds, the stored buy tap is repeated so the user goes on to checkout.
        if (requestCode == REQ_LOGIN && !UserUtil.getInstance().isNotLoggedIn()) {
            if (mTvBuyNow != null) {
                mTvBuyNow.performClick();
            }

        }
    }

    // Callers only reach this with a non-null mCarModel. The attribute line joins the PaiLiang
    // value and the year with a space, e.g. "X" and "Y" become "X Y".
    private void setCarInfoView() {
        mIvCarIcon.setBackground(null);
        String brandName = mCarModel.getCarBrand();
        String carType = mCarModel.getCarName();
        String iconUrl = mCarModel.getVehicleLogin();
        String carAttribute = mCarModel.getPaiLiang();
        String year = mCarModel.getNian();
        String yangLi = mCarModel.getLiYangName();
        if (!TextUtils.isEmpty(iconUrl)) {
            mImgLoaderUtil.loadSimple(iconUrl, mIvCarIcon);
        }
        mRlCarInfoRoot.setVisibility(View.VISIBLE);
        String name = brandName + " " + carType;
        if (!TextUtils.isEmpty(name)) {
            mTvCarName.setText(name);
        } else {
            mTvCarName.setText("");
        }
        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(carAttribute)) {
            sb.append(carAttribute + " ");
        }
        if (!TextUtils.isEmpty(year)) {
            sb.append(year);
        }
        mTvCarAttribute.setText(sb.toString());
    }

    // Builds checkout goods from selected shown items that have a price entry, priced at the first
    // entry's original price; returns null when nothing is shown and an empty list when nothing
    // qualifies.
    private List<GoodsInfo> getGoodsList() {
        List<MelveRixProductItem> list = mAdapter.getData();
        if (list == null || list.isEmpty()) return null;
        List<GoodsInfo> goodsInfos = new ArrayList<>();
        for (MelveRixProductItem glassProduct : list) {
            if ((glassProduct != null) && glassProduct.isSelected() && (glassProduct.getPriceInfos() != null) && (glassProduct.getPriceInfos().size() > 0)) {
                PriceInfos priceInfos = glassProduct.getPriceInfos().get(0);

                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setOrderTitle(glassProduct.getProductName());
                goodsInfo.setOrderNum("1");
                goodsInfo.setOrderRemark(glassProduct.getAddressDelivery());
                goodsInfo.setOrderPrice(String.valueOf(priceInfos.getOriginedPrice()));
                goodsInfo.setProductID(glassProduct.getProductId());
                goodsInfo.setVariantID(glassProduct.getVariantID());
                goodsInfo.setProduteImg(glassProduct.getImage());
                goodsInfo.setmPriviRaDetailModel(mCarModel);
                goodsInfos.add(goodsInfo);
                // Taken from the selected item, so a non-empty route url makes the buy button open
                // that url.
                mRouterUrl = glassProduct.getRouterUrl();
                // A pid different from the first price entry's means a film variant was chosen in
                // onItemSelected. With item pid "F" and first entry pid "G", the film product with
                // pid "F" is added as a second goods line and the route url is cleared, so the
                // order screen is used.
                if (!glassProduct.getPid().equals(priceInfos.getPid())) {
                    List<AutofoilProduct> temp = glassProduct.getFilmProducts();
                    for (AutofoilProduct product : temp) {
                        if (glassProduct.getPid().equals(product.getPid())) {
                            goodsInfo = new GoodsInfo();
                            goodsInfo.setOrderTitle(product.getDisplayName());
                            goodsInfo.setOrderNum("1");
                            goodsInfo.setOrderPrice(String.valueOf(product.getUnitPirce()));
                            goodsInfo.setProductID(product.getProductId());
                            goodsInfo.setVariantID(product.getVariantID());
                            goodsInfo.setProduteImg(product.getImages());
                            goodsInfos.add(goodsInfo);
                            mRouterUrl = "";
                            break;
                        }
                    }
                }
            }
        }
        return goodsInfos;
    }

    // Returns null without a car; carries the same seven car fields as getPostVehicleInfo plus an
    // empty list.
    private PostVehicle getPostVehicle() {
        if (mCarModel == null) {
            return null;
        }
        PriviRaDetailModel car = mCarModel;
        return new PostVehicle(car.getNian(),
                car.getPaiLiang(),
                car.getTID(),
                car.getVehicleID(),
                car.getBrand(),
                car.getVehicleName(),
                car.getLiYangName(),
                new ArrayList<>());
    }

    private PostVehicleInfo getPostVehicleInfo() {
        if (mCarModel == null) {
            return null;
        }
        PriviRaDetailModel car = mCarModel;
        return new PostVehicleInfo(car.getNian(), car.getPaiLiang(), car.getTID(), car.getVehicleID(), car.getBrand(), car.getVehicleName(), car.getLiYangName());
    }

    // Sends every pid of the loaded list with page index 0, the activity id or an empty string,
    // and an empty keyword.
    private void doGlassListSensorsData(List<MelveRixProductItem> glassProductItems, String aid) {
        JSONArray jsonArray = new JSONArray();
        if (glassProductItems != null && !glassProductItems.isEmpty()) {
            for (MelveRixProductItem productItem : glassProductItems) {
                jsonArray.put(productItem.getPid());
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("pids", jsonArray);
            object.put("pageIndex", 0);
            object.put("activityId", TextUtil.nullToEmpty(aid));
            object.put("productLine", "汽车玻璃");
            object.put("keyword", "");
            EventTracker.getInstance().track2("productListing", object);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void showGetGiftCouponsDialog() {
        // Without a car no gift-coupon dialog is shown.
        if (mCarModel == null) {
            return;
        }
        // The dialog queries with the current region, checked part and vehicle.
        CouponDialogFragment
                .newInstance("auto_glass", new PostJasonData(mProvince, mCity, mDistrict, mCheckPart, "1", getPostVehicle()))
                .show(getSupportFragmentManager());
    }

    @Override
    public void onStopPullRefresh() {
        // Closes the pull-to-refresh header if it is still open.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.finishRefresh();
        }
    }

    @Override
    public void onItemClick(MelveRixProductItem melveRixProductItem) {
        // Null items and taps within 300 ms of the previous one are ignored.
        if (melveRixProductItem == null || ClickUtil.isFastClickWithin(300L)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ProductID", melveRixProductItem.getProductId());
        intent.putExtra("VariantID", melveRixProductItem.getVariantID());
        intent.putExtra("sourceModuleType", "glass");
        // Opens the product detail page through the router with the product and variant ids.
        Router2.fromUrl(FilterRouterAtivityEnums.item.getFormat())
                .withExtras(intent.getExtras())
                .navigate(this);

    }

    // i is a position in the adapter's shown list and pid the variant chosen for it. For i 1 and
    // pid "P", item 1 becomes selected with pid "P" and items 0 and 2 are deselected with pids
    // reset to their first price entry. If i matches no position, item 0 is selected instead.
    @Override
    public void onItemSelected(int i, String pid) {
        List<MelveRixProductItem> list = mAdapter.getData();
        if (list == null || list.isEmpty()) return;
        boolean selected = false;
        for (int index = 0; index < list.size(); index++) {
            MelveRixProductItem item = list.get(index);
            if (index == i) {
                item.setSelected(true);
                item.setPid(pid);
                selected = true;
            } else {
                item.setSelected(false);
                //重置Pid
                if (item.getPriceInfos() == null || item.getPriceInfos().size() <= 0)
                    continue;
                item.setPid(item.getPriceInfos().get(0).getPid());
            }
        }
        if (!selected) list.get(0).setSelected(true);
        mAdapter.notifyDataSetChanged();
        // The items are the same objects as in mGlassProductList, so the total reflects this new
        // selection.
        processPriceChange();
    }
}
