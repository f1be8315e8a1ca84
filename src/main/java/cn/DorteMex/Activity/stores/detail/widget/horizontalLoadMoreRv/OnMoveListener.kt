/*
 * Receives drag distances and release; MODE_START and MODE_END name two modes.
 */
package cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv

interface OnMoveListener {

    companion object {
        const val MODE_START = 0
        const val MODE_END = 1
    }

    fun onMove(dis: Float)
    fun releaseAction(): Boolean
}
