/*
 * Screen at router path "/browseHistory", guarded by a login interceptor, that lists viewed
 * products page by page with pull-to-refresh, load-more, an edit mode with selection, deletion and
 * clear-all. lastPKid is the paging cursor. initData resets it to 0 and calls
 * getBrowseHistoryList, which asks the presenter for the page after the cursor.
 * showBrowseHistoryList appends rows and moves the cursor to the adapter's last pkid, while an
 * empty page or an error sets loadedAll. isLoading allows only one page request at a time, and
 * pendingStaleResponses drops responses to requests that a reset replaced. Delete and clear
 * results come back through resDeleteBrowseList.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.BrowseHistoryAdapter;
import cn.DorteMex.Activity.MyPersonCenter.browse.contract.BrowseHistoryPresenterImpl;
import cn.DorteMex.Activity.MyPersonCenter.browse.contract.BrowseHistoryContract;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadState;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.NoAlphaItemAnimator;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

@Router(value = "/browseHistory", interceptors = "login")
public class MyBrowseHistory extends BaseCommonActivity<BrowseHistoryContract.Presenter> implements BrowseHistoryContract.View2, View.OnClickListener, LoadMoreListener, BrowseHistoryAdapter.BrowseHistoryActionListener {
    private BrowseHistoryAdapter mAdapter;
    private Dialog mDialog;

    private CheckBox ck_box_all;
    private RelativeLayout rl_bottom_editing_bar;
    private TextView top_right_edit;
    private TextView top_right_clear;
    private RecyclerView recycler_view;
    private SmartRefreshLayout refresh_layout;

    /**
     * 当前页 已加载的最后一个 PKid
     */
    private int lastPKid;
    /**
     * isLoading is true from sending a page request until its response or error is handled; while
     * true it blocks new page requests and the delete button.
     */
    private boolean isEditing = false;
    private boolean isAllSelected = false;
    private boolean isLoading = false;
    /**
     * Set after an empty page, an error or a clear-all, it stops further page requests until
     * initData resets it.
     */
    private boolean loadedAll = false;
    /**
     * Responses still expected for requests issued before the last reset; they are skipped.
     */
    private int pendingStaleResponses = 0;

    /**
     * Starts load-more when scrolling stops close to the end of the list.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        private final int preLoadNum = 3;// 距离底部的预加载条数
        public LinearLayoutManager layoutManager;
        public BaseListAdapter adapter;
        private int lastVisibleItem;

        public CustomScrollListener(LinearLayoutManager manager, BaseListAdapter adapter) {
            this.layoutManager = manager;
            this.adapter = adapter;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (Util.isContextInvalid(MyBrowseHistory.this)) {
                return;
            }
            int itemCount = adapter.getItemCount();
            // With 20 items this fires once the last visible position is 16 or more (16 + 1 >=
            // 17); lists of 3 items or fewer never trigger it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) >= itemCount - preLoadNum && (itemCount > preLoadNum)) {
                MyBrowseHistory.this.onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Kept current on every scroll so the idle check uses the latest position.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    }

    /**
     * 请求数据
     */
    private void initData() {
        // A request still in flight will answer anyway; counting it here lets the response
        // handlers drop it, and clearing isLoading lets the new first-page request go out.
        if (isLoading) {
            pendingStaleResponses++;
            isLoading = false;
        }
        loadedAll = false;
        lastPKid = 0;
        mAdapter.setForceLoad(true);
        mAdapter.setLoadState(LoadState.STATE_LOADING_MORE);
        mAdapter.setEmptyVisible(false);
        mAdapter.clear();
        // The edit and clear buttons stay inactive until the first response turns them back on in
        // responseBrowseHistoryList.
        top_right_edit.setClickable(false);
        top_right_clear.setClickable(false);

        refresh_layout.autoRefresh();
        getBrowseHistoryList();
    }

    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("浏览记录");

        top_right_clear = (TextView) this.findViewById(R.id.auto_top_right_two_text);
        top_right_clear.setText("清空");
        top_right_clear.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        top_right_clear.setVisibility(View.VISIBLE);
        top_right_clear.setOnClickListener(this);

        top_right_edit = (TextView) this.findViewById(R.id.auto_top_right_text);
        isEditing = false;
        top_right_edit.setText("编辑");
        // Edit stays hidden until a non-empty page arrives.
        top_right_edit.setVisibility(View.GONE);
        top_right_edit.setOnClickListener(this);
    }


    private void initView() {
        recycler_view = this.findViewById(cn.DorteMex.android.R.id.rv_browse_good);
        // An IndexOutOfBoundsException during layout is reported instead of crashing the screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    DTReportAPI.reportException(e, null);
                }
            }
        };
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new NoAlphaItemAnimator());
        mAdapter = new BrowseHistoryAdapter(this, this, this);
        recycler_view.addOnScrollListener(new CustomScrollListener(layoutManager, mAdapter));
        recycler_view.setAdapter(mAdapter);

        refresh_layout = this.findViewById(cn.DorteMex.android.R.id.browse_refresh_layout);
        // Pull-to-refresh restarts from the first page, unless the activity is no longer valid.
        refresh_layout.setOnRefreshListener(layout -> {
            if (Util.isContextInvalid(this)) {
                return;
            }
            initData();
        });

        rl_bottom_editing_bar = findViewById(cn.DorteMex.android.R.id.rl_browse_bottom_edit);
        LinearLayout select_all_box = findViewById(cn.DorteMex.android.R.id.select_all_box);
        ck_box_all = findViewById(cn.DorteMex.android.R.id.bottom_all_selected_cb);
        select_all_box.setOnClickListener(this);
        ck_box_all.setOnClickListener(this);
        TextView del_all_selected_btn = findViewById(cn.DorteMex.android.R.id.del_all_selected_btn);
        del_all_selected_btn.setOnClickListener(this);
    }

    @Override
    public void processListNull() {
        rl_bottom_editing_bar.setVisibility(View.GONE);
        mAdapter.setEmptyVisible(true);
        isEditing = false;
        top_right_edit.setText("编辑");
        top_right_edit.setVisibility(View.GONE);
        mAdapter.setEditMode(false);
        top_right_clear.setVisibility(View.GONE);
        recycler_view.smoothScrollToPosition(0);
    }

    private void processLoadedAll() {
        // With no rows the footer is turned off and the empty state shown; otherwise the footer
        // shows the no-more-data state.
        if (mAdapter.getDataCount() == 0) {
            mAdapter.setFooterEnabled(false);
            processListNull();
        } else {
            mAdapter.setFooterEnabled(true);
            mAdapter.setLoadState(LoadState.STATE_NO_DATA);
        }
    }

    private void responseBrowseHistoryList() {
        // Runs before the cursor is moved, so lastPKid == 0 means the answer was for the first
        // page and the refresh indicator is finished.
        if (lastPKid == 0 || refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }

        top_right_edit.setClickable(true);
        top_right_clear.setClickable(true);
    }

    private void showClearDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.content = "确认清空浏览记录";
        builder.style = 1;
        builder.setCancelText("取消")
                .setConfirmText("确认")
                .setCancelListener(dialog -> {})
                .setConfirmListener(dialog -> presenter.clearBrowseHistory())
                .create().show();
    }

    @Override
    public void changeAllSelectedState(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
        ck_box_all.setChecked(isAllSelected);
    }

    @Override
    public void getBrowseHistoryError() {
        // An error belonging to a superseded request is used up here and ignored.
        if (pendingStaleResponses > 0) {
            pendingStaleResponses--;
            return;
        }
        responseBrowseHistoryList();
        isLoading = false;
        // An error ends paging as if the last page had been reached.
        loadedAll = true;
        processLoadedAll();
    }

    public void getBrowseHistoryList() {
        // The presenter null check guards a call before createPresenter has supplied one.
        if (!isLoading && !loadedAll && presenter != null) {
            isLoading = true;
            // The footer is off while the first page loads (cursor 0) and on for later pages.
            mAdapter.setFooterEnabled(lastPKid != 0);
            presenter.loadBrowseHistory(lastPKid);
        }
    }

    @Override
    public boolean isLoadedAll() {
        return loadedAll;
    }

    @Override
    public void loadMoreData() {
        getBrowseHistoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left://返回
                onBackPressed();
                break;
            case R.id.auto_top_right_text://取消编辑
                if (isEditing) {
                    isEditing = false;
                    top_right_edit.setText("编辑");
                    mAdapter.setEditMode(false);
                    rl_bottom_editing_bar.setVisibility(View.GONE);
                    top_right_clear.setVisibility(View.VISIBLE);
                } else {//编辑
                    isEditing = true;
                    top_right_edit.setText("完成");
                    mAdapter.setEditMode(true);
                    rl_bottom_editing_bar.setVisibility(View.VISIBLE);
                    top_right_clear.setVisibility(View.GONE);
                }
                break;
            case R.id.auto_top_right_two_text://清空
                showClearDialog();
                break;
            case cn.DorteMex.android.R.id.select_all_box:// 全选
            case cn.DorteMex.android.R.id.bottom_all_selected_cb:// 全选
                isAllSelected = !isAllSelected;
                ck_box_all.setChecked(isAllSelected);
                if (isAllSelected) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelection();
                }
                break;
            case cn.DorteMex.android.R.id.del_all_selected_btn:// 删除确定 或 清空
                // Deleting waits until no page request is pending.
                if (isLoading) {
                    break;
                }
                // With everything selected, the clear request replaces sending every pkid.
                if (isAllSelected) {
                    presenter.clearBrowseHistory();
                } else {
                    JSONArray array = mAdapter.getSelectedPkids();
                    // A null or empty array counts as no selection.
                    if (array == null || array.length() == 0) {
                        showToast("请先选择商品");
                        break;
                    }
                    presenter.deleteBrowseHistory(array);
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getBrowseHistoryList();
    }

    @Override
    public void resDeleteBrowseList(boolean succeed, boolean isAll) {
        if (succeed) {
            // After a full clear the adapter is empty. If pages were still unloaded,
            // processLoadedAll finds 0 rows and shows the empty state; if not, the empty state is
            // shown directly.
            if (isAll) {
                mAdapter.clear();
                if (!loadedAll) {
                    loadedAll = true;
                    processLoadedAll();
                } else {
                    this.processListNull();
                }
                return;
            }
            // A partial delete removes the selected rows locally; a failed delete leaves the list
            // as it is.
            mAdapter.deleteSelected();
        }
    }

    @Override
    public void setUpContentView() {
        setNeedHead(true);
        setContentView(cn.DorteMex.android.R.layout.activity_my_browse_history);
        ActivityUtil.configureWindow(this, -1, 0);
        ActivityUtil.configureDecor(this);
    }

    @Override
    public void setUpData() {
        initData();
    }

    @Override
    public void setUpView() {
        initHead();
        initView();
    }

    @Override
    public void showBrowseHistoryList(List<ProductBrowseHistory> list) {
        // A response to a request that initData replaced is used up here and ignored.
        if (pendingStaleResponses > 0) {
            pendingStaleResponses--;
            return;
        }
        responseBrowseHistoryList();
        if (list != null && !list.isEmpty()) {
            // Every null entry is removed from the passed list itself before it is added.
            list.removeAll(Collections.singleton(null));
            mAdapter.addData(list);
            top_right_edit.setVisibility(View.VISIBLE);
            top_right_clear.setVisibility(View.VISIBLE);
        }
        // The cursor comes from the adapter's last row, so it does not move when the page was
        // empty.
        lastPKid = mAdapter.getLastPkid();
        isLoading = false;
        if (list != null && !list.isEmpty()) {
            mAdapter.setFooterEnabled(true);
            // A short list may not scroll far enough to start CustomScrollListener, so the next
            // page is fetched right away; for example a 4-row first page gives fewer than 7 items
            // and loads more.
            if (mAdapter.getItemCount() < 7) {
                onLoadMore();
            }
        } else {
            loadedAll = true;
            processLoadedAll();
        }
    }

    @Override
    public void showDialog(boolean show) {
        // The loading dialog is created once, on first use, and reused afterwards.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        // Nothing is shown or dismissed once the activity is no longer valid.
        if (mDialog != null && !Util.isContextInvalid(this)) {
            if (show) {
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
    public BrowseHistoryContract.Presenter createPresenter() {
        return new BrowseHistoryPresenterImpl(this);
    }

}
