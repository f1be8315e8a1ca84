/*
 * Shows shop data from a DetailShopCell via TireSelectedViewHolder.bindShop, which also receives
 * the cell; initView must create the lateinit holder before any bind, and unbinding does nothing.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailShopCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireSelectedViewHolder
import cn.DorteMex.domain.tireInfo.DetailShopData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 详情页-门店
 */
class DetailShopBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailShopViewHolder: TireSelectedViewHolder
    /**
     * Updated only from a DetailShopCell with a non-null t; otherwise the value from an earlier
     * bind, or null, is passed.
     */
    private var data: DetailShopData? = null
    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailShopCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        detailShopViewHolder.bindShop(data, cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

    override fun initView(view: View) {
        detailShopViewHolder = TireSelectedViewHolder(view)
    }
}
