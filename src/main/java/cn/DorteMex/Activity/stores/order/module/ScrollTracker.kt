package cn.DorteMex.Activity.stores.order.module

import androidx.recyclerview.widget.RecyclerView
import scroll.LayoutCallback

/**
 * 记录最近一次滚动回调的偏移量
 */
class ScrollTracker : LayoutCallback {


    var dy: Int = 0


    /**
     * Only the y offset is kept, overwriting the previous value on every callback.
     */
    override fun onScroll(recyclerView: RecyclerView, x: Int, y: Int, z: Int) {
        dy = y
    }

    override fun onStateChanged(recyclerView: RecyclerView, state: Int) {

    }
}
