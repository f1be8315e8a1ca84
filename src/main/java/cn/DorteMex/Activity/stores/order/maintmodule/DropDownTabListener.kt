/*
 * Lets drop-down tabs be tapped at any time and does nothing when their content is removed.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import com.dortemex.ui.component.container.DropDownContainer

/**
 * description: 保养预约门店下拉列表点击监听
 */
class DropDownTabListener : DropDownContainer.DropDownContainerListener{
    override fun onContentRemoved() {

    }

    override fun tabClickable(): Boolean  = true
}
