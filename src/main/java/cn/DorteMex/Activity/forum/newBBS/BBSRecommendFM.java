/*
 * Shows a paged, recommended Q&A feed of forum topics that can be filtered by quick tabs and by
 * one of the signed-in user's cars. setUpView builds the views and a DelegateAdapter chain of
 * empty view, topics and footer, but first shows a two-column placeholder grid. setUpData reads
 * location and the default car, then asks the presenter for the car list and quick tabs. The
 * quick-tab callback makes the first feed request, and every request goes through requestData. Its
 * answer arrives in onTopicsLoaded, which swaps in the real list, merges the result and moves the
 * shared PageUtil state. Exposure data is uploaded on refresh, hide and pause.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.MyCarListListener;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.adapter.ShortcutTagAdapter;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSCommunityRequestData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSRecommendPresenter;
import cn.DorteMex.Activity.forum.data.contract.BBSRecommendContract;
import cn.DorteMex.Activity.forum.tools.BBSMyCarListWindow;
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.HorizontalCarTypeView;
import cn.DorteMex.Activity.forum.tools.LoadMoreScrollListener;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.util.Util;
import cn.DorteMex.util.connectionclass.MemberTaskUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.view.recyclerview.ScrollHeadAlphaListener;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

public class BBSRecommendFM extends BBSCommonViewPagerFM<BBSRecommendContract.Presenter>
        implements BBSRecommendContract.View2, View.OnClickListener, MyCarListListener,
        BBSMyCarListWindow.OnCarSelectListener {
    private static final String TAG = "BBSNewAct";
    SmartRefreshLayout refreshLayout;
    RecyclerView topicsRecycler;
    HorizontalCarTypeView carTypeView;
    private LinearLayout carTabLayout;
    private TextView carSeriesText;
    private PageUtil pageUtil;
    private BBSTopicButtonView publishButton;
    private RecyclerView quickTabRecycler;
    private HorizontalScrollView horizonScrollView;
    private IconFontTextView arrowIcon;
    /**
     * Route of this page, passed to the topic adapter, to every exposure upload and to page
     * tracking in onResume.
     */
    String pagePath = "/bbs/qa";
    int type;
    ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();
    /**
     * Stays true until the first topics response without an error; while true, onHiddenChanged and
     * onPause send no exposure data.
     */
    boolean firstLoad = true;
    String loadType = "init";
    /**
     * True while the placeholder grid is attached; the first topics response without an error
     * clears it and attaches the real layout manager and adapter, once only.
     */
    boolean layoutPending = true;
    private AppBarLayout appBarLayout;
    private boolean newContentRequested = true;
    private boolean isInitialized = true;

    private String rankId = "";
    private String provinceName;
    private String provinceId;
    private String cityId;
    private String vehicleId = "";
    private String carInfo = "";
    private String tabName;
    private String clickedVehicleId = "";
    private String feedId;
    private BBSQuickTab selectedQuickTab;
    private String action = "init";
    private boolean isFirstRequest = true;
    private TopicEmptyAdapter emptyAdapter;
    private TextView maskView;
    private BBSMyCarListWindow carListWindow;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private BBSContentAdapter topicAdapter;
    private TuhuFootAdapter footAdapter;
    private ShortcutTagAdapter quickTabAdapter;
    private PriviRaDetailModel priviRa = null;
    private boolean hasAdaptiveList = false;
    /**
     * Holds the items of the current response before they are appended to topicAdapter; it is
     * normally emptied at the start of each response.
     */
    private List<BBSFeedTopicItemData> topicItems = new ArrayList<>();
    /**
     * headerAdded and hasAdaptiveList are reset on every refresh, so the divider between adaptive
     * and recommended items is inserted at most once per refresh cycle.
     */
    private boolean headerAdded = false;
    private int itemIndex = 0;
    private List<BBSQuickTab> quickTabs = new ArrayList<>();
    private List<BBSMyCarData> myCars = new ArrayList<>();
    /**
     * Index in myCars of the checked car, or -1 when no car is checked.
     */
    private int checkedCarIndex = -1;
    private boolean isHidden;

    /**
     * Builds the feed request from the shared filter state (rank, location, vehicle, clicked
     * vehicle, quick-tab feed) and the current page. The result comes back through onTopicsLoaded.
     */
    private void requestData(boolean isRefresh) {
        // Clearing the pending shared item here means onTopicsLoaded normally finds it null and
        // empties topicItems, so only the new response is appended.
        ForumShareUtil.feedTopicItem = null;

        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }

        if (isRefresh) {
            // Exposure data for the list about to be replaced is uploaded before reset, so
            // pageIndexs still carries the page that was being viewed.
            reportExposure(true);
            pageUtil.reset();
            headerAdded = false;
            hasAdaptiveList = false;
        }
        //分页判断
        if (pageUtil.shouldSkipLoad(footAdapter)) return;
        // The very first call is tagged "init" even when it is a refresh, as the quick-tab
        // callback issues it. Later refreshes send "down" and load-more calls send "up", whatever
        // action callers set just before.
        if (isFirstRequest) {
            isFirstRequest = false;
            action = "init";
        } else {
            if (isRefresh) {
                action = "down";
            } else {
                action = "up";
            }
        }

        BBSCommunityRequestData data = new BBSCommunityRequestData();
        data.setAction(action);
        // The page number is sent as a string with a fixed page size of 15.
        data.setPage_num(pageUtil.getPage() + "");
        data.setPage_size("15");
        data.setRank_id(rankId);
        data.setCity_id(cityId);
        data.setProvince_name(provinceName);
        data.setVehicle_id(vehicleId);
        data.setProvince_id(provinceId);
        data.setClicked_vehicle_id(clickedVehicleId);
        data.setFeed_id(feedId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        presenter.loadRecommendFeeds(body);
    }

    /**
     * 下拉刷新
     */
    private void refreshTopics(RefreshLayout refreshLayout) {
        // When offline, the spinner is stopped at once and a sticky CircleChangedEvent is posted
        // instead of making a request.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            this.refreshLayout.finishRefresh();
            EventBus.getDefault().postSticky(new CircleChangedEvent());
        } else {
            requestData(true);
        }
    }

    /**
     * With isUpload true, sends the exposure data collected so far, together with the current
     * filters. With false, the tracker scans the list again.
     */
    private void reportExposure(boolean isUpload) {
        if (exposeTracker == null) {
            return;
        }
        // 上传埋点
        if (isUpload) {
            JsonObject objParams = new JsonObject();
            objParams.addProperty("algorithmRankId", rankId);
            objParams.addProperty("tab", tabName);
            objParams.addProperty("vehicleId", vehicleId);
            objParams.addProperty("province", provinceName);
            objParams.addProperty("city", cityId);
            if (null != pageUtil) {
                objParams.addProperty("pageIndexs", pageUtil.getPage());
            }
            exposeTracker.exposureBBSFeedListing(2, pagePath, objParams);
        } else {
            // setExposeEnabled is not in the tree: decided from its use (collection back on): the
            // tracker scans the list again.
            exposeTracker.refreshPage();
        }
        // 更新标签名
        if (selectedQuickTab != null) {
            tabName = selectedQuickTab.getName();
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bbs_home_page;
    }

    /**
     * Stores type in the arguments bundle; handleArguments reads it back with 0 as the default.
     */
    public static BBSRecommendFM newInstance(int type) {
        BBSRecommendFM fragment = new BBSRecommendFM();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the dimmed mask behind the car dropdown closes the dropdown and hides the
            // mask.
            case R.id.text_bg:
                if (null != carListWindow) {
                    carListWindow.dismiss();
                }
                maskView.setVisibility(View.GONE);
                break;
            case R.id.sl_history_all:
                // Checking for new content is a full refresh from page one.
                trackEvent("clickElement", "bbs_checknewcontent_btn");
                newContentRequested = true;
                action = "down";
                requestData(true);
                break;
            case R.id.lyt_car_tab:
                // Guests cannot open the car dropdown. The early return skips the shared click
                // tracking at the end, so the click is tracked here first.
                if (!UserUtil.getInstance().isLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Toggles the dropdown: if it is open it is dismissed, otherwise a new window is
                // built from the current myCars.
                if (carListWindow != null && carListWindow.isShowing()) {
                    arrowIcon.setText(getContext().getResources().getString(R.string.icon_font_down_arrow_solid));
                    if (null != carListWindow) {
                        carListWindow.dismiss();
                    }
                } else {
                    arrowIcon.setText(getContext().getResources().getString(R.string.icon_font_up_arrow_solid));
                    carListWindow = new BBSMyCarListWindow(getActivity(), myCars, this);
                    carListWindow.showAsDropDown(horizonScrollView);
                    maskView.setVisibility(View.VISIBLE);
                    JSONObject json = new JSONObject();
                    try {
                        // Analytics properties on the car tab carry the shown series name, plus
                        // the clicked vehicle when one is set.
                        json.put("carSeries", carSeriesText.getText().toString());
                        if (!TextUtils.isEmpty(clickedVehicleId)) {
                            json.put("vehicleId", clickedVehicleId);
                        }
                        SensorsDataAPI.sharedInstance().setViewProperties(carTabLayout, json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SensorsDataAPI.sharedInstance().setViewID(carTabLayout, "bbs_qa_carSeries_filter");
                }
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding uploads exposure data and showing again makes the tracker scan the list again;
        // both are skipped until a first load has succeeded.
        isHidden = hidden;
        if (!firstLoad) {
            reportExposure(hidden);
        }
    }

    /**
     * Same as onHiddenChanged, but with no firstLoad check.
     */
    public void onVisibilityChanged(boolean hidden) {
        isHidden = hidden;
        reportExposure(hidden);
    }

    @Override
    public void onBannerDataLoaded(List<BBSBannerData> listBannerData, CMSListData braodData) {

    }

    @Override
    public void onBannersLoaded(List<BBSBannerData> bannerDataList, String errMessage) {
    }

    @Override
    public void onCarTypesLoaded(List<HoriCarTypeEntity> mList, String errMsg) {
    }

    @Override
    public void onTopicDetailLoaded(BBSFeedTopicData topicDetailData, String errMsg) {

    }

    /**
     * Called from the car dropdown. Picking the car that is already selected only closes the
     * window. Any other car moves the check mark, shows its name in bold and refreshes the feed
     * filtered by its model code.
     */
    @Override
    public void onItemClickListener(int pos) {
        if (null != carListWindow) {
            carListWindow.dismiss();
        }

        // pos is checked only against the upper bound of myCars.
        if (myCars != null && myCars.size() > pos) {
            if (!TextUtils.equals(clickedVehicleId, myCars.get(pos).getModelCode())) {
                if (checkedCarIndex >= 0) {
                    myCars.get(checkedCarIndex).setCheck(false);
                }
                myCars.get(pos).setCheck(true);
                checkedCarIndex = pos;
                carSeriesText.setText(myCars.get(pos).getCarName());
                carSeriesText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                clickedVehicleId = myCars.get(pos).getModelCode();
                requestData(true);
            }
        }
    }

    @Override
    public void onMaxSlideCount(int maxCount) {

    }

    @Override
    public void onPopupWindowDismissListener() {
        maskView.setVisibility(View.GONE);
        arrowIcon.setText(getContext().getResources().getString(R.string.icon_font_down_arrow_solid));
    }

    /**
     * The new feed id takes effect through requestData; tabName follows once reportExposure has
     * uploaded under the old name.
     */
    @Override
    public void onQuickTabSelected(BBSQuickTab feed, int position) {
        feedId = feed.getFeed_id();
        selectedQuickTab = feed;
        quickTabAdapter.setSelectedIndex(position);
        requestData(true);
    }

    /**
     * Handles every feed response, for both refreshes and load-more calls. PageUtil decides
     * whether the page is the first one.
     */
    @Override
    public void onTopicsLoaded(BBSFeedTopicData topicDetailData, String errMsg) {
        emptyAdapter.showView(false, 8);
        if (!TextUtils.isEmpty(errMsg)) {
            refreshLayout.finishRefresh();
            // On error the page counter is stepped back so the next load asks for the same page
            // again, and the empty view of type 19 appears only when nothing is shown.
            footAdapter.setFootType(68);
            pageUtil.decrementPage();
            if (topicAdapter.getItemCount() <= 0) {
                emptyAdapter.showView(true, 19);
            }
            return;
        }
        // From here on, hide and pause events upload exposure data.
        firstLoad = false;
        refreshLayout.finishRefresh();
        if (layoutPending) {
            layoutPending = false;
            // Replaces the placeholder grid with the real delegate chain and ties the exposure
            // tracker to the list and to the fragment lifecycle.
            topicsRecycler.setLayoutManager(virtualLayoutManager);
            topicsRecycler.setAdapter(delegateAdapter);
            exposeTracker.bindRecycleView(topicsRecycler);
            getLifecycle().addObserver(exposeTracker);
        }
        // On the first page the list jumps to the top and the app bar is expanded, so a refreshed
        // feed starts fully visible.
        if (pageUtil.getPage() == 1) {
            if (topicAdapter.getItemCount() > 0) {
                topicsRecycler.scrollToPosition(0);
            }
            appBarLayout.setExpanded(true);
        }
        if (topicDetailData != null && topicDetailData.getMeta() != null && !TextUtils.isEmpty(topicDetailData.getMeta().getRank_id())) {
            // The server's rank id is kept for the next request and for exposure uploads; an empty
            // one leaves the old value in place.
            rankId = topicDetailData.getMeta().getRank_id();
            topicAdapter.setRankId(rankId);
        }
        if ((topicDetailData != null && topicDetailData.getRecommend_list() != null && topicDetailData.getRecommend_list().size() > 0)
                || (topicDetailData != null && topicDetailData.getAdaptive_list() != null && topicDetailData.getAdaptive_list().size() > 0)) {
            if (pageUtil.getPage() == 1) {
                topicAdapter.clear();
                footAdapter.setHasMore(true);
                emptyAdapter.showView(false, 8);
            }
            BBSFeedTopicItemData topicItem = ForumShareUtil.feedTopicItem;
            // A pending shared item with an id keeps the buffer instead of emptying it.
            // requestData sets that field to null, so usually the buffer is cleared.
            if (topicItem == null || TextUtils.isEmpty(topicItem.getId())) {
                topicItems.clear();
            }
            // Adaptive items come first, and recommended items follow them.
            if (topicDetailData != null && topicDetailData.getAdaptive_list() != null && topicDetailData.getAdaptive_list().size() > 0) {
                topicItems.addAll(topicDetailData.getAdaptive_list());
                hasAdaptiveList = true;
            }
            if (topicDetailData != null && topicDetailData.getRecommend_list() != null && topicDetailData.getRecommend_list().size() > 0) {
                // The divider item (feed type 7) goes between the adaptive and recommended items.
                // Example: on page one the adapter was cleared to 0 and 3 adaptive items are
                // buffered, so the line position is 0 + 3 = 3. The divider sits at index 3 and
                // recommended items follow. Later pages skip it because headerAdded is already
                // true.
                if (!headerAdded && hasAdaptiveList) {
                    topicAdapter.setLinePosition(topicAdapter.getItemCount() + topicItems.size());
                    BBSFeedTopicItemData itemData = new BBSFeedTopicItemData();
                    itemData.setFeed_type(7);
                    topicItems.add(itemData);
                    headerAdded = true;
                }
                topicItems.addAll(topicDetailData.getRecommend_list());
            }
            for (BBSFeedTopicItemData topicItemData : topicItems) {
                // Every appended item is tagged with its page number and the "qa" feed name.
                topicItemData.setPageIndex(pageUtil.getPage());
                topicItemData.setFeedPage("qa");
            }
            topicAdapter.addDatas(topicItems);
            pageUtil.finishLoading();
            if (pageUtil.getPage() == 1) {
                reportExposure(false);
            }
        } else {
            // A response with neither list ends paging; on the first page the list is cleared and
            // the empty view of type 8 is shown.
            if (pageUtil.getPage() == 1) {
                topicAdapter.clear();
                emptyAdapter.showView(true, 8);
            }
            footAdapter.setHasMore(false);
            pageUtil.setLoadEnd();
        }
        // Runs after both the data branch and the empty branch, whenever loadType holds "down" or
        // "init".
        if ("down".equals(loadType)
                || "init".equals(loadType)) {
            reportExposure(false);
        }
    }

    @Override
    public void onMyCarListLoaded(List<BBSMyCarData> list, String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            return;
        }
        // An empty or failed list keeps the previous cars. checkedCarIndex is set only when an
        // entry matches clickedVehicleId. If none matches, it is cleared to -1.
        if (list != null && list.size() > 0) {
            checkedCarIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getModelCode(), clickedVehicleId)) {
                    list.get(i).setCheck(true);
                    checkedCarIndex = i;
                } else {
                    list.get(i).setCheck(false);
                }
            }
            // The list is refilled in place instead of being replaced, so myCars keeps the same
            // list object that was handed to the dropdown window.
            myCars.clear();
            myCars.addAll(list);
        }
    }

    @Override
    public void onQuickTabsLoaded(List<BBSQuickTab> quickTabs, String errMsg) {
        // When tabs fail to load, the row is hidden and the feed is still requested, without a
        // tab-specific feed id.
        if (!TextUtils.isEmpty(errMsg)) {
            quickTabRecycler.setVisibility(View.GONE);
            requestData(true);
            return;
        }
        if (quickTabs != null && quickTabs.size() > 0) {
            // The first tab becomes the default filter. selectedQuickTab is not set here, so
            // reportExposure keeps this tabName until the user picks a tab.
            feedId = quickTabs.get(0).getFeed_id();
            tabName = quickTabs.get(0).getName();
            requestData(true);
        }
        // The parameter shadows the field; the field keeps its own copy of the tabs for the
        // adapter.
        this.quickTabs.clear();
        if (quickTabs != null && quickTabs.size() > 0) {
            this.quickTabs.addAll(quickTabs);
            quickTabRecycler.setVisibility(View.VISIBLE);
            quickTabAdapter.setData(this.quickTabs);
        } else {
            quickTabRecycler.setVisibility(View.GONE);
            requestData(true);
        }
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.isActivityInvalid(activity)) {
            return;
        }
        // Only acts once setUpView has created the adapters.
        if (emptyAdapter != null && topicItems != null && topicAdapter != null) {
            BBSFeedTopicItemData topicItem = ForumShareUtil.feedTopicItem;
            // A shared topic item with an id is placed at the top of a copy of the shown data, and
            // the list scrolls up to it.
            if (topicItem != null && !TextUtils.isEmpty(topicItem.getId())) {
                emptyAdapter.showView(false, 8);
                List<BBSFeedTopicItemData> shownItems = new ArrayList<>(topicAdapter.getData());
                shownItems.add(0, ForumShareUtil.feedTopicItem);
                topicAdapter.setData(shownItems);
                scrollToTop();
            }
            // The shared item is cleared after use, so it is inserted at most once per resume.
            ForumShareUtil.feedTopicItem = null;
            MemberTaskUtil.trackPage(activity, pagePath);
        }
    }

    /**
     * Scrolls only the list; the app bar is left as it is.
     */
    public void scrollToTop() {
        if (null != appBarLayout && topicsRecycler != null) {
            topicsRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already uploaded its data in onHiddenChanged, so only a visible one
        // that has loaded uploads here.
        if (!isHidden && !firstLoad) {
            reportExposure(true);
        }
    }

    /**
     * Clears the exposure tracker's cache; does nothing when there is no tracker.
     */
    public void resetExposure() {
        if (exposeTracker == null) {
            return;
        }
        exposeTracker.cleanCache();
    }

    /**
     * 埋点
     */
    private void trackEvent(String elementType, String elementId) {
        EventTracker.getInstance().trackElementClick(elementType, elementId, null, null);
    }

    /**
     * vehicleId is included only when it is non-empty; a JSONException is printed and nothing is
     * sent.
     */
    protected void trackElementClick(String elementId, String vehicleId, String carSeries) {
        JSONObject json = new JSONObject();
        try {
            json.put("elementId", elementId);
            json.put("carSeries", carSeries);
            if (!TextUtils.isEmpty(vehicleId)) {
                json.put("vehicleId", vehicleId);
            }
            EventTracker.getInstance().track("clickElement", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BBSRecommendContract.Presenter createPresenter() {
        // The presenter gets this view back and reports through the on*Loaded callbacks above.
        return new BBSRecommendPresenter(this);
    }

    @Override
    protected void setUpData() {
        // Location fields default to an empty string when nothing is stored.
        provinceName = LocationUtil.getProvinceName(activity, "");
        provinceId = LocationUtil.getProvinceId(activity, "");
        cityId = LocationUtil.getCityId(activity, "");
        if (priviRa != ModelsManager.getInstance().getDefaultCar()) {
            priviRa = ModelsManager.getInstance().getDefaultCar();
        }
        // With a default car, both the request vehicle and the clicked vehicle start as that car
        // and the car tab shows its name; without one, the car tab is hidden.
        if (null != priviRa) {
            vehicleId = priviRa.getVehicleID();
            carInfo = StringUtils.getCarInfo(priviRa);
            clickedVehicleId = priviRa.getVehicleID();
            carTabLayout.setVisibility(View.VISIBLE);
            carSeriesText.setText(priviRa.getCarName());
        } else {
            carTabLayout.setVisibility(View.GONE);
        }
        // The car list is fetched only for signed-in users, matching the login check on the car
        // tab.
        if (UserUtil.getInstance().isLogin()) {
            presenter.getCarList();
        }
        // Loading the quick tabs also starts the first feed request, through onQuickTabsLoaded.
        presenter.loadQuickTabs();
    }

    @Override
    protected void setUpView(View view) {
        horizonScrollView = view.findViewById(R.id.horizon_view);

        carSeriesText = view.findViewById(R.id.tv_tag);
        carSeriesText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        arrowIcon = view.findViewById(R.id.txt_xiala);
        carTabLayout = view.findViewById(R.id.lyt_car_tab);
        carTabLayout.setOnClickListener(this);
        appBarLayout = view.findViewById(R.id.appbarLayout);
        refreshLayout = view.findViewById(R.id.bbs_refresh_layout);
        topicsRecycler = view.findViewById(R.id.rv_topics);
        carTypeView = view.findViewById(R.id.layout_hori_car_type);
        quickTabRecycler = view.findViewById(R.id.layout_quick_tab);
        publishButton = view.findViewById(R.id.btn_publish_topic);
        publishButton.setSorceType(2);
        publishButton.setTopicInfo(0, null, 0, null);
        maskView = view.findViewById(R.id.text_bg);
        maskView.setOnClickListener(this);
        quickTabAdapter = new ShortcutTagAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quickTabRecycler.setLayoutManager(layoutManager);
        quickTabRecycler.setAdapter(quickTabAdapter);

        pageUtil = new PageUtil();
        // Pull-to-refresh goes through refreshTopics. The layout's own load-more is off because
        // paging is driven by the scroll listener below.
        refreshLayout.setOnRefreshListener(this::refreshTopics);
        refreshLayout.setEnableLoadMore(false);

        virtualLayoutManager = new VirtualLayoutManager(getContext());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);

        // Adapters are added to the delegate chain in display order: empty view, topics, footer.
        topicAdapter = new BBSContentAdapter(getContext(), pagePath, 1);
        topicAdapter.setTvSeparatorLineTips("看看其他常见问题");
        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEnabledFoot(true);
        emptyAdapter = new TopicEmptyAdapter();
        emptyAdapter.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onRefresh() {
                // Retrying from the empty view reloads the tabs and the car list; the tabs in turn
                // request the feed again.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    EventBus.getDefault().postSticky(new CircleChangedEvent());
                } else {
                    presenter.loadQuickTabs();
                    presenter.getCarList();
                }
            }

            @Override
            public void onEmptyClick(int type) {
                AppRouter.openUrl(getActivity(),"/bbs/community");
            }
        });
        delegateAdapter.addAdapter(emptyAdapter);
        delegateAdapter.addAdapter(topicAdapter);
        delegateAdapter.addAdapter(footAdapter);
        // Placeholder two-column grid of colour blocks that stays attached until onTopicsLoaded
        // swaps in the delegate chain.
        ColorBlockAdapter topicRelevantAdapter = new ColorBlockAdapter(getContext());
        topicRelevantAdapter.addLayoutIds(8, R.layout.item_topic_relevant_color);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        topicsRecycler.setLayoutManager(staggeredGridLayoutManager);
        topicsRecycler.setAdapter(topicRelevantAdapter);

        topicsRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Puts the footer into loading state (type 34), then asks for the next page
                // without resetting paging.
                footAdapter.setFootType(34);
                action = "up";
                requestData(false);
            }

            @Override
            public void onScrollUp() {
                super.onScrollUp();
            }

            @Override
            public void onScrollDown() {
                super.onScrollDown();
            }
        });

        // Fades the status bar view as the list scrolls.
        View statusBarHViewNew = view.findViewById(R.id.layout_view_status_bar);

        topicsRecycler.addOnScrollListener(
                new ScrollHeadAlphaListener(statusBarHViewNew, 140, null));
    }


}
