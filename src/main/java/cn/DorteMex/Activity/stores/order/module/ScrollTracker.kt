/*
 * Keeps only the second offset argument of the latest onScrolled call in dy, overwriting it each
 * time, and ignores scroll-state changes.
 */
package cn.DorteMex.Activity.stores.order.module

import androidx.recyclerview.widget.RecyclerView
import callback.LayoutCallback

/**
 * 记录最近一次滚动回调的偏移量
 */
class ScrollTracker : LayoutCallback {


    var dy: Int = 0


    override fun onScrolled(recyclerView: RecyclerView, x: Int, y: Int, z: Int) {
        dy = y
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {

    }
}
