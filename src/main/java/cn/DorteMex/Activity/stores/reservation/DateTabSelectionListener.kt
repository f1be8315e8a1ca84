package cn.DorteMex.Activity.stores.reservation

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.DorteMex.android.R

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The tab callbacks are selected, unselected and reselected; the colors set in the first two must
 * stay paired so a tab returns to its default look.
 */
class DateTabSelectionListener : TabLayout.OnTabSelectedListener {
    // Tab selected: highlight date and week, show the indicator
    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here; a tab without a custom view is skipped for styling but is still
        // tracked below.
        tab!!.customView?.let {
            val tvDate = it.findViewById<TextView>(R.id.tv_date)
            val tvWeek = it.findViewById<TextView>(R.id.tv_week)
            tvDate.setTextColor(Color.parseColor("#FF270A"))
            tvWeek.setTextColor(Color.parseColor("#FF270A"))
            it.findViewById<View>(R.id.tab_indicator).visibility = View.VISIBLE
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    // Tab unselected: restore the default colors, hide the indicator
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab!!.customView?.let {
            val tvDate = it.findViewById<TextView>(R.id.tv_date)
            val tvWeek = it.findViewById<TextView>(R.id.tv_week)
            tvDate.setTextColor(Color.parseColor("#98A2B3"))
            tvWeek.setTextColor(Color.parseColor("#475467"))
            it.findViewById<View>(R.id.tab_indicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Reselecting an already selected tab changes nothing, since it keeps its selected styling.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
