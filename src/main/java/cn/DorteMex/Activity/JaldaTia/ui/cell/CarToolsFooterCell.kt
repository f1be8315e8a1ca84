/*
 * Drives an expandable tools footer through a local expand flag. parseWithData seeds the flag from
 * the Boolean data, and bindView pushes the flag into the view. Each click flips the flag, calls
 * notifyCellChanged and posts the new value as "action_expand".
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.CarToolsFooterView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell

class CarToolsFooterCell : BaseCell<Boolean, CarToolsFooterView>() {

    private var expand = false

    override fun bindView(view: CarToolsFooterView) {
        super.bindView(view)
        view.apply {
            expand(expand)
            setOnClickListener {
                expand = !expand
                // The flag is toggled before this call and before the event post, so both see the
                // new value.
                notifyCellChanged()
                postEventData("action_expand", Boolean::class.java, expand)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun parseWithData(data: Boolean) {
        super.parseWithData(data)
        // New data overwrites any toggled state, so a fresh Boolean resets the footer.
        this.expand = data
    }
}
