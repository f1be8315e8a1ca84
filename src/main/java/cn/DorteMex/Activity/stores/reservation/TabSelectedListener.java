package cn.DorteMex.Activity.stores.reservation;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import cn.DorteMex.android.R;

/**
 * Date tabs of the store appointment page: the selected tab's title turns red with its indicator
 * shown, the others go back to grey with the indicator hidden (the colours the page sets for the
 * first selection).
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final StoreAppointmentActivity activity;

    public TabSelectedListener(StoreAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        style(tab, true);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        style(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        style(tab, true);
    }

    private static void style(TabLayout.Tab tab, boolean selected) {
        View view = tab == null ? null : tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView title = view.findViewById(R.id.tv_item_activity_store_appointment_tab_title);
        View indicator = view.findViewById(R.id.view_item_activity_store_appointment_tab_indicator);
        if (title != null) {
            title.setTextColor(Color.parseColor(selected ? "#DF3448" : "#333333"));
        }
        if (indicator != null) {
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
