/*
 * Shows a paged list of the user's refund and after-sale requests, with pull-to-refresh and
 * load-more. The view is inflated once and fires the first request. The presenter answers through
 * onLoadCustomerReturnListDao, which either shows the empty layout or passes rows to
 * setCustomerReturnData. Three paths share pageIndex: refresh resets it to 1, load-more increments
 * it, and an empty later page steps it back. getRequestBean copies pageIndex into one reused
 * request object. Tapping a row opens either a refund detail screen or a complaint screen, chosen
 * by the row's status.
 */
package cn.DorteMex.Activity.OrderRefund.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.activity.CustomerComplaintActivity;
import cn.DorteMex.Activity.OrderCustomer.adapter.CustomerReturnAdapter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderInfoCore.View.SpacesItemDecoration;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract2.ReturnCancelContract;

import app.refund.presenter.CustomerReturnPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.router3.Router2;

import java.util.List;

/**
 * 功能描述：退款申请进度
 */
public class RefundCutomerListFragment
        extends BaseOrderFragment<ReturnCancelContract.ReturnCancelPresenter>
        implements ReturnCancelContract.ReturnCancelRouter, CustomerReturnAdapter.CustomerStatusListener,
        LoadMoreListener, View.OnClickListener {

    /**
     * Root view cached across onCreateView calls, so the list and its loaded rows are reused
     * rather than rebuilt.
     */
    private View inflateView;
    private SmartRefreshLayout customer_refreshLayout;
    private XRecyclerView customer_recyclerView;
    private FrameLayout emptyLayout;
    private CustomerReturnAdapter adapter;
    /**
     * 1-based page number of the most recent request; getRequestBean reads it at send time.
     */
    private int pageIndex = 1;
    /**
     * Single request object reused for every call; only its pageIndex is rewritten.
     */
    private CustomerReturnBase base;
    /**
     * Set once an empty page arrives; while true, onLoadMore sends no request. Only a
     * pull-to-refresh clears it.
     */
    private boolean bledFoot;
    /**
     * Request code shared by both navigation targets in customerStatus.
     */
    private static final int START_BACK = 100;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 界面
        if (inflateView == null) {
            inflateView = inflater.inflate(R.layout.fragment_layout_refund_list, container, false);
            // initView
            initView();
            onLoadVisible();
        } else {
            // A View can have only one parent, so the cached root must be detached before it is
            // returned for attachment again.
            ViewGroup parent = (ViewGroup) inflateView.getParent();
            if (parent != null) {
                parent.removeView(inflateView);
            }
        }
        return inflateView;
    }

    private void initView() {
        customer_refreshLayout = inflateView.findViewById(R.id.customer_refreshLayout);
        customer_recyclerView = inflateView.findViewById(R.id.customer_recyclerView);
        /*无数据*/
        emptyLayout = inflateView.findViewById(R.id.customer_empty);
        customer_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets paging state before requesting page 1: it clears the end-of-data
                // flag, empties the adapter and resets the footer.
                bledFoot = false;
                adapter.clear();
                adapter.notifyDataSetChanged();
                adapter.setFooterStyleView(0);
                adapter.setResetFootType(true);
                adapter.setFootType(17);
                adapter.setEnabledFoot(false);
                pageIndex = 1;
                presenter.showCancelResult((BaseRxActivity) mContext, getRequestBean());
            }
        });
        customer_refreshLayout.setEnableOverScrollDrag(true);
        customer_recyclerView
                .addItemDecoration(new SpacesItemDecoration(DisplayUtil.dpToPx(mContext, 10.0F),
                        DisplayUtil.dpToPx(mContext, 10.0F)));
        adapter = new CustomerReturnAdapter((Activity) mContext, this, this);
        customer_recyclerView.setHorizontalLayout(false);
        customer_recyclerView.initStaggeredGridLayout(adapter, this, true, false);
        ((SimpleItemAnimator) customer_recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        customer_recyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * A non-empty page is appended and the footer enabled. A null or empty page marks the end of
     * data and sets footer style 1 and type 51. If the request was for page 1 and the adapter has
     * no rows, it shows the empty layout and returns before finishRefresh and the visibility
     * changes below.
     */
    private void setCustomerReturnData(List<RefundCustomerSales> data) {
        if (data != null && !data.isEmpty()) {
            adapter.addListData(data);
            adapter.setEnabledFoot(true);
        } else {
            bledFoot = true;
            adapterFooterStyleView(1, 51, true);
            if (pageIndex == 1) {
                if (adapter != null) {
                    if (adapter.getNewItemCount() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        customer_refreshLayout.finishRefresh();
        customer_recyclerView.setVisibility(View.VISIBLE);
        customer_refreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void adapterFooterStyleView(int footerStyleView, int footType, boolean enabledFoot) {
        adapter.setFooterStyleView(footerStyleView);
        adapter.setFootType(footType);
        adapter.setEnabledFoot(enabledFoot);
    }

    /**
     * Lazily creates the request bean and stamps the current page on it, so every caller sends the
     * latest pageIndex.
     */
    private CustomerReturnBase getRequestBean() {
        if (base == null) base = new CustomerReturnBase();
        base.pageIndex = pageIndex;
        return base;
    }

    @Override
    public void onLoadVisible() {
        // The first load runs only when the inherited isVisible flag is false at this point.
        if (!isVisible) {
            presenter.showCancelResult((BaseRxActivity) mContext, getRequestBean());
        }
    }

    @Override
    public ReturnCancelContract.ReturnCancelPresenter createPresenter() {
        return new CustomerReturnPresenter(this);
    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void showLoading(boolean... smoothScroll) {

    }

    @Override
    public void showFailed(String content) {

    }

    @Override
    public void onLoadCustomerReturnListDao(List<RefundCustomerSales> result) {
        if (result == null || result.isEmpty()) {
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            if (pageIndex == 1 && adapter.getNewItemCount() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                customer_refreshLayout.finishRefresh();
            } else {
                setCustomerReturnData(null);
            }
        } else {
            setCustomerReturnData(result);
        }
    }

    @Override
    public void customerStatus(String status, int id) {
        Intent intent = new Intent();
        if ("AFTER_SALE".equals(status)) {
            intent.putExtra("back", true);
            intent.putExtra("afterSaleId", id);
            // The Intent here only collects extras for the router; it has no target class.
            Router2.fromUrl(FilterRouterAtivityEnums.refundDetail.getFormat())
                    .putExtras(intent.getExtras())
                    .requestCode(START_BACK)
                    .startFragment(this);
        } else {
            intent.setClass(mContext, cn.DorteMex.Activity.OrderCustomer.activity.CustomerComplaintActivity.class);
            intent.putExtra("back", true);
            intent.putExtra("tousuId", id);
            startActivityForResult(intent, START_BACK);
        }
    }

    @Override
    public void onLoadMore() {
        if (bledFoot) {
            adapter.setFootType(51);
        } else {
            adapter.setFootType(34);
            adapter.setEnabledFoot(true);
            pageIndex++;
            presenter.showCancelResult((BaseRxActivity) mContext, getRequestBean());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
        }
        // The switch has no cases, so every click only reaches this analytics tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void cancelLoading() {

    }

}
