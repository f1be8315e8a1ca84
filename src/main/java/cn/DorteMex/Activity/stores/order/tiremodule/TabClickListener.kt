/*
 * Drop-down listener that ignores content removal and always allows tab clicks.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import com.dortemex.ui.component.container.DropDownContainer

class TabClickListener internal constructor() : DropDownContainer.DropDownContainerListener {
    override fun onContentRemoved() = Unit

    override fun tabClickable() = true
}
