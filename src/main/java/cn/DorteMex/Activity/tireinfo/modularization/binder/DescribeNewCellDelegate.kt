package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailDescribeCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.DetailDescribeNewViewHolder
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * New-style counterpart of DescribeCellDelegate (layout tire_detail_describe_new). Keeps the last
 * non-null TireDetailData; a null payload rebinds the previous value.
 */
class DescribeNewCellDelegate(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailDescribeNewViewHolder: DetailDescribeNewViewHolder
    private var tireDetailData: TireDetailData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailDescribeCell) {
            if (cell.t != null) {
                tireDetailData = cell.t as TireDetailData
            }
        }
        detailDescribeNewViewHolder.bind(tireDetailData, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

    override fun initView(view: View) {
        detailDescribeNewViewHolder = DetailDescribeNewViewHolder(view)
    }
}
