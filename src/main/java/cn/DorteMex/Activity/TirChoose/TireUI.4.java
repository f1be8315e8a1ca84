package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireBrandGridAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.mvp.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tire.TireTrackData;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Tire list screen reached through "/tire". Size, car and filter values arrive as intent extras
 * and are copied into fields before the first request.
 */
@Router(interceptors = {"peltaVik", "tireGuideRouter"},
        value = {"/tire"},
        booleanParams = {"skipGuide"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"},
        stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik", "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        transfer = {"spec=>carTypeSize"}//spec 为路由跳转 的车型参数名字
)
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {
    private ScrollGridView mGvBrands;
    private MyRecyclerView mRecyclerViewTire;
    private LinearLayout mLlAntiFlatTireHint;
    private List<String> mSelectedBrandList = new ArrayList<>();
    private TireBrandGridAdapter mBrandGridAdapter;
    private List<TireProductDetailBean> mTireList = new ArrayList<>();
    private ColorBlockAdapter mColorBlockAdapter;
    private LoadTimeObserver mLoadTimeObserver;
    private TireListAdapter mTireListRecycleViewAdapter;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();

    private String mShopId;
    private String mPeltaVik;
    private String mTireProperty;
    private String mBrand;
    private String mCarTitleName;
    /**
     * 请求第几页的数据
     **/
    private int mRequestPage = 0;
    // 排序条件
    private @TireSortCondition
    int mOrderType = 0;
    @Nullable
    private PriviRaDetailModel mCarModel;
    /**
     * 轮胎TagService
     **/
    private String mTireTagService;

    private String mPeltaVikForSearch;
    /**
     * 已选筛选标签列表
     **/
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    /**
     * 车型
     **/
    private String carType;
    private String carTypeSize;
    private String mTireChooseId;
    /**
     * 轮胎ROF筛选条件
     **/
    private String mTireRof;
    /**
     * 轮胎季节
     **/
    private String mTireSeason;
    /**
     * 轮胎负载值
     **/
    private String mTireLoadIndex;
    /**
     * 特殊轮胎规格
     **/
    private String mSpecialPeltaVik;
    private boolean isSpecialPeltaVik;
    private boolean isOriginalEquipFixedTop;
    /**
     * 轮胎速度
     **/
    private String mSpeedRating;
    /**
     * 最小价格
     **/
    private String mPriceLow;
    /**
     * 最大价格
     **/
    private String mPriceHigh;
    /**
     * 筛选条件列表
     **/
    private List<FastFilterType> mChooseTypeList = new ArrayList<>();
    /**
     * 轮胎图案
     **/
    private String mTirePattern;
    private String mTireTopOe;

    /**
     * top排位Type
     **/
    private String mTopSortType;

    /**
     * top排位parameter
     **/
    private String mTopSortParameter;

    @Nullable
    private TireSensorParams mTireSensorParams;

    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();

    /**
     * 是否展开轮胎品牌区域，默认展开；选中的品牌排在前9个之后时收起
     */
    private boolean isBrandGridExpand = true;

    private TireQuestionnaireData mTireQuestionnaireData;

    private String mOriginalBrand;
    private String mOriginalTire;
    private OriginalTopLabel mOriginalTopLabel;
    private boolean isFilterAvailableCoupon;
    private String mCouponGuid;
    private String mSceneChannel;
    private String mVehicleId;
    // Index in mTireList of the item that carries the questionnaire; 4 is the fifth item.
    private int listFilterPosition = 4;
    private boolean addFilter = true;


    // Each tag is added only when its value is non-empty. Repeated calls append duplicates.
    private void getOriginalBrandTire() {
        if (!CarTextUtils.isEmptyOrNull(mOriginalBrand)) {
            mTireFilterTagList.add(new TireFilterTagEntity(23, mOriginalBrand));
        }
        if (!CarTextUtils.isEmptyOrNull(mOriginalTire)) {
            mTireFilterTagList.add(new TireFilterTagEntity(24, mOriginalTire));
        }
    }

    // Splits a comma-separated value into one tag per part. Nothing is added for an empty or null
    // source or a null target list. String.split keeps empty middle parts and drops trailing ones:
    // "A,,B" gives tags "A", "" and "B", while "A,B," gives "A" and "B".
    private void getSelectedFilterTag(String source, List<TireFilterTagEntity> targetList, int fastFilterType) {
        if (!CarTextUtils.isEmptyOrNull(source)) {
            String[] sourceSplit = source.split(",");
            for (String value : sourceSplit) {
                if (targetList != null) {
                    TireFilterTagEntity entity = new TireFilterTagEntity(fastFilterType, value);
                    targetList.add(entity);
                }
            }
        }
    }

    @NonNull
    private String getSelectedTextureList(List<TextureDetail> textureDetailList) {
        String name;
        if (textureDetailList == null || textureDetailList.isEmpty()) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < textureDetailList.size(); i++) {
                TextureDetail texture = textureDetailList.get(i);
                if (texture != null) {
                    TireFilterTagEntity filterTagEntity = new TireFilterTagEntity(25, texture.getName());
                    filterTagEntity.setListPosition(texture.getListPosition());
                    filterTagEntity.setGridPosition(texture.getGridPosition());
                    mTireFilterTagList.add(filterTagEntity);

                    if (i == textureDetailList.size() - 1) {
                        name = texture.getName();
                        stringBuilder.append(name);
                    } else {
                        name = texture.getName();
                        stringBuilder.append(name).append(",");
                    }
                }
            }
            return stringBuilder.toString();
        }
    }

    // Joins the show tags of the selected tag services with commas for analytics. Returns "" when
    // none are selected.
    private String getTagServiceForSensor() {
        if (mSelectedTireTagList == null || mSelectedTireTagList.isEmpty()) {
            return "";
        }
        Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            TireTagServiceBean next = iterator.next();
            if (next != null) {
                builder.append(next.getShowTag());
                if (iterator.hasNext()) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    private void getTirGuideData() {
        initPeltaVik();
        presenter.getTireGuideData(mPeltaVik, isSpecialPeltaVik, mCarModel);
    }

    private void getTireActivityData() {
        initPeltaVik();
        presenter.getTireActivityData(mVehicleId, isSpecialPeltaVik, mPeltaVik);
    }

    private void getTireData() {
        // mRequestPage is pre-incremented on every call, so the first request after it is 0 asks
        // for page 1. Only that first page restarts the refresh and puts the ColorBlockAdapter
        // back on the list. Later pages keep whatever adapter is showing.
        if (1 == ++mRequestPage) {
            startRefresh();
            if (!(mRecyclerViewTire.getAdapter() instanceof ColorBlockAdapter)) {
                mRecyclerViewTire.setAdapter(mColorBlockAdapter);
            }
        }
        mLoadTimeObserver.increment();

        TireReqParams requestParams = new TireReqParams();
        requestParams.setVehicleId(mVehicleId);
        requestParams.setSpecialPeltaVik(isSpecialPeltaVik);
        requestParams.setPeltaVik(mPeltaVik);
        requestParams.setRequestPage(mRequestPage);
        requestParams.setBrand(mBrand);
        requestParams.setSpeedRating(mSpeedRating);
        requestParams.setOrderType(mOrderType);
        requestParams.setTireRof(mTireRof);
        requestParams.setTirePattern(mTirePattern);
        requestParams.setPriceLow(mPriceLow);
        requestParams.setPriceHigh(mPriceHigh);
        requestParams.setTireSeason(mTireSeason);
        requestParams.setTireTagService(mTireTagService);
        requestParams.setChooseTypes(mChooseTypeList);
        requestParams.setTireLoadIndex(mTireLoadIndex);
        requestParams.setTireProperty(mTireProperty);
        requestParams.setTopSortType(mTopSortType);
        requestParams.setTopSortParameter(mTopSortParameter);
        requestParams.setRouterUrl("/tire");
        requestParams.setRouterQuery(HomeState.userAvatar);
        requestParams.setOriginalBrand(mOriginalBrand); // 车型原装品牌
        requestParams.setOriginalTire(mOriginalTire); // 车型原配轮胎
        // The original-equipment top type is sent as 0 unless a label has been loaded and
        // fixed-top is enabled.
        requestParams.setOriginalSetTopType(mOriginalTopLabel != null && isOriginalEquipFixedTop ? mOriginalTopLabel.getLabelValue() : 0);
        requestParams.setFilterAvailableCoupon(isFilterAvailableCoupon);
        requestParams.setCouponGuid(mCouponGuid);
        requestParams.setSceneChannel(mSceneChannel);

        // Normally already created in initData. This keeps the request path working if it runs
        // first.
        if (null == mTireSensorParams) {
            mTireSensorParams = new TireSensorParams();
        }
        mTireSensorParams.setVehicleId(mVehicleId);
        mTireSensorParams.setTireSpec(mPeltaVik);
        mTireSensorParams.setBrandName(mBrand);
        mTireSensorParams.setTireSpeedRating(mSpeedRating);
        mTireSensorParams.setSort(mOrderType);
        mTireSensorParams.setTireRof(mTireRof);
        mTireSensorParams.setTirePattern(mTirePattern);
        mTireSensorParams.setTireProperty(mTireProperty);
        mTireSensorParams.setPriceLow(mPriceLow);
        mTireSensorParams.setPriceHigh(mPriceHigh);
        mTireSensorParams.setTireSeason(mTireSeason);
        mTireSensorParams.setTagService(getTagServiceForSensor());
        mTireSensorParams.setLoadIndex(mTireLoadIndex);
        if (null != mCarModel) {
            requestParams.setPaiLiang(mCarModel.getPaiLiang());
            requestParams.setNian(mCarModel.getNian());
            requestParams.setTid(mCarModel.getTID());
            requestParams.setCarId(mCarModel.getPKID());

            // tid and brand both start as the same brand-and-model text. They are split only when
            // it has exactly two "-" parts: "X-Y" gives brand "X" and series "Y". "X-Y-Z", or text
            // without "-", keeps the whole text as the brand with an empty series.
            String tid = CarTextUtils.getBrandAndModel(mCarModel);
            String brand = CarTextUtils.getBrandAndModel(mCarModel);
            String carSeries = "";
            if (!TextUtils.isEmpty(tid) && tid.contains("-")) {
                String[] series = tid.split("-");
                if (series.length == 2) {
                    brand = series[0];
                    carSeries = series[1];
                }
            }
            mTireSensorParams.setTid(mCarModel.getTID());
            mTireSensorParams.setCarYear(mCarModel.getNian());
            mTireSensorParams.setCarDisplacement(mCarModel.getPaiLiang());
            mTireSensorParams.setCarBrand(brand);
            mTireSensorParams.setCarSeries(carSeries);
            mTireSensorParams.setCarEnginType(mCarModel.getLiYangName());
            mTireSensorParams.setCarID(mCarModel.getPKID());
        }
        // mTireSensorParams outlives a single request, so the rank id comes from tracking data
        // already stored on it, not from this call.
        TireTrackData tireTrackData = mTireSensorParams.getTireTrackData();
        if (tireTrackData != null) {
            requestParams.setRankId(tireTrackData.getRankId());
        }
        if (presenter != null) {
            presenter.getTireProductList(requestParams);
        }
    }

    private void getTireListBanners() {
        initPeltaVik();
        TireListBannerReq bannerReq = new TireListBannerReq();
        // Exactly one of the two size fields is filled, chosen by isSpecialPeltaVik.
        if (isSpecialPeltaVik) {
            bannerReq.setSpecialSize(mPeltaVik);
        } else {
            bannerReq.setPeltaVik(mPeltaVik);
        }
        if (mCarModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(mCarModel.getPaiLiang());
            vehicle.setNian(mCarModel.getNian());
            vehicle.setTid(mCarModel.getTID());
            vehicle.setVehicleId(mCarModel.getVehicleID());
            bannerReq.setVehicle(vehicle);
        }
        presenter.getTireListBanners(bannerReq);
    }

    private void guideTireEntry() {
        // 回调中写入结果，回调返回后再读取
        final boolean[] isGuideList = {false};
        ABTestManager.getInstance(this).getTestResult("tirelistdaogouen", new ABTestCallback() {
            @Override
            public void onResult(String key, int value) {
                isGuideList[0] = value == 1;
            }
        });
        if (isGuideList[0]) {
            RouterNavigator.build(FilterRouterAtivityEnums.guideTireList.getFormat()).setFlags(805306368).navigate(this);
        } else {
            WebViewPlusConfigEntity configEntity = AppHolder.getInstance().getWebViewPlusConfig();
            if (configEntity == null) {
                return;
            }
            // If the local web bundle has no index.html, the list falls back to loading activity
            // data natively. If there is no web config at all, this entry does nothing.
            if (!StringUtils.isFileExists(configEntity.getLocalPath() + "index.html")) {
                getTireActivityData();
                return;
            }
            Bundle bundle = StringUtils.newBundleString("url", "tirelist");
            RouterNavigator.build(FilterRouterAtivityEnums.enhancedWebView.getFormat()).extras(bundle).setFlags(805306368).navigate(this);
        }
    }

    private void hideAntiFlatTireHint() {
        // Hidden only when currently visible, so a view that is already gone or invisible is left
        // as it is.
        if (mLlAntiFlatTireHint.getVisibility() == View.VISIBLE) {
            mLlAntiFlatTireHint.setVisibility(View.GONE);
        }
    }

    private void hideOriginTopHint() {
        // The result tip lives on the first item only. The adapter is refreshed only when the list
        // is non-empty.
        if (mTireList != null && !mTireList.isEmpty()) {
            TireProductDetailBean firstBean = mTireList.get(0);
            if (firstBean != null) {
                SearchTireListResultTip resultTip = firstBean.getSearchResultTip();
                if (resultTip != null) {
                    resultTip.setOriginalTopNoResultTip(null);
                }
            }
            mTireListRecycleViewAdapter.setData(mTireList);
        }
    }

    // Nothing is cleared unless questionnaire data was loaded.
    private void hideQuestionnaireAndCustomerService() {
        if (mTireQuestionnaireData != null) {
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.setQuestionnaire(null);
                mTireListRecycleViewAdapter.setCustomerService(null);
            }
            // The questionnaire is carried by the list item at listFilterPosition, so the list
            // must be longer than that index before the item is touched.
            if (mTireList != null && mTireList.size() > listFilterPosition) {
                TireProductDetailBean bean = mTireList.get(listFilterPosition);
                if (bean != null) {
                    bean.setTireQuestionnaire(null);
                }
            }
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initArguments(Intent intent) {

        carType = intent.getStringExtra("carType");
        carTypeSize = intent.getStringExtra("carTypeSize");
        mSpecialPeltaVik = intent.getStringExtra("specialPeltaVik");
        mBrand = intent.getStringExtra("brand");
        // A brand passed in the intent turns addFilter off.
        if (!TextUtils.isEmpty(mBrand)) {
            addFilter = false;
        }
        mShopId = intent.getStringExtra("shopId");
        mTopSortType = intent.getStringExtra("topSortType");
        mTopSortParameter = intent.getStringExtra("topSortParameter");
        mPeltaVikForSearch = intent.getStringExtra("peltaVik");
        mTireProperty = intent.getStringExtra("tireProperty");
        mTireTagService = intent.getStringExtra("tireTagService");
        mTireRof = intent.getStringExtra("tireRof");
        mTireSeason = intent.getStringExtra("tireSeason");
        mTireLoadIndex = intent.getStringExtra("tireLoadIndex");
        mSpeedRating = intent.getStringExtra("tireSpeed");
        mPriceLow = intent.getStringExtra("tirePriceLow");
        mPriceHigh = intent.getStringExtra("tirePriceHigh");
        mTirePattern = intent.getStringExtra("tirePattern");
        mTireTopOe = intent.getStringExtra("tireTopOe");
        mTireChooseId = intent.getStringExtra("tireChooseId");
        mCouponGuid = intent.getStringExtra("tireGUID");
        mSceneChannel = intent.getStringExtra("placeIdStr");
    }

    // Returns true when a car came from the intent or from the current car. With neither, the
    // add-car screen opens with request code 10002, and mPeltaVik is set only by the size extras
    // below.
    private boolean initPriviRaModel(Intent intent) {
        PriviRaDetailModel intentCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
        mCarModel = intentCarModel;
        boolean isWithCar = false;
        if (intentCarModel != null) {
            // Intent 中带有车型
            mCarTitleName = CarTextUtils.getModelName(mCarModel);
            // A car's special tire size takes precedence over its regular size and marks the
            // request as special.
            String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                carType = CarTextUtils.getBrandAndModel(mCarModel);
                mVehicleId = mCarModel.getVehicleID();
                isSpecialPeltaVik = true;
                carTypeSize = specialPeltaVik;
                mPeltaVik = specialPeltaVik;
            } else {
                isSpecialPeltaVik = false;
                carType = CarTextUtils.getBrandAndModel(mCarModel);
                mVehicleId = mCarModel.getVehicleID();
                carTypeSize = mCarModel.getPeltaVikForSingle();
                mPeltaVik = carTypeSize;
            }
            isWithCar = true;
        } else {
            // Intent 中没有车型，使用当前车型
            mCarModel = ModelsManager.getInstance().getCurrentCar();
            if (null == mCarModel) {
                Bundle bundle = StringUtils.newBundleString("intoType", "tyre_layout");
                bundle.putString("brand", mBrand);
                bundle.putInt("carLevel", 2);
                bundle.putString("source", getPvUrl());
                ModelsManager.getInstance().openAddOrUpdate(this, bundle, 10002);
            } else {
                mCarTitleName = CarTextUtils.getModelName(mCarModel);
                String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
                if (!TextUtils.isEmpty(specialPeltaVik)) {
                    carType = CarTextUtils.getBrandAndModel(mCarModel);
                    mVehicleId = mCarModel.getVehicleID();
                    isSpecialPeltaVik = true;
                    carTypeSize = specialPeltaVik;
                    mPeltaVik = specialPeltaVik;
                } else {
                    isSpecialPeltaVik = false;
                    carType = CarTextUtils.getBrandAndModel(mCarModel);
                    mVehicleId = mCarModel.getVehicleID();
                    carTypeSize = mCarModel.getPeltaVikForSingle();
                    mPeltaVik = carTypeSize;
                }
                isWithCar = true;
            }
        }

        // Size precedence runs from lowest to highest: the car's size, then the "peltaVik" extra,
        // then the "specialPeltaVik" extra. For example, with a car size of A, peltaVik B and
        // specialPeltaVik C, the request uses C and is flagged as special.
        if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }

        // Only the explicit special-size extra forces isSpecialPeltaVik to true. A plain
        // "peltaVik" extra leaves the flag as the car set it.
        if (!CarTextUtils.isEmptyOrNull(mSpecialPeltaVik)) {
            isSpecialPeltaVik = true;
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
        }

        return isWithCar;
    }

    // Sensor params are recreated here, so tracking data from an earlier load on this instance is
    // dropped.
    private void initData() {
        mTireSensorParams = new TireSensorParams();
        initTireTitle();
        getFilterData();
        getTireListBanners();
        getIsAdaptation();
        getGuideRouter();
        initSceneListener();
    }

    private void initBrandGridViewStatus() {
        List<String> brandList = getBrandList();
        if (null != mTireBrandList) {
            for (TireListBrandBean bean : mTireBrandList) {
                String brandName = bean.getBrandName();
                if (null != brandList) {
                    for (String name : brandList) {
                        if (brandName.equals(name)) {
                            bean.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    private void initBrandsItemClickListener() {
        mGvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // position indexes mTireBrandList directly, so the grid adapter must show this
                // same list in the same order. The bean's selected flag and mSelectedBrandList are
                // toggled together so they stay in step.
                if (null != mTireBrandList && !mTireBrandList.isEmpty()) {
                    TireListBrandBean bean = mTireBrandList.get(position);
                    if (null != bean) {
                        bean.setSelected(!bean.isSelected());
                        String brandName = bean.getBrandName();
                        if (!TextUtils.isEmpty(brandName)) {
                            if (mSelectedBrandList.contains(brandName)) {
                                mSelectedBrandList.remove(brandName);
                                processTireBrandClickedTexture(false, brandName);
                            } else {
                                mSelectedBrandList.add(brandName);
                                processTireBrandClickedTexture(true, brandName);
                            }
                        }
                        // The grid is redrawn even when the brand name is empty and only the
                        // bean's flag changed.
                        mBrandGridAdapter.notifyDataSetChanged();
                    }

                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initDefaultBrandStatus() {
        // mBrand may hold several comma-separated brands. They are applied only when belongsBrands
        // accepts the value.
        if (!TextUtils.isEmpty(mBrand) && belongsBrands(mBrand)) {
            String[] split = mBrand.split(",");
            if (mSelectedBrandList != null) {
                mSelectedBrandList.clear();
                mSelectedBrandList.addAll(Arrays.asList(split));
                if (!mSelectedBrandList.isEmpty()) {
                    if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                        for (int i = 0; i < mSelectedBrandList.size(); i++) {
                            String brand = mSelectedBrandList.get(i);
                            for (int sizeBrand = 0; sizeBrand < mTireBrandList.size(); sizeBrand++) {
                                TireListBrandBean bean = mTireBrandList.get(sizeBrand);
                                // Indexes 9 and up are brands after the first nine in the grid. If
                                // any preselected brand sits there, for example at index 9 (the
                                // tenth brand), the grid starts collapsed. The break only leaves
                                // the inner loop; other selected brands are still checked.
                                if (sizeBrand > 8) {
                                    if (bean != null) {
                                        if (TextUtils.equals(brand, bean.getBrandName())) {
                                            isBrandGridExpand = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every comma-separated brand from the intent is processed as clicked-on, whether or
            // not the grid list has loaded yet.
            for (String brandName : split) {
                processTireBrandClickedTexture(true, brandName);
            }
        }
    }
}
