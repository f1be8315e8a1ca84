package cn.DorteMex.Activity.TirChoose;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.contract.tirelist.presenter.TireListPresenter;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.TireListPresenterImpl;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.TirChoose.view.activityConfigType;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireRouteData;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.PromotionImageView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

@Router(value = "/tire",
        booleanParams = "skipGuide",
        stringParams = {"type",
                "topSortType",
                "topSortParameter",
                "peltaVik",
                "specialPeltaVik",
                "tireTagService",
                "brand",
                "tireRof",
                "tireSeason",
                "tireLoadIndex",
                "tireGUID",
                "tireSpeed",
                "tireProperty",
                "tirePattern",
                "tirePriceLow",
                "tirePriceHigh",
                "tireTopOe",
                "tireChooseId"
        },
        objectParams = {
                "carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"
        },
        transfer = "spec=>carTypeSize",
        interceptors = {
                "peltaVik",
                "tireGuideRouter"
        }
)
public class TireUI extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener, TireListRequestView {


    // Starts at 0. The checks below treat 1 as the first page.
    private int mRequestPage = 0;
    private TireListAdapter mTireListRecycleViewAdapter;
    private List<TireProductDetailBean> mTireList = new ArrayList<>();
    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    private boolean mOnRefreshStarted;
    private boolean mNoMoreTireData;
    private ScrollView mSlTireListNoMatch;
    private Button mBtnReChoose;
    private TextView tv_rechoose_hint;
    private DrawerLayout mDrawerLayout;
    private boolean isTirePK = false;
    private LinearLayout llTirePk;
    private TextView tvPkNum;
    private RelativeLayout mRlUnmatchedTire;
    private TextView mTvUnmatched;
    private boolean isUnmatche;//规格是否匹配
    private String mHeadImgUrl;
    private String mBannerUrl;
    private String vehicleBanner;
    private int mGodCouponId;
    private TireFastFilter llFastFilter;
    private TireSubFilterFloating llSubFilterFloating;
    private boolean vehicleIsOe;
    private LowPointRemindView mLowPointRemindView;
    private ShadowLayout slTirePk, slTireGuide;
    private PromotionImageView pivTirePk, pivGuideTireEntry;
    // Index into mTireList of the item that carries the questionnaire. The adapter position of
    // that item is one higher, as used after a questionnaire submit.
    private int listFilterPosition = 4;//实际在轮胎列表中的位置
    private LinearLayout llTop;
    private String mBrand;
    private PriviRaDetailModel mCarModel;
    private String mCarTitleName;
    private ImageView mIvIncludeInstall;
    private LinearLayout mLlAntiFlatTireHint;
    private LoadTimeObserver mLoadTimeObserver;
    private MyRecyclerView mRecyclerViewTire;
    private String mServiceInfoUrl;
    private TireQuestionnaireData mTireQuestionnaireData;
    private TireSensorParams mTireSensorParams;
    private String mPeltaVik;
    // -1 means no anti-flat (ROF) tag is selected. The anti-flat hint and the highlighted filter
    // text depend on this value.
    private int isROF = -1;
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();


    // Holds the activity only through a weak reference, so delayed messages still in the queue do
    // not keep a closed screen in memory.
    private static class WeakUiHandler extends Handler {
        private final WeakReference<TireUI> uiRef;

        WeakUiHandler(TireUI ui) {
            this.uiRef = new WeakReference<>(ui);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final TireUI ui = uiRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped, so
            // views are never touched during teardown.
            if (ui == null || ui.isFinishing()) return;
            switch (msg.what) {
                case 1://关闭防爆胎提示
                    ui.closeAntiFlatTireHint();
                    break;
                case 2://隐藏原配提示
                    ui.hideOriginTopHint();
                    break;
            }
        }
    }

    // Posts through this handler run on the thread that created the activity, and are ignored once
    // the activity is gone.
    private Handler mHandler = new WeakUiHandler(this);
    private boolean mRecyclerViewReachTop = true;

    @Override
    protected TireListPresenter createPresenter() {
        return new TireListPresenterImpl(this);
    }


