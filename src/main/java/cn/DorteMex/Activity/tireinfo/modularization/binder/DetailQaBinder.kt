/*
 * Passes a DetailQaCell's TopicQaData and the cell to a TireQaViewHolder; the lateinit holder
 * comes from initView, which must run before bindCell, and unbind is empty.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailQaCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireQaViewHolder

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 详情页-QA模块
 */
class DetailQaBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailQaViewHolder: TireQaViewHolder
    /**
     * Not cleared on unbind, so a later bind without a non-null DetailQaCell payload shows this
     * earlier value again.
     */
    private var data: TopicQaData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailQaCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailQaViewHolder.bindData(data, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailQaViewHolder = TireQaViewHolder(view)
    }
}
