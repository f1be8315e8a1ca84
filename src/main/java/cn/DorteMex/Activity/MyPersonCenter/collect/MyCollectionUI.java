/*
 * An Android activity that lists the user's saved products page by page, with a recommendation
 * feed and a loading footer below them in one RecyclerView. initData resets the paging state and
 * calls getCollectList, which asks the presenter for the page after lastPKid. The presenter
 * replies through showCollectionList, which appends items, moves the cursor and keeps fetching
 * until a page comes back empty or null. processLoadedAll then starts the recommendation feed. The
 * isLoading, loadedAll and isEditing flags, plus a counter of abandoned requests, keep requests
 * from overlapping and hold feed reloads back during edit mode.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CollectionGoodAdapter;
import cn.DorteMex.Activity.MyPersonCenter.collect.contract.CollectionContract;
import cn.DorteMex.Activity.MyPersonCenter.collect.contract.ProductCollectPresenterImpl;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionDetail;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.DialogUtil2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.lib.track.exposure.RVExposureHelper;
import com.dortemex.android.lib.track.exposure.ExposureHelperBuilder;
import com.dortemex.android.lib.track.exposure.ExposureParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import cn.DorteMex.util.TuHuLog;

/**
 * The route declares the "/fav" path, an int "index" parameter and the "login" interceptor; the
 * class itself reads only the "from" extra.
 */
@Router(value = {"/fav"}, intParams = {"index"}, interceptors = {"login"})
public class MyCollectionUI extends BaseCommonActivity<CollectionContract.CollectionPresenter> implements CollectionContract.CollectionView, View.OnClickListener, LoadMoreListener, CollectionGoodAdapter.OnCollectionActionListener {
    private Dialog mDialog;
    private XRecyclerView recycler_view;
    private SmartRefreshLayout refresh_layout;
    private RelativeLayout rl_bottom_editing_bar;
    private TextView top_right_edit;
    private CheckBox ck_box_all;
    // True while selection and deletion are active; feed reloads requested in this mode are
    // deferred through userRecommendFeedChange.
    private boolean isEditing = false;
    private boolean isAllSelected = false;
    // Allows only one loadCollection request at a time; it is cleared when a response is handled
    // or when initData abandons the request.
    private boolean isLoading = false;
    // Set once a page is empty or null, or everything is deleted; it stops further collection
    // requests and allows the recommendation feed to load.
    private boolean loadedAll = false;
    // Paging cursor for loadCollection: 0 requests the first page, and after each page it takes
    // the adapter's last item id.
    private int lastPKid;
    // Number of pending collection responses that a reset has made obsolete; showCollectionList
    // discards that many. Example: a refresh during a pending load sets it to 1, so the old reply
    // is dropped and the counter returns to 0.
    private int staleCollectionResponses = 0;

    private CollectionGoodAdapter myCollectionGoodAdapter;
    private FootAdapter mFootAdapter;
    private UserRecommendFeedAdapterWrapper recommendFeedAdapterWrapper;
    private RVExposureHelper recyclerViewExposureHelper;

    // Records a feed refresh that was requested while editing, so that leaving edit mode can run
    // it.
    private boolean userRecommendFeedChange = false;
    // Intent extra; the value "tireInfo" makes both back paths finish with RESULT_OK.
    private String from;


    // Restarts the list from the first page. A pending request is counted as stale rather than
    // awaited, so the new request can start at once. The flags must be reset before
    // getCollectList, because it checks isLoading and loadedAll.
    private void initData() {
        if (isLoading) {
            staleCollectionResponses++;
            isLoading = false;
        }
        loadedAll = false;
        lastPKid = 0;
        mFootAdapter.setEnabledFoot(true);
        myCollectionGoodAdapter.setShowEmptyPlaceholder(false);
        myCollectionGoodAdapter.clear();
        // The edit button stays disabled until showCollectionList handles the first response.
        top_right_edit.setClickable(false);
        recommendFeedAdapterWrapper.clearFeeds(true);
        getCollectList();
    }

