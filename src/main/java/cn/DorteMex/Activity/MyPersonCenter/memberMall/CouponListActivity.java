/*
 * Shows the member mall's coupons in a grid, fetched page by page from the
 * "/user/GetMemberMallCouponList" endpoint. getCouponData advances the page counter and posts a
 * request; its callback appends the results to the adapter or, on failure, rolls the page back and
 * shows a retry footer. Pull-to-refresh resets to page 0 through initPageValue before fetching
 * again, and reaching the last grid item calls loadMoreData, which fetches only when the previous
 * page came back full. The page, isloading, isShow and couponList fields are shared by these
 * paths.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProduct;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.GridViewWithHeaderAndFooter;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.kf.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@Router(value = {"/memberMall/coupons"})
public class CouponListActivity extends BaseActivity {

    private GridViewWithHeaderAndFooter gridView;
    private CommonCouponAdapter adapter;
    private View footerView;
    // page is the number of the last page requested, and 0 means nothing has been requested yet;
    // getCouponData increments it before sending, so the first request sends pageNo 1.
    private int page = 0, pageSize = 10;
    // Holds only the list from the latest successful response, so its size tells loadMoreData
    // whether that page was full.
    private List<IntegralProduct> couponList;
    // True from the moment a request is sent until its callback runs; loadMoreData starts no other
    // request in that time.
    private boolean isloading = false;
    private LinearLayout footer3;
    private LinearLayout footer1;
    private LinearLayout footer2;
    private TextView text_footer1;
    private TextView text_footer2;
    private SmartRefreshLayout layoutRefresh;
    // Lets loadMoreData show the end footer only once, and after a failure stops it from replacing
    // the retry footer.
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_coupon_list);
        setStatusBar(this.getResources().getColor(R.color.gray));
        initHead();
        // initView must run first, because initPageValue and getCouponData use the adapter, footer
        // views and refresh layout it sets up.
        initView();
        initPageValue();
        getCouponData();
    }

    private void getCouponData() {
        isloading = true;
        isShow = true;
        page++;
        if (page == 1) {//第一页
            if (!layoutRefresh.isRefreshing()) {
                layoutRefresh.autoRefresh();
            }
        }

        // Emptied before the request, so while this page is pending or after it fails,
        // loadMoreData does not see a full page.
        if (couponList != null) {
            couponList.clear();
        }

        XGGnetTask apiTask = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("UserID", MyCenterUtil.getUserId(this));
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        apiTask.setUsePost(Boolean.TRUE);
        apiTask.setRequest(params, "/user/GetMemberMallCouponList");
        apiTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response aHoudiniBean) {
                // The response can arrive after the screen was closed, and the views are left
                // alone then.
                if (isFinishing()) {
                    return;
                }
                isloading = false;
                if (aHoudiniBean != null && aHoudiniBean.isSuccessful()) {
                    // A first page replaces what the grid shows, as after a pull-to-refresh, while
                    // later pages are appended.
                    if (page == 1) {
                        layoutRefresh.finishRefresh();
                        adapter.clear();
                    }
                    couponList = aHoudiniBean.getList("CouponList", new IntegralProduct());
                    if (couponList != null && couponList.size() > 0) {
                        adapter.addData(couponList);
                    }
                } else {
                    if (page == 1) {
                        layoutRefresh.finishRefresh();
                    }
                    // Rolling the page back makes a tap on the retry footer ask for the same page
                    // again; setting isShow false stops the end footer from covering the retry
                    // footer.
                    page--;
                    setFootVisible(2);
                    isShow = false;
                }
            }
        });
        apiTask.execute();
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                CouponListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        top_center_text = (TextView) findViewById(R.id.text_top_center);
        top_center_text.setText("会员优惠券");
    }

    private void initPageValue() {
        page = 0;
        if (adapter == null) {
            // After initView the adapter already exists, so this normally just empties it and
            // shows the loading footer.
            adapter = new CommonCouponAdapter(this, 1);
        }
        adapter.clear();
        setFootVisible(1);
    }

    private void initView() {
        gridView = (GridViewWithHeaderAndFooter) findViewById(cn.DorteMex.android.R.id.gridCouponList);
        View view = LayoutInflater.from(this).inflate(R.layout.myscroll_foot, null);
        footerView = view;
        footer1 = (LinearLayout) footerView.findViewById(R.id.layout_foot);
        text_footer1 = (TextView) footerView.findViewById(R.id.text_footer_status);
        text_footer1.setText(R.string.loadingmore);
        footer3 = (LinearLayout) footerView.findViewById(R.id.layout_foot3);
        footer2 = (LinearLayout) footerView.findViewById(R.id.layout_foot2);
        text_footer2 = (TextView) footerView.findViewById(R.id.load_data);
        text_footer2.setText("加载失败，点击重新加载");
        text_footer2.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                getCouponData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        footerView.setVisibility(View.VISIBLE);
        gridView.addFooterView(footerView);
        adapter = new CommonCouponAdapter(this, 1);
        gridView.setAdapter(adapter);

        layoutRefresh = (SmartRefreshLayout) findViewById(cn.DorteMex.android.R.id.layoutRefresh);
        layoutRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting page to 0 makes the following fetch request page 1 and clear the grid
                // when it answers.
                initPageValue();
                getCouponData();
            }
        });


        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires on every scroll callback while the last position is in view, so
                // loadMoreData relies on isloading to drop repeats.
                int lastItemIndex = view.getLastVisiblePosition();
                int lastCount = totalItemCount - 1;
                if (lastItemIndex == lastCount) {
                    loadMoreData();
                }
            }
        });
    }

    // Shows exactly one footer state: 1 is loading, 2 is load failed with tap to retry, 3 is shown
    // by loadMoreData when no further page is expected; any other flag hides all three.
    private void setFootVisible(int flag) {
        footer1.setVisibility(View.GONE);
        footer2.setVisibility(View.GONE);
        footer3.setVisibility(View.GONE);
        switch (flag) {
            case 1:
                footer1.setVisibility(View.VISIBLE);
                break;
            case 2:
                footer2.setVisibility(View.VISIBLE);
                break;
            case 3:
                footer3.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void loadMoreData() {
        if (isloading) {
            return;
        }
        // With pageSize 10, a page of 10 items requests the next page, while a page of 7 shows the
        // end footer; page 0 means nothing has loaded yet, so no footer changes.
        if (couponList != null && couponList.size() == pageSize) {
            getCouponData();
        } else if (page != 0) {
            if (isShow) {
                setFootVisible(3);
                isShow = false;
            }
        }
    }

}
