/*
 * Shows flagship brand information in a cell list. initView creates the FlagshipBrandViewHolder,
 * so it must run before bindCell. bindCell takes FlagshopBrandData from a DetailFlagShipCell and
 * passes it and the cell to the holder's bind.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailFlagShipCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.FlagshipBrandViewHolder
import cn.DorteMex.domain.tireInfo.FlagshopBrandData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class FlagShipCellDelegate(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailFlagShipViewHolder: FlagshipBrandViewHolder
    /**
     * Not cleared between binds, so a cell of another type or with a null payload reuses the
     * previous brand data.
     */
    private var flagshopBrandData: FlagshopBrandData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailFlagShipCell) {
            if (cell.t != null) {
                flagshopBrandData = cell.t as FlagshopBrandData
            }
        }
        detailFlagShipViewHolder.bind(flagshopBrandData, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        detailFlagShipViewHolder = FlagshipBrandViewHolder(view)
    }
}
