/*
 * A fragment that lists orders to be evaluated, loaded page by page from
 * "/Order/SelectCommentListByUserId" beneath a two-image banner header. getData restarts from page
 * 1 and is run by pull-to-refresh, by the first view creation and by onResume when a stored flag
 * is set. Scrolling to the last row while idle fetches the next page while mRequestPage is below
 * TotalPage. The response callback stores the page totals, passes orders to the adapter and rolls
 * the page counter back on failure. It also sets the empty flag, which blocks further paging. The
 * inflated root view is cached and reused across onCreateView calls.
 */
package cn.DorteMex.Activity.evaluation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.View.LPager;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.evaluation.adapter.EvaluateCenterAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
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

public class EvaluateCenterFragment extends BaseFragment implements XGGListView.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener, LPager.ImageClickListener {


    /**
     * True when the adapter held no rows after the latest response; while true,
     * onScrollStateChanged will not request more pages.
     */
    private boolean empty;

    private SmartRefreshLayout refreshLayout;
    private XGGListView listView;
    private EvaluateCenterAdapter evaluateCenterAdapter;

    /**
     * Cleared and replaced with a fresh list on every getData call.
     */
    private List<OrdersModel> mOrdersModellistadd = new ArrayList<OrdersModel>();
    private Activity mActivity;
    private View inflaterView;
    private ImageView iv_top;
    /**
     * One-based page sent as pageIndex. It is raised before a load-more request and lowered again
     * on failure, but never below 1.
     */
    private int mRequestPage = 1;
    /**
     * Stays 0 until a successful response, so no load-more can start before then.
     */
    private int TotalPage = 0;
    private int TotalItem = 0;
    private View mViewEmpty;

