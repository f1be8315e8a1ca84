/*
 * Builds the order module of the personal center: a row of order-category cells made from CMS cell
 * models, an all-orders entry, and a summary area for order info. setUserOrderInfoCells draws the
 * category cells and sets aside the cells marked "allOrder" and "logistics", which later drive
 * click and exposure reporting. showSimpleOrderInfo reads the logistics cell, so it reflects the
 * cells from the most recent setUserOrderInfoCells call. A single summary item is shown statically
 * in a frame, and several go into a scrolling banner.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterOrderBannerAdaptorNew;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.OrderInfoBannerViewHolderNew;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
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

import org.json.JSONException;

public class OrderInfoViewNew extends LinearLayout implements View.OnClickListener {

    /**
     * Value put under the "type" key when routing to the orders page from the all-orders entry.
     */
    private static final String ORDER_ALL = "all";

    private LinearLayout allOrder;
    private String mTireInsuranceLink;
    private LinearLayout mLlOrderCellListContainer;
    private NewsHotBanner mOrderInfoBanner;

    /**
     * Holds the one summary view used when exactly one order item is shown, in place of the
     * scrolling banner.
     */
    private FrameLayout mFlOrderInfoOne;

    /**
     * Set only by setUserOrderInfoCells and null when the last cell list had no matching cell, so
     * every use is null-checked.
     */
    private BaseCMSCell mAllOrderCell;
    private BaseCMSCell mBannerCell;

    public OrderInfoViewNew(Context context) {
        super(context);
        init();
    }

    /**
     * Wraps the value in a bundle under "type", which AppRouter.buildUrlWithBundle joins with
     * "/orders" to make the route.
     */
    private static Bundle getBundle(String type) {
        return StringUtils.newBundleString("type", type);
    }

    /**
     * Only the all-orders entry gets its listener here; category cells get theirs from their own
     * models in setUserOrderInfoCells.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.item_cell_order_info_new, this);
        allOrder = view.findViewById(R.id.ll_activity_my_center_more_order);
        mLlOrderCellListContainer = view.findViewById(R.id.ll_order_info_cell_list_container);
        mOrderInfoBanner = view.findViewById(R.id.banner_simple_order_info);
        mFlOrderInfoOne = view.findViewById(R.id.fl_banner_order_info_one);
        allOrder.setOnClickListener(this);
    }

    /**
     * Sends a module-click event whose payload is the single-entry JSON {"action": name}, tagged
     * with the previous activity's class name.
     */
    private void logForClick(String name) {
        JSONObject json = SingleJsonBuilder.singleEntryJson("action", name);
        TuHuLog.getInstance().trackEvent(getContext(), BaseActivity.PreviousClassName,
                "MyCenterUI", "my_order_module_click", JSON.toJSONString(json));
    }


    /**
     * A JSONException is caught and reported here, so a failed tracking payload never stops the
     * caller's navigation.
     */
    public void clickTrack(String placeIdStr) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("pageUrl", "/my");
            object.put("track_id", "a1.b8.c2240.clickPlaceListing");
            object.put("placeIdStr", placeIdStr);
            EventTracker.getInstance().track2("clickPlaceListing", object);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the all-orders entry is handled; any other view that reaches here is just passed to
        // the auto-track helper.
        if (view.getId() == R.id.ll_activity_my_center_more_order) {
            if (mAllOrderCell != null) {
                mAllOrderCell.onClickExpose(view);
            }
            logForClick("全部订单");
            clickTrack("全部");
            AppRouter.openUrlWithListener(getContext(), AppRouter.buildUrlWithBundle(getBundle(ORDER_ALL), "/orders"), null);
            AppState.isAgreementAccepted = true;
        }
        // Runs for every clicked view, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setUserOrderInfoCells(List<BaseCell> cellModels) {
        // Rebuilt from scratch on every call, so old cell views never pile up. The all-order and
        // logistics cells are cleared first, so a cell missing from the new list is not kept.
        mLlOrderCellListContainer.removeAllViews();
        mAllOrderCell = null;
        mBannerCell = null;
        // With no models the container is hidden and both kept cells stay null, which also
        // suppresses the logistics exposure in showSimpleOrderInfo.
        if (cellModels == null || cellModels.isEmpty()) {
            mLlOrderCellListContainer.setVisibility(GONE);
        } else {
            mLlOrderCellListContainer.setVisibility(VISIBLE);
            for (BaseCell cell : cellModels) {
                // Models that are not BaseCMSCell are skipped and produce no view.
                if (cell instanceof BaseCMSCell) {
                    BaseCMSCell cmsCell = (BaseCMSCell) cell;
                    if (TextUtils.equals(cmsCell.getSpareValue(), "allOrder")) {
                        // 全部订单单独处理
                        mAllOrderCell = cmsCell;
                        continue;
                    } else if (TextUtils.equals(cmsCell.getSpareValue(), "logistics")) {
                        // 查看物流单独处理
                        mBannerCell = cmsCell;
                        continue;
                    }
                    // Inflated with no parent; the layout params are supplied when the view is
                    // added below.
                    View inflate = View.inflate(getContext(), R.layout.item_cell_order_info_view_new, null);
                    ImageView imageView = inflate.findViewById(R.id.iv_activity_my_center_order_icon);
                    TextView title = inflate.findViewById(R.id.tv_activity_my_center_title);
                    TextView corner = inflate.findViewById(R.id.tv_activity_my_center_corner);
                    title.setText(cmsCell.getMainTitle());
                    GlideImageLoader.withContext(getContext()).loadSimple(cmsCell.getCellIconImage(), imageView);
                    List<CornersBean> cornersBeanList = cmsCell.getCellCorners();
                    // Only the first corner entry is read; later ones are ignored.
                    if (cornersBeanList == null || cornersBeanList.isEmpty()
                            || cornersBeanList.get(0) == null) {
                        corner.setVisibility(GONE);
                    } else {
                        // The corner text is read as a count: "5" shows "5", "150" shows "99+",
                        // and any result of zero or below hides the badge.
                        int number = TextUtil.parseIntegerSafe(cornersBeanList.get(0).getCornerText());
                        if (number <= 0) {
                            corner.setVisibility(GONE);
                        } else {
                            corner.setVisibility(VISIBLE);
                            corner.setText(getDisplayContent(number));
                        }
                    }
                    // Every cell gets the same weight of 1.0, so no category takes more room than
                    // another.
                    mLlOrderCellListContainer.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                    // Click handling and its reporting belong to the cell model; the view is
                    // registered with index 0.
                    cell.setOnClickListener(inflate, 0);
                }
            }
        }
    }

    /**
     * Created on first single-item display and reused afterwards, so its click listener is
     * attached only once.
     */
    private OrderInfoBannerViewHolderNew mBannerViewHolder;

    public void showSimpleOrderInfo(List<PersonalCenterOrderInfo> bannerList) {
        // Nothing to show hides both the banner and the single-item frame and marks the logistics
        // cell as not exposed.
        if (bannerList == null || bannerList.isEmpty()) {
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
        if (bannerList.size() == 1) {
            // 当消息只有一条的时候不滚动
            mOrderInfoBanner.setVisibility(GONE);
            mFlOrderInfoOne.setVisibility(VISIBLE);

            // The holder's root view is reused, so it must be detached first; Android throws
            // IllegalStateException when a view that already has a parent is added again.
            mFlOrderInfoOne.removeAllViews();
            if (mBannerViewHolder == null) {
                mBannerViewHolder = new OrderInfoBannerViewHolderNew(getContext());
                mBannerViewHolder.setClickListener(v -> {
                    if (mBannerCell != null) {
                        mBannerCell.onClickExpose(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            mBannerViewHolder.bind(bannerList.get(0));
            mFlOrderInfoOne.addView(mBannerViewHolder.getRootView());
        } else {
            mOrderInfoBanner.setVisibility(VISIBLE);
            mFlOrderInfoOne.setVisibility(GONE);

            // A new adapter is built on every multi-item call and replaces the banner's previous
            // data.
            MyCenterOrderBannerAdaptorNew adapter = new MyCenterOrderBannerAdaptorNew(getContext());
            adapter.setData(bannerList);
            mOrderInfoBanner.setIntervalSecond(5000, 3000);
            mOrderInfoBanner.InitData(adapter);
            adapter.setClickListener(v -> {
                if (mBannerCell != null) {
                    mBannerCell.onClickExpose(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Caps the badge at two digits: 99 gives "99" and 100 gives "99+".
     */
    private String getDisplayContent(int number) {
        if (number > 99) {
            return "99+";
        } else {
            return String.valueOf(number);
        }
    }
}
