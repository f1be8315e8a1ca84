/*
 * Binds a selected-choices cell to a SelectedViewHolder created in initView.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonSelectedCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.SelectedViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class SelectedBinder(context: Context) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var commonSelectedVH: SelectedViewHolder

    /**
     * Hands the holder the typed CommonSelectedCell rather than the BaseCell; other cell types and
     * null data change nothing.
     */
    override fun bindCell(cell: BaseCell<*, *>) {
        val selectedCell = cell as? CommonSelectedCell
        selectedCell?.let {
            it.t?.let { data ->
                commonSelectedVH.bindChoices(data, selectedCell)
            }
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        commonSelectedVH = SelectedViewHolder(view)
    }

}
