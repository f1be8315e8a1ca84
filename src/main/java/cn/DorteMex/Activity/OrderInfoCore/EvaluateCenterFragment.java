/*
 * Shows the user's orders for commenting as a paged list, with a two-image banner header that
 * opens a web page or the points screen. Each page load goes through addToEvaluate, which posts
 * pageIndex to /Order/SelectCommentListByUserId. getData resets to page 1 and is run by the
 * pull-to-refresh listener, and by onResume when a stored flag is set. Coming to rest on the last
 * row raises mRequestPage and loads the next page while mRequestPage is below TotalPage, and a
 * reply that brings nothing moves it back through getRequestPage. The empty flag, set from the
 * adapter count after each reply, shows the empty view and stops further page loads.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.EvaluateCenterAdapter;
import cn.DorteMex.Activity.OrderInfoCore.View.LPager;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import pageindicator.indicator.RoundCornerIndicaor;

public class EvaluateCenterFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, LPager.ImageClickListener, XGGListView.OnRefreshListener {
    /**
     * Same value as the 210 ms window that isFastDoubleClick writes as a literal.
     */
    public static final long INTERVALY = 210;
    /**
     * Static, so the double-click window is shared by every instance of this fragment in the
     * process.
     */
    private static long LastClickTime = 0;
    private List<OrdersModel> mOrdersModellistadd;
    private String UserId;
    private View addHeader;
    /**
     * True when the adapter held no rows after the last reply; while it is true,
     * onScrollStateChanged loads no further pages.
     */
    private boolean empty;
    private EvaluateCenterAdapter evaluateCenterAdapter = null;
    private FrameLayout fl_pic;
    private View inflaterView;
    private ImageView iv_top;
    private XGGListView listView;
    private Activity mActivity;
    private FrameLayout order_empty;
    private int count = 1;
    /**
     * Page index starting at 1 and sent as pageIndex. It is raised before each next-page request
     * and lowered again by getRequestPage when that request brings nothing.
     */
    private int mRequestPage = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Totals from the last successful reply. TotalPage caps paging, and a TotalItem of zero is
     * treated as no data.
     */
    private int TotalPage = 0;
    private int TotalItem = 0;
    /**
     * Guards the header so it is added to the list at most once per fragment instance.
     */
    private boolean mheader = true;

    public static EvaluateCenterFragment newInstance() {
        return new EvaluateCenterFragment();
    }

    public EvaluateCenterFragment() {
        List<OrdersModel> arrayList = new ArrayList();
        this.mOrdersModellistadd = arrayList;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so setup and the first load run only
        // the first time.
        if (this.inflaterView == null) {
            this.inflaterView = inflater.inflate(R.layout.evaluatecenterui, container, false);
            initView(this.inflaterView);
            getData();
            onLoadVisible();
        } else {
            // A kept view may still sit in its old parent, and Android throws
            // IllegalStateException when a view that has a parent is added again, so it is
            // detached first.
            ViewGroup group = (ViewGroup) this.inflaterView.getParent();
            if (group != null) {
                group.removeView(this.inflaterView);
            }
        }
        return this.inflaterView;
    }

    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so each setting of it causes one reload.
        if (PreferenceUtil.getBoolean(this.mActivity, "actfirst", false, "tuhu_location")) {
            PreferenceUtil.putBoolean(this.mActivity, "actfirst", false, "tuhu_location");
            getData();
        }
    }

    @TargetApi(23)
    private void initView(View inflaterView) {
        UserUtil.a();
        this.UserId = UserUtil.a().getUserId((Context) this.mActivity);
        this.iv_top = (ImageView) inflaterView.findViewById(R.id.iv_top);
        this.iv_top.setOnClickListener(this);
        this.refreshLayout = (SmartRefreshLayout) inflaterView.findViewById(R.id.swipeinfoRefreshLayout);
        this.refreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        this.listView = (XGGListView) inflaterView.findViewById(R.id.listevaluate);
        this.listView.setIsAddFoot(true);
        this.listView.initView();
        this.listView.setOnScrollListener(this);
        // The footer is added, given the loading text and removed again, so the list starts
        // without it. onScrollStateChanged adds it back with the loading-more text.
        this.listView.addFooter();
        this.listView.setFooterText(R.string.loading);
        this.listView.removeFooter();
        if (this.mheader) {
            this.listView.addHeaderView(addHeaderImgPagerView());
            this.mheader = false;
        }
        this.evaluateCenterAdapter = new EvaluateCenterAdapter(this.mActivity);
        this.listView.setAdapter(this.evaluateCenterAdapter);
        // autoRefresh starts the layout's refresh, which reaches MyOnRefreshListener and so
        // getData.
        this.refreshLayout.autoRefresh();
    }

    /**
     * Builds the header: an LPager fed with two banner drawables, its indicator sized to the same
     * count, and the empty view that addToEvaluate toggles. The order of the drawables fixes the
     * indexes onImageClick receives: 0 for the first and 1 for the second.
     */
    public View addHeaderImgPagerView() {
        this.addHeader = View.inflate(this.mActivity, R.layout.evaluatecnteruhead, null);
        this.fl_pic = (FrameLayout) this.addHeader.findViewById(R.id.fl_pic);
        LPager banner = (LPager) this.addHeader.findViewById(R.id.AutomotivePager);
        RoundCornerIndicaor indicator = (RoundCornerIndicaor) this.addHeader.findViewById(R.id.AutomotivePager_indicator);
        this.order_empty = (FrameLayout) this.addHeader.findViewById(R.id.order_empty_null);
        List<Integer> list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.get_integral_banner));
        list.add(Integer.valueOf(R.drawable.get_goods_banner));
        banner.setSource(list).startScroll();
        banner.setAutoScrollEnable(false);
        banner.setImageClickListener(this);
        indicator.setViewPager(banner.getViewPager(), list.size());
        return this.addHeader;
    }

    /**
     * Sends one page request by POST with a loading indicator; the reply, or null, arrives in
     * onTaskFinish.
     */
    private void addToEvaluate() {
        XGGnetTask mTast = new XGGnetTask(this.mActivity);
        AjaxParams params = new AjaxParams();
        params.put("pageIndex", "" + this.mRequestPage);
        mTast.setParamsAndPath(params, "/Order/SelectCommentListByUserId");
        mTast.setUsePost(Boolean.valueOf(true));
        mTast.setShowLoading(Boolean.valueOf(true));
        mTast.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            public void onTaskFinish(Response result) {
                // The pull-to-refresh spinner is stopped first, whatever the result.
                EvaluateCenterFragment.this.refreshLayout.finishRefresh();
                if (result != null) {
                    if (result.isSuccessful()) {
                        EvaluateCenterFragment.this.TotalPage = result.getInt("TotalPage");
                        EvaluateCenterFragment.this.TotalItem = result.getInt("TotalItem");
                        // A TotalItem of zero counts as a failed page. When TotalItem is non-zero
                        // but the Orders key is missing, neither the list nor the page index
                        // changes.
                        if (EvaluateCenterFragment.this.TotalItem != 0) {
                            if (result.hasKey("Orders")) {
                                List<OrdersModel> mOrderModels = result.getList("Orders", new OrdersModel());
                                if (mOrderModels != null) {
                                    // The adapter gets the parsed orders for the page just
                                    // requested.
                                    EvaluateCenterFragment.this.evaluateCenterAdapter.setList(mOrderModels);
                                    EvaluateCenterFragment.this.evaluateCenterAdapter.notifyDataSetChanged();
                                } else {
                                    EvaluateCenterFragment.this.getRequestPage();
                                }
                            }
                        } else {
                            EvaluateCenterFragment.this.getRequestPage();
                        }
                    } else {
                        EvaluateCenterFragment.this.getRequestPage();
                    }
                } else {
                    EvaluateCenterFragment.this.getRequestPage();
                }
                // The footer added for a next-page load is removed on every outcome.
                if (EvaluateCenterFragment.this.listView != null) {
                    EvaluateCenterFragment.this.listView.removeFooter();
                }
                if (EvaluateCenterFragment.this.order_empty != null && EvaluateCenterFragment.this.evaluateCenterAdapter != null) {
                    // With no rows, the empty view is shown and empty is set, which blocks further
                    // page loads until a refresh brings rows.
                    if (EvaluateCenterFragment.this.evaluateCenterAdapter.getCount() <= 0) {
                        EvaluateCenterFragment.this.empty = true;
                        EvaluateCenterFragment.this.order_empty.setVisibility(View.VISIBLE);
                        return;
                    }
                    EvaluateCenterFragment.this.empty = false;
                    EvaluateCenterFragment.this.order_empty.setVisibility(View.GONE);
                }
            }
        });
        mTast.execute();
    }

    /**
     * Undoes the page raise of a failed request but never goes below 1, so the next scroll to the
     * end asks for the same page again. Example: a request for page 3 fails, mRequestPage drops to
     * 2, and the next load raises it to 3 again; at 1 it stays at 1.
     */
    public void getRequestPage() {
        if (this.mRequestPage > 1) {
            this.mRequestPage--;
        }
        if (this.listView != null) {
            this.listView.removeFooter();
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Jumps only when the list has rows. The button is hidden right away, and
        // onScrollStateChanged shows it again once the list is scrolled far enough.
        if (v.getId() == R.id.iv_top && this.evaluateCenterAdapter != null && this.evaluateCenterAdapter.getCount() > 0) {
            this.listView.setSelection(0);
            this.iv_top.setVisibility(View.GONE);
        }
    }

    protected void onLoadVisible() {
    }

    protected void onLoadGone() {
    }

    public void onRefresh() {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once the list comes to rest at its last item
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && this.mRequestPage < this.TotalPage && !this.empty) {
            this.listView.setFooterText(R.string.loadingmore);
            this.listView.addFooter();
            // The page is raised before the request. With TotalPage 3, this runs for pages 2 and 3
            // and stops once mRequestPage reaches 3.
            this.mRequestPage++;
            addToEvaluate();
        }
        // The back-to-top button shows when the first visible position is 10 or more and hides
        // when it is 5 or less. Positions 6 to 9 leave it as it is.
        if (scrollState == 0 && this.iv_top != null) {
            if (this.listView.getFirstVisiblePosition() <= 5) {
                this.iv_top.setVisibility(View.GONE);
            } else if (this.listView.getFirstVisiblePosition() >= 10) {
                this.iv_top.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Indexes follow the banner drawables: 0 opens ItemDetailWeb and 1 opens
     * MyIntegralCenterActivity. Any other index does nothing.
     */
    public void onImageClick(int index) {
        if (index == 0) {
            Intent intent = new Intent(this.mActivity, ItemDetailWeb.class);
            startActivity(intent);
        } else if (index == 1) {
            MyCenterUtil.startActivity(this.mActivity, MyIntegralCenterActivity.class);
        }
    }

    /**
     * Starts over from page 1. The adapter is emptied before the request, so rows from earlier
     * pages are gone even if the reply fails.
     */
    private void getData() {
        if (this.evaluateCenterAdapter != null) {
            this.evaluateCenterAdapter.clear();
        }
        this.mRequestPage = 1;
        this.mOrdersModellistadd.removeAll(this.mOrdersModellistadd);
        this.mOrdersModellistadd = new ArrayList();
        addToEvaluate();
    }

    /**
     * Sets the list's height to the sum of every row's measured height plus one divider between
     * each pair of rows. measure(0, 0) passes unspecified specs, so each row takes its natural
     * size. Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren(XGGListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                int i = 0;
                while (i < listAdapter.getCount()) {
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    i++;
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                listView.setLayoutParams(params);
            }
        }
    }

    /**
     * Returns true when this call comes less than 210 ms after the last accepted click; only
     * accepted clicks update LastClickTime. Example: a click accepted at 1000 ms, then a call at
     * 1100 gives 100 and returns true without updating; a call at 1300 gives 300, returns false
     * and records 1300. A clock that has moved back gives 0 or less, which also counts as
     * accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 >= timeD || timeD >= 210) {
            LastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Pull-to-refresh, including the autoRefresh in initView, reloads from page 1 through getData.
     */
    class MyOnRefreshListener implements OnRefreshListener {
        @Override
        public final void onRefresh(RefreshLayout layout) {
            EvaluateCenterFragment.this.getData();
        }
    }
}
