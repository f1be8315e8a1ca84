package cn.DorteMex.Activity.TirChoose;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireLoadIndexAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.TireListPresenterImpl;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFeedBackLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tire.TireCouponInfoBean;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireInfo.TireBottomQuestionnaire;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireListAndGuideProductData;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireReorderListData;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.SharedPrefUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.NewColorCommonAlertDialog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import tirelist.contract.TireListPresenter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

public class TireListAndTireGuideActivity
        extends BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {
    private int mRequestPage = 0;
    private int pageSize = 10;
    private String mPeltaVik;
    private String mTireRof;
    private boolean mNoMoreTireData;
    private Button mBtnReChoose;
    private TextView tv_rechoose_hint;
    private ScrollView mSlTireListNoMatch;
    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    private MyRecyclerView mRecyclerViewTire;
    private EditText mEtPriceLow, mEtPriceHigh;
    private TireLoadIndexAdapter mTireLoadIndexAdapter;
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList();
    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList();
    private List<FastFilterType> mChooseTypeList = new ArrayList<>();
    private TireListAdapter mTireListRecycleViewAdapter;
    private boolean mOnRefreshStarted;
    private int isROF = -1;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private PriviRaDetailModel mCarModel;
    private boolean isHaveMatch = false;
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
    private List<TireBrandTexture> mTireBrandTextureList;
    private boolean mNoPullRefresh = false;
    private boolean isDrawerShow;
    private boolean isFilterAvailableCoupon; // 列表筛选是否使用优惠券
    private boolean isUnmatche;
    private Handler mHandler = new TireListHandler(this);
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
    private RelativeLayout rl_top_quan;
    private CountdownView tire_list_timer_view;
    private THDesignTextView tv_discount_text1;
    private THDesignTextView tv_discount_text2;
    private TireFeedBackLayout rl_tire_list_feed_back;
    private int ListPageNumber = 100;
    private String searchContentTip = "";
    private boolean isHideAnimated;
    private String mCouponGuid;
    private boolean isChooseCoupon = false;
    private TireReorderListData mTireReorderListData;
    private TireSensorParams mTireSensorParams;
    private BarTipData mBarTipData;
    private boolean isFirstRequestTireList = true;
    /**
     * The chained assignment also sets isShowPeltaVikTip to false, so both flags start false.
     */
    private Boolean isFirstEnterWithCoupon = isShowPeltaVikTip = false;
    private List<AbTestInfo> abTestInfos;
    private TireBottomQuestionnaire mTireBottomQuestionnaire;
    private GuideZoneInfo mGuideZoneInfo;
    private boolean isRequestSceneOne = true; // 首次返回胎列表结果时向场景营销传递排序标识
    private boolean vehicleIsOe;
    private boolean mItemExpandStatusChanged;
    private LoadTimeObserver mLoadTimeObserver;

    /**
     * The value is split on commas and appended to list. The loop then walks the whole list,
     * including any entries it held before, and adds a tag for each one except "ALL".
     */
    private void getSelectedFilterTag(String value, List<String> list, List<TireFilterTagEntity> tagEntityList, int frontTag) {
        if (!StringUtil.isNullOrEmpty(value)) {
            List<String> listValue = Arrays.asList(value.split(","));
            if (list != null) {
                list.addAll(listValue);
                for (String str : list) {
                    if (tagEntityList != null && !TextUtils.equals(str, "ALL")) {
                        tagEntityList.add(new TireFilterTagEntity(frontTag, str));
                    }
                }
            }
        }
    }

    @Override
    public void tireListAndGuideDataSuccess(TireListAndGuideProductData data, String keyword) {
        mLoadTimeObserver.onLoadEnd();
        // The scene marketing rank id is passed only once, on the first result. If that result has
        // no track data, an empty string is sent instead, and later pages never overwrite it.
        if(isRequestSceneOne && mSceneMarketingManager !=null){
            if(data!= null && data.getTireTrackData() != null ){
                mSceneMarketingManager.setRankId(data.getTireTrackData().getRankId());
            }else {
                mSceneMarketingManager.setRankId("");
            }
            isRequestSceneOne = false;
        }

        // pageSize is replaced only by a positive value from the server; otherwise it keeps its
        // default of 10.
        if (data != null && data.getPageSize() > 0){
            pageSize = data.getPageSize();
        }

        // AB test info is taken only from page 1 and is kept for later pages and for the feedback
        // layout.
        if (mRequestPage == 1 && data != null && data.getAbTestInfos() != null){
            mTireListRecycleViewAdapter.setAbTestInfos(data.getAbTestInfos());
            abTestInfos = data.getAbTestInfos();
        }

        // The guide zone is captured only from the first response that carries one, until the
        // reset below clears it.
        if (isFirstRequestTireList && data != null && data.getGuideZoneInfo() != null){
            isFirstRequestTireList = false;
            mGuideZoneInfo = data.getGuideZoneInfo();
            mTireSensorParams.setGuideZoneInfo(mGuideZoneInfo);
        }
        // With no keyword, a ROF value set and page 1, the response is dropped as if null. The
        // guide zone is reset and isFirstRequestTireList is set back to true, so a later response
        // can capture it again.
        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(mTireRof) && mRequestPage == 1) {
            isFirstRequestTireList = true;
            mGuideZoneInfo = null;
            mTireSensorParams.setGuideZoneInfo(null);
            data = null;
        }
        // The priority-display message is shown only when results exist, and searchContentTip is
        // cleared so it appears once.
        if (data != null && data.getCombineList() != null && data.getCombineList().size() > 0) {
            if (!TextUtils.isEmpty(searchContentTip)) {
                NotifyMsgHelper.showMessage(this, "已为您优先展示" + searchContentTip + "商品");
                searchContentTip = "";
            }
        }
        stopRefresh();
        mOnRefreshStarted = false;
        if (data != null) {
            // Transfer infos are saved to shared preferences under TIRE_RECOMMEND_TRANSFERINFOS,
            // and only when present.
            if (data.getTransferInfos() != null) {
                SharedPrefUtil.putString(context, "TIRE_RECOMMEND_TRANSFERINFOS",StringUtil.emptyIfNull(data.getTransferInfos()));
            }
            if (this.mTireSensorParams != null) {
                this.mTireSensorParams.setTireTrackData(data.getTireTrackData());
            }

            vehicleIsOe = data.isVehicleIsOe();

            // On page 1, the search tip is posted to the list so it runs after the current layout
            // pass. Without a tip, the anti-flat hint is hidden for a non-OE vehicle when no ROF
            // filter is set (isROF == -1).
            if (1 == mRequestPage) {
                SearchTireListResultTip searchTireListResultTip = data.getSearchTireListResultTip();
                if (searchTireListResultTip != null && !TextUtils.isEmpty(searchTireListResultTip.getTitle())) {
                    mRecyclerViewTire.post(() -> showSearchResultTip(searchTireListResultTip));
                } else if (-1 == isROF && !vehicleIsOe) {
                    hideAntiFlatTireHint();
                }
            }

            // The filter text is highlighted only on page 1 for an OE vehicle with no ROF filter.
            setFiltrateTextColor(1 == mRequestPage && vehicleIsOe && -1 == isROF);

            int pageTotal = data.getTotalPage();
            ListPageNumber = data.getTotalPage();
            // An empty first page takes the full no-result branch: it shows the no-match view,
            // offers feedback and filter hints, sends tracking and scene marketing, and returns
            // before any paging logic.
            if (mRequestPage == 1 && pageTotal == 0) {
                if (data.getCombineList() == null || data.getCombineList().isEmpty()) {
                    if (mBarTipData == null) {
                        getListBarTip();// 列表缺乏请求底部配置
                    }
                    if (mCouponGuid != null) {
                        // 优惠券列表请求结果为0时处理逻辑
                        CouponSelectHelper.onCouponListEmpty(mCouponGuid, isFirstEnterWithCoupon, mTireRof);
                    }
                    mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
                    mRecyclerViewTire.setVisibility(View.GONE);
                    mSlTireListNoMatch.setVisibility(View.VISIBLE);
                    if (mTireBottomQuestionnaire != null) {
                        rl_tire_list_feed_back.setData(context, abTestInfos, mTireBottomQuestionnaire);
                        rl_tire_list_feed_back.setVisibility(View.VISIBLE);
                    } else {
                        rl_tire_list_feed_back.setVisibility(View.GONE);
                    }

                    // If no filter is active, there is nothing to clear, so the reselect button is
                    // hidden and only the no-size message is shown.
                    if (checkFilterDataIsNone(false)) {
                        mBtnReChoose.setVisibility(View.GONE);
                        tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
                    } else {
                        tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
                        mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
                        mBtnReChoose.setVisibility(View.VISIBLE);
                        showFilterTag();
                        TireTrackUtil.trackFilterNoResult(mPeltaVik);
                    }
                    if (isUnmatche) {
                        TireTrackUtil.trackShowElement("tire_incompatiblePrompt", "a1.b16.c14.showElement181");
                    }
                    clearTireList();

                    if (exposeTimeTrackBinder != null){
                        exposeTimeTrackBinder.trackExpose(mTireSensorParams, 0,true);
                    }

                    if(canShowSceneDialog()){
                        if(mSceneMarketingManager != null){
                            mSceneMarketingManager.showSceneMarketing();
                        }
                    }
                    ExceptionBranchReporter.report("列表无数据", FilterRouterAtivityEnums.tireList.getFormat(),"");
                    return;
                }
            }

            // The last page is reached once the total is at or below the requested page. For
            // example, with 3 pages in total, loading page 3 sets mNoMoreTireData. The footer row
            // sits at index mTireList.size(), one past the last item.
            if (pageTotal <= mRequestPage) {
                mNoMoreTireData = true;
                if (mTireListRecycleViewAdapter != null) {
                    mTireListRecycleViewAdapter.setLoadMoreText(getResources().getString(R.string.none_loaddata));
                    mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
                }
            }

            List<TireListAndGuideProductDetailBean> tireList = data.getCombineList();


            // A null list on a later page also shows the no-match view, but skips the tracking and
            // scene-marketing steps of the empty-first-page branch.
            if (tireList == null){
                mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
                mRecyclerViewTire.setVisibility(View.GONE);
                mSlTireListNoMatch.setVisibility(View.VISIBLE);
                if (mTireBottomQuestionnaire != null) {
                    rl_tire_list_feed_back.setData(context, abTestInfos, mTireBottomQuestionnaire);
                    rl_tire_list_feed_back.setVisibility(View.VISIBLE);
                } else {
                    rl_tire_list_feed_back.setVisibility(View.GONE);
                }

                if (checkFilterDataIsNone(false)) {
                    mBtnReChoose.setVisibility(View.GONE);
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
                } else {
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
                    mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
                    mBtnReChoose.setVisibility(View.VISIBLE);
                    showFilterTag();
                }
                clearTireList();
                ExceptionBranchReporter.report("当前页数据为空", FilterRouterAtivityEnums.tireList.getFormat(),"");
                return;
            }
            if (!tireList.isEmpty()) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.VISIBLE);
                mRecyclerViewTire.setVisibility(View.VISIBLE);
                mSlTireListNoMatch.setVisibility(View.GONE);
                processTireList(tireList, data.getSearchTireListResultTip());
                // The first-page refresh callback is delayed by 500 ms so it runs after the new
                // items are laid out.
                if ( mRequestPage== 1 ) {
                    if (mHandler!=null){
                        mHandler.postDelayed( () -> onTireListSuccessRefresh(), 500 );
                    }
                }
            }
            // The "more products" tip depends on the show_more_product AB test. When it is hit,
            // the tip goes on page 2 and only if there are more than 2 pages. Otherwise it goes on
            // page 1 and only if there is more than 1 page. Either way the current page must have
            // items.
            boolean isPlaceTip = (mRequestPage == 2 && pageTotal > 2 && ReferUrlHelper.isAbTestHit("show_more_product", abTestInfos)
                    || mRequestPage == 1 && pageTotal > 1 && !ReferUrlHelper.isAbTestHit("show_more_product", abTestInfos))
                    && data.getCombineList() != null && data.getCombineList().size() > 0;
            // When the tip applies and the first item is of type 1, the footer switches to the
            // no-pull-refresh state and the method returns early. The reset to the normal footer
            // below is skipped.
            if (isPlaceTip && mTireList != null && mTireList.get(0).getType() == 1) {
                if (mTireListRecycleViewAdapter != null) {
                    mNoPullRefresh = true;
                    mTireListRecycleViewAdapter.setNoPullRefresh(true);
                    mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
                }
                return;
            }
            if (mTireListRecycleViewAdapter != null) {
                mNoPullRefresh = false;
                mTireListRecycleViewAdapter.setNoPullRefresh(false);
                mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
            }
        }
    }

    @Override
    public void tireReorderListDataSuccess(TireReorderListData tireReorderListData) {
        // Reorder data is kept only when it has a non-empty reorder list and a fuse pid; anything
        // partial is stored as null.
        if (mTireList == null || tireReorderListData == null || tireReorderListData.getReorderList() == null ||
                tireReorderListData.getReorderList().size() <= 0 || tireReorderListData.getFusePid() == null) {
            mTireReorderListData = null;
        } else {
            mTireReorderListData = tireReorderListData;
        }
    }

    @Override
    public void tireTopCouponSuccess(List<TireCouponInfoBean> list) {
        if (list != null && list.size() > 0 && list.get(0) != null) {
            TireCouponInfoBean couponInfoBean = null;
            // Only the first coupon in the list is used. An invalid coupon falls back to its
            // replacement coupon and clears isChooseCoupon. In both the fallback and
            // no-replacement cases, a dialog explains why the coupon cannot be used.
            if (list.get(0).isValid()) {
                couponInfoBean = list.get(0);
            } else {
                // 券不可用时改用替换券，并提示用户
                if (list.get(0).getChangeCoupon() != null) {
                    isChooseCoupon = false;
                    couponInfoBean = list.get(0).getChangeCoupon();
                } else {
                    rl_top_quan.setVisibility(View.GONE);
                }
                new NewColorCommonAlertDialog.Builder(this)
                        .setTitle("优惠券无法使用")
                        .setTitleSize(16.0F)
                        .setContent(StringUtil.emptyIfNull(list.get(0).getInvalidTag()))
                        .setContentSize(14.0F)
                        .setConfirmText("我知道了")
                        .setConfirmOnly(true)
                        .setCancelable(true)
                        .setOnConfirmListener(dialog -> onCouponInvalidDialogConfirm(dialog))
                        .create()
                        .show();
            }
            if (couponInfoBean != null) {
                rl_top_quan.setVisibility(View.VISIBLE);
                ArrayList<String> batchIds = new ArrayList<>();
                batchIds.add(StringUtil.emptyIfNull(couponInfoBean.getBatchId()));
                CouponSelectHelper.trackCouponExpose(batchIds);
                // Rules of 12 or more characters are cut to 11 characters plus "...". For example,
                // a 15-character rule shows its first 11 characters followed by "...".
                if (StringUtil.emptyIfNull(couponInfoBean.getRule()).length() < 12) {
                    tv_discount_text1.setText(StringUtil.emptyIfNull(couponInfoBean.getRule()));
                } else {
                    tv_discount_text1.setText(StringUtil.emptyIfNull(couponInfoBean.getRule()).substring(0, 11) + "...");
                }
                // The remaining time is measured against the server's system time rather than the
                // device clock.
                long remainTime = TimeUtil.parseToMillis(couponInfoBean.getExpireTime()) - couponInfoBean.getSystemTime().getTime();
                // 未配置倒计时时长时默认 48 小时
                long limitTime = couponInfoBean.getCountDownLimitHours() > 0
                        ? couponInfoBean.getCountDownLimitHours() * 60 * 60 * 1000
                        : 172800000L;
                // The countdown is shown only when the coupon has not expired and expires within
                // the limit. A coupon with more time left shows no timer.
                if (remainTime > 0 && remainTime < limitTime) {
                    if (tire_list_timer_view != null) {
                        tire_list_timer_view.setVisibility(View.VISIBLE);
                        tv_discount_text2.setVisibility(View.VISIBLE);
                        // Any running timer is cancelled before a new one starts, so repeated
                        // coupon results do not leave two timers counting.
                        if (tire_list_timer_view.getTimer() != null) {
                            tire_list_timer_view.getTimer().cancel();
                        }
                        tire_list_timer_view.initTimer(remainTime, () -> couponTimeEnd()).start();
                    } else {
                        tire_list_timer_view.getTimer().stopTimer();
                    }
                } else {
                    tire_list_timer_view.setVisibility(View.GONE);
                    tv_discount_text2.setVisibility(View.GONE);
                }
                tireTopCouponChoose(isChooseCoupon, couponInfoBean.getBatchId());
                // The coupon is copied into a final local so the click lambda can capture it.
                TireCouponInfoBean clickedCoupon = couponInfoBean;
                rl_top_quan.setOnClickListener(view -> onTopCouponClick(clickedCoupon, view));
            } else {
                rl_top_quan.setVisibility(View.GONE);
            }
        } else {
            rl_top_quan.setVisibility(View.GONE);
        }
    }

    @Override
    protected TireListPresenter createPresenter() {
        return new TireListPresenterImpl(this);
    }
}
