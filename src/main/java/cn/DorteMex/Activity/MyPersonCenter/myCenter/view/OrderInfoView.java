/*
 * Renders the personal-center order module: an all-orders entry, a row of order-entry cells built
 * from CMS data, and a summary of current orders. setUserOrderInfoCells should run before
 * showSimpleOrderInfo, because it picks out the "allOrder" and "logistics" cells that onClick and
 * the order summary later report to. Tapping the all-orders area logs a click event and opens the
 * "/orders" route with type "all". showSimpleOrderInfo shows a single order in a fixed frame and
 * several orders in a rotating banner.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterOrderBannerAdaptor;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.OrderInfoBannerViewHolder;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;

import java.util.List;

public class OrderInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Passed as the "type" route parameter when all orders are opened.
     */
    private static final String ORDER_ALL = "all";
    private LinearLayout allOrder;
    private LinearLayout mLlOrderCellListContainer;
    /**
     * The "logistics" cell; showSimpleOrderInfo sets its exposure flag and forwards order-summary
     * clicks to it. It is null until setUserOrderInfoCells finds one.
     */
    private BaseCMSCell mBannerCell;
    /**
     * The "allOrder" cell; onClick forwards the all-orders tap to it when present.
     */
    private BaseCMSCell mAllOrderCell;

    private FrameLayout mFlOrderInfoOne;
    private NewsHotBanner mOrderInfoBanner;
    /**
     * Created on the first single-order display and reused after that, along with its click
     * listener.
     */
    private OrderInfoBannerViewHolder mBannerViewHolder;
    private String mTireInsuranceLink;

    public OrderInfoView(Context context) {
        super(context);
        init();
    }

    private Bundle getBundle(String type) {
        // StringUtils.newBundleString is used only here to build the Bundle for the router.
        return StringUtils.newBundleString("type", type);
    }

    private void init() {
        // Inflated with this view as root, so the layout's views become children of OrderInfoView.
        View inflateView = View.inflate(getContext(), R.layout.item_cell_order_info, this);
        allOrder = (LinearLayout) inflateView.findViewById(R.id.ll_activity_my_center_more_order);
        mLlOrderCellListContainer = inflateView.findViewById(R.id.ll_order_info_cell_list_container);
        mOrderInfoBanner = inflateView.findViewById(R.id.banner_simple_order_info);
        mFlOrderInfoOne = inflateView.findViewById(R.id.fl_banner_order_info_one);
        allOrder.setOnClickListener(this);
    }

    private void logForClick(String click) {
        // Sends the event my_order_module_click with a one-entry JSON body such as
        // {"action":"全部订单"}.
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("action", click);
        final String eventId = "my_order_module_click";
        TuHuLog.getInstance().trackEvent(getContext(), BaseActivity.PreviousClassName, "MyCenterUI", eventId, JSON.toJSONString(jsonObject));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Only the all-orders area gets this listener in init; any other id falls through to click
        // tracking alone.
        if (view.getId() == R.id.ll_activity_my_center_more_order) {
            if (mAllOrderCell != null) {
                mAllOrderCell.onClickExpose(view);
            }
            logForClick("全部订单");
            AppRouter.openUrlWithListener(
                getContext(),
                AppRouter.buildUrlWithBundle(getBundle(ORDER_ALL), "/orders"),
                null
            );
            AppState.isAgreementAccepted = true;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setUserOrderInfoCells(List<BaseCell> result) {
        // Rows from an earlier call are removed first, so repeated calls do not stack rows.
        mLlOrderCellListContainer.removeAllViews();

        if (result == null || result.isEmpty()) {
            mAllOrderCell = null;
            mBannerCell = null;
            mLlOrderCellListContainer.setVisibility(GONE);
            return;
        }
        mLlOrderCellListContainer.setVisibility(VISIBLE);
        // Both special cells are reset before the scan, so a cell from a previous list is not kept
        // when the new list lacks it.
        mAllOrderCell = null;
        mBannerCell = null;
        for (BaseCell cell : result) {
            // Only BaseCMSCell items are shown, and the allOrder and logistics cells get no row of
            // their own.
            if (cell instanceof BaseCMSCell) {
                BaseCMSCell baseCMSCell = (BaseCMSCell) cell;
                if (TextUtils.equals(baseCMSCell.getSpareValue(), "allOrder")) {
                    mAllOrderCell = baseCMSCell;
                    continue;
                }
                if (TextUtils.equals(baseCMSCell.getSpareValue(), "logistics")) {
                    mBannerCell = baseCMSCell;
                    continue;
                }
                View itemView = View.inflate(getContext(), R.layout.item_cell_order_info_view, null);
                ImageView iconView = itemView.findViewById(R.id.iv_activity_my_center_order_icon);

                TextView title = itemView.findViewById(R.id.tv_activity_my_center_title);
                TextView tv_activity_my_center_corner = itemView.findViewById(R.id.tv_activity_my_center_corner);
                GlideImageLoader.withContext(getContext())
                    .loadSimple(baseCMSCell.getCellIconImage(), iconView);
                title.setText(baseCMSCell.getMainTitle());
                List<CornersBean> cellCorners = baseCMSCell.getCellCorners();

                if (cellCorners != null && !cellCorners.isEmpty() && cellCorners.get(0)!=null) {

                    String cornerText = cellCorners.get(0).getCornerText();

                    // Only a positive count shows the badge; for example, "5" shows "5" and "120"
                    // shows "99+", while zero or a negative number hides it.
                    int cornerNumber = TextUtil.parseIntegerSafe(cornerText);
                    if (cornerNumber > 0) {
                        tv_activity_my_center_corner.setVisibility(VISIBLE);
                        tv_activity_my_center_corner.setText(getDisplayContent(cornerNumber));
                    } else {
                        tv_activity_my_center_corner.setVisibility(GONE);
                    }
                } else {
                    tv_activity_my_center_corner.setVisibility(GONE);
                }
                mLlOrderCellListContainer
                        .addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
                cell.setOnClickListener(itemView, 0);
            }
        }
    }

    /** Keeps the tire-insurance link of the order info; the tip has no view here. */
    public void setTireInsuranceLink(String tireInsuranceLink, String tireInsuranceTip) {
        mTireInsuranceLink = tireInsuranceLink;
    }

    private String getDisplayContent(int number) {
        // Caps the badge text: 99 stays "99", and 100 or more becomes "99+".
        if (number > 99) {
            return "99+";
        }
        return String.valueOf(number);
    }

    public void showSimpleOrderInfo(List<PersonalCenterOrderInfo> orderBeans) {
        // No orders hides both displays and sets the logistics cell's exposure flag to false.
        if (orderBeans == null || orderBeans.isEmpty()) {
            mOrderInfoBanner.setVisibility(GONE);
            mFlOrderInfoOne.setVisibility(GONE);
            if (mBannerCell != null) {
                mBannerCell.setExpose(false);
            }
            return;
        }
        if (mBannerCell != null) {
            mBannerCell.setExpose(true);
        }
        if (orderBeans.size() == 1) {
            mOrderInfoBanner.setVisibility(GONE);
            mFlOrderInfoOne.setVisibility(VISIBLE);
            // addView throws if a view already has a parent, so the frame is cleared before the
            // reused holder root is added again on repeated calls.
            mFlOrderInfoOne.removeAllViews();
            if (mBannerViewHolder == null) {
                mBannerViewHolder = new OrderInfoBannerViewHolder(getContext());
                mBannerViewHolder.setClickListener(v -> {
                    if (mBannerCell != null) {
                        mBannerCell.onClickExpose(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            mBannerViewHolder.bind(orderBeans.get(0));
            mFlOrderInfoOne.addView(mBannerViewHolder.getRootView());
        } else {

            mOrderInfoBanner.setVisibility(VISIBLE);
            mFlOrderInfoOne.setVisibility(GONE);
            // Each call builds a new adapter and hands it to the banner with the new data; clicks
            // on banner items go to the logistics cell, as in the single-order frame.
            MyCenterOrderBannerAdaptor orderInfoBannerAdaptor = new MyCenterOrderBannerAdaptor(getContext());
            orderInfoBannerAdaptor.setData(orderBeans);
            mOrderInfoBanner.setIntervalSecond(5000, 3000);
            mOrderInfoBanner.InitData(orderInfoBannerAdaptor);
            orderInfoBannerAdaptor.setClickListener(v -> {
                if (mBannerCell != null) {
                    mBannerCell.onClickExpose(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

}
