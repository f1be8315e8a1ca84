/*
 * Binds a DetailTabFaqCell's TireFaqData, along with the cell, through TireFaqViewHolder.bindFaq;
 * the holder is lateinit and made in initView, which precedes binding, and unbinding does nothing.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabFaqCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireFaqViewHolder
import cn.DorteMex.domain.tireInfo.TireFaqData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailTabFaqBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailTabFaqViewHolder: TireFaqViewHolder
    /**
     * Keeps the last non-null DetailTabFaqCell payload; other binds pass it again, or null before
     * any.
     */
    private var data: TireFaqData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailTabFaqCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailTabFaqViewHolder.bindFaq(data, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailTabFaqViewHolder = TireFaqViewHolder(view)
    }
}
