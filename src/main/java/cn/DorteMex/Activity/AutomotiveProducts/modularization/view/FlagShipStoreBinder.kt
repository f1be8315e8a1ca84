/*
 * Binds a flagship-store cell to its view holder: initView creates the FlagShipStoreViewHolder
 * from the item view, and bindCell forwards the cell's data to it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonFlagShipStoreCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.FlagShipStoreViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 旗舰店
 */
class FlagShipStoreBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailFlagShipViewHolder: FlagShipStoreViewHolder

    /**
     * Does nothing when the cell is not a CommonFlagShipStoreCell or its data t is null; initView
     * must run first, because reading the lateinit holder earlier throws.
     */
    override fun bindCell(cell: BaseCell<*, *>) {
        val commonFlagShipStoreCell = cell as? CommonFlagShipStoreCell
        commonFlagShipStoreCell?.let {
            it.t?.let {data->
                detailFlagShipViewHolder.bindData(data,cell)
            }
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        detailFlagShipViewHolder = FlagShipStoreViewHolder(view)
    }
}
