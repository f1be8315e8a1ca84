/*
 * Binds recommended tires from a DetailRecommendCell into a TireRecommendViewHolder and joins the
 * page's scroll coordination through the cell's live data. On a bind with data it publishes the
 * cell's list position under LD_TIRE_RECOMMEND_POSITION and, once per distinct cell, subscribes to
 * LD_SCROLL_STATE_IDLE. Each idle notification runs refreshTopTabStatus, which checks whether a
 * 56dp offset plus the status bar height falls inside this item and, if so, sends a top-tab event.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailRecommendCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireRecommendViewHolder
import cn.DorteMex.domain.tireInfo.RecommendTireData
import cn.DorteMex.util.DensityUtil2

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 详情页-轮胎推荐
 */
class DetailRecommendBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailRecommendViewHolder: TireRecommendViewHolder
    private var data: RecommendTireData? = null
    /**
     * Last cell given an observer, compared by identity so that rebinding the same cell does not
     * subscribe again.
     */
    private var observedCell: BaseCell<*, *>? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailRecommendCell) {
            if (cell.t != null) {
                data = cell.t
                cell.setLiveData("LD_TIRE_RECOMMEND_POSITION", Int::class.java, cell.rvPosition)
                // Registered only when data is non-null; registered once per cell bound to this
                // binder.
                if (observedCell !== cell) {
                    observedCell = cell
                    cell.observeLiveData("LD_SCROLL_STATE_IDLE", Boolean::class.java) {
                        refreshTopTabStatus(this, cell, it)
                    }
                }
            }
        }
        detailRecommendViewHolder.bindData(data, cell)
    }

    /**
     * 刷新顶部的TopTab状态
     */
    private fun refreshTopTabStatus(binder: DetailRecommendBinder, cell: BaseCell<*, *>, it: Boolean?) {
        val dp56 = DensityUtil2.dp2px(binder.context, 56F)
        val statuBar = DensityUtil2.getStatusBarHeight(binder.context)
        val judgeValue = dp56 + statuBar
        val top = binder.detailRecommendViewHolder.itemView.top
        val bottom = binder.detailRecommendViewHolder.itemView.bottom
        // Example: if dp2px returns 168 and the status bar is 72, judgeValue is 240; an item
        // spanning top 100 to bottom 900 contains it, so the value 3 is sent, while an item
        // starting at 300 sends nothing.
        if (judgeValue in top..bottom) {
            cell.setEventData("EVENT_CHANGE_TOP_TAB_STATUS", Int::class.java, 3)
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailRecommendViewHolder = TireRecommendViewHolder(view)
    }
}
