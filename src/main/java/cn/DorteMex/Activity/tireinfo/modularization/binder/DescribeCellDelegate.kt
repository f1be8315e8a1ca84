/*
 * Shows the tire description section in a cell list. initView builds the DetailDescribeViewHolder,
 * and it must run before bindCell. bindCell takes TireDetailData from a DetailDescribeCell and
 * passes it, with the cell, to the holder's bind.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailDescribeCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.DetailDescribeViewHolder
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DescribeCellDelegate(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailDescribeViewHolder: DetailDescribeViewHolder
    /**
     * Survives between binds, so a non-matching cell or a null payload is bound with the last data
     * seen.
     */
    private var tireDetailData: TireDetailData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailDescribeCell) {
            if (cell.t != null) {
                tireDetailData = cell.t as TireDetailData
            }
        }
        detailDescribeViewHolder.bind(tireDetailData, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        detailDescribeViewHolder = DetailDescribeViewHolder(view)
    }
}
