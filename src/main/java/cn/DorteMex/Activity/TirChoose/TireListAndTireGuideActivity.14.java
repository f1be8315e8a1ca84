package cn.DorteMex.Activity.TirChoose;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StatusBarHelper;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import tirelist.presenter.TireListPresenter;
import tracking.tool.ItemExposeOneTimeTracker;

/**
 * @description 轮胎列表
 */
public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener, TireListView, CountdownListener {

    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    private TireListTitleInformationLayout tireListTitleInformationLayout;
    private TireListCarModelInformationLayout tireListCarModelInformationLayout;

    private Dialog tireAdapterDialog;

    private TireFastFilter llFastFilter;

    //有无修改轮胎尺寸
    private boolean isUnmatche;
    private boolean isSpecialPeltaVik;
    private boolean changePeltaVik;

    private int isROF = -1;

    //服务链接
    private String mServiceInfoUrl;
    private String mHeadImgUrl;
    private String mBannerUrl;

    private int isShowMatchEnter = 0;

    private PriviRaDetailModel mCarModel;
    private TireSensorParams mTireSensorParams;//统计插入列表相关数据
    private TireAdaptationData mTireAdaptationData;

    //车型标题展示文案
    private String mCarTitleName;

    private String carType,carTypeSize,mBrand,mPeltaVik;

    //车辆id
    private String mVehicleId;
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Filters from the previous launch are cleared before the new intent's arguments and
        // router filter are read, so old conditions never mix with the new request.
        clearFiltrateCondition(true);

        if (intent != null) {
            initArguments(intent);
            initRouterFilter();

            // The result decides whether filter, adaptation, banner and tip requests are issued
            // below; without history info none of them run, but the size handling after it still
            // does.
            boolean hasHistoryInfo = initPriviRaModel(intent);

            // The local shadows the field on purpose: the field and the title views change only
            // when the extra is non-empty, so an intent without it keeps the current value.
            String carTypeSize = intent.getStringExtra("carTypeSize");
            if (!TextUtils.isEmpty(carTypeSize)) {
                this.carTypeSize = carTypeSize;
                tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
                tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
                tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
                tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
            }
            String carType = intent.getStringExtra("carType");
            if (!TextUtils.isEmpty(carType)) {
                this.carType = carType;
            }
            mBrand = intent.getStringExtra("brand");

            // Set before any early return below, so it is true even when the size turns out to be
            // missing.
            changePeltaVik = true;

            if (hasHistoryInfo) {
                getFilterData();
                getIsAdaptation();
                getTireListBanners();
                getListBarTip();
            }
            PeltaVik carSize = (PeltaVik) intent.getSerializableExtra("carSize");
            // A missing size object or an empty size string is reported and ends the update here,
            // leaving the dialog, isROF and the tire size views as they were.
            if (carSize == null) {
                ExceptionBranchReporter.report("轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(),"");
                return;
            }
            String size = carSize.getSize();
            if (TextUtils.isEmpty(size)) {
                ExceptionBranchReporter.report("轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(),"");
                return;
            }
            // When the size arrives with the "轮胎规格:" label, only the text after the first colon is
            // kept and written back into carSize, so later reads of carSize.getSize() see the bare
            // size; this assumes the label uses an ASCII colon.
            if (size.contains("轮胎规格:")) {
                size = size.split(":")[1].trim();
                carSize.setSize(size);
            }
            isSpecialPeltaVik = carSize.isSpecial();
            mPeltaVik = carSize.getSize();
            // The two placeholder texts mean no usable size was picked, so the user is sent to
            // choose one instead of pushing a placeholder onto the car model and the server.
            if (!size.equals("自选规格") && !size.equals("找不到该车辆轮胎规格")) {
                updateCarModel(carSize, mCarModel);
                updateCarToServer(mCarModel, 1);
            } else {
                jumpToChooseTireScaleActivity();
            }
            // An adaptation dialog left open from the earlier car is closed once the new size has
            // been applied.
            if (tireAdapterDialog != null) {
                tireAdapterDialog.dismiss();
            }
            // Reset to -1 with every new size, before initPeltaVik runs, so a run-flat state from
            // the earlier size is not carried over.
            isROF = -1;
            initPeltaVik();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exposure tracking is paused together with the fast filter and resumed in onResume, so
        // time spent in the background is not counted.
        exposeTimeTrackBinder.pauseTracking(mTireSensorParams, 0, false);
        llFastFilter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        exposeTimeTrackBinder.resumeTracking();
        LocationTip.Companion.with(this)
                .setMode(0)
                .setText("为您展示配送时间和附近门店")
                .setGravity(Gravity.BOTTOM)
                .setCloseVisibility(8)
                .setRouter(currentRouter)
                .show();
    }

    /**
     * Not logged in leads to the login page instead of the chat; any exception from the chat or
     * router is reported and swallowed so the click never crashes the page.
     */
    public void processOnlineService(String serviceId, String serviceName) {
        CouponSelectHelper.onServiceClick();
        try {
            if (UserUtil.getInstance().isLogin()) {
                KeFuHelper.getInstance()
                        .setServiceName(serviceName)
                        .setType("1")
                        .setVehicleId(mVehicleId)
                        .setServiceId(serviceId)
                        .setRoutePath("/tire").setProductType("轮胎")
                        .startChat(this);
            } else {
                RouterBuilder.build(FilterRouterAtivityEnums.login.getFormat())
                        .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpContentView() {
        // The time observer is registered before the layout is inflated.
        setTimeObserver();
        setContentView(cn.DorteMex.android.tire.R.layout.activity_tire_list_and_tire_guide);
        StatusBarHelper.setTranslucent(this);
    }

    @Override
    protected void setUpData() {
        initTextColor();
        Intent intent = getIntent();
        initArguments(intent);
        initRouterFilter();
        // The page needs car history; without it the activity finishes and the case is reported,
        // and views, listeners and data are never set up.
        if (initPriviRaModel(intent)) {
            initView();
            initListener();
            initData();
        } else {
            finish();
            ExceptionBranchReporter.report("没有车退出页面", FilterRouterAtivityEnums.tireList.getFormat(),"");
        }
    }

    @Override
    protected void setUpView() {
        // Turning off overlap makes the enter and return transitions run one after the other
        // instead of at the same time.
        Window window = getWindow();
        window.setAllowEnterTransitionOverlap(false);
        window.setAllowReturnTransitionOverlap(false);
    }

    @Override
    public void tireBannerSuccessSuccess(TireListBannersData mBannersData) {
        // A null result leaves the head image, service link, match entry and top banner unchanged.
        if (mBannersData != null) {
            mHeadImgUrl = mBannersData.getPullBanner();
            if (!TextUtils.isEmpty(mHeadImgUrl)) {
                mRecyclerViewPullRefreshLayout.setHeadImageUrl(mHeadImgUrl);
            }
            mServiceInfoUrl = mBannersData.getPopBanner();
            int showType = mBannersData.getCarPreferenceShowType();
            // Stored before it is handed to the title layout, so both layouts get the same show
            // type.
            isShowMatchEnter = showType;
            tireListCarModelInformationLayout.setMatchEnterData(showType, mBannersData.isShowNewTitleStyle(), new TireListCarModelInformationLayout.PreferenceClickListener() {
                @Override
                public void onMatchEnterClick() {
                    triggerClickMatchEnter(TireListAndTireGuideActivity.this);
                }
            });
            tireListTitleInformationLayout.setTitleImgData(isShowMatchEnter,mBannersData.isShowNewTitleStyle(), new TireListTitleInformationLayout.TitleClickListener() {
                @Override
                public void onMatchDegreeClick() {
                    triggerClickMatchEnter(TireListAndTireGuideActivity.this);
                }

                @Override
                public void onInstallClick() {
                    // The free-install hint opens only when a service link exists, which comes
                    // from the pop banner above.
                    if (!TextUtils.isEmpty(getServiceInfoUrl(TireListAndTireGuideActivity.this))) {
                        invokeProcessClickFreeInstallHint(TireListAndTireGuideActivity.this);
                    }
                }
            });
            mBannerUrl = mBannersData.getTopBanner();
            showIncludeInstall(mBannersData.getTopBannerAnimation(), mBannerUrl);
        }
    }

    @Override
    public void tireIsAdaptationSuccess(TireAdaptationData mTireAdaptationData) {
        this.mTireAdaptationData = mTireAdaptationData;
        tireListCarModelInformationLayout.setCarMatchData(this, mTireAdaptationData, mCarModel, new TireListCarModelInformationLayout.CarMatchListener() {
            @Override
            public void onCarModelChanged(PriviRaDetailModel priviRaDetailModel,int type) {
                setCarModel(TireListAndTireGuideActivity.this, priviRaDetailModel);
                invokeUpdateCarToServer(TireListAndTireGuideActivity.this,priviRaDetailModel,type);
            }

            @Override
            public void onChangeClick(int typeSelect) {
                // Type 1 always opens size selection; type 2 shows the unmatched prompt first when
                // the car does not fit; other values do nothing.
                if (typeSelect == 1) {  //型号切换
                    invokeDoLogForTireList(TireListAndTireGuideActivity.this, "切换型号", "listingpage_fclick");
                    CouponSelectHelper.onChangeModelClick();
                    invokeJumpToChoosePeltaVik(TireListAndTireGuideActivity.this);
                } else if (typeSelect == 2) {
                    if (isUnmatched(TireListAndTireGuideActivity.this)) {
                        invokeProcessClickTireUnMatch(TireListAndTireGuideActivity.this);
                    } else {
                        invokeDoLogForTireList(TireListAndTireGuideActivity.this, "切换型号", "listingpage_fclick");
                        CouponSelectHelper.onChangeModelClick();
                        invokeJumpToChoosePeltaVik(TireListAndTireGuideActivity.this);
                    }
                }
            }
        });

        tireListTitleInformationLayout.setCarInformationData(mTireAdaptationData, new TireListTitleInformationLayout.CarInfoClickListener() {
            @Override
            public void onTypeSelected(int type) {
                if (type == 1) {  //型号切换
                    invokeDoLogForTireList(TireListAndTireGuideActivity.this, "切换型号", "listingpage_fclick");
                    CouponSelectHelper.onChangeModelClick();
                    invokeJumpToChoosePeltaVik(TireListAndTireGuideActivity.this);
                } else {
                    if (isUnmatched(TireListAndTireGuideActivity.this)) {
                        invokeProcessClickTireUnMatch(TireListAndTireGuideActivity.this);
                    } else {
                        invokeDoLogForTireList(TireListAndTireGuideActivity.this, "切换型号", "listingpage_fclick");
                        CouponSelectHelper.onChangeModelClick();
                        invokeJumpToChoosePeltaVik(TireListAndTireGuideActivity.this);
                    }
                }
            }

            @Override
            public void onLeftIconClick() {
                TireListAndTireGuideActivity.this.onBackPressed();
                invokeDoLogForTireList(TireListAndTireGuideActivity.this, "返回", "listingpage_fclick");
            }
        });

        // A null result counts as matched, so the incompatible prompt is only tracked when data
        // explicitly says the tire does not fit.
        if (mTireAdaptationData == null || mTireAdaptationData.isMatch()) {
            CouponSelectHelper.setMatchStatus("1");
            isUnmatche = false;
        } else {
            CouponSelectHelper.setMatchStatus("0");
            isUnmatche = true;
            TireTrackUtil.trackShowElement("tire_incompatiblePrompt", "a1.b16.c14.showElement181");
        }
        // The size info has to reach the presenter before loadData, so the list is loaded for the
        // current size.
        presenter.setPeltaVikInfo(isSpecialPeltaVik, mPeltaVik);
        presenter.loadData();
    }
}
