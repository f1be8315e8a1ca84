/*
 * Click handler that passes its captured holder, order type, position and index to the adapter's
 * decreaseCount and then reports the click to Sensors Data auto-tracking. Every value is fixed
 * when the listener is built, so each bound view needs its own instance.
 */
package cn.DorteMex.Activity.Adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HeadDetailClickListener implements View.OnClickListener {
    public final OrderHeadAdapter adapter;
    public final OrderHeadAdapter.OrderHeadViewHolder holder;
    public final String orderType;

    public final int position;

    public final int index;


    /**
     * The adapter is called before tracking, so an exception thrown by decreaseCount skips the
     * trackViewOnClick call.
     */
    @Override
    public final void onClick(View v) {
        adapter.decreaseCount(
                holder, orderType, position, index
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public HeadDetailClickListener(OrderHeadAdapter adapter, OrderHeadAdapter.OrderHeadViewHolder holder,
                            String orderType, int position,
                            int index) {
        this.adapter = adapter;
        this.holder = holder;
        this.orderType = orderType;
        this.position = position;
        this.index = index;
    }
}
