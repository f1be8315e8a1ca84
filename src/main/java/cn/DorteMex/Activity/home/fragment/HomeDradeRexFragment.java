/*
 * Shows one tab of a recommendation feed in a RecyclerView, driven by UserFeedsViewModel.
 * requestFeeds fills the view model's request with the tab, rank id, last clicked item and
 * location, then asks it to load. The observer set up in initViewModelObserver appends each
 * returned page to the recommendation adapter and sets the footer type. The tab comes from
 * arguments written by newInstance and read in onCreate, so requests carry tab data only for
 * fragments built that way. The list calls onLoadMore for further pages, while initData and the
 * onSecKillFinish callback request a fresh first page.
 */
package cn.DorteMex.Activity.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapter;
import cn.DorteMex.Activity.home.mvvm.factory.UserFeedListFactory;
import cn.DorteMex.Activity.home.mvvm.viewmodel.UserFeedsViewModel;
import cn.DorteMex.Activity.home.view.InnerRecyclerView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserFeedsTabBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.mvvm.view.BaseMvvmFragment;
import cn.DorteMex.view.NeedInterceptListener;
import cn.DorteMex.view.adapter.DataLoaderInterface;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

import tracking.tool.ItemExposeGuessLikeTracker;

/**
 * 猜你喜欢的Pager
 */
