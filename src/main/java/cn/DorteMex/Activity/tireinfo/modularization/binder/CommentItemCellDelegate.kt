package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailCommentItemCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireCommentHolder
import cn.DorteMex.domain.Comments
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommentItemCellDelegate(context: Context) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var viewHolder: TireCommentHolder
    private var comments: Comments? = null
    private var observedCell: BaseCell<*, *>? = null

    /**
     * Keeps the last non-null Comments; bind with null data reuses the previous one.
     */
    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailCommentItemCell) {
            if (cell.t != null) {
                comments = cell.t as Comments
                // Each time the scroll-idle value arrives, this item posts its bottom edge for the
                // comment header to compare. Registered once per cell bound to this holder, so
                // repeated binds add no more observers.
                if (observedCell !== cell) {
                    observedCell = cell
                    cell.observeLiveData("LD_SCROLL_STATE_IDLE", Boolean::class.javaPrimitiveType!!) {
                        postItemBottom(cell, it)
                    }
                }
            }
        }
        viewHolder.bind(comments, cell)
    }

    /**
     * The flag value is ignored; only the current view bottom is posted.
     */
    private fun postItemBottom(cell: BaseCell<*, *>, b: Boolean?) {
        val itemBottom = viewHolder.itemView.bottom
        cell.setLiveData("LD_COMMENT_ITEM_BOTTOM", Int::class.javaPrimitiveType!!, itemBottom)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

    override fun initView(view: View) {
        viewHolder = TireCommentHolder(view)
    }
}
