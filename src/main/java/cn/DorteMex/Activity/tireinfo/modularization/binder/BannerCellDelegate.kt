/*
 * Shows the tire detail banner in a cell list. initView creates the DetailBannerViewHolder, which
 * must exist before bindCell runs. Each bind takes the TireDetailData from a DetailBannerCell and
 * hands it and the cell to that holder.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailBannerCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.DetailBannerViewHolder
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class BannerCellDelegate(context: Context) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailBannerViewHolder: DetailBannerViewHolder
    /**
     * Kept across binds, so a cell that is not a DetailBannerCell or has no payload reuses the
     * previous data.
     */
    private var tireDetailData: TireDetailData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailBannerCell) {
            if (cell.t != null) {
                tireDetailData = cell.t as TireDetailData
            }
        }
        detailBannerViewHolder.bindData(tireDetailData, cell)
        // Runs after the holder has bound the data, on every bind, whatever the cell's type.
        cell.setOneOffBind(true)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailBannerViewHolder = DetailBannerViewHolder(view)
    }
}
