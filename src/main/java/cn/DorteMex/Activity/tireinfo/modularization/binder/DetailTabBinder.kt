/*
 * Renders the tab strip from a DetailTabCell's DetailTabData via
 * TireDetailTabSelectViewHolder.bindTabs, passing the cell too; the lateinit holder is made in
 * initView, which has to come first.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireDetailTabSelectViewHolder
import cn.DorteMex.domain.tireInfo.DetailTabData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailTabBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailTabViewHolder: TireDetailTabSelectViewHolder
    /**
     * Survives binds: without a non-null DetailTabCell payload, the previous tabs, or null, are
     * passed to bindTabs.
     */
    private var data: DetailTabData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailTabCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailTabViewHolder.bindTabs(data, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailTabViewHolder = TireDetailTabSelectViewHolder(view)
    }
}
