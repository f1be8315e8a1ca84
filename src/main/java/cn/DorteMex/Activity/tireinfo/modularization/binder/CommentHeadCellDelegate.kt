/*
 * Shows comment statistics in a header cell and switches the top tab state by where that header
 * sits. A bind of a DetailCommentHeadCell with data stores its statistics and publishes the cell's
 * list position. It also subscribes once to "LD_COMMENT_ITEM_BOTTOM", the key
 * CommentItemCellDelegate sets with its item's bottom edge. Each value received runs
 * updateTopTabStatus. The holder from initView, which must run first, then shows the statistics.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailCommentHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.CommentStatisticHolder
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.util.DensityUtil2
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommentHeadCellDelegate(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var viewHolder: CommentStatisticHolder
    private var commentStatistic: CommentStatisticData? = null
    private var observedCell: BaseCell<*, *>? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailCommentHeadCell) {
            if (cell.t != null) {
                commentStatistic = cell.t as CommentStatisticData
                // Published again on every bind that carries data, not just when the observer is
                // first registered.
                cell.setLiveData("LD_TIRE_COMMNET_POSITION", Int::class.javaPrimitiveType!!, cell.getRvPosition())
                // Registered once per cell bound to this holder, so repeated binds add no more observers.
                if (observedCell !== cell) {
                    observedCell = cell
                    cell.observeLiveData("LD_COMMENT_ITEM_BOTTOM", Int::class.javaPrimitiveType!!) {
                        updateTopTabStatus(cell, it)
                    }
                }
            }
        }
        viewHolder.bindStatistic(commentStatistic, cell)
    }

    /**
     * Sends tab status 2 while the header's top is at or above the bar line and the reported
     * bottom is at or below it. Sends 0 once the header's top is below that line, and nothing
     * otherwise. With a topHeight of 240: top 100 and bottom 500 give 2, top 300 gives 0, and top
     * 100 with bottom 200 sends no event.
     */
    private fun updateTopTabStatus(cell: BaseCell<*, *>, bottom: Int) {
        // 56dp title bar plus the status bar
        val topHeight = DensityUtil2.dp2px(context, 56.0f) + DensityUtil2.getStatusBarHeight(context)
        val headTop = viewHolder.itemView.top
        if (headTop <= topHeight && topHeight <= bottom) {
            cell.setEventData("EVENT_CHANGE_TOP_TAB_STATUS", Int::class.javaPrimitiveType!!, 2)
        } else if (headTop > topHeight) {
            cell.setEventData("EVENT_CHANGE_TOP_TAB_STATUS", Int::class.javaPrimitiveType!!, 0)
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        viewHolder = CommentStatisticHolder(view)
    }
}
