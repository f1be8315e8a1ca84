/*
 * Shows a DetailTabServiceCell's describe data with the same TireDetailDescribeViewHolder type
 * used for descriptions, calling bindDescribe with data only; initView must create the lateinit
 * holder first, and unbinding does nothing.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabServiceCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireDetailDescribeViewHolder
import cn.DorteMex.domain.tireInfo.MobileDescribeData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailTabServiceBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailTabDescViewHolder: TireDetailDescribeViewHolder
    /**
     * Replaced only by a DetailTabServiceCell with a non-null t; any other bind repeats the
     * earlier value, or null.
     */
    private var data: MobileDescribeData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailTabServiceCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailTabDescViewHolder.bindDescribe(data)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {}

    override fun initView(view: View) {
        detailTabDescViewHolder = TireDetailDescribeViewHolder(view)
    }
}
