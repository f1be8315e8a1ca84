/*
 * Marks the bound cell for exposure with one fixed label and wires the progress view holder's
 * click listener on each bind; the view holder must first exist from initView.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireProgressGoViewHolder

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailShopProgressBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var mDetailShopProgressCH: TireProgressGoViewHolder

    /**
     * Any cell type is accepted here, and no payload is read from it.
     */
    override fun bindCell(cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        cell.addExposeUri("购物流程")
        mDetailShopProgressCH.bindClickListener()
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        mDetailShopProgressCH = TireProgressGoViewHolder(view)
    }
}
