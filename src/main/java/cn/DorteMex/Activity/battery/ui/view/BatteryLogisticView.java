/*
 * Shows or hides one "order in progress" row and, when it is tapped, opens the link carried by the
 * logistics data. The three constructors chain into init, which inflates the row layout and binds
 * its views before anything else touches them. setBatteryCouponData then decides whether the row
 * is visible and stores the link, and the click handler reads that stored link.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.router.RouterUtil;

/**
 * @Description 物流
 */
public class BatteryLogisticView extends RelativeLayout {
    @BindView(R.id.layout_cell_order_in_progress)
    RelativeLayout layoutCellOrderInProgress;

    /**
     * 左侧文字咯
     */
    @BindView(cn.dortemex.kf.R.id.tv_left_desc)
    TextView tvLeftDesc;

    /**
     * Link opened on tap. It is reset to an empty string whenever the row is hidden, so a stray
     * click on a hidden row does nothing.
     */
    private String batteryLogisticsUrl;


    private BatteryLogisticsData batteryLogisticsData;

    public BatteryLogisticView(Context context) {
        this(context, null);
    }

    public BatteryLogisticView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryLogisticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Must run before ButterKnife.bind, because the bound views exist only once the layout has
        // been inflated into this view.
        inflate(getContext(), R.layout.item_cell_order_in_progress, this);
        ButterKnife.bind(this);
        Paint paint = tvLeftDesc.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
    }

    @OnClick(R.id.layout_cell_order_in_progress)
    void onclick(View v) {
        // Ignores taps that come before any data has arrived, or after a null or empty update
        // cleared the link. Tracking fires only when navigation actually happens.
        if (!TextUtils.isEmpty(batteryLogisticsUrl)) {
            TrackingHelper.trackElementClickFull("battery_ongoingOrder", null, null, null);
            RouterUtil.open(getContext(), batteryLogisticsUrl);
        }
    }

    public void setBatteryCouponData(boolean isShow, BatteryLogisticsData batteryLogisticsData) {
        this.batteryLogisticsData = batteryLogisticsData;
        // The getData string is both the visibility switch and the link: null data or an empty
        // string hides the row and resets the link.
        if (batteryLogisticsData == null || TextUtils.isEmpty(batteryLogisticsData.getData())) {
            this.layoutCellOrderInProgress.setVisibility(View.GONE);
            this.batteryLogisticsUrl = "";
            return;
        }
        this.layoutCellOrderInProgress.setVisibility(View.VISIBLE);
        this.batteryLogisticsUrl = batteryLogisticsData.getData();
    }
}
