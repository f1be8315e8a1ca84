/*
 * Binds a CommonCarefullyTopicItemCell's Topic to a CommonSelectCaseItemViewHolder built in
 * initView, which must run before bindCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCarefullyTopicItemCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.CommonSelectCaseItemViewHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Topic
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonCarefullyTopicItemCellView(context: Context) : ViewHolderCreator.ViewHolder(context) {

    /**
     * Keeps the last non-null Topic. A cell with null data is bound with the previous topic, or
     * with null if none has arrived yet.
     */
    private var topic: Topic? = null
    private lateinit var mCommonSelectCaseItemVH: CommonSelectCaseItemViewHolder

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is CommonCarefullyTopicItemCell) {
            cell.run {
                if (t != null) {
                    topic = t as Topic
                }
            }
        }

        // Runs for every cell type and passes the stored topic along with the cell.
        mCommonSelectCaseItemVH.bind(topic, cell)
    }

    override fun initView(view: View) {
        mCommonSelectCaseItemVH = CommonSelectCaseItemViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
