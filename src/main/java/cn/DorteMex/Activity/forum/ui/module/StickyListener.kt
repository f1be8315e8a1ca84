/*
 * Reacts to sticky-header pin and unpin callbacks by toggling a CarCirclesTabView's background;
 * other views are only logged.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.view.View
import cn.DorteMex.Activity.forum.ui.view.CarCirclesTabView
import cn.DorteMex.util.LogUtil2
import com.alibaba.android.vlayout.layout.StickyLayoutHelper

/**
 * 吸顶样式通知
 */
class StickyListener : StickyLayoutHelper.StickyListener {
    /**
     * A null view or any other view type skips the background change, leaving only the log line.
     */
    override fun onSticky(pos: Int, view: View?) {
        LogUtil2.debug("FixStickyLayoutHelper onSticky pos: $pos ")
        // 展示背景色
        if (view != null && view is CarCirclesTabView) {
            view.setBgVisible(true)
        }
    }

    /**
     * Undoes onSticky, clearing the background once the view unpins.
     */
    override fun onUnSticky(pos: Int, view: View?) {
        LogUtil2.debug("FixStickyLayoutHelper onUnSticky pos: $pos ")
        // 隐藏背景色
        if (view != null && view is CarCirclesTabView) {
            view.setBgVisible(false)
        }
    }
}
