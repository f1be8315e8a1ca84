/*
 * Feeds a DetailPromiseCell's tire detail data, together with the cell, to a PromiseViewHolder,
 * and on unbind halts the holder's auto scrolling and page callback; initView has to run first
 * since the holder is lateinit.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailPromiseCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.PromiseViewHolder
import cn.DorteMex.domain.tireInfo.TireDetailData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailPromiseBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailPromiseViewHolder: PromiseViewHolder
    /**
     * Kept across binds: a cell with a null t, or of another type, gets the previously stored
     * data.
     */
    private var data: TireDetailData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailPromiseCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailPromiseViewHolder.bind(data, cell)
    }

    override fun initView(view: View) {
        detailPromiseViewHolder = PromiseViewHolder(view)
    }

    /**
     * Both calls run on every unbind, whether or not any data was bound.
     */
    override fun unbindCell(cell: BaseCell<*, *>?) {
        detailPromiseViewHolder.stopAutoScroll()
        detailPromiseViewHolder.unregisterPageCallback()
    }
}
