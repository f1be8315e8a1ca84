package cn.DorteMex.Activity.stores.order.tiremodule

import com.dortemex.ui.component.container.DropDownContainer

class TabClickListener internal constructor() : DropDownContainer.TabListener {
    /**
     * Tab clicks do nothing extra here, and tabs are always clickable.
     */
    override fun onTabClick() = Unit

    override fun tabClickable() = true
}
