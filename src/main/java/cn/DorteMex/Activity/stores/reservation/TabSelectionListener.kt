/*
 * Styles the custom views of TabLayout tabs. A selected tab gets red date and week text and a
 * visible indicator, and an unselected tab gets dark date text, translucent week text and a hidden
 * indicator.
 */
package cn.DorteMex.Activity.stores.reservation

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.DorteMex.android.R

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Highlights the date and week labels and the indicator of the selected date tab.
 */
class TabSelectionListener internal constructor() : TabLayout.OnTabSelectedListener {
    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs without a custom view are left unstyled, and the tab itself must be non-null.
        tab!!.customView?.apply {
            val tvDate: TextView = findViewById(R.id.tv_date)
            val tvWeek: TextView = findViewById(R.id.tv_week)
            tvDate.setTextColor(Color.parseColor("#FF270A"))
            tvWeek.setTextColor(Color.parseColor("#FF270A"))
            findViewById<View>(R.id.tab_indicator).visibility = View.VISIBLE
        }
        // Reports the selection to the analytics SDK after the views are styled.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab!!.customView?.apply {
            val tvDate: TextView = findViewById(R.id.tv_date)
            val tvWeek: TextView = findViewById(R.id.tv_week)
            tvDate.setTextColor(Color.parseColor("#212525"))
            tvWeek.setTextColor(Color.parseColor("#40000000"))
            // INVISIBLE keeps the indicator's space, so the tab's layout does not shift between
            // states.
            findViewById<View>(R.id.tab_indicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Reselecting changes nothing, so the tab keeps its selected style.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
