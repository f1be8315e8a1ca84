/*
 * Lays out a RecyclerView list linearly, with one extra step when exactly one child is already
 * attached and the adapter has items: position 0 is fetched again, sized to the screen width and
 * placed at the top-left corner.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.util.ScreenUtil

class MaintenanceOrderOptionalLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 只有一个item时让它占满屏幕宽度
        if (childCount == 1 && state.itemCount > 0) {
            detachAndScrapAttachedViews(recycler)
            val view = recycler.getViewForPosition(0)
            val layoutParams = view.layoutParams
            layoutParams.width = ScreenUtil.screenWidth
            view.layoutParams = layoutParams
            measureChildWithMargins(view, 0, 0)
            val decoratedWidth = getDecoratedMeasuredWidth(view)
            val decoratedHeight = getDecoratedMeasuredHeight(view)
            layoutDecoratedWithMargins(view, 0, 0, decoratedWidth, decoratedHeight)
        }
        // The normal linear layout still runs after that step in every case.
        super.onLayoutChildren(recycler, state)
    }
}
