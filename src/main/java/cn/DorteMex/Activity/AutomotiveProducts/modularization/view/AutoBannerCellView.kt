/*
 * Feeds an AutoBannerCell's product data into an AutoProductViewHolder2 built in initView.
 * initView must run before bindCell, because the holder is lateinit and reading it earlier throws.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.AutoBannerCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.AutoProductViewHolder2
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class AutoBannerCellView(context: Context) : ViewHolderCreator.ViewHolder(context) {
    /**
     * Holds the last non-null product. A cell with null data, or of another type, is bound with
     * this earlier value, or with null before any data arrived.
     */
    private var autoProduct: AutoProductBean? = null
    private lateinit var autoBannerViewHolder: AutoProductViewHolder2

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is AutoBannerCell) {
            cell.run {
                if (t != null) {
                    // The unchecked cast throws ClassCastException if the cell carries anything
                    // other than an AutoProductBean.
                    autoProduct = t as AutoProductBean
                }
            }
        }
        autoBannerViewHolder.bind(autoProduct, cell)
        cell.setOneOffBind(true)
    }

    override fun initView(view: View) {
        autoBannerViewHolder = AutoProductViewHolder2(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
