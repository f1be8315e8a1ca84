/*
 * Passes a CommonAskCarFriendCell's TopicQaData, together with the cell, to a DetailQaViewHolder
 * created in initView. Other cell types and null data skip the bind and leave the view as it was
 * last bound.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonAskCarFriendCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.DetailQaViewHolder
import cn.DorteMex.Activity.forum.model.TopicQaData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonAskCarFriendCellView(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailQaViewHolder: DetailQaViewHolder

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is CommonAskCarFriendCell) {
            cell.run {
                if (t != null) {
                    val topicQaData = t as TopicQaData
                    // Inside run, this is the cell, so the holder receives both the data and the
                    // cell that owns it.
                    detailQaViewHolder.bindData(topicQaData, this)
                }
            }
        }
    }

    override fun initView(view: View) {
        detailQaViewHolder = DetailQaViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
