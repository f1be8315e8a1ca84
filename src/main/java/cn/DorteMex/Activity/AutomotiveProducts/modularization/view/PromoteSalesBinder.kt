/*
 * Binds a promote-sales cell: initView creates the PromoteSalesViewHolder and bindCell hands it
 * the cell's data.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPromoteSalesCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.PromoteSalesViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class PromoteSalesBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var commonPromoteSalesVH: PromoteSalesViewHolder

    /**
     * Other cell types and null data are skipped, so this call leaves the views as they were;
     * unbindCell releases nothing.
     */
    override fun bindCell(cell: BaseCell<*, *>) {
        val promoteSalesCell = cell as? CommonPromoteSalesCell
        promoteSalesCell?.let {
            it.t?.let {data->
                commonPromoteSalesVH.bindPromote(data,cell)
            }
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        commonPromoteSalesVH = PromoteSalesViewHolder(view)
    }
}