    // top_left_button and top_center_text come from the base activity. The edit button stays
    // hidden until a non-empty page arrives.
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("收藏夹");
        top_right_edit = findViewById(R.id.auto_top_right_text);
        isEditing = false;
        top_right_edit.setText("编辑");
        top_right_edit.setVisibility(View.GONE);
        top_right_edit.setOnClickListener(this);
    }

    // Builds a single DelegateAdapter from an ordered list: collection items first, then the
    // feed's adapters, then the footer. The list order is the on-screen order.
    private void initView() {
        recycler_view = findViewById(cn.DorteMex.android.R.id.rv_collection_good);
        final VirtualLayoutManager manager = new VirtualLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        DelegateAdapter adapter = new DelegateAdapter(manager);
        myCollectionGoodAdapter = new CollectionGoodAdapter(this, this);
        mFootAdapter = new FootAdapter(this, this, adapter);
        // 收藏
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(myCollectionGoodAdapter);
        recommendFeedAdapterWrapper = new UserRecommendFeedAdapterWrapper(this,
                UserRecommendPageType.fav, recycler_view, new UserRecommendFeedAdapterWrapper.ShowToTopListener() {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(false, true));
                }
            }

            @Override
            public void showToTop(boolean isTop) {
            }
        });
        recommendFeedAdapterWrapper.setFootAdapter(mFootAdapter);
        adapters.addAll(recommendFeedAdapterWrapper.getAdapters());
        adapters.add(mFootAdapter);
        adapter.addAdapters(adapters);
        recycler_view.setAdapter(adapter);
        // Loads the next collection page when scrolling stops near the end of the list.
        recycler_view.addOnScrollListener(new ScrollLoadListener(manager, adapter, mFootAdapter));

        // Exposure tracking for listed items; showCollectionList calls handleExposure after each
        // non-empty page.
        ExposureParams params = new ExposureParams("listing");
        params.addParam("pageUrl", getPvUrl());
        params.addParam("track_id", "a1.b675.c904.listing");
        params.addListParam("sellPrice", "sellPriceList");
        recyclerViewExposureHelper = new ExposureHelperBuilder(this)
                .setExposureEnabled(true)
                .setVisibleCheckEnabled(true)
                .setParams(params)
                .setRecyclerView(recycler_view)
                .build();

        refresh_layout = findViewById(cn.DorteMex.android.R.id.collection_layout);
        // Pull to refresh reloads from the first page, unless the activity is finishing.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            if (Util.isActivityFinished(MyCollectionUI.this))
                return;
            initData();
        });
        rl_bottom_editing_bar = findViewById(cn.DorteMex.android.R.id.rl_collect_bottom_edit);
        LinearLayout ll_select_all = findViewById(cn.DorteMex.android.R.id.select_all_box);
        ck_box_all = findViewById(cn.DorteMex.android.R.id.bottom_all_selected_cb);
        ll_select_all.setOnClickListener(this);
        ck_box_all.setOnClickListener(this);
        TextView del_all_selected_btn = findViewById(cn.DorteMex.android.R.id.del_all_selected_btn);
        del_all_selected_btn.setOnClickListener(this);
    }

    // Joins ids and tags into strings, each ending in a comma; for pids 11 and 12 the result is
    // "11,12,". It then sends the same products as a list-based event.
    private void logGuessULike(List<RecommendProduct> products) {
        JSONObject object = SingleJsonBuilder.singleEntryJson("page", "favorate");
        StringBuilder pids = new StringBuilder();
        StringBuilder relateTags = new StringBuilder();
        for (RecommendProduct product : products) {
            pids.append(product.getPid()).append(",");
            relateTags.append(product.getRelateTag()).append(",");
        }
        object.put("pids", pids.toString());
        object.put("relateTags", relateTags.toString());
        TuHuLog.logEvent("my_guess_show", JSON.toJSONString(object));
        sensorLogGuessULike(products);
    }

    // Runs once the collection is exhausted. It hides the footer and shows the empty placeholder
    // if no items exist. It then loads the first feed page, or defers that load while editing.
    private void processLoadedAll() {
        mFootAdapter.setEnabledFoot(false);
        if (myCollectionGoodAdapter.getItemCount() == 0) {
            processCollectionListNull();
        }
        if (!isEditing) {
            presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(false, false));
        } else {
            userRecommendFeedChange = true;
        }
    }


    // Copies each id as a string into a new array; null ids give an empty pids list. A JSON error
    // is reported and does not reach the caller.
    private void sensorCancelClick(JSONArray ids) {
        try {
            JSONArray array = new JSONArray();
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    array.put(String.valueOf(ids.opt(i)));
                }
            }
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("pids", array);
            TrackUtil.reportClickElementObject("fav_cancel_collection", properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void changeAllSelectedState(boolean state) {
        isAllSelected = state;
        ck_box_all.setChecked(isAllSelected);
    }


    // Sends nothing while a request is pending, after the end is reached, or before the presenter
    // exists. The footer appears only for later pages, where lastPKid is not 0.
    public void getCollectList() {
        if (!isLoading && !loadedAll && presenter != null) {
            isLoading = true;
            mFootAdapter.setEnabledFoot(lastPKid != 0);
            mFootAdapter.setFootType(34);
            presenter.loadCollection(lastPKid);
        }
    }

    @Override
    public boolean isLoadedAll() {
        return loadedAll;
    }

    @Override
    public void loadMoreCollectionData() {
        getCollectList();
    }

    @Override
    public void loadRecommendRes(UserRecommendFeedBean data) {
        if (Util.isActivityFinished(this))
            return;
        if (data == null || data.getRecommendFeedList() == null || data.getRecommendFeedList().isEmpty()) {
            recommendFeedAdapterWrapper.setNoMoreData(true);
        } else {
            if (data.getPageIndex() == 1) {
                recommendFeedAdapterWrapper.clearFeeds(false);
            }
            recommendFeedAdapterWrapper.setRankId(data.getRankId());
            recommendFeedAdapterWrapper.appendFeeds(data.getRecommendFeedList());
            recycler_view.post(() -> recommendFeedAdapterWrapper.refreshExposureTracker());
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_top_right_text:
                // Leaving edit mode runs any feed refresh deferred during editing and shows the
                // footer again.
                if (isEditing) {
                    isEditing = false;
                    top_right_edit.setText("编辑");
                    myCollectionGoodAdapter.setEditMode(isEditing);
                    rl_bottom_editing_bar.setVisibility(View.GONE);
                    recommendFeedAdapterWrapper.setEditing(false);
                    if (userRecommendFeedChange)
                        refreshGuessULike();
                    mFootAdapter.setEnabledFoot(true);
                } else {
                    // The footer is disabled while editing, so paging cannot add rows under the
                    // selection.
                    isEditing = true;
                    top_right_edit.setText("完成");
                    myCollectionGoodAdapter.setEditMode(isEditing);
                    rl_bottom_editing_bar.setVisibility(View.VISIBLE);
                    recommendFeedAdapterWrapper.setEditing(true);
                    mFootAdapter.setEnabledFoot(false);
                }
                break;
            case R.id.btn_top_left:
                // When opened from "tireInfo", the top-left button returns RESULT_OK to the caller
                // instead of a normal back.
                if (TextUtils.equals(from, "tireInfo")) {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case cn.DorteMex.android.R.id.del_all_selected_btn:
                // Deleting is ignored while a page is loading.
                if (isLoading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With everything selected, the presenter receives null instead of a list of ids.
                if (isAllSelected) {
                    presenter.deleteCollection(null);
                } else {
                    JSONArray ids = myCollectionGoodAdapter.getSelectedPKids();
                    if (ids == null || TextUtils.isEmpty(ids.toString())) {
                        showToast("请先选择商品");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    sensorCancelClick(ids);
                    presenter.deleteCollection(ids);
                }
                break;
            case cn.DorteMex.android.R.id.select_all_box:
            case cn.DorteMex.android.R.id.bottom_all_selected_cb:
                // Toggles selection for every item in the adapter and keeps the checkbox matching.
                isAllSelected = !isAllSelected;
                ck_box_all.setChecked(isAllSelected);
                if (isAllSelected) {
                    myCollectionGoodAdapter.selectAll();
                } else {
                    myCollectionGoodAdapter.clearSelection();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (TextUtils.equals(from, "tireInfo") && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        getCollectList();
    }

    @Override
    protected void onPause() {
        if (recommendFeedAdapterWrapper != null) {
            recommendFeedAdapterWrapper.onPause();
        }
        super.onPause();
    }

    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstResume) {
            initData();
        } else {
            isFirstResume = false;
        }
        // On later resumes initData has just cleared loadedAll, so this branch acts only on the
        // first resume.
        if (loadedAll) {
            presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(true, false));
            if (recommendFeedAdapterWrapper != null) {
                recommendFeedAdapterWrapper.refreshExposureTracker();
            }
        }
    }

    @Override
    public void processCollectionListNull() {
        rl_bottom_editing_bar.setVisibility(View.GONE);
        myCollectionGoodAdapter.setShowEmptyPlaceholder(true);
        isEditing = false;
        top_right_edit.setText("编辑");
        top_right_edit.setVisibility(View.GONE);
        myCollectionGoodAdapter.setEditMode(false);
        recommendFeedAdapterWrapper.setEditing(false);
        recycler_view.smoothScrollToPosition(0);
    }

    @Override
    public void refreshGuessULike() {
        if (isEditing) {
            userRecommendFeedChange = true;
        } else {
            userRecommendFeedChange = false;
            if (loadedAll) {
                recommendFeedAdapterWrapper.clearFeeds(true);
                presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(false, false));
            }
        }
    }

    @Override
    public void resDeleteCollectList(boolean success, boolean deletedAll) {
        if (success) {
            if (deletedAll) {
                myCollectionGoodAdapter.clear();
                if (!loadedAll) {
                    loadedAll = true;
                    processLoadedAll();
                } else {
                    processCollectionListNull();
                    refreshGuessULike();
                }
            } else {
                myCollectionGoodAdapter.removeSelectedItems();
                if (myCollectionGoodAdapter.getItemCount() < 7) {
                    refreshGuessULike();
                }
            }
        }
    }

    @Override
    public void resRecommendError() {
        recommendFeedAdapterWrapper.clearFeeds(true);
    }

    @Override
    protected void setUpContentView() {
        setNeedHead(true);
        setContentView(cn.DorteMex.android.R.layout.activity_my_collection_ui);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, 0);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void setUpData() {
        from = getIntent().getStringExtra("from");
        initData();
        ScreenUtil.needRefresh = false;
    }

    // Skips null products and turns null ids or tags into empty strings, so both lists keep the
    // same length.
    private void sensorLogGuessULike(List<RecommendProduct> products) {
        try {
            JSONArray pids = new JSONArray(), relateTags = new JSONArray();
            if (products != null && !products.isEmpty())
                for (RecommendProduct product : products) {
                    if (product == null)
                        continue;
                    pids.put(StringUtils.nullToEmpty(product.getPid()));
                    relateTags.put(StringUtils.nullToEmpty(product.getRelateTag()));
                }
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("page", "favorate");
            properties.put("pidList", pids);
            properties.put("relateTagList", relateTags);
            EventTracker.getInstance().logEvent("showDradeRex", properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpView() {
        initHead();
        initView();
    }

    @Override
    public void showCollectionList(ProductCollectionBean data) {
        if (staleCollectionResponses > 0) {
            staleCollectionResponses--;
            return;
        }
        // Stops the refresh animation for a first page or an active pull to refresh.
        if (lastPKid == 0 || refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        top_right_edit.setClickable(true);
        // A null result is treated as the end of the list.
        if (data == null) {
            isLoading = false;
            loadedAll = true;
            processLoadedAll();
            return;
        }
        List<ProductCollectionDetail> collectionList = data.getCollectionDetailList();
        if (collectionList != null && !collectionList.isEmpty()) {
            myCollectionGoodAdapter.addData(collectionList);
            top_right_edit.setVisibility(View.VISIBLE);
            recyclerViewExposureHelper.handleExposure();
        }
        // The cursor is taken from the adapter, not from the response, so it stays valid even when
        // the page is empty.
        lastPKid = myCollectionGoodAdapter.getLastPKid();
        isLoading = false;
        // A non-empty page that leaves fewer than 7 items fetches again at once, so the screen
        // fills. For example, a first page of 5 triggers another request, which passes the guard
        // because isLoading was cleared above. An empty page ends the paging.
        if (collectionList != null && !collectionList.isEmpty()) {
            mFootAdapter.setEnabledFoot(true);
            if (myCollectionGoodAdapter.getItemCount() < 7) {
                onLoadMore();
            }
        } else {
            loadedAll = true;
            processLoadedAll();
        }
    }

    @Override
    public void showDialog(boolean isShow) {
        if (mDialog == null) {
            mDialog = DialogUtil2.createLoadingDialog(this);
        }
        if (mDialog != null && !Util.isActivityFinished(this)) {
            if (isShow) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void showRecommendList(List<RecommendProduct> products) {
    }

    @Override
    protected CollectionContract.CollectionPresenter createPresenter() {
        return new ProductCollectPresenterImpl(this);
    }

    // Remembers the last visible position while scrolling. When scrolling stops within three items
    // of the end, it asks for the next collection page.
    class ScrollLoadListener extends RecyclerView.OnScrollListener {

        VirtualLayoutManager layoutManager;

        DelegateAdapter adapter;

        FootAdapter footAdapter;

        private int lastVisiblePosition;


        private final int loadMoreThreshold = 3;

        ScrollLoadListener(VirtualLayoutManager layoutManager, DelegateAdapter adapter,
                           FootAdapter footAdapter) {
            this.layoutManager = layoutManager;
            this.adapter = adapter;
            this.footAdapter = footAdapter;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (Util.isActivityFinished(MyCollectionUI.this))
                return;
            final int itemCount = adapter.getItemCount();
            // With 20 items, a load fires once position 16 or later is visible; lists of three or
            // fewer items never fire. getCollectList still blocks duplicate requests and requests
            // after the end.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    ((lastVisiblePosition + 1) >= itemCount - loadMoreThreshold)
                    && itemCount > loadMoreThreshold) {
                footAdapter.setFootType(34);
                MyCollectionUI.this.onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cached here because onScrollStateChanged does not get the position itself.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    }
}