public class HomeDradeRexFragment extends BaseMvvmFragment<UserFeedsViewModel>
        implements DataLoaderInterface {

    private FootAdapter footAdapter;
    private UserFeedsTabBean feedsTab;
    private UserRecommendFeedAdapter recommendAdapter;
    private InnerRecyclerView likeRecyclerView;
    private ItemExposeGuessLikeTracker exposureTracker;
    private UserFeedsData feedsData;
    /**
     * Rank id of the latest page. It is sent with later requests and reported with tab exposure.
     */
    private String rankId;
    /**
     * Set from outside through setPendingRefresh. onPause reports tab exposure only while this is
     * true.
     */
    private boolean hasPendingRefresh;
    /**
     * Last item the user tapped. Its pid and page index are added to every request made after the
     * tap.
     */
    private RecommendFeedBean clickedFeed;
    /**
     * Mirrors the last setUserVisibleHint value. It starts false, so onResume skips the tracker
     * refresh and onPause skips tab reporting until the hint has been set to true.
     */
    protected boolean userVisible = false;
    /**
     * Stored here and passed to the list only inside initView, so it takes effect only if set
     * before the view is created.
     */
    private NeedInterceptListener interceptListener;

    /**
     * The argument key "userFeedsTab" must stay equal to the one onCreate reads, or feedsTab ends
     * up null.
     */
    public static HomeDradeRexFragment newInstance(UserFeedsTabBean userFeedsTab) {
        Bundle args = new Bundle();
        args.putSerializable("userFeedsTab", userFeedsTab);
        HomeDradeRexFragment fragment = new HomeDradeRexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<UserFeedsViewModel> getViewModelClass() {
        return UserFeedsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return UserFeedListFactory.getInstance(activity.getApplication());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guess_you_like_pager;
    }

    @Override
    public void initViewModelObserver() {
        // Runs for each response the view model emits. For a non-empty page, every non-null item
        // is stamped with the tab name, the page's index and the response's current time before
        // being appended; for example, a page with index 2 and three items gives all three
        // pageIndex 2. A null response, null feed, or null or empty list sets footer type 51
        // instead.
        viewModel.getFeedsEvent().observe(this, new Observer<UserFeedsData>() {
            @Override
            public void onChanged(UserFeedsData userFeedsData) {
                // Stored even when null, so the next requestFeeds sends no rank id from it and
                // initData would fetch again.
                feedsData = userFeedsData;
                if (feedsData != null) {
                    UserRecommendFeedBean userRecommendFeed = feedsData.getUserRecommendFeed();
                    if (userRecommendFeed != null) {
                        List<RecommendFeedBean> recommendFeedList = userRecommendFeed.getRecommendFeedList();
                        if (recommendFeedList != null && !recommendFeedList.isEmpty()) {
                            for (int i = 0; i < recommendFeedList.size(); i++) {
                                RecommendFeedBean feedBean = recommendFeedList.get(i);
                                if (feedBean != null) {
                                    if (feedsTab != null) {
                                        feedBean.setTab(feedsTab.getName());
                                    }
                                    feedBean.setPageIndex(userRecommendFeed.getPageIndex());
                                    feedBean.setNowTime(userFeedsData.getNowTime());
                                }
                            }

                            // addData appends rather than replaces. A refresh therefore depends on
                            // requestFeeds clearing the adapter before the load.
                            recommendAdapter.addData(userRecommendFeed.getRecommendFeedList());
                            rankId = userRecommendFeed.getRankId();
                            recommendAdapter.setRankId(rankId);
                            // Footer type 34 follows a page with items, and 51 follows an empty or
                            // missing page.
                            footAdapter.setFootType(34);
                            trackExposure();
                        } else {
                            footAdapter.setFootType(51);
                        }
                    } else {
                        footAdapter.setFootType(51);
                    }
                } else {
                    footAdapter.setFootType(51);
                }

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView) {
        likeRecyclerView = rootView.findViewById(R.id.rv_like);
        // Uses whatever listener setInterceptListener stored before this point; a later call only
        // changes the field.
        likeRecyclerView.setInterceptListener(interceptListener);
        exposureTracker = new ItemExposeGuessLikeTracker();
        exposureTracker.bindRecycleView(likeRecyclerView);
        // Registering the tracker as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(exposureTracker);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // The footer adapter gets the DelegateAdapter and the RecyclerView. It is added after
        // recommendAdapter so it sits below the feed items.
        footAdapter = new FootAdapter(activity, null, delegateAdapter);
        footAdapter.setEnabledFoot(true);
        footAdapter.setRecyclerView(likeRecyclerView);

        recommendAdapter = new UserRecommendFeedAdapter(activity);
        recommendAdapter.setPageUrl("/home");
        recommendAdapter.setHasStableIds(true);

        recommendAdapter.setOnItemClickListener(new UserRecommendFeedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecommendFeedBean feedBean) {
                clickedFeed = feedBean;
            }
        });

        recommendAdapter.setOnSecKillFinishListener(new UserRecommendFeedAdapter.SecKillFinishListener() {
            @Override
            public void onSecKillFinish() {
                requestFeeds(true);
            }
        });

        delegateAdapter.addAdapter(recommendAdapter);
        delegateAdapter.addAdapter(footAdapter);

        delegateAdapter.setHasStableIds(true);

        // Passing this fragment as the DataLoaderInterface is how scrolling to the end reaches
        // onLoadMore.
        likeRecyclerView.setupLoadMore(virtualLayoutManager, delegateAdapter, footAdapter, this);
        likeRecyclerView.setLayoutManager(virtualLayoutManager);
        likeRecyclerView.setAdapter(delegateAdapter);
        // The null check guards the cast, which assumes a SimpleItemAnimator, as RecyclerView's
        // default animator is. Turning off change animations and setting a zero change duration
        // makes item updates redraw in place.
        if (likeRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) likeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            likeRecyclerView.getItemAnimator().setChangeDuration(0);
        }
        // The adapter supplies its own scroll listener, so it sees the list's scroll events.
        likeRecyclerView.addOnScrollListener(recommendAdapter.getScrollListener());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments feedsTab stays null, and requestFeeds then skips all request setup.
        if (getArguments() != null) {
            feedsTab = (UserFeedsTabBean) getArguments().getSerializable("userFeedsTab");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendAdapter != null) {
            // Stops the adapter's timers when the fragment is destroyed; the null check covers a
            // fragment whose view was never built.
            recommendAdapter.cancelAllTimers();
        }

    }

    @Override
    public void onLoadMore() {
        requestFeeds(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the current fields, so tab exposure is sent only if the tab is visible and a
        // refresh is pending.
        trackTabExposure(userVisible, hasPendingRefresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes exposure only for the visible tab, so hidden tabs do not count items on
        // resume.
        if (exposureTracker != null && userVisible)
            exposureTracker.refreshPage();
    }

    @Override
    public void initData() {
        // Loads only while no response has been stored, so a repeat call after data arrived does
        // not reload.
        if (feedsData == null) {
            requestFeeds(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!userVisible) {
            // Passes true for both flags, so hiding the tab always reports tab exposure when the
            // tracker and tab exist, whatever hasPendingRefresh holds.
            trackTabExposure(true, true);
        }
    }

    /**
     * If feedsTab or the view model's request is null, request setup is skipped but loadFeeds
     * still runs with whatever request the view model holds. A refresh resets the page index to 0
     * and clears the adapter before loading. Load-more leaves the page index as the request
     * already had it.
     */
    private void requestFeeds(boolean isRefresh) {
        if (feedsTab != null) {
            UserFeedsReq feedsReq = viewModel.getRequest();
            if (feedsReq != null) {
                feedsReq.setTabCode(feedsTab.getTabCode());
                feedsReq.setTabId(feedsTab.getId());
                // Takes the rank id from the last stored response, so each request carries the
                // ranking of the previous page.
                if (feedsData != null) {
                    UserRecommendFeedBean userRecommendFeed = feedsData.getUserRecommendFeed();
                    if (userRecommendFeed != null) {
                        rankId = userRecommendFeed.getRankId();
                        feedsReq.setRankId(rankId);
                        recommendAdapter.setRankId(rankId);
                    }
                }
                if (clickedFeed != null) {
                    if (clickedFeed.getElementInfoBean() != null) {
                        feedsReq.setClickedPid(clickedFeed.getElementInfoBean().getPid());
                    }
                    feedsReq.setClickedPidWithPageIndex(clickedFeed.getPageIndex());
                }
                feedsReq.setActivityLabels(feedsTab.getActivityLabelInfoModels());
                feedsReq.setFromPage("home");
                // Each location value falls back to an empty string when none is stored.
                String city = TuhuLocationSenario.getCity(activity, "");
                String province = TuhuLocationSenario.getProvince(activity, "");
                String pid = TuhuLocationSenario.getProvinceId(activity, "");
                String district = TuhuLocationSenario.getDistrict(activity, "");
                feedsReq.setAreaInfo(new UserFeedsReq.AreaInfo(city, province, district, pid));

                if (isRefresh) {
                    feedsReq.setPageIndex(0);
                    recommendAdapter.clear();
                }
                viewModel.setRequest(feedsReq);
            }
        }
        // Runs outside both null checks, so the load is started even without a tab.
        viewModel.loadFeeds(isRefresh);
    }


    public InnerRecyclerView getLikeRecyclerView() {
        return likeRecyclerView;
    }

    public void trackExposure() {
        if (exposureTracker != null)
            exposureTracker.refreshPage();
    }

    public void scrollToTop() {
        if (likeRecyclerView != null)
            likeRecyclerView.scrollToPosition(0);
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        hasPendingRefresh = pendingRefresh;
    }

    public void setInterceptListener(NeedInterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    /**
     * The parameters shadow the fields of the same name. Reporting needs the tracker, the tab and
     * both flags to hold at once.
     */
    public void trackTabExposure(boolean userVisible, boolean hasPendingRefresh) {
        if (exposureTracker != null && feedsTab != null && userVisible && hasPendingRefresh)
            exposureTracker.sensorGuessLikeList("/home", rankId, null);
    }

}
