/*
 * Scrolls a RecyclerView so that a chosen position ends up pinned at the top, collapsing the
 * AppBarLayout when it snaps. A target below the visible range takes two passes: a smooth scroll
 * first, then, once the list goes idle, a second call to scrollToPositionInList that snaps it into
 * place. pendingScroll and targetPosition carry the target between those passes.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * 描述: 跳转功能类
 */
class MaintenanceScrollHelper(
    private val recyclerView: RecyclerView,
    private val appBarLayout: AppBarLayout
) {
    // 是否需要滚动
    private var pendingScroll = false

    // 目标位置
    private var targetPosition: Int = 0

    init {
        // Acts only on the idle state that follows a pending scroll; the cast requires a
        // LinearLayoutManager and fails with any other layout manager.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Cleared before the rerun so that the rerun can set it again if the item is
                    // still below view.
                    pendingScroll = false
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    scrollToPositionInList(targetPosition, layoutManager)
                }
            }
        })
    }

    // recyclerView分类部分跳转
    fun scrollToPositionInList(position: Int, layoutManager: LinearLayoutManager) {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        when {
            position < firstVisibleItemPosition -> {
                recyclerView.smoothScrollToPosition(position)
            }

            position <= lastVisibleItemPosition -> {
                appBarLayout.setExpanded(false)
                layoutManager.scrollToPositionWithOffset(position, 0)
            }

            else -> {
                targetPosition = position
                pendingScroll = true
                recyclerView.smoothScrollToPosition(position)
            }
        }
    }
}
