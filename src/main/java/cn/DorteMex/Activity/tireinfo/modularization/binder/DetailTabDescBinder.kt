/*
 * Shows a DetailTabDescCell's describe data through TireDetailDescribeViewHolder.bindDescribe and
 * releases the holder's video on unbind; initView must first create the lateinit holder.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabDescCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireDetailDescribeViewHolder
import cn.DorteMex.domain.tireInfo.MobileDescribeData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailTabDescBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailTabDescViewHolder: TireDetailDescribeViewHolder
    /**
     * Carried between binds: a cell of another type or with a null t reuses this value, or null.
     */
    private var data: MobileDescribeData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailTabDescCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        // Only the data reaches the holder; the cell is not passed on.
        detailTabDescViewHolder.bindDescribe(data)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
        detailTabDescViewHolder.releaseVideo()
    }

    override fun initView(view: View) {
        detailTabDescViewHolder = TireDetailDescribeViewHolder(view)
    }
}
