package cn.DorteMex.Activity.TirChoose;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.View.HubTextFormatter;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireListTopCouponReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tire.TireTrackData;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireListNewBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.ui.TaskCache;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import tirelist.contract.TireListPresenter;
import tracking.TrackingSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener, TireListView, CountdownListener {
    private PriviRaDetailModel mCarModel;
    private String mCarPicture; //车图片
    private String mCarTitleName; //车名字
    private String mVehicleId;//车的配置Id
    private String mPeltaVik; // 轮胎尺寸
    private String carType;// 车type(车型)
    private String mBrand; // 品牌
    private String carTypeSize; // 轮胎尺寸
    private String mPeltaVikForSearch; // 轮胎尺寸
    private String mSpeedRating; // 速率
    @TireSortCondition
    private int mOrderType = 0; // 排序
    private String mTireRof;
    private String mTirePattern; // 图案
    private String mTireProperty; //防爆，降噪
    private String mPriceLow; //最低价格
    private String mPriceHigh; //最高价格
    private String mTireSeason; //季节
    private String mTireTagService; //轮胎标签
    private String mTireLoadIndex; // 载重指数
    private String mTireTopOe;
    private String mTireChooseId;//标识进入方式 挑选轮胎类型
    private String mCouponGuid;//优惠券GUID
    private String mShopId;//门店id
    private String mSceneChannel;//场景渠道
    private String mTireListZonePlanId;
    private boolean isFilterAvailableCoupon;//针对有优惠券的筛选项
    private String mTopSortType;
    private String mTopSortParameter;
    private String mOriginalBrand; //原厂车品牌
    private String mOriginalTire; //原厂车 Item
    private String mTopPid; //营销端置顶轮胎 PID
    private String mSessionId;//营销端回传参数
    private String mPushType;
    private boolean isOriginalEquipFixedTop;//是否原厂配套置顶
    private OriginalTopLabel mOriginalTopLabel;//原厂车置顶
    private boolean isSpecialPeltaVik;
    private String mSpecialPeltaVik;//特殊轮胎尺寸
    private GuideZoneInfo mGuideZoneInfo;
    private LinearLayout mLlAntiFlatTireHint;
    private int mRequestPage = 0;
    private int pageSize = 10;
    private List<String> mSelectedBrandList = new ArrayList<>();
    private ScrollGridView mGvBrands;
    private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();
    private LoadTimeObserver mLoadTimeObserver;
    private boolean mOnRefreshStarted;
    private String serializedReorderMap;//去重id集合
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
    private List<FastFilterType> mChooseTypeList = new ArrayList<>();
    private TireSensorParams mTireSensorParams;
    private boolean isBrandGridExpand = true; // 品牌网格展开
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private boolean isHaveMatch = false; //是否适配过滤
    private boolean isTransFromTopPid = false;//是否是营销过来的
    private int ListPageNumber = 100;//默认总页数为100页
    private String searchContentTip = "";
    private boolean isChooseCoupon = false;
    private boolean isFirstEnterTireList = true;
    private Boolean isShowPeltaVikTip = false;
    private Boolean isFirstEnterWithCoupon = false;
    private MyRecyclerView mRecyclerViewTire;

    private TireListAdapter mTireListRecycleViewAdapter;
    private ColorBlockAdapter mColorBlockAdapter;
    private String referUrl = "";
    private boolean addFilter = true;

    private String getTagServiceForSensor() {

        if (mSelectedTireTagList == null || (mSelectedTireTagList != null && mSelectedTireTagList.isEmpty())) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();

        while (iterator.hasNext()) {
            TireTagServiceBean bean = iterator.next();
            if (bean != null) {
                stringBuilder.append(bean.getShowTag());
                if (iterator.hasNext()) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    private void getTireData() {
        //当前请求页要在总页数内
        int currentPage = mRequestPage + 1;
        mRequestPage = currentPage;
        if (currentPage > ListPageNumber) {
            ExceptionBranchReporter.report("请求页大于总页数", FilterRouterAtivityEnums.tireList.getFormat(), "");
            return;
        }

        mOnRefreshStarted = true;

        if (1 == currentPage) {

            startRefresh();
            if (!(mRecyclerViewTire.getAdapter() instanceof ColorBlockAdapter)){
                mRecyclerViewTire.setAdapter(mColorBlockAdapter);
            }
            mLoadTimeObserver.markStart();
        }

        if (mTireSensorParams == null) {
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
        mTireSensorParams.setCouponGuid(mCouponGuid);

        if (null != mCarModel) {

            String carSerial = "";
            String carName = ModelsManager.J().C(mCarModel);
            String brand = ModelsManager.J().C(mCarModel);
            if (!TextUtils.isEmpty(carName) && carName.contains("-")) {
                String[] carStatus = carName.split("-");
                if (carStatus.length == 2) {
                    brand = carStatus[0];
                    carSerial = carStatus[1];
                }
            }

            mTireSensorParams.setTid(mCarModel.getTID());
            mTireSensorParams.setCarYear(mCarModel.getNian());
            mTireSensorParams.setCarDisplacement(mCarModel.getPaiLiang());
            mTireSensorParams.setCarBrand(brand);
            mTireSensorParams.setCarSeries(carSerial);
            mTireSensorParams.setCarEnginType(mCarModel.getLiYangName());
            mTireSensorParams.setCarID(mCarModel.getPKID());
        }

        if (presenter != null) {
            presenter.requestTireList(getTireReqParams(null, -1));
        }

    }

    private void getTireListBanners() {
        initPeltaVik();
        TireListBannerReq req = new TireListBannerReq();
        if (isSpecialPeltaVik) {
            req.setSpecialSize(mPeltaVik);
        } else {
            req.setPeltaVik(mPeltaVik);
        }

        if (mCarModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(mCarModel.getPaiLiang());
            vehicle.setNian(mCarModel.getNian());
            vehicle.setTid(mCarModel.getTID());
            vehicle.setVehicleId(mCarModel.getVehicleID());
            vehicle.setCarId(mCarModel.getPKID());

            req.setVehicle(vehicle);
        }
        presenter.requestTireListBanners(req);

    }

    private TireReqParams getTireReqParams(TireListNewBean tireListBean, int position) {
        TireReqParams params = new TireReqParams();
        params.setTireListNewBean(tireListBean);
        params.setPosition(position);

        if (mGuideZoneInfo != null) {
            params.setZoneId(mGuideZoneInfo.getZoneId());
            params.setZoneType(mGuideZoneInfo.getZoneType());
        }
        params.setSerializedReorderMap(serializedReorderMap);
        ArrayList<String> showPidList = new ArrayList<>();
        for (TireListAndGuideProductDetailBean bean : mTireList) {
            if (bean != null && bean.getProduct() != null && bean.getProduct().getPid() != null) {
                showPidList.add(bean.getProduct().getPid());
            }
        }
        params.setShowedPids(showPidList);
        params.setPageSize(pageSize);
        params.setVehicleId(mVehicleId);
        params.setSpecialPeltaVik(isSpecialPeltaVik);
        params.setPeltaVik(mPeltaVik);
        params.setRequestPage(mRequestPage);
        params.setBrand(mBrand);
        params.setSpeedRating(mSpeedRating);
        params.setOrderType(mOrderType);
        params.setTireRof(mTireRof);
        params.setTirePattern(mTirePattern);
        params.setPriceLow(mPriceLow);
        params.setPriceHigh(mPriceHigh);
        params.setTireSeason(mTireSeason);
        params.setTireTagService(mTireTagService);
        params.setChooseTypes(mChooseTypeList);
        params.setTireLoadIndex(mTireLoadIndex);
        params.setTireProperty(mTireProperty);
        params.setTopSortType(mTopSortType);
        params.setTopSortParameter(mTopSortParameter);
        params.setRouterUrl("/tire");
        params.setRouterQuery(TaskCache.routerQuery);
        params.setOriginalBrand(mOriginalBrand);
        params.setOriginalTire(mOriginalTire);
        params.setOriginalSetTopType(mOriginalTopLabel != null && isOriginalEquipFixedTop ? mOriginalTopLabel.getLabelValue() : 0);
        params.setOnlyOe(isOriginalEquipFixedTop);
        params.setFilterAvailableCoupon(isFilterAvailableCoupon);
        params.setCouponGuid(mCouponGuid);
        params.setSceneChannel(mSceneChannel);
        params.setHaveMatch(isHaveMatch);
        params.setTireListZonePlanId(mTireListZonePlanId);
        params.setReferUrl(referUrl);
        if (isTransFromTopPid){
            params.setTopPid(mTopPid);
            params.setSessionId(mSessionId);
        }
        params.setPushType(mPushType);
        if (mCarModel != null) {
            params.setPaiLiang(mCarModel.getPaiLiang());
            params.setNian(mCarModel.getNian());
            params.setTid(mCarModel.getTID());
            params.setCarId(mCarModel.getPKID());
            params.setBrandFullName(mCarModel.getBrand());
        }
        TireTrackData tireTrackData = mTireSensorParams.getTireTrackData();
        if (tireTrackData != null) {
            params.setRankId(tireTrackData.getRankId());
        }
        return params;
    }


    private void getTopCouponInformation(String couponId) {
        TireListTopCouponReq tireListTopCouponReq = new TireListTopCouponReq();
        ArrayList<String> batchIdList = new ArrayList<>();
        if (couponId != null) {
            batchIdList.add(couponId);
        }
        tireListTopCouponReq.setBatchIds(batchIdList);
        presenter.requestTopCoupons(tireListTopCouponReq);
    }

    private void hideAntiFlatTireHint() {
        if (mLlAntiFlatTireHint.getVisibility() == View.VISIBLE) {
            mLlAntiFlatTireHint.setVisibility(View.GONE);
        }
    }

    private void hideOriginTopHint() {
        if (mTireList == null || mTireList.isEmpty()) {
            return;
        }
        TireListAndGuideProductDetailBean listAndGuideProductDetailBean = mTireList.get(0);
        if (listAndGuideProductDetailBean != null && listAndGuideProductDetailBean.getProduct() != null) {
            if (listAndGuideProductDetailBean.getType() == 1 || listAndGuideProductDetailBean.getType() == 2) {
                SearchTireListResultTip searchTireListResultTip = listAndGuideProductDetailBean.getProduct().getSearchResultTip();
                if (searchTireListResultTip != null) {
                    searchTireListResultTip.setOriginalTopNoResultTip(null);
                }
            }
        }
        mTireListRecycleViewAdapter.setData(mTireList);
    }


    private void initArguments(Intent intent) {
        carType = intent.getStringExtra("");
        carTypeSize = intent.getStringExtra("carTypeSize");
        mSpecialPeltaVik = intent.getStringExtra("specialPeltaVik");
        mBrand = intent.getStringExtra("brand");
        if (!TextUtils.isEmpty(mBrand)) {
            addFilter = false;
        }
        mShopId = intent.getStringExtra("shopId");
        mTopSortType = intent.getStringExtra("topSortType");
        mTopSortParameter = intent.getStringExtra("topSortParameter");
        mPeltaVikForSearch = intent.getStringExtra("peltaVik");
        mTireProperty = intent.getStringExtra("tireProperty");
        mTireTagService = intent.getStringExtra("tireTagService");
        mTireRof = intent.getStringExtra("");
        mTireSeason = intent.getStringExtra("tireSeason");
        mTireLoadIndex = intent.getStringExtra("tireLoadIndex");
        mSpeedRating = intent.getStringExtra("tireSpeed");
        mPriceLow = intent.getStringExtra("tirePriceLow");
        mPriceHigh = intent.getStringExtra("tirePriceHigh");
        mTirePattern = intent.getStringExtra("tirePattern");
        mTireTopOe = intent.getStringExtra("tireTopOe");
        mTireChooseId = intent.getStringExtra("tireChooseId");
        mCouponGuid = intent.getStringExtra("tireGUID");
        if (mCouponGuid != null) {
            isFirstEnterWithCoupon = true;
        }
        mSceneChannel = intent.getStringExtra("placeIdStr");
        mTireListZonePlanId = intent.getStringExtra("tireListZonePlanId");
        isShowPeltaVikTip = intent.getBooleanExtra("isShowPeltaVikTip", false);
        mTopPid = intent.getStringExtra("topPids");
        mSessionId = intent.getStringExtra("mktIntentSessionId");
        mPushType = intent.getStringExtra("pushtype");

        if (!TextUtils.isEmpty(mBrand)) {
            searchContentTip += mBrand + "";
        }
        if (!TextUtils.isEmpty(mTireRof)) {
            searchContentTip += mTireRof + "";
        }
        if (!TextUtils.isEmpty(mTireSeason)) {
            searchContentTip += mTireSeason + "";
        }
        if (!TextUtils.isEmpty(mTireProperty)) {
            searchContentTip += mTireProperty + "";
        }
        if (!TextUtils.isEmpty(mTirePattern)) {
            searchContentTip += mTirePattern + "";
        }
        if (!TextUtils.isEmpty(searchContentTip)) {
            searchContentTip = HubTextFormatter.format(searchContentTip, -1, 0);
        }
    }

    private boolean initPriviRaModel(Intent intent) {
        boolean isHasPriviRa;
        mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("");
        if (mCarModel != null) {
            isHasPriviRa = true;
            initCarInformation(mCarModel);
        } else {
            mCarModel = ModelsManager.J().E();
            if (mCarModel != null) {
                isHasPriviRa = true;
                initCarInformation(mCarModel);
            } else {
                isHasPriviRa = false;
                Bundle intoBundle = cmbapi.k_2.a("intoType", "tyre_layout");
                intoBundle.putString("brand", mBrand);
                intoBundle.putInt("carLevel", 2);
                intoBundle.putString("source", getPvUrl());
                ModelsManager.J().d(this, intoBundle, 10002);
            }
        }
        if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
            carTypeSize = mPeltaVikForSearch;
            mPeltaVik = carTypeSize;
        }
        if (!StringUtil.isEmpty(mSpecialPeltaVik)) {
            carTypeSize = mSpecialPeltaVik;
            mPeltaVik = carTypeSize;
            isSpecialPeltaVik = true;
        }
        return isHasPriviRa;
    }

    private void initCarInformation(PriviRaDetailModel data) {
        mCarPicture = data.getVehicleLogin();
        mCarTitleName = ModelsManager.J().F(data);
        String peltaVik = data.getSpecialPeltaVikForSingle();
        if (!TextUtils.isEmpty(peltaVik)) {
            carType = ModelsManager.J().C(data);
            mVehicleId = data.getVehicleID();
            // has special tire size
            isSpecialPeltaVik = true;
            carTypeSize = peltaVik;
            mPeltaVik = carTypeSize;
        } else {
            isSpecialPeltaVik = false;
            carType = ModelsManager.J().C(data);
            // not has special tire size
            carTypeSize = data.getPeltaVikForSingle();
            mPeltaVik = carTypeSize;
            mVehicleId = data.getVehicleID();
        }
    }

    private void initData() {
        mTireSensorParams = new TireSensorParams();
        referUrl = ReferUrlHelper.buildReferUrl(TrackingSource.lastPageUrl);
        if (UserUtil.c().p()) {
            if (!TextUtils.isEmpty(mCouponGuid)) {
                getTopCouponInformation(mCouponGuid);
                isChooseCoupon = true;
            } else {
                getTopCouponInformation(null);
            }
        }
        initTireTitle();
        if (isFirstEnterTireList) {
            getTireData();
        }
        getFilterData();
        getTireListBanners();
        getIsAdaptation();
        initSceneListener();
    }

    private void initDefaultBrandStatus() {
        // 没有品牌、或者品牌不属于默认品牌
        if (TextUtils.isEmpty(mBrand) || !belongsBrands(mBrand)) {
            return;
        }
        String[] brandStr = mBrand.split(",");

        if (mSelectedBrandList != null) {
            mSelectedBrandList.clear();
            mSelectedBrandList.addAll(Arrays.asList(brandStr));
            if (!mSelectedBrandList.isEmpty() && mTireBrandList != null && !mTireBrandList.isEmpty()) {
                for (int i = 0; i < mSelectedBrandList.size(); i++) {
                    String selectedBrand = mSelectedBrandList.get(i);
                    for (int j = 0; j < mTireBrandList.size(); j++) {
                        TireListBrandBean tireBrandBean = mTireBrandList.get(j);
                        if (j > 8 && tireBrandBean != null && TextUtils.equals(selectedBrand, tireBrandBean.getBrandName())) {
                            isBrandGridExpand = false;
                            break;
                        }
                    }
                }
            }
        }
        for (String brandName : brandStr) {
            processTireBrandClickedTexture(true, brandName);
        }
    }

    private void initBrandGridViewStatus() {
        List<String> tireBrands = getBrandList();
        if (mTireBrandList != null) {
            for (TireListBrandBean brandBean : mTireBrandList) {
                String brandName = brandBean.getBrandName();
                if (tireBrands != null) {
                    for (String tireBrand : tireBrands) {
                        if (brandName.equals(tireBrand)) {
                            brandBean.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    private void initBrandsItemClickListener() {
        mGvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getTireBrandList(TireListAndTireGuideActivity.this) != null
                        && !getTireBrandList(TireListAndTireGuideActivity.this).isEmpty()) {
                    TireListBrandBean tireListBrandBean =
                            (TireListBrandBean) getTireBrandList(TireListAndTireGuideActivity.this).get(position);

                    if (tireListBrandBean != null) {
                        tireListBrandBean.setSelected(!tireListBrandBean.isSelected());

                        String brandName = tireListBrandBean.getBrandName();
                        if (!TextUtils.isEmpty(brandName)) {
                            if (getSelectedBrandList(TireListAndTireGuideActivity.this).contains(brandName)) {
                                getSelectedBrandList(TireListAndTireGuideActivity.this).remove(brandName);
                                applyBrandClickedTexture(TireListAndTireGuideActivity.this, false, brandName);
                            } else {
                                getSelectedBrandList(TireListAndTireGuideActivity.this).add(brandName);
                                applyBrandClickedTexture(TireListAndTireGuideActivity.this, true, brandName);
                            }
                        }
                        getBrandGridAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


}
