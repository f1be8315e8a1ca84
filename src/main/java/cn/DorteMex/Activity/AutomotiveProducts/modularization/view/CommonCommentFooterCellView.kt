/*
 * Passes a CommonCommentFooterCell as is to a DetailCommentFooterViewHolder created in initView.
 * Other cell types leave the view untouched.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCommentFooterCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.DetailCommentFooterViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonCommentFooterCellView(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    /**
     * Set in initView and read in bindCell. Binding before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDetailCommentFooterViewHolder: DetailCommentFooterViewHolder

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is CommonCommentFooterCell) {
            cell.run {
                // The holder receives only the cell, so anything it shows comes from the cell
                // rather than from a cast here.
                mDetailCommentFooterViewHolder.bind(this)
            }
        }
    }

    override fun initView(view: View) {
        mDetailCommentFooterViewHolder = DetailCommentFooterViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
