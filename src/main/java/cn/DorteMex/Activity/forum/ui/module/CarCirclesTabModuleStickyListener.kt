/*
 * Shows the tab view's background while its row is stuck and hides it when unstuck; views of any
 * other type are ignored.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.view.View
import cn.DorteMex.Activity.forum.ui.view.CarCirclesTabView
import com.alibaba.android.vlayout.layout.StickyLayoutHelper

class CarCirclesTabModuleStickyListener : StickyLayoutHelper.StickyListener {
    override fun onSticky(pos: Int, view: View?) {
        if (view is CarCirclesTabView) {
            view.setBgVisible(true)
        }
    }

    override fun onUnSticky(pos: Int, view: View?) {
        if (view is CarCirclesTabView) {
            view.setBgVisible(false)
        }
    }
}
