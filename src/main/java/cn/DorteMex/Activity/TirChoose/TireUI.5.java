package cn.DorteMex.Activity.TirChoose;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePriceRangeAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.list.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.marketing.listener.SceneMarketingListener;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ServiceLoaderUtil;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.lib_interfaces.FreeInstallDialogProvider;
import java.util.ArrayList;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Tire list screen: the filter drawer, the list and its scroll handling,
 * and the listeners wired to the list adapter.
 */
@Router(value = {"/tire"}, interceptors = {"peltaVik", "tireGuideRouter"}, stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik", "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"}, booleanParams = "skipGuide", objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"}, transfer = "spec=>carTypeSize")
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {
    private Button mBtnReChoose;
    private PriviRaDetailModel mCarModel;
    private DrawerLayout mDrawerLayout;
    private EditText mEtPriceHigh;
    private EditText mEtPriceLow;
    private ScrollGridView mGvPriceRange;
    private ImageView mIvBrandArrow;
    private ImageView mIvIncludeInstall;
    private ImageView mIvSpeedLevelArrow;
    private ImageView mIvTextureLevelArrow;
    private ImageView mIvTireLoadIndexArrow;
    private ImageView mIvTireRofArrow;
    private ImageView mIvTireSeasonArrow;
    private LinearLayout mLlOriginalTire;
    private LinearLayout mLlTireFiltrate;
    private LowPointRemindView mLowPointRemindView;
    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    private MyRecyclerView mRecyclerViewTire;
    private RelativeLayout mRlUnmatchedTire;
    private Dialog mTireFreeInstallDialog;
    private TirePriceRangeAdapter mTirePriceRangeAdapter;
    private TextView mTvConfirmCondition;
    private TextView mTvResetCondition;
    private LinearLayout llComprehensiveTopFilter;
    private LinearLayout llPriceTopFilter;
    private LinearLayout llSalesFilter;
    private LinearLayout llTirePk;
    private String mBannerUrl;
    private String mBrand;
    private int mCurrentPage;
    private boolean mItemExpandStatusChanged;
    private boolean mNoMoreTireData;
    private boolean mOnRefreshStarted;
    private boolean mOnScrollStateChanged;
    private String mPriceHigh;
    private String mPriceLow;
    private List<PriceRangeBean> mPriceRangeList;
    private String mServiceInfoUrl;
    private String mSpeedRating;
    private String mTireChooseId;
    private TireListAdapter mTireListRecycleViewAdapter;
    private String mTireLoadIndex;
    private String mTirePattern;
    private String mTireProperty;
    private String mTireRof;
    private String mTireSeason;
    private TireSensorParams mTireSensorParams;
    private String mTireTagService;
    private String mCouponGuid;
    private String vehicleBanner;
    // onScrolled reads positions from this manager, so it has to be the one attached to
    // mRecyclerViewTire.
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    private List<String> mSelectedBrandList = new ArrayList();
    private List<TireProductDetailBean> mTireList = new ArrayList();
    private List<String> mSelectedSpeedList = new ArrayList();
    private List<String> mSelectedTirePropertyList = new ArrayList();
    private List<String> mSelectedTireSeasonList = new ArrayList();
    private List<String> mSelectedTireRofList = new ArrayList();
    private List<String> mSelectedTireLoadIndexList = new ArrayList();
    private List<FastFilterType> mChooseTypeList = new ArrayList();
    private boolean isDrawerShow;
    private boolean isBrandGridExpand = true;
    private boolean isSpeedLevelGridExpand = true;
    private boolean isTirePropertyGridExpand = true;
    private boolean isTireSeasonGridExpand = true;
    private boolean isTireRofGridExpand = true;
    private boolean isTireLoadIndexExpand = true;
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList();
    private boolean changePeltaVik;
    private boolean mRecyclerViewReachTop = true;
    private boolean isTirePK = false;
    private ValueAnimator hideValueAnimator;
    private boolean isHideAnimated;
    private ValueAnimator showValueAnimator;
    private boolean isShowedAnimated;
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private void initDrawerLayoutListener() {
        this.mDrawerLayout.a(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerOpened(View drawerView) {
                // Every opening of the drawer rebuilds the tag, price and grid sections from the
                // current selections. Edits made in the previous session are therefore redrawn
                // from state.
                TireUI.this.isDrawerShow = true;
                TireUI.this.mCurrentPage = 2;
                TireUI.this.initTireTagServiceService();
                TireUI.this.initTirePriceRange();
                TireUI.this.changeBrandGridStatus();
                TireUI.this.changeSpeedLevelGridStatus();
                TireUI.this.changeTirePropertyGridStatus();
                TireUI.this.changeTireSeasonGridStatus();
                TireUI.this.changeTireRofGridStatus();
                TireUI.this.changeLoadIndexGridStatus();
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer is a point where the scene marketing action is shown again.
                TireUI.this.isDrawerShow = false;
                TireUI.this.mCurrentPage = 0;
                TireUI.this.showSceneAction();
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    // The adapter listeners attach only if mTireListRecycleViewAdapter already exists, so the
    // adapter must be created before this runs.
    private void initListener() {
        this.mIvSpeedLevelArrow.setOnClickListener(this);
        this.mIvTextureLevelArrow.setOnClickListener(this);
        this.mIvTireSeasonArrow.setOnClickListener(this);
        this.mIvTireRofArrow.setOnClickListener(this);
        this.mIvBrandArrow.setOnClickListener(this);
        this.mIvIncludeInstall.setOnClickListener(this);
        this.mBtnReChoose.setOnClickListener(this);
        this.mLlTireFiltrate.setOnClickListener(this);
        this.mIvTireLoadIndexArrow.setOnClickListener(this);
        this.mTvResetCondition.setOnClickListener(this);
        this.mTvConfirmCondition.setOnClickListener(this);
        this.mLlOriginalTire.setOnClickListener(this);
        this.llComprehensiveTopFilter.setOnClickListener(this);
        this.llPriceTopFilter.setOnClickListener(this);
        this.llSalesFilter.setOnClickListener(this);
        this.mRlUnmatchedTire.setOnClickListener(this);
        this.mRecyclerViewPullRefreshLayout.setRefreshListener(new RecyclerViewPullRefreshLayout.RefreshListener() {
            @Override
            public void onPull(int distance) {
                if (distance > 0) {
                    // The banner image is made visible only when it is gone (8), PK mode is off,
                    // no vehicle banner is set and mBannerUrl is non-empty. The same test appears
                    // in the loading and scroll listeners.
                    if (TireUI.this.mIvIncludeInstall.getVisibility() == 8 && !TireUI.this.isTirePK && TextUtils.isEmpty(TireUI.this.vehicleBanner) && !CarTextUtils.isEmptyOrNull(TireUI.this.mBannerUrl)) {
                        TireUI.this.mIvIncludeInstall.setVisibility(0);
                    }
                    // isShowedAnimated keeps the show animation from restarting on every pull
                    // event.
                    if (TireUI.this.showValueAnimator != null && !TireUI.this.isShowedAnimated) {
                        TireUI.this.showValueAnimator.start();
                        TireUI.this.isShowedAnimated = true;
                    }
                }
            }

            @Override
            public void onRefresh() {
                // In PK mode a pull never reloads: the refresh is stopped at once.
                if (TireUI.this.isTirePK) {
                    TireUI.this.stopRefresh();
                    return;
                }
                // Marking the refresh as started blocks the scroll listener from requesting
                // another page while the list is being reset.
                TireUI.this.mOnRefreshStarted = true;
                TireUI.this.exposeTimeTrackBinder.trackTireListWithRn(TireUI.this.mTireSensorParams, 0, false);
                TireUI.this.resetRequestData();
            }
        });
        this.llTirePk.setOnClickListener(this);
        initRecyclerViewScrollListener();
        initRecyclerViewItemClickListener();
        initRecycleViewAdapterListener();
        initDrawerLayoutListener();
        initTagServiceListener();
        initPriceRangeListener();
        initTireLoadIndexListener();
        initBrandsItemClickListener();
        initTextureLevelItemClickListener();
        initSpeedLevelItemClickListener();
        initSnowTireListener();
        initTireRofListener();
    }

    private void initPriceRangeListener() {
        this.mGvPriceRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Price chips behave as a single toggle. Tapping the selected chip clears it and
                // empties both price fields. Tapping another chip selects it, deselects all others
                // and copies its bounds into the fields. Null entries are skipped, so at most one
                // chip stays selected.
                if (TireUI.this.mPriceRangeList != null && !TireUI.this.mPriceRangeList.isEmpty()) {
                    for (int i2 = 0; i2 < TireUI.this.mPriceRangeList.size(); i2++) {
                        PriceRangeBean item = (PriceRangeBean) TireUI.this.mPriceRangeList.get(i2);
                        if (item != null) {
                            if (i2 == position) {
                                item.setSelected(!item.isSelected());
                                if (item.isSelected()) {
                                    TireUI.this.mEtPriceLow.setText(CarTextUtils.emptyIfBlank(item.getMinPrice()));
                                    TireUI.this.mEtPriceHigh.setText(CarTextUtils.emptyIfBlank(item.getMaxPrice()));
                                } else {
                                    TireUI.this.mEtPriceLow.setText("");
                                    TireUI.this.mEtPriceHigh.setText("");
                                }
                            } else {
                                item.setSelected(false);
                            }
                        }
                    }
                    // The whole grid is redrawn because a tap can change two chips at once.
                    if (TireUI.this.mTirePriceRangeAdapter != null) {
                        TireUI.this.mTirePriceRangeAdapter.notifyDataSetChanged();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initRecycleViewAdapterListener() {
        TireListAdapter tireListAdapter = this.mTireListRecycleViewAdapter;
        if (tireListAdapter != null) {
            tireListAdapter.setLoadingListener(new TireListAdapter.LoadingListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    // Loading changes are ignored until the list has seen at least one scroll
                    // state change.
                    if (TireUI.this.mOnScrollStateChanged) {
                        TireUI.this.mRecyclerViewReachTop = isLoading;
                        if (TireUI.this.mRecyclerViewReachTop) {
                            if (TireUI.this.mIvIncludeInstall.getVisibility() == 8 && !TireUI.this.isTirePK && TextUtils.isEmpty(TireUI.this.vehicleBanner) && !CarTextUtils.isEmptyOrNull(TireUI.this.mBannerUrl)) {
                                TireUI.this.mIvIncludeInstall.setVisibility(0);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initRecyclerViewItemClickListener() {
        TireListAdapter tireListAdapter = this.mTireListRecycleViewAdapter;
        if (tireListAdapter != null) {
            tireListAdapter.setItemClickListener(new TireListAdapter.ItemClickListener() {
                @Override
                public void onItemSelected(TireProductDetailBean tireInfo, int position, View view, boolean selected) {
                    // In PK mode a product tap goes to the comparison handler instead of the
                    // normal item click.
                    if (tireInfo != null) {
                        if (TireUI.this.isTirePK) {
                            TireUI.this.clickTireListItemPK(tireInfo, position);
                        } else {
                            TireUI.this.clickTireListItem(tireInfo, position, view, selected, false);
                        }
                    } else if (position == 0 && !TextUtils.isEmpty(TireUI.this.mServiceInfoUrl)) {
                        // the top item without a product is the free-install hint
                        TrackUtil.logListingClick("", "tire_listing_top", TireUI.this.vehicleBanner, TireUI.this.mServiceInfoUrl, position);
                        TireUI.this.processClickFreeInstallHint();
                    }
                }

                @Override
                public void onItemLinkClick(String phone) {
                    // Both customer-service entry points log the click with a distinct label
                    // before opening the service for the same phone value.
                    TrackUtil.logOnlineServiceClick("/tire", "底部客服", phone, "", "", TireUI.this.mCarModel);
                    TireUI.this.processOnlineService(phone);
                }

                @Override
                public void onItemTagClick(String pId) {
                    // The provider comes from ServiceLoaderUtil and may be null. In that case, or
                    // when it builds no dialog, the tag tap does nothing.
                    FreeInstallDialogProvider interfaceWelfareProvider = ServiceLoaderUtil.load(FreeInstallDialogProvider.class);
                    if (interfaceWelfareProvider != null) {
                        TireUI tirChooseUI = TireUI.this;
                        tirChooseUI.mTireFreeInstallDialog = interfaceWelfareProvider.createFreeInstallDialog(tirChooseUI, pId);
                        if (TireUI.this.mTireFreeInstallDialog != null) {
                            // When the free-install dialog is dismissed, the scene marketing
                            // action is shown again.
                            TireUI.this.mTireFreeInstallDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    TireUI.this.showSceneAction();
                                }
                            });
                            TireUI.this.mTireFreeInstallDialog.show();
                        }
                    }
                }
            });
            this.mTireListRecycleViewAdapter.setFilterListener(new TireListAdapter.FilterListener() {
                @Override
                public void onFilterReset(String phone) {
                    TrackUtil.logOnlineServiceClick("/tire", "客服腰封", phone, "", "", TireUI.this.mCarModel);
                    TireUI.this.processOnlineService(phone);
                }

                @Override
                public void onFilterSelected(String url, int position, int size) {
                    TireUI.this.onItemBottomFilterClick(url, position, size);
                }
            });
            this.mTireListRecycleViewAdapter.setQuestionnaireListener(new TireListAdapter.QuestionnaireListener() {
                @Override
                public void onScoreSelected(int position) {
                    // A score change redraws only that row instead of the whole list.
                    TireUI.this.mTireListRecycleViewAdapter.notifyItemChanged(position);
                }

                @Override
                public void onQuestionSubmitted(TireQuestionReg tireQuestionReg) {
                    ((TireListContract.TireListPresenter) TireUI.this.presenter).postTireQuestionnaire(tireQuestionReg);
                }
            });
        }
    }

    private void initRecyclerViewScrollListener() {
        this.mRecyclerViewTire.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                TireUI.this.mOnScrollStateChanged = true;
                if (1 == newState) {
                    // On drag start (state 1), and only after an item's expand state has changed,
                    // every row that is both selected and expanded is deselected. Entries are
                    // dereferenced directly, so mTireList must hold no nulls. The adapter is
                    // redrawn only if some row actually changed.
                    if (!(TireUI.this.mTireList == null || !TireUI.this.mItemExpandStatusChanged)) {
                        boolean expandItemCollapsed = false;
                        for (int i2 = 0; i2 < TireUI.this.mTireList.size(); i2++) {
                            TireProductDetailBean productTireData = (TireProductDetailBean) TireUI.this.mTireList.get(i2);
                            if (productTireData.isSelected() && productTireData.isExpanded()) {
                                productTireData.setSelected(false);
                                expandItemCollapsed = true;
                            }
                        }
                        // The flag is cleared even when nothing was collapsed, so later drags skip
                        // the loop until another expand change sets it again.
                        TireUI.this.mItemExpandStatusChanged = false;
                        if (expandItemCollapsed && TireUI.this.mTireListRecycleViewAdapter != null) {
                            TireUI.this.mTireListRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }
                    // The low-point bar tip is hidden on every drag start, whether or not rows
                    // were collapsed.
                    TireUI.this.mLowPointRemindView.hideBarTip();
                }
                // load the next page once scrolling stops on the last item
                if (!(TireUI.this.mTireListRecycleViewAdapter == null || newState != 0 || this.lastVisiblePosition + 1 != TireUI.this.mTireListRecycleViewAdapter.getItemCount() || TireUI.this.mTireListRecycleViewAdapter.getItemCount() <= 2)) {
                    int productSize = TireUI.this.mTireList == null ? 0 : TireUI.this.mTireList.size();
                    // The next page is also skipped when the last load reported no more data,
                    // while a pull-to-refresh is still marked as running, or when mTireList is
                    // empty. An empty list is left to the refresh path instead of paging.
                    if (!(TireUI.this.mNoMoreTireData || TireUI.this.mOnRefreshStarted || productSize <= 0)) {
                        TireUI.this.getTireData();
                    }
                }
                if (!TireUI.this.isTirePK && TireUI.this.mRecyclerViewTire.getLayoutManager() != null) {
                    int itemPosition = ((LinearLayoutManager) TireUI.this.mRecyclerViewTire.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // Reaching the top counts only when the first child sits at y 0 and position 0
                    // is fully visible. PK mode never sets it here.
                    if (TireUI.this.mRecyclerViewTire.getChildCount() > 0 && TireUI.this.mRecyclerViewTire.getChildAt(0).getY() == 0.0f && itemPosition == 0) {
                        TireUI.this.mRecyclerViewReachTop = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In PK mode with a vehicle banner, scroll movement is ignored entirely, including
                // paging position updates.
                if (TireUI.this.isTirePK && !TextUtils.isEmpty(TireUI.this.vehicleBanner)) {
                    return;
                }
                if (dy != 0) {
                    // lastVisiblePosition is updated only here, on vertical movement that passes
                    // the early return above. The idle check in onScrollStateChanged therefore
                    // uses the position from the last vertical scroll.
                    this.lastVisiblePosition = TireUI.this.mLayoutManager.findLastVisibleItemPosition();
                    if (!TireUI.this.mRecyclerViewTire.canScrollVertically(-1)) {
                        // At the top of the list, a downward pull while the banner image is gone
                        // returns before the show/hide animators run. In that state onPull is the
                        // only path that shows the banner.
                        if (TireUI.this.mIvIncludeInstall.getVisibility() != 8 || dy >= 0) {
                            if (!(TireUI.this.isTirePK || recyclerView.getScrollState() == 1 || !TextUtils.isEmpty(TireUI.this.vehicleBanner) || CarTextUtils.isEmptyOrNull(TireUI.this.mBannerUrl))) {
                                TireUI.this.mIvIncludeInstall.setVisibility(0);
                            }
                        } else {
                            return;
                        }
                    }
                    // The animators run only when the user is not dragging (state 1). Scrolling
                    // down starts the hide animation and scrolling up starts the show animation.
                    // Each runs at most once while its flag stays set.
                    if (recyclerView.getScrollState() != 1) {
                        if (dy > 0) {
                            if (TireUI.this.hideValueAnimator != null && !TireUI.this.isHideAnimated) {
                                TireUI.this.hideValueAnimator.start();
                                TireUI.this.isHideAnimated = true;
                            }
                        } else if (TireUI.this.showValueAnimator != null && !TireUI.this.isShowedAnimated) {
                            TireUI.this.showValueAnimator.start();
                            TireUI.this.isShowedAnimated = true;
                        }
                    }
                }
            }
        });
    }

    private void initRouterFilter() {
        // Each route string is turned into filter tags. Where a selection list is passed, that
        // list is filled as well, so the drawer shows the same choices.
        getSelectedFilterTag(this.mTireTagService, this.mTireFilterTagList, 5);
        getSelectedFilterTag(this.mBrand, this.mSelectedBrandList, this.mTireFilterTagList, 1);
        getSelectedFilterTag(this.mTirePattern, this.mTireFilterTagList, 25);
        getSelectedFilterTag(this.mTireRof, this.mSelectedTireRofList, this.mTireFilterTagList, 2);
        getSelectedFilterTag(this.mTireSeason, this.mSelectedTireSeasonList, this.mTireFilterTagList, 3);
        getSelectedFilterTag(this.mTireLoadIndex, this.mSelectedTireLoadIndexList, this.mTireFilterTagList, 8);
        getSelectedFilterTag(this.mSpeedRating, this.mSelectedSpeedList, this.mTireFilterTagList, 9);
        getSelectedFilterTag(this.mTireProperty, this.mSelectedTirePropertyList, this.mTireFilterTagList, 4);
        TireFilterHelper.parseChooseIds(this.mTireChooseId, this.mChooseTypeList, 22);
        // Empty bounds are written as the placeholder text, so a low of "200" with no high gives
        // the tag "200-不限". When both bounds are empty no price tag is added.
        String tirePrice = (TextUtils.isEmpty(this.mPriceLow) ? "不限" : this.mPriceLow) + "-" + (TextUtils.isEmpty(this.mPriceHigh) ? "不限" : this.mPriceHigh);
        if (!TextUtils.equals(tirePrice, "不限-不限")) {
            this.mTireFilterTagList.add(new TireFilterTagEntity(7, tirePrice));
        }
        // Each filter section starts expanded only when the route passed no value for it. A
        // preselected filter starts collapsed.
        this.isBrandGridExpand = CarTextUtils.isEmptyOrNull(this.mBrand);
        this.isSpeedLevelGridExpand = CarTextUtils.isEmptyOrNull(this.mSpeedRating);
        this.isTirePropertyGridExpand = CarTextUtils.isEmptyOrNull(this.mTireProperty);
        this.isTireSeasonGridExpand = CarTextUtils.isEmptyOrNull(this.mTireSeason);
        this.isTireRofGridExpand = CarTextUtils.isEmptyOrNull(this.mTireRof);
        this.isTireLoadIndexExpand = CarTextUtils.isEmptyOrNull(this.mTireLoadIndex);
    }

    private void initSceneListener() {
        SceneMarketingManager sceneMarketingManager = this.mSceneMarketingManager;
        if (sceneMarketingManager != null) {
            sceneMarketingManager.setSceneMarketingListener(new SceneMarketingListener() {
                @Override
                public void showMessage(String message) {
                    // An empty message is ignored. Otherwise the message is kept as the coupon
                    // GUID and the filter data is fetched again with changePeltaVik set.
                    if (!CarTextUtils.isEmptyOrNull(message)) {
                        TireUI.this.mCouponGuid = message;
                        TireUI.this.changePeltaVik = true;
                        TireUI.this.getFilterData();
                    }
                }

                @Override
                public boolean isShowing() {
                    // Outside canShowSceneDialog the manager is treated as not showing, and
                    // dismiss and release do nothing.
                    if (TireUI.this.canShowSceneDialog()) {
                        return TireUI.this.mSceneMarketingManager.isShowing();
                    }
                    return false;
                }

                @Override
                public void dismiss() {
                    if (TireUI.this.canShowSceneDialog()) {
                        TireUI.this.mSceneMarketingManager.dismiss();
                    }
                }

                @Override
                public void release() {
                    if (TireUI.this.canShowSceneDialog()) {
                        TireUI.this.mSceneMarketingManager.release();
                    }
                }
            });
        }
    }
}
