/*
 * Shows one paged list of third-party coupons, either unexpired or expired, chosen by the string
 * given to newInstance and read back in onCreate. Paging runs through BasePageUtil: lazyLoad,
 * pull-to-refresh and scrolling to the last row each call loadNextPage. The fragment is registered
 * as its LoadResult, so httpLoad sends each page request and loadedAll handles the end of data.
 * The network callback reports success or failure back to pageUtil and fills the adapter. Views
 * are injected by ButterKnife, so newInstance and onCreate must run before onCreateView reads the
 * type.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.adapter.ThirdCouponListAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdCoupon;
import cn.DorteMex.Activity.MyPersonCenter.util.BasePageUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Implements LoadResult so pageUtil can request pages and signal the end of data, and
 * OnScrollListener so reaching the last row asks for the next page.
 */
public class ThirdCouponListFragment extends Base2Fragment implements BasePageUtil.LoadResult,
        AbsListView.OnScrollListener {
    @BindView(R.id.layoutNullOutDate)
    RelativeLayout layoutNullOutDate;
    @BindView(R.id.imgNull)
    ImageView imgNull;
    @BindView(R.id.textTipNull)
    TextView textTipNull;
    @BindView(R.id.couponList)
    XGGListView couponList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ThirdCouponListAdapter adapter;
    private BasePageUtil pageUtil;
    /**
     * Sent unchanged as the isexpired request parameter and compared with TYPE_IN_DATE and
     * TYPE_OUT_DATE to pick the placeholder image and text; it is null unless it was set through
     * the newInstance arguments.
     */
    private String type;//0:未过期  1：已过期
    /**
     * Bundle key under which newInstance stores the page type and onCreate reads it back.
     */
    private static final String TYPE = "param1";
    private static final String TYPE_IN_DATE = "0";
    private static final String TYPE_OUT_DATE = "1";

    private Unbinder unbinder;
    /**
     * Root view kept across view recreations: it is inflated only once, and later onCreateView
     * calls bind to it and reuse it.
     */
    private View chatView;
    /**
     * Guards lazyLoad so the first page is fetched only once per init; init sets it back to false.
     */
    private boolean firstLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug("onCreateView");

        if (chatView == null) {
            chatView = inflater.inflate(R.layout.fragment_third_coupon_list, container, false);
        }
        // Binding fills the @BindView fields, so it must happen before the placeholder setup and
        // init below touch them.
        unbinder = ButterKnife.bind(this, chatView);
        //判断fragment的类型，给提示文字和图片赋值
        if (type.equals(TYPE_IN_DATE)) {
            //未过期
            imgNull.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_third_coupons_null2));
            textTipNull.setText(mActivity.getResources().getString(R.string.third_coupon_text_null1));
        } else if (type.equals(TYPE_OUT_DATE)) {
            //已过期
            imgNull.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_third_coupons_null1));
            textTipNull.setText(mActivity.getResources().getString(R.string.third_coupon_text_null2));
        }
        init();
        return chatView;
    }

    @Override
    protected void laviesad() {
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("lazyLoad");
        // Loading only after the views exist, and only once, keeps repeated lazyLoad calls from
        // restarting at page one.
        if (isCreated && !firstLoaded) {
            firstLoaded = true;
            // Paging state is reset and the placeholder hidden so that an earlier empty state does
            // not cover the new results.
            pageUtil.reset();
            layoutNullOutDate.setVisibility(View.GONE);
            pageUtil.loadNextPage();
        }
    }

    public static ThirdCouponListFragment newInstance(String pageType) {
        ThirdCouponListFragment fragment = new ThirdCouponListFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void init() {
        firstLoaded = false;
        // Each call builds a new adapter and a new BasePageUtil, so any earlier rows and paging
        // state are replaced.
        adapter = new ThirdCouponListAdapter(mActivity);
        // The footer starts in its loading state; httpLoad and the callback later add, change or
        // remove it as pages arrive.
        couponList.setIsAddFoot(true);
        couponList.initView();
        couponList.setFooterText(R.string.loading);
        couponList.addFooter();
        couponList.setOnScrollListener(this);
        couponList.setAdapter(adapter);
        // Pull-to-refresh hands the adapter to pageUtil.refresh, hides the placeholder and then
        // requests the next page through the same path as lazyLoad.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageUtil.refresh(adapter);
                layoutNullOutDate.setVisibility(View.GONE);
                pageUtil.loadNextPage();
            }
        });
        // pageUtil is created only after the scroll listener is attached above, which is why
        // onScroll checks it for null.
        pageUtil = new BasePageUtil(20);
        pageUtil.setLoadResult(this);
    }

    @Override
    public void httpLoad(int pageNo, int pageSize) {
        // Page 1 uses the pull-to-refresh spinner instead of the footer; autoRefresh is skipped
        // when a refresh is already running, for example after the user pulled down.
        if (pageNo == 1) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
            couponList.removeFooter();
        } else {
            // Later pages show the footer in its loading state at the bottom of the list.
            couponList.changeFooter(true);
            couponList.addFooter();
        }
        XGGnetTask task = new XGGnetTask(mActivity);
        AjaxParams params = new AjaxParams();
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        //isexpired	是 	是否已过期 1 已过期 0 未过期
        params.put("isexpired", String.valueOf(type));
        task.setRequest(params, "/user/GetThirdPartyUserCodeList");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // Drops the result if the host activity is closing or the views have been unbound,
                // so no views are touched after they have gone.
                if (mActivity.isFinishing() || refreshLayout == null) return;
                // On success, page 1 stops the spinner and clears the old rows before the new ones
                // are added, so a refresh replaces the list instead of appending to it.
                if (response != null && response.isSuccess()) {
                    int page = pageUtil.getCurrentPage();
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        adapter.clear();
                    }
                    pageUtil.loadSucceeded();
                    couponList.removeFooter();
                    int totalPage = response.getInt("TotalPage");
                    pageUtil.setTotalPage(totalPage);
                    List<ThirdCoupon> thirdCoupons = response.getList("Result", new ThirdCoupon());
                    // An empty Result with TotalPage 0 means there are no coupons at all, so the
                    // placeholder is shown; an empty Result with TotalPage above 0 leaves the list
                    // unchanged.
                    if (thirdCoupons != null && !thirdCoupons.isEmpty()) {
                        adapter.addData(thirdCoupons);
                    } else if (totalPage == 0) {
                        layoutNullOutDate.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure or a null response, only the spinner and the footer are cleared
                    // and pageUtil is told; the rows already shown stay.
                    int page = pageUtil.getCurrentPage();
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    }
                    pageUtil.loadFailed();
                    couponList.removeFooter();
                }
            }
        });
        task.execute();
    }

    @Override
    public void loadedAll() {
        // An empty adapter at the end of data means the query returned nothing, so the placeholder
        // is shown; otherwise the footer switches to its no-more text.
        if (adapter.getCount() <= 0) {
            layoutNullOutDate.setVisibility(View.VISIBLE);
        } else {
            couponList.changeFooterNoMore();
            couponList.addFooter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and the type.equals calls in onCreateView would
        // throw, so the fragment must be created through newInstance.
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Page 0 counts as no load started yet, so scroll events that come before lazyLoad or a
        // refresh do nothing.
        if (pageUtil == null || 0 == pageUtil.getCurrentPage())
            return;
        // For example, with 20 rows in the list the next page is requested once position 19 is the
        // last visible one.
        if (view.getLastVisiblePosition() == totalItemCount - 1) {
            pageUtil.loadNextPage();
        }
    }
}