    @Override
    protected void setUpView() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setAllowEnterTransitionOverlap(false);
            window.setAllowReturnTransitionOverlap(false);
        }
    }

    @Override
    public void showDialog(boolean b) {

    }

    @Override
    public void GetTireListKefuInfo(TireListKefuData tireListKefuData) {

    }

    @Override
    public void submitTireQuestionnaireSuccess(String isSuccess, String message) {
        // Only the exact string "true" counts as success. Any other value, including null, shows
        // the server message instead.
        if (TextUtils.equals("true", isSuccess)) {
            //submit成功,提交完成后更新列表数据
            if (null != mTireQuestionnaireData && null != mTireQuestionnaireData.getTireQuestionnaire()) {
                TireQuestionnaireBean tireQuestionnaire = mTireQuestionnaireData.getTireQuestionnaire();
                if (tireQuestionnaire != null) {
                    tireQuestionnaire.setSubmitted(true);
                    // The size check keeps get() in range when the list is shorter than five
                    // items.
                    if (mTireList != null && mTireList.size() > listFilterPosition) {
                        TireProductDetailBean bean = mTireList.get(listFilterPosition);
                        if (bean != null) {
                            bean.setTireQuestionnaire(tireQuestionnaire);
                        }
                    }
                }
            }
            if (mTireListRecycleViewAdapter != null) {
                // The adapter position is one past the list index, so listFilterPosition 4
                // refreshes adapter item 5.
                mTireListRecycleViewAdapter.notifyItemChanged(listFilterPosition + 1);
            }
        } else {
            NotifyMsgHelper.showToast(TireUI.this, message);
        }
    }

    @Override
    public void tireBannerSuccessSuccess(TireListBannersData tireListBannersData) {
        if (tireListBannersData != null) {
            mBannerUrl = tireListBannersData.getTopBanner();
            vehicleBanner = tireListBannersData.getVehicleBanner();
            // In compare mode the banner is only stored. It is applied when compare mode ends.
            if (mTireListRecycleViewAdapter != null && !isTirePK) {
                mTireListRecycleViewAdapter.setBannerUrl(vehicleBanner);
                mTireListRecycleViewAdapter.notifyItemChanged(0);
            }
            showIncludeInstall(mBannerUrl, vehicleBanner);
            mHeadImgUrl = tireListBannersData.getPullBanner();
            if (!TextUtils.isEmpty(mHeadImgUrl) && !isTirePK) {
                mRecyclerViewPullRefreshLayout.setHeaderImageUrl(mHeadImgUrl);
            }
            mServiceInfoUrl = tireListBannersData.getPopBanner();

            if (!TextUtils.isEmpty(vehicleBanner)) {

                TrackUtil.logBannerExposure("", "tire_listing_top", vehicleBanner, mServiceInfoUrl, 0);
            }
        }
    }


    @Override
    public void tireGodCouponIdSuccess(PromotionData promotionData) {
        if (promotionData != null) {
            // The coupon id is kept only from a successful response, so a failed call leaves the
            // previous id in place.
            if (promotionData.isSuccessful()) {
                mGodCouponId = promotionData.getGodCouponId();
            }
        }

    }


    @Override
    public void tireIsAdaptationSuccess(TireAdaptationData tireAdaptationData) {

        // A null result is handled like a match and goes to the else branch.
        if (null != tireAdaptationData && !tireAdaptationData.isMatch()) {
            isUnmatche = true;
            if (mRlUnmatchedTire.getVisibility() == View.GONE && isUnmatche) {
                mRlUnmatchedTire.setVisibility(View.VISIBLE);
                TrackUtil.logElementShow("tire_incompatiblePrompt");
            }
            String tag = tireAdaptationData.getTag();
            // An empty tag from the server falls back to a fixed default text.
            tag = CarTextUtils.isEmptyOrNull(tag) ? "当前规格不是爱车的原配规格" : tag;
            mTvUnmatched.setText(tag);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_unadapter);
            drawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 16), DensityUtil2.dpToPx(context, 16));
            titleBar.getTitleBarCenterView().setCompoundDrawables(drawable, null, null, null);

            hideQuestionnaireAndCustomerService();
            // Clearing the questionnaire here means a later submit success will not write back
            // into the list.
            mTireQuestionnaireData = null;

        } else {
            isUnmatche = false;
            mRlUnmatchedTire.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_adapter);
            drawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 16), DensityUtil2.dpToPx(context, 16));
            titleBar.getTitleBarCenterView().setCompoundDrawables(drawable, null, null, null);

            if (mTireQuestionnaireData != null && mTireQuestionnaireData.getTireOuterQuestionnaire() != null && mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.setOuterQuestionnaire(mTireQuestionnaireData.getTireOuterQuestionnaire());
                mTireListRecycleViewAdapter.notifyItemChanged(0);
            }
            presenter.getListQuestionnaire();

        }
        // The list is always requested after the match result, whatever it was, so the title icon
        // and hint are set before the list arrives.
        presenter.getTireListData();
    }



    /**
     * 查询轮胎列表回调
     *
     * @param tireProductData 返回实体
     */
    @Override
    public void tireListDataSuccess(TireProductData tireProductData) {

        // Counts down once per list response, including a null one, so the load timer is balanced
        // against each request.
        mLoadTimeObserver.decrement();
        stopRefresh();
        mOnRefreshStarted = false;
        if (tireProductData != null) {
            if (null != mTireSensorParams)
                mTireSensorParams.setTireTrackData(tireProductData.getTireTrackData());

            vehicleIsOe = tireProductData.isVehicleIsOe();//更新当前车型是否为原配
            // The search tip and hiding the anti-flat hint apply only to the first page.
            if (1 == mRequestPage) {
                SearchTireListResultTip searchTireListResultTip = tireProductData.getSearchTireListResultTip();
                if (searchTireListResultTip != null && !TextUtils.isEmpty(searchTireListResultTip.getTitle())) {
                    //展示搜索结果提示
                    mRecyclerViewTire.post(() -> showSearchTireTip(searchTireListResultTip));
                } else if (-1 == isROF && !vehicleIsOe) {
                    hideAntiFlatTireHint();
                }
            }
            // The filter text is highlighted only on page 1, for an original-equipment vehicle,
            // with no ROF tag chosen.
            boolean isTitle = 1 == mRequestPage && vehicleIsOe && -1 == isROF;
            setFiltrateTextColor(isTitle);

            int totalPage = tireProductData.getTotalPage();
            // An empty first page shows the no-match view, hides the compare and guide entries,
            // clears the list, and reports zero exposure. It returns early, so the page log at the
            // end is not written.
            if (1 == mRequestPage && 0 == totalPage) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
                mRecyclerViewTire.setVisibility(View.GONE);
                mSlTireListNoMatch.setVisibility(View.VISIBLE);
                // With no filters set, the size itself has no tires, so the clear-filter button is
                // hidden.
                if (checkFilterDataIsNone(false)) {
                    mBtnReChoose.setVisibility(View.GONE);
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
                } else {
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
                    mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
                    mBtnReChoose.setVisibility(View.VISIBLE);
                    showFilterTag();
                    TrackUtil.showTireEmpty(mPeltaVik);
                }
                pivTirePk.setVisibility(View.GONE);
                slTirePk.setVisibility(View.GONE);
                pivGuideTireEntry.setVisibility(View.GONE);
                slTireGuide.setVisibility(View.GONE);
                mLowPointRemindView.setVisibility(View.GONE);

                if (isUnmatche && mRlUnmatchedTire.getVisibility() == View.GONE && isUnmatche) {
                    mRlUnmatchedTire.setVisibility(View.VISIBLE);
                    TrackUtil.logElementShow("tire_incompatiblePrompt");
                }
                clearTireList();
                if (null != exposeTimeTrackBinder)
                    exposeTimeTrackBinder.trackTireListWithRn(mTireSensorParams, 0, true);

                if (canShowSceneDialog() && null != mSceneMarketingManager) {
                    mSceneMarketingManager.showSceneDialog();
                }
                return;
            }

            // Marks the last page. For example, with totalPage 3, page 3 ends loading and sets the
            // footer text.
            if (totalPage <= mRequestPage) {
                mNoMoreTireData = true;
                if (null != mTireListRecycleViewAdapter) {
                    mTireListRecycleViewAdapter.setFooterText(getResources().getString(R.string.none_loaddata));
                    mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
                }
            }
            List<TireProductDetailBean> tireProductDetailBean = tireProductData.getTireProductDetailBean();
            // A null list is treated like no match. An empty list instead keeps the current items
            // and only hides the compare entry on page 1.
            if (tireProductDetailBean == null) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
                mRecyclerViewTire.setVisibility(View.GONE);
                mSlTireListNoMatch.setVisibility(View.VISIBLE);

                if (checkFilterDataIsNone(false)) {
                    mBtnReChoose.setVisibility(View.GONE);
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
                } else {
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
                    mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
                    mBtnReChoose.setVisibility(View.VISIBLE);
                    showFilterTag();
                }
                pivTirePk.setVisibility(View.GONE);
                slTirePk.setVisibility(View.GONE);
                mIvIncludeInstall.setVisibility(View.GONE);
                clearTireList();
                return;
            }

            if (!tireProductDetailBean.isEmpty()) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.VISIBLE);
                mRecyclerViewTire.setVisibility(View.VISIBLE);
                mSlTireListNoMatch.setVisibility(View.GONE);
                SearchTireListResultTip searchTireListResultTip = tireProductData.getSearchTireListResultTip();
                processTireList(tireProductDetailBean, searchTireListResultTip);
                if (mRequestPage == 1) {
                    if (mHandler != null) {
                        // The reach-top flag is set again 500 ms after the first page loads.
                        mHandler.postDelayed(() -> mRecyclerViewReachTop = true, 500);
                    }
                }
            } else if (mRequestPage == 1) {
                pivTirePk.setVisibility(View.GONE);
                slTirePk.setVisibility(View.GONE);
            }
        }
        doTireListLog("listingpage");
    }


    /**
     * 领券回调
     *
     * @param baseBean 返回结果
     */
    @Override
    public void tireOneCouponSuccess(BaseBean baseBean) {

        // baseBean is dereferenced without a null check.
        if (baseBean.isSuccessful()) {
            NotifyMsgHelper.showToastText(this, "领券成功", false);
        } else {
            // On failure a toast appears only when the server sends a message.
            String message = baseBean.getMessage();
            if (!TextUtils.isEmpty(message)) {
                NotifyMsgHelper.showToastText(this, message, false);
            }
        }
    }

    @Override
    public void tireRouteFailed() {
        // If the route lookup fails, the screen falls back to the same loading steps as a non-H5
        // route.
        getFilterData();

        //轮胎规格匹配
        getIsAdaptation();

        getGuideRouter();

        //获取轮胎banner
        getTireListBanners();

    }

    /**
     * 轮胎决策路由下发
     *
     * @param tireRouteData 路由数据
     */
    @Override
    public void tireRouteSuccess(TireRouteData tireRouteData) {

        String linkType = tireRouteData.getLinkType();
        String buried = tireRouteData.getBuried();
        // An unsuccessful result, or an empty link type, loads nothing on this screen.
        if (tireRouteData.isSuccessful()) {

            //数据埋点,走哪个方案
            doLogTireABTesting(buried);
            if (!TextUtils.isEmpty(linkType)) {
                // An H5 route opens the web view and finishes this activity, so no native list is
                // loaded.
                if (TextUtils.equals(linkType, "H5")) {
                    String linkUrl = tireRouteData.getLinkUrl();
                    Intent intent = new Intent();
                    intent.putExtra("Url", linkUrl);
                    RouterNavigator.of(FilterRouterAtivityEnums.webView.getFormat()).extras(intent.getExtras()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).animation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(TireUI.this);
                    this.finish();
                } else {
                    getFilterData();

                    //轮胎规格匹配
                    getIsAdaptation();

                    getGuideRouter();

                    //获取轮胎banner
                    getTireListBanners();

                }
            }
        }
    }


    @Override
    public void titleBarCenterViewOnClick() {
        // The title opens the mismatch handling only while its hint is visible outside compare
        // mode. Otherwise it acts like the right button.
        if (mRlUnmatchedTire.getVisibility() == View.VISIBLE && isUnmatche && !isTirePK) {
            processClickTireUnMatch();
        } else {
            titleBar.getTitleBarRightView().performClick();
        }
    }


    @Override
    public void titleBarLeftViewOnClick() {
        super.titleBarLeftViewOnClick();
        doLogForTireList("返回", "listingpage_fclick");
    }


    // Splits a comma-separated value, appends the parts to list, then turns every entry in list
    // into a tag except "ALL". Entries already in list before the call are also turned into tags.
    private void getSelectedFilterTag(String filterContent, List<String> list, List<TireFilterTagEntity> selectedStringList, int filterType) {
        if (!CarTextUtils.isEmptyOrNull(filterContent)) {
            List<String> tags = Arrays.asList(filterContent.split(","));
            // When list is null the split result is discarded and no tags are added.
            if (list == null) {
                return;
            }
            list.addAll(tags);
            String tag;
            for (int i = 0; i < list.size(); i++) {
                tag = list.get(i);
                if (selectedStringList == null) {
                    continue;
                }
                if (TextUtils.equals(tag, "ALL")) {
                    continue;
                }
                selectedStringList.add(new TireFilterTagEntity(filterType, tag));
            }
        }
    }


    @Override
    public void titleBarRightViewOnClick() {
        //子筛选浮层展开时,先关闭浮层
        if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
            llSubFilterFloating.onSubFilterClose();
            return;
        }

        //当前正在使用轮胎对比,点击按钮停止轮胎对比
        if (isTirePK) {
            isTirePK = false;
            Drawable drawable;
            if (isUnmatche) {
                drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_unadapter);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_adapter);
            }
            drawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 16), DensityUtil2.dpToPx(context, 16));
            titleBar.getTitleBarCenterView().setCompoundDrawables(drawable, null, null, null);
            titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
            titleBar.setTitleBarRightView(R.string.icon_change, true);
            tvPkNum.setText(getResources().getString(R.string.start_pk));
            llTirePk.setVisibility(View.GONE);

            titleBar.setTitleBarLeftView(R.string.back);
            showTireCheckGuideDialog();
            showTirePKButton();
            showGuideTireEntry();

            if (isUnmatche && mRlUnmatchedTire.getVisibility() == View.GONE && isUnmatche) {
                mRlUnmatchedTire.setVisibility(View.VISIBLE);
                TrackUtil.logElementShow("tire_incompatiblePrompt");
            }
            // The include-install image is shown only when there is no vehicle banner but a top
            // banner exists.
            if (TextUtils.isEmpty(vehicleBanner) && !CarTextUtils.isEmptyOrNull(mBannerUrl)) {
                mIvIncludeInstall.setVisibility(View.VISIBLE);
            }
            llFastFilter.setVisibility(View.VISIBLE);
            //未选择防爆胎标签且为原配时,显示防爆胎提示
            boolean isAndAntiTag = 1 == mRequestPage && -1 == isROF && vehicleIsOe;
            if (isAndAntiTag) {
                mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
            }
            llTop.setVisibility(View.VISIBLE);

            if (mDrawerLayout != null) {
                // The drawer is unlocked again so the filter drawer can be opened.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            addFilterData();

            if (!TextUtils.isEmpty(mHeadImgUrl)) {
                mRecyclerViewPullRefreshLayout.setHeaderImageUrl(mHeadImgUrl);
            }

            mTireListRecycleViewAdapter.setCompareMode(isTirePK);
            mTireListRecycleViewAdapter.setBannerUrl(vehicleBanner);
            mRecyclerViewTire.setItemAnimator(new activityConfigType(new OvershootInterpolator(1.0f)));
            if (mRecyclerViewTire.getItemAnimator() != null) {
                mRecyclerViewTire.getItemAnimator().y(500);
                mRecyclerViewTire.getItemAnimator().C(500);
            }

            if (mTireList != null) {
                // Selections are cleared before the full refresh, so no tire stays marked from the
                // comparison.
                for (TireProductDetailBean bean : mTireList) {
                    bean.setSelected(false);
                }
            }
            mTireListRecycleViewAdapter.notifyDataSetChanged();

        } else {

            doLogForTireList("切换型号", "listingpage_fclick");

            Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
            intent.putExtra("car", mCarModel);
            intent.putExtra("brand", mBrand);
            intent.putExtra("intoType", "tire_ui");
            // Request code 1 identifies the model-change result.
            startActivityForResult(intent, 1);
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }


    // If both listeners are set on one dialog, a cancel also dismisses it, so showSceneAction runs
    // twice.
    public void onSceneDialogCancel(DialogInterface dialog) {
        showSceneAction();
    }

    public void onSceneDialogDismiss(DialogInterface dialog) {
        showSceneAction();
    }

}
