/*
 * Shows tire attribute details in a cell list. initView wraps the item view in a
 * TireDetailInfoViewHolder. Each bindCell then takes the TireDetailData from a DetailAttributeCell
 * and passes it, with the cell, to that holder. initView must run before bindCell, because the
 * holder is lateinit.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailAttributeCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireDetailInfoViewHolder
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class AttributeCellDelegate(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailAttributeViewHolder: TireDetailInfoViewHolder
    /**
     * Keeps the value from the last bind. A cell of another type, or one with a null payload, is
     * shown with this earlier data, or with null if there was none.
     */
    private var tireDetailData: TireDetailData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailAttributeCell) {
            if (cell.t != null) {
                tireDetailData = cell.t as TireDetailData
            }
        }
        detailAttributeViewHolder.bindTireDetail(tireDetailData, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        detailAttributeViewHolder = TireDetailInfoViewHolder(view)
    }
}
