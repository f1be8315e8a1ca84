/*
 * Connects the comment footer cell to an AllCommentsViewHolder. initView creates the holder, and
 * it must run before the first bind. bindCell only hands DetailCommentFooterCell instances to
 * bindCommentsClick.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailCommentFooterCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.AllCommentsViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommentFooterCellDelegate(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var mDetailCommentFooterViewHolder: AllCommentsViewHolder

    override fun bindCell(cell: BaseCell<*, *>) {
        // Any other cell type is ignored, and the view keeps whatever it showed before.
        if (cell is DetailCommentFooterCell) {
            mDetailCommentFooterViewHolder.bindCommentsClick(cell)
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        mDetailCommentFooterViewHolder = AllCommentsViewHolder(view)
    }
}
