/*
 * Shows pre-sale rule data from a DetailPreSaleCell through a RuleInfoViewHolder created over the
 * item view; initView must run before bindCell because the holder is lateinit, and unbinding does
 * nothing.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailPreSaleCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.RuleInfoViewHolder
import cn.DorteMex.domain.tireInfo.RuleInfoData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailPreSaleBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailPreSaleViewHolder: RuleInfoViewHolder
    /**
     * Holds the last non-null payload, so a bind from another cell type or with a null t passes
     * this older value, or null before any valid bind.
     */
    private var data: RuleInfoData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailPreSaleCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailPreSaleViewHolder.bind(data, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailPreSaleViewHolder = RuleInfoViewHolder(view)
    }
}
