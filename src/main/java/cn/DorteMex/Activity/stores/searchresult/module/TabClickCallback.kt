/*
 * Drop-down container listener that does nothing when content is removed and always reports tabs
 * as clickable.
 */
package cn.DorteMex.Activity.stores.searchresult.module

import com.dortemex.ui.component.container.DropDownContainer

class TabClickCallback internal constructor() : DropDownContainer.DropDownContainerListener {
    override fun onContentRemoved() {
    }

    override fun tabClickable(): Boolean {
        return true
    }
}
