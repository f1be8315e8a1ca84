/*
 * Receives movement deltas through onMove and a Boolean answer from releaseAction; the companion
 * holds the idle and loading state codes.
 */
package cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv

interface HorizontalLoadMoreCallback {
    /**
     * 释放当前触发事件
     */
    fun releaseAction():Boolean

    fun onMove(delta:Float)

    companion object DEFAULT {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
    }
}
