/*
 * Shows the signed-in user's exchange records as a paged list with pull-to-refresh. Opening the
 * page starts an automatic refresh. Its listener calls initData, which clears the adapter, resets
 * the PageHelper and asks for the first page. httpLoad passes each page number and size to the
 * presenter, and resThirdPartyCouponList feeds the replies back into the adapter and the
 * PageHelper. mAdapter and mPageUtil are shared by all these callbacks: the adapter footer
 * reflects loading, failure and end of list, and the empty view appears when paging ends or fails
 * with nothing listed.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.presenter.IntegerExchangeRecordPresenterImpl;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.IntegralExchangeRecordAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecord;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import exchange.ExchangeRecordContract;

import cn.DorteMex.Activity.MyPersonCenter.widget.PageHelper;

/**
 * 兑换纪录
 */
@Router(value = {"/3rdPartyPrivilege/records"},interceptors = {"login"})
public class IntegralExchangeRecordActivity extends BaseCommonActivity<ExchangeRecordContract.ExchangeRecordPresenter> implements View.OnClickListener, ExchangeRecordContract.ExchangeRecordView,LoadMoreListener, PageHelper.LoadMoreListener, PageHelper.ErrorListener {

    @BindView(cn.dortemex.kf.R.id.text_top_center)
    public TextView textTopCenter;
    @BindView(R.id.rv_exchange_record)
    public XRecyclerView rvExchangeRecord;
    @BindView(R.id.ll_exchange_record_empty)
    public LinearLayout llExchangeRecordEmpty;
    @BindView(R.id.tv_to_jifen)
    public TextView tvToJiFenCenter;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    // Created on the first refresh with a page size of 20 and reused after that.
    // resThirdPartyCouponList uses it without a null check, so it relies on a load having been
    // started through initData.
    private PageHelper mPageUtil;
    private IntegralExchangeRecordAdapter mAdapter;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_integral_exchange_record);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        ButterKnife.bind(this);
    }

    @Override
    public void setUpView() {
        textTopCenter.setText("兑换记录");


        tvToJiFenCenter.setOnClickListener(v -> {
            MyCenterUtil.openWelfareExchange(IntegralExchangeRecordActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // initData uses this adapter, so it must exist before the first refresh reaches the
        // listener below. The footer starts hidden.
        mAdapter = new IntegralExchangeRecordAdapter(this,this);
        mAdapter.setEnabledFoot(false);
        mAdapter.setNoDataResId(cn.dortemex.kf.R.string.o_o_no_more_data);
        rvExchangeRecord.init(mAdapter, this);

        // Refreshes are ignored once the activity is no longer usable. While a page is still
        // loading, the listener only stops the refresh animation, so the load in flight is not
        // restarted. The lambda parameter shadows the field of the same name.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (Util.isContextInvalid(this)) {
                return;
            }
            if (mPageUtil != null && mPageUtil.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            initData();
        });
    }

    @Override
    public void setUpData() {
        // A zero delay starts the refresh at once, which runs the listener above and so loads the
        // first page.
        refreshLayout.autoRefresh(0);
    }

    private void initData(){
        if (mPageUtil == null) {
            mPageUtil = new PageHelper(20, this);
        }
        // The footer is reset and the list cleared before paging is reset and loadNext runs. This
        // way the first page starts from an empty list, with no rows or footer state left from the
        // last load.
        mAdapter.setEnabledFoot(false);
        mAdapter.setResetFootType(true);
        mAdapter.setFooterStyleView(0);
        mAdapter.clear(); mPageUtil.reset();
        mPageUtil.loadNext();

    }

    @Override
    public void showDialog(boolean show) {

    }

    @OnClick({cn.dortemex.kf.R.id.btn_top_left})
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped, but each tap is still reported to tracking exactly once
        // on every path.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == cn.dortemex.kf.R.id.btn_top_left) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void resThirdPartyCouponList(boolean isSuccess, IntegralExchangeRecordBean recordBeanList) {
        // Only a successful reply ends the refresh animation.
        if(isSuccess){
            refreshLayout.finishRefresh();
        }
        // A null body after a successful call is reported as an error through the PageHelper. A
        // failed call instead shows footer type 68. In both cases the page is marked as not
        // loaded.
        if(recordBeanList==null){
            if(isSuccess){
                mPageUtil.showError(true);
            }else{
                mAdapter.setEnabledFoot(true);
                mAdapter.setFootType(68);
            }
            mPageUtil.loadPage(false);
            return;
        }
        List<IntegralExchangeRecord> entries = recordBeanList.getRecordList();
        if (entries != null && !entries.isEmpty()) {
            llExchangeRecordEmpty.setVisibility(View.GONE);
            mAdapter.addData(entries);
        }
        // Example: a first page of 2 records, with more pages left, gives a new-item count of 2,
        // which is at most 3, so the next page is requested right away.
        mPageUtil.onPageLoaded(true, recordBeanList.getTotalPage());
        if (mPageUtil.hasMore() && mAdapter.getNewItemCount() <= 3) {
            onLoadMore();
        }

    }

    @Override
    public ExchangeRecordContract.ExchangeRecordPresenter createPresenter() {
        return new IntegerExchangeRecordPresenterImpl(this);
    }

    @Override
    public void onLoadMore() {
        mAdapter.setEnabledFoot(true);
        // The footer is shown with type 34 before the next page is requested.
        mAdapter.setFootType(34);
        mPageUtil.loadNext();
    }

    @Override
    public void httpLoad(int page, int pageItems) {
        // If no presenter is available, the page request is dropped.
        if (presenter != null) {
            presenter.getExchangeRecordList(page, pageItems);
        }

    }

    @Override
    public void loadedAll() {
        // When paging ends with nothing listed, the empty view appears. Either way the footer
        // switches to style 1 and type 51.
        if (mAdapter.getNewItemCount() == 0) {
            llExchangeRecordEmpty.setVisibility(View.VISIBLE);
        }
        mAdapter.setEnabledFoot(true);
        mAdapter.setFooterStyleView(1);
        mAdapter.setFootType(51);
    }

    // A failed load with nothing listed shows the page's empty view, as the record list fragment does.
    @Override
    public void onShowError(boolean show) {
        if (show && mAdapter.getNewItemCount() == 0) {
            llExchangeRecordEmpty.setVisibility(View.VISIBLE);
        }
    }
}
