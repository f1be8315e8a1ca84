/*
 * Lists the stored user's return applications page by page and opens the progress screen for a
 * tapped one. initHead loads the user id from preferences. isRest resets to page 1, clears the
 * adapter and calls setHttpReturnDataList, which posts userId and pageIndex and hands the
 * "ApplyTask" list to setDataList. onScrollStateChanged requests the next page once the last row
 * comes to rest in view. The two paths share page and isloading: isloading gates further paging,
 * and page is rolled back when a later page fails or comes back empty.
 */
package cn.DorteMex.Activity.OrderReturn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHttpTask;
import cn.DorteMex.Activity.OrderReturn.adapter.OrderinfoReturnAdapter;
import cn.DorteMex.Activity.OrderReturn.daomain.OrderReturnListDao;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.activityrouter.annotation.Router;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@Router(value = "/refundList")
public class OrderGoodsReturnList extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private XGGListView listView;
    private OrderinfoReturnAdapter adapter;
    private String Iphone, UserID;
    /**
     * One-based page index sent as pageIndex. It is raised before each next-page request and
     * lowered again when that page fails or is empty.
     */
    private int page = 1;
    /**
     * True while another page may be requested. False while a next-page request is pending, or
     * after an empty page has ended paging.
     */
    private boolean isloading = true;
    /**
     * When true, the next non-empty page clears the adapter before adding rows, and the flag drops
     * back to false.
     */
    private boolean isRefreshdata = false;
    private FrameLayout order_empty;
    private SmartRefreshLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_orderinfo_return_list_layout);
        super.onCreate(savedInstanceState);
        initHead();
        initView();
    }

    private void initHead() {
        top_left_button = (ImageView) findViewById(R.id.btn_top_left);
        top_left_button.setOnClickListener(this);
        top_center_text.setText("退货");
        setOrderModelImplData();
    }

    public void initView() {
        order_empty = (FrameLayout) findViewById(R.id.order_empty);
        layout = (SmartRefreshLayout) findViewById(R.id.swipeinfoRefreshLayout);
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRest();
            }
        });
        listView = (XGGListView) findViewById(R.id.myorderinfoview);
        // The footer is created with loading text and removed right away, so no footer shows until
        // a next-page request adds it back.
        listView.setIsAddFoot(true);
        listView.initView();
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnScrollListener(this);
        listView.addFooter();
        listView.setFooterText(R.string.loading);
        listView.removeFooter();
        adapter = new OrderinfoReturnAdapter(this);
        listView.setAdapter(adapter);
        layout.autoRefresh();
        isRest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                this.onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the cached user id and phone; with no stored userid the id is empty and no list is
     * requested.
     */
    public void setOrderModelImplData() {
        UserID = PreferenceUtil.getString(this, "userid", "", "tuhu_table");
        Iphone = PreferenceUtil.getString(this, "phone", null, "tuhu_table");
        // Strip braces and spaces from the stored user id
        UserID = UserID.replaceAll("(\\{)", "");
        UserID = UserID.replaceAll("(\\})", "");
        UserID = UserID.replaceAll(" ", "");
    }

    public void setHttpReturnDataList(String userid) {
        if (!TextUtils.isEmpty(userid)) {
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("userId", userid);
            ajaxParams.put("pageIndex", "" + page);
            new OrderInfoHttpTask().sendRequest(this, "/Order/GetReturnGoodsApplyTaskByUserId", ajaxParams, true, true,
                    new XGGnetTask(this), new XGGnetTask.OnTaskFinishListener() {
                        @Override
                        public void onTaskFinish(Response data) {
                            if (OrderGoodsReturnList.this == null || isFinishing()) {
                                return;
                            }
                            if (data == null || !data.isSuccess()) {
                                // On failure the empty view appears only when no rows are loaded
                                // yet, so rows from earlier pages stay on screen.
                                if (adapter != null) {
                                    if (adapter.getmListSzie() <= 0) {
                                        if (OrderGoodsReturnList.this != null && !isFinishing()
                                                && order_empty != null) {
                                            order_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                layout.finishRefresh();
                                if (listView != null && listView.getFooterViewsCount() > 0) {
                                    listView.removeFooter();
                                }
                                // A failed next page is rolled back and paging re-enabled, so the
                                // next scroll retries the same page. For example, if page 3 fails,
                                // page returns to 2 and the next scroll asks for 3 again.
                                if (page > 1) {
                                    page--;
                                    isloading = true;
                                }
                                return;
                            }
                            // The parsed list may be null or empty; setDataList treats both as an
                            // empty page.
                            List<OrderReturnListDao> data_pack_new = data.getList("ApplyTask", new OrderReturnListDao());
                            setDataList(data_pack_new);
                        }
                    });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging starts only when scrolling stops with the last row visible and more than 8 rows
        // loaded. So a first page of, say, 5 rows never asks for page 2.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1 && adapter.getmListSzie() > 8) {
            if (isloading == true) {
                if (listView != null) {
                    if (listView.getFooterViewsCount() != 0) {
                        listView.removeFooter();
                    }
                    listView.setFooterText(R.string.loadingmore);
                    listView.addFooter();
                }
                // The flag is cleared before the request, so further idle events at the bottom
                // send no duplicate request while this one is pending.
                isloading = false;
                page = page + 1;
                setHttpReturnDataList(UserID);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void isRest() {
        // Rows are cleared before the request, so if it fails the zero-row check shows the empty
        // view.
        order_empty.setVisibility(View.GONE);
        page = 1;
        if (page == 1) {
            adapter.getClear();
        }
        setHttpReturnDataList(UserID);
    }

    public void setDataList(List<OrderReturnListDao> list) {
        if (list != null && !list.isEmpty()) {
            isloading = true;
            if (isRefreshdata == true) {
                adapter.getClear();
                isRefreshdata = false;
            }
            adapter.addList(list);
            adapter.notifyDataSetChanged();
            layout.finishRefresh();
            order_empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        } else {
            // An empty page stops paging, so scrolling to the bottom sends nothing more, and page
            // steps back. For example, an empty page 4 leaves page at 3.
            isloading = false;
            layout.finishRefresh();
            if (page > 1) {
                page--;
            }
            if (adapter != null) {
                // With no rows at all, the refresh layout is hidden and the empty view shown;
                // otherwise the loaded rows stay visible.
                if (adapter.getmListSzie() <= 0) {
                    if (this != null && !isFinishing() && order_empty != null) {
                        layout.setVisibility(View.GONE);
                        order_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    order_empty.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
        // The loading-more footer is removed after every delivered response, empty or not.
        if (listView != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 130 reloads from page 1; the request code is not checked.
        if (resultCode == 130) {
            isRest();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (adapter != null) {
                // The item is read through the list, so the position is resolved against any
                // header or footer rows. A null item opens nothing.
                OrderReturnListDao dao = (OrderReturnListDao) listView.getItemAtPosition(position);
                if (dao != null) {
                    Intent intent = new Intent(OrderGoodsReturnList.this, OrderGoodsReturnExpr.class);
                    // The id is sent as a String because the progress screen reads it with
                    // getStringExtra. The request code 130 is the one onActivityResult compares
                    // against the result code.
                    intent.putExtra("taskId", "" + dao.getTaskId());
                    startActivityForResult(intent, 130);
                }
            }
        }

    }
}
