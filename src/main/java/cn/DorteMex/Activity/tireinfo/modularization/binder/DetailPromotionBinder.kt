/*
 * Hands a DetailPromotionCell's tire detail data, with the cell, to a TirePromotionViewHolder's
 * bindData; the holder is built in initView, which must precede bindCell, and unbinding does
 * nothing.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailPromotionCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TirePromotionViewHolder
import cn.DorteMex.domain.tireInfo.TireDetailData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 详情页-轮胎促销
 */
class DetailPromotionBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailPromotionViewHolder: TirePromotionViewHolder
    /**
     * Updated only when the cell is a DetailPromotionCell with a non-null t, so other binds reuse
     * the previous value, or null.
     */
    private var data: TireDetailData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailPromotionCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailPromotionViewHolder.bindData(data, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailPromotionViewHolder = TirePromotionViewHolder(view)
    }
}