    /**
     * Builds the list header: a banner of two drawables with auto-scroll turned off just after
     * startScroll, whose clicks go to onImageClick with position 0 or 1. An indicator is bound for
     * two pages. mViewEmpty is taken from this header, so the empty view scrolls with the list.
     */
    private View addHeaderImgPagerView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_fragment_evaluate_center_header, null, false);
        LPager lPager = (LPager) view.findViewById(R.id.AutomotivePager);
        RoundCornerIndicaor indicaor = (RoundCornerIndicaor) view.findViewById(R.id.AutomotivePager_indicator);
        mViewEmpty = view.findViewById(R.id.order_empty_null);
        List<Integer> imgUrls = new ArrayList<>();
        imgUrls.add(R.drawable.get_integral_banner);
        imgUrls.add(R.drawable.get_goods_banner);
        lPager.setSource(imgUrls).startScroll();
        lPager.setAutoScrollEnable(false);
        lPager.setImageClickListener(this);
        indicaor.setViewPager(lPager.getViewPager(), imgUrls.size());
        return view;
    }

    /**
     * 网络请求  拉取评价订单数据
     */
    private void addToEvaluate() {
        XGGnetTask task = new XGGnetTask(mActivity);
        AjaxParams params = new AjaxParams();
        params.put("pageIndex", mRequestPage + "");
        task.setParams(params, "/Order/SelectCommentListByUserId");

        task.setShowDialog(true);
        task.setCancelable(true);
        // finishRefresh runs first so the refresh spinner stops whatever the outcome.
        task.setCallBack((XGGnetTask.XGGnetTaskCallBack) response -> {
            refreshLayout.finishRefresh();
            if (response != null) {
                if (response.isSuccess()) {
                    TotalPage = response.getInt("TotalPage");
                    TotalItem = response.getInt("TotalItem");
                    // A zero item count is handled like a failed page, and the page counter is
                    // rolled back.
                    if (TotalItem == 0) {
                        resetRequestPage();
                    } else {
                        // When the "Orders" key is absent, neither the adapter nor the page
                        // counter changes.
                        if (response.hasKey("Orders")) {
                            List<OrdersModel> list = response.getList("Orders", new OrdersModel());
                            if (list != null) {
                                evaluateCenterAdapter.setList(list);
                                evaluateCenterAdapter.notifyDataSetChanged();
                            } else {
                                resetRequestPage();
                            }
                        }
                    }
                } else {
                    resetRequestPage();
                }
            } else {
                resetRequestPage();
            }
            if (listView != null) {
                listView.removeFooter();
            }
            // For example, if page 1 returns no rows, getCount is 0, so empty becomes true, the
            // empty view shows, and paging stays blocked until a later response yields rows.
            if (mViewEmpty != null && evaluateCenterAdapter != null) {
                if (evaluateCenterAdapter.getCount() <= 0) {
                    empty = true;
                    mViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    empty = false;
                    mViewEmpty.setVisibility(View.GONE);
                }
            }
        });
        task.execute();
    }

    /**
     * Example: a failed page 3 drops the counter to 2, so the next scroll to the bottom asks for
     * page 3 again; a failed page 1 leaves it at 1.
     */
    private void resetRequestPage() {
        if (mRequestPage > 1)
            mRequestPage = mRequestPage - 1;
        if (listView != null) {
            listView.removeFooter();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from its previous parent, because a View can have only one
        // parent and adding it again would throw.
        if (inflaterView == null) {
            inflaterView = inflater.inflate(R.layout.fragment_evaluate_center, container, false);
            initView(inflaterView);
            getData();
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) inflaterView.getParent();
            if (parent != null) {
                parent.removeView(inflaterView);
            }
        }
        return inflaterView;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView(View view) {
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        iv_top.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeinfoRefreshLayout);
        refreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        listView = (XGGListView) view.findViewById(R.id.listevaluate);
        // The footer is added, given its loading text and removed again. Load-more adds it back
        // with different text, and every response removes it.
        listView.setIsAddFoot(true);
        listView.initView();
        listView.setOnScrollListener(this);
        listView.addFooter();
        listView.setFooterText(R.string.loading);
        listView.removeFooter();
        listView.addHeaderView(addHeaderImgPagerView());

        evaluateCenterAdapter = new EvaluateCenterAdapter(mActivity);
        listView.setAdapter(evaluateCenterAdapter);

        // This starts a refresh on the SmartRefreshLayout, whose listener, MyOnRefreshListener,
        // calls getData.
        refreshLayout.autoRefresh();

    }

    /**
     * Clears the adapter and resets to page 1 before requesting, so a refresh always starts from
     * the first page.
     */
    private void getData() {
        if (evaluateCenterAdapter != null) {
            evaluateCenterAdapter.clear();
        }
        mRequestPage = 1;
        mOrdersModellistadd.removeAll(mOrdersModellistadd);
        mOrdersModellistadd = new ArrayList<OrdersModel>();
        addToEvaluate();
    }

    public static EvaluateCenterFragment newInstance() {
        return new EvaluateCenterFragment();
    }

    @Override
    protected void onLoadVisible() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // 加载更多
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && mRequestPage < TotalPage && !empty) {
                listView.setFooterText(R.string.loadingmore);
                listView.addFooter();
                mRequestPage++;
                addToEvaluate();
            }
            // 置顶按钮
            if (iv_top != null) {
                // Two thresholds: at position 5 or above the top the button hides, at 10 or more
                // it shows, and positions 6 to 9 leave it as it was.
                if (listView.getFirstVisiblePosition() <= 5) {
                    iv_top.setVisibility(View.GONE);
                } else if (listView.getFirstVisiblePosition() >= 10) {
                    iv_top.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads and clears the actfirst flag in the same preference file, so one set flag causes
        // exactly one refetch.
        if (PreferenceUtil.getBoolean(mActivity, "actfirst", false, "tuhu_location")) {
            PreferenceUtil.putBoolean(mActivity, "actfirst", false, "tuhu_location");
            getData();
        }
    }

    /**
     * The list's own refresh callback does nothing; refreshing is driven by MyOnRefreshListener on
     * the SmartRefreshLayout.
     */
    @Override
    public void onRefresh() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top:
                if (evaluateCenterAdapter != null) {
                    if (evaluateCenterAdapter.getCount() > 0) {
                        // Jumps to the first row, the banner header, but only when the adapter has
                        // rows.
                        listView.setSelection(0);
                        iv_top.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onImageClick(int position) {
        if (position == 0) {
            Intent intent = new Intent(mActivity, AutomotiveProductsWebViewUI.class);
            String url = "http://static.example/StaticPage/scoreInfo/scoreInfo.html";
            intent.putExtra("Url", url);
            intent.putExtra("title", "晒单送积分说明");
            startActivity(intent);
        } else if (position == 1) {
            MyCenterUtil.startActivity(mActivity, MyIntegralCenterActivity.class);
        }
    }

    @Override
    protected void onLoadGone() {

    }

    /**
     * Pull-to-refresh on the SmartRefreshLayout ends here and reloads from page 1.
     */
    class MyOnRefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            getData();
        }
    }
}
