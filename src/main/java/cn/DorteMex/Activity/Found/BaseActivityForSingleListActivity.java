/*
 * Base screen for one scrolling list, with a back button, pull-to-refresh and panels for empty or
 * error states. onCreate inflates public_found_list, binds the views and creates a PageUtil. A
 * subclass then calls initAdapter to attach its adapter and load-more listener, and initPageUtil
 * to start page 1. It reports each request through loadSuccess or loadFail, which settle the page
 * state and stop the refresh spinner. initYRecyclerView swaps in a second list and refresh layout
 * with a column count, and isNull, setBBSError and refreshChange toggle the placeholder panels.
 */
package cn.DorteMex.Activity.Found;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseSwipeBackActivity;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.recyclerview.adapter.viewholder.FooterViewHolder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseActivityForSingleListActivity<T extends BaseFootViewAdapter> extends BaseSwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.found_public_title)
    protected TextView found_list_title;
    @BindView(R.id.public_list_is_null_text)
    protected TextView public_list_is_null_text;
    @BindView(R.id.found_public_cancel)
    protected TextView found_public_cancel;
    @BindView(R.id.public_empty_image)
    protected ImageView public_empty_image;
    @BindView(R.id.public_list_is_null)
    protected LinearLayout public_list_is_null;
    @BindView(R.id.click_to_refresh)
    protected LinearLayout click_to_refresh;
    @BindView(R.id.list_is_null)
    protected LinearLayout list_is_null;
    @BindView(R.id.refresh_progress)
    protected ProgressBar refresh_progress;
    @BindView(R.id.single_image)
    protected ImageView single_image;

    @BindView(R.id.found_list_refreshLayout)
    protected SmartRefreshLayout found_list_refreshLayout;
    @BindView(R.id.y_list_refreshLayout)
    protected SmartRefreshLayout y_list_refreshLayout;
    @BindView(R.id.found_list_view)
    protected XRecyclerView found_list_view;
    @BindView(R.id.y_list_view)
    protected XRecyclerView y_list_view;

    /**
     * Subclasses use this as a first-resume flag: LabelDetailActivity does its one-time setup
     * while it is true and then sets it to false.
     */
    protected boolean doResume = true;

    protected PageUtil pageUtil;
    protected T adapter;
    /**
     * Read by initPageUtil on page 1: true starts an automatic refresh, false stops any running
     * one.
     */
    protected boolean refresh = true;

    private void initView() {
        found_public_cancel.setOnClickListener(this);
    }

    /**
     * 集中管理refreshLayout状态
     * 现在先全部关闭
     */
    private void setRefreshStatus(){
        // Called after both success and failure, so the spinner stops either way; the false
        // argument reports the refresh as unsuccessful.
        found_list_refreshLayout.finishRefresh(false);
    }

    /**
     * The index must lie between 0 and the current data size or List.add throws; passing the size
     * appends the Source(2) item at the end.
     */
    protected void addNullItem(int size) {
        adapter.getData().add(size, new Source(2));
        adapter.notifyDataSetChanged();
    }

    protected void initAdapter(boolean style, T adapter, LoadMoreListener dataLoaderInterface) {
        this.adapter = adapter;
        // setStyle(boolean) has no counterpart in the tree: read from its type and use as the footer's
        // style (true: the footer as a plain message row, false: the load-more row).
        this.adapter.setFooterStyleView(style ? FooterViewHolder.STATE_MESSAGE : FooterViewHolder.STATE_LOADING);
        // found_list_view is bound in onCreate, so this must run after onCreate has finished.
        found_list_view.init(this.adapter, dataLoaderInterface);
    }

    /**
     * Creates the PageUtil lazily if a subclass calls this before onCreate has set it. Nothing
     * happens when shouldSkipLoad reports that the adapter should not load, or when the page is
     * past 1.
     */
    protected void initPageUtil() {
        if (pageUtil == null) pageUtil = new PageUtil();
        if (!pageUtil.shouldSkipLoad(adapter)) {
            if (pageUtil.getPage() == 1) {
                if (refresh) {
                    found_list_refreshLayout.autoRefresh();
                } else {
                    found_list_refreshLayout.finishRefresh();
                }
            }
        } else {
            return;
        }
    }


    protected void initYRecyclerView(int engineType) {
        // Both original views are hidden and both y views shown, so only one list is on screen at
        // a time.
        found_list_refreshLayout.setVisibility(View.GONE);
        found_list_view.setVisibility(View.GONE);
        y_list_view.setVisibility(View.VISIBLE);
        y_list_refreshLayout.setVisibility(View.VISIBLE);
        // setEngineType(int) has no counterpart in the tree: read from its use as the list's column
        // count (NoMenuPlateActivity passes 3 for its grid of plates).
        y_list_view.setSpanCount(engineType);
        // Load-more is turned on for the y list here, with no loader passed to it in this method.
        y_list_view.setLoadMoreEnabled(true);
    }

    /**
     * Hides the error panel (list_is_null) and shows the empty panel with the given message.
     */
    protected void isNull(String String) {
        list_is_null.setVisibility(View.GONE);
        public_list_is_null.setVisibility(View.VISIBLE);
        public_list_is_null_text.setText(String);
    }

    protected void loadFail() {
        // Steps the page number back so that retrying asks for the same page again.
        pageUtil.decrementPage();
        setRefreshStatus();
    }
    protected void loadSuccess() {
        pageUtil.finishLoading();
        setRefreshStatus();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.found_public_cancel) {
            onBackPressed();
        }
        // The click is tracked for every view, not only the cancel button, and after the back
        // navigation has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_found_list);
        // ButterKnife.bind has to follow setContentView, because the bound views are looked up in
        // the layout it inflates.
        ButterKnife.bind(this);
        setNeedHead(false);
        found_public_cancel.setOnClickListener(this);
        pageUtil = new PageUtil();
    }

    /**
     * Swaps the retry image for the progress bar; setBBSError does the reverse.
     */
    protected void refreshChange() {
        single_image.setVisibility(View.GONE);
        refresh_progress.setVisibility(View.VISIBLE);
    }

    /**
     * This method-level T is a ListItem and hides the class's adapter type T.
     */
    protected <T extends ListItem> void resetItem(T t, int position) {
        // A null item or an out-of-range position is ignored. For example, with 5 items, position
        // 5 and position -1 change nothing, while position 4 replaces the last item and redraws
        // only that row.
        if (t != null && position < adapter.getData().size() && position >= 0) {
            adapter.getData().set(position, t);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows the error panel with its retry image and hides both the progress bar and the
     * empty-message panel.
     */
    protected void setBBSError() {
        single_image.setVisibility(View.VISIBLE);
        refresh_progress.setVisibility(View.GONE);
        list_is_null.setVisibility(View.VISIBLE);
        public_list_is_null.setVisibility(View.GONE);
    }
}
