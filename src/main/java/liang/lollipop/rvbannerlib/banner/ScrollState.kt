/*
 * Wraps RecyclerView's scroll-state constants as typed values for page-change listeners. Each
 * entry keeps its raw constant in value, and toString returns the entry's name.
 */
package liang.lollipop.rvbannerlib.banner

import androidx.recyclerview.widget.RecyclerView

enum class ScrollState(val value: Int) {
    IDLE(RecyclerView.SCROLL_STATE_IDLE),
    SETTLING(RecyclerView.SCROLL_STATE_SETTLING),
    DRAGGING(RecyclerView.SCROLL_STATE_DRAGGING);

    override fun toString(): String {
        return when (this) {
            IDLE -> "IDLE"
            SETTLING -> "SETTLING"
            DRAGGING -> "DRAGGING"
        }
    }
}
