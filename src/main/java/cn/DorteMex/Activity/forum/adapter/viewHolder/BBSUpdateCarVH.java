/*
 * Binds a fixed row whose title is drawn bold; tapping the row logs an event and opens the
 * board-sorting screen with constant extras.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSSortPlateActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TuHuLog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BBSUpdateCarVH extends BaseViewHolder {

    private TextView titleView;

    public BBSUpdateCarVH(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.tv_title);
    }

    public void bind() {
        titleView.getPaint().setFakeBoldText(true);
        // Each call to bind replaces the row's click listener. The listener uses no bound data, so
        // repeated binds behave the same.
        itemView.setOnClickListener(v -> {
            TuHuLog.getInstance().logEvent(getContext(), "Welcome", "BBSHotList", "find_forum_boards_click", "补全车型");
            // The intoType, id and name extras are fixed values, so every tap opens the same
            // board.
            getContext().startActivity(new Intent(getContext(), BBSSortPlateActivity.class).putExtra("intoType", 9).putExtra("id", 3385).putExtra("name", "车型"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
