/*
 * Binds a CommonBuyProcessCell's BuyProcessModule to a CommonShopProgressViewHolder built in
 * initView, which must run first because the holder is lateinit.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonBuyProcessCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.CommonShopProgressViewHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BuyProcessModule
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonBuyProcessCellView(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var mCommonShopProgressVH: CommonShopProgressViewHolder

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is CommonBuyProcessCell) {
            cell.run {
                // Null data or another cell type skips the bind, so the view keeps whatever the
                // previous bind showed.
                if (t != null) {
                    // The unchecked cast throws ClassCastException if the cell carries data of
                    // another type.
                    val buyProcessModule = t as BuyProcessModule
                    mCommonShopProgressVH.bindBuyProcess(buyProcessModule, this)
                }
            }
        }
    }

    override fun initView(view: View) {
        mCommonShopProgressVH = CommonShopProgressViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
