/*
 * Binds the comment header and drives the top tab state from scroll events. On each bind with
 * data, it publishes the cell's rvPosition. It then subscribes to scroll LiveData once per cell
 * and state, and compares the header's top against the toolbar's bottom edge. With no comments,
 * the header's own bottom closes that range. Otherwise the range ends at the bottom that
 * CommonCommentItemCellView publishes under AUTO_LD_COMMENT_ITEM_BOTTOM. Finally, the stored
 * statistics go to a CommentHeadViewHolder created in initView.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCommentHeadCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.CommentHeadViewHolder
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.util.DensityUtil2
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonCommentHeadCellView(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var viewHolder: CommentHeadViewHolder

    /**
     * The last non-null statistics, reused when a later bind carries no data.
     */
    private var commentStatistic: CommentStatisticData? = null
    /**
     * The cell and no-comment flag of the last subscription. They are compared by identity and by
     * value to decide whether a new observer is needed.
     */
    private var observedCell: BaseCell<*, *>? = null
    private var observedNoneComment: Boolean? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is CommonCommentHeadCell) {
            cell.run {
                if (t != null) {
                    commentStatistic = t as CommentStatisticData
                    setLiveData("AUTO_LD_COMMENT_POSITION", Int::class.java, rvPosition)
                    // With no comments the header is the only row, so its own bottom decides the
                    // tab state; otherwise the bottom reported by the comment items is used. An
                    // observer is added once per cell and state, so repeated binds add no more.
                    val noneComment = commentStatistic?.isNoneComment == true
                    val observe = observedCell !== cell || observedNoneComment != noneComment
                    observedCell = cell
                    observedNoneComment = noneComment
                    if (observe && noneComment) {
                        observeLiveData("LD_SCROLL_STATE_ID_AUTO", Boolean::class.java) {
                            // The toolbar bottom in pixels is 88dp plus the status bar height. At
                            // density 3 with a 72px status bar, this is 264 + 72 = 336.
                            val toolBarBottom =
                                DensityUtil2.dp2px(context, 88f) + DensityUtil2.getStatusBarHeight(
                                    context
                                )
                            val top = viewHolder.itemView.top
                            val bottom = viewHolder.itemView.bottom
                            // With a toolbar bottom of 336, top 300 and bottom 400 put the line
                            // inside the header, so status 1 is sent. With top 350, status 0 is
                            // sent. With bottom 320, the header has scrolled above the line and no
                            // event is sent.
                            if (top <= toolBarBottom && toolBarBottom <= bottom) {
                                setEventData("EVENT_CHANGE_TOP_TAB_STATUS_AUTO", Int::class.java, 1)
                            } else if (top > toolBarBottom) {
                                setEventData("EVENT_CHANGE_TOP_TAB_STATUS_AUTO", Int::class.java, 0)
                            }
                        }
                    } else if (observe) {
                        observeLiveData("AUTO_LD_COMMENT_ITEM_BOTTOM", Int::class.java) { bottom ->
                            val toolBarBottom =
                                DensityUtil2.dp2px(context, 88f) + DensityUtil2.getStatusBarHeight(
                                    context
                                )
                            val top = viewHolder.itemView.top
                            if (top <= toolBarBottom && toolBarBottom <= bottom) {
                                setEventData("EVENT_CHANGE_TOP_TAB_STATUS_AUTO", Int::class.java, 1)
                            } else if (top > toolBarBottom) {
                                setEventData("EVENT_CHANGE_TOP_TAB_STATUS_AUTO", Int::class.java, 0)
                            }
                        }
                    }
                }
            }
        }
        viewHolder.bind(commentStatistic, cell)
    }

    override fun initView(view: View) {
        viewHolder = CommentHeadViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
