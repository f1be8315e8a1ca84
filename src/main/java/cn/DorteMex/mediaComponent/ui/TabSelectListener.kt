/*
 * A tab listener that only reports tab selections to Sensors analytics; unselect and reselect
 * events do nothing.
 */
package cn.DorteMex.mediaComponent.ui

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TabSelectListener : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Passes this listener and the selected tab to the analytics helper.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
